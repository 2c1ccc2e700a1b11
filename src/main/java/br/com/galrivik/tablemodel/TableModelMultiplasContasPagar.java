/*
 * Backs a Swing JTable with an in-memory list of payable installments, each shown as a value and a
 * due date. Callers change rows only through the add and remove methods, which notify listening
 * tables so they re-read the row count and the cells through getValueAt.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.objeto.MultiplasContasPagar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelMultiplasContasPagar extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private ArrayList<MultiplasContasPagar> listaMultiplasContasPagar;
	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");
	private String[] colunas = new String[] { ("Valor"), "Vencimento" };

	public TableModelMultiplasContasPagar() {
		listaMultiplasContasPagar = new ArrayList<MultiplasContasPagar>();
	}

	public void addMultiplasContasPagar(MultiplasContasPagar p) {
		listaMultiplasContasPagar.add(p);
		fireTableDataChanged();
	}

	public void removeMultiplasContasPagar(int rowIndex) {
		listaMultiplasContasPagar.remove(rowIndex);
		fireTableDataChanged();
	}

	public MultiplasContasPagar getMultiplasContasPagar(int rowIndex) {
		return listaMultiplasContasPagar.get(rowIndex);

	}

	@Override
	public int getRowCount() {

		return listaMultiplasContasPagar.size();
	}

	@Override
	public int getColumnCount() {

		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		switch (columnIndex) {
		case 0:
			// Prints two decimals with the default locale's separator, so a value of 150.5 appears
			// as R$ 150.50 or R$ 150,50.
			return "R$ " + (String.format("%.2f", listaMultiplasContasPagar.get(rowIndex).getValor()));
		case 1:
			// There is no null check here, so every row needs a due date for this cell to format.
			return formatData.format(listaMultiplasContasPagar.get(rowIndex).getVencimento());
		default:
			return listaMultiplasContasPagar.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
