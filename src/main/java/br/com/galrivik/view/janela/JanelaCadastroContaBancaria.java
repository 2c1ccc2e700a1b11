package br.com.galrivik.view.janela;

import br.com.galrivik.controle.ControleContaBancaria;
import br.com.galrivik.model.Agencia;
import br.com.galrivik.model.Banco;
import br.com.galrivik.model.ContaBancaria;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.viewDialog.AlertaAtencao;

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
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Form for a bank account: bank, branch, number and digit, and the boleto settings (carteira,
 * convênio, last remittance). A null account opens the form for a new one.
 */
public class JanelaCadastroContaBancaria extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private JLabel lblTituloJanela;
	private ControleContaBancaria controleContaBancaria;
	private JTextField tfId;
	private JTextField tfNome;
	private JComboBox<Object> cbBanco;
	private JComboBox<Object> cbAgencia;
	private JTextField tfNumero;
	private JTextField tfDigito;
	private JTextField tfCarteira;
	private JTextField tfConvenio;
	private JTextField tfUltimaRemessa;
	private JCheckBox ckGeradoraBoleto;
	private JButton btnSalvar;

	public JanelaCadastroContaBancaria(ContaBancaria contaBancaria) {
		setIconImage(Toolkit.getDefaultToolkit().getImage(JanelaCadastroContaBancaria.class.getResource("/br/com/galrivik/imagens/icon/conta_bancaria_24.png")));
		criarJanela();
		controleContaBancaria = new ControleContaBancaria();
		// Index 0 of each combo stands for no choice.
		cbBanco.addItem("Não informado");
		for (Banco banco : controleContaBancaria.buscarTodosBancos()) {
			cbBanco.addItem(banco);
		}
		cbAgencia.addItem("Não informado");
		for (Agencia agencia : controleContaBancaria.buscarTodosAgencias()) {
			cbAgencia.addItem(agencia);
		}
		if (contaBancaria != null) {
			lblTituloJanela.setText("Conta bancária");
			controleContaBancaria.setContaBancariaEdicao(contaBancaria);
			carregarCampos();
		} else {
			lblTituloJanela.setText("Nova conta bancária");
			controleContaBancaria.setContaBancariaEdicao(new ContaBancaria());
		}
	}

	private void carregarCampos() {
		ContaBancaria conta = controleContaBancaria.getContaBancariaEdicao();
		tfId.setText(conta.getId() == null ? "" : conta.getId().toString());
		tfNome.setText(conta.getNome());
		tfNumero.setText(conta.getNumero());
		tfDigito.setText(conta.getDigito());
		tfCarteira.setText(conta.getContaBancariaCarteira() == null ? "" : conta.getContaBancariaCarteira().toString());
		tfConvenio.setText(conta.getConvenio());
		tfUltimaRemessa.setText(conta.getUltimaRemessa() == null ? "" : conta.getUltimaRemessa().toString());
		ckGeradoraBoleto.setSelected(Boolean.TRUE.equals(conta.getGeradoraBoleto()));
		if (conta.getBanco() != null) {
			cbBanco.setSelectedItem(conta.getBanco());
		}
		if (conta.getAgencia() != null) {
			cbAgencia.setSelectedItem(conta.getAgencia());
		}
	}

	private void botaoSalvar() {
		ContaBancaria conta = controleContaBancaria.getContaBancariaEdicao();
		try {
			conta.setContaBancariaCarteira(tfCarteira.getText().trim().isEmpty() ? null : Integer.valueOf(tfCarteira.getText().trim()));
			conta.setUltimaRemessa(tfUltimaRemessa.getText().trim().isEmpty() ? null : Integer.valueOf(tfUltimaRemessa.getText().trim()));
		} catch (NumberFormatException e) {
			alertar("ATENÇÃO!!! Carteira e última remessa devem ser números inteiros!");
			return;
		}
		conta.setNome(tfNome.getText().trim());
		conta.setNumero(tfNumero.getText().trim());
		conta.setDigito(tfDigito.getText().trim());
		conta.setConvenio(tfConvenio.getText().trim());
		conta.setGeradoraBoleto(ckGeradoraBoleto.isSelected());
		conta.setBanco(cbBanco.getSelectedIndex() > 0 ? (Banco) cbBanco.getSelectedItem() : null);
		conta.setAgencia(cbAgencia.getSelectedIndex() > 0 ? (Agencia) cbAgencia.getSelectedItem() : null);
		if (conta.getNumero().isEmpty()) {
			alertar("ATENÇÃO!!! Informe o número da conta para continuar!");
		} else {
			controleContaBancaria.salvar();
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
		setTitle("Conta bancária - Velejar Software");
		setBounds(100, 100, 720, 400);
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
				.addComponent(lblTituloJanela, GroupLayout.DEFAULT_SIZE, 680, Short.MAX_VALUE).addContainerGap()));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(lblTituloJanela, GroupLayout.DEFAULT_SIZE, 56, Short.MAX_VALUE));
		panel.setLayout(gl_panel);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		JLabel lblCadastro = new JLabel("Cadastro de conta bancária");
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
		JLabel lblBanco = new JLabel("Banco:");
		cbBanco = new JComboBox<Object>();
		cbBanco.setBackground(Color.WHITE);
		JLabel lblAgencia = new JLabel("Agência:");
		cbAgencia = new JComboBox<Object>();
		cbAgencia.setBackground(Color.WHITE);
		JLabel lblNumero = new JLabel("Número:");
		tfNumero = new JTextField();
		tfNumero.setSelectionColor(new Color(135, 206, 250));
		JLabel lblDigito = new JLabel("Dígito:");
		tfDigito = new JTextField();
		tfDigito.setSelectionColor(new Color(135, 206, 250));
		JLabel lblCarteira = new JLabel("Carteira:");
		tfCarteira = new JTextField();
		tfCarteira.setSelectionColor(new Color(135, 206, 250));
		JLabel lblConvenio = new JLabel("Convênio:");
		tfConvenio = new JTextField();
		tfConvenio.setSelectionColor(new Color(135, 206, 250));
		JLabel lblUltimaRemessa = new JLabel("Última remessa:");
		tfUltimaRemessa = new JTextField();
		tfUltimaRemessa.setSelectionColor(new Color(135, 206, 250));
		ckGeradoraBoleto = new JCheckBox("Geradora de boletos");
		ckGeradoraBoleto.setBackground(Color.WHITE);

		JPanel panel_3 = new JPanel();
		panel_3.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		panel_3.setBackground(Color.WHITE);
		JButton btnEscVoltar = new JButton("Esc - Voltar");
		btnEscVoltar.setIcon(new ImageIcon(JanelaCadastroContaBancaria.class.getResource("/br/com/galrivik/imagens/icon/esquerda_24.png")));
		btnEscVoltar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		btnSalvar = new JButton("F10 - Salvar");
		btnSalvar.setIcon(new ImageIcon(JanelaCadastroContaBancaria.class.getResource("/br/com/galrivik/imagens/icon/alerta_verde_24.png")));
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
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblId).addComponent(tfId, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE))
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblNome).addComponent(tfNome, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)))
						.addGroup(gl_panel_2.createSequentialGroup()
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblBanco).addComponent(cbBanco, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE))
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblAgencia).addComponent(cbAgencia, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)))
						.addGroup(gl_panel_2.createSequentialGroup()
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblNumero).addComponent(tfNumero, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblDigito).addComponent(tfDigito, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE))
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblCarteira).addComponent(tfCarteira, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblConvenio).addComponent(tfConvenio, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)))
						.addGroup(gl_panel_2.createSequentialGroup()
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblUltimaRemessa).addComponent(tfUltimaRemessa, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
								.addGap(18).addComponent(ckGeradoraBoleto))
						.addComponent(panel_3, GroupLayout.DEFAULT_SIZE, 620, Short.MAX_VALUE))
				.addContainerGap()));
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(lblId).addComponent(lblNome))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.CENTER).addComponent(tfId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfNome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(lblBanco).addComponent(lblAgencia))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.CENTER).addComponent(cbBanco, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbAgencia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(lblNumero).addComponent(lblDigito).addComponent(lblCarteira).addComponent(lblConvenio))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.CENTER).addComponent(tfNumero, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfDigito, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfCarteira, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfConvenio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(lblUltimaRemessa))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.CENTER).addComponent(tfUltimaRemessa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(ckGeradoraBoleto))
				.addPreferredGap(ComponentPlacement.RELATED, 20, Short.MAX_VALUE)
				.addComponent(panel_3, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		panel_2.setLayout(gl_panel_2);

		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		gl_contentPane.setHorizontalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 700, Short.MAX_VALUE)
				.addGroup(gl_contentPane.createSequentialGroup().addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 660, Short.MAX_VALUE)));
		gl_contentPane.setVerticalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addGroup(gl_contentPane.createSequentialGroup()
				.addComponent(panel, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
						.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE))));
		contentPane.setLayout(gl_contentPane);
	}
}
