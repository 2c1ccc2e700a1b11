/*
 * A Swing window that searches cash entries by date range and client name and shows one chosen
 * entry on a second tab. The constructor builds every component, then creates the ControleCaixa,
 * installs a TableModelCaixa and sets column widths, in that order, because later steps use
 * widgets the first one creates. A search copies the filter inputs into the control's filter and
 * runs localizarEventosCaixa on a worker thread. On the event thread it then refills the table
 * from getCaixaList and updates the footer count and sum. Picking a row stores its Caixa as the
 * control's edit item and switches to the details tab, and Cancelar undoes this.
 */
package br.com.galrivik.view.janela;

import br.com.galrivik.controle.ControleCaixa;
import br.com.galrivik.model.Caixa;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelCaixa;
import br.com.galrivik.view.espera.Aguarde;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * The left-side tab pane holds two tabs: index 0 is Localizar (filter row, result table, totals
 * footer, Detalhes button) and index 1 is Detalhes (read-only fields and Cancelar). Methods switch
 * tabs by these indices, so the order of the addTab calls in carregarJanela must stay as it is.
 */
public class JanelaCaixa extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private JTable table;
	/**
	 * The model installed in the table by carregarTableModel. Rows are added and removed through
	 * this field, while limparTabela reads the row count through table.getModel(), which is the
	 * same object once the model is installed.
	 */
	private TableModelCaixa tableModelCaixa;
	/**
	 * Holds the search filter, the result list and the entry being viewed. The search worker locks
	 * on this object while it queries and refreshes the table.
	 */
	private ControleCaixa controleCaixa;
	/**
	 * The Detalhes fields are non-editable and are all emptied together by limparCampos.
	 */
	private JTextField tfId;
	private JTextField tfDataCriacao;
	private JTextField tfValorDocumento;
	private JLabel lblTituloJanela;
	private JTextField tfIdCliente;
	private JTextField tfNomeCliente;
	private JTextField tfIdVendedor;
	private JTextField tfNomeVendedor;
	/**
	 * Footer label for the number of entries in the last result list, written by
	 * atualizarInformacoesRodape.
	 */
	private JLabel lblQtdFiltrado;
	private JLabel lblTotalPesquisa;
	/**
	 * Running sum of getValor over the loaded list. It is reset to 0 at the start of every
	 * carregarTabela, so it only ever holds the latest search's total.
	 */
	private Double totalPesquisado;
	private JTabbedPane tabbedPane;
	private Double totalPago;
	/**
	 * Client name filter text. It is copied into the filter as typed, including an empty string
	 * when the field is blank.
	 */
	private JTextField tfNomeClientePesquisa;
	/**
	 * The start and end dates of the filter. Whatever getDate returns is passed to the filter
	 * unchanged.
	 */
	private JDateChooser dateChooserInicial;
	private JDateChooser dateChooserFinal;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Builds and shows the frame on the event dispatch thread, as Swing requires. If
		// construction throws, the stack trace is printed and no window appears.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					JanelaCaixa frame = new JanelaCaixa();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public JanelaCaixa() {
		// carregarJanela must run first because it creates table and lblTituloJanela. The later
		// calls dereference them and would throw NullPointerException otherwise.
		carregarJanela();
		iniciarVariaveis();
		carregarTableModel();
		// Must follow carregarTableModel, since setting a model rebuilds the table's columns from
		// it. Widths set before that would be lost.
		tamanhoColunas();
		// Replaces the placeholder text the title label was created with.
		lblTituloJanela.setText("Caixa");

	}

	/**
	 * Each window owns one ControleCaixa, so searches in two open windows do not share filter or
	 * results.
	 */
	private void iniciarVariaveis() {
		controleCaixa = new ControleCaixa();
	}

	/**
	 * Replaces the JTable's default model. The table builds its columns from this model, and
	 * tamanhoColunas relies on those columns.
	 */
	private void carregarTableModel() {
		tableModelCaixa = new TableModelCaixa();
		table.setModel(tableModelCaixa);
	}

	/**
	 * Widths are in pixels. The model must expose at least three columns, because getColumn on a
	 * missing index throws. Column 0 is capped at 80 pixels so the remaining width goes to the
	 * other columns.
	 */
	private void tamanhoColunas() {
		table.getColumnModel().getColumn(0).setWidth(50);
		table.getColumnModel().getColumn(0).setMaxWidth(80);
		table.getColumnModel().getColumn(2).setMinWidth(200);
		table.getColumnModel().getColumn(2).setWidth(150);
		table.getColumnModel().getColumn(2).setMaxWidth(180);
	}

	/**
	 * Clears all rows, then appends every Caixa from getCaixaList in list order while adding its
	 * getValor to totalPesquisado. For example, entries worth 100.00, 50.50 and 20.00 give three
	 * rows and a total of 170.50. With an empty list the table stays empty and the total stays 0.
	 * This runs on the event thread through invokeAndWait in localizar.
	 */
	private void carregarTabela() {
		limparTabela();
		totalPesquisado = 0d;

		if (controleCaixa.getCaixaList().size() > 0) {

			// The list is read from the control on every pass. It is the one left there by the
			// latest localizarEventosCaixa call, and the search lock keeps it from being replaced
			// during this loop.
			for (int i = 0; i < controleCaixa.getCaixaList().size(); i++) {

				tableModelCaixa.addCaixa(controleCaixa.getCaixaList().get(i));
				totalPesquisado = totalPesquisado + controleCaixa.getCaixaList().get(i).getValor();
			}
		} else {
			return;
		}
	}

	/**
	 * Resets only the seven Detalhes fields. The filter inputs, the table and the footer are left
	 * untouched.
	 */
	private void limparCampos() {

		tfId.setText("");
		tfValorDocumento.setText("");
		tfDataCriacao.setText("");
		tfIdCliente.setText("");
		tfNomeCliente.setText("");
		tfIdVendedor.setText("");
		tfNomeVendedor.setText("");

	}

	private void carregarCampos() {

	}

	/**
	 * Clears the Detalhes fields, stores the model's Caixa at the selected row as the control's
	 * edit item, then shows the Detalhes tab.
	 */
	private void carregaCaixaSelecionado() {

		limparCampos();

		// The view row index is used directly as a model index. The two match because this code
		// never installs a sorter or filter on the table.
		controleCaixa.setCaixaEdicao(tableModelCaixa.getCaixa(table.getSelectedRow()));

		carregarCampos();

		// Index 1 is the Detalhes tab, the second one added in carregarJanela.
		tabbedPane.setSelectedIndex(1);

	}

	/**
	 * Must run after carregarTabela, which computes totalPesquisado. The count is the list size,
	 * and the total is formatted with two decimals in the default locale, so 170.5 shows as
	 * "170,50" under a Brazilian Portuguese locale.
	 */
	private void atualizarInformacoesRodape() {

		lblQtdFiltrado.setText(String.valueOf(controleCaixa.getCaixaList().size()));
		lblTotalPesquisa.setText(String.format("%.2f", totalPesquisado));

	}

	/**
	 * Removes row 0 repeatedly until none are left. Each removal shifts the remaining rows up, so
	 * index 0 is always valid while the count is positive.
	 */
	private void limparTabela() {
		while (table.getModel().getRowCount() > 0) {
			tableModelCaixa.removeCaixa(0);
		}
	}

	/**
	 * Runs the search on a worker thread while a wait window is shown. A second thread starts the
	 * worker and waits for it, so the button handler returns at once and the event thread is never
	 * blocked by the join. The filter takes the dates and the client name from the Localizar tab
	 * first, on the event thread.
	 */
	private void localizar() {

		// The filter is filled on the event thread before either thread starts. The thread start
		// order makes these writes visible to the worker.
		controleCaixa.getCaixaFilter().setDataCaixaDe(dateChooserInicial.getDate());
		controleCaixa.getCaixaFilter().setDataCaixaAte(dateChooserFinal.getDate());
		controleCaixa.getCaixaFilter().setNomeCliente(tfNomeClientePesquisa.getText());

		Thread tr = new Thread(new Runnable() {

			@Override
			public void run() {

				// Locking on the control serializes searches. A second click while one search is
				// running waits here until the first has queried and finished refreshing the
				// table.
				synchronized (controleCaixa) {
					// The query runs off the event thread, so the UI does not freeze. Its results
					// are left in the control's list for carregarTabela to read.
					controleCaixa.localizarEventosCaixa();

					try {
						// invokeAndWait keeps the lock held until the table and footer are fully
						// refreshed. This stops a following search from replacing the list while
						// carregarTabela iterates over it.
						EventQueue.invokeAndWait(new Runnable() {

							@Override
							public void run() {
								carregarTabela();

								atualizarInformacoesRodape();
							}
						});
					} catch (InterruptedException | InvocationTargetException e) {
						e.printStackTrace();
					}
				}

			}
		});

		// The helper thread starts the worker, shows the wait window, then joins the worker and
		// disposes the window. Only this helper thread blocks on the join.
		new Thread(new Runnable() {

			@Override
			public void run() {
				tr.start();

				Aguarde aguarde = new Aguarde();
				// With no close operation and no decorations, the user cannot dismiss the wait
				// window. It goes away only through dispose, after the worker has finished.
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
	 * Returns to the Localizar tab, empties the Detalhes fields and the result rows, and clears
	 * the control's edit item. The footer labels keep the last search's count and total until the
	 * next search runs.
	 */
	private void botaoCancelar() {
		tabbedPane.setSelectedIndex(0);
		limparCampos();
		limparTabela();
		controleCaixa.setCaixaEdicao(null);

	}

	/**
	 * Creates every component and assigns the fields that the rest of the class uses.
	 * DISPOSE_ON_CLOSE releases only this frame when it is closed, rather than exiting the JVM.
	 */
	private void carregarJanela() {

		// All images are loaded from the classpath. If a resource is missing, getResource returns
		// null, and the ImageIcon constructors used further down throw, which aborts construction
		// of the window.
		setIconImage(Toolkit.getDefaultToolkit().getImage(
				JanelaCaixa.class.getResource("/br/com/galrivik/imagens/img/logo_atlantis_25X25.png")));

		setTitle("Caixa - Velejar Software");
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 850, 620);
		contentPane = new JPanel();
		contentPane.setBackground(Color.GRAY);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);

		// With LEFT placement, the tab headers with their 48-pixel icons sit in a column on the
		// left.
		tabbedPane = new JTabbedPane(JTabbedPane.LEFT);

		JPanel panelTitulo = new JPanel();
		panelTitulo.setBackground(Color.DARK_GRAY);
		// The title panel is fixed at 56 pixels high at the top, and the tab pane takes all the
		// remaining height. Both stretch across the full width.
		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		gl_contentPane.setHorizontalGroup(gl_contentPane.createParallelGroup(Alignment.TRAILING)
				.addComponent(panelTitulo, GroupLayout.DEFAULT_SIZE, 834, Short.MAX_VALUE)
				.addComponent(tabbedPane, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 834, Short.MAX_VALUE));
		gl_contentPane.setVerticalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addGroup(gl_contentPane
				.createSequentialGroup().addComponent(panelTitulo, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 496, Short.MAX_VALUE)));

		lblTituloJanela = new JLabel("Titulo da janela");
		lblTituloJanela.setHorizontalAlignment(SwingConstants.CENTER);
		lblTituloJanela.setForeground(Color.WHITE);
		lblTituloJanela.setFont(new Font("Dialog", Font.BOLD, 26));
		GroupLayout glPanelTitulo = new GroupLayout(panelTitulo);
		glPanelTitulo.setHorizontalGroup(glPanelTitulo.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelTitulo.createSequentialGroup().addContainerGap().addComponent(lblTituloJanela, GroupLayout.DEFAULT_SIZE, 700, Short.MAX_VALUE)
						.addContainerGap()));
		glPanelTitulo.setVerticalGroup(glPanelTitulo.createParallelGroup(Alignment.LEADING).addComponent(lblTituloJanela, GroupLayout.DEFAULT_SIZE, 56, Short.MAX_VALUE));
		panelTitulo.setLayout(glPanelTitulo);

		JPanel panelLocalizar = new JPanel();
		panelLocalizar.setBackground(Color.WHITE);
		// Added first, so this tab is index 0. tabbedPane.setSelectedIndex(0) in botaoCancelar
		// relies on that.
		tabbedPane.addTab("Localizar", new ImageIcon(JanelaCaixa.class.getResource("/br/com/galrivik/imagens/icon/consultarVendas_48.png")), panelLocalizar, null);
		tabbedPane.setBackgroundAt(0, Color.WHITE);

		JPanel panelBotoesLocalizar = new JPanel();
		panelBotoesLocalizar.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		panelBotoesLocalizar.setBackground(Color.WHITE);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setBackground(Color.WHITE);

		// The button has no text, only the magnifier icon. Each click starts a new search.
		JButton btnLocalizar = new JButton("");
		btnLocalizar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				localizar();
			}
		});
		btnLocalizar.setBackground(Color.WHITE);
		btnLocalizar.setIcon(new ImageIcon(JanelaCaixa.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));

		JPanel panelTotais = new JPanel();
		panelTotais.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		panelTotais.setBackground(Color.WHITE);

		JLabel lblDataInicial = new JLabel("Data inicial:");

		dateChooserInicial = new JDateChooser();

		JLabel lblDataFinal = new JLabel("Data final:");

		dateChooserFinal = new JDateChooser();

		JLabel lblUsuario = new JLabel("Usuario:");

		JComboBox<String> cbUsuario = new JComboBox<>();

		JLabel lblClientePesquisa = new JLabel("Cliente:");

		tfNomeClientePesquisa = new JTextField();
		tfNomeClientePesquisa.setColumns(10);

		JButton btnBuscarCliente = new JButton("...");
		// Top row: the date choosers, then the user and client inputs, then the search button.
		// Below it, the scroll pane absorbs extra height, while the totals panel stays 45 pixels
		// and the button panel 58 pixels.
		GroupLayout glPanelLocalizar = new GroupLayout(panelLocalizar);
		glPanelLocalizar.setHorizontalGroup(
				glPanelLocalizar.createParallelGroup(Alignment.TRAILING).addGroup(Alignment.LEADING,
						glPanelLocalizar.createSequentialGroup().addContainerGap()
								.addGroup(glPanelLocalizar.createParallelGroup(Alignment.LEADING)
										.addComponent(scrollPane, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 666, Short.MAX_VALUE)
										.addComponent(panelBotoesLocalizar, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 666, Short.MAX_VALUE)
										.addComponent(panelTotais, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 666, Short.MAX_VALUE)
										.addGroup(Alignment.TRAILING, glPanelLocalizar.createSequentialGroup()
												.addGroup(glPanelLocalizar.createParallelGroup(Alignment.LEADING).addComponent(lblDataInicial).addComponent(lblDataFinal))
												.addPreferredGap(ComponentPlacement.RELATED)
												.addGroup(glPanelLocalizar.createParallelGroup(Alignment.LEADING)
														.addComponent(dateChooserFinal, GroupLayout.DEFAULT_SIZE, 164, Short.MAX_VALUE)
														.addComponent(dateChooserInicial, GroupLayout.DEFAULT_SIZE, 164, Short.MAX_VALUE))
												.addPreferredGap(ComponentPlacement.RELATED)
												.addGroup(glPanelLocalizar.createParallelGroup(Alignment.LEADING)
														.addGroup(glPanelLocalizar.createSequentialGroup().addComponent(lblUsuario).addPreferredGap(ComponentPlacement.RELATED)
																.addComponent(cbUsuario, 0, 258, Short.MAX_VALUE))
														.addGroup(glPanelLocalizar.createSequentialGroup().addComponent(lblClientePesquisa).addPreferredGap(ComponentPlacement.UNRELATED)
																.addComponent(btnBuscarCliente, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfNomeClientePesquisa, GroupLayout.DEFAULT_SIZE, 218, Short.MAX_VALUE)))
												.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnLocalizar)))
								.addContainerGap()));
		glPanelLocalizar
				.setVerticalGroup(glPanelLocalizar
						.createParallelGroup(Alignment.TRAILING)
						.addGroup(glPanelLocalizar.createSequentialGroup().addContainerGap()
								.addGroup(glPanelLocalizar
										.createParallelGroup(Alignment.LEADING, false).addGroup(glPanelLocalizar.createSequentialGroup()
												.addGroup(glPanelLocalizar.createParallelGroup(Alignment.BASELINE).addComponent(lblUsuario)
														.addComponent(cbUsuario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(tfNomeClientePesquisa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
										.addGroup(glPanelLocalizar.createSequentialGroup()
												.addGroup(glPanelLocalizar.createParallelGroup(Alignment.TRAILING).addComponent(lblDataInicial).addComponent(dateChooserInicial,
														GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
												.addPreferredGap(ComponentPlacement.UNRELATED)
												.addGroup(glPanelLocalizar.createParallelGroup(Alignment.TRAILING).addComponent(lblDataFinal).addComponent(dateChooserFinal,
														GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
														.addGroup(Alignment.LEADING, glPanelLocalizar.createParallelGroup(Alignment.BASELINE).addComponent(lblClientePesquisa)
																.addComponent(btnBuscarCliente, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))))
										.addComponent(btnLocalizar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
								.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 309, Short.MAX_VALUE)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(panelTotais, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(panelBotoesLocalizar, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE)
								.addContainerGap()));

		// The footer values start at "0,00" and "0" and are overwritten after each search by
		// atualizarInformacoesRodape.
		lblTotalPesquisa = new JLabel("0,00");

		JLabel lblTotalFiltrado = new JLabel("Total filtrado:");
		lblTotalFiltrado.setFont(new Font("Dialog", Font.PLAIN, 12));

		JLabel lblQtdFiltrada = new JLabel("Qtd. filtrada:");
		lblQtdFiltrada.setFont(new Font("Dialog", Font.PLAIN, 12));

		lblQtdFiltrado = new JLabel("0");

		JLabel lblQtdSelecionada = new JLabel("Qtd. selecionada:");
		lblQtdSelecionada.setFont(new Font("Dialog", Font.PLAIN, 12));

		JLabel lblTotalSelecionado = new JLabel("Total selecionado:");
		lblTotalSelecionado.setFont(new Font("Dialog", Font.PLAIN, 12));

		JLabel lblTotalSelecionadoValor = new JLabel("0,00");

		JLabel lblQtdSelecionadaValor = new JLabel("0");
		GroupLayout glPanelTotais = new GroupLayout(panelTotais);
		glPanelTotais.setHorizontalGroup(
				glPanelTotais.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING,
						glPanelTotais.createSequentialGroup().addGap(18)
								.addGroup(glPanelTotais.createParallelGroup(Alignment.LEADING)
										.addGroup(glPanelTotais.createSequentialGroup().addComponent(lblQtdSelecionada).addPreferredGap(ComponentPlacement.UNRELATED)
												.addComponent(lblQtdSelecionadaValor, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE))
										.addGroup(glPanelTotais.createSequentialGroup().addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(lblTotalSelecionado, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(lblTotalSelecionadoValor, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)))
								.addPreferredGap(ComponentPlacement.RELATED, 254, Short.MAX_VALUE)
								.addGroup(glPanelTotais.createParallelGroup(Alignment.TRAILING).addComponent(lblQtdFiltrada).addComponent(lblTotalFiltrado))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(glPanelTotais.createParallelGroup(Alignment.LEADING, false)
										.addComponent(lblQtdFiltrado, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(lblTotalPesquisa, GroupLayout.DEFAULT_SIZE, 71, Short.MAX_VALUE))
								.addContainerGap()));
		glPanelTotais.setVerticalGroup(glPanelTotais.createParallelGroup(Alignment.LEADING).addGroup(glPanelTotais.createSequentialGroup()
				.addGroup(glPanelTotais.createParallelGroup(Alignment.LEADING)
						.addGroup(Alignment.TRAILING, glPanelTotais.createSequentialGroup()
								.addGroup(glPanelTotais.createParallelGroup(Alignment.BASELINE).addComponent(lblQtdFiltrada).addComponent(lblQtdFiltrado))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(glPanelTotais.createParallelGroup(Alignment.BASELINE).addComponent(lblTotalPesquisa).addComponent(lblTotalFiltrado)))
						.addGroup(Alignment.TRAILING,
								glPanelTotais.createSequentialGroup().addGap(3)
										.addGroup(glPanelTotais.createParallelGroup(Alignment.BASELINE).addComponent(lblQtdSelecionada).addComponent(lblQtdSelecionadaValor))
										.addGap(6).addGroup(glPanelTotais.createParallelGroup(Alignment.BASELINE).addComponent(lblTotalSelecionado).addComponent(lblTotalSelecionadoValor))))
				.addContainerGap()));
		panelTotais.setLayout(glPanelTotais);

		// Opens the selected entry in the same way as a double click on the table.
		JButton btnDetalhes = new JButton("Detalhes - F3");
		btnDetalhes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				carregaCaixaSelecionado();
			}
		});
		btnDetalhes.setForeground(Color.DARK_GRAY);
		btnDetalhes.setBackground(UIManager.getColor("Button.background"));
		btnDetalhes.setIcon(new ImageIcon(JanelaCaixa.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));
		GroupLayout glPanelBotoesLocalizar = new GroupLayout(panelBotoesLocalizar);
		glPanelBotoesLocalizar.setHorizontalGroup(glPanelBotoesLocalizar.createParallelGroup(Alignment.TRAILING).addGroup(
				glPanelBotoesLocalizar.createSequentialGroup().addContainerGap(495, Short.MAX_VALUE).addComponent(btnDetalhes).addContainerGap()));
		glPanelBotoesLocalizar.setVerticalGroup(glPanelBotoesLocalizar.createParallelGroup(Alignment.TRAILING)
				.addGroup(glPanelBotoesLocalizar.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(btnDetalhes).addContainerGap()));
		panelBotoesLocalizar.setLayout(glPanelBotoesLocalizar);

		table = new JTable();
		// Only the table's font size comes from the logged-in company's settings, so
		// Logado.getEmpresa() must return a value before this window is built.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {

				// Only a second click within the same gesture opens the entry. The first click has
				// already selected the clicked row, so getSelectedRow points at it.
				if (e.getClickCount() == 2) {

					carregaCaixaSelecionado();

				}
			}
		});
		// This is the same light blue used as the selection color in the Detalhes text fields.
		table.setSelectionBackground(new Color(135, 206, 250));
		table.setBackground(Color.WHITE);
		scrollPane.setViewportView(table);
		panelLocalizar.setLayout(glPanelLocalizar);

		// ----------------------------------------------- > Detalhes
		// 1 -----------------------------------------------------------
		JPanel panelDetalhes = new JPanel();
		panelDetalhes.setBackground(Color.WHITE);
		// Added second, so this tab is index 1, which carregaCaixaSelecionado switches to.
		tabbedPane.addTab("Detalhes", new ImageIcon(JanelaCaixa.class.getResource("/br/com/galrivik/imagens/icon/detalhes_48.png")), panelDetalhes, null);
		tabbedPane.setBackgroundAt(1, Color.WHITE);

		JPanel panelBotoesDetalhes = new JPanel();
		panelBotoesDetalhes.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		panelBotoesDetalhes.setBackground(Color.WHITE);

		JPanel panelCampos = new JPanel();
		panelCampos.setBackground(Color.WHITE);

		JLabel lblId = new JLabel("Id:");

		tfId = new JTextField();
		tfId.setBackground(Color.WHITE);
		tfId.setSelectionColor(new Color(135, 206, 250));
		// The fields are non-editable but still enabled, so their text can be selected and copied.
		// The white disabled-text color would only take effect if a field were disabled.
		tfId.setDisabledTextColor(Color.WHITE);
		tfId.setEditable(false);
		tfId.setColumns(10);

		tfDataCriacao = new JTextField();
		tfDataCriacao.setBackground(Color.WHITE);
		tfDataCriacao.setSelectionColor(new Color(135, 206, 250));
		tfDataCriacao.setDisabledTextColor(Color.WHITE);
		tfDataCriacao.setEditable(false);
		tfDataCriacao.setColumns(10);

		JLabel lblDataCriao = new JLabel("Data criação:");

		tfValorDocumento = new JTextField();
		tfValorDocumento.setBackground(Color.WHITE);
		tfValorDocumento.setSelectionColor(new Color(135, 206, 250));
		tfValorDocumento.setDisabledTextColor(Color.WHITE);
		tfValorDocumento.setEditable(false);
		tfValorDocumento.setColumns(10);

		JLabel lblValorDocumento = new JLabel("Valor:");

		JLabel lblCliente = new JLabel("Id cliente:");

		tfIdCliente = new JTextField();
		tfIdCliente.setBackground(Color.WHITE);
		tfIdCliente.setSelectionColor(new Color(135, 206, 250));
		tfIdCliente.setDisabledTextColor(Color.WHITE);
		tfIdCliente.setEditable(false);
		tfIdCliente.setColumns(10);

		tfNomeCliente = new JTextField();
		tfNomeCliente.setBackground(Color.WHITE);
		tfNomeCliente.setSelectionColor(new Color(135, 206, 250));
		tfNomeCliente.setDisabledTextColor(Color.WHITE);
		tfNomeCliente.setEditable(false);
		tfNomeCliente.setColumns(10);

		JLabel lblNomeCliente = new JLabel("Nome cliente:");

		JLabel lblIdVendedor = new JLabel("Id vendedor:");

		tfIdVendedor = new JTextField();
		tfIdVendedor.setBackground(Color.WHITE);
		tfIdVendedor.setSelectionColor(new Color(135, 206, 250));
		tfIdVendedor.setDisabledTextColor(Color.WHITE);
		tfIdVendedor.setEditable(false);
		tfIdVendedor.setColumns(10);

		tfNomeVendedor = new JTextField();
		tfNomeVendedor.setBackground(Color.WHITE);
		tfNomeVendedor.setSelectionColor(new Color(135, 206, 250));
		tfNomeVendedor.setDisabledTextColor(Color.WHITE);
		tfNomeVendedor.setEditable(false);
		tfNomeVendedor.setColumns(10);

		JLabel lblNomeVendedor = new JLabel("Nome vendedor:");
		// Grid layout: id, value and creation date on the first row, client id and name on the
		// second, seller id and name on the third. The names get the wide columns.
		GroupLayout glPanelCampos = new GroupLayout(panelCampos);
		glPanelCampos.setHorizontalGroup(glPanelCampos.createParallelGroup(Alignment.LEADING).addGroup(glPanelCampos.createSequentialGroup().addContainerGap()
				.addGroup(glPanelCampos.createParallelGroup(Alignment.LEADING)
						.addGroup(glPanelCampos.createSequentialGroup()
								.addGroup(glPanelCampos.createParallelGroup(Alignment.LEADING, false).addComponent(tfId, GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE).addComponent(lblId)
										.addComponent(tfIdCliente, 0, 0, Short.MAX_VALUE))
								.addPreferredGap(ComponentPlacement.UNRELATED)
								.addGroup(
										glPanelCampos.createParallelGroup(Alignment.LEADING, false)
												.addGroup(
														glPanelCampos.createSequentialGroup()
																.addGroup(glPanelCampos.createParallelGroup(Alignment.LEADING, false).addComponent(tfValorDocumento)
																		.addComponent(lblValorDocumento))
																.addPreferredGap(ComponentPlacement.UNRELATED).addGroup(glPanelCampos
																		.createParallelGroup(Alignment.LEADING).addComponent(tfDataCriacao, GroupLayout.PREFERRED_SIZE, 179, GroupLayout.PREFERRED_SIZE)
																		.addComponent(lblDataCriao)))
												.addComponent(lblNomeCliente).addComponent(tfNomeCliente, GroupLayout.PREFERRED_SIZE, 513, GroupLayout.PREFERRED_SIZE)
												.addComponent(tfNomeVendedor).addComponent(lblNomeVendedor)))
						.addComponent(lblCliente).addComponent(lblIdVendedor, GroupLayout.DEFAULT_SIZE, 627, Short.MAX_VALUE).addComponent(tfIdVendedor, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE))
				.addGap(28)));
		glPanelCampos.setVerticalGroup(glPanelCampos.createParallelGroup(Alignment.LEADING).addGroup(glPanelCampos.createSequentialGroup().addContainerGap()
				.addGroup(glPanelCampos.createParallelGroup(Alignment.LEADING)
						.addGroup(glPanelCampos.createParallelGroup(Alignment.TRAILING).addGroup(glPanelCampos.createSequentialGroup().addComponent(lblValorDocumento)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfValorDocumento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addGroup(glPanelCampos.createSequentialGroup().addComponent(lblId).addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(tfId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
						.addGroup(glPanelCampos.createSequentialGroup().addComponent(lblDataCriao).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(tfDataCriacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
				.addGap(18).addGroup(glPanelCampos.createParallelGroup(Alignment.BASELINE).addComponent(lblCliente).addComponent(lblNomeCliente)).addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(glPanelCampos.createParallelGroup(Alignment.BASELINE).addComponent(tfIdCliente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfNomeCliente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGap(18).addGroup(glPanelCampos.createParallelGroup(Alignment.BASELINE).addComponent(lblIdVendedor).addComponent(lblNomeVendedor)).addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(glPanelCampos.createParallelGroup(Alignment.BASELINE).addComponent(tfIdVendedor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfNomeVendedor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(245, Short.MAX_VALUE)));
		panelCampos.setLayout(glPanelCampos);
		GroupLayout glPanelDetalhes = new GroupLayout(panelDetalhes);
		glPanelDetalhes.setHorizontalGroup(glPanelDetalhes.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING, glPanelDetalhes.createSequentialGroup().addContainerGap()
				.addGroup(glPanelDetalhes.createParallelGroup(Alignment.TRAILING).addComponent(panelCampos, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 666, Short.MAX_VALUE)
						.addComponent(panelBotoesDetalhes, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 666, Short.MAX_VALUE))
				.addContainerGap()));
		glPanelDetalhes.setVerticalGroup(glPanelDetalhes.createParallelGroup(Alignment.TRAILING)
				.addGroup(glPanelDetalhes.createSequentialGroup().addContainerGap().addComponent(panelCampos, GroupLayout.PREFERRED_SIZE, 413, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(panelBotoesDetalhes, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE).addContainerGap()));

		// Leaves the details view through botaoCancelar, which also empties the result table.
		JButton btnCancelar = new JButton("Cancelar");
		btnCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				botaoCancelar();

			}
		});
		btnCancelar.setIcon(new ImageIcon(JanelaCaixa.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		btnCancelar.setForeground(Color.DARK_GRAY);
		btnCancelar.setBackground(UIManager.getColor("Button.background"));
		GroupLayout glPanelBotoesDetalhes = new GroupLayout(panelBotoesDetalhes);
		glPanelBotoesDetalhes.setHorizontalGroup(glPanelBotoesDetalhes.createParallelGroup(Alignment.TRAILING)
				.addGroup(glPanelBotoesDetalhes.createSequentialGroup().addContainerGap(526, Short.MAX_VALUE).addComponent(btnCancelar).addContainerGap()));
		glPanelBotoesDetalhes.setVerticalGroup(glPanelBotoesDetalhes.createParallelGroup(Alignment.TRAILING)
				.addGroup(glPanelBotoesDetalhes.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(btnCancelar).addContainerGap()));
		panelBotoesDetalhes.setLayout(glPanelBotoesDetalhes);
		panelDetalhes.setLayout(glPanelDetalhes);
		// The content pane layout is set last, after both tabs have been filled.
		contentPane.setLayout(gl_contentPane);
	}
}
