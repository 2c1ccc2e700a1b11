/*
 * Holds sale categories for display in a two-column Swing table of id and name. List order is row
 * order. Each add or remove fires a table-data-changed event so the view re-queries every cell.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.CategoriaVenda;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelCategoriaVenda extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	private ArrayList<CategoriaVenda> listaCategoriaVenda;
	private String[] colunas = {"Id","Nome"};
	
	public TableModelCategoriaVenda() {
		listaCategoriaVenda = new ArrayList<CategoriaVenda>();
	}
	
	/**
	 * ArrayList accepts null here, but getValueAt would then throw NullPointerException when that
	 * row is drawn.
	 */
	public void addCategoriaVenda(CategoriaVenda p){
		listaCategoriaVenda.add(p);
		
		fireTableDataChanged();
	}
	
	public void removeCategoriaVenda(int rowIndex) {
		listaCategoriaVenda.remove(rowIndex);
		
		fireTableDataChanged();
	}
	
	public CategoriaVenda getCategoriaVenda(int rowIndex) {
		return listaCategoriaVenda.get(rowIndex);
	}

	@Override
	public int getRowCount() {
		return listaCategoriaVenda.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaCategoriaVenda.get(rowIndex).getId();
		case 1:
			return listaCategoriaVenda.get(rowIndex).getNome();
		// Returns the whole CategoriaVenda for any column index other than 0 or 1.
		default:
			return listaCategoriaVenda.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
