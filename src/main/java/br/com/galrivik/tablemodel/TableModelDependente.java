/*
 * Shows dependents as a five-column Swing table model: id, name, CPF, RG and birth date.
 * addDependente and removeDependente change the backing list, and each fires a full data-changed
 * event so the table redraws. getDependente returns the entity behind a row, and getValueAt reads
 * and formats its fields on demand.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.Dependente;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelDependente extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private ArrayList<Dependente> listaDependente;

	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");

	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

	private String[] colunas = new String[] { "Id", "Nome", "CPF", "RG", "Data Nasc." };

	public TableModelDependente() {
		listaDependente = new ArrayList<Dependente>();
	}

	public void addDependente(Dependente p) {
		listaDependente.add(p);
		fireTableDataChanged();
	}

	public void removeDependente(int rowIndex) {
		listaDependente.remove(rowIndex);
		fireTableDataChanged();
	}

	public Dependente getDependente(int rowIndex) {
		return listaDependente.get(rowIndex);
	}

	public int getRowCount() {
		return listaDependente.size();
	}

	public int getColumnCount() {
		return colunas.length;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaDependente.get(rowIndex).getId();
		case 1:
			return listaDependente.get(rowIndex).getNome();
		case 2:
			return listaDependente.get(rowIndex).getCpf();
		case 3:
			return listaDependente.get(rowIndex).getRg();
		case 4:
			// Only the birth date is guarded, and a missing one becomes an empty string. The other
			// columns pass on whatever their getters return, including null.
			if (listaDependente.get(rowIndex).getDataNascimento() != null) {
				// The date is shown as day/month/year, so 5 March 1990 renders as 05/03/1990.
				return formatData.format(listaDependente.get(rowIndex).getDataNascimento());
			} else {
				return "";
			}
		default:
			// Indices past the headers return the Dependente itself.
			return listaDependente.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}
}
