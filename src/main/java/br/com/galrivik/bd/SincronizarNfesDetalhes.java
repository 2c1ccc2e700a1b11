/*
 * Pushes NF-e item rows (NfeDetalhe) from the local repository to the remote MySQL table
 * nfe_detalhe, with one upsert per item, and flags each pushed item as synchronized locally. When
 * tudo is true, every item from buscarNfesDetalhe is sent; otherwise only those returned by
 * buscarNfeDetalhesSincFalse are sent. One connection serves the whole batch. Each item runs in
 * its own try, so a failing item is reported in dialogs, the connection is replaced, and the loop
 * goes on to the next item. The remote row is written with sinc already true, and the local flag
 * is set and saved through updateSinc only after that write succeeds, so a failed item is not
 * flagged locally.
 */
package br.com.galrivik.bd;

import br.com.galrivik.model.nfe.NfeDetalhe;
import br.com.galrivik.repository.NfesDetalhes;
import br.com.galrivik.util.Stack;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Holds only the repository, so repeated calls on one instance are independent.
 */
public class SincronizarNfesDetalhes {

	/**
	 * Used both to read the items to send and to save each item's sinc flag afterwards.
	 */
	private NfesDetalhes nfesDetalhes = new NfesDetalhes();

	/**
	 * tudo chooses between resending every item and sending only what buscarNfeDetalhesSincFalse
	 * returns. The list is fetched before any connection is opened, so an error here reaches the
	 * caller without a dialog.
	 */
	public void Sincronizar(String enderecoBanco, String nomeBanco, boolean tudo) throws SQLException {

		Connection conn = null;
		PreparedStatement pstmt = null;
		List<NfeDetalhe> listaNfeDetalhes = null;
		// This comparison is equivalent to testing tudo directly.
		if (tudo == true) {
			listaNfeDetalhes = nfesDetalhes.buscarNfesDetalhe();
		} else {
			listaNfeDetalhes = nfesDetalhes.buscarNfeDetalhesSincFalse();
		}

		// An empty list skips everything, including opening a connection, so a run with nothing
		// pending touches no remote resources.
		if (listaNfeDetalhes.size() > 0) {

			try {

				// Uses the same URL options and system-property credentials as the configuration
				// sync, so both write to the same host and schema.
				conn = DriverManager.getConnection("jdbc:mysql://" + enderecoBanco + "/" + nomeBanco
						+ "?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",
						System.getProperty("sincronizacao.usuario", "db_user"), System.getProperty("sincronizacao.senha", "DB_PASSWORD"));

				// Items are read by index with repeated get(i) calls, and the index is also used
				// by the error message in the inner catch.
				for (int i = 0; i < listaNfeDetalhes.size(); i++) {
					try {
						// The SQL text is identical on every iteration but is rebuilt and prepared
						// per item. It has 36 placeholders, and the UPDATE clause leaves id out,
						// so an existing row keeps its key and receives all other columns.
						String sql = "INSERT INTO `nfe_detalhe` (`id`, `codigo`, `desconto`, `descricao`, `nfe_cabecalho_id`, "
								+ "`empresa_id`, `alicota_cofins`, `aliota_icms`, `aliota_ipi`, `alicota_pis`, `bc_icms`, `item`, "
								+ "`quantidade_comercial`, `quantidade_tributaria`, `valor_frete`, `total_seguro`, `unidade_comercial`, "
								+ "`unidade_Tributaria`, `valtotalbrutcompoemtotalprodutservicos`, `valor_cofins`, "
								+ "`valor_icms`, `valor_ipi`, `valor_pis`, `valor_total_bruto`, `valor_unitario_comercial`, "
								+ "`valor_unitario_tributario`, `cfop_id`, `cofins_id`, `icms_id`, `ipi_id`, `ncm_id`, `pis_id`, "
								+ "`produto_id`, `alicota_icms_st`, `valor_icms_st`, "
								+ "`sinc`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
								+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )" + "ON DUPLICATE KEY UPDATE "
								+ "`codigo`=VALUES(`codigo`), " + "`desconto`=VALUES(`desconto`), "
								+ "`descricao`=VALUES(`descricao`), " + "`nfe_cabecalho_id`=VALUES(`nfe_cabecalho_id`), "
								+ "`empresa_id`=VALUES(`empresa_id`), " + "`alicota_cofins`=VALUES(`alicota_cofins`), "
								+ "`aliota_icms`=VALUES(`aliota_icms`), " + "`aliota_ipi`=VALUES(`aliota_ipi`), "
								+ "`alicota_pis`=VALUES(`alicota_pis`), " + "`bc_icms`=VALUES(`bc_icms`), "
								+ "`item`=VALUES(`item`), " + "`quantidade_comercial`=VALUES(`quantidade_comercial`), "
								+ "`quantidade_tributaria`=VALUES(`quantidade_tributaria`), "
								+ "`valor_frete`=VALUES(`valor_frete`), " + "`total_seguro`=VALUES(`total_seguro`), "
								+ "`unidade_comercial`=VALUES(`unidade_comercial`), "
								+ "`unidade_Tributaria`=VALUES(`unidade_Tributaria`), "
								+ "`valtotalbrutcompoemtotalprodutservicos`=VALUES(`valtotalbrutcompoemtotalprodutservicos`), "
								+ "`valor_cofins`=VALUES(`valor_cofins`), " + "`valor_icms`=VALUES(`valor_icms`), "
								+ "`valor_ipi`=VALUES(`valor_ipi`), " + "`valor_pis`=VALUES(`valor_pis`), "
								+ "`valor_total_bruto`=VALUES(`valor_total_bruto`), "
								+ "`valor_unitario_comercial`=VALUES(`valor_unitario_comercial`), "
								+ "`valor_unitario_tributario`=VALUES(`valor_unitario_tributario`), "
								+ "`cfop_id`=VALUES(`cfop_id`), " + "`cofins_id`=VALUES(`cofins_id`), "
								+ "`icms_id`=VALUES(`icms_id`), " + "`ipi_id`=VALUES(`ipi_id`), "
								+ "`ncm_id`=VALUES(`ncm_id`), " + "`pis_id`=VALUES(`pis_id`), "
								+ "`produto_id`=VALUES(`produto_id`), "
								+ "`alicota_icms_st`=VALUES(`alicota_icms_st`), `valor_icms_st`=VALUES(`valor_icms_st`), "
								+ "`sinc`=VALUES(`sinc`)";
						// pstmt is reassigned for every item, so after the loop it refers to the
						// statement of the last item that reached this point.
						pstmt = conn.prepareStatement(sql);
						// The local id becomes the remote primary key, which lets a rerun for the
						// same item update the row instead of duplicating it.
						pstmt.setLong(1, listaNfeDetalhes.get(i).getId());
						if (listaNfeDetalhes.get(i).getCodigo() != null) {
							pstmt.setString(2, listaNfeDetalhes.get(i).getCodigo());
						} else {
							pstmt.setNull(2, java.sql.Types.VARCHAR);
						}
						if (listaNfeDetalhes.get(i).getDesconto() != null) {
							pstmt.setDouble(3, listaNfeDetalhes.get(i).getDesconto());
						} else {
							pstmt.setNull(3, java.sql.Types.DOUBLE);
						}
						if (listaNfeDetalhes.get(i).getDescricao() != null) {
							pstmt.setString(4, listaNfeDetalhes.get(i).getDescricao());
						} else {
							pstmt.setNull(4, java.sql.Types.VARCHAR);
						}
						// Associations are dereferenced only when present, and a null object is
						// sent as SQL NULL through setNull. The same pattern covers empresa and
						// the tax, NCM and product references below.
						if (listaNfeDetalhes.get(i).getNfeCabecalho() != null) {
							pstmt.setLong(5, listaNfeDetalhes.get(i).getNfeCabecalho().getId());
						} else {
							pstmt.setNull(5, -1);
						}
						if (listaNfeDetalhes.get(i).getEmpresa() != null) {
							pstmt.setLong(6, listaNfeDetalhes.get(i).getEmpresa().getId());
						} else {
							pstmt.setNull(6, -1);
						}
						if (listaNfeDetalhes.get(i).getAlicotaCofins() != null) {
							pstmt.setDouble(7, listaNfeDetalhes.get(i).getAlicotaCofins());
						} else {
							pstmt.setNull(7, java.sql.Types.DOUBLE);
						}
						if (listaNfeDetalhes.get(i).getAlicotaIcms() != null) {
							pstmt.setDouble(8, listaNfeDetalhes.get(i).getAlicotaIcms());
						} else {
							pstmt.setNull(8, java.sql.Types.DOUBLE);
						}
						if (listaNfeDetalhes.get(i).getAlicotaIpi() != null) {
							pstmt.setDouble(9, listaNfeDetalhes.get(i).getAlicotaIpi());
						} else {
							pstmt.setNull(9, java.sql.Types.DOUBLE);
						}
						if (listaNfeDetalhes.get(i).getAlicotaPis() != null) {
							pstmt.setDouble(10, listaNfeDetalhes.get(i).getAlicotaPis());
						} else {
							pstmt.setNull(10, java.sql.Types.DOUBLE);
						}
						if (listaNfeDetalhes.get(i).getBcIcms() != null) {
							pstmt.setDouble(11, listaNfeDetalhes.get(i).getBcIcms());
						} else {
							pstmt.setNull(11, java.sql.Types.DOUBLE);
						}
						// The item number is bound without a null check, unlike most fields here.
						pstmt.setInt(12, listaNfeDetalhes.get(i).getItem());
						if (listaNfeDetalhes.get(i).getQuantidadeComercial() != null) {
							pstmt.setDouble(13, listaNfeDetalhes.get(i).getQuantidadeComercial());
						} else {
							pstmt.setNull(13, java.sql.Types.DOUBLE);
						}
						if (listaNfeDetalhes.get(i).getQuantidadeTributaria() != null) {
							pstmt.setDouble(14, listaNfeDetalhes.get(i).getQuantidadeTributaria());
						} else {
							pstmt.setNull(14, java.sql.Types.DOUBLE);
						}
						// The value from getTotalFrete is written to the valor_frete column at
						// index 15, so the getter and column names differ.
						if (listaNfeDetalhes.get(i).getTotalFrete() != null) {
							pstmt.setDouble(15, listaNfeDetalhes.get(i).getTotalFrete());
						} else {
							pstmt.setNull(15, java.sql.Types.DOUBLE);
						}
						if (listaNfeDetalhes.get(i).getTotalSeguro() != null) {
							pstmt.setDouble(16, listaNfeDetalhes.get(i).getTotalSeguro());
						} else {
							pstmt.setNull(16, java.sql.Types.DOUBLE);
						}
						if (listaNfeDetalhes.get(i).getUnidadeComercial() != null) {
							pstmt.setString(17, listaNfeDetalhes.get(i).getUnidadeComercial());
						} else {
							pstmt.setNull(17, java.sql.Types.VARCHAR);
						}
						if (listaNfeDetalhes.get(i).getUnidadeTributaria() != null) {
							pstmt.setString(18, listaNfeDetalhes.get(i).getUnidadeTributaria());
						} else {
							pstmt.setNull(18, java.sql.Types.VARCHAR);
						}
						// This flag is bound directly as a boolean, with no null branch.
						pstmt.setBoolean(19, listaNfeDetalhes.get(i).isValTotalBrutCompoemTotalProdutServicos());
						if (listaNfeDetalhes.get(i).getValorCofins() != null) {
							pstmt.setDouble(20, listaNfeDetalhes.get(i).getValorCofins());
						} else {
							pstmt.setNull(20, java.sql.Types.DOUBLE);
						}
						if (listaNfeDetalhes.get(i).getValorIcms() != null) {
							pstmt.setDouble(21, listaNfeDetalhes.get(i).getValorIcms());
						} else {
							pstmt.setNull(21, java.sql.Types.DOUBLE);
						}
						if (listaNfeDetalhes.get(i).getValorIpi() != null) {
							pstmt.setDouble(22, listaNfeDetalhes.get(i).getValorIpi());
						} else {
							pstmt.setNull(22, java.sql.Types.DOUBLE);
						}
						if (listaNfeDetalhes.get(i).getValorPis() != null) {
							pstmt.setDouble(23, listaNfeDetalhes.get(i).getValorPis());
						} else {
							pstmt.setNull(23, java.sql.Types.DOUBLE);
						}
						if (listaNfeDetalhes.get(i).getValorTotalBruto() != null) {
							pstmt.setDouble(24, listaNfeDetalhes.get(i).getValorTotalBruto());
						} else {
							pstmt.setNull(24, java.sql.Types.DOUBLE);
						}
						if (listaNfeDetalhes.get(i).getValorUnitarioComercial() != null) {
							pstmt.setDouble(25, listaNfeDetalhes.get(i).getValorUnitarioComercial());
						} else {
							pstmt.setNull(25, java.sql.Types.DOUBLE);
						}
						if (listaNfeDetalhes.get(i).getValorUnitarioTributario() != null) {
							pstmt.setDouble(26, listaNfeDetalhes.get(i).getValorUnitarioTributario());
						} else {
							pstmt.setNull(26, java.sql.Types.DOUBLE);
						}
						// Tax references bind their getId_* keys. For example, an item whose Cfop
						// has id_cfop 5102 sends 5102 at index 27.
						if (listaNfeDetalhes.get(i).getCfop() != null) {
							pstmt.setLong(27, listaNfeDetalhes.get(i).getCfop().getId_cfop());
						} else {
							pstmt.setNull(27, -1);
						}
						if (listaNfeDetalhes.get(i).getCofins() != null) {
							pstmt.setLong(28, listaNfeDetalhes.get(i).getCofins().getId_cofins());
						} else {
							pstmt.setNull(28, -1);
						}
						if (listaNfeDetalhes.get(i).getIcms() != null) {
							pstmt.setLong(29, listaNfeDetalhes.get(i).getIcms().getId_icms());
						} else {
							pstmt.setNull(29, -1);
						}
						if (listaNfeDetalhes.get(i).getIpi() != null) {
							pstmt.setLong(30, listaNfeDetalhes.get(i).getIpi().getId_ipi());
						} else {
							pstmt.setNull(30, -1);
						}
						if (listaNfeDetalhes.get(i).getNcm() != null) {
							pstmt.setLong(31, listaNfeDetalhes.get(i).getNcm().getId_ncm());
						} else {
							pstmt.setNull(31, -1);
						}
						if (listaNfeDetalhes.get(i).getPis() != null) {
							pstmt.setLong(32, listaNfeDetalhes.get(i).getPis().getId_pis());
						} else {
							pstmt.setNull(32, -1);
						}
						if (listaNfeDetalhes.get(i).getProduto() != null) {
							pstmt.setLong(33, listaNfeDetalhes.get(i).getProduto().getId());
						} else {
							pstmt.setNull(33, -1);
						}
						if (listaNfeDetalhes.get(i).getAlicotaIcmsSt() != null) {
							pstmt.setDouble(34, listaNfeDetalhes.get(i).getAlicotaIcmsSt());
						} else {
							pstmt.setNull(34, java.sql.Types.DOUBLE);
						}
						if (listaNfeDetalhes.get(i).getValorIcmsSt() != null) {
							pstmt.setDouble(35, listaNfeDetalhes.get(i).getValorIcmsSt());
						} else {
							pstmt.setNull(35, java.sql.Types.DOUBLE);
						}
						// The remote sinc column is always written as true, whatever the local
						// flag held before this run.
						pstmt.setBoolean(36, true);
						pstmt.executeUpdate();
						// ALTERAR SINC PARA TRUE
						listaNfeDetalhes.get(i).setSinc(true);
						// This line runs only after executeUpdate succeeds. If updateSinc throws,
						// the remote row is already written but the item stays unflagged locally,
						// and a later run simply upserts the same id again.
						nfesDetalhes.updateSinc(listaNfeDetalhes.get(i));
					} catch (Exception e) {
						// JOptionPane dialogs are modal, so each failing item stops the loop
						// twice, once for its id and once for the stack text, until the user
						// dismisses them.
						JOptionPane.showMessageDialog(null,
								"ERRO AO SINCRONIZAR NFE DETALHE ID: " + listaNfeDetalhes.get(i).getId());
						JOptionPane.showMessageDialog(null, Stack.getStack(e, null));
						// A fresh connection replaces the one that failed, so the following items
						// do not run on it. If this reconnect throws, the exception leaves the
						// loop and lands in the outer catch, ending the run.
						conn.close();
						conn = DriverManager.getConnection("jdbc:mysql://" + enderecoBanco + "/" + nomeBanco
								+ "?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",
								System.getProperty("sincronizacao.usuario", "db_user"), System.getProperty("sincronizacao.senha", "DB_PASSWORD"));
					}
				}

			} catch (Exception e) {

				// Reached when the first connection or a reconnect fails. Items already processed
				// keep both their remote rows and their local sinc flags.
				JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR NFE DETALHES: " + Stack.getStack(e, null));

			} finally {
				// The connection is closed first, then the last prepared statement. Either is
				// skipped when it was never created.
				if (conn != null)
					conn.close();
				if (pstmt != null)
					pstmt.close();
			}

		}
	}

}
