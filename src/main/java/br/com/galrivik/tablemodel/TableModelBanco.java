package br.com.galrivik.tablemodel;

import br.com.galrivik.model.Banco;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * Table model of Banco rows. The getValueAt cases must stay in the same order as the colunas
 * headers.
 */
public class TableModelBanco extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<Banco> listaBanco;
	private String[] colunas = new String[] { "Id", "Código", "Nome", "CNPJ" };

	public TableModelBanco() {
		listaBanco = new ArrayList<Banco>();
	}

	public void addBanco(Banco banco) {
		listaBanco.add(banco);
		this.fireTableDataChanged();
	}

	public void removeBanco(int rowIndex) {
		listaBanco.remove(rowIndex);
		this.fireTableDataChanged();
	}

	/**
	 * Returns null for an index outside the list, such as the -1 of a table with no selection.
	 */
	public Banco getBanco(int rowIndex) {
		if (rowIndex < 0 || rowIndex >= listaBanco.size()) {
			return null;
		}
		return listaBanco.get(rowIndex);
	}

	@Override
	public int getRowCount() {
		return listaBanco.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaBanco.get(rowIndex).getId();
		case 1:
			return listaBanco.get(rowIndex).getCod();
		case 2:
			return listaBanco.get(rowIndex).getNome();
		case 3:
			return listaBanco.get(rowIndex).getCnpj();
		default:
			return listaBanco.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}
}
