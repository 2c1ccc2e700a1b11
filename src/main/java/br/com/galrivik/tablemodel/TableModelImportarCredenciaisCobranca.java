/*
 * Shows billing-credential records in a two-column Swing table of id and name, backed by an
 * in-memory list whose positions are the row indexes. Adding or removing through the model fires a
 * full data-changed event, and getCredenciaisCobranca returns the record behind a given row.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.efi.CredenciaisCobranca;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelImportarCredenciaisCobranca extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<CredenciaisCobranca> listaCredenciaisCobrancas;
	private String[] colunas = new String[] { "Id", "Nome" };

	public TableModelImportarCredenciaisCobranca() {
		listaCredenciaisCobrancas = new ArrayList<CredenciaisCobranca>();
	}

	/**
	 * Duplicates are not checked, so adding the same record twice shows it in two rows.
	 */
	public void addCredenciaisCobranca(CredenciaisCobranca p) {
		listaCredenciaisCobrancas.add(p);
		this.fireTableDataChanged();
	}

	public void removeCredenciaisCobranca(int rowIndex) {
		listaCredenciaisCobrancas.remove(rowIndex);
		this.fireTableDataChanged();
	}

	public CredenciaisCobranca getCredenciaisCobranca(int rowIndex) {
		return listaCredenciaisCobrancas.get(rowIndex);
	}

	@Override
	public int getRowCount() {
		return listaCredenciaisCobrancas.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		switch (columnIndex) {
		case 0:
			return listaCredenciaisCobrancas.get(rowIndex).getId();
		case 1:
			return listaCredenciaisCobrancas.get(rowIndex).getNome();
		// Any column past 1 yields the record itself.
		default:
			return listaCredenciaisCobrancas.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}
}
