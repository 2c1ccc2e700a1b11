/*
 * Lists NCM records in a JTable as code, description and end-of-validity date. The records are
 * held in an in-memory list that the add and remove methods change and announce to listening
 * tables.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.nfe.Ncm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelNcm extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<Ncm> listaNcm;
	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");
	private String[] colunas = new String[] { "Codigo", "Descrição", "Fim Vigência" };
	
	public TableModelNcm() {
		listaNcm = new ArrayList<Ncm>();
	}

	public void addNcm(Ncm p) {
		listaNcm.add(p);
		fireTableDataChanged();
	}

	public void removeNcm(int rowIndex) {
		listaNcm.remove(rowIndex);
		fireTableDataChanged();
	}

	public Ncm getNcm(int rowIndex) {
		return listaNcm.get(rowIndex);
	}

	@Override
	public int getRowCount() {

		return listaNcm.size();
	}

	@Override
	public int getColumnCount() {

		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		switch (columnIndex) {
		case 0:
			return listaNcm.get(rowIndex).getCod_ncm();
		case 1:
			return listaNcm.get(rowIndex).getNome_ncm();
		case 2:
			// Records with no end-of-validity date show an empty cell instead of being passed to
			// the formatter.
			if(listaNcm.get(rowIndex).getFimVigencia() != null) {
				 return formatData.format(listaNcm.get(rowIndex).getFimVigencia());
			 }else {
				 return "";
			 }
		// Column indexes past the headers return the whole record, which lets a caller read the
		// object back through getValueAt.
		default:
			return listaNcm.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
