/*
 * Shows loads (Carga) in a four-column Swing table: id, name, registration time and delivery date.
 * The rows are held in an in-memory list; the add and remove calls fire a full data-changed event.
 * Both date cells catch formatting failures and show an empty string instead.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.Carga;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelCarga extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private ArrayList<Carga> listaCarga;

	/**
	 * The delivery date is shown as a date only, while the registration date also carries the time
	 * down to the second.
	 */
	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

	private String[] colunas = { "Id", "Nome", "Data cadastro", "Data entrega"};

	public TableModelCarga() {
		listaCarga = new ArrayList<Carga>();
	}

	public void addCarga(Carga p) {
		listaCarga.add(p);
		fireTableDataChanged();
	}

	public void removeCarga(int rowIndex) {
		listaCarga.remove(rowIndex);
		fireTableDataChanged();
	}

	public Carga getCarga(int rowIndex) {
		return listaCarga.get(rowIndex);
	}

	@Override
	public int getRowCount() {
		return listaCarga.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaCarga.get(rowIndex).getId();
		case 1:
			return listaCarga.get(rowIndex).getNome();
		case 2:
			// Any exception while formatting, such as a missing registration date, becomes an
			// empty string, so one bad row does not break table painting.
			try {
				return formatDataHora.format(listaCarga.get(rowIndex).getDataCadastro());
			}catch(Exception e) {
				return "";
			}
		case 3:
			try {
				// A null delivery date is checked explicitly and shown as empty; the catch covers
				// any other failure.
				if(listaCarga.get(rowIndex).getDataEntrega() == null) {
					return "";
				}else {
					return formatData.format(listaCarga.get(rowIndex).getDataEntrega());
				}
			}catch(Exception e) {
				return "";
			}
		default:
			// Only reached for a column index of 4 or more; it returns the Carga object itself.
			return listaCarga.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
