/*
 * Sends local payment methods to the forma_pagamento table of a MySQL database and flags each one
 * sent as synced. Sincronizar loads all methods or only the unsynced ones through FormaPagamentos,
 * opens a connection and upserts them one by one with sinc forced to true. After each upsert it
 * sets sinc on the object and calls updateSinc. When a row fails, the connection is closed and
 * reopened before the loop continues, so the remaining rows run on a new connection.
 */
package br.com.galrivik.bd;

import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.repository.FormaPagamentos;
import br.com.galrivik.util.Stack;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import javax.swing.JOptionPane;

public class SincronizarFormasPagamento {
	
	private FormaPagamentos formaPagamentos = new FormaPagamentos();

	public void Sincronizar(String enderecoBanco, String nomeBanco, boolean todos) throws SQLException {
		String url = "";
		String usuario = System.getProperty("sincronizacao.usuario", "usuario_banco");
		String senha = System.getProperty("sincronizacao.senha", "CHANGE_ME");
		Connection conn = null;
		PreparedStatement pstmt = null;
		
		List<FormaPagamento> listaFormaPagamentos = null;
		
		if(todos)
			listaFormaPagamentos = formaPagamentos.buscarTodasFormasPagamento();
		else
			listaFormaPagamentos = formaPagamentos.buscarTodasFormasPagamentoSincFalse();

		// Only size() is checked here, so a null list from the repository throws a
		// NullPointerException out of Sincronizar; an empty list skips connecting.
		if(listaFormaPagamentos.size() > 0){
			try {

				url = "jdbc:mysql://" + enderecoBanco + "/" + nomeBanco
						+ "?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL";
				conn = DriverManager.getConnection(url, usuario, senha);
				
				
				for (int i = 0; i < listaFormaPagamentos.size(); i++) {
					try {
						String sql = "INSERT INTO `forma_pagamento` (`id`, "
								+ "`geral`, "
								+ "`gerar_boleto`, "
								+ "`id_sinc`, "
								+ "`juros`, "
								+ "`nome`, "
								+ "`numero_dias`, "
								+ "`numero_dias_primeira_parcela`, "
								+ "`numero_parcelas`, "
								+ "`observacao`, "
								+ "`receber_auto`, "
								+ "`sinc`, "
								+ "`valor_minimo`, "
								+ "`conta_bancaria_id`, "
								+ "`empresa_id`, "
								+ "`ativo`) "
								+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
							+"ON DUPLICATE KEY UPDATE "
							+"`geral`=VALUES(`geral`), "
							+"`gerar_boleto`=VALUES(`gerar_boleto`), "
							+"`id_sinc`=VALUES(`id_sinc`), "
							+"`juros`=VALUES(`juros`), "
							+"`nome`=VALUES(`nome`), "
							+"`numero_dias`=VALUES(`numero_dias`), "
							+"`numero_dias_primeira_parcela`=VALUES(`numero_dias_primeira_parcela`), "
							+"`numero_parcelas`=VALUES(`numero_parcelas`), "
							+"`observacao`=VALUES(`observacao`), "
							+"`receber_auto`=VALUES(`receber_auto`), "
							+"`sinc`=VALUES(`sinc`), "
							+"`valor_minimo`=VALUES(`valor_minimo`), "
							+"`conta_bancaria_id`=VALUES(`conta_bancaria_id`), "
							+"`empresa_id`=VALUES(`empresa_id`), "
							+"`ativo`=VALUES(`ativo`)"
							;

						// Most nullable columns get SQL NULL when their getter returns null, but
						// ativo defaults to true. nome is bound as it is, and the day and
						// installment counts and empresa have no null guard. A missing empresa
						// throws a NullPointerException into the row catch.
						pstmt = conn.prepareStatement(sql);
						
						/** ID **/
						pstmt.setLong(1, listaFormaPagamentos.get(i).getId());
						/** GERAL **/
						if(listaFormaPagamentos.get(i).getGeral() != null)
							pstmt.setBoolean(2, listaFormaPagamentos.get(i).getGeral());
						else
							pstmt.setNull(2, java.sql.Types.BOOLEAN);
						/** GERAR BOLETO **/
						if(listaFormaPagamentos.get(i).getGerarBoleto() != null)
							pstmt.setBoolean(3, listaFormaPagamentos.get(i).getGerarBoleto());
						else
							pstmt.setNull(3, java.sql.Types.BOOLEAN);
						/** ID SINC **/
						if (listaFormaPagamentos.get(i).getIdSinc() != null)
							pstmt.setLong(4, listaFormaPagamentos.get(i).getIdSinc());
						else
							pstmt.setNull(4, java.sql.Types.LONGVARCHAR);
						/** JUROS **/
						if (listaFormaPagamentos.get(i).getJuros() != null)
							pstmt.setDouble(5, listaFormaPagamentos.get(i).getJuros());
						else
							pstmt.setNull(5, java.sql.Types.DOUBLE);
						/**  NOME **/						
						pstmt.setString(6, listaFormaPagamentos.get(i).getNome());
						/** NUMERO DIAS **/
						pstmt.setInt(7, listaFormaPagamentos.get(i).getNumeroDias());
						/** NUMERO DIAS PRIMEIRA PARCELA **/
						pstmt.setInt(8, listaFormaPagamentos.get(i).getNumeroDiasPrimeiraParcela());
						/** NUMERO DE PARCELAS **/
						pstmt.setInt(9, listaFormaPagamentos.get(i).getNumeroParcelas());
						/** OBSERVACAO **/
						if (listaFormaPagamentos.get(i).getObservacao() != null)
							pstmt.setString(10, listaFormaPagamentos.get(i).getObservacao());
						else
							pstmt.setNull(10, java.sql.Types.VARCHAR);
						/** RECEBER AUTO **/
						if(listaFormaPagamentos.get(i).getReceberAuto() != null)
							pstmt.setBoolean(11, listaFormaPagamentos.get(i).getReceberAuto());
						else
							pstmt.setNull(11, java.sql.Types.BOOLEAN);
						/** SINC **/
						pstmt.setBoolean(12, true);
						/** VALOR MINIMO **/
						if (listaFormaPagamentos.get(i).getValorMinimo() != null)
							pstmt.setDouble(13, listaFormaPagamentos.get(i).getValorMinimo());
						else
							pstmt.setNull(13, java.sql.Types.DOUBLE);
						/** REFERENCIA CONTA BANCARIA **/
						if (listaFormaPagamentos.get(i).getContaBancaria() != null)
							pstmt.setLong(14, listaFormaPagamentos.get(i).getContaBancaria().getId());
						else
							pstmt.setNull(14, java.sql.Types.LONGVARCHAR);
						/** EMPRESA ID **/
						pstmt.setLong(15, listaFormaPagamentos.get(i).getEmpresa().getId());
						/** ATIVO **/
						if(listaFormaPagamentos.get(i).getAtivo() != null)
							pstmt.setBoolean(16, listaFormaPagamentos.get(i).getAtivo());
						else
							pstmt.setBoolean(16, true);
								

						// Worked case: a method with id 3 whose juros and ativo are null is
						// written with juros NULL, ativo true and sinc true. If id 3 already
						// exists remotely, its juros is cleared to NULL.
						pstmt.executeUpdate();
						
						// The local flag is set only after the remote write succeeds; if
						// updateSinc throws, the row is already upserted but is still reported as
						// failed.
						listaFormaPagamentos.get(i).setSinc(true);
						formaPagamentos.updateSinc(listaFormaPagamentos.get(i));

					} catch (Exception e) {
						JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR A FORMA DE PAGAMENTO: " + listaFormaPagamentos.get(i).getNome());
						JOptionPane.showMessageDialog(null, e);
						// The next iteration then prepares its statement on a new connection. If
						// close or getConnection throws here, the exception leaves the row catch
						// for the outer catch, and the loop ends.
						conn.close();

						/** Reconectando banco de dados local */
						url = "jdbc:mysql://" + enderecoBanco + "/" + nomeBanco
								+ "?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL";
						conn = DriverManager.getConnection(url, usuario, senha);
					}

				}

			} catch (Exception e) {
				// This catch is reached when the first connection fails or a reconnection fails;
				// it only reports the error, and finally closes whichever connection is current.
				JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR FORMAS DE PAGAMENTO: " + Stack.getStack(e, null));

			} finally {
				if (conn != null)
					conn.close();
				if (pstmt != null)
					pstmt.close();
			}
			
		}
		
	}

}
