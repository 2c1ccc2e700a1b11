/*
 * Lists CteCabecalho records as a four-column table of id, number, sender and recipient. Rows are
 * added and removed through addCte and removeCte, and each call fires a full refresh. getCte
 * returns the record behind a row, and cells are built on demand from it.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.cte.CteCabecalho;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelCte extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private ArrayList<CteCabecalho> listaCte;

	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");

	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

	private String[] colunas = new String[] { "Id", "Numero", "Remetente", "Destinatário" };

	public TableModelCte() {
		listaCte = new ArrayList<CteCabecalho>();
	}

	public void addCte(CteCabecalho p) {
		listaCte.add(p);
		fireTableDataChanged();
	}

	public void removeCte(int rowIndex) {
		listaCte.remove(rowIndex);
		fireTableDataChanged();
	}

	public CteCabecalho getCte(int rowIndex) {
		return listaCte.get(rowIndex);
	}

	public int getRowCount() {
		return listaCte.size();
	}

	public int getColumnCount() {
		return colunas.length;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaCte.get(rowIndex).getId();
		case 1:
			return listaCte.get(rowIndex).getNumero();
		case 2:
			// The sender column reads the record's fornecedor and the recipient column its
			// fornecedorDestinatario. When either is missing, the cell shows the fixed label Não
			// selecionado instead of an empty cell.
			if (listaCte.get(rowIndex).getFornecedor() != null) {
				return listaCte.get(rowIndex).getFornecedor().getRazaoSocial();
			} else {
				return "Não selecionado";
			}
		case 3:
			if (listaCte.get(rowIndex).getFornecedorDestinatario() != null) {
				return listaCte.get(rowIndex).getFornecedorDestinatario().getRazaoSocial();
			} else {
				return "Não selecionado";
			}
		default:
			// Column indices past the headers return the whole CteCabecalho.
			return listaCte.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}
}
