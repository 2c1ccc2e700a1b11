/*
 * Lists boleto detail lines for a JTable. Each row shows the client's legal and trade names plus a
 * formatted currency value. Rows are kept in insertion order, and every add or remove fires a full
 * data-changed event.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.RotinaBoletoDetalhe;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelRotinaBoletoDetalhe extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private ArrayList<RotinaBoletoDetalhe> listaRotinaBoletoDetalhe;

	private String[] colunas = new String[] { "Nome/Razão Social", "Apelido/Fantasia","Valor" };


	public TableModelRotinaBoletoDetalhe() {
		listaRotinaBoletoDetalhe = new ArrayList<RotinaBoletoDetalhe>();
	}

	public void addRotinaBoletoDetalhe(RotinaBoletoDetalhe p) {

		this.listaRotinaBoletoDetalhe.add(p);
		fireTableDataChanged();
	}

	public void removeRotinaBoletoDetalhe(int rowIndex) {

		this.listaRotinaBoletoDetalhe.remove(rowIndex);
		fireTableDataChanged();
	}

	public RotinaBoletoDetalhe getRotinaBoletoDetalhe(int rowIndex) {

		return listaRotinaBoletoDetalhe.get(rowIndex);

	}

	@Override
	public int getRowCount() {

		return listaRotinaBoletoDetalhe.size();
	}

	@Override
	public int getColumnCount() {

		return colunas.length;

	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		switch (columnIndex) {

		case 0:
			// Both name columns read from the row's cliente, so each detail added must have a
			// cliente set.
			return listaRotinaBoletoDetalhe.get(rowIndex).getCliente().getRazaoSocial();

		case 1:
			return listaRotinaBoletoDetalhe.get(rowIndex).getCliente().getFantasia();

		case 2:
			// Builds text with two decimals in the default locale, so a value of 1234.5 becomes
			// "R$ 1234.50", or "R$ 1234,50" under a Brazilian locale.
			return "R$ "+String.format("%.2f",listaRotinaBoletoDetalhe.get(rowIndex).getValor());
		}
		return listaRotinaBoletoDetalhe.get(rowIndex);
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
