/*
 * Presents CFOP codes and descriptions in a two-column Swing table backed by an in-memory list.
 * Rows are appended or removed by index, and each change fires a data-changed event for the whole
 * table.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.nfe.Cfop;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelCfop extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	private ArrayList<Cfop> listaCfop;
	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	private String[] colunas = {"Codigo","Descrição"};
	
	public TableModelCfop() {
		listaCfop = new ArrayList<Cfop>();
	}
	
	public void addCfop(Cfop p){
		listaCfop.add(p);
		
		fireTableDataChanged();
	}
	
	public void removeCfop(int rowIndex) {
		listaCfop.remove(rowIndex);
		
		fireTableDataChanged();
	}
	
	public Cfop getCfop(int rowIndex) {
		return listaCfop.get(rowIndex);
	}

	@Override
	public int getRowCount() {
		return listaCfop.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}
	
	/**
	 * Each call reads the row fresh from the list, so later changes to a Cfop object show on the
	 * next repaint. Only add and remove fire events, though, so such changes need a repaint
	 * triggered elsewhere.
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaCfop.get(rowIndex).getCod_cfop();
		case 1:
			return listaCfop.get(rowIndex).getDesc_cfop();
		// Any column beyond the two headers returns the Cfop itself.
		default:
			return listaCfop.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
