/*
 * Wraps charge-credential records in a two-column Swing table model showing id and name.
 * addCredenciaisCobranca and removeCredenciaisCobranca edit the backing list and fire a full
 * data-changed event so the bound JTable reloads. getCredenciaisCobranca returns the record behind
 * a row.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.efi.CredenciaisCobranca;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelCredenciaisCobranca extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private ArrayList<CredenciaisCobranca> listaCredenciaisCobranca;

	private String[] colunas = new String[] { "Id", "Nome" };

	public TableModelCredenciaisCobranca() {
		listaCredenciaisCobranca = new ArrayList<CredenciaisCobranca>();
	}

	public void addCredenciaisCobranca(CredenciaisCobranca p) {
		listaCredenciaisCobranca.add(p);
		fireTableDataChanged();
	}

	/**
	 * Removes by position and shifts later rows up one. An index outside the list throws before
	 * any event is fired.
	 */
	public void removeCredenciaisCobranca(int rowIndex) {
		listaCredenciaisCobranca.remove(rowIndex);
		fireTableDataChanged();
	}

	public CredenciaisCobranca getCredenciaisCobranca(int rowIndex) {
		return listaCredenciaisCobranca.get(rowIndex);
	}

	public int getRowCount() {
		return listaCredenciaisCobranca.size();
	}

	public int getColumnCount() {
		return colunas.length;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaCredenciaisCobranca.get(rowIndex).getId();
		case 1:
			return listaCredenciaisCobranca.get(rowIndex).getNome();
		default:
			// Any column other than 0 or 1 returns the record itself.
			return listaCredenciaisCobranca.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
