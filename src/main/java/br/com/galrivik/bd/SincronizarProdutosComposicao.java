/*
 * Pushes local product compositions into the remote `produto_composicao` table, inserting each row
 * or updating it when its id already exists, and sets each local record's sync flag after its
 * remote write. Each row is written inside its own try: a failure shows two modal dialogs, one
 * with the row id and one with the exception, and the loop goes on to the next row. A failure
 * outside the loop, such as the connection, is shown in a dialog instead of thrown. The only
 * SQLException a caller can see comes from the closes in the finally block.
 */
package br.com.galrivik.bd;

import br.com.galrivik.model.ProdutoComposicao;
import br.com.galrivik.repository.ProdutosComposicao;
import br.com.galrivik.util.Stack;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

import javax.swing.JOptionPane;

public class SincronizarProdutosComposicao {

	/**
	 * Supplies the compositions to send and stores each sync flag once its row is written
	 * remotely.
	 */
	private ProdutosComposicao produtosComposicao;

	public SincronizarProdutosComposicao() {
		produtosComposicao = new ProdutosComposicao();
	}

	public void sincronizar(String enderecoBanco, String nomeBanco, boolean todos) throws SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		List<ProdutoComposicao> listaProdutosComposicao = null;

		if (todos) {
			listaProdutosComposicao = produtosComposicao.buscarTodosProdutosComposicao();
		} else {
			listaProdutosComposicao = produtosComposicao.buscarTodosProdutosComposicaoSincFalse();
		}

		if (listaProdutosComposicao.size() > 0) {
			try {
				// sslMode=VERIFY_IDENTITY requires TLS and checks the server certificate and host
				// name. The credentials come from the same system properties used for products.
				conn = DriverManager.getConnection("jdbc:mysql://" + enderecoBanco + "/" + nomeBanco
						+ "?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",
						System.getProperty("sincronizacao.usuario", "db_user"), System.getProperty("sincronizacao.senha", "DB_PASSWORD"));

				for (int i = 0; i < listaProdutosComposicao.size(); i++) {
					// This per-row try lets one bad composition be reported and skipped while the
					// rest are still sent. The skipped row stays pending for the next unsynced
					// run.
					try {
						String sql = "INSERT INTO `produto_composicao` ("
								+ "`id`, `custo`, `id_sinc`, `quantidade`, `sinc`, `produto_base_id`, `produto_final_id`, `empresa_id`"
								+ ") VALUES (?, ?, ?, ?, ?, ?, ?, ?)" + "ON DUPLICATE KEY UPDATE "
								+ "`custo`=VALUES(`custo`), `id_sinc`=VALUES(`id_sinc`), "
								+ "`quantidade`=VALUES(`quantidade`), `sinc`=VALUES(`sinc`), "
								+ "`produto_base_id`=VALUES(`produto_base_id`), `produto_final_id`=VALUES(`produto_final_id`), "
								+ "`empresa_id`=VALUES(`empresa_id`)";

						pstmt = conn.prepareStatement(sql);

						pstmt.setLong(1, listaProdutosComposicao.get(i).getId());

						if (listaProdutosComposicao.get(i).getCusto() != null) {
							pstmt.setDouble(2, listaProdutosComposicao.get(i).getCusto());
						} else {
							pstmt.setNull(2, Types.DOUBLE);
						}

						if (listaProdutosComposicao.get(i).getIdSinc() != null) {
							pstmt.setLong(3, listaProdutosComposicao.get(i).getIdSinc());
						} else {
							pstmt.setNull(3, Types.LONGVARCHAR);
						}

						if (listaProdutosComposicao.get(i).getQuantidade() != null) {
							pstmt.setDouble(4, listaProdutosComposicao.get(i).getQuantidade());
						} else {
							pstmt.setNull(4, Types.DOUBLE);
						}

						// The remote copy is always stored as synced.
						pstmt.setBoolean(5, true);

						if (listaProdutosComposicao.get(i).getProdutoBase() != null) {
							pstmt.setLong(6, listaProdutosComposicao.get(i).getProdutoBase().getId());
						} else {
							pstmt.setNull(6, Types.LONGVARCHAR);
						}

						if (listaProdutosComposicao.get(i).getProdutoFinal() != null) {
							pstmt.setLong(7, listaProdutosComposicao.get(i).getProdutoFinal().getId());
						} else {
							pstmt.setNull(7, Types.LONGVARCHAR);
						}

						// Company is bound without a null check, so a composition without one
						// throws here and goes to the per-row handler.
						pstmt.setLong(8, listaProdutosComposicao.get(i).getEmpresa().getId());

						pstmt.executeUpdate();
						listaProdutosComposicao.get(i).setSinc(true);
						produtosComposicao.updateSinc(listaProdutosComposicao.get(i));

					} catch (Exception e) {

						// showMessageDialog is modal, so the loop waits for the user to dismiss
						// both dialogs before it moves to the next row.
						JOptionPane.showMessageDialog(null,
								"ERRO AO SINCRONIZAR PRODUTO COMPOSICAO ID: " + listaProdutosComposicao.get(i).getId());
						JOptionPane.showMessageDialog(null, e);
					}

				}
			} catch (Exception e) {
				// Reached when the connection fails, or when the per-row handler itself throws.
				// The text built by Stack.getStack from the exception goes into the dialog, and
				// the method returns normally.
				JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR PRODUTOS COMPOSICAO: " + Stack.getStack(e, null));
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
