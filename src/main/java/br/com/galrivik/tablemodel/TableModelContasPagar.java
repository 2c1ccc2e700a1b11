/*
 * Turns a list of accounts payable into a Swing table model with eight read-only display columns.
 * Rows go in through addContaPagar and out through removeContaPagar, and each call fires a full
 * data-changed event so a bound JTable repaints. getValueAt builds every cell on demand from the
 * row's ContaPagar. The supplier name is looked up through a Fornecedores repository that the
 * model keeps for its whole life. The days-late figure comes from calcularDiasAtrazo and is
 * measured against the current clock on each read.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.ContaPagar;
import br.com.galrivik.repository.Fornecedores;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.table.AbstractTableModel;

public class TableModelContasPagar extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	/**
	 * Rows stay in insertion order, and the row index used by every accessor is the position in
	 * this list.
	 */
	private ArrayList<ContaPagar> listaContaPagar;

	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");

	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

	private Fornecedores fornecedores;

	/**
	 * The header count sets getColumnCount, and each label's position must match its case number
	 * in getValueAt.
	 */
	private String[] colunas = new String[] { "Id", "Descrição", "Fornecedor", "Data da criação", "Vencimento",
			"Dias de atrazo", "Valor documento", "Valor devido" };

	public TableModelContasPagar() {
		listaContaPagar = new ArrayList<ContaPagar>();
		fornecedores = new Fornecedores();
	}

	public void addContaPagar(ContaPagar p) {
		listaContaPagar.add(p);
		fireTableDataChanged();
	}

	public void removeContaPagar(int rowIndex) {
		listaContaPagar.remove(rowIndex);
		fireTableDataChanged();
	}

	public ContaPagar getContaPagar(int rowIndex) {
		return listaContaPagar.get(rowIndex);
	}

	public int getRowCount() {
		return listaContaPagar.size();
	}

	public int getColumnCount() {
		return colunas.length;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			// Any exception while reading the id, including an out-of-range row index, becomes an
			// empty cell instead of propagating.
			try {
				return listaContaPagar.get(rowIndex).getId();
			} catch (Exception e) {
				return "";
			}
		case 1:
			return listaContaPagar.get(rowIndex).getNome();
		case 2:
			if (listaContaPagar.get(rowIndex).getFornecedor() != null) {
				// The supplier is fetched again by id through the repository each time this cell
				// is read, and its company name is shown.
				return fornecedores.porId(listaContaPagar.get(rowIndex).getFornecedor().getId()).getRazaoSocial();
			} else {
				return null;
			}
		case 3:
			if (listaContaPagar.get(rowIndex).getDataCriacao() != null) {
				return formatDataHora.format(listaContaPagar.get(rowIndex).getDataCriacao());
			} else {
				return null;
			}
		case 4:
			if (listaContaPagar.get(rowIndex).getDataVencimento() != null) {
				return formatData.format(listaContaPagar.get(rowIndex).getDataVencimento());
			} else {
				return null;
			}
		case 5:
			if (listaContaPagar.get(rowIndex).getValorDocumento() != null) {
				return calcularDiasAtrazo(listaContaPagar.get(rowIndex));
			} else {
				return null;
			}
		case 6:
			if (listaContaPagar.get(rowIndex).getValorDocumento() != null) {
				// String.format without a locale uses the default format locale, so 1234.5 shows
				// as R$ 1234,50 under a Brazilian locale and R$ 1234.50 under an English one.
				return "R$ " + String.format("%.2f", listaContaPagar.get(rowIndex).getValorDocumento());
			} else {
				return null;
			}
		case 7:
			if (listaContaPagar.get(rowIndex).getValor() != null) {
				return "R$ " + String.format("%.2f", listaContaPagar.get(rowIndex).getValor());
			} else {
				return null;
			}
		default:
			// Column indices past the headers return the whole row object, so callers can get the
			// entity through getValueAt.
			return listaContaPagar.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

	/**
	 * Counts whole days from the due date to now, and returns 0 when there is no due date.
	 */
	public int calcularDiasAtrazo(ContaPagar contaPagar) {
		int retorno = 0;
		if (contaPagar.getDataVencimento() != null) {
			Date dv = contaPagar.getDataVencimento();
			Date dAtual = new Date();

			long dt = dAtual.getTime() - dv.getTime() + (3600000); //soma uma hora antes de converter em dias
			// Integer division truncates, so a raw gap of 23 hours plus the added hour is exactly
			// 86400000 ms and counts as 1 day, while a gap of 47h59 plus the hour is 48h59 and
			// counts as 2.
			Long count = dt / 86400000L;
			retorno = Integer.parseInt(count.toString());
			// A due date still in the future gives a negative count, so the result is held at 0.
			if (retorno < 0) {
				retorno = 0;
			}
		} else {
			retorno = 0;
		}
		return retorno;
	}
}
