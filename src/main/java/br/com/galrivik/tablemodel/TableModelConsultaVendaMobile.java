/*
 * Feeds a Swing JTable with mobile sale headers (VendaCabecalhoMobile) in a fixed seven-column
 * layout without icon columns. Rows are appended or removed through the model's own methods, and
 * each call fires a full data-changed event. getValueAt looks up the client, seller and payment
 * method names through the repositories by id on every cell request.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.VendaCabecalhoMobile;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.repository.FormaPagamentos;
import br.com.galrivik.repository.Usuarios;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelConsultaVendaMobile extends AbstractTableModel {

    private static final long serialVersionUID = 1L;

    private ArrayList<VendaCabecalhoMobile> listaVendaCabecalhoMobile;

    private Clientes clientes;

    private Usuarios usuarios;

    private FormaPagamentos formaPagamentos;

    private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");
    private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

    private String[] colunas = { "Id", "Cliente", "Vendedor", "Forma Pag.", "Data", "Total", "Status" };

    public TableModelConsultaVendaMobile() {
	listaVendaCabecalhoMobile = new ArrayList<VendaCabecalhoMobile>();
	clientes = new Clientes();
	usuarios = new Usuarios();
	formaPagamentos = new FormaPagamentos();
    }

    public void addVendaCabecalhoMobile(VendaCabecalhoMobile vendaCabecalhoMobile) {
	listaVendaCabecalhoMobile.add(vendaCabecalhoMobile);
	this.fireTableDataChanged();
    }

    public void removeVendaCabecalhoMobile(int rowIndex) {
	listaVendaCabecalhoMobile.remove(rowIndex);
	this.fireTableDataChanged();
    }

    /**
     * Reads the list directly, so an index outside 0..size-1 throws IndexOutOfBoundsException.
     */
    public VendaCabecalhoMobile getVendaCabecalhoMobile(int rowIndex) {
	return listaVendaCabecalhoMobile.get(rowIndex);
    }

    @Override
    public int getRowCount() {
	return listaVendaCabecalhoMobile.size();
    }

    @Override
    public int getColumnCount() {
	return colunas.length;
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
	switch (columnIndex) {
	case 0:
	    return listaVendaCabecalhoMobile.get(rowIndex).getId();

	case 1:
	    // A failed client lookup, such as a row with no client, shows an empty cell instead of
	    // breaking the table render.
	    try {
		return clientes.porId(listaVendaCabecalhoMobile.get(rowIndex).getCliente().getId()).getRazaoSocial();
	    } catch (Exception e) {
		return "";
	    }

	case 2:
	    return usuarios.porId(listaVendaCabecalhoMobile.get(rowIndex).getUsuario().getId()).getNome();

	case 3:
	    return formaPagamentos.porId(listaVendaCabecalhoMobile.get(rowIndex).getFormaPagamento().getId()).getNome();

	case 4:
	    // Dates show as day/month/year with 24-hour time and seconds.
	    return formatDataHora.format(listaVendaCabecalhoMobile.get(rowIndex).getDataVenda());

	case 5:
	    // Two decimals after "R$ ": for example, 99.9 gives "R$ 99,90" or "R$ 99.90", depending on
	    // the default locale.
	    return "R$ " + String.format("%.2f", listaVendaCabecalhoMobile.get(rowIndex).getValorTotal());

	case 6:
	    // A missing status yields an empty cell rather than an exception.
	    try {
		return listaVendaCabecalhoMobile.get(rowIndex).getStatus().getDescricao();
	    } catch (Exception e) {
		return "";
	    }

	// Reached only for a column past 6; it returns the row object itself.
	default:
	    return listaVendaCabecalhoMobile.get(rowIndex);
	}
    }

    @Override
    public String getColumnName(int columnIndex) {
	return colunas[columnIndex];
    }
}
