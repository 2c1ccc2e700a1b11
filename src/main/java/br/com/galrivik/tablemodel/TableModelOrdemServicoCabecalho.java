/*
 * Feeds a JTable with service-order headers: id, opening, expected delivery and closing dates,
 * customer name, user name and status description. Rows live in an in-memory list, and adding or
 * removing one fires a data-changed event so the table re-reads the row count and cells. Each cell
 * is built on demand in getValueAt from the row's object and its nested customer, user and status
 * objects.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.OrdemServicoCabecalho;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelOrdemServicoCabecalho extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private ArrayList<OrdemServicoCabecalho> listaOrdemServicoCabecalho;
	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");
	/**
	 * Opening and closing times use this full date-time pattern, while expected delivery uses the
	 * date-only one above.
	 */
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	private String[] colunas = new String[] { "Id", "Data abertura", "Data prev. entr.", "Data fechamento", "Cliente",
			"Usuário", "Status" };

	public TableModelOrdemServicoCabecalho() {
		listaOrdemServicoCabecalho = new ArrayList<OrdemServicoCabecalho>();
	}

	public void addOrdemServicoCabecalho(OrdemServicoCabecalho p) {
		listaOrdemServicoCabecalho.add(p);
		fireTableDataChanged();
	}

	public void removeOrdemServicoCabecalho(int rowIndex) {
		listaOrdemServicoCabecalho.remove(rowIndex);
		fireTableDataChanged();
	}

	public OrdemServicoCabecalho getOrdemServicoCabecalho(int rowIndex) {
		return listaOrdemServicoCabecalho.get(rowIndex);

	}

	@Override
	public int getRowCount() {
		return listaOrdemServicoCabecalho.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaOrdemServicoCabecalho.get(rowIndex).getId();
		case 1:
			// The opening date is formatted without a null check, so each order needs one.
			return formatDataHora.format(listaOrdemServicoCabecalho.get(rowIndex).getDataAbertura());
		case 2:
			if(listaOrdemServicoCabecalho.get(rowIndex).getDataPrevisaoEntrega() != null) {
				return formatData.format(listaOrdemServicoCabecalho.get(rowIndex).getDataPrevisaoEntrega());
			}else {
				return "";
			}
		// An order without a closing date shows an empty cell, as does one without an expected
		// delivery date above.
		case 3:
			if(listaOrdemServicoCabecalho.get(rowIndex).getDatafechamento() != null) {				
				return formatDataHora.format(listaOrdemServicoCabecalho.get(rowIndex).getDatafechamento());
			}else {
				return "";
			}
		case 4:
			// Cells 4 to 6 read through the nested customer, user and status objects, which must
			// be set on every row.
			return listaOrdemServicoCabecalho.get(rowIndex).getCliente().getRazaoSocial();
		case 5:
			return listaOrdemServicoCabecalho.get(rowIndex).getUsuario().getNome();
		case 6:
			return listaOrdemServicoCabecalho.get(rowIndex).getStatusOrdemServico().getDescricao();
		default:
			return listaOrdemServicoCabecalho.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
