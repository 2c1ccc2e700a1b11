package br.com.galrivik.bd;

import br.com.galrivik.model.Categoria;
import br.com.galrivik.repository.Categorias;
import br.com.galrivik.util.Stack;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Pushes local Categoria rows to the web server database, using one connection for the whole
 * batch.
 */
public class SincronizarCategorias {

	/* Local repository of Categorias */
	private Categorias categorias = new Categorias();

	public void Sincronizar(String enderecoBanco, String nomeBanco, boolean todos) throws SQLException {

		/* Connection and statement used with the web server database */
		Connection conn = null;
		PreparedStatement pstmt = null;

		/* Populates the List with the Data from the Local Database */
		List<Categoria> listaCategorias = null;
		if (todos) {
			listaCategorias = categorias.buscarCategorias();
		} else {
			listaCategorias = categorias.buscarCategoriasSincFalse();
		}

		/* If there is any data, then try to Sync it */
		if (listaCategorias.size() > 0) {
			try {
				/*
				 * Open a new Connection with the MySQL Server on the Defined Address and Database
				 */

				conn = DriverManager.getConnection("jdbc:mysql://" + enderecoBanco + "/" + nomeBanco
						+ "?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",
						System.getProperty("sincronizacao.usuario", "<db-user>"), System.getProperty("sincronizacao.senha", "<db-password>"));

				/* Loop through the data from Local Database */
				for (int i = 0; i < listaCategorias.size(); i++) {
					// Per-row try: a failing row is reported and skipped, and the loop continues
					// with the next one on a fresh connection.
					try {

						/* SQL Insert or update ON DUPLICATE KEY */
						String sql = "INSERT INTO `categoria` (`id`, `id_sinc`, `nome`, `sinc`, `empresa_id`) VALUES (?, ?, ?, ?, ?)"
								+ "ON DUPLICATE KEY UPDATE `id_sinc`=VALUES(`id_sinc`), `nome`=VALUES(`nome`), `sinc`=VALUES(`sinc`), `empresa_id`=VALUES(`empresa_id`)";
						// A new statement is prepared for every row. Only the last one is held
						// when finally runs.
						pstmt = conn.prepareStatement(sql);
						pstmt.setLong(1, listaCategorias.get(i).getId());
						if (listaCategorias.get(i).getIdSinc() != null) {
							pstmt.setLong(2, listaCategorias.get(i).getIdSinc());
						} else {
							pstmt.setNull(2, java.sql.Types.LONGVARCHAR);
						}
						if (listaCategorias.get(i).getNome() != null) {
							pstmt.setString(3, listaCategorias.get(i).getNome());
						} else {
							pstmt.setNull(3, java.sql.Types.VARCHAR);
						}
						pstmt.setBoolean(4, true);
						// Unlike SincronizarCargos, a category without a company is not reassigned
						// here. It fails on this line and is left unsynced.
						pstmt.setLong(5, listaCategorias.get(i).getEmpresa().getId());

						pstmt.executeUpdate();
						/*
						 * After the sync, set the sync status into true and persist it in the Database
						 */
						listaCategorias.get(i).setSinc(true);
						categorias.updateSinc(listaCategorias.get(i));

					} catch (Exception e) {
						JOptionPane.showMessageDialog(null,
								"ERRO AO SINCRONIZAR A CATEGORIA " + listaCategorias.get(i).getNome());
						JOptionPane.showMessageDialog(null, e.getMessage());
						// Replaces the connection after an error so that later rows do not run on
						// a broken one.
						conn.close();
						conn = DriverManager.getConnection("jdbc:mysql://" + enderecoBanco + "/" + nomeBanco
								+ "?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",
								System.getProperty("sincronizacao.usuario", "<db-user>"), System.getProperty("sincronizacao.senha", "<db-password>"));
					}
				}

			} catch (Exception e) {
				JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR CATEGORIAS: " + Stack.getStack(e, null));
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
