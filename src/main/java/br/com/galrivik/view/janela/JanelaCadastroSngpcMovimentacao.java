package br.com.galrivik.view.janela;

import br.com.galrivik.controle.ControleSngpcMovimentacao;
import br.com.galrivik.model.Sngpc;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.viewDialog.AlertaAtencao;
import javax.swing.JTextField;

import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.GroupLayout.Alignment;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Form for one SNGPC movement of the logged company: name and description. A null movement opens the form for a new one.
 */
public class JanelaCadastroSngpcMovimentacao extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private JLabel lblTituloJanela;
	private ControleSngpcMovimentacao controleSngpcMovimentacao;
	private JTextField tfNome;
	private JTextField tfDescricao;

	public JanelaCadastroSngpcMovimentacao(Sngpc sngpc) {
		criarJanela();
		controleSngpcMovimentacao = new ControleSngpcMovimentacao();
		if (sngpc != null) {
			lblTituloJanela.setText("Movimentação SNGPC");
			controleSngpcMovimentacao.setSngpcEdicao(sngpc);
			carregarCampos();
		} else {
			lblTituloJanela.setText("Nova movimentação SNGPC");
			Sngpc nova = new Sngpc();
			nova.setEmpresa(Logado.getEmpresa());
			controleSngpcMovimentacao.setSngpcEdicao(nova);
		}
	}

	private void carregarCampos() {
		tfNome.setText(controleSngpcMovimentacao.getSngpcEdicao().getNome());
		tfDescricao.setText(controleSngpcMovimentacao.getSngpcEdicao().getDescricao());
	}

	private void botaoSalvar() {
		Sngpc sngpc = controleSngpcMovimentacao.getSngpcEdicao();
		sngpc.setNome(tfNome.getText().trim());
		sngpc.setDescricao(tfDescricao.getText().trim());
		if (sngpc.getNome().isEmpty()) {
			alertar("ATENÇÃO!!! Informe o nome da movimentação para continuar!");
		} else {
			sngpc.setSinc(false);
			controleSngpcMovimentacao.salvar();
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
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				botaoSalvar();
			}
		});
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
		getRootPane().getActionMap().put("esc", new AbstractAction("esc") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		setIconImage(Toolkit.getDefaultToolkit().getImage(JanelaCadastroSngpcMovimentacao.class.getResource("/br/com/galrivik/imagens/icon/sngpc_24.png")));
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setTitle("Movimentação SNGPC");
		setBounds(100, 100, 640, 300);
		contentPane = new JPanel();
		contentPane.setBackground(Color.GRAY);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);

		JPanel panel = new JPanel();
		panel.setBackground(Color.DARK_GRAY);
		lblTituloJanela = new JLabel("Movimentação SNGPC");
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
		JLabel lblCadastro = new JLabel("Cadastro de movimentação SNGPC");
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
		tfNome = new JTextField();
		tfNome.setSelectionColor(new Color(135, 206, 250));
		tfDescricao = new JTextField();
		tfDescricao.setSelectionColor(new Color(135, 206, 250));
		JLabel lblNome = new JLabel("Nome:");
		JLabel lblDescricao = new JLabel("Descrição:");
		JComponent[][] linhas = { { lblNome, tfNome }, { lblDescricao, tfDescricao } };

		montarFormulario(panel_2, linhas);
		JComponent centro = panel_2;

		JPanel panel_3 = new JPanel();
		panel_3.setBackground(Color.DARK_GRAY);
		JButton btnSalvar = new JButton("F10 - Salvar");
		btnSalvar.setForeground(Color.WHITE);
		btnSalvar.setBackground(Color.DARK_GRAY);
		btnSalvar.setIcon(new ImageIcon(JanelaCadastroSngpcMovimentacao.class.getResource("/br/com/galrivik/imagens/icon/salvar_24.png")));
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				botaoSalvar();
			}
		});
		panel_3.add(btnSalvar);
		JButton btnVoltar = new JButton("Esc - Voltar");
		btnVoltar.setForeground(Color.WHITE);
		btnVoltar.setBackground(Color.DARK_GRAY);
		btnVoltar.setIcon(new ImageIcon(JanelaCadastroSngpcMovimentacao.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		btnVoltar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		panel_3.add(btnVoltar);

		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		gl_contentPane.setHorizontalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 620, Short.MAX_VALUE)
				.addGroup(gl_contentPane.createSequentialGroup()
						.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(centro, GroupLayout.DEFAULT_SIZE, 580, Short.MAX_VALUE))
				.addComponent(panel_3, GroupLayout.DEFAULT_SIZE, 620, Short.MAX_VALUE));
		gl_contentPane.setVerticalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPane.createSequentialGroup()
						.addComponent(panel, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_contentPane.createParallelGroup(Alignment.LEADING)
								.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
								.addComponent(centro, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(panel_3, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)));
		contentPane.setLayout(gl_contentPane);
	}

	/**
	 * One row per entry of linhas: the label on the left, the field on the right.
	 */
	private void montarFormulario(JPanel painel, JComponent[][] linhas) {
		GroupLayout gl = new GroupLayout(painel);
		gl.setAutoCreateGaps(true);
		gl.setAutoCreateContainerGaps(true);
		GroupLayout.ParallelGroup rotulos = gl.createParallelGroup(Alignment.TRAILING);
		GroupLayout.ParallelGroup campos = gl.createParallelGroup(Alignment.LEADING);
		GroupLayout.SequentialGroup vertical = gl.createSequentialGroup();
		for (JComponent[] linha : linhas) {
			rotulos.addComponent(linha[0]);
			campos.addComponent(linha[1], GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE);
			vertical.addGroup(gl.createParallelGroup(Alignment.CENTER).addComponent(linha[0])
					.addComponent(linha[1], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
		}
		gl.setHorizontalGroup(gl.createSequentialGroup().addGroup(rotulos).addGroup(campos));
		gl.setVerticalGroup(vertical);
		painel.setLayout(gl);
	}
}
