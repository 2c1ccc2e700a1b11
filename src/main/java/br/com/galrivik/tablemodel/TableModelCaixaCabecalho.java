/*
 * Lists cash register sessions (CaixaCabecalho) in a Swing table, one row per session, with the
 * opening and closing times, the user, the total and the open or closed state. The rows live in an
 * in-memory list. The user's name is reloaded by id from the Usuarios repository each time that
 * cell is drawn.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.CaixaCabecalho;
import br.com.galrivik.repository.Usuarios;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelCaixaCabecalho extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private ArrayList<CaixaCabecalho> listaCaixaCabecalho;

	private Usuarios usuarios;

	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

	/**
	 * Six headers whose indices match cases 0 to 5 of getValueAt.
	 */
	private String[] colunas = { "Id", "Abertura", "Fechamento", "Usuario", "Total", "estado"};

	public TableModelCaixaCabecalho() {
		listaCaixaCabecalho = new ArrayList<CaixaCabecalho>();
		usuarios = new Usuarios();
	}

	public void addCaixaCabecalho(CaixaCabecalho p) {
		listaCaixaCabecalho.add(p);
		fireTableDataChanged();
	}

	public void removeCaixaCabecalho(int rowIndex) {
		listaCaixaCabecalho.remove(rowIndex);
		fireTableDataChanged();
	}

	public CaixaCabecalho getCaixaCabecalho(int rowIndex) {
		return listaCaixaCabecalho.get(rowIndex);
	}

	@Override
	public int getRowCount() {
		return listaCaixaCabecalho.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaCaixaCabecalho.get(rowIndex).getId();
		case 1:
			return formatDataHora.format(listaCaixaCabecalho.get(rowIndex).getDataAbertura());
		case 2:
			// A session that has not been closed has no closing date, so the cell stays empty
			// instead of failing in the formatter.
			if(listaCaixaCabecalho.get(rowIndex).getDataFechamento() != null) {
				return formatDataHora.format(listaCaixaCabecalho.get(rowIndex).getDataFechamento());
			}else {
				return "";
			}
		case 3:
			// Reloads the user by id on every render. The session's user and the lookup result are
			// both dereferenced without null checks.
			return usuarios.porId(listaCaixaCabecalho.get(rowIndex).getUsuario().getId()).getNome();
		case 4:
			// Two decimals, using the JVM default locale's decimal separator.
			return "R$ " + String.format("%.2f", listaCaixaCabecalho.get(rowIndex).getValorTotal());
		case 5:
			// true shows "Aberto" and false shows "Fechado".
			if(listaCaixaCabecalho.get(rowIndex).getAberto()) {
				return "Aberto";
			}else {
				return "Fechado";
			}

		default:
			return listaCaixaCabecalho.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
