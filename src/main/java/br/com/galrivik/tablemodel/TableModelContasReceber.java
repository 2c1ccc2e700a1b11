/*
 * Feeds a Swing table with accounts receivable rows, using one of five column layouts chosen by
 * the logged-in company's table-model setting, or the default layout when that setting is null.
 * The constructor fixes the column headers once. getValueAt then sends every cell request to the
 * colunas method for the same setting, so both must agree on column count and order. Drawing a row
 * also changes data: the overdue-days, interest and fine cells compute values and write them onto
 * the ContaReceber, and each total cell adds up whatever fine and interest were last stored there.
 * Client names, salesperson names and paid amounts are looked up through repositories on every
 * cell request.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.model.ModeloTablePesquisaContaReceber;
import br.com.galrivik.repository.Caixas;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.repository.VendasCabecalho;
import br.com.galrivik.security.Logado;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Rows are kept in insertion order, so table row n is element n of listaContaReceber; the model
 * itself does no sorting or filtering.
 */
public class TableModelContasReceber extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	/**
	 * Every value method reads its entity from here by row index and may write the computed
	 * interest, fine and overdue days back onto it.
	 */
	private ArrayList<ContaReceber> listaContaReceber;
	/**
	 * Day-month-year pattern used for due dates; creation dates use the variant below, which adds
	 * hours, minutes and seconds.
	 */
	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	/**
	 * These repository helpers are created once in the constructor and reused for the per-cell
	 * lookups of client, sale and cash-entry data.
	 */
	private Clientes clientes;
	private VendasCabecalho vendasCabecalho;
	private Caixas caixas;

	/**
	 * Header labels whose length drives getColumnCount. They are set only in the constructor, so a
	 * later change to the company setting does not change the headers.
	 */
	private String[] colunas;

	public TableModelContasReceber() {
		listaContaReceber = new ArrayList<ContaReceber>();
		// When the setting is non-null, the five ifs are tested one after another against distinct
		// constants, so at most one of them fills colunas.
		if (Logado.getEmpresa().getModeloTablePesquisaContaReceber() != null) {
			if (Logado.getEmpresa().getModeloTablePesquisaContaReceber().equals(ModeloTablePesquisaContaReceber.PADRAO)) {
				colunas = new String[9];
				colunas[0] = "Id";
				colunas[1] = "Cliente";
				colunas[2] = "Criação";
				colunas[3] = "Vencimento";
				colunas[4] = "Dias atrazo";
				colunas[5] = "Valor devido";
				colunas[6] = "Juros";
				colunas[7] = "Multa";
				colunas[8] = "Valor Total";
			}

			if (Logado.getEmpresa().getModeloTablePesquisaContaReceber().equals(ModeloTablePesquisaContaReceber.MODELO_2)) {
				colunas = new String[9];
				colunas[0] = "Id";
				colunas[1] = "Cliente";
				colunas[2] = "Vendedor";
				colunas[3] = "Vencimento";
				colunas[4] = "Valor pago";
				colunas[5] = "Valor devido";
				colunas[6] = "Juros";
				colunas[7] = "Multa";
				colunas[8] = "Valor Total";
			}

			if (Logado.getEmpresa().getModeloTablePesquisaContaReceber().equals(ModeloTablePesquisaContaReceber.MODELO_3)) {
				colunas = new String[10];
				colunas[0] = "Id";
				colunas[1] = "Razão Social";
				colunas[2] = "Fantasia";
				colunas[3] = "Vendedor";
				colunas[4] = "Form. Pag.";
				colunas[5] = "Vencimento";
				colunas[6] = "Valor devido";
				colunas[7] = "Juros";
				colunas[8] = "Multa";
				colunas[9] = "Valor Total";
			}

			if (Logado.getEmpresa().getModeloTablePesquisaContaReceber().equals(ModeloTablePesquisaContaReceber.MODELO_4)) {
				colunas = new String[10];
				colunas[0] = "Id";
				colunas[1] = "Razão Social";
				colunas[2] = "Form. Pag.";
				colunas[3] = "Vencimento";
				colunas[4] = "Dias atrazo";
				colunas[5] = "Valor Venda";
				colunas[6] = "Valor devido";
				colunas[7] = "Juros";
				colunas[8] = "Multa";
				colunas[9] = "Valor Total";
			}

			if (Logado.getEmpresa().getModeloTablePesquisaContaReceber().equals(ModeloTablePesquisaContaReceber.MODELO_5)) {
				colunas = new String[11];
				colunas[0] = "Id";
				colunas[1] = "Razão Social";
				colunas[2] = "Form. Pag.";
				colunas[3] = "Vencimento";
				colunas[4] = "Dias atrazo";
				colunas[5] = "Valor Venda";
				colunas[6] = "Valor devido";
				colunas[7] = "Juros";
				colunas[8] = "Desconto";
				colunas[9] = "V. Pago";
				colunas[10] = "Valor Total";
			}
		}else {
			// A null setting falls back to the same nine headers as PADRAO, which matches the
			// colunasPadrao fallback in getValueAt.
			colunas = new String[9];
			colunas[0] = "Id";
			colunas[1] = "Cliente";
			colunas[2] = "Criação";
			colunas[3] = "Vencimento";
			colunas[4] = "Dias atrazo";
			colunas[5] = "Valor devido";
			colunas[6] = "Juros";
			colunas[7] = "Multa";
			colunas[8] = "Valor Total";
		}
		// The repositories are built after the headers, and none of them is used until a cell is
		// requested.
		clientes = new Clientes();
		vendasCabecalho = new VendasCabecalho();
		caixas = new Caixas();
	}

	/**
	 * Appends at the end, so the new row's index is the old getRowCount(). fireTableDataChanged
	 * makes listeners ask for every cell again, which reruns the interest and fine calculations
	 * for all rows.
	 */
	public void addContaReceber(ContaReceber cr) {
		listaContaReceber.add(cr);
		fireTableDataChanged();
	}

	/**
	 * Later rows shift up by one. An index outside 0..size-1 makes ArrayList.remove throw before
	 * any event is fired.
	 */
	public void removeContaReceber(int rowIndex) {
		listaContaReceber.remove(rowIndex);
		fireTableDataChanged();
	}

	/**
	 * Returns null instead of throwing when rowIndex is out of range, such as the -1 that
	 * JTable.getSelectedRow reports when nothing is selected.
	 */
	public ContaReceber getContaReceber(int rowIndex) {
		try {
			return listaContaReceber.get(rowIndex);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public int getRowCount() {
		return listaContaReceber.size();
	}

	@Override
	public int getColumnCount() {
		// Follows the header array, so the count is 9, 10 or 11 depending on the layout chosen at
		// construction.
		return colunas.length;
	}

	/**
	 * Reads the company setting at call time and sends the cell to the matching colunas method;
	 * that method's columns must line up with the headers built in the constructor for the same
	 * setting.
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		Object retorno = null;
		if (Logado.getEmpresa().getModeloTablePesquisaContaReceber() != null) {
			if (Logado.getEmpresa().getModeloTablePesquisaContaReceber().equals(ModeloTablePesquisaContaReceber.PADRAO)) {
				retorno = colunasPadrao(rowIndex, columnIndex);
			}
			if (Logado.getEmpresa().getModeloTablePesquisaContaReceber().equals(ModeloTablePesquisaContaReceber.MODELO_2)) {
				retorno = colunasModelo2(rowIndex, columnIndex);
			}
			if (Logado.getEmpresa().getModeloTablePesquisaContaReceber().equals(ModeloTablePesquisaContaReceber.MODELO_3)) {
				retorno = colunasModelo3(rowIndex, columnIndex);
			}
			if (Logado.getEmpresa().getModeloTablePesquisaContaReceber().equals(ModeloTablePesquisaContaReceber.MODELO_4)) {
				retorno = colunasModelo4(rowIndex, columnIndex);
			}
			if (Logado.getEmpresa().getModeloTablePesquisaContaReceber().equals(ModeloTablePesquisaContaReceber.MODELO_5)) {
				retorno = colunasModelo5(rowIndex, columnIndex);
			}
		} else {
			// A null setting uses the default layout, as the constructor did.
			retorno = colunasPadrao(rowIndex, columnIndex);
		}
		// Stays null when the setting is non-null but none of the five branches matched.
		return retorno;
	}

	/**
	 * Default layout: id, client, creation timestamp, due date, overdue days, amount owed,
	 * interest, fine and total.
	 */
	private Object colunasPadrao(int rowIndex, int columnIndex) {
		switch (columnIndex) {

		case 0:
			return listaContaReceber.get(rowIndex).getId();
		case 1:
			if (listaContaReceber.get(rowIndex).getCliente() != null) {
				// The stored client supplies only its id; the razão social shown comes from a
				// fresh clientes.porId lookup, not from the client object on the entity.
				return clientes.porId(listaContaReceber.get(rowIndex).getCliente().getId()).getRazaoSocial();
			} else {
				return null;
			}

		case 2:
			if (listaContaReceber.get(rowIndex).getDataCriacao() != null) {
				return formatDataHora.format(listaContaReceber.get(rowIndex).getDataCriacao());
			}
			return null;
		case 3:
			if (listaContaReceber.get(rowIndex).getVencimento() != null) {
				return formatData.format(listaContaReceber.get(rowIndex).getVencimento());
			}
			return null;

		case 4:
			// Stores the newly computed day count on the entity before returning it, so other
			// readers of getDiasAtrazo see the value from the last time this cell was drawn.
			listaContaReceber.get(rowIndex).setDiasAtrazo(calcularDiasAtrazo(listaContaReceber.get(rowIndex)));
			return listaContaReceber.get(rowIndex).getDiasAtrazo();
		case 5:
			// Money cells are returned as strings with an R$ prefix and two decimals;
			// String.format uses the default locale for the decimal separator.
			return "R$ " + String.format("%.2f", listaContaReceber.get(rowIndex).getValorDevido());
		case 6:
			// With a client category, interest applies only when cobrarJuros is set and the
			// overdue days exceed the category's grace days, using the category rate (0 if null).
			// Without a category, the company's jurosAtrazo rate applies with no grace period.
			// Example: 200.00 owed at rate 2, 3 days late, grace 1, gives 3 * (200/100 * 2) =
			// 12.00.
			try {
				if (listaContaReceber.get(rowIndex).getCliente().getCategoriaCliente() != null) {
					if (listaContaReceber.get(rowIndex).getCliente().getCategoriaCliente().getCobrarJuros()) {
						// The test is strictly greater-than, so with 2 grace days a debt exactly 2
						// days late still gets 0.00 interest.
						if (calcularDiasAtrazo(listaContaReceber.get(rowIndex)) > listaContaReceber.get(rowIndex)
								.getCliente().getCategoriaCliente().getDiasCarenciaMultaJuros()) {
							if (listaContaReceber.get(rowIndex).getCliente().getCategoriaCliente().getJuros() != null) {
								listaContaReceber.get(rowIndex).setValorJuros(calcularJuros(
										listaContaReceber.get(rowIndex),
										listaContaReceber.get(rowIndex).getCliente().getCategoriaCliente().getJuros()));
							}else {
								listaContaReceber.get(rowIndex)
								.setValorJuros(calcularJuros(listaContaReceber.get(rowIndex), 0.0));
							}
						} else {
							listaContaReceber.get(rowIndex).setValorJuros(0.00);
						}
					} else {
						listaContaReceber.get(rowIndex).setValorJuros(0.00);
					}
				} else {
					// No category: the company rate applies from the first overdue day, and a null
					// company rate becomes 0 inside calcularJuros.
					listaContaReceber.get(rowIndex).setValorJuros(
							calcularJuros(listaContaReceber.get(rowIndex), Logado.getEmpresa().getJurosAtrazo()));
				}
				return "R$ " + String.format("%.2f", listaContaReceber.get(rowIndex).getValorJuros());
			} catch (Exception e) {
				// Any exception, including one from reaching a null client through getCliente(),
				// leaves the cell empty and keeps the valorJuros already stored on the entity,
				// because the setter is never reached.
				return null;
			}

		case 7: /** MULTA **/
			// A fine is considered only when the debt is more than one day overdue, so a debt 1
			// day late shows 0.00 even with zero grace days. Unlike interest, the fine is a flat
			// amount copied from the category or company and is not scaled by days or by the
			// amount owed.
			if (calcularDiasAtrazo(listaContaReceber.get(rowIndex)) > 1) {
				// A missing client or category here falls back to the company fine; the interest
				// column instead goes to its catch block in that case.
				if (listaContaReceber.get(rowIndex).getCliente() != null
						&& listaContaReceber.get(rowIndex).getCliente().getCategoriaCliente() != null) {
					if (listaContaReceber.get(rowIndex).getCliente().getCategoriaCliente().getCobrarMulta()) {
						if (calcularDiasAtrazo(listaContaReceber.get(rowIndex)) > listaContaReceber.get(rowIndex)
								.getCliente().getCategoriaCliente().getDiasCarenciaMultaJuros()) {
							if (listaContaReceber.get(rowIndex).getCliente().getCategoriaCliente().getMulta() != null) {
								listaContaReceber.get(rowIndex).setMultaAtrazo(
										listaContaReceber.get(rowIndex).getCliente().getCategoriaCliente().getMulta());
							}else {
								listaContaReceber.get(rowIndex).setMultaAtrazo(0.0);
							}
						}else {
							listaContaReceber.get(rowIndex).setMultaAtrazo(0.0);
						}
					}else {
						listaContaReceber.get(rowIndex).setMultaAtrazo(0.0);
					}
				}else {
					if (Logado.getEmpresa().getMultaAtrazo() != null) {
						listaContaReceber.get(rowIndex).setMultaAtrazo(Logado.getEmpresa().getMultaAtrazo());
					}else {
						listaContaReceber.get(rowIndex).setMultaAtrazo(0.0);
					}
				}
				
				
				return "R$ " + String.format("%.2f", listaContaReceber.get(rowIndex).getMultaAtrazo());
			}else {
				// When the debt is not overdue enough, the stored fine is reset to 0.0 so the
				// total column does not pick up an older amount.
				listaContaReceber.get(rowIndex).setMultaAtrazo(0.0);
				return "R$ " + String.format("%.2f", listaContaReceber.get(rowIndex).getMultaAtrazo());
			}

		case 8:
			// Total = stored fine + stored interest + valorDevido, using what the fine and
			// interest cells wrote the last time they were drawn, with null counted as 0. For
			// example, 200.00 + 12.00 + 5.00 shows R$ 217.00. If this cell is drawn before those
			// cells, it uses older or zero charges.
			Double multa = 0.0;
			Double juros = 0.0;
			if (listaContaReceber.get(rowIndex).getMultaAtrazo() != null) {
				multa = listaContaReceber.get(rowIndex).getMultaAtrazo();
			}
			if (listaContaReceber.get(rowIndex).getValorJuros() != null) {
				juros = listaContaReceber.get(rowIndex).getValorJuros();
			}
			return "R$ " + String
					.format("%.2f", (multa + juros + listaContaReceber.get(rowIndex).getValorDevido()));
		}

		// Reached only for a column index outside this layout; the entity itself is returned.
		return listaContaReceber.get(rowIndex);
	}

	/**
	 * MODELO_2 replaces the creation and overdue-days columns with salesperson and amount
	 * received. Interest, fine and total follow the default layout's rules, but diasAtrazo is
	 * never stored because no cell computes it.
	 */
	private Object colunasModelo2(int rowIndex, int columnIndex) {
		switch (columnIndex) {

		case 0:
			return listaContaReceber.get(rowIndex).getId();
		case 1:
			if (listaContaReceber.get(rowIndex).getCliente() != null) {
				return clientes.porId(listaContaReceber.get(rowIndex).getCliente().getId()).getRazaoSocial();
			}
			return null;

		case 2:
			// The salesperson is the user on the sale header, reloaded by id through
			// vendasCabecalho; a row without a sale shows an empty cell.
			if (listaContaReceber.get(rowIndex).getVendaCabecalho() != null) {
				return vendasCabecalho
						.porId(listaContaReceber.get(rowIndex).getVendaCabecalho().getId())
						.getUsuario().getNome();
			}
			return null;
		case 3:
			if (listaContaReceber.get(rowIndex).getVencimento() != null) {
				return formatData.format(listaContaReceber.get(rowIndex).getVencimento());
			}
			return null;

		case 4:
			// Shows getValorRecebido as stored on the entity, whereas MODELO_5 sums cash entries
			// for the amount paid.
			return "R$ " + String.format("%.2f", listaContaReceber.get(rowIndex).getValorRecebido());
		case 5:
			return "R$ " + String.format("%.2f", listaContaReceber.get(rowIndex).getValorDevido());
		case 6:
			try {
				if (listaContaReceber.get(rowIndex).getCliente().getCategoriaCliente() != null) {
					if (listaContaReceber.get(rowIndex).getCliente().getCategoriaCliente().getCobrarJuros()) {
						if (calcularDiasAtrazo(listaContaReceber.get(rowIndex)) > listaContaReceber.get(rowIndex)
								.getCliente().getCategoriaCliente().getDiasCarenciaMultaJuros()) {
							if (listaContaReceber.get(rowIndex).getCliente().getCategoriaCliente().getJuros() != null) {
								listaContaReceber.get(rowIndex).setValorJuros(calcularJuros(
										listaContaReceber.get(rowIndex),
										listaContaReceber.get(rowIndex).getCliente().getCategoriaCliente().getJuros()));
							}else {
								listaContaReceber.get(rowIndex)
								.setValorJuros(calcularJuros(listaContaReceber.get(rowIndex), 0.0));
							}
						} else {
							listaContaReceber.get(rowIndex).setValorJuros(0.00);
						}
					} else {
						listaContaReceber.get(rowIndex).setValorJuros(0.00);
					}
				} else {
					listaContaReceber.get(rowIndex).setValorJuros(
							calcularJuros(listaContaReceber.get(rowIndex), Logado.getEmpresa().getJurosAtrazo()));
				}
				return "R$ " + String.format("%.2f", listaContaReceber.get(rowIndex).getValorJuros());
			} catch (Exception e) {
				return null;
			}

		case 7: /** MULTA **/
			if (calcularDiasAtrazo(listaContaReceber.get(rowIndex)) > 1) {
				if (listaContaReceber.get(rowIndex).getCliente() != null
						&& listaContaReceber.get(rowIndex).getCliente().getCategoriaCliente() != null) {
					if (listaContaReceber.get(rowIndex).getCliente().getCategoriaCliente().getCobrarMulta()) {
						if (calcularDiasAtrazo(listaContaReceber.get(rowIndex)) > listaContaReceber.get(rowIndex)
								.getCliente().getCategoriaCliente().getDiasCarenciaMultaJuros()) {
							if (listaContaReceber.get(rowIndex).getCliente().getCategoriaCliente().getMulta() != null) {
								listaContaReceber.get(rowIndex).setMultaAtrazo(
										listaContaReceber.get(rowIndex).getCliente().getCategoriaCliente().getMulta());
							}else {
								listaContaReceber.get(rowIndex).setMultaAtrazo(0.0);
							}
						}else {
							listaContaReceber.get(rowIndex).setMultaAtrazo(0.0);
						}
					}else {
						listaContaReceber.get(rowIndex).setMultaAtrazo(0.0);
					}
				}else {
					if (Logado.getEmpresa().getMultaAtrazo() != null) {
						listaContaReceber.get(rowIndex).setMultaAtrazo(Logado.getEmpresa().getMultaAtrazo());
					}else {
						listaContaReceber.get(rowIndex).setMultaAtrazo(0.0);
					}
				}
				
				
				return "R$ " + String.format("%.2f", listaContaReceber.get(rowIndex).getMultaAtrazo());
			}else {
				listaContaReceber.get(rowIndex).setMultaAtrazo(0.0);
				return "R$ " + String.format("%.2f", listaContaReceber.get(rowIndex).getMultaAtrazo());
			}

		case 8:
			Double multa = 0.0;
			Double juros = 0.0;
			if (listaContaReceber.get(rowIndex).getMultaAtrazo() != null) {
				multa = listaContaReceber.get(rowIndex).getMultaAtrazo();
			}
			if (listaContaReceber.get(rowIndex).getValorJuros() != null) {
				juros = listaContaReceber.get(rowIndex).getValorJuros();
			}
			return "R$ " + String
					.format("%.2f", (multa + juros + listaContaReceber.get(rowIndex).getValorDevido()));
		}

		return listaContaReceber.get(rowIndex);
	}

	/**
	 * MODELO_3 has ten columns: razão social and fantasia, each from its own client lookup, then
	 * salesperson, payment method, due date, amount owed, interest (7), fine (8) and total (9).
	 */
	private Object colunasModelo3(int rowIndex, int columnIndex) {
		switch (columnIndex) {

		case 0:
			return listaContaReceber.get(rowIndex).getId();
		case 1:
			if (listaContaReceber.get(rowIndex).getCliente() != null) {
				return clientes.porId(listaContaReceber.get(rowIndex).getCliente().getId()).getRazaoSocial();
			}
			return null;

		case 2:
			if (listaContaReceber.get(rowIndex).getCliente() != null) {
				return clientes.porId(listaContaReceber.get(rowIndex).getCliente().getId()).getFantasia();
			}
			return null;

		case 3:
			if (listaContaReceber.get(rowIndex).getVendaCabecalho() != null) {
				return vendasCabecalho
						.porId(listaContaReceber.get(rowIndex).getVendaCabecalho().getId())
						.getUsuario().getNome();
			}
			return null;

		case 4:
			if (listaContaReceber.get(rowIndex).getVendaCabecalho() != null) {
				// The payment method is read straight from the sale header held on the entity with
				// no repository reload, unlike the salesperson column.
				return listaContaReceber.get(rowIndex).getVendaCabecalho().getFormaPagamento().getNome();
			}
			return null;
		case 5:
			if (listaContaReceber.get(rowIndex).getVencimento() != null) {
				return formatData.format(listaContaReceber.get(rowIndex).getVencimento());
			}
			return null;
		case 6:
			return "R$ " + String.format("%.2f", listaContaReceber.get(rowIndex).getValorDevido());
		case 7:
			try {
				if (listaContaReceber.get(rowIndex).getCliente().getCategoriaCliente() != null) {
					if (listaContaReceber.get(rowIndex).getCliente().getCategoriaCliente().getCobrarJuros()) {
						if (calcularDiasAtrazo(listaContaReceber.get(rowIndex)) > listaContaReceber.get(rowIndex)
								.getCliente().getCategoriaCliente().getDiasCarenciaMultaJuros()) {
							if (listaContaReceber.get(rowIndex).getCliente().getCategoriaCliente().getJuros() != null) {
								listaContaReceber.get(rowIndex).setValorJuros(calcularJuros(
										listaContaReceber.get(rowIndex),
										listaContaReceber.get(rowIndex).getCliente().getCategoriaCliente().getJuros()));
							}else {
								listaContaReceber.get(rowIndex)
								.setValorJuros(calcularJuros(listaContaReceber.get(rowIndex), 0.0));
							}
						} else {
							listaContaReceber.get(rowIndex).setValorJuros(0.00);
						}
					} else {
						listaContaReceber.get(rowIndex).setValorJuros(0.00);
					}
				} else {
					listaContaReceber.get(rowIndex).setValorJuros(
							calcularJuros(listaContaReceber.get(rowIndex), Logado.getEmpresa().getJurosAtrazo()));
				}
				return "R$ " + String.format("%.2f", listaContaReceber.get(rowIndex).getValorJuros());
			} catch (Exception e) {
				return null;
			}

		case 8: /** MULTA **/
			if (calcularDiasAtrazo(listaContaReceber.get(rowIndex)) > 1) {
				if (listaContaReceber.get(rowIndex).getCliente() != null
						&& listaContaReceber.get(rowIndex).getCliente().getCategoriaCliente() != null) {
					if (listaContaReceber.get(rowIndex).getCliente().getCategoriaCliente().getCobrarMulta()) {
						if (calcularDiasAtrazo(listaContaReceber.get(rowIndex)) > listaContaReceber.get(rowIndex)
								.getCliente().getCategoriaCliente().getDiasCarenciaMultaJuros()) {
							if (listaContaReceber.get(rowIndex).getCliente().getCategoriaCliente().getMulta() != null) {
								listaContaReceber.get(rowIndex).setMultaAtrazo(
										listaContaReceber.get(rowIndex).getCliente().getCategoriaCliente().getMulta());
							}else {
								listaContaReceber.get(rowIndex).setMultaAtrazo(0.0);
							}
						}else {
							listaContaReceber.get(rowIndex).setMultaAtrazo(0.0);
						}
					}else {
						listaContaReceber.get(rowIndex).setMultaAtrazo(0.0);
					}
				}else {
					if (Logado.getEmpresa().getMultaAtrazo() != null) {
						listaContaReceber.get(rowIndex).setMultaAtrazo(Logado.getEmpresa().getMultaAtrazo());
					}else {
						listaContaReceber.get(rowIndex).setMultaAtrazo(0.0);
					}
				}
				
				
				return "R$ " + String.format("%.2f", listaContaReceber.get(rowIndex).getMultaAtrazo());
			}else {
				listaContaReceber.get(rowIndex).setMultaAtrazo(0.0);
				return "R$ " + String.format("%.2f", listaContaReceber.get(rowIndex).getMultaAtrazo());
			}

		case 9:
			Double multa = 0.0;
			Double juros = 0.0;
			if (listaContaReceber.get(rowIndex).getMultaAtrazo() != null) {
				multa = listaContaReceber.get(rowIndex).getMultaAtrazo();
			}
			if (listaContaReceber.get(rowIndex).getValorJuros() != null) {
				juros = listaContaReceber.get(rowIndex).getValorJuros();
			}
			return "R$ " + String
					.format("%.2f", (multa + juros + listaContaReceber.get(rowIndex).getValorDevido()));
		}

		return listaContaReceber.get(rowIndex);
	}

	/**
	 * MODELO_4: razão social, payment method, due date, overdue days, sale total, amount owed,
	 * interest, fine and total. Its fine column (8) is also called by MODELO_5's total.
	 */
	private Object colunasModelo4(int rowIndex, int columnIndex) {
		switch (columnIndex) {

		case 0:
			return listaContaReceber.get(rowIndex).getId();
		case 1:
			if (listaContaReceber.get(rowIndex).getCliente() != null) {
				return clientes.porId(listaContaReceber.get(rowIndex).getCliente().getId()).getRazaoSocial();
			}
			return null;

		case 2:
			if (listaContaReceber.get(rowIndex).getVendaCabecalho() != null) {
				return listaContaReceber.get(rowIndex).getVendaCabecalho().getFormaPagamento().getNome();
			}
			return null;

		case 3:
			if (listaContaReceber.get(rowIndex).getVencimento() != null) {
				return formatData.format(listaContaReceber.get(rowIndex).getVencimento());
			}
			return null;

		case 4:
			listaContaReceber.get(rowIndex).setDiasAtrazo(calcularDiasAtrazo(listaContaReceber.get(rowIndex)));
			return listaContaReceber.get(rowIndex).getDiasAtrazo();

		case 5:
			try {
				if (listaContaReceber.get(rowIndex).getVendaCabecalho() != null) {
					return "R$ "
							+ String.format("%.2f", listaContaReceber.get(rowIndex).getVendaCabecalho().getValorTotal());
				}
			} catch (Exception e) {
				// A failing sale-total cell returns an empty string, while a row with no sale
				// returns null; a default cell renderer shows both as blank.
				return "";
			}
			return null;

		case 6:
			return "R$ " + String.format("%.2f", listaContaReceber.get(rowIndex).getValorDevido());

		case 7:

			try {
				if (listaContaReceber.get(rowIndex).getCliente().getCategoriaCliente() != null) {
					if (listaContaReceber.get(rowIndex).getCliente().getCategoriaCliente().getCobrarJuros()) {
						if (calcularDiasAtrazo(listaContaReceber.get(rowIndex)) > listaContaReceber.get(rowIndex)
								.getCliente().getCategoriaCliente().getDiasCarenciaMultaJuros()) {
							if (listaContaReceber.get(rowIndex).getCliente().getCategoriaCliente().getJuros() != null) {
								listaContaReceber.get(rowIndex).setValorJuros(calcularJuros(
										listaContaReceber.get(rowIndex),
										listaContaReceber.get(rowIndex).getCliente().getCategoriaCliente().getJuros()));
							}else {
								listaContaReceber.get(rowIndex)
								.setValorJuros(calcularJuros(listaContaReceber.get(rowIndex), 0.0));
							}
						} else {
							listaContaReceber.get(rowIndex).setValorJuros(0.00);
						}
					} else {
						listaContaReceber.get(rowIndex).setValorJuros(0.00);
					}
				} else {
					listaContaReceber.get(rowIndex).setValorJuros(
							calcularJuros(listaContaReceber.get(rowIndex), Logado.getEmpresa().getJurosAtrazo()));
				}
				return "R$ " + String.format("%.2f", listaContaReceber.get(rowIndex).getValorJuros());
			} catch (Exception e) {
				return null;
			}

		case 8: /** MULTA **/
			if (calcularDiasAtrazo(listaContaReceber.get(rowIndex)) > 1) {
				if (listaContaReceber.get(rowIndex).getCliente() != null
						&& listaContaReceber.get(rowIndex).getCliente().getCategoriaCliente() != null) {
					if (listaContaReceber.get(rowIndex).getCliente().getCategoriaCliente().getCobrarMulta()) {
						if (calcularDiasAtrazo(listaContaReceber.get(rowIndex)) > listaContaReceber.get(rowIndex)
								.getCliente().getCategoriaCliente().getDiasCarenciaMultaJuros()) {
							if (listaContaReceber.get(rowIndex).getCliente().getCategoriaCliente().getMulta() != null) {
								listaContaReceber.get(rowIndex).setMultaAtrazo(
										listaContaReceber.get(rowIndex).getCliente().getCategoriaCliente().getMulta());
							}else {
								listaContaReceber.get(rowIndex).setMultaAtrazo(0.0);
							}
						}else {
							listaContaReceber.get(rowIndex).setMultaAtrazo(0.0);
						}
					}else {
						listaContaReceber.get(rowIndex).setMultaAtrazo(0.0);
					}
				}else {
					if (Logado.getEmpresa().getMultaAtrazo() != null) {
						listaContaReceber.get(rowIndex).setMultaAtrazo(Logado.getEmpresa().getMultaAtrazo());
					}else {
						listaContaReceber.get(rowIndex).setMultaAtrazo(0.0);
					}
				}
				
				
				return "R$ " + String.format("%.2f", listaContaReceber.get(rowIndex).getMultaAtrazo());
			}else {
				listaContaReceber.get(rowIndex).setMultaAtrazo(0.0);
				return "R$ " + String.format("%.2f", listaContaReceber.get(rowIndex).getMultaAtrazo());
			}

		case 9:
			Double multa = 0.0;
			Double juros = 0.0;
			if (listaContaReceber.get(rowIndex).getMultaAtrazo() != null) {
				multa = listaContaReceber.get(rowIndex).getMultaAtrazo();
			}
			if (listaContaReceber.get(rowIndex).getValorJuros() != null) {
				juros = listaContaReceber.get(rowIndex).getValorJuros();
			}
			return "R$ " + String
					.format("%.2f", (multa + juros + listaContaReceber.get(rowIndex).getValorDevido()));
		}

		return listaContaReceber.get(rowIndex);
	}

	/**
	 * MODELO_5 has eleven columns. It is like MODELO_4, but the fine column is replaced by
	 * discount and amount already paid, and the amount paid is summed from cash entries every time
	 * that cell is drawn.
	 */
	private Object colunasModelo5(int rowIndex, int columnIndex) {
		switch (columnIndex) {

		case 0:
			return listaContaReceber.get(rowIndex).getId();
		case 1:
			if (listaContaReceber.get(rowIndex).getCliente() != null) {
				return clientes.porId(listaContaReceber.get(rowIndex).getCliente().getId()).getRazaoSocial();
			}
			return null;

		case 2:
			if (listaContaReceber.get(rowIndex).getVendaCabecalho() != null) {
				return listaContaReceber.get(rowIndex).getVendaCabecalho().getFormaPagamento().getNome();
			}
			return null;

		case 3:
			if (listaContaReceber.get(rowIndex).getVencimento() != null) {
				return formatData.format(listaContaReceber.get(rowIndex).getVencimento());
			}
			return null;

		case 4:
			listaContaReceber.get(rowIndex).setDiasAtrazo(calcularDiasAtrazo(listaContaReceber.get(rowIndex)));
			return listaContaReceber.get(rowIndex).getDiasAtrazo();

		case 5:
			try {
				if (listaContaReceber.get(rowIndex).getVendaCabecalho() != null) {
					return "R$ "
							+ String.format("%.2f", listaContaReceber.get(rowIndex).getVendaCabecalho().getValorTotal());
				}
			} catch (Exception e) {
				return "";
			}
			return null;

		case 6:
			return "R$ " + String.format("%.2f", listaContaReceber.get(rowIndex).getValorDevido());

		case 7:

			try {
				if (listaContaReceber.get(rowIndex).getCliente().getCategoriaCliente() != null) {
					if (listaContaReceber.get(rowIndex).getCliente().getCategoriaCliente().getCobrarJuros()) {
						if (calcularDiasAtrazo(listaContaReceber.get(rowIndex)) > listaContaReceber.get(rowIndex)
								.getCliente().getCategoriaCliente().getDiasCarenciaMultaJuros()) {
							if (listaContaReceber.get(rowIndex).getCliente().getCategoriaCliente().getJuros() != null) {
								listaContaReceber.get(rowIndex).setValorJuros(calcularJuros(
										listaContaReceber.get(rowIndex),
										listaContaReceber.get(rowIndex).getCliente().getCategoriaCliente().getJuros()));
							}else {
								listaContaReceber.get(rowIndex)
								.setValorJuros(calcularJuros(listaContaReceber.get(rowIndex), 0.0));
							}
						} else {
							listaContaReceber.get(rowIndex).setValorJuros(0.00);
						}
					} else {
						listaContaReceber.get(rowIndex).setValorJuros(0.00);
					}
				} else {
					listaContaReceber.get(rowIndex).setValorJuros(
							calcularJuros(listaContaReceber.get(rowIndex), Logado.getEmpresa().getJurosAtrazo()));
				}
				return "R$ " + String.format("%.2f", listaContaReceber.get(rowIndex).getValorJuros());
			} catch (Exception e) {
				return null;
			}
			
		case 8:
			// A null discount shows a fixed zero literal with a comma separator, while the other
			// money cells follow the default locale.
			if (listaContaReceber.get(rowIndex).getValorDesconto() != null) {
				return "R$ " + String.format("%.2f", listaContaReceber.get(rowIndex).getValorDesconto());
			}
			return "R$ " + "0,00";

		case 9: /** VALOR JÁ PAGO **/
			// Queries the cash repository for this account's entries every time the cell is drawn.
			return "R$ " + String.format("%.2f", calcularValorPago(listaContaReceber.get(rowIndex)));
			
		case 10:
			// MODELO_5 has no fine column, so the total works the fine out and stores it on the
			// entity the way MODELO_4's fine column does.
			colunasModelo4(rowIndex, 8);
			Double multa = 0.0;
			Double juros = 0.0;
			if (listaContaReceber.get(rowIndex).getMultaAtrazo() != null) {
				multa = listaContaReceber.get(rowIndex).getMultaAtrazo();
			}
			if (listaContaReceber.get(rowIndex).getValorJuros() != null) {
				juros = listaContaReceber.get(rowIndex).getValorJuros();
			}
			// The discount and amount paid shown in the neighbouring cells are not part of this
			// sum.
			return "R$ " + String
					.format("%.2f", (multa + juros + listaContaReceber.get(rowIndex).getValorDevido()));
		}

		return listaContaReceber.get(rowIndex);
	}	

	@Override
	public String getColumnName(int columnIndex) {
		// Indexes the header array directly, so columnIndex must be below getColumnCount.
		return colunas[columnIndex];
	}

	/**
	 * Simple interest per day: overdue days times juros percent of valorDevido. For example,
	 * 150.00 owed at rate 1 for 4 days gives 4 * (1.5 * 1) = 6.00. A null amount owed gives 0, and
	 * a null rate is treated as 0.
	 */
	public Double calcularJuros(ContaReceber contaReceber, Double juros) {
		Double retorno = (double) 0;
		if (contaReceber.getValorDevido() != null) {
			if (juros == null) {
				juros = (double) 0;
			}
			retorno = calcularDiasAtrazo(contaReceber) * ((contaReceber.getValorDevido() / 100) * juros);
		} else {
			retorno = (double) 0;
		}
		return retorno;
	}

	/**
	 * Counts whole days from the due date to now by adding one hour to the millisecond gap and
	 * dividing by 86400000. A due date 23 hours ago gives (23h + 1h) / 24h = 1, while 22 hours ago
	 * gives 0. Future due dates and a null due date both give 0.
	 */
	public int calcularDiasAtrazo(ContaReceber contaReceber) {
		int retorno = 0;
		if (contaReceber.getVencimento() != null) {
			Date dv = contaReceber.getVencimento();// vencimento
			Date dAtual = new Date(); // data atual
			// Because of the added hour, a gap that falls up to one hour short of a full day still
			// counts as that day.
			long dt = (dAtual.getTime() - dv.getTime()) + 3600000l; // 1 hora
			Long count = dt / 86400000L;
			// Converts the long to an int through its decimal string; a count outside int range
			// would make parseInt throw NumberFormatException.
			retorno = Integer.parseInt(count.toString());
			if (retorno < 0) {
				retorno = 0;
			}
		} else {
			retorno = 0;
		}
		return retorno;
	}

	/**
	 * Sums getValor over every Caixa that caixas.porContaReceber returns for this account id; a
	 * null or empty list gives 0.0.
	 */
	private Double calcularValorPago(ContaReceber contaReceber) {
		Double totalPagamentos = 0.0;
		List<Caixa> caixaHistoricoPagamento = caixas.porContaReceber(contaReceber.getId());
		if (caixaHistoricoPagamento != null && caixaHistoricoPagamento.size()>0) {
			for (int i = 0; i < caixaHistoricoPagamento.size(); i++) {
				totalPagamentos = totalPagamentos + caixaHistoricoPagamento.get(i).getValor();
			}
			return totalPagamentos;
		}
		return totalPagamentos;
	}

}
