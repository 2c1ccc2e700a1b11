/*
 * Builds the inventory grid of MedicamentoEntrada items for a JTable: therapeutic class, MS
 * registration, lot number, quantity and unit. The model keeps the items in insertion order, and
 * every add or remove fires a full refresh.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.anvisa.objeto.MedicamentoEntrada;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelSngpcInventario extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private ArrayList<MedicamentoEntrada> listaMedicamentoEntrada;

	/**
	 * The header count sets getColumnCount, so each added header needs a matching case in
	 * getValueAt.
	 */
	private String[] colunas = new String[] {"Clas. tera","Reg. MS","Nº Lote","Qtd","Un"};

	public TableModelSngpcInventario() {
		listaMedicamentoEntrada = new ArrayList<MedicamentoEntrada>();
	}

	public void addMedicamentoEntrada(MedicamentoEntrada p) {

		this.listaMedicamentoEntrada.add(p);
		fireTableDataChanged();
	}

	public void removeMedicamentoEntrada(int rowIndex) {

		this.listaMedicamentoEntrada.remove(rowIndex);
		fireTableDataChanged();
	}

	public MedicamentoEntrada getMedicamentoEntrada(int rowIndex) {

		return listaMedicamentoEntrada.get(rowIndex);

	}

	@Override
	public int getRowCount() {

		return listaMedicamentoEntrada.size();
	}

	@Override
	public int getColumnCount() {

		return colunas.length;

	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		switch (columnIndex) {

		case 0:
			// Reads the description through the linked therapeutic class, so every entry is
			// expected to carry one.
			return listaMedicamentoEntrada.get(rowIndex).getClasseTerapeltica().getDescricao();

		case 1:
			return listaMedicamentoEntrada.get(rowIndex).getRegistroMSMedicamento();

		case 2:
			return listaMedicamentoEntrada.get(rowIndex).getNumeroLoteMedicamento();

		case 3:
			// The quantity is returned as the entry holds it, without unit or formatting; the unit
			// has its own column.
			return listaMedicamentoEntrada.get(rowIndex).getQuantidadeMedicamento();

		case 4:
			// The unit is also a linked object whose description fills the cell.
			return listaMedicamentoEntrada.get(rowIndex).getUnidadeMedidaMedicamento().getDescricao();
		}
		return listaMedicamentoEntrada.get(rowIndex);
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
