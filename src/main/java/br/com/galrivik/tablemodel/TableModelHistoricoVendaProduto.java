/*
 * Shows a product's sales history in six columns, one sale line item per row, with column
 * positions fixed by the public COL_ constants. Client name and sale date are reached through each
 * item's sale header, while quantity and the partial, discount and total values come from the item
 * itself without formatting. The constructor copies the given list and creates a VendasCabecalho
 * repository, and rows change only through the add and remove methods, each followed by a full
 * refresh.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.repository.VendasCabecalho;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class TableModelHistoricoVendaProduto extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	public static final int COL_CLIENTE = 0;
	public static final int COL_QUANTIDADE = 1;
	public static final int COL_VALOR_PARCIAL = 2;
	public static final int COL_VALOR_DESCONTO = 3;
	public static final int COL_VALOR_TOTAL = 4;
	public static final int COL_DATA = 5;
	private List<VendaDetalhe> listaVendaDetalhe;
	private VendasCabecalho vendasCabecalho;

	/**
	 * Copying keeps the caller's list unchanged by later add and remove calls, and a null argument
	 * throws here.
	 */
	public TableModelHistoricoVendaProduto(List<VendaDetalhe> listaVendaDetalhe) {
		this.listaVendaDetalhe = new ArrayList<VendaDetalhe>(listaVendaDetalhe);
		vendasCabecalho = new VendasCabecalho();
	}

	@Override
	public int getRowCount() {
		return listaVendaDetalhe.size();
	}

	@Override
	public int getColumnCount() {
		return 6;
	}

	@Override
	public String getColumnName(int column) {

		if (column == COL_CLIENTE) {
			return "Cliente";
		}
		if (column == COL_QUANTIDADE) {
			return "Qtd";
		}
		if (column == COL_VALOR_PARCIAL) {
			return "V. Parcial";
		}
		if (column == COL_VALOR_DESCONTO) {
			return "V. Desc.";
		}
		if (column == COL_VALOR_TOTAL) {
			return "V. Total";
		}
		if (column == COL_DATA) {
			return "Data";
		}
		return "";
	}

	@Override
	public Object getValueAt(int row, int column) {
		VendaDetalhe titulo = listaVendaDetalhe.get(row);
		// This reaches two links deep, so an item without a sale header, or a header without a
		// client, throws NullPointerException when this cell is drawn.
		if (column == COL_CLIENTE) {
			return listaVendaDetalhe.get(row).getVendaCabecalho().getCliente().getRazaoSocial();
		}
		if (column == COL_QUANTIDADE) {
			return listaVendaDetalhe.get(row).getQuantidade();
		}
		if (column == COL_VALOR_PARCIAL) {
			return listaVendaDetalhe.get(row).getValorParcial();
		}
		if (column == COL_VALOR_DESCONTO) {
			return listaVendaDetalhe.get(row).getValorDesconto();
		}
		if (column == COL_VALOR_TOTAL) {
			return listaVendaDetalhe.get(row).getValorTotal();
		}
		if (column == COL_DATA) {
			// Returns the sale date object itself rather than formatted text.
			return listaVendaDetalhe.get(row).getVendaCabecalho().getDataVenda();
		}
		return "";
	}

	@Override
	public void setValueAt(Object aValue, int row, int column) {
		VendaDetalhe titulo = listaVendaDetalhe.get(row);
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return String.class;
	}

	/**
	 * No cell is editable, so JTable never routes edits to setValueAt.
	 */
	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}

	public VendaDetalhe getVendaDetalhe(int row) {
		return listaVendaDetalhe.get(row);
	}

	public void addVendaDetalhe(VendaDetalhe p) {
		listaVendaDetalhe.add(p);
		this.fireTableDataChanged();
	}

	public void removeVendaDetalhe(int rowIndex) {
		listaVendaDetalhe.remove(rowIndex);
		this.fireTableDataChanged();
	}

}
