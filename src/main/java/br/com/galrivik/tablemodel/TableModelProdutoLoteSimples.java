package br.com.galrivik.tablemodel;

import br.com.galrivik.model.ProdutoLote;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * Short list of a product's lots: id, stock, exhibitor stock, lot number and expiry date.
 */
public class TableModelProdutoLoteSimples extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<ProdutoLote> listaProdutoLote;
	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");
	private String[] colunas = { "Id", "Qtd", "Expositor", "Lote", "Validade" };

	public TableModelProdutoLoteSimples() {
		listaProdutoLote = new ArrayList<ProdutoLote>();
	}

	public void addProdutoLote(ProdutoLote p) {
		listaProdutoLote.add(p);
		fireTableDataChanged();
	}

	public void removeProdutoLote(int rowIndex) {
		listaProdutoLote.remove(rowIndex);
		fireTableDataChanged();
	}

	/**
	 * Returns null for a row index out of range, such as -1 when nothing is selected.
	 */
	public ProdutoLote getProdutoLote(int rowIndex) {
		try {
			return listaProdutoLote.get(rowIndex);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public int getRowCount() {
		return listaProdutoLote.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		ProdutoLote lote = listaProdutoLote.get(rowIndex);
		switch (columnIndex) {
		case 0:
			return lote.getId();
		case 1:
			return lote.getQuantidade();
		case 2:
			return lote.getQuantidadeFiscal();
		case 3:
			return lote.getLote();
		case 4:
			return lote.getValidade() != null ? formatData.format(lote.getValidade()) : "";
		default:
			return lote;
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
