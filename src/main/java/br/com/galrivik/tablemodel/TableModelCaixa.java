/*
 * Feeds a Swing table with cash entries (Caixa), one row per entry in nine columns. The rows are
 * held in an in-memory list, and the add and remove calls fire a full data-changed event. The
 * logged-in company's table layout setting picks the headers once, in the constructor. getValueAt
 * reads that setting again on every call and hands the cell to colunasPadrao or colunasModelo2.
 * The two layouts differ only in column 4 (payment form or reference date) and in how column 7
 * handles errors. Some cells reload related records by id through the ContasReceber and
 * FormaPagamentos repositories while the table is drawn.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.ModeloTablePesquisaCaixa;
import br.com.galrivik.repository.ContasReceber;
import br.com.galrivik.repository.FormaPagamentos;
import br.com.galrivik.security.Logado;
import br.com.galrivik.view.panel.PanelConsultaNfeSaidaDetalhes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

public class TableModelCaixa extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	/**
	 * Row index equals list index; nothing here sorts or filters, so callers must pass model
	 * indices, not view indices of a sorted JTable.
	 */
	private ArrayList<Caixa> listaCaixa;

	private ContasReceber contasReceber;
	private FormaPagamentos formaPagamentos;

	/**
	 * formatData prints the day, month and year only, for due and sale dates in MODELO_2;
	 * formatDataHora adds the time down to the second.
	 */
	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

	/**
	 * Its length fixes getColumnCount; every layout built here has nine headers and differs only
	 * at index 4.
	 */
	private String[] colunas;

	public TableModelCaixa() {

		listaCaixa = new ArrayList<Caixa>();
		// A null setting falls back to the default headers. If the setting changes after
		// construction, the headers stay the same, but cell values follow the new setting.
		if (Logado.getEmpresa().getModeloTablePesquisaCaixa() != null) {
			if (Logado.getEmpresa().getModeloTablePesquisaCaixa().equals(ModeloTablePesquisaCaixa.PADRAO)) {

				colunas = new String[9];
				colunas[0] = "Id";
				colunas[1] = "Cliente/Fornecedor";
				colunas[2] = "Usuario";
				colunas[3] = "Data";
				colunas[4] = "Forma de pagamento";
				colunas[5] = "Desc";
				colunas[6] = "Valor";
				colunas[7] = "Fluxo de caixa";
				colunas[8] = " ";
			}
			if (Logado.getEmpresa().getModeloTablePesquisaCaixa().equals(ModeloTablePesquisaCaixa.MODELO_2)) {
				colunas = new String[9];
				colunas[0] = "Id";
				colunas[1] = "Cliente/Fornecedor";
				colunas[2] = "Usuario";
				colunas[3] = "Data";
				colunas[4] = "Referência";
				colunas[5] = "Desc";
				colunas[6] = "Valor";
				colunas[7] = "Fluxo de caixa";
				colunas[8] = " ";
			}

		} else {
			colunas = new String[9];
			colunas[0] = "Id";
			colunas[1] = "Cliente/Fornecedor";
			colunas[2] = "Usuario";
			colunas[3] = "Data";
			colunas[4] = "Forma de pagamento";
			colunas[5] = "Desc";
			colunas[6] = "Valor";
			colunas[7] = "Fluxo de caixa";
			colunas[8] = " ";
		}

		// Each model instance gets its own repositories, used only for lookups while cells are
		// drawn.
		contasReceber = new ContasReceber();
		formaPagamentos = new FormaPagamentos();
	}

	/**
	 * Fires a full table change per call, so adding n rows one by one triggers n complete redraws.
	 */
	public void addCaixa(Caixa p) {
		listaCaixa.add(p);
		fireTableDataChanged();
	}

	/**
	 * Later rows shift down by one; an index outside 0..size-1 throws IndexOutOfBoundsException.
	 */
	public void removeCaixa(int rowIndex) {
		listaCaixa.remove(rowIndex);
		fireTableDataChanged();
	}

	public Caixa getCaixa(int rowIndex) {
		return listaCaixa.get(rowIndex);
	}

	/**
	 * Reporting ImageIcon for column 8 lets the JTable's default renderer draw the icon rather
	 * than its toString text.
	 */
	@Override
	public Class getColumnClass(int columnIndex) {
		if (columnIndex == 8) {
			return ImageIcon.class;
		} else {
			return Object.class;
		}
	}

	@Override
	public int getRowCount() {
		return listaCaixa.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	/**
	 * If the setting holds a value other than PADRAO or MODELO_2, neither branch runs and the cell
	 * is null.
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		Object retorno = null;
		if (Logado.getEmpresa().getModeloTablePesquisaCaixa() != null) {
			if (Logado.getEmpresa().getModeloTablePesquisaCaixa().equals(ModeloTablePesquisaCaixa.PADRAO)) {
				retorno = colunasPadrao(rowIndex, columnIndex);
			}
			if (Logado.getEmpresa().getModeloTablePesquisaCaixa().equals(ModeloTablePesquisaCaixa.MODELO_2)) {
				retorno = colunasModelo2(rowIndex, columnIndex);
			}
		} else {
			retorno = colunasPadrao(rowIndex, columnIndex);
		}

		return retorno;
	}

	private Object colunasPadrao(int rowIndex, int columnIndex) {

		switch (columnIndex) {
		case 0:
			return listaCaixa.get(rowIndex).getId();
		case 1:
			// Uses the first source present, in this order: the entry's client, the sale's client,
			// the receivable's client, the supplier; otherwise an empty string. An entry with both
			// a sale and a supplier shows the sale's client.
			if (listaCaixa.get(rowIndex).getCliente() != null) {
				return listaCaixa.get(rowIndex).getCliente().getRazaoSocial();
			} else if (listaCaixa.get(rowIndex).getVendaCabecalho() != null) {
				return listaCaixa.get(rowIndex).getVendaCabecalho().getCliente().getRazaoSocial();
			} else if (listaCaixa.get(rowIndex).getContaReceber() != null) {
				// The receivable is reloaded by id, so the client name comes from the repository
				// copy, at the cost of one lookup per render of this cell.
				return contasReceber.porId(listaCaixa.get(rowIndex).getContaReceber().getId()).getCliente()
						.getRazaoSocial();
			} else if (listaCaixa.get(rowIndex).getFornecedor() != null) {
				return listaCaixa.get(rowIndex).getFornecedor().getRazaoSocial();
			} else {
				return "";
			}
		case 2:
			if (listaCaixa.get(rowIndex).getUsuario() != null) {
				return listaCaixa.get(rowIndex).getUsuario().getNome();
			} else {
				return "";
			}
		case 3:
			return formatDataHora.format(listaCaixa.get(rowIndex).getData());
		case 4:
			// Uses the entry's own payment form first; otherwise it reloads the sale's payment
			// form by id to get its name.
			if (listaCaixa.get(rowIndex).getFormaPagamento() != null) {
				return listaCaixa.get(rowIndex).getFormaPagamento().getNome();
			} else if (listaCaixa.get(rowIndex).getVendaCabecalho() != null) {
				return formaPagamentos.porId(listaCaixa.get(rowIndex).getVendaCabecalho().getFormaPagamento().getId())
						.getNome();
			} else {
				return "";
			}
		case 5:
			if (listaCaixa.get(rowIndex).getContaReceber() != null
					&& listaCaixa.get(rowIndex).getContaReceber().getValorDesconto() != null) {
				// String.format uses the JVM default locale, so 12.5 becomes "R$ 12,50" under a
				// Brazilian locale but "R$ 12.50" under an English one. The fallback "R$ 0,00"
				// always uses a comma.
				return "R$ " + String.format("%.2f", listaCaixa.get(rowIndex).getContaReceber().getValorDesconto());
			} else {
				return "R$ 0,00";
			}
		case 6:
			return "R$ " + String.format("%.2f", listaCaixa.get(rowIndex).getValor());
		case 7:
			// Any exception while reading the cash flow is swallowed and shown as an empty cell.
			try {
				if (listaCaixa.get(rowIndex).getFluxoCaixa() == null) {
					return "";
				} else {
					return listaCaixa.get(rowIndex).getFluxoCaixa().toString();
				}
			} catch (Exception e) {
				return "";
			}
		case 8:
			ImageIcon icon = null;
			try {
				// A positive value gets the plus icon and a negative one gets the minus icon. Zero
				// matches neither, so the cell is null and shows nothing. The resource path is
				// absolute, so the referenced class only supplies the class loader, and a new
				// ImageIcon is built on every render.
				if (listaCaixa.get(rowIndex).getValor() > 0) {
					icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class
							.getResource("/br/com/galrivik/imagens/icon/mais_12.png"));
				}
				if (listaCaixa.get(rowIndex).getValor() < 0) {
					icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class
							.getResource("/br/com/galrivik/imagens/icon/menos_12.png"));
				}
			} catch (Exception e) {
			}
			return icon;

		default:
			// Reached only for a column index beyond 8; it returns the whole Caixa row object.
			return listaCaixa.get(rowIndex);
		}
	}

	/**
	 * Matches colunasPadrao except for column 4, which shows a reference date, and column 7, which
	 * has no exception guard.
	 */
	private Object colunasModelo2(int rowIndex, int columnIndex) {

		switch (columnIndex) {
		case 0:
			return listaCaixa.get(rowIndex).getId();
		case 1:
			if (listaCaixa.get(rowIndex).getCliente() != null) {
				return listaCaixa.get(rowIndex).getCliente().getRazaoSocial();
			} else if (listaCaixa.get(rowIndex).getVendaCabecalho() != null) {
				return listaCaixa.get(rowIndex).getVendaCabecalho().getCliente().getRazaoSocial();
			} else if (listaCaixa.get(rowIndex).getContaReceber() != null) {
				return contasReceber.porId(listaCaixa.get(rowIndex).getContaReceber().getId()).getCliente()
						.getRazaoSocial();
			} else if (listaCaixa.get(rowIndex).getFornecedor() != null) {
				return listaCaixa.get(rowIndex).getFornecedor().getRazaoSocial();
			} else {
				return "";
			}
		case 2:
			if (listaCaixa.get(rowIndex).getUsuario() != null) {
				return listaCaixa.get(rowIndex).getUsuario().getNome();
			} else {
				return "";
			}
		case 3:
			return formatDataHora.format(listaCaixa.get(rowIndex).getData());
		case 4:
			// Shows the receivable's due date when present, else the sale date, else an empty
			// string; both use the date-only format.
			if (listaCaixa.get(rowIndex).getContaReceber() != null) {
				return formatData.format(listaCaixa.get(rowIndex).getContaReceber().getVencimento());
			} else if (listaCaixa.get(rowIndex).getVendaCabecalho() != null) {
				return formatData.format(listaCaixa.get(rowIndex).getVendaCabecalho().getDataVenda());
			} else {
				return "";
			}
		case 5:
			if (listaCaixa.get(rowIndex).getContaReceber() != null
					&& listaCaixa.get(rowIndex).getContaReceber().getValorDesconto() != null) {
				return "R$ " + String.format("%.2f", listaCaixa.get(rowIndex).getContaReceber().getValorDesconto());
			} else {
				return "R$ 0,00";
			}
		case 6:
			return "R$ " + String.format("%.2f", listaCaixa.get(rowIndex).getValor());
		case 7:
			if (listaCaixa.get(rowIndex).getFluxoCaixa() != null) {
				return listaCaixa.get(rowIndex).getFluxoCaixa().toString();
			} else {
				return "";
			}
		case 8:

			ImageIcon icon = null;
			try {
				if (listaCaixa.get(rowIndex).getValor() > 0) {
					icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class
							.getResource("/br/com/galrivik/imagens/icon/mais_12.png"));
				}
				if (listaCaixa.get(rowIndex).getValor() < 0) {
					icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class
							.getResource("/br/com/galrivik/imagens/icon/menos_12.png"));
				}
			} catch (Exception e) {
			}
			return icon;

		default:
			return listaCaixa.get(rowIndex);
		}
	}

	/**
	 * The header comes straight from colunas; an index of 9 or more throws
	 * ArrayIndexOutOfBoundsException.
	 */
	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
