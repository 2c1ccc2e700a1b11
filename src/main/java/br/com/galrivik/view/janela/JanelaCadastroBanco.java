package br.com.galrivik.view.janela;

import br.com.galrivik.controle.ControleBanco;
import br.com.galrivik.model.Banco;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.viewDialog.AlertaAtencao;

import org.jrimum.bopepo.BancosSuportados;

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
 * Form for a bank: name, FEBRABAN code, CNPJ and the boleto layout it supports. A null bank opens
 * the form for a new one.
 */
public class JanelaCadastroBanco extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private JLabel lblTituloJanela;
	private ControleBanco controleBanco;
	private JTextField tfId;
	private JTextField tfNome;
	private JTextField tfCod;
	private JTextField tfCnpj;
	private JComboBox<Object> cbBancosSuportados;
	private JButton btnSalvar;

	public JanelaCadastroBanco(Banco banco) {
		setIconImage(Toolkit.getDefaultToolkit().getImage(JanelaCadastroBanco.class.getResource("/br/com/galrivik/imagens/icon/banco_24.png")));
		criarJanela();
		controleBanco = new ControleBanco();
		// Index 0 stands for a bank with no boleto layout.
		cbBancosSuportados.addItem("Não informado");
		for (BancosSuportados bancoSuportado : BancosSuportados.values()) {
			cbBancosSuportados.addItem(bancoSuportado);
		}
		if (banco != null) {
			lblTituloJanela.setText("Banco");
			controleBanco.setBancoEdicao(banco);
			carregarCampos();
		} else {
			lblTituloJanela.setText("Novo banco");
			controleBanco.setBancoEdicao(new Banco());
		}
	}

	private void carregarCampos() {
		Banco banco = controleBanco.getBancoEdicao();
		tfId.setText(banco.getId() == null ? "" : banco.getId().toString());
		tfNome.setText(banco.getNome());
		tfCod.setText(banco.getCod());
		tfCnpj.setText(banco.getCnpj());
		if (banco.getBancosSuportados() != null) {
			cbBancosSuportados.setSelectedItem(banco.getBancosSuportados());
		} else {
			cbBancosSuportados.setSelectedIndex(0);
		}
	}

	private void botaoSalvar() {
		Banco banco = controleBanco.getBancoEdicao();
		banco.setNome(tfNome.getText().trim());
		banco.setCod(tfCod.getText().trim());
		banco.setCnpj(tfCnpj.getText().trim());
		banco.setBancosSuportados(cbBancosSuportados.getSelectedIndex() > 0 ? (BancosSuportados) cbBancosSuportados.getSelectedItem() : null);
		if (banco.getNome().isEmpty()) {
			alertar("ATENÇÃO!!! Informe o nome do banco para continuar!");
		} else {
			controleBanco.salvar();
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
		setTitle("Banco - Velejar Software");
		setBounds(100, 100, 640, 330);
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
		JLabel lblCadastro = new JLabel("Cadastro de banco");
		lblCadastro.setHorizontalAlignment(SwingConstants.CENTER);
		lblCadastro.setForeground(Color.WHITE);
		lblCadastro.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addComponent(lblCadastro, GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_1.createSequentialGroup().addContainerGap()
				.addComponent(lblCadastro, GroupLayout.DEFAULT_SIZE, 190, Short.MAX_VALUE).addContainerGap()));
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
		JLabel lblCod = new JLabel("Código:");
		tfCod = new JTextField();
		tfCod.setSelectionColor(new Color(135, 206, 250));
		JLabel lblCnpj = new JLabel("CNPJ:");
		tfCnpj = new JTextField();
		tfCnpj.setSelectionColor(new Color(135, 206, 250));
		JLabel lblBancosSuportados = new JLabel("Layout de boleto:");
		cbBancosSuportados = new JComboBox<Object>();
		cbBancosSuportados.setBackground(Color.WHITE);

		JPanel panel_3 = new JPanel();
		panel_3.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		panel_3.setBackground(Color.WHITE);
		JButton btnEscVoltar = new JButton("Esc - Voltar");
		btnEscVoltar.setIcon(new ImageIcon(JanelaCadastroBanco.class.getResource("/br/com/galrivik/imagens/icon/esquerda_24.png")));
		btnEscVoltar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		btnSalvar = new JButton("F10 - Salvar");
		btnSalvar.setIcon(new ImageIcon(JanelaCadastroBanco.class.getResource("/br/com/galrivik/imagens/icon/alerta_verde_24.png")));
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
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblCod).addComponent(tfCod, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblCnpj).addComponent(tfCnpj, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE))
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblBancosSuportados).addComponent(cbBancosSuportados, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)))
						.addComponent(panel_3, GroupLayout.DEFAULT_SIZE, 540, Short.MAX_VALUE))
				.addContainerGap()));
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(lblId).addComponent(lblNome))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.CENTER).addComponent(tfId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfNome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(lblCod).addComponent(lblCnpj).addComponent(lblBancosSuportados))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.CENTER).addComponent(tfCod, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfCnpj, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbBancosSuportados, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED, 20, Short.MAX_VALUE)
				.addComponent(panel_3, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		panel_2.setLayout(gl_panel_2);

		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		gl_contentPane.setHorizontalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 620, Short.MAX_VALUE)
				.addGroup(gl_contentPane.createSequentialGroup().addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 580, Short.MAX_VALUE)));
		gl_contentPane.setVerticalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addGroup(gl_contentPane.createSequentialGroup()
				.addComponent(panel, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE)
						.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE))));
		contentPane.setLayout(gl_contentPane);
	}
}
