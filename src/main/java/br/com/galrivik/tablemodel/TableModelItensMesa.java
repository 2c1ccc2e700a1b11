/*
 * Backs a Swing table of VendaDetalhe sale lines with product name, unit, quantity, unit price and
 * total. addVendaDetalhe and removevendaDetalhe change the list and fire a full data-changed
 * event, and getVendaDetalhe returns the line at a row index. Unit names are resolved by id
 * through the Unidades instance made in the constructor.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.repository.Produtos;
import br.com.galrivik.repository.Unidades;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelItensMesa extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	/**
	 * Repository instances are created once in the constructor and reused for every cell read.
	 */
	Produtos produtos;
	Unidades unidades;
	private ArrayList<VendaDetalhe>listaVendaDetalhe;
	private String[]colunas = {"Nome","Un","Qtd", "Valor Un.","Total"};
	
	public TableModelItensMesa() {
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

	@Override
	public int getColumnCount() {		
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaVendaDetalhe.get(rowIndex).getProduto().getNome();	
		
		case 1:						
			return unidades.porId(listaVendaDetalhe.get(rowIndex).getProduto().getUnidade().getId()).getNome();
				
		case 2:			
			return listaVendaDetalhe.get(rowIndex).getQuantidade();
		case 3:			
			// Money cells are strings like R$ 12,50 whose decimal mark follows the default locale,
			// so they sort as text, not as numbers.
			return "R$ " + String.format("%.2f",listaVendaDetalhe.get(rowIndex).getValorVendaUnitario());
		case 4:			
			return "R$ " + String.format("%.2f",listaVendaDetalhe.get(rowIndex).getValorTotal());
		
		default:
			return listaVendaDetalhe.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

	
}
