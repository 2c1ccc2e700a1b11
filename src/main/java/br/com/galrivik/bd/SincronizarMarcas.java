/*
 * Pushes local brand records to a remote MySQL database as one upsert per brand. Each brand's
 * remote write must succeed before it is flagged as synced through the Marcas repository. A
 * failing brand is reported and the connection reopened before the next one is tried.
 */
package br.com.galrivik.bd;

import br.com.galrivik.model.Marca;
import br.com.galrivik.repository.Marcas;
import br.com.galrivik.util.Stack;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

import javax.swing.JOptionPane;

public class SincronizarMarcas {

	/**
	 * Local repository that supplies the brands and stores each one's sinc flag after a successful
	 * upsert.
	 */
	private Marcas marcas = new Marcas();



	public void Sincronizar(String enderecoBanco, String nomeBanco, boolean todos) throws SQLException {

		Connection conn = null;

		PreparedStatement pstmt = null;

		List<Marca> listaMarcas = null;

		if(todos == true){
			listaMarcas = this.marcas.buscarMarcas();
		}else{
			listaMarcas = this.marcas.buscarTodasMarcasSincFalse();
		}

		if(listaMarcas.size() > 0){

			try {

				StringBuilder url = new StringBuilder();

				url.append("jdbc:mysql://")
				.append(enderecoBanco)
				.append("/")
				.append(nomeBanco)
				.append("?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL");

				conn = DriverManager.getConnection(url.toString(), System.getProperty("sincronizacao.usuario", "DB_USER"), System.getProperty("sincronizacao.senha", "DB_PASSWORD"));

				for (int i = 0; i < listaMarcas.size(); i++) {

					try {

						// insert
						String sql = "INSERT INTO `marca` (`id`, `id_sinc`, `nome`, `sinc`, `empresa_id`) VALUES (?, ?, ?, ?, ?)"
								+ "ON DUPLICATE KEY UPDATE `id_sinc`=VALUES(`id_sinc`), `nome`=VALUES(`nome`), `sinc`=VALUES(`sinc`), `empresa_id`=VALUES(`empresa_id`)";

						// Five placeholders in column order; on a key collision id_sinc, nome,
						// sinc and empresa_id are replaced while id stays.
						pstmt = conn.prepareStatement(sql);

						pstmt.setLong(1, listaMarcas.get(i).getId());

						if(listaMarcas.get(i).getIdSinc() != null){
							pstmt.setLong(2, listaMarcas.get(i).getIdSinc());
						}else{
							pstmt.setNull(2, Types.LONGVARCHAR);
						}

						if(listaMarcas.get(i).getNome() != null){
							pstmt.setString(3, listaMarcas.get(i).getNome());
						}else{
							pstmt.setNull(3, Types.VARCHAR);
						}

						// sinc is always written as true on the remote side.
						pstmt.setBoolean(4, true);

						// empresa is not null-checked, so a brand without one throws here and is
						// reported and skipped.
						pstmt.setLong(5, listaMarcas.get(i).getEmpresa().getId());

						pstmt.executeUpdate();

						listaMarcas.get(i).setSinc(true);

						this.marcas.updateSinc(listaMarcas.get(i));

					} catch (Exception e) {
						JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR A MARCA: " + listaMarcas.get(i).getNome());
						JOptionPane.showMessageDialog(null, e);

						// The reconnect uses the same URL and credentials as the first connection;
						// a failure here escapes to the outer catch and ends the run.
						conn.close();

						StringBuilder url2 = new StringBuilder();

						url2.append("jdbc:mysql://")
						.append(enderecoBanco)
						.append("/")
						.append(nomeBanco)
						.append("?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL");

						conn = DriverManager.getConnection(url2.toString(), System.getProperty("sincronizacao.usuario", "DB_USER"), System.getProperty("sincronizacao.senha", "DB_PASSWORD"));
					}

				}

			} catch (Exception e) {
				// Reached when connecting or reconnecting fails; brands after that point are not
				// sent.
				JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR MARCAS: " + Stack.getStack(e, null));
			}finally{
				if(conn != null){
					conn.close();
				}
				if(pstmt != null){
					pstmt.close();
				}
			}

		}

	}

}
