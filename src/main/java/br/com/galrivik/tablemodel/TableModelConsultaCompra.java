/*
 * Shows purchase headers (CompraCabecalho) in a Swing table, with one row per added purchase in
 * insertion order. The supplier, date, status and total come straight from each purchase. The user
 * and payment-method names are fetched by id, on each render of those cells, from Usuarios and
 * FormaPagamentos repositories built in the constructor. No column is guarded, so a null supplier,
 * user, payment method, date or status makes getValueAt throw.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.CompraCabecalho;
import br.com.galrivik.repository.FormaPagamentos;
import br.com.galrivik.repository.Usuarios;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelConsultaCompra extends AbstractTableModel{
	
	private static final long serialVersionUID = 1L;
	private ArrayList<CompraCabecalho>  listaCompraCabecalho;
	private Usuarios usuarios;
	private FormaPagamentos formaPagamentos;
	
	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	
	/**
	 * There are seven headers, matching cases 0 to 6 below.
	 */
	private String[] colunas = new String[] {"Id compra", "Fornecedor", "Usuario", "Forma Pag.", "Data", "Status", "Total"};
	
	public TableModelConsultaCompra(){
		
		listaCompraCabecalho = new ArrayList<CompraCabecalho>();
		  
		usuarios = new Usuarios();
		formaPagamentos = new FormaPagamentos();
		}
	
	public void addCompraCabecalho(CompraCabecalho compraCabecalho) {
		listaCompraCabecalho.add(compraCabecalho);
		fireTableDataChanged();
	}
	
	/**
	 * rowIndex must be a model index within the list bounds.
	 */
	public void removeCompraCabecalho(int rowIndex) {
		listaCompraCabecalho.remove(rowIndex);
		fireTableDataChanged();
	}
	
	public CompraCabecalho getCompraCabecalho(int rowIndex) {
		return listaCompraCabecalho.get(rowIndex);
	}
	
	@Override
	public int getRowCount() {
		return listaCompraCabecalho.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}
	
	@Override
    public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0: return listaCompraCabecalho.get(rowIndex).getId();
		
	    case 1: return listaCompraCabecalho.get(rowIndex).getFornecedor().getRazaoSocial();
			
		// Only the id is read from the purchase, and the name comes from the repository lookup.
		case 2: return usuarios.porId(listaCompraCabecalho.get(rowIndex).getUsuario().getId()).getNome();
			
		case 3: return formaPagamentos.porId(listaCompraCabecalho.get(rowIndex).getFormaPagamento().getId()).getNome();
			
		// The header reads "Data", but the full date-time formatter is used here.
		case 4: return formatDataHora.format(listaCompraCabecalho.get(rowIndex).getDataCompra());
		
		case 5: return listaCompraCabecalho.get(rowIndex).getStatus().getDescricao();
		
		// The total is formatted with the default locale, to two decimals with no grouping.
		case 6: return "R$ " + String.format("%.2f", listaCompraCabecalho.get(rowIndex).getValorTotalCompra());

		default: return listaCompraCabecalho.get(rowIndex);
		}
	}

	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}
}
