/*
 * Swing table model for point-of-sale item lines, one VendaDetalhe per row over seven columns.
 * Callers add and remove rows through the list wrappers, each of which fires a full data-changed
 * event. getValueAt reads the product code and name from the line's product, resolves the unit
 * name through the Unidades repository by id, and formats prices to two decimals.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.repository.Produtos;
import br.com.galrivik.repository.Unidades;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelItensPdv extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	Produtos produtos;
	Unidades unidades;
	private ArrayList<VendaDetalhe> listaVendaDetalhe;
	private String[] colunas = new String[]{"Codigo", "Nome", "Un", "Qtd", "Valor Un.", "Desconto", "Total"};
	
	public TableModelItensPdv(){
		listaVendaDetalhe = new ArrayList<VendaDetalhe>();
		produtos = new Produtos();
		unidades = new Unidades();
	} 
	
	public void addVendaDetalhe(VendaDetalhe c) {
		listaVendaDetalhe.add(c);
		this.fireTableDataChanged();
	}

	public void removevendaDetalhe(int rowIndex) {
		listaVendaDetalhe.remove(rowIndex);
		this.fireTableDataChanged();
	}

	public VendaDetalhe getVendaDetalhe(int rowIndex) {
		return listaVendaDetalhe.get(rowIndex);
	}
	
	@Override
	public int getRowCount() {
		return listaVendaDetalhe.size();
	}

	public int getColumnCount() {
		return colunas.length;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaVendaDetalhe.get(rowIndex).getProduto().getCodigo();
		case 1:
			return listaVendaDetalhe.get(rowIndex).getProduto().getNome();
		case 2:
				// The unit name comes from a repository lookup by the id of the product's unit on
				// each cell read, not from the unit object already attached to the product.
				return unidades.porId(listaVendaDetalhe.get(rowIndex).getProduto().getUnidade().getId()).getNome();
		case 3:
			return listaVendaDetalhe.get(rowIndex).getQuantidade(); 
		case 4:
			// Two-decimal formatting follows the default locale, so 7.5 shows as "7.50" or "7,50"
			// depending on its decimal separator.
			return String.format("%.2f", listaVendaDetalhe.get(rowIndex).getValorVendaUnitario());
		case 5:
			return String.format("%.2f", listaVendaDetalhe.get(rowIndex).getValorDesconto());
		case 6:
			return String.format("%.2f", listaVendaDetalhe.get(rowIndex).getValorTotal());
		default:
			return listaVendaDetalhe.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}
}
