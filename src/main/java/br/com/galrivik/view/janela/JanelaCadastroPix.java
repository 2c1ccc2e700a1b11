package br.com.galrivik.view.janela;

import br.com.galrivik.controle.ControlePix;
import br.com.galrivik.model.efi.CredenciaisPix;
import br.com.galrivik.model.efi.Pix;
import br.com.galrivik.repository.CredenciaisPixs;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.AguardePix;
import br.com.galrivik.viewDialog.AlertaAtencao;

import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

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
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Form for a Pix charge: name, credentials, amount and expiry are edited; the key, txid, status
 * and paid flag come from the Efí API and are only shown. A null Pix opens a new one.
 */
public class JanelaCadastroPix extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private ControlePix controlePix;
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	private JLabel lblTituloJanela;
	private JTextField tfId;
	private JTextField tfCriacao;
	private JTextField tfNome;
	@SuppressWarnings("rawtypes")
	private JComboBox cbCredenciais;
	private JTextField tfValor;
	private JTextField tfExpiracao;
	private JTextField tfChave;
	private JTextField tfTxId;
	private JTextField tfStatus;
	private JCheckBox chckbxQuitado;
	private JButton btnSalvar;

	/**
	 * editavel false opens the Pix for reading only: the save button and F10 are off.
	 */
	public JanelaCadastroPix(Pix pix, boolean editavel) {
		setIconImage(Toolkit.getDefaultToolkit().getImage(JanelaCadastroPix.class.getResource("/br/com/galrivik/imagens/icon/pix_24.png")));
		criarJanela();
		controlePix = new ControlePix();
		carregarCredenciais();
		if (pix != null) {
			lblTituloJanela.setText("Pix");
			controlePix.setPixEdicao(pix);
		} else {
			lblTituloJanela.setText("Novo pix");
			Pix novo = new Pix();
			novo.setEmpresa(Logado.getEmpresa());
			novo.setDataCriacao(new Date());
			novo.setExpiracao("3600");
			novo.setStatus("ATIVA");
			controlePix.setPixEdicao(novo);
		}
		carregarCampos();
		btnSalvar.setEnabled(editavel);
	}

	@SuppressWarnings("unchecked")
	private void carregarCredenciais() {
		cbCredenciais.removeAllItems();
		List<CredenciaisPix> lista = new CredenciaisPixs().buscarCredenciaisPixs();
		if (lista != null) {
			for (int i = 0; i < lista.size(); i++) {
				cbCredenciais.addItem(lista.get(i));
			}
		}
	}

	private void carregarCampos() {
		Pix pix = controlePix.getPixEdicao();
		tfId.setText(pix.getId() == null ? "" : pix.getId().toString());
		tfCriacao.setText(pix.getDataCriacao() == null ? "" : formatDataHora.format(pix.getDataCriacao()));
		tfNome.setText(pix.getNome());
		cbCredenciais.setSelectedItem(pix.getCredenciaisPix());
		tfValor.setText(String.format("%.2f", pix.getValor()));
		tfExpiracao.setText(pix.getExpiracao());
		tfChave.setText(pix.getChave());
		tfTxId.setText(pix.getTxId());
		tfStatus.setText(pix.getStatus());
		chckbxQuitado.setSelected(pix.isQuitado());
	}

	private void botaoSalvar() {
		if (!btnSalvar.isEnabled()) {
			return;
		}
		Pix pix = controlePix.getPixEdicao();
		double valor;
		try {
			valor = Double.parseDouble(tfValor.getText().trim().replace(",", "."));
		} catch (NumberFormatException e) {
			valor = 0;
		}
		if (cbCredenciais.getSelectedItem() == null) {
			alertar("ATENÇÃO!!! Selecione as credenciais Pix para continuar!");
		} else if (valor <= 0) {
			alertar("ATENÇÃO!!! Informe um valor maior que zero para continuar!");
		} else if (!tfExpiracao.getText().trim().matches("\\d+")) {
			alertar("ATENÇÃO!!! Informe a expiração em segundos para continuar!");
		} else {
			pix.setNome(tfNome.getText().trim());
			pix.setCredenciaisPix((CredenciaisPix) cbCredenciais.getSelectedItem());
			pix.setValor(valor);
			pix.setExpiracao(tfExpiracao.getText().trim());
			pix.setSinc(false);
			File qrCode = null;
			if (pix.getId() == null) {
				controlePix.criarPix(pix);
				qrCode = controlePix.buscarQrCode(pix);
			}
			controlePix.salvar();
			carregarCampos();
			if (qrCode != null) {
				AguardePix aguardePix = new AguardePix(pix);
				aguardePix.alterarQrCode(qrCode);
				aguardePix.setTaInfo("Chave: " + pix.getChave() + "\nTXid: " + pix.getTxId());
				aguardePix.setUndecorated(true);
				aguardePix.setModal(true);
				aguardePix.setLocationRelativeTo(null);
				aguardePix.setVisible(true);
			}
		}
	}

	private void alertar(String mensagem) {
		AlertaAtencao alerta = new AlertaAtencao();
		alerta.setTpMensagem(mensagem);
		alerta.setModal(true);
		alerta.setLocationRelativeTo(null);
		alerta.setVisible(true);
	}

	private JTextField campoSomenteLeitura() {
		JTextField campo = new JTextField();
		campo.setEditable(false);
		campo.setBackground(Color.WHITE);
		return campo;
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
		setTitle("Pix - Velejar Software");
		setBounds(100, 100, 680, 430);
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
				.addComponent(lblTituloJanela, GroupLayout.DEFAULT_SIZE, 640, Short.MAX_VALUE).addContainerGap()));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(lblTituloJanela, GroupLayout.DEFAULT_SIZE, 56, Short.MAX_VALUE));
		panel.setLayout(gl_panel);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		JLabel lblCadastro = new JLabel("Cadastro de pix");
		lblCadastro.setHorizontalAlignment(SwingConstants.CENTER);
		lblCadastro.setForeground(Color.WHITE);
		lblCadastro.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addComponent(lblCadastro, GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_1.createSequentialGroup().addContainerGap()
				.addComponent(lblCadastro, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE).addContainerGap()));
		panel_1.setLayout(gl_panel_1);

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);

		JLabel lblId = new JLabel("Id:");
		tfId = campoSomenteLeitura();
		JLabel lblCriacao = new JLabel("Criação:");
		tfCriacao = campoSomenteLeitura();
		JLabel lblNome = new JLabel("Nome:");
		tfNome = new JTextField();
		tfNome.setSelectionColor(new Color(135, 206, 250));
		JLabel lblCredenciais = new JLabel("Credenciais:");
		cbCredenciais = new JComboBox();
		cbCredenciais.setBackground(Color.WHITE);
		JLabel lblValor = new JLabel("Valor:");
		tfValor = new JTextField();
		tfValor.setSelectionColor(new Color(135, 206, 250));
		JLabel lblExpiracao = new JLabel("Expiração (segundos):");
		tfExpiracao = new JTextField();
		tfExpiracao.setSelectionColor(new Color(135, 206, 250));
		JLabel lblChave = new JLabel("Chave:");
		tfChave = campoSomenteLeitura();
		JLabel lblTxId = new JLabel("TxId:");
		tfTxId = campoSomenteLeitura();
		JLabel lblStatus = new JLabel("Status:");
		tfStatus = campoSomenteLeitura();
		chckbxQuitado = new JCheckBox("Quitado");
		chckbxQuitado.setEnabled(false);
		chckbxQuitado.setBackground(Color.WHITE);

		JPanel panel_3 = new JPanel();
		panel_3.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		panel_3.setBackground(Color.WHITE);
		JButton btnEscVoltar = new JButton("Esc - Voltar");
		btnEscVoltar.setIcon(new ImageIcon(JanelaCadastroPix.class.getResource("/br/com/galrivik/imagens/icon/esquerda_24.png")));
		btnEscVoltar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		btnSalvar = new JButton("F10 - Salvar");
		btnSalvar.setIcon(new ImageIcon(JanelaCadastroPix.class.getResource("/br/com/galrivik/imagens/icon/alerta_verde_24.png")));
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
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblCriacao)
										.addComponent(tfCriacao, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE))
								.addGap(18)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblNome)
										.addComponent(tfNome, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)))
						.addGroup(gl_panel_2.createSequentialGroup()
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblCredenciais)
										.addComponent(cbCredenciais, GroupLayout.PREFERRED_SIZE, 246, GroupLayout.PREFERRED_SIZE))
								.addGap(18)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblValor)
										.addComponent(tfValor, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
								.addGap(18)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblExpiracao)
										.addComponent(tfExpiracao, GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE)))
						.addGroup(gl_panel_2.createSequentialGroup()
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblChave)
										.addComponent(tfChave, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE))
								.addGap(18)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblStatus)
										.addComponent(tfStatus, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE))
								.addGap(18).addComponent(chckbxQuitado))
						.addComponent(lblTxId).addComponent(tfTxId, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE)
						.addComponent(panel_3, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE))
				.addContainerGap()));
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(lblId).addComponent(lblCriacao).addComponent(lblNome))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfCriacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfNome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(lblCredenciais).addComponent(lblValor).addComponent(lblExpiracao))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
						.addComponent(cbCredenciais, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfValor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfExpiracao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(lblChave).addComponent(lblStatus))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfChave, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfStatus, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(chckbxQuitado))
				.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(lblTxId).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(tfTxId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED, 20, Short.MAX_VALUE)
				.addComponent(panel_3, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		panel_2.setLayout(gl_panel_2);

		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		gl_contentPane.setHorizontalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 660, Short.MAX_VALUE)
				.addGroup(gl_contentPane.createSequentialGroup().addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 620, Short.MAX_VALUE)));
		gl_contentPane.setVerticalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addGroup(gl_contentPane.createSequentialGroup()
				.addComponent(panel, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 330, Short.MAX_VALUE)
						.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 330, Short.MAX_VALUE))));
		contentPane.setLayout(gl_contentPane);
	}
}
