/*
 * Pushes local fluxo_caixa rows from FluxoCaixas to a MySQL database and then marks each pushed
 * row as synced. Sincronizar fetches all rows or only the unsynced ones, opens one connection and
 * upserts the rows one at a time with sinc forced to true. After each successful upsert it sets
 * sinc on the object and calls updateSinc. A failing row is reported in dialogs and the loop moves
 * on.
 */
package br.com.galrivik.bd;

import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.repository.FluxoCaixas;
import br.com.galrivik.util.Stack;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import javax.swing.JOptionPane;

public class SincronizarFluxoCaixa {
	
	private FluxoCaixas fluxoCaixas = new FluxoCaixas();

	public void Sincronizar(String enderecoBanco, String nomeBanco, boolean todos) throws SQLException {
		String url = "";
		String usuario = System.getProperty("sincronizacao.usuario", "usuario_banco");
		String senha = System.getProperty("sincronizacao.senha", "CHANGE_ME");
		Connection conn = null;
		PreparedStatement pstmt = null;
		
		List<FluxoCaixa> listaFluxoCaixas = null;
		
		if(todos)
			listaFluxoCaixas = fluxoCaixas.buscarFluxoCaixas(null);
		else
			listaFluxoCaixas = fluxoCaixas.buscarFluxoCaixasSincFalse();
		

		// A null or empty list skips the connection entirely.
		if(listaFluxoCaixas != null && listaFluxoCaixas.size() > 0){
			try {

				url = "jdbc:mysql://" + enderecoBanco + "/" + nomeBanco
						+ "?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL";
				conn = DriverManager.getConnection(url, usuario, senha);
				
				
				for (int i = 0; i < listaFluxoCaixas.size(); i++) {
					try {
						String sql = "INSERT INTO `fluxo_caixa` (`id`, "
								+ "`id_sinc`, "
								+ "`nome`, "
								+ "`sinc`, "
								+ "`empresa_id`) "
								+ "VALUES (?, ?, ?, ?, ?)"
							+"ON DUPLICATE KEY UPDATE "
							+"`id_sinc`=VALUES(`id_sinc`), "
							+"`nome`=VALUES(`nome`), "
							+"`sinc`=VALUES(`sinc`), "
							+"`empresa_id`=VALUES(`empresa_id`)"
							;

						pstmt = conn.prepareStatement(sql);
						
						/** ID **/
						pstmt.setLong(1, listaFluxoCaixas.get(i).getId());
						/** ID SINC **/
						if (listaFluxoCaixas.get(i).getIdSinc() != null)
							pstmt.setLong(2, listaFluxoCaixas.get(i).getIdSinc());
						else
							pstmt.setNull(2, java.sql.Types.LONGVARCHAR);
						/** NOME **/
						if(listaFluxoCaixas.get(i).getNome() != null)
							pstmt.setString(3, listaFluxoCaixas.get(i).getNome());
						else
							pstmt.setNull(3, java.sql.Types.VARCHAR);
						/** SINC **/
						pstmt.setBoolean(4, true);
						/** EMPRESA ID **/
						pstmt.setLong(5, listaFluxoCaixas.get(i).getEmpresa().getId());

						pstmt.executeUpdate();
						
						// The local flag changes only after executeUpdate returns, so a row whose
						// upsert failed keeps its local sinc value. If updateSinc throws, the
						// remote row is already written but the row is still reported as failed.
						listaFluxoCaixas.get(i).setSinc(true);
						fluxoCaixas.updateSinc(listaFluxoCaixas.get(i));

					} catch (Exception e) {
						// Two modal dialogs appear, the row name and then the exception; the loop
						// then continues on the same connection.
						JOptionPane.showMessageDialog(null,
								"ERRO AO SINCRONIZAR A FLUXO CAIXA: " + listaFluxoCaixas.get(i).getNome());
						JOptionPane.showMessageDialog(null, e);
					}

				}

			} catch (Exception e) {
				JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR FLUXO CAIXA: " + Stack.getStack(e, null));
				if (conn != null)
					conn.close();

				/** Reconectando banco de dados local */
				url = "jdbc:mysql://" + enderecoBanco + "/" + nomeBanco
						+ "?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL";
				// This reopened connection is closed by the finally block.
				conn = DriverManager.getConnection(url, usuario, senha);

			} finally {
				if (conn != null)
					conn.close();
				if (pstmt != null)
					pstmt.close();
			}
		}
		
	}

}
