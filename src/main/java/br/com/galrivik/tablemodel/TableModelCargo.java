/*
 * Shows job roles (Cargo) in a three-column Swing table of id, name and observation, backed by an
 * in-memory list.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.Cargo;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelCargo extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private ArrayList<Cargo> listaCargo;
	
	private String[] colunas = { "Id", "Nome", "Observação"};

	public TableModelCargo() {
		listaCargo = new ArrayList<Cargo>();
	}

	/**
	 * Appends to the end and fires a full table change, so the table redraws every row.
	 */
	public void addCargo(Cargo p) {
		listaCargo.add(p);
		fireTableDataChanged();
	}

	/**
	 * Later rows shift up by one; an invalid index throws IndexOutOfBoundsException before any
	 * event fires.
	 */
	public void removeCargo(int rowIndex) {
		listaCargo.remove(rowIndex);
		fireTableDataChanged();
	}

	public Cargo getCargo(int rowIndex) {
		return listaCargo.get(rowIndex);
	}

	@Override
	public int getRowCount() {
		return listaCargo.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaCargo.get(rowIndex).getId();
		case 1:
			return listaCargo.get(rowIndex).getNome();
		case 2:
			return listaCargo.get(rowIndex).getObservacao();
		// Only reached for a column index of 3 or more; it returns the whole Cargo row object.
		default:
			return listaCargo.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
