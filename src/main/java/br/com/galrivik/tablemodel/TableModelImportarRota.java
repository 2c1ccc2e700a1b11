/*
 * Backs a Swing table of Rota rows with an unlabeled first column, then id and name. addRota and
 * removeRota change the list and fire a full data-changed event. getRota returns the route at a
 * given row index.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.Rota;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

public class TableModelImportarRota extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<Rota>listaRotas;
	private String[]colunas = {"","Id","Nome"};
	
	public TableModelImportarRota() {
		listaRotas = new ArrayList<Rota>();
	}
	
	public void addRota(Rota p) {
		listaRotas.add(p);
		this.fireTableDataChanged();
	}
	
	public void removeRota(int rowIndex) {
		listaRotas.remove(rowIndex);
		this.fireTableDataChanged();
	}
	
	public Rota getRota(int rowIndex) {
		return listaRotas.get(rowIndex);
	}

	/**
	 * Only column 0 is typed ImageIcon, and every other column uses the default Object renderer.
	 */
	public Class getColumnClass(int columnIndex) {
		if (columnIndex == 0)
			return ImageIcon.class;
		else
			return Object.class;
	}
	
	@Override
	public int getRowCount() {
		return listaRotas.size();
	}

	@Override
	public int getColumnCount() {		
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return "";
		case 1:			
				return listaRotas.get(rowIndex).getId();
		case 2:			
				return listaRotas.get(rowIndex).getNome();
		
		// Column indexes past 2 return the whole Rota object.
		default:
			return listaRotas.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}
}
