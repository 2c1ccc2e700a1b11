/*
 * Lists production steps in a two-column JTable showing position and name, backed by an in-memory
 * list in insertion order. Add and remove change the list and fire a data-changed event so the
 * table redraws, and getProducaoEtapa gives the caller the object behind a selected row.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.ProducaoEtapa;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelProducaoEtapa extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<ProducaoEtapa> listaProducaoEtapa;
	private String[] colunas = new String[] { "Ordem", "Nome" };

	public TableModelProducaoEtapa() {
		listaProducaoEtapa = new ArrayList<ProducaoEtapa>();
	}

	public void addProducaoEtapa(ProducaoEtapa p) {
		listaProducaoEtapa.add(p);
		fireTableDataChanged();
	}

	public void removeProducaoEtapa(int rowIndex) {
		listaProducaoEtapa.remove(rowIndex);
		fireTableDataChanged();
	}

	public ProducaoEtapa getProducaoEtapa(int rowIndex) {
		return listaProducaoEtapa.get(rowIndex);

	}

	@Override
	public int getRowCount() {

		return listaProducaoEtapa.size();
	}

	@Override
	public int getColumnCount() {

		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		switch (columnIndex) {
		case 0:
			// The Ordem column shows the step's stored position, not its row index, so it can
			// differ from the display order, which follows insertion.
			return listaProducaoEtapa.get(rowIndex).getPosicao();
		case 1:
			return listaProducaoEtapa.get(rowIndex).getNome();
		default:
			return listaProducaoEtapa.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
