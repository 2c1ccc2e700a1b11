package br.com.galrivik.view.janela;

import br.com.galrivik.controle.ControleFuncionario;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.Funcionario;
import br.com.galrivik.util.AutoCompleteComboBox;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaPergunta;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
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
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import org.apache.commons.lang3.StringUtils;

/**
 * Registration form of an employee: personal data and documents, pay, and address.
 */
public class JanelaCadastroFuncionario extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private ControleFuncionario controleFuncionario;
	private JLabel lblTituloJanela;
	private JTextField tfId;
	private JTextField tfNome;
	private JCheckBox ckAtivo;
	private JTextField tfLogin;
	private JTextField tfEmail;
	private JTextField tfTelefone;
	private JTextField tfCpf;
	private JTextField tfRg;
	private JTextField tfCnh;
	private JDateChooser dcDataNascimento;
	private JTextField tfPisPasep;
	private JTextField tfTituloEleitoral;
	private JTextField tfCartTrabNumero;
	private JTextField tfCartTrabSerie;
	private JTextField tfCartTrabUf;
	private JTextField tfSalario;
	private JTextField tfComissao;
	private JTextPane tpObservacao;
	private JTextField tfEndereco;
	private JTextField tfEnderecoNumero;
	private JTextField tfComplemento;
	private JTextField tfBairro;
	private JTextField tfCep;
	private JComboBox<Object> cbCidade;
	private JComboBox<Object> cbEstado;

	/**
	 * A null funcionario opens the form for a new one; otherwise the given one is edited.
	 */
	public JanelaCadastroFuncionario(Funcionario funcionario) {
		setIconImage(Toolkit.getDefaultToolkit().getImage(JanelaCadastroFuncionario.class.getResource("/br/com/galrivik/imagens/icon/funcionarios_24.png")));
		criarJanela();
		iniciarVariaveis();
		carregarListas();
		if (funcionario != null) {
			lblTituloJanela.setText("Funcionário");
			controleFuncionario.setFuncionarioEdicao(funcionario);
			carregarCampos();
		} else {
			lblTituloJanela.setText("Novo funcionário");
			controleFuncionario.setFuncionarioEdicao(new Funcionario());
			controleFuncionario.getFuncionarioEdicao().setAtivo(true);
			carregarCampos();
		}
	}

	private void iniciarVariaveis() {
		controleFuncionario = new ControleFuncionario();
	}

	/**
	 * Fills the combo boxes. Index 0 of each is the "Não informado" placeholder, read back as null.
	 */
	private void carregarListas() {
		cbCidade.addItem("Não informado");
		for (Object item : controleFuncionario.buscarTodasCidades()) {
			cbCidade.addItem(item);
		}
		cbEstado.addItem("Não informado");
		for (Object item : controleFuncionario.buscarTodosEstados()) {
			cbEstado.addItem(item);
		}
	}

	private void carregarCampos() {
		Funcionario funcionario = controleFuncionario.getFuncionarioEdicao();
		tfId.setText(funcionario.getId() != null ? funcionario.getId().toString() : "");
		tfNome.setText(funcionario.getNome());
		ckAtivo.setSelected(funcionario.isAtivo());
		tfLogin.setText(funcionario.getLogin());
		tfEmail.setText(funcionario.getEmail());
		tfTelefone.setText(funcionario.getTelefone());
		tfCpf.setText(funcionario.getCpf());
		tfRg.setText(funcionario.getRg());
		tfCnh.setText(funcionario.getCnh());
		dcDataNascimento.setDate(funcionario.getDataNascimento());
		tfPisPasep.setText(funcionario.getPisPasep());
		tfTituloEleitoral.setText(funcionario.getTituloEleitoral());
		tfCartTrabNumero.setText(funcionario.getCartTrabNumero());
		tfCartTrabSerie.setText(funcionario.getCartTrabSerie());
		tfCartTrabUf.setText(funcionario.getCartTrabUf());
		tfSalario.setText(funcionario.getSalario() != null ? String.valueOf(funcionario.getSalario()) : "");
		tfComissao.setText(funcionario.getComissao() != null ? String.valueOf(funcionario.getComissao()) : "");
		tpObservacao.setText(funcionario.getObservacao());
		tfEndereco.setText(funcionario.getEndereco());
		tfEnderecoNumero.setText(funcionario.getEnderecoNumero());
		tfComplemento.setText(funcionario.getComplemento());
		tfBairro.setText(funcionario.getBairro());
		tfCep.setText(funcionario.getCep());
		if (funcionario.getCidade() != null) {
			cbCidade.setSelectedItem(funcionario.getCidade());
		}
		if (funcionario.getEstado() != null) {
			cbEstado.setSelectedItem(funcionario.getEstado());
		}
	}

	/**
	 * Copies the fields into the funcionario being edited; returns false after a warning when a number
	 * does not parse.
	 */
	private boolean lerCampos() {
		Funcionario funcionario = controleFuncionario.getFuncionarioEdicao();
		try {
			funcionario.setNome(tfNome.getText());
			funcionario.setAtivo(ckAtivo.isSelected());
			funcionario.setLogin(tfLogin.getText());
			funcionario.setEmail(tfEmail.getText());
			funcionario.setTelefone(tfTelefone.getText());
			funcionario.setCpf(tfCpf.getText());
			funcionario.setRg(tfRg.getText());
			funcionario.setCnh(tfCnh.getText());
			funcionario.setDataNascimento(dcDataNascimento.getDate());
			funcionario.setPisPasep(tfPisPasep.getText());
			funcionario.setTituloEleitoral(tfTituloEleitoral.getText());
			funcionario.setCartTrabNumero(tfCartTrabNumero.getText());
			funcionario.setCartTrabSerie(tfCartTrabSerie.getText());
			funcionario.setCartTrabUf(tfCartTrabUf.getText());
			funcionario.setSalario(StringUtils.isBlank(tfSalario.getText()) ? null : Double.valueOf(tfSalario.getText().trim().replace(",", ".")));
			funcionario.setComissao(StringUtils.isBlank(tfComissao.getText()) ? null : Double.valueOf(tfComissao.getText().trim().replace(",", ".")));
			funcionario.setObservacao(tpObservacao.getText());
			funcionario.setEndereco(tfEndereco.getText());
			funcionario.setEnderecoNumero(tfEnderecoNumero.getText());
			funcionario.setComplemento(tfComplemento.getText());
			funcionario.setBairro(tfBairro.getText());
			funcionario.setCep(tfCep.getText());
			funcionario.setCidade(cbCidade.getSelectedIndex() > 0 ? (Cidade) cbCidade.getSelectedItem() : null);
			funcionario.setEstado(cbEstado.getSelectedIndex() > 0 ? (Estado) cbEstado.getSelectedItem() : null);
		} catch (NumberFormatException ex) {
			AlertaAtencao alerta = new AlertaAtencao();
			alerta.setTpMensagem("ATENÇÃO!!! Informe um número válido!");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
			return false;
		}
		return true;
	}

	/**
	 * Asks for confirmation, copies the fields and saves when the required fields are filled. The
	 * window stays open on the saved funcionario, so saving again updates it.
	 */
	private void botaoSalvar() {
		AlertaPergunta atencao = new AlertaPergunta();
		atencao.setTpMensagem("ATENÇÃO!!! Gostaria de salvar este funcionário! Gostaria de continuar?");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);
		if (atencao.isOpcao() && lerCampos()) {
			if (StringUtils.isBlank(controleFuncionario.getFuncionarioEdicao().getNome())) {
				AlertaAtencao alerta = new AlertaAtencao();
				alerta.setTpMensagem("ATENÇÃO!!! informe o nome para continuar!");
				alerta.setModal(true);
				alerta.setLocationRelativeTo(null);
				alerta.setVisible(true);
			} else {
				controleFuncionario.salvar();
				if (controleFuncionario.getFuncionarioEdicao().getId() != null) {
					tfId.setText(controleFuncionario.getFuncionarioEdicao().getId().toString());
					lblTituloJanela.setText("Funcionário");
				}
			}
		}
	}

	private void criarJanela() {
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0), "f10");
		getRootPane().getActionMap().put("f10", new AbstractAction("f10") {
			@Override
			public void actionPerformed(ActionEvent evt) {
				botaoSalvar();
			}
		});
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0), "f11");
		getRootPane().getActionMap().put("f11", new AbstractAction("f11") {
			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
		getRootPane().getActionMap().put("esc", new AbstractAction("esc") {
			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setTitle("Funcionário - Velejar Software");
		setBounds(100, 100, 820, 600);
		contentPane = new JPanel();
		contentPane.setBackground(Color.GRAY);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);

		JPanel panel = new JPanel();
		panel.setBackground(Color.DARK_GRAY);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		JLabel lblBanner = new JLabel("Cadastro de funcionário");
		lblBanner.setHorizontalTextPosition(SwingConstants.CENTER);
		lblBanner.setHorizontalAlignment(SwingConstants.CENTER);
		lblBanner.setForeground(Color.WHITE);
		lblBanner.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addComponent(lblBanner, GroupLayout.PREFERRED_SIZE, 34, Short.MAX_VALUE)
		);
		gl_panel_1.setVerticalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_1.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblBanner, GroupLayout.DEFAULT_SIZE, 476, Short.MAX_VALUE)
					.addContainerGap())
		);
		panel_1.setLayout(gl_panel_1);

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);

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
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblTituloJanela, GroupLayout.DEFAULT_SIZE, 810, Short.MAX_VALUE)
					.addContainerGap())
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addComponent(lblTituloJanela, GroupLayout.DEFAULT_SIZE, 56, Short.MAX_VALUE)
		);
		panel.setLayout(gl_panel);
		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		gl_contentPane.setHorizontalGroup(
			gl_contentPane.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 710, Short.MAX_VALUE)
				.addGroup(gl_contentPane.createSequentialGroup()
					.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 670, Short.MAX_VALUE))
		);
		gl_contentPane.setVerticalGroup(
			gl_contentPane.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPane.createSequentialGroup()
					.addComponent(panel, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_contentPane.createParallelGroup(Alignment.LEADING)
						.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 319, Short.MAX_VALUE)
						.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 319, Short.MAX_VALUE)))
		);

		JButton btnEscVoltar = new JButton("Esc - Voltar");
		btnEscVoltar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		btnEscVoltar.setIcon(new ImageIcon(JanelaCadastroFuncionario.class.getResource("/br/com/galrivik/imagens/icon/esquerda_24.png")));
		btnEscVoltar.setBackground(UIManager.getColor("Button.background"));

		JButton btnFCancelar = new JButton("F11 - Cancelar");
		btnFCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		btnFCancelar.setIcon(new ImageIcon(JanelaCadastroFuncionario.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		btnFCancelar.setForeground(Color.DARK_GRAY);
		btnFCancelar.setBackground(UIManager.getColor("Button.background"));

		JButton btnSalvar = new JButton("F10 - Salvar");
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				botaoSalvar();
			}
		});
		btnSalvar.setIcon(new ImageIcon(JanelaCadastroFuncionario.class.getResource("/br/com/galrivik/imagens/icon/alerta_verde_24.png")));

		GroupLayout gl_panel_3 = new GroupLayout(panel_3);
		gl_panel_3.setHorizontalGroup(
			gl_panel_3.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_3.createSequentialGroup()
					.addContainerGap()
					.addComponent(btnEscVoltar)
					.addPreferredGap(ComponentPlacement.RELATED, 157, Short.MAX_VALUE)
					.addComponent(btnSalvar)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnFCancelar)
					.addContainerGap())
		);
		gl_panel_3.setVerticalGroup(
			gl_panel_3.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_3.createSequentialGroup()
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGroup(gl_panel_3.createParallelGroup(Alignment.BASELINE)
						.addComponent(btnFCancelar)
						.addComponent(btnEscVoltar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnSalvar))
					.addContainerGap())
		);
		panel_3.setLayout(gl_panel_3);

		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		tabbedPane.setBackground(Color.WHITE);

		JPanel panelDados = new JPanel();
		panelDados.setBackground(Color.WHITE);
		tabbedPane.addTab("Dados", null, panelDados, null);

		JLabel lblId = new JLabel("Id:");
		tfId = new JTextField();
		tfId.setEditable(false);
		tfId.setBackground(Color.WHITE);
		tfId.setSelectionColor(new Color(135, 206, 250));
		tfId.setColumns(10);

		JLabel lblNome = new JLabel("Nome:");
		tfNome = new JTextField();
		tfNome.setBackground(Color.WHITE);
		tfNome.setSelectionColor(new Color(135, 206, 250));
		tfNome.setColumns(10);

		ckAtivo = new JCheckBox("Ativo");
		ckAtivo.setBackground(Color.WHITE);

		JLabel lblLogin = new JLabel("Login:");
		tfLogin = new JTextField();
		tfLogin.setBackground(Color.WHITE);
		tfLogin.setSelectionColor(new Color(135, 206, 250));
		tfLogin.setColumns(10);

		JLabel lblEmail = new JLabel("E-mail:");
		tfEmail = new JTextField();
		tfEmail.setBackground(Color.WHITE);
		tfEmail.setSelectionColor(new Color(135, 206, 250));
		tfEmail.setColumns(10);

		JLabel lblTelefone = new JLabel("Telefone:");
		tfTelefone = new JTextField();
		tfTelefone.setBackground(Color.WHITE);
		tfTelefone.setSelectionColor(new Color(135, 206, 250));
		tfTelefone.setColumns(10);

		JLabel lblCpf = new JLabel("CPF:");
		tfCpf = new JTextField();
		tfCpf.setBackground(Color.WHITE);
		tfCpf.setSelectionColor(new Color(135, 206, 250));
		tfCpf.setColumns(10);

		JLabel lblRg = new JLabel("RG:");
		tfRg = new JTextField();
		tfRg.setBackground(Color.WHITE);
		tfRg.setSelectionColor(new Color(135, 206, 250));
		tfRg.setColumns(10);

		JLabel lblCnh = new JLabel("CNH:");
		tfCnh = new JTextField();
		tfCnh.setBackground(Color.WHITE);
		tfCnh.setSelectionColor(new Color(135, 206, 250));
		tfCnh.setColumns(10);

		JLabel lblDataNascimento = new JLabel("Data nascimento:");
		dcDataNascimento = new JDateChooser("dd/MM/yyyy", "##/##/####", ' ');

		JLabel lblPisPasep = new JLabel("PIS/PASEP:");
		tfPisPasep = new JTextField();
		tfPisPasep.setBackground(Color.WHITE);
		tfPisPasep.setSelectionColor(new Color(135, 206, 250));
		tfPisPasep.setColumns(10);

		JLabel lblTituloEleitoral = new JLabel("Título eleitoral:");
		tfTituloEleitoral = new JTextField();
		tfTituloEleitoral.setBackground(Color.WHITE);
		tfTituloEleitoral.setSelectionColor(new Color(135, 206, 250));
		tfTituloEleitoral.setColumns(10);

		JLabel lblCartTrabNumero = new JLabel("Cart. trab. nº:");
		tfCartTrabNumero = new JTextField();
		tfCartTrabNumero.setBackground(Color.WHITE);
		tfCartTrabNumero.setSelectionColor(new Color(135, 206, 250));
		tfCartTrabNumero.setColumns(10);

		JLabel lblCartTrabSerie = new JLabel("Série:");
		tfCartTrabSerie = new JTextField();
		tfCartTrabSerie.setBackground(Color.WHITE);
		tfCartTrabSerie.setSelectionColor(new Color(135, 206, 250));
		tfCartTrabSerie.setColumns(10);

		JLabel lblCartTrabUf = new JLabel("UF:");
		tfCartTrabUf = new JTextField();
		tfCartTrabUf.setBackground(Color.WHITE);
		tfCartTrabUf.setSelectionColor(new Color(135, 206, 250));
		tfCartTrabUf.setColumns(10);

		JLabel lblSalario = new JLabel("Salário:");
		tfSalario = new JTextField();
		tfSalario.setBackground(Color.WHITE);
		tfSalario.setSelectionColor(new Color(135, 206, 250));
		tfSalario.setColumns(10);

		JLabel lblComissao = new JLabel("Comissão (%):");
		tfComissao = new JTextField();
		tfComissao.setBackground(Color.WHITE);
		tfComissao.setSelectionColor(new Color(135, 206, 250));
		tfComissao.setColumns(10);

		JLabel lblObservacao = new JLabel("Observação:");
		JScrollPane scrollObservacao = new JScrollPane();
		tpObservacao = new JTextPane();
		scrollObservacao.setViewportView(tpObservacao);

		GroupLayout gl_panelDados = new GroupLayout(panelDados);
		gl_panelDados.setHorizontalGroup(
			gl_panelDados.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelDados.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelDados.createSequentialGroup()
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblId)
								.addComponent(tfId, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblNome)
								.addComponent(tfNome, GroupLayout.PREFERRED_SIZE, 350, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(ckAtivo))
						.addGroup(gl_panelDados.createSequentialGroup()
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblLogin)
								.addComponent(tfLogin, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblEmail)
								.addComponent(tfEmail, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblTelefone)
								.addComponent(tfTelefone, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panelDados.createSequentialGroup()
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblCpf)
								.addComponent(tfCpf, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblRg)
								.addComponent(tfRg, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblCnh)
								.addComponent(tfCnh, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblDataNascimento)
								.addComponent(dcDataNascimento, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panelDados.createSequentialGroup()
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblPisPasep)
								.addComponent(tfPisPasep, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblTituloEleitoral)
								.addComponent(tfTituloEleitoral, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblCartTrabNumero)
								.addComponent(tfCartTrabNumero, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblCartTrabSerie)
								.addComponent(tfCartTrabSerie, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblCartTrabUf)
								.addComponent(tfCartTrabUf, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panelDados.createSequentialGroup()
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblSalario)
								.addComponent(tfSalario, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblComissao)
								.addComponent(tfComissao, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)))
						.addComponent(lblObservacao)
						.addComponent(scrollObservacao, GroupLayout.DEFAULT_SIZE, 700, Short.MAX_VALUE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		gl_panelDados.setVerticalGroup(
			gl_panelDados.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelDados.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelDados.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblId)
						.addComponent(lblNome))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
						.addComponent(tfId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfNome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(ckAtivo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblLogin)
						.addComponent(lblEmail)
						.addComponent(lblTelefone))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
						.addComponent(tfLogin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfEmail, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfTelefone, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblCpf)
						.addComponent(lblRg)
						.addComponent(lblCnh)
						.addComponent(lblDataNascimento))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
						.addComponent(tfCpf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfRg, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfCnh, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(dcDataNascimento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblPisPasep)
						.addComponent(lblTituloEleitoral)
						.addComponent(lblCartTrabNumero)
						.addComponent(lblCartTrabSerie)
						.addComponent(lblCartTrabUf))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
						.addComponent(tfPisPasep, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfTituloEleitoral, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfCartTrabNumero, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfCartTrabSerie, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfCartTrabUf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblSalario)
						.addComponent(lblComissao))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
						.addComponent(tfSalario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfComissao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblObservacao))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
						.addComponent(scrollObservacao, GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		panelDados.setLayout(gl_panelDados);

		JPanel panelPagina2 = new JPanel();
		panelPagina2.setBackground(Color.WHITE);
		tabbedPane.addTab("Endereço", null, panelPagina2, null);

		JLabel lblEndereco = new JLabel("Endereço:");
		tfEndereco = new JTextField();
		tfEndereco.setBackground(Color.WHITE);
		tfEndereco.setSelectionColor(new Color(135, 206, 250));
		tfEndereco.setColumns(10);

		JLabel lblEnderecoNumero = new JLabel("Número:");
		tfEnderecoNumero = new JTextField();
		tfEnderecoNumero.setBackground(Color.WHITE);
		tfEnderecoNumero.setSelectionColor(new Color(135, 206, 250));
		tfEnderecoNumero.setColumns(10);

		JLabel lblComplemento = new JLabel("Complemento:");
		tfComplemento = new JTextField();
		tfComplemento.setBackground(Color.WHITE);
		tfComplemento.setSelectionColor(new Color(135, 206, 250));
		tfComplemento.setColumns(10);

		JLabel lblBairro = new JLabel("Bairro:");
		tfBairro = new JTextField();
		tfBairro.setBackground(Color.WHITE);
		tfBairro.setSelectionColor(new Color(135, 206, 250));
		tfBairro.setColumns(10);

		JLabel lblCep = new JLabel("CEP:");
		tfCep = new JTextField();
		tfCep.setBackground(Color.WHITE);
		tfCep.setSelectionColor(new Color(135, 206, 250));
		tfCep.setColumns(10);

		JLabel lblCidade = new JLabel("Cidade:");
		cbCidade = new JComboBox<Object>();
		cbCidade.setBackground(Color.WHITE);
		cbCidade.setEditable(true);
		new AutoCompleteComboBox(cbCidade);

		JLabel lblEstado = new JLabel("UF:");
		cbEstado = new JComboBox<Object>();
		cbEstado.setBackground(Color.WHITE);
		cbEstado.setEditable(true);
		new AutoCompleteComboBox(cbEstado);

		GroupLayout gl_panelPagina2 = new GroupLayout(panelPagina2);
		gl_panelPagina2.setHorizontalGroup(
			gl_panelPagina2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelPagina2.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelPagina2.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelPagina2.createSequentialGroup()
							.addGroup(gl_panelPagina2.createParallelGroup(Alignment.LEADING)
								.addComponent(lblEndereco)
								.addComponent(tfEndereco, GroupLayout.PREFERRED_SIZE, 350, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelPagina2.createParallelGroup(Alignment.LEADING)
								.addComponent(lblEnderecoNumero)
								.addComponent(tfEnderecoNumero, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelPagina2.createParallelGroup(Alignment.LEADING)
								.addComponent(lblComplemento)
								.addComponent(tfComplemento, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panelPagina2.createSequentialGroup()
							.addGroup(gl_panelPagina2.createParallelGroup(Alignment.LEADING)
								.addComponent(lblBairro)
								.addComponent(tfBairro, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelPagina2.createParallelGroup(Alignment.LEADING)
								.addComponent(lblCep)
								.addComponent(tfCep, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panelPagina2.createSequentialGroup()
							.addGroup(gl_panelPagina2.createParallelGroup(Alignment.LEADING)
								.addComponent(lblCidade)
								.addComponent(cbCidade, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelPagina2.createParallelGroup(Alignment.LEADING)
								.addComponent(lblEstado)
								.addComponent(cbEstado, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE))))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		gl_panelPagina2.setVerticalGroup(
			gl_panelPagina2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelPagina2.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelPagina2.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblEndereco)
						.addComponent(lblEnderecoNumero)
						.addComponent(lblComplemento))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelPagina2.createParallelGroup(Alignment.LEADING)
						.addComponent(tfEndereco, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfEnderecoNumero, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfComplemento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelPagina2.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblBairro)
						.addComponent(lblCep))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelPagina2.createParallelGroup(Alignment.LEADING)
						.addComponent(tfBairro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfCep, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelPagina2.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblCidade)
						.addComponent(lblEstado))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelPagina2.createParallelGroup(Alignment.LEADING)
						.addComponent(cbCidade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbEstado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		panelPagina2.setLayout(gl_panelPagina2);

		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 654, Short.MAX_VALUE)
						.addComponent(panel_3, GroupLayout.DEFAULT_SIZE, 654, Short.MAX_VALUE))
					.addContainerGap())
		);
		gl_panel_2.setVerticalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(panel_3, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		panel_2.setLayout(gl_panel_2);
		contentPane.setLayout(gl_contentPane);
	}
}
