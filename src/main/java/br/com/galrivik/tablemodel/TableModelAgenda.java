package br.com.galrivik.tablemodel;

import br.com.galrivik.model.Agenda;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

/**
 * Agenda entries. Column 0 is an icon column that shows a green check once the entry is attended.
 */
public class TableModelAgenda extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<Agenda> listaAgenda;
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm");
	private ImageIcon iconAtendido = new ImageIcon(TableModelAgenda.class.getResource("/br/com/galrivik/imagens/icon/check_verde_12.png"));
	private String[] colunas = { "", "Id", "Início", "Cliente", "Funcionário", "Fim" };

	public TableModelAgenda() {
		listaAgenda = new ArrayList<Agenda>();
	}

	public void addAgenda(Agenda p) {
		listaAgenda.add(p);
		fireTableDataChanged();
	}

	public void removeAgenda(int rowIndex) {
		listaAgenda.remove(rowIndex);
		fireTableDataChanged();
	}

	public Agenda getAgenda(int rowIndex) {
		return listaAgenda.get(rowIndex);
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return columnIndex == 0 ? ImageIcon.class : Object.class;
	}

	@Override
	public int getRowCount() {
		return listaAgenda.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		Agenda agenda = listaAgenda.get(rowIndex);
		switch (columnIndex) {
		case 0:
			return Boolean.TRUE.equals(agenda.getAtendido()) ? iconAtendido : null;
		case 1:
			return agenda.getId();
		case 2:
			return agenda.getDataAgendaInicio() != null ? formatDataHora.format(agenda.getDataAgendaInicio()) : "";
		case 3:
			return agenda.getCliente() != null ? agenda.getCliente().getRazaoSocial() : "";
		case 4:
			return agenda.getFuncionario() != null ? agenda.getFuncionario().getNome() : "";
		case 5:
			return agenda.getDataAgendaFim() != null ? formatDataHora.format(agenda.getDataAgendaFim()) : "";
		default:
			return agenda;
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
