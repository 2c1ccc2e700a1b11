/*
 * Lists CteCabecalho records in a three-column Swing table showing series, number and key. Rows
 * are kept in an in-memory list and change only through addCteCabecalho and removeCteCabecalho,
 * each of which fires a full data-changed event.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.cte.CteCabecalho;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelImportarCte extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<CteCabecalho> listaCteCabecalho;
	private String[] colunas = new String[] { "Série", "Numero", "Chave" };

	public TableModelImportarCte() {
		listaCteCabecalho = new ArrayList<CteCabecalho>();
	}

	public void addCteCabecalho(CteCabecalho p) {
		listaCteCabecalho.add(p);
		this.fireTableDataChanged();
	}

	/**
	 * Removal shifts the later rows up by one, so a row index saved before any removal may point
	 * at a different record.
	 */
	public void removeCteCabecalho(int rowIndex) {
		listaCteCabecalho.remove(rowIndex);
		this.fireTableDataChanged();
	}

	public CteCabecalho getCteCabecalho(int rowIndex) {
		return listaCteCabecalho.get(rowIndex);
	}

	@Override
	public int getRowCount() {
		return listaCteCabecalho.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		switch (columnIndex) {
		case 0:
			return listaCteCabecalho.get(rowIndex).getSerie();
		case 1:
			return listaCteCabecalho.get(rowIndex).getNumero();
		case 2:
			// Values are returned unformatted, so the key appears exactly as stored.
			return listaCteCabecalho.get(rowIndex).getChave();
		default:
			return listaCteCabecalho.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}
}
