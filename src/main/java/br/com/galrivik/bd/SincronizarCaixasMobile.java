/*
 * Copies cash-box records into a remote MySQL table `caixa_mobile` using insert-or-update
 * statements. sinc pushes one record from the local repository to a server whose host comes from
 * Logado and whose schema name is built from the company's CNPJ, then flags the record as synced
 * locally. Sincronizar loops over the locally unsynced records and calls sinc for each one.
 * SincronizarMobile runs the other way: it reads unsynced records from the web repository, writes
 * them to the database named by its arguments over a single connection, and flags each one as
 * synced on the web side. Most failures are reported in Swing dialogs instead of being thrown.
 */
package br.com.galrivik.bd;

import br.com.galrivik.model.CaixaMobile;
import br.com.galrivik.repository.CaixaMobiles;
import br.com.galrivik.repository.web.CaixaMobilesWeb;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.List;

import javax.swing.JOptionPane;

public class SincronizarCaixasMobile {
	
	/**
	 * Shared by successive sinc calls; each call replaces both fields and closes them in its
	 * finally block.
	 */
	private Connection conn;
	private PreparedStatement pstmt;
	
	/**
	 * Field initializers run at construction, so Logado must already hold the server address and
	 * company; a null company or CNPJ throws a NullPointerException when the object is created.
	 */
	private String enderecoBanco = Logado.getIpServidorWeb();
	/**
	 * Strips dots, the slash and the hyphen so only the digits remain after the prefix, e.g.
	 * "11.222.333/0001-44" becomes "cnpj11222333000144".
	 */
	private String nomeBanco = new StringBuilder("cnpj").append(Logado.getEmpresa().getCnpj().replace(".", "").replace("/", "").replace("-", "")).toString();
	
	private CaixaMobiles caixaMobiles = new CaixaMobiles();
	private CaixaMobilesWeb caixaMobilesWeb = new CaixaMobilesWeb();
	
	/**
	 * Opens a new connection for each record, so a batch of N records opens N connections.
	 */
	public void sinc(CaixaMobile caixaMobile) throws SQLException{
		try {
			// Credentials come from the system properties sincronizacao.usuario and
			// sincronizacao.senha, with the literal defaults used when they are unset.
			conn = DriverManager.getConnection(new StringBuilder("jdbc:mysql://").append(enderecoBanco).append("/").append(nomeBanco).append("?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL").toString(),System.getProperty("sincronizacao.usuario", "DB_USER"), System.getProperty("sincronizacao.senha", "DB_PASSWORD"));

			// If a row with the same key already exists, every column except id is overwritten
			// with the incoming values, so sending the same record again leaves the same final
			// row.
			String sql = "INSERT INTO `caixa_mobile` (`id`, `data`, `id_sinc`, `observacao`, `pendente`, `retirada`, `sinc`, `valor`, `caixa_cabecalho_id`, `cliente_id`, `conta_receber_id`, `empresa_id`, `usuario_id`, `venda_cabecalho_id`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"+
					"ON DUPLICATE KEY UPDATE `data`=VALUES(`data`), `id_sinc`=VALUES(`id_sinc`), `observacao`=VALUES(`observacao`), `pendente`=VALUES(`pendente`), `retirada`=VALUES(`retirada`), `sinc`=VALUES(`sinc`), `valor`=VALUES(`valor`), `caixa_cabecalho_id`=VALUES(`caixa_cabecalho_id`), `cliente_id`=VALUES(`cliente_id`), `conta_receber_id`=VALUES(`conta_receber_id`), `empresa_id`=VALUES(`empresa_id`), `usuario_id`=VALUES(`usuario_id`), `venda_cabecalho_id`=VALUES(`venda_cabecalho_id`)";

			
			// Parameter indexes 1–14 follow the column order of the INSERT list. Empresa and its
			// id must be non-null, because index 12 has no null branch.
			pstmt = conn.prepareStatement(sql);
			
			// `id`
			pstmt.setLong(1, caixaMobile.getId() );

			// `data`
			if(caixaMobile.getData() != null) {
				// The cast only works when getData returns a java.sql.Timestamp instance. Any
				// other Date type throws a ClassCastException, which the catch below reports.
				pstmt.setTimestamp(2, (java.sql.Timestamp) caixaMobile.getData());
			}else {
				pstmt.setNull(2, Types.TIMESTAMP);	
			}
			
			// `id_sinc`
			if (caixaMobile.getIdSinc() != null) {
				pstmt.setLong(3,  caixaMobile.getIdSinc() );
			}else {
				pstmt.setNull(3, Types.LONGVARCHAR);	
			}	
		
			//`observacao`
			if (caixaMobile.getObservacao() != null) {
				pstmt.setString(4, caixaMobile.getObservacao());
			}else {
				pstmt.setNull(4, Types.VARCHAR);	
			}	
			
			// `pendente`
			if(caixaMobile.getPendente() != null) {
				// The null check is needed because setBoolean unboxes the value, and unboxing null
				// would throw.
				pstmt.setBoolean(5, caixaMobile.getPendente());
			}else {
				pstmt.setNull(5, Types.BOOLEAN);	
			}
			
			// `retirada`
			if(caixaMobile.getRetirada() != null) {
				pstmt.setBoolean(6, caixaMobile.getRetirada());
			}else {
				pstmt.setNull(6, Types.BOOLEAN);	
			}
			
			// `sinc`
			pstmt.setBoolean(7, true);
			
			// `valor`
			if(caixaMobile.getValor() != null) {
				pstmt.setDouble(8, caixaMobile.getValor());
			}else {
				pstmt.setNull(8, Types.DOUBLE);	
			}
			
			// `caixa_cabecalho_id`
			if(caixaMobile.getCaixaCabecalho() != null) {
				pstmt.setLong(9, caixaMobile.getCaixaCabecalho().getId());
			}else {
				pstmt.setNull(9, Types.LONGVARCHAR);	
			}
			
			// `cliente_id`
			if(caixaMobile.getCliente() != null) {
				pstmt.setLong(10, caixaMobile.getCliente().getId());
			}else {
				pstmt.setNull(10, Types.LONGVARCHAR);	
			}
			
			// `conta_receber_id`
			if(caixaMobile.getContaReceber() != null) {
				pstmt.setLong(11, caixaMobile.getContaReceber().getId());
			}else {
				pstmt.setNull(11, Types.LONGVARCHAR);	
			}
			
			// `empresa_id`
			pstmt.setLong(12, caixaMobile.getEmpresa().getId());

			// `usuario_id`
			if(caixaMobile.getUsuario() != null) {
				pstmt.setLong(13, caixaMobile.getUsuario().getId());
			}else {
				pstmt.setNull(13, Types.LONGVARCHAR);	
			}
			
			// `venda_cabecalho_id`
			if(caixaMobile.getVendaCabecalho() != null) {
				pstmt.setLong(14, caixaMobile.getVendaCabecalho().getId());
			}else {
				pstmt.setNull(14, Types.LONGVARCHAR);	
			}

			//  EXECUTAR SINCRONIZACAO
			pstmt.executeUpdate();
			
			// UPDATE CAIXA SINC TRUE NO BANCO LOCAL
			caixaMobile.setSinc(true);
			// The local flag changes only after executeUpdate succeeds. If the remote write fails,
			// the record keeps sinc false and is picked up again by the next Sincronizar run.
			caixaMobiles.updateSinc(caixaMobile);
			
		} catch (Exception e) {
			// Catching here keeps one failing record from aborting the loop in Sincronizar; the
			// record id is shown first, then the exception.
			JOptionPane.showMessageDialog(null,"ERRO AO SINCRONIZAR O CAIXA ID: "+caixaMobile.getId());
			JOptionPane.showMessageDialog(null, e);
		} finally {
			// Runs on both success and failure. An SQLException from close is the only error that
			// escapes, which is why the method declares it.
			if (conn != null) {
				conn.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
		}
	}
	
	/**
	 * sinc builds its connection from the fields set at construction, so each pending record goes
	 * to the server and schema derived from Logado.
	 */
	public void Sincronizar(String enderecoBanco, String nomeBanco) throws SQLException{
		
		// Only records whose sinc flag is false are returned; a null or empty list skips all work.
		List<CaixaMobile> listaCaixas = caixaMobiles.buscarCaixaMobilesSincFalse();
		
		if(listaCaixas != null && listaCaixas.size() > 0) {
			try {
				for (int i = 0; i < listaCaixas.size(); i++) {
				
					// Because sinc handles its own exceptions, the outer catch sees mainly close
					// failures or errors from the list itself.
					this.sinc(listaCaixas.get(i));
					
				}
				
			} catch (Exception e) {
				JOptionPane.showMessageDialog(null,"ERRO AO SINCRONIZAR CAIXAS: "+Stack.getStack(e, null));
			}
		}
	}
	
	/**
	 * Reverse direction: the source is the web repository, the target comes from the arguments,
	 * and unlike sinc the URL carries no sslMode option.
	 */
	public void SincronizarMobile(String enderecoBanco, String nomeBanco) throws SQLException{
		
		Connection conn = null;
		PreparedStatement pstmt = null;
		
		// A null or empty result means no connection is opened at all.
		List<CaixaMobile> listaCaixas = caixaMobilesWeb.buscarCaixaMobileSincFalse();
		
		if(listaCaixas != null && listaCaixas.size() > 0) {
			try {
				// Opened once for the whole batch. If this fails, the outer catch shows the stack
				// trace and no record is marked as synced.
				conn = DriverManager.getConnection(new StringBuilder("jdbc:mysql://").append(enderecoBanco).append("/").append(nomeBanco).append("?fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL").toString(),System.getProperty("sincronizacao.usuario", "DB_USER"), System.getProperty("sincronizacao.senha", "DB_PASSWORD"));
				
				for (int i = 0; i < listaCaixas.size(); i++) {
					// A per-record try lets one failing row be reported by id while the remaining
					// rows still get processed.
					try {
						String sql = "INSERT INTO `caixa_mobile` (`id`, `data`, `id_sinc`, `observacao`, `pendente`, `retirada`, `sinc`, `valor`, `caixa_cabecalho_id`, `cliente_id`, `conta_receber_id`, `empresa_id`, `usuario_id`, `venda_cabecalho_id`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"+
								"ON DUPLICATE KEY UPDATE `data`=VALUES(`data`), `id_sinc`=VALUES(`id_sinc`), `observacao`=VALUES(`observacao`), `pendente`=VALUES(`pendente`), `retirada`=VALUES(`retirada`), `sinc`=VALUES(`sinc`), `valor`=VALUES(`valor`), `caixa_cabecalho_id`=VALUES(`caixa_cabecalho_id`), `cliente_id`=VALUES(`cliente_id`), `conta_receber_id`=VALUES(`conta_receber_id`), `empresa_id`=VALUES(`empresa_id`), `usuario_id`=VALUES(`usuario_id`), `venda_cabecalho_id`=VALUES(`venda_cabecalho_id`)";

						
						// Uses the same SQL and the same null handling for each index as sinc, so
						// changes to the table's columns must be made in both places.
						pstmt = conn.prepareStatement(sql);
						
						// `id`
						pstmt.setLong(1, listaCaixas.get(i).getId() );

						// `data`
						if(listaCaixas.get(i).getData() != null) {
							pstmt.setTimestamp(2, (java.sql.Timestamp) listaCaixas.get(i).getData());
						}else {
							pstmt.setNull(2, Types.TIMESTAMP);	
						}
						
						// `id_sinc`
						if (listaCaixas.get(i).getIdSinc() != null) {
							pstmt.setLong(3,  listaCaixas.get(i).getIdSinc() );
						}else {
							pstmt.setNull(3, Types.LONGVARCHAR);	
						}	
					
						//`observacao`
						if (listaCaixas.get(i).getObservacao() != null) {
							pstmt.setString(4, listaCaixas.get(i).getObservacao());
						}else {
							pstmt.setNull(4, Types.VARCHAR);	
						}	
						
						// `pendente`
						if(listaCaixas.get(i).getPendente() != null) {
							pstmt.setBoolean(5, listaCaixas.get(i).getPendente());
						}else {
							pstmt.setNull(5, Types.BOOLEAN);	
						}
						
						// `retirada`
						if(listaCaixas.get(i).getRetirada() != null) {
							pstmt.setBoolean(6, listaCaixas.get(i).getRetirada());
						}else {
							pstmt.setNull(6, Types.BOOLEAN);	
						}
						
						// `sinc`
						pstmt.setBoolean(7, true);
						
						// `valor`
						if(listaCaixas.get(i).getValor() != null) {
							pstmt.setDouble(8, listaCaixas.get(i).getValor());
						}else {
							pstmt.setNull(8, Types.DOUBLE);	
						}
						
						// `caixa_cabecalho_id`
						if(listaCaixas.get(i).getCaixaCabecalho() != null) {
							pstmt.setLong(9, listaCaixas.get(i).getCaixaCabecalho().getId());
						}else {
							pstmt.setNull(9, Types.LONGVARCHAR);	
						}
						
						// `cliente_id`
						if(listaCaixas.get(i).getCliente() != null) {
							pstmt.setLong(10, listaCaixas.get(i).getCliente().getId());
						}else {
							pstmt.setNull(10, Types.LONGVARCHAR);	
						}
						
						// `conta_receber_id`
						if(listaCaixas.get(i).getContaReceber() != null) {
							pstmt.setLong(11, listaCaixas.get(i).getContaReceber().getId());
						}else {
							pstmt.setNull(11, Types.LONGVARCHAR);	
						}
						
						// `empresa_id`
						pstmt.setLong(12, listaCaixas.get(i).getEmpresa().getId());

						// `usuario_id`
						if(listaCaixas.get(i).getUsuario() != null) {
							pstmt.setLong(13, listaCaixas.get(i).getUsuario().getId());
						}else {
							pstmt.setNull(13, Types.LONGVARCHAR);	
						}
						
						// `venda_cabecalho_id`
						if(listaCaixas.get(i).getVendaCabecalho() != null) {
							pstmt.setLong(14, listaCaixas.get(i).getVendaCabecalho().getId());
						}else {
							pstmt.setNull(14, Types.LONGVARCHAR);	
						}

						//  EXECUTAR SINCRONIZACAO
						pstmt.executeUpdate();
						
						// UPDATE CAIXA MOBILE SINC TRUE NO BANCO MOBILE WEB
						listaCaixas.get(i).setSinc(true);
						// The web-side flag is set only after the remote upsert returns, so a
						// failed row stays pending for the next run.
						caixaMobilesWeb.updateMobileSinc(listaCaixas.get(i));
						
					} catch (Exception e) {
						JOptionPane.showMessageDialog(null,"ERRO AO SINCRONIZAR O CAIXA MOBILE ID: "+listaCaixas.get(i).getId());
						JOptionPane.showMessageDialog(null, e);
					}
				}
				
			} catch (Exception e) {
				JOptionPane.showMessageDialog(null,"ERRO AO SINCRONIZAR CAIXAS MOBILE: "+Stack.getStack(e, null));
			} finally {
				// Closes the single connection shared by all iterations and the statement from the
				// last iteration.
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
