package br.com.galrivik.view.panel;

import br.com.galrivik.boleto.GerarBoleto;
import br.com.galrivik.boleto_old.GerarRemessaBoletosBancoBradesco;
import br.com.galrivik.boleto_old.GerarRemessaBoletosBancoDoBrasil;
import br.com.galrivik.boleto_old.GerarRemessaBoletosBancoSantander;
import br.com.galrivik.boleto_old.RetornoBancoBradesco;
import br.com.galrivik.boleto_old.RetornoBancoBrasil;
import br.com.galrivik.controle.ControleBoleto;
import br.com.galrivik.ferramentas.CalculaBase10;
import br.com.galrivik.ferramentas.CalculaBase11;
import br.com.galrivik.model.BoletoTitulo;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.model.RotinaBoletoCabecalho;
import br.com.galrivik.model.StatusBoleto;
import br.com.galrivik.model.TipoPassoa;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.repository.BoletosTitulos;
import br.com.galrivik.repository.ContasReceber;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tableRenderer.TableRenderBoletos;
import br.com.galrivik.tablemodel.TableModelBoleto;
import br.com.galrivik.tablemodel.TableModelRotinaBoletoCabecalho;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.StringUtil;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.util.mail.JavaMailUtil;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroBoleto;
import br.com.galrivik.view.janela.JanelaCadastroRotinaBoletoTitulo;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaBuscaSemResultado;
import br.com.galrivik.viewDialog.AlertaErro;
import br.com.galrivik.viewDialog.AlertaPergunta;
import br.com.galrivik.viewDialog.PesquisaAvancadaBoleto;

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
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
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

import org.apache.commons.lang.StringUtils;
import org.jrimum.bopepo.BancosSuportados;

/**
 * Holds all search and routine state in its fields; the event handlers built in criarJanela call
 * the private methods below, and several of those run on background threads that read the same
 * fields.
 */
public class PanelBoleto extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Its text is copied into both the document-number and the client-name fields of the filter,
	 * so one box searches both.
	 */
	private JTextField tfLocalizar;

	/**
	 * Shared between the event thread and the worker threads: it carries the filter, the latest
	 * search result and the routine list, and localizar and pesquisarRotinasBoletos overwrite
	 * those lists on each run.
	 */
	private ControleBoleto controleBoleto;
	/**
	 * Mirrors controleBoleto's result list after carregarTabela. Row indices taken from the
	 * table's selection are passed to it unchanged, so the two line up only while no row sorter is
	 * set on the table.
	 */
	private TableModelBoleto tableModelBoleto;
	private TableModelRotinaBoletoCabecalho tableModelRotinaBoletoCabecalho;
	private JTable table;
	private JPanel panelDetalhes;
	private JDateChooser dtFinal;
	private JDateChooser dtInicial;
	/**
	 * Its selected index (0 Criação, 1 Vencimento, 2 Cliente) is passed as the filter's op, so the
	 * order of the combo entries is part of the contract with the filter.
	 */
	private JComboBox cbOp;
	private JTextField textField;
	private JTable tableRotinas;
	/**
	 * Repository used only by acaoRotina to save each new ContaReceber before its boleto is built.
	 */
	private ContasReceber contasReceber;
	/**
	 * Refilled on each routine run with the saved contas; criarBoleto is then called once for each
	 * entry.
	 */
	private List<ContaReceber> contaReceberList;
	/**
	 * Each boleto saved by criarBoleto is appended here, and nothing in this class clears it, so
	 * it grows across routine runs; gerarRemessa declares its own local list with the same name.
	 */
	private List<BoletoTitulo> boletoList;
	/**
	 * Created hidden in criarJanela and shown only when the logged-in company's getVelejar flag is
	 * true.
	 */
	private JButton btnEnviarTituloServidorWeb;
	private JButton btnVisualizarBoletoClienteServidorWeb;
	/**
	 * Absolute path of the last retorno file chosen; both retorno actions share it to open the
	 * next chooser, and it stays null until a file has been approved once.
	 */
	private String ultimoDiretorio;

	/**
	 * The order matters: criarJanela creates the date choosers, table and buttons that the next
	 * three calls dereference, and localizar needs both the filter and the table model in place.
	 */
	public PanelBoleto() {

		criarJanela();

		iniciarVariaveis();

		carregarTableModel();

		localizar();

	}

	/**
	 * Sets the starting filter and helpers: both dates start at today, so the first search covers
	 * the current day only.
	 */
	private void iniciarVariaveis() {

		controleBoleto = new ControleBoleto();

		dtInicial.setDate(new Date());

		dtFinal.setDate(new Date());

		contasReceber = new ContasReceber();

		contaReceberList = new ArrayList<ContaReceber>();

		boletoList = new ArrayList<BoletoTitulo>();

		// Set before the constructor's first localizar so the initial search uses view option 0
		// until pesquisaAvancada changes it.
		controleBoleto.getBoletoFilter().setOpVisualizarPor(0);

		ultimoDiretorio = null;

		// Both server buttons start invisible, so without this flag they never appear.
		if (Logado.getEmpresa().getVelejar()) {
			btnEnviarTituloServidorWeb.setVisible(true);
			btnVisualizarBoletoClienteServidorWeb.setVisible(true);
		}
	}

	/**
	 * Installs both table models and fixes the boleto table's column widths; the model must expose
	 * at least nine columns, because getColumn(8) is asked for.
	 */
	private void carregarTableModel() {

		tableModelBoleto = new TableModelBoleto();

		table.setModel(tableModelBoleto);
		// Each column gets a starting width and then a cap; column 2, for instance, starts at 50
		// pixels and can be stretched up to 70 but no wider.
		table.getColumnModel().getColumn(0).setWidth(30);
		table.getColumnModel().getColumn(0).setMaxWidth(30);
		table.getColumnModel().getColumn(1).setWidth(50);
		table.getColumnModel().getColumn(1).setMaxWidth(50);
		table.getColumnModel().getColumn(2).setWidth(50);
		table.getColumnModel().getColumn(2).setMaxWidth(70);
		table.getColumnModel().getColumn(3).setWidth(60);
		table.getColumnModel().getColumn(3).setMaxWidth(80);
		table.getColumnModel().getColumn(4).setWidth(120);
		table.getColumnModel().getColumn(4).setMaxWidth(150);
		table.getColumnModel().getColumn(5).setWidth(20);
		table.getColumnModel().getColumn(5).setMaxWidth(40);
		table.getColumnModel().getColumn(6).setWidth(100);
		table.getColumnModel().getColumn(6).setMaxWidth(120);
		table.getColumnModel().getColumn(7).setWidth(100);
		table.getColumnModel().getColumn(7).setMaxWidth(120);
		table.getColumnModel().getColumn(8).setWidth(100);
		table.getColumnModel().getColumn(8).setMaxWidth(120);

		// The routines table gets its model here but no width limits, so its columns share the
		// space freely.
		tableModelRotinaBoletoCabecalho = new TableModelRotinaBoletoCabecalho();

		tableRotinas.setModel(tableModelRotinaBoletoCabecalho);

	}

	/**
	 * Rebuilds the boleto table from controleBoleto's current result and then resets the lower
	 * panel to the summary, so no detail of a row that may have vanished is left on screen. It
	 * touches Swing components and is reached through invokeLater from localizar.
	 */
	private void carregarTabela() {

		limparTabela();

		// An empty result simply leaves the table cleared; the summary is still rebuilt for the
		// empty list.
		if (controleBoleto.getBoletoList().size() > 0) {

			for (int i = 0; i < controleBoleto.getBoletoList().size(); i++) {

				tableModelBoleto.addBoleto(controleBoleto.getBoletoList().get(i));

			}
		}

		carregarInfo();

	}

	/**
	 * Empties the table by removing row 0 repeatedly; the loop ends only because each removeBoleto
	 * lowers the model's row count, and table.getModel() is the same tableModelBoleto.
	 */
	private void limparTabela() {

		while (table.getModel().getRowCount() > 0) {

			tableModelBoleto.removeBoleto(0);

		}

	}

	/**
	 * Same row-0 removal loop for the routines table, which ends only when each removal lowers the
	 * row count.
	 */
	private void limparTabelaRotinas() {

		while (tableRotinas.getModel().getRowCount() > 0) {

			tableModelRotinaBoletoCabecalho.removeRotinaBoletoCabecalho(0);

		}

	}

	/**
	 * Copies the search box and filter widgets into the filter and queries on a worker thread,
	 * then refills the table on the event thread. The outer thread starts the worker, shows the
	 * modal Aguarde window (setVisible blocks it), and disposes the window once the worker ends.
	 * The caller never blocks.
	 */
	private void localizar() {

		Thread tr = new Thread(new Runnable() {
			public void run() {

				// The character is stripped from the box itself before the text is copied, so the
				// filter and the box hold the same string.
				tfLocalizar.setText(tfLocalizar.getText().replace("\uFFFF", ""));

				// The same text goes to two filter fields, so a search matches either a document
				// number or a client name.
				controleBoleto.getBoletoFilter().setNumeroDocumento(tfLocalizar.getText());
				controleBoleto.getBoletoFilter().setNomeCliente(tfLocalizar.getText());

				controleBoleto.getBoletoFilter().setOp(cbOp.getSelectedIndex());

				// A cleared date chooser leaves the filter's earlier date in place rather than
				// clearing it, so an emptied date field still restricts the search by the last
				// date used.
				if (dtInicial.getDate() != null) {
					controleBoleto.getBoletoFilter().setDataInical(dtInicial.getDate());
				}

				if (dtFinal.getDate() != null) {
					controleBoleto.getBoletoFilter().setDataFinal(dtFinal.getDate());
				}

				// Runs the query on this worker thread; the rows end up in
				// controleBoleto.getBoletoList for the next step to read.
				controleBoleto.localizar();

				// The table and the detail panel are Swing components, so their refill is posted
				// to the event thread rather than done here.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						carregarTabela();
					}
				});

			}
		});

		// This outer thread owns the wait window, so the caller's thread returns at once; it
		// starts the worker before building the window so the query overlaps the window's setup.
		new Thread(new Runnable() {
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				// The join guarantees the window is disposed only after the worker has finished;
				// if this thread is interrupted the exception is dropped and dispose is not
				// reached.
				try {
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}
		}).start();

	}

	/**
	 * Shows the selected boleto in the lower panel. The model's getBoleto decides what an
	 * unselected row (index -1) yields; a null there brings back the summary of the whole result
	 * instead.
	 */
	private void carregaBoletoSelecionado() {

		if (tableModelBoleto.getBoleto(table.getSelectedRow()) != null) {

			// The old content is removed and the panel revalidated before the new one is added, so
			// only one child ever fills the panel.
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();

			PanelBoletoDetalhes boletoDetalhes = new PanelBoletoDetalhes(tableModelBoleto.getBoleto(table.getSelectedRow()));
			// The new panel is sized to the panel's current size; it is not resized later when the
			// outer panel changes size.
			boletoDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(boletoDetalhes);
			panelDetalhes.setVisible(true);

		} else {
			carregarInfo();
		}
	}

	/**
	 * Opens the boleto editor for the selected row. The row is checked here but read again inside
	 * the worker, so the editor gets whatever row is selected when that thread runs. It does not
	 * refresh the table afterwards; a new localizar is needed to see changes.
	 */
	private void editarBoletoSelecionado() {

		if (tableModelBoleto.getBoleto(table.getSelectedRow()) != null) {

			Thread tr = new Thread(new Runnable() {
				public void run() {

					// Building the editor window is the slow part, so it happens on the worker
					// while the wait window is shown.
					JanelaCadastroBoleto janelaCadastroBoleto = new JanelaCadastroBoleto(tableModelBoleto.getBoleto(table.getSelectedRow()));
					janelaCadastroBoleto.setVisible(true);
					janelaCadastroBoleto.setLocationRelativeTo(null);

				}
			});

			new Thread(new Runnable() {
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
	 * Opens the same editor as editarBoletoSelecionado but with null, which is how an empty form
	 * for a new boleto is requested.
	 */
	private void novoBoleto() {

		Thread tr = new Thread(new Runnable() {
			public void run() {

				JanelaCadastroBoleto janelaCadastroBoleto = new JanelaCadastroBoleto(null);
				janelaCadastroBoleto.setVisible(true);
				janelaCadastroBoleto.setLocationRelativeTo(null);

			}
		});

		new Thread(new Runnable() {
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
	 * Builds one remessa for all selected boletos. They must all share the first selected
	 * boleto's account, whose bank picks the generator. With no selection, nothing happens.
	 */
	private void gerarRemessa() {

		BoletosTitulos boletos = new BoletosTitulos();
		List<BoletoTitulo> boletoList = new ArrayList<BoletoTitulo>();
		// Selection order follows the table rows, so the first selected row is the topmost one and
		// its account is the reference for all others.
		int[] linhas = table.getSelectedRows();

		if (linhas.length > 0) {
			for (int i = 0; i < linhas.length; i++) {
				boletoList.add(tableModelBoleto.getBoleto(linhas[i]));
			}
		} else {
			return;
		}

		try {

			// Every other boleto is compared with element 0 through ContaBancaria.equals. With
			// accounts A, A, B the check fails at index 2, an alert is shown and no file is made
			// for any of them.
			for (int i = 1; i < boletoList.size(); i++) {
				if (!boletoList.get(i).getContaBancaria().equals(boletoList.get(0).getContaBancaria())) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Selecione apenas boletos da mesma conta bancária para gerar a remessa!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
					return;
				}
			}

			// A bank matching none of the three checks generates no file, and no boleto is
			// marked as sent.
			if (boletoList.get(0).getContaBancaria().getBanco().getBancosSuportados().equals(BancosSuportados.BANCO_DO_BRASIL)) {

				GerarRemessaBoletosBancoDoBrasil remessaBoletos = new GerarRemessaBoletosBancoDoBrasil(boletoList, boletoList.get(0).getContaBancaria(), boletoList.get(0).getContaBancaria().getAgencia());
				remessaBoletos.Gerar();

			} else if (boletoList.get(0).getContaBancaria().getBanco().getBancosSuportados().equals(BancosSuportados.BANCO_BRADESCO)) {
				GerarRemessaBoletosBancoBradesco remessaBoletos = new GerarRemessaBoletosBancoBradesco(boletoList, boletoList.get(0).getContaBancaria(), boletoList.get(0).getContaBancaria().getAgencia());
				remessaBoletos.Gerar();
			} else if (boletoList.get(0).getContaBancaria().getBanco().getBancosSuportados().equals(BancosSuportados.BANCO_SANTANDER)) {
				GerarRemessaBoletosBancoSantander remessaBoletos = new GerarRemessaBoletosBancoSantander(boletoList, boletoList.get(0).getContaBancaria(), boletoList.get(0).getContaBancaria().getAgencia());
				remessaBoletos.Gerar();
			} else {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Banco não suportado para geração de remessa!");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
				return;
			}

			// Reached only when Gerar returned without throwing; each boleto is flagged as sent
			// and saved in turn. If a save throws partway, the earlier boletos keep the flag and
			// the rest do not, and the catch below shows the stack.
			for (int i = 0; i < boletoList.size(); i++) {
				boletoList.get(i).setRemessa(true);
				boletos.guardarSemConfirmacao(boletoList.get(i));
			}

		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao gerar remessa: \n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}

	}

	/**
	 * Puts a PanelBoletoInfo built from the whole current result in the lower panel, replacing
	 * whatever detail was there.
	 */
	private void carregarInfo() {
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		PanelBoletoInfo boletoInfo = new PanelBoletoInfo(controleBoleto.getBoletoList());
		boletoInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(boletoInfo);
		panelDetalhes.setVisible(true);
	}

	/**
	 * Generates the selected boleto with the flag false; visualizarBoleto passes true and
	 * enviarBoletoParaServidor passes null, so this flag is what separates the three uses of
	 * GerarBoleto.gerar. It is reached from the print button's popup menu.
	 */
	private void gerarBoleto() {

		Thread tr = new Thread(new Runnable() {
			public void run() {

				GerarBoleto gerarBoleto = new GerarBoleto();
				// The selected row is read on the worker, when the thread runs, not when the menu
				// item was clicked.
				gerarBoleto.gerar(tableModelBoleto.getBoleto(table.getSelectedRow()), false);

			}
		});

		new Thread(new Runnable() {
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
	 * Same flow as gerarBoleto but with the flag true, the variant offered as "Visualizar boleto"
	 * in the print button's popup.
	 */
	private void visualizarBoleto() {

		Thread tr = new Thread(new Runnable() {
			public void run() {

				GerarBoleto gerarBoleto = new GerarBoleto();

				// Writes the selected boleto's due date to standard output before generating, so
				// the date used can be checked in the console.
				System.out.println("DATA DE VENCIMENTO: " + tableModelBoleto.getBoleto(table.getSelectedRow()).getTituloDataVencimento());

				gerarBoleto.gerar(tableModelBoleto.getBoleto(table.getSelectedRow()), true);

			}
		});

		new Thread(new Runnable() {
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
	 * Reloads the routines from controleBoleto on a worker thread and refills their table on the
	 * event thread. The text in the routines search box is not passed to the query.
	 */
	private void pesquisarRotinasBoletos() {

		Thread tr = new Thread(new Runnable() {
			public void run() {

				// The routine list on controleBoleto is replaced here and read by
				// carregarTabelaRotinas on the event thread.
				controleBoleto.localizarRotinas();

				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						carregarTabelaRotinas();
					}
				});

			}
		});

		new Thread(new Runnable() {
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
	 * Clears the routines table first, so a null or empty result leaves it empty and shows a "no
	 * routine found" alert instead of rows.
	 */
	private void carregarTabelaRotinas() {

		limparTabelaRotinas();

		if ((controleBoleto.getRotinaBoletoList() != null) && (controleBoleto.getRotinaBoletoList().size() > 0)) {
			for (int i = 0; i < controleBoleto.getRotinaBoletoList().size(); i++) {

				tableModelRotinaBoletoCabecalho.addRotinaBoletoCabecalho(controleBoleto.getRotinaBoletoList().get(i));

			}
		} else {

			AlertaBuscaSemResultado atencao = new AlertaBuscaSemResultado();
			atencao.setTpMensagem("Não foi possivel encontrar nenhuma rotina!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		}

	}

	/**
	 * Prints the given boletos with the Boletos.jasper report. The list is passed as it is; the
	 * print button may hand over controleBoleto's live result list, so a search finishing
	 * meanwhile can change what is printed.
	 */
	private void visualizarDocumentoBoletosPesquisa(final List<BoletoTitulo> listBoletos) {

		Thread tr = new Thread(new Runnable() {
			public void run() {

				Imprimir imprimir = new Imprimir();

				try {

					imprimir.imprimirBoletos(listBoletos, "Boletos.jasper", "BOLETOS");

				} catch (Exception e) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao imprimir relatório: " + "\n" + Stack.getStack(e, null));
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
	 * Opens the routine editor with null, which asks for a new, empty routine; the routines table
	 * is not reloaded afterwards.
	 */
	private void novaRotinaBoleto() {

		Thread tr = new Thread(new Runnable() {
			public void run() {

				JanelaCadastroRotinaBoletoTitulo janelaCadastroRotinaBoletoTitulo = new JanelaCadastroRotinaBoletoTitulo(null);
				janelaCadastroRotinaBoletoTitulo.setVisible(true);
				janelaCadastroRotinaBoletoTitulo.setLocationRelativeTo(null);

			}
		});

		new Thread(new Runnable() {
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
	 * Opens the editor for the selected routine. Unlike editarBoletoSelecionado there is no else
	 * branch, so with no routine selected nothing happens at all.
	 */
	private void editarRotinaBoletoSelecionado() {

		if (tableModelRotinaBoletoCabecalho.getRotinaBoletoCabecalho(tableRotinas.getSelectedRow()) != null) {

			Thread tr = new Thread(new Runnable() {
				public void run() {

					JanelaCadastroRotinaBoletoTitulo janelaCadastroRotinaContasReceber = new JanelaCadastroRotinaBoletoTitulo(tableModelRotinaBoletoCabecalho.getRotinaBoletoCabecalho(tableRotinas.getSelectedRow()));
					janelaCadastroRotinaContasReceber.setVisible(true);
					janelaCadastroRotinaContasReceber.setLocationRelativeTo(null);

				}
			});

			new Thread(new Runnable() {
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
	 * The dialog receives the filter object itself, and being modal its setVisible returns only
	 * once it is closed. The three options are then copied back, but no search is run here; they
	 * take effect on the next localizar.
	 */
	private void pesquisaAvancada() {

		PesquisaAvancadaBoleto pesquisaAvancada = new PesquisaAvancadaBoleto(controleBoleto.getBoletoFilter());
		pesquisaAvancada.setModal(true);
		pesquisaAvancada.setLocationRelativeTo(null);
		pesquisaAvancada.setVisible(true);

		controleBoleto.getBoletoFilter().setOpOrdenarPor(pesquisaAvancada.getOrdenarPor());
		controleBoleto.getBoletoFilter().setOpVisualizarPor(pesquisaAvancada.getVisualizarPor());
		controleBoleto.getBoletoFilter().setOpRemessaPor(pesquisaAvancada.getRemessaPor());

	}

	/**
	 * Runs a routine: validates the clients, creates one ContaReceber per routine detail of an
	 * active client, then creates a boleto for each. Nothing happens at all unless the routine's
	 * bank account is a boleto generator.
	 */
	private void acaoRotina(final RotinaBoletoCabecalho rotinaBoletoCabecalho) {

		Thread tr = new Thread(new Runnable() {
			public void run() {

				// Becomes false if any active client lacks its document number; one alert is shown
				// per such client and then nothing at all is created for the routine.
				boolean ok = true;

				if (rotinaBoletoCabecalho.getContaBancaria().getGeradoraBoleto()) {

					for (int i = 0; i < rotinaBoletoCabecalho.getRotinaBoletoDetalheList().size(); i++) {

						// Inactive clients are skipped both in this check and in the creation loop
						// below, so a missing CPF or CNPJ on an inactive client does not block the
						// run.
						if (rotinaBoletoCabecalho.getRotinaBoletoDetalheList().get(i).getCliente().getAtivo()) {

							if (rotinaBoletoCabecalho.getRotinaBoletoDetalheList().get(i).getCliente().getTipoPessoa().equals(TipoPassoa.FISICA)) {
								// Only null counts as missing; an empty CPF string passes this
								// check.
								if (rotinaBoletoCabecalho.getRotinaBoletoDetalheList().get(i).getCliente().getCpf() == null) {

									ok = false;

									AlertaAtencao atencao = new AlertaAtencao();
									atencao.setTpMensagem("Cliente pessoa física sem o numero do CPF, favor verificar!");
									atencao.setModal(true);
									atencao.setLocationRelativeTo(null);
									atencao.setVisible(true);

								}
							} else {

								if (rotinaBoletoCabecalho.getRotinaBoletoDetalheList().get(i).getCliente().getCnpj() == null) {

									ok = false;

									AlertaAtencao atencao = new AlertaAtencao();
									atencao.setTpMensagem("Cliente pessoa Jurídica sem o numero do CNPJ, favor verificar!");
									atencao.setModal(true);
									atencao.setLocationRelativeTo(null);
									atencao.setVisible(true);

								}

							}

						}
					}

					if (ok) {

						// Cleared so the contas of a previous run do not get boletos again in the
						// loop at the end.
						contaReceberList.clear();

						ContaReceber cr;

						for (int i = 0; i < rotinaBoletoCabecalho.getRotinaBoletoDetalheList().size(); i++) {

							if (!rotinaBoletoCabecalho.getRotinaBoletoDetalheList().get(i).getCliente().getAtivo()) {
								continue;
							}

							cr = new ContaReceber();
							cr.setAtrasada(false);
							cr.setCliente(rotinaBoletoCabecalho.getRotinaBoletoDetalheList().get(i).getCliente());
							cr.setDataCriacao(new Date());
							cr.setQuitada(false);
							cr.setRenegociada(false);
							cr.setUsuario(Logado.getUsuario());
							cr.setValorDevido(rotinaBoletoCabecalho.getRotinaBoletoDetalheList().get(i).getValor());
							cr.setValorDocumento(rotinaBoletoCabecalho.getRotinaBoletoDetalheList().get(i).getValor());
							// Each new conta starts open and unpaid, with the routine line's value
							// as both the amount due and the document value.
							cr.setValorJuros(0.0);

							// Due dates start from today, not from the routine's stored days. The
							// three period flags are tested one after another, so if more than one
							// is true the last one that applies wins, and if none is true no due
							// date is set here.
							GregorianCalendar gcGregorian = new GregorianCalendar();
							gcGregorian.setTime(new Date());

							if (rotinaBoletoCabecalho.getSemanal()) {

								// The calendar is lenient, so adding days past the month end rolls
								// over: today 28 January with getDiasVencimentoSemana 7 gives 4
								// February.
								gcGregorian.set(GregorianCalendar.DATE, gcGregorian.get(GregorianCalendar.DATE) + rotinaBoletoCabecalho.getDiasVencimentoSemana());
								cr.setVencimento(gcGregorian.getTime());

							}

							if (rotinaBoletoCabecalho.getMensal()) {

								// The comparison uses the routine's stored day, not today's day.
								// With diaMes 25 and diaVencimentoMes 10, a run on 20 March gives
								// 10 April; with diaMes 5 it gives 10 March.
								if (rotinaBoletoCabecalho.getDiaMes() > rotinaBoletoCabecalho.getDiaVencimentoMes()) {

									// Lenient rollover also covers December: month 11 plus 1
									// becomes January of the next year.
									gcGregorian.set(GregorianCalendar.MONTH, gcGregorian.get(GregorianCalendar.MONTH) + 1);

								}

								// Setting a day the month lacks rolls forward, so diaVencimentoMes
								// 31 in April yields 1 May.
								gcGregorian.set(GregorianCalendar.DATE, rotinaBoletoCabecalho.getDiaVencimentoMes());
								cr.setVencimento(gcGregorian.getTime());

							}

							if (rotinaBoletoCabecalho.getAnual()) {

								cr.setVencimento(rotinaBoletoCabecalho.getDiaVencimentoAno());

							}

							// The saved instance is kept because criarBoleto needs its id for the
							// boleto's document number.
							cr = contasReceber.guardarSemConfirmação(cr);
							contaReceberList.add(cr);
						}

						// A failure on one conta is printed and skipped, so the others still get
						// their boletos; the conta already saved for the failed one stays without
						// a boleto.
						for (int i = 0; i < contaReceberList.size(); i++) {

							try {
								criarBoleto(contaReceberList.get(i), rotinaBoletoCabecalho);
							} catch (Exception e) {
								e.printStackTrace();
							}

						}

					}

				}
			}
		});

		// Same wait-window pattern as localizar; the routine's alerts can appear while the wait
		// window is showing.
		new Thread(new Runnable() {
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
	 * Builds and saves one pending boleto for a saved conta, using the routine's bank account and
	 * the logged-in company's fine, interest and protest settings. It uses its own ControleBoleto
	 * so the panel's search state is untouched, then appends the saved boleto to boletoList. Any
	 * exception goes to the caller; acaoRotina prints it and moves on.
	 */
	public void criarBoleto(ContaReceber contaReceber, RotinaBoletoCabecalho rotinaBoletoCabecalho) throws Exception {

		ControleBoleto controleBoleto = new ControleBoleto();
		controleBoleto.setBoletoEdicao(new BoletoTitulo());
		controleBoleto.getBoletoEdicao().setContaBancaria(rotinaBoletoCabecalho.getContaBancaria());
		controleBoleto.getBoletoEdicao().setTituloDataDocumento(new Date());
		controleBoleto.getBoletoEdicao().setEmpresa(Logado.getEmpresa());
		controleBoleto.getBoletoEdicao().setStatusBoleto(StatusBoleto.PENDENTE);
		controleBoleto.getBoletoEdicao().setContaReceber(contaReceber);
		controleBoleto.getBoletoEdicao().setCliente(contaReceber.getCliente());
		// The document number is the conta's id as text, so the conta must already be saved; an
		// unsaved conta with a null id throws here.
		controleBoleto.getBoletoEdicao().setTituloNumeroDocumento(contaReceber.getId().toString());
		controleBoleto.getBoletoEdicao().setTituloDataVencimento(contaReceber.getVencimento());
		controleBoleto.getBoletoEdicao().setTituloValor(BigDecimal.valueOf(contaReceber.getValorDevido()));

		// The fine is used only when it is set and above zero; null, zero or a negative value all
		// store a zero fine. The same rule is applied to the daily interest below.
		if ((Logado.getEmpresa().getMultaBoleto() != null)
				&& (Double.parseDouble(Logado.getEmpresa().getMultaBoleto().toString()) > 0.00)) {
			controleBoleto.getBoletoEdicao().setMulta(Logado.getEmpresa().getMultaBoleto());
		} else {
			controleBoleto.getBoletoEdicao().setMulta(new BigDecimal(0));
		}

		if ((Logado.getEmpresa().getJurosDiaBoleto() != null)
				&& (Double.parseDouble(Logado.getEmpresa().getJurosDiaBoleto().toString()) > 0.00)) {
			controleBoleto.getBoletoEdicao().setJurosMoraDia(Logado.getEmpresa().getJurosDiaBoleto());
		} else {
			controleBoleto.getBoletoEdicao().setJurosMoraDia(new BigDecimal(0));
		}

		// The protest days are copied as they are; a null setting stores null, as the else branch
		// does explicitly.
		if (Logado.getEmpresa().getDiasProtestoBoleto() != null) {
			controleBoleto.getBoletoEdicao().setBoletoDiasProtestoBB(Logado.getEmpresa().getDiasProtestoBoleto());
		} else {
			controleBoleto.getBoletoEdicao().setBoletoDiasProtestoBB(null);
		}

		// Fine and interest start one day after the due date, so a boleto due 31 January starts
		// charging on 1 February through the calendar's rollover.
		GregorianCalendar gcGregorian = new GregorianCalendar();
		gcGregorian.setTime(controleBoleto.getBoletoEdicao().getTituloDataVencimento());
		gcGregorian.set(GregorianCalendar.DATE, gcGregorian.get(GregorianCalendar.DATE) + 1);
		controleBoleto.getBoletoEdicao().setTituloDataMultaJuros(gcGregorian.getTime());

		// A nosso número is assigned only while the boleto has no id, and only for the two banks
		// checked below; any other bank gets none here.
		if (controleBoleto.getBoletoEdicao().getId() == null) {

			if (controleBoleto.getBoletoEdicao().getContaBancaria().getBanco().getBancosSuportados().equals(BancosSuportados.BANCO_DO_BRASIL)) {

				// Banco do Brasil: the company counter plus one, padded to 10 digits, with a
				// mod-10 check digit. A counter of 41 gives "0000000042". The counter is only read
				// here; the new value is not written back in this method.
				controleBoleto.getBoletoEdicao()
						.setTituloNossoNumero(completarComZeros(String.valueOf(Logado.getEmpresa().getNossoNumeroBoleto() + 1), 10));

				CalculaBase10 calculaBase10 = new CalculaBase10();
				controleBoleto.getBoletoEdicao()
						.setTituloNossoNumeroDigito(String.valueOf(calculaBase10.getMod10(controleBoleto.getBoletoEdicao().getTituloNossoNumero())));

			}

			if (controleBoleto.getBoletoEdicao().getContaBancaria().getBanco().getBancosSuportados().equals(BancosSuportados.BANCO_BRADESCO)) {

				// Bradesco: the counter plus one padded to 11 digits, with the check digit
				// computed by mod 11 base 7 over the account's carteira followed by that number.
				controleBoleto.getBoletoEdicao()
						.setTituloNossoNumero(completarComZeros(String.valueOf(Logado.getEmpresa().getNossoNumeroBoleto() + 1), 11));

				CalculaBase11 calculaBase11 = new CalculaBase11();
				controleBoleto.getBoletoEdicao()
						.setTituloNossoNumeroDigito(String.valueOf(calculaBase11.getMod11Base7(controleBoleto.getBoletoEdicao()
								.getContaBancaria().getContaBancariaCarteira()
								+ controleBoleto.getBoletoEdicao().getTituloNossoNumero())));

				// The checker can return two-digit results, which are mapped to single characters
				// here: "10" becomes "P" and "11" becomes "0".
				if (controleBoleto.getBoletoEdicao().getTituloNossoNumeroDigito().equals("10")) {
					controleBoleto.getBoletoEdicao().setTituloNossoNumeroDigito("P");
				}

				if (controleBoleto.getBoletoEdicao().getTituloNossoNumeroDigito().equals("11")) {
					controleBoleto.getBoletoEdicao().setTituloNossoNumeroDigito("0");
				}

			}

		}

		// Saved through the local controller without a confirmation dialog; only a successful save
		// reaches the line that records the boleto.
		controleBoleto.salvarSemConfirmacao();
		boletoList.add(controleBoleto.getBoletoEdicao());

	}

	/**
	 * Left-pads numero with zeros to qtdDigitos characters: ("42", 10) adds 8 zeros and gives
	 * "0000000042". A number already that long or longer is returned unchanged, because the loop
	 * then runs zero times.
	 */
	private String completarComZeros(String numero, int qtdDigitos) {
		String zerosEsquerda = "";
		for (int i = 0; i < qtdDigitos - numero.length(); i++)
			zerosEsquerda += "0";
		return zerosEsquerda + numero;
	}

	/**
	 * Sends each selected boleto in its own e-mail after a confirmation. A non-blank email
	 * overrides every recipient, so all selected boletos then go to that one address; null (the
	 * input dialog cancelled) or blank sends each to its client's stored address.
	 */
	private void enviarBoletoEmail(final String email) {

		final List<File> anexoList = new ArrayList<File>();

		final List<BoletoTitulo> listBoletoTitulo = new ArrayList<BoletoTitulo>();

		int[] linhas = table.getSelectedRows();

		for (int i = 0; i < linhas.length; i++) {

			listBoletoTitulo.add(tableModelBoleto.getBoleto(linhas[i]));

		}

		// With no selection the user gets an alert and nothing is asked or sent.
		if (listBoletoTitulo.size() > 0) {

			AlertaPergunta atencao = new AlertaPergunta();
			atencao.setTpMensagem("Gostaria de enviar o(s) boleto(s) selecionado(s) para seus respectivos clientes?");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			if (atencao.isOpcao()) {

				Thread tr = new Thread(new Runnable() {
					
					private JavaMailUtil mailUtil;

					public void run() {

						for (int i = 0; i < listBoletoTitulo.size(); i++) {

							// The client's stored address is checked even when an override address
							// was given, so a client without e-mail still gets the alert and no
							// message goes out.
							if (listBoletoTitulo.get(i).getCliente().getEmail() != null) {

								// cada e-mail leva apenas o boleto do cliente atual
								anexoList.clear();

								// If generating fails the exception is dropped and the message is
								// still sent, with the attachment list as it stands: empty, since
								// it was just cleared.
								try {

									GerarBoleto gerarBoleto = new GerarBoleto();

									anexoList.add(gerarBoleto.gerar(listBoletoTitulo.get(i), false));

								} catch (Exception e) {
								}

								mailUtil = new JavaMailUtil();

								String emailDestino;
								
								if(StringUtils.isNotBlank(email)){
									emailDestino = email;
								}else{
									emailDestino = listBoletoTitulo.get(i).getCliente().getEmail();
								}
								
								// The subject is "Boleto" followed by the company's trade name
								// with accents removed; the body is a fixed no-reply text.
								mailUtil.enviarEmailMultiploAnexo(emailDestino,
										"Boleto " + StringUtil.retirarAcentos(Logado.getEmpresa().getFantasia()),
										"E-mail automático, favor não responder", anexoList);

							} else {

								AlertaAtencao atencao = new AlertaAtencao();
								atencao.setTpMensagem(
										"Não é possivel enviar o boleto para o cliente, pois o e-mail do cliente "
												+ listBoletoTitulo.get(i).getCliente().getRazaoSocial()
												+ " não esta cadastrado! Favor verificar!");
								atencao.setModal(true);
								atencao.setLocationRelativeTo(null);
								atencao.setVisible(true);

							}

						}

					}
				});

				new Thread(new Runnable() {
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

		} else {

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Selecione pelo menos um boleto para enviar por e-mail");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		}

	}

	/**
	 * Sends each selected boleto to the web server after a confirmation. Each boleto is generated
	 * with a null flag, then the file goes out with the client and due date; a failure on one
	 * boleto is dropped silently and the loop moves on to the next.
	 */
	private void enviarBoletoParaServidor() {

		final List<BoletoTitulo> listBoletoTitulo = new ArrayList<BoletoTitulo>();

		int[] linhas = table.getSelectedRows();

		for (int i = 0; i < linhas.length; i++) {

			listBoletoTitulo.add(tableModelBoleto.getBoleto(linhas[i]));

		}

		if (listBoletoTitulo.size() > 0) {

			AlertaPergunta atencao = new AlertaPergunta();
			atencao.setTpMensagem("Gostaria de enviar o(s) boleto(s) selecionado(s) para o servidor?");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			if (atencao.isOpcao()) {

				Thread tr = new Thread(new Runnable() {
					public void run() {

						for (int i = 0; i < listBoletoTitulo.size(); i++) {

							try {

								GerarBoleto gerarBoleto = new GerarBoleto();
								
								File arquivo = gerarBoleto.gerar(listBoletoTitulo.get(i), null);

								gerarBoleto.enviarBoletoClienteVelejar(arquivo,
										listBoletoTitulo.get(i).getCliente(),
										listBoletoTitulo.get(i).getTituloDataVencimento());

							} catch (Exception e) {
							}

						}

					}
				});

				new Thread(new Runnable() {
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

		} else {

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Selecione pelo menos um boleto antes de continuar");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		}

	}

	/**
	 * Imports a bank retorno file. Only the first line is read here, to tell the bank by the words
	 * "BRASIL" or "BRADESCO" once spaces are removed; the chosen handler then reads the whole file
	 * again on a worker thread.
	 */
	private void importarArquivoretono() {

		JFileChooser fileChooser = new JFileChooser();
		if (ultimoDiretorio != null) {
			fileChooser = new JFileChooser(ultimoDiretorio);
		}
		fileChooser.setDialogTitle("Importar arquivo de retorno...");

		// The chooser is opened as a save dialog, with the import title set above; only an
		// approved choice goes on.
		int opcao = fileChooser.showSaveDialog(null);

		if (opcao == JFileChooser.APPROVE_OPTION) {

			final File file = fileChooser.getSelectedFile();

			ultimoDiretorio = file.getAbsolutePath();

			try {

				// The reader is closed right after the first line because it serves only for
				// detection.
				BufferedReader br1 = new BufferedReader(new FileReader(file));

				String linha = br1.readLine();

				br1.close();

				System.out.println(linha.replace(" ", ""));

				// Spaces are removed before matching, so "BANCO DO BRASIL" still matches. "BRASIL"
				// is tested first, so a header holding both words goes to the Banco do Brasil
				// handler; an empty file gives a null line, which throws and ends in the
				// read-error alert.
				if (linha.replace(" ", "").contains("BRASIL")) {

					Thread tr = new Thread(new Runnable() {
						public void run() {

							try {

								// Errors while processing the file are caught inside the worker
								// and dropped, so the user gets no alert for them.
								RetornoBancoBrasil retorno = new RetornoBancoBrasil();
								retorno.carregarArquivo(file);

							} catch (Exception e) {

							}

						}
					});

					new Thread(new Runnable() {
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

				} else if (linha.replace(" ", "").contains("BRADESCO")) {

					Thread tr = new Thread(new Runnable() {
						public void run() {

							try {

								RetornoBancoBradesco retorno = new RetornoBancoBradesco();
								retorno.carregarArquivo(file);

							} catch (Exception e) {

							}

						}
					});

					new Thread(new Runnable() {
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
					atencao.setTpMensagem("O arquivo carregado não é um arquivo válido. Favor verificar!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}

			} catch (Exception e2) {

				AlertaErro atencao = new AlertaErro();
				atencao.setTpMensagem("ERRO AO LER O ARQUIVO!");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);

			}

		}
	}

	/**
	 * Same chooser, shared last path and header detection as importarArquivoretono, but each bank
	 * handler gets carregarArquivoParaRelatorio, producing a report from the file instead of
	 * importing it.
	 */
	private void relatorioViaArquivoretono() {

		JFileChooser fileChooser = new JFileChooser();
		if (ultimoDiretorio != null) {
			fileChooser = new JFileChooser(ultimoDiretorio);
		}
		fileChooser.setDialogTitle("Importar arquivo de retorno...");

		int opcao = fileChooser.showSaveDialog(null);

		if (opcao == JFileChooser.APPROVE_OPTION) {

			final File file = fileChooser.getSelectedFile();

			ultimoDiretorio = file.getAbsolutePath();

			try {

				BufferedReader br1 = new BufferedReader(new FileReader(file));

				String linha = br1.readLine();

				br1.close();

				System.out.println(linha.replace(" ", ""));

				// Matching runs in the same order as in importarArquivoretono, so the two actions
				// always agree on which bank a file belongs to.
				if (linha.replace(" ", "").contains("BRASIL")) {

					Thread tr = new Thread(new Runnable() {
						public void run() {

							try {

								RetornoBancoBrasil retorno = new RetornoBancoBrasil();
								retorno.carregarArquivoParaRelatorio(file);

							} catch (Exception e) {

							}

						}
					});

					new Thread(new Runnable() {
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

				} else if (linha.replace(" ", "").contains("BRADESCO")) {

					Thread tr = new Thread(new Runnable() {
						public void run() {

							try {

								RetornoBancoBradesco retorno = new RetornoBancoBradesco();
								retorno.carregarArquivoParaRelatorio(file);

							} catch (Exception e) {

							}

						}
					});

					new Thread(new Runnable() {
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
					atencao.setTpMensagem("O arquivo carregado não é um arquivo válido. Favor verificar!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}

			} catch (Exception e2) {

				AlertaErro atencao = new AlertaErro();
				atencao.setTpMensagem("ERRO AO LER O ARQUIVO!");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);

			}

		}
	}

	/**
	 * Builds the whole widget tree: a tabbed pane with vertical tab labels on the right, the
	 * search tab with its toolbar and detail area, and the routines tab. It must run first in the
	 * constructor, because it creates every component field the other methods use.
	 */
	private void criarJanela() {

		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.RIGHT);
		tabbedPane.setBackground(Color.WHITE);
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
				groupLayout.createParallelGroup(Alignment.LEADING).addComponent(tabbedPane,
						GroupLayout.DEFAULT_SIZE, 813, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(tabbedPane));

		JPanel panel = new JPanel();
		tabbedPane.addTab("Pesquisa", null, panel, null);
		tabbedPane.setBackgroundAt(0, Color.WHITE);

		JLabel labTab1 = new JLabel(" Pesquisa ");
		labTab1.setUI(new VerticalLabelUI(true));
		// Custom tab components replace the titles given to addTab, drawing each title vertically.
		tabbedPane.setTabComponentAt(0, labTab1);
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
		tfLocalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {

				// Enter searches. Down jumps to the first row, Up to the last. Selecting a row in
				// an empty table throws, and that exception is swallowed.
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizar();
					// Focus is put back in the box so the user can keep typing after a search.
					tfLocalizar.requestFocus();
				}

				if (e.getKeyCode() == KeyEvent.VK_DOWN) {

					table.requestFocus();

					try {
						table.setRowSelectionInterval(0, 0);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));

					} catch (Exception e1) {
					}

				}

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
		button_2.setIcon(new ImageIcon(PanelBoleto.class
				.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		button_2.setBackground(Color.WHITE);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		JScrollPane scrollPane_1 = new JScrollPane();

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);

		JButton btnNovo = new JButton("");
		btnNovo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				novoBoleto();
			}
		});
		btnNovo.setBackground(Color.WHITE);
		btnNovo.setToolTipText("Novo");
		btnNovo.setIcon(new ImageIcon(PanelBoleto.class
				.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));

		JButton btnDetalhaes = new JButton("");
		btnDetalhaes.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				editarBoletoSelecionado();
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Detalhes");
		btnDetalhaes.setIcon(new ImageIcon(PanelBoleto.class
				.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));

		// Deletes the selected boletos after a confirmation, one call per boleto, then reruns the
		// search so the table drops the removed rows.
		JButton btnExcluir = new JButton("");
		btnExcluir.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {

				List<BoletoTitulo> list = new ArrayList<BoletoTitulo>();

				int[] linhas = table.getSelectedRows();

				for (int i = 0; i < linhas.length; i++) {

					list.add(tableModelBoleto.getBoleto(linhas[i]));

				}

				if (list.size() > 0) {

					AlertaPergunta atencao = new AlertaPergunta();
					atencao.setTpMensagem(
							"ATENÇÃO!!! Gostaria de excluir o(s) boleto(s) selecionado(s). Gostaria de continuar?");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);

					if (atencao.isOpcao()) {

						for (int i = 0; i < list.size(); i++) {

							controleBoleto.excluirBoleto(list.get(i));

						}

						localizar();

					}

				}

			}
		});
		btnExcluir.setToolTipText("Excluir");
		btnExcluir.setBackground(Color.WHITE);
		btnExcluir.setIcon(new ImageIcon(PanelBoleto.class
				.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));

		JButton btnNewButton = new JButton("");
		btnNewButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {

			}
		});
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton.setIcon(new ImageIcon(PanelBoleto.class
				.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnNewButton.setToolTipText("Atualizar informações");

		btnVisualizarBoletoClienteServidorWeb = new JButton("");
		btnVisualizarBoletoClienteServidorWeb.setVisible(false);
		// Asks the server for the boletos of the selected row's client, keyed by the client's
		// CNPJ.
		btnVisualizarBoletoClienteServidorWeb.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				GerarBoleto gerarBoleto = new GerarBoleto();

				gerarBoleto.getBoletoServidorVelejar(
						tableModelBoleto.getBoleto(table.getSelectedRow()).getCliente().getCnpj());

			}
		});
		btnVisualizarBoletoClienteServidorWeb.setIcon(new ImageIcon(PanelBoleto.class
				.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		btnVisualizarBoletoClienteServidorWeb.setToolTipText("Ajuda");
		btnVisualizarBoletoClienteServidorWeb.setBackground(Color.WHITE);

		JButton btnNewButton_1 = new JButton("");
		btnNewButton_1.setIcon(new ImageIcon(PanelBoleto.class
				.getResource("/br/com/galrivik/imagens/icon/transferencia_24.png")));
		btnNewButton_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				gerarRemessa();
			}
		});
		btnNewButton_1.setToolTipText("Gerar remessa");
		btnNewButton_1.setBackground(Color.WHITE);

		JButton btnNewButton_1_1 = new JButton("");
		// Prints the selected rows when there are any, otherwise the whole current result; with
		// neither nothing happens.
		btnNewButton_1_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				if (table.getSelectedRows().length > 0) {

					List<BoletoTitulo> selecaoList = new ArrayList<BoletoTitulo>();

					int[] linhas = table.getSelectedRows();

					for (int i = 0; i < linhas.length; i++) {

						selecaoList.add(tableModelBoleto.getBoleto(linhas[i]));

					}
					visualizarDocumentoBoletosPesquisa(selecaoList);

				} else {

					if (controleBoleto.getBoletoList().size() > 0) {

						visualizarDocumentoBoletosPesquisa(controleBoleto.getBoletoList());

					}

				}

			}
		});
		btnNewButton_1_1.setIcon(new ImageIcon(PanelBoleto.class
				.getResource("/br/com/galrivik/imagens/icon/imprimir_24.png")));
		btnNewButton_1_1.setToolTipText("Imprimir pesquisa");
		btnNewButton_1_1.setBackground(Color.WHITE);

		JButton btnNewButton_1_2 = new JButton("");
		btnNewButton_1_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				importarArquivoretono();

			}
		});
		btnNewButton_1_2.setIcon(new ImageIcon(PanelBoleto.class
				.getResource("/br/com/galrivik/imagens/icon/centro_24.png")));
		btnNewButton_1_2.setToolTipText("Importar arquivo de retorno");
		btnNewButton_1_2.setBackground(Color.WHITE);

		// Settles the selected boletos after a confirmation through controleBoleto.baixarBoleto,
		// then reruns the search so the table shows their new state.
		JButton btnExcluir_1 = new JButton("");
		btnExcluir_1.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {

				List<BoletoTitulo> list = new ArrayList<BoletoTitulo>();

				int[] linhas = table.getSelectedRows();

				for (int i = 0; i < linhas.length; i++) {

					list.add(tableModelBoleto.getBoleto(linhas[i]));

				}

				if (list.size() > 0) {

					AlertaPergunta atencao = new AlertaPergunta();
					atencao.setTpMensagem(
							"ATENÇÃO!!! Gostaria de baixar o(s) boleto(s) selecionado(s). Gostaria de continuar?");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);

					if (atencao.isOpcao()) {

						for (int i = 0; i < list.size(); i++) {

							controleBoleto.baixarBoleto(list.get(i));

						}

						localizar();

					}

				}

			}
		});
		btnExcluir_1.setIcon(new ImageIcon(PanelBoleto.class
				.getResource("/br/com/galrivik/imagens/icon/baixo_24.png")));
		btnExcluir_1.setToolTipText("Baixar boleto");
		btnExcluir_1.setBackground(Color.WHITE);

		JButton btnNewButton_1_1_1 = new JButton("");
		btnNewButton_1_1_1.setIcon(new ImageIcon(PanelBoleto.class
				.getResource("/br/com/galrivik/imagens/icon/enviar_24.png")));
		btnNewButton_1_1_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			
				// Cancelling the dialog gives null and an empty entry gives blank text;
				// enviarBoletoEmail treats both as "use each client's own address".
				String email = JOptionPane.showInputDialog(null, "E-Mail do destinatário", "");
							
				enviarBoletoEmail(email);
				
			}
		});
		btnNewButton_1_1_1.setToolTipText("Enviar boleto por e-mail");
		btnNewButton_1_1_1.setBackground(Color.WHITE);

		btnEnviarTituloServidorWeb = new JButton("");
		btnEnviarTituloServidorWeb.setVisible(false);
		btnEnviarTituloServidorWeb.setIcon(new ImageIcon(PanelBoleto.class
				.getResource("/br/com/galrivik/imagens/icon/send_24.png")));
		btnEnviarTituloServidorWeb.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				enviarBoletoParaServidor();
			}
		});
		btnEnviarTituloServidorWeb.setToolTipText("Enviar boleto para servidor");
		btnEnviarTituloServidorWeb.setBackground(Color.WHITE);
		// Toolbar layout for the search tab: buttons are stacked in one column, with a flexible
		// gap that pushes the server view button to the bottom.
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING).addGroup(gl_panel_2
								.createSequentialGroup()
								.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
										.addComponent(btnExcluir, GroupLayout.PREFERRED_SIZE, 41,
												GroupLayout.PREFERRED_SIZE)
										.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
												.addComponent(btnDetalhaes, GroupLayout.PREFERRED_SIZE, 41,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(btnNovo, Alignment.LEADING, GroupLayout.PREFERRED_SIZE,
														41, GroupLayout.PREFERRED_SIZE)))
								.addGap(11))
								.addGroup(gl_panel_2.createSequentialGroup()
										.addComponent(btnVisualizarBoletoClienteServidorWeb,
												GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
										.addContainerGap())))
				.addGroup(gl_panel_2.createSequentialGroup().addContainerGap()
						.addComponent(btnExcluir_1, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addGroup(gl_panel_2.createSequentialGroup().addContainerGap()
						.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
								.addComponent(btnNewButton, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
								.addComponent(btnNewButton_1, GroupLayout.PREFERRED_SIZE, 41,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(btnNewButton_1_2, GroupLayout.PREFERRED_SIZE, 41,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(btnNewButton_1_1, GroupLayout.PREFERRED_SIZE, 41,
										GroupLayout.PREFERRED_SIZE))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addGroup(
						gl_panel_2.createSequentialGroup().addContainerGap()
								.addComponent(btnNewButton_1_1_1, GroupLayout.PREFERRED_SIZE, 41,
										GroupLayout.PREFERRED_SIZE)
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addGroup(
						gl_panel_2.createSequentialGroup().addContainerGap()
								.addComponent(btnEnviarTituloServidorWeb, GroupLayout.PREFERRED_SIZE, 41,
										GroupLayout.PREFERRED_SIZE)
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup().addContainerGap().addComponent(btnNovo).addPreferredGap(
						ComponentPlacement.RELATED).addComponent(btnDetalhaes).addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(btnExcluir)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(btnExcluir_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(btnNewButton)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(btnNewButton_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(btnNewButton_1_2, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(btnNewButton_1_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(btnNewButton_1_1_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(btnEnviarTituloServidorWeb, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED, 30, Short.MAX_VALUE)
						.addComponent(btnVisualizarBoletoClienteServidorWeb, GroupLayout.PREFERRED_SIZE, 34,
								GroupLayout.PREFERRED_SIZE)
						.addContainerGap()));

		final JPopupMenu popupMenu_1 = new JPopupMenu();
		// Right-clicking the retorno button opens this menu for the report variant; a normal click
		// still triggers the import through its action listener.
		addPopup(btnNewButton_1_2, popupMenu_1);

		final JMenuItem mntmRelatrioViaRetorno = new JMenuItem("Relatório via retorno");
		mntmRelatrioViaRetorno.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				relatorioViaArquivoretono();

			}
		});
		mntmRelatrioViaRetorno.setBackground(Color.WHITE);
		mntmRelatrioViaRetorno.setIcon(new ImageIcon(PanelBoleto.class
				.getResource("/br/com/galrivik/imagens/icon/centro_24.png")));
		popupMenu_1.add(mntmRelatrioViaRetorno);

		final JPopupMenu popupMenu = new JPopupMenu();
		// The print button has its own popup offering single-boleto generation and viewing, while
		// a normal click prints the search.
		addPopup(btnNewButton_1_1, popupMenu);

		JMenuItem mntmImprimirBoleto = new JMenuItem("Gerar boleto");
		mntmImprimirBoleto.setBackground(Color.WHITE);
		mntmImprimirBoleto.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				gerarBoleto();

			}
		});
		mntmImprimirBoleto.setIcon(new ImageIcon(PanelBoleto.class
				.getResource("/br/com/galrivik/imagens/icon/imprimir_24.png")));
		popupMenu.add(mntmImprimirBoleto);

		JMenuItem mntmVisualizarBoleto = new JMenuItem("Visualizar boleto");
		mntmVisualizarBoleto.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				visualizarBoleto();
			}
		});
		mntmVisualizarBoleto.setIcon(new ImageIcon(PanelBoleto.class
				.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarBoleto.setBackground(Color.WHITE);
		popupMenu.add(mntmVisualizarBoleto);
		panel_2.setLayout(gl_panel_2);

		JLabel lblDataInicial = new JLabel("Inicial:");

		dtInicial = new JDateChooser();

		JLabel lblDataFinal = new JLabel("Final:");

		dtFinal = new JDateChooser();

		cbOp = new JComboBox();
		cbOp.setBackground(Color.WHITE);
		// Entry order sets the index passed to the filter in localizar, so reordering or inserting
		// entries changes what each index searches by.
		cbOp.setModel(new DefaultComboBoxModel(new String[] { "Criação", "Vencimento", "Cliente" }));

		JButton button_9_1 = new JButton("");
		button_9_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				pesquisaAvancada();

			}
		});
		button_9_1.setIcon(new ImageIcon(PanelBoleto.class
				.getResource("/br/com/galrivik/imagens/icon/opcoes_24.png")));
		button_9_1.setBackground(Color.WHITE);
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
						.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(scrollPane,
								GroupLayout.DEFAULT_SIZE, 622, Short.MAX_VALUE)
								.addComponent(scrollPane_1, GroupLayout.DEFAULT_SIZE, 622, Short.MAX_VALUE)
								.addGroup(
										gl_panel.createSequentialGroup().addComponent(label_4)
												.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfLocalizar,
														GroupLayout.DEFAULT_SIZE, 433, Short.MAX_VALUE)
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(button_9_1, GroupLayout.PREFERRED_SIZE, 38,
														GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(ComponentPlacement.RELATED).addComponent(button_2))
								.addGroup(gl_panel.createSequentialGroup().addComponent(cbOp, GroupLayout.PREFERRED_SIZE,
										138, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED).addComponent(lblDataInicial)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(dtInicial, GroupLayout.PREFERRED_SIZE, 150,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED).addComponent(lblDataFinal)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(dtFinal, GroupLayout.PREFERRED_SIZE, 152,
												GroupLayout.PREFERRED_SIZE)))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
						.addContainerGap()));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 435, Short.MAX_VALUE)
				.addGroup(gl_panel.createSequentialGroup().addContainerGap()
						.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
								.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)
								.addGroup(gl_panel.createSequentialGroup().addGroup(gl_panel
										.createParallelGroup(Alignment.LEADING, false)
										.addComponent(dtFinal, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
										.addComponent(dtInicial, GroupLayout.PREFERRED_SIZE, 24,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(cbOp, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(lblDataFinal, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.addComponent(lblDataInicial, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE))
										.addPreferredGap(ComponentPlacement.UNRELATED)
										.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
												.addComponent(button_2)
												.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
														.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 34,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(label_4, GroupLayout.PREFERRED_SIZE, 29,
																GroupLayout.PREFERRED_SIZE))
												.addComponent(button_9_1, GroupLayout.PREFERRED_SIZE, 34,
														GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 201, Short.MAX_VALUE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 128,
												GroupLayout.PREFERRED_SIZE)))
						.addContainerGap()));
		panelDetalhes = new JPanel();
		scrollPane_1.setViewportView(panelDetalhes);
		panelDetalhes.setBackground(Color.WHITE);

		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelBoleto.class
				.getResource("/br/com/galrivik/imagens/icon/boletos_128.png")));

		JTextPane txtpnAFerramentaPesquisa = new JTextPane();
		txtpnAFerramentaPesquisa.setText(
				"A ferramenta Pesquisa de Boletos permite que seja realizada buscas na base de dados local de boletos de forma fácil e rápida.");

		JLabel lblPesquisaDeBoletos = new JLabel("Pesquisa de Boletos");
		GroupLayout groupLayout_1 = new GroupLayout(panelDetalhes);
		groupLayout_1
				.setHorizontalGroup(groupLayout_1.createParallelGroup(Alignment.LEADING).addGroup(groupLayout_1
						.createSequentialGroup().addContainerGap()
						.addComponent(label, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
						.addGap(18)
						.addGroup(groupLayout_1.createParallelGroup(Alignment.LEADING)
								.addComponent(lblPesquisaDeBoletos, GroupLayout.PREFERRED_SIZE, 156,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(txtpnAFerramentaPesquisa, GroupLayout.DEFAULT_SIZE, 543, Short.MAX_VALUE))
						.addContainerGap()));
		groupLayout_1.setVerticalGroup(groupLayout_1.createParallelGroup(Alignment.LEADING).addGroup(
				groupLayout_1.createSequentialGroup()
						.addGroup(groupLayout_1.createParallelGroup(Alignment.LEADING)
								.addComponent(label, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
								.addGroup(groupLayout_1.createSequentialGroup().addGap(12)
										.addComponent(lblPesquisaDeBoletos)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(txtpnAFerramentaPesquisa, GroupLayout.DEFAULT_SIZE, 75,
												Short.MAX_VALUE)
										.addGap(20)))
						.addGap(124)));
		panelDetalhes.setLayout(groupLayout_1);

		JLabel lblBoletos = new JLabel("Pesquisa de Boletos");
		lblBoletos.setForeground(Color.WHITE);
		lblBoletos.setHorizontalTextPosition(SwingConstants.CENTER);
		lblBoletos.setHorizontalAlignment(SwingConstants.CENTER);
		lblBoletos.setUI(new VerticalLabelUI(false));

		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(
				gl_panel_1.createParallelGroup(Alignment.LEADING).addComponent(lblBoletos,
						GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_1.createSequentialGroup().addContainerGap()
						.addComponent(lblBoletos, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE).addContainerGap()));
		panel_1.setLayout(gl_panel_1);
		table = new JTable();
		// Row font size comes from the logged-in company's settings.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		// Keys are handled on release, after the table has moved its selection. Up and Down load
		// the newly selected row's details; Enter does nothing here; Space and printable keys move
		// focus to the search box and append the character, so typing in the table fills the
		// search box without running a search.
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {

				if ((e.getKeyCode() == KeyEvent.VK_DOWN) || (e.getKeyCode() == KeyEvent.VK_UP)) {

					carregaBoletoSelecionado();

				} else {

					if ((e.getKeyCode() == KeyEvent.VK_ENTER) || (e.getKeyCode() == KeyEvent.VK_SPACE)) {

						if (e.getKeyCode() == KeyEvent.VK_SPACE) {

							tfLocalizar.requestFocus();
							tfLocalizar.setText(tfLocalizar.getText() + " ");

						}

					} else {

						tfLocalizar.requestFocus();
						// Control characters such as Backspace or Escape move the focus but add
						// nothing to the text.
						if (!Character.isISOControl(e.getKeyChar())) {
							tfLocalizar.setText(tfLocalizar.getText() + e.getKeyChar());
						}

					}

				}
			}
		});
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {

				// Swing reports a click count of 1 before 2, so a double click first loads the
				// details and then opens the editor.
				if (e.getClickCount() == 2) {

					editarBoletoSelecionado();

				} else {

					carregaBoletoSelecionado();

				}

			}
		});
		// One renderer is registered for Object, which covers every column whose class resolves to
		// it.
		table.setDefaultRenderer(Object.class, new TableRenderBoletos());
		scrollPane.setViewportView(table);
		panel.setLayout(gl_panel);

		JPanel panel_3 = new JPanel();
		panel_3.setBackground(Color.WHITE);
		tabbedPane.addTab("Rotinas", null, panel_3, null);
		tabbedPane.setBackgroundAt(1, Color.WHITE);

		JLabel labTab2 = new JLabel(" Rotinas ");
		labTab2.setUI(new VerticalLabelUI(true));
		tabbedPane.setTabComponentAt(1, labTab2);
		JScrollPane scrollPane_2 = new JScrollPane();
		scrollPane_2.getViewport().setBackground(Color.WHITE);

		JLabel label_1 = new JLabel("Localizar:");

		textField = new JTextField();
		textField.setSelectionColor(new Color(135, 206, 250));
		textField.setHorizontalAlignment(SwingConstants.CENTER);
		textField.setFont(new Font("Dialog", Font.BOLD, 16));
		textField.setColumns(10);

		JButton button_12 = new JButton("");
		button_12.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				pesquisarRotinasBoletos();

			}
		});
		button_12.setIcon(new ImageIcon(PanelBoleto.class
				.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		button_12.setBackground(Color.WHITE);

		JScrollPane scrollPane_3 = new JScrollPane();
		JPanel panel_6 = new JPanel();
		panel_6.setBackground(Color.WHITE);

		JButton button_13 = new JButton("");
		button_13.setIcon(new ImageIcon(PanelBoleto.class
				.getResource("/br/com/galrivik/imagens/icon/ajuda_48.png")));
		button_13.setToolTipText("Ajuda");
		button_13.setEnabled(false);
		button_13.setBackground(Color.WHITE);

		// Opens an empty routine editor; the tooltip text does not match what the action does.
		JButton button_14 = new JButton("");
		button_14.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				novaRotinaBoleto();

			}
		});
		button_14.setIcon(new ImageIcon(PanelBoleto.class
				.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));
		button_14.setToolTipText("Pesquisar pelo cliente selecionado");
		button_14.setBackground(Color.WHITE);

		JButton button_15 = new JButton("");
		button_15.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				editarRotinaBoletoSelecionado();

			}
		});
		button_15.setIcon(new ImageIcon(PanelBoleto.class
				.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));
		button_15.setToolTipText("Detalhes");
		button_15.setBackground(Color.WHITE);

		JButton button_16 = new JButton("");
		button_16.setIcon(new ImageIcon(PanelBoleto.class
				.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		button_16.setToolTipText("Receber contas a receber selecionadas");
		button_16.setBackground(Color.WHITE);

		// Asks to run the selected routine, naming it in the question, and on yes hands the same
		// row's routine to acaoRotina.
		JButton button_11 = new JButton("");
		button_11.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				AlertaPergunta atencao = new AlertaPergunta();
				atencao.setTpMensagem("Gostaria executar a rotina "
						+ tableModelRotinaBoletoCabecalho.getRotinaBoletoCabecalho(tableRotinas.getSelectedRow())
								.getNome()
						+ "?");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);

				if (atencao.isOpcao()) {

					acaoRotina(
							tableModelRotinaBoletoCabecalho.getRotinaBoletoCabecalho(tableRotinas.getSelectedRow()));

				}

			}
		});
		button_11.setIcon(new ImageIcon(PanelBoleto.class
				.getResource("/br/com/galrivik/imagens/icon/file_24.png")));
		button_11.setToolTipText("Executar rotina");
		button_11.setBackground(Color.WHITE);
		GroupLayout gl_panel_6 = new GroupLayout(panel_6);
		gl_panel_6.setHorizontalGroup(
				gl_panel_6.createParallelGroup(Alignment.TRAILING).addGap(0, 64, Short.MAX_VALUE).addGroup(gl_panel_6
						.createSequentialGroup()
						.addContainerGap()
						.addGroup(gl_panel_6.createParallelGroup(Alignment.LEADING)
								.addComponent(button_13, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
								.addComponent(button_14, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
								.addComponent(button_15, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
								.addComponent(button_16, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
								.addComponent(button_11, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		gl_panel_6.setVerticalGroup(gl_panel_6.createParallelGroup(Alignment.TRAILING).addGap(0, 418, Short.MAX_VALUE)
				.addGroup(gl_panel_6.createSequentialGroup().addContainerGap()
						.addComponent(button_14, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(button_15)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(button_16, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(button_11, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED, 206, Short.MAX_VALUE)
						.addComponent(button_13, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addContainerGap()));
		panel_6.setLayout(gl_panel_6);
		GroupLayout gl_panel_3 = new GroupLayout(panel_3);
		gl_panel_3.setHorizontalGroup(gl_panel_3.createParallelGroup(Alignment.LEADING).addGroup(
				gl_panel_3.createSequentialGroup().addContainerGap()
						.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel_3.createSequentialGroup().addComponent(label_1, GroupLayout.PREFERRED_SIZE,
										69, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(textField, GroupLayout.DEFAULT_SIZE, 481, Short.MAX_VALUE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(button_12, GroupLayout.PREFERRED_SIZE, 58,
												GroupLayout.PREFERRED_SIZE))
								.addComponent(scrollPane_2, GroupLayout.DEFAULT_SIZE, 626, Short.MAX_VALUE)
								.addComponent(scrollPane_3, GroupLayout.DEFAULT_SIZE, 626,
										Short.MAX_VALUE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(panel_6, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
						.addContainerGap()));
		gl_panel_3.setVerticalGroup(gl_panel_3.createParallelGroup(Alignment.TRAILING).addGroup(
				gl_panel_3.createSequentialGroup().addContainerGap()
						.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
								.addComponent(panel_6, GroupLayout.DEFAULT_SIZE, 418, Short.MAX_VALUE)
								.addGroup(gl_panel_3.createSequentialGroup()
										.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_3
												.createSequentialGroup().addGap(3).addComponent(label_1,
														GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))
												.addComponent(button_12, GroupLayout.PREFERRED_SIZE, 34,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(textField, GroupLayout.PREFERRED_SIZE, 34,
														GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(scrollPane_2, GroupLayout.DEFAULT_SIZE, 243, Short.MAX_VALUE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(scrollPane_3, GroupLayout.PREFERRED_SIZE, 129,
												GroupLayout.PREFERRED_SIZE)))
						.addContainerGap()));
		// Only double clicks act on this table, opening the routine editor; single clicks just
		// select.
		tableRotinas = new JTable();
		tableRotinas.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {

				if (e.getClickCount() == 2) {

					editarRotinaBoletoSelecionado();

				}

			}
		});
		scrollPane_2.setViewportView(tableRotinas);
		panel_3.setLayout(gl_panel_3);
		setLayout(groupLayout);

	}

	/**
	 * Attaches a popup to a component. isPopupTrigger is checked on both press and release because
	 * platforms raise the popup trigger on different events, and the menu opens at the click point
	 * within the component that got the event.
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
				popup.show(e.getComponent(), e.getX(), e.getY());
			}
		});
	}
}
