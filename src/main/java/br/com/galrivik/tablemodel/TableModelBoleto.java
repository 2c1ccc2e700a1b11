package br.com.galrivik.tablemodel;

import br.com.galrivik.model.BoletoTitulo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * Table model for boletos; PanelBoleto sets the widths of these nine columns by index.
 */
public class TableModelBoleto extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");

	private ArrayList<BoletoTitulo> listaBoleto;

	private String[] colunas = new String[] { "Id", "Doc.", "Nosso nº", "Emissão", "Cliente", "Rem.", "Vencimento", "Valor", "Status" };

	public TableModelBoleto() {
		listaBoleto = new ArrayList<BoletoTitulo>();
	}

	public void addBoleto(BoletoTitulo boleto) {
		listaBoleto.add(boleto);
		fireTableDataChanged();
	}

	public void removeBoleto(int rowIndex) {
		listaBoleto.remove(rowIndex);
		fireTableDataChanged();
	}

	/**
	 * Returns null for a row that does not exist (-1 when nothing is selected), which the panel
	 * takes as "no boleto selected".
	 */
	public BoletoTitulo getBoleto(int rowIndex) {
		try {
			return listaBoleto.get(rowIndex);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public int getRowCount() {
		return listaBoleto.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		BoletoTitulo boleto = listaBoleto.get(rowIndex);
		try {
			switch (columnIndex) {
			case 0:
				return boleto.getId();
			case 1:
				return boleto.getTituloNumeroDocumento();
			case 2:
				return boleto.getTituloNossoNumero() + "-" + boleto.getTituloNossoNumeroDigito();
			case 3:
				return formatData.format(boleto.getTituloDataDocumento());
			case 4:
				return boleto.getCliente().getRazaoSocial();
			case 5:
				return Boolean.TRUE.equals(boleto.getRemessa()) ? "Sim" : "Não";
			case 6:
				return formatData.format(boleto.getTituloDataVencimento());
			case 7:
				return "R$ " + String.format("%.2f", boleto.getTituloValor());
			case 8:
				return boleto.getStatusBoleto().getDescricao();
			default:
				return boleto;
			}
		} catch (Exception e) {
			return "";
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}
}
