/*
 * Feeds a Swing table with categories held in an in-memory list, where the row index is the list
 * index. Rows are added or removed one at a time, and each change fires a data-changed event so
 * the view reloads. Column 2 shows the description of the category's product type, or an empty
 * string when no type is set.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.Categoria;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelCategoria extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	private ArrayList<Categoria> listaCategoria;
	private String[] colunas = {"Id","Nome","Tipo"};
	
	public TableModelCategoria() {
		listaCategoria = new ArrayList<Categoria>();
	}
	
	public void addCategoria(Categoria p){
		listaCategoria.add(p);
		
		fireTableDataChanged();
	}
	
	/**
	 * rowIndex must be within 0 to size-1. Otherwise ArrayList.remove throws
	 * IndexOutOfBoundsException before any event is fired.
	 */
	public void removeCategoria(int rowIndex) {
		listaCategoria.remove(rowIndex);
		
		fireTableDataChanged();
	}
	
	public Categoria getCategoria(int rowIndex) {
		return listaCategoria.get(rowIndex);
	}

	@Override
	public int getRowCount() {
		return listaCategoria.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaCategoria.get(rowIndex).getId();
		case 1:
			return listaCategoria.get(rowIndex).getNome();
		case 2:
			if(listaCategoria.get(rowIndex).getTipoCategoriaProduto() != null){
				return listaCategoria.get(rowIndex).getTipoCategoriaProduto().getDescricao();
			}else{
				return "";
			}
		// This is reached only for an index beyond the three headers, and it returns the whole
		// Categoria.
		default:
			return listaCategoria.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
