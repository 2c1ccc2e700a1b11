/*
 * Presents sale headers (VendaCabecalho) in a Swing table for commission lookup, with one row per
 * added sale in insertion order. The constructor creates its own Usuarios and FormaPagamentos
 * repositories. getValueAt calls porId on them each time a seller or payment-method cell is
 * rendered, so those cells cost a lookup on every paint. No column is guarded, so a missing
 * client, user, payment method, date or status makes getValueAt throw.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.repository.FormaPagamentos;
import br.com.galrivik.repository.Usuarios;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelConsultaComissao extends AbstractTableModel{
	
	private static final long serialVersionUID = 1L;
	private ArrayList<VendaCabecalho>  listaVendaCabecalho;
	private Usuarios usuarios;
	private FormaPagamentos formaPagamentos;
	
	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	
	/**
	 * There are eight headers, matching cases 0 to 7 below.
	 */
	private String[] colunas = new String[] {"Id venda", "Cliente", "Vendedor", "Forma Pag.", "Data", "Status", "Total", "Comissão"};
	
	public TableModelConsultaComissao(){
		
		listaVendaCabecalho = new ArrayList<VendaCabecalho>();
		  
		usuarios = new Usuarios();
		formaPagamentos = new FormaPagamentos();
		}
	
	public void addVendaCabecalho(VendaCabecalho vendaCabecalho) {
		listaVendaCabecalho.add(vendaCabecalho);
		fireTableDataChanged();
	}
	
	/**
	 * rowIndex must be a model index within the list bounds.
	 */
	public void removeVendaCabecalho(int rowIndex) {
		listaVendaCabecalho.remove(rowIndex);
		fireTableDataChanged();
	}
	
	public VendaCabecalho getVendaCabecalho(int rowIndex) {
		return listaVendaCabecalho.get(rowIndex);
	}
	
	@Override
	public int getRowCount() {
		return listaVendaCabecalho.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}
	
	@Override
    public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0: return listaVendaCabecalho.get(rowIndex).getId();
		
	    case 1: return listaVendaCabecalho.get(rowIndex).getCliente().getRazaoSocial();

		// Only the id is read from the sale, and the name comes from the repository, so porId must
		// resolve every id.
		case 2: return usuarios.porId(listaVendaCabecalho.get(rowIndex).getUsuario().getId()).getNome();
			
		case 3: return formaPagamentos.porId(listaVendaCabecalho.get(rowIndex).getFormaPagamento().getId()).getNome();
			
		// The header reads "Data", but the date-time formatter is used here.
		case 4: return formatDataHora.format(listaVendaCabecalho.get(rowIndex).getDataVenda());
		
		case 5: return listaVendaCabecalho.get(rowIndex).getStatus().getDescricao();
		
		// The pattern has no grouping flag, so a total of 1234.5 shows as "R$ 1234,50" under
		// pt-BR.
		case 6: return "R$ " + String.format("%.2f", listaVendaCabecalho.get(rowIndex).getValorTotal());
		
		case 7: return "R$ " + String.format("%.2f", listaVendaCabecalho.get(rowIndex).getTotalComissao());

		default: return listaVendaCabecalho.get(rowIndex);
		}
	}

	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}
}
