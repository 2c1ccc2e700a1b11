/*
 * Backs a read-only Swing table of production headers. Rows are appended or removed one at a time,
 * and each change triggers a full table refresh. getValueAt reads each ProducaoCabecalho on
 * demand. It turns the start and end dates into day/month/year-with-time text and takes the
 * customer name through the linked sale. Missing dates or a missing sale become empty cells.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.ProducaoCabecalho;
import br.com.galrivik.repository.Clientes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelConsultaProducao extends AbstractTableModel {
	
	private static final long serialVersionUID = 1L;
	
	private ArrayList<ProducaoCabecalho> listaProducaoCabecalho;
	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	private Clientes clientes;
	
	/**
	 * The titles follow the case order in getValueAt, from 0 for the id to 5 for the status, so
	 * adding a column means updating both places.
	 */
	private String[] colunas = new String[] 
			{"Id", "Lote", "Data inicio", "Data fim", "Cliente", "Status"};
	
	public TableModelConsultaProducao() {
		listaProducaoCabecalho = new ArrayList<ProducaoCabecalho>();
		clientes = new Clientes();
	}

	public void addProducaoCabecalho(ProducaoCabecalho p) {
		listaProducaoCabecalho.add(p);
		this.fireTableDataChanged();
	}
	
	public void removeProducaoCabecalho(int index) {
		listaProducaoCabecalho.remove(index);
		this.fireTableDataChanged();
	}
	
	/**
	 * An out-of-range index, such as -1 with no selection, returns null instead of throwing.
	 */
	public ProducaoCabecalho getProducaoCabecalho(int index) {
		try {
			return listaProducaoCabecalho.get(index);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public int getRowCount() {
		return listaProducaoCabecalho.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0: return listaProducaoCabecalho.get(rowIndex).getId();
		case 1: return listaProducaoCabecalho.get(rowIndex).getLote();
		// A production not started yet, with a null start date, shows an empty cell instead of
		// making format throw.
		case 2: 
			if(listaProducaoCabecalho.get(rowIndex).getDataInicio() != null)
				return  formatDataHora.format(listaProducaoCabecalho.get(rowIndex).getDataInicio());
				else return "";
		// The same rule applies to the end date, so a production still running shows an empty end
		// column.
		case 3: 
			if(listaProducaoCabecalho.get(rowIndex).getDataFim() != null)		
				return formatDataHora.format(listaProducaoCabecalho.get(rowIndex).getDataFim());
				else return "";
		// The customer is reached through the linked sale, and only the sale itself is
		// null-checked. A production with no sale shows an empty cell.
		case 4: 
			if(listaProducaoCabecalho.get(rowIndex).getVendaCabecalho() != null)
				return listaProducaoCabecalho.get(rowIndex).getVendaCabecalho().getCliente().getRazaoSocial();
				else return "";
		// getColumnClass is not overridden, so it reports Object and the status value is drawn
		// with its toString text.
		case 5: return listaProducaoCabecalho.get(rowIndex).getStatusProducao();
		
		default:
			return listaProducaoCabecalho.get(rowIndex);
		}
	}
	
	@Override
	public String getColumnName(int column) {
		return colunas[column];
	}
	
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Every cell is read-only, so the model changes only through the add and remove methods.
		return false;
	}

}
