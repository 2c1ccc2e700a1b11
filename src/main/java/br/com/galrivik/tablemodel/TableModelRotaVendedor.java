/*
 * Backs a Swing JTable with an in-memory list of RotaVendedor rows. Callers add or remove rows,
 * and each change fires a full-table refresh. The table then reads every cell through getValueAt
 * by row and column index.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.RotaVendedor;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelRotaVendedor extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private ArrayList<RotaVendedor> listaRotaVendedor;
	private String[] colunas = new String[] { "Id", "Nome" };

	public TableModelRotaVendedor() {
		listaRotaVendedor = new ArrayList<RotaVendedor>();
	}

	public void addRotaVendedor(RotaVendedor rv) {

		this.listaRotaVendedor.add(rv);
		fireTableDataChanged();
	}

	public void removeRotaVendedor(int rowIndex) {

		this.listaRotaVendedor.remove(rowIndex);
		fireTableDataChanged();
	}

	public RotaVendedor getRotaVendedor(int rowIndex) {

		return listaRotaVendedor.get(rowIndex);

	}

	@Override
	public int getRowCount() {

		return listaRotaVendedor.size();
	}

	@Override
	public int getColumnCount() {

		return colunas.length;

	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		switch (columnIndex) {

		case 0:
			return listaRotaVendedor.get(rowIndex).getId();

		case 1:
			// Shows the name of the row's linked rota, so every row added here is expected to
			// carry a rota.
			return listaRotaVendedor.get(rowIndex).getRota().getNome();

		}
		// Reached only for a column index outside the two declared headers, and returns the whole
		// row object.
		return listaRotaVendedor.get(rowIndex);
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
