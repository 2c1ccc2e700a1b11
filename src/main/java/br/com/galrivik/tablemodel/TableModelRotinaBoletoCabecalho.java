/*
 * Holds RotinaBoletoCabecalho records in insertion order and shows them to a JTable as two
 * columns, id and name. Adding or removing a row changes the list first and then fires a
 * data-changed event, so attached views reload every row.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.RotinaBoletoCabecalho;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelRotinaBoletoCabecalho extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private ArrayList<RotinaBoletoCabecalho> listaRotinaBoletoCabecalho;

	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

	private String[] colunas = new String[] { "Id", "Nome" };

	public TableModelRotinaBoletoCabecalho() {
		listaRotinaBoletoCabecalho = new ArrayList<RotinaBoletoCabecalho>();
	}

	public void addRotinaBoletoCabecalho(RotinaBoletoCabecalho p) {

		this.listaRotinaBoletoCabecalho.add(p);
		fireTableDataChanged();
	}

	public void removeRotinaBoletoCabecalho(int rowIndex) {

		// An index outside 0 to size-1 makes ArrayList throw IndexOutOfBoundsException here, so no
		// change event is fired in that case.
		this.listaRotinaBoletoCabecalho.remove(rowIndex);
		fireTableDataChanged();
	}

	/**
	 * Maps a selected row back to its record; rowIndex is a model index, so a sorted or filtered
	 * view must convert its index first.
	 */
	public RotinaBoletoCabecalho getRotinaBoletoCabecalho(int rowIndex) {

		return listaRotinaBoletoCabecalho.get(rowIndex);

	}

	@Override
	public int getRowCount() {

		return listaRotinaBoletoCabecalho.size();
	}

	@Override
	public int getColumnCount() {

		return colunas.length;

	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		switch (columnIndex) {

		case 0:
			return listaRotinaBoletoCabecalho.get(rowIndex).getId();

		case 1:
			return listaRotinaBoletoCabecalho.get(rowIndex).getNome();

		}
		// Any column index past the declared headers gets the record itself.
		return listaRotinaBoletoCabecalho.get(rowIndex);
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
