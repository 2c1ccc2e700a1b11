package br.com.galrivik.tablemodel;

import br.com.galrivik.model.Funcionario;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * Employees listed by id, name and CPF.
 */
public class TableModelFuncionario extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<Funcionario> listaFuncionario;
	private String[] colunas = { "Id", "Nome", "CPF" };

	public TableModelFuncionario() {
		listaFuncionario = new ArrayList<Funcionario>();
	}

	public void addFuncionario(Funcionario p) {
		listaFuncionario.add(p);
		fireTableDataChanged();
	}

	public void removeFuncionario(int rowIndex) {
		listaFuncionario.remove(rowIndex);
		fireTableDataChanged();
	}

	public Funcionario getFuncionario(int rowIndex) {
		return listaFuncionario.get(rowIndex);
	}

	@Override
	public int getRowCount() {
		return listaFuncionario.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaFuncionario.get(rowIndex).getId();
		case 1:
			return listaFuncionario.get(rowIndex).getNome();
		case 2:
			return listaFuncionario.get(rowIndex).getCpf();
		default:
			return listaFuncionario.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
