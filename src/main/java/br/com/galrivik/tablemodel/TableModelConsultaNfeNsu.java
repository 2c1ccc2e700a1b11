/*
 * Holds the results of an NSU query for a read-only, four-column Swing table. Rows are added or
 * removed one at a time, and each change fires a full refresh. getValueAt passes the CNPJ and the
 * supplier name through unchanged. It reformats the issue timestamp and prefixes the total with
 * "R$ ".
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.nfe.NfeConsultaNsu;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelConsultaNfeNsu extends AbstractTableModel {
	
	private static final long serialVersionUID = 1L;
	
	private ArrayList<NfeConsultaNsu> listaNfeConsultaNsu;
	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	/**
	 * Parses timestamps shaped like yyyy-MM-ddTHH:mm:ss, with the literal T, once the trailing
	 * offset has been taken off. The result is then reprinted through formatDataHora with the same
	 * clock digits, for example as dd/MM/yyyy HH:mm:ss.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
	
	private String[] colunas = new String[] 
			{"CNPJ", "Fornecedor", "Emissão", "Valor"};
	
	public TableModelConsultaNfeNsu() {
		listaNfeConsultaNsu = new ArrayList<NfeConsultaNsu>();
	}

	public void addNfeConsultaNsu(NfeConsultaNsu p) {
		listaNfeConsultaNsu.add(p);
		this.fireTableDataChanged();
	}
	
	public void removeNfeConsultaNsu(int index) {
		listaNfeConsultaNsu.remove(index);
		this.fireTableDataChanged();
	}
	
	/**
	 * Returns null for an out-of-range index, such as -1 when nothing is selected.
	 */
	public NfeConsultaNsu getNfeConsultaNsu(int index) {
		try {
			return listaNfeConsultaNsu.get(index);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public int getRowCount() {
		return listaNfeConsultaNsu.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0: return listaNfeConsultaNsu.get(rowIndex).getCNPJ();
		case 1: return listaNfeConsultaNsu.get(rowIndex).getxNome();
		case 2:
			// remove o fuso horário antes de converter; se falhar, mostra o texto original
			try {
				// Only a ParseException is caught here, so any text the pattern rejects falls back
				// to the raw dhEmi string shown below.
				return formatDataHora.format(dateFormat.parse(listaNfeConsultaNsu.get(rowIndex).getDhEmi().replace("-03:00", "")));
			} catch (ParseException e) {
				return listaNfeConsultaNsu.get(rowIndex).getDhEmi();
			}
		case 3: 
			// The value is concatenated as-is, with no rounding or decimal formatting, so it
			// appears in whatever text form getvNF returns.
			return "R$ " + listaNfeConsultaNsu.get(rowIndex).getvNF();
		
		default:
			return listaNfeConsultaNsu.get(rowIndex);
		}
	}
	
	@Override
	public String getColumnName(int column) {
		return colunas[column];
	}
	
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

}
