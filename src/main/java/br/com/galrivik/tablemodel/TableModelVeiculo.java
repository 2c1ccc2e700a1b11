package br.com.galrivik.tablemodel;

import br.com.galrivik.model.Veiculo;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * Vehicles listed by id, name, plate and state.
 */
public class TableModelVeiculo extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<Veiculo> listaVeiculo;
	private String[] colunas = { "Id", "Nome", "Placa", "UF" };

	public TableModelVeiculo() {
		listaVeiculo = new ArrayList<Veiculo>();
	}

	public void addVeiculo(Veiculo p) {
		listaVeiculo.add(p);
		fireTableDataChanged();
	}

	public void removeVeiculo(int rowIndex) {
		listaVeiculo.remove(rowIndex);
		fireTableDataChanged();
	}

	public Veiculo getVeiculo(int rowIndex) {
		return listaVeiculo.get(rowIndex);
	}

	@Override
	public int getRowCount() {
		return listaVeiculo.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaVeiculo.get(rowIndex).getId();
		case 1:
			return listaVeiculo.get(rowIndex).getNome();
		case 2:
			return listaVeiculo.get(rowIndex).getPlaca();
		case 3:
			return listaVeiculo.get(rowIndex).getEstado() != null ? listaVeiculo.get(rowIndex).getEstado().getUf_estado() : "";
		default:
			return listaVeiculo.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
