/*
 * Copies local product batch records into the MySQL table produto_lote and marks each copied
 * record as synchronized locally. Sincronizar gets either every batch or only the unsynchronized
 * ones from the ProdutosLote repository and opens one connection. For each record it runs an
 * upsert that stores sinc as true, then calls updateSinc on the local copy. A failure on one
 * record closes and reopens the connection and moves on to the next record, while a failure
 * outside the loop shows an error dialog.
 */
package br.com.galrivik.bd;

import br.com.galrivik.model.ProdutoLote;
import br.com.galrivik.repository.ProdutosLote;
import br.com.galrivik.util.Stack;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import javax.swing.JOptionPane;

public class SincronizarProdutosLotes{

    /**
     * Local repository that both supplies the batches to send and records, one batch at a time,
     * that a batch reached the remote database.
     */
    private ProdutosLote produtosLote = new ProdutosLote();

    
    public void Sincronizar(String enderecoBanco, String nomeBanco, boolean todos) throws SQLException {
    	Connection conn = null;
		PreparedStatement pstmt = null;
    	List<ProdutoLote> listaProdutosLote = null;
		
		if(todos){
	        listaProdutosLote = produtosLote.buscarTodosProdutoLotes();
		}
		else{
	        listaProdutosLote = produtosLote.buscarTodosProdutoLotesSincFalse();
		}

		// An empty list skips the whole block, so no connection is opened when there is nothing to
		// send.
		if(listaProdutosLote.size()>0){
			
			try{
				//chama a conexão.
				conn = DriverManager.getConnection("jdbc:mysql://"+enderecoBanco+"/"+nomeBanco+"?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",System.getProperty("sincronizacao.usuario", "db_user"), System.getProperty("sincronizacao.senha", "DB_PASSWORD"));
				
				//pega os dados da lista e joga no banco MySQL.
				for(int i = 0; i < listaProdutosLote.size(); i++) {
					// Each record has its own try, so one bad row does not stop the rest of the
					// list.
					try {
						// Inserts a new row or, when the id (or another unique key) already exists
						// remotely, overwrites every other column, so sending the same batch twice
						// gives the same result. The 17 placeholders follow the column order
						// listed here, and the index of each set call below must match that order.
						String sql = "INSERT INTO `produto_lote` (`id`, `cadastro_lote`, `custo_fixo`, `fabricacao`, `frete`, `id_sinc`, `lote`, `quantidade`, `quantidade_comprada`, `quantidade_fiscal`, `recebido`, `sinc`, `validade`, `valor_compra`, `empresa_id`, `fornecedor_id`, `produto_id`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"+
								"ON DUPLICATE KEY UPDATE "+
								"`cadastro_lote`=VALUES(`cadastro_lote`), `custo_fixo`=VALUES(`custo_fixo`), `fabricacao`=VALUES(`fabricacao`), `frete`=VALUES(`frete`), `id_sinc`=VALUES(`id_sinc`), `lote`=VALUES(`lote`), `quantidade`=VALUES(`quantidade`), `quantidade_comprada`=VALUES(`quantidade_comprada`), `quantidade_fiscal`=VALUES(`quantidade_fiscal`), `recebido`=VALUES(`recebido`), `sinc`=VALUES(`sinc`), `validade`=VALUES(`validade`), `valor_compra`=VALUES(`valor_compra`), `empresa_id`=VALUES(`empresa_id`), `fornecedor_id`=VALUES(`fornecedor_id`), `produto_id`=VALUES(`produto_id`)";
	
						pstmt = conn.prepareStatement(sql);
						pstmt.setLong(1, listaProdutosLote.get(i).getId());
						if(listaProdutosLote.get(i).getCadastroLote()!=null){
							// The cast needs the date field to hold a java.sql.Date at runtime;
							// any other Date type throws here and sends this record to the catch.
							pstmt.setDate(2, (Date) listaProdutosLote.get(i).getCadastroLote());
						}
						else{
							pstmt.setNull(2, java.sql.Types.DATE);
						}
						if(listaProdutosLote.get(i).getCustoFixo()!=null){
							pstmt.setDouble(3, listaProdutosLote.get(i).getCustoFixo());
						}
						else{
							pstmt.setNull(3, java.sql.Types.DOUBLE);
						}
						if(listaProdutosLote.get(i).getFabricacao()!=null){
							pstmt.setDate(4, (Date) listaProdutosLote.get(i).getFabricacao());
						}
						else{
							pstmt.setNull(4, java.sql.Types.DATE);
						}
						if(listaProdutosLote.get(i).getFrete()!=null){
							pstmt.setDouble(5, listaProdutosLote.get(i).getFrete());
						}
						else{
							pstmt.setNull(5, java.sql.Types.DOUBLE);
						}
						if(listaProdutosLote.get(i).getIdSinc()!=null){
							pstmt.setLong(6, listaProdutosLote.get(i).getIdSinc());
						}
						else{
							// Absent ids and links are bound with setNull, so the column gets SQL
							// NULL instead of a number such as 0.
							pstmt.setNull(6, java.sql.Types.LONGVARCHAR);
						}
						if(listaProdutosLote.get(i).getLote()!=null){
							pstmt.setString(7, listaProdutosLote.get(i).getLote());
						}
						else{
							pstmt.setNull(7, java.sql.Types.VARCHAR);
						}
						if(listaProdutosLote.get(i).getQuantidade()!=null){
							pstmt.setDouble(8, listaProdutosLote.get(i).getQuantidade());
						}
						else{
							pstmt.setNull(8, java.sql.Types.DOUBLE);
						}						
						if(listaProdutosLote.get(i).getQuantidadeComprada()!=null){
							pstmt.setDouble(9, listaProdutosLote.get(i).getQuantidadeComprada());
						}
						else{
							pstmt.setNull(9, java.sql.Types.DOUBLE);
						}
						if(listaProdutosLote.get(i).getQuantidadeFiscal()!=null){
							pstmt.setDouble(10, listaProdutosLote.get(i).getQuantidadeFiscal());
						}
						else{
							pstmt.setNull(10, java.sql.Types.DOUBLE);
						}
						pstmt.setBoolean(11, listaProdutosLote.get(i).isRecebido());
						// The remote row is stored as synchronized whatever the local flag held
						// before this call.
						pstmt.setBoolean(12, true);//SINC = TRUE
						if(listaProdutosLote.get(i).getValidade()!=null){
							pstmt.setDate(13, (Date) listaProdutosLote.get(i).getValidade());
						}
						else{
							pstmt.setNull(13, java.sql.Types.DATE);
						}
						if(listaProdutosLote.get(i).getValorCompra()!=null){
							pstmt.setDouble(14, listaProdutosLote.get(i).getValorCompra());
						}
						else{
							pstmt.setNull(14, java.sql.Types.DOUBLE);
						}
						// Company has no null check: a batch without one throws here, goes to the
						// catch and stays unsynchronized locally.
						pstmt.setLong(15, listaProdutosLote.get(i).getEmpresa().getId());
						if(listaProdutosLote.get(i).getFornecedor()!=null){
							pstmt.setLong(16, listaProdutosLote.get(i).getFornecedor().getId());
						}
						else{
							pstmt.setNull(16, java.sql.Types.LONGVARCHAR);
						}
						if(listaProdutosLote.get(i).getProduto()!=null){
							pstmt.setLong(17, listaProdutosLote.get(i).getProduto().getId());
						}
						else{
							pstmt.setNull(17, java.sql.Types.LONGVARCHAR);
						}
						
						pstmt.executeUpdate();
						listaProdutosLote.get(i).setSinc(true);
						produtosLote.updateSinc(listaProdutosLote.get(i));

					}catch (Exception e) {
						//reabre a conexão e segue para o próximo lote.
						conn.close();
						// If closing or reopening fails here, the exception leaves the loop for
						// the outer catch and the remaining batches are not sent in this run.
						conn = DriverManager.getConnection("jdbc:mysql://"+enderecoBanco+"/"+nomeBanco+"?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",System.getProperty("sincronizacao.usuario", "db_user"), System.getProperty("sincronizacao.senha", "DB_PASSWORD"));
					}
				}
			} catch (Exception e) {
				// Reached when the first connection cannot be opened or a reconnect fails; the
				// dialog shows the text built by Stack.getStack.
				JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR PRODUTOS LOTES: "+Stack.getStack(e,null));
			}finally {
				// Closes the connection, then the statement from the last loop pass; the null
				// checks cover a run where the connection or statement was never created.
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
