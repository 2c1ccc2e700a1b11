/*
 * Swing table model of a customer phone list. Each Cliente row shows the legal or personal name,
 * the trade name or nickname, and two phone numbers, read straight from the entity's getters. Rows
 * are held in a list that addCliente and removeCliente change, each firing a full data-changed
 * event, and any column past 3 returns the Cliente itself.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.Cliente;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelListaTelefonicaCliente extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<Cliente> listaCliente;
	private String[] colunas = new String[]{"Razão social / Nome", "Fantasia / Apelido", "Telefone 1", "Telefone 2"};
	
	public TableModelListaTelefonicaCliente(){
		listaCliente = new ArrayList<Cliente>();
	} 
	
	public void addCliente(Cliente p) {
		listaCliente.add(p);
		this.fireTableDataChanged();
	}

	/**
	 * An index outside 0..size-1 throws IndexOutOfBoundsException from the list before any event
	 * fires.
	 */
	public void removeCliente(int rowIndex) {
		listaCliente.remove(rowIndex);
		this.fireTableDataChanged();
	}

	public Cliente getCliente(int rowIndex) {
		return listaCliente.get(rowIndex);
	}
	
	@Override
	public int getRowCount() {
		return listaCliente.size();
	}

	public int getColumnCount() {
		return colunas.length;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaCliente.get(rowIndex).getRazaoSocial();
		case 1:
			return listaCliente.get(rowIndex).getFantasia();
		case 2:
			return listaCliente.get(rowIndex).getTelefone1();
		case 3:
			return listaCliente.get(rowIndex).getTelefone2(); 
		default:
			return listaCliente.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}
}
