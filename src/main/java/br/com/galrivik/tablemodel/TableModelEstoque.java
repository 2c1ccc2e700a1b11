/*
 * Wraps Estoque records in a two-column Swing table model of id and description. Each add or
 * remove changes the backing list and fires a full data-changed event. getEstoque returns the
 * record behind a row.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.Estoque;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelEstoque extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private ArrayList<Estoque> listaEstoque;

	private String[] colunas = new String[] { "Id", "Descrição" };

	public TableModelEstoque() {
		listaEstoque = new ArrayList<Estoque>();
	}

	public void addEstoque(Estoque p) {
		listaEstoque.add(p);
		fireTableDataChanged();
	}

	/**
	 * Removes by position, so later rows shift up. An index out of range throws before the event
	 * fires.
	 */
	public void removeEstoque(int rowIndex) {
		listaEstoque.remove(rowIndex);
		fireTableDataChanged();
	}

	public Estoque getEstoque(int rowIndex) {
		return listaEstoque.get(rowIndex);
	}

	public int getRowCount() {
		return listaEstoque.size();
	}

	public int getColumnCount() {
		return colunas.length;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaEstoque.get(rowIndex).getId();
		case 1:
			return listaEstoque.get(rowIndex).getDescricao();
		default:
			// Any column other than 0 or 1 returns the Estoque itself.
			return listaEstoque.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
