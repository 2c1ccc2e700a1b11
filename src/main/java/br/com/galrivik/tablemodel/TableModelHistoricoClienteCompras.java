/*
 * Shows a customer's purchase history as a five-column Swing table with one sale header per row.
 * Id, date and total come from the sale itself. Employee and payment-method names are looked up by
 * id through the Usuarios and FormaPagamentos repositories created with the model, so a lookup
 * happens each time those cells are rendered. Rows change only through the add and remove methods,
 * which fire a full refresh.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.repository.FormaPagamentos;
import br.com.galrivik.repository.Usuarios;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelHistoricoClienteCompras extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<VendaCabecalho> listaVendaCabecalho;
	private Usuarios usuarios;
	private FormaPagamentos formaPagamentos;
	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	private String[] colunas = new String[] { "Id", "Data", "Funcionário", "Forma de pagamento", "Valor" };

	public TableModelHistoricoClienteCompras() {
		listaVendaCabecalho = new ArrayList<VendaCabecalho>();
		usuarios = new Usuarios();
		formaPagamentos = new FormaPagamentos();
	}

	public void addVendaCabecalho(VendaCabecalho p) {
		listaVendaCabecalho.add(p);
		this.fireTableDataChanged();
	}

	public void removeVendaCabecalho(int rowIndex) {
		listaVendaCabecalho.remove(rowIndex);
		this.fireTableDataChanged();
	}

	public VendaCabecalho getVendaCabecalho(int rowIndex) {
		return listaVendaCabecalho.get(rowIndex);
	}

	@Override
	public int getRowCount() {
		return listaVendaCabecalho.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		switch (columnIndex) {
		case 0:
			return listaVendaCabecalho.get(rowIndex).getId();
		case 1:
			// The date is shown with its time, as day/month/year hours:minutes:seconds.
			return formatDataHora.format(listaVendaCabecalho.get(rowIndex).getDataVenda());
		case 2:
			// The sale supplies only the user's id, and the name comes from a repository lookup. A
			// sale with no user throws NullPointerException when this cell is drawn.
			return usuarios.porId(listaVendaCabecalho.get(rowIndex).getUsuario().getId()).getNome();
		case 3:
			return formaPagamentos.porId(listaVendaCabecalho.get(rowIndex).getFormaPagamento().getId()).getNome();
		case 4:
			// The total gets two decimals after the "R$ " prefix, so 129.5 shows as "R$ 129.50" in
			// a dot-decimal locale.
			return "R$ " + String.format("%.2f", listaVendaCabecalho.get(rowIndex).getValorTotal());
		default:
			return listaVendaCabecalho.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}
}
