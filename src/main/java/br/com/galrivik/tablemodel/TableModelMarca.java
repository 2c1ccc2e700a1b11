package br.com.galrivik.tablemodel;

import br.com.galrivik.model.Marca;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * Table of the brand search: id and name.
 */
public class TableModelMarca extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<Marca> listaMarca;
	private String[] colunas = { "Id", "Nome" };

	public TableModelMarca() {
		listaMarca = new ArrayList<Marca>();
	}

	public void addMarca(Marca p) {
		listaMarca.add(p);
		fireTableDataChanged();
	}

	public void removeMarca(int rowIndex) {
		listaMarca.remove(rowIndex);
		fireTableDataChanged();
	}

	/**
	 * Returns null for a row index out of range, such as -1 when nothing is selected.
	 */
	public Marca getMarca(int rowIndex) {
		try {
			return listaMarca.get(rowIndex);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public int getRowCount() {
		return listaMarca.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaMarca.get(rowIndex).getId();
		case 1:
			return listaMarca.get(rowIndex).getNome();
		default:
			return listaMarca.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
