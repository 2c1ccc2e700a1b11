/*
 * Lists CEST entries in a three-column Swing table showing code, description and the linked NCM
 * code. Entries live in an in-memory list appended by addCest, and each add or remove fires a full
 * data-changed event.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.nfe.Cest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelCest extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	private ArrayList<Cest> listaCest;
	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	/**
	 * Header order must match the case numbers in getValueAt: 0 is the code, 1 the description and
	 * 2 the NCM code.
	 */
	private String[] colunas = {"Codigo","Descrição","cod NCM"};
	
	public TableModelCest() {
		listaCest = new ArrayList<Cest>();
	}
	
	public void addCest(Cest p){
		listaCest.add(p);
		
		fireTableDataChanged();
	}
	
	public void removeCest(int rowIndex) {
		listaCest.remove(rowIndex);
		
		fireTableDataChanged();
	}
	
	/**
	 * Maps a row index straight to the list. If the JTable is sorted or filtered, the caller must
	 * convert the view index to a model index first.
	 */
	public Cest getCest(int rowIndex) {
		return listaCest.get(rowIndex);
	}

	@Override
	public int getRowCount() {
		return listaCest.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaCest.get(rowIndex).getCod_cest();
		case 1:
			return listaCest.get(rowIndex).getDescricao();
		case 2:
			return listaCest.get(rowIndex).getCod_ncm();
		default:
			return listaCest.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
