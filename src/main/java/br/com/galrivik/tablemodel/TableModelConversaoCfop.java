/*
 * Shows CFOP conversion rules as a five-column table model: id, starting and final CFOP, the
 * destination ICMS code and the NF-e type. Rows enter through addConversaoCfop and leave through
 * removeConversaoCfop, and each call fires a full table refresh. getConversaoCfop returns the rule
 * behind a row.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.nfe.ConversaoCfop;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelConversaoCfop extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private ArrayList<ConversaoCfop> listaConversaoCfop;

	private String[] colunas = new String[] { "Id", "CFOP Inicio", "CFOP Final", "ICMS", "tipo Nf-e" };

	public TableModelConversaoCfop() {
		listaConversaoCfop = new ArrayList<ConversaoCfop>();
	}

	public void addConversaoCfop(ConversaoCfop p) {
		listaConversaoCfop.add(p);
		fireTableDataChanged();
	}

	public void removeConversaoCfop(int rowIndex) {
		listaConversaoCfop.remove(rowIndex);
		fireTableDataChanged();
	}

	public ConversaoCfop getConversaoCfop(int rowIndex) {
		return listaConversaoCfop.get(rowIndex);
	}

	public int getRowCount() {
		return listaConversaoCfop.size();
	}

	public int getColumnCount() {
		return colunas.length;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaConversaoCfop.get(rowIndex).getId();
		case 1:
			return listaConversaoCfop.get(rowIndex).getCfopInicial();
		case 2:
			return listaConversaoCfop.get(rowIndex).getCfopFinal();
		case 3:
			// When the rule has no destination ICMS, or reading it throws for any other reason,
			// the cell shows an empty string instead of failing the repaint.
			try {
				return listaConversaoCfop.get(rowIndex).getIcmsDestino().getCodigo_icms();
			} catch (Exception e) {
				return "";
			}
		case 4:
			// The type column falls back the same way, so a bad row index here also yields an
			// empty string rather than an exception.
			try {
				return listaConversaoCfop.get(rowIndex).getTipoDanfNfe();
			} catch (Exception e) {
				return "";
			}
		default:
			// Column indices past the headers return the whole ConversaoCfop.
			return listaConversaoCfop.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}
}
