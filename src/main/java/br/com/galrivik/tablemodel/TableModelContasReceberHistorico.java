/*
 * Shows cash records as rows of a four-column Swing table: id, date and time, user name and
 * amount. addCaixa and removeCaixa change the backing list and fire a full refresh. getValueAt
 * formats each cell from the row's Caixa when the table asks for it.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.Caixa;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelContasReceberHistorico extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private ArrayList<Caixa> listaCaixa;

	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");
	
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

	private String[] colunas = new String[] { "Id", "Data", "Funcionario","Valor" };

	public TableModelContasReceberHistorico() {
		listaCaixa = new ArrayList<Caixa>();
	}

	public void addCaixa(Caixa p) {
		listaCaixa.add(p);
		fireTableDataChanged();
	}

	public void removeCaixa(int rowIndex) {
		listaCaixa.remove(rowIndex);
		fireTableDataChanged();
	}

	public Caixa getCaixa(int rowIndex) {
		return listaCaixa.get(rowIndex);
	}

	public int getRowCount() {
		return listaCaixa.size();
	}

	public int getColumnCount() {
		return colunas.length;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaCaixa.get(rowIndex).getId();
		case 1:
			// Only the date is guarded, and a missing one gives an empty cell. The employee column
			// chains getUsuario().getNome(), so every row must have a user set.
			if(listaCaixa.get(rowIndex).getData() != null) {
				return formatDataHora.format(listaCaixa.get(rowIndex).getData());
			} else {
				return null;
			}
		case 2:
			return listaCaixa.get(rowIndex).getUsuario().getNome();
		case 3:
			// The amount uses two decimals in the default locale, so 50 shows as R$ 50,00 under a
			// Brazilian locale.
			return "R$ " + String.format("%.2f", listaCaixa.get(rowIndex).getValor());
		default:
			// Any other column index returns the Caixa itself.
			return listaCaixa.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
