/*
 * Builds a Swing form for creating or editing one receivable (ContaReceber) and saving it through
 * ControleContasReceber. The constructor builds the widgets, creates the controller, fills the
 * cash-flow combo, and then either shows a given record or starts a blank one. The controller
 * holds the record being edited, and every widget listener writes into that same object: dates as
 * soon as they change, the amount and note when their field loses focus, the cash flow on
 * selection, and the client through a search dialog. Saving asks for confirmation, requires a due
 * date and an amount, and then hands the record to the controller.
 */
package br.com.galrivik.view.janela;

import br.com.galrivik.controle.ControleContasReceber;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaPergunta;
import br.com.galrivik.viewDialog.BuscaCliente;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class JanelaCadastroContaReceber extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private JTextField tfId;
	private JTextField tfClienteNome;
	private JTextField tfValorDevido;
	/**
	 * Source of the record under edit, reached through getContaReceberEdicao. All listeners and
	 * botaoSalvar dereference this field, so it must be created before carregarFluxosCaixa runs
	 * and before the user can touch any widget.
	 */
	private ControleContasReceber controleContasReceber;
	private JLabel lblTituloJanela;
	private JDateChooser dcVencimento;
	@SuppressWarnings("unused")
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	private JTextField tfClienteCod;
	private JButton btnBuscar;
	private JButton btnSalvar;
	private JTextPane tpObservacao;
	/**
	 * Client repository, used only by carregarCampos to look up the client's name from the stored
	 * client id.
	 */
	private Clientes clientes = new Clientes();
	@SuppressWarnings("rawtypes")
	private JComboBox cbFluxoCaixa;
	private JDateChooser dcCriacao;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Opens the form in new-record mode (null argument) on the Swing event thread. Any
		// exception during construction is only printed.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					JanelaCadastroContaReceber frame = new JanelaCadastroContaReceber(null);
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
	public JanelaCadastroContaReceber(ContaReceber contaReceber) {
		setIconImage(Toolkit.getDefaultToolkit().getImage(JanelaCadastroContaReceber.class.getResource("/br/com/galrivik/imagens/icon/contasPagar_24.png")));
		// Order matters here. criarJanela must create the widgets first. iniciarVariaveis then
		// creates the controller that carregarFluxosCaixa queries. The edited record is set last,
		// so the field loading or clearing that follows writes into the right record when date
		// listeners fire.
		criarJanela();
		iniciarVariaveis();
		carregarFluxosCaixa();
		// A non-null argument means edit mode: that same object is handed to the controller and
		// edited in place. Null starts a fresh ContaReceber with cleared fields.
		if (contaReceber != null) {
			lblTituloJanela.setText("Conta a receber");
			controleContasReceber.setContaReceberEdicao(contaReceber);
			carregarCampos();
		} else {
			lblTituloJanela.setText("Nova conta a receber");
			controleContasReceber.setContaReceberEdicao(new ContaReceber());
			limparCampos();
		}
	}

	private void iniciarVariaveis() {
		controleContasReceber = new ControleContasReceber();
	}

	/**
	 * Resets the widgets for a new record. Setting dcCriacao to the current time makes its date
	 * editor fire a "date" change, so the record also gets today as its creation date. The "0.0"
	 * amount is only text and reaches the record only when the field loses focus.
	 */
	private void limparCampos() {
		tfId.setText("");
		dcCriacao.setDate(new Date());
		tpObservacao.setText("");
		tfClienteNome.setText("");
		tfValorDevido.setText("0.0");
		dcVencimento.setDate(null);
	}

	/**
	 * Precondition: the edited record has a non-null id, because toString is called on it
	 * directly. Use this only for records that already exist.
	 */
	private void carregarCampos() {
		tfId.setText(controleContasReceber.getContaReceberEdicao().getId().toString());
		// When the record has no creation date, the chooser keeps whatever date it already holds.
		if (controleContasReceber.getContaReceberEdicao().getDataCriacao() != null) {
			dcCriacao.setDate(controleContasReceber.getContaReceberEdicao().getDataCriacao());
		}
		tpObservacao.setText(controleContasReceber.getContaReceberEdicao().getObservacao());
		// The displayed name is fetched fresh from the repository by the client's id, not read
		// from the client object stored on the record.
		if (controleContasReceber.getContaReceberEdicao().getCliente() != null) {
			tfClienteNome
					.setText(clientes.porId(controleContasReceber.getContaReceberEdicao().getCliente().getId()).getRazaoSocial());
		} else {
			tfClienteNome.setText("");
		}
		// Formats to two decimals with the default locale. For example, 1234.5 shows as "1234,50"
		// under a comma-decimal locale. The focus listener replaces the comma with a dot, so the
		// text parses back to 1234.5.
		tfValorDevido.setText(
				String.format("%.2f", controleContasReceber.getContaReceberEdicao().getValorDevido()));
		// JComboBox matches the value against its items with equals. If no loaded FluxoCaixa is
		// equal (for example, an inactive one that was not loaded), the selection stays on
		// whatever item was selected before.
		if (controleContasReceber.getContaReceberEdicao().getFluxoCaixa() != null) {
			cbFluxoCaixa.setSelectedItem(controleContasReceber.getContaReceberEdicao().getFluxoCaixa());
		}
	}

	@SuppressWarnings("unchecked")
	private void carregarFluxosCaixa() {
		cbFluxoCaixa.removeAllItems();
		cbFluxoCaixa.addItem("Não informado");
		List<FluxoCaixa> listaFluxoCaixa = controleContasReceber.todasFluxosCaixaAtivos();
		for (int i = 0; i < listaFluxoCaixa.size(); i++) {
			cbFluxoCaixa.addItem(listaFluxoCaixa.get(i));
		}
	}

	/**
	 * The dialog is modal, so setVisible blocks until the user closes it. The selection is read
	 * afterwards.
	 */
	private void buscarCliente() {
		BuscaCliente buscarCliente = new BuscaCliente(false);
		buscarCliente.setModal(true);
		buscarCliente.setLocationRelativeTo(null);
		buscarCliente.setVisible(true);
		// Only the first selected client is used. If the list is null or empty, the record and
		// both client fields are left unchanged.
		if (buscarCliente.getClientesSelecionadosList() != null && buscarCliente.getClientesSelecionadosList().size() > 0) {
			controleContasReceber.getContaReceberEdicao()
					.setCliente(buscarCliente.getClientesSelecionadosList().get(0));
			tfClienteCod.setText(controleContasReceber.getContaReceberEdicao().getCliente().getId().toString());
			tfClienteNome.setText(controleContasReceber.getContaReceberEdicao().getCliente().getRazaoSocial());
		}
	}

	/**
	 * Asks for confirmation first and then validates. Each failed check shows its own modal alert,
	 * so the user can see two alerts in a row.
	 */
	private void botaoSalvar() {
		boolean pendencia = false;
		AlertaPergunta atencao = new AlertaPergunta();
		atencao.setTpMensagem("ATENÇÃO!!! Gostaria de salvar esta conta a receber! Gostaria de continuar?");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);

		// Both dates are copied from the choosers before the answer is checked, so the record is
		// updated even when the user declines.
		controleContasReceber.getContaReceberEdicao().setVencimento(dcVencimento.getDate());
		controleContasReceber.getContaReceberEdicao().setDataCriacao(dcCriacao.getDate());

		if (atencao.isOpcao()) {
			// Only a null due date blocks saving; any date, past or future, is accepted.
			if (controleContasReceber.getContaReceberEdicao().getVencimento() == null) {
				AlertaAtencao alerta = new AlertaAtencao();
				alerta.setTpMensagem("ATENÇÃO!!! informe o vencimento para continuar!");
				alerta.setModal(true);
				alerta.setLocationRelativeTo(null);
				alerta.setVisible(true);
				pendencia = true;
			}
			// Only a null amount blocks saving; zero or negative values pass this check.
			if (controleContasReceber.getContaReceberEdicao().getValorDevido() == null) {
				AlertaAtencao alerta = new AlertaAtencao();
				alerta.setTpMensagem("ATENÇÃO!!! informe o valor para continuar!");
				alerta.setModal(true);
				alerta.setLocationRelativeTo(null);
				alerta.setVisible(true);
				pendencia = true;
			}

			// Saves only when neither check failed. Afterwards the title is cleared, but the
			// window stays open with the same record still under edit.
			if (pendencia == false) {
				controleContasReceber.salvar();
				lblTituloJanela.setText("");
			}
		}

	}

	/**
	 * Criar Janela
	 */
	private void criarJanela() {
		// WHEN_IN_FOCUSED_WINDOW lets F10 (save), F11 and Esc (both close) work no matter which
		// field has focus. These keys match the button labels below.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0),
				"f10");
		getRootPane().getActionMap().put("f10", new AbstractAction("f10") {

			@Override
			public void actionPerformed(ActionEvent evt) {
				botaoSalvar();
			}
		});
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0),
				"f11");
		getRootPane().getActionMap().put("f11", new AbstractAction("f11") {

			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				"esc");
		getRootPane().getActionMap().put("esc", new AbstractAction("esc") {

			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		// Closing the window disposes only this frame, and the record is not saved.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setTitle("Conta a receber - Velejar Software");
		setBounds(100, 100, 728, 431);
		contentPane = new JPanel();
		contentPane.setBackground(Color.GRAY);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);

		// Top title bar that holds lblTituloJanela.
		JPanel panel = new JPanel();
		panel.setBackground(Color.DARK_GRAY);

		// Narrow left strip that shows lblContaAPagar rotated by VerticalLabelUI.
		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		JLabel lblContaAPagar = new JLabel("Cadastro de conta a receber");
		lblContaAPagar.setHorizontalTextPosition(SwingConstants.CENTER);
		lblContaAPagar.setHorizontalAlignment(SwingConstants.CENTER);
		// Informa que a classe VerticalLabelUI sera usada nesta JLabel.
		lblContaAPagar.setForeground(Color.WHITE);
		lblContaAPagar.setUI(new VerticalLabelUI(false));

		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGap(0, 34, Short.MAX_VALUE)
				.addComponent(lblContaAPagar, GroupLayout.PREFERRED_SIZE, 34, Short.MAX_VALUE));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGap(0, 500, Short.MAX_VALUE)
				.addGroup(gl_panel_1.createSequentialGroup().addContainerGap().addComponent(lblContaAPagar, GroupLayout.DEFAULT_SIZE,
						476, Short.MAX_VALUE).addContainerGap()));
		panel_1.setLayout(gl_panel_1);

		// White form area that holds every input field and the button bar.
		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);

		// Button bar, nested at the bottom of panel_2.
		JPanel panel_3 = new JPanel();
		panel_3.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		panel_3.setBackground(Color.WHITE);

		lblTituloJanela = new JLabel("Titulo da janela");
		lblTituloJanela.setHorizontalAlignment(SwingConstants.CENTER);
		lblTituloJanela.setForeground(Color.WHITE);
		lblTituloJanela.setFont(new Font("Dialog", Font.BOLD, 26));
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGap(0, 834, Short.MAX_VALUE)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblTituloJanela, GroupLayout.DEFAULT_SIZE, 810, Short.MAX_VALUE)
					.addContainerGap())
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGap(0, 56, Short.MAX_VALUE)
				.addComponent(lblTituloJanela, GroupLayout.DEFAULT_SIZE, 56, Short.MAX_VALUE)
		);

		panel.setLayout(gl_panel);
		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		// Places the title bar across the full width. Below it, the 34-pixel left strip sits fixed
		// and the form panel takes the remaining width.
		gl_contentPane
				.setHorizontalGroup(
						gl_contentPane.createParallelGroup(Alignment.LEADING)
								.addComponent(panel, GroupLayout.DEFAULT_SIZE, 710, Short.MAX_VALUE)
								.addGroup(gl_contentPane.createSequentialGroup()
										.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 670, Short.MAX_VALUE)));
		gl_contentPane.setVerticalGroup(
				gl_contentPane.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_contentPane.createSequentialGroup()
								.addComponent(panel, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(gl_contentPane.createParallelGroup(Alignment.LEADING)
										.addGroup(gl_contentPane.createSequentialGroup()
												.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addGap(12))
										.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 319, Short.MAX_VALUE))));

		JButton btnEscVoltar = new JButton("Esc - Voltar");
		// Closes without saving, the same action as the Esc key binding. Nothing the controller
		// holds is persisted.
		btnEscVoltar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		btnEscVoltar.setIcon(
				new ImageIcon(JanelaCadastroContaReceber.class.getResource("/br/com/galrivik/imagens/icon/esquerda_24.png")));
		btnEscVoltar.setBackground(UIManager.getColor("Button.background"));

		JButton btnFCancelar = new JButton("F11 - Cancelar");
		// Closes without saving, the same action as the F11 key binding.
		btnFCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		btnFCancelar.setIcon(
				new ImageIcon(JanelaCadastroContaReceber.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		btnFCancelar.setForeground(Color.DARK_GRAY);
		btnFCancelar.setBackground(UIManager.getColor("Button.background"));

		btnSalvar = new JButton("F10 - Salvar");
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				botaoSalvar();
			}
		});
		btnSalvar.setIcon(
				new ImageIcon(JanelaCadastroContaReceber.class.getResource("/br/com/galrivik/imagens/icon/alerta_verde_24.png")));

		GroupLayout gl_panel_3 = new GroupLayout(panel_3);
		// Puts Voltar on the left and Salvar and Cancelar on the right, with a stretchable gap of
		// at least 157 pixels between them.
		gl_panel_3.setHorizontalGroup(gl_panel_3.createParallelGroup(Alignment.TRAILING)
				.addGroup(
						gl_panel_3.createSequentialGroup().addContainerGap().addComponent(btnEscVoltar)
								.addPreferredGap(ComponentPlacement.RELATED, 157, Short.MAX_VALUE)
								.addComponent(btnSalvar).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(btnFCancelar).addContainerGap()));
		gl_panel_3.setVerticalGroup(gl_panel_3.createParallelGroup(Alignment.TRAILING).addGroup(gl_panel_3.createSequentialGroup()
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(gl_panel_3.createParallelGroup(Alignment.BASELINE).addComponent(btnFCancelar)
						.addComponent(btnEscVoltar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnSalvar))
				.addContainerGap()));
		panel_3.setLayout(gl_panel_3);

		JLabel lblId = new JLabel("Id:");

		JLabel lblDataCriao = new JLabel("Data criação:");

		JLabel lblVencimento = new JLabel("Vencimento:");

		tfId = new JTextField();
		// Read-only: in edit mode it shows the record's id, and for a new record it stays empty.
		tfId.setEditable(false);
		tfId.setBackground(Color.WHITE);
		tfId.setSelectionColor(new Color(135, 206, 250));
		tfId.setDisabledTextColor(Color.WHITE);
		tfId.setColumns(10);

		dcVencimento = new JDateChooser("dd/MM/yyyy", "##/##/#####", ' ');
		// Copies the chosen due date into the record on every "date" change, including null when
		// the date is cleared. Ignoring other property names avoids reacting to unrelated editor
		// events.
		dcVencimento.getDateEditor().addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent e) {
				if ("date".equals(e.getPropertyName())) {
					controleContasReceber.getContaReceberEdicao().setVencimento(dcVencimento.getDate());
				}
			}
		});

		JLabel lblFornecedor = new JLabel("Cliente:");

		tfClienteNome = new JTextField();
		tfClienteNome.setEditable(false);
		tfClienteNome.setBackground(Color.WHITE);
		tfClienteNome.setSelectionColor(new Color(135, 206, 250));
		tfClienteNome.setDisabledTextColor(Color.WHITE);
		tfClienteNome.setColumns(10);

		JLabel lblValorDevido = new JLabel("Valor devido:");

		tfValorDevido = new JTextField();
		tfValorDevido.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// Commas become dots before parsing, so both "12,50" and "12.50" give 12.5. Empty
				// or non-numeric text makes parseDouble throw NumberFormatException, which is not
				// caught here, and the record keeps its previous amount.
				controleContasReceber.getContaReceberEdicao()
						.setValorDevido(Double.parseDouble(tfValorDevido.getText().replace(",", ".")));
			}

			@Override
			public void focusGained(FocusEvent e) {
				// Selects the whole text on entry, so typing replaces the value instead of
				// appending to it.
				tfValorDevido.selectAll();
			}
		});
		tfValorDevido.setBackground(Color.WHITE);
		tfValorDevido.setSelectionColor(new Color(135, 206, 250));
		tfValorDevido.setDisabledTextColor(Color.WHITE);
		tfValorDevido.setColumns(10);
		btnBuscar = new JButton("");
		btnBuscar.setBackground(Color.WHITE);
		btnBuscar.setIcon(
				new ImageIcon(JanelaCadastroContaReceber.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));

		// Opens the modal client search and stores the chosen client.
		btnBuscar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buscarCliente();
			}
		});

		tfClienteCod = new JTextField();
		tfClienteCod.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				// Selects the whole code on entry, so typing replaces it.
				tfClienteCod.selectAll();
			}
		});
		tfClienteCod.setBackground(Color.WHITE);
		tfClienteCod.setSelectionColor(new Color(135, 206, 250));
		tfClienteCod.setDisabledTextColor(Color.WHITE);
		tfClienteCod.setColumns(10);

		JLabel lblObservacao = new JLabel("Observacao:");

		JScrollPane scrollPane = new JScrollPane();

		cbFluxoCaixa = new JComboBox();
		cbFluxoCaixa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// Index 0 is the "Não informado" placeholder and clears the record's cash
					// flow. Any other index is a FluxoCaixa and is stored as is. Any exception
					// raised here is caught and ignored.
					if (cbFluxoCaixa.getSelectedIndex() == 0) {
						controleContasReceber.getContaReceberEdicao().setFluxoCaixa(null);
					} else {
						controleContasReceber.getContaReceberEdicao()
								.setFluxoCaixa(((FluxoCaixa) cbFluxoCaixa.getSelectedItem()));
					}
				} catch (Exception e2) {

				}
			}
		});
		cbFluxoCaixa.setBackground(Color.WHITE);

		JLabel lblFluxoDeCaixa = new JLabel("Fluxo de caixa:");
		
		dcCriacao = new JDateChooser("dd/MM/yyyy", "##/##/#####", ' ');
		// Same "date" filter as the due-date chooser. It also fires when the constructor sets or
		// loads the creation date.
		dcCriacao.getDateEditor().addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent e) {
				if ("date".equals(e.getPropertyName())) {
					controleContasReceber.getContaReceberEdicao().setDataCriacao(dcCriacao.getDate());
				}
			}
		});

		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		// Arranges the form in rows: id, creation date, due date and cash flow; then the search
		// button, client code, client name and amount; then the note label and its scroll pane;
		// and finally the button bar.
		gl_panel_2
				.setHorizontalGroup(
						gl_panel_2.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel_2.createSequentialGroup().addContainerGap()
										.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
												.addComponent(panel_3, GroupLayout.DEFAULT_SIZE, 654, Short.MAX_VALUE)
												.addGroup(gl_panel_2.createSequentialGroup()
														.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
																.addComponent(lblId)
																.addComponent(tfId, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE))
														.addGap(18)
														.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
																.addComponent(lblDataCriao)
																.addComponent(dcCriacao, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
														.addPreferredGap(ComponentPlacement.UNRELATED)
														.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
																.addComponent(dcVencimento, GroupLayout.PREFERRED_SIZE, 131,
																		GroupLayout.PREFERRED_SIZE)
																.addComponent(lblVencimento))
														.addGap(18)
														.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
																.addComponent(lblFluxoDeCaixa)
																.addComponent(cbFluxoCaixa, GroupLayout.PREFERRED_SIZE, 199, GroupLayout.PREFERRED_SIZE)))
												.addComponent(lblObservacao).addGroup(gl_panel_2.createSequentialGroup()
														.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
																.addComponent(lblFornecedor).addGroup(gl_panel_2.createSequentialGroup()
																		.addComponent(btnBuscar, GroupLayout.PREFERRED_SIZE, 31,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(ComponentPlacement.RELATED)
																		.addComponent(tfClienteCod, GroupLayout.PREFERRED_SIZE, 66,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(ComponentPlacement.RELATED)
																		.addComponent(tfClienteNome, GroupLayout.PREFERRED_SIZE, 326,
																				GroupLayout.PREFERRED_SIZE)))
														.addPreferredGap(ComponentPlacement.UNRELATED)
														.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
																.addComponent(lblValorDevido).addComponent(tfValorDevido,
																		GroupLayout.PREFERRED_SIZE, 135, GroupLayout.PREFERRED_SIZE)))
												.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 654, Short.MAX_VALUE))
										.addContainerGap()));
		gl_panel_2.setVerticalGroup(
			gl_panel_2.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
							.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
								.addGroup(gl_panel_2.createSequentialGroup()
									.addComponent(lblVencimento)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(dcVencimento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panel_2.createSequentialGroup()
									.addComponent(lblDataCriao)
									.addGap(25)))
							.addGroup(gl_panel_2.createSequentialGroup()
								.addComponent(lblId)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
									.addComponent(dcCriacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
									.addComponent(tfId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
						.addGroup(gl_panel_2.createSequentialGroup()
							.addComponent(lblFluxoDeCaixa)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbFluxoCaixa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addGap(17)
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_2.createSequentialGroup()
							.addComponent(lblFornecedor)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
								.addComponent(tfClienteNome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(tfClienteCod, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(btnBuscar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
							.addGap(18)
							.addComponent(lblObservacao))
						.addGroup(gl_panel_2.createSequentialGroup()
							.addComponent(lblValorDevido)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfValorDevido, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 68, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(panel_3, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);

		// Created after the layout because it lives inside scrollPane, which the layout already
		// places. Its text reaches the record only when it loses focus.
		tpObservacao = new JTextPane();
		tpObservacao.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleContasReceber.getContaReceberEdicao().setObservacao(tpObservacao.getText());
			}

			@Override
			public void focusGained(FocusEvent e) {
				tpObservacao.selectAll();
			}
		});
		scrollPane.setViewportView(tpObservacao);
		panel_2.setLayout(gl_panel_2);

		// Applied last, once every child panel has its own layout.
		contentPane.setLayout(gl_contentPane);
	}
}
