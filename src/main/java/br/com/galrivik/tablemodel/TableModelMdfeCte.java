/*
 * Swing table model listing MdfeCte links, showing the number, series and key taken from each
 * link's CteCabecalho. Rows are held in a list that addMdfeCte and removeMdfeCte change, each
 * firing a full data-changed event so attached tables refresh.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.mdfe.MdfeCte;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelMdfeCte extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<MdfeCte> listaMdfeCte;
	private String[] colunas = new String[]{"Numero", "Série", "Chave"};
	
	public TableModelMdfeCte(){
		listaMdfeCte = new ArrayList<MdfeCte>();
	} 
	
	public void addMdfeCte(MdfeCte p) {
		listaMdfeCte.add(p);
		this.fireTableDataChanged();
	}

	public void removeMdfeCte(int rowIndex) {
		listaMdfeCte.remove(rowIndex);
		this.fireTableDataChanged();
	}

	public MdfeCte getMdfeCte(int rowIndex) {
		return listaMdfeCte.get(rowIndex);
	}
	
	@Override
	public int getRowCount() {
		return listaMdfeCte.size();
	}

	public int getColumnCount() {
		return colunas.length;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			// All three columns go through getCteCabecalho without a null check, so every row must
			// carry its CteCabecalho to render.
			return listaMdfeCte.get(rowIndex).getCteCabecalho().getNumero();
		case 1:
			return listaMdfeCte.get(rowIndex).getCteCabecalho().getSerie();
		case 2:
			return listaMdfeCte.get(rowIndex).getCteCabecalho().getChave();
		default:
			return listaMdfeCte.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}
}
