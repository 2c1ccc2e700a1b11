/*
 * Shows customer credit entries in a five-column table model: id, customer company name, amount,
 * date and time, and user. Rows are appended and removed by index, and each change fires a full
 * refresh. Cells are formatted from the row's CreditoCliente whenever the table reads them.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.CreditoCliente;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelCreditoCliente extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private ArrayList<CreditoCliente> listaCreditoCliente;

	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

	private String[] colunas = new String[] { "Id", "Cliente", "Valor", "Data", "Usuario" };

	public TableModelCreditoCliente() {
		listaCreditoCliente = new ArrayList<CreditoCliente>();
	}

	public void addCreditoCliente(CreditoCliente p) {
		listaCreditoCliente.add(p);
		fireTableDataChanged();
	}

	public void removeCreditoCliente(int rowIndex) {
		listaCreditoCliente.remove(rowIndex);
		fireTableDataChanged();
	}

	public CreditoCliente getCreditoCliente(int rowIndex) {
		return listaCreditoCliente.get(rowIndex);
	}

	public int getRowCount() {
		return listaCreditoCliente.size();
	}

	public int getColumnCount() {
		return colunas.length;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaCreditoCliente.get(rowIndex).getId();
		case 1:
			// This switch has no null checks, so each row's customer, date and user must be
			// present or reading the cell throws.
			return listaCreditoCliente.get(rowIndex).getCliente().getRazaoSocial();
		case 2:
			// Two decimals in the default locale, so 7.5 shows as R$ 7,50 under a Brazilian
			// locale.
			return "R$ " + String.format("%.2f", listaCreditoCliente.get(rowIndex).getValor());
		case 3:
			return formatDataHora.format(listaCreditoCliente.get(rowIndex).getData());
		case 4:
			return listaCreditoCliente.get(rowIndex).getUsuario().getNome();
		default:
			// Indices past the headers return the CreditoCliente itself.
			return listaCreditoCliente.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
