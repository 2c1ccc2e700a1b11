package br.com.galrivik.tablemodel;

import br.com.galrivik.model.Unidade;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * Table of the unit search: id and name.
 */
public class TableModelUnidade extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<Unidade> listaUnidade;
	private String[] colunas = { "Id", "Nome" };

	public TableModelUnidade() {
		listaUnidade = new ArrayList<Unidade>();
	}

	public void addUnidade(Unidade p) {
		listaUnidade.add(p);
		fireTableDataChanged();
	}

	public void removeUnidade(int rowIndex) {
		listaUnidade.remove(rowIndex);
		fireTableDataChanged();
	}

	/**
	 * Returns null for a row index out of range, such as -1 when nothing is selected.
	 */
	public Unidade getUnidade(int rowIndex) {
		try {
			return listaUnidade.get(rowIndex);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public int getRowCount() {
		return listaUnidade.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaUnidade.get(rowIndex).getId();
		case 1:
			return listaUnidade.get(rowIndex).getNome();
		default:
			return listaUnidade.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
