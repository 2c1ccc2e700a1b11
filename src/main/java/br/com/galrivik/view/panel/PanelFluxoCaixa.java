/*
 * A Swing panel that lists cash-flow records (FluxoCaixa) filtered by the search text and an
 * optional date range, showing each one's balance summed straight from the caixa table over JDBC.
 * The constructor builds the widgets, creates the controller and the Caixas repository, installs
 * the table model and runs a first search. Slow actions run on a worker thread while a second
 * thread shows an undecorated Aguarde window until the worker finishes. Toolbar actions open the
 * editor window, recompute and store balances, move value between flows by writing a withdrawal
 * and a deposit entry, and print either the selected rows or the last search result.
 * fluxoCaixaList and totalFluxos are rebuilt by every search and read later by printing.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleFluxoCaixa;
import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.repository.Caixas;
import br.com.galrivik.repository.FluxoCaixas;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelFluxoCaixa;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroFluxoCaixa;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;
import br.com.galrivik.viewDialog.AlertaPergunta;
import br.com.galrivik.viewDialog.MovimentacaoValorFluxo;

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
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

/**
 * Swing panel that lists cash flows with their balances and holds the actions that work on them.
 */
public class PanelFluxoCaixa extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Search text used as the name filter. The table's key listener also sends typed characters
	 * here, so typing while the table has focus keeps extending the search.
	 */
	private JTextField tfLocalizar;
	/**
	 * Holds the name filter and the lookups used by the balance recalculations, the info panel and
	 * the silent saves.
	 */
	private ControleFluxoCaixa controleFluxoCaixa;
	/**
	 * Model behind the table. localizar also locks on it, so two searches never clear and refill
	 * the rows at the same time.
	 */
	private TableModelFluxoCaixa tableModelFluxoCaixa;
	private JTable table;
	/**
	 * Area under the table whose single child is replaced by either the details of the selected
	 * flow or the general info panel.
	 */
	private JPanel panelDetalhes;
	/**
	 * Repository that stores the two entries written by a value transfer.
	 */
	private Caixas caixas;
	/**
	 * Start of the optional date range. Dates filter the balance sums only when both choosers hold
	 * a date.
	 */
	private JDateChooser dcDe;
	private JDateChooser dcAte;
	/**
	 * Sum of every caixa value counted in the last search, across all listed flows. It is reset to
	 * zero at the start of each search.
	 */
	private Double totalFluxos;
	/**
	 * Result of the last search, with balances recomputed. Printing falls back to it when no row
	 * is selected.
	 */
	private List<FluxoCaixa> fluxoCaixaList;

	/**
	 * Read once when the panel is created. The JDBC URL in buscarFluxos asks HibernateUtilLocal
	 * again on each query.
	 */
	private String enderecoBanco = HibernateUtilLocal.getIpServidor();
	private String nomeBanco = HibernateUtilLocal.getNomeBancoServidor();
	/**
	 * Formats dates as year-month-day and 24-hour time for the BETWEEN limits in the SQL text.
	 */
	private SimpleDateFormat formatData = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	// ****************************************************************************************************

	public PanelFluxoCaixa() {
		// The order matters. criarJanela creates the table and the fields, carregarTableModel
		// needs the table, and localizar needs the controller, the model and the date choosers.
		criarJanela();
		iniciarVariaveis();
		carregarTableModel();
		localizar();
	}

	private void iniciarVariaveis() {
		controleFluxoCaixa = new ControleFluxoCaixa();
		caixas = new Caixas();
	}

	private void carregarTableModel() {
		tableModelFluxoCaixa = new TableModelFluxoCaixa();
		table.setModel(tableModelFluxoCaixa);
	}

	/**
	 * Removes row 0 until the model is empty. The count is read through the table, which shows
	 * tableModelFluxoCaixa once carregarTableModel has run.
	 */
	private void limparTabela() {
		while (table.getModel().getRowCount() > 0) {
			tableModelFluxoCaixa.removeFluxoCaixa(0);
		}
	}

	/**
	 * Starts an asynchronous search. It returns at once, and the table is refilled later on a
	 * background thread.
	 */
	private void localizar() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				synchronized (tableModelFluxoCaixa) {
					tfLocalizar.setText(tfLocalizar.getText().replace("\uFFFF", ""));
					controleFluxoCaixa.getFluxoCaixaFilter().setNome(tfLocalizar.getText());
					try {
						// Any exception from the search is dropped here, and the wait window still
						// closes when the thread ends.
						buscarFluxos(tfLocalizar.getText(), dcDe.getDate(), dcAte.getDate());
					} catch (Exception e) {
					}
				}
			}
		});
		// Watcher thread: it starts the worker, shows a wait window the user cannot close, blocks
		// in join until the worker ends, then disposes the window.
		new Thread(new Runnable() {
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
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
	 * Loads the flows whose name matches, sets each flow's balance to the sum of its caixa values
	 * (optionally limited to the date range), adds every value to totalFluxos, and finally fills
	 * the table. Example: a flow with entries 100 and -30 shows 70, and totalFluxos grows by 70.
	 */
	private void buscarFluxos(String nome, Date dataInicial, Date dataFinal) throws SQLException {
		totalFluxos = 0D;
		limparTabela();
		Connection conn = null;
		FluxoCaixas fluxoCaixas = new FluxoCaixas();
		fluxoCaixaList = new ArrayList<FluxoCaixa>();
		fluxoCaixaList = fluxoCaixas.buscarFluxoCaixas(nome);

		// PEGAR O VALOR TOTAL DE CADA FLUXO LISTADO.
		for (int i = 0; i < fluxoCaixaList.size(); i++) {
			// Starts from zero so the shown balance always comes from the caixa rows and not from
			// any stored value.
			fluxoCaixaList.get(i).setSaldo(0D);
			try {
				// Opens a new connection for each flow, built from the server host, port,
				// database, user and password that HibernateUtilLocal provides. It is closed in
				// the finally block before the next flow.
				conn = DriverManager.getConnection(
						"jdbc:mysql://" + HibernateUtilLocal.getIpServidor() + ":"
								+ HibernateUtilLocal.getPortaServidor() + "/" + HibernateUtilLocal.getNomeBancoServidor()
								+ "?useSSL=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",
						HibernateUtilLocal.getUsuarioServidor(), HibernateUtilLocal.getSenhaServidor());
				Statement statement = conn.createStatement();
				ResultSet rs;

				// If only one date is chosen, the range is ignored and all entries of the flow are
				// summed.
				if (dataInicial != null && dataFinal != null) {
					Calendar calendarInicial = Calendar.getInstance();
					calendarInicial.setTime(dataInicial);
					// The start is moved to 00:00:00 and the end to 23:59:59, so BETWEEN includes
					// both whole days. Picking the same day in both choosers covers that entire
					// day. Repeating this on the next flow gives the same limits.
					calendarInicial.set(Calendar.HOUR_OF_DAY, 0);
					calendarInicial.set(Calendar.MINUTE, 0);
					calendarInicial.set(Calendar.SECOND, 0);
					dataInicial = calendarInicial.getTime();

					Calendar calendarFinal = Calendar.getInstance();
					calendarFinal.setTime(dataFinal);
					calendarFinal.set(Calendar.HOUR_OF_DAY, 23);
					calendarFinal.set(Calendar.MINUTE, 59);
					calendarFinal.set(Calendar.SECOND, 59);
					dataFinal = calendarFinal.getTime();

					rs = statement
							.executeQuery("SELECT valor, fluxo_caixa_id FROM caixa where fluxo_caixa_id = '" + fluxoCaixaList.get(i).getId()
									+ "' AND (data BETWEEN '" + formatData.format(dataInicial) + "' AND '"
									+ formatData.format(dataFinal) + "')");
					
				} else {
					// Without a complete range, every caixa entry linked to the flow's id counts.
					rs = statement.executeQuery(
							"SELECT valor, fluxo_caixa_id FROM caixa where fluxo_caixa_id = '" + fluxoCaixaList.get(i).getId() + "'");
				}
				// Column 1 is valor. Each row adds to both this flow's balance and the overall
				// total.
				while (rs.next()) {
					// SOMAR SALDO DO FLUXO E TOTAL GERAL
					fluxoCaixaList.get(i).setSaldo(fluxoCaixaList.get(i).getSaldo() + rs.getDouble(1));
					totalFluxos = totalFluxos + rs.getDouble(1);
				}
			} catch (Exception e) {
				// A failing flow is only logged. Its balance keeps what was summed before the
				// failure, and the loop goes on with the next flow.
				System.out.println("Erro: " + e);
			} finally {
				if (conn != null) {
					conn.close();
				}
			}		
		}
		
		// Rows are added only after all balances are computed, so the table never shows a partial
		// sum.
		if (fluxoCaixaList.size() > 0) {
			//PREENCHER TABELA COM OS FLUXOS...
			for (int i = 0; i < fluxoCaixaList.size(); i++) {
				tableModelFluxoCaixa.addFluxoCaixa(fluxoCaixaList.get(i));
			}
		}
	}

	/**
	 * Shows the details of the selected flow. When the model returns no flow for the selected row,
	 * it shows the general info panel instead.
	 */
	private void carregaFluxoCaixaSelecionado() {
		if (tableModelFluxoCaixa.getFluxoCaixa(table.getSelectedRow()) != null) {
			panelDetalhes.removeAll();
			// revalidate after removeAll makes the layout drop the old child before the new one is
			// added.
			panelDetalhes.revalidate();
			PanelFluxoCaixaDetalhes fluxoCaixaDetalhes = new PanelFluxoCaixaDetalhes(
					tableModelFluxoCaixa.getFluxoCaixa(table.getSelectedRow()));
			// The child gets the current size of panelDetalhes, because panelDetalhes lays out its
			// content with a GroupLayout that only defines empty gaps.
			fluxoCaixaDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(fluxoCaixaDetalhes);
			panelDetalhes.setVisible(true);
		} else {
			carregarInfo();
		}
	}

	/**
	 * Opens the editor window for the selected flow on a worker thread, with the wait window shown
	 * until the window has been built.
	 */
	private void editarFluxoCaixaSelecionado() {
		if (tableModelFluxoCaixa.getFluxoCaixa(table.getSelectedRow()) != null) {
			Thread tr = new Thread(new Runnable() {
				public void run() {
					JanelaCadastroFluxoCaixa janelaCadastroFluxoCaixa = new JanelaCadastroFluxoCaixa(
							tableModelFluxoCaixa.getFluxoCaixa(table.getSelectedRow()));
					janelaCadastroFluxoCaixa.setVisible(true);
					janelaCadastroFluxoCaixa.setLocationRelativeTo(null);
				}
			});
			new Thread(new Runnable() {
				public void run() {
					tr.start();
					Aguarde aguarde = new Aguarde();
					aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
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

	private void novoFluxoCaixa() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				// A null flow opens the editor for a new record.
				JanelaCadastroFluxoCaixa janelaCadastroFluxoCaixa = new JanelaCadastroFluxoCaixa(null);
				janelaCadastroFluxoCaixa.setVisible(true);
				janelaCadastroFluxoCaixa.setLocationRelativeTo(null);
			}
		});
		new Thread(new Runnable() {
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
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

	private void carregarInfo() {
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		// The info panel is built from the controller's flow list, not from fluxoCaixaList.
		PanelFluxoCaixaInfo fluxoCaixaInfo = new PanelFluxoCaixaInfo(controleFluxoCaixa.getFluxoCaixaList());
		fluxoCaixaInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(fluxoCaixaInfo);
		panelDetalhes.setVisible(true);
	}

	/**
	 * Fetches every entry of one flow through the controller and adds up their values. It stores
	 * the total as the flow's balance, saves it without a confirmation, then starts a new search.
	 * Example: entries 50, 20 and -10 give 80.
	 */
	private void calcularSaldoFluxo(FluxoCaixa fluxoCaixa) {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				List<Caixa> listTodosCaixas = controleFluxoCaixa.buscarTodosCaixasPorFluxo(fluxoCaixa);
				Double saldo = 0D;
				for (int c = 0; c < listTodosCaixas.size(); c++) {
					saldo = saldo + listTodosCaixas.get(c).getValor();
				}
				fluxoCaixa.setSaldo(saldo);
				controleFluxoCaixa.getFluxoCaixas().guardarSilencioso(fluxoCaixa);
				// localizar returns at once and shows its own wait window, so this worker ends and
				// its wait window closes before the refreshed rows arrive.
				localizar();
			}
		});
		new Thread(new Runnable() {
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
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
	 * Recomputes and saves the balance of every flow. It loads all flows and all entries once,
	 * then for each flow adds the entries whose flow equals it. The work grows with flows times
	 * entries, and flows without entries are saved with 0.
	 */
	private void calcularSaldoTudo() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				List<FluxoCaixa> listTodosFluxoCaixa = controleFluxoCaixa.buscarTodasFluxoCaixas();
				List<Caixa> listTodosCaixas = controleFluxoCaixa.buscarTodosCaixas();
				for (int i = 0; i < listTodosFluxoCaixa.size(); i++) {
					listTodosFluxoCaixa.get(i).setSaldo(0D);
					for (int c = 0; c < listTodosCaixas.size(); c++) {
						// The match uses FluxoCaixa.equals against the entry's flow.
						if (listTodosFluxoCaixa.get(i).equals(listTodosCaixas.get(c).getFluxoCaixa())) {
							listTodosFluxoCaixa.get(i).setSaldo(
									listTodosFluxoCaixa.get(i).getSaldo() + listTodosCaixas.get(c).getValor());
						}
					}
					// Every flow is saved inside the loop, right after its own sum is complete.
					controleFluxoCaixa.getFluxoCaixas().guardarSilencioso(listTodosFluxoCaixa.get(i));
				}
				// One search after all saves refreshes the table with the new values.
				localizar();
			}
		});
		new Thread(new Runnable() {
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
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
	 * Moves value between two flows. It needs exactly one selected row, whose balance and flow
	 * seed the transfer dialog. The origin, destination, amount, date and note are then read back
	 * from that dialog.
	 */
	private void movimentarValor() {
		if (table.getSelectedRows().length == 1) {
			MovimentacaoValorFluxo movimentacaoCaixa = new MovimentacaoValorFluxo(tableModelFluxoCaixa
					.getFluxoCaixa(table.getSelectedRow()).getSaldo(),
					tableModelFluxoCaixa.getFluxoCaixa(table.getSelectedRow()), true);
			movimentacaoCaixa.setModal(true);
			movimentacaoCaixa.setLocationRelativeTo(null);
			movimentacaoCaixa.setVisible(true);
			// Nothing is written unless the dialog was confirmed and the user also says yes to the
			// question below.
			if (movimentacaoCaixa.getConfirmacao()) {
				AlertaPergunta atencao = new AlertaPergunta();
				atencao.setTpMensagem(
						"Gostaria de movimentar o valor de R$ " + String.format("%.2f", movimentacaoCaixa.getValorTransferencia()) + "?");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
				if (atencao.isOpcao()) {
					// CRIAR CAIXA DE RETIRADA + CAIXA DE ENTRADA
					Caixa cxRetirada = new Caixa();
					cxRetirada.setData(movimentacaoCaixa.getDataHora());
					cxRetirada.setEmpresa(Logado.getEmpresa());
					cxRetirada.setFluxoCaixa(movimentacaoCaixa.getFluxoCaixaOrigem());
					cxRetirada.setObservacao("Retirada do fluxo de caixa " + movimentacaoCaixa.getFluxoCaixaOrigem().getNome()
							+ " no valor total R$ " + movimentacaoCaixa.getValorTransferencia() + " para o fluxo de caixa "
							+ movimentacaoCaixa.getFluxoCaixaDestino().getNome() + ". \n" + movimentacaoCaixa.getObservacao());
					cxRetirada.setRetirada(true);
					cxRetirada.setSinc(false);
					cxRetirada.setUsuario(Logado.getUsuario());
					cxRetirada.setValor(movimentacaoCaixa.getValorTransferencia() * -1D);
					// Each entry is stored as soon as it is built. sinc false marks both as not
					// yet synchronized.
					caixas.guardarSemConfirmacao(cxRetirada);

					Caixa cxEntrada = new Caixa();
					cxEntrada.setData(movimentacaoCaixa.getDataHora());
					cxEntrada.setEmpresa(Logado.getEmpresa());
					cxEntrada.setFluxoCaixa(movimentacaoCaixa.getFluxoCaixaDestino());
					cxEntrada.setObservacao("Retirada do fluxo de caixa " + movimentacaoCaixa.getFluxoCaixaOrigem().getNome()
							+ " no valor total R$ " + movimentacaoCaixa.getValorTransferencia() + " para o fluxo de caixa "
							+ movimentacaoCaixa.getFluxoCaixaDestino().getNome() + ". \n" + movimentacaoCaixa.getObservacao());
					cxEntrada.setRetirada(false);
					cxEntrada.setSinc(false);
					cxEntrada.setUsuario(Logado.getUsuario());
					cxEntrada.setValor(movimentacaoCaixa.getValorTransferencia());
					// The table is not refreshed here. The new entries appear in the balances at
					// the next search, which sums the caixa rows again.
					caixas.guardarSemConfirmacao(cxEntrada);

					AlertaConfirmacao alerta = new AlertaConfirmacao();
					alerta.setTpMensagem("Movimentação realizada com sucesso!");
					alerta.setModal(true);
					alerta.setLocationRelativeTo(null);
					alerta.setVisible(true);
				}
			}
		} else {
			// With zero or several rows selected, only a warning is shown.
			AlertaAtencao alerta = new AlertaAtencao();
			alerta.setTpMensagem("Selecione 1 fluxo de caixa para continuar!");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		}
	}

	/**
	 * Prints on a worker thread. Selected rows take priority. With no selection it prints the last
	 * search result, and with an empty result it prints nothing.
	 */
	private void imprimirPesquisa() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				try {
					Imprimir imprimir = new Imprimir();
					if (table.getSelectedRows().length > 0) {
						List<FluxoCaixa> selecaoList = new ArrayList<FluxoCaixa>();
						int[] linhas = table.getSelectedRows();
						for (int i = 0; i < linhas.length; i++) {
							selecaoList.add(tableModelFluxoCaixa.getFluxoCaixa(linhas[i]));
						}
						// Both branches use the same FluxosDeCaixa.jasper report, so a selection
						// changes only which flows are listed.
						imprimir.imprimirFluxosDeCaixa(selecaoList, "FluxosDeCaixa.jasper");
					} else if (fluxoCaixaList.size() > 0) {
						imprimir.imprimirFluxosDeCaixa(fluxoCaixaList, "FluxosDeCaixa.jasper");
					}
				} catch (Exception e) {
					AlertaAtencao atencao = new AlertaAtencao();
					// Any failure while printing is shown to the user with the stack text produced
					// by Stack.getStack.
					atencao.setTpMensagem("Erro ao gerar relatório: \n" + Stack.getStack(e, null));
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
				aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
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

	// ****************************************************************************************************

	private void criarJanela() {

		// White container that holds every other widget. This panel fills itself with it through
		// the layout at the end.
		JPanel panel = new JPanel();
		panel.setSize(600, 400);
		panel.setBackground(Color.WHITE);

		// PAINEL TABELA ****************************************************

		JScrollPane scrollPaneTabela = new JScrollPane();
		scrollPaneTabela.getViewport().setBackground(Color.WHITE);
		scrollPaneTabela.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {

			}
		});

		JLabel lblLocalizar = new JLabel("Localizar:");

		tfLocalizar = new JTextField();
		// Enter searches and keeps focus in the field. Down jumps to the first row and Up to the
		// last, so the list can be entered from either end.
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
						// On an empty table this call throws, and the catch leaves the focus on
						// the table with nothing selected.
						table.setRowSelectionInterval(0, 0);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					} catch (Exception erro) {
					}
				}
				if (e.getKeyCode() == KeyEvent.VK_UP) {
					table.requestFocus();
					try {
						// getRowCount() - 1 is the last row. With no rows it is -1, which throws
						// and is caught in the same way.
						table.setRowSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					} catch (Exception erro) {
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
			public void actionPerformed(ActionEvent e) {
				localizar();
			}
		});
		// Icons are loaded from the classpath under /br/com/galrivik/imagens/icon.
		btnLocalizar.setIcon(new ImageIcon(PanelFluxoCaixa.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		btnLocalizar.setBackground(Color.WHITE);

		// PAINEL LATERAL ***************************************************

		JPanel panelLateral = new JPanel();
		panelLateral.setBackground(Color.DARK_GRAY);

		// PAINEL DE DETALHES ***********************************************

		JScrollPane scrollPaneDetalhes = new JScrollPane();

		// PAINEL DOS BOTÕES ************************************************

		JPanel panelBotoes = new JPanel();
		panelBotoes.setBackground(Color.WHITE);

		JButton btnNovo = new JButton("");
		btnNovo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				novoFluxoCaixa();
			}
		});
		btnNovo.setBackground(Color.WHITE);
		btnNovo.setToolTipText("Novo");
		btnNovo.setIcon(new ImageIcon(PanelFluxoCaixa.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));

		JButton btnDetalhaes = new JButton("");
		btnDetalhaes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editarFluxoCaixaSelecionado();
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Detalhes");
		btnDetalhaes.setIcon(new ImageIcon(PanelFluxoCaixa.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));

		JButton btnBloquear = new JButton("");
		btnBloquear.setToolTipText("Bloquear");
		btnBloquear.setBackground(Color.WHITE);
		btnBloquear.setIcon(new ImageIcon(PanelFluxoCaixa.class.getResource("/br/com/galrivik/imagens/icon/bloquear_24.png")));

		JButton btnAtualizarSaldo = new JButton("");
		btnAtualizarSaldo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Recalculates only the flow in the selected row. A right click on this button
				// opens the popup that recalculates every flow.
				calcularSaldoFluxo(tableModelFluxoCaixa.getFluxoCaixa(table.getSelectedRow()));
			}
		});
		btnAtualizarSaldo.setBackground(Color.WHITE);
		btnAtualizarSaldo
				.setIcon(new ImageIcon(PanelFluxoCaixa.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnAtualizarSaldo.setToolTipText("Atualizar saldo");

		JButton btnAjuda = new JButton("");
		btnAjuda.setIcon(new ImageIcon(PanelFluxoCaixa.class.getResource("/br/com/galrivik/imagens/icon/ajuda_24.png")));
		// Help is shown but kept disabled.
		btnAjuda.setEnabled(false);
		btnAjuda.setToolTipText("Ajuda");
		btnAjuda.setBackground(Color.WHITE);

		JButton btnMovimentar = new JButton("");
		btnMovimentar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				movimentarValor();
			}
		});
		btnMovimentar
				.setIcon(new ImageIcon(PanelFluxoCaixa.class.getResource("/br/com/galrivik/imagens/icon/movimentacao_24.png")));
		btnMovimentar.setToolTipText("Movimentar Valor");
		btnMovimentar.setBackground(Color.WHITE);

		JButton btnImprimir = new JButton("");
		btnImprimir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				imprimirPesquisa();
			}
		});
		btnImprimir.setIcon(new ImageIcon(PanelFluxoCaixa.class.getResource("/br/com/galrivik/imagens/icon/imprimir_24.png")));
		btnImprimir.setToolTipText("Movimentar Valor");
		btnImprimir.setBackground(Color.WHITE);

		// The buttons are right-aligned at 41 pixels wide. Imprimir is placed on its own leading
		// row.
		GroupLayout gl_panelBotoes = new GroupLayout(panelBotoes);
		gl_panelBotoes.setHorizontalGroup(gl_panelBotoes.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panelBotoes.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addGroup(gl_panelBotoes.createParallelGroup(Alignment.TRAILING)
								.addGroup(
										gl_panelBotoes.createSequentialGroup()
												.addGroup(gl_panelBotoes.createParallelGroup(Alignment.TRAILING)
														.addComponent(btnAtualizarSaldo, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
														.addComponent(btnBloquear, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
														.addGroup(gl_panelBotoes.createParallelGroup(Alignment.TRAILING)
																.addComponent(btnDetalhaes, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
																.addComponent(btnNovo, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)))
												.addGap(11))
								.addGroup(gl_panelBotoes.createSequentialGroup().addComponent(btnAjuda, GroupLayout.PREFERRED_SIZE, 41,
										GroupLayout.PREFERRED_SIZE).addContainerGap())
								.addGroup(gl_panelBotoes.createSequentialGroup().addComponent(btnMovimentar, GroupLayout.PREFERRED_SIZE, 41,
										GroupLayout.PREFERRED_SIZE).addContainerGap())))
				.addGroup(Alignment.LEADING, gl_panelBotoes.createSequentialGroup().addContainerGap()
						.addComponent(btnImprimir, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// The buttons are stacked top to bottom as Novo, Detalhes, Bloquear, Atualizar saldo,
		// Movimentar and Imprimir. A stretchable gap (181 minimum) then pushes Ajuda to the bottom
		// edge.
		gl_panelBotoes.setVerticalGroup(gl_panelBotoes.createParallelGroup(Alignment.LEADING).addGroup(gl_panelBotoes.createSequentialGroup()
				.addContainerGap().addComponent(btnNovo).addPreferredGap(ComponentPlacement.RELATED).addComponent(btnDetalhaes)
				.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnBloquear).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnAtualizarSaldo).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnMovimentar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnImprimir, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED, 181, Short.MAX_VALUE)
				.addComponent(btnAjuda, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE).addContainerGap()));

		JPopupMenu popupMenu = new JPopupMenu();
		// The popup is tied to the refresh button through addPopup, which reacts to the platform's
		// popup trigger.
		addPopup(btnAtualizarSaldo, popupMenu);

		JMenuItem mntmSaldoTotal = new JMenuItem("Saldo total");
		mntmSaldoTotal.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				calcularSaldoTudo();
			}
		});

		mntmSaldoTotal
				.setIcon(new ImageIcon(PanelFluxoCaixa.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		mntmSaldoTotal.setBackground(Color.WHITE);
		popupMenu.add(mntmSaldoTotal);
		panelBotoes.setLayout(gl_panelBotoes);

		// DATA INCIAL E FINAL
		JLabel lblDe = new JLabel("De:");
		// The choosers start without a date, so the first search sums all entries of each flow.
		dcDe = new JDateChooser();

		JLabel lblAt = new JLabel("até:");
		dcAte = new JDateChooser();

		GroupLayout gl_panel = new GroupLayout(panel);
		// Horizontally: the dark side strip on the left, then a column with the date and search
		// row, the table and the details area, then the button column on the right.
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup()
				.addComponent(panelLateral, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
						.addComponent(scrollPaneTabela, GroupLayout.DEFAULT_SIZE, 892, Short.MAX_VALUE)
						.addComponent(scrollPaneDetalhes, GroupLayout.DEFAULT_SIZE, 892, Short.MAX_VALUE)
						.addGroup(gl_panel.createSequentialGroup().addComponent(lblDe).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(dcDe, GroupLayout.PREFERRED_SIZE, 169, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(lblAt).addPreferredGap(ComponentPlacement.RELATED).addComponent(dcAte, GroupLayout.PREFERRED_SIZE, 165, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(lblLocalizar).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 312, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(btnLocalizar)))
				.addPreferredGap(ComponentPlacement.RELATED).addComponent(panelBotoes, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
				.addContainerGap()));
		// Vertically: the date choosers and the search field share one row at 34 pixels, the table
		// takes the spare height, and the details area keeps 128 pixels.
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING)
				.addComponent(panelLateral, GroupLayout.DEFAULT_SIZE, 497, Short.MAX_VALUE)
				.addGroup(gl_panel.createSequentialGroup().addContainerGap()
						.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(panelBotoes, GroupLayout.DEFAULT_SIZE, 473, Short.MAX_VALUE)
								.addGroup(gl_panel.createSequentialGroup()
										.addGroup(gl_panel.createParallelGroup(Alignment.LEADING, false)
												.addComponent(dcAte, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
												.addComponent(dcDe, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE).addGroup(gl_panel.createParallelGroup(Alignment.LEADING, false)
														.addComponent(btnLocalizar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
														.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
																.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE)
																.addComponent(lblDe).addComponent(lblLocalizar, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)))
												.addGroup(gl_panel.createSequentialGroup().addGap(9).addComponent(lblAt)))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(scrollPaneTabela, GroupLayout.DEFAULT_SIZE, 299, Short.MAX_VALUE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(scrollPaneDetalhes, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)))
						.addContainerGap()));

		panelDetalhes = new JPanel();
		// panelDetalhes is the scroll pane's view, so a large details or info panel can be
		// scrolled.
		scrollPaneDetalhes.setViewportView(panelDetalhes);
		panelDetalhes.setBackground(Color.WHITE);
		GroupLayout groupLayoutDetalhes = new GroupLayout(panelDetalhes);
		// The layout only defines empty gaps. The children added later rely on the explicit
		// setSize calls made when they are inserted.
		groupLayoutDetalhes.setHorizontalGroup(groupLayoutDetalhes.createParallelGroup(Alignment.LEADING).addGap(0, 256, Short.MAX_VALUE));
		groupLayoutDetalhes.setVerticalGroup(groupLayoutDetalhes.createParallelGroup(Alignment.LEADING).addGap(0, 252, Short.MAX_VALUE));
		panelDetalhes.setLayout(groupLayoutDetalhes);

		// PAINEL LATERAL **************************************************************

		JLabel lblFluxoCaixas = new JLabel("Pesquisa de Fluxo de Caixa");
		lblFluxoCaixas.setForeground(Color.WHITE);
		lblFluxoCaixas.setHorizontalTextPosition(SwingConstants.CENTER);
		lblFluxoCaixas.setHorizontalAlignment(SwingConstants.CENTER);
		// VerticalLabelUI draws the title vertically so it fits the narrow side strip.
		lblFluxoCaixas.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panelLateral = new GroupLayout(panelLateral);
		gl_panelLateral.setHorizontalGroup(
				gl_panelLateral.createParallelGroup(Alignment.LEADING).addComponent(lblFluxoCaixas, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE));
		gl_panelLateral.setVerticalGroup(gl_panelLateral.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelLateral.createSequentialGroup().addContainerGap()
						.addComponent(lblFluxoCaixas, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE).addContainerGap()));
		panelLateral.setLayout(gl_panelLateral);

		// PAINEL TABELA DIREITA *****************************************************

		table = new JTable();
		// The font size comes from the logged company, so Logado must hold an empty before this
		// panel is built.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		// Runs on key release, after the table has already moved the selection. Up and Down
		// refresh the details for the new row. Space moves focus to the search box and appends a
		// space. Enter does nothing. Other keys move focus to the search box and append their
		// character unless it is an ISO control character.
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
					carregaFluxoCaixaSelecionado();
				} else {
					if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE) {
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
		// A double click first delivers a click with count 1, which loads the details, and then
		// one with count 2, which opens the editor.
		table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					editarFluxoCaixaSelecionado();
				} else {
					carregaFluxoCaixaSelecionado();
				}
			}
		});
		scrollPaneTabela.setViewportView(table);

		panel.setLayout(gl_panel);
		// The outer layout stretches the inner panel over this whole component, with a preferred
		// size of 900 by 538.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(
				groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 538, Short.MAX_VALUE));
		setLayout(groupLayout);
	}

	/**
	 * Shows the popup on whichever event the platform reports as the popup trigger. Both press and
	 * release are checked because platforms differ on which one sets isPopupTrigger.
	 */
	private static void addPopup(Component component, final JPopupMenu popup) {
		component.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				if (e.isPopupTrigger()) {
					showMenu(e);
				}
			}

			public void mouseReleased(MouseEvent e) {
				if (e.isPopupTrigger()) {
					showMenu(e);
				}
			}

			private void showMenu(MouseEvent e) {
				// The menu opens at the mouse position, relative to the clicked component.
				popup.show(e.getComponent(), e.getX(), e.getY());
			}
		});
	}
}
