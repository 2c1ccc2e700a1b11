/*
 * Displays Pix charges in a JTable: local id, returned id, txId, creation time, value, status and
 * whether the charge was paid. Entries sit in an in-memory list that changes only through add and
 * remove, which notify the table so it re-queries cells through getValueAt.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.efi.Pix;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelPix extends AbstractTableModel {

	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	private static final long serialVersionUID = 1L;

	private ArrayList<Pix> listaPix;

	private String[] colunas = new String[] { "Id", "id Retorno", "txId", "Criacao", "valor", "status", "Pago" };

	public TableModelPix() {
		listaPix = new ArrayList<Pix>();
	}

	public void addPix(Pix p) {
		listaPix.add(p);
		fireTableDataChanged();
	}

	public void removePix(int rowIndex) {
		listaPix.remove(rowIndex);
		fireTableDataChanged();
	}

	public Pix getPix(int rowIndex) {
		return listaPix.get(rowIndex);

	}

	@Override
	public int getRowCount() {
		return listaPix.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaPix.get(rowIndex).getId();
		case 1:
			return listaPix.get(rowIndex).getIdRetorno();
		case 2:
			return listaPix.get(rowIndex).getTxId();
		case 3:
			// The creation time is formatted with no null check, so each entry needs one.
			return formatDataHora.format(listaPix.get(rowIndex).getDataCriacao());
		case 4:
			// Uses two decimals after R$, with the default locale's separator.
			return "R$ " + (String.format("%.2f", listaPix.get(rowIndex).getValor()));
		case 5:
			return listaPix.get(rowIndex).getStatus();
		case 6:
			// The paid flag is shown as the text Sim for true and Não for false.
			if (listaPix.get(rowIndex).isQuitado()) {
				return "Sim";
			} else {
				return "Não";
			}
		default:
			return listaPix.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
