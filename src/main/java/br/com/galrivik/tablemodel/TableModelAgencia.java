package br.com.galrivik.tablemodel;

import br.com.galrivik.model.Agencia;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * Table model of Agencia rows. The getValueAt cases must stay in the same order as the colunas
 * headers.
 */
public class TableModelAgencia extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<Agencia> listaAgencia;
	private String[] colunas = new String[] { "Id", "Código", "Dígito", "Nome", "Banco" };

	public TableModelAgencia() {
		listaAgencia = new ArrayList<Agencia>();
	}

	public void addAgencia(Agencia agencia) {
		listaAgencia.add(agencia);
		this.fireTableDataChanged();
	}

	public void removeAgencia(int rowIndex) {
		listaAgencia.remove(rowIndex);
		this.fireTableDataChanged();
	}

	/**
	 * Returns null for an index outside the list, such as the -1 of a table with no selection.
	 */
	public Agencia getAgencia(int rowIndex) {
		if (rowIndex < 0 || rowIndex >= listaAgencia.size()) {
			return null;
		}
		return listaAgencia.get(rowIndex);
	}

	@Override
	public int getRowCount() {
		return listaAgencia.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaAgencia.get(rowIndex).getId();
		case 1:
			return listaAgencia.get(rowIndex).getCod();
		case 2:
			return listaAgencia.get(rowIndex).getDigito();
		case 3:
			return listaAgencia.get(rowIndex).getNome();
		case 4:
			// An agency without a bank shows an empty cell.
			return listaAgencia.get(rowIndex).getBanco() != null ? listaAgencia.get(rowIndex).getBanco().getNome() : "";
		default:
			return listaAgencia.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}
}
