/*
 * Provides the client search screen as a panel with three vertical tabs on the right: search,
 * reports and phone list. A search copies the typed text, the chosen field and the match mode into
 * the ClienteFilter held by controleCliente. It runs the query on a worker thread and rebuilds the
 * table on the event thread. The selected row then feeds the detail pane, editing, copying,
 * blocking, deleting, sales, receivables and receivable routines. Both search tabs, the reports
 * and the WhatsApp action share that controller's filter and result list, and many long actions
 * start a worker thread plus a second thread that shows a wait window until the worker ends.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleCliente;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.ModeloTablePesquisaCliente;
import br.com.galrivik.model.RotinaContaReceberCabecalho;
import br.com.galrivik.model.TipoPassoa;
import br.com.galrivik.model.administracao.AdministracaoEmpresa;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.repository.administracao.AdministracaoEmpresas;
import br.com.galrivik.repository.filter.ClienteFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tableRenderer.TableRenderCliente;
import br.com.galrivik.tablemodel.TableModelCliente;
import br.com.galrivik.tablemodel.TableModelListaTelefonicaCliente;
import br.com.galrivik.util.ConsultaCnpj;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.StringUtil;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.espera.EsperaSincronizando;
import br.com.galrivik.view.janela.JanelaCadastroCliente;
import br.com.galrivik.view.janela.JanelaPesquisaContasReceber;
import br.com.galrivik.view.janela.JanelaVenda;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaBuscaSemResultado;
import br.com.galrivik.viewDialog.AlertaConfirmacao;
import br.com.galrivik.viewDialog.AlertaErro;
import br.com.galrivik.viewDialog.AlertaPergunta;
import br.com.galrivik.viewDialog.BuscaEmpresa;
import br.com.galrivik.viewDialog.BuscaRotinaContaReceber;
import br.com.galrivik.viewDialog.PesquisaAvancadaCliente;
import br.com.galrivik.viewDialog.WhatsAppEnvioMultiplasMensagensCliente;
import br.com.galrivik.wrapper.RetornoWrapper;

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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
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
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.apache.commons.lang3.StringUtils;

/**
 * Every action reads the selection through tableModelCliente at the row index JTable reports.
 * Nothing in this class installs a row sorter, so view rows and model rows stay in the same order
 * and that index can be used directly.
 */
public class PanelCliente extends JPanel {
	private static final long serialVersionUID = 1L;
	private JTextField tfLocalizar;
	/**
	 * Holds the search filter, the last result list and the client being edited. Both search tabs
	 * write into the same filter, and the reports and the WhatsApp action read the same list.
	 * localizar and localizarListaTelefonica both lock on this object, so only one query runs at a
	 * time.
	 */
	private ControleCliente controleCliente;
	private TableModelCliente tableModelCliente;
	private TableModelListaTelefonicaCliente tableModelListaTelefonicaCliente;
	private JTable table;
	private JPanel panelDetalhes;
	private JComboBox cbSelecaoFiltro;
	private JComboBox cbSelecaoComplementarFiltro;
	/**
	 * Day, full month name and year, used only for the birthday-today label. For 5 March 2024 it
	 * gives "05, March 2024" in an English default locale.
	 */
	private SimpleDateFormat formatData = new SimpleDateFormat("dd, MMMM yyyy");
	/**
	 * Month and year only, used for the birthday-this-month label.
	 */
	private SimpleDateFormat formatDataAniverssarioMes = new SimpleDateFormat("MMMM yyyy");
	/**
	 * Two-digit day and month with a four-digit year, for example 05/03/2024, used when showing a
	 * blocking date.
	 */
	private SimpleDateFormat formatDataBr = new SimpleDateFormat("dd/MM/yyyy");
	private JLabel lblRelatorioAniversariosHoje;
	/**
	 * Repository used directly, bypassing controleCliente, for the birthday queries, for deletion
	 * and for saving a client's blocking date.
	 */
	private Clientes clientes;
	/**
	 * Report helper. Every call to it passes controleCliente's current result list, except the
	 * birthday reports, which pass the result of a fresh query.
	 */
	private Imprimir imprimir;
	private JLabel lblRelatorioAniversarioMes;
	private JTextField tfLocalizarListaTelefonica;
	private JTable tableListaTelefonica;
	private JComboBox cbSelecaoFiltroListaTelefonica;
	private JComboBox cbSelecaoComplementarFiltroListaTelefonica;
	/**
	 * Alias of the popup attached to btnBloquear in criarJanela. The constructor appends the
	 * blocking-date items to it, so those items appear after Bloquear and Excluir.
	 */
	private JPopupMenu popupBloqueioDataWebVelejar;
	/**
	 * Created only in the constructor, and only when getVelejar is true. The three blocking-date
	 * methods dereference it, and their menu items are added under that same condition.
	 */
	private AdministracaoEmpresas administracaoEmpresas;
	/**
	 * Holds the last record found by CNPJ. Each blocking-date method overwrites it before use, so
	 * it carries no state from one action to the next.
	 */
	private AdministracaoEmpresa administracaoEmpresa;
	private JButton btnBloquear;
	/**
	 * Starts disabled in criarJanela and is enabled only for administrators. That enabled state is
	 * the only gate on excluir.
	 */
	private JMenuItem mntmExcluir;

	/**
	 * @wbp.parser.constructor
	 */
	public PanelCliente() {
		// criarJanela has to run first. iniciarVariaveis writes to the birthday labels, and
		// carregarTableModel sets models on table and tableListaTelefonica, and criarJanela
		// creates all of these.
		setBackground(Color.GRAY);
		criarJanela();
		iniciarVariaveis();
		carregarTableModel();
		// For any user whose cargo is not an administrator, deletion stays disabled.
		if (Logado.getUsuario().getCargo().getAdministrador()) {
			mntmExcluir.setEnabled(true);
		}
		if (Logado.getEmpresa().getVelejar()) {
			// The blocking-date items join the block menu already on btnBloquear, since only one
			// popup can show at a time.
			popupBloqueioDataWebVelejar.addSeparator();
			
			// Opens a confirm dialog holding a message and a date chooser. params[1] is the same
			// JDateChooser as jd and is read back after the dialog closes.
			JMenuItem mntmInformarDataDe = new JMenuItem("Informar data de bloqueio");
			mntmInformarDataDe.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					JDateChooser jd = new JDateChooser();
					String message = "Informe a data de bloqueio:\n";
					Object[] params = { message, jd };
					// The date is applied only when the dialog is confirmed with a date picked.
					if (JOptionPane.showConfirmDialog(null, params, "Start date", JOptionPane.DEFAULT_OPTION) == JOptionPane.OK_OPTION
							&& ((JDateChooser) params[1]).getDate() != null) {
						// Stores the chosen date for the client in the selected row, in both
						// stores, through setDataBloqueioClienteWebVelejar.
						setDataBloqueioClienteWebVelejar(((JDateChooser) params[1]).getDate());
					}
				}
			});
			mntmInformarDataDe.setIcon(new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/calendario_24.png")));
			mntmInformarDataDe.setBackground(Color.WHITE);
			popupBloqueioDataWebVelejar.add(mntmInformarDataDe);
			
			JMenuItem mntmRemoverDataDe = new JMenuItem("Remover data de bloqueio");
			mntmRemoverDataDe.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Clears the blocking date in both stores without asking for confirmation
					// first.
					liberarDataBloqueioClienteWebVelejar();
				}
			});
			mntmRemoverDataDe.setIcon(new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/calendario_24.png")));
			mntmRemoverDataDe.setBackground(Color.WHITE);
			popupBloqueioDataWebVelejar.add(mntmRemoverDataDe);
			
			JMenuItem mntmVisualizarDataDeBloqueio = new JMenuItem("Visualizar data de bloqueio");
			mntmVisualizarDataDeBloqueio.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The date shown comes from the administration record, not from the local
					// client.
					visualizarDataBloqueioClienteWebVelejar();
				}
			});
			mntmVisualizarDataDeBloqueio.setIcon(new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/calendario_24.png")));
			mntmVisualizarDataDeBloqueio.setBackground(Color.WHITE);
			popupBloqueioDataWebVelejar.add(mntmVisualizarDataDeBloqueio);
			administracaoEmpresas = new AdministracaoEmpresas();
		}
	}

	private void iniciarVariaveis() {
		// Created after criarJanela. The listeners wired there use these fields only when they
		// fire.
		controleCliente = new ControleCliente();
		clientes = new Clientes();
		imprimir = new Imprimir();
		// The filter must exist before any search or pesquisaAvancada runs. Both call
		// getClienteFilter and write into it without checking for null.
		controleCliente.setClienteFilter(new ClienteFilter());
		// Replaces the static label texts from criarJanela with texts that include the current
		// date. The date is fixed at construction and is not updated later.
		lblRelatorioAniversariosHoje.setText(
				new StringBuilder("Clientes que fazem aniversário hoje, ").append(formatData.format(new Date())).toString());
		lblRelatorioAniversarioMes.setText(new StringBuilder("Clientes que comemoram aniversario neste mês, ")
				.append(formatDataAniverssarioMes.format(new Date())).toString());
	}

	private void carregarTableModel() {
		// A fresh model replaces whatever the table had. The column widths below must be set after
		// setModel, because a new model makes JTable rebuild its column model.
		tableModelCliente = new TableModelCliente();
		table.setModel(tableModelCliente);
		// Only columns 0 and 1 are tuned. PADRAO and MODELO_3 set identical widths, MODELO_2 makes
		// both columns at least 200 wide, and MODELO_4 caps column 0 at 10 and column 1 at 50. Any
		// other value keeps the default widths. Each branch assumes the model has at least two
		// columns.
		if (Logado.getEmpresa().getModeloTablePesquisaCliente() != null) {
			if (Logado.getEmpresa().getModeloTablePesquisaCliente().equals(ModeloTablePesquisaCliente.PADRAO)) {
				table.getColumnModel().getColumn(0).setWidth(50);
				table.getColumnModel().getColumn(0).setMaxWidth(80);
				table.getColumnModel().getColumn(1).setMinWidth(200);
				table.getColumnModel().getColumn(1).setWidth(150);
			}

			if (Logado.getEmpresa().getModeloTablePesquisaCliente().equals(ModeloTablePesquisaCliente.MODELO_2)) {
				table.getColumnModel().getColumn(0).setWidth(200);
				table.getColumnModel().getColumn(0).setMinWidth(200);
				table.getColumnModel().getColumn(1).setMinWidth(200);
				table.getColumnModel().getColumn(1).setWidth(200);
			}

			if (Logado.getEmpresa().getModeloTablePesquisaCliente().equals(ModeloTablePesquisaCliente.MODELO_3)) {
				table.getColumnModel().getColumn(0).setWidth(50);
				table.getColumnModel().getColumn(0).setMaxWidth(80);
				table.getColumnModel().getColumn(1).setMinWidth(200);
				table.getColumnModel().getColumn(1).setWidth(150);
			}
			
			if (Logado.getEmpresa().getModeloTablePesquisaCliente().equals(ModeloTablePesquisaCliente.MODELO_4)) {
				table.getColumnModel().getColumn(0).setWidth(10);
				table.getColumnModel().getColumn(0).setMaxWidth(10);
				table.getColumnModel().getColumn(1).setMaxWidth(50);
				table.getColumnModel().getColumn(1).setWidth(50);
			}
		} else {
			// With no model configured, column 0 is capped at 80 and column 1 is kept at least 150
			// wide.
			table.getColumnModel().getColumn(0).setWidth(50);
			table.getColumnModel().getColumn(0).setMaxWidth(80);
			table.getColumnModel().getColumn(1).setMinWidth(150);
			table.getColumnModel().getColumn(1).setWidth(200);
		}
		
		// The phone-list table gets its own model and keeps the default column widths.
		tableModelListaTelefonicaCliente = new TableModelListaTelefonicaCliente();
		tableListaTelefonica.setModel(tableModelListaTelefonicaCliente);
	}

	/**
	 * This rebuilds the search table from the current controleCliente result. It is called on
	 * the event thread at the end of a search.
	 */
	private void carregarTabela() {
		// Old rows are removed before new ones are added, so the table never mixes results from
		// two searches.
		limparTabela();
		// Clients are added one call per client in result order, so each row index matches the
		// client's index in the result list.
		if (controleCliente.getClienteList() != null && controleCliente.getClienteList().size() > 0) {
			for (int i = 0; i < controleCliente.getClienteList().size(); i++) {
				tableModelCliente.addCliente(controleCliente.getClienteList().get(i));
			}
			// When there are results, the detail pane switches to the summary panel for the whole
			// list rather than showing any single client.
			carregarInfo();
		} else {
			// Null or empty results show a modal alert. Because this runs inside invokeAndWait,
			// the search thread and its lock wait until the user closes the alert; the detail pane
			// is then emptied.
			AlertaBuscaSemResultado atencao = new AlertaBuscaSemResultado();
			atencao.setTpMensagem("Não foi possivel encontrar nenhum cliente!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();
			panelDetalhes.repaint();
		}
	}
	
	/**
	 * Follows the same flow as carregarTabela but fills the phone-list table, and it never shows
	 * the summary panel.
	 */
	private void carregarTabelaListaTelefonica() {
		limparTabelaListaTelefonica();
		if (controleCliente.getClienteList() != null && controleCliente.getClienteList().size() > 0) {
			for (int i = 0; i < controleCliente.getClienteList().size(); i++) {
				tableModelListaTelefonicaCliente.addCliente(controleCliente.getClienteList().get(i));
			}
		} else {
			AlertaBuscaSemResultado atencao = new AlertaBuscaSemResultado();
			atencao.setTpMensagem("Não foi possivel encontrar nenhum cliente!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			// The pane cleared here belongs to the search tab, so an empty phone-list search also
			// blanks that tab's details.
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();
			panelDetalhes.repaint();
		}
	}

	private void limparTabela() {
		// Removing row 0 until the count reaches zero empties the model. Once carregarTableModel
		// has run, table.getModel() is tableModelCliente.
		while (table.getModel().getRowCount() > 0) {
			tableModelCliente.removeCliente(0);
		}
	}
	
	private void limparTabelaListaTelefonica() {
		// Empties the phone-list model in the same way, one row 0 at a time.
		while (tableListaTelefonica.getModel().getRowCount() > 0) {
			tableModelListaTelefonicaCliente.removeCliente(0);
		}
	}

	private void pesquisaAvancada() {
		// The dialog receives the shared filter. After the modal closes, each advanced criterion
		// is copied back, overwriting the earlier value, so a criterion the dialog returns as null
		// clears the old one.
		PesquisaAvancadaCliente pesquisaAvancada = new PesquisaAvancadaCliente(controleCliente.getClienteFilter());
		pesquisaAvancada.setModal(true);
		pesquisaAvancada.setLocationRelativeTo(null);
		pesquisaAvancada.setVisible(true);
		// No search runs here. localizar clears only the text criteria, so these advanced criteria
		// stay in force for every later search on either tab until the dialog changes them.
		controleCliente.getClienteFilter().setDomingo(pesquisaAvancada.getDomingo());
		controleCliente.getClienteFilter().setSegunda(pesquisaAvancada.getSegunda());
		controleCliente.getClienteFilter().setTerca(pesquisaAvancada.getTerca());
		controleCliente.getClienteFilter().setQuarta(pesquisaAvancada.getQuarta());
		controleCliente.getClienteFilter().setQuinta(pesquisaAvancada.getQuinta());
		controleCliente.getClienteFilter().setSexta(pesquisaAvancada.getSexta());
		controleCliente.getClienteFilter().setSabado(pesquisaAvancada.getSabado());
		controleCliente.getClienteFilter().setExibirSomenteBloqueados(pesquisaAvancada.getSomenteBloqueados());
		controleCliente.getClienteFilter().setCategoriaCliente(pesquisaAvancada.getCategoriaCliente());
		controleCliente.getClienteFilter().setRota(pesquisaAvancada.getRota());
		// Tipo de pessoa is the exception: a null answer keeps the previous value instead of
		// clearing it.
		if (pesquisaAvancada.getTipoPassoa() != null) {
			controleCliente.getClienteFilter().setTipoPassoa(pesquisaAvancada.getTipoPassoa());
		}
		controleCliente.getClienteFilter().setDataCadastro(pesquisaAvancada.getDataCriacao());
		controleCliente.getClienteFilter().setCidade(pesquisaAvancada.getCidade());
		controleCliente.getClienteFilter().setStatus(pesquisaAvancada.getStatus());
		controleCliente.getClienteFilter().setGenero(pesquisaAvancada.getGenero());
	}

	private void copiar() {
		// getSelectedRow returns -1 when nothing is selected. The null check on getCliente is the
		// only guard before the confirmation opens.
		if (tableModelCliente.getCliente(table.getSelectedRow()) != null) {
			AlertaPergunta atencao = new AlertaPergunta();
			atencao.setTpMensagem(new StringBuilder("Gostaria de copiar o cliente ")
					.append(tableModelCliente.getCliente(table.getSelectedRow()).getRazaoSocial()).append("?").toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			// The copy is made only if the user confirms. controleCliente.copiar works on the
			// client set through setClienteEdicao.
			if (atencao.isOpcao()) {
				controleCliente.setClienteEdicao(tableModelCliente.getCliente(table.getSelectedRow()));
				controleCliente.copiar();
			}
			// Whether or not the copy was made, the search text becomes the client's name and a
			// new search starts. The table then shows the clients matching that name under the
			// current field and match mode.
			tfLocalizar.setText(tableModelCliente.getCliente(table.getSelectedRow()).getRazaoSocial());
			atualizar();
		} else {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Selecione um cliente para copiar");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	private void copiarOutraEmpresa() {
		// All selected rows are collected before any dialog opens, so the list is fixed even if
		// the selection changes while the dialogs are up.
		List<Cliente> list = new ArrayList<Cliente>();
		int[] linhas = table.getSelectedRows();
		for (int i = 0; i < linhas.length; i++) {
			list.add(tableModelCliente.getCliente(linhas[i]));
		}
		// The count is checked after the loop. With no rows selected the loop does nothing and the
		// warning appears instead.
		if (linhas.length > 0) {
			BuscaEmpresa buscarEmpresa = new BuscaEmpresa();
			buscarEmpresa.setModal(true);
			buscarEmpresa.setLocationRelativeTo(null);
			buscarEmpresa.setVisible(true);
			// If the company search closes without a choice, the method ends silently.
			if (buscarEmpresa.getEmpresaSelecionado() != null) {
				Empresa empresa = buscarEmpresa.getEmpresaSelecionado();
				AlertaPergunta atencao = new AlertaPergunta();
				atencao.setTpMensagem("Gostaria de copiar os clientes selecinados?");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
				if (atencao.isOpcao()) {
					// Clients are copied one at a time. Each pass replaces the controller's edit
					// client before calling copiarOutraEmpresa, so every call works on the current
					// list element.
					for (int i = 0; i < list.size(); i++) {
						controleCliente.setClienteEdicao(list.get(i));
						controleCliente.copiarOutraEmpresa(empresa);
					}
				} else {
					// Declining returns before the success message. The table is not refreshed in
					// either case.
					return;
				}
				AlertaConfirmacao atencao2 = new AlertaConfirmacao();
				atencao2.setTpMensagem("Cópia realizada com sucesso!");
				atencao2.setModal(true);
				atencao2.setLocationRelativeTo(null);
				atencao2.setVisible(true);
			}
		} else {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Selecione pelo manos um item para copiar");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	private void transformaCaixaAlta() {
		// The count in the question is taken from the selection at the moment of asking.
		if (table.getSelectedRows().length > 0) {
			AlertaPergunta atencao = new AlertaPergunta();
			atencao.setTpMensagem(new StringBuilder("Gostaria de transformar a lista de ").append(table.getSelectedRows().length)
					.append(" clientes selecionados em caixa alta?").toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			if (atencao.isOpcao()) {
				// The worker reads the selection again when it runs, after the dialog has closed.
				// It then calls atualizar, which starts its own search thread and wait window.
				Thread tr = new Thread(new Runnable() {
					public void run() {
						List<Cliente> list = new ArrayList<Cliente>();
						int[] linhas = table.getSelectedRows();
						for (int i = 0; i < linhas.length; i++) {
							list.add(tableModelCliente.getCliente(linhas[i]));
						}
						controleCliente.transformarcCaixaAlta(list);
						atualizar();
					}
				});
				// This wait pattern recurs below. The outer thread starts the worker, shows an
				// undecorated Aguarde window that ignores the close button, and disposes it when
				// join returns; an interrupt skips dispose because the catch is empty.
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
			atencao.setTpMensagem("Selecione 1 ou mais clientes antes de prosseguir");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	private void bloquear() {
		// Same guard and flow as copiar: confirm, set the edit client, call bloquear, then refresh
		// whether or not the user confirmed.
		if (tableModelCliente.getCliente(table.getSelectedRow()) != null) {
			AlertaPergunta atencao = new AlertaPergunta();
			atencao.setTpMensagem(new StringBuilder("Gostaria de bloquear o cliente ")
					.append(tableModelCliente.getCliente(table.getSelectedRow()).getRazaoSocial()).append("?").toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			if (atencao.isOpcao()) {
				controleCliente.setClienteEdicao(tableModelCliente.getCliente(table.getSelectedRow()));
				controleCliente.bloquear();
			}
			atualizar();
		} else {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Selecione um cliente para bloquear");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	/**
	 * This copies the search text into the shared filter according to the field chosen in
	 * cbSelecaoFiltro, then queries and reloads the table. The query runs off the event thread, one
	 * search at a time, and the table is reloaded on the event thread.
	 */
	private void localizar() {
		// The whole query runs inside this worker. The event thread only shows dialogs and
		// rebuilds the table.
		Thread tr = new Thread(new Runnable() {
			public void run() {
				// The lock is the controller. A second search started in the meantime waits here
				// until the first has reloaded its table.
				synchronized (controleCliente) {
				// Every U+FFFF character is removed from the field before its text is read.
				tfLocalizar.setText(tfLocalizar.getText().replace("\uffff", ""));
				// The text criteria of earlier searches are cleared first. Index 0 ("Tudo") fills
				// every text criterion with the same text; other indices set only their own field.
				controleCliente.getClienteFilter().setRazaoSocial(null);
				controleCliente.getClienteFilter().setFantasia(null);
				controleCliente.getClienteFilter().setCpf(null);
				controleCliente.getClienteFilter().setCnpj(null);
				controleCliente.getClienteFilter().setCodigo(null);
				// Indices follow the cbSelecaoFiltro items: 0 Tudo, 1 Nome, 2 Apelido, 3 CPF, 4
				// CNPJ, 5 Código. A selected index has one value, so exactly one of these branches
				// runs.
				if (cbSelecaoFiltro.getSelectedIndex() == 0) {
					controleCliente.getClienteFilter().setRazaoSocial(tfLocalizar.getText());
					controleCliente.getClienteFilter().setFantasia(tfLocalizar.getText());
					controleCliente.getClienteFilter().setCpf(tfLocalizar.getText());
					controleCliente.getClienteFilter().setCnpj(tfLocalizar.getText());
					try {
						// Text that is not numeric, such as "ab" or an empty string, makes
						// parseLong throw. The exception is swallowed and codigo stays empty.
						controleCliente.getClienteFilter().setCodigo(Long.parseLong(tfLocalizar.getText()));
					} catch (Exception e) {
					}
				}
				if (cbSelecaoFiltro.getSelectedIndex() == 1) {
					controleCliente.getClienteFilter().setRazaoSocial(tfLocalizar.getText());
				}
				if (cbSelecaoFiltro.getSelectedIndex() == 2) {
					controleCliente.getClienteFilter().setFantasia(tfLocalizar.getText());
				}
				if (cbSelecaoFiltro.getSelectedIndex() == 3) {
					controleCliente.getClienteFilter().setCpf(tfLocalizar.getText());
				}
				if (cbSelecaoFiltro.getSelectedIndex() == 4) {
					controleCliente.getClienteFilter().setCnpj(tfLocalizar.getText());
				}
				// For Código, the text "123" sets codigo to 123. The text "12a" makes parseLong
				// throw, so codigo stays null and the search runs with every text criterion null.
				if (cbSelecaoFiltro.getSelectedIndex() == 5) {
					try {
						controleCliente.getClienteFilter().setCodigo(Long.parseLong(tfLocalizar.getText()));
					} catch (Exception e) {
					}
				}
				// The match-mode index follows cbSelecaoComplementarFiltro: 0 Contendo, 1
				// Iniciando, 2 Terminando, 3 Exatamente.
				controleCliente.getClienteFilter().setComplementar(cbSelecaoComplementarFiltro.getSelectedIndex());
				// Fills controleCliente.getClienteList, which carregarTabela reads next and the
				// reports read later.
				controleCliente.localizar();
				try {
					// invokeAndWait keeps this thread, and the lock it holds, until the table is
					// rebuilt. A failure there is only printed.
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							carregarTabela();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
				}
			}
		});
		// Uses the same wait pattern as transformaCaixaAlta.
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
	 * This mirrors localizar, but reads the phone-list controls and fills the phone-list table. It
	 * writes into the same filter object, whose text criteria it clears first as localizar does.
	 */
	private void localizarListaTelefonica() {
		// Runs under the same lock as localizar, so the two tabs never query at the same time.
		Thread tr = new Thread(new Runnable() {
			public void run() {
				synchronized (controleCliente) {
				tfLocalizarListaTelefonica.setText(tfLocalizarListaTelefonica.getText().replace("\uffff", ""));
				controleCliente.getClienteFilter().setRazaoSocial(null);
				controleCliente.getClienteFilter().setFantasia(null);
				controleCliente.getClienteFilter().setCpf(null);
				controleCliente.getClienteFilter().setCnpj(null);
				controleCliente.getClienteFilter().setCodigo(null);
				// Uses the same index mapping as cbSelecaoFiltro, since both combos list the same
				// items in the same order.
				if (cbSelecaoFiltroListaTelefonica.getSelectedIndex() == 0) {
					controleCliente.getClienteFilter().setRazaoSocial(tfLocalizarListaTelefonica.getText());
					controleCliente.getClienteFilter().setFantasia(tfLocalizarListaTelefonica.getText());
					controleCliente.getClienteFilter().setCpf(tfLocalizarListaTelefonica.getText());
					controleCliente.getClienteFilter().setCnpj(tfLocalizarListaTelefonica.getText());
					try {
						controleCliente.getClienteFilter().setCodigo(Long.parseLong(tfLocalizarListaTelefonica.getText()));
					} catch (Exception e) {
					}
				}
				if (cbSelecaoFiltroListaTelefonica.getSelectedIndex() == 1) {
					controleCliente.getClienteFilter().setRazaoSocial(tfLocalizarListaTelefonica.getText());
				}
				if (cbSelecaoFiltroListaTelefonica.getSelectedIndex() == 2) {
					controleCliente.getClienteFilter().setFantasia(tfLocalizarListaTelefonica.getText());
				}
				if (cbSelecaoFiltroListaTelefonica.getSelectedIndex() == 3) {
					controleCliente.getClienteFilter().setCpf(tfLocalizarListaTelefonica.getText());
				}
				if (cbSelecaoFiltroListaTelefonica.getSelectedIndex() == 4) {
					controleCliente.getClienteFilter().setCnpj(tfLocalizarListaTelefonica.getText());
				}
				if (cbSelecaoFiltroListaTelefonica.getSelectedIndex() == 5) {
					try {
						controleCliente.getClienteFilter().setCodigo(Long.parseLong(tfLocalizarListaTelefonica.getText()));
					} catch (Exception e) {
					}
				}
				// The match mode comes from this tab's own combo.
				controleCliente.getClienteFilter().setComplementar(cbSelecaoComplementarFiltroListaTelefonica.getSelectedIndex());
				// Replaces the shared result list. After a phone-list search, the search tab's
				// reports, summary and WhatsApp action use these results.
				controleCliente.localizar();
				try {
					// Only the phone-list table is rebuilt. The search table keeps its old rows
					// even though the shared list behind the reports has changed.
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							carregarTabelaListaTelefonica();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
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

	private void carregaClienteSelecionado() {
		// With a valid selection, the pane shows PanelClienteDetalhes for that client; otherwise
		// it shows the summary of the whole result list.
		if (tableModelCliente.getCliente(table.getSelectedRow()) != null) {
			// Old content is removed first, because panelDetalhes shows one view at a time.
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();
			PanelClienteDetalhes clienteDetalhes = new PanelClienteDetalhes(tableModelCliente.getCliente(table.getSelectedRow()));
			clienteDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(clienteDetalhes);
			panelDetalhes.setVisible(true);
		} else {
			carregarInfo();
		}
	}

	private void editarClienteSelecionado() {
		if (tableModelCliente.getCliente(table.getSelectedRow()) != null) {
			// The editor is built on a worker thread while the wait window is shown. The worker
			// reads the selected row again when it runs.
			Thread tr = new Thread(new Runnable() {
				public void run() {
					JanelaCadastroCliente janelaCadastroCliente = new JanelaCadastroCliente(
							tableModelCliente.getCliente(table.getSelectedRow()));
					janelaCadastroCliente.setVisible(true);
					janelaCadastroCliente.setLocationRelativeTo(null);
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
			// Without a selection, the pane falls back to the summary panel instead of opening the
			// editor.
			carregarInfo();
		}
	}

	private void novoCliente() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				// A null client opens the form empty for a new record.
				JanelaCadastroCliente janelaCadastroCliente = new JanelaCadastroCliente(null);
				janelaCadastroCliente.setVisible(true);
				janelaCadastroCliente.setLocationRelativeTo(null);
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
	 * Runs on the worker thread started by the "Novo cliente via CNPJ" menu item.
	 */
	private void cadastrarViaWeb() {
		String cnpjNovoCliente = JOptionPane.showInputDialog(null, "Informe o cnpj", "");
		// isNotBlank is false for null, so cancelling the input dialog or entering only spaces
		// does nothing.
		if (StringUtils.isNotBlank(cnpjNovoCliente)) {
			System.out.println("02");
			// Dots, hyphens, slashes and spaces are stripped before the lookup, so
			// "12.345.678/0001-95" becomes "12345678000195".
			RetornoWrapper retorno = ConsultaCnpj.consultaCnpj(
					cnpjNovoCliente.replace(".", "").replace("-", "").replace("/", "").replace(" ", ""));
			System.out.println("02.1");
			Cliente novoCliente = new Cliente();
			// The new record is always a legal person, active and marked unsynchronised, created
			// today for the logged-in company.
			novoCliente.setTipoPessoa(TipoPassoa.JURIDICA);
			novoCliente.setAtivo(true);
			novoCliente.setBairro(retorno.getBairro());
			novoCliente.setCep(retorno.getCep());
			System.out.println("02.2");
			// City and state come from the controller's lookups by the returned municipality name
			// and UF, not from the raw strings.
			novoCliente.setCidadeId(controleCliente.buscarCidadePorNome(retorno.getMunicipio()));
			System.out.println("02.3");
			novoCliente.setCnpj(retorno.getCnpj());
			novoCliente.setComplemento(retorno.getComplemento());
			novoCliente.setDataCadastro(new Date());
			// The company's opening date is stored in the birth-date field, and the lookup's
			// message goes into the observation.
			novoCliente.setDataNascimento(retorno.getAbertura());
			novoCliente.setEmail(retorno.getEmail());
			novoCliente.setEmpresa(Logado.getEmpresa());
			novoCliente.setEndereco(retorno.getLogradouro());
			novoCliente.setEnderecoNumero(retorno.getNumero());
			novoCliente.setEstado(controleCliente.buscarEstadoPorNome(retorno.getUf()));
			novoCliente.setFantasia(retorno.getFantasia());
			novoCliente.setObservacao(retorno.getMessage());
			novoCliente.setRazaoSocial(retorno.getNome());
			novoCliente.setSinc(false);
			// The phone goes through StringUtil.limitaString with 15 before it is stored.
			novoCliente.setTelefone1(StringUtil.limitaString(retorno.getTelefone(), 15));
			System.out.println("02.4");
			// Only the prefilled form opens; nothing is saved here. The user still confirms the
			// record in JanelaCadastroCliente.
			JanelaCadastroCliente janelaCadastroFornecedor = new JanelaCadastroCliente(novoCliente);
			janelaCadastroFornecedor.setVisible(true);
			janelaCadastroFornecedor.setLocationRelativeTo(null);

		}
	}

	private void carregarInfo() {
		// Replaces the pane with PanelClienteInfo built from the current result list, which may be
		// null or empty.
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		PanelClienteInfo clienteInfo = new PanelClienteInfo(controleCliente.getClienteList());
		clienteInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(clienteInfo);
		panelDetalhes.setVisible(true);
	}

	private void atualizar() {
		// A refresh is a full new search using the current text, field, match mode and advanced
		// filter.
		localizar();
	}

	private void abrirJanelaVendaDetalhada() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				// The sale window gets the client read from the selected row at the moment the
				// worker runs, with null as the first argument.
				JanelaVenda janelaVendaDetalhada = new JanelaVenda(null,
						tableModelCliente.getCliente(table.getSelectedRow()));
				janelaVendaDetalhada.setVisible(true);
				janelaVendaDetalhada.setLocationRelativeTo(null);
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
	 * Previews the current result list with the ClientesPesquisa.jasper layout. A null or empty
	 * list does nothing and shows no message; any report failure is shown in an alert with its
	 * stack trace.
	 */
	private void visualizarDocumentoPesquisaCliente() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				try {
					if (controleCliente.getClienteList() != null && controleCliente.getClienteList().size() > 0) {
						imprimir.visualizarPesquisaClientes(controleCliente.getClienteList(), "ClientesPesquisa.jasper");
					}
				} catch (Exception e) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem(new StringBuilder("Erro ao imprimir relatório: \n").append(Stack.getStack(e, null)).toString());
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
	 * Same as visualizarDocumentoPesquisaCliente but uses the ClientesPesquisaSomenteNomes.jasper
	 * layout.
	 */
	private void visualizarDocumentoPesquisaClienteSomenteNomes() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				try {
					if (controleCliente.getClienteList() != null && controleCliente.getClienteList().size() > 0) {
						imprimir.visualizarPesquisaClientes(controleCliente.getClienteList(),
								"ClientesPesquisaSomenteNomes.jasper");
					}
				} catch (Exception e) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem(new StringBuilder("Erro ao imprimir relatório: \n").append(Stack.getStack(e, null)).toString());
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
	 * Same as visualizarDocumentoPesquisaCliente but uses the ClientesPesquisaEndereco.jasper
	 * layout.
	 */
	private void visualizarDocumentoPesquisaClienteEndereco() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				try {
					if (controleCliente.getClienteList() != null && controleCliente.getClienteList().size() > 0) {
						imprimir.visualizarPesquisaClientes(controleCliente.getClienteList(),
								"ClientesPesquisaEndereco.jasper");
					}
				} catch (Exception e) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem(new StringBuilder("Erro ao imprimir relatório: \n").append(Stack.getStack(e, null)).toString());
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
	 * Sends the current result list to imprimirPesquisaClientes, with the same empty-list and
	 * error handling as the previews.
	 */
	private void imprimirDocumentoPesquisaCliente() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				try {
					if (controleCliente.getClienteList() != null && controleCliente.getClienteList().size() > 0) {
						imprimir.imprimirPesquisaClientes(controleCliente.getClienteList());
					}
				} catch (Exception e) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem(new StringBuilder("Erro ao imprimir relatório: \n").append(Stack.getStack(e, null)).toString());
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
	 * Exports the current result list through exportarPesquisaClientesXls, with the same
	 * empty-list and error handling as the previews.
	 */
	private void exportarPesquisaClienteXls() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				try {
					if (controleCliente.getClienteList() != null && controleCliente.getClienteList().size() > 0) {
						imprimir.exportarPesquisaClientesXls(controleCliente.getClienteList());
					}
				} catch (Exception e) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem(new StringBuilder("Erro ao imprimir relatório: \n").append(Stack.getStack(e, null)).toString());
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
	 * Birthdays come from a fresh query on the clientes repository, so this report ignores both
	 * the search filter and the current result list.
	 */
	private void visualizarDocumentoAniversariantesDia() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				List<Cliente> clientesAniversariantes = new ArrayList<Cliente>();
				clientesAniversariantes = clientes.aniversariantes();
				try {
					imprimir.imprimirAniversariante(clientesAniversariantes, "Aniversariantes.jasper");
				} catch (Exception e) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem(new StringBuilder("Erro ao imprimir relatório: \n").append(Stack.getStack(e, null)).toString());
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
	 * Same as the daily report but uses aniversariantesMes and the AniversariantesMes.jasper
	 * layout.
	 */
	private void visualizarDocumentoAniversariantesMes() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				List<Cliente> clientesAniversariantes = new ArrayList<Cliente>();
				clientesAniversariantes = clientes.aniversariantesMes();
				try {
					imprimir.imprimirAniversariante(clientesAniversariantes, "AniversariantesMes.jasper");
				} catch (Exception e) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem(new StringBuilder("Erro ao imprimir relatório: \n").append(Stack.getStack(e, null)).toString());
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
	 * Uses the EsperaSincronizando window instead of Aguarde. The table is not refreshed
	 * afterwards, so new clients appear only after the next search.
	 */
	private void sincronizarNovosClientesMobile() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				controleCliente.sincronizarNovosClientesMobile();
			}
		});
		new Thread(new Runnable() {
			public void run() {
				tr.start();
				EsperaSincronizando aguarde = new EsperaSincronizando();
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
	 * Runs on the event thread. The selected client's CNPJ finds the administration record; the
	 * blocking date is cleared there and then on the local client, and each is saved without
	 * confirmation.
	 */
	private void liberarDataBloqueioClienteWebVelejar() {
		try {
			Cliente c = tableModelCliente.getCliente(table.getSelectedRow());
			administracaoEmpresa = administracaoEmpresas.porCnpj(tableModelCliente.getCliente(table.getSelectedRow()).getCnpj());
			// If no record matches the CNPJ, nothing changes and no message is shown.
			if (administracaoEmpresa != null) {
				administracaoEmpresa.setDataBloqueio(null);
				// The administration record is saved before the local client. If the second save
				// throws, the record is already cleared while the local client keeps its date, and
				// the error alert follows.
				administracaoEmpresas.guardarSemConfirmacao(administracaoEmpresa);
				
				c.setDataBloqueioServidorVelejar(null);
				clientes.guardarSemConfirmacao(c);
				AlertaConfirmacao atencao = new AlertaConfirmacao();
				atencao.setTpMensagem("Data de bloqueio retirada com sucesso!");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		} catch (Exception e) {
			// Any failure, including one during the lookup, ends in an error alert with the stack
			// trace.
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem("Não foi possivel liberar o cliente no servidor: " + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}
	
	/**
	 * Stores the given date in the same two places and in the same order as
	 * liberarDataBloqueioClienteWebVelejar.
	 */
	private void setDataBloqueioClienteWebVelejar(Date date) {
		try {
			Cliente c = tableModelCliente.getCliente(table.getSelectedRow());
			administracaoEmpresa = administracaoEmpresas.porCnpj(tableModelCliente.getCliente(table.getSelectedRow()).getCnpj());
			if (administracaoEmpresa != null) {
				administracaoEmpresa.setDataBloqueio(date);
				administracaoEmpresas.guardarSemConfirmacao(administracaoEmpresa);
				
				c.setDataBloqueioServidorVelejar(date);
				clientes.guardarSemConfirmacao(c);
				
				AlertaConfirmacao atencao = new AlertaConfirmacao();
				atencao.setTpMensagem("Alteração feita comsucesso!");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		} catch (Exception e) {
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem("Não foi possivel liberar o cliente no servidor: " + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}
	
	/**
	 * Selected rows take precedence. With no selection, the whole current result list goes to the
	 * dialog.
	 */
	private void enviarMensagensWhatsApp() {
		List<Cliente> clientesList = new ArrayList<Cliente>();
		int[] linhas = table.getSelectedRows();
		if (linhas.length > 0) {
			for (int i = 0;i<linhas.length; i++) {
				clientesList.add(tableModelCliente.getCliente(linhas[i]));
			}
		} else {
			clientesList = controleCliente.getClienteList();
		}
		// A null or empty list opens nothing.
		if (clientesList != null && clientesList.size() > 0) {
			WhatsAppEnvioMultiplasMensagensCliente appEnvioMultiplasMensagensCliente = new WhatsAppEnvioMultiplasMensagensCliente(clientesList);
			appEnvioMultiplasMensagensCliente.setModal(true);
			appEnvioMultiplasMensagensCliente.setLocationRelativeTo(null);
			appEnvioMultiplasMensagensCliente.setVisible(true);
		}
	}
	
	/**
	 * The date is read from the administration record found by CNPJ, not from the local client.
	 * The name shown is that record's razão social.
	 */
	private void visualizarDataBloqueioClienteWebVelejar() {
		try {
			tableModelCliente.getCliente(table.getSelectedRow());
			administracaoEmpresa = administracaoEmpresas.porCnpj(tableModelCliente.getCliente(table.getSelectedRow()).getCnpj());
			// If no record matches, no message is shown at all.
			if (administracaoEmpresa != null) {
				if (administracaoEmpresa.getDataBloqueio() != null) {
					AlertaConfirmacao atencao = new AlertaConfirmacao();
					atencao.setTpMensagem(new StringBuilder("A data de bloqueio do cliente ").append(administracaoEmpresa.getRazaoSocial()).append(" é \n").append(formatDataBr.format(administracaoEmpresa.getDataBloqueio())).toString());
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				} else {
					AlertaConfirmacao atencao = new AlertaConfirmacao();
					atencao.setTpMensagem(new StringBuilder("O cliente ").append(administracaoEmpresa.getRazaoSocial()).append(" não esta bloqueado.").toString());
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		} catch (Exception e) {
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem("Não foi possivel visualizar a data de bloqueio do cliente no servidor: " + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}
	
	/**
	 * The routine search dialog opens with null, null, false. Only the first selected routine is
	 * used, even if several come back.
	 */
	private void buscarRotina(Cliente clienteRotina) {
		BuscaRotinaContaReceber buscarRotinaContaReceber = new BuscaRotinaContaReceber(null, null, false);
		buscarRotinaContaReceber.setModal(true);
		buscarRotinaContaReceber.setLocationRelativeTo(null);
		buscarRotinaContaReceber.setVisible(true);
		if (buscarRotinaContaReceber.getRotinasSelecionado() != null) {
			RotinaContaReceberCabecalho rotonaSelecionada = buscarRotinaContaReceber.getRotinasSelecionado().get(0);
			AlertaPergunta atencao = new AlertaPergunta();
			atencao.setTpMensagem(new StringBuilder("Gostaria executar a rotina ")
					.append(buscarRotinaContaReceber.getRotinasSelecionado().get(0).getNome()).append(" para o cliente ")
					.append(clienteRotina.getRazaoSocial()).append("?").toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			// The routine runs only after the user confirms it for this client.
			if (atencao.isOpcao()) {
				acaoRotina(rotonaSelecionada, clienteRotina);
			}
		}
	}

	private void acaoRotina(RotinaContaReceberCabecalho rotinaContaReceberCabecalho, Cliente clienteRotina) {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				// Period routines go to acaoRotinaPorPerido, which starts its own worker and wait
				// window. This worker therefore ends at once, and its wait window closes while the
				// other one is still running.
				if (rotinaContaReceberCabecalho.getPeriodo()) {
					acaoRotinaPorPerido(rotinaContaReceberCabecalho, rotinaContaReceberCabecalho.getDiaInicioPeriodo(),
							rotinaContaReceberCabecalho.getDiaFimPeriodo(), clienteRotina);
				} else {
					// The single receivable is created only for active clients; inactive clients
					// are skipped without a message.
					if (clienteRotina.getAtivo()) {
						ContaReceber cr = new ContaReceber();
						cr.setAtrasada(false);
						cr.setCliente(clienteRotina);
						cr.setDataCriacao(new Date());
						cr.setQuitada(false);
						cr.setRenegociada(false);
						cr.setUsuario(Logado.getUsuario());
						// A null discount becomes 0.0. The document amount and the amount due are
						// both the client's credit limit.
						if (clienteRotina.getDesconto() != null) {
							cr.setValorDesconto(clienteRotina.getDesconto());
						} else {
							cr.setValorDesconto(0.0);
						}
						cr.setValorDevido(clienteRotina.getLimiteCredito());
						cr.setValorDocumento(clienteRotina.getLimiteCredito());
						cr.setValorJuros(0.00);
						// vencimento conforme o tipo da rotina
						GregorianCalendar gcGregorian = new GregorianCalendar();
						// The calendar starts at the current time, and every due-date branch below
						// reads and changes this same calendar.
						gcGregorian.setTime(new Date());
						// Weekly routines take today's day plus diasVencimentoSemana. The lenient
						// calendar carries any overflow into the next month, so the 28th of a
						// 30-day month plus 5 gives the 3rd of the next month.
						if (rotinaContaReceberCabecalho.getSemanal()) {
							gcGregorian.set(Calendar.DAY_OF_MONTH, gcGregorian.get(Calendar.DAY_OF_MONTH)
									+ rotinaContaReceberCabecalho.getDiasVencimentoSemana().intValue());
							cr.setVencimento(gcGregorian.getTime());
						}
						// Monthly routines set the day within the calendar's current month, so day
						// 10 chosen on the 15th gives the 10th, already past. If the weekly branch
						// also ran, the day is set in the month that branch reached.
						if (rotinaContaReceberCabecalho.getMensal()) {
							gcGregorian.set(Calendar.DAY_OF_MONTH,
									rotinaContaReceberCabecalho.getDiaVencimentoMes().intValue());
							cr.setVencimento(gcGregorian.getTime());
						}
						// Annual routines use the stored date as it is. When several flags are
						// true the last assignment wins: annual over monthly over weekly. With
						// none true, the receivable has no due date.
						if (rotinaContaReceberCabecalho.getAnual()) {
							cr.setVencimento(rotinaContaReceberCabecalho.getDiaVencimentoAno());
						}
						// The receivable is saved without confirmation through the controller's
						// receivables repository.
						controleCliente.getContasReceber().guardarSemConfirmação(cr);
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

	private void acaoRotinaPorPerido(RotinaContaReceberCabecalho rotinaContaReceberCabecalho, Date dataInicial,
			Date dataFinal, Cliente clienteRotina) {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				int intervalo = 0;
				int i = 0;
				// Both ends are put into calendars, and gcInicial then serves as the moving day
				// cursor.
				GregorianCalendar gcInicial = new GregorianCalendar();
				gcInicial.setTime(dataInicial);
				GregorianCalendar gcFinal = new GregorianCalendar();
				gcFinal.setTime(dataFinal);
				// intervalo em dias pelo dia do ano, somando os anos inteiros na virada de ano
				intervalo = gcFinal.get(Calendar.DAY_OF_YEAR) - gcInicial.get(Calendar.DAY_OF_YEAR) + 1;
				// For a period crossing years, 30 December 2023 to 2 January 2024 gives 2 - 364 +
				// 1 = -361, plus 365 for 2023, which is 4 days. isLeapYear is checked for each
				// year from the start year up to the year before the end year.
				for (int ano = gcInicial.get(Calendar.YEAR); ano < gcFinal.get(Calendar.YEAR); ano++) {
					intervalo += gcInicial.isLeapYear(ano) ? 366 : 365;
				}
				for (i = 0; i < intervalo; i++) {// percorre os dias do período
					// The day is checked before the date is advanced, so the visited days run
					// from the start to the end inclusive. For example, from January 1st to
					// January 31st gives intervalo 31 and visits January 1st through 31st.
					if (isSabado(gcInicial)) {
						// Creates one receivable for each Saturday in the period, due on that
						// Saturday. This path does not check whether the client is active.
						criarContaReceber(clienteRotina, gcInicial.getTime());
					}
					gcInicial.add(Calendar.DAY_OF_MONTH, 1);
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
	 * Returns true only when the calendar's day of the week, in its own time zone, is Saturday.
	 */
	public static boolean isSabado(GregorianCalendar data) {
		int diaSemana = data.get(Calendar.DAY_OF_WEEK);
		if (diaSemana == Calendar.SATURDAY) {
			return true;
		}
		return false;
	}

	/**
	 * Does nothing when the client has no credit limit. Unlike the single-receivable path, a null
	 * discount is stored as null rather than 0.0.
	 */
	private void criarContaReceber(Cliente clienteRotina, Date vencimento) {
		if (clienteRotina.getLimiteCredito() != null) {
			ContaReceber cr = new ContaReceber();
			cr.setAtrasada(false);
			cr.setCliente(clienteRotina);
			cr.setDataCriacao(new Date());
			cr.setQuitada(false);
			cr.setRenegociada(false);
			cr.setUsuario(Logado.getUsuario());
			cr.setValorDesconto(clienteRotina.getDesconto());
			cr.setValorDevido(clienteRotina.getLimiteCredito());
			cr.setValorDocumento(clienteRotina.getLimiteCredito());
			cr.setValorJuros(0.00);
			cr.setVencimento(vencimento);
			controleCliente.getContasReceber().guardarSemConfirmação(cr);
		}
	}
	
	/**
	 * Opens the receivables search for the given client on a worker thread while the wait window
	 * is shown.
	 */
	private void abrirJanelaContasReceber(Cliente cliente) {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				JanelaPesquisaContasReceber janelaPesquisaContasReceber = new JanelaPesquisaContasReceber(cliente);
				janelaPesquisaContasReceber.setVisible(true);
				janelaPesquisaContasReceber.setLocationRelativeTo(null);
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
	 * The guard checks only the lead selected row, but every selected row is deleted.
	 */
	private void excluir() {
		if (tableModelCliente.getCliente(table.getSelectedRow()) != null) {
			List<Cliente> list = new ArrayList<Cliente>();
			int[] linhas = table.getSelectedRows();
			for (int i = 0; i < linhas.length; i++) {
				list.add(tableModelCliente.getCliente(linhas[i]));
			}
			String msn = "";
			// A single client gets a question that includes its name; several clients get a
			// generic question.
			if (list.size() > 1) {
				msn = "Gostaria de exluir os clientes selecionados?";
			} else {
				msn = new StringBuilder("Gostaria de exluir o cliente ").append(tableModelCliente.getCliente(table.getSelectedRow()).getRazaoSocial()).append("?").toString();
			}
			AlertaPergunta atencao = new AlertaPergunta();
			atencao.setTpMensagem(msn);
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			if (atencao.isOpcao()) {
				// Each client is removed with one removerSilencioso call, and a single success
				// message follows.
				for (int i = 0; i < list.size(); i++) {
					clientes.removerSilencioso(list.get(i));
				}
				AlertaConfirmacao confirmacao = new AlertaConfirmacao();
				confirmacao.setTpMensagem("Cliente(s) excluido(s) com sucesso!");
				confirmacao.setModal(true);
				confirmacao.setLocationRelativeTo(null);
				confirmacao.setVisible(true);
			}
			// The table is refreshed whether or not the user confirmed.
			atualizar();
		} else {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Selecione um cliente para excluir");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}
	
	/**
	 * Builds the three tabs and wires every button, menu and key to the methods above. It assigns
	 * the fields that the other methods use, so it must finish before anything else touches them.
	 */
	private void criarJanela() {
		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		JLabel lblClientes = new JLabel("Pesquisa de Clientes");
		lblClientes.setForeground(Color.WHITE);
		lblClientes.setHorizontalTextPosition(SwingConstants.CENTER);
		lblClientes.setHorizontalAlignment(SwingConstants.CENTER);
		// VerticalLabelUI draws the side strip's title vertically.
		lblClientes.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addComponent(lblClientes, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_1
				.createSequentialGroup().addContainerGap()
				.addComponent(lblClientes, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE).addContainerGap()));
		panel_1.setLayout(gl_panel_1);

		// Tabs sit on the right with indices 0 Pesquisa, 1 Relatórios and 2 Lista telefônica. Each
		// tab title is replaced by a vertical label component.
		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.RIGHT);

		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
				groupLayout.createParallelGroup(Alignment.LEADING)
						.addGroup(groupLayout.createSequentialGroup()
								.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 782, Short.MAX_VALUE)));
		groupLayout
				.setVerticalGroup(
						groupLayout.createParallelGroup(Alignment.TRAILING)
								.addComponent(tabbedPane, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 746,
										Short.MAX_VALUE)
								.addComponent(panel_1, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 746,
										Short.MAX_VALUE));

		JPanel panel = new JPanel();
		tabbedPane.addTab(" Pesquisa ", null, panel, null);
		tabbedPane.setBackgroundAt(0, Color.WHITE);
		JLabel labTab1 = new JLabel(" Pesquisa ");
		labTab1.setUI(new VerticalLabelUI(true));
		tabbedPane.setTabComponentAt(0, labTab1);
		panel.setSize(600, 400);
		panel.setBackground(Color.WHITE);
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setBackground(Color.WHITE);
		scrollPane.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
			}
		});
		JLabel label_4 = new JLabel("Localizar:");
		tfLocalizar = new JTextField();
		// Enter searches. Down moves focus to the table and selects the first row, and Up selects
		// the last row. On an empty table the selection call throws and the exception is ignored.
		tfLocalizar.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizar();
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
			public void actionPerformed(ActionEvent e) {
				localizar();
			}
		});
		button_2.setIcon(new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		button_2.setBackground(Color.WHITE);
		cbSelecaoFiltro = new JComboBox();
		// The item order defines the indices that localizar tests. A new item needs a matching
		// branch there.
		cbSelecaoFiltro.setModel(
				new DefaultComboBoxModel(new String[] { "Tudo", "Nome", "Apelido", "CPF", "CNPJ", "C\u00F3digo" }));
		cbSelecaoFiltro.setBackground(Color.WHITE);
		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		JButton btnNovo = new JButton("");
		btnNovo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				novoCliente();
			}
		});
		btnNovo.setBackground(Color.WHITE);
		btnNovo.setToolTipText("Novo");
		btnNovo.setIcon(new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));
		JButton btnDetalhaes = new JButton("");
		btnDetalhaes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editarClienteSelecionado();
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Editar cliente");
		btnDetalhaes.setIcon(
				new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));
		JButton btnCopia = new JButton("");
		btnCopia.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				copiar();
			}
		});
		btnCopia.setIcon(new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/copia_24.png")));
		btnCopia.setToolTipText("Copiar cliente");
		btnCopia.setBackground(Color.WHITE);
		btnBloquear = new JButton("");
		btnBloquear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bloquear();
			}
		});
		btnBloquear.setToolTipText("Bloquear cliente");
		btnBloquear.setBackground(Color.WHITE);
		btnBloquear.setIcon(
				new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/bloquear_24.png")));
		JButton btnNewButton = new JButton("");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				atualizar();
			}
		});
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton.setIcon(
				new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnNewButton.setToolTipText("Atualizar lista");
		// A sale opens only for an active client; a blocked client gets a warning instead.
		JButton btnC = new JButton("");
		btnC.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (tableModelCliente.getCliente(table.getSelectedRow()) != null) {
					if (tableModelCliente.getCliente(table.getSelectedRow()).getAtivo()) {
						abrirJanelaVendaDetalhada();
					} else {
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem(
								"Não é possivel realizar vendas para este cliente, pois ele esta bloqueado. Favor verificar!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					}
				} else {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Selecione um cliente para abrir a venda");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		btnC.setToolTipText("Vender para o cliente selecionado");
		btnC.setIcon(new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/vendaDetalhada_24.png")));
		btnC.setBackground(Color.WHITE);
		JButton btnCaixaAlta = new JButton("");
		btnCaixaAlta.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				transformaCaixaAlta();
			}
		});
		btnCaixaAlta
				.setIcon(new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/letras_24.png")));
		btnCaixaAlta.setToolTipText("Transformar para caixa alta");
		btnCaixaAlta.setBackground(Color.WHITE);

		JButton button_1 = new JButton("");
		button_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Selecting every row makes the multi-row actions, such as copying to another
				// company, upper case and WhatsApp, work on the whole table.
				table.selectAll();
			}
		});
		button_1.setIcon(
				new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/selecao_24.png")));
		button_1.setToolTipText("Selecionar tudo");
		button_1.setBackground(Color.WHITE);
		JButton button_3 = new JButton("");
		button_3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				imprimirDocumentoPesquisaCliente();
			}
		});
		button_3.setIcon(new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/imprimir_24.png")));
		button_3.setToolTipText("Imprimir pesquisa");
		button_3.setBackground(Color.WHITE);
		JButton button_7 = new JButton("");
		button_7.setIcon(new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/mobile_24.png")));
		button_7.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				sincronizarNovosClientesMobile();
			}
		});
		button_7.setToolTipText("Buscar novos clientes");
		button_7.setBackground(Color.WHITE);
		JButton button_17_1 = new JButton("");
		button_17_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				exportarPesquisaClienteXls();
			}
		});
		button_17_1.setIcon(
				new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/xls-icon_24.png")));
		button_17_1.setToolTipText("Exportar para XLS");
		button_17_1.setBackground(Color.WHITE);
		JButton btnC_1 = new JButton("");
		btnC_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				if (tableModelCliente.getCliente(table.getSelectedRow()) != null) {
					abrirJanelaContasReceber(tableModelCliente.getCliente(table.getSelectedRow()));
				} else {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Selecione um cliente para continuar");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		btnC_1.setIcon(
				new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/contasReceber_24.png")));
		btnC_1.setToolTipText("Contas a receber do cliente selecionado");
		btnC_1.setBackground(Color.WHITE);
		JButton button_17_1_1 = new JButton("");
		button_17_1_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				enviarMensagensWhatsApp();
			}
		});
		button_17_1_1.setIcon(
				new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/whatsapp_24.png")));
		button_17_1_1.setToolTipText("Enviar Mensagens para WhatsApp");
		button_17_1_1.setBackground(Color.WHITE);
		// Toolbar layout: the buttons are stacked in one column, in the order given by the
		// vertical group below.
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_2.createSequentialGroup().addContainerGap()
						.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING, false)
										.addComponent(btnBloquear, Alignment.LEADING, 0, 0, Short.MAX_VALUE)
										.addComponent(btnCopia, Alignment.LEADING, 0, 0, Short.MAX_VALUE)
										.addComponent(btnDetalhaes, Alignment.LEADING, 0, 0, Short.MAX_VALUE)
										.addComponent(btnNovo, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 41,
												Short.MAX_VALUE))
								.addComponent(button_1, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
								.addComponent(btnNewButton, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(10, Short.MAX_VALUE))
				.addGroup(gl_panel_2.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(btnC_1, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
						.addContainerGap())
				.addGroup(gl_panel_2.createSequentialGroup().addContainerGap().addGroup(gl_panel_2
						.createParallelGroup(Alignment.LEADING)
						.addComponent(btnC, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnCaixaAlta, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
						.addComponent(button_3, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
						.addComponent(button_7, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
						.addComponent(button_17_1, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addGroup(Alignment.LEADING, gl_panel_2.createSequentialGroup().addContainerGap().addComponent(button_17_1_1,
						GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2
				.createSequentialGroup().addContainerGap().addComponent(btnNovo).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnDetalhaes).addPreferredGap(ComponentPlacement.RELATED).addComponent(btnCopia)
				.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnBloquear)
				.addPreferredGap(ComponentPlacement.RELATED).addComponent(button_1, GroupLayout.PREFERRED_SIZE, 34,
						GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnNewButton).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnC_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnC).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnCaixaAlta, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED).addComponent(button_3, GroupLayout.PREFERRED_SIZE, 34,
						GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED).addComponent(button_7, GroupLayout.PREFERRED_SIZE, 34,
						GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED).addComponent(button_17_1, GroupLayout.PREFERRED_SIZE, 34,
						GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED).addComponent(button_17_1_1, GroupLayout.PREFERRED_SIZE, 34,
						GroupLayout.PREFERRED_SIZE)
				.addContainerGap(30, Short.MAX_VALUE)));
		// Right-clicking btnBloquear shows Bloquear and Excluir. The constructor may add the
		// blocking-date items to this same menu.
		JPopupMenu popupMenu_8 = new JPopupMenu();
		popupBloqueioDataWebVelejar = popupMenu_8;
		addPopup(btnBloquear, popupMenu_8);

		JMenuItem mntmBloquear_1 = new JMenuItem("Bloquear");
		mntmBloquear_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				bloquear();
			}
		});
		mntmBloquear_1.setIcon(
				new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/bloquear_24.png")));
		mntmBloquear_1.setBackground(Color.WHITE);
		popupMenu_8.add(mntmBloquear_1);
		
		mntmExcluir = new JMenuItem("Excluir");
		mntmExcluir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				excluir();
			}
		});
		mntmExcluir.setEnabled(false);
		mntmExcluir.setIcon(new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));
		mntmExcluir.setBackground(Color.WHITE);
		popupMenu_8.add(mntmExcluir);
		JPopupMenu popupMenu_3 = new JPopupMenu();
		// Right-clicking btnCopia offers either a plain copy or a copy to another company.
		addPopup(btnCopia, popupMenu_3);

		JMenuItem mntmCopiarCliente_1 = new JMenuItem("Copiar cliente");
		mntmCopiarCliente_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				copiar();
			}
		});
		mntmCopiarCliente_1.setIcon(
				new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/copia_24.png")));
		mntmCopiarCliente_1.setBackground(Color.WHITE);
		popupMenu_3.add(mntmCopiarCliente_1);

		JMenuItem mntmCopiarClienteP = new JMenuItem("Copiar cliente p/ outra empresa");
		mntmCopiarClienteP.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				copiarOutraEmpresa();
			}
		});
		mntmCopiarClienteP.setIcon(
				new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/copia_24.png")));
		mntmCopiarClienteP.setBackground(Color.WHITE);
		popupMenu_3.add(mntmCopiarClienteP);
		JPopupMenu popupMenu_2 = new JPopupMenu();
		// Right-clicking btnNovo offers registration from a CNPJ lookup.
		addPopup(btnNovo, popupMenu_2);

		JMenuItem mntmNovoClienteVia = new JMenuItem("Novo cliente via CNPJ");
		mntmNovoClienteVia.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				// The CNPJ lookup and the form setup run on a worker thread while the wait window
				// is shown.
				Thread tr = new Thread(new Runnable() {
					public void run() {
						cadastrarViaWeb();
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
		});
		mntmNovoClienteVia.setIcon(
				new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/nuvem_sinc_24.png")));
		mntmNovoClienteVia.setBackground(Color.WHITE);
		popupMenu_2.add(mntmNovoClienteVia);
		JPopupMenu popupMenu_1 = new JPopupMenu();
		// Right-clicking the print button offers previews of the result list in different layouts.
		addPopup(button_3, popupMenu_1);

		JMenuItem mntmVisualizarPesquisa = new JMenuItem("Visualizar pesquisa");
		mntmVisualizarPesquisa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				visualizarDocumentoPesquisaCliente();
			}
		});
		mntmVisualizarPesquisa.setBackground(Color.WHITE);
		mntmVisualizarPesquisa.setIcon(
				new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		popupMenu_1.add(mntmVisualizarPesquisa);

		JMenuItem mntmSomenteNomes = new JMenuItem("Somente nomes");
		mntmSomenteNomes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				visualizarDocumentoPesquisaClienteSomenteNomes();
			}
		});
		mntmSomenteNomes.setBackground(Color.WHITE);
		mntmSomenteNomes.setIcon(
				new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		popupMenu_1.add(mntmSomenteNomes);

		JMenuItem mntmEndereoCompleto = new JMenuItem("Endereço completo");
		mntmEndereoCompleto.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				visualizarDocumentoPesquisaClienteEndereco();
			}
		});
		mntmEndereoCompleto.setIcon(
				new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmEndereoCompleto.setBackground(Color.WHITE);
		popupMenu_1.add(mntmEndereoCompleto);

		JMenuItem mntmSeparadosPorCidade = new JMenuItem("Separados por cidade");
		mntmSeparadosPorCidade.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// For the by-city report, the selected rows, or the whole current result list if
				// nothing is selected, go to imprimirPesquisaPorCidade. Failures show an alert.
				Thread tr = new Thread(new Runnable() {
					public void run() {
						try {
							List<Cliente> listCliente = new ArrayList<Cliente>();
							if (table.getSelectedRows().length > 0) {
								int[] linhas = table.getSelectedRows();
								for (int i = 0; i < linhas.length; i++) {
									listCliente.add(tableModelCliente.getCliente(linhas[i]));
								}
							} else {
								listCliente.addAll(controleCliente.getClienteList());
							}
							controleCliente.imprimirPesquisaPorCidade(true, listCliente);
						} catch (Exception e) {
							AlertaAtencao atencao = new AlertaAtencao();
							atencao.setTpMensagem(
									new StringBuilder("Erro ao imprimir relatório: \n").append(Stack.getStack(e, null)).toString());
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
						} catch (InterruptedException e1) {
						}
					}
				}).start();
			}
		});
		mntmSeparadosPorCidade.setIcon(
				new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmSeparadosPorCidade.setBackground(Color.WHITE);
		popupMenu_1.add(mntmSeparadosPorCidade);
		panel_2.setLayout(gl_panel_2);
		JScrollPane scrollPane_1 = new JScrollPane();
		cbSelecaoComplementarFiltro = new JComboBox();
		// The item order gives the match-mode indices passed to setComplementar, from 0 Contendo
		// to 3 Exatamente.
		cbSelecaoComplementarFiltro
				.setModel(new DefaultComboBoxModel(new String[] { "Contendo", "Iniciando", "Terminando", "Exatamente" }));
		cbSelecaoComplementarFiltro.setBackground(Color.WHITE);
		JButton button = new JButton("");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// This only edits the filter; the next search applies it.
				pesquisaAvancada();
			}
		});
		button.setIcon(new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/opcoes_24.png")));
		button.setBackground(Color.WHITE);
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup().addContainerGap()
						.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel.createSequentialGroup().addComponent(label_4)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(cbSelecaoFiltro, GroupLayout.PREFERRED_SIZE, 138,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(cbSelecaoComplementarFiltro, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 303, Short.MAX_VALUE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(button, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(button_2).addPreferredGap(ComponentPlacement.RELATED))
								.addGroup(Alignment.TRAILING, gl_panel.createSequentialGroup()
										.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
												.addComponent(scrollPane_1, Alignment.LEADING, GroupLayout.DEFAULT_SIZE,
														754, Short.MAX_VALUE)
												.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 754,
														Short.MAX_VALUE))
										.addPreferredGap(ComponentPlacement.RELATED)))
						.addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.TRAILING).addGroup(gl_panel
				.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup()
								.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
										.addGroup(gl_panel
												.createParallelGroup(Alignment.TRAILING, false).addGroup(gl_panel
														.createParallelGroup(Alignment.BASELINE)
														.addComponent(cbSelecaoFiltro, GroupLayout.DEFAULT_SIZE, 34,
																Short.MAX_VALUE)
														.addComponent(label_4))
												.addComponent(button_2, GroupLayout.DEFAULT_SIZE,
														GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addComponent(cbSelecaoComplementarFiltro, GroupLayout.PREFERRED_SIZE,
														34, GroupLayout.PREFERRED_SIZE))
										.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 34,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(button, GroupLayout.PREFERRED_SIZE, 34,
												GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 329, Short.MAX_VALUE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE))
						.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 504, Short.MAX_VALUE))
				.addContainerGap()));

		// Starts with an icon and a description. carregarInfo and carregaClienteSelecionado later
		// replace this content.
		panelDetalhes = new JPanel();
		scrollPane_1.setViewportView(panelDetalhes);
		panelDetalhes.setBackground(Color.WHITE);

		JLabel label = new JLabel("");
		label.setIcon(
				new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/clientes_128.png")));

		JTextPane txtpnAFerramentaPesquisa = new JTextPane();
		txtpnAFerramentaPesquisa.setText(
				"A ferramenta Pesquisa de Clientes permite que seja realizada buscas na base de dados local de clientes de forma fácil e rápida.");

		JLabel lblPesquisaDeClientes = new JLabel("Pesquisa de Clientes");
		GroupLayout groupLayout_1 = new GroupLayout(panelDetalhes);
		groupLayout_1
				.setHorizontalGroup(groupLayout_1.createParallelGroup(Alignment.LEADING)
						.addGroup(groupLayout_1.createSequentialGroup().addContainerGap()
								.addComponent(label, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
								.addGap(18).addGroup(groupLayout_1.createParallelGroup(Alignment.LEADING)
										.addComponent(lblPesquisaDeClientes, GroupLayout.PREFERRED_SIZE, 156,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(txtpnAFerramentaPesquisa, GroupLayout.DEFAULT_SIZE, 469,
												Short.MAX_VALUE))
								.addContainerGap()));
		groupLayout_1.setVerticalGroup(groupLayout_1.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout_1.createSequentialGroup()
						.addGroup(groupLayout_1.createParallelGroup(Alignment.LEADING)
								.addComponent(label, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
								.addGroup(groupLayout_1.createSequentialGroup().addGap(12)
										.addComponent(lblPesquisaDeClientes)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(txtpnAFerramentaPesquisa, GroupLayout.DEFAULT_SIZE, 75,
												Short.MAX_VALUE)
										.addGap(20)))
						.addGap(124)));
		panelDetalhes.setLayout(groupLayout_1);
		table = new JTable();
		// The font size comes from the logged-in company's settings.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		table.setGridColor(new Color(211, 211, 211));
		// Overrides the inherited Enter binding, which would move the selection to the next row.
		// Enter therefore leaves the selection on the row that keyReleased then opens for editing.
		table.getInputMap(JTable.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "Enter");
		// On key release, Enter edits and Up or Down show the newly selected client's details.
		// Space and any key with a printable character move focus to the search field and append
		// that character. Other non-printable keys only move the focus.
		table.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					editarClienteSelecionado();
				}
				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
					carregaClienteSelecionado();
				} else if ((e.getKeyCode() == KeyEvent.VK_ENTER) || (e.getKeyCode() == KeyEvent.VK_SPACE)) {
				} else {
					tfLocalizar.requestFocus();
					if (!Character.isISOControl(e.getKeyChar())) {
						tfLocalizar.setText(tfLocalizar.getText() + e.getKeyChar());
					}
				}
				if (e.getKeyCode() == KeyEvent.VK_SPACE) {
					tfLocalizar.requestFocus();
					tfLocalizar.setText(tfLocalizar.getText() + " ");
				}
			}
		});
		// A double click edits the selected client; any other click shows its details.
		table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					editarClienteSelecionado();
				} else {
					carregaClienteSelecionado();
				}
			}
		});
		// The custom renderer is installed only when the company enables client colours.
		if (Logado.getEmpresa().getCoresClientes()) {
			table.setDefaultRenderer(Object.class, new TableRenderCliente());
		}
		
		JPopupMenu popupMenu = new JPopupMenu();
		popupMenu.setBackground(Color.WHITE);
		// Sets up the context menu for the table rows.
		addPopup(table, popupMenu);

		JMenuItem mntmAlterarCliente = new JMenuItem("Editar");
		mntmAlterarCliente.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (tableModelCliente.getCliente(table.getSelectedRow()) != null) {
					// Follows the same flow as editarClienteSelecionado.
					Thread tr = new Thread(new Runnable() {
						public void run() {
							JanelaCadastroCliente janelaCadastroCliente = new JanelaCadastroCliente(
									tableModelCliente.getCliente(table.getSelectedRow()));
							janelaCadastroCliente.setVisible(true);
							janelaCadastroCliente.setLocationRelativeTo(null);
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
							} catch (InterruptedException e1) {
							}
						}
					}).start();
				} else {
					carregarInfo();
				}
			}
		});
		
		JMenuItem mntmNovo = new JMenuItem("Novo");
		mntmNovo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				novoCliente();
			}
		});
		mntmNovo.setIcon(new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));
		mntmNovo.setBackground(Color.WHITE);
		popupMenu.add(mntmNovo);
		mntmAlterarCliente.setIcon(
				new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));
		mntmAlterarCliente.setBackground(Color.WHITE);
		popupMenu.add(mntmAlterarCliente);

		JMenuItem mntmCopiarCliente = new JMenuItem("Copiar");
		mntmCopiarCliente.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Follows the same flow as copiar.
				if (tableModelCliente.getCliente(table.getSelectedRow()) != null) {
					AlertaPergunta atencao = new AlertaPergunta();
					atencao.setTpMensagem(new StringBuilder("Gostaria de copiar o cliente ")
							.append(tableModelCliente.getCliente(table.getSelectedRow()).getRazaoSocial())
							.append("?").toString());
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
					if (atencao.isOpcao()) {
						controleCliente.setClienteEdicao(tableModelCliente.getCliente(table.getSelectedRow()));
						controleCliente.copiar();
					}
					tfLocalizar
							.setText(tableModelCliente.getCliente(table.getSelectedRow()).getRazaoSocial());
					atualizar();
				} else {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Selecione um cliente para copiar");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		mntmCopiarCliente.setIcon(
				new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/copia_24.png")));
		mntmCopiarCliente.setBackground(Color.WHITE);
		popupMenu.add(mntmCopiarCliente);

		JMenuItem mntmBloquearCliente = new JMenuItem("Bloquear");
		mntmBloquearCliente.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Follows the same flow as bloquear.
				if (tableModelCliente.getCliente(table.getSelectedRow()) != null) {
					AlertaPergunta atencao = new AlertaPergunta();
					atencao.setTpMensagem(new StringBuilder("Gostaria de bloquear o cliente ")
							.append(tableModelCliente.getCliente(table.getSelectedRow()).getRazaoSocial())
							.append("?").toString());
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
					if (atencao.isOpcao()) {
						controleCliente.setClienteEdicao(tableModelCliente.getCliente(table.getSelectedRow()));
						controleCliente.bloquear();
					}
					atualizar();
				} else {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Selecione um cliente para bloquear");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		mntmBloquearCliente.setIcon(
				new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/bloquear_24.png")));
		mntmBloquearCliente.setBackground(Color.WHITE);
		popupMenu.add(mntmBloquearCliente);

		JMenuItem mntmAtualizarLista = new JMenuItem("Atualizar lista");
		mntmAtualizarLista.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				localizar();
			}
		});

		JMenuItem mntmSelecionarTudo = new JMenuItem("Selecionar tudo");
		mntmSelecionarTudo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				table.selectAll();
			}
		});
		mntmSelecionarTudo.setIcon(
				new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/selecao_24.png")));
		mntmSelecionarTudo.setBackground(Color.WHITE);
		popupMenu.add(mntmSelecionarTudo);
		mntmAtualizarLista.setIcon(
				new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		mntmAtualizarLista.setBackground(Color.WHITE);
		popupMenu.add(mntmAtualizarLista);

		JMenuItem mntmVenderParaO = new JMenuItem("Vender para o cliente selecionado");
		mntmVenderParaO.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (tableModelCliente.getCliente(table.getSelectedRow()) != null) {
					if (tableModelCliente.getCliente(table.getSelectedRow()).getAtivo()) {
						abrirJanelaVendaDetalhada();
					} else {
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem(
								"Não é possivel realizar vendas para este cliente, pois ele esta bloqueado. Favor verificar!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					}
				} else {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Selecione um cliente para abrir a venda");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});

		JMenuItem mntmContasAReceber = new JMenuItem("Contas a receber do cliente selecionado");
		mntmContasAReceber.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				if (tableModelCliente.getCliente(table.getSelectedRow()) != null) {
					abrirJanelaContasReceber(tableModelCliente.getCliente(table.getSelectedRow()));
				} else {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Selecione um cliente para continuar");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		mntmContasAReceber.setIcon(
				new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/contasReceber_24.png")));
		mntmContasAReceber.setBackground(Color.WHITE);
		popupMenu.add(mntmContasAReceber);
		mntmVenderParaO.setIcon(
				new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/vendaDetalhada_24.png")));
		mntmVenderParaO.setBackground(Color.WHITE);
		popupMenu.add(mntmVenderParaO);

		JMenuItem mntmNewMenuItem = new JMenuItem("Transformar para caixa alta");
		mntmNewMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				transformaCaixaAlta();
			}
		});
		mntmNewMenuItem
				.setIcon(new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/letras_24.png")));
		mntmNewMenuItem.setBackground(Color.WHITE);
		popupMenu.add(mntmNewMenuItem);

		JMenuItem mntmExecutarRotina = new JMenuItem("Executar rotina de conta a receber");
		mntmExecutarRotina.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The client in the selected row is passed straight to buscarRotina.
				buscarRotina(tableModelCliente.getCliente(table.getSelectedRow()));
			}
		});
		mntmExecutarRotina.setIcon(
				new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/contasReceber_24.png")));
		mntmExecutarRotina.setBackground(Color.WHITE);
		popupMenu.add(mntmExecutarRotina);
		scrollPane.setViewportView(table);
		panel.setLayout(gl_panel);
		JPanel panel_3 = new JPanel();
		panel_3.setBackground(Color.WHITE);
		// In the reports tab, button_6 previews the current search result, button_5 today's
		// birthdays and button_4 this month's birthdays.
		tabbedPane.addTab(" Relatórios ", null, panel_3, null);
		JScrollPane scrollPane_3 = new JScrollPane();
		GroupLayout gl_panel_3 = new GroupLayout(panel_3);
		gl_panel_3.setHorizontalGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_3.createSequentialGroup().addContainerGap()
						.addComponent(scrollPane_3, GroupLayout.DEFAULT_SIZE, 700, Short.MAX_VALUE).addContainerGap()));
		gl_panel_3.setVerticalGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, gl_panel_3.createSequentialGroup().addContainerGap()
						.addComponent(scrollPane_3, GroupLayout.DEFAULT_SIZE, 576, Short.MAX_VALUE).addContainerGap()));

		JPanel panel_4 = new JPanel();
		scrollPane_3.setViewportView(panel_4);
		panel_4.setBackground(Color.WHITE);
		JButton button_4 = new JButton("");
		button_4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				visualizarDocumentoAniversariantesMes();
			}
		});
		button_4.setIcon(
				new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/relatorios_24.png")));
		button_4.setToolTipText("Copiar cliente");
		button_4.setBackground(Color.WHITE);
		JButton button_5 = new JButton("");
		button_5.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				visualizarDocumentoAniversariantesDia();
			}
		});
		button_5.setIcon(
				new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/relatorios_24.png")));
		button_5.setToolTipText("Editar cliente");
		button_5.setBackground(Color.WHITE);
		JButton button_6 = new JButton("");
		button_6.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				visualizarDocumentoPesquisaCliente();
			}
		});
		button_6.setIcon(
				new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/relatorios_24.png")));
		button_6.setToolTipText("Novo");
		button_6.setBackground(Color.WHITE);
		JLabel lblRelatrioDosClientes = new JLabel("Relatório com todos os clientes cadatrados");
		// Both birthday labels get their dated text later, in iniciarVariaveis.
		lblRelatorioAniversariosHoje = new JLabel("Clientes que fazem aniversário hoje");
		lblRelatorioAniversarioMes = new JLabel("Clientes que fazem aniversário neste mês");
		GroupLayout gl_panel_4 = new GroupLayout(panel_4);
		gl_panel_4.setHorizontalGroup(gl_panel_4.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_4
				.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_4.createParallelGroup(Alignment.TRAILING, false)
						.addComponent(button_4, Alignment.LEADING, 0, 0, Short.MAX_VALUE)
						.addComponent(button_5, Alignment.LEADING, 0, 0, Short.MAX_VALUE)
						.addComponent(button_6, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 41, Short.MAX_VALUE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING).addComponent(lblRelatrioDosClientes)
						.addComponent(lblRelatorioAniversariosHoje).addComponent(lblRelatorioAniversarioMes))
				.addContainerGap(492, Short.MAX_VALUE)));
		gl_panel_4.setVerticalGroup(gl_panel_4.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_4
				.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING, false)
						.addComponent(lblRelatrioDosClientes, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE,
								GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(button_6, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_4.createParallelGroup(Alignment.TRAILING, false)
						.addComponent(lblRelatorioAniversariosHoje, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE)
						.addComponent(button_5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING).addComponent(button_4)
						.addComponent(lblRelatorioAniversarioMes, GroupLayout.PREFERRED_SIZE, 34,
								GroupLayout.PREFERRED_SIZE))
				.addContainerGap(522, Short.MAX_VALUE)));
		panel_4.setLayout(gl_panel_4);
		panel_3.setLayout(gl_panel_3);
		tabbedPane.setBackgroundAt(1, Color.WHITE);
		
		JPanel panel_5 = new JPanel();
		panel_5.setBackground(Color.WHITE);
		// The phone-list tab has the same search controls as the first tab and fills
		// tableListaTelefonica through localizarListaTelefonica.
		tabbedPane.addTab("Lista telefônica", null, panel_5, null);
		tabbedPane.setBackgroundAt(2, Color.WHITE);
		
		JLabel labTab3 = new JLabel(" Lista telefônica ");
		labTab3.setUI(new VerticalLabelUI(true));
		tabbedPane.setTabComponentAt(2, labTab3);
		
		JLabel label_4_1 = new JLabel("Localizar:");
		
		cbSelecaoFiltroListaTelefonica = new JComboBox();
		cbSelecaoFiltroListaTelefonica.setModel(new DefaultComboBoxModel(new String[] { "Tudo", "Nome", "Apelido", "CPF", "CNPJ", "C\u00F3digo" }));
		cbSelecaoFiltroListaTelefonica.setBackground(Color.WHITE);
		
		cbSelecaoComplementarFiltroListaTelefonica = new JComboBox();
		cbSelecaoComplementarFiltroListaTelefonica.setModel(new DefaultComboBoxModel(new String[] { "Contendo", "Iniciando", "Terminando", "Exatamente" }));
		cbSelecaoComplementarFiltroListaTelefonica.setBackground(Color.WHITE);
		
		tfLocalizarListaTelefonica = new JTextField();
		// Handles the same keys as tfLocalizar, but acts on the phone-list table.
		tfLocalizarListaTelefonica.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizarListaTelefonica();
				}
				if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					tableListaTelefonica.requestFocus();
					try {
						tableListaTelefonica.setRowSelectionInterval(0, 0);
						tableListaTelefonica.scrollRectToVisible(tableListaTelefonica.getCellRect(tableListaTelefonica.getSelectedRow(), 0, true));
					} catch (Exception e1) {
					}
				}
				if (e.getKeyCode() == KeyEvent.VK_UP) {
					tableListaTelefonica.requestFocus();
					try {
						tableListaTelefonica.setRowSelectionInterval(tableListaTelefonica.getRowCount() - 1, tableListaTelefonica.getRowCount() - 1);
						tableListaTelefonica.scrollRectToVisible(tableListaTelefonica.getCellRect(tableListaTelefonica.getSelectedRow(), 0, true));
					} catch (Exception e1) {
					}
				}
			}
		});
		tfLocalizarListaTelefonica.setSelectionColor(new Color(135, 206, 250));
		tfLocalizarListaTelefonica.setHorizontalAlignment(SwingConstants.CENTER);
		tfLocalizarListaTelefonica.setFont(new Font("Dialog", Font.BOLD, 16));
		tfLocalizarListaTelefonica.setColumns(10);
		
		JButton button_2_1 = new JButton("");
		button_2_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				localizarListaTelefonica();
			}
		});
		button_2_1.setIcon(new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		button_2_1.setBackground(Color.WHITE);
		
		JButton button_8 = new JButton("");
		button_8.setIcon(new ImageIcon(PanelCliente.class.getResource("/br/com/galrivik/imagens/icon/opcoes_24.png")));
		button_8.setBackground(Color.WHITE);
		
		JScrollPane scrollPane_2 = new JScrollPane();
		GroupLayout gl_panel_5 = new GroupLayout(panel_5);
		gl_panel_5.setHorizontalGroup(
			gl_panel_5.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, gl_panel_5.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_5.createParallelGroup(Alignment.TRAILING)
						.addComponent(scrollPane_2, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 712, Short.MAX_VALUE)
						.addGroup(gl_panel_5.createSequentialGroup()
							.addComponent(label_4_1, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
							.addGap(12)
							.addComponent(cbSelecaoFiltroListaTelefonica, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE)
							.addGap(6)
							.addComponent(cbSelecaoComplementarFiltroListaTelefonica, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfLocalizarListaTelefonica, GroupLayout.DEFAULT_SIZE, 261, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(button_8, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(button_2_1, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap())
		);
		gl_panel_5.setVerticalGroup(
			gl_panel_5.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_5.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_5.createParallelGroup(Alignment.LEADING)
						.addComponent(tfLocalizarListaTelefonica, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addComponent(button_8, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addComponent(button_2_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panel_5.createSequentialGroup()
							.addGap(10)
							.addComponent(label_4_1))
						.addComponent(cbSelecaoFiltroListaTelefonica, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbSelecaoComplementarFiltroListaTelefonica, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
					.addGap(18)
					.addComponent(scrollPane_2, GroupLayout.DEFAULT_SIZE, 387, Short.MAX_VALUE)
					.addContainerGap())
		);
		
		// carregarTableModel sets this table's model after criarJanela returns.
		tableListaTelefonica = new JTable();
		scrollPane_2.setViewportView(tableListaTelefonica);
		panel_5.setLayout(gl_panel_5);
		
		JLabel labTab2 = new JLabel(" Relatórios ");
		labTab2.setUI(new VerticalLabelUI(true));
		// The Relatórios tab title is replaced last, once all three tabs exist.
		tabbedPane.setTabComponentAt(1, labTab2);
		setLayout(groupLayout);
	}

	/**
	 * Both press and release are checked because platforms differ in which event counts as the
	 * popup trigger. The menu opens at the click point on the component that was clicked.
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
