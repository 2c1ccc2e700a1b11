package br.com.galrivik.tablemodel;

import br.com.galrivik.model.Transportadora;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * Carriers listed by id, name, CNPJ and CPF.
 */
public class TableModelTransportadora extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<Transportadora> listaTransportadora;
	private String[] colunas = { "Id", "Nome", "CNPJ", "CPF" };

	public TableModelTransportadora() {
		listaTransportadora = new ArrayList<Transportadora>();
	}

	public void addTransportadora(Transportadora p) {
		listaTransportadora.add(p);
		fireTableDataChanged();
	}

	public void removeTransportadora(int rowIndex) {
		listaTransportadora.remove(rowIndex);
		fireTableDataChanged();
	}

	public Transportadora getTransportadora(int rowIndex) {
		return listaTransportadora.get(rowIndex);
	}

	@Override
	public int getRowCount() {
		return listaTransportadora.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaTransportadora.get(rowIndex).getId();
		case 1:
			return listaTransportadora.get(rowIndex).getNome();
		case 2:
			return listaTransportadora.get(rowIndex).getCnpj();
		case 3:
			return listaTransportadora.get(rowIndex).getCpf();
		default:
			return listaTransportadora.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
