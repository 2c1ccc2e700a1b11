/*
 * Copies local client records to a remote MySQL database and marks each one as synchronized
 * locally once its row is written. The client list comes from the Clientes repository: either
 * every client or only those not yet synchronized. One connection is opened for the whole batch,
 * and each client gets its own INSERT ... ON DUPLICATE KEY UPDATE statement with 35 bound
 * parameters. A failure on one client shows dialogs and reopens the connection so the loop can
 * continue. Any other failure shows a general dialog, and the connection is closed in the finally
 * block.
 */
package br.com.galrivik.bd;

import br.com.galrivik.model.Cliente;
import br.com.galrivik.repository.Clientes;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.List;

import javax.swing.JOptionPane;

public class SincronizarClientes {
	
	/**
	 * Local repository used twice: to read the clients to send and, after each successful remote
	 * write, to record that the client was sent.
	 */
	private Clientes clientes;

	public SincronizarClientes() {
		clientes = new Clientes();
	}

	public void Sincronizar(String enderecoBanco, String nomeBanco, boolean todos) throws SQLException {

		Connection conn = null;
		PreparedStatement pstmt = null;
		List<Cliente> listaClientes = null;
		if (todos) {
			listaClientes = clientes.todosClientes();
		} else {
			listaClientes = clientes.buscarClientesSincFalse();
		}
		// With an empty list no connection is opened at all.
		if (listaClientes.size() > 0) {
			try {
				// VERIFY_IDENTITY requires the server certificate to validate and match the host,
				// and CONVERT_TO_NULL makes zero dates read back as null. User and password come
				// from the sincronizacao.usuario and sincronizacao.senha system properties,
				// falling back to fixed literals when they are unset.
				conn = DriverManager.getConnection("jdbc:mysql://" + enderecoBanco + "/" + nomeBanco
						+ "?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia" + "&zeroDateTimeBehavior=CONVERT_TO_NULL",
						System.getProperty("sincronizacao.usuario", "DB_USER"), System.getProperty("sincronizacao.senha", "DB_PASSWORD"));
				// Each iteration has its own try, so one client that cannot be written does not
				// stop the rest of the batch.
				for (int i = 0; i < listaClientes.size(); i++) {
					try {

						String sql = "INSERT INTO `cliente` (`id`, `ativo`, `bairro`, `cep`, `cnpj`, `complemento`, `cpf`, `data_cadastro`, `data_nascimento`, `email`, `endereco`, `endereco_numero`, `fantasia`, `genero`, `geral`, `id_sinc`, `imagem`, `inscricaoEstadual`, `limite_credio`, `nome_mae`, `nome_pai`, `observacao`, `razaoSocial`, `rg`, `sinc`, `telefone_1`, `telefone_2`, `tipoPessoa`, `cidade_id`, `empresa_id`, `estado_id`, `forma_pagamento_id`, `pais_id`, `rota_id`, `categoria_cliente_id`) VALUES "
								+ "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
								+ "ON DUPLICATE KEY UPDATE `ativo`=VALUES(`ativo`), `bairro`=VALUES(`bairro`), `cep`=VALUES(`cep`), `cnpj`=VALUES(`cnpj`), `complemento`=VALUES(`complemento`), `cpf`=VALUES(`cpf`), "
								+ "`data_cadastro`=VALUES(`data_cadastro`), `data_nascimento`=VALUES(`data_nascimento`), `email`=VALUES(`email`), `endereco`=VALUES(`endereco`), "
								+ "`endereco_numero`=VALUES(`endereco_numero`), `fantasia`=VALUES(`fantasia`), `genero`=VALUES(`genero`), `geral`=VALUES(`geral`), "
								+ "`id_sinc`=VALUES(`id_sinc`), `imagem`=VALUES(`imagem`), `inscricaoEstadual`=VALUES(`inscricaoEstadual`), `limite_credio`=VALUES(`limite_credio`), "
								+ "`nome_mae`=VALUES(`nome_mae`), `nome_pai`=VALUES(`nome_pai`), `observacao`=VALUES(`observacao`), `razaoSocial`=VALUES(`razaoSocial`), "
								+ "`rg`=VALUES(`rg`), `sinc`=VALUES(`sinc`), `telefone_1`=VALUES(`telefone_1`), `telefone_2`=VALUES(`telefone_2`), `tipoPessoa`=VALUES(`tipoPessoa`), "
								+ "`cidade_id`=VALUES(`cidade_id`), `empresa_id`=VALUES(`empresa_id`), `estado_id`=VALUES(`estado_id`), `forma_pagamento_id`=VALUES(`forma_pagamento_id`), "
								+ "`pais_id`=VALUES(`pais_id`), `rota_id`=VALUES(`rota_id`), `categoria_cliente_id`=VALUES(`categoria_cliente_id`)";

						// A new statement is prepared on every iteration, and pstmt keeps only the
						// latest one for the finally block.
						pstmt = conn.prepareStatement(sql);

						pstmt.setLong(1, listaClientes.get(i).getId());
						// Every optional field below follows this pattern: bind the value, or bind
						// SQL NULL with a matching JDBC type so the column is cleared on update.
						if (listaClientes.get(i).getAtivo() != null) {
							pstmt.setBoolean(2, listaClientes.get(i).getAtivo());
						} else {
							pstmt.setNull(2, Types.BOOLEAN);
						}
						if (listaClientes.get(i).getBairro() != null) {
							pstmt.setString(3, listaClientes.get(i).getBairro());
						} else {
							pstmt.setNull(3, Types.VARCHAR);
						}
						if (listaClientes.get(i).getCep() != null) {
							pstmt.setString(4, listaClientes.get(i).getCep());
						} else {
							pstmt.setNull(4, Types.VARCHAR);
						}
						if (listaClientes.get(i).getCnpj() != null) {
							pstmt.setString(5, listaClientes.get(i).getCnpj());
						} else {
							pstmt.setNull(5, Types.VARCHAR);
						}
						if (listaClientes.get(i).getComplemento() != null) {
							pstmt.setString(6, listaClientes.get(i).getComplemento());
						} else {
							pstmt.setNull(6, Types.VARCHAR);
						}
						if (listaClientes.get(i).getCpf() != null) {
							pstmt.setString(7, listaClientes.get(i).getCpf());
						} else {
							pstmt.setNull(7, Types.VARCHAR);
						}
						if (listaClientes.get(i).getDataCadastro() != null) {
							// The cast only succeeds when the stored value is a
							// java.sql.Timestamp. Any other Date subclass throws
							// ClassCastException, which the per-client catch handles, so that
							// client is skipped and stays unsynchronized.
							pstmt.setTimestamp(8, (Timestamp) listaClientes.get(i).getDataCadastro());
						} else {
							pstmt.setNull(8, Types.TIMESTAMP);
						}
						if (listaClientes.get(i).getDataNascimento() != null) {
							// Same rule as above: the value must be a java.sql.Date at runtime.
							pstmt.setDate(9, (Date) listaClientes.get(i).getDataNascimento());
						} else {
							pstmt.setNull(9, Types.DATE);
						}
						if (listaClientes.get(i).getEmail() != null) {
							pstmt.setString(10, listaClientes.get(i).getEmail());
						} else {
							pstmt.setNull(10, Types.VARCHAR);
						}
						if (listaClientes.get(i).getEndereco() != null) {
							pstmt.setString(11, listaClientes.get(i).getEndereco());
						} else {
							pstmt.setNull(11, Types.VARCHAR);
						}
						if (listaClientes.get(i).getEnderecoNumero() != null) {
							pstmt.setString(12, listaClientes.get(i).getEnderecoNumero());
						} else {
							pstmt.setNull(12, Types.VARCHAR);
						}
						if (listaClientes.get(i).getFantasia() != null) {
							pstmt.setString(13, listaClientes.get(i).getFantasia());
						} else {
							pstmt.setNull(13, Types.VARCHAR);
						}
						if (listaClientes.get(i).getGenero() != null) {
							// Enums are stored by constant name, so renaming a constant changes
							// the text written remotely.
							pstmt.setString(14, listaClientes.get(i).getGenero().name());
						} else {
							pstmt.setNull(14, Types.VARCHAR);
						}
						if (listaClientes.get(i).getGeral() != null) {
							pstmt.setBoolean(15, listaClientes.get(i).getGeral());
						} else {
							pstmt.setNull(15, Types.BOOLEAN);
						}
						if (listaClientes.get(i).getIdSinc() != null) {
							pstmt.setLong(16, listaClientes.get(i).getIdSinc());
						} else {
							pstmt.setNull(16, Types.LONGVARCHAR);
						}
						if (listaClientes.get(i).getImagem() != null) {
							// The image bytes are streamed as a blob, and a null image is passed
							// as a null stream.
							pstmt.setBinaryStream(17, new ByteArrayInputStream(listaClientes.get(i).getImagem()));
						} else {
							pstmt.setBinaryStream(17, null);
						}
						if (listaClientes.get(i).getInscricaoEstadual() != null) {
							pstmt.setString(18, listaClientes.get(i).getInscricaoEstadual());
						} else {
							pstmt.setNull(18, Types.VARCHAR);
						}
						if (listaClientes.get(i).getLimiteCredito() != null) {
							pstmt.setDouble(19, listaClientes.get(i).getLimiteCredito());
						} else {
							pstmt.setNull(19, Types.DOUBLE);
						}
						if (listaClientes.get(i).getNomeMae() != null) {
							pstmt.setString(20, listaClientes.get(i).getNomeMae());
						} else {
							pstmt.setNull(20, Types.VARCHAR);
						}
						if (listaClientes.get(i).getNomePai() != null) {
							pstmt.setString(21, listaClientes.get(i).getNomePai());
						} else {
							pstmt.setNull(21, Types.VARCHAR);
						}
						if (listaClientes.get(i).getObservacao() != null) {
							pstmt.setString(22, listaClientes.get(i).getObservacao());
						} else {
							pstmt.setNull(22, Types.VARCHAR);
						}
						if (listaClientes.get(i).getRazaoSocial() != null) {
							pstmt.setString(23, listaClientes.get(i).getRazaoSocial());
						} else {
							pstmt.setNull(23, Types.VARCHAR);
						}
						if (listaClientes.get(i).getRg() != null) {
							pstmt.setString(24, listaClientes.get(i).getRg());
						} else {
							pstmt.setNull(24, Types.VARCHAR);
						}
						// The remote sinc column is always written as true, whatever the local
						// flag says.
						pstmt.setBoolean(25, true);
						if (listaClientes.get(i).getTelefone1() != null) {
							pstmt.setString(26, listaClientes.get(i).getTelefone1());
						} else {
							pstmt.setNull(26, Types.VARCHAR);
						}
						if (listaClientes.get(i).getTelefone2() != null) {
							pstmt.setString(27, listaClientes.get(i).getTelefone2());
						} else {
							pstmt.setNull(27, Types.VARCHAR);
						}
						if (listaClientes.get(i).getTipoPessoa() != null) {
							pstmt.setString(28, listaClientes.get(i).getTipoPessoa().name());
						} else {
							pstmt.setNull(28, Types.VARCHAR);
						}
						if (listaClientes.get(i).getCidadeId() != null) {
							// Related entities are sent as their ids, which become the remote
							// foreign keys.
							pstmt.setLong(29, listaClientes.get(i).getCidadeId().getId_cidade());
						} else {
							pstmt.setNull(29, Types.LONGVARCHAR);
						}
						// There is no null check here, so a client without an empresa throws
						// inside the per-client try and is skipped.
						pstmt.setLong(30, listaClientes.get(i).getEmpresa().getId());
						if (listaClientes.get(i).getEstado() != null) {
							pstmt.setLong(31, listaClientes.get(i).getEstado().getId_estado());
						} else {
							pstmt.setNull(31, Types.LONGVARCHAR);
						}
						if (listaClientes.get(i).getFormaPagamento() != null) {
							pstmt.setLong(32, listaClientes.get(i).getFormaPagamento().getId());
						} else {
							pstmt.setNull(32, Types.LONGVARCHAR);
						}
						if (listaClientes.get(i).getPais() != null) {
							pstmt.setLong(33, listaClientes.get(i).getPais().getId());
						} else {
							pstmt.setNull(33, Types.LONGVARCHAR);
						}
						if (listaClientes.get(i).getRota() != null) {
							pstmt.setLong(34, listaClientes.get(i).getRota().getId());
						} else {
							pstmt.setNull(34, Types.LONGVARCHAR);
						}
						if (listaClientes.get(i).getCategoriaCliente() != null) {
							pstmt.setLong(35, listaClientes.get(i).getCategoriaCliente().getId());
						} else {
							pstmt.setNull(35, Types.LONGVARCHAR);
						}

						pstmt.executeUpdate();

						listaClientes.get(i).setSinc(true);
						clientes.updateSinc(listaClientes.get(i));
					} catch (Exception e) {
						// Both dialogs are modal and wait for the user before the loop goes on. If
						// reopening the connection fails, that exception reaches the outer catch
						// and the remaining clients are not sent.
						JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR O CLIENTE: " + listaClientes.get(i).getRazaoSocial());
						JOptionPane.showMessageDialog(null, e);
						// reabre a conexão para seguir com os próximos clientes
						conn.close();
						conn = DriverManager.getConnection("jdbc:mysql://" + enderecoBanco + "/" + nomeBanco
								+ "?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia" + "&zeroDateTimeBehavior=CONVERT_TO_NULL",
								System.getProperty("sincronizacao.usuario", "DB_USER"), System.getProperty("sincronizacao.senha", "DB_PASSWORD"));
					}
				}
			} catch (Exception e) {
				// Reached when the first connection cannot be opened or a reconnect inside the
				// loop fails.
				JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR OS CLIENTES");
				JOptionPane.showMessageDialog(null, e);
			} finally {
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
