/*
 * Lists Servidor connection entries in a JTable with nickname, IP, port and database name. The
 * model keeps the entries in an ArrayList and fires a full data-changed event after every add or
 * remove, so the view redraws all rows.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.objeto.Servidor;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelServidor extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private ArrayList<Servidor> listaServidor;

	private String[] colunas = new String[] { "Apelido", "IP", "Porta", "Nome banco" };

	public TableModelServidor() {
		listaServidor = new ArrayList<Servidor>();
	}

	public void addServidor(Servidor p) {

		this.listaServidor.add(p);
		fireTableDataChanged();
	}

	public void removeServidor(int rowIndex) {

		this.listaServidor.remove(rowIndex);
		fireTableDataChanged();
	}

	/**
	 * Gives callers the stored Servidor for a model row, for example to open or edit the chosen
	 * connection.
	 */
	public Servidor getServidor(int rowIndex) {

		return listaServidor.get(rowIndex);

	}

	@Override
	public int getRowCount() {

		return listaServidor.size();
	}

	@Override
	public int getColumnCount() {

		return colunas.length;

	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		switch (columnIndex) {

		case 0:
			return listaServidor.get(rowIndex).getApelidoServidor();

		case 1:
			return listaServidor.get(rowIndex).getIpServidor();

		case 2:
			// The port comes back exactly as the getter returns it; no formatting is applied.
			return listaServidor.get(rowIndex).getPortaBanco();

		case 3:
			return listaServidor.get(rowIndex).getNomeBanco();

		}
		// Fallback for column indexes past the four headers; it returns the Servidor itself.
		return listaServidor.get(rowIndex);
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
