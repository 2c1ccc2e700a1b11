/*
 * Backs a Swing table that lists Empresa rows in the order they were added, showing id, corporate
 * name, trade name and CNPJ. addEmpresa and removeEmpresa edit the backing list and fire a full
 * data-changed event so bound views repaint. getEmpresa returns the row object for the same index
 * the table uses.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.Empresa;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelImportarEmpresa extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<Empresa>listaEmpresas;
	/**
	 * Header labels. Their count sets getColumnCount, so a new label needs a matching case in
	 * getValueAt.
	 */
	private String[]colunas = {"Id","Razão social", "Fantasia","CNPJ"};
	
	public TableModelImportarEmpresa() {
		listaEmpresas = new ArrayList<Empresa>();
	}
	
	public void addEmpresa(Empresa p) {
		listaEmpresas.add(p);
		this.fireTableDataChanged();
	}
	
	public void removeEmpresa(int rowIndex) {
		listaEmpresas.remove(rowIndex);
		this.fireTableDataChanged();
	}
	
	public Empresa getEmpresa(int rowIndex) {
		return listaEmpresas.get(rowIndex);
	}

	@Override
	public int getRowCount() {
		return listaEmpresas.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaEmpresas.get(rowIndex).getId();
		case 1:
			return listaEmpresas.get(rowIndex).getRazaoSocial();
		case 2:
			return listaEmpresas.get(rowIndex).getFantasia();
		case 3:
			return listaEmpresas.get(rowIndex).getCnpj();			
		
		default:
			return listaEmpresas.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
