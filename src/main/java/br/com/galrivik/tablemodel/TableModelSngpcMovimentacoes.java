/*
 * Table model for SNGPC movement records. It uses the same Sngpc type and the same two columns as
 * TableModelSngpc: id and description. Each add or remove changes the list and then fires a full
 * data-changed event.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.Sngpc;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelSngpcMovimentacoes extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private ArrayList<Sngpc> listaSngpcReceitas;

	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

	private String[] colunas = new String[] { "Id","Nome" };

	public TableModelSngpcMovimentacoes() {
		listaSngpcReceitas = new ArrayList<Sngpc>();
	}

	/**
	 * Appends to the end, so the new record appears as the last row after the refresh.
	 */
	public void addSngpcReceitas(Sngpc p) {

		this.listaSngpcReceitas.add(p);
		fireTableDataChanged();
	}

	public void removeSngpcReceitas(int rowIndex) {

		this.listaSngpcReceitas.remove(rowIndex);
		fireTableDataChanged();
	}

	public Sngpc getSngpcReceitas(int rowIndex) {

		return listaSngpcReceitas.get(rowIndex);

	}

	@Override
	public int getRowCount() {

		return listaSngpcReceitas.size();
	}

	@Override
	public int getColumnCount() {

		return colunas.length;

	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		switch (columnIndex) {

		case 0:
			return listaSngpcReceitas.get(rowIndex).getId();

		case 1:
			// The "Nome" header shows the record's descricao.
			return listaSngpcReceitas.get(rowIndex).getDescricao();

		}
		// Any column index outside the two headers returns the whole Sngpc record.
		return listaSngpcReceitas.get(rowIndex);
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
