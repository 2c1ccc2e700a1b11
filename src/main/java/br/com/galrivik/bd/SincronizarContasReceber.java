/*
 * Copies accounts-receivable records between a local and a web MySQL database, one method for each
 * direction. Each method reads its records through the shared ContasReceber repository, either all
 * of them or a reduced set chosen by the flag `tudo`. It then opens one JDBC connection and
 * upserts the records one at a time into `conta_receber` with the same 21-column statement. After
 * each row is written it flags the record as synced through the repository. Failures are reported
 * in Swing dialogs and do not stop the loop, so one run can leave some records written and others
 * not.
 */
package br.com.galrivik.bd;

import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.repository.ContasReceber;
import br.com.galrivik.util.Stack;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Holds no connection state between calls: each sync method opens and closes its own connection,
 * and only the repository instance is shared.
 */
public class SincronizarContasReceber {

	/**
	 * Single repository used for both reading the records to send and writing back their sync flag
	 * after each successful upsert.
	 */
	private ContasReceber contasReceber;

	public SincronizarContasReceber() {
		this.contasReceber = new ContasReceber();
	}
	
	/**
	 * Pushes local records to the web database; `tudo` true reads every local record, false calls
	 * the repository's reduced query instead. Rethrows only SQLExceptions that escape the catch
	 * blocks, such as from closing in the finally block.
	 */
	public void SincronizarLocalParaWeb(String enderecoBanco, String nomeBanco, boolean tudo) throws SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		List<ContaReceber> listaContaRecebers = null;
		
		if(tudo) {
			listaContaRecebers = contasReceber.buscarContaReceberLocal();
		}else {
			listaContaRecebers = contasReceber.buscarContaRecebersSincFalseLocal();
		}
		
		// With an empty list no connection is opened and the method returns without doing
		// anything.
		if (listaContaRecebers.size() > 0) {
			try {
				
				StringBuilder enderecoBdWeb = new StringBuilder();
				enderecoBdWeb.append("jdbc:mysql://")
							.append(enderecoBanco)
							.append("/")
							.append(nomeBanco )
							.append("?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL");
				// User and password come from the system properties sincronizacao.usuario and
				// sincronizacao.senha, falling back to the literal defaults when a property is
				// unset; the same pair is reused on every reconnect.
				conn = DriverManager.getConnection(enderecoBdWeb.toString(), System.getProperty("sincronizacao.usuario", "db_user"), System.getProperty("sincronizacao.senha", "DB_PASSWORD"));
				
				// Index of the last record already retried; -1 means none yet, so the first
				// failure at any index, including index 0, gets its retry.
				int ultimoReenvio = -1;
				for (int i = 0; i < listaContaRecebers.size(); i++) {
					try {
						// Upsert keyed on the record's own id: a new id inserts a row, and an
						// existing key overwrites every non-key column with the incoming values.
						// Rerunning a sync therefore repeats the write instead of adding
						// duplicates.
						String sql = "INSERT IGNORE INTO `conta_receber` (`id`, `atrasada`, `data_criacao`, `data_pagamento`, `dias_atrazo`, `id_sinc`, `multa_atrazo`, `observacao`, `quitada`, `renegociada`, `sinc`, `valor_desconto`, `valor_devido`, `valor_juros`, `vencimento`, `cliente_id`, `empresa_id`, `usuario_id`, `venda_cabecalho_id`, `boleto_id`, `cheque_id`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ON DUPLICATE KEY UPDATE `atrasada`=VALUES(`atrasada`), `data_criacao`=VALUES(`data_criacao`), `data_pagamento`=VALUES(`data_pagamento`), `dias_atrazo`=VALUES(`dias_atrazo`), `id_sinc`=VALUES(`id_sinc`), `multa_atrazo`=VALUES(`multa_atrazo`), `observacao`=VALUES(`observacao`), `quitada`=VALUES(`quitada`), `renegociada`=VALUES(`renegociada`), `sinc`=VALUES(`sinc`), `valor_desconto`=VALUES(`valor_desconto`), `valor_devido`=VALUES(`valor_devido`), `valor_juros`=VALUES(`valor_juros`), `vencimento`=VALUES(`vencimento`), `cliente_id`=VALUES(`cliente_id`), `empresa_id`=VALUES(`empresa_id`), `usuario_id`=VALUES(`usuario_id`), `venda_cabecalho_id`=VALUES(`venda_cabecalho_id`), `boleto_id`=VALUES(`boleto_id`), `cheque_id`=VALUES(`cheque_id`)";
						pstmt = conn.prepareStatement(sql);
						// The primary key is copied as is, so a record keeps the same id in both
						// databases; this is what lets the duplicate-key branch match an earlier
						// copy.
						pstmt.setLong(1, listaContaRecebers.get(i).getId());
						if(listaContaRecebers.get(i).getAtrasada() != null) {
							pstmt.setBoolean(2, listaContaRecebers.get(i).getAtrasada());
						}else {
							pstmt.setNull(2, Types.BOOLEAN);;
						}
						
						if(listaContaRecebers.get(i).getDataCriacao() != null) {
							// The date value must really be a java.sql.Timestamp at runtime; any
							// other Date subtype throws ClassCastException, which lands in the
							// per-record catch below.
							pstmt.setTimestamp(3, (Timestamp) listaContaRecebers.get(i).getDataCriacao());
						}else {
							pstmt.setNull(3, Types.TIMESTAMP);;
						}

						if(listaContaRecebers.get(i).getDataPagamento() != null) {
							pstmt.setTimestamp(4, (Timestamp) listaContaRecebers.get(i).getDataPagamento());
						}else {
							pstmt.setNull(4, Types.TIMESTAMP);;
						}

						if(listaContaRecebers.get(i).getDiasAtrazo() != null) {
							pstmt.setInt(5, listaContaRecebers.get(i).getDiasAtrazo());
						}else {
							pstmt.setNull(5, Types.INTEGER);;
						}

						if(listaContaRecebers.get(i).getIdSinc() != null) {
							pstmt.setLong(6, listaContaRecebers.get(i).getIdSinc());
						}else {
							pstmt.setNull(6, Types.LONGVARCHAR);;
						}

						if(listaContaRecebers.get(i).getMultaAtrazo() != null) {
							pstmt.setDouble(7, listaContaRecebers.get(i).getMultaAtrazo());
						}else {
							pstmt.setNull(7, Types.DOUBLE);;
						}

						if(listaContaRecebers.get(i).getObservacao() != null) {
							pstmt.setString(8, listaContaRecebers.get(i).getObservacao());
						}else {
							pstmt.setNull(8, Types.VARCHAR);;
						}

						if(listaContaRecebers.get(i).getQuitada() != null) {
							pstmt.setBoolean(9, listaContaRecebers.get(i).getQuitada());
						}else {
							pstmt.setNull(9, Types.BOOLEAN);;
						}

						if(listaContaRecebers.get(i).getRenegociada() != null) {
							pstmt.setBoolean(10, listaContaRecebers.get(i).getRenegociada());
						}else {
							pstmt.setNull(10, Types.BOOLEAN);;
						}
						
						// The target row is always stored with sinc = true whatever the source
						// flag says, so the copy counts as synced on arrival.
						pstmt.setBoolean(11, true);
						
						if(listaContaRecebers.get(i).getValorDesconto() != null) {
							pstmt.setDouble(12, listaContaRecebers.get(i).getValorDesconto());
						}else {
							pstmt.setNull(12, Types.DOUBLE);;
						}

						if(listaContaRecebers.get(i).getValorDevido() != null) {
							pstmt.setDouble(13, listaContaRecebers.get(i).getValorDevido());
						}else {
							pstmt.setNull(13, Types.DOUBLE);;
						}

						if(listaContaRecebers.get(i).getValorJuros() != null) {
							pstmt.setDouble(14, listaContaRecebers.get(i).getValorJuros());
						}else {
							pstmt.setNull(14, Types.DOUBLE);;
						}

						
						if(listaContaRecebers.get(i).getVencimento() != null) {
							// Same cast rule as the timestamps: vencimento must be a java.sql.Date
							// instance to be bound here.
							pstmt.setDate(15, (Date) listaContaRecebers.get(i).getVencimento());
						}else {
							pstmt.setNull(15, Types.DATE);;
						}
						
						if(listaContaRecebers.get(i).getCliente() != null) {
							pstmt.setLong(16, listaContaRecebers.get(i).getCliente().getId());
						}else {
							pstmt.setNull(16, Types.LONGVARCHAR);
						}

						// Empresa has no null branch: a record without one throws here and is
						// handled like any other per-record failure.
						pstmt.setLong(17, listaContaRecebers.get(i).getEmpresa().getId());

						if(listaContaRecebers.get(i).getUsuario() != null) {
							pstmt.setLong(18, listaContaRecebers.get(i).getUsuario().getId());
						}else {
							pstmt.setNull(18, Types.LONGVARCHAR);
						}

						if(listaContaRecebers.get(i).getVendaCabecalho() != null) {
							pstmt.setLong(19, listaContaRecebers.get(i).getVendaCabecalho().getId());
						}else {
							pstmt.setNull(19, Types.LONGVARCHAR);
						}

						if(listaContaRecebers.get(i).getBoleto() != null) {
							pstmt.setLong(20, listaContaRecebers.get(i).getBoleto().getId());
						}else {
							pstmt.setNull(20, Types.LONGVARCHAR);
						}

						if(listaContaRecebers.get(i).getCheque() != null) {
							pstmt.setLong(21, listaContaRecebers.get(i).getCheque().getId());
						}else {
							pstmt.setNull(21, Types.LONGVARCHAR);
						}

						// The remote write comes first and the local flag second, so a record is
						// only flagged as synced after its row has been written.
						pstmt.executeUpdate();

						listaContaRecebers.get(i).setSinc(true);
						
						// If this update fails after executeUpdate succeeded, the catch still
						// retries the record; the upsert then just rewrites the same row.
						contasReceber.updateSincLocal(listaContaRecebers.get(i));
						
					} catch (Exception e) {
						// Two dialogs per failure, first the id and then the exception. Each
						// dialog is modal and blocks the loop until the user dismisses it.
						JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR CONTA A RECEBER ID: "+listaContaRecebers.get(i).getId());
						JOptionPane.showMessageDialog(null, e);
						// Reconecta e tenta novamente o mesmo registro
						conn.close();
						// If closing or reconnecting throws here, the exception leaves the loop
						// and reaches the outer catch, ending the run for the remaining records.
						conn = DriverManager.getConnection(enderecoBdWeb.toString(), System.getProperty("sincronizacao.usuario", "db_user"), System.getProperty("sincronizacao.senha", "DB_PASSWORD"));
						// Stepping i back makes the for loop revisit the same record on the fresh
						// connection once; if it fails again it is skipped and waits for a later
						// run.
						if (ultimoReenvio != i) {
							ultimoReenvio = i;
							// Trace: record 3 fails, ultimoReenvio becomes 3 and i becomes 2; the
							// loop's i++ brings it back to 3. A second failure at 3 finds
							// ultimoReenvio == 3, leaves i alone and the loop moves to 4.
							i--;
						}
						}
					}
				} catch (Exception e) {
				// Reached when the first connection cannot be opened or a reconnect fails; the
				// full stack text from Stack.getStack is shown in a dialog.
				JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR CONTAS A RECEBER: "+Stack.getStack(e, null));

			} finally {
				// Liberar a conexão com banco de dados
				if (conn != null) {
					// Runs on every exit path once the list was non-empty; pstmt refers only to
					// the statement prepared for the last record reached.
					conn.close();
				}
				if (pstmt != null) {
					pstmt.close();
				}
			}
		}
	}

	/**
	 * Pulls web records into the local database with the same statement and binding as the
	 * opposite direction; `tudo` again picks between the full read and the reduced one.
	 */
	public void SincronizarWebParaLocal(String enderecoBanco, String nomeBanco, boolean tudo) throws SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		List<ContaReceber> listaContaRecebers = null;

		if (tudo) {
			listaContaRecebers = contasReceber.buscarContaReceberWeb();
		} else {
			listaContaRecebers = contasReceber.buscarContaRecebersSincFalseWeb();
		}

		if (listaContaRecebers.size() > 0) {
			try {

				StringBuilder enderecoBdDesk = new StringBuilder();
				// Same URL shape as the push, minus the sslMode parameter; the timezone and
				// zero-date settings are shared.
				enderecoBdDesk.append("jdbc:mysql://")
							.append(enderecoBanco)
							.append("/")
							.append(nomeBanco)
							.append("?fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL");
				
				conn = DriverManager.getConnection(enderecoBdDesk.toString(), System.getProperty("sincronizacao.usuario", "db_user"), System.getProperty("sincronizacao.senha", "DB_PASSWORD"));

				// No retry counter here: a failed record is reported, the connection is reopened
				// and the loop moves straight to the next index.
				for (int i = 0; i < listaContaRecebers.size(); i++) {
					try {
						String sql = "INSERT IGNORE INTO `conta_receber` (`id`, `atrasada`, `data_criacao`, `data_pagamento`, `dias_atrazo`, `id_sinc`, `multa_atrazo`, `observacao`, `quitada`, `renegociada`, `sinc`, `valor_desconto`, `valor_devido`, `valor_juros`, `vencimento`, `cliente_id`, `empresa_id`, `usuario_id`, `venda_cabecalho_id`, `boleto_id`, `cheque_id`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ON DUPLICATE KEY UPDATE `atrasada`=VALUES(`atrasada`), `data_criacao`=VALUES(`data_criacao`), `data_pagamento`=VALUES(`data_pagamento`), `dias_atrazo`=VALUES(`dias_atrazo`), `id_sinc`=VALUES(`id_sinc`), `multa_atrazo`=VALUES(`multa_atrazo`), `observacao`=VALUES(`observacao`), `quitada`=VALUES(`quitada`), `renegociada`=VALUES(`renegociada`), `sinc`=VALUES(`sinc`), `valor_desconto`=VALUES(`valor_desconto`), `valor_devido`=VALUES(`valor_devido`), `valor_juros`=VALUES(`valor_juros`), `vencimento`=VALUES(`vencimento`), `cliente_id`=VALUES(`cliente_id`), `empresa_id`=VALUES(`empresa_id`), `usuario_id`=VALUES(`usuario_id`), `venda_cabecalho_id`=VALUES(`venda_cabecalho_id`), `boleto_id`=VALUES(`boleto_id`), `cheque_id`=VALUES(`cheque_id`)";
						pstmt = conn.prepareStatement(sql);
						pstmt.setLong(1, listaContaRecebers.get(i).getId());
						if(listaContaRecebers.get(i).getAtrasada() != null) {
							pstmt.setBoolean(2, listaContaRecebers.get(i).getAtrasada());
						}else {
							pstmt.setNull(2, Types.BOOLEAN);;
						}
						
						if(listaContaRecebers.get(i).getDataCriacao() != null) {
							pstmt.setTimestamp(3, (Timestamp) listaContaRecebers.get(i).getDataCriacao());
						}else {
							pstmt.setNull(3, Types.TIMESTAMP);;
						}

						if(listaContaRecebers.get(i).getDataPagamento() != null) {
							pstmt.setTimestamp(4, (Timestamp) listaContaRecebers.get(i).getDataPagamento());
						}else {
							pstmt.setNull(4, Types.TIMESTAMP);;
						}

						if(listaContaRecebers.get(i).getDiasAtrazo() != null) {
							pstmt.setInt(5, listaContaRecebers.get(i).getDiasAtrazo());
						}else {
							pstmt.setNull(5, Types.INTEGER);;
						}

						if(listaContaRecebers.get(i).getIdSinc() != null) {
							pstmt.setLong(6, listaContaRecebers.get(i).getIdSinc());
						}else {
							pstmt.setNull(6, Types.LONGVARCHAR);;
						}

						if(listaContaRecebers.get(i).getMultaAtrazo() != null) {
							pstmt.setDouble(7, listaContaRecebers.get(i).getMultaAtrazo());
						}else {
							pstmt.setNull(7, Types.DOUBLE);;
						}

						if(listaContaRecebers.get(i).getObservacao() != null) {
							pstmt.setString(8, listaContaRecebers.get(i).getObservacao());
						}else {
							pstmt.setNull(8, Types.VARCHAR);;
						}

						if(listaContaRecebers.get(i).getQuitada() != null) {
							pstmt.setBoolean(9, listaContaRecebers.get(i).getQuitada());
						}else {
							pstmt.setNull(9, Types.BOOLEAN);;
						}

						if(listaContaRecebers.get(i).getRenegociada() != null) {
							pstmt.setBoolean(10, listaContaRecebers.get(i).getRenegociada());
						}else {
							pstmt.setNull(10, Types.BOOLEAN);;
						}
						
						pstmt.setBoolean(11, true);
						
						if(listaContaRecebers.get(i).getValorDesconto() != null) {
							pstmt.setDouble(12, listaContaRecebers.get(i).getValorDesconto());
						}else {
							pstmt.setNull(12, Types.DOUBLE);;
						}

						if(listaContaRecebers.get(i).getValorDevido() != null) {
							pstmt.setDouble(13, listaContaRecebers.get(i).getValorDevido());
						}else {
							pstmt.setNull(13, Types.DOUBLE);;
						}

						if(listaContaRecebers.get(i).getValorJuros() != null) {
							pstmt.setDouble(14, listaContaRecebers.get(i).getValorJuros());
						}else {
							pstmt.setNull(14, Types.DOUBLE);;
						}

						
						if(listaContaRecebers.get(i).getVencimento() != null) {
							pstmt.setDate(15, (Date) listaContaRecebers.get(i).getVencimento());
						}else {
							pstmt.setNull(15, Types.DATE);;
						}
						
						if(listaContaRecebers.get(i).getCliente() != null) {
							pstmt.setLong(16, listaContaRecebers.get(i).getCliente().getId());
						}else {
							pstmt.setNull(16, Types.LONGVARCHAR);
						}

						pstmt.setLong(17, listaContaRecebers.get(i).getEmpresa().getId());

						if(listaContaRecebers.get(i).getUsuario() != null) {
							pstmt.setLong(18, listaContaRecebers.get(i).getUsuario().getId());
						}else {
							pstmt.setNull(18, Types.LONGVARCHAR);
						}

						if(listaContaRecebers.get(i).getVendaCabecalho() != null) {
							pstmt.setLong(19, listaContaRecebers.get(i).getVendaCabecalho().getId());
						}else {
							pstmt.setNull(19, Types.LONGVARCHAR);
						}

						if(listaContaRecebers.get(i).getBoleto() != null) {
							pstmt.setLong(20, listaContaRecebers.get(i).getBoleto().getId());
						}else {
							pstmt.setNull(20, Types.LONGVARCHAR);
						}

						if(listaContaRecebers.get(i).getCheque() != null) {
							pstmt.setLong(21, listaContaRecebers.get(i).getCheque().getId());
						}else {
							pstmt.setNull(21, Types.LONGVARCHAR);
						}

						pstmt.executeUpdate();

						listaContaRecebers.get(i).setSinc(true);

						// Flags the source record through updateSincWeb, the web-side counterpart
						// of updateSincLocal, once the local row has been written.
						contasReceber.updateSincWeb(listaContaRecebers.get(i));

					} catch (Exception e) {
						JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR CONTA A RECEBER ID: "+listaContaRecebers.get(i).getId());
						JOptionPane.showMessageDialog(null, e);
						// Reconnecting keeps later records from running on a connection left in a
						// bad state by the failure; a reconnect error escapes to the outer catch
						// and stops the run.
						conn.close();
						conn = DriverManager.getConnection(enderecoBdDesk.toString(), System.getProperty("sincronizacao.usuario", "db_user"), System.getProperty("sincronizacao.senha", "DB_PASSWORD"));
					}
				}
			} catch (Exception e) {
				JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR CONTAS A RECEBER: "+Stack.getStack(e, null));

			} finally {
				// Liberar a conexão com banco de dados
				if (conn != null) {
					conn.close();
				}
				if (pstmt != null) {
					// Closed after the connection, as in the push method; a close that throws
					// leaves the method as an SQLException.
					pstmt.close();
				}
			}
		}
	}

}
