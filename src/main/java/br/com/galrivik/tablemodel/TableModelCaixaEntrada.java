/*
 * Shows cash entries (Caixa) in a compact three-column table: value, payment form and cash flow
 * name. The rows are kept in an in-memory list. The payment form comes from the entry itself or,
 * when missing, is reloaded by id from the FormaPagamentos repository through the entry's sale.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.Caixa;
import br.com.galrivik.repository.FormaPagamentos;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelCaixaEntrada extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private ArrayList<Caixa> listaCaixa;

	private FormaPagamentos formaPagamentos;

	/**
	 * Three headers; column indices 0 to 2 in getValueAt follow this order.
	 */
	private String[] colunas = { "Valor", "Forma pagamento", "Fluxo"};

	public TableModelCaixaEntrada() {
		listaCaixa = new ArrayList<Caixa>();
		formaPagamentos = new FormaPagamentos();
	}

	public void addCaixa(Caixa p) {
		listaCaixa.add(p);
		fireTableDataChanged();
	}

	public void removeCaixa(int rowIndex) {
		listaCaixa.remove(rowIndex);
		fireTableDataChanged();
	}

	public Caixa getCaixa(int rowIndex) {
		return listaCaixa.get(rowIndex);
	}

	@Override
	public int getRowCount() {
		return listaCaixa.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return "R$ " + String.format("%.2f", listaCaixa.get(rowIndex).getValor());
		case 1:
			// Uses the entry's own payment form first, then the sale's form reloaded by id; with
			// neither present the cell is empty.
			if (listaCaixa.get(rowIndex).getFormaPagamento() != null) {
				return listaCaixa.get(rowIndex).getFormaPagamento().getNome();
			} else if (listaCaixa.get(rowIndex).getVendaCabecalho() != null) {
				return formaPagamentos.porId(listaCaixa.get(rowIndex).getVendaCabecalho().getFormaPagamento().getId())
						.getNome();
			} else {
				return "";
			}
		case 2:
			// Shows the flow's getNome, unlike TableModelCaixa, which uses toString. A null flow
			// or any exception gives an empty string.
			try {
				if (listaCaixa.get(rowIndex).getFluxoCaixa() == null) {
					return "";
				} else {
					return listaCaixa.get(rowIndex).getFluxoCaixa().getNome();
				}
			} catch (Exception e) {
				return "";
			}

		default:
			// Only reached for an index of 3 or more; it returns the row object itself.
			return listaCaixa.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
