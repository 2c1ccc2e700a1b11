/*
 * Lists sent-email history records in a three-column Swing table showing id, recipient and send
 * date. Records sit in an in-memory list whose positions are the row indexes, and changes through
 * the add and remove methods fire a full data-changed event.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.HistoricoEnvioEmail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelHistoricoEnvioEmail extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<HistoricoEnvioEmail> listaHistoricoEnvioEmail;
	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");
	private String[] colunas = new String[] { "Id", "Destinatário", "Data envio" };

	public TableModelHistoricoEnvioEmail() {
		listaHistoricoEnvioEmail = new ArrayList<HistoricoEnvioEmail>();
	}

	public void addHistoricoEnvioEmail(HistoricoEnvioEmail p) {
		listaHistoricoEnvioEmail.add(p);
		this.fireTableDataChanged();
	}

	/**
	 * rowIndex must lie between 0 and getRowCount() minus 1, or the list throws before the table
	 * is notified.
	 */
	public void removeHistoricoEnvioEmail(int rowIndex) {
		listaHistoricoEnvioEmail.remove(rowIndex);
		this.fireTableDataChanged();
	}

	public HistoricoEnvioEmail getHistoricoEnvioEmail(int rowIndex) {
		return listaHistoricoEnvioEmail.get(rowIndex);
	}

	@Override
	public int getRowCount() {
		return listaHistoricoEnvioEmail.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		switch (columnIndex) {
		case 0:
			return listaHistoricoEnvioEmail.get(rowIndex).getId();
		case 1:
			return listaHistoricoEnvioEmail.get(rowIndex).getDestinatario();
		// Only the day is shown, as day/month/year, and the time of sending is dropped by the
		// format.
		case 2:
			return formatData.format(listaHistoricoEnvioEmail.get(rowIndex).getDataEnvio());
		// Column indexes past 2 return the record itself.
		default:
			return listaHistoricoEnvioEmail.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}
}
