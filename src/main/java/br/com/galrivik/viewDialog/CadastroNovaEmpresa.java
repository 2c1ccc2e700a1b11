package br.com.galrivik.viewDialog;

import br.com.galrivik.atualizacao.ParametrosSistema;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Usuario;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang3.StringUtils;

/**
 * First-run dialog that asks for the data of the company using the system and of its first user.
 * After it closes the caller checks getConfirmacao() and saves getEmpresa() and getUsuario().
 */
public class CadastroNovaEmpresa extends JDialog {

	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	private Empresa empresa;
	private Usuario usuario;
	private boolean confirmacao = false;
	private JTextField tfRazaoSocial;
	private JTextField tfFantasia;
	private JTextField tfCnpj;
	private JTextField tfInscricaoEstadual;
	private JTextField tfEmail;
	private JTextField tfTelefone;
	private JTextField tfNomeUsuario;
	private JTextField tfEmailUsuario;
	private JPasswordField pfSenha;

	public CadastroNovaEmpresa() {
		carregarJanela();
	}

	public boolean getConfirmacao() {
		return confirmacao;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public Usuario getUsuario() {
		return usuario;
	}

	/**
	 * Builds the company from the fields. The flags the main window reads when it opens get their
	 * starting values here; the rest are set later on the company settings screen.
	 */
	private void confirmar() {
		if (StringUtils.isAnyBlank(tfRazaoSocial.getText(), tfNomeUsuario.getText(), tfEmailUsuario.getText(), new String(pfSenha.getPassword()))) {
			AlertaAtencao alerta = new AlertaAtencao();
			alerta.setTpMensagem("ATENÇÃO!!! Informe a razão social e o nome, o e-mail e a senha do usuário para continuar!");
			alerta.setModal(true);
			alerta.setAlwaysOnTop(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
			return;
		}
		empresa = new Empresa();
		empresa.setRazaoSocial(tfRazaoSocial.getText());
		empresa.setFantasia(tfFantasia.getText());
		empresa.setCnpj(tfCnpj.getText());
		empresa.setInscricaoEstadual(tfInscricaoEstadual.getText());
		empresa.setEmail(tfEmail.getText());
		empresa.setTelefone1(tfTelefone.getText());
		empresa.setDataInicio(new Date());
		empresa.setVersao(ParametrosSistema.getVersaoAtual());
		empresa.setAtiva(true);
		empresa.setPendencia(false);
		empresa.setFiscal(true);
		empresa.setAlertaSonoro(false);
		empresa.setSincronizarAutomatico(false);
		usuario = new Usuario();
		usuario.setNome(tfNomeUsuario.getText());
		usuario.setEmail(tfEmailUsuario.getText());
		usuario.setSenha(new String(pfSenha.getPassword()));
		usuario.setAtivo(true);
		confirmacao = true;
		dispose();
	}

	private void carregarJanela() {
		setTitle("Nova empresa");
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
		getRootPane().getActionMap().put("esc", new AbstractAction("esc") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		setBackground(Color.WHITE);
		setBounds(100, 100, 520, 500);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		JPanel panelDetalhes = new JPanel();
		panelDetalhes.setBackground(Color.DARK_GRAY);

		JPanel panelBotoes = new JPanel();
		panelBotoes.setBackground(Color.DARK_GRAY);

		JPanel panelCampos = new JPanel();
		panelCampos.setBackground(Color.WHITE);

		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(
			gl_contentPanel.createParallelGroup(Alignment.TRAILING)
				.addComponent(panelDetalhes, GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE)
				.addComponent(panelBotoes, GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE)
				.addComponent(panelCampos, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE)
		);
		gl_contentPanel.setVerticalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addComponent(panelDetalhes, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panelCampos, GroupLayout.DEFAULT_SIZE, 340, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panelBotoes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		);

		JLabel lblRazaoSocial = new JLabel("Raz\u00e3o social:");
		lblRazaoSocial.setFont(new Font("Dialog", Font.PLAIN, 12));
		tfRazaoSocial = new JTextField();
		tfRazaoSocial.setColumns(10);

		JLabel lblFantasia = new JLabel("Nome fantasia:");
		lblFantasia.setFont(new Font("Dialog", Font.PLAIN, 12));
		tfFantasia = new JTextField();
		tfFantasia.setColumns(10);

		JLabel lblCnpj = new JLabel("CNPJ:");
		lblCnpj.setFont(new Font("Dialog", Font.PLAIN, 12));
		tfCnpj = new JTextField();
		tfCnpj.setColumns(10);

		JLabel lblInscricaoEstadual = new JLabel("Inscri\u00e7\u00e3o estadual:");
		lblInscricaoEstadual.setFont(new Font("Dialog", Font.PLAIN, 12));
		tfInscricaoEstadual = new JTextField();
		tfInscricaoEstadual.setColumns(10);

		JLabel lblEmail = new JLabel("E-mail:");
		lblEmail.setFont(new Font("Dialog", Font.PLAIN, 12));
		tfEmail = new JTextField();
		tfEmail.setColumns(10);

		JLabel lblTelefone = new JLabel("Telefone:");
		lblTelefone.setFont(new Font("Dialog", Font.PLAIN, 12));
		tfTelefone = new JTextField();
		tfTelefone.setColumns(10);

		JLabel lblNomeUsuario = new JLabel("Nome do usu\u00e1rio:");
		lblNomeUsuario.setFont(new Font("Dialog", Font.PLAIN, 12));
		tfNomeUsuario = new JTextField();
		tfNomeUsuario.setColumns(10);

		JLabel lblEmailUsuario = new JLabel("E-mail do usu\u00e1rio (login):");
		lblEmailUsuario.setFont(new Font("Dialog", Font.PLAIN, 12));
		tfEmailUsuario = new JTextField();
		tfEmailUsuario.setColumns(10);

		JLabel lblSenha = new JLabel("Senha:");
		lblSenha.setFont(new Font("Dialog", Font.PLAIN, 12));
		pfSenha = new JPasswordField();

		GroupLayout gl_panelCampos = new GroupLayout(panelCampos);
		gl_panelCampos.setHorizontalGroup(
			gl_panelCampos.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelCampos.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelCampos.createParallelGroup(Alignment.LEADING)
						.addComponent(lblRazaoSocial)
						.addComponent(tfRazaoSocial, GroupLayout.DEFAULT_SIZE, 476, Short.MAX_VALUE)
						.addComponent(lblFantasia)
						.addComponent(tfFantasia, GroupLayout.DEFAULT_SIZE, 476, Short.MAX_VALUE)
						.addGroup(gl_panelCampos.createSequentialGroup()
							.addGroup(gl_panelCampos.createParallelGroup(Alignment.LEADING)
								.addComponent(lblCnpj)
								.addComponent(tfCnpj, GroupLayout.DEFAULT_SIZE, 229, Short.MAX_VALUE)
								.addComponent(lblEmail)
								.addComponent(tfEmail, GroupLayout.DEFAULT_SIZE, 229, Short.MAX_VALUE))
							.addGap(18)
							.addGroup(gl_panelCampos.createParallelGroup(Alignment.LEADING)
								.addComponent(lblInscricaoEstadual)
								.addComponent(tfInscricaoEstadual, GroupLayout.DEFAULT_SIZE, 229, Short.MAX_VALUE)
								.addComponent(lblTelefone)
								.addComponent(tfTelefone, GroupLayout.DEFAULT_SIZE, 229, Short.MAX_VALUE)))
						.addComponent(lblNomeUsuario)
						.addComponent(tfNomeUsuario, GroupLayout.DEFAULT_SIZE, 476, Short.MAX_VALUE)
						.addGroup(gl_panelCampos.createSequentialGroup()
							.addGroup(gl_panelCampos.createParallelGroup(Alignment.LEADING)
								.addComponent(lblEmailUsuario)
								.addComponent(tfEmailUsuario, GroupLayout.DEFAULT_SIZE, 229, Short.MAX_VALUE))
							.addGap(18)
							.addGroup(gl_panelCampos.createParallelGroup(Alignment.LEADING)
								.addComponent(lblSenha)
								.addComponent(pfSenha, GroupLayout.DEFAULT_SIZE, 229, Short.MAX_VALUE))))
					.addContainerGap())
		);
		gl_panelCampos.setVerticalGroup(
			gl_panelCampos.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelCampos.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblRazaoSocial)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(tfRazaoSocial, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(12)
					.addComponent(lblFantasia)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(tfFantasia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(12)
					.addGroup(gl_panelCampos.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblCnpj)
						.addComponent(lblInscricaoEstadual))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelCampos.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfCnpj, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfInscricaoEstadual, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(12)
					.addGroup(gl_panelCampos.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblEmail)
						.addComponent(lblTelefone))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelCampos.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfEmail, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfTelefone, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(24)
					.addComponent(lblNomeUsuario)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(tfNomeUsuario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(12)
					.addGroup(gl_panelCampos.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblEmailUsuario)
						.addComponent(lblSenha))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelCampos.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfEmailUsuario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(pfSenha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		panelCampos.setLayout(gl_panelCampos);

		JButton btnCancelar = new JButton("Cancelar");
		btnCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				confirmacao = false;
				dispose();
			}
		});
		btnCancelar.setIcon(new ImageIcon(CadastroNovaEmpresa.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		panelBotoes.add(btnCancelar);

		JButton btnOk = new JButton("Ok");
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				confirmar();
			}
		});
		btnOk.setIcon(new ImageIcon(CadastroNovaEmpresa.class.getResource("/br/com/galrivik/imagens/icon/check_24.png")));
		panelBotoes.add(btnOk);
		getRootPane().setDefaultButton(btnOk);

		JLabel lblDetalhes = new JLabel("Cadastro da empresa e do primeiro usu\u00e1rio");
		lblDetalhes.setIcon(new ImageIcon(CadastroNovaEmpresa.class.getResource("/br/com/galrivik/imagens/icon/comercio_24.png")));
		lblDetalhes.setHorizontalAlignment(SwingConstants.CENTER);
		lblDetalhes.setForeground(Color.WHITE);
		GroupLayout gl_panelDetalhes = new GroupLayout(panelDetalhes);
		gl_panelDetalhes.setHorizontalGroup(
			gl_panelDetalhes.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelDetalhes.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblDetalhes, GroupLayout.DEFAULT_SIZE, 476, Short.MAX_VALUE)
					.addContainerGap())
		);
		gl_panelDetalhes.setVerticalGroup(
			gl_panelDetalhes.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelDetalhes.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblDetalhes, GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE)
					.addContainerGap())
		);
		panelDetalhes.setLayout(gl_panelDetalhes);
		contentPanel.setLayout(gl_contentPanel);
	}
}
