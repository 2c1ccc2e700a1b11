/*
 * Copies local units from the Unidades repository into the MySQL table unidade and marks each
 * copied unit as synchronized locally. Sincronizar loads all units or only unsynchronized ones,
 * opens one connection, upserts each with sinc stored as true and then calls updateSinc. A failing
 * unit shows its name and the exception message, and the connection is reopened before the next
 * unit.
 */
package br.com.galrivik.bd;

import br.com.galrivik.model.Unidade;
import br.com.galrivik.repository.Unidades;
import br.com.galrivik.util.Stack;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import javax.swing.JOptionPane;

public class SincronizarUnidades{

    /**
     * Repository that supplies the units and saves the local sinc flag after each successful
     * write.
     */
    private Unidades unidades = new Unidades();

    
    public void Sincronizar(String enderecoBanco, String nomeBanco, boolean todos) throws SQLException {
    	Connection conn = null;
		PreparedStatement pstmt = null;
    	List<Unidade> listaUnidades = null;
		
		if(todos){
	        listaUnidades = unidades.buscarUnidades();
		}
		else{
	        listaUnidades = unidades.buscarUnidadesSincFalse();
		}

		if(listaUnidades.size()>0){
			
			try{
				//chama a conexão.
				conn = DriverManager.getConnection("jdbc:mysql://"+enderecoBanco+"/"+nomeBanco+"?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",System.getProperty("sincronizacao.usuario", "db_user"), System.getProperty("sincronizacao.senha", "DB_PASSWORD"));
				for(int i = 0; i < listaUnidades.size(); i++) {
					try {
						// Five placeholders in column order; an existing key causes the id_sinc,
						// name, sinc and company columns to be overwritten instead of a duplicate
						// insert.
						String sql = "INSERT INTO `unidade` (`id`, `id_sinc`, `nome`, `sinc`, `empresa_id`) VALUES (?, ?, ?, ?, ?)"+
								"ON DUPLICATE KEY UPDATE "+
								"`id_sinc`=VALUES(`id_sinc`), `nome`=VALUES(`nome`), `sinc`=VALUES(`sinc`), `empresa_id`=VALUES(`empresa_id`)";
	
						pstmt = conn.prepareStatement(sql);
						pstmt.setLong(1, listaUnidades.get(i).getId());
						if(listaUnidades.get(i).getIdSinc()!=null){
							pstmt.setLong(2, listaUnidades.get(i).getIdSinc());
						}
						else{
							pstmt.setNull(2, java.sql.Types.LONGVARCHAR);
						}
						if(listaUnidades.get(i).getNome()!=null){
							pstmt.setString(3, listaUnidades.get(i).getNome());
						}
						else{
							pstmt.setNull(3, java.sql.Types.VARCHAR);
						}
						pstmt.setBoolean(4, true);//SINC = TRUE
						// Company is read without a null check; a unit without one throws and
						// stays pending locally.
						pstmt.setLong(5, listaUnidades.get(i).getEmpresa().getId());
						
						pstmt.executeUpdate();
						// The flag changes only after the remote write returns, so failed units
						// are retried by the next pending-only run.
						listaUnidades.get(i).setSinc(true);
						unidades.updateSinc(listaUnidades.get(i));

					}catch (Exception e) {
						// Both dialogs are modal, so the loop waits for the user after each
						// failing unit.
						JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR A UNIDADE: "+listaUnidades.get(i).getNome());
						JOptionPane.showMessageDialog(null, e.getMessage());
						conn.close();
						// If reconnecting fails, the exception leaves the loop for the outer catch
						// and the remaining units are not sent.
						conn = DriverManager.getConnection("jdbc:mysql://"+enderecoBanco+"/"+nomeBanco+"?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",System.getProperty("sincronizacao.usuario", "db_user"), System.getProperty("sincronizacao.senha", "DB_PASSWORD"));
					}
				}
			} catch (Exception e) {
				// Reached when the connection cannot be opened or reopened; the dialog shows the
				// stack text from Stack.getStack.
				JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR UNIDADES: "+Stack.getStack(e,null));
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
