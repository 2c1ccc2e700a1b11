/*
 * Shows ProducaoDetalhe items in a JTable as product name, quantity and status, reading each from
 * an in-memory list. Add and remove fire data-changed events so the table refreshes, and every
 * cell is marked read-only.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.ProducaoDetalhe;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelProducaoItem extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<ProducaoDetalhe> listaProducaoDetalhe;
	private String[] colunas = new String[] { "Produto", "Qtd", "Status"};

	public TableModelProducaoItem() {
		listaProducaoDetalhe = new ArrayList<ProducaoDetalhe>();
	}

	public void addProducaoDetalhe(ProducaoDetalhe p) {
		listaProducaoDetalhe.add(p);
		fireTableDataChanged();
	}

	public void removeProducaoDetalhe(int rowIndex) {
		listaProducaoDetalhe.remove(rowIndex);
		fireTableDataChanged();
	}

	public ProducaoDetalhe getProducaoDetalhe(int rowIndex) {
		// Any failure, such as an index outside the list, makes this return null instead of
		// throwing, so callers must check the result.
		try {
			return listaProducaoDetalhe.get(rowIndex);
		}catch (Exception e) {}
		return null;
	}

	@Override
	public int getRowCount() {

		return listaProducaoDetalhe.size();
	}

	@Override
	public int getColumnCount() {

		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		switch (columnIndex) {
		case 0:
			// The product name comes from the nested product object, which each row must carry.
			return listaProducaoDetalhe.get(rowIndex).getProduto().getNome();
		case 1:
			return listaProducaoDetalhe.get(rowIndex).getQuantidade();
		case 2:
			return listaProducaoDetalhe.get(rowIndex).getStatusProducao();
		default:
			return listaProducaoDetalhe.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}
	
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

}
