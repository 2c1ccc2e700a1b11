package br.com.galrivik.tablemodel;

import br.com.galrivik.model.Usuario;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * Users listed by id, name, e-mail and job role.
 */
public class TableModelUsuario extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<Usuario> listaUsuario;
	private String[] colunas = { "Id", "Nome", "E-mail", "Cargo" };

	public TableModelUsuario() {
		listaUsuario = new ArrayList<Usuario>();
	}

	public void addUsuario(Usuario p) {
		listaUsuario.add(p);
		fireTableDataChanged();
	}

	public void removeUsuario(int rowIndex) {
		listaUsuario.remove(rowIndex);
		fireTableDataChanged();
	}

	public Usuario getUsuario(int rowIndex) {
		return listaUsuario.get(rowIndex);
	}

	@Override
	public int getRowCount() {
		return listaUsuario.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaUsuario.get(rowIndex).getId();
		case 1:
			return listaUsuario.get(rowIndex).getNome();
		case 2:
			return listaUsuario.get(rowIndex).getEmail();
		case 3:
			// A user without a role shows an empty cell.
			return listaUsuario.get(rowIndex).getCargo() != null ? listaUsuario.get(rowIndex).getCargo().getNome() : "";
		default:
			return listaUsuario.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
