package br.com.galrivik.tablemodel;

import br.com.galrivik.model.OrdemServicoDetalhe;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * Items of a service order showing product, quantity and status.
 */
public class TableModelOrdemServicoItem extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<OrdemServicoDetalhe> listaOrdemServicoDetalhe;
	private String[] colunas = new String[] { "Produto", "Qtd", "Status" };

	public TableModelOrdemServicoItem() {
		listaOrdemServicoDetalhe = new ArrayList<OrdemServicoDetalhe>();
	}

	public void addOrdemServicoDetalhe(OrdemServicoDetalhe p) {
		listaOrdemServicoDetalhe.add(p);
		fireTableDataChanged();
	}

	public void removeOrdemServicoDetalhe(int rowIndex) {
		listaOrdemServicoDetalhe.remove(rowIndex);
		fireTableDataChanged();
	}

	/**
	 * An invalid index, such as -1 with no row selected, returns null; JanelaOrdemServico checks
	 * for null.
	 */
	public OrdemServicoDetalhe getOrdemServicoDetalhe(int rowIndex) {
		try {
			return listaOrdemServicoDetalhe.get(rowIndex);
		} catch (Exception e) {}
		return null;
	}

	@Override
	public int getRowCount() {
		return listaOrdemServicoDetalhe.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaOrdemServicoDetalhe.get(rowIndex).getProduto().getNome();
		case 1:
			return listaOrdemServicoDetalhe.get(rowIndex).getQuantidade();
		case 2:
			return listaOrdemServicoDetalhe.get(rowIndex).getStatusOrdemServico() != null
					? listaOrdemServicoDetalhe.get(rowIndex).getStatusOrdemServico().getDescricao() : "";
		default:
			return listaOrdemServicoDetalhe.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
