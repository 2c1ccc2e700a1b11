/*
 * Supplies the rows of a Swing table of customer categories, with id, name and discount columns
 * drawn from an in-memory list. Adding or removing a category fires a full data-changed event so a
 * bound JTable redraws. No cell is editable, because isCellEditable is left at
 * AbstractTableModel's default of false.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.CategoriaCliente;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelCategoriaCliente extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	private ArrayList<CategoriaCliente> listaCategoriaCliente;
	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	private String[] colunas = {"Id","Nome","Desconto"};
	
	public TableModelCategoriaCliente() {
		listaCategoriaCliente = new ArrayList<CategoriaCliente>();
	}
	
	public void addCategoriaCliente(CategoriaCliente p){
		listaCategoriaCliente.add(p);
		
		fireTableDataChanged();
	}
	
	public void removeCategoriaCliente(int rowIndex) {
		listaCategoriaCliente.remove(rowIndex);
		
		fireTableDataChanged();
	}
	
	/**
	 * Throws IndexOutOfBoundsException for a row outside the list; it does not return null.
	 */
	public CategoriaCliente getCategoriaCliente(int rowIndex) {
		return listaCategoriaCliente.get(rowIndex);
	}

	@Override
	public int getRowCount() {
		return listaCategoriaCliente.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaCategoriaCliente.get(rowIndex).getId();
		case 1:
			return listaCategoriaCliente.get(rowIndex).getNome();
		// The discount is shown by string concatenation with a trailing " %", so a value of 10
		// gives "10 %". Whether decimals appear depends on the discount's own toString. A null
		// discount gives "".
		case 2:
			if(listaCategoriaCliente.get(rowIndex).getDesconto() != null){
				return listaCategoriaCliente.get(rowIndex).getDesconto() + " %";
			}else{
				return "";
			}
		default:
			return listaCategoriaCliente.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
