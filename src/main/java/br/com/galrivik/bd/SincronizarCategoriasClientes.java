/*
 * Copies local customer categories to the web server database with one INSERT ... ON DUPLICATE KEY
 * UPDATE per category. After each successful upsert it marks that category as synced in the local
 * repository. A single connection serves the whole batch. When a row fails, the error is shown,
 * the connection is replaced and the loop moves on to the next row.
 */
package br.com.galrivik.bd;

import br.com.galrivik.model.CategoriaCliente;
import br.com.galrivik.repository.CategoriasClientes;
import br.com.galrivik.util.Stack;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import javax.swing.JOptionPane;

public class SincronizarCategoriasClientes {

	/* Local repository of CategoriasClientes */
	private CategoriasClientes categorias = new CategoriasClientes();

	public void Sincronizar(String enderecoBanco, String nomeBanco, boolean todos) throws SQLException {

		/* Connection and statement used with the web server database */
		Connection conn = null;
		PreparedStatement pstmt = null;

		/* Populates the List with the Data from the Local Database */
		List<CategoriaCliente> listaCategoriasClientes = null;
		if (todos) {
			listaCategoriasClientes = categorias.buscarCategoriaClientes();
		} else {
			listaCategoriasClientes = categorias.buscarCategoriaClientesSincFalse();
		}

		/* If there is any data, then try to Sync it */
		if (listaCategoriasClientes.size() > 0) {
			try {
				/*
				 * Open a new Connection with the MySQL Server on the Defined Address and Database
				 */

				conn = DriverManager.getConnection("jdbc:mysql://" + enderecoBanco + "/" + nomeBanco
						+ "?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",
						System.getProperty("sincronizacao.usuario", "<db-user>"), System.getProperty("sincronizacao.senha", "<db-password>"));

				/* Loop through the data from Local Database */
				for (int i = 0; i < listaCategoriasClientes.size(); i++) {
					try {

						/* SQL Insert or update ON DUPLICATE KEY */
						String sql = "INSERT INTO `categoria_cliente` (`id`, `id_sinc`, `nome`, `sinc`, `empresa_id`, `desconto`, `cobrar_juros`, `cobrar_multa`, `juros`, `multa`, `dias_carencia_multa_juros`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
								+ "ON DUPLICATE KEY UPDATE `id_sinc`=VALUES(`id_sinc`), `nome`=VALUES(`nome`), `sinc`=VALUES(`sinc`), `empresa_id`=VALUES(`empresa_id`), `desconto`=VALUES(`desconto`),"
								+ " `cobrar_juros`=VALUES(`cobrar_juros`), `cobrar_multa`=VALUES(`cobrar_multa`), `juros`=VALUES(`juros`), `multa`=VALUES(`multa`), `dias_carencia_multa_juros`=VALUES(`dias_carencia_multa_juros`)";
						// A statement is prepared anew for each row and bound by position: 1 id, 2
						// id_sinc, 3 nome, 4 sinc, 5 empresa_id, then desconto through
						// dias_carencia_multa_juros as 6 to 11, in column-list order.
						pstmt = conn.prepareStatement(sql);
						pstmt.setLong(1, listaCategoriasClientes.get(i).getId());
						if (listaCategoriasClientes.get(i).getIdSinc() != null) {
							pstmt.setLong(2, listaCategoriasClientes.get(i).getIdSinc());
						} else {
							pstmt.setNull(2, java.sql.Types.LONGVARCHAR);
						}
						if (listaCategoriasClientes.get(i).getNome() != null) {
							pstmt.setString(3, listaCategoriasClientes.get(i).getNome());
						} else {
							pstmt.setNull(3, java.sql.Types.VARCHAR);
						}
						// The server copy is always marked as synced.
						pstmt.setBoolean(4, true);
						// A category without a company throws NullPointerException here; the inner
						// catch reports it and the row is skipped.
						pstmt.setLong(5, listaCategoriasClientes.get(i).getEmpresa().getId());
						if (listaCategoriasClientes.get(i).getDesconto() != null) {
							pstmt.setDouble(6, listaCategoriasClientes.get(i).getDesconto());
						} else {
							pstmt.setNull(6, java.sql.Types.DOUBLE);
						}
						// A null cobrar_juros or cobrar_multa is sent as false and a null
						// dias_carencia_multa_juros as 0. The nullable doubles, by contrast,
						// become SQL NULL. So the server row can hold a value where the local
						// field is null.
						if (listaCategoriasClientes.get(i).getCobrarJuros() != null) {
							pstmt.setBoolean(7, listaCategoriasClientes.get(i).getCobrarJuros());
						} else {
							pstmt.setBoolean(7, false);
						}
						if (listaCategoriasClientes.get(i).getCobrarMulta() != null) {
							pstmt.setBoolean(8, listaCategoriasClientes.get(i).getCobrarMulta());
						} else {
							pstmt.setBoolean(8, false);
						}
						if (listaCategoriasClientes.get(i).getJuros() != null) {
							pstmt.setDouble(9, listaCategoriasClientes.get(i).getJuros());
						} else {
							pstmt.setNull(9, java.sql.Types.DOUBLE);
						}
						if (listaCategoriasClientes.get(i).getMulta() != null) {
							pstmt.setDouble(10, listaCategoriasClientes.get(i).getMulta());
						} else {
							pstmt.setNull(10, java.sql.Types.DOUBLE);
						}
						if (listaCategoriasClientes.get(i).getDiasCarenciaMultaJuros() != null) {
							pstmt.setInt(11, listaCategoriasClientes.get(i).getDiasCarenciaMultaJuros());
						} else {
							pstmt.setInt(11, 0);
						}

						pstmt.executeUpdate();
						/*
						 * After the sync, set the sync status into true and persist it in the Database
						 */
						listaCategoriasClientes.get(i).setSinc(true);
						// This runs only after the server has accepted the row, so any failure
						// above leaves the local flag false for the next incremental run.
						categorias.updateSinc(listaCategoriasClientes.get(i));

					} catch (Exception e) {
						JOptionPane.showMessageDialog(null,
								"ERRO AO SINCRONIZAR A CATEGORIA DE CLIENTE" + listaCategoriasClientes.get(i).getNome());
						JOptionPane.showMessageDialog(null, Stack.getStack(e, null));
						// The old connection is closed and a fresh one opened so the next row
						// starts on a new connection. If this reconnect throws, the exception
						// leaves the inner catch, the outer catch reports it and the remaining
						// rows are not tried.
						conn.close();
						conn = DriverManager.getConnection("jdbc:mysql://" + enderecoBanco + "/" + nomeBanco
								+ "?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",
								System.getProperty("sincronizacao.usuario", "<db-user>"), System.getProperty("sincronizacao.senha", "<db-password>"));
					}
				}

			} catch (Exception e) {
				// This also catches a failure to open the first connection, in which case no row
				// is sent at all.
				JOptionPane.showMessageDialog(null,
						"ERRO AO SINCRONIZAR CATEGORIAS DE CLIENTE: " + Stack.getStack(e, null));
			} finally {
				// Closes the connection and then the statement; a SQLException from either close
				// leaves the method through its throws clause.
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
