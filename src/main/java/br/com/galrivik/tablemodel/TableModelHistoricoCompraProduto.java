/*
 * Shows a list of clients in a five-column table whose column positions are the public COL_
 * constants, so callers can refer to columns by name. The constructor copies the given list, so
 * later add and remove calls change only the model's copy. Every column reports String as its
 * class, and no cell is editable.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.Cliente;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class TableModelHistoricoCompraProduto extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	public static final int COL_ID = 0;
	public static final int COL_NOME = 1;
	public static final int COL_APELIDO = 2;
	public static final int COL_CATEGORIA = 3;
	public static final int COL_LOCALIZACAO = 4;
	private List<Cliente> listaCliente;

	/**
	 * Because the list is copied, a null list throws here, and the caller's list is never touched
	 * by this model.
	 */
	public TableModelHistoricoCompraProduto(List<Cliente> listaCliente) {
		this.listaCliente = new ArrayList<Cliente>(listaCliente);
	}

	@Override
	public int getRowCount() {
		return listaCliente.size();
	}

	@Override
	public int getColumnCount() {
		return 5;
	}

	@Override
	public String getColumnName(int column) {
		if (column == COL_ID) {
			return "Id";
		}
		if (column == COL_NOME) {
			return "Nome";
		}
		if (column == COL_APELIDO) {
			return "Apelido";
		}
		if (column == COL_CATEGORIA) {
			return "Categoria";
		}
		if (column == COL_LOCALIZACAO) {
			return "Localização";
		}

		// Indexes outside 0 to 4 get an empty header.
		return "";
	}

	@Override
	public Object getValueAt(int row, int column) {
		Cliente titulo = listaCliente.get(row);
		if (column == COL_ID) {
			return listaCliente.get(row).getId();
		}
		if (column == COL_NOME) {
			return listaCliente.get(row).getRazaoSocial();
		}
		if (column == COL_APELIDO) {
			return listaCliente.get(row).getFantasia();
		}
		// A client with no category shows an empty cell instead of failing.
		if (column == COL_CATEGORIA) {
			if (listaCliente.get(row).getCategoriaCliente() != null) {
				return listaCliente.get(row).getCategoriaCliente().getNome();
			} else {
				return "";
			}
		}
		if (column == COL_LOCALIZACAO) {
			return listaCliente.get(row).getLocalizacao();
		}
		return "";
	}

	/**
	 * Only id, name and nickname are written back, and the id text must parse as a long.
	 * isCellEditable returns false, so JTable editing never calls this method.
	 */
	@Override
	public void setValueAt(Object aValue, int row, int column) {
		Cliente titulo = listaCliente.get(row);
		if (column == COL_ID) {
			titulo.setId(Long.parseLong(aValue.toString()));
		} else if (column == COL_NOME) {
			titulo.setRazaoSocial(aValue.toString());
		} else if (column == COL_APELIDO) {
			titulo.setFantasia(aValue.toString());
		}
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return String.class;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}

	public Cliente getCliente(int row) {
		return listaCliente.get(row);
	}

	public void addCliente(Cliente p) {
		listaCliente.add(p);
		this.fireTableDataChanged();
	}

	public void removeCliente(int rowIndex) {
		listaCliente.remove(rowIndex);
		this.fireTableDataChanged();
	}
}
