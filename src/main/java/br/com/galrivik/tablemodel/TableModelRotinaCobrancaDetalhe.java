/*
 * Table model for cobrança detail lines. It shows the client's two names and a currency text per
 * row, and fires a full data-changed event after each list change.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.RotinaCobrancaDetalhe;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelRotinaCobrancaDetalhe extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private ArrayList<RotinaCobrancaDetalhe> listaRotinaCobrancaDetalhe;

	private String[] colunas = new String[] { "Nome/Razão Social", "Apelido/Fantasia", "Valor" };

	public TableModelRotinaCobrancaDetalhe() {
		listaRotinaCobrancaDetalhe = new ArrayList<RotinaCobrancaDetalhe>();
	}

	public void addRotinaCobrancaDetalhe(RotinaCobrancaDetalhe p) {

		this.listaRotinaCobrancaDetalhe.add(p);
		fireTableDataChanged();
	}

	/**
	 * rowIndex counts in list order from zero; removing shifts every later row up by one.
	 */
	public void removeRotinaCobrancaDetalhe(int rowIndex) {

		this.listaRotinaCobrancaDetalhe.remove(rowIndex);
		fireTableDataChanged();
	}

	public RotinaCobrancaDetalhe getRotinaCobrancaDetalhe(int rowIndex) {

		return listaRotinaCobrancaDetalhe.get(rowIndex);

	}

	@Override
	public int getRowCount() {

		return listaRotinaCobrancaDetalhe.size();
	}

	@Override
	public int getColumnCount() {

		return colunas.length;

	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		switch (columnIndex) {

		case 0:
			return listaRotinaCobrancaDetalhe.get(rowIndex).getCliente().getRazaoSocial();

		case 1:
			return listaRotinaCobrancaDetalhe.get(rowIndex).getCliente().getFantasia();

		case 2:
			// A value of 80 is shown as "R$ 80.00"; the decimal separator comes from the JVM
			// default locale, and the cell is text, not a number.
			return "R$ " + String.format("%.2f", listaRotinaCobrancaDetalhe.get(rowIndex).getValor());
		}
		return listaRotinaCobrancaDetalhe.get(rowIndex);
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
