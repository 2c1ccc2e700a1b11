/*
 * Shows a searchable list of accounts payable (ContaPagar) and the actions that work on it:
 * search, edit, settle, create cash entries, delete, print and export. The search criteria live in
 * the ContaPagarFilter owned by ControleContasPagar. The combos, the text field and the
 * advanced-search dialog write into that filter, and the controller's result list is the source
 * for both the table model and the details area. localizar runs the query on a worker thread while
 * a waiting window is shown, then refills the table on the event dispatch thread. Selecting rows
 * decides what panelDetalhes shows: a summary of the whole list, one account's details, or a panel
 * for several accounts.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleContasPagar;
import br.com.galrivik.model.ContaPagar;
import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.repository.Cheques;
import br.com.galrivik.repository.filter.ContaPagarFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tableRenderer.TableRenderContaPagar;
import br.com.galrivik.tablemodel.TableModelContasPagar;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroContasPagar;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;
import br.com.galrivik.viewDialog.AlertaPergunta;
import br.com.galrivik.viewDialog.CriacaoCaixaDetalhePagamentos;
import br.com.galrivik.viewDialog.PesquisaAvancadaContasPagar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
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
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class PanelContasPagar extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Search text box. Keys typed while the table has focus are also appended here, so it doubles
	 * as a type-to-search buffer.
	 */
	private JTextField tfLocalizar;
	/**
	 * Single controller for the panel. It holds the shared filter, the last result list and the
	 * account being edited, and every query and action goes through it.
	 */
	private ControleContasPagar controleContasPagar;
	/**
	 * Holds the rows shown in the table. After carregarTabela they match the controller's list in
	 * the same order, and getContaPagar maps a view row index back to its account.
	 */
	private TableModelContasPagar tableModelContasPagar;
	private JTable table;
	/**
	 * Area below the table. Every display method empties it and adds exactly one child panel, so
	 * at most one detail view is shown at a time.
	 */
	private JPanel panelDetalhes;
	/**
	 * cbSelecao index 0, 1 and 2 map to pending-only, paid-only and both in localizar.
	 * cbTipoPesquisa index 0 searches by description and index 1 by supplier name.
	 */
	private JComboBox cbSelecao, cbTipoPesquisa;
	private Cheques cheques;
	/**
	 * Shared report helper used by the XLS export. The print and receipt actions create their own
	 * Imprimir instance instead.
	 */
	private Imprimir imprimir;

	/**
	 * Order matters here. criarJanela creates the table, the combos and the text field that the
	 * later steps read. tamanhoColunas must run after the model is installed, and localizar needs
	 * both the controller and the combos in place for the first search.
	 */
	public PanelContasPagar() {
		criarJanela();
		iniciarVariaveis();
		carregarTableModel();
		tamanhoColunas();
		localizar();
	}

	/**
	 * Gives the controller a new, empty filter. The first localizar then fills it only from the
	 * current combo and text values.
	 */
	private void iniciarVariaveis() {
		controleContasPagar = new ControleContasPagar();
		controleContasPagar.setContaPagarFilter(new ContaPagarFilter());
		cheques = new Cheques();
		imprimir = new Imprimir();
	}

	/**
	 * Replacing the model makes JTable rebuild its columns by default, which is why column sizing
	 * has to come after this call and not before.
	 */
	private void carregarTableModel() {
		tableModelContasPagar = new TableModelContasPagar();
		table.setModel(tableModelContasPagar);
	}

	/**
	 * The column model must have at least three columns here, or getColumn throws. Only columns 0
	 * and 2 get explicit limits; the others share the remaining width.
	 */
	private void tamanhoColunas() {
		table.getColumnModel().getColumn(0).setWidth(30);
		table.getColumnModel().getColumn(0).setMaxWidth(50);
		table.getColumnModel().getColumn(2).setMinWidth(200);
		table.getColumnModel().getColumn(2).setWidth(150);
		table.getColumnModel().getColumn(2).setMaxWidth(180);
	}

	/**
	 * Rebuilds the table from the controller's current list, without querying again, and then
	 * resets the details area to the summary. With an empty list the table stays empty and the
	 * summary is still built for that empty list.
	 */
	private void carregarTabela() {
		limparTabela();
		if (controleContasPagar.getContaPagarList().size() > 0) {
			for (int i = 0; i < controleContasPagar.getContaPagarList().size(); i++) {
				tableModelContasPagar.addContaPagar(controleContasPagar.getContaPagarList().get(i));
			}
		}
		carregarInfo();
	}

	/**
	 * Empties the table by always removing row 0 until none are left. Three rows take three
	 * removals. The count is read from the table's model, which is the same object as
	 * tableModelContasPagar once carregarTableModel has run.
	 */
	private void limparTabela() {
		while (table.getModel().getRowCount() > 0) {
			tableModelContasPagar.removeContaPagar(0);
		}
	}

	/**
	 * Opens the advanced-search dialog on the current filter. Because the dialog is modal,
	 * setVisible blocks until it is closed, and the five values are then copied back however it
	 * was closed. No search runs here. The next localizar also overwrites exibirQuitadas from
	 * cbSelecao, so the quitadas choice made in the dialog does not survive that call.
	 */
	private void pesquisaAvancada() {

		PesquisaAvancadaContasPagar pesquisaAvancada = new PesquisaAvancadaContasPagar(
				controleContasPagar.getContaPagarFilter());
		pesquisaAvancada.setModal(true);
		pesquisaAvancada.setLocationRelativeTo(null);
		pesquisaAvancada.setVisible(true);

		controleContasPagar.getContaPagarFilter().setFormaPagamento(pesquisaAvancada.getFormaPagamento());
		controleContasPagar.getContaPagarFilter().setFluxoCaixa(pesquisaAvancada.getFluxoCaixa());
		controleContasPagar.getContaPagarFilter().setDataDe(pesquisaAvancada.getDataDe());
		controleContasPagar.getContaPagarFilter().setDataAte(pesquisaAvancada.getDataAte());
		controleContasPagar.getContaPagarFilter().setExibirQuitadas(pesquisaAvancada.isContasQuitadas());
	}

	/**
	 * Runs a search in two threads. Thread tr copies the combo and text values into the filter and
	 * runs the query. A second thread starts tr, shows an undecorated waiting window that cannot
	 * be closed by the user, and disposes it once tr has finished. Every other filter field keeps
	 * whatever value it had before.
	 */
	private void localizar() {

		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				tfLocalizar.setText(tfLocalizar.getText().replace("\uffff", ""));
				// Only one text criterion is active at a time. Description search clears the
				// supplier name, and supplier search clears the description.
				if (cbTipoPesquisa.getSelectedIndex() == 0) {
					controleContasPagar.getContaPagarFilter().setDescricao(tfLocalizar.getText());
					controleContasPagar.getContaPagarFilter().setNomeFornecedor(null);
				}
				if (cbTipoPesquisa.getSelectedIndex() == 1) {
					controleContasPagar.getContaPagarFilter().setNomeFornecedor(tfLocalizar.getText());
					controleContasPagar.getContaPagarFilter().setDescricao(null);
				}

				// Index 2 ("Todas") turns both flags on, so pending and paid accounts are listed
				// together.
				if (cbSelecao.getSelectedIndex() == 0) {
					controleContasPagar.getContaPagarFilter().setExibirPendentes(true);
					controleContasPagar.getContaPagarFilter().setExibirQuitadas(false);
				}
				if (cbSelecao.getSelectedIndex() == 1) {
					controleContasPagar.getContaPagarFilter().setExibirPendentes(false);
					controleContasPagar.getContaPagarFilter().setExibirQuitadas(true);
				}
				if (cbSelecao.getSelectedIndex() == 2) {
					controleContasPagar.getContaPagarFilter().setExibirPendentes(true);
					controleContasPagar.getContaPagarFilter().setExibirQuitadas(true);
				}

				// The table and the details area are refilled from the controller's list only
				// after the query returns, and this is handed to the event dispatch thread.
				controleContasPagar.localizar();
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						carregarTabela();
					}
				});
			}
		});

		// Starting tr before building the waiting window lets the query run while the window is
		// created. join then holds this thread, not the event thread, until the query ends.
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
	 * Creates the cash entry for the selected account only when the controller reports that none
	 * exists yet, the user confirms, and the account is already paid. The entry uses the document
	 * value negated (150.0 becomes -150.0), the current date, and no cash flow or payment method.
	 * Each failed check shows a warning instead. Both callers re-run the query and refill the
	 * table afterwards.
	 */
	private void criarCaixaContaPagar() {

		if (!controleContasPagar.verificaExistenciaCaixa(tableModelContasPagar.getContaPagar(table.getSelectedRow()))) {
			AlertaPergunta atencao = new AlertaPergunta();
			atencao.setTpMensagem(
					"ATENÇÃO!!! Gostaria de criar o caixa referente a esta conta a pagar já quitada! Gostaria de continuar?");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			if (atencao.isOpcao()) {
				if (tableModelContasPagar.getContaPagar(table.getSelectedRow()).getPago()) {
					controleContasPagar.criarCaixa(tableModelContasPagar.getContaPagar(table.getSelectedRow()),
							tableModelContasPagar.getContaPagar(table.getSelectedRow()).getValorDocumento() * -1,
							null, new Date(), null);
				} else {
					AlertaAtencao alertaAtencao = new AlertaAtencao();
					alertaAtencao.setTpMensagem("ATENÇÃO!!! A conta a pagar ainda não foi paga!!!");
					alertaAtencao.setModal(true);
					alertaAtencao.setLocationRelativeTo(null);
					alertaAtencao.setVisible(true);
				}
			}
		} else {
			AlertaAtencao alertaAtencao = new AlertaAtencao();
			alertaAtencao.setTpMensagem("ATENÇÃO!!! Já existe um caixa para esta conta a pagar!!!");
			alertaAtencao.setModal(true);
			alertaAtencao.setLocationRelativeTo(null);
			alertaAtencao.setVisible(true);
		}
	}

	/**
	 * Replaces the details area with the detail panel of the selected account. If the model
	 * returns no account for the selected row, it falls back to the list summary. The child is
	 * sized by hand to the area's current width and height.
	 */
	private void carregaContasPagarSelecionado() {
		if (tableModelContasPagar.getContaPagar(table.getSelectedRow()) != null) {
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();
			PanelContasPagarDetalhes contasPagarDetalhes = new PanelContasPagarDetalhes(
					tableModelContasPagar.getContaPagar(table.getSelectedRow()));
			contasPagarDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(contasPagarDetalhes);
			panelDetalhes.setVisible(true);
		} else {
			carregarInfo();
		}
	}

	/**
	 * Deletes the selected account after a yes/no question. The list is searched again whether or
	 * not the user confirmed. With no account selected, only a warning is shown.
	 */
	private void excluirContaPagar() {
		if (tableModelContasPagar.getContaPagar(table.getSelectedRow()) != null) {
			AlertaPergunta atencao = new AlertaPergunta();
			atencao.setTpMensagem("Gostaria de excluir a conta a pagar "
					+ tableModelContasPagar.getContaPagar(table.getSelectedRow()).getNome() + "?");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			if (atencao.isOpcao()) {
				controleContasPagar.excluir(tableModelContasPagar.getContaPagar(table.getSelectedRow()));
			}
			localizar();
		} else {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Selecione um conta a pa para bloquear");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	/**
	 * Builds the "ContasPagar.jasper" report for the given accounts on a worker thread, using the
	 * same waiting-window pattern as localizar. Any exception is turned into an alert that
	 * includes the stack text from Stack.getStack.
	 */
	private void visualizarDocumentoContasPagarPesquisa(List<ContaPagar> listContas) {

		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				Imprimir imprimir = new Imprimir();
				try {
					imprimir.imprimirContasPagarHoje(listContas, "ContasPagar.jasper");
				} catch (Exception e) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(e, null));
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
	 * Prints a receipt for the selected row. The whole current result list is passed along with
	 * it, and the same waiting-window pattern is used.
	 */
	private void visualizarRecibo() {

		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				Imprimir imprimir = new Imprimir();
				imprimir.imprimirReciboPagamentoA4(tableModelContasPagar.getContaPagar(table.getSelectedRow()),
						controleContasPagar.getContaPagarList());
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
	 * Shows the multi-selection panel for the given list, or the summary when the list is null.
	 * The mouse handler only calls this when more than one row is selected.
	 */
	private void carregaMultiplasContasPagarSelecionado(List<ContaPagar> list) {
		if (list != null) {
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();

			PanelContasPagarSelecionados contasReceberDetalhes = new PanelContasPagarSelecionados(list);

			contasReceberDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(contasReceberDetalhes);
			panelDetalhes.setVisible(true);
		} else {
			carregarInfo();
		}
	}

	/**
	 * Opens the edit window for the selected account from a worker thread. The waiting window is
	 * disposed once that thread's run returns, which is after the edit window has been built and
	 * set visible. With no account selected, the details area is reset to the summary instead.
	 */
	private void editarContasPagarSelecionado() {
		if (tableModelContasPagar.getContaPagar(table.getSelectedRow()) != null) {

			Thread tr = new Thread(new Runnable() {
				@Override
				public void run() {
					JanelaCadastroContasPagar janelaCadastroContasPagar = new JanelaCadastroContasPagar(
							tableModelContasPagar.getContaPagar(table.getSelectedRow()));
					janelaCadastroContasPagar.setVisible(true);
					janelaCadastroContasPagar.setLocationRelativeTo(null);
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
			carregarInfo();
		}
	}

	/**
	 * Resets the details area to a summary panel built from the controller's whole current list,
	 * not from the selected rows.
	 */
	private void carregarInfo() {
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		PanelContasPagarInfo contasPagarInfo = new PanelContasPagarInfo(controleContasPagar.getContaPagarList());
		contasPagarInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(contasPagarInfo);
		panelDetalhes.setVisible(true);
	}

	/**
	 * Opens the registration window with a null account, which is how a new record is started
	 * here. It uses the same worker-plus-waiting-window pattern as editing.
	 */
	private void novaContaPagar() {

		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				JanelaCadastroContasPagar janelaCadastroContasPagar = new JanelaCadastroContasPagar(null);
				janelaCadastroContasPagar.setVisible(true);
				janelaCadastroContasPagar.setLocationRelativeTo(null);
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
	 * Exports to XLS through the shared imprimir, using "ContasPagarXls.jasper". The rows selected
	 * in the table are exported in selection order; with no selection, the whole current result
	 * list is used. Errors are shown as an alert with the stack text.
	 */
	private void exportDocumentoPesquisaContasPagar() {

		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					List<ContaPagar> listContaPagar = new ArrayList<ContaPagar>();

					if (table.getSelectedRows().length > 0) {
						int[] linhas = table.getSelectedRows();
						for (int i = 0; i < linhas.length; i++) {
							listContaPagar.add(tableModelContasPagar.getContaPagar(linhas[i]));
						}
					} else {
						listContaPagar.addAll(controleContasPagar.getContaPagarList());
					}

					if (listContaPagar != null)
						imprimir.exportExcelPesquisaContasPagar(listContaPagar, "ContasPagarXls.jasper");
				} catch (Exception e) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(e, null));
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
	 * Settles every selected account in one go. getValor is summed over the selected rows (for
	 * example 100.0 + 50.5 = 150.5), and that total is passed to the payment-details dialog with
	 * null flow and payment method. With no selection, the total is 0.0, the dialog still opens,
	 * the loop does nothing, and the success alert still appears after confirming.
	 */
	private void quitarConta() {
		Double valorTotal = 0.0;
		List<ContaPagar> list = new ArrayList<>();
		int[] linhas = table.getSelectedRows();
		for (int i = 0; i < linhas.length; i++) {
			list.add(tableModelContasPagar.getContaPagar(linhas[i]));
			valorTotal = valorTotal + tableModelContasPagar.getContaPagar(linhas[i]).getValor();
		}

		FluxoCaixa fluxoCaixa = null;
		FormaPagamento formaPagamento = null;

		CriacaoCaixaDetalhePagamentos criacaoCaixaDetalhe = new CriacaoCaixaDetalhePagamentos(valorTotal, true,
				fluxoCaixa, formaPagamento);

		criacaoCaixaDetalhe.setModal(true);
		criacaoCaixaDetalhe.setLocationRelativeTo(null);
		criacaoCaixaDetalhe.setVisible(true);

		if (criacaoCaixaDetalhe.getConfirmacao()) {

			// For each account, setContaPagarEdicao must come first, because both criarCaixa calls
			// and quitarContaPagarSemConfirmacao act on the controller's edit account. A 100.0
			// account gets -100.0 in the origin flow, plus +100.0 in the destination flow when one
			// was chosen, and is then marked as settled.
			for (int i = 0; i < list.size(); i++) {
				controleContasPagar.setContaPagarEdicao(list.get(i));

				Double valor = list.get(i).getValor();

				controleContasPagar.criarCaixa(controleContasPagar.getContaPagarEdicao(), valor * -1,
						criacaoCaixaDetalhe.getFluxoCaixaOrigem(), criacaoCaixaDetalhe.getDataHora(),
						criacaoCaixaDetalhe.getFormaPagamentoSelecionado());

				if (criacaoCaixaDetalhe.getFluxoCaixaDestino() != null) {
					controleContasPagar.criarCaixa(controleContasPagar.getContaPagarEdicao(), valor,
							criacaoCaixaDetalhe.getFluxoCaixaDestino(), criacaoCaixaDetalhe.getDataHora(),
							criacaoCaixaDetalhe.getFormaPagamentoSelecionado());
				}
				controleContasPagar.quitarContaPagarSemConfirmacao();
			}

			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Conta a pagar quitada com sucesso!");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} else {
			return;
		}
	}

	/**
	 * Builds every component and all three GroupLayouts, and assigns the fields that the other
	 * methods read: tfLocalizar, cbSelecao, cbTipoPesquisa, panelDetalhes and table. This is why
	 * the constructor calls it first.
	 */
	private void criarJanela() {

		final JPanel panelConteudo = new JPanel();
		panelConteudo.setBackground(Color.WHITE);

		JScrollPane scrollPaneTabela = new JScrollPane();
		scrollPaneTabela.getViewport().setBackground(Color.WHITE);
		scrollPaneTabela.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent arg0) {

			}
		});

		JLabel lblLocalizar = new JLabel("Localizar:");

		tfLocalizar = new JTextField();
		// Enter in the search field runs a full search. Down selects the first row and Up selects
		// the last row, then the table is scrolled to it. On an empty table the selection call
		// throws, and the exception is ignored, so focus still moves to the table.
		tfLocalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizar();
					tfLocalizar.requestFocus();
				}
				if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					table.requestFocus();
					try {
						table.setRowSelectionInterval(0, 0);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					} catch (Exception excessao) {
					}
				}
				if (e.getKeyCode() == KeyEvent.VK_UP) {
					table.requestFocus();
					try {
						table.setRowSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					} catch (Exception excessao) {
					}
				}

			}
		});
		tfLocalizar.setSelectionColor(new Color(135, 206, 250));
		tfLocalizar.setHorizontalAlignment(SwingConstants.CENTER);
		tfLocalizar.setFont(new Font("Dialog", Font.BOLD, 16));
		tfLocalizar.setColumns(10);

		JButton btnLocalizar = new JButton("");
		btnLocalizar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				localizar();
			}
		});
		btnLocalizar.setIcon(new ImageIcon(PanelContasPagar.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		btnLocalizar.setBackground(Color.WHITE);

		JPanel panelBarraLateral = new JPanel();
		panelBarraLateral.setBackground(Color.DARK_GRAY);

		JLabel contasPagar = new JLabel("Pesquisa de Contas a pagar");
		contasPagar.setHorizontalTextPosition(SwingConstants.CENTER);
		contasPagar.setHorizontalAlignment(SwingConstants.CENTER);
		contasPagar.setUI(new VerticalLabelUI(false));
		contasPagar.setForeground(Color.WHITE);
		GroupLayout groupLayoutBarraLateral = new GroupLayout(panelBarraLateral);
		groupLayoutBarraLateral.setHorizontalGroup(
				groupLayoutBarraLateral.createParallelGroup(Alignment.LEADING).addGap(0, 34, Short.MAX_VALUE)
						.addComponent(contasPagar, GroupLayout.PREFERRED_SIZE, 34, Short.MAX_VALUE));
		groupLayoutBarraLateral.setVerticalGroup(groupLayoutBarraLateral.createParallelGroup(Alignment.LEADING)
				.addGap(0, 538, Short.MAX_VALUE).addGroup(
						groupLayoutBarraLateral.createSequentialGroup().addContainerGap()
								.addComponent(contasPagar, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE)
								.addContainerGap()));
		panelBarraLateral.setLayout(groupLayoutBarraLateral);

		JPanel panelBotoes = new JPanel();
		panelBotoes.setBackground(Color.WHITE);

		JButton btnDetalhes = new JButton("");
		btnDetalhes.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				editarContasPagarSelecionado();
			}
		});
		btnDetalhes.setIcon(new ImageIcon(PanelContasPagar.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));
		btnDetalhes.setToolTipText("Detalhes");
		btnDetalhes.setBackground(Color.WHITE);

		// Re-runs the query synchronously on the event thread using the filter exactly as last
		// set. Unlike localizar, it does not re-read the combos or the search text.
		JButton btnAtualizar = new JButton("");
		btnAtualizar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				controleContasPagar.localizar();
				carregarTabela();
			}
		});
		btnAtualizar.setIcon(
				new ImageIcon(PanelContasPagar.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnAtualizar.setToolTipText("Atualizar informações");
		btnAtualizar.setBackground(Color.WHITE);

		JButton btnNovo = new JButton("");
		btnNovo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				novaContaPagar();
			}
		});
		btnNovo.setToolTipText("Nova conta a pagar");
		btnNovo.setBackground(Color.WHITE);
		btnNovo.setIcon(new ImageIcon(PanelContasPagar.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));

		JButton btnCopiar = new JButton("");
		btnCopiar.setToolTipText("Copiar conta selecionada");
		btnCopiar.setIcon(new ImageIcon(PanelContasPagar.class.getResource("/br/com/galrivik/imagens/icon/copia_24.png")));
		btnCopiar.setBackground(Color.WHITE);

		JButton btnAjuda = new JButton("");
		btnAjuda.setIcon(new ImageIcon(PanelContasPagar.class.getResource("/br/com/galrivik/imagens/icon/ajuda_24.png")));
		btnAjuda.setEnabled(false);
		btnAjuda.setToolTipText("Ajuda");
		btnAjuda.setBackground(Color.WHITE);

		// After creating the cash entry, the list is queried again and the table refilled, so the
		// row's state is current.
		JButton btnCriarCaixa = new JButton("");
		btnCriarCaixa.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				criarCaixaContaPagar();
				controleContasPagar.localizar();
				carregarTabela();
			}
		});
		btnCriarCaixa.setIcon(new ImageIcon(PanelContasPagar.class.getResource("/br/com/galrivik/imagens/icon/caixa_24.png")));
		btnCriarCaixa.setToolTipText("Criar caixa");
		btnCriarCaixa.setBackground(Color.WHITE);

		JButton btnExcluir = new JButton("");
		btnExcluir.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				excluirContaPagar();
			}
		});
		btnExcluir.setIcon(new ImageIcon(PanelContasPagar.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));
		btnExcluir.setToolTipText("Excluir");
		btnExcluir.setBackground(Color.WHITE);

		// Prints the selected rows, in selection order, or the whole result list when nothing is
		// selected. When both are empty nothing happens.
		JButton btnImprimir = new JButton("");
		btnImprimir.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evento) {

				try {
					List<ContaPagar> selecaoList = new ArrayList<ContaPagar>();
					int[] linhas = table.getSelectedRows();
					if (linhas.length > 0) {
						for (int i = 0; i < linhas.length; i++) {
							selecaoList.add(tableModelContasPagar.getContaPagar(linhas[i]));
						}
						visualizarDocumentoContasPagarPesquisa(selecaoList);
					} else {
						if (controleContasPagar.getContaPagarList().size() > 0) {
							visualizarDocumentoContasPagarPesquisa(controleContasPagar.getContaPagarList());
						}
					}
				} catch (Exception e) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		btnImprimir.setIcon(
				new ImageIcon(PanelContasPagar.class.getResource("/br/com/galrivik/imagens/icon/imprimir_24.png")));
		btnImprimir.setToolTipText("Imprimir pesquisa");
		btnImprimir.setBackground(Color.WHITE);

		JButton btnExportarXls = new JButton("");
		btnExportarXls.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				exportDocumentoPesquisaContasPagar();

			}
		});
		btnExportarXls.setIcon(new ImageIcon(PanelContasPagar.class.getResource("/br/com/galrivik/imagens/icon/xls-icon_24.png")));
		btnExportarXls.setToolTipText("Exportar XLS");
		btnExportarXls.setBackground(Color.WHITE);

		JButton btnQuitar = new JButton("");
		btnQuitar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evento) {
				quitarConta();
			}
		});
		btnQuitar.setIcon(new ImageIcon(PanelContasPagar.class.getResource("/br/com/galrivik/imagens/icon/cifrao_24.png")));
		btnQuitar.setToolTipText("Quitar contas a pagar selecionadas");
		btnQuitar.setBackground(Color.WHITE);

		GroupLayout groupLayoutBotoes = new GroupLayout(panelBotoes);
		groupLayoutBotoes.setHorizontalGroup(groupLayoutBotoes.createParallelGroup(Alignment.LEADING).addGroup(
				groupLayoutBotoes.createSequentialGroup().addContainerGap()
						.addGroup(groupLayoutBotoes.createParallelGroup(Alignment.LEADING)
								.addGroup(groupLayoutBotoes.createSequentialGroup()
										.addGroup(groupLayoutBotoes.createParallelGroup(Alignment.LEADING, false)
												.addComponent(btnNovo, GroupLayout.PREFERRED_SIZE, 41,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(btnDetalhes, GroupLayout.PREFERRED_SIZE, 39,
														GroupLayout.PREFERRED_SIZE))
										.addContainerGap())
								.addGroup(groupLayoutBotoes.createSequentialGroup()
										.addComponent(btnAjuda, GroupLayout.PREFERRED_SIZE, 39,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap(13, Short.MAX_VALUE))
								.addGroup(groupLayoutBotoes.createSequentialGroup()
								.addComponent(btnQuitar, GroupLayout.PREFERRED_SIZE, 39,
										GroupLayout.PREFERRED_SIZE)
								.addContainerGap(14, Short.MAX_VALUE))
								.addGroup(groupLayoutBotoes.createSequentialGroup().addGroup(
										groupLayoutBotoes.createParallelGroup(Alignment.LEADING)
												.addComponent(btnCriarCaixa, GroupLayout.PREFERRED_SIZE, 41,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(btnExcluir, GroupLayout.PREFERRED_SIZE, 41,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(btnImprimir, GroupLayout.PREFERRED_SIZE, 41,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(btnExportarXls, GroupLayout.PREFERRED_SIZE, 41,
														GroupLayout.PREFERRED_SIZE)
												.addGroup(groupLayoutBotoes.createSequentialGroup().addGroup(
														groupLayoutBotoes
																.createParallelGroup(Alignment.TRAILING, false)
																.addComponent(btnCopiar, Alignment.LEADING,
																		0,
																		0, Short.MAX_VALUE)
																.addComponent(btnAtualizar, Alignment.LEADING,
																		GroupLayout.PREFERRED_SIZE, 39,
																		Short.MAX_VALUE))
														.addGap(1)))
										.addContainerGap()))));
		groupLayoutBotoes.setVerticalGroup(groupLayoutBotoes.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayoutBotoes.createSequentialGroup().addContainerGap().addComponent(btnNovo)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnDetalhes)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnQuitar, 
								GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnCopiar).addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(btnAtualizar).addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(btnCriarCaixa, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(btnExcluir, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(btnImprimir, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(btnExportarXls, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED, 98, Short.MAX_VALUE)
						.addComponent(btnAjuda, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addContainerGap()));

		// The right-click menu on the print button gives access to receipt printing for the
		// selected row.
		final JPopupMenu popupMenuImprimir = new JPopupMenu();
		addPopup(btnImprimir, popupMenuImprimir);

		JMenuItem mntmImprimirRecibo = new JMenuItem("Imprimir recibo");
		mntmImprimirRecibo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evento) {
				visualizarRecibo();
			}
		});
		mntmImprimirRecibo
				.setIcon(new ImageIcon(PanelContasPagar.class.getResource("/br/com/galrivik/imagens/icon/imprimir_24.png")));
		mntmImprimirRecibo.setBackground(Color.WHITE);
		popupMenuImprimir.add(mntmImprimirRecibo);
		panelBotoes.setLayout(groupLayoutBotoes);

		JScrollPane scrollPaneDetalhes = new JScrollPane();

		// The order of these strings must match the indices tested in localizar: 0 Pendentes, 1
		// Pagas, 2 Todas.
		cbSelecao = new JComboBox();
		cbSelecao.setModel(new DefaultComboBoxModel(new String[] { "Pendentes", "Pagas", "Todas" }));
		cbSelecao.setBackground(Color.WHITE);

		// Index 0 maps to description search and index 1 to supplier search in localizar.
		// Reordering these items changes which filter field receives the text.
		cbTipoPesquisa = new JComboBox();
		cbTipoPesquisa.setModel(new DefaultComboBoxModel(new String[] { "Descricao", "Fornecedor" }));
		cbTipoPesquisa.setBackground(Color.WHITE);

		JButton btnPesquisaAvancada = new JButton("");
		btnPesquisaAvancada.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				pesquisaAvancada();
			}
		});
		btnPesquisaAvancada
				.setIcon(new ImageIcon(PanelContasPagar.class.getResource("/br/com/galrivik/imagens/icon/opcoes_24.png")));
		btnPesquisaAvancada.setBackground(Color.WHITE);
		GroupLayout groupLayoutConteudo = new GroupLayout(panelConteudo);
		groupLayoutConteudo.setHorizontalGroup(groupLayoutConteudo.createParallelGroup(Alignment.TRAILING)
				.addGroup(groupLayoutConteudo.createSequentialGroup().addComponent(panelBarraLateral,
						GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(groupLayoutConteudo.createParallelGroup(Alignment.LEADING)
						.addComponent(scrollPaneTabela, GroupLayout.DEFAULT_SIZE, 896, Short.MAX_VALUE)
						.addComponent(scrollPaneDetalhes, GroupLayout.DEFAULT_SIZE, 896, Short.MAX_VALUE)
						.addGroup(groupLayoutConteudo.createSequentialGroup()
								.addComponent(lblLocalizar).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(cbSelecao, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(cbTipoPesquisa, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 460, Short.MAX_VALUE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(btnPesquisaAvancada, GroupLayout.PREFERRED_SIZE, 38,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnLocalizar)))
					.addPreferredGap(ComponentPlacement.RELATED).addComponent(panelBotoes, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
					.addContainerGap()));
		groupLayoutConteudo.setVerticalGroup(
			groupLayoutConteudo
				.createParallelGroup(Alignment.LEADING)
				.addComponent(panelBarraLateral, GroupLayout.DEFAULT_SIZE, 473, Short.MAX_VALUE)
				.addGroup(
					groupLayoutConteudo
						.createSequentialGroup()
						.addContainerGap()
						.addGroup(
							groupLayoutConteudo
								.createParallelGroup(Alignment.TRAILING)
								.addGroup(
									groupLayoutConteudo
										.createSequentialGroup()
										.addGroup(
											groupLayoutConteudo
												.createParallelGroup(Alignment.LEADING, false)
												.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
												.addComponent(cbSelecao, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
												.addComponent(lblLocalizar, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
												.addComponent(btnLocalizar)
												.addComponent(
													btnPesquisaAvancada,
													GroupLayout.PREFERRED_SIZE,
													34,
													GroupLayout.PREFERRED_SIZE)
												.addComponent(
													cbTipoPesquisa,
													GroupLayout.PREFERRED_SIZE,
													35,
													GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(scrollPaneTabela, GroupLayout.DEFAULT_SIZE, 273, Short.MAX_VALUE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(scrollPaneDetalhes, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE))
								.addComponent(panelBotoes, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE))
						.addContainerGap()));

		// The details area is placed inside the lower scroll pane. Its layout only sets a minimum
		// size, because the detail panels added later are sized manually with setSize.
		panelDetalhes = new JPanel();
		scrollPaneDetalhes.setViewportView(panelDetalhes);
		panelDetalhes.setBackground(Color.WHITE);
		GroupLayout gl_panelDetalhes = new GroupLayout(panelDetalhes);
		gl_panelDetalhes.setHorizontalGroup(
			gl_panelDetalhes
				.createParallelGroup(Alignment.LEADING)
				.addGap(0, 256, Short.MAX_VALUE));
		gl_panelDetalhes.setVerticalGroup(
			gl_panelDetalhes
				.createParallelGroup(Alignment.LEADING)
				.addGap(0, 252, Short.MAX_VALUE));
		panelDetalhes.setLayout(gl_panelDetalhes);

		table = new JTable();
		// The table font size comes from the logged-in company's settings, so Logado.getEmpresa()
		// must return a company before this panel is built.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		// On key release, Up and Down refresh the details for the new selection. Space moves focus
		// to the search field and appends a space. Enter does nothing. Any other key moves focus
		// to the search field and appends its character unless it is a control character. Typing x
		// while the field holds "agua" gives "aguax"; the search itself only runs on Enter in the
		// field.
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
					carregaContasPagarSelecionado();
				} else {
					if ((e.getKeyCode() == KeyEvent.VK_ENTER) || (e.getKeyCode() == KeyEvent.VK_SPACE)) {
						if (e.getKeyCode() == KeyEvent.VK_SPACE) {
							tfLocalizar.requestFocus();
							tfLocalizar.setText(tfLocalizar.getText() + " ");
						}
					} else {
						tfLocalizar.requestFocus();
						if (!Character.isISOControl(e.getKeyChar())) {
							tfLocalizar.setText(tfLocalizar.getText() + e.getKeyChar());
						}
					}
				}
			}
		});
		// A double click opens the selected account for editing. Single-row clicks are handled by
		// mouseReleased, which runs after the selection is updated.
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent arg0) {
				if (arg0.getClickCount() == 2) {
					editarContasPagarSelecionado();
				}
			}

			// Collects the selected rows' accounts. More than one shows the multi-selection panel;
			// one or none goes through carregaContasPagarSelecionado, which handles the no-account
			// case by showing the summary.
			@Override
			public void mouseReleased(MouseEvent e) { // seleciona mais de uma linha
				List<ContaPagar> list = new ArrayList<ContaPagar>();
				int[] linhas = table.getSelectedRows();
				for (int i = 0; i < linhas.length; i++) {
					list.add(tableModelContasPagar.getContaPagar(linhas[i]));
				}
				if (list.size() > 1) {
					carregaMultiplasContasPagarSelecionado(list);
				} else {
					carregaContasPagarSelecionado();
				}
			}

		});

		// One renderer is registered for Object, so it applies to every column whose class
		// resolves to Object or has no more specific renderer.
		table.setDefaultRenderer(Object.class, new TableRenderContaPagar());

		// The table's right-click menu repeats the side-button actions and calls the same methods.
		final JPopupMenu popupMenuTable = new JPopupMenu();
		addPopup(table, popupMenuTable);

		JMenuItem mntmNovo = new JMenuItem("Novo");
		mntmNovo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evento) {
				novaContaPagar();
			}
		});
		mntmNovo.setIcon(new ImageIcon(PanelContasPagar.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));
		mntmNovo.setBackground(Color.WHITE);
		popupMenuTable.add(mntmNovo);

		JMenuItem mntmDetalhes = new JMenuItem("Detalhes");
		mntmDetalhes.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evento) {
				editarContasPagarSelecionado();
			}
		});
		mntmDetalhes.setIcon(new ImageIcon(PanelContasPagar.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));
		mntmDetalhes.setBackground(Color.WHITE);
		popupMenuTable.add(mntmDetalhes);

		JMenuItem mntmCopiarContaSelecionada = new JMenuItem("Copiar conta selecionada");
		mntmCopiarContaSelecionada
				.setIcon(new ImageIcon(PanelContasPagar.class.getResource("/br/com/galrivik/imagens/icon/copia_24.png")));
		mntmCopiarContaSelecionada.setBackground(Color.WHITE);
		popupMenuTable.add(mntmCopiarContaSelecionada);

		// Same behaviour as the refresh button: the query runs synchronously on the event thread
		// with the current filter.
		JMenuItem mntmAtualizarInformaes = new JMenuItem("Atualizar informações");
		mntmAtualizarInformaes.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evento) {
				controleContasPagar.localizar();
				carregarTabela();
			}
		});
		mntmAtualizarInformaes
				.setIcon(new ImageIcon(PanelContasPagar.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		mntmAtualizarInformaes.setBackground(Color.WHITE);
		popupMenuTable.add(mntmAtualizarInformaes);

		JMenuItem mntmCriarCaixa = new JMenuItem("Criar caixa");
		mntmCriarCaixa.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evento) {
				criarCaixaContaPagar();
				controleContasPagar.localizar();
				carregarTabela();
			}
		});
		mntmCriarCaixa.setIcon(new ImageIcon(PanelContasPagar.class.getResource("/br/com/galrivik/imagens/icon/caixa_24.png")));
		mntmCriarCaixa.setBackground(Color.WHITE);
		popupMenuTable.add(mntmCriarCaixa);

		JMenuItem mntmExcluir = new JMenuItem("Excluir");
		mntmExcluir.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evento) {
				excluirContaPagar();
			}
		});
		mntmExcluir.setIcon(new ImageIcon(PanelContasPagar.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));
		mntmExcluir.setBackground(Color.WHITE);
		popupMenuTable.add(mntmExcluir);

		// Mirrors the print button: the selected rows, or the whole result list when nothing is
		// selected, and nothing at all when both are empty.
		JMenuItem mntmImprimirPesquisa = new JMenuItem("Imprimir pesquisa");
		mntmImprimirPesquisa.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evento) {
				if (table.getSelectedRows().length > 0) {
					List<ContaPagar> selecaoList = new ArrayList<ContaPagar>();
					int[] linhas = table.getSelectedRows();
					for (int i = 0; i < linhas.length; i++) {
						selecaoList.add(tableModelContasPagar.getContaPagar(linhas[i]));
					}
					visualizarDocumentoContasPagarPesquisa(selecaoList);
				} else {
					if (controleContasPagar.getContaPagarList().size() > 0) {
						visualizarDocumentoContasPagarPesquisa(controleContasPagar.getContaPagarList());
					}
				}
			}
		});
		mntmImprimirPesquisa.setIcon(new ImageIcon(PanelContasPagar.class.getResource("/br/com/galrivik/imagens/icon/imprimir_24.png")));
		mntmImprimirPesquisa.setBackground(Color.WHITE);
		popupMenuTable.add(mntmImprimirPesquisa);
		scrollPaneTabela.setViewportView(table);
		panelConteudo.setLayout(groupLayoutConteudo);
		// The outer layout makes panelConteudo fill this panel in both directions.
		GroupLayout groupLayoutPrincipal = new GroupLayout(this);
		groupLayoutPrincipal.setHorizontalGroup(groupLayoutPrincipal.createParallelGroup(Alignment.LEADING)
				.addComponent(panelConteudo, GroupLayout.DEFAULT_SIZE, 777, Short.MAX_VALUE));
		groupLayoutPrincipal.setVerticalGroup(groupLayoutPrincipal.createParallelGroup(Alignment.LEADING)
				.addComponent(panelConteudo, GroupLayout.DEFAULT_SIZE, 475, Short.MAX_VALUE));
		setLayout(groupLayoutPrincipal);

	}

	/**
	 * Attaches a popup menu to a component. The menu opens at the click point. Platforms differ on
	 * whether the popup trigger arrives on press or on release, so both events are checked.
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
