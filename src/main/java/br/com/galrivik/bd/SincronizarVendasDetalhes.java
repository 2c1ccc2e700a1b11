/*
 * Writes sale detail rows into the `venda_detalhe` table of a MySQL database over JDBC. The two
 * methods follow the same pattern: fetch a list, open one connection, run one statement per row,
 * and flag the source row as synchronized only after the write succeeds. A failed row triggers a
 * dialog and a fresh connection, so later rows still go through. Sincronizar upserts details from
 * VendasDetalhe, keeping their ids. SincronizarMobileComVendaCabecalho adds the detail rows that
 * VendasDetalheWeb holds for one web header as new rows under a given header id, and fills in a
 * missing lot from the product.
 */
package br.com.galrivik.bd;

import br.com.galrivik.model.Produto;
import br.com.galrivik.model.TipoCategoriaProduto;
import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.model.VendaDetalheMobile;
import br.com.galrivik.repository.Produtos;
import br.com.galrivik.repository.VendasDetalhe;
import br.com.galrivik.repository.web.VendasDetalheWeb;
import br.com.galrivik.util.Stack;
import br.com.galrivik.viewDialog.AlertaErro;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

import javax.swing.JOptionPane;

public class SincronizarVendasDetalhes {

	/**
	 * Supplies the details for Sincronizar and receives its updateSinc calls.
	 */
	private VendasDetalhe vendasDetalhe = new VendasDetalhe();
	/**
	 * Supplies the mobile details for SincronizarMobileComVendaCabecalho and receives its
	 * updateMobileSinc calls.
	 */
	private VendasDetalheWeb vendasDetalheWeb = new VendasDetalheWeb();
	
	/**
	 * When tudo is true, every detail comes from todasVendasDetalhes; otherwise the list comes
	 * from buscarVendaDetalhesSincFalse. A null or empty list opens no connection.
	 */
	public void Sincronizar(String enderecoBanco, String nomeBanco, boolean tudo) throws SQLException {
		
		Connection conn = null;
		PreparedStatement pstmt = null;
		
		List<VendaDetalhe>listaVendaDetalhes = null;
		
		if (tudo) {			
			listaVendaDetalhes = vendasDetalhe.todasVendasDetalhes();
		} else {
			listaVendaDetalhes = vendasDetalhe.buscarVendaDetalhesSincFalse();						
		}
				
		if (listaVendaDetalhes != null && listaVendaDetalhes.size() > 0) {
			
			try {
				
				conn = DriverManager
						.getConnection("jdbc:mysql://" + enderecoBanco + "/" + nomeBanco 
								+ "?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&"
								+ "serverTimezone=America/Bahia&"
								+ "zeroDateTimeBehavior=CONVERT_TO_NULL"
								,System.getProperty("sincronizacao.usuario", "velejar_user"),System.getProperty("sincronizacao.senha", "SENHA_BANCO"));
				
				for( int i = 0; i < listaVendaDetalhes.size(); i ++){
					
					try {
					
						// A duplicate key updates every column except id. IGNORE makes MySQL turn
						// errors such as a foreign-key mismatch into warnings. In that case
						// executeUpdate returns without an exception and the row is still flagged
						// as synchronized below.
						String sql = "INSERT IGNORE INTO `venda_detalhe` "
								+ "(`id`, `bonificado`,"
								+ " `id_sinc`, `quantidade`, `sinc`,"
								+ " `valor_custo`, `valor_desconto`, `valor_parcial`,"
								+ " `valor_total`, `valor_venda_unitario`, `empresa_id`,"
								+ " `produto_id`, `produto_lote_id`, `venda_cabecalho_id`) "
								+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
								+ "ON DUPLICATE KEY UPDATE "
								+ "`bonificado`=VALUES(`bonificado`), `id_sinc`=VALUES(`id_sinc`), "
								+ "`quantidade`=VALUES(`quantidade`), `sinc`=VALUES(`sinc`), "
								+ "`valor_custo`=VALUES(`valor_custo`), `valor_desconto`=VALUES(`valor_desconto`), "
								+ "`valor_parcial`=VALUES(`valor_parcial`), `valor_total`=VALUES(`valor_total`), "
								+ "`valor_venda_unitario`=VALUES(`valor_venda_unitario`), `empresa_id`=VALUES(`empresa_id`), "
								+ "`produto_id`=VALUES(`produto_id`), `produto_lote_id`=VALUES(`produto_lote_id`), "
								+ "`venda_cabecalho_id`=VALUES(`venda_cabecalho_id`)";
								
						
						pstmt = conn.prepareStatement(sql);
						
						// The source id is sent so that a detail already copied under that id is
						// updated through the duplicate-key branch.
						pstmt.setLong(1, listaVendaDetalhes.get(i).getId());
						
						if (listaVendaDetalhes.get(i).getBonificado() != null) {
							pstmt.setBoolean(2, listaVendaDetalhes.get(i).getBonificado());
						} else {
							pstmt.setNull(2, Types.BOOLEAN);
						}
						if (listaVendaDetalhes.get(i).getIdSinc() != null) {
							pstmt.setLong(3, listaVendaDetalhes.get(i).getIdSinc());
						} else {
							pstmt.setNull(3, Types.LONGVARCHAR);
						}
						if (listaVendaDetalhes.get(i).getQuantidade() != null) {
							pstmt.setDouble(4, listaVendaDetalhes.get(i).getQuantidade());
						} else {
							pstmt.setNull(4, Types.DOUBLE);
						}
						// The target row is always flagged as synchronized.
						pstmt.setBoolean(5, true);
						if (listaVendaDetalhes.get(i).getValorCusto() != null) {
							pstmt.setDouble(6, listaVendaDetalhes.get(i).getValorCusto());
						} else {
							pstmt.setNull(6, Types.DOUBLE);
						}
						if (listaVendaDetalhes.get(i).getValorDesconto() != null) {
							pstmt.setDouble(7, listaVendaDetalhes.get(i).getValorDesconto());
						} else {
							pstmt.setNull(7, Types.DOUBLE);
						}
						if (listaVendaDetalhes.get(i).getValorParcial() != null) {
							pstmt.setDouble(8, listaVendaDetalhes.get(i).getValorParcial());
						} else {
							pstmt.setNull(8, Types.DOUBLE);
						}
						if (listaVendaDetalhes.get(i).getValorTotal() != null) {
							pstmt.setDouble(9, listaVendaDetalhes.get(i).getValorTotal());
						} else {
							pstmt.setNull(9, Types.DOUBLE);
						}
						if (listaVendaDetalhes.get(i).getValorVendaUnitario() != null) {
							pstmt.setDouble(10, listaVendaDetalhes.get(i).getValorVendaUnitario());
						} else {
							pstmt.setNull(10, Types.DOUBLE);
						}
						
						// empresa is required; if it is null, the NullPointerException skips the
						// row through the catch.
						pstmt.setLong(11, listaVendaDetalhes.get(i).getEmpresa().getId());
						
						if (listaVendaDetalhes.get(i).getProduto() != null) {
							pstmt.setLong(12, listaVendaDetalhes.get(i).getProduto().getId());
						} else {
							pstmt.setNull(12, Types.LONGVARCHAR);
						}
						if (listaVendaDetalhes.get(i).getProdutoLote() != null) {
							pstmt.setLong(13, listaVendaDetalhes.get(i).getProdutoLote().getId());
						} else {
							pstmt.setNull(13, Types.LONGVARCHAR);
						}
						if (listaVendaDetalhes.get(i).getVendaCabecalho() != null) {
							pstmt.setLong(14, listaVendaDetalhes.get(i).getVendaCabecalho().getId());
						} else {
							pstmt.setNull(14, Types.LONGVARCHAR);
						}
						
						pstmt.executeUpdate();
						
						// Runs only after a successful write, so a failed row keeps its earlier
						// flag.
						listaVendaDetalhes.get(i).setSinc(true);
						
						vendasDetalhe.updateSinc(listaVendaDetalhes.get(i));
						
					} catch (Exception e) {
						// Two modal dialogs appear one after another, first the detail id and then
						// the exception's text. The loop pauses until both are closed.
						JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR VENDA DETALHE ID: "
								+ listaVendaDetalhes.get(i).getId());
						
						JOptionPane.showMessageDialog(null, e);
						
						// reabre a conexão para seguir com os próximos detalhes
						conn.close();
						
						// A new connection with the same URL. If it fails, the outer catch ends
						// the run.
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
				JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR "
						+ "VENDAS DETALHES: " + Stack.getStack(e, null));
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
	
	/**
	 * portaBanco is added to the URL as host:port. idCabecalhoVendaWeb chooses which mobile rows
	 * to read, and idCabecalhoVenda is the header id written into every inserted row. With no id
	 * column and no duplicate-key clause, each call adds new rows instead of updating existing
	 * ones.
	 */
	public void SincronizarMobileComVendaCabecalho(String enderecoBanco, String nomeBanco, String portaBanco,
			Long idCabecalhoVenda, Long idCabecalhoVendaWeb) throws SQLException {
		
		Connection conn = null;
		PreparedStatement pstmt = null;
		
		List<VendaDetalheMobile>listaVendaDetalhes = vendasDetalheWeb.
				buscarVendaDetalhesMobilePorIdCabecalho(idCabecalhoVendaWeb);
				
		// Unlike Sincronizar, there is no null check; an empty list does nothing.
		if (listaVendaDetalhes.size() > 0) {
			
			try {
				
				conn = DriverManager
						.getConnection("jdbc:mysql://" + enderecoBanco + ":" + portaBanco + "/" + nomeBanco 
								+ "?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&"
								+ "serverTimezone=America/Bahia&"
								+ "zeroDateTimeBehavior=CONVERT_TO_NULL"
								,System.getProperty("sincronizacao.usuario", "velejar_user"),System.getProperty("sincronizacao.senha", "SENHA_BANCO"));
				
				for( int i = 0; i < listaVendaDetalhes.size(); i ++){					
					try {
					
						// 13 placeholders in the column order listed. The row's id is not
						// supplied.
						String sql = "INSERT INTO `venda_detalhe` "
								+ "(`bonificado`,"
								+ " `id_sinc`, `quantidade`, `sinc`,"
								+ " `valor_custo`, `valor_desconto`, `valor_parcial`,"
								+ " `valor_total`, `valor_venda_unitario`, `empresa_id`,"
								+ " `produto_id`, `produto_lote_id`, `venda_cabecalho_id`) "
								+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
						
						pstmt = conn.prepareStatement(sql);
						
						if (listaVendaDetalhes.get(i).getBonificado() != null) {
							pstmt.setBoolean(1, listaVendaDetalhes.get(i).getBonificado());
						} else {
							pstmt.setNull(1, Types.BOOLEAN);
						}
						if (listaVendaDetalhes.get(i).getIdSinc() != null) {
							pstmt.setLong(2, listaVendaDetalhes.get(i).getIdSinc());
						} else {
							pstmt.setNull(2, Types.LONGVARCHAR);
						}
						if (listaVendaDetalhes.get(i).getQuantidade() != null) {
							pstmt.setDouble(3, listaVendaDetalhes.get(i).getQuantidade());
						} else {
							pstmt.setNull(3, Types.DOUBLE);
						}
						pstmt.setBoolean(4, true);
						// A missing cost, discount, partial value or unit price is written as 0.0,
						// while a missing total stays NULL.
						if (listaVendaDetalhes.get(i).getValorCusto() != null) {
							pstmt.setDouble(5, listaVendaDetalhes.get(i).getValorCusto());
						} else {
							pstmt.setDouble(5, 0.0);
						}
						if (listaVendaDetalhes.get(i).getValorDesconto() != null) {
							pstmt.setDouble(6, listaVendaDetalhes.get(i).getValorDesconto());
						} else {
							pstmt.setDouble(6, 0.0);
						}
						if (listaVendaDetalhes.get(i).getValorParcial() != null) {
							pstmt.setDouble(7, listaVendaDetalhes.get(i).getValorParcial());
						} else {
							pstmt.setDouble(7, 0.0);
						}
						if (listaVendaDetalhes.get(i).getValorTotal() != null) {
							pstmt.setDouble(8, listaVendaDetalhes.get(i).getValorTotal());
						} else {
							pstmt.setNull(8, Types.DOUBLE);
						}
						if (listaVendaDetalhes.get(i).getValorVendaUnitario() != null) {
							pstmt.setDouble(9, listaVendaDetalhes.get(i).getValorVendaUnitario());
						} else {
							pstmt.setDouble(9, 0.0);
						}
						
						// Required, as in Sincronizar: a null empresa sends the row to the catch.
						pstmt.setLong(10, listaVendaDetalhes.get(i).getEmpresa().getId());
						
						// When the product is null, the lot lookup below throws at
						// getProduto().getId(), and its catch writes NULL for the lot.
						if (listaVendaDetalhes.get(i).getProduto() != null) {
							pstmt.setLong(11, listaVendaDetalhes.get(i).getProduto().getId());
						} else {
							pstmt.setNull(11, Types.LONGVARCHAR);
						}						
						
						// sem lote informado, usa o primeiro lote do produto (serviços ficam sem lote)
						try {
							if (listaVendaDetalhes.get(i).getProdutoLote() != null) {
								pstmt.setLong(12, listaVendaDetalhes.get(i).getProdutoLote().getId());
							} else {
								
								Produtos produtos = new Produtos();	
								
								// A fresh Produtos is built for each row that needs a lookup. If
								// the product is missing or has no lot, the exception is caught
								// below and the row is still inserted without a lot.
								Produto p = produtos.porId(listaVendaDetalhes.get(i).getProduto().getId());
								
								if (p.getCategoria() != null) {
									if (p.getCategoria().getTipoCategoriaProduto() == TipoCategoriaProduto.SERVICO) {
										pstmt.setNull(12, Types.LONGVARCHAR);
									} else {
										
										pstmt.setLong(12, p.primeiroLote().getId());
									}
									
								} else {
									// A product with no category also gets no lot.
									pstmt.setNull(12, Types.LONGVARCHAR);
								}
								
							}
						} catch (Exception e) {
							
							// This error only goes to stderr, no dialog, and the insert goes on.
							System.err.println("ERRO1: " + e);
							
							pstmt.setNull(12, Types.LONGVARCHAR);
						}												
						
						// The header comes from the parameter, not from the mobile row's own
						// header.
						pstmt.setLong(13, idCabecalhoVenda);
						
						pstmt.executeUpdate();
						
						listaVendaDetalhes.get(i).setSinc(true);
						
						// The mobile row is flagged through the web repository, after the insert
						// has succeeded.
						vendasDetalheWeb.updateMobileSinc(listaVendaDetalhes.get(i));
						
					} catch (Exception e) {
						// A modal error dialog with the mobile row's id and stack trace; the loop
						// waits until it is closed.
						AlertaErro atencao = new AlertaErro();
						
						atencao.setTpMensagem("ERRO AO SINCRONIZAR VENDA DETALHE ID: "
								+ listaVendaDetalhes.get(i).getId() + Stack.getStack(e, null));
						
						atencao.setModal(true);
						
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);							
						
						// reabre a conexão para seguir com os próximos detalhes
						conn.close();
																
						// Reconnects using the port. If this fails, the outer catch ends the run.
						conn = DriverManager
								.getConnection("jdbc:mysql://" + enderecoBanco + ":" + portaBanco + "/" 
										+ nomeBanco 
										+ "?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&"
										+ "serverTimezone=America/Bahia&"
										+ "zeroDateTimeBehavior=CONVERT_TO_NULL"
										,System.getProperty("sincronizacao.usuario", "velejar_user"),System.getProperty("sincronizacao.senha", "SENHA_BANCO"));					
					}
				}
				 
			} catch(Exception e){
				// Reached when the first connection fails, a reconnect fails, or conn.close in the
				// inner catch throws.
				AlertaErro atencao = new AlertaErro();
				
				atencao.setTpMensagem("ERRO AO SINCRONIZAR VENDAS DETALHES: "
						+ Stack.getStack(e, null));
				
				atencao.setModal(true);
				
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);		
			} finally {
				
				// Closes the connection first, then the statement held in pstmt. SQLException from
				// these closes goes to the caller.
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
