/*
 * Copies local products into the remote MySQL `produto` table, inserting each row or overwriting
 * it when its id already exists there, and then marks each local record as synchronized. The
 * caller chooses whether every active product is sent or only those whose local sync flag is still
 * false. An empty list returns at once without opening a connection. One connection serves the
 * whole list, and each product's local flag is saved only after its remote write succeeds, so a
 * run that stops midway leaves the rest unsynced for the next pass. Any error ends the run and
 * reaches the caller as an SQLException.
 */
package br.com.galrivik.bd;

import br.com.galrivik.model.Produto;
import br.com.galrivik.repository.Produtos;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.List;

public class SincronizarProdutos {
	/**
	 * Repository used twice per run: it supplies the product list before the connection opens, and
	 * it stores the sync flag after each remote write.
	 */
	private Produtos produtos;

	public SincronizarProdutos() {
		produtos = new Produtos();
	}

	public void Sincronizar(String enderecoBanco, String nomeBanco, boolean todos) throws SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		List<Produto> listaProdutos = null;

		if (todos) {
			listaProdutos = this.produtos.todosAtivos();
		} else {
			listaProdutos = this.produtos.buscarTodasProdutosSincFalse();
		}
		// An empty list skips the whole block, so no connection is attempted and nothing is thrown
		// when there is nothing to send.
		if (listaProdutos.size() > 0) {
			try {
				// The URL joins address and database name with options that require TLS and verify
				// the server certificate, read zero dates back as null and fix the server time
				// zone. User and password come from the system properties sincronizacao.usuario
				// and sincronizacao.senha, with fallbacks when they are unset.
				conn = DriverManager.getConnection("jdbc:mysql://" + enderecoBanco + "/" + nomeBanco
						+ "?useSSL=true&fallbackToSystemKeyStore=false&requireSSL=true&verifyServerCertificate=true&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",
						System.getProperty("sincronizacao.usuario", "db_user"), System.getProperty("sincronizacao.senha", "DB_PASSWORD"));

				// The SQL text is the same for every product, but it is rebuilt and prepared again
				// on each pass, and pstmt always refers to the most recent statement.
				for (int i = 0; i < listaProdutos.size(); i++) {

					// The column list, the 50 placeholders and the parameter indexes below must
					// stay in the same order; adding a column means updating all three. On an
					// existing id every column except id and estoque is overwritten with the incoming value.
					String sql = "INSERT INTO `produto` ("
							+ "`id`, `alicota_icms_st`, `aliquota_cofins`, `aliquota_icms`, `aliquota_ipi`, "
							+ "`aliquota_pis`, `ativo`, `base_icms`, `bonificar`, `codigo`, `codigo_ref`, `comissao`, `cst`,"
							+ " `custo_composicao`, `custo_fixo`, `data_cadastro`,"
							+ " `data_fim_promocao`, `data_inicio_promocao`, `detalhes`, `estoque`,"
							+ " `estoque_desejavel`, `estoque_minimo`, `id_sinc`,"
							+ " `imagem`, `localizacao`, `margem_lucro_desejavel`, `margem_lucro_minimo`, `nome`, `peso`,"
							+ " `peso_liquido`, `promocao`, `quantidade_itens_bonificacao`,"
							+ " `quantidade_itens_bonificados`, `sinc`, `tamanho`,"
							+ " `valor_desejavel_venda`, `valor_minimo_venda`,"
							+ " `valor_promocional`, `visivel_venda_movel`, `categoria_id`, `cfop_id`, `cofins_id`, `empresa_id`,"
							+ " `icms_id`, `ipi_id`, `marca_id`, `ncm_id`, `pis_id`, `produto_bonificacao_id`, `unidade_id`"
							+ ") VALUES (?, ?, ?, ?, ?,"
							+ " ?, ?, ?, ?, ?, ?, ?, ?,"
							+ " ?, ?, ?,"
							+ " ?, ?, ?, ?,"
							+ " ?, ?, ?,"
							+ " ?, ?, ?, ?, ?, ?,"
							+ " ?, ?, ?,"
							+ " ?, ?, ?,"
							+ " ?, ?,"
							+ " ?, ?, ?, ?, ?, ?,"
							+ " ?, ?, ?, ?, ?, ?, ?)"
							+ "ON DUPLICATE KEY UPDATE "
							+ "`alicota_icms_st`=VALUES(`alicota_icms_st`), `aliquota_cofins`=VALUES(`aliquota_cofins`), "
							+ "`aliquota_icms`=VALUES(`aliquota_icms`), `aliquota_ipi`=VALUES(`aliquota_ipi`), "
							+ "`aliquota_pis`=VALUES(`aliquota_pis`), `ativo`=VALUES(`ativo`), "
							+ "`base_icms`=VALUES(`base_icms`), `bonificar`=VALUES(`bonificar`), "
							+ "`codigo`=VALUES(`codigo`), `codigo_ref`=VALUES(`codigo_ref`), "
							+ "`comissao`=VALUES(`comissao`), `cst`=VALUES(`cst`), "
							+ "`custo_composicao`=VALUES(`custo_composicao`), `custo_fixo`=VALUES(`custo_fixo`), "
							+ "`data_cadastro`=VALUES(`data_cadastro`), `data_fim_promocao`=VALUES(`data_fim_promocao`), "
							+ "`data_inicio_promocao`=VALUES(`data_inicio_promocao`), `detalhes`=VALUES(`detalhes`), "
							+ "`estoque_desejavel`=VALUES(`estoque_desejavel`), "
							+ "`estoque_minimo`=VALUES(`estoque_minimo`), `id_sinc`=VALUES(`id_sinc`), "
							+ "`imagem`=VALUES(`imagem`), `localizacao`=VALUES(`localizacao`), "
							+ "`margem_lucro_desejavel`=VALUES(`margem_lucro_desejavel`), `margem_lucro_minimo`=VALUES(`margem_lucro_minimo`), "
							+ "`nome`=VALUES(`nome`), `peso`=VALUES(`peso`), `peso_liquido`=VALUES(`peso_liquido`), "
							+ "`promocao`=VALUES(`promocao`), `quantidade_itens_bonificacao`=VALUES(`quantidade_itens_bonificacao`), "
							+ "`quantidade_itens_bonificados`=VALUES(`quantidade_itens_bonificados`), `sinc`=VALUES(`sinc`), "
							+ "`tamanho`=VALUES(`tamanho`), `valor_desejavel_venda`=VALUES(`valor_desejavel_venda`), "
							+ "`valor_minimo_venda`=VALUES(`valor_minimo_venda`), `valor_promocional`=VALUES(`valor_promocional`), "
							+ "`visivel_venda_movel`=VALUES(`visivel_venda_movel`), `categoria_id`=VALUES(`categoria_id`), "
							+ "`cfop_id`=VALUES(`cfop_id`), `cofins_id`=VALUES(`cofins_id`), `empresa_id`=VALUES(`empresa_id`),"
							+ " `icms_id`=VALUES(`icms_id`), `ipi_id`=VALUES(`ipi_id`), `marca_id`=VALUES(`marca_id`), "
							+ "`ncm_id`=VALUES(`ncm_id`), `pis_id`=VALUES(`pis_id`), `sinc`=VALUES(`sinc`), "
							+ "`produto_bonificacao_id`=VALUES(`produto_bonificacao_id`), `unidade_id`=VALUES(`unidade_id`)";

					pstmt = conn.prepareStatement(sql);

					// The local id becomes the remote primary key, so the ON DUPLICATE KEY clause
					// matches on it: sending product 7 twice updates one remote row instead of
					// adding a second.
					pstmt.setLong(1, listaProdutos.get(i).getId());

					// Each nullable wrapper field follows this pattern: bind the value when
					// present, otherwise call setNull with the matching SQL type. Passing a null
					// Double straight to setDouble would unbox it and throw a
					// NullPointerException.
					if (listaProdutos.get(i).getAlicotaIcmsSt() != null) {
						pstmt.setDouble(2, listaProdutos.get(i).getAlicotaIcmsSt());
					} else {
						pstmt.setNull(2, Types.DOUBLE);
					}

					if (listaProdutos.get(i).getAliquotaCofins() != null) {
						pstmt.setDouble(3, listaProdutos.get(i).getAliquotaCofins());
					} else {
						pstmt.setNull(3, Types.DOUBLE);
					}

					if (listaProdutos.get(i).getAliquotaIcms() != null) {
						pstmt.setDouble(4, listaProdutos.get(i).getAliquotaIcms());
					} else {
						pstmt.setNull(4, Types.DOUBLE);
					}

					if (listaProdutos.get(i).getAliquotaIpi() != null) {
						pstmt.setDouble(5, listaProdutos.get(i).getAliquotaIpi());
					} else {
						pstmt.setNull(5, Types.DOUBLE);
					}

					if (listaProdutos.get(i).getAliquotaPis() != null) {
						pstmt.setDouble(6, listaProdutos.get(i).getAliquotaPis());
					} else {
						pstmt.setNull(6, Types.DOUBLE);
					}

					if (listaProdutos.get(i).getAtivo() != null) {
						pstmt.setBoolean(7, listaProdutos.get(i).getAtivo());
					} else {
						pstmt.setNull(7, Types.BOOLEAN);
					}

					if (listaProdutos.get(i).getBaseIcms() != null) {
						pstmt.setDouble(8, listaProdutos.get(i).getBaseIcms());
					} else {
						pstmt.setNull(8, Types.DOUBLE);
					}

					// Bound with no null check, so this getter's value goes to the column exactly
					// as it is.
					pstmt.setBoolean(9, listaProdutos.get(i).isBonificar());

					if (listaProdutos.get(i).getCodigo() != null) {
						pstmt.setString(10, listaProdutos.get(i).getCodigo());
					} else {
						pstmt.setNull(10, Types.VARCHAR);
					}

					if (listaProdutos.get(i).getCodigoRef() != null) {
						pstmt.setString(11, listaProdutos.get(i).getCodigoRef());
					} else {
						pstmt.setNull(11, Types.VARCHAR);
					}

					if (listaProdutos.get(i).getComissao() != null) {
						pstmt.setDouble(12, listaProdutos.get(i).getComissao());
					} else {
						pstmt.setNull(12, Types.DOUBLE);
					}

					if (listaProdutos.get(i).getCst() != null) {
						pstmt.setString(13, listaProdutos.get(i).getCst());
					} else {
						pstmt.setNull(13, Types.VARCHAR);
					}

					if (listaProdutos.get(i).getCustoComposicao() != null) {
						pstmt.setDouble(14, listaProdutos.get(i).getCustoComposicao());
					} else {
						pstmt.setNull(14, Types.DOUBLE);
					}

					if (listaProdutos.get(i).getCustoFixo() != null) {
						pstmt.setDouble(15, listaProdutos.get(i).getCustoFixo());
					} else {
						pstmt.setNull(15, Types.DOUBLE);
					}

					// The three date fields are cast to Timestamp, so at runtime each must hold a
					// java.sql.Timestamp. Any other Date subclass throws a ClassCastException,
					// which the catch below turns into an SQLException.
					if (listaProdutos.get(i).getDataCadastro() != null) {
						pstmt.setTimestamp(16, (Timestamp) listaProdutos.get(i).getDataCadastro());
					} else {
						pstmt.setNull(16, Types.TIMESTAMP);
					}

					if (listaProdutos.get(i).getDataFimPromocao() != null) {
						pstmt.setTimestamp(17, (Timestamp) listaProdutos.get(i).getDataFimPromocao());
					} else {
						pstmt.setNull(17, Types.TIMESTAMP);
					}

					if (listaProdutos.get(i).getDataInicioPromocao() != null) {
						pstmt.setTimestamp(18, (Timestamp) listaProdutos.get(i).getDataInicioPromocao());
					} else {
						pstmt.setNull(18, Types.TIMESTAMP);
					}

					if (listaProdutos.get(i).getDetalhes() != null) {
						pstmt.setString(19, listaProdutos.get(i).getDetalhes());
					} else {
						pstmt.setNull(19, Types.VARCHAR);
					}

					// estoque is always sent as NULL; the update clause leaves it out, so a
					// resend keeps any stock held remotely.
					pstmt.setNull(20, Types.DOUBLE);

					if (listaProdutos.get(i).getEstoqueDesejavel() != null) {
						pstmt.setDouble(21, listaProdutos.get(i).getEstoqueDesejavel());
					} else {
						pstmt.setNull(21, Types.DOUBLE);
					}

					if (listaProdutos.get(i).getEstoqueMinimo() != null) {
						pstmt.setDouble(22, listaProdutos.get(i).getEstoqueMinimo());
					} else {
						pstmt.setNull(22, Types.DOUBLE);
					}

					if (listaProdutos.get(i).getIdSinc() != null) {
						pstmt.setLong(23, listaProdutos.get(i).getIdSinc());
					} else {
						pstmt.setNull(23, Types.LONGVARCHAR);
					}

					// The image bytes are sent as a stream over the array; a null image binds a
					// null stream rather than using setNull.
					if (listaProdutos.get(i).getImagem() != null) {
						pstmt.setBinaryStream(24, new ByteArrayInputStream(listaProdutos.get(i).getImagem()));
					} else {
						pstmt.setBinaryStream(24, null);
					}

					if (listaProdutos.get(i).getLocalizacao() != null) {
						pstmt.setString(25, listaProdutos.get(i).getLocalizacao());
					} else {
						pstmt.setNull(25, Types.VARCHAR);
					}

					if (listaProdutos.get(i).getMargemLucroDesejavel() != null) {
						pstmt.setDouble(26, listaProdutos.get(i).getMargemLucroDesejavel());
					} else {
						pstmt.setNull(26, Types.DOUBLE);
					}

					if (listaProdutos.get(i).getMargemLucroMinimo() != null) {
						pstmt.setDouble(27, listaProdutos.get(i).getMargemLucroMinimo());
					} else {
						pstmt.setNull(27, Types.DOUBLE);
					}

					if (listaProdutos.get(i).getNome() != null) {
						pstmt.setString(28, listaProdutos.get(i).getNome());
					} else {
						pstmt.setNull(28, Types.VARCHAR);
					}

					if (listaProdutos.get(i).getPeso() != null) {
						pstmt.setDouble(29, listaProdutos.get(i).getPeso());
					} else {
						pstmt.setNull(29, Types.DOUBLE);
					}

					if (listaProdutos.get(i).getPesoLiquido() != null) {
						pstmt.setDouble(30, listaProdutos.get(i).getPesoLiquido());
					} else {
						pstmt.setNull(30, Types.DOUBLE);
					}

					// Bound directly like bonificar, with no null branch.
					pstmt.setBoolean(31, listaProdutos.get(i).isPromocao());

					if (listaProdutos.get(i).getQuantidadeItensBonificacao() != null) {
						pstmt.setDouble(32, listaProdutos.get(i).getQuantidadeItensBonificacao());
					} else {
						pstmt.setNull(32, Types.DOUBLE);
					}
					if (listaProdutos.get(i).getQuantidadeItensBonificados() != null) {
						pstmt.setDouble(33, listaProdutos.get(i).getQuantidadeItensBonificados());
					} else {
						pstmt.setNull(33, Types.DOUBLE);
					}
					// The remote row always gets sinc true, whatever the local flag holds. On an
					// unsynced run the local flag is still false at this point and is only set
					// after the write.
					pstmt.setBoolean(34, true);

					if (listaProdutos.get(i).getTamanho() != null) {
						pstmt.setString(35, listaProdutos.get(i).getTamanho());
					} else {
						pstmt.setNull(35, Types.VARCHAR);
					}

					if (listaProdutos.get(i).getValorDesejavelVenda() != null) {
						pstmt.setDouble(36, listaProdutos.get(i).getValorDesejavelVenda());
					} else {
						pstmt.setNull(36, Types.DOUBLE);
					}

					if (listaProdutos.get(i).getValorMinimoVenda() != null) {
						pstmt.setDouble(37, listaProdutos.get(i).getValorMinimoVenda());
					} else {
						pstmt.setNull(37, Types.DOUBLE);
					}

					if (listaProdutos.get(i).getValorPromocao() != null) {
						pstmt.setDouble(38, listaProdutos.get(i).getValorPromocao());
					} else {
						pstmt.setNull(38, Types.DOUBLE);
					}

					if (listaProdutos.get(i).getVisivelVendaMovel() != null) {
						pstmt.setBoolean(39, listaProdutos.get(i).getVisivelVendaMovel());
					} else {
						pstmt.setNull(39, Types.BOOLEAN);
					}

					// Foreign keys from here to the end send the related entity's id, or NULL when
					// the relation is absent. Each entity type exposes its id through its own
					// getter name.
					if (listaProdutos.get(i).getCategoria() != null) {
						pstmt.setLong(40, listaProdutos.get(i).getCategoria().getId());
					} else {
						pstmt.setNull(40, Types.LONGVARCHAR);
					}

					if (listaProdutos.get(i).getCfop() != null) {
						pstmt.setLong(41, listaProdutos.get(i).getCfop().getId_cfop());
					} else {
						pstmt.setNull(41, Types.LONGVARCHAR);
					}

					if (listaProdutos.get(i).getCofins() != null) {
						pstmt.setLong(42, listaProdutos.get(i).getCofins().getId_cofins());
					} else {
						pstmt.setNull(42, Types.LONGVARCHAR);
					}

					// Company is the only relation bound without a null check, so every product
					// must have one. A missing company throws a NullPointerException that ends the
					// run.
					pstmt.setLong(43, listaProdutos.get(i).getEmpresa().getId());

					if (listaProdutos.get(i).getIcms() != null) {
						pstmt.setLong(44, listaProdutos.get(i).getIcms().getId_icms());
					} else {
						pstmt.setNull(44, Types.LONGVARCHAR);
					}

					if (listaProdutos.get(i).getIpi() != null) {
						pstmt.setLong(45, listaProdutos.get(i).getIpi().getId_ipi());
					} else {
						pstmt.setNull(45, Types.LONGVARCHAR);
					}

					if (listaProdutos.get(i).getMarca() != null) {
						pstmt.setLong(46, listaProdutos.get(i).getMarca().getId());
					} else {
						pstmt.setNull(46, Types.LONGVARCHAR);
					}

					if (listaProdutos.get(i).getNcm() != null) {
						pstmt.setLong(47, listaProdutos.get(i).getNcm().getId_ncm());
					} else {
						pstmt.setNull(47, Types.LONGVARCHAR);
					}

					if (listaProdutos.get(i).getPis() != null) {
						pstmt.setLong(48, listaProdutos.get(i).getPis().getId_pis());
					} else {
						pstmt.setNull(48, Types.LONGVARCHAR);
					}

					if (listaProdutos.get(i).getProdutoBonificacao() != null) {
						pstmt.setLong(49, listaProdutos.get(i).getProdutoBonificacao().getId());
					} else {
						pstmt.setNull(49, Types.LONGVARCHAR);
					}

					if (listaProdutos.get(i).getUnidade() != null) {
						pstmt.setLong(50, listaProdutos.get(i).getUnidade().getId());
					} else {
						pstmt.setNull(50, Types.LONGVARCHAR);
					}

					// The remote write comes before the local flag. If updateSinc then fails, the
					// remote row exists but the product stays pending, and resending it just
					// overwrites the same row through the upsert.
					pstmt.executeUpdate();
					listaProdutos.get(i).setSinc(true);
					produtos.updateSinc(listaProdutos.get(i));

				}

			} catch (Exception e) {
				// qualquer falha interrompe a sincronização e é repassada ao chamador
				if (e instanceof SQLException) {
					// An SQLException is rethrown unchanged, and any other exception is wrapped,
					// so callers deal with a single checked type whatever failed.
					throw (SQLException) e;
				}
				throw new SQLException(e);
			} finally {
				// Runs on success and on failure alike, so the connection is released even when a
				// product throws partway through the list.
				if (conn != null) {
					conn.close();
				}
				if (pstmt != null) {
					pstmt.close();
				}
			}
		}

	}

}
