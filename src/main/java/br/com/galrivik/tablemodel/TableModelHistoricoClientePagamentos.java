/*
 * Presents a customer's payment history as a five-column Swing table built from Caixa records kept
 * in an in-memory list. Each row shows the record's id, its timestamp, a reference date, the
 * employee's name looked up by id through a Usuarios repository, and the amount as currency. Rows
 * change through the add and remove methods, each followed by a full data-changed event.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.Caixa;
import br.com.galrivik.repository.Usuarios;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelHistoricoClientePagamentos extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<Caixa> listaCaixa;
	private Usuarios usuarios;
	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	private String[] colunas = new String[] { "Id", "Data", "Referencia", "Funcionário", "Valor" };

	public TableModelHistoricoClientePagamentos() {
		listaCaixa = new ArrayList<Caixa>();
		usuarios = new Usuarios();
	}

	public void addCaixa(Caixa p) {
		listaCaixa.add(p);
		this.fireTableDataChanged();
	}

	public void removeCaixa(int rowIndex) {
		listaCaixa.remove(rowIndex);
		this.fireTableDataChanged();
	}

	public Caixa getCaixa(int rowIndex) {
		return listaCaixa.get(rowIndex);
	}

	@Override
	public int getRowCount() {
		return listaCaixa.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		switch (columnIndex) {
		case 0:
			return listaCaixa.get(rowIndex).getId();
		case 1:
			return formatDataHora.format(listaCaixa.get(rowIndex).getData());
		// The reference date is the linked receivable's due date when there is one, otherwise the
		// linked sale's date, and an empty string when neither link is set. When both links exist,
		// the receivable is used.
		case 2:
			if (listaCaixa.get(rowIndex).getContaReceber() != null) {
				return formatData.format(listaCaixa.get(rowIndex).getContaReceber().getVencimento());
			} else if (listaCaixa.get(rowIndex).getVendaCabecalho() != null) {
				return formatData.format(listaCaixa.get(rowIndex).getVendaCabecalho().getDataVenda());
			} else {
				return "";
			}
		case 3:
			return usuarios.porId(listaCaixa.get(rowIndex).getUsuario().getId()).getNome();
		case 4:
			return "R$ " + String.format("%.2f", listaCaixa.get(rowIndex).getValor());
		default:
			return listaCaixa.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}
}
