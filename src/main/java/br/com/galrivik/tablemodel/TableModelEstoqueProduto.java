/*
 * Shows EstoqueProduto pairs in a three-column table model: the stock's description, the product's
 * name and the product's total stock. Rows are added and removed through addEstoque and
 * removeEstoque, and each call fires a full refresh. getEstoque returns the pair behind a row.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.vo.EstoqueProduto;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelEstoqueProduto extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private ArrayList<EstoqueProduto> listaEstoqueProduto;

	private String[] colunas = new String[] { "Descrição",  "Produto", "Total" };

	public TableModelEstoqueProduto() {
		listaEstoqueProduto = new ArrayList<EstoqueProduto>();
	}

	public void addEstoque(EstoqueProduto p) {
		listaEstoqueProduto.add(p);
		fireTableDataChanged();
	}

	public void removeEstoque(int rowIndex) {
		listaEstoqueProduto.remove(rowIndex);
		fireTableDataChanged();
	}

	public EstoqueProduto getEstoque(int rowIndex) {
		return listaEstoqueProduto.get(rowIndex);
	}

	public int getRowCount() {
		return listaEstoqueProduto.size();
	}

	public int getColumnCount() {
		return colunas.length;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			// Both nested objects of each row must be set, because their getters are chained
			// without checks.
			return listaEstoqueProduto.get(rowIndex).getEstoque().getDescricao();
		case 1:
			return listaEstoqueProduto.get(rowIndex).getProduto().getNome();
		case 2:
			// The total is read from the product, not from the pairing, so rows that hold the same
			// product under different stocks show the same total.
			return listaEstoqueProduto.get(rowIndex).getProduto().getEstoqueTotal();
		default:
			// Indices past the headers return the EstoqueProduto itself.
			return listaEstoqueProduto.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
