/*
 * Backs a two-column Swing table of cash-flow entries kept in an in-memory list, showing each
 * entry's name and its balance as currency text. Row indexes from the table map straight to list
 * positions, and rows change only through the add and remove methods, each of which fires a full
 * data-changed event.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.FluxoCaixa;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelFluxoCaixa extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<FluxoCaixa> listaFluxoCaixa;
	private String[] colunas = new String[] { "Nome", "Saldo" };

	public TableModelFluxoCaixa() {
		listaFluxoCaixa = new ArrayList<FluxoCaixa>();
	}

	public void addFluxoCaixa(FluxoCaixa p) {
		listaFluxoCaixa.add(p);
		this.fireTableDataChanged();
	}

	public void removeFluxoCaixa(int rowIndex) {
		listaFluxoCaixa.remove(rowIndex);
		this.fireTableDataChanged();
	}

	public FluxoCaixa getFluxoCaixa(int rowIndex) {
		return listaFluxoCaixa.get(rowIndex);
	}

	@Override
	public int getRowCount() {
		return listaFluxoCaixa.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		switch (columnIndex) {
		case 0:
			return listaFluxoCaixa.get(rowIndex).getNome();
		case 1:
			// A null balance is shown as zero, so the cell reads "R$ 0.00" or "R$ 0,00" depending
			// on the default locale instead of failing.
			if (listaFluxoCaixa.get(rowIndex).getSaldo() != null) {
				return "R$ " + String.format("%.2f", listaFluxoCaixa.get(rowIndex).getSaldo());
			} else {
				return "R$ " + String.format("%.2f", 0.00);
			}

		// Any column past 1 returns the whole entry. getColumnCount reports two, so a table only
		// asks for columns 0 and 1.
		default:
			return listaFluxoCaixa.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}
}
