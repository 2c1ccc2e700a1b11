/*
 * Backs a Swing table of NfeCabecalho headers, one row per header in insertion order, showing
 * series, number, model code, the client's corporate name and the issue date. addNfeCabecalho and
 * removeNfeCabecalho edit the list and fire a full data-changed event. getNfeCabecalho returns the
 * header behind a row index.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.nfe.NfeCabecalho;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelImportarNfe extends AbstractTableModel{

	private static final long serialVersionUID = 1L;
	private ArrayList<NfeCabecalho>listaNfeCabecalho;
	/**
	 * Date-only pattern used by the Data column, so any time of day in the issue date is dropped
	 * from the cell.
	 */
	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	private String[]colunas = {"Série","Numero", "Modelo","Destinatário/Remetente","Data"};
	
	public TableModelImportarNfe() {
		listaNfeCabecalho = new ArrayList<NfeCabecalho>();
	}
	
	public void addNfeCabecalho(NfeCabecalho p) {
		listaNfeCabecalho.add(p);
		this.fireTableDataChanged();
	}
	
	public void removeNfeCabecalho(int rowIndex) {
		listaNfeCabecalho.remove(rowIndex);
		this.fireTableDataChanged();
	}
	
	public NfeCabecalho getNfeCabecalho(int rowIndex) {
		return listaNfeCabecalho.get(rowIndex);
	}

	@Override
	public int getRowCount() {
		return listaNfeCabecalho.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaNfeCabecalho.get(rowIndex).getSerie();
		case 1:
			return listaNfeCabecalho.get(rowIndex).getNumeroNota();
		case 2:
			// The Modelo column shows the code of the DANFE type, not the type object.
			return listaNfeCabecalho.get(rowIndex).getTipoDanfNfe().getCodigo();
		case 3:
			return listaNfeCabecalho.get(rowIndex).getCliente().getRazaoSocial();
		case 4:
			return formatData.format(listaNfeCabecalho.get(rowIndex).getDataEmissao());
		default:
			return listaNfeCabecalho.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
