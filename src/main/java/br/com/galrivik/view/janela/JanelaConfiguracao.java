/*
 * Builds an undecorated settings window with three tabs: one edits a terminal's flags, one a list
 * of database servers, and one a scale's serial settings. Each set is saved to its own XML file in
 * a conf directory chosen by operating system. The constructor lays out the widgets, attaches the
 * table model, then fills the widgets from maquina.xml, servidores.xml and balanca.xml; if the
 * first two cannot be read, it loads the single servidor.xml layout instead. The server list lives
 * in listaServidor, which the Add, Del and double-click handlers change, and
 * carregarTabelaServidor copies it into the table after each change. Confirm or F10 writes all
 * three files again and closes the window only when every write succeeds.
 */
package br.com.galrivik.view.janela;

import br.com.galrivik.objeto.Servidor;
import br.com.galrivik.tablemodel.TableModelServidor;
import br.com.galrivik.util.OSValidator;
import br.com.galrivik.util.Stack;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaBuscaSemResultado;
import br.com.galrivik.viewDialog.ConfiguracaoServidor;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * Frame whose fields hold the widgets that the read methods fill and the write methods read back,
 * so every read or write must run after criarJanela has created them.
 */
public class JanelaConfiguracao extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private JCheckBox checkBoxPdv;
	private JTable table;
	private TableModelServidor tableModelServidor;
	/**
	 * Working list of servers: the table is rebuilt from it after each change, and
	 * criarArquivoListaServidoresXml writes this list rather than the table rows.
	 */
	private ArrayList<Servidor> listaServidor = new ArrayList<Servidor>();
	/**
	 * Free text, written to diasBackup exactly as typed, with no check that it holds a number.
	 */
	private JTextField tfDiasArmazenamentoBackup;
	private JCheckBox chckbxFazerBackupEm;
	private JCheckBox chckbxSincNuvem;
	/**
	 * The selected strings of these two combos go to balanca.xml; when that file cannot be read,
	 * the constructor selects COM1 and 9600.
	 */
	private JComboBox<String> cbPortaBalanca;
	private JComboBox<String> cbVelocidadeBalanca;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// invokeLater builds and shows the frame on the Swing event thread; if the constructor
		// throws, the exception is only printed and no window appears.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					JanelaConfiguracao frame = new JanelaConfiguracao();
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
	public JanelaConfiguracao() {
		setIconImage(Toolkit.getDefaultToolkit().getImage(
				JanelaConfiguracao.class
						.getResource("/br/com/galrivik/imagens/img/logo_atlantis_25X25.png")));
		// criarJanela must come first because it creates table, which carregarTableModel
		// dereferences to attach the model; the readers then need both the widgets and the model
		// in place.
		criarJanela();
		carregarTableModel();
		try {
			// Both reads share one try. A missing or malformed maquina.xml or servidores.xml
			// leaves the parsed document null, so getRootElement throws a NullPointerException.
			// That skips the remaining reads and sends control to lerArquivoXml, which loads the
			// legacy servidor.xml.
			lerArquivoTipoMaquinaXml();
			lerArquivoServidoresXml();
			try {
				// A balanca.xml failure is caught here on its own, so it only resets the scale
				// combos and does not trigger the legacy read. Example: with maquina.xml and
				// servidores.xml readable but balanca.xml absent, the servers load normally and
				// the combos show COM1 and 9600.
				lerArquivoBalancaXml();
			} catch (Exception e) {
				cbPortaBalanca.setSelectedItem("COM1");
				cbVelocidadeBalanca.setSelectedItem("9600");
			}
		} catch (Exception e) {
			lerArquivoXml();
		}
		
		// Runs whichever read path was taken; if nothing was loaded, listaServidor is empty and
		// the no-server alert appears while the window is still being built.
		carregarTabelaServidor();
	}

	/**
	 * Opens a blank modal dialog and, once it closes confirmed, appends a new Servidor built from
	 * what the dialog returns.
	 */
	public void addConfiguracaoServidor() {
		// The four nulls open the dialog with nothing prefilled, unlike the double-click editor,
		// which passes the selected row's four fields.
		ConfiguracaoServidor servidorAdd = new ConfiguracaoServidor(null, null,
				null, null);
		// Modal, so setVisible blocks until the dialog closes and getConfirmacao is read only
		// afterwards.
		servidorAdd.setModal(true);
		servidorAdd.setLocationRelativeTo(null);
		servidorAdd.setVisible(true);
		if (!servidorAdd.getConfirmacao()) {
			return;
		}
		Servidor servidor = new Servidor();
		servidor.setApelidoServidor(servidorAdd.getApelidoServidor());
		servidor.setIpServidor(servidorAdd.getIpServidor());
		servidor.setNomeBanco(servidorAdd.getNomeBanco());
		servidor.setPortaBanco(servidorAdd.getPortaBanco());
		// Only the list changes here; the caller must run carregarTabelaServidor to show the new
		// entry, as the Add button does.
		listaServidor.add(servidor);
	}

	/**
	 * Empties the model, then re-adds each list entry in list order. An empty list, for example
	 * after deleting the only server, shows a modal alert instead.
	 */
	private void carregarTabelaServidor() {
		limparTabelaServidor();
		if (listaServidor != null && listaServidor.size() > 0) {
			for (int i = 0; i < listaServidor.size(); i++) {
				tableModelServidor.addServidor(listaServidor.get(i));
			}
		} else {
			AlertaBuscaSemResultado atencao = new AlertaBuscaSemResultado();
			atencao.setTpMensagem("Não foi possivel encontrar nenhum servidor!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	private void limparTabelaServidor() {
		// Repeatedly removing index 0 until the count reads zero relies on each removeServidor
		// call shrinking the model by one row. The count comes from the table's current model,
		// which carregarTableModel set to tableModelServidor.
		while (table.getModel().getRowCount() > 0) {
			tableModelServidor.removeServidor(0);
		}
	}

	private void carregarTableModel() {
		// Must run before any rebuild of the table, because carregarTabelaServidor and
		// limparTabelaServidor both use tableModelServidor.
		tableModelServidor = new TableModelServidor();
		table.setModel(tableModelServidor);
	}

	private void criarJanela() {
		setResizable(false);
		// ATALHO - FINALIZAR
		this.getRootPane()
				.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke("F10"),
						"finalizar");
		// F10 saves the same three files as the "F10 - Confirmar" button, then closes if all
		// three were written.
		this.getRootPane().getActionMap()
				.put("finalizar",
						new AbstractAction("finalizar") {

							public void actionPerformed(ActionEvent evt) {
								boolean gravado = criarArquivoTipoMaquinaXml();
								gravado &= criarArquivoListaServidoresXml();
								gravado &= criarArquivoBalancaXml();
								if (gravado) {
									dispose();
								}
							}
						});
		// ATALHO - CANCELAR/SAIR
		this.getRootPane()
				.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke("F11"),
						"cancelar");
		// F11 and the Cancelar button both dispose without writing anything, so edits in any tab
		// are discarded.
		this.getRootPane().getActionMap()
				.put("cancelar",
						new AbstractAction("cancelar") {

							public void actionPerformed(ActionEvent evt) {
								dispose();
							}
						});

		setTitle("Velejar Software - Configurações do servidor");
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// Without a title bar or window buttons, the frame closes only through the
		// Confirmar/Cancelar buttons or the F10/F11 keys bound above. setUndecorated has to run
		// before the frame is shown, which holds here because it is called from the constructor.
		setUndecorated(true);
		setBounds(100, 100, 640, 434);
		contentPane = new JPanel();
		contentPane.setBackground(Color.GRAY);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);

		JPanel panel = new JPanel();
		panel.setBackground(Color.DARK_GRAY);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		gl_contentPane
				.setHorizontalGroup(gl_contentPane.createParallelGroup(
						Alignment.LEADING)
						.addComponent(panel, GroupLayout.DEFAULT_SIZE, 630,
								Short.MAX_VALUE)
						.addGroup(
								gl_contentPane
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(tabbedPane,
												GroupLayout.DEFAULT_SIZE, 606,
												Short.MAX_VALUE)
										.addContainerGap())
						.addGroup(
								gl_contentPane
										.createSequentialGroup()
										.addComponent(panel_1,
												GroupLayout.DEFAULT_SIZE, 630,
												Short.MAX_VALUE).addContainerGap()));
		gl_contentPane.setVerticalGroup(gl_contentPane.createParallelGroup(
				Alignment.LEADING).addGroup(
				gl_contentPane
						.createSequentialGroup()
						.addComponent(panel, GroupLayout.PREFERRED_SIZE, 50,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE,
								308, Short.MAX_VALUE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 58,
								GroupLayout.PREFERRED_SIZE).addGap(25)));

		JPanel panel_3 = new JPanel();
		panel_3.setBackground(Color.WHITE);
		tabbedPane.addTab("Tipo de terminal", new ImageIcon(
				JanelaConfiguracao.class
						.getResource("/br/com/galrivik/imagens/icon/opcoes_24.png")),
				panel_3, null);
		// setBackgroundAt takes the tab index, which follows the order of the addTab calls: 0 is
		// the terminal tab, 1 the servers tab, 2 the scale tab. Reordering the addTab calls means
		// changing these indices too.
		tabbedPane.setBackgroundAt(0, Color.WHITE);

		checkBoxPdv = new JCheckBox("Computador PDV");
		checkBoxPdv.setBackground(Color.WHITE);

		tfDiasArmazenamentoBackup = new JTextField();
		tfDiasArmazenamentoBackup.setColumns(10);

		JLabel lblDiasDeArmazenamento = new JLabel(
				"dias de armazenamento de backup");

		chckbxFazerBackupEm = new JCheckBox(
				"Fazer backup em nuvem automático no login");
		chckbxFazerBackupEm.setBackground(Color.WHITE);

		chckbxSincNuvem = new JCheckBox("Maquina c/ acesso a sincronismo em nuvem");
		chckbxSincNuvem.setBackground(Color.WHITE);
		GroupLayout gl_panel_3 = new GroupLayout(panel_3);
		gl_panel_3
				.setHorizontalGroup(gl_panel_3
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								gl_panel_3
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												gl_panel_3
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(
																chckbxFazerBackupEm)
														.addComponent(
																checkBoxPdv,
																GroupLayout.PREFERRED_SIZE,
																144,
																GroupLayout.PREFERRED_SIZE)
														.addGroup(
																gl_panel_3
																		.createSequentialGroup()
																		.addComponent(
																				tfDiasArmazenamentoBackup,
																				GroupLayout.PREFERRED_SIZE,
																				34,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				ComponentPlacement.RELATED)
																		.addComponent(
																				lblDiasDeArmazenamento))
														.addComponent(chckbxSincNuvem, GroupLayout.PREFERRED_SIZE, 340, GroupLayout.PREFERRED_SIZE))
										.addContainerGap(249, Short.MAX_VALUE)));
		gl_panel_3.setVerticalGroup(gl_panel_3.createParallelGroup(
				Alignment.LEADING).addGroup(
				gl_panel_3
						.createSequentialGroup()
						.addContainerGap()
						.addComponent(checkBoxPdv)
						.addGap(18)
						.addComponent(chckbxFazerBackupEm)
						.addGap(18)
						.addGroup(
								gl_panel_3
										.createParallelGroup(Alignment.BASELINE)
										.addComponent(
												tfDiasArmazenamentoBackup,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(lblDiasDeArmazenamento))
						.addGap(18)
						.addComponent(chckbxSincNuvem)
						.addContainerGap(123, Short.MAX_VALUE)));
		panel_3.setLayout(gl_panel_3);

		JPanel panel_4 = new JPanel();
		panel_4.setBackground(Color.WHITE);
		tabbedPane.addTab(
				"Servidores",
				new ImageIcon(
						JanelaConfiguracao.class
								.getResource("/br/com/galrivik/imagens/icon/online_24.png")),
				panel_4, null);
		tabbedPane.setBackgroundAt(1, Color.WHITE);

		JScrollPane scrollPane = new JScrollPane();

		JButton btnAdd = new JButton("Add");
		// Opens the add dialog, then rebuilds the table from the list; a cancelled dialog just
		// rebuilds the unchanged list.
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addConfiguracaoServidor();
				carregarTabelaServidor();
			}
		});
		btnAdd.setIcon(new ImageIcon(JanelaConfiguracao.class
				.getResource("/br/com/galrivik/imagens/icon/mais_24.png")));

		JButton btnDel = new JButton("Del");
		btnDel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The model's object for the selected row is removed from listaServidor with
				// List.remove(Object), which finds it through equals, and the table is then
				// rebuilt from the list.
				listaServidor.remove(tableModelServidor.getServidor(table
						.getSelectedRow()));
				carregarTabelaServidor();
			}
		});
		btnDel.setIcon(new ImageIcon(JanelaConfiguracao.class
				.getResource("/br/com/galrivik/imagens/icon/menos_24.png")));
		GroupLayout gl_panel_4 = new GroupLayout(panel_4);
		gl_panel_4
				.setHorizontalGroup(gl_panel_4
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								Alignment.TRAILING,
								gl_panel_4
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												gl_panel_4
														.createParallelGroup(
																Alignment.TRAILING)
														.addComponent(
																scrollPane,
																Alignment.LEADING,
																GroupLayout.DEFAULT_SIZE,
																577,
																Short.MAX_VALUE)
														.addGroup(
																gl_panel_4
																		.createSequentialGroup()
																		.addComponent(
																				btnDel)
																		.addPreferredGap(
																				ComponentPlacement.RELATED)
																		.addComponent(
																				btnAdd)))
										.addContainerGap()));
		gl_panel_4.setVerticalGroup(gl_panel_4.createParallelGroup(
				Alignment.LEADING).addGroup(
				Alignment.TRAILING,
				gl_panel_4
						.createSequentialGroup()
						.addContainerGap()
						.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE,
								209, Short.MAX_VALUE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(
								gl_panel_4
										.createParallelGroup(Alignment.BASELINE)
										.addComponent(btnAdd)
										.addComponent(btnDel))
						.addContainerGap()));

		// The table exists from here on; its model is attached later by carregarTableModel, after
		// criarJanela returns.
		table = new JTable();
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// On a double click, the first click of the pair has already selected the row,
				// which all the getSelectedRow calls below read.
				if (e.getClickCount() == 2) {
					ConfiguracaoServidor servidorAdd = new ConfiguracaoServidor(
							tableModelServidor.getServidor(
									table.getSelectedRow())
									.getApelidoServidor(), tableModelServidor
									.getServidor(table.getSelectedRow())
									.getIpServidor(), tableModelServidor
									.getServidor(table.getSelectedRow())
									.getNomeBanco(), tableModelServidor
									.getServidor(table.getSelectedRow())
									.getPortaBanco());
					servidorAdd.setModal(true);
					servidorAdd.setLocationRelativeTo(null);
					servidorAdd.setVisible(true);
					if (!servidorAdd.getConfirmacao()) {
						return;
					}

					// After confirmation, the dialog's four values overwrite the fields of the
					// selected row's object, and the table is then rebuilt from listaServidor.
					tableModelServidor.getServidor(table.getSelectedRow())
							.setApelidoServidor(
									servidorAdd.getApelidoServidor());
					tableModelServidor.getServidor(table.getSelectedRow())
							.setIpServidor(servidorAdd.getIpServidor());
					tableModelServidor.getServidor(table.getSelectedRow())
							.setNomeBanco(servidorAdd.getNomeBanco());
					tableModelServidor.getServidor(table.getSelectedRow())
							.setPortaBanco(servidorAdd.getPortaBanco());
					carregarTabelaServidor();
				}
			}
		});
		scrollPane.setViewportView(table);
		panel_4.setLayout(gl_panel_4);


		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		tabbedPane.addTab(
				"Balança",
				new ImageIcon(JanelaConfiguracao.class
						.getResource("/br/com/galrivik/imagens/icon/balanca_24.png")),
				panel_2, null);
		tabbedPane.setBackgroundAt(2, Color.WHITE);
		
		JLabel lblPorta = new JLabel("Porta:");
		
		JLabel lblVelocidade = new JLabel("Velocidade:");
		
		cbPortaBalanca = new JComboBox<String>();
		// Disabled, so the port cannot be changed in this window; its value comes from balanca.xml
		// or from the COM1 default set by the constructor.
		cbPortaBalanca.setEnabled(false);
		cbPortaBalanca.setModel(new DefaultComboBoxModel<String>(new String[] {"COM1", "COM2", "COM3", "COM4"}));
		
		cbVelocidadeBalanca = new JComboBox<String>();
		// Until something else is selected, each DefaultComboBoxModel shows its first entry, here
		// 1200 and COM1 for the port combo.
		cbVelocidadeBalanca.setModel(new DefaultComboBoxModel<String>(new String[] {"1200", "2400", "4800", "9600", "14400", "19200", "38400", "57600", "115200"}));
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addComponent(lblPorta)
						.addComponent(lblVelocidade)
						.addComponent(cbPortaBalanca, GroupLayout.PREFERRED_SIZE, 145, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbVelocidadeBalanca, GroupLayout.PREFERRED_SIZE, 145, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(444, Short.MAX_VALUE))
		);
		gl_panel_2.setVerticalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblPorta)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(cbPortaBalanca, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(13)
					.addComponent(lblVelocidade)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(cbVelocidadeBalanca, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(150, Short.MAX_VALUE))
		);
		panel_2.setLayout(gl_panel_2);


		JButton btnCancelar = new JButton("F11 - Cancelar");
		btnCancelar.setForeground(Color.WHITE);
		btnCancelar.setBackground(Color.DARK_GRAY);
		btnCancelar.setIcon(new ImageIcon(
				JanelaConfiguracao.class
						.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		btnCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});

		JButton btnConfirmar = new JButton("F10 - Confirmar");
		btnConfirmar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Confirmar writes three separate files in this order. Each write shows its own
				// IOException in an alert without stopping the others, and the window stays open
				// unless all three were written.
				boolean gravado = criarArquivoTipoMaquinaXml();
				// Using &= instead of && makes each write run even after an earlier one returned
				// false.
				gravado &= criarArquivoListaServidoresXml();
				gravado &= criarArquivoBalancaXml();
				if (gravado) {
					dispose();
				}
			}
		});
		btnConfirmar.setForeground(Color.WHITE);
		btnConfirmar.setBackground(Color.DARK_GRAY);
		btnConfirmar
				.setIcon(new ImageIcon(
						JanelaConfiguracao.class
								.getResource("/br/com/galrivik/imagens/icon/alerta_verde_24.png")));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(
				Alignment.TRAILING).addGroup(
				gl_panel_1
						.createSequentialGroup()
						.addContainerGap(87, Short.MAX_VALUE)
						.addComponent(btnConfirmar)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(btnCancelar).addContainerGap()));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(
				Alignment.TRAILING).addGroup(
				gl_panel_1
						.createSequentialGroup()
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addGroup(
								gl_panel_1
										.createParallelGroup(Alignment.BASELINE)
										.addComponent(btnConfirmar)
										.addComponent(btnCancelar))
						.addContainerGap()));
		panel_1.setLayout(gl_panel_1);

		JLabel lblConfiguraes = new JLabel("Configurações");
		lblConfiguraes
				.setIcon(new ImageIcon(
						JanelaConfiguracao.class
								.getResource("/br/com/galrivik/imagens/icon/configure_24.png")));
		lblConfiguraes.setForeground(Color.WHITE);
		lblConfiguraes.setFont(new Font("Dialog", Font.PLAIN, 18));
		lblConfiguraes.setHorizontalAlignment(SwingConstants.CENTER);
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(
				Alignment.LEADING).addGroup(
				gl_panel.createSequentialGroup()
						.addContainerGap()
						.addComponent(lblConfiguraes, GroupLayout.DEFAULT_SIZE,
								410, Short.MAX_VALUE).addContainerGap()));
		gl_panel.setVerticalGroup(gl_panel
				.createParallelGroup(Alignment.LEADING)
				.addGroup(
						gl_panel.createSequentialGroup().addContainerGap()
								.addComponent(lblConfiguraes)
								.addContainerGap(23, Short.MAX_VALUE)));
		panel.setLayout(gl_panel);
		contentPane.setLayout(gl_contentPane);
	}

	/**
	 * Writes the legacy single-server layout to servidor.xml. Only PDV, backupNuvem and sincNuvem
	 * get text (1 or 0); ipServidor, portaMysql, nomeBancoMysql and diasBackup are written as
	 * empty elements. An IOException is only printed, with no alert and no result for a caller.
	 */
	private void criarArquivoXml() {
		verificaDiretório();
		/*
		 * DECLARANDO VARIAVEIS
		 */
		Document docConfig = new Document();

		/*
		 * DECLARANDO ELEMENTO RAIZ
		 */
		Element configuracao = new Element("configuracao");

		/*
		 * DECLARANDO ELEMENTO FILHOS
		 */
		Element servidor = new Element("servidor");
		
		Element ipServidor = new Element("ipServidor");
		
		Element portaMysql = new Element("portaMysql");

		Element nomeBancoMysql = new Element("nomeBancoMysql");

		Element pdv = new Element("PDV");
		if (checkBoxPdv.isSelected()) {
			pdv.setText("1");
		} else {
			pdv.setText("0");
		}
		
		Element backupNuvem = new Element("backupNuvem");
		if (chckbxFazerBackupEm.isSelected()) {
			backupNuvem.setText("1");
		} else {
			backupNuvem.setText("0");
		}
		
		Element sincNuvem = new Element("sincNuvem");
		if (chckbxSincNuvem.isSelected()) {
			sincNuvem.setText("1");
		} else {
			sincNuvem.setText("0");
		}

		Element diasBackup = new Element("diasBackup");

		/*
		 * ADICIONANDO ELEMENTO FILHO NO ELEMENTO RAIZ
		 */
		servidor.addContent(ipServidor);
		servidor.addContent(portaMysql);
		servidor.addContent(nomeBancoMysql);
		servidor.addContent(pdv);
		servidor.addContent(diasBackup);
		servidor.addContent(backupNuvem);
		servidor.addContent(sincNuvem);
		configuracao.addContent(servidor);
		/*
		 * ADICIONAR ELEMENTO RAIZ NO DOCUMENTO
		 */
		docConfig.setRootElement(configuracao);

		/*
		 * DECLARANDO FORMATAÇÂO DE DOCUMENTO
		 */
		XMLOutputter xout = new XMLOutputter();

		/*
		 * GRAVANDO ARQUIVO
		 */
		try {
			// A name of "linux" or "mac os x" selects the /opt path; any other answer from
			// OSValidator selects the c:\ path.
			FileWriter arquivo = null;
			if (OSValidator.retornarSistema().equals("linux")
					|| OSValidator.retornarSistema().equals("mac os x")) {
				arquivo = new FileWriter(new File(
						"/opt/GalriVik/conf/servidor.xml"));
			} else {
				arquivo = new FileWriter(new File(
						"c:\\GalriVik\\conf\\servidor.xml"));
			}
			// SAIDA DE SAIDA
			xout.output(docConfig, arquivo);

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Writes configuracao/maquina with PDV, backupNuvem, sincNuvem and diasBackup;
	 * lerArquivoTipoMaquinaXml reads these same names back, so renaming an element here needs the
	 * same change there. Returns true when written; on IOException it alerts and returns false.
	 */
	private boolean criarArquivoTipoMaquinaXml() {
		verificaDiretório();
		/*
		 * DECLARANDO VARIAVEIS
		 */
		Document docConfig = new Document();

		/*
		 * DECLARANDO ELEMENTO RAIZ
		 */
		Element configuracao = new Element("configuracao");

		/*
		 * DECLARANDO ELEMENTO FILHOS
		 */
		Element servidor = new Element("maquina");

		Element pdv = new Element("PDV");
		// Each checkbox is stored as "1" when selected and "0" otherwise; the reader treats only
		// "1" as selected.
		if (checkBoxPdv.isSelected()) {
			pdv.setText("1");
		} else {
			pdv.setText("0");
		}
		
		Element backupNuvem = new Element("backupNuvem");
		if (chckbxFazerBackupEm.isSelected()) {
			backupNuvem.setText("1");
		} else {
			backupNuvem.setText("0");
		}
		
		Element sincNuvem = new Element("sincNuvem");
		if (chckbxSincNuvem.isSelected()) {
			sincNuvem.setText("1");
		} else {
			sincNuvem.setText("0");
		}

		Element diasBackup = new Element("diasBackup");
		diasBackup.setText(tfDiasArmazenamentoBackup.getText());

		/*
		 * ADICIONANDO ELEMENTO FILHO NO ELEMENTO RAIZ
		 */
		servidor.addContent(pdv);
		servidor.addContent(backupNuvem);
		servidor.addContent(sincNuvem);
		servidor.addContent(diasBackup);
		configuracao.addContent(servidor);
		/*
		 * ADICIONAR ELEMENTO RAIZ NO DOCUMENTO
		 */
		docConfig.setRootElement(configuracao);

		/*
		 * DECLARANDO FORMATAÇÂO DE DOCUMENTO
		 */
		XMLOutputter xout = new XMLOutputter();

		/*
		 * GRAVANDO ARQUIVO
		 */
		try {
			// A FileWriter opened without append replaces any existing file, so each confirmation
			// rewrites maquina.xml from the current widget state.
			FileWriter arquivo = null;
			if (OSValidator.retornarSistema().equals("linux")
					|| OSValidator.retornarSistema().equals("mac os x")) {
				arquivo = new FileWriter(new File(
						"/opt/GalriVik/conf/maquina.xml"));
			} else {
				arquivo = new FileWriter(new File(
						"c:\\GalriVik\\conf\\maquina.xml"));
			}
			// SAIDA DE SAIDA
			xout.output(docConfig, arquivo);

		} catch (IOException e) {
			e.printStackTrace();
			// The modal alert blocks until dismissed; the false result then keeps the window open
			// in the Confirmar and F10 handlers.
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao gravar maquina.xml: /n" + e);
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return false;
		}
		return true;

	}
	
	private boolean criarArquivoBalancaXml() {
		// These fixed values are used only if reading or casting a combo's selection throws.
		String porta = "COM3";
		String velocidade = "9600";
		verificaDiretório();
		/*
		 * DECLARANDO VARIAVEIS
		 */
		Document docConfig = new Document();

		/*
		 * DECLARANDO ELEMENTO RAIZ
		 */
		Element configuracao = new Element("configuracao");

		/*
		 * DECLARANDO ELEMENTO FILHOS
		 */
		Element balanca = new Element("balanca");

		Element portaBalanca = new Element ("portaBalanca");
		try {
			portaBalanca.setText((String) cbPortaBalanca.getSelectedItem());
		} catch (Exception e) {
			portaBalanca.setText(porta);
		}
	
		Element velocidadeComunicacaoBalanca = new Element ("velocidadeComunicacaoBalanca");
		try {
			velocidadeComunicacaoBalanca.setText((String) cbVelocidadeBalanca.getSelectedItem());
		} catch (Exception e) {
			velocidadeComunicacaoBalanca.setText(velocidade);
		}

		/*
		 * ADICIONANDO ELEMENTO FILHO NO ELEMENTO RAIZ
		 */
		balanca.addContent(portaBalanca);
		balanca.addContent(velocidadeComunicacaoBalanca);
		configuracao.addContent(balanca);
		/*
		 * ADICIONAR ELEMENTO RAIZ NO DOCUMENTO
		 */
		docConfig.setRootElement(configuracao);

		/*
		 * DECLARANDO FORMATAÇÂO DE DOCUMENTO
		 */
		XMLOutputter xout = new XMLOutputter();

		/*
		 * GRAVANDO ARQUIVO
		 */
		try {
			FileWriter arquivo = null;
			if (OSValidator.retornarSistema().equals("linux")
					|| OSValidator.retornarSistema().equals("mac os x")) {
				arquivo = new FileWriter(new File(
						"/opt/GalriVik/conf/balanca.xml"));
			} else {
				arquivo = new FileWriter(new File(
						"c:\\GalriVik\\conf\\balanca.xml"));
			}
			// SAIDA DE SAIDA
			xout.output(docConfig, arquivo);
		} catch (IOException e) {
			e.printStackTrace();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao gravar balanca.xml: /n" + e);
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return false;
		}
		return true;
	}

	/**
	 * Reads the legacy servidor.xml and adds a server entry for each child of the root, taking
	 * ipServidor, nomeBancoMysql and portaMysql. Those element names differ from the
	 * servidores.xml ones (nomeBanco, portaBanco), so the two files cannot stand in for each
	 * other.
	 */
	private void lerArquivoXml() {
		Servidor antigoConfiguracao = new Servidor();
		File arquivo = null;
		// Only the path is chosen here; whether the file exists and parses is found out by
		// builder.build below.
		if (OSValidator.retornarSistema().equals("linux")
				|| OSValidator.retornarSistema().equals("mac os x")) {
			try {
				arquivo = new File("/opt/GalriVik/conf/servidor.xml");
			} catch (Exception e) {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Arquivo de configuração não encontrado - /opt/GalriVik/conf/servidor.xml: /n"
						+ Stack.getStack(e, null));
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		} else {
			try {
				arquivo = new File("c:\\GalriVik\\conf\\servidor.xml");
			} catch (Exception e) {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Arquivo de configuração não encontrado - c:\\GalriVik\\conf\\servidor.xml: /n"
						+ Stack.getStack(e, null));
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		}
		SAXBuilder builder = new SAXBuilder();
		// BLOQUEIA DOCTYPE (ENTIDADES EXTERNAS)
		builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Document doc = null;
		try {
			// On a parse or I/O error the exception is only logged and doc stays null. The method
			// then returns without adding any server.
			doc = builder.build(arquivo);

		} catch (JDOMException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (doc == null) {
			return;
		}
		// ELEMENTO RAIZ
		Element configuracao = doc.getRootElement();

		// LISTA DOS ELEMENTOS FILHOS
		List conf = configuracao.getChildren();

		Iterator i = conf.iterator();
		
		while (i.hasNext()) {
			Element empresa = (Element) i.next();
			antigoConfiguracao.setApelidoServidor(empresa
					.getChildText("ipServidor"));
			antigoConfiguracao.setIpServidor(empresa
					.getChildText("ipServidor"));
			antigoConfiguracao.setNomeBanco(empresa
					.getChildText("nomeBancoMysql"));
			antigoConfiguracao.setPortaBanco(empresa
					.getChildText("portaMysql"));
			listaServidor.add(antigoConfiguracao);
		}
	}
	
	/**
	 * Copies the flags and the retention days from maquina.xml into the first tab. A missing or
	 * malformed file leaves doc null, so getRootElement throws a NullPointerException that reaches
	 * the constructor's catch. A missing PDV, backupNuvem or sincNuvem element does the same,
	 * because getChildText returns null and equals is called on it.
	 */
	private void lerArquivoTipoMaquinaXml() {
		File arquivo = null;
		if (OSValidator.retornarSistema().equals("linux")
				|| OSValidator.retornarSistema().equals("mac os x")) {
			try {
				arquivo = new File("/opt/GalriVik/conf/maquina.xml");
			} catch (Exception e) {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Arquivo de configuração não encontrado - /opt/GalriVik/conf/maquina.xml: /n"
						+ Stack.getStack(e, null));
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		} else {
			try {
				arquivo = new File("c:\\GalriVik\\conf\\maquina.xml");
			} catch (Exception e) {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Arquivo de configuração não encontrado - c:\\GalriVik\\conf\\maquina.xml: /n"
						+ Stack.getStack(e, null));
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		}
		SAXBuilder builder = new SAXBuilder();
		// BLOQUEIA DOCTYPE (ENTIDADES EXTERNAS)
		builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Document doc = null;
		try {
			doc = builder.build(arquivo);

		} catch (JDOMException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// ELEMENTO RAIZ
		Element configuracao = doc.getRootElement();

		// LISTA DOS ELEMENTOS FILHOS
		List conf = configuracao.getChildren();

		Iterator i = conf.iterator();
		// Every child of the root overwrites the same widgets, so with several children the last
		// one decides what is shown.
		while (i.hasNext()) {
			Element empresa = (Element) i.next();
			// Only the exact text "1" selects the box; "0", "true" or blank text leave it
			// unselected.
			if (empresa.getChildText("PDV").equals("1")) {
				checkBoxPdv.setSelected(true);
			} else {
				checkBoxPdv.setSelected(false);
			}
			
			if (empresa.getChildText("backupNuvem").equals("1")) {
				chckbxFazerBackupEm.setSelected(true);
			} else {
				chckbxFazerBackupEm.setSelected(false);
			}
			
			if (empresa.getChildText("sincNuvem").equals("1")) {
				chckbxSincNuvem.setSelected(true);
			} else {
				chckbxSincNuvem.setSelected(false);
			}
			
			tfDiasArmazenamentoBackup.setText(empresa.getChildText("diasBackup"));
		}
	}

	/**
	 * Selects the stored port and speed. A missing or malformed file ends in a
	 * NullPointerException at getRootElement, which the constructor's inner catch turns into the
	 * COM1 / 9600 selection.
	 */
	private void lerArquivoBalancaXml() {
		File arquivo = null;
		if (OSValidator.retornarSistema().equals("linux")
				|| OSValidator.retornarSistema().equals("mac os x")) {
			try {
				arquivo = new File("/opt/GalriVik/conf/balanca.xml");
			} catch (Exception e) {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Arquivo de configuração não encontrado - /opt/GalriVik/conf/balanca.xml: /n"
						+ Stack.getStack(e, null));
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		} else {
			try {
				arquivo = new File("c:\\GalriVik\\conf\\balanca.xml");
			} catch (Exception e) {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Arquivo de configuração não encontrado - c:\\GalriVik\\conf\\balanca.xml: /n"
						+ Stack.getStack(e, null));
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		}
		SAXBuilder builder = new SAXBuilder();
		// BLOQUEIA DOCTYPE (ENTIDADES EXTERNAS)
		builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Document doc = null;
		try {
			doc = builder.build(arquivo);

		} catch (JDOMException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// ELEMENTO RAIZ
		Element configuracao = doc.getRootElement();

		// LISTA DOS ELEMENTOS FILHOS
		List conf = configuracao.getChildren();

		Iterator i = conf.iterator();
		while (i.hasNext()) {
			Element balanca = (Element) i.next();
			// setSelectedItem on a non-editable combo ignores text that is not in its list; for
			// example, "COM5" keeps the current choice.
			cbPortaBalanca.setSelectedItem(balanca.getChildText("portaBalanca"));
			cbVelocidadeBalanca.setSelectedItem(balanca.getChildText("velocidadeComunicacaoBalanca"));
		}
	}

	/**
	 * Writes one servidor element per list entry, in list order, then returns true, or false after
	 * an alert on IOException. With an empty list only an empty configuracao root is written, and
	 * reading that file back yields an empty list and the no-server alert.
	 */
	private boolean criarArquivoListaServidoresXml() {
		verificaDiretório();
		/*
		 * DECLARANDO VARIAVEIS
		 */
		Document docConfig = new Document();

		/*
		 * DECLARANDO ELEMENTO RAIZ
		 */
		Element configuracao = new Element("configuracao");

		for (int i = 0; i < listaServidor.size(); i++) {
			/*
			 * DECLARANDO ELEMENTO FILHOS
			 */
			Element servidorElement = new Element("servidor");
			Element apelidoServidor = new Element("apelidoServidor");
			Element ipServidor = new Element("ipServidor");
			Element nomeBanco = new Element("nomeBanco");
			Element portaBanco = new Element("portaBanco");
			/*
			 * SETANDO OS VALORES
			 */
			apelidoServidor.setText(listaServidor.get(i).getApelidoServidor());
			ipServidor.setText(listaServidor.get(i).getIpServidor());
			nomeBanco.setText(listaServidor.get(i).getNomeBanco());
			portaBanco.setText(listaServidor.get(i).getPortaBanco());

			/*
			 * ADICIONANDO ELEMENTO FILHO NO ELEMENTO RAIZ
			 */
			servidorElement.addContent(apelidoServidor);
			servidorElement.addContent(ipServidor);
			servidorElement.addContent(nomeBanco);
			servidorElement.addContent(portaBanco);
			configuracao.addContent(servidorElement);
		}

		/*
		 * ADICIONAR ELEMENTO RAIZ NO DOCUMENTO
		 */
		docConfig.setRootElement(configuracao);

		/*
		 * DECLARANDO FORMATAÇÂO DE DOCUMENTO
		 */
		XMLOutputter xout = new XMLOutputter();

		/*
		 * GRAVANDO ARQUIVO
		 */
		try {
			FileWriter arquivo = null;
			if (OSValidator.retornarSistema().equals("linux")
					|| OSValidator.retornarSistema().equals("mac os x")) {
				arquivo = new FileWriter(new File(
						"/opt/GalriVik/conf/servidores.xml"));
			} else {
				arquivo = new FileWriter(new File(
						"c:\\GalriVik\\conf\\servidores.xml"));
			}
			// SAIDA DE SAIDA
			xout.output(docConfig, arquivo);

		} catch (IOException e) {
			e.printStackTrace();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao gravar servidores.xml: /n" + e);
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return false;
		}
		return true;
	}

	/**
	 * Appends one Servidor per child of the root without clearing listaServidor, so it expects to
	 * run once on an empty list, as the constructor calls it. A missing or malformed file throws
	 * at getRootElement, and the constructor then loads the legacy file.
	 */
	private void lerArquivoServidoresXml() {
		File arquivo = null;
		if (OSValidator.retornarSistema().equals("linux")
				|| OSValidator.retornarSistema().equals("mac os x")) {
			try {
				arquivo = new File("/opt/GalriVik/conf/servidores.xml");
			} catch (Exception e) {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Arquivo de configuração não encontrado - /opt/GalriVik/conf/servidores.xml: /n"
						+ Stack.getStack(e, null));
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		} else {
			try {
				arquivo = new File("c:\\GalriVik\\conf\\servidores.xml");
			} catch (Exception e) {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Arquivo de configuração não encontrado - c:\\GalriVik\\conf\\servidores.xml: /n"
						+ Stack.getStack(e, null));
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		}
		SAXBuilder builder = new SAXBuilder();
		// BLOQUEIA DOCTYPE (ENTIDADES EXTERNAS)
		builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Document doc = null;
		try {
			doc = builder.build(arquivo);

		} catch (JDOMException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// ELEMENTO RAIZ
		Element configuracao = doc.getRootElement();

		// LISTA DOS ELEMENTOS FILHOS
		List conf = configuracao.getChildren();

		Iterator i = conf.iterator();
		while (i.hasNext()) {
			Element servidorElement = (Element) i.next();
			Servidor servidor = new Servidor();
			// getChildText returns null for a missing child, so an entry lacking any of the four
			// elements gets a null field instead of an error.
			servidor.setApelidoServidor(servidorElement.getChildText("apelidoServidor"));
			servidor.setIpServidor(servidorElement.getChildText("ipServidor"));
			servidor.setNomeBanco(servidorElement.getChildText("nomeBanco"));
			servidor.setPortaBanco(servidorElement.getChildText("portaBanco"));
			listaServidor.add(servidor);
		}
	}

	/**
	 * Creates the conf directory and any missing parents. The result of mkdirs is not checked; a
	 * failure surfaces later as an IOException in the writer.
	 */
	private void verificaDiretório() {
		// Uses the same operating-system test as the readers and writers to choose which directory
		// to create.
		if (OSValidator.retornarSistema().equals("linux")
				|| OSValidator.retornarSistema().equals("mac os x")) {
			File diretorio = new File("/opt/GalriVik/conf/");
			if (!diretorio.exists()) {
				diretorio.mkdirs();
			}
		} else {
			File diretorio = new File("c:\\VelejarSoftware\\conf\\");
			if (!diretorio.exists()) {
				diretorio.mkdirs();
			}
		}
	}
}
