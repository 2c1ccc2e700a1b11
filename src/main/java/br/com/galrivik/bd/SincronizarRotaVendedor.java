/*
 * Pushes local route-to-user links from RotasVendedores into the MySQL table rota_vendedor and
 * marks each pushed link as synchronized locally. Sincronizar reads all links or only
 * unsynchronized ones, opens one connection, upserts each link with sinc stored as true and then
 * calls updateSinc. Errors appear in a modal AlertaAtencao dialog with the stack text. A failing
 * record does not reopen the connection here; the loop continues on the same one.
 */
package br.com.galrivik.bd;

import br.com.galrivik.model.RotaVendedor;
import br.com.galrivik.repository.RotasVendedores;
import br.com.galrivik.util.Stack;
import br.com.galrivik.viewDialog.AlertaAtencao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

public class SincronizarRotaVendedor{

    /**
     * Repository that supplies the links and saves each link's local sinc flag after it is written
     * remotely.
     */
    private RotasVendedores rotasVendedores = new RotasVendedores();

    
    public void Sincronizar(String enderecoBanco, String nomeBanco, boolean todos) throws SQLException {
    	Connection conn = null;
		PreparedStatement pstmt = null;
    	List<RotaVendedor> listaRotaVendedor = null;
		
		if(todos){
	        listaRotaVendedor = rotasVendedores.buscarRotaVendedors();
		}
		else{
	        listaRotaVendedor = rotasVendedores.buscarRotaVendedorsSincFalse();
		}

		if(listaRotaVendedor.size()>0){
			
			try{
				//chama a conexão.
				conn = DriverManager.getConnection("jdbc:mysql://"+enderecoBanco+"/"+nomeBanco+"?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",System.getProperty("sincronizacao.usuario", "db_user"), System.getProperty("sincronizacao.senha", "DB_PASSWORD"));
				for(int i = 0; i < listaRotaVendedor.size(); i++) {
					try {
						// Six placeholders in column order; an existing key makes the statement
						// overwrite the route, user, id_sinc, sinc and company columns.
						String sql = "INSERT INTO `rota_vendedor` (`id`, `rota_id`, `usuario_id`, `id_sinc`, `sinc`, `empresa_id`) VALUES (?, ?, ?, ?, ?, ?)"+
								"ON DUPLICATE KEY UPDATE "+
								"`rota_id`=VALUES(`rota_id`), `usuario_id`=VALUES(`usuario_id`), `id_sinc`=VALUES(`id_sinc`), `sinc`=VALUES(`sinc`), `empresa_id`=VALUES(`empresa_id`)";
	
						pstmt = conn.prepareStatement(sql);
						pstmt.setLong(1, listaRotaVendedor.get(i).getId());
						// A link without a route or user is still sent, with NULL in that column.
						if(listaRotaVendedor.get(i).getRota()!=null){
							pstmt.setLong(2, listaRotaVendedor.get(i).getRota().getId());
						}
						else{
							pstmt.setNull(2, java.sql.Types.LONGVARCHAR);
						}
						if(listaRotaVendedor.get(i).getUsuario()!=null){
							pstmt.setLong(3, listaRotaVendedor.get(i).getUsuario().getId());
						}
						else{
							pstmt.setNull(3, java.sql.Types.LONGVARCHAR);
						}
						if(listaRotaVendedor.get(i).getIdSinc()!=null){
							pstmt.setLong(4, listaRotaVendedor.get(i).getIdSinc());
						}
						else{
							pstmt.setNull(4, java.sql.Types.LONGVARCHAR);
						}
						pstmt.setBoolean(5, true);//SINC = TRUE
						// Company is read without a null check; a missing one throws and the link
						// stays pending locally.
						pstmt.setLong(6, listaRotaVendedor.get(i).getEmpresa().getId());
						
						pstmt.executeUpdate();
						// The local flag is set only after the remote write returns, so a failed
						// link is retried by the next pending-only run.
						listaRotaVendedor.get(i).setSinc(true);
						rotasVendedores.updateSinc(listaRotaVendedor.get(i));

					}catch (Exception e) {
						// setModal(true) before setVisible makes the dialog block this loop until
						// it is closed; setLocationRelativeTo(null) centres it on the screen.
						AlertaAtencao atencao = new AlertaAtencao();
				        atencao.setTpMensagem("ERRO AO SINCRONIZAR O USUARIO VENDEDOR ID: "+listaRotaVendedor.get(i).getId()+": /n"+Stack.getStack(e,null));
				        atencao.setModal(true);
				        atencao.setLocationRelativeTo(null);
				        atencao.setVisible(true);
					}
				}
			} catch (Exception e) {
				// Reached mainly when the connection cannot be opened; the same modal alert shows
				// the stack text.
				AlertaAtencao atencao = new AlertaAtencao();
		        atencao.setTpMensagem("ERRO AO SINCRONIZAR O USUARIO VENDEDOR "+Stack.getStack(e,null));
		        atencao.setModal(true);
		        atencao.setLocationRelativeTo(null);
		        atencao.setVisible(true);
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
