/*
 * Sends local product price records to the MySQL table produto_preco and flags each sent record as
 * synchronized locally. Sincronizar fetches all prices or only unsynchronized ones from
 * ProdutosPrecos and opens one JDBC connection. It upserts each record with sinc stored as true
 * and then calls updateSinc. A failing record shows two dialogs, one with its id and one with the
 * exception, and the connection is reopened before the next record.
 */
package br.com.galrivik.bd;

import br.com.galrivik.model.ProdutoPreco;
import br.com.galrivik.repository.ProdutosPrecos;
import br.com.galrivik.util.Stack;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import javax.swing.JOptionPane;

public class SincronizarProdutosPrecos{

    /**
     * Repository that supplies the price list and saves the local sinc flag after each successful
     * upsert.
     */
    private ProdutosPrecos produtosPrecos = new ProdutosPrecos();

    
    public void Sincronizar(String enderecoBanco, String nomeBanco, boolean todos) throws SQLException {
    	Connection conn = null;
		PreparedStatement pstmt = null;
    	List<ProdutoPreco> listaProdutosPreco = null;
		
		if(todos){
	        listaProdutosPreco = produtosPrecos.buscarTodosProdutoPrecos();
		}
		else{
	        listaProdutosPreco = produtosPrecos.buscarTodosProdutoPrecosSincFalse();
		}

		if(listaProdutosPreco.size()>0){
			
			try{
				//chama a conexão.
				conn = DriverManager.getConnection("jdbc:mysql://"+enderecoBanco+"/"+nomeBanco+"?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",System.getProperty("sincronizacao.usuario", "db_user"), System.getProperty("sincronizacao.senha", "DB_PASSWORD"));
				for(int i = 0; i < listaProdutosPreco.size(); i++) {
					try {
						// Eight placeholders in column order; on a key clash every column except
						// id is replaced, so a rerun with unchanged data leaves the remote row as
						// it was.
						String sql = "INSERT INTO `produto_preco` (`id`, `valor`, `maior_que`, `produto_id`, `forma_pagamento_id`, `sinc`, `id_sinc`, `empresa_id`) VALUES (?, ?, ?, ?, ?, ?, ?, ?)"+
								"ON DUPLICATE KEY UPDATE "+
								"`valor`=VALUES(`valor`), `maior_que`=VALUES(`maior_que`), `produto_id`=VALUES(`produto_id`), `forma_pagamento_id`=VALUES(`forma_pagamento_id`), `sinc`=VALUES(`sinc`), `id_sinc`=VALUES(`id_sinc`), `empresa_id`=VALUES(`empresa_id`)";
	
						pstmt = conn.prepareStatement(sql);
						pstmt.setLong(1, listaProdutosPreco.get(i).getId());
						if(listaProdutosPreco.get(i).getValor()!=null){
							pstmt.setDouble(2, listaProdutosPreco.get(i).getValor());
						}
						else{
							pstmt.setNull(2, java.sql.Types.DOUBLE);
						}
						if(listaProdutosPreco.get(i).getMaiorQue()!=null){
							pstmt.setDouble(3, listaProdutosPreco.get(i).getMaiorQue());
						}
						else{
							pstmt.setNull(3, java.sql.Types.DOUBLE);
						}
						// Missing product or payment-method links are sent as NULL instead of
						// failing the record.
						if(listaProdutosPreco.get(i).getProduto()!=null){
							pstmt.setLong(4, listaProdutosPreco.get(i).getProduto().getId());
						}
						else{
							pstmt.setNull(4, java.sql.Types.LONGVARCHAR);
						}
						if(listaProdutosPreco.get(i).getFormaPagamento()!=null){
							pstmt.setLong(5, listaProdutosPreco.get(i).getFormaPagamento().getId());
						}
						else{
							pstmt.setNull(5, java.sql.Types.LONGVARCHAR);
						}
						pstmt.setBoolean(6, true);//SINC = TRUE
						if(listaProdutosPreco.get(i).getIdSinc()!=null){
							pstmt.setLong(7, listaProdutosPreco.get(i).getIdSinc());
						}
						else{
							pstmt.setNull(7, java.sql.Types.LONGVARCHAR);
						}
						// Company has no null check; a price without one throws and lands in the
						// catch with its local sinc flag still false.
						pstmt.setLong(8, listaProdutosPreco.get(i).getEmpresa().getId());
						
						pstmt.executeUpdate();
						// The flag changes only after executeUpdate returns, so a price whose
						// insert failed is picked up again by the next pending-only run.
						listaProdutosPreco.get(i).setSinc(true);
						produtosPrecos.updateSinc(listaProdutosPreco.get(i));

					}catch (Exception e) {
						// Both dialogs are modal and block the loop until closed, so each failing
						// record needs two clicks before the next one is tried.
						JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR O PRODUTOS PRE\u00c7O ID: "+listaProdutosPreco.get(i).getId());
						JOptionPane.showMessageDialog(null, e);
						conn.close();
						// A fresh connection replaces the old one for the remaining prices; an
						// error here escapes to the outer catch and ends the loop.
						conn = DriverManager.getConnection("jdbc:mysql://"+enderecoBanco+"/"+nomeBanco+"?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",System.getProperty("sincronizacao.usuario", "db_user"), System.getProperty("sincronizacao.senha", "DB_PASSWORD"));
					}
				}
			} catch (Exception e) {
				JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR PRODUTOS PRE\u00c7O: "+Stack.getStack(e,null));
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
