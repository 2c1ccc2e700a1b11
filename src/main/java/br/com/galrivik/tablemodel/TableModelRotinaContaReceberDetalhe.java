/*
 * Feeds a JTable with conta-a-receber detail lines. Each row shows the client's legal name, the
 * value and the discount, both as two-decimal currency text. The list changes only through add and
 * remove, and each call fires a full refresh.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.RotinaContaReceberDetalhe;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelRotinaContaReceberDetalhe extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private ArrayList<RotinaContaReceberDetalhe> listaRotinaContaReceberDetalhe;

	private String[] colunas = new String[] { "Nome", "Valor","Desconto" };

	public TableModelRotinaContaReceberDetalhe() {
		listaRotinaContaReceberDetalhe = new ArrayList<RotinaContaReceberDetalhe>();
	}

	public void addRotinaContaReceberDetalhe(RotinaContaReceberDetalhe p) {

		this.listaRotinaContaReceberDetalhe.add(p);
		fireTableDataChanged();
	}

	public void removeRotinaContaReceberDetalhe(int rowIndex) {

		this.listaRotinaContaReceberDetalhe.remove(rowIndex);
		fireTableDataChanged();
	}

	public RotinaContaReceberDetalhe getRotinaContaReceberDetalhe(int rowIndex) {

		return listaRotinaContaReceberDetalhe.get(rowIndex);

	}

	@Override
	public int getRowCount() {

		return listaRotinaContaReceberDetalhe.size();
	}

	@Override
	public int getColumnCount() {

		return colunas.length;

	}

	/**
	 * Each column is computed from the row on every call; nothing is cached, so later edits to a
	 * stored record appear on the next repaint.
	 */
	@SuppressWarnings("static-access")
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		switch (columnIndex) {

		case 0:
			// Only the legal name is shown, under the "Nome" header.
			return listaRotinaContaReceberDetalhe.get(rowIndex).getCliente().getRazaoSocial();

		case 1:
			return "R$ " + String.format("%.2f", listaRotinaContaReceberDetalhe.get(rowIndex).getValor());
			
		case 2:
			// The discount may be absent. Both branches produce the same "R$ x.xx" shape, so the
			// column stays uniform.
			if(listaRotinaContaReceberDetalhe.get(rowIndex).getDesconto() != null) {
				return "R$ " + String.format("%.2f", listaRotinaContaReceberDetalhe.get(rowIndex).getDesconto());
			}
			// Formats the literal 0.00, so a missing discount shows "R$ 0.00", or "R$ 0,00" under
			// a Brazilian locale, and looks the same as a stored zero.
			return "R$ " + String.format("%.2f", 0.00);
		}
		return listaRotinaContaReceberDetalhe.get(rowIndex);
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
