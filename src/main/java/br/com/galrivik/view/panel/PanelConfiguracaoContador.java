/*
 * Builds a two-tab Swing form for one Contador record and saves it through ControleContador. The
 * constructor builds the widgets, then creates the controller and the Cidade and Estado
 * repositories, fills the two combos, and finally loads the first stored record into the form or
 * starts a new one. The controller's edited record is the shared state. Each text input writes its
 * value to that record when it loses focus and each combo writes on selection, so no separate
 * read-back is needed at save time. Saving asks for confirmation, then runs the controller's save
 * on a worker thread while a wait dialog is shown.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleContador;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Contador;
import br.com.galrivik.model.Estado;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.util.AutoCompleteComboBox;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.viewDialog.AlertaPergunta;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

public class PanelConfiguracaoContador extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds the record being edited (getContadorEdicao) that every listener and salvar write to;
	 * it is created in iniciarVariaveis, after the widgets already exist.
	 */
	private ControleContador controleContador;
	private JTextArea tpObservacao;
	private JTextField tfNome;
	private JTextField tfFantasia;
	private JTextField tfCnpj;
	private JTextField tfCrc;
	private JTextField tfEndereco;
	private JTextField tfNumero;
	private JTextField tfBairro;
	private JTextField tfCep;
	private JTextField tfTelefone1;
	private JTextField tfTelefone2;
	private JTextField tfEmail;
	private JTextField tfDataCadastro;
	private JComboBox<Cidade> cbCidade;
	private JComboBox<Estado> cbUf;
	/**
	 * The pattern gives day, month and four-digit year followed by 24-hour time with seconds; it
	 * formats a loaded record's registration date and the placeholder date of a new one.
	 */
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

	/**
	 * Call order matters: criarJanela must come first because iniciarComboBoxes adds items to
	 * combos it creates, and iniciarVariaveis must come before iniciarComboBoxes because the
	 * combos are filled from controleContador.
	 */
	public PanelConfiguracaoContador() {
		// Every listener reads controleContador when its event fires, not when it is attached, so
		// the widgets can be wired before the controller exists as long as no event fires in
		// between.
		criarJanela();
		iniciarVariaveis();
		iniciarComboBoxes();
		// Loads the first stored record; a null result means none exists yet, and the form starts
		// a new one instead.
		Contador contador = controleContador.getContadores().buscarPrimeiro();
		if (contador != null) {
			// The record becomes the controller's edit target before carregarCampos runs, because
			// the combo selections made there fire listeners that write into it.
			controleContador.setContadorEdicao(contador);
			carregarCampos();
		} else {
			// A new record takes the current time as its registration date, plus whatever city and
			// state the combos show. After filling, that is the first item of each list, or null
			// if a list came back empty.
			controleContador.setContadorEdicao(new Contador());
			controleContador.getContadorEdicao().setDataCadastro(new Date());
			controleContador.getContadorEdicao().setCidade((Cidade) cbCidade.getSelectedItem());
			controleContador.getContadorEdicao().setEstado((Estado) cbUf.getSelectedItem());
			// Clearing also blanks tfDataCadastro, so the date text is set only afterwards; the
			// shown value comes from a second new Date(), not the instance stored on the record.
			LimparCampos();
			tfDataCadastro.setText(formatDataHora.format(new Date()));
		}
	}

	/**
	 * Must run after criarJanela and before iniciarComboBoxes; carregarCampos uses the two
	 * repositories to look up combo items by id.
	 */
	private void iniciarVariaveis() {
		controleContador = new ControleContador();
		cidades = new Cidades();
		estados = new Estados();
	}

	/**
	 * Copies each property of the edited record into its widget. setText fires no focus events, so
	 * this copy does not write back through the field listeners. The registration date must be
	 * non-null here, because formatting a null Date throws.
	 */
	private void carregarCampos() {
		tfBairro.setText(controleContador.getContadorEdicao().getBairro());
		tfCep.setText(controleContador.getContadorEdicao().getCep());
		tfCnpj.setText(controleContador.getContadorEdicao().getCnpj());
		tfCrc.setText(controleContador.getContadorEdicao().getCrc());
		this.tfCpf.setText(controleContador.getContadorEdicao().getCpf());
		tfDataCadastro
				.setText(formatDataHora.format(controleContador.getContadorEdicao().getDataCadastro()));
		// The chooser is given the record's foundation date as is, null included.
		dcDataFundacao.setDate(controleContador.getContadorEdicao().getDataFundacao());
		tpObservacao.setText(controleContador.getContadorEdicao().getObservacao());
		tfEmail.setText(controleContador.getContadorEdicao().getEmail());
		tfEmailAlternativo.setText(controleContador.getContadorEdicao().getEmailAlternativo());
		tfEndereco.setText(controleContador.getContadorEdicao().getEndereco());
		tfFantasia.setText(controleContador.getContadorEdicao().getFantasia());
		tfNome.setText(controleContador.getContadorEdicao().getNome());
		tfTelefone1.setText(controleContador.getContadorEdicao().getTelefone1());
		tfTelefone2.setText(controleContador.getContadorEdicao().getTelefone2());
		tfNumero.setText(controleContador.getContadorEdicao().getEnderecoNumero());
		// Selecting the item fires the combo's action listener, which writes the looked-up Cidade
		// back onto the edited record. A record without a city clears the combo.
		if (controleContador.getContadorEdicao().getCidade() != null) {
			this.cbCidade.setSelectedItem(
					cidades.porId(controleContador.getContadorEdicao().getCidade().getId_cidade()));
		} else {
			this.cbCidade.setSelectedIndex(-1);
		}
		// Same as the city: a record without a state clears the combo.
		if (controleContador.getContadorEdicao().getEstado() != null) {
			this.cbUf.setSelectedItem(
					estados.porId(controleContador.getContadorEdicao().getEstado().getId_estado()));
		} else {
			this.cbUf.setSelectedIndex(-1);
		}
	}

	/**
	 * Blanks the text fields for a fresh record. Only setText is used, so no focus listener runs
	 * and the record itself is not touched.
	 */
	private void LimparCampos() {
		tfBairro.setText("");
		tfCep.setText("");
		tfCnpj.setText("");
		tfCrc.setText("");
		tfDataCadastro.setText("");
		tfEmail.setText("");
		tfEndereco.setText("");
		tfFantasia.setText("");
		tfNome.setText("");
		tfTelefone1.setText("");
		tfTelefone2.setText("");
		tfNumero.setText("");
	}

	/**
	 * Cities are loaded before states; both lists come from the controller.
	 */
	private void iniciarComboBoxes() {
		carregarComboBoxCidade();
		carregarComboBoxEstado();
	}

	/**
	 * Adding the first item to an empty combo model selects it, which fires cbCidade's action
	 * listener. At this point in the constructor no record has been handed to the controller yet,
	 * and the listener's catch swallows any exception from that write. An empty list leaves the
	 * combo with no selection. For example, three cities end up in load order with the first one
	 * selected.
	 */
	private void carregarComboBoxCidade() {
		List<Cidade> listaCidade = controleContador.buscarTodasCidades();
		for (int i = 0; i < listaCidade.size(); i++) {
			cbCidade.addItem(listaCidade.get(i));
		}
	}

	/**
	 * Same as the city combo: the first state added becomes selected and fires cbUf's listener,
	 * and an empty list leaves the selection null.
	 */
	private void carregarComboBoxEstado() {
		List<Estado> listaUf = controleContador.buscarTodosEstados();
		for (int i = 0; i < listaUf.size(); i++) {
			cbUf.addItem(listaUf.get(i));
		}
	}

	/**
	 * Asks the user to confirm, then saves the edited record off the event thread. Nothing happens
	 * if the user declines.
	 */
	private void salvar() {
		AlertaPergunta atencao = new AlertaPergunta();
		atencao.setTpMensagem("Gostaria de salvar as informações! Gostaria de continuar?");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		// The confirmation is modal, so setVisible blocks here until it closes, and only then can
		// isOpcao be read.
		atencao.setVisible(true);
		if (atencao.isOpcao()) {
			// The worker copies the foundation date first, since the date chooser has no listener
			// of its own, and then saves. The text fields were already written on focus loss;
			// clicking the save button takes focus from the last edited field before this method
			// runs.
			Thread tr = new Thread(new Runnable() {
				@Override
				public void run() {
					// Emptying the chooser does not clear the record: a null date is skipped, so
					// any foundation date already on the record is kept and saved.
					if (dcDataFundacao.getDate() != null) {
						controleContador.getContadorEdicao().setDataFundacao(dcDataFundacao.getDate());
					}
					controleContador.salvar();
				}
			});
			// Salva em segundo plano e mantém a tela de espera aberta até terminar
			new Thread(new Runnable() {

				public void run() {
					// The save thread starts before the wait dialog is built, so saving overlaps
					// the dialog; join then waits for it to finish before dispose. Both threads
					// run off the event thread, so salvar returns as soon as the confirmation
					// closes.
					tr.start();
					Aguarde aguarde = new Aguarde();
					// The dialog has no decorations and ignores the close request, so only the
					// dispose after join removes it.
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
	}

	/**
	 * These fields are set in criarJanela (the chooser, the alternative e-mail and CPF fields) and
	 * in iniciarVariaveis (the two repositories).
	 */
	private JDateChooser dcDataFundacao;
	private Cidades cidades;
	private Estados estados;
	private JTextField tfEmailAlternativo;
	private JTextField tfCpf;

	/**
	 * Builds the widget tree. An outer panel holds a dark left strip with the caption, the tabbed
	 * form in the middle and a narrow column with the save button on the right, and it is then
	 * wrapped in this panel's own layout. The method wires each input to the edited record but
	 * calls nothing on the controller, which is why it can run before iniciarVariaveis.
	 */
	private void criarJanela() {
		JPanel panel = new JPanel();
		panel.setSize(600, 400);
		panel.setBackground(Color.WHITE);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);

		JPanel panel_15 = new JPanel();
		panel_15.setBackground(Color.WHITE);
		JButton btnSalvar = new JButton("");
		btnSalvar.setBackground(Color.WHITE);
		btnSalvar.setToolTipText("Salvar alterações");
		// The button's only action is salvar, which asks for confirmation before saving.
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				salvar();
			}
		});
		btnSalvar.setIcon(new ImageIcon(PanelConfiguracaoContador.class
				.getResource("/br/com/galrivik/imagens/icon/salvar_24.png")));
		GroupLayout gl_panel_15 = new GroupLayout(panel_15);
		// Button column: a 39 px wide button with a flexible gap after it. Vertically, a preferred
		// 488 px gap below the button keeps it at the top.
		gl_panel_15.setHorizontalGroup(gl_panel_15.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_15
				.createSequentialGroup().addContainerGap().addComponent(btnSalvar, GroupLayout.PREFERRED_SIZE, 39,
						GroupLayout.PREFERRED_SIZE)
				.addContainerGap(13, Short.MAX_VALUE)));
		gl_panel_15.setVerticalGroup(gl_panel_15.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_15
				.createSequentialGroup().addContainerGap().addComponent(btnSalvar).addContainerGap(488, Short.MAX_VALUE)));
		panel_15.setLayout(gl_panel_15);
		GroupLayout gl_panel = new GroupLayout(panel);
		// Horizontally the strip is fixed at 34 px and the button column at 64 px, while the
		// tabbed pane starts at 558 px preferred and is the only part that grows. For example,
		// widening the panel by 100 px widens only the tabs.
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup()
				.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 558, Short.MAX_VALUE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(panel_15, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		// Vertically the strip spans the full height, while the tabs and the button column sit
		// between container gaps.
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(Alignment.LEADING,
						gl_panel.createSequentialGroup().addContainerGap()
								.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
										.addComponent(tabbedPane, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 483,
												Short.MAX_VALUE)
										.addComponent(panel_15, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE,
												GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
								.addContainerGap()));

		JPanel panel_4 = new JPanel();
		panel_4.setBackground(Color.WHITE);
		// This is tab index 0; setBackgroundAt refers to it by that index, so it must follow
		// addTab.
		tabbedPane.addTab("Dados gerais", new ImageIcon(PanelConfiguracaoContador.class
				.getResource("/br/com/galrivik/imagens/icon/contabilidade_24.png")), panel_4, null);
		tabbedPane.setBackgroundAt(0, Color.WHITE);

		JLabel lblObservacao = new JLabel("Observações:");

		JScrollPane scrollPane = new JScrollPane();

		JLabel lblNome = new JLabel("Nome:");

		// Every text input here follows the same pattern: on focus loss the field's whole text,
		// empty string included, is copied to the matching property of the edited record.
		tfNome = new JTextField();
		tfNome.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleContador.getContadorEdicao().setNome(tfNome.getText());
			}
		});
		tfNome.setColumns(10);

		tfFantasia = new JTextField();
		tfFantasia.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleContador.getContadorEdicao().setFantasia(tfFantasia.getText());
			}
		});
		tfFantasia.setColumns(10);

		JLabel lblFantasia = new JLabel("Fantasia:");

		JLabel lblCnpj = new JLabel("CNPJ:");

		tfCnpj = new JTextField();
		tfCnpj.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleContador.getContadorEdicao().setCnpj(tfCnpj.getText());
			}
		});
		tfCnpj.setColumns(10);

		tfCrc = new JTextField();
		tfCrc.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleContador.getContadorEdicao().setCrc(tfCrc.getText());
			}
		});
		tfCrc.setColumns(10);

		JLabel lblCrc = new JLabel("CRC:");

		// The date chooser gets no listener; salvar copies its date to the record instead.
		dcDataFundacao = new JDateChooser();

		JLabel lblFundao = new JLabel("Data fundação:");

		// No listener is attached, so the registration date is display only and typing here never
		// reaches the record.
		tfDataCadastro = new JTextField();
		tfDataCadastro.setColumns(10);

		JLabel lblDataCadastr = new JLabel("Data cadastro:");

		tfCpf = new JTextField();
		// If setCpf throws for the typed text, the record's CPF is set to null instead, so the
		// exception does not escape the focus event and the stored CPF is cleared.
		tfCpf.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				try {
					controleContador.getContadorEdicao().setCpf(tfCpf.getText());
				} catch (Exception e2) {
					controleContador.getContadorEdicao().setCpf(null);
				}
			}
		});
		tfCpf.setColumns(10);

		JLabel lblCpf = new JLabel("CPF:");
		GroupLayout gl_panel_4 = new GroupLayout(panel_4);
		// Layout of the Dados gerais tab: name and trade name on the first row, CNPJ, CPF and CRC
		// on the second, the foundation and registration dates on the third, then the notes area
		// 608 px wide.
		gl_panel_4.setHorizontalGroup(
			gl_panel_4.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_4.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_4.createSequentialGroup()
							.addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 608, GroupLayout.PREFERRED_SIZE)
							.addContainerGap())
						.addGroup(gl_panel_4.createSequentialGroup()
							.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel_4.createSequentialGroup()
									.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
										.addComponent(tfCnpj, GroupLayout.PREFERRED_SIZE, 185, GroupLayout.PREFERRED_SIZE)
										.addComponent(lblCnpj))
									.addGap(18)
									.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
										.addComponent(lblCpf, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
										.addComponent(tfCpf, GroupLayout.PREFERRED_SIZE, 183, GroupLayout.PREFERRED_SIZE))
									.addPreferredGap(ComponentPlacement.UNRELATED)
									.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
										.addComponent(tfCrc, GroupLayout.PREFERRED_SIZE, 183, GroupLayout.PREFERRED_SIZE)
										.addComponent(lblCrc)))
								.addGroup(gl_panel_4.createSequentialGroup()
									.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING, false)
										.addComponent(tfNome, GroupLayout.PREFERRED_SIZE, 354, GroupLayout.PREFERRED_SIZE)
										.addComponent(lblNome))
									.addPreferredGap(ComponentPlacement.RELATED)
									.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
										.addComponent(lblFantasia)
										.addComponent(tfFantasia, GroupLayout.PREFERRED_SIZE, 294, GroupLayout.PREFERRED_SIZE))
									.addGap(0, 0, Short.MAX_VALUE)))
							.addGap(205))
						.addGroup(gl_panel_4.createSequentialGroup()
							.addComponent(lblObservacao)
							.addContainerGap(444, Short.MAX_VALUE))
						.addGroup(gl_panel_4.createSequentialGroup()
							.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING, false)
								.addComponent(dcDataFundacao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(lblFundao))
							.addGap(18)
							.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
								.addComponent(lblDataCadastr)
								.addComponent(tfDataCadastro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))))
		);
		// Vertical order matches the horizontal rows. The notes scroll pane is fixed at 90 px
		// high, with a preferred 82 px gap below it that absorbs extra height.
		gl_panel_4.setVerticalGroup(
			gl_panel_4.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_4.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_4.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblNome)
						.addComponent(lblFantasia))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_4.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfNome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfFantasia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panel_4.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel_4.createSequentialGroup()
							.addComponent(lblCnpj)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfCnpj, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_4.createSequentialGroup()
							.addComponent(lblCpf)
							.addGap(6)
							.addComponent(tfCpf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_4.createSequentialGroup()
							.addComponent(lblCrc)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfCrc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panel_4.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblFundao)
						.addComponent(lblDataCadastr))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
						.addComponent(tfDataCadastro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(dcDataFundacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(22)
					.addComponent(lblObservacao)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(82, Short.MAX_VALUE))
		);

		// The text area is created after the layout already references scrollPane; it only needs
		// to be in the viewport before display. Like the fields, it saves its text on focus loss.
		tpObservacao = new JTextArea();
		scrollPane.setViewportView(tpObservacao);
		tpObservacao.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleContador.getContadorEdicao().setObservacao(tpObservacao.getText());
			}
		});
		panel_4.setLayout(gl_panel_4);

		JPanel panel_5 = new JPanel();
		panel_5.setBackground(Color.WHITE);
		// This is tab index 1, which matches the setBackgroundAt call below.
		tabbedPane.addTab("Contato / Endereço",
				new ImageIcon(PanelConfiguracaoContador.class
						.getResource("/br/com/galrivik/imagens/icon/mapa_24.png")),
				panel_5, null);
		tabbedPane.setBackgroundAt(1, Color.WHITE);

		JLabel lblEndereo = new JLabel("Endereço:");

		tfEndereco = new JTextField();
		tfEndereco.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleContador.getContadorEdicao().setEndereco(tfEndereco.getText());
			}
		});
		tfEndereco.setColumns(10);

		tfNumero = new JTextField();
		tfNumero.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleContador.getContadorEdicao().setEnderecoNumero(tfNumero.getText());
			}
		});
		tfNumero.setColumns(10);

		JLabel lblN = new JLabel("Nº");

		JLabel lblBairro = new JLabel("Bairro:");

		tfBairro = new JTextField();
		tfBairro.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleContador.getContadorEdicao().setBairro(tfBairro.getText());
			}
		});
		tfBairro.setColumns(10);

		// The city combo writes the selected item to the record on each selection change. Because
		// it is editable, it can hold typed text that is not a Cidade; the cast then throws, the
		// catch drops the exception, and the record keeps its earlier city.
		cbCidade = new JComboBox<Cidade>();
		cbCidade.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					controleContador.getContadorEdicao().setCidade((Cidade) cbCidade.getSelectedItem());
				} catch (Exception e2) {

				}
			}
		});
		cbCidade.setEditable(true);
		cbCidade.setBackground(Color.WHITE);
		// The helper is built around cbCidade, and no reference to it is kept.
		new AutoCompleteComboBox(cbCidade);

		JLabel lblCidadeMunicipio = new JLabel("Cidade / Municipio:");

		JLabel lblCep = new JLabel("CEP:");

		tfCep = new JTextField();
		tfCep.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleContador.getContadorEdicao().setCep(tfCep.getText());
			}
		});
		tfCep.setColumns(10);

		// The state combo follows the same rules as cbCidade: a value that is not an Estado, or a
		// failed write, is ignored and the record keeps its earlier state.
		cbUf = new JComboBox<Estado>();
		cbUf.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					controleContador.getContadorEdicao().setEstado((Estado) cbUf.getSelectedItem());
				} catch (Exception e2) {

				}
			}
		});
		cbUf.setEditable(true);
		cbUf.setBackground(Color.WHITE);
		new AutoCompleteComboBox(cbUf);

		JLabel lblUf = new JLabel("UF:");

		JLabel lblTelefone = new JLabel("Telefone 1:");

		tfTelefone1 = new JTextField();
		tfTelefone1.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleContador.getContadorEdicao().setTelefone1(tfTelefone1.getText());
			}
		});
		tfTelefone1.setColumns(10);

		tfTelefone2 = new JTextField();
		tfTelefone2.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleContador.getContadorEdicao().setTelefone2(tfTelefone2.getText());
			}
		});
		tfTelefone2.setColumns(10);

		JLabel lblTelefone_1 = new JLabel("Telefone 2:");

		JLabel lblEmail = new JLabel("e-Mail:");

		tfEmail = new JTextField();
		tfEmail.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleContador.getContadorEdicao().setEmail(tfEmail.getText());
			}
		});
		tfEmail.setColumns(10);
		
		JLabel lblEmailAlternativo = new JLabel("e-Mail alternativo:");
		
		tfEmailAlternativo = new JTextField();
		tfEmailAlternativo.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleContador.getContadorEdicao().setEmailAlternativo(tfEmailAlternativo.getText());
			}
		});
		tfEmailAlternativo.setColumns(10);
		GroupLayout gl_panel_5 = new GroupLayout(panel_5);
		// Layout of the Contato / Endereço tab: address and number, district and city, CEP and
		// state, the two phones, then both e-mail fields at 493 px wide.
		gl_panel_5.setHorizontalGroup(
			gl_panel_5.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_5.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_5.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_5.createSequentialGroup()
							.addGroup(gl_panel_5.createParallelGroup(Alignment.LEADING, false)
								.addComponent(tfEndereco, GroupLayout.PREFERRED_SIZE, 467, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblEndereo))
							.addGap(18)
							.addGroup(gl_panel_5.createParallelGroup(Alignment.LEADING)
								.addComponent(lblN)
								.addComponent(tfNumero, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel_5.createSequentialGroup()
							.addGroup(gl_panel_5.createParallelGroup(Alignment.LEADING)
								.addComponent(tfBairro, GroupLayout.PREFERRED_SIZE, 309, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblBairro))
							.addGap(18)
							.addGroup(gl_panel_5.createParallelGroup(Alignment.LEADING)
								.addComponent(lblCidadeMunicipio)
								.addComponent(cbCidade, GroupLayout.PREFERRED_SIZE, 303, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel_5.createSequentialGroup()
							.addGroup(gl_panel_5.createParallelGroup(Alignment.LEADING)
								.addComponent(tfCep, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblCep))
							.addGap(18)
							.addGroup(gl_panel_5.createParallelGroup(Alignment.LEADING)
								.addComponent(cbUf, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblUf)))
						.addGroup(gl_panel_5.createSequentialGroup()
							.addGroup(gl_panel_5.createParallelGroup(Alignment.LEADING)
								.addComponent(tfTelefone1, GroupLayout.PREFERRED_SIZE, 162, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblTelefone))
							.addGap(18)
							.addGroup(gl_panel_5.createParallelGroup(Alignment.LEADING, false)
								.addComponent(lblTelefone_1)
								.addComponent(tfTelefone2, GroupLayout.PREFERRED_SIZE, 162, GroupLayout.PREFERRED_SIZE)))
						.addComponent(lblEmail)
						.addComponent(tfEmail, GroupLayout.PREFERRED_SIZE, 493, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfEmailAlternativo, GroupLayout.PREFERRED_SIZE, 493, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblEmailAlternativo))
					.addContainerGap(97, Short.MAX_VALUE))
		);
		// Rows stack top to bottom in the same order, with a 43 px gap before the phones; a
		// preferred 243 px bottom gap absorbs extra height.
		gl_panel_5.setVerticalGroup(
			gl_panel_5.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_5.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_5.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblEndereo)
						.addComponent(lblN))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_5.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfEndereco, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfNumero, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panel_5.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblBairro)
						.addComponent(lblCidadeMunicipio))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_5.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfBairro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbCidade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panel_5.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblCep)
						.addComponent(lblUf))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_5.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfCep, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbUf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(43)
					.addGroup(gl_panel_5.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblTelefone)
						.addComponent(lblTelefone_1))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_5.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfTelefone1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfTelefone2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(lblEmail)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(tfEmail, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(18)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(lblEmailAlternativo)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(tfEmailAlternativo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(243, Short.MAX_VALUE))
		);
		panel_5.setLayout(gl_panel_5);

		new JTextField();

		// Caption of the dark strip, drawn through VerticalLabelUI; the strip itself is fixed at
		// 34 px wide.
		JLabel lblContador = new JLabel("Configurações da contabilidade");
		lblContador.setForeground(Color.WHITE);
		lblContador.setHorizontalTextPosition(SwingConstants.CENTER);
		lblContador.setHorizontalAlignment(SwingConstants.CENTER);
		lblContador.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		// The label is fixed at 34 px wide, and its height grows with the panel from 625 px
		// preferred.
		gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_1
				.createSequentialGroup().addComponent(lblContador, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_1
				.createSequentialGroup().addContainerGap()
				.addComponent(lblContador, GroupLayout.DEFAULT_SIZE, 625, Short.MAX_VALUE).addContainerGap()));
		panel_1.setLayout(gl_panel_1);
		panel.setLayout(gl_panel);
		// This panel holds only the outer panel, which stretches both ways from a preferred size
		// of 693 by 507 px.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 693, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 507, Short.MAX_VALUE));
		this.setLayout(groupLayout);
	}
}
