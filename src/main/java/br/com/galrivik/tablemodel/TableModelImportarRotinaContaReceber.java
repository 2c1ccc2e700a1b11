/*
 * Backs a Swing table of RotinaContaReceberCabecalho entries with an unlabeled leading column, id
 * and name, kept in insertion order. addRotina and removeRotina change the list and fire a full
 * data-changed event so a bound JTable reloads. getRotinaContaReceber returns the entry behind a
 * row index.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.RotinaContaReceberCabecalho;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

public class TableModelImportarRotinaContaReceber extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<RotinaContaReceberCabecalho>listaRotinasContaReceber;
	private String[]colunas = {"","Id","Nome"};
	
	public TableModelImportarRotinaContaReceber() {
		listaRotinasContaReceber = new ArrayList<RotinaContaReceberCabecalho>();
	}
	
	public void addRotina(RotinaContaReceberCabecalho r) {
		listaRotinasContaReceber.add(r);
		this.fireTableDataChanged();
	}
	
	/**
	 * Removing shifts every later row up by one, so an index saved before the call then points at
	 * the next entry.
	 */
	public void removeRotina(int rowIndex) {
		listaRotinasContaReceber.remove(rowIndex);
		this.fireTableDataChanged();
	}
	
	public RotinaContaReceberCabecalho getRotinaContaReceber(int rowIndex) {
		return listaRotinasContaReceber.get(rowIndex);
	}

	public Class getColumnClass(int columnIndex) {
		if (columnIndex == 0)
			return ImageIcon.class;
		else
			return Object.class;
	}
	
	@Override
	public int getRowCount() {
		return listaRotinasContaReceber.size();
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
				return listaRotinasContaReceber.get(rowIndex).getId();
		case 2:			
				return listaRotinasContaReceber.get(rowIndex).getNome();
		
		default:
			// Column indexes past 2 return the whole entry object.
			return listaRotinasContaReceber.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}
}
