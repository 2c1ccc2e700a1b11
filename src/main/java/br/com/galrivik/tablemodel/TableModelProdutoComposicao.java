/*
 * Read-only Swing table model listing the components of a product composition, one row per
 * ProdutoComposicao in insertion order. Code, name and unit come from repository lookups of the
 * base product by id on each cell read. Quantity and cost come from the composition entry itself.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.ProdutoComposicao;
import br.com.galrivik.repository.Produtos;
import br.com.galrivik.repository.Unidades;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelProdutoComposicao extends AbstractTableModel {

	
	private static final long serialVersionUID = 1L;

	private ArrayList<ProdutoComposicao> listaProdutoComposicao;

	private Produtos produtos;
	private Unidades unidades;

	private String[] colunas = { "Código", "Descrição", "Unidade", "Qtd", "Custo" };

	public TableModelProdutoComposicao() {
		listaProdutoComposicao = new ArrayList<ProdutoComposicao>();
		produtos = new Produtos();
		unidades = new Unidades();
	}

	public void addProdutoComposicao(ProdutoComposicao p) {
		listaProdutoComposicao.add(p);
		fireTableDataChanged();
	}

	public void removeProdutoComposicao(int rowIndex) {
		listaProdutoComposicao.remove(rowIndex);
		fireTableDataChanged();
	}

	/**
	 * Unlike the product table's getter, an index out of range throws here instead of returning
	 * null.
	 */
	public ProdutoComposicao getProdutoComposicao(int rowIndex) {
		return listaProdutoComposicao.get(rowIndex);
	}

	
	public int getRowCount() {
		return listaProdutoComposicao.size();
	}


	public int getColumnCount() {
		return colunas.length;
	}


	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return produtos.porId(listaProdutoComposicao.get(rowIndex).getProdutoBase().getId()).getCodigo();
		case 1:
			return produtos.porId( listaProdutoComposicao.get(rowIndex).getProdutoBase().getId()).getNome();
		case 2:
			// The unit takes two lookups: the base product by id, then its unit by id.
			return unidades.porId(produtos.porId(listaProdutoComposicao.get(rowIndex).getProdutoBase().getId()).getUnidade().getId()).getNome();
		case 3:
			// Quantity always shows three decimals, e.g. 2 becomes 2.000 with the locale's
			// separator; cost shows two, prefixed with R$.
			return String.format("%.3f", listaProdutoComposicao.get(rowIndex).getQuantidade());
		case 4:
			return "R$ " + (String.format("%.2f", listaProdutoComposicao.get(rowIndex).getCusto()));
			
		default:
			return listaProdutoComposicao.get(rowIndex);
		}
	}


	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
