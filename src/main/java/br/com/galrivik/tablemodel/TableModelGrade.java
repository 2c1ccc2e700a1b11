/*
 * Lists Grade objects in a three-column Swing table, passing quantity, expositor and size straight
 * from each object without formatting. Changes made through addGrade and removeGrade fire a full
 * data-changed event, so the row count and contents stay in step with the list.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.objeto.Grade;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelGrade extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<Grade> listaGrade;
	private String[] colunas = new String[] { "Quantidade", "Expositor", "Tamanho" };

	public TableModelGrade() {
		listaGrade = new ArrayList<Grade>();
	}

	public void addGrade(Grade p) {
		listaGrade.add(p);
		this.fireTableDataChanged();
	}

	public void removeGrade(int rowIndex) {
		listaGrade.remove(rowIndex);
		this.fireTableDataChanged();
	}

	public Grade getGrade(int rowIndex) {
		return listaGrade.get(rowIndex);
	}

	@Override
	public int getRowCount() {
		return listaGrade.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		switch (columnIndex) {
		case 0:
			return listaGrade.get(rowIndex).getQuantidade();
		case 1:
			return listaGrade.get(rowIndex).getExpositor();
		case 2:
			return listaGrade.get(rowIndex).getTamanho();
		// Columns past the third return the row's Grade itself, giving direct access to the object
		// behind the row.
		default:
			return listaGrade.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}
}
