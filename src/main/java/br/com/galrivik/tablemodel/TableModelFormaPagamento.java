/*
 * Feeds a six-column Swing table of payment methods from an in-memory list. It turns each method's
 * id, name, day counts, interest and minimum value into cell values. Additions and removals go
 * through the model, which fires a full data-changed event so an attached table reloads every row.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.FormaPagamento;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelFormaPagamento extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<FormaPagamento> listaFormaPagamento;
	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	private String[] colunas = new String[] { "Id", "Nome", "N. dias primeiro pag.", "N. dias demais pag.", "Juros", "Valor minimo" };

	public TableModelFormaPagamento() {
		listaFormaPagamento = new ArrayList<FormaPagamento>();
	}

	public void addFormaPagamento(FormaPagamento p) {
		listaFormaPagamento.add(p);
		this.fireTableDataChanged();
	}

	/**
	 * rowIndex must be an existing row. An out-of-range index throws from the list before any
	 * event is fired.
	 */
	public void removeFormaPagamento(int rowIndex) {
		listaFormaPagamento.remove(rowIndex);
		this.fireTableDataChanged();
	}

	public FormaPagamento getFormaPagamento(int rowIndex) {
		return listaFormaPagamento.get(rowIndex);
	}

	@Override
	public int getRowCount() {
		return listaFormaPagamento.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		switch (columnIndex) {
		case 0:
			return listaFormaPagamento.get(rowIndex).getId();
		case 1:
			return listaFormaPagamento.get(rowIndex).getNome();
		case 2:
			return listaFormaPagamento.get(rowIndex).getNumeroDiasPrimeiraParcela();
		case 3:
			return listaFormaPagamento.get(rowIndex).getNumeroDias();
		// Interest is shown with three decimals, so 1.5 becomes "1.500", or "1,500" in a
		// comma-decimal default locale.
		case 4:
			return String.format("%.3f", listaFormaPagamento.get(rowIndex).getJuros());
		// The minimum value gets two decimals after the "R$ " prefix, so 50 becomes "R$ 50.00"
		// with a dot or comma according to the default locale.
		case 5:
			return "R$ " + String.format("%.2f", listaFormaPagamento.get(rowIndex).getValorMinimo());
		default:
			return listaFormaPagamento.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}
}
