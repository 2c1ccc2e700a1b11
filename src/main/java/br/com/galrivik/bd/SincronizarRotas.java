/*
 * Copies local routes from the Rotas repository into the MySQL table rota and marks each copied
 * route as synchronized locally. Sincronizar loads all routes or only unsynchronized ones, opens
 * one connection and upserts each route. The remote sinc column is written as false, while the
 * local record is set to true after the write. A failing route shows its name and the exception,
 * and the connection is reopened for the next route.
 */
package br.com.galrivik.bd;

import br.com.galrivik.model.Rota;
import br.com.galrivik.repository.Rotas;
import br.com.galrivik.util.Stack;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import javax.swing.JOptionPane;

public class SincronizarRotas{

    /**
     * Repository that supplies the routes and saves the local sinc flag after each successful
     * write.
     */
    private Rotas rotas = new Rotas();

    
    public void Sincronizar(String enderecoBanco, String nomeBanco, boolean todos) throws SQLException {
    	Connection conn = null;
		PreparedStatement pstmt = null;
    	List<Rota> listaRotas = null;
		
		if(todos){
	        listaRotas = rotas.buscarRotas();
		}
		else{
	        listaRotas = rotas.buscarTodasRotassSincFalse();
		}

		if(listaRotas.size()>0){
			
			try{
				//chama a conexão.
				conn = DriverManager.getConnection("jdbc:mysql://"+enderecoBanco+"/"+nomeBanco+"?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",System.getProperty("sincronizacao.usuario", "db_user"), System.getProperty("sincronizacao.senha", "DB_PASSWORD"));
				for(int i = 0; i < listaRotas.size(); i++) {
					try {
						// On a key clash the id_sinc, name, note, sinc and company columns are
						// overwritten, so resending a route updates the remote row in place.
						String sql = "INSERT INTO `rota` (`id`, `id_sinc`, `nome`, `observacao`, `sinc`, `empresa_id`) VALUES (?, ?, ?, ?, ?, ?)"+
								"ON DUPLICATE KEY UPDATE "+
								"`id_sinc`=VALUES(`id_sinc`), `nome`=VALUES(`nome`), `observacao`=VALUES(`observacao`), `sinc`=VALUES(`sinc`), `empresa_id`=VALUES(`empresa_id`)";
	
						pstmt = conn.prepareStatement(sql);
						pstmt.setLong(1, listaRotas.get(i).getId());
						if(listaRotas.get(i).getIdSinc()!=null){
							pstmt.setLong(2, listaRotas.get(i).getIdSinc());
						}
						else{
							pstmt.setNull(2, java.sql.Types.LONGVARCHAR);
						}
						if(listaRotas.get(i).getNome()!=null){
							pstmt.setString(3, listaRotas.get(i).getNome());
						}
						else{
							pstmt.setNull(3, java.sql.Types.VARCHAR);
						}
						if(listaRotas.get(i).getObservacao()!=null){
							pstmt.setString(4, listaRotas.get(i).getObservacao());
						}
						else{
							pstmt.setNull(4, java.sql.Types.VARCHAR);
						}
						// The remote copy gets sinc false, the opposite of the value stored
						// locally a few lines below.
						pstmt.setBoolean(5, false);//SINC = FALSE
						// Company has no null check; a route without one throws and is reported in
						// the catch.
						pstmt.setLong(6, listaRotas.get(i).getEmpresa().getId());
						
						pstmt.executeUpdate();
						// Reached only when executeUpdate returned, so a failed route stays
						// pending locally.
						listaRotas.get(i).setSinc(true);
						rotas.updateSinc(listaRotas.get(i));

					}catch (Exception e) {
						// String concatenation turns a null name into the text null, so the dialog
						// still shows.
						JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR A ROTA: "+listaRotas.get(i).getNome());
						JOptionPane.showMessageDialog(null, e);
						conn.close();
						// A failure while reconnecting escapes to the outer catch and the
						// remaining routes are skipped for this run.
						conn = DriverManager.getConnection("jdbc:mysql://"+enderecoBanco+"/"+nomeBanco+"?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",System.getProperty("sincronizacao.usuario", "db_user"), System.getProperty("sincronizacao.senha", "DB_PASSWORD"));
					}
				}
			} catch (Exception e) {
				JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR ROTAS: "+Stack.getStack(e,null));
			}finally {
				if(conn!=null){
					conn.close();
				}
				if(pstmt!=null){
					pstmt.close();
				}
			}
		}			 
	}
}
