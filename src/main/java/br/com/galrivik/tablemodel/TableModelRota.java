package br.com.galrivik.tablemodel;

import br.com.galrivik.model.Rota;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * Routes listed by id, name and observation.
 */
public class TableModelRota extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<Rota> listaRota;
	private String[] colunas = { "Id", "Nome", "Observação" };

	public TableModelRota() {
		listaRota = new ArrayList<Rota>();
	}

	public void addRota(Rota p) {
		listaRota.add(p);
		fireTableDataChanged();
	}

	public void removeRota(int rowIndex) {
		listaRota.remove(rowIndex);
		fireTableDataChanged();
	}

	public Rota getRota(int rowIndex) {
		return listaRota.get(rowIndex);
	}

	@Override
	public int getRowCount() {
		return listaRota.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaRota.get(rowIndex).getId();
		case 1:
			return listaRota.get(rowIndex).getNome();
		case 2:
			return listaRota.get(rowIndex).getObservacao();
		default:
			return listaRota.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
