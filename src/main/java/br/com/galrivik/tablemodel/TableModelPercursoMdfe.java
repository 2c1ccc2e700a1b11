/*
 * Shows the UF of each MdfePercurso in a one-column JTable and keeps the rows in an in-memory list
 * in the order they were added. Add and remove fire a data-changed event so the table refreshes.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.mdfe.MdfePercurso;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelPercursoMdfe extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<MdfePercurso> listaMdfePercurso;
	private String[] colunas = new String[] { "UF" };

	public TableModelPercursoMdfe() {
		listaMdfePercurso = new ArrayList<MdfePercurso>();
	}

	public void addMdfePercurso(MdfePercurso p) {
		listaMdfePercurso.add(p);
		fireTableDataChanged();
	}

	public void removeMdfePercurso(int rowIndex) {
		// An out-of-range index throws from the list before any event is fired, so listeners never
		// see a change that did not happen.
		listaMdfePercurso.remove(rowIndex);
		fireTableDataChanged();
	}

	public MdfePercurso getMdfePercurso(int rowIndex) {
		return listaMdfePercurso.get(rowIndex);

	}

	@Override
	public int getRowCount() {

		return listaMdfePercurso.size();
	}

	@Override
	public int getColumnCount() {

		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		switch (columnIndex) {
		case 0:
			return listaMdfePercurso.get(rowIndex).gettUf();
		default:
			return listaMdfePercurso.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
