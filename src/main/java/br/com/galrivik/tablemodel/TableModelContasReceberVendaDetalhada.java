/*
 * Lists receivable installments as a two-column table model showing amount due and due date. Rows
 * are appended with addContaReceber and removed by index with removevendaDetalhe, each firing a
 * full refresh. getContaReceber returns the entity behind a row.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.ContaReceber;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelContasReceberVendaDetalhada extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");

	private ArrayList<ContaReceber> listaContaReceber;

	private String[] colunas = new String[] { "Valor Dev.", "Vencimento" };

	public TableModelContasReceberVendaDetalhada() {
		listaContaReceber = new ArrayList<ContaReceber>();
	}

	public void addContaReceber(ContaReceber c) {
		listaContaReceber.add(c);
		fireTableDataChanged();
	}

	public void removevendaDetalhe(int rowIndex) {
		listaContaReceber.remove(rowIndex);
		fireTableDataChanged();
	}

	public ContaReceber getContaReceber(int rowIndex) {
		return listaContaReceber.get(rowIndex);
	}

	public int getRowCount() {
		return listaContaReceber.size();
	}

	public int getColumnCount() {
		return colunas.length;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return "R$ " + String.format("%.2f", listaContaReceber.get(rowIndex).getValorDevido());
		case 1:
			// Neither column checks for null, and the due date goes straight to the formatter, so
			// each row needs a due date and an amount due.
			return formatData.format(listaContaReceber.get(rowIndex).getVencimento());
		default:
			// Indices past the two headers return the ContaReceber itself.
			return listaContaReceber.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}
}
