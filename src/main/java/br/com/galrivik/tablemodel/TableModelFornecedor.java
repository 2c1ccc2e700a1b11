package br.com.galrivik.tablemodel;

import br.com.galrivik.model.Fornecedor;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * Suppliers listed by id, company name and CNPJ.
 */
public class TableModelFornecedor extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<Fornecedor> listaFornecedor;
	private String[] colunas = { "Id", "Razão social", "CNPJ" };

	public TableModelFornecedor() {
		listaFornecedor = new ArrayList<Fornecedor>();
	}

	public void addFornecedor(Fornecedor p) {
		listaFornecedor.add(p);
		fireTableDataChanged();
	}

	public void removeFornecedor(int rowIndex) {
		listaFornecedor.remove(rowIndex);
		fireTableDataChanged();
	}

	public Fornecedor getFornecedor(int rowIndex) {
		return listaFornecedor.get(rowIndex);
	}

	@Override
	public int getRowCount() {
		return listaFornecedor.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaFornecedor.get(rowIndex).getId();
		case 1:
			return listaFornecedor.get(rowIndex).getRazaoSocial();
		case 2:
			return listaFornecedor.get(rowIndex).getCnpj();
		default:
			return listaFornecedor.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
