/*
 * Shows RotinaCobrancaCabecalho records in a JTable as id, name and the name of their linked
 * credentials. The model owns its list; add and remove mutate it and then fire a full refresh so
 * views re-query row count and cells.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.RotinaCobrancaCabecalho;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelRotinaCobrancaCabecalho extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private ArrayList<RotinaCobrancaCabecalho> listaRotinaCobrancaCabecalho;

	private String[] colunas = new String[] { "Id", "Nome", "Credenciais" };

	public TableModelRotinaCobrancaCabecalho() {
		listaRotinaCobrancaCabecalho = new ArrayList<RotinaCobrancaCabecalho>();
	}

	public void addRotinaCobrancaCabecalho(RotinaCobrancaCabecalho p) {

		this.listaRotinaCobrancaCabecalho.add(p);
		fireTableDataChanged();
	}

	public void removeRotinaCobrancaCabecalho(int rowIndex) {

		this.listaRotinaCobrancaCabecalho.remove(rowIndex);
		fireTableDataChanged();
	}

	public RotinaCobrancaCabecalho getRotinaCobrancaCabecalho(int rowIndex) {

		return listaRotinaCobrancaCabecalho.get(rowIndex);

	}

	@Override
	public int getRowCount() {

		return listaRotinaCobrancaCabecalho.size();
	}

	@Override
	public int getColumnCount() {

		return colunas.length;

	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		switch (columnIndex) {

		case 0:
			return listaRotinaCobrancaCabecalho.get(rowIndex).getId();

		case 1:
			return listaRotinaCobrancaCabecalho.get(rowIndex).getNome();

		case 2:
			// Credentials are optional. A row without them shows an empty cell instead of reading
			// getNome from a missing object.
			if(listaRotinaCobrancaCabecalho.get(rowIndex).getCredenciaisCobranca() != null) {
				return listaRotinaCobrancaCabecalho.get(rowIndex).getCredenciaisCobranca().getNome();
			}
			return "";
		}
		// Only reached for indexes beyond the three declared columns.
		return listaRotinaCobrancaCabecalho.get(rowIndex);
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
