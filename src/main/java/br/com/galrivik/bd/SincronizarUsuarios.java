package br.com.galrivik.bd;

import br.com.galrivik.model.Usuario;
import br.com.galrivik.repository.Usuarios;
import br.com.galrivik.util.Stack;
import br.com.galrivik.viewDialog.AlertaAtencao;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;
import java.util.List;

public class SincronizarUsuarios {

	/**
	 * Shared by both ends of the flow: it supplies the users to send and records, per user, that
	 * the send succeeded.
	 */
	private Usuarios usuarios = new Usuarios();
	
	/**
	 * enderecoBanco is placed in the JDBC URL as the host part and nomeBanco as the schema.
	 * SQLException can only escape from the closes in the finally block, because every other
	 * failure inside the try is caught and shown.
	 */
	public void Sincronizar(String enderecoBanco, String nomeBanco, boolean todos) throws SQLException {
		
		Connection conn = null;
		PreparedStatement pstmt = null;
		
		List<Usuario>listaUsuarios = null;
		
		if (todos) {			
			listaUsuarios = usuarios.buscarUsuarios();
		} else {
			listaUsuarios = usuarios.buscarUsuariosSincFalse();
		}						
				
		// An empty list opens no connection and does nothing.
		if (listaUsuarios.size() > 0) {
			
			try {
				
				// The login comes from the system properties sincronizacao.usuario and
				// sincronizacao.senha, each with a built-in default. The URL asks for TLS with
				// server identity checking and turns zero dates into null.
				conn = DriverManager
						.getConnection("jdbc:mysql://" + enderecoBanco + "/" + nomeBanco 
								+ "?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&"
								+ "serverTimezone=America/Bahia&"
								+ "zeroDateTimeBehavior=CONVERT_TO_NULL"
								,System.getProperty("sincronizacao.usuario", "velejar_user"),System.getProperty("sincronizacao.senha", "SENHA_BANCO"));
				
				// Each pass has its own try, so one bad user only skips that user.
				for( int i = 0; i < listaUsuarios.size(); i ++){
					try {
					
						// The row's own id is sent, so a row that already exists under that key
						// has all 15 other columns overwritten. The 16 placeholders follow the
						// column order listed.
						String sql = "INSERT INTO `usuario`"
								+ " (`id`, `ativo`, `credito`, `data_cadastro`,"
								+ " `email`, `id_sinc`, `imagem`, `nome`, `principal`,"
								+ " `senha`, `sinc`, `telefone`, `cargo_id`,"
								+ " `empresa_id`, `funcionario_id`, `rota_id`)"
								+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
								+ "ON DUPLICATE KEY UPDATE "
								+ "`ativo`=VALUES(`ativo`), `credito`=VALUES(`credito`), "
								+ "`data_cadastro`=VALUES(`data_cadastro`), `email`=VALUES(`email`), "
								+ "`id_sinc`=VALUES(`id_sinc`), `imagem`=VALUES(`imagem`), `nome`=VALUES(`nome`), "
								+ "`principal`=VALUES(`principal`), `senha`=VALUES(`senha`), "
								+ "`sinc`=VALUES(`sinc`), `telefone`=VALUES(`telefone`), "
								+ "`cargo_id`=VALUES(`cargo_id`), `empresa_id`=VALUES(`empresa_id`), "
								+ "`funcionario_id`=VALUES(`funcionario_id`), `rota_id`=VALUES(`rota_id`)";
								
						
						pstmt = conn.prepareStatement(sql);
						
						pstmt.setLong(1, listaUsuarios.get(i).getId());
						pstmt.setBoolean(2, listaUsuarios.get(i).isAtivo());
						
						if (listaUsuarios.get(i).getCredito() != null) {
							pstmt.setDouble(3, listaUsuarios.get(i).getCredito());
						} else {
							pstmt.setNull(3, Types.DOUBLE);
						}
						if (listaUsuarios.get(i).getDataCadastro() != null) {
							// The cast needs the stored Date to be a Timestamp at runtime;
							// otherwise the ClassCastException is handled by the per-user catch. A
							// missing date is written as the current time, not as NULL.
							pstmt.setTimestamp(4, (Timestamp) listaUsuarios.get(i).getDataCadastro());
						} else {
							pstmt.setTimestamp(4, new Timestamp(new Date().getTime()));
						}
						if (listaUsuarios.get(i).getEmail() != null) {
							pstmt.setString(5, listaUsuarios.get(i).getEmail());
						} else {
							pstmt.setNull(5, Types.VARCHAR);
						}
						if (listaUsuarios.get(i).getIdSinc() != null) {
							pstmt.setLong(6, listaUsuarios.get(i).getIdSinc());
						} else {
							pstmt.setNull(6, Types.LONGVARCHAR);
						}
						if (listaUsuarios.get(i).getImagem() != null) {
							pstmt.setBinaryStream(7, new ByteArrayInputStream(listaUsuarios.get(i).getImagem()));
						} else {
							// Without an image, a null stream is passed in place of the bytes.
							pstmt.setBinaryStream(7, null);
						}
						if (listaUsuarios.get(i).getNome() != null) {
							pstmt.setString(8, listaUsuarios.get(i).getNome());
						} else {
							pstmt.setNull(8, Types.VARCHAR);
						}
						pstmt.setBoolean(9, listaUsuarios.get(i).isPrincipal());
						if (listaUsuarios.get(i).getSenha() != null) {
							pstmt.setString(10, listaUsuarios.get(i).getSenha());
						} else {
							pstmt.setNull(10, Types.VARCHAR);
						}
						// The target row is always flagged as synchronized, whatever the local
						// flag holds.
						pstmt.setBoolean(11, true);
						if (listaUsuarios.get(i).getTelefone() != null) {
							pstmt.setString(12, listaUsuarios.get(i).getTelefone());
						} else {
							pstmt.setNull(12, Types.VARCHAR);
						}
						if (listaUsuarios.get(i).getCargo() != null) {
							pstmt.setLong(13, listaUsuarios.get(i).getCargo().getId());
						} else {
							pstmt.setNull(13, Types.LONGVARCHAR);
						}
						
						// There is no null check for empresa, so a user without one throws
						// NullPointerException and is skipped through the catch.
						pstmt.setLong(14, listaUsuarios.get(i).getEmpresa().getId());
						
						if (listaUsuarios.get(i).getFuncionario() != null) {
							pstmt.setLong(15, listaUsuarios.get(i).getFuncionario().getId());
						} else {
							pstmt.setNull(15, Types.LONGVARCHAR);
						}
						if (listaUsuarios.get(i).getRota() != null) {
							pstmt.setLong(16, listaUsuarios.get(i).getRota().getId());
						} else {
							pstmt.setNull(16, Types.LONGVARCHAR);
						}
						
						pstmt.executeUpdate();
						
						// This is reached only after executeUpdate succeeds, so a user whose write
						// failed keeps its earlier flag.
						listaUsuarios.get(i).setSinc(true);
						
						usuarios.updateSinc(listaUsuarios.get(i));
						
					} catch (Exception e) {
						
						// The alert shows the user's name and stack trace. Because it is modal,
						// the loop waits until it is closed.
						AlertaAtencao atencao = new AlertaAtencao();
						
						atencao.setTpMensagem("ERRO AO SINCRONIZAR O USUARIO: "
								+ listaUsuarios.get(i).getNome() + ": /n"
								+ Stack.getStack(e, null));
						
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
						
						// reabre a conexão para seguir com os próximos usuários
						conn.close();
						
						// Same URL and login as the first connection. If reconnecting throws, the
						// outer catch ends the whole run.
						conn = DriverManager
								.getConnection("jdbc:mysql://" + enderecoBanco + "/" + nomeBanco 
										+ "?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&"
										+ "serverTimezone=America/Bahia&"
										+ "zeroDateTimeBehavior=CONVERT_TO_NULL"
										,System.getProperty("sincronizacao.usuario", "velejar_user"),System.getProperty("sincronizacao.senha", "SENHA_BANCO"));
					
					}
				}
				 
			} catch(Exception e){
				
				// Reached when the first connection fails, a reconnect fails, or conn.close in the
				// inner catch throws.
				AlertaAtencao atencao = new AlertaAtencao();
				
				atencao.setTpMensagem("ERRO AO SINCRONIZAR USUARIOS: /n"
						+ Stack.getStack(e, null));
				
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
				
			} finally {
				
				// Closes the connection first, then the statement held in pstmt.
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
