package br.com.galrivik.view.janela;

import br.com.galrivik.controle.ControleUsuario;
import br.com.galrivik.model.Cargo;
import br.com.galrivik.model.Funcionario;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.tablemodel.TableModelRotaVendedor;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaPergunta;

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
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import org.apache.commons.lang3.StringUtils;

/**
 * Registration form of a user: login data, the job role (Cargo) whose access levels the user gets,
 * the employee it belongs to, and the routes the user sells on.
 */
public class JanelaCadastroUsuario extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private ControleUsuario controleUsuario;
	private JLabel lblTituloJanela;
	private JTextField tfId;
	private JTextField tfNome;
	private JCheckBox ckAtivo;
	private JCheckBox ckPrincipal;
	private JTextField tfEmail;
	private JPasswordField pwSenha;
	private JTextField tfTelefone;
	private JComboBox<Object> cbCargo;
	private JComboBox<Object> cbFuncionario;
	private TableModelRotaVendedor tableModelRotaVendedor;
	private JTable tableRotas;

	/**
	 * A null usuario opens the form for a new one; otherwise the given one is edited.
	 */
	public JanelaCadastroUsuario(Usuario usuario) {
		setIconImage(Toolkit.getDefaultToolkit().getImage(JanelaCadastroUsuario.class.getResource("/br/com/galrivik/imagens/icon/usuario_24.png")));
		criarJanela();
		iniciarVariaveis();
		carregarListas();
		if (usuario != null) {
			lblTituloJanela.setText("Usuário");
			controleUsuario.setUsuarioEdicao(usuario);
			carregarCampos();
		} else {
			lblTituloJanela.setText("Novo usuário");
			controleUsuario.setUsuarioEdicao(new Usuario());
			controleUsuario.getUsuarioEdicao().setAtivo(true);
			carregarCampos();
		}
	}

	private void iniciarVariaveis() {
		controleUsuario = new ControleUsuario();
	}

	/**
	 * Fills the combo boxes. Index 0 of each is the "Não informado" placeholder, read back as null.
	 */
	private void carregarListas() {
		cbCargo.addItem("Não informado");
		for (Object item : controleUsuario.buscarTodosCargos()) {
			cbCargo.addItem(item);
		}
		cbFuncionario.addItem("Não informado");
		for (Object item : controleUsuario.buscarTodosFuncionarios()) {
			cbFuncionario.addItem(item);
		}
	}

	private void carregarCampos() {
		Usuario usuario = controleUsuario.getUsuarioEdicao();
		tfId.setText(usuario.getId() != null ? usuario.getId().toString() : "");
		tfNome.setText(usuario.getNome());
		ckAtivo.setSelected(usuario.isAtivo());
		ckPrincipal.setSelected(usuario.isPrincipal());
		tfEmail.setText(usuario.getEmail());
		pwSenha.setText(usuario.getSenha());
		tfTelefone.setText(usuario.getTelefone());
		if (usuario.getCargo() != null) {
			cbCargo.setSelectedItem(usuario.getCargo());
		}
		if (usuario.getFuncionario() != null) {
			cbFuncionario.setSelectedItem(usuario.getFuncionario());
		}
		if (usuario.getId() != null) {
			controleUsuario.buscarRotasVendedor();
		}
		carregarRotas();
	}

	private void lerCampos() {
		Usuario usuario = controleUsuario.getUsuarioEdicao();
		usuario.setNome(tfNome.getText());
		usuario.setAtivo(ckAtivo.isSelected());
		usuario.setPrincipal(ckPrincipal.isSelected());
		usuario.setEmail(tfEmail.getText());
		usuario.setSenha(new String(pwSenha.getPassword()));
		usuario.setTelefone(tfTelefone.getText());
		usuario.setCargo(cbCargo.getSelectedIndex() > 0 ? (Cargo) cbCargo.getSelectedItem() : null);
		usuario.setFuncionario(cbFuncionario.getSelectedIndex() > 0 ? (Funcionario) cbFuncionario.getSelectedItem() : null);
	}

	/**
	 * Asks for confirmation, copies the fields and saves when the required fields are filled. The
	 * window stays open on the saved usuario, so saving again updates it.
	 */
	private void botaoSalvar() {
		AlertaPergunta atencao = new AlertaPergunta();
		atencao.setTpMensagem("ATENÇÃO!!! Gostaria de salvar este usuário! Gostaria de continuar?");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);
		if (atencao.isOpcao()) {
			lerCampos();
			if (StringUtils.isBlank(controleUsuario.getUsuarioEdicao().getNome())) {
				AlertaAtencao alerta = new AlertaAtencao();
				alerta.setTpMensagem("ATENÇÃO!!! informe o nome para continuar!");
				alerta.setModal(true);
				alerta.setLocationRelativeTo(null);
				alerta.setVisible(true);
			} else if (StringUtils.isBlank(controleUsuario.getUsuarioEdicao().getEmail())) {
				AlertaAtencao alerta = new AlertaAtencao();
				alerta.setTpMensagem("ATENÇÃO!!! informe o e-mail para continuar!");
				alerta.setModal(true);
				alerta.setLocationRelativeTo(null);
				alerta.setVisible(true);
			} else if (StringUtils.isBlank(controleUsuario.getUsuarioEdicao().getSenha())) {
				AlertaAtencao alerta = new AlertaAtencao();
				alerta.setTpMensagem("ATENÇÃO!!! informe a senha para continuar!");
				alerta.setModal(true);
				alerta.setLocationRelativeTo(null);
				alerta.setVisible(true);
			} else if (controleUsuario.getUsuarioEdicao().getCargo() == null) {
				AlertaAtencao alerta = new AlertaAtencao();
				alerta.setTpMensagem("ATENÇÃO!!! informe o cargo para continuar!");
				alerta.setModal(true);
				alerta.setLocationRelativeTo(null);
				alerta.setVisible(true);
			} else {
				controleUsuario.salvar();
				if (controleUsuario.getUsuarioEdicao().getId() != null) {
					tfId.setText(controleUsuario.getUsuarioEdicao().getId().toString());
					lblTituloJanela.setText("Usuário");
				}
			}
		}
	}

	private void carregarRotas() {
		while (tableModelRotaVendedor.getRowCount() > 0) {
			tableModelRotaVendedor.removeRotaVendedor(0);
		}
		for (int i = 0; controleUsuario.getListRotaVendedor() != null && i < controleUsuario.getListRotaVendedor().size(); i++) {
			tableModelRotaVendedor.addRotaVendedor(controleUsuario.getListRotaVendedor().get(i));
		}
	}

	/**
	 * Links a route chosen in BuscaRota to the user. The user must be saved first, since the link
	 * points at it.
	 */
	private void adicionarRota() {
		if (controleUsuario.getUsuarioEdicao().getId() == null) {
			AlertaAtencao alerta = new AlertaAtencao();
			alerta.setTpMensagem("ATENÇÃO!!! Salve o usuário antes de adicionar rotas!");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} else if (controleUsuario.buscarRota()) {
			carregarRotas();
		}
	}

	private void excluirRota() {
		if (tableRotas.getSelectedRow() >= 0) {
			controleUsuario.excluirRotaUsuario(tableModelRotaVendedor.getRotaVendedor(tableRotas.getSelectedRow()));
			carregarRotas();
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
		setTitle("Usuário - Velejar Software");
		setBounds(100, 100, 800, 430);
		contentPane = new JPanel();
		contentPane.setBackground(Color.GRAY);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);

		JPanel panel = new JPanel();
		panel.setBackground(Color.DARK_GRAY);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		JLabel lblBanner = new JLabel("Cadastro de usuário");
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
		btnEscVoltar.setIcon(new ImageIcon(JanelaCadastroUsuario.class.getResource("/br/com/galrivik/imagens/icon/esquerda_24.png")));
		btnEscVoltar.setBackground(UIManager.getColor("Button.background"));

		JButton btnFCancelar = new JButton("F11 - Cancelar");
		btnFCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		btnFCancelar.setIcon(new ImageIcon(JanelaCadastroUsuario.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		btnFCancelar.setForeground(Color.DARK_GRAY);
		btnFCancelar.setBackground(UIManager.getColor("Button.background"));

		JButton btnSalvar = new JButton("F10 - Salvar");
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				botaoSalvar();
			}
		});
		btnSalvar.setIcon(new ImageIcon(JanelaCadastroUsuario.class.getResource("/br/com/galrivik/imagens/icon/alerta_verde_24.png")));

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

		ckPrincipal = new JCheckBox("Principal");
		ckPrincipal.setBackground(Color.WHITE);

		JLabel lblEmail = new JLabel("E-mail (login):");
		tfEmail = new JTextField();
		tfEmail.setBackground(Color.WHITE);
		tfEmail.setSelectionColor(new Color(135, 206, 250));
		tfEmail.setColumns(10);

		JLabel lblSenha = new JLabel("Senha:");
		pwSenha = new JPasswordField();
		pwSenha.setBackground(Color.WHITE);

		JLabel lblTelefone = new JLabel("Telefone:");
		tfTelefone = new JTextField();
		tfTelefone.setBackground(Color.WHITE);
		tfTelefone.setSelectionColor(new Color(135, 206, 250));
		tfTelefone.setColumns(10);

		JLabel lblCargo = new JLabel("Cargo:");
		cbCargo = new JComboBox<Object>();
		cbCargo.setBackground(Color.WHITE);

		JLabel lblFuncionario = new JLabel("Funcionário:");
		cbFuncionario = new JComboBox<Object>();
		cbFuncionario.setBackground(Color.WHITE);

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
							.addComponent(ckAtivo)
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(ckPrincipal))
						.addGroup(gl_panelDados.createSequentialGroup()
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblEmail)
								.addComponent(tfEmail, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblSenha)
								.addComponent(pwSenha, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblTelefone)
								.addComponent(tfTelefone, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panelDados.createSequentialGroup()
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblCargo)
								.addComponent(cbCargo, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblFuncionario)
								.addComponent(cbFuncionario, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE))))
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
						.addComponent(ckAtivo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(ckPrincipal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblEmail)
						.addComponent(lblSenha)
						.addComponent(lblTelefone))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
						.addComponent(tfEmail, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(pwSenha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfTelefone, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblCargo)
						.addComponent(lblFuncionario))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
						.addComponent(cbCargo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbFuncionario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		panelDados.setLayout(gl_panelDados);

		JPanel panelRotas = new JPanel();
		panelRotas.setBackground(Color.WHITE);
		tabbedPane.addTab("Rotas", null, panelRotas, null);

		JButton btnAdicionarRota = new JButton("");
		btnAdicionarRota.setToolTipText("Adicionar rota");
		btnAdicionarRota.setBackground(Color.WHITE);
		btnAdicionarRota.setIcon(new ImageIcon(JanelaCadastroUsuario.class.getResource("/br/com/galrivik/imagens/icon/mais_24.png")));
		btnAdicionarRota.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				adicionarRota();
			}
		});

		JButton btnExcluirRota = new JButton("");
		btnExcluirRota.setToolTipText("Excluir rota");
		btnExcluirRota.setBackground(Color.WHITE);
		btnExcluirRota.setIcon(new ImageIcon(JanelaCadastroUsuario.class.getResource("/br/com/galrivik/imagens/icon/menos_24.png")));
		btnExcluirRota.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				excluirRota();
			}
		});

		JScrollPane scrollRotas = new JScrollPane();
		scrollRotas.getViewport().setBackground(Color.WHITE);
		tableRotas = new JTable();
		tableModelRotaVendedor = new TableModelRotaVendedor();
		tableRotas.setModel(tableModelRotaVendedor);
		scrollRotas.setViewportView(tableRotas);

		GroupLayout gl_panelRotas = new GroupLayout(panelRotas);
		gl_panelRotas.setHorizontalGroup(
			gl_panelRotas.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelRotas.createSequentialGroup()
					.addContainerGap()
					.addComponent(scrollRotas, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelRotas.createParallelGroup(Alignment.LEADING)
						.addComponent(btnAdicionarRota)
						.addComponent(btnExcluirRota))
					.addContainerGap())
		);
		gl_panelRotas.setVerticalGroup(
			gl_panelRotas.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelRotas.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelRotas.createParallelGroup(Alignment.LEADING)
						.addComponent(scrollRotas, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
						.addGroup(gl_panelRotas.createSequentialGroup()
							.addComponent(btnAdicionarRota)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(btnExcluirRota)))
					.addContainerGap())
		);
		panelRotas.setLayout(gl_panelRotas);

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
