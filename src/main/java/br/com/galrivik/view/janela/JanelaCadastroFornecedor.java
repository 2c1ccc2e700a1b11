package br.com.galrivik.view.janela;

import br.com.galrivik.controle.ControleFornecedor;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.Fornecedor;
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
import java.util.Date;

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
 * Registration form of a supplier: names, documents, contact, address and observation. PanelFornecedor
 * also opens it with an unsaved supplier filled from the CNPJ lookup.
 */
public class JanelaCadastroFornecedor extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private ControleFornecedor controleFornecedor;
	private JLabel lblTituloJanela;
	private JTextField tfId;
	private JTextField tfRazaoSocial;
	private JCheckBox ckAtivo;
	private JTextField tfFantasia;
	private JDateChooser dcDataFundacao;
	private JTextField tfCnpj;
	private JTextField tfIe;
	private JTextField tfEmail;
	private JTextField tfEndereco;
	private JTextField tfEnderecoNumero;
	private JTextField tfComplemento;
	private JTextField tfBairro;
	private JTextField tfCep;
	private JComboBox<Object> cbCidade;
	private JComboBox<Object> cbEstado;
	private JTextPane tpObservacao;

	/**
	 * A null fornecedor opens the form for a new one; otherwise the given one is edited.
	 */
	public JanelaCadastroFornecedor(Fornecedor fornecedor) {
		setIconImage(Toolkit.getDefaultToolkit().getImage(JanelaCadastroFornecedor.class.getResource("/br/com/galrivik/imagens/icon/fornecedor_24.png")));
		criarJanela();
		iniciarVariaveis();
		carregarListas();
		if (fornecedor != null) {
			lblTituloJanela.setText("Fornecedor");
			controleFornecedor.setFornecedorEdicao(fornecedor);
			carregarCampos();
		} else {
			lblTituloJanela.setText("Novo fornecedor");
			controleFornecedor.setFornecedorEdicao(new Fornecedor());
			controleFornecedor.getFornecedorEdicao().setAtivo(true);
			controleFornecedor.getFornecedorEdicao().setDataCadastro(new Date());
			carregarCampos();
		}
	}

	private void iniciarVariaveis() {
		controleFornecedor = new ControleFornecedor();
	}

	/**
	 * Fills the combo boxes. Index 0 of each is the "Não informado" placeholder, read back as null.
	 */
	private void carregarListas() {
		cbCidade.addItem("Não informado");
		for (Object item : controleFornecedor.buscarTodasCidades()) {
			cbCidade.addItem(item);
		}
		cbEstado.addItem("Não informado");
		for (Object item : controleFornecedor.buscarTodosEstados()) {
			cbEstado.addItem(item);
		}
	}

	private void carregarCampos() {
		Fornecedor fornecedor = controleFornecedor.getFornecedorEdicao();
		tfId.setText(fornecedor.getId() != null ? fornecedor.getId().toString() : "");
		tfRazaoSocial.setText(fornecedor.getRazaoSocial());
		ckAtivo.setSelected(Boolean.TRUE.equals(fornecedor.getAtivo()));
		tfFantasia.setText(fornecedor.getFantasia());
		dcDataFundacao.setDate(fornecedor.getDataFundacao());
		tfCnpj.setText(fornecedor.getCnpj());
		tfIe.setText(fornecedor.getIe());
		tfEmail.setText(fornecedor.getEmail());
		tfEndereco.setText(fornecedor.getEndereco());
		tfEnderecoNumero.setText(fornecedor.getEnderecoNumero());
		tfComplemento.setText(fornecedor.getComplemento());
		tfBairro.setText(fornecedor.getBairro());
		tfCep.setText(fornecedor.getCep());
		if (fornecedor.getCidade() != null) {
			cbCidade.setSelectedItem(fornecedor.getCidade());
		}
		if (fornecedor.getEstado() != null) {
			cbEstado.setSelectedItem(fornecedor.getEstado());
		}
		tpObservacao.setText(fornecedor.getObservacao());
	}

	private void lerCampos() {
		Fornecedor fornecedor = controleFornecedor.getFornecedorEdicao();
		fornecedor.setRazaoSocial(tfRazaoSocial.getText());
		fornecedor.setAtivo(ckAtivo.isSelected());
		fornecedor.setFantasia(tfFantasia.getText());
		fornecedor.setDataFundacao(dcDataFundacao.getDate());
		fornecedor.setCnpj(tfCnpj.getText());
		fornecedor.setIe(tfIe.getText());
		fornecedor.setEmail(tfEmail.getText());
		fornecedor.setEndereco(tfEndereco.getText());
		fornecedor.setEnderecoNumero(tfEnderecoNumero.getText());
		fornecedor.setComplemento(tfComplemento.getText());
		fornecedor.setBairro(tfBairro.getText());
		fornecedor.setCep(tfCep.getText());
		fornecedor.setCidade(cbCidade.getSelectedIndex() > 0 ? (Cidade) cbCidade.getSelectedItem() : null);
		fornecedor.setEstado(cbEstado.getSelectedIndex() > 0 ? (Estado) cbEstado.getSelectedItem() : null);
		fornecedor.setObservacao(tpObservacao.getText());
	}

	/**
	 * Asks for confirmation, copies the fields and saves when the required fields are filled. The
	 * window stays open on the saved fornecedor, so saving again updates it.
	 */
	private void botaoSalvar() {
		AlertaPergunta atencao = new AlertaPergunta();
		atencao.setTpMensagem("ATENÇÃO!!! Gostaria de salvar este fornecedor! Gostaria de continuar?");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);
		if (atencao.isOpcao()) {
			lerCampos();
			if (StringUtils.isBlank(controleFornecedor.getFornecedorEdicao().getRazaoSocial())) {
				AlertaAtencao alerta = new AlertaAtencao();
				alerta.setTpMensagem("ATENÇÃO!!! informe a razão social para continuar!");
				alerta.setModal(true);
				alerta.setLocationRelativeTo(null);
				alerta.setVisible(true);
			} else {
				controleFornecedor.salvar();
				if (controleFornecedor.getFornecedorEdicao().getId() != null) {
					tfId.setText(controleFornecedor.getFornecedorEdicao().getId().toString());
					lblTituloJanela.setText("Fornecedor");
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
		setTitle("Fornecedor - Velejar Software");
		setBounds(100, 100, 820, 560);
		contentPane = new JPanel();
		contentPane.setBackground(Color.GRAY);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);

		JPanel panel = new JPanel();
		panel.setBackground(Color.DARK_GRAY);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		JLabel lblBanner = new JLabel("Cadastro de fornecedor");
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
		btnEscVoltar.setIcon(new ImageIcon(JanelaCadastroFornecedor.class.getResource("/br/com/galrivik/imagens/icon/esquerda_24.png")));
		btnEscVoltar.setBackground(UIManager.getColor("Button.background"));

		JButton btnFCancelar = new JButton("F11 - Cancelar");
		btnFCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		btnFCancelar.setIcon(new ImageIcon(JanelaCadastroFornecedor.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		btnFCancelar.setForeground(Color.DARK_GRAY);
		btnFCancelar.setBackground(UIManager.getColor("Button.background"));

		JButton btnSalvar = new JButton("F10 - Salvar");
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				botaoSalvar();
			}
		});
		btnSalvar.setIcon(new ImageIcon(JanelaCadastroFornecedor.class.getResource("/br/com/galrivik/imagens/icon/alerta_verde_24.png")));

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

		JPanel panelDados = new JPanel();
		panelDados.setBackground(Color.WHITE);

		JLabel lblId = new JLabel("Id:");
		tfId = new JTextField();
		tfId.setEditable(false);
		tfId.setBackground(Color.WHITE);
		tfId.setSelectionColor(new Color(135, 206, 250));
		tfId.setColumns(10);

		JLabel lblRazaoSocial = new JLabel("Razão social:");
		tfRazaoSocial = new JTextField();
		tfRazaoSocial.setBackground(Color.WHITE);
		tfRazaoSocial.setSelectionColor(new Color(135, 206, 250));
		tfRazaoSocial.setColumns(10);

		ckAtivo = new JCheckBox("Ativo");
		ckAtivo.setBackground(Color.WHITE);

		JLabel lblFantasia = new JLabel("Fantasia:");
		tfFantasia = new JTextField();
		tfFantasia.setBackground(Color.WHITE);
		tfFantasia.setSelectionColor(new Color(135, 206, 250));
		tfFantasia.setColumns(10);

		JLabel lblDataFundacao = new JLabel("Data fundação:");
		dcDataFundacao = new JDateChooser("dd/MM/yyyy", "##/##/####", ' ');

		JLabel lblCnpj = new JLabel("CNPJ:");
		tfCnpj = new JTextField();
		tfCnpj.setBackground(Color.WHITE);
		tfCnpj.setSelectionColor(new Color(135, 206, 250));
		tfCnpj.setColumns(10);

		JLabel lblIe = new JLabel("IE:");
		tfIe = new JTextField();
		tfIe.setBackground(Color.WHITE);
		tfIe.setSelectionColor(new Color(135, 206, 250));
		tfIe.setColumns(10);

		JLabel lblEmail = new JLabel("E-mail:");
		tfEmail = new JTextField();
		tfEmail.setBackground(Color.WHITE);
		tfEmail.setSelectionColor(new Color(135, 206, 250));
		tfEmail.setColumns(10);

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
								.addComponent(lblRazaoSocial)
								.addComponent(tfRazaoSocial, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(ckAtivo))
						.addGroup(gl_panelDados.createSequentialGroup()
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblFantasia)
								.addComponent(tfFantasia, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblDataFundacao)
								.addComponent(dcDataFundacao, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panelDados.createSequentialGroup()
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblCnpj)
								.addComponent(tfCnpj, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblIe)
								.addComponent(tfIe, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblEmail)
								.addComponent(tfEmail, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panelDados.createSequentialGroup()
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblEndereco)
								.addComponent(tfEndereco, GroupLayout.PREFERRED_SIZE, 350, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblEnderecoNumero)
								.addComponent(tfEnderecoNumero, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblComplemento)
								.addComponent(tfComplemento, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panelDados.createSequentialGroup()
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblBairro)
								.addComponent(tfBairro, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblCep)
								.addComponent(tfCep, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblCidade)
								.addComponent(cbCidade, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblEstado)
								.addComponent(cbEstado, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)))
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
						.addComponent(lblRazaoSocial))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
						.addComponent(tfId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfRazaoSocial, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(ckAtivo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblFantasia)
						.addComponent(lblDataFundacao))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
						.addComponent(tfFantasia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(dcDataFundacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblCnpj)
						.addComponent(lblIe)
						.addComponent(lblEmail))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
						.addComponent(tfCnpj, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfIe, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfEmail, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblEndereco)
						.addComponent(lblEnderecoNumero)
						.addComponent(lblComplemento))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
						.addComponent(tfEndereco, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfEnderecoNumero, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfComplemento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblBairro)
						.addComponent(lblCep)
						.addComponent(lblCidade)
						.addComponent(lblEstado))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
						.addComponent(tfBairro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfCep, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbCidade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbEstado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblObservacao))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
						.addComponent(scrollObservacao, GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		panelDados.setLayout(gl_panelDados);

		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addComponent(panelDados, GroupLayout.DEFAULT_SIZE, 654, Short.MAX_VALUE)
						.addComponent(panel_3, GroupLayout.DEFAULT_SIZE, 654, Short.MAX_VALUE))
					.addContainerGap())
		);
		gl_panel_2.setVerticalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addComponent(panelDados, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(panel_3, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		panel_2.setLayout(gl_panel_2);
		contentPane.setLayout(gl_contentPane);
	}
}
