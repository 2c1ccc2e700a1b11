package br.com.galrivik.view.janela;

import br.com.galrivik.controle.ControleCredenciaisCobranca;
import br.com.galrivik.model.efi.CredenciaisCobranca;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.viewDialog.AlertaAtencao;

import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Form for the Efí charge (boleto) credentials: name, client id and secret, the .p12 certificate and the
 * sandbox flag. A null credential opens the form for a new one of the logged company.
 */
public class JanelaCadastroCredenciaisCobranca extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private ControleCredenciaisCobranca controleCredenciaisCobranca;
	private JLabel lblTituloJanela;
	private JTextField tfId;
	private JTextField tfNome;
	private JTextField tfClientId;
	private JTextField tfClientSecret;
	private JTextField tfCertificado;
	private JCheckBox chckbxSandbox;
	private JButton btnSalvar;

	/**
	 * editavel false opens the credential for reading only: the save button and F10 are off.
	 */
	public JanelaCadastroCredenciaisCobranca(CredenciaisCobranca credenciaisCobranca, boolean editavel) {
		setIconImage(Toolkit.getDefaultToolkit().getImage(JanelaCadastroCredenciaisCobranca.class.getResource("/br/com/galrivik/imagens/icon/boletos_24.png")));
		criarJanela();
		controleCredenciaisCobranca = new ControleCredenciaisCobranca();
		if (credenciaisCobranca != null) {
			lblTituloJanela.setText("Credenciais de cobrança");
			controleCredenciaisCobranca.setCredenciaisCobrancaEdicao(credenciaisCobranca);
			carregarCampos();
		} else {
			lblTituloJanela.setText("Novas credenciais de cobrança");
			CredenciaisCobranca nova = new CredenciaisCobranca();
			nova.setEmpresa(Logado.getEmpresa());
			controleCredenciaisCobranca.setCredenciaisCobrancaEdicao(nova);
		}
		btnSalvar.setEnabled(editavel);
	}

	private void carregarCampos() {
		CredenciaisCobranca credenciais = controleCredenciaisCobranca.getCredenciaisCobrancaEdicao();
		tfId.setText(credenciais.getId() == null ? "" : credenciais.getId().toString());
		tfNome.setText(credenciais.getNome());
		tfClientId.setText(credenciais.getClientId());
		tfClientSecret.setText(credenciais.getClientSecret());
		tfCertificado.setText(credenciais.getCertificado() == null ? "" : "Certificado carregado (" + credenciais.getCertificado().length + " bytes)");
		chckbxSandbox.setSelected(credenciais.isSandbox());
	}

	/**
	 * The certificate is kept in the record itself, so the chosen file's bytes are read now.
	 */
	private void buscarCertificado() {
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setFileFilter(new FileNameExtensionFilter("Certificado (.p12)", "p12"));
		if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			File arquivo = fileChooser.getSelectedFile();
			try {
				controleCredenciaisCobranca.getCredenciaisCobrancaEdicao().setCertificado(Files.readAllBytes(arquivo.toPath()));
				tfCertificado.setText(arquivo.getName());
			} catch (IOException e) {
				alertar("Não foi possível ler o certificado: " + e.getMessage());
			}
		}
	}

	private void botaoSalvar() {
		if (!btnSalvar.isEnabled()) {
			return;
		}
		CredenciaisCobranca credenciais = controleCredenciaisCobranca.getCredenciaisCobrancaEdicao();
		credenciais.setNome(tfNome.getText().trim());
		credenciais.setClientId(tfClientId.getText().trim());
		credenciais.setClientSecret(tfClientSecret.getText().trim());
		credenciais.setSandbox(chckbxSandbox.isSelected());
		if (credenciais.getNome().isEmpty() || credenciais.getClientId().isEmpty() || credenciais.getClientSecret().isEmpty()) {
			alertar("ATENÇÃO!!! Informe nome, client id e client secret para continuar!");
		} else if (credenciais.getCertificado() == null) {
			alertar("ATENÇÃO!!! Selecione o certificado (.p12) para continuar!");
		} else {
			credenciais.setSinc(false);
			controleCredenciaisCobranca.salvar();
			carregarCampos();
		}
	}

	private void alertar(String mensagem) {
		AlertaAtencao alerta = new AlertaAtencao();
		alerta.setTpMensagem(mensagem);
		alerta.setModal(true);
		alerta.setLocationRelativeTo(null);
		alerta.setVisible(true);
	}

	private void criarJanela() {
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0), "f10");
		getRootPane().getActionMap().put("f10", new AbstractAction("f10") {
			@Override
			public void actionPerformed(ActionEvent evt) {
				botaoSalvar();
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
		setTitle("Credenciais de cobrança - Velejar Software");
		setBounds(100, 100, 640, 400);
		contentPane = new JPanel();
		contentPane.setBackground(Color.GRAY);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);

		JPanel panel = new JPanel();
		panel.setBackground(Color.DARK_GRAY);
		lblTituloJanela = new JLabel("Titulo da janela");
		lblTituloJanela.setHorizontalAlignment(SwingConstants.CENTER);
		lblTituloJanela.setForeground(Color.WHITE);
		lblTituloJanela.setFont(new Font("Dialog", Font.BOLD, 26));
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup().addContainerGap()
				.addComponent(lblTituloJanela, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE).addContainerGap()));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(lblTituloJanela, GroupLayout.DEFAULT_SIZE, 56, Short.MAX_VALUE));
		panel.setLayout(gl_panel);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		JLabel lblCadastro = new JLabel("Cadastro de credenciais de cobrança");
		lblCadastro.setHorizontalAlignment(SwingConstants.CENTER);
		lblCadastro.setForeground(Color.WHITE);
		lblCadastro.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addComponent(lblCadastro, GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_1.createSequentialGroup().addContainerGap()
				.addComponent(lblCadastro, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE).addContainerGap()));
		panel_1.setLayout(gl_panel_1);

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);

		JLabel lblId = new JLabel("Id:");
		tfId = new JTextField();
		tfId.setEditable(false);
		tfId.setBackground(Color.WHITE);
		JLabel lblNome = new JLabel("Nome:");
		tfNome = new JTextField();
		tfNome.setSelectionColor(new Color(135, 206, 250));
		JLabel lblClientId = new JLabel("Client Id:");
		tfClientId = new JTextField();
		tfClientId.setSelectionColor(new Color(135, 206, 250));
		JLabel lblClientSecret = new JLabel("Client Secret:");
		tfClientSecret = new JTextField();
		tfClientSecret.setSelectionColor(new Color(135, 206, 250));
		JLabel lblCertificado = new JLabel("Certificado (.p12):");
		tfCertificado = new JTextField();
		tfCertificado.setEditable(false);
		tfCertificado.setBackground(Color.WHITE);
		JButton btnCertificado = new JButton("");
		btnCertificado.setToolTipText("Selecionar certificado");
		btnCertificado.setBackground(Color.WHITE);
		btnCertificado.setIcon(new ImageIcon(JanelaCadastroCredenciaisCobranca.class.getResource("/br/com/galrivik/imagens/icon/pasta_24.png")));
		btnCertificado.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buscarCertificado();
			}
		});
		chckbxSandbox = new JCheckBox("Ambiente de homologação (sandbox)");
		chckbxSandbox.setBackground(Color.WHITE);

		JPanel panel_3 = new JPanel();
		panel_3.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		panel_3.setBackground(Color.WHITE);
		JButton btnEscVoltar = new JButton("Esc - Voltar");
		btnEscVoltar.setIcon(new ImageIcon(JanelaCadastroCredenciaisCobranca.class.getResource("/br/com/galrivik/imagens/icon/esquerda_24.png")));
		btnEscVoltar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		btnSalvar = new JButton("F10 - Salvar");
		btnSalvar.setIcon(new ImageIcon(JanelaCadastroCredenciaisCobranca.class.getResource("/br/com/galrivik/imagens/icon/alerta_verde_24.png")));
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				botaoSalvar();
			}
		});
		GroupLayout gl_panel_3 = new GroupLayout(panel_3);
		gl_panel_3.setHorizontalGroup(gl_panel_3.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_3.createSequentialGroup().addContainerGap()
				.addComponent(btnEscVoltar).addPreferredGap(ComponentPlacement.RELATED, 200, Short.MAX_VALUE).addComponent(btnSalvar).addContainerGap()));
		gl_panel_3.setVerticalGroup(gl_panel_3.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_3.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_3.createParallelGroup(Alignment.BASELINE).addComponent(btnEscVoltar).addComponent(btnSalvar)).addContainerGap()));
		panel_3.setLayout(gl_panel_3);

		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_2.createSequentialGroup()
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblId)
										.addComponent(tfId, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE))
								.addGap(18)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblNome)
										.addComponent(tfNome, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)))
						.addComponent(lblClientId).addComponent(tfClientId, GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE)
						.addComponent(lblClientSecret).addComponent(tfClientSecret, GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE)
						.addComponent(lblCertificado)
						.addGroup(gl_panel_2.createSequentialGroup().addComponent(btnCertificado, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfCertificado, GroupLayout.DEFAULT_SIZE, 460, Short.MAX_VALUE))
						.addComponent(chckbxSandbox)
						.addComponent(panel_3, GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE))
				.addContainerGap()));
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(lblId).addComponent(lblNome))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfNome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(lblClientId).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(tfClientId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(lblClientSecret).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(tfClientSecret, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(lblCertificado).addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.CENTER).addComponent(btnCertificado, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfCertificado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(chckbxSandbox)
				.addPreferredGap(ComponentPlacement.RELATED, 20, Short.MAX_VALUE)
				.addComponent(panel_3, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		panel_2.setLayout(gl_panel_2);

		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		gl_contentPane.setHorizontalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 620, Short.MAX_VALUE)
				.addGroup(gl_contentPane.createSequentialGroup().addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 580, Short.MAX_VALUE)));
		gl_contentPane.setVerticalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addGroup(gl_contentPane.createSequentialGroup()
				.addComponent(panel, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
						.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE))));
		contentPane.setLayout(gl_contentPane);
	}
}
