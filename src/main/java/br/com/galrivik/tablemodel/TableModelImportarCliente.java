/*
 * Lists clients in a four-column Swing table, showing getRazaoSocial under Nome, getFantasia under
 * Apelido, and the category's name. getCliente returns the client behind a row. Rows are kept in
 * an in-memory list and change through addCliente and removeCliente, each of which fires a full
 * data-changed event.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.Cliente;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelImportarCliente extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<Cliente> listaClientes;
	private String[] colunas = new String[] { "Id", "Nome", "Apelido", "Categoria" };

	public TableModelImportarCliente() {
		listaClientes = new ArrayList<Cliente>();
	}

	public void addCliente(Cliente p) {
		listaClientes.add(p);
		this.fireTableDataChanged();
	}

	/**
	 * Removal shifts the later rows up by one, so any row index saved earlier is stale afterwards.
	 */
	public void removeCliente(int rowIndex) {
		listaClientes.remove(rowIndex);
		this.fireTableDataChanged();
	}

	public Cliente getCliente(int rowIndex) {
		return listaClientes.get(rowIndex);
	}

	@Override
	public int getRowCount() {
		return listaClientes.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		switch (columnIndex) {
		case 0:
			return listaClientes.get(rowIndex).getId();
		case 1:
			return listaClientes.get(rowIndex).getRazaoSocial();
		case 2:
			return listaClientes.get(rowIndex).getFantasia();
		// A client with no category shows an empty cell rather than throwing.
		case 3:
			if (listaClientes.get(rowIndex).getCategoriaCliente() != null) {
				return listaClientes.get(rowIndex).getCategoriaCliente().getNome();
			} else {
				return "";
			}
		// Indexes past 3 return the Cliente itself.
		default:
			return listaClientes.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}
}
