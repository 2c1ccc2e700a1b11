/*
 * Presents RotinaContaReceberCabecalho records to a JTable as id, name and creation timestamp.
 * Records sit in an ArrayList in insertion order, and each add or remove is followed by a full
 * data-changed event. Date text comes from a formatter instance held by the model.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.RotinaContaReceberCabecalho;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelRotinaContaReceberCabecalho extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private ArrayList<RotinaContaReceberCabecalho> listaRotinaContaReceberCabecalho;

	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");
	/**
	 * SimpleDateFormat keeps mutable state and is shared across getValueAt calls, so cells must be
	 * read from one thread, such as the Swing event thread.
	 */
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

	private String[] colunas = new String[] { "Id", "Nome", "Data criação" };

	public TableModelRotinaContaReceberCabecalho() {
		listaRotinaContaReceberCabecalho = new ArrayList<RotinaContaReceberCabecalho>();
	}

	public void addRotinaContaReceberCabecalho(RotinaContaReceberCabecalho p) {

		this.listaRotinaContaReceberCabecalho.add(p);
		fireTableDataChanged();
	}

	public void removeRotinaContaReceberCabecalho(int rowIndex) {

		this.listaRotinaContaReceberCabecalho.remove(rowIndex);
		fireTableDataChanged();
	}

	public RotinaContaReceberCabecalho getRotinaContaReceberCabecalho(int rowIndex) {

		return listaRotinaContaReceberCabecalho.get(rowIndex);

	}

	@Override
	public int getRowCount() {

		return listaRotinaContaReceberCabecalho.size();
	}

	@Override
	public int getColumnCount() {

		return colunas.length;

	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		switch (columnIndex) {

		case 0:
			return listaRotinaContaReceberCabecalho.get(rowIndex).getId();

		case 1:
			return listaRotinaContaReceberCabecalho.get(rowIndex).getNome();

		case 2:
			// Renders the creation time as zero-padded day/month/year followed by 24-hour
			// hours:minutes:seconds, so the column sorts as text rather than chronologically.
			return this.formatDataHora.format(listaRotinaContaReceberCabecalho.get(rowIndex).getDataCriacao());
		}
		// Returned only for a column index outside the three headers.
		return listaRotinaContaReceberCabecalho.get(rowIndex);
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
