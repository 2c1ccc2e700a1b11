package br.com.galrivik.view.janela;

import br.com.galrivik.controle.ControleCaixaCabecalho;
import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.CaixaCabecalho;
import br.com.galrivik.repository.Caixas;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaPergunta;

import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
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
 * Opens a cash register session for the logged user (null header) or closes an open one: at closing
 * the session's entries are summed into entradas, saídas and total, and the cash the operator counted
 * gives the difference. A closed session is shown only.
 */
public class JanelaCadastroCaixa extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private JLabel lblTituloJanela;
	private ControleCaixaCabecalho controleCaixaCabecalho;
	private Caixas caixas;
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	private JTextField tfId;
	private JTextField tfNome;
	private JTextField tfUsuario;
	private JTextField tfDataAbertura;
	private JTextField tfDataFechamento;
	private JTextField tfEstado;
	private JTextField tfValorEntrada;
	private JTextField tfValorSaida;
	private JTextField tfValorTotal;
	private JTextField tfValorInformado;
	private JTextField tfValorDiferencaDinheiro;
	private JButton btnSalvar;

	public JanelaCadastroCaixa(CaixaCabecalho caixaCabecalho) {
		setIconImage(Toolkit.getDefaultToolkit().getImage(JanelaCadastroCaixa.class.getResource("/br/com/galrivik/imagens/icon/caixa_24.png")));
		criarJanela();
		controleCaixaCabecalho = new ControleCaixaCabecalho();
		caixas = new Caixas();
		if (caixaCabecalho == null) {
			lblTituloJanela.setText("Abertura de caixa");
			btnSalvar.setText("F10 - Abrir caixa");
			tfValorInformado.setEditable(false);
			CaixaCabecalho novo = new CaixaCabecalho();
			novo.setNome("Caixa " + Logado.getUsuario().getNome());
			novo.setUsuario(Logado.getUsuario());
			novo.setData(new Date());
			novo.setDataAbertura(novo.getData());
			novo.setAberto(true);
			novo.setValorEntrada(0.0);
			novo.setValorSaida(0.0);
			novo.setValorTotal(0.0);
			controleCaixaCabecalho.setCaixaCabecalhoEdicao(novo);
		} else {
			controleCaixaCabecalho.setCaixaCabecalhoEdicao(caixaCabecalho);
			if (caixaCabecalho.getAberto()) {
				lblTituloJanela.setText("Fechamento de caixa");
				btnSalvar.setText("F10 - Fechar caixa");
				calcularTotais();
			} else {
				lblTituloJanela.setText("Caixa fechado");
				tfValorInformado.setEditable(false);
				btnSalvar.setEnabled(false);
			}
		}
		carregarCampos();
	}

	/**
	 * Entries of the session with a positive value are summed as entradas and negative ones
	 * (withdrawals, payments) as saídas; the total is their sum.
	 */
	private void calcularTotais() {
		CaixaCabecalho cabecalho = controleCaixaCabecalho.getCaixaCabecalhoEdicao();
		Double entrada = 0.0;
		Double saida = 0.0;
		for (Caixa caixa : caixas.porCaixaCabecalho(cabecalho.getId())) {
			if (caixa.getValor() != null && caixa.getValor() > 0) {
				entrada = entrada + caixa.getValor();
			} else if (caixa.getValor() != null) {
				saida = saida + caixa.getValor();
			}
		}
		cabecalho.setValorEntrada(entrada);
		cabecalho.setValorSaida(saida);
		cabecalho.setValorTotal(entrada + saida);
	}

	private void carregarCampos() {
		CaixaCabecalho cabecalho = controleCaixaCabecalho.getCaixaCabecalhoEdicao();
		tfId.setText(cabecalho.getId() == null ? "" : cabecalho.getId().toString());
		tfNome.setText(cabecalho.getNome());
		tfUsuario.setText(cabecalho.getUsuario() == null ? "" : cabecalho.getUsuario().getNome());
		tfDataAbertura.setText(cabecalho.getDataAbertura() == null ? "" : formatDataHora.format(cabecalho.getDataAbertura()));
		tfDataFechamento.setText(cabecalho.getDataFechamento() == null ? "" : formatDataHora.format(cabecalho.getDataFechamento()));
		tfEstado.setText(cabecalho.getAberto() ? "Aberto" : "Fechado");
		tfValorEntrada.setText(formatarValor(cabecalho.getValorEntrada()));
		tfValorSaida.setText(formatarValor(cabecalho.getValorSaida()));
		tfValorTotal.setText(formatarValor(cabecalho.getValorTotal()));
		tfValorDiferencaDinheiro.setText(formatarValor(cabecalho.getValorDiferencaDinheiro()));
	}

	private String formatarValor(Double valor) {
		return valor == null ? "" : "R$ " + String.format("%.2f", valor);
	}

	/**
	 * A new session is opened and the window closes. An open one is closed after confirmation,
	 * with the totals summed again at that moment.
	 */
	private void botaoSalvar() {
		if (!btnSalvar.isEnabled()) {
			return;
		}
		CaixaCabecalho cabecalho = controleCaixaCabecalho.getCaixaCabecalhoEdicao();
		cabecalho.setNome(tfNome.getText().trim());
		if (cabecalho.getId() == null) {
			controleCaixaCabecalho.salvar();
			dispose();
			return;
		}
		Double informado = null;
		if (!tfValorInformado.getText().trim().isEmpty()) {
			try {
				informado = Double.parseDouble(tfValorInformado.getText().trim().replace(",", "."));
			} catch (NumberFormatException e) {
				alertar("ATENÇÃO!!! O dinheiro contado deve ser um número!");
				return;
			}
		}
		AlertaPergunta pergunta = new AlertaPergunta();
		pergunta.setTpMensagem("Gostaria de fechar o caixa " + cabecalho.getNome() + "?");
		pergunta.setModal(true);
		pergunta.setLocationRelativeTo(null);
		pergunta.setVisible(true);
		if (pergunta.isOpcao()) {
			calcularTotais();
			if (informado != null) {
				cabecalho.setValorDiferencaDinheiro(informado - cabecalho.getValorTotal());
			}
			cabecalho.setAberto(false);
			cabecalho.setDataFechamento(new Date());
			controleCaixaCabecalho.fecharCaixa();
			tfValorInformado.setEditable(false);
			btnSalvar.setEnabled(false);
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
		setTitle("Caixa - Velejar Software");
		setBounds(100, 100, 760, 400);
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
				.addComponent(lblTituloJanela, GroupLayout.DEFAULT_SIZE, 720, Short.MAX_VALUE).addContainerGap()));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(lblTituloJanela, GroupLayout.DEFAULT_SIZE, 56, Short.MAX_VALUE));
		panel.setLayout(gl_panel);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		JLabel lblCadastro = new JLabel("Abertura e fechamento de caixa");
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
		JLabel lblUsuario = new JLabel("Usuário:");
		tfUsuario = new JTextField();
		tfUsuario.setEditable(false);
		tfUsuario.setBackground(Color.WHITE);
		JLabel lblDataAbertura = new JLabel("Abertura:");
		tfDataAbertura = new JTextField();
		tfDataAbertura.setEditable(false);
		tfDataAbertura.setBackground(Color.WHITE);
		JLabel lblDataFechamento = new JLabel("Fechamento:");
		tfDataFechamento = new JTextField();
		tfDataFechamento.setEditable(false);
		tfDataFechamento.setBackground(Color.WHITE);
		JLabel lblEstado = new JLabel("Estado:");
		tfEstado = new JTextField();
		tfEstado.setEditable(false);
		tfEstado.setBackground(Color.WHITE);
		JLabel lblValorEntrada = new JLabel("Entradas:");
		tfValorEntrada = new JTextField();
		tfValorEntrada.setEditable(false);
		tfValorEntrada.setBackground(Color.WHITE);
		JLabel lblValorSaida = new JLabel("Saídas:");
		tfValorSaida = new JTextField();
		tfValorSaida.setEditable(false);
		tfValorSaida.setBackground(Color.WHITE);
		JLabel lblValorTotal = new JLabel("Total:");
		tfValorTotal = new JTextField();
		tfValorTotal.setEditable(false);
		tfValorTotal.setBackground(Color.WHITE);
		JLabel lblValorInformado = new JLabel("Dinheiro contado:");
		tfValorInformado = new JTextField();
		tfValorInformado.setSelectionColor(new Color(135, 206, 250));
		JLabel lblValorDiferencaDinheiro = new JLabel("Diferença:");
		tfValorDiferencaDinheiro = new JTextField();
		tfValorDiferencaDinheiro.setEditable(false);
		tfValorDiferencaDinheiro.setBackground(Color.WHITE);

		JPanel panel_3 = new JPanel();
		panel_3.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		panel_3.setBackground(Color.WHITE);
		JButton btnEscVoltar = new JButton("Esc - Voltar");
		btnEscVoltar.setIcon(new ImageIcon(JanelaCadastroCaixa.class.getResource("/br/com/galrivik/imagens/icon/esquerda_24.png")));
		btnEscVoltar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		btnSalvar = new JButton("F10 - Salvar");
		btnSalvar.setIcon(new ImageIcon(JanelaCadastroCaixa.class.getResource("/br/com/galrivik/imagens/icon/alerta_verde_24.png")));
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
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblNome).addComponent(tfNome, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE))
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblUsuario).addComponent(tfUsuario, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel_2.createSequentialGroup()
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblDataAbertura).addComponent(tfDataAbertura, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE))
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblDataFechamento).addComponent(tfDataFechamento, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE))
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblEstado).addComponent(tfEstado, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel_2.createSequentialGroup()
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblValorEntrada).addComponent(tfValorEntrada, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblValorSaida).addComponent(tfValorSaida, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblValorTotal).addComponent(tfValorTotal, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblValorInformado).addComponent(tfValorInformado, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblValorDiferencaDinheiro).addComponent(tfValorDiferencaDinheiro, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)))
						.addComponent(panel_3, GroupLayout.DEFAULT_SIZE, 660, Short.MAX_VALUE))
				.addContainerGap()));
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(lblId).addComponent(lblNome).addComponent(lblUsuario))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.CENTER).addComponent(tfId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfNome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfUsuario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(lblDataAbertura).addComponent(lblDataFechamento).addComponent(lblEstado))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.CENTER).addComponent(tfDataAbertura, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfDataFechamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfEstado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(lblValorEntrada).addComponent(lblValorSaida).addComponent(lblValorTotal).addComponent(lblValorInformado).addComponent(lblValorDiferencaDinheiro))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.CENTER).addComponent(tfValorEntrada, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfValorSaida, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfValorTotal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfValorInformado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfValorDiferencaDinheiro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED, 20, Short.MAX_VALUE)
				.addComponent(panel_3, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		panel_2.setLayout(gl_panel_2);

		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		gl_contentPane.setHorizontalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 740, Short.MAX_VALUE)
				.addGroup(gl_contentPane.createSequentialGroup().addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 700, Short.MAX_VALUE)));
		gl_contentPane.setVerticalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addGroup(gl_contentPane.createSequentialGroup()
				.addComponent(panel, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
						.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE))));
		contentPane.setLayout(gl_contentPane);
	}
}
