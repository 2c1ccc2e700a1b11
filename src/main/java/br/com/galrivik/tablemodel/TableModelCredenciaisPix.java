/*
 * Holds Pix credential records as a two-column Swing table model of id and name. Adding or
 * removing through this model fires a full data-changed event, and getCredenciaisPix returns the
 * record behind a row.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.efi.CredenciaisPix;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelCredenciaisPix extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private ArrayList<CredenciaisPix> listaCredenciaisPix;

	private String[] colunas = new String[] { "Id", "Nome" };

	public TableModelCredenciaisPix() {
		listaCredenciaisPix = new ArrayList<CredenciaisPix>();
	}

	public void addCredenciaisPix(CredenciaisPix p) {
		listaCredenciaisPix.add(p);
		fireTableDataChanged();
	}

	/**
	 * Removes by position, so later rows move up one index. An out-of-range index throws and no
	 * event fires.
	 */
	public void removeCredenciaisPix(int rowIndex) {
		listaCredenciaisPix.remove(rowIndex);
		fireTableDataChanged();
	}

	public CredenciaisPix getCredenciaisPix(int rowIndex) {
		return listaCredenciaisPix.get(rowIndex);
	}

	public int getRowCount() {
		return listaCredenciaisPix.size();
	}

	public int getColumnCount() {
		return colunas.length;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaCredenciaisPix.get(rowIndex).getId();
		case 1:
			return listaCredenciaisPix.get(rowIndex).getNome();
		default:
			// Any column other than 0 or 1 returns the CredenciaisPix itself.
			return listaCredenciaisPix.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
