/*
 * Shows and manages cash records in a Swing panel with two vertical tabs on the right: one lists
 * cash headers that are opened and closed, and the other searches single cash events and shows
 * their credit, debit and balance totals. An event search writes the form values into the
 * CaixaFilter held by ControleCaixa on a worker thread, lets ControleCaixa run the query, and then
 * refills the table model on the event thread from ControleCaixa's result list. Printing,
 * spreadsheet export and the DRE report mostly use the selected rows when there are any, and
 * otherwise that last result list, together with the credit and debit totals kept from the last
 * load. Long actions start a worker thread plus a second thread that shows a wait window until the
 * worker ends. The constructor builds the components first, since later setup steps read fields
 * that criarJanela assigns.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.bd.SincronizarCaixas;
import br.com.galrivik.controle.ControleCaixa;
import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.CaixaCabecalho;
import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.model.NivelAcesso;
import br.com.galrivik.model.TipoFluxoCaixa;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.model.util.CaixaFormaPagamento;
import br.com.galrivik.model.util.DreCaixa;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.repository.CaixaCabecalhos;
import br.com.galrivik.repository.Caixas;
import br.com.galrivik.repository.filter.CaixaCabecalhoFilter;
import br.com.galrivik.repository.filter.CaixaFilter;
import br.com.galrivik.repository.filter.VendaCabecalhoFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tableRenderer.TableRenderCaixa;
import br.com.galrivik.tableRenderer.TableRenderCaixaCabecalho;
import br.com.galrivik.tablemodel.TableModelCaixa;
import br.com.galrivik.tablemodel.TableModelCaixaCabecalho;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroCaixa;
import br.com.galrivik.view.janela.JanelaCadastroCaixaDetalhe;
import br.com.galrivik.view.janela.JanelaVenda;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaBuscaSemResultado;
import br.com.galrivik.viewDialog.AlertaConfirmacao;
import br.com.galrivik.viewDialog.AlertaPergunta;
import br.com.galrivik.viewDialog.ConfirmacaoSenha;
import br.com.galrivik.viewDialog.MovimentacaoCaixa;
import br.com.galrivik.viewDialog.PesquisaAvancadaCaixa;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class PanelCaixa extends JPanel {
	private static final long serialVersionUID = 1L;
	private JTextField tfLocalizar;
	/**
	 * Holds the shared CaixaFilter and the last search results. Searches, totals, most printing,
	 * export, DRE, reversals and transfers go through this one instance, so filter values set by
	 * one action stay in place for the next.
	 */
	private ControleCaixa controleCaixa;
	/**
	 * Rows of the events table. No row sorter is set on the table here, so the indexes from
	 * table.getSelectedRows() are also model indexes.
	 */
	private TableModelCaixa tableModelCaixa;
	/**
	 * Rows of the cash header table on the first tab, filled by carregarTabelaCaixaCabecalho.
	 */
	private TableModelCaixaCabecalho tableModelCaixaCabecalho;
	private JTable table;
	private JPanel panelDetalhes;

	private JComboBox<String> cbSelecaoFiltro;
	private JDateChooser dcFinal;
	private JDateChooser dcInicial;
	private JTable tableCabecalho;
	/**
	 * Repositories used directly, outside ControleCaixa: caixaCabecalhos serves the open headers
	 * and the one-open-per-user check, and caixas serves header events and the two entries written
	 * by a transfer.
	 */
	private CaixaCabecalhos caixaCabecalhos;
	private Caixas caixas;
	private JPanel panel_4;
	private JTabbedPane tabbedPane;
	private JComboBox<Serializable> cbFluxoCaixa;
	private JLabel lblCreditos;
	private JLabel lblDebitos;
	private JLabel lblSaldoFluxoGlobal;
	private JComboBox<String> cbTipo;
	private JButton btnEstornarCaixa;
	private JLabel lblSaldo;
	private JLabel lblSaldoFluxo;
	private JScrollPane scrollPane_1;
	/**
	 * Credit and debit totals of the last loaded search. carregarTabelaCaixaEventos sets them and
	 * the print reports receive them. They stay null until a search result has been loaded.
	 */
	private Double somatorioCreditos;
	private Double somatorioDebitos;
	private JDateChooser dcFinalCabecalho;
	private JDateChooser dcInicialCabecalho;

	/**
	 * Steps run in a fixed order. criarJanela creates the components and iniciarVariaveis creates
	 * the controller and repositories. The table models are set before column widths are applied.
	 * The flow combo is filled before the first search reads its selection.
	 */
	public PanelCaixa() {
		criarJanela();
		iniciarVariaveis();
		carregarTableModel();
		tamanhoColunas();
		privilegiosUsuario();

		// The default search start is today at 00:00:00, set on both the event date picker and the
		// header date picker.
		Date dtInicial = new Date();
		dtInicial.setHours(0);
		dtInicial.setMinutes(0);
		dtInicial.setSeconds(00);
		dcInicial.setDate(dtInicial);
		dcInicialCabecalho.setDate(dtInicial);

		// The default search end is today at 23:59:59, so the first searches cover the current
		// day.
		Date dtFinal = new Date();
		dtFinal.setHours(23);
		dtFinal.setMinutes(59);
		dtFinal.setSeconds(59);
		dcFinal.setDate(dtFinal);
		dcFinalCabecalho.setDate(dtFinal);

		JLabel labTab3 = new JLabel(" Saldos ");
		labTab3.setUI(new VerticalLabelUI(true));

		carregarComboBoxFluxoCaixa();

		// The first event search starts here in the background, with today's range and the first
		// option of each combo.
		localizarEventosCaixa();

		// When the company works with cash opening, the totals of open headers are recomputed
		// before the header list loads, so the list shows current totals.
		if (Logado.getEmpresa().getAberturaCaixa()) {
			calcularCaixasAbertos();
			localizarCaixa();
		} else {

			// Without cash opening, the header tab is removed. It was added first in criarJanela,
			// so the events tab becomes tab 0.
			tabbedPane.remove(0);
		}

	}

	/**
	 * Gives the controller a new Caixas repository instance in place of the one it holds.
	 */
	private void atualizaConexao() {
		controleCaixa.setCaixas(new Caixas());
	}

	/**
	 * Must run before any search or print, because those read controleCaixa and the repositories
	 * without null checks.
	 */
	private void iniciarVariaveis() {
		controleCaixa = new ControleCaixa();
		caixaCabecalhos = new CaixaCabecalhos();
		caixas = new Caixas();
	}

	/**
	 * Both models must be set before tamanhoColunas, which reads columns from the events table's
	 * model.
	 */
	private void carregarTableModel() {
		tableModelCaixa = new TableModelCaixa();
		table.setModel(tableModelCaixa);

		tableModelCaixaCabecalho = new TableModelCaixaCabecalho();
		tableCabecalho.setModel(tableModelCaixaCabecalho);

	}

	/**
	 * Needs the events model to have at least nine columns, since column 8 is addressed; a missing
	 * index makes getColumn throw. TableColumn.setWidth clamps to the current minimum and maximum.
	 * Column 5 has its maximum set to 80 first, so it ends at width 80, not 100.
	 */
	private void tamanhoColunas() {
		table.getColumnModel().getColumn(0).setWidth(50);
		table.getColumnModel().getColumn(0).setMaxWidth(80);
		table.getColumnModel().getColumn(3).setWidth(150);
		table.getColumnModel().getColumn(3).setMaxWidth(150);
		table.getColumnModel().getColumn(4).setWidth(150);
		table.getColumnModel().getColumn(4).setMaxWidth(150);
		table.getColumnModel().getColumn(5).setMaxWidth(80);
		table.getColumnModel().getColumn(5).setWidth(100);
		table.getColumnModel().getColumn(6).setMaxWidth(120);
		table.getColumnModel().getColumn(6).setWidth(100);
		table.getColumnModel().getColumn(6).setMaxWidth(120);
		table.getColumnModel().getColumn(8).setWidth(20);
		table.getColumnModel().getColumn(8).setMaxWidth(20);

	}

	/**
	 * A role with TOTAL access on cash enables the reversal button, and any other level disables
	 * it. A user with no role leaves the button as criarJanela created it, which is disabled.
	 */
	private void privilegiosUsuario() {
		if (Logado.getUsuario().getCargo() != null) {
			if (Logado.getUsuario().getCargo().getCaixa() == NivelAcesso.TOTAL) {
				btnEstornarCaixa.setEnabled(true);
			} else {
				btnEstornarCaixa.setEnabled(false);
			}
		}
	}

	/**
	 * Runs on the event thread after the background query. It refreshes the flow in the filter,
	 * writes the totals, and refills the table from ControleCaixa's result list.
	 */
	private void carregarTabelaCaixaEventos() throws SQLException {
		if (cbFluxoCaixa.getSelectedItem() != null) {
			try {
				controleCaixa.getCaixaFilter().setFluxoCaixa((FluxoCaixa) cbFluxoCaixa.getSelectedItem());
			} catch (Exception e) {
				controleCaixa.getCaixaFilter().setFluxoCaixa(null);
			}
		}

		// The balance is the plain sum of the two totals read from the controller. For example,
		// 1500.00 and -320.50 give 1179.50.
		somatorioCreditos = controleCaixa.getSaldoCredito();
		somatorioDebitos = controleCaixa.getSaldoDebito();
		Double s = somatorioCreditos + somatorioDebitos;

		// String.format with %.2f uses the default locale, so the decimal separator follows that
		// locale. For example, 1234.5 prints as 1234.50 with no thousands grouping.
		lblCreditos.setText((String.format("%.2f", somatorioCreditos)));

		lblDebitos.setText((String.format("%.2f", somatorioDebitos)));

		lblSaldo.setText((String.format("%.2f", s)));
		// A sum below 0.00 turns the label red. Exactly zero counts as non-negative and shows in
		// blue.
		if (s < 0.00) {
			lblSaldo.setForeground(Color.RED);
		} else {
			lblSaldo.setForeground(Color.BLUE);

		}

		// A user with no role gets the search total, as privilegiosUsuario allows such a user.
		if (Logado.getUsuario().getCargo() != null && Logado.getUsuario().getCargo().getExibirSaldoTotalfluxoCaixa()) {
			// With the role's whole-flow option on, the label shows controleCaixa.saldoFluxo for
			// the filter's flow from the role's start date. That value does not depend on the
			// search dates or text.
			lblSaldoFluxo.setText("Saldo total do fluxo");
			lblSaldoFluxoGlobal.setText("R$ " + String.format("%.2f",
					controleCaixa.saldoFluxo(controleCaixa.getCaixaFilter().getFluxoCaixa(),
							Logado.getUsuario().getCargo().getDataInicioSaldoTotal())));
		} else {
			lblSaldoFluxo.setText("Saldo total da pesquisa");
			lblSaldoFluxoGlobal.setText("R$ " + String.format("%.2f", s));
		}

		// The table is emptied before it is refilled, so rows from the previous search do not stay
		// behind.
		limparTabelaEventosCaixa();

		if (controleCaixa.getCaixaList() != null && controleCaixa.getCaixaList().size() > 0) {
			for (int i = 0; i < controleCaixa.getCaixaList().size(); i++) {
				tableModelCaixa.addCaixa(controleCaixa.getCaixaList().get(i));
			}
			// With results, the details area shows the summary panel built from the same result
			// list.
			carregarInfo();
		} else {
			// A null or empty result shows a modal notice, then clears the details area and leaves
			// the table empty.
			AlertaBuscaSemResultado atencao = new AlertaBuscaSemResultado();
			atencao.setTpMensagem("Não foi possivel encontrar nenhum registro de caixa!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			panelDetalhes.removeAll();
			panelDetalhes.revalidate();
			panelDetalhes.repaint();
		}
	}

	/**
	 * Fills the header table from ControleCaixa's header list after localizarCaixa has loaded it.
	 * A null or empty list leaves the table empty.
	 */
	private void carregarTabelaCaixaCabecalho() {
		limparTabelaCaixaCabecalho();

		if (controleCaixa.getCaixaCabecalhoList() != null) {
			if (controleCaixa.getCaixaCabecalhoList().size() > 0) {
				for (int i = 0; i < controleCaixa.getCaixaCabecalhoList().size(); i++) {
					tableModelCaixaCabecalho.addCaixaCabecalho(controleCaixa.getCaixaCabecalhoList().get(i));
				}

			}
		}
	}

	/**
	 * Removes row 0 until no rows remain. The loop ends only if removeCaixa lowers the row count
	 * the table reports.
	 */
	private void limparTabelaEventosCaixa() {
		while (table.getModel().getRowCount() > 0) {
			tableModelCaixa.removeCaixa(0);
		}
	}

	/**
	 * Same loop for the header table; it relies on removeCaixaCabecalho lowering the reported row
	 * count.
	 */
	private void limparTabelaCaixaCabecalho() {
		while (tableCabecalho.getModel().getRowCount() > 0) {
			tableModelCaixaCabecalho.removeCaixaCabecalho(0);
		}
	}

	/**
	 * Opens the detail window for the selected event. When the model returns null for the selected
	 * row, the summary panel is shown instead.
	 */
	private void editarCategoriaSelecionado() {
		if (tableModelCaixa.getCaixa(table.getSelectedRow()) != null) {
			// The window is built on this worker thread, which reads the selected row again when
			// it runs.
			Thread tr = new Thread(new Runnable() {
				@Override
				public void run() {
					JanelaCadastroCaixaDetalhe janelaCadastroCategoria = new JanelaCadastroCaixaDetalhe(
							tableModelCaixa.getCaixa(table.getSelectedRow()));
					janelaCadastroCategoria.setVisible(true);
					janelaCadastroCategoria.setLocationRelativeTo(null);
				}
			});
			// This second thread starts the worker first, so the work does not wait on the wait
			// window. It then shows that window, waits for the worker with join, and disposes the
			// window. An interrupt during the wait skips the dispose call.
			new Thread(new Runnable() {
				@Override
				public void run() {
					tr.start();
					Aguarde aguarde = new Aguarde();
					aguarde.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
					aguarde.setUndecorated(true);
					aguarde.setLocationRelativeTo(null);
					aguarde.setVisible(true);
					try {
						tr.join();
						aguarde.dispose();
					} catch (InterruptedException e) {
					}
				}
			}).start();
		} else {
			carregarInfo();
		}

	}

	/**
	 * Exports to a spreadsheet on a worker thread behind the wait window. It uses the selected
	 * rows in table order if there are any, and otherwise the whole last search result. Any
	 * failure is shown in an alert together with its stack text.
	 */
	private void exportExcel() {
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				Imprimir imprimir = new Imprimir();
				try {
					List<Caixa> list = new ArrayList<Caixa>();

					int[] linhas = table.getSelectedRows();
					if (linhas.length > 0) {
						for (int i = 0; i < linhas.length; i++) {
							list.add(tableModelCaixa.getCaixa(linhas[i]));
						}

						imprimir.exportExcelPesquisaCaixas(list, "PesquisaCaixaObservacaoXLS.jasper");
					} else {
						imprimir.exportExcelPesquisaCaixas(controleCaixa.getCaixaList(),
								"PesquisaCaixaObservacaoXLS.jasper");
					}
				} catch (Exception e) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao exportar para XLS: \n" + Stack.getStack(e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}

			}
		});
		new Thread(new Runnable() {
			@Override
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}
		}).start();
	}

	/**
	 * Only the selected rows are sorted by client category name, and rows without a client or a
	 * category sort first. The unselected path keeps the search order.
	 */
	public void imprimirPesquisa() {
		Imprimir imprimir = new Imprimir();
		try {
			List<Caixa> list = new ArrayList<Caixa>();
			;

			int[] linhas = table.getSelectedRows();
			if (linhas.length > 0) {
				for (int i = 0; i < linhas.length; i++) {
					list.add(tableModelCaixa.getCaixa(linhas[i]));
				}

				Collections.sort(list, (a, b) -> {
					String nomeA = a.getCliente() != null && a.getCliente().getCategoriaCliente() != null
							? a.getCliente().getCategoriaCliente().getNome() : "";
					String nomeB = b.getCliente() != null && b.getCliente().getCategoriaCliente() != null
							? b.getCliente().getCategoriaCliente().getNome() : "";
					return nomeA.compareToIgnoreCase(nomeB);
				});

				// The totals passed to the report are those of the whole last search, even when
				// only some rows are selected.
				imprimir.imprimirPesquisaCaixa(list, "PesquisaCaixaObservacao.jasper", null, somatorioCreditos,
						somatorioDebitos);
			} else {

				imprimir.imprimirPesquisaCaixa(controleCaixa.getCaixaList(), "PesquisaCaixaObservacao.jasper", null,
						somatorioCreditos, somatorioDebitos);
			}
		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}

	}

	/**
	 * Prints the category report with only the events whose client and client category are both
	 * set; the others are left out. Either source is sorted by category name ignoring case, so
	 * "atacado" and "Atacado" tie and "Atacado" comes before "Varejo". Collections.sort is stable,
	 * so tied entries keep their earlier order.
	 */
	public void imprimirPesquisaPorCategoria() {
		Imprimir imprimir = new Imprimir();
		try {
			List<Caixa> list = new ArrayList<Caixa>();

			int[] linhas = table.getSelectedRows();
			if (linhas.length > 0) {
				for (int i = 0; i < linhas.length; i++) {
					// Both checks are needed before the row is added, because the comparator below
					// reads the category name with no null check.
					if (tableModelCaixa.getCaixa(linhas[i]).getCliente() != null) {
						if (tableModelCaixa.getCaixa(linhas[i]).getCliente().getCategoriaCliente() != null) {
							list.add(tableModelCaixa.getCaixa(linhas[i]));
						}
					}
				}

				Collections.sort(list, (a, b) -> {
					return a.getCliente().getCategoriaCliente().getNome()
							.compareToIgnoreCase(b.getCliente().getCategoriaCliente().getNome());
				});
				imprimir.imprimirPesquisaCaixa(list, "PesquisaCaixaObservacaoPorCategoriaCliente.jasper", null,
						somatorioCreditos, somatorioDebitos);
			} else {

				// With no selection, the whole last search list is filtered in the same way before
				// sorting.
				for (int i = 0; i < controleCaixa.getCaixaList().size(); i++) {
					if (controleCaixa.getCaixaList().get(i).getCliente() != null) {
						if (controleCaixa.getCaixaList().get(i).getCliente().getCategoriaCliente() != null) {
							list.add(controleCaixa.getCaixaList().get(i));
						}
					}
				}
				Collections.sort(list, (a, b) -> {
					return a.getCliente().getCategoriaCliente().getNome()
							.compareToIgnoreCase(b.getCliente().getCategoriaCliente().getNome());
				});
				imprimir.imprimirPesquisaCaixa(list, "PesquisaCaixaObservacaoPorCategoriaCliente.jasper", null,
						somatorioCreditos, somatorioDebitos);
			}
		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}

	}

	/**
	 * Orders two events by client category. A null category comes before a set one, and two nulls
	 * count as equal. Set names compare in descending order ignoring case, so "Varejo" sorts
	 * before "Atacado". Both events must have a client, because getCliente() is dereferenced with
	 * no check.
	 */
	public int compare(Caixa o1, Caixa o2) {
		if (o1.getCliente().getCategoriaCliente() == null) {
			return o2.getCliente().getCategoriaCliente() == null ? 0 : -1;
		}
		if (o2.getCliente().getCategoriaCliente() == null)
			return 1;
		return o2.getCliente().getCategoriaCliente().getNome()
				.compareToIgnoreCase(o1.getCliente().getCategoriaCliente().getNome());
	}


	/**
	 * Uses the same selection rule as imprimirPesquisa but does not sort, and prints with the 80mm
	 * search template.
	 */
	public void imprimirPesquisa80mm() {
		Imprimir imprimir = new Imprimir();
		try {
			List<Caixa> list = new ArrayList<Caixa>();
			;

			int[] linhas = table.getSelectedRows();
			if (linhas.length > 0) {
				for (int i = 0; i < linhas.length; i++) {
					list.add(tableModelCaixa.getCaixa(linhas[i]));
				}
				imprimir.imprimirPesquisaCaixa(list, "PesquisaCaixa80mm.jasper", null, somatorioCreditos,
						somatorioDebitos);
			} else {
				imprimir.imprimirPesquisaCaixa(controleCaixa.getCaixaList(), "PesquisaCaixa80mm.jasper", null,
						somatorioCreditos, somatorioDebitos);
			}
		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}

	}

	/**
	 * Uses the same selection rule and prints with the detailed 80mm receipt template; selected
	 * rows keep their table order.
	 */
	public void imprimirRecibo80mm() {
		Imprimir imprimir = new Imprimir();
		try {
			List<Caixa> list = new ArrayList<Caixa>();
			;

			int[] linhas = table.getSelectedRows();
			if (linhas.length > 0) {
				for (int i = 0; i < linhas.length; i++) {
					list.add(tableModelCaixa.getCaixa(linhas[i]));
				}
				imprimir.imprimirPesquisaCaixa(list, "ReciboCaixaDetalhado80mm.jasper", null, somatorioCreditos,
						somatorioDebitos);
			} else {
				imprimir.imprimirPesquisaCaixa(controleCaixa.getCaixaList(), "ReciboCaixaDetalhado80mm.jasper", null,
						somatorioCreditos, somatorioDebitos);
			}
		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}

	}

	/**
	 * Prints the closing of the header selected on the first tab. It passes that header's events,
	 * entry and exit totals, cash difference and closing date. Any exception while reading the
	 * header or printing is shown in the alert.
	 */
	public void imprimirFechamentoCaixa80mm() {

		Imprimir imprimir = new Imprimir();
		try {
			imprimir.imprimirFechamentoCaixa(
					tableModelCaixaCabecalho.getCaixaCabecalho(tableCabecalho.getSelectedRow()).getCaixaList(),
					"PesquisaFechamentoCaixa80mm.jasper",
					tableModelCaixaCabecalho.getCaixaCabecalho(tableCabecalho.getSelectedRow()).getValorEntrada(),
					tableModelCaixaCabecalho.getCaixaCabecalho(tableCabecalho.getSelectedRow()).getValorSaida(),
					tableModelCaixaCabecalho.getCaixaCabecalho(tableCabecalho.getSelectedRow())
							.getValorDiferencaDinheiro(),
					tableModelCaixaCabecalho.getCaixaCabecalho(tableCabecalho.getSelectedRow()).getDataFechamento());

		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao imprimir fechamento caixa: \n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	/**
	 * Opens the advanced search dialog, seeded with the shared filter. After the modal dialog
	 * closes, it copies the dialog's values back into that filter. It runs no search; the next
	 * search picks the values up.
	 */
	private void pesquisaAvancada() {
		PesquisaAvancadaCaixa pesquisaAvancada = new PesquisaAvancadaCaixa(controleCaixa.getCaixaFilter());
		pesquisaAvancada.setModal(true);
		pesquisaAvancada.setLocationRelativeTo(null);
		pesquisaAvancada.setVisible(true);

		// These fields are overwritten even when the dialog returns null, which clears an earlier
		// choice.
		controleCaixa.getCaixaFilter().setCategoriaCliente(pesquisaAvancada.getCategoriaCliente());
		controleCaixa.getCaixaFilter().setUsuario(pesquisaAvancada.getUsuario());
		controleCaixa.getCaixaFilter().setRota(pesquisaAvancada.getRota());
		controleCaixa.getCaixaFilter().setFormaPagamento(pesquisaAvancada.getFormaPagamento());

		// The person type keeps its earlier value when the dialog returns null.
		if (pesquisaAvancada.getTipoPassoa() != null) {
			controleCaixa.getCaixaFilter().setTipoPassoa(pesquisaAvancada.getTipoPassoa());
		}

		controleCaixa.getCaixaFilter().setLocalizacao(pesquisaAvancada.getLocalizacao());
		controleCaixa.getCaixaFilter().setOrdenarPor(pesquisaAvancada.getOrdenarPor());

		controleCaixa.getCaixaFilter().setExibirSomentePositivos(pesquisaAvancada.isSomentePositivos());
		controleCaixa.getCaixaFilter().setDecorrentesCrediario(pesquisaAvancada.isDecorrentesCrediario());

	}

	/**
	 * This builds the shared filter from the form fields and runs the event search on a worker
	 * thread behind the wait screen, then fills the table on the event thread.
	 */
	private void localizarEventosCaixa() {

		Thread tr = new Thread(new Runnable() {

			@Override
			public void run() {
				// remove o caractere indefinido que teclas sem caractere deixam no campo
				tfLocalizar.setText(tfLocalizar.getText().replace("\uffff", ""));

				// --------------------------Configuração do filtro Data inicial=====================
				if (dcInicial.getDate() != null) {
					// The round trip through Calendar yields a Date for the same instant, so the
					// filter gets the picker's value with its time of day.
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(dcInicial.getDate());

					controleCaixa.getCaixaFilter().setDataCaixaDe(calendar.getTime());
				} else {
					controleCaixa.getCaixaFilter().setDataCaixaDe(null);
				}

				// --------------------------Configuração do filtro Data Final=====================

				if (dcFinal.getDate() != null) {
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(dcFinal.getDate());
					controleCaixa.getCaixaFilter().setDataCaixaAte(calendar.getTime());
				} else {
					controleCaixa.getCaixaFilter().setDataCaixaAte(null);
				}
				// --------------------------Configuração do filtro Seleção=====================
				controleCaixa.getCaixaFilter().setNomeCliente(null);
				// The text criteria are cleared on each search so that a value from the previously
				// chosen mode does not linger. The advanced fields set by pesquisaAvancada are
				// left untouched here and carry over.
				controleCaixa.getCaixaFilter().setNomeUsuario(null);
				controleCaixa.getCaixaFilter().setIdCliente(null);
				controleCaixa.getCaixaFilter().setNomeFornecedor(null);
				// The index follows the order of cbSelecaoFiltro's list: 0 Tudo puts the text in
				// both client and user name, 1 client name, 2 client code, 3 user name, 4 supplier
				// name. For example, index 2 with the text "57" sets client id 57.
				if (cbSelecaoFiltro.getSelectedIndex() == 0) {
					controleCaixa.getCaixaFilter().setNomeCliente(tfLocalizar.getText());
					controleCaixa.getCaixaFilter().setNomeUsuario(tfLocalizar.getText());

				}

				if (cbSelecaoFiltro.getSelectedIndex() == 1) {
					controleCaixa.getCaixaFilter().setNomeCliente(tfLocalizar.getText());
				}
				if (cbSelecaoFiltro.getSelectedIndex() == 2) {

					try {
						// Text that is not a number leaves the client id filter
						// empty.
						controleCaixa.getCaixaFilter().setIdCliente(Long.parseLong(tfLocalizar.getText()));
					} catch (Exception e) {
					}

				}
				if (cbSelecaoFiltro.getSelectedIndex() == 3) {
					controleCaixa.getCaixaFilter().setNomeUsuario(tfLocalizar.getText());
				}

				if (cbSelecaoFiltro.getSelectedIndex() == 4) {
					controleCaixa.getCaixaFilter().setNomeFornecedor(tfLocalizar.getText());
				}

				// --------------------------Configuração do filtro
				// Fluxo=====================
				if (cbFluxoCaixa.getSelectedItem() != null) {
					try {
						controleCaixa.getCaixaFilter().setFluxoCaixa((FluxoCaixa) cbFluxoCaixa.getSelectedItem());
					} catch (Exception e) {
						controleCaixa.getCaixaFilter().setFluxoCaixa(null);
					}
				}

				controleCaixa.getCaixaFilter().setTipo(cbTipo.getSelectedIndex());

				// The query runs on this worker thread, which leaves the event thread free while
				// the wait window shows.
				controleCaixa.localizarEventosCaixa();
				// The table and labels are updated on the event thread. SQL errors from that step
				// are only printed to the error stream.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						try {
							carregarTabelaCaixaEventos();
						} catch (SQLException e) {
							e.printStackTrace();
						}
					}
				});
			}
		});
		// Uses the same wait-window pattern as the other background actions: start the worker,
		// show the window, join, then dispose.
		new Thread(new Runnable() {
			@Override
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}
		}).start();

	}

	/**
	 * Loads cash headers in the background for the header tab's date range. Unlike the event
	 * search, it builds a fresh filter each time, so no earlier criteria carry over.
	 */
	private void localizarCaixa() {

		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				CaixaCabecalhoFilter filterCabecalho = new CaixaCabecalhoFilter();

				if (dcInicialCabecalho.getDate() != null) {
					filterCabecalho.setDataCaixaCabecalhoDe(dcInicialCabecalho.getDate());
				} else {
					filterCabecalho.setDataCaixaCabecalhoDe(null);
				}

				if (dcFinalCabecalho.getDate() != null) {
					filterCabecalho.setDataCaixaCabecalhoAte(dcFinalCabecalho.getDate());
				} else {
					filterCabecalho.setDataCaixaCabecalhoAte(null);
				}

				// The controller keeps the result, and carregarTabelaCaixaCabecalho then reads it
				// on the event thread.
				controleCaixa.localizarCaixa(filterCabecalho);
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						carregarTabelaCaixaCabecalho();
					}
				});
			}
		});
		new Thread(new Runnable() {
			@Override
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}
		}).start();
	}

	/**
	 * Refresh used after reversals; it reruns the event search with the current form values.
	 */
	private void atualizar() {
		localizarEventosCaixa();
	}

	/**
	 * Shows the selected event in the details area. If the model returns a null row, it falls back
	 * to the summary panel.
	 */
	private void carregaCaixaSelecionado() {
		if (tableModelCaixa.getCaixa(table.getSelectedRow()) != null) {
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();

			PanelCaixaDetalhes caixaDetalhes = new PanelCaixaDetalhes(tableModelCaixa.getCaixa(table.getSelectedRow()));
			// The detail panel takes the area's width and height at the moment of selection.
			caixaDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());

			panelDetalhes.add(caixaDetalhes);
			panelDetalhes.setVisible(true);

		} else {
			carregarInfo();
		}
	}

	/**
	 * Opens the header window for the selected header on a worker thread behind the wait window.
	 * This is the path of the "Fechar caixa" button and of a double click on the header table. A
	 * null header does nothing.
	 */
	private void editarCaixaSelecionado() {
		if (tableModelCaixaCabecalho.getCaixaCabecalho(tableCabecalho.getSelectedRow()) != null) {
			Thread tr = new Thread(new Runnable() {
				@Override
				public void run() {
					JanelaCadastroCaixa janelaCadastroCaixa = new JanelaCadastroCaixa(
							tableModelCaixaCabecalho.getCaixaCabecalho(tableCabecalho.getSelectedRow()));
					janelaCadastroCaixa.setVisible(true);
					janelaCadastroCaixa.setLocationRelativeTo(null);
				}
			});
			new Thread(new Runnable() {
				@Override
				public void run() {
					tr.start();
					Aguarde aguarde = new Aguarde();
					aguarde.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
					aguarde.setUndecorated(true);
					aguarde.setLocationRelativeTo(null);
					aguarde.setVisible(true);
					try {
						tr.join();
						aguarde.dispose();
					} catch (InterruptedException e) {
					}
				}
			}).start();

		}

	}

	/**
	 * Opens an empty event window, passing null in place of an event, behind the wait window.
	 */
	private void novoCaixaDetalhe() {
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				JanelaCadastroCaixaDetalhe janelaCadastroCaixaDetalhe = new JanelaCadastroCaixaDetalhe(null);
				janelaCadastroCaixaDetalhe.setVisible(true);
				janelaCadastroCaixaDetalhe.setLocationRelativeTo(null);
			}
		});
		new Thread(new Runnable() {
			@Override
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}
		}).start();

	}

	/**
	 * Replaces the details area with a summary built from the last search list.
	 */
	private void carregarInfo() {
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		PanelCaixaInfo caixaInfo = new PanelCaixaInfo(controleCaixa.getCaixaList());
		caixaInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());

		panelDetalhes.add(caixaInfo);
		panelDetalhes.setVisible(true);

	}

	/**
	 * Reverses the selected events after a yes/no question and a password check. The work runs on
	 * a worker thread behind the wait window and ends by rerunning the search.
	 */
	private void estornarCaixa() {
		List<Caixa> list = new ArrayList<Caixa>();
		int[] linhas = table.getSelectedRows();
		for (int i = 0; i < linhas.length; i++) {
			list.add(tableModelCaixa.getCaixa(linhas[i]));

		}
		try {
			// With nothing selected, a notice asks the user to choose an event.
			if (table.getSelectedRowCount() >= 1) {
				AlertaPergunta atencao = new AlertaPergunta();
				// When more than one event is selected, the message names the count, for example
				// "os 3 caixas selecionados".
				if (list.size() > 1) {
					atencao.setTpMensagem(
							"ATENÇÃO!!! Gostaria de estornar os " + list.size() + " caixas selecionados. Gostaria de continuar?");
				} else {
					atencao.setTpMensagem(
							"ATENÇÃO!!! Gostaria de estornar o caixa selecionado. Gostaria de continuar?");
				}
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);

				if (atencao.isOpcao()) {
					ConfirmacaoSenha confirmacaoSenha = new ConfirmacaoSenha(Logado.getUsuario(), true, true, null);
					confirmacaoSenha.setModal(true);
					confirmacaoSenha.setLocationRelativeTo(null);
					confirmacaoSenha.setVisible(true);
					// Only a confirmed password starts the reversal. A declined question or a
					// failed password ends the method with no change.
					if (confirmacaoSenha.getConfirmacao()) {
						Thread tr = new Thread(new Runnable() {
							@Override
							public void run() {
								for (int i = 0; i < list.size(); i++) {

									// An event linked to a receivable is reversed through that
									// receivable. This check comes before the payable one, so an
									// event with both links is handled as a receivable. The
									// controller works on caixaEdicao, so that field is set just
									// before each call.
									if (list.get(i).getContaReceber() != null) {
										controleCaixa.setCaixaEdicao(list.get(i));
										controleCaixa.estornarDeContaReceberSemConfirmacao();

									} else {
										if (list.get(i).getContaPagar() != null) {
											controleCaixa.setCaixaEdicao(list.get(i));
											controleCaixa.estornarDeContaPagarSemConfirmacao();

										} else {
											// An event with neither link is not reversed here. It
											// gets its own modal notice showing its value, and the
											// loop moves on to the next event.
											AlertaAtencao alerta = new AlertaAtencao();
											alerta.setTpMensagem(
													"O caixa no valor de R$" + list.get(i).getValor() + " não pode ser extornados");
											alerta.setModal(true);
											alerta.setLocationRelativeTo(null);
											alerta.setVisible(true);
										}
									}
								}
								// After the loop, a success notice is shown and the search reruns,
								// so the table reflects the reversed entries.
								AlertaConfirmacao alerta = new AlertaConfirmacao();
								alerta.setTpMensagem("Caixa(s) estornado(s) com sucesso!");
								alerta.setModal(true);
								alerta.setLocationRelativeTo(null);
								alerta.setVisible(true);
								atualizar();
							}
						});
						new Thread(new Runnable() {
							@Override
							public void run() {
								tr.start();
								Aguarde aguarde = new Aguarde();
								aguarde.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
								aguarde.setUndecorated(true);

								aguarde.setLocationRelativeTo(null);
								aguarde.setVisible(true);
								try {
									tr.join();
									aguarde.dispose();
								} catch (InterruptedException e) {
								}
							}
						}).start();
					}
				}
			} else {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Selecione um caixa para estornar");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		} catch (Exception ed) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao estornar caixa: \n" + ed);
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}

	}

	/**
	 * Moves money from the flow in the filter to another flow chosen in the dialog. It does this
	 * by writing two entries: a negative withdrawal on the origin flow and a positive entry on the
	 * destination flow.
	 */
	private void movimentarCaixa() throws SQLException {

		Double valorTotal = 0.0;

		// The sum of the selected events' values seeds the dialog, together with the balance
		// returned by saldoFluxo(null, null).
		int[] linhas = table.getSelectedRows();
		List<Caixa> list = new ArrayList<Caixa>();
		for (int i = 0; i < linhas.length; i++) {
			list.add(tableModelCaixa.getCaixa(linhas[i]));
			valorTotal = valorTotal + tableModelCaixa.getCaixa(linhas[i]).getValor();
		}

		MovimentacaoCaixa movimentacaoCaixa = new MovimentacaoCaixa(valorTotal, controleCaixa.saldoFluxo(null, null));
		movimentacaoCaixa.setModal(true);
		movimentacaoCaixa.setLocationRelativeTo(null);
		movimentacaoCaixa.setVisible(true);
		if (movimentacaoCaixa.getConfirmacao()) {

			boolean ok = false;
			FluxoCaixa fc = null;

			try {
				fc = controleCaixa.getCaixaFilter().getFluxoCaixa();
			} catch (Exception e) {
				fc = null;
			}

			// The amount must be above zero and not above the origin flow's balance. With a
			// balance of 300.00, the amounts 300.00 and 0.01 pass, while 300.01, 0 and -5 are
			// refused.
			if (movimentacaoCaixa.getValorInformado() > controleCaixa.saldoFluxo(fc, null)) {
				ok = false;
			} else if (movimentacaoCaixa.getValorInformado() <= 0) {
				ok = false;
			} else {
				ok = true;
			}

			if (!ok) {
				ok = false;
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("O valor informado não é aceito para a operação! favor Verificar");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}

			if (ok) {

				AlertaPergunta atencao = new AlertaPergunta();
				atencao.setTpMensagem("Gostaria de movimentar os caixas no valor de R$ "
						+ String.format("%.2f", movimentacaoCaixa.getValorInformado()) + "?");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);

				if (atencao.isOpcao()) {
					// The withdrawal is stored with the amount negated, so 250.00 becomes -250.00.
					// It goes on the origin flow, is marked as a withdrawal, and is flagged as not
					// yet synced.
					Caixa cxRetirada = new Caixa();
					cxRetirada.setData(movimentacaoCaixa.getDataHora());
					cxRetirada.setEmpresa(Logado.getEmpresa());
					cxRetirada.setFluxoCaixa(fc);
					cxRetirada.setObservacao("Movimentação de R$" + movimentacaoCaixa.getValorInformado()
							+ " com fluxo de caixa origem " + cbFluxoCaixa.getSelectedItem().toString()
							+ " e destino " + movimentacaoCaixa.getFluxoCaixa() + ".");
					cxRetirada.setRetirada(true);
					cxRetirada.setSinc(false);
					cxRetirada.setUsuario(Logado.getUsuario());
					cxRetirada.setValor(movimentacaoCaixa.getValorInformado() * -1);
					caixas.guardarSemConfirmacao(cxRetirada);

					// The matching entry carries the positive amount on the destination flow. It
					// has the same date, observation, company and user as the withdrawal.
					Caixa cxEntrada = new Caixa();
					cxEntrada.setData(movimentacaoCaixa.getDataHora());
					cxEntrada.setEmpresa(Logado.getEmpresa());
					cxEntrada.setFluxoCaixa(movimentacaoCaixa.getFluxoCaixa());
					cxEntrada.setObservacao("Movimentação de R$" + movimentacaoCaixa.getValorInformado()
							+ " com fluxo de caixa origem " + cbFluxoCaixa.getSelectedItem().toString()
							+ " e destino " + movimentacaoCaixa.getFluxoCaixa() + ".");
					cxEntrada.setRetirada(false);
					cxEntrada.setSinc(false);
					cxEntrada.setUsuario(Logado.getUsuario());
					cxEntrada.setValor(movimentacaoCaixa.getValorInformado());
					caixas.guardarSemConfirmacao(cxEntrada);

				}
			}
		}
	}

	/**
	 * Opens an empty header window for a new cash opening, behind the wait window. The button that
	 * calls it first checks that the user has no open header.
	 */
	private void novoCaixa() {
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				JanelaCadastroCaixa janelaCadastroCaixa = new JanelaCadastroCaixa(null);
				janelaCadastroCaixa.setVisible(true);
				janelaCadastroCaixa.setLocationRelativeTo(null);
			}
		});
		new Thread(new Runnable() {
			@Override
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}
		}).start();

	}

	/**
	 * Recomputes the total of each open header as the sum of its events' values, then saves it.
	 * For events of 100.00, -30.00 and 45.50, the stored total is 115.50. Both sums restart at
	 * zero for each header.
	 */
	private void calcularCaixasAbertos() {

		List<CaixaCabecalho> caixasAbertosList = caixaCabecalhos.buscaCaixasCabecalhosAbertos();
		for (int i = 0; i < caixasAbertosList.size(); i++) {

			List<Caixa> caixasList = caixas.porCaixaCabecalho(caixasAbertosList.get(i).getId());

			Double total_entrada = 0.0;
			Double totalGeral = 0.0;

			for (int j = 0; j < caixasList.size(); j++) {

				total_entrada = total_entrada + caixasList.get(j).getValor();

			}
			totalGeral = totalGeral + total_entrada;
			caixasAbertosList.get(i).setValorTotal(totalGeral);

			// Each header is saved right after its total is set, before the next header is summed.
			caixaCabecalhos.guardarSemConfirmacao(caixasAbertosList.get(i));

		}

	}

	/**
	 * Opens the sale linked to the selected event. The sale is loaded again by id from the
	 * repository, so the window gets its stored state. An event with no sale shows a notice, and a
	 * null row does nothing.
	 */
	private void abrirVendaSelecionado() {
		if (tableModelCaixa.getCaixa(table.getSelectedRow()) != null) {
			if (tableModelCaixa.getCaixa(table.getSelectedRow()).getVendaCabecalho() != null) {
				Thread tr = new Thread(new Runnable() {
					@Override
					public void run() {
						VendaCabecalho vc = controleCaixa.getVendasCabecalho()
								.porId(tableModelCaixa.getCaixa(table.getSelectedRow()).getVendaCabecalho().getId());

						JanelaVenda janelaVendaDetalhada = new JanelaVenda(vc, null);
						janelaVendaDetalhada.setVisible(true);
						janelaVendaDetalhada.setLocationRelativeTo(null);
					}
				});
				new Thread(new Runnable() {
					@Override
					public void run() {
						tr.start();
						Aguarde aguarde = new Aguarde();
						aguarde.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
						aguarde.setUndecorated(true);
						aguarde.setLocationRelativeTo(null);
						aguarde.setVisible(true);
						try {
							tr.join();
							aguarde.dispose();
						} catch (InterruptedException e) {
						}
					}
				}).start();

			} else {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Não existe nenhuma venda para o caixa selecionado!");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);

			}
		}
	}

	private void carregarComboBoxFluxoCaixa() {
		if (Logado.getUsuario().getCargo() != null && Logado.getUsuario().getCargo().getFluxoCaixaId() != null) {
			cbFluxoCaixa.addItem(Logado.getUsuario().getCargo().getFluxoCaixaId());

		} else {
			cbFluxoCaixa.removeAllItems();
			List<FluxoCaixa> listaFluxoCaixas = controleCaixa.buscarTodasFluxoCaixas();

			cbFluxoCaixa.addItem("Todos");

			if (listaFluxoCaixas != null && listaFluxoCaixas.size() != 0) {
				for (int i = 0; i < listaFluxoCaixas.size(); i++) {
					cbFluxoCaixa.addItem(listaFluxoCaixas.get(i));
				}
			}
		}
	}

	/**
	 * Builds the whole component tree with GroupLayout and wires the listeners. It assigns the
	 * fields that later setup steps and actions read, so it must run first in the constructor.
	 */
	private void criarJanela() {
		JPanel panel = new JPanel();
		panel.setSize(600, 400);
		panel.setBackground(Color.WHITE);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		
		// Tabs sit on the right and use vertical labels. Tab indexes 0 and 1 are passed to
		// setTabComponentAt, so the header tab must be added before the events tab.
		tabbedPane = new JTabbedPane(JTabbedPane.RIGHT);
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING)
			.addGroup(gl_panel.createSequentialGroup()
				.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 781, Short.MAX_VALUE))
		);
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING)
			.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 516, Short.MAX_VALUE)
			.addGroup(gl_panel.createSequentialGroup()
				.addGap(12)
				.addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 492, Short.MAX_VALUE)
				.addGap(12))
		);
		
		panel_4 = new JPanel();
		panel_4.setBackground(Color.WHITE);
		tabbedPane.addTab("Caixas", null, panel_4, null);
		
		JLabel labTab1 = new JLabel(" Caixas ");
		labTab1.setUI(new VerticalLabelUI(true));
		tabbedPane.setTabComponentAt(0, labTab1);
				tabbedPane.setBackgroundAt(0, Color.WHITE);
				
				JPanel panel_5 = new JPanel();
				panel_5.setBackground(Color.WHITE);
		
				// Refresh on the header tab. It recomputes the open header totals before reloading
				// the list, so the totals shown are current.
				JButton button_4 = new JButton("");
				button_4.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						calcularCaixasAbertos();
						localizarCaixa();
					}
				});
				button_4.setIcon(new ImageIcon(PanelCaixa.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
				button_4.setToolTipText("Atualizar informações");
				button_4.setBackground(Color.WHITE);
		
				JButton button_5 = new JButton("");
				button_5.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// A user may open a new header only when the repository reports that no
						// header is open for them.
						if (caixaCabecalhos.verificaCaixaCabecalhoAbertoPorUsuario(Logado.getUsuario()) == false) {
							novoCaixa();
						} else {
							AlertaAtencao atencao = new AlertaAtencao();
							atencao.setTpMensagem("Ja existe um caixa aberto para seu usuario!");
							atencao.setModal(true);
							atencao.setLocationRelativeTo(null);
							atencao.setVisible(true);
						}

					}
				});
		
				button_5.setIcon(new ImageIcon(PanelCaixa.class.getResource("/br/com/galrivik/imagens/icon/mais_24.png")));
				button_5.setToolTipText("Abrir caixa");
				button_5.setBackground(Color.WHITE);
		
				// "Fechar caixa" opens the selected header's window, as a double click on a header
				// row also does.
				JButton button_6 = new JButton("");
				button_6.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						editarCaixaSelecionado();
					}
				});
		
				button_6.setIcon(new ImageIcon(PanelCaixa.class.getResource("/br/com/galrivik/imagens/icon/check_24.png")));
				button_6.setToolTipText("Fechar caixa");
				button_6.setBackground(Color.WHITE);
		
				JButton button_7 = new JButton("");
				button_7.setIcon(new ImageIcon(PanelCaixa.class.getResource("/br/com/galrivik/imagens/icon/ajuda_24.png")));
				button_7.setToolTipText("Ajuda");
				button_7.setEnabled(false);
				button_7.setBackground(Color.WHITE);
		
				// Prints the closing report of the header selected in the table.
				JButton button_3 = new JButton("");
				button_3.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						imprimirFechamentoCaixa80mm();
					}
				});
				button_3.setIcon(new ImageIcon(PanelCaixa.class.getResource("/br/com/galrivik/imagens/icon/imprimir_24.png")));
				button_3.setToolTipText("Imprimir");
				button_3.setBackground(Color.WHITE);
				GroupLayout gl_panel_5 = new GroupLayout(panel_5);
				gl_panel_5.setHorizontalGroup(gl_panel_5.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel_5.createSequentialGroup().addGroup(gl_panel_5.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel_5.createSequentialGroup().addGap(11).addComponent(button_4, GroupLayout.PREFERRED_SIZE, 41,
										GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panel_5.createSequentialGroup().addContainerGap().addComponent(button_5, GroupLayout.PREFERRED_SIZE, 41,
										GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panel_5.createSequentialGroup().addContainerGap().addComponent(button_6, GroupLayout.PREFERRED_SIZE, 41,
										GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panel_5.createSequentialGroup().addContainerGap().addComponent(button_7, GroupLayout.PREFERRED_SIZE, 41,
										GroupLayout.PREFERRED_SIZE)))
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addGroup(gl_panel_5.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(button_3, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
										.addContainerGap()));
				gl_panel_5.setVerticalGroup(gl_panel_5.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_5.createSequentialGroup().addContainerGap()
								.addComponent(button_4)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(button_5, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(button_6, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(button_3, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED, 314, Short.MAX_VALUE)
								.addComponent(button_7, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
								.addContainerGap()));
				panel_5.setLayout(gl_panel_5);
						
						JScrollPane scrollPaneCabecalho = new JScrollPane();
						scrollPaneCabecalho.getViewport().setBackground(Color.WHITE);
						
						JLabel lblDataInicial_1 = new JLabel("De:");
						
						// The date pattern includes hours and minutes, so the default 00:00 and
						// 23:59 set in the constructor are visible and can be edited.
						dcInicialCabecalho = new JDateChooser(null, "dd/MM/yyyy HH:mm");
						
						JLabel lblDataFinal_1 = new JLabel("Até:");
						
						dcFinalCabecalho = new JDateChooser(null, "dd/MM/yyyy HH:mm");
						GroupLayout gl_panel_4 = new GroupLayout(panel_4);
						gl_panel_4.setHorizontalGroup(gl_panel_4.createParallelGroup(Alignment.TRAILING)
							.addGroup(gl_panel_4.createSequentialGroup()
								.addContainerGap()
								.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
									.addGroup(gl_panel_4.createSequentialGroup()
										.addComponent(lblDataInicial_1, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
										.addGap(12)
										.addComponent(dcInicialCabecalho, GroupLayout.PREFERRED_SIZE, 152, GroupLayout.PREFERRED_SIZE)
										.addGap(12)
										.addComponent(lblDataFinal_1, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
										.addGap(12)
										.addComponent(dcFinalCabecalho, GroupLayout.PREFERRED_SIZE, 158, GroupLayout.PREFERRED_SIZE))
									.addComponent(scrollPaneCabecalho, GroupLayout.DEFAULT_SIZE, 560, Short.MAX_VALUE))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(panel_5, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
								.addContainerGap())
						);
						gl_panel_4.setVerticalGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
							.addGroup(Alignment.TRAILING, gl_panel_4.createSequentialGroup()
								.addContainerGap()
								.addGroup(gl_panel_4.createParallelGroup(Alignment.TRAILING)
									.addGroup(Alignment.LEADING, gl_panel_4.createSequentialGroup()
										.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
											.addGroup(gl_panel_4.createSequentialGroup()
												.addGap(4)
												.addComponent(lblDataInicial_1))
											.addComponent(dcInicialCabecalho, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
											.addGroup(gl_panel_4.createSequentialGroup()
												.addGap(4)
												.addComponent(lblDataFinal_1))
											.addComponent(dcFinalCabecalho, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
										.addGap(18)
										.addComponent(scrollPaneCabecalho, GroupLayout.DEFAULT_SIZE, 496, Short.MAX_VALUE))
									.addComponent(panel_5, GroupLayout.DEFAULT_SIZE, 461, Short.MAX_VALUE))
								.addContainerGap())
						);

		// A double click on a header row opens its window; single clicks only select the row.
		tableCabecalho = new JTable();
		tableCabecalho.setDefaultRenderer(Object.class, new TableRenderCaixaCabecalho());
		tableCabecalho.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					editarCaixaSelecionado();
				}
			}
		});
		tableCabecalho.setSelectionBackground(new Color(135, 206, 250));
		scrollPaneCabecalho.setViewportView(tableCabecalho);
		panel_4.setLayout(gl_panel_4);

		JPanel panel_3 = new JPanel();
		tabbedPane.addTab("Eventos de caixa", null, panel_3, null);
		
		JLabel labTab2 = new JLabel(" Eventos de caixa ");
		labTab2.setUI(new VerticalLabelUI(true));
		tabbedPane.setTabComponentAt(1, labTab2);
		tabbedPane.setBackgroundAt(1, Color.WHITE);
		panel_3.setBackground(Color.WHITE);
		
		scrollPane_1 = new JScrollPane();
		// The details area starts with an introduction panel. A selection or a search result
		// replaces its content.
		panelDetalhes = new JPanel();
		scrollPane_1.setViewportView(panelDetalhes);
		panelDetalhes.setBackground(Color.WHITE);
		
		JLabel label_1 = new JLabel("");
		label_1.setIcon(new ImageIcon(PanelCaixa.class.getResource("/br/com/galrivik/imagens/icon/caixa_128.png")));
		
		JTextPane txtpnAFerramentaPesquisa = new JTextPane();
		txtpnAFerramentaPesquisa.setText("A ferramenta Pesquisa de Caixas permite que seja realizada buscas na base de dados local de caixas de forma fácil e rápida.");
		
		JLabel lblPesquisaDeCaixas = new JLabel("Pesquisa de Caixas");
		GroupLayout groupLayout_1 = new GroupLayout(panelDetalhes);
		groupLayout_1.setHorizontalGroup(groupLayout_1.createParallelGroup(Alignment.LEADING)
			.addGroup(groupLayout_1.createSequentialGroup()
				.addContainerGap()
				.addComponent(label_1, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
				.addGap(18)
				.addGroup(groupLayout_1.createParallelGroup(Alignment.LEADING)
					.addComponent(lblPesquisaDeCaixas, GroupLayout.PREFERRED_SIZE, 156, GroupLayout.PREFERRED_SIZE)
					.addComponent(txtpnAFerramentaPesquisa, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE))
				.addContainerGap())
		);
		groupLayout_1.setVerticalGroup(groupLayout_1.createParallelGroup(Alignment.LEADING)
			.addGroup(groupLayout_1.createSequentialGroup()
				.addGroup(groupLayout_1.createParallelGroup(Alignment.LEADING)
					.addComponent(label_1, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
					.addGroup(groupLayout_1.createSequentialGroup()
						.addGap(12)
						.addComponent(lblPesquisaDeCaixas)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(txtpnAFerramentaPesquisa, GroupLayout.DEFAULT_SIZE, 75, Short.MAX_VALUE)
						.addGap(20)))
				.addGap(124))
		);
		panelDetalhes.setLayout(groupLayout_1);

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);

		// Reruns the event search with the current form values.
		JButton btnNewButton = new JButton("");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				localizarEventosCaixa();
			}
		});
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton.setIcon(new ImageIcon(PanelCaixa.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnNewButton.setToolTipText("Atualizar informações");

		// A left click prints the A4 search. The popup menu attached below offers the other print
		// formats and opens on the platform's popup trigger.
		JButton button = new JButton("");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				imprimirPesquisa();
			}
		});
		button.setIcon(new ImageIcon(PanelCaixa.class.getResource("/br/com/galrivik/imagens/icon/imprimir_24.png")));
		button.setToolTipText("Imprimir");
		button.setBackground(Color.WHITE);

		// =========================================================BUTTON
		// ESTORNAR===========================================================
		btnEstornarCaixa = new JButton("");
		// Starts disabled; privilegiosUsuario enables it for roles with full cash access.
		btnEstornarCaixa.setEnabled(false);
		btnEstornarCaixa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				estornarCaixa();
			}
		});

		btnEstornarCaixa.setIcon(new ImageIcon(PanelCaixa.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));
		btnEstornarCaixa.setToolTipText("Estornar caixa selecionado");
		btnEstornarCaixa.setBackground(Color.WHITE);

		// =========================================================BUTTON
		// ESTORNAR===========================================================
		JButton button_1 = new JButton("");
		button_1.setEnabled(false);
		button_1.setIcon(new ImageIcon(PanelCaixa.class.getResource("/br/com/galrivik/imagens/icon/ajuda_24.png")));
		button_1.setToolTipText("Ajuda");
		button_1.setBackground(Color.WHITE);

		JButton button_8 = new JButton("");
		button_8.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				novoCaixaDetalhe();
			}
		});

		button_8.setIcon(new ImageIcon(PanelCaixa.class.getResource("/br/com/galrivik/imagens/icon/mais_24.png")));
		button_8.setToolTipText("Novo evento de caixa");
		button_8.setBackground(Color.WHITE);

		JButton button_9 = new JButton("");
		button_9.setIcon(new ImageIcon(PanelCaixa.class.getResource("/br/com/galrivik/imagens/icon/nuvem_upload_24.png")));
		button_9.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {

				// Sync acts only when exactly one row is selected; with none or several selected
				// it does nothing. A SQL error prints its stack and shows an error dialog.
				if (table.getSelectedRowCount() == 1) {
					SincronizarCaixas sincronizarCaixas = new SincronizarCaixas();

					try {
						JOptionPane.showMessageDialog(null, "AKI 01");
						sincronizarCaixas.sinc(tableModelCaixa.getCaixa(table.getSelectedRow()));
					} catch (SQLException e) {
						e.printStackTrace();
						JOptionPane.showMessageDialog(null, "ERRO");
					}

				}
			}
		});

		button_9.setToolTipText("Sincronizar");
		button_9.setBackground(Color.WHITE);

		JButton button_10 = new JButton("");
		button_10.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				abrirVendaSelecionado();
			}

		});
		button_10.setIcon(new ImageIcon(PanelCaixa.class.getResource("/br/com/galrivik/imagens/icon/vendaDetalhada_24.png")));
		button_10.setToolTipText("Abrir venda");
		button_10.setBackground(Color.WHITE);

		JButton button_11 = new JButton("");
		button_11.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {

				// A transfer needs a flow in the filter. That flow is set by the last event
				// search, not by the combo's current selection.
				if (controleCaixa.getCaixaFilter().getFluxoCaixa() != null) {
					try {
						movimentarCaixa();
					} catch (SQLException e) {
						e.printStackTrace();
					}
				} else {

					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("ATENÇÃO!!! É necessario realizar o filtro pelo fluxo de oregem para continuar!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}

		});
		button_11.setIcon(new ImageIcon(PanelCaixa.class.getResource("/br/com/galrivik/imagens/icon/movimentacao_24.png")));
		button_11.setToolTipText("Movimentar Caixa");
		button_11.setBackground(Color.WHITE);
		
		// ==========================DRE
		JButton button_11_1 = new JButton("");
		// Builds the DRE report from the selected rows, or from the last search when no row is
		// selected.
		button_11_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				gerarPdfDre();
			}
		});
		button_11_1.setIcon(new ImageIcon(PanelCaixa.class.getResource("/br/com/galrivik/imagens/icon/conta_bancaria_24.png")));
		button_11_1.setToolTipText("DRE - Demonstrativo de resultado do exercício");
		button_11_1.setBackground(Color.WHITE);

		// ==========================DRE

		JButton button_11_1_1 = new JButton("");
		// Exports the selected rows, or the last search list, to a spreadsheet in the background.
		button_11_1_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				exportExcel();
			}
		});
		button_11_1_1.setIcon(new ImageIcon(PanelCaixa.class.getResource("/br/com/galrivik/imagens/icon/xls-icon_24.png")));
		button_11_1_1.setToolTipText("Exportar para XLS");
		button_11_1_1.setBackground(Color.WHITE);

		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING).addGroup(gl_panel_2.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(button_1, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addComponent(button_8, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnNewButton, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addComponent(button, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(btnEstornarCaixa, GroupLayout.PREFERRED_SIZE, 41,
										GroupLayout.PREFERRED_SIZE)
										.addComponent(button_9, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE))
								.addComponent(button_10, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
								.addComponent(button_11, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE))
						.addComponent(button_11_1, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addComponent(button_11_1_1, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING).addGroup(gl_panel_2.createSequentialGroup().addContainerGap()
				.addComponent(button_8, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnNewButton).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(button, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnEstornarCaixa, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(button_9, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(button_10, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(button_11, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(button_11_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(button_11_1_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED, 65, Short.MAX_VALUE)
				.addComponent(button_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		
		// Popup menu for the print button, with the other report formats.
		JPopupMenu popupMenu_1 = new JPopupMenu();
		addPopup(button, popupMenu_1);

		JMenuItem mntmA = new JMenuItem("Imprimir pesquisa A4");
		mntmA.setBackground(Color.WHITE);
		mntmA.setIcon(new ImageIcon(PanelCaixa.class.getResource("/br/com/galrivik/imagens/icon/relatorios_24.png")));
		mntmA.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				imprimirPesquisa();

			}
		});
		popupMenu_1.add(mntmA);

		JMenuItem mntmImprimirPesquisa80mm = new JMenuItem("Imprimir pesquisa 80mm");
		mntmImprimirPesquisa80mm.setBackground(Color.WHITE);
		mntmImprimirPesquisa80mm.setIcon(new ImageIcon(PanelCaixa.class.getResource("/br/com/galrivik/imagens/icon/cupom_24.png")));
		mntmImprimirPesquisa80mm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				imprimirPesquisa80mm();
			}
		});
		
		JMenuItem mntmImprimirPesquisaA = new JMenuItem("Imprimir pesquisa A4 p/ categoria");
		mntmImprimirPesquisaA.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				imprimirPesquisaPorCategoria();
			}
		});
		mntmImprimirPesquisaA.setIcon(new ImageIcon(PanelCaixa.class.getResource("/br/com/galrivik/imagens/icon/relatorios_24.png")));
		mntmImprimirPesquisaA.setBackground(Color.WHITE);
		popupMenu_1.add(mntmImprimirPesquisaA);
		
		
		// Added after the category item, so the menu order is A4, A4 by category, 80mm, receipt,
		// summary, period balance.
		popupMenu_1.add(mntmImprimirPesquisa80mm);
		
		JMenuItem mntmRecibomm = new JMenuItem("Recibo 80mm");
		mntmRecibomm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				imprimirRecibo80mm();
			}
		});
		mntmRecibomm.setIcon(new ImageIcon(PanelCaixa.class.getResource("/br/com/galrivik/imagens/icon/cupom_24.png")));
		mntmRecibomm.setBackground(Color.WHITE);
		
		popupMenu_1.add(mntmRecibomm);
		
		// Summarizes by payment method. Each event becomes its value paired with a method: its
		// own, otherwise its sale's, otherwise the controller's general method. The list is then
		// sorted by method name for the report.
		JMenuItem mntmResumoCaixamm = new JMenuItem("Resumo caixa 80mm");
		mntmResumoCaixamm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Imprimir imprimir = new Imprimir();
				try {
					List<CaixaFormaPagamento> list = new ArrayList<CaixaFormaPagamento>();

					int[] linhas = table.getSelectedRows();
					if (linhas.length > 0) {
					
						for (int i = 0; i < linhas.length; i++) {
							CaixaFormaPagamento cfp = new CaixaFormaPagamento();
							cfp.setValor(tableModelCaixa.getCaixa(linhas[i]).getValor());
							if (tableModelCaixa.getCaixa(linhas[i]).getFormaPagamento() != null ) {
								cfp.setFormaPagamento(tableModelCaixa.getCaixa(linhas[i]).getFormaPagamento());
							}else {
								if (tableModelCaixa.getCaixa(linhas[i]).getVendaCabecalho() != null) {
									cfp.setFormaPagamento(tableModelCaixa.getCaixa(linhas[i]).getVendaCabecalho().getFormaPagamento());
								}else {
									cfp.setFormaPagamento(controleCaixa.formaPagamentoGeral());
								}
							}
							list.add(cfp);
						}
						Collections.sort(list, (a, b) -> {
							return a.getFormaPagamento().getNome()
									.compareToIgnoreCase(b.getFormaPagamento().getNome());
						});						
						imprimir.imprimirPesquisaCaixaResumo(list, "PesquisaCaixa80mmResumo.jasper", controleCaixa.getCaixaFilter().getUsuario());
					} else {
						// With no selection and no loaded search list, nothing is printed.
						if (controleCaixa.getCaixaList() != null) {
						for (int i = 0; i < controleCaixa.getCaixaList().size(); i++) {
							CaixaFormaPagamento cfp = new CaixaFormaPagamento();
							cfp.setValor(controleCaixa.getCaixaList().get(i).getValor());
							if(controleCaixa.getCaixaList().get(i).getFormaPagamento() != null) {
								cfp.setFormaPagamento(controleCaixa.getCaixaList().get(i).getFormaPagamento());
							}else {
								if (controleCaixa.getCaixaList().get(i).getVendaCabecalho() != null) {
									cfp.setFormaPagamento(controleCaixa.getCaixaList().get(i).getVendaCabecalho().getFormaPagamento());
								}else {
									cfp.setFormaPagamento(controleCaixa.formaPagamentoGeral());
								}
							}
							list.add(cfp);
						}
						Collections.sort(list, (a, b) -> {
							return a.getFormaPagamento().getNome()
									.compareToIgnoreCase(b.getFormaPagamento().getNome());
						});
						
						imprimir.imprimirPesquisaCaixaResumo(list, "PesquisaCaixa80mmResumo.jasper", controleCaixa.getCaixaFilter().getUsuario());
						
					}
				
					}
				} catch (Exception ex) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(ex, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		mntmResumoCaixamm.setIcon(new ImageIcon(PanelCaixa.class.getResource("/br/com/galrivik/imagens/icon/cupom_24.png")));
		mntmResumoCaixamm.setBackground(Color.WHITE);
		
		popupMenu_1.add(mntmResumoCaixamm);


		// The period balance uses only the two date pickers and ignores the text, flow and
		// advanced criteria. It queries events and sales itself instead of reading the last
		// search. A null picker leaves that end of both filters unset.
		JMenuItem mntmBalanoPeriodo = new JMenuItem("Balanço periodo");
		mntmBalanoPeriodo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Date dataInicio = null;
				Date dataFim = null;
				CaixaFilter caixaFilter = new CaixaFilter();
				VendaCabecalhoFilter vendaCabecalhoFilter = new VendaCabecalhoFilter();
				if (dcInicial.getDate() != null) {
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(dcInicial.getDate());
					dataInicio = calendar.getTime();
					caixaFilter.setDataCaixaDe(dataInicio);
					vendaCabecalhoFilter.setDataVendaDe(dataInicio);
				}
				if (dcFinal.getDate() != null) {
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(dcFinal.getDate());
					dataFim = calendar.getTime();
					caixaFilter.setDataCaixaAte(dataFim);
					vendaCabecalhoFilter.setDataVendaAte(dataFim);
				}
				
				vendaCabecalhoFilter.setStatus(2);
				
				Imprimir imprimir = new Imprimir();
				try {
					List<CaixaFormaPagamento> listFormaPagamento = new ArrayList<CaixaFormaPagamento>();
					List<Caixa> listCaixa = new ArrayList<Caixa>();
					List<VendaCabecalho> listVenda = new ArrayList<VendaCabecalho>();

					// Events come from the controller's own query with this new filter, not from
					// the table.
					listCaixa = controleCaixa.buscarCaixaEventos(caixaFilter);
					listVenda = controleCaixa.buscarVendasCabecalho(vendaCabecalhoFilter);
					if (listCaixa.size() > 0) {
						for (int i = 0; i < listCaixa.size(); i++) {
							CaixaFormaPagamento cfp = new CaixaFormaPagamento();
							cfp.setValor(listCaixa.get(i).getValor());
							if (listCaixa.get(i).getFormaPagamento() != null ) {
								cfp.setFormaPagamento(listCaixa.get(i).getFormaPagamento());
							}else {
								if (listCaixa.get(i).getVendaCabecalho() != null) {
									cfp.setFormaPagamento(listCaixa.get(i).getVendaCabecalho().getFormaPagamento());
								}else {
									cfp.setFormaPagamento(controleCaixa.formaPagamentoGeral());
								}
							}
							listFormaPagamento.add(cfp);
						}	
					}
					// Each sale adds its total with the sale's payment method, so events and sales
					// end up in one list sorted by method name.
					if (listVenda.size() > 0) {
						for (int i = 0; i < listVenda.size(); i++) {
							CaixaFormaPagamento cfp = new CaixaFormaPagamento();
							cfp.setValor(listVenda.get(i).getValorTotal());
							cfp.setFormaPagamento(listVenda.get(i).getFormaPagamento());						
							listFormaPagamento.add(cfp);
						}	
					}
					Collections.sort(listFormaPagamento, (a, b) -> {
						return a.getFormaPagamento().getNome()
								.compareToIgnoreCase(b.getFormaPagamento().getNome());
					});
					// The user passed to the report comes from the shared event filter, as
					// advanced search set it.
					imprimir.imprimirPesquisaCaixaResumo(listFormaPagamento, "PesquisaCaixa80mmResumo.jasper", controleCaixa.getCaixaFilter().getUsuario());
				} catch (Exception ex) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(ex, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		mntmBalanoPeriodo.setIcon(new ImageIcon(PanelCaixa.class.getResource("/br/com/galrivik/imagens/icon/cupom_24.png")));
		mntmBalanoPeriodo.setBackground(Color.WHITE);
		popupMenu_1.add(mntmBalanoPeriodo);
		
		
		panel_2.setLayout(gl_panel_2);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setBackground(Color.WHITE);
		scrollPane.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {

			}
		});

		table = new JTable();
		// The row font size comes from the company setting.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));

		table.setSelectionBackground(new Color(135, 206, 250));
		table.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				// The down and up arrows move the selection. Other keys, except Enter, are typed
				// into the search field so the user can keep typing.
				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
					carregaCaixaSelecionado();
				} else {
					if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE) {
						if (e.getKeyCode() == KeyEvent.VK_SPACE) {
							tfLocalizar.requestFocus();
							tfLocalizar.setText(tfLocalizar.getText() + " ");
						}

					} else {
						tfLocalizar.requestFocus();
						// Control characters, such as those of Backspace or Escape, are not
						// appended.
						if (!Character.isISOControl(e.getKeyChar())) {
							tfLocalizar.setText(tfLocalizar.getText() + e.getKeyChar());
						}
					}
				}
			}
		});
		// A double click opens the detail window; any other click shows the selected row in the
		// details area.
		table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					editarCategoriaSelecionado();
				} else {
					carregaCaixaSelecionado();
				}
			}
		});
		table.setDefaultRenderer(Object.class, new TableRenderCaixa());
		scrollPane.setViewportView(table);

		JButton button_2 = new JButton("");
		button_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				localizarEventosCaixa();
			}
		});
		button_2.setIcon(new ImageIcon(PanelCaixa.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		button_2.setBackground(Color.WHITE);

		tfLocalizar = new JTextField();
		tfLocalizar.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizarEventosCaixa();
					tfLocalizar.requestFocus();
				}
				// Down selects the first row. On an empty table, setRowSelectionInterval throws;
				// the catch then leaves focus on the table with nothing selected.
				if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					table.requestFocus();
					try {
						table.setRowSelectionInterval(0, 0);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					} catch (Exception e2) {
					}
				}
				// Up selects the last row. On an empty table the index is -1, and the same catch
				// absorbs the exception.
				if (e.getKeyCode() == KeyEvent.VK_UP) {
					table.requestFocus();
					try {
						table.setRowSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					} catch (Exception e2) {
					}
				}
			}
		});
		tfLocalizar.setSelectionColor(new Color(135, 206, 250));
		tfLocalizar.setHorizontalAlignment(SwingConstants.CENTER);
		tfLocalizar.setFont(new Font("Dialog", Font.BOLD, 16));
		tfLocalizar.setColumns(10);

		// The order of these options is the index read in localizarEventosCaixa. Adding or moving
		// an option changes which filter field receives the text.
		cbSelecaoFiltro = new JComboBox<String>();
		cbSelecaoFiltro.setModel(new DefaultComboBoxModel<String>(
				new String[] { "Tudo", "Nome cliente", "Código Cliente", "Nome usuário", "Nome fornecedor" }));
		cbSelecaoFiltro.setBackground(Color.WHITE);

		JLabel label_4 = new JLabel("Localizar:");

		JLabel lblDataInicial = new JLabel("De:");

		dcInicial = new JDateChooser(null, "dd/MM/yyyy HH:mm");
		// Pressing Enter in either date picker reruns the search.
		dcInicial.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizarEventosCaixa();
				}
			}
		});

		JLabel lblDataFinal = new JLabel("Até:");

		dcFinal = new JDateChooser(null, "dd/MM/yyyy HH:mm");
		dcFinal.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizarEventosCaixa();
				}
			}
		});

		JLabel lblFluxoDeCaixa = new JLabel("Fluxo de caixa:");

		cbFluxoCaixa = new JComboBox<Serializable>();
		cbFluxoCaixa.setBackground(Color.WHITE);

		JPanel panel_6 = new JPanel();
		panel_6.setBackground(Color.WHITE);

		// The index in this list is passed to the filter's tipo, so the order of the options
		// matters.
		cbTipo = new JComboBox<String>();
		cbTipo.setModel(new DefaultComboBoxModel<String>(new String[] { "Todos", "Positivos", "Negativos", "Zerados" }));
		cbTipo.setBackground(Color.WHITE);

		// ===================BUTTON PESQUISA AVANCADA===========================================================

		JButton button_9_1 = new JButton("");
		// Opens the advanced search; its values apply from the next search on.
		button_9_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				pesquisaAvancada();
			}
		});
		button_9_1.setIcon(new ImageIcon(PanelCaixa.class.getResource("/br/com/galrivik/imagens/icon/opcoes_24.png")));
		button_9_1.setBackground(Color.WHITE);

		// ===================BUTTON PESQUISA AVANCADA===========================================================
		
		GroupLayout gl_panel_3 = new GroupLayout(panel_3);
		gl_panel_3.setHorizontalGroup(
			gl_panel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_3.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_3.createSequentialGroup()
							.addComponent(lblDataInicial)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(dcInicial, GroupLayout.PREFERRED_SIZE, 152, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblDataFinal)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(dcFinal, GroupLayout.PREFERRED_SIZE, 158, GroupLayout.PREFERRED_SIZE)
							.addGap(27)
							.addComponent(lblFluxoDeCaixa)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbFluxoCaixa, GroupLayout.PREFERRED_SIZE, 207, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_3.createSequentialGroup()
							.addComponent(label_4)
							.addGap(12)
							.addComponent(cbSelecaoFiltro, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbTipo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 311, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(button_9_1, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(button_2))
						.addGroup(Alignment.TRAILING, gl_panel_3.createSequentialGroup()
							.addComponent(scrollPane_1, GroupLayout.DEFAULT_SIZE, 481, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(panel_6, GroupLayout.PREFERRED_SIZE, 262, GroupLayout.PREFERRED_SIZE))
						.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 749, Short.MAX_VALUE))
					.addGap(12)
					.addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		gl_panel_3.setVerticalGroup(
			gl_panel_3.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_3.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_3.createParallelGroup(Alignment.TRAILING)
						.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 461, Short.MAX_VALUE)
						.addGroup(gl_panel_3.createSequentialGroup()
							.addGroup(gl_panel_3.createParallelGroup(Alignment.TRAILING)
								.addGroup(gl_panel_3.createParallelGroup(Alignment.BASELINE)
									.addComponent(lblFluxoDeCaixa, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
									.addComponent(cbFluxoCaixa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
									.addGroup(gl_panel_3.createParallelGroup(Alignment.TRAILING)
										.addComponent(dcInicial, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(lblDataInicial))
									.addGroup(gl_panel_3.createParallelGroup(Alignment.TRAILING)
										.addComponent(dcFinal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(lblDataFinal))))
							.addGap(17)
							.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
									.addGroup(gl_panel_3.createSequentialGroup()
										.addGap(3)
										.addComponent(label_4, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))
									.addGroup(gl_panel_3.createParallelGroup(Alignment.BASELINE)
										.addComponent(cbSelecaoFiltro, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
										.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
										.addComponent(cbTipo, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)))
								.addComponent(button_2)
								.addComponent(button_9_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
							.addGap(9)
							.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 99, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel_3.createParallelGroup(Alignment.TRAILING, false)
								.addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE)
								.addComponent(panel_6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
					.addContainerGap())
		);
		
		// carregarTabelaCaixaEventos rewrites both the caption and the value after each search.
		lblSaldoFluxo = new JLabel("Saldo do fluxo:");
		lblSaldoFluxo.setHorizontalAlignment(SwingConstants.CENTER);
		
		lblSaldoFluxoGlobal = new JLabel("R$ 0,00");
		lblSaldoFluxoGlobal.setHorizontalAlignment(SwingConstants.CENTER);
		lblSaldoFluxoGlobal.setFont(new Font("Dialog", Font.BOLD, 18));
		
		JPanel panel_7 = new JPanel();
		panel_7.setBackground(Color.WHITE);
		GroupLayout gl_panel_6 = new GroupLayout(panel_6);
		gl_panel_6.setHorizontalGroup(
			gl_panel_6.createParallelGroup(Alignment.LEADING)
				.addComponent(panel_7, GroupLayout.DEFAULT_SIZE, 262, Short.MAX_VALUE)
				.addGroup(gl_panel_6.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_6.createParallelGroup(Alignment.LEADING)
						.addComponent(lblSaldoFluxo, GroupLayout.DEFAULT_SIZE, 238, Short.MAX_VALUE)
						.addComponent(lblSaldoFluxoGlobal, GroupLayout.DEFAULT_SIZE, 238, Short.MAX_VALUE))
					.addContainerGap())
		);
		gl_panel_6.setVerticalGroup(
			gl_panel_6.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, gl_panel_6.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblSaldoFluxo)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(lblSaldoFluxoGlobal)
					.addPreferredGap(ComponentPlacement.RELATED, 17, Short.MAX_VALUE)
					.addComponent(panel_7, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE))
		);
		
		JLabel lblCrditos = new JLabel("Créditos:");

		// These are placeholders until the first search result sets the formatted totals.
		lblCreditos = new JLabel("0,00");
		lblCreditos.setHorizontalAlignment(SwingConstants.CENTER);
		lblCreditos.setForeground(Color.BLUE);
		lblCreditos.setFont(new Font("Dialog", Font.BOLD, 12));

		JLabel lblDbitos = new JLabel("Débitos:");

		lblDebitos = new JLabel("0,00");
		lblDebitos.setHorizontalAlignment(SwingConstants.CENTER);
		lblDebitos.setForeground(Color.RED);
		lblDebitos.setFont(new Font("Dialog", Font.BOLD, 12));

		JLabel lblSaldo_1 = new JLabel("Saldo:");
		lblSaldo_1.setHorizontalAlignment(SwingConstants.CENTER);

		lblSaldo = new JLabel("0,00");
		lblSaldo.setHorizontalAlignment(SwingConstants.CENTER);
		lblSaldo.setForeground(Color.BLACK);
		lblSaldo.setFont(new Font("Dialog", Font.BOLD, 12));
		GroupLayout gl_panel_7 = new GroupLayout(panel_7);
		gl_panel_7.setHorizontalGroup(gl_panel_7.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_7.createSequentialGroup().addContainerGap().addGroup(gl_panel_7
						.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_7.createSequentialGroup().addComponent(lblCrditos).addGap(18)
								.addComponent(lblDbitos, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_7.createSequentialGroup()
								.addComponent(lblCreditos, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
								.addGap(18).addComponent(lblDebitos, GroupLayout.PREFERRED_SIZE, 65,
										GroupLayout.PREFERRED_SIZE)))
						.addGap(25)
						.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING)
								.addComponent(lblSaldo_1, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblSaldo, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		gl_panel_7.setVerticalGroup(gl_panel_7.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_7.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel_7.createSequentialGroup()
										.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING)
												.addComponent(lblCrditos)
												.addComponent(lblDbitos))
										.addGap(6)
										.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING)
												.addComponent(lblCreditos, GroupLayout.PREFERRED_SIZE, 22,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(lblDebitos, GroupLayout.PREFERRED_SIZE, 22,
														GroupLayout.PREFERRED_SIZE)))
								.addGroup(gl_panel_7.createSequentialGroup().addComponent(lblSaldo_1).addGap(6)
										.addComponent(lblSaldo, GroupLayout.PREFERRED_SIZE, 22,
												GroupLayout.PREFERRED_SIZE)))
						.addContainerGap()));
		panel_7.setLayout(gl_panel_7);
		panel_6.setLayout(gl_panel_6);
		panel_3.setLayout(gl_panel_3);

		// Vertical title on the dark side strip.
		JLabel lblCaixas = new JLabel("Pesquisa de Caixas");
		lblCaixas.setForeground(Color.WHITE);
		lblCaixas.setHorizontalTextPosition(SwingConstants.CENTER);
		lblCaixas.setHorizontalAlignment(SwingConstants.CENTER);
		lblCaixas.setUI(new VerticalLabelUI(false));
	
		
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addComponent(lblCaixas, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
		);
		gl_panel_1.setVerticalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_1.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblCaixas, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE)
					.addContainerGap())
		);
		panel_1.setLayout(gl_panel_1);
		panel.setLayout(gl_panel);
		
		// The outer panel fills this component in both directions.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 1028, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 516, Short.MAX_VALUE)
		);
		setLayout(groupLayout);

	}

	/**
	 * Entries whose flow type is RECEITAS count as revenue, and every other typed flow counts as
	 * expense. Entries with no flow appear in neither list. Expenses are stored as negative entries,
	 * so the result is their sum with the revenue; for example, 500.00 + (-120.00) = 380.00.
	 */
	protected void gerarPdfDre() {
		Double saldoReceitas = 0.0;
		Double saldoDespesas = 0.0;
		Double saldoGeral = 0.0;	
		
		Imprimir imprimir = new Imprimir();

		List<DreCaixa> dreEntradaList = new ArrayList<DreCaixa>();
		List<DreCaixa> dreSaidaList = new ArrayList<DreCaixa>();

		// The last search list is read before the selection is checked, and it is used only when
		// no row is selected.
		List<Caixa> caixasList = controleCaixa.getCaixaList();
	
		int[] linhas = table.getSelectedRows();
		if (linhas.length > 0) {
			for (int i = 0; i < linhas.length; i++) {
				DreCaixa dre = new DreCaixa();
			
				dre.setFluxoCaixa(tableModelCaixa.getCaixa(linhas[i]).getFluxoCaixa());
				dre.setValor(tableModelCaixa.getCaixa(linhas[i]).getValor());
				
				// An event with no flow still gets a DreCaixa object, but that object is added to
				// no list and adds to no total.
				if (tableModelCaixa.getCaixa(linhas[i]).getFluxoCaixa() != null) {			
					if (tableModelCaixa.getCaixa(linhas[i]).getFluxoCaixa().getTipoFluxoCaixa() == TipoFluxoCaixa.RECEITAS) {
						saldoReceitas = saldoReceitas + dre.getValor();
						dreEntradaList.add(dre);	
					}else {					
						saldoDespesas = saldoDespesas + dre.getValor();						
						dreSaidaList.add(dre);
						
					}					
				}			
				// The general balance is recomputed on every row, so after the loop it holds
				// revenue plus expense values.
				saldoGeral = saldoReceitas + saldoDespesas;
			}
		} else {
			for (int i = 0; i < caixasList.size(); i++) {
				DreCaixa dre = new DreCaixa();		
			
				dre.setFluxoCaixa(caixasList.get(i).getFluxoCaixa());
				dre.setValor(caixasList.get(i).getValor());
						
				if (caixasList.get(i).getFluxoCaixa() != null) {			
					if (caixasList.get(i).getFluxoCaixa().getTipoFluxoCaixa() == TipoFluxoCaixa.RECEITAS) {
						saldoReceitas = saldoReceitas + dre.getValor();
						dreEntradaList.add(dre);	
					}else {					
						saldoDespesas = saldoDespesas + dre.getValor();						
						dreSaidaList.add(dre);						
					}					
				}			
				saldoGeral = saldoReceitas + saldoDespesas;
			}				
		}
		
		// Both lists are sorted by flow name ignoring case. Each entry in them has a flow, since
		// flowless entries were left out.
		Collections.sort(dreEntradaList, (a, b) -> {
			return a.getFluxoCaixa().getNome()
					.compareToIgnoreCase(b.getFluxoCaixa().getNome());
		});	
		Collections.sort(dreSaidaList, (a, b) -> {
			return a.getFluxoCaixa().getNome()
					.compareToIgnoreCase(b.getFluxoCaixa().getNome());
		});	
		
		try {
			// Two dialogs show the size of each list before the report viewer opens. Exceptions
			// from the report are only printed.
			JOptionPane.showMessageDialog(null,"Tamanho da lista entrada: " + dreEntradaList.size());
			JOptionPane.showMessageDialog(null,"Tamanho da lista saida: " + dreSaidaList.size());
		imprimir.visualizarDre(dreEntradaList, dreSaidaList,"Dre.jasper", saldoGeral);
		} catch (Exception e) {
			e.printStackTrace();
		}
		

		
	}

	/**
	 * Attaches the menu to the component. The trigger is checked on both press and release because
	 * platforms differ on which of the two events is the popup trigger.
	 */
	private static void addPopup(Component component, final JPopupMenu popup) {
		component.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				if (e.isPopupTrigger()) {
					showMenu(e);
				}
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				if (e.isPopupTrigger()) {
					showMenu(e);
				}
			}

			private void showMenu(MouseEvent e) {
				popup.show(e.getComponent(), e.getX(), e.getY());
			}
		});
	}
}
