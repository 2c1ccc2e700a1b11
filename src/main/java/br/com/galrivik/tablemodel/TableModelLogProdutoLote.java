/*
 * Swing table model listing LogProdutoLote entries, one per row, with timestamp, description and
 * user name. Rows are appended and removed through wrappers that fire a full data-changed event,
 * and getValueAt reads each cell on demand.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.LogProdutoLote;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelLogProdutoLote extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<LogProdutoLote> listaLogProdutoLote;
	/**
	 * One formatter shared by every row renders timestamps as day/month/year and 24-hour time to
	 * the second.
	 */
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	private String[] colunas = new String[]{"Data", "Descrição", "Usuário"};
	
	public TableModelLogProdutoLote(){
		listaLogProdutoLote = new ArrayList<LogProdutoLote>();
	} 
	
	public void addLogProdutoLote(LogProdutoLote p) {
		listaLogProdutoLote.add(p);
		this.fireTableDataChanged();
	}

	public void removeLogProdutoLote(int rowIndex) {
		listaLogProdutoLote.remove(rowIndex);
		this.fireTableDataChanged();
	}

	public LogProdutoLote getLogProdutoLote(int rowIndex) {
		return listaLogProdutoLote.get(rowIndex);
	}
	
	@Override
	public int getRowCount() {
		return listaLogProdutoLote.size();
	}

	public int getColumnCount() {
		return colunas.length;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return formatDataHora.format(listaLogProdutoLote.get(rowIndex).getData());
		case 1:
			return listaLogProdutoLote.get(rowIndex).getDescricao(); 
		case 2:
			// Reads the name through the entry's user, so that user must be set for this cell to
			// render.
			return listaLogProdutoLote.get(rowIndex).getUsuario().getNome(); 
		default:
			return listaLogProdutoLote.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}
}
