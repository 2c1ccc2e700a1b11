/*
 * Same list-backed JTable model as the two-column production-step one, with a third Quantidade
 * column for each step's quantity. Rows are added or removed only through the model's methods,
 * which fire a data-changed event so the table re-reads its cells.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.ProducaoEtapa;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelProducaoEtapaPro extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<ProducaoEtapa> listaProducaoEtapa;
	private String[] colunas = new String[] { "Ordem", "Nome", "Quantidade" };

	public TableModelProducaoEtapaPro() {
		listaProducaoEtapa = new ArrayList<ProducaoEtapa>();
	}

	public void addProducaoEtapa(ProducaoEtapa p) {
		listaProducaoEtapa.add(p);
		fireTableDataChanged();
	}

	/**
	 * An invalid index throws before the event fires.
	 */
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
			return listaProducaoEtapa.get(rowIndex).getPosicao();
		case 1:
			return listaProducaoEtapa.get(rowIndex).getNome();
		case 2:
			// The quantity is returned as stored, so the table's default renderer decides how it
			// is shown.
			return listaProducaoEtapa.get(rowIndex).getQuantidade();
		default:
			return listaProducaoEtapa.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
