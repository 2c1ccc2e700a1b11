/*
 * Lets the user search commissions in two tabs, one listing sale headers and one listing sale
 * detail rows for services. Each tab has a date range, a filter combo, a search text, a result
 * table and a lower panel that shows either a summary of the result or the details of the chosen
 * row. A search copies the form into filter objects held by one shared ControleConsultaVenda, asks
 * it to query, then refills the table model and the summary from its lists. Searches, opening a
 * sale and printing sales run on a worker thread, while a second thread starts it, shows an
 * Aguarde dialog and disposes it after join returns.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleConsultaVenda;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.repository.filter.VendaCabecalhoFilter;
import br.com.galrivik.repository.filter.VendasDetalheFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelConsultaComissao;
import br.com.galrivik.tablemodel.TableModelConsultaComissaoServico;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaVenda;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.PesquisaAvancadaVenda;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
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
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

/**
 * Holds the widgets that the other methods read. criarJanela must create them before any other
 * method runs, or fields such as table and dcDataInicial would still be null.
 */
public class PanelConsultaComissao extends JPanel {
	private static final long serialVersionUID = 1L;
	private JTextField tfLocalizar;
	/**
	 * Single controller for both tabs: it keeps the sale-header filter, the detail filter and the
	 * result lists. It is also the monitor the two search threads lock on, so a sales search and a
	 * services search never run their filter writes and queries at the same time.
	 */
	private ControleConsultaVenda controleConsultaVenda;
	private TableModelConsultaComissao tableModelConsultaComissao;
	private TableModelConsultaComissaoServico tableModelConsultaComissaoServico;
	private JTable table;
	private JPanel panelDetalhes;
	private JDateChooser dcDataFinal;
	private JDateChooser dcDataInicial;
	private JComboBox cbSelecaoFiltro;
	/**
	 * Last header list taken from the controller by carregarTabela; the summary panel and the
	 * print-all branch read the controller's list directly instead.
	 */
	private List<VendaCabecalho> resultadoList;
	/**
	 * Last detail list taken from the controller by carregarTabelaServicos, filled the same way as
	 * the sales list.
	 */
	private List<VendaDetalhe> resultadoListServicos;
	private JTextField tfLocalizarServico;
	private JTable tableServico;
	private JDateChooser dcDataInicialServico;
	private JDateChooser dcDataFinalServico;
	private JComboBox cbSelecaoFiltroServico;
	private JPanel panelDetalhesServico;
	/**
	 * Read only by localizar: when checked, somenteQuitados is applied to the sales search after
	 * the query and before the table is refilled.
	 */
	private JCheckBox chckbxSomenteQuitados;

	/**
	 * Create the panel.
	 */

	public PanelConsultaComissao() {
		// Order matters: criarJanela builds the tables and date choosers, and iniciarVariaveis
		// creates the controller that localizar locks on. carregarTableModel gives each table its
		// model so the columns exist, and only then can tamanhoColunas look up columns 0 and 1.
		criarJanela();
		iniciarVariaveis();
		carregarTableModel();
		tamanhoColunas();
		// Both ranges start on today, so the first search, once localizar normalizes the times,
		// covers today from 00:00:00 to 23:59:59.
		dcDataInicial.setDate(new Date());
		dcDataFinal.setDate(new Date());
		dcDataInicialServico.setDate(new Date());
		dcDataFinalServico.setDate(new Date());
		// Only the sales tab is searched on opening; the services table stays empty until the user
		// searches there.
		localizar();
	}

	/**
	 * Each filter is created once and reused by every later search. A value set on it, for example
	 * by the advanced search, stays in effect until something overwrites it.
	 */
	private void iniciarVariaveis() {
		controleConsultaVenda = new ControleConsultaVenda();
		controleConsultaVenda.setVendaCabecalhoFilter(new VendaCabecalhoFilter());
		controleConsultaVenda.setVendasDetalheFilter(new VendasDetalheFilter());
	}

	/**
	 * Setting the model makes each JTable build its columns from it, and tamanhoColunas depends on
	 * those columns.
	 */
	private void carregarTableModel() {
		// Carregando coluns do jtable de VENDA
		tableModelConsultaComissao = new TableModelConsultaComissao();
		table.setModel(tableModelConsultaComissao);

		// Carregando coluns do jtable de SERVIÇO
		tableModelConsultaComissaoServico = new TableModelConsultaComissaoServico();
		tableServico.setModel(tableModelConsultaComissaoServico);
	}

	/**
	 * Uses column indexes, so each model must have at least two columns or getColumn(1) throws. In
	 * both tabs alike, column 0 is capped at 80 pixels and column 1 is kept at 200 or more.
	 */
	private void tamanhoColunas() {
		// Ajustando col do jtable de VENDA
		table.getColumnModel().getColumn(0).setWidth(50);
		table.getColumnModel().getColumn(0).setMaxWidth(80);
		table.getColumnModel().getColumn(1).setMinWidth(200);
		table.getColumnModel().getColumn(1).setWidth(150);

		// Ajustando col do jtable de SERVICO
		tableServico.getColumnModel().getColumn(0).setWidth(50);
		tableServico.getColumnModel().getColumn(0).setMaxWidth(80);
		tableServico.getColumnModel().getColumn(1).setMinWidth(200);
		tableServico.getColumnModel().getColumn(1).setWidth(150);
	}

	/**
	 * Empties the model, then adds the controller's current headers one by one in list order; a
	 * null or empty list leaves the table empty. carregarInfo runs in every case, so the lower
	 * panel matches the new result even when it is empty.
	 */
	private void carregarTabela() {
		limparTabela();
		resultadoList = controleConsultaVenda.getVendaCabecalhoList();
		if (resultadoList != null && !resultadoList.isEmpty()) {
			for (int i = 0; i < resultadoList.size(); i++) {
				tableModelConsultaComissao.addVendaCabecalho(resultadoList.get(i));
			}
		}

		carregarInfo();

	}

	/**
	 * Same steps as carregarTabela for the services tab: clear, copy the controller's detail list
	 * row by row if it has any, then rebuild the services summary.
	 */
	private void carregarTabelaServicos() {
		limparTabelaServicos();
		resultadoListServicos = controleConsultaVenda.getVendaDetalheList();
		if (resultadoListServicos != null && !resultadoListServicos.isEmpty()) {
			for (int i = 0; i < resultadoListServicos.size(); i++) {
				tableModelConsultaComissaoServico.addVendaDetalhe(resultadoListServicos.get(i));
			}
		}

		carregarInfoServicos();

	}

	/**
	 * Removes row 0 until the count reaches zero. table.getModel() is the same object as
	 * tableModelConsultaComissao, so each removal lowers the count the loop tests; with 3 rows the
	 * loop runs 3 times.
	 */
	private void limparTabela() {
		while (table.getModel().getRowCount() > 0) {
			tableModelConsultaComissao.removeVendaCabecalho(0);
		}
	}

	/**
	 * Same loop for the services table and its model.
	 */
	private void limparTabelaServicos() {
		while (tableServico.getModel().getRowCount() > 0) {
			tableModelConsultaComissaoServico.removeVendaDetalhe(0);
		}
	}

	/**
	 * Builds the search as a thread tr that does the work and a second thread that starts tr,
	 * shows the wait dialog and closes it after tr.join returns. The caller, usually a key or
	 * button handler, returns at once.
	 */
	private void localizar() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				// The lock stops this search, a services search or a second click here from
				// writing filters or reading result lists in the middle of another search. A later
				// search waits for the earlier one to finish.
				synchronized (controleConsultaVenda) {
				// SETANDO PARAMETROS DE BUSCA
				// Setando data inicial
				if (dcDataInicial.getDate() != null) {
					// The start date is moved to the first second of its day: a choice of 10 March
					// at 14:25 becomes 10 March 00:00:00. When the chooser is empty, the filter
					// keeps the start date from the previous search.
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(dcDataInicial.getDate());
					calendar.set(Calendar.HOUR_OF_DAY, 0);
					calendar.set(Calendar.MINUTE, 0);
					calendar.set(Calendar.SECOND, 0);
					controleConsultaVenda.getVendaCabecalhoFilter().setDataVendaDe(calendar.getTime());
				}
				// Setando data final
				if (dcDataFinal.getDate() != null) {
					// The end date is moved to 23:59:59 of its day, so sales made at any hour of
					// that day fall in the range. An empty chooser leaves the previous end date in
					// the filter.
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(dcDataFinal.getDate());
					calendar.set(Calendar.HOUR_OF_DAY, 23);
					calendar.set(Calendar.MINUTE, 59);
					calendar.set(Calendar.SECOND, 59);
					controleConsultaVenda.getVendaCabecalhoFilter().setDataVendaAte(calendar.getTime());
				}
				// Selecionando filtro
				controleConsultaVenda.getVendaCabecalhoFilter().setNomeCliente(null);
				controleConsultaVenda.getVendaCabecalhoFilter().setIdCliente(null);
				controleConsultaVenda.getVendaCabecalhoFilter().setNomeUsuario(null);
				// Index 0 (Tudo) puts the same text into client name, client id and seller name.
				// With text 42 all three are set, to 42 and the long 42; with text ana only the
				// two names are set.
				if (cbSelecaoFiltro.getSelectedIndex() == 0) {
					controleConsultaVenda.getVendaCabecalhoFilter().setNomeCliente(tfLocalizar.getText());
					try {
						// Long.parseLong throws on non-numeric or empty text; the exception is
						// swallowed, so setIdCliente is not called and the id field stays
						// cleared.
						controleConsultaVenda.getVendaCabecalhoFilter().setIdCliente(Long.parseLong(tfLocalizar.getText()));
					} catch (Exception e) {

					}
					controleConsultaVenda.getVendaCabecalhoFilter().setNomeUsuario(tfLocalizar.getText());
				}
				// Selecionando filtro cliente
				if (cbSelecaoFiltro.getSelectedIndex() == 1) {
					controleConsultaVenda.getVendaCabecalhoFilter().setNomeCliente(tfLocalizar.getText());
				}
				// Selecionando filtro codigo
				if (cbSelecaoFiltro.getSelectedIndex() == 2) {
					try {
						controleConsultaVenda.getVendaCabecalhoFilter().setIdCliente(Long.parseLong(tfLocalizar.getText()));
					} catch (Exception e) {

					}
				}
				// Selecionando filtro vendedor
				if (cbSelecaoFiltro.getSelectedIndex() == 3) {
					controleConsultaVenda.getVendaCabecalhoFilter().setNomeUsuario(tfLocalizar.getText());
				}
				// Desconsiderar orçamentos
				controleConsultaVenda.getVendaCabecalhoFilter().setExibirOrcamentos(false);
				controleConsultaVenda.localizar();

				// Somente quitados
				if (chckbxSomenteQuitados.isSelected()) {
					controleConsultaVenda.somenteQuitados();
				}
				carregarTabela();
				}
			}
		});
		// Starts tr before the dialog is shown, so the search does not wait on the dialog. join
		// blocks only this helper thread, and dispose closes the dialog once the search ends.
		new Thread(new Runnable() {
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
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
	 * Same two-thread pattern and same lock as localizar, applied to the detail filter and the
	 * services table. There is no Somente quitados step in this search.
	 */
	private void localizarServico() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				synchronized (controleConsultaVenda) {
				// SETANDO PARAMETROS DE BUSCA
				// Setando data inicial
				if (dcDataInicialServico.getDate() != null) {
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(dcDataInicialServico.getDate());
					calendar.set(Calendar.HOUR_OF_DAY, 0);
					calendar.set(Calendar.MINUTE, 0);
					calendar.set(Calendar.SECOND, 0);
					controleConsultaVenda.getVendasDetalheFilter().setDataHoraInicio(calendar.getTime());
				}
				// Setando data final
				if (dcDataFinalServico.getDate() != null) {
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(dcDataFinalServico.getDate());
					calendar.set(Calendar.HOUR_OF_DAY, 23);
					calendar.set(Calendar.MINUTE, 59);
					calendar.set(Calendar.SECOND, 59);
					controleConsultaVenda.getVendasDetalheFilter().setDataHoraFim(calendar.getTime());
				}
				// Selecionando filtro
				controleConsultaVenda.getVendasDetalheFilter().setNomeCliente(null);
				controleConsultaVenda.getVendasDetalheFilter().setNomeUsuario(null);
				controleConsultaVenda.getVendasDetalheFilter().setNomeFuncionario(null);
				// Index 0 (Tudo) puts the text into client, user and employee name; index 1
				// (Funcionário) sets only the employee name.
				if (cbSelecaoFiltroServico.getSelectedIndex() == 0) {
					controleConsultaVenda.getVendasDetalheFilter().setNomeCliente(tfLocalizarServico.getText());
					controleConsultaVenda.getVendasDetalheFilter().setNomeUsuario(tfLocalizarServico.getText());
					controleConsultaVenda.getVendasDetalheFilter().setNomeFuncionario(tfLocalizarServico.getText());

				}
				// Selecionando filtro funcionario
				if (cbSelecaoFiltroServico.getSelectedIndex() == 1) {
					controleConsultaVenda.getVendasDetalheFilter().setNomeFuncionario(tfLocalizarServico.getText());
				}
				// Desconsiderar orçamentos
				controleConsultaVenda.getVendasDetalheFilter().setExibirOrcamentos(false);
				controleConsultaVenda.localizarServicos();
				carregarTabelaServicos();
				}
			}
		});
		new Thread(new Runnable() {
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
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
	 * Does not search by itself; it only stores the dialog's choices in the sales filter, and the
	 * next localizar uses them together with dates and text. Status is stored as the dialog
	 * combo's selected index, so the order of its options is the value the filter receives.
	 */
	private void pesquisaAvancada() {
		PesquisaAvancadaVenda pesquisaAvancada = new PesquisaAvancadaVenda(controleConsultaVenda.getVendaCabecalhoFilter());
		pesquisaAvancada.setModal(true);
		pesquisaAvancada.setLocationRelativeTo(null);
		// The dialog is modal, so setVisible returns only after it is closed, and the getters that
		// follow read the user's final choices.
		pesquisaAvancada.setVisible(true);
		// Setando cidade
		controleConsultaVenda.getVendaCabecalhoFilter().setCidade(pesquisaAvancada.getCidade());
		// Setando rota
		controleConsultaVenda.getVendaCabecalhoFilter().setRota(pesquisaAvancada.getRota());
		// Setando tipo pagamento
		controleConsultaVenda.getVendaCabecalhoFilter().setFormaPagamento(pesquisaAvancada.getFormaPagamento());
		// Setando usuario
		controleConsultaVenda.getVendaCabecalhoFilter().setUsuario(pesquisaAvancada.getUsuario());
		// Setando opcao de data
		controleConsultaVenda.getVendaCabecalhoFilter().setOpcaoData(pesquisaAvancada.getOpcaoData());
		// Setando status da conta
		controleConsultaVenda.getVendaCabecalhoFilter().setStatus(pesquisaAvancada.getCbStatus().getSelectedIndex());
		// Setando tipo de venda
		controleConsultaVenda.getVendaCabecalhoFilter().setTipoVenda(pesquisaAvancada.getTipoVenda());
	}

	/**
	 * Shows the selected header's details below the table. getSelectedRow gives -1 with no
	 * selection, and when the model returns null for the row, the lower panel goes back to the
	 * summary of the whole result.
	 */
	private void carregaConsultaVendaSelecionado() {
		if (tableModelConsultaComissao.getVendaCabecalho(table.getSelectedRow()) != null) {
			// Old content is removed first so only one detail or summary panel sits in
			// panelDetalhes; the new panel is sized to the area's current width and height.
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();

			PanelConsultaComissaoDetalhes consultaComissaoDetalhes = new PanelConsultaComissaoDetalhes(
					tableModelConsultaComissao.getVendaCabecalho(table.getSelectedRow()));
			consultaComissaoDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(consultaComissaoDetalhes);
			panelDetalhes.setVisible(true);
		} else {
			carregarInfo();
		}

	}

	/**
	 * Opens the selected sale in a JanelaVenda built on a worker thread, with the wait dialog
	 * shown until its construction and setVisible return. With no usable selection it only
	 * refreshes the summary.
	 */
	private void editarConsultaVendaSelecionado() {
		if (tableModelConsultaComissao.getVendaCabecalho(table.getSelectedRow()) != null) {
			Thread tr = new Thread(new Runnable() {
				public void run() {
					// The selection is read again inside the thread, so the window uses the row
					// selected when the thread runs, not when the button was pressed.
					JanelaVenda janelaVendaDetalhada = new JanelaVenda(
							tableModelConsultaComissao.getVendaCabecalho(table.getSelectedRow()), null);

					janelaVendaDetalhada.setVisible(true);
					janelaVendaDetalhada.setLocationRelativeTo(null);
				}
			});
			new Thread(new Runnable() {
				public void run() {
					tr.start();
					Aguarde aguarde = new Aguarde();
					aguarde.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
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
	 * Rebuilds the summary panel from the controller's current header list, the same list
	 * carregarTabela copied. It is also the fallback when no row is chosen.
	 */
	private void carregarInfo() {
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		PanelConsultaComissaoInfo consultaVendaInfo = new PanelConsultaComissaoInfo(controleConsultaVenda.getVendaCabecalhoList());
		consultaVendaInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(consultaVendaInfo);
		panelDetalhes.setVisible(true);
	}

	/**
	 * Services counterpart of carregarInfo, built from the controller's current detail list.
	 */
	private void carregarInfoServicos() {
		panelDetalhesServico.removeAll();
		panelDetalhesServico.revalidate();

		PanelConsultaComissaoServicosInfo consultaVendaInfo = new PanelConsultaComissaoServicosInfo(
				controleConsultaVenda.getVendaDetalheList());
		consultaVendaInfo.setSize(panelDetalhesServico.getWidth(), panelDetalhesServico.getHeight());
		panelDetalhesServico.add(consultaVendaInfo);
		panelDetalhesServico.setVisible(true);
	}

	/**
	 * Called on a mouse click in the services table. When the model returns null for the selected
	 * row nothing happens, and the lower panel keeps what it showed.
	 */
	private void carregaLinhaSelecionadaServico() {
		if (tableModelConsultaComissaoServico.getVendaDetalhe(tableServico.getSelectedRow()) != null) {
			carregarPanelDetalhesServico();
		}
	}

	/**
	 * Replaces the lower services panel with the detail of the selected row, sized to the area.
	 */
	private void carregarPanelDetalhesServico() {
		panelDetalhesServico.removeAll();
		panelDetalhesServico.revalidate();

		PanelConsultaComissaoServicoDetalhes panelConsultaComissaoServicoDetalhes = new PanelConsultaComissaoServicoDetalhes(
				tableModelConsultaComissaoServico.getVendaDetalhe(tableServico.getSelectedRow()));
		panelConsultaComissaoServicoDetalhes.setSize(panelDetalhesServico.getWidth(), panelDetalhesServico.getHeight());
		panelDetalhesServico.add(panelConsultaComissaoServicoDetalhes);
		panelDetalhesServico.setVisible(true);
	}

	/**
	 * The refresh button reruns the sales search with whatever the form and filter currently hold.
	 */
	private void atualizar() {
		localizar();
	}

	/**
	 * Prints on the calling thread, without the wait dialog. Selected rows are sent in selection
	 * order, and with none selected every detail row of the last services search is printed. Any
	 * exception, including one from building the report, is shown with its stack in a modal
	 * AlertaAtencao.
	 */
	public void imprimirPesquisaServico() {
		Imprimir imprimir = new Imprimir();
		try {// verificando linha selecionada
			List<VendaDetalhe> list = new ArrayList<VendaDetalhe>();
			// getSelectedRows returns an empty array when nothing is selected, which picks the
			// print-all branch.
			int[] linhas = tableServico.getSelectedRows();
			if (linhas.length > 0) {
				for (int i = 0; i < linhas.length; i++) {
					list.add(tableModelConsultaComissaoServico.getVendaDetalhe(linhas[i]));
				}
				imprimir.imprimirPesquisaComissaoServico(list, "ComissaoPesquisaServico.jasper");
			} else {
				// imprime todos os servicos da pesquisa
				imprimir.imprimirPesquisaComissaoServico(controleConsultaVenda.getVendaDetalheList(), "ComissaoPesquisaServico.jasper");
			}

		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao imprimir relat\u00f3rio: \n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		}

	}

	/**
	 * Collects the detail rows of the chosen sales, or of every sale in the last search when none
	 * is chosen, sorts them by product name and hands them to Imprimir with the given report file.
	 * It runs on a worker thread with the wait dialog like the searches, but does not lock the
	 * controller.
	 */
	private void visualizarDocumentoPesquisaComissaoItens(String jasper) {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				List<VendaDetalhe> vendaDetalheList = new ArrayList<VendaDetalhe>();
				Imprimir imprimir = new Imprimir();
				try {
					// verificando linha selecionada
					List<VendaCabecalho> list = new ArrayList<VendaCabecalho>();
					int[] linhas = table.getSelectedRows();
					if (linhas.length > 0) {
						for (int i = 0; i < linhas.length; i++) {
							list.add(tableModelConsultaComissao.getVendaCabecalho(linhas[i]));
						}

						// Each selected header contributes all of its detail rows, so 2 sales with
						// 3 and 1 items give a list of 4.
						for (int i = 0; i < list.size(); i++) {
							for (int j = 0; j < list.get(i).getVendaDetalheList().size(); j++) {
								vendaDetalheList.add(list.get(i).getVendaDetalheList().get(j));
							}
						}

						// Sorting ignores case: products named banana, Arroz and Café come out as
						// Arroz, banana, Café. Each detail needs a product with a name or the
						// comparator throws, and the catch below reports it.
						Collections.sort(vendaDetalheList, (a, b) -> {
							return a.getProduto().getNome().compareToIgnoreCase(b.getProduto().getNome());
						});
						// imprime contas selecionadas
						imprimir.imprimirPesquisaComissaoItens(vendaDetalheList, jasper);
					} else {
						// imprime todas as vendas da pesquisa
						for (int i = 0; i < controleConsultaVenda.getVendaCabecalhoList().size(); i++) {
							for (int j = 0; j < controleConsultaVenda.getVendaCabecalhoList().get(i).getVendaDetalheList().size(); j++) {
								vendaDetalheList.add(controleConsultaVenda.getVendaCabecalhoList().get(i).getVendaDetalheList().get(j));
							}
						}

						Collections.sort(vendaDetalheList, (a, b) -> {
							return a.getProduto().getNome().compareToIgnoreCase(b.getProduto().getNome());
						});
						imprimir.imprimirPesquisaComissaoItens(vendaDetalheList, jasper);
					}

				} catch (Exception e) {
					// Any failure while collecting, sorting or printing ends here and is shown
					// with its stack trace in a modal alert.
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao imprimir relat\u00f3rio: \n" + Stack.getStack(e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);

				}
			}
		});
		new Thread(new Runnable() {
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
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
	 * Builds the whole component tree: a dark strip with a vertical title on the left and a tabbed
	 * pane with its tabs on the right side, one for sales and one for services. It also creates
	 * every widget field the other methods read, which is why the constructor calls it first.
	 */
	private void criarJanela() {
		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		JLabel lblConsultaVendas = new JLabel("Consulta de comiss\u00f5es");
		lblConsultaVendas.setForeground(Color.WHITE);
		lblConsultaVendas.setHorizontalTextPosition(SwingConstants.CENTER);
		lblConsultaVendas.setHorizontalAlignment(SwingConstants.CENTER);
		// The label uses VerticalLabelUI and sits in the strip whose width the outer layout fixes
		// at 34 pixels.
		lblConsultaVendas.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addComponent(lblConsultaVendas,
				GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_1.createSequentialGroup()
				.addContainerGap().addComponent(lblConsultaVendas, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE).addContainerGap()));
		panel_1.setLayout(gl_panel_1);

		// Tabs are placed on the right edge; their default titles are then replaced by labels
		// using VerticalLabelUI through setTabComponentAt.
		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.RIGHT);
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addGroup(groupLayout.createSequentialGroup()
				.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED).addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 915, Short.MAX_VALUE)));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 509, Short.MAX_VALUE)
				.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 509, Short.MAX_VALUE));

		JPanel panel = new JPanel();
		tabbedPane.addTab(" Vendas ", new ImageIcon(PanelConsultaComissao.class.getResource("/br/com/galrivik/imagens/icon/cifrao_24.png")),
				panel, null);
		JLabel labTab1 = new JLabel(" Vendas ");
		labTab1.setUI(new VerticalLabelUI(true));
		// Index 0 is the sales tab just added and the services tab gets index 1 later; these
		// indexes must match the addTab order.
		tabbedPane.setTabComponentAt(0, labTab1);
		tabbedPane.setBackgroundAt(0, Color.WHITE);

		panel.setSize(600, 400);
		panel.setBackground(Color.WHITE);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setBackground(Color.WHITE);
		scrollPane.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {

			}
		});

		JLabel label_4 = new JLabel("Localizar:");

		tfLocalizar = new JTextField();
		// Selecting all text on focus lets a new search term replace the old one as soon as the
		// user types.
		tfLocalizar.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				tfLocalizar.selectAll();
			}
		});
		tfLocalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Enter runs the sales search and keeps focus in the field, so the user can refine
				// the text and press Enter again.
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizar();
					tfLocalizar.requestFocus();
				}
				// Down moves into the table on the first row. On an empty table
				// setRowSelectionInterval throws and the catch ignores it, leaving only the focus
				// change.
				if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					table.requestFocus();
					try {
						table.setRowSelectionInterval(0, 0);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					} catch (Exception e1) {
						
					}
				}
				// Up jumps to the last row: with 5 rows the interval is 4 to 4. With no rows the
				// index is -1, and the exception it causes is ignored.
				if (e.getKeyCode() == KeyEvent.VK_UP) {
					table.requestFocus();
					try {
						table.setRowSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					} catch (Exception e1) {
						
					}
				}

			}
		});
		tfLocalizar.setSelectionColor(new Color(135, 206, 250));
		tfLocalizar.setHorizontalAlignment(SwingConstants.CENTER);
		tfLocalizar.setFont(new Font("Dialog", Font.BOLD, 16));
		tfLocalizar.setColumns(10);

		JButton button_2 = new JButton("");
		button_2.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				localizar();
			}
		});
		button_2.setIcon(new ImageIcon(PanelConsultaComissao.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		button_2.setBackground(Color.WHITE);

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);

		JButton btnDetalhaes = new JButton("");
		btnDetalhaes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editarConsultaVendaSelecionado();
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Abrir venda");
		btnDetalhaes.setIcon(new ImageIcon(PanelConsultaComissao.class.getResource("/br/com/galrivik/imagens/icon/vendaDetalhada_24.png")));

		JButton btnNewButton = new JButton("");
		btnNewButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				atualizar();
			}
		});
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton.setIcon(new ImageIcon(PanelConsultaComissao.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnNewButton.setToolTipText("Atualizar informa\u00e7\u00f5es");

		JButton button = new JButton("");
		// The help button is created disabled and has no action attached.
		button.setEnabled(false);
		button.setIcon(new ImageIcon(PanelConsultaComissao.class.getResource("/br/com/galrivik/imagens/icon/ajuda_24.png")));
		button.setToolTipText("Ajuda");
		button.setBackground(Color.WHITE);

		JButton btnNewButton_2 = new JButton("");
		btnNewButton_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Recalculates commission for each selected sale through the controller; with no
				// selection nothing runs. The table and summary are not reloaded by this action.
				if (table.getSelectedRows().length > 0) {
					int[] linhas = table.getSelectedRows();
					for (int i = 0; i < linhas.length; i++) {
						controleConsultaVenda.recalcularComissao(tableModelConsultaComissao.getVendaCabecalho(linhas[i]));
					}
				}
			}
		});
		btnNewButton_2.setIcon(new ImageIcon(PanelConsultaComissao.class.getResource("/br/com/galrivik/imagens/icon/cifrao_24.png")));
		btnNewButton_2.setToolTipText("Recalcular");
		btnNewButton_2.setBackground(Color.WHITE);

		JButton btnNewButton_2_1 = new JButton("");
		btnNewButton_2_1.setIcon(new ImageIcon(PanelConsultaComissao.class.getResource("/br/com/galrivik/imagens/icon/imprimir_24.png")));
		btnNewButton_2_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Prints sales items with the PesquisaComissaoItens.jasper report, either the
				// selected sales or the whole last result.
				visualizarDocumentoPesquisaComissaoItens("PesquisaComissaoItens.jasper");
			}
		});
		btnNewButton_2_1.setToolTipText("Imprimir");
		btnNewButton_2_1.setBackground(Color.WHITE);
		// Side button column: open sale and refresh at the top, then recalculate and print. The
		// disabled help button is pushed to the bottom by a gap of at least 311 pixels.
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_2.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(button, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE).addContainerGap())
				.addGroup(gl_panel_2.createSequentialGroup().addContainerGap()
						.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
								.addComponent(btnDetalhaes, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
								.addComponent(btnNewButton, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addGroup(gl_panel_2.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(btnNewButton_2, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE).addContainerGap())
				.addGroup(Alignment.LEADING,
						gl_panel_2.createSequentialGroup().addContainerGap()
								.addComponent(btnNewButton_2_1, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
				.addGroup(
						gl_panel_2.createSequentialGroup().addContainerGap().addComponent(btnDetalhaes).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(btnNewButton).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(btnNewButton_2, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(btnNewButton_2_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED, 311, Short.MAX_VALUE).addComponent(button, GroupLayout.PREFERRED_SIZE, 34,
										GroupLayout.PREFERRED_SIZE)
								.addContainerGap()));
		panel_2.setLayout(gl_panel_2);

		JScrollPane scrollPane_1 = new JScrollPane();

		JLabel label = new JLabel("Data inicial:");

		// Enter in either sales date chooser reruns the sales search with the new range.
		dcDataInicial = new JDateChooser();
		dcDataInicial.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizar();
				}
			}
		});

		JLabel label_1 = new JLabel("Data final:");

		dcDataFinal = new JDateChooser();
		dcDataFinal.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizar();
				}
			}
		});

		cbSelecaoFiltro = new JComboBox();
		// The order of these entries is the index mapping used by localizar: 0 Tudo, 1 client
		// name, 2 client code, 3 seller name. Reordering them changes which filter is set.
		cbSelecaoFiltro.setModel(new DefaultComboBoxModel(new String[] { "Tudo", "Nome cliente", "C\u00f3digo cliente", "Nome vendedor" }));
		cbSelecaoFiltro.setBackground(Color.WHITE);

		JButton button_1 = new JButton("");
		button_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				pesquisaAvancada();
			}
		});
		button_1.setIcon(new ImageIcon(PanelConsultaComissao.class.getResource("/br/com/galrivik/imagens/icon/opcoes_24.png")));
		button_1.setBackground(Color.WHITE);

		chckbxSomenteQuitados = new JCheckBox("Somente quitados");
		chckbxSomenteQuitados.setBackground(Color.WHITE);
		GroupLayout gl_panel = new GroupLayout(panel);
		// Sales tab layout: the date row with the Somente quitados box, the search row, the result
		// table that takes the spare height and the 129-pixel-high details area, with the 64-pixel
		// button column on the right.
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel.createSequentialGroup().addComponent(scrollPane_1, GroupLayout.DEFAULT_SIZE, 694, Short.MAX_VALUE)
								.addGap(6))
						.addGroup(gl_panel.createSequentialGroup().addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel.createSequentialGroup().addComponent(label, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE)
										.addGap(12).addComponent(dcDataInicial, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE).addGap(12)
										.addComponent(label_1, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE).addGap(12)
										.addComponent(dcDataFinal, GroupLayout.PREFERRED_SIZE, 174, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED, 9, Short.MAX_VALUE).addComponent(chckbxSomenteQuitados).addGap(2))
								.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 694, Short.MAX_VALUE)
								.addGroup(gl_panel.createSequentialGroup().addComponent(label_4)
										.addPreferredGap(ComponentPlacement.RELATED).addComponent(cbSelecaoFiltro, GroupLayout.PREFERRED_SIZE, 159,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 340, Short.MAX_VALUE)
										.addPreferredGap(ComponentPlacement.RELATED).addComponent(button_1, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED).addComponent(button_2))).addPreferredGap(ComponentPlacement.RELATED)))
				.addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup()
								.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING).addComponent(chckbxSomenteQuitados).addGroup(gl_panel
										.createParallelGroup(Alignment.LEADING).addComponent(label)
										.addComponent(dcDataInicial, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(label_1)
										.addComponent(dcDataFinal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING).addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
										.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
										.addComponent(label_4, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
										.addComponent(cbSelecaoFiltro, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
										.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
												.addComponent(button_1, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE).addComponent(button_2)))
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 288, Short.MAX_VALUE)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE))
						.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 493, Short.MAX_VALUE))
				.addContainerGap()));

		// panelDetalhes starts with an intro icon and text; carregarTabela replaces them with the
		// summary as soon as the first search ends.
		panelDetalhes = new JPanel();
		scrollPane_1.setViewportView(panelDetalhes);
		panelDetalhes.setBackground(Color.WHITE);

		JLabel label_3 = new JLabel("");
		label_3.setIcon(new ImageIcon(PanelConsultaComissao.class.getResource("/br/com/galrivik/imagens/icon/comissao_128.png")));

		JTextPane txtpnAFerramentaPesquisa = new JTextPane();
		txtpnAFerramentaPesquisa
				.setText("A ferramenta Pesquisa de Comiss\u00f5es permite que seja realizada buscas na base de dados local de comiss\u00f5es de forma f\u00e1cil e r\u00e1pida.");

		JLabel lblPesquisaDeComisses = new JLabel("Pesquisa de Comiss\u00f5es");
		GroupLayout groupLayout_1 = new GroupLayout(panelDetalhes);
		groupLayout_1.setHorizontalGroup(groupLayout_1.createParallelGroup(Alignment.LEADING).addGroup(groupLayout_1.createSequentialGroup()
				.addContainerGap().addComponent(label_3, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE).addGap(18)
				.addGroup(groupLayout_1.createParallelGroup(Alignment.LEADING)
						.addComponent(txtpnAFerramentaPesquisa, GroupLayout.PREFERRED_SIZE, 450, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblPesquisaDeComisses))
				.addContainerGap(147, Short.MAX_VALUE)));
		groupLayout_1.setVerticalGroup(groupLayout_1.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout_1.createSequentialGroup()
						.addGroup(groupLayout_1.createParallelGroup(Alignment.LEADING)
								.addComponent(label_3, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
								.addGroup(groupLayout_1.createSequentialGroup().addContainerGap().addComponent(lblPesquisaDeComisses)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(txtpnAFerramentaPesquisa, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)))
						.addContainerGap(124, Short.MAX_VALUE)));
		panelDetalhes.setLayout(groupLayout_1);

		table = new JTable();
		// Font size comes from the logged-in company's settings, so Logado.getEmpresa() must
		// return a company by the time the panel is built.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				// Handled on key release, so the selection has already moved to the new row when
				// its details are loaded.
				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
					carregaConsultaVendaSelecionado();
				} else if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE) {
					// Space moves focus to the search field and appends a space, letting the user
					// keep typing a multi-word term.
					if (e.getKeyCode() == KeyEvent.VK_SPACE) {
						tfLocalizar.requestFocus();
						tfLocalizar.setText(tfLocalizar.getText() + " ");
					}
				} else {
					// Any other key moves focus to the search field and appends its character, so
					// the user can type to search while the table has focus. Keys with no
					// printable character are ignored.
					if (e.getKeyChar() != KeyEvent.CHAR_UNDEFINED && !Character.isISOControl(e.getKeyChar())) {
						tfLocalizar.requestFocus();
						tfLocalizar.setText(tfLocalizar.getText() + e.getKeyChar());
					}
				}
			}
		});
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {

			}
		});
		scrollPane.setViewportView(table);
		panel.setLayout(gl_panel);

		JPanel panel_3 = new JPanel();
		panel_3.setBackground(Color.WHITE);
		// Second tab for services, built with the same structure as the sales tab but with its own
		// filter, table and details area.
		tabbedPane.addTab(" Servi\u00e7os ",
				new ImageIcon(PanelConsultaComissao.class.getResource("/br/com/galrivik/imagens/icon/cifrao_24.png")), panel_3, null);
		tabbedPane.setBackgroundAt(1, Color.WHITE);

		JLabel label_2 = new JLabel("Data inicial:");

		dcDataInicialServico = new JDateChooser();

		JLabel label_1_1 = new JLabel("Data final:");

		dcDataFinalServico = new JDateChooser();

		JLabel label_4_1 = new JLabel("Localizar:");

		cbSelecaoFiltroServico = new JComboBox();
		// Entries map to localizarServico by index: 0 Tudo, 1 Funcionário.
		cbSelecaoFiltroServico.setModel(new DefaultComboBoxModel(new String[] { "Tudo", "Funcion\u00e1rio" }));
		cbSelecaoFiltroServico.setBackground(Color.WHITE);

		tfLocalizarServico = new JTextField();
		// Same keys as the sales search field, aimed at the services table: Enter runs
		// localizarServico, Down selects the first row and Up selects the last.
		tfLocalizarServico.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizarServico();
					tfLocalizarServico.requestFocus();
				}
				if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					tableServico.requestFocus();
					try {
						tableServico.setRowSelectionInterval(0, 0);
						tableServico.scrollRectToVisible(tableServico.getCellRect(tableServico.getSelectedRow(), 0, true));
					} catch (Exception e1) {
						
					}
				}
				if (e.getKeyCode() == KeyEvent.VK_UP) {
					tableServico.requestFocus();
					try {
						tableServico.setRowSelectionInterval(tableServico.getRowCount() - 1, tableServico.getRowCount() - 1);
						tableServico.scrollRectToVisible(tableServico.getCellRect(tableServico.getSelectedRow(), 0, true));
					} catch (Exception e1) {
						
					}
				}

			}
		});
		tfLocalizarServico.setSelectionColor(new Color(135, 206, 250));
		tfLocalizarServico.setHorizontalAlignment(SwingConstants.CENTER);
		tfLocalizarServico.setFont(new Font("Dialog", Font.BOLD, 16));
		tfLocalizarServico.setColumns(10);

		JButton button_1_1 = new JButton("");
		button_1_1.setIcon(new ImageIcon(PanelConsultaComissao.class.getResource("/br/com/galrivik/imagens/icon/opcoes_24.png")));
		button_1_1.setBackground(Color.WHITE);

		JPanel panel_2_1 = new JPanel();
		panel_2_1.setBackground(Color.WHITE);

		JButton button_3 = new JButton("");
		button_3.setIcon(new ImageIcon(PanelConsultaComissao.class.getResource("/br/com/galrivik/imagens/icon/ajuda_24.png")));
		button_3.setToolTipText("Ajuda");
		button_3.setEnabled(false);
		button_3.setBackground(Color.WHITE);

		JButton btnDetalhaes_1 = new JButton("");
		btnDetalhaes_1
				.setIcon(new ImageIcon(PanelConsultaComissao.class.getResource("/br/com/galrivik/imagens/icon/vendaDetalhada_24.png")));
		btnDetalhaes_1.setToolTipText("Abrir venda");
		btnDetalhaes_1.setBackground(Color.WHITE);

		JButton btnNewButton_1 = new JButton("");
		btnNewButton_1.setIcon(new ImageIcon(PanelConsultaComissao.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnNewButton_1.setToolTipText("Atualizar informa\u00e7\u00f5es");
		btnNewButton_1.setBackground(Color.WHITE);

		JButton btnNewButton_1_1 = new JButton("");
		btnNewButton_1_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				imprimirPesquisaServico();
			}
		});
		btnNewButton_1_1.setIcon(new ImageIcon(PanelConsultaComissao.class.getResource("/br/com/galrivik/imagens/icon/imprimir_24.png")));
		btnNewButton_1_1.setToolTipText("Imprimir");
		btnNewButton_1_1.setBackground(Color.WHITE);
		// Services side button column with open sale, refresh and print at the top and the
		// disabled help button at the bottom.
		GroupLayout gl_panel_2_1 = new GroupLayout(panel_2_1);
		gl_panel_2_1.setHorizontalGroup(gl_panel_2_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2_1.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(button_3, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE).addContainerGap())
				.addGroup(gl_panel_2_1.createSequentialGroup().addContainerGap()
						.addGroup(gl_panel_2_1.createParallelGroup(Alignment.LEADING)
								.addComponent(btnDetalhaes_1, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
								.addComponent(btnNewButton_1, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addGroup(Alignment.TRAILING, gl_panel_2_1.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(btnNewButton_1_1, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		gl_panel_2_1.setVerticalGroup(gl_panel_2_1.createParallelGroup(Alignment.TRAILING)
				.addGroup(
						gl_panel_2_1.createSequentialGroup().addContainerGap().addComponent(btnDetalhaes_1).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(btnNewButton_1).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(btnNewButton_1_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED, 306, Short.MAX_VALUE).addComponent(button_3, GroupLayout.PREFERRED_SIZE, 34,
										GroupLayout.PREFERRED_SIZE)
								.addContainerGap()));
		panel_2_1.setLayout(gl_panel_2_1);

		JButton btnLocalizarServico = new JButton("");
		// The magnifier button runs the services search with the current form values.
		btnLocalizarServico.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				localizarServico();
			}
		});
		btnLocalizarServico.setIcon(new ImageIcon(PanelConsultaComissao.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		btnLocalizarServico.setBackground(Color.WHITE);

		JScrollPane scrollPane_2 = new JScrollPane();

		JScrollPane scrollPane_1_1 = new JScrollPane();
		GroupLayout gl_panel_3 = new GroupLayout(panel_3);
		gl_panel_3.setHorizontalGroup(gl_panel_3.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_3.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING).addComponent(scrollPane_2, GroupLayout.DEFAULT_SIZE, 659, Short.MAX_VALUE)
						.addGroup(gl_panel_3.createSequentialGroup()
								.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
										.addGroup(gl_panel_3.createSequentialGroup().addComponent(label_2, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE).addGap(12)
												.addComponent(dcDataInicialServico, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE).addGap(12)
												.addComponent(label_1_1, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE).addGap(12)
												.addComponent(dcDataFinalServico, GroupLayout.PREFERRED_SIZE, 174, GroupLayout.PREFERRED_SIZE))
										.addGroup(gl_panel_3.createSequentialGroup().addComponent(label_4_1, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE).addGap(12)
												.addComponent(cbSelecaoFiltroServico, GroupLayout.PREFERRED_SIZE, 159, GroupLayout.PREFERRED_SIZE).addGap(6)
												.addComponent(tfLocalizarServico, GroupLayout.DEFAULT_SIZE, 305, Short.MAX_VALUE).addGap(6)
												.addComponent(button_1_1, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)))
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnLocalizarServico, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE))
						.addComponent(scrollPane_1_1, GroupLayout.DEFAULT_SIZE, 659, Short.MAX_VALUE))
				.addPreferredGap(ComponentPlacement.RELATED).addComponent(panel_2_1, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
				.addContainerGap()));
		// The services table's scroll pane takes whatever height is left, while the details area
		// below stays 129 pixels high.
		gl_panel_3.setVerticalGroup(gl_panel_3.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_3.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING).addComponent(panel_2_1, GroupLayout.PREFERRED_SIZE, 478, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panel_3.createSequentialGroup()
								.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING).addComponent(label_2)
										.addComponent(dcDataInicialServico, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(label_1_1)
										.addComponent(dcDataFinalServico, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addGap(5)
								.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
										.addGroup(gl_panel_3.createSequentialGroup().addGap(4).addComponent(label_4_1, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))
										.addGroup(gl_panel_3.createSequentialGroup().addGap(1).addComponent(cbSelecaoFiltroServico, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
										.addGroup(gl_panel_3.createSequentialGroup().addGap(1).addComponent(tfLocalizarServico, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
										.addComponent(button_1_1, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
										.addComponent(btnLocalizarServico, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(scrollPane_2, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(scrollPane_1_1, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap()));

		// Starts with the same intro icon and text as the sales details area, until the first
		// services search replaces them with the summary.
		panelDetalhesServico = new JPanel();
		panelDetalhesServico.setBackground(Color.WHITE);
		scrollPane_1_1.setViewportView(panelDetalhesServico);

		JLabel label_3_1 = new JLabel("");
		label_3_1.setIcon(new ImageIcon(PanelConsultaComissao.class.getResource("/br/com/galrivik/imagens/icon/comissao_128.png")));

		JTextPane txtpnAFerramentaPesquisa_1 = new JTextPane();
		txtpnAFerramentaPesquisa_1
				.setText("A ferramenta Pesquisa de Comiss\u00f5es permite que seja realizada buscas na base de dados local de comiss\u00f5es de forma f\u00e1cil e r\u00e1pida.");

		JLabel lblPesquisaDeComisses_1 = new JLabel("Pesquisa de Comiss\u00f5es");
		GroupLayout gl_panelDetalhesServico = new GroupLayout(panelDetalhesServico);
		// The leading addGap entries give this layout a preferred size of 755 by 252 pixels while
		// still letting it grow.
		gl_panelDetalhesServico.setHorizontalGroup(gl_panelDetalhesServico.createParallelGroup(Alignment.LEADING).addGap(0, 755, Short.MAX_VALUE)
				.addGroup(gl_panelDetalhesServico.createSequentialGroup().addContainerGap().addComponent(label_3_1, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
						.addGap(18)
						.addGroup(gl_panelDetalhesServico.createParallelGroup(Alignment.LEADING)
								.addComponent(txtpnAFerramentaPesquisa_1, GroupLayout.PREFERRED_SIZE, 450, GroupLayout.PREFERRED_SIZE).addComponent(lblPesquisaDeComisses_1))
						.addContainerGap(147, Short.MAX_VALUE)));
		gl_panelDetalhesServico.setVerticalGroup(gl_panelDetalhesServico.createParallelGroup(Alignment.LEADING).addGap(0, 252, Short.MAX_VALUE)
				.addGroup(gl_panelDetalhesServico.createSequentialGroup()
						.addGroup(gl_panelDetalhesServico.createParallelGroup(Alignment.LEADING)
								.addComponent(label_3_1, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelDetalhesServico.createSequentialGroup().addContainerGap().addComponent(lblPesquisaDeComisses_1)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(txtpnAFerramentaPesquisa_1, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)))
						.addContainerGap(124, Short.MAX_VALUE)));
		panelDetalhesServico.setLayout(gl_panelDetalhesServico);

		tableServico = new JTable();
		// A click loads the clicked row's details into the lower services panel.
		tableServico.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				carregaLinhaSelecionadaServico();
			}
		});
		scrollPane_2.setViewportView(tableServico);
		panel_3.setLayout(gl_panel_3);

		JLabel labTab2 = new JLabel(" Servi\u00e7os ");
		labTab2.setUI(new VerticalLabelUI(true));
		// Replaces the services tab title with a vertical label, as was done for index 0.
		tabbedPane.setTabComponentAt(1, labTab2);
		// The outer layout is installed last, after both tabs and all their contents exist.
		setLayout(groupLayout);
	}
}
