package br.com.galrivik.tablemodel;

import br.com.galrivik.model.Reserva;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * Reservations listed by id, code, name, status and opening date.
 */
public class TableModelReserva extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<Reserva> listaReserva;
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm");
	private String[] colunas = { "Id", "Código", "Nome", "Status", "Data abertura" };

	public TableModelReserva() {
		listaReserva = new ArrayList<Reserva>();
	}

	public void addReserva(Reserva p) {
		listaReserva.add(p);
		fireTableDataChanged();
	}

	public void removeReserva(int rowIndex) {
		listaReserva.remove(rowIndex);
		fireTableDataChanged();
	}

	public Reserva getReserva(int rowIndex) {
		return listaReserva.get(rowIndex);
	}

	@Override
	public int getRowCount() {
		return listaReserva.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaReserva.get(rowIndex).getId();
		case 1:
			return listaReserva.get(rowIndex).getCod();
		case 2:
			return listaReserva.get(rowIndex).getNome();
		case 3:
			return listaReserva.get(rowIndex).getStatus() != null ? listaReserva.get(rowIndex).getStatus().getDescricao() : "";
		case 4:
			// A reservation never opened has no opening date and shows empty.
			return listaReserva.get(rowIndex).getDataAbertura() != null ? formatDataHora.format(listaReserva.get(rowIndex).getDataAbertura()) : "";
		default:
			return listaReserva.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
