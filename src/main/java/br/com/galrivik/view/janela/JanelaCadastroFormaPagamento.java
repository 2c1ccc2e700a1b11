package br.com.galrivik.view.janela;

import br.com.galrivik.controle.ControleFormaPagamento;
import br.com.galrivik.model.ContaBancaria;
import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.TipoFormaPagamento;
import br.com.galrivik.repository.ContaBancarias;
import br.com.galrivik.repository.FluxoCaixas;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.BuscaCredenciaisCobranca;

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
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Form for a payment method: name and type, the installment plan (count, days to the first and
 * between the others), interest and minimum value, the cash flow and bank account it posts to, and
 * its flags. A null method opens the form for a new one.
 */
public class JanelaCadastroFormaPagamento extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private JLabel lblTituloJanela;
	private ControleFormaPagamento controleFormaPagamento;
	private JTextField tfId;
	private JTextField tfNome;
	private JComboBox<Object> cbTipo;
	private JTextField tfNumeroParcelas;
	private JTextField tfNumeroDiasPrimeiraParcela;
	private JTextField tfNumeroDias;
	private JTextField tfJuros;
	private JTextField tfValorMinimo;
	private JComboBox<Object> cbFluxoCaixa;
	private JComboBox<Object> cbContaBancaria;
	private JCheckBox ckAtivo;
	private JCheckBox ckGerarBoleto;
	private JCheckBox ckReceberAuto;
	private JCheckBox ckGerarCobranca;
	private JTextField tfCredenciaisCobranca;
	private JTextPane tpObservacao;
	private JButton btnSalvar;

	public JanelaCadastroFormaPagamento(FormaPagamento formaPagamento) {
		setIconImage(Toolkit.getDefaultToolkit().getImage(JanelaCadastroFormaPagamento.class.getResource("/br/com/galrivik/imagens/icon/formaPagamento_24.png")));
		criarJanela();
		controleFormaPagamento = new ControleFormaPagamento();
		carregarCombos();
		if (formaPagamento != null) {
			lblTituloJanela.setText("Forma de pagamento");
			controleFormaPagamento.setFormaPagamentoEdicao(formaPagamento);
		} else {
			lblTituloJanela.setText("Nova forma de pagamento");
			FormaPagamento nova = new FormaPagamento();
			nova.setGeral(false);
			controleFormaPagamento.setFormaPagamentoEdicao(nova);
		}
		carregarCampos();
	}

	/**
	 * The type combo lists the descriptions in enum order; index 0 of the other combos stands for
	 * no choice.
	 */
	private void carregarCombos() {
		for (TipoFormaPagamento tipo : TipoFormaPagamento.values()) {
			cbTipo.addItem(tipo.getDescricao());
		}
		cbFluxoCaixa.addItem("Não informado");
		for (FluxoCaixa fluxo : new FluxoCaixas().buscarFluxoCaixas(null)) {
			cbFluxoCaixa.addItem(fluxo);
		}
		cbContaBancaria.addItem("Não informado");
		for (ContaBancaria conta : new ContaBancarias().buscarContaBancarias()) {
			cbContaBancaria.addItem(conta);
		}
	}

	private void carregarCampos() {
		FormaPagamento forma = controleFormaPagamento.getFormaPagamentoEdicao();
		tfId.setText(forma.getId() == null ? "" : forma.getId().toString());
		tfNome.setText(forma.getNome());
		if (forma.getTipoFormaPagamento() != null) {
			cbTipo.setSelectedIndex(forma.getTipoFormaPagamento().ordinal());
		}
		tfNumeroParcelas.setText(forma.getNumeroParcelas() == null ? "" : forma.getNumeroParcelas().toString());
		tfNumeroDiasPrimeiraParcela.setText(forma.getNumeroDiasPrimeiraParcela() == null ? "" : forma.getNumeroDiasPrimeiraParcela().toString());
		tfNumeroDias.setText(forma.getNumeroDias() == null ? "" : forma.getNumeroDias().toString());
		tfJuros.setText(forma.getJuros() == null ? "" : String.format("%.2f", forma.getJuros()));
		tfValorMinimo.setText(forma.getValorMinimo() == null ? "" : String.format("%.2f", forma.getValorMinimo()));
		if (forma.getFluxoCaixa() != null) {
			cbFluxoCaixa.setSelectedItem(forma.getFluxoCaixa());
		}
		if (forma.getContaBancaria() != null) {
			cbContaBancaria.setSelectedItem(forma.getContaBancaria());
		}
		ckAtivo.setSelected(!Boolean.FALSE.equals(forma.getAtivo()));
		ckGerarBoleto.setSelected(Boolean.TRUE.equals(forma.getGerarBoleto()));
		ckReceberAuto.setSelected(Boolean.TRUE.equals(forma.getReceberAuto()));
		ckGerarCobranca.setSelected(Boolean.TRUE.equals(forma.getGerarCobranca()));
		tfCredenciaisCobranca.setText(forma.getCredenciaisCobranca() == null ? "" : forma.getCredenciaisCobranca().getNome());
		tpObservacao.setText(forma.getObservacao());
	}

	private void botaoSalvar() {
		FormaPagamento forma = controleFormaPagamento.getFormaPagamentoEdicao();
		try {
			forma.setNumeroParcelas(tfNumeroParcelas.getText().trim().isEmpty() ? null : Integer.valueOf(tfNumeroParcelas.getText().trim()));
			forma.setNumeroDiasPrimeiraParcela(tfNumeroDiasPrimeiraParcela.getText().trim().isEmpty() ? null : Integer.valueOf(tfNumeroDiasPrimeiraParcela.getText().trim()));
			forma.setNumeroDias(tfNumeroDias.getText().trim().isEmpty() ? null : Integer.valueOf(tfNumeroDias.getText().trim()));
			forma.setJuros(tfJuros.getText().trim().isEmpty() ? null : Double.valueOf(tfJuros.getText().trim().replace(",", ".")));
			forma.setValorMinimo(tfValorMinimo.getText().trim().isEmpty() ? null : Double.valueOf(tfValorMinimo.getText().trim().replace(",", ".")));
		} catch (NumberFormatException e) {
			alertar("ATENÇÃO!!! Parcelas e dias devem ser números inteiros, juros e valor mínimo números!");
			return;
		}
		forma.setNome(tfNome.getText().trim());
		forma.setTipoFormaPagamento(TipoFormaPagamento.values()[cbTipo.getSelectedIndex()]);
		forma.setFluxoCaixa(cbFluxoCaixa.getSelectedIndex() > 0 ? (FluxoCaixa) cbFluxoCaixa.getSelectedItem() : null);
		forma.setContaBancaria(cbContaBancaria.getSelectedIndex() > 0 ? (ContaBancaria) cbContaBancaria.getSelectedItem() : null);
		forma.setAtivo(ckAtivo.isSelected());
		forma.setGerarBoleto(ckGerarBoleto.isSelected());
		forma.setReceberAuto(ckReceberAuto.isSelected());
		forma.setGerarCobranca(ckGerarCobranca.isSelected());
		forma.setObservacao(tpObservacao.getText());
		if (forma.getNome().isEmpty()) {
			alertar("ATENÇÃO!!! Informe o nome da forma de pagamento para continuar!");
		} else if (forma.getNumeroParcelas() == null || forma.getNumeroDiasPrimeiraParcela() == null || forma.getNumeroDias() == null) {
			alertar("ATENÇÃO!!! Informe o nº de parcelas, os dias da 1ª parcela e os dias das demais para continuar!");
		} else {
			controleFormaPagamento.salvar();
			carregarCampos();
		}
	}

	/**
	 * The search dialog is modal; closing it without a selection leaves the credentials unchanged.
	 */
	private void buscarCredenciaisCobranca() {
		BuscaCredenciaisCobranca buscaCredenciaisCobranca = new BuscaCredenciaisCobranca(false);
		buscaCredenciaisCobranca.setModal(true);
		buscaCredenciaisCobranca.setLocationRelativeTo(null);
		buscaCredenciaisCobranca.setVisible(true);
		if (buscaCredenciaisCobranca.getCredenciaisCobrancasSelecionadosList().size() > 0) {
			controleFormaPagamento.getFormaPagamentoEdicao().setCredenciaisCobranca(buscaCredenciaisCobranca.getCredenciaisCobrancasSelecionadosList().get(0));
			tfCredenciaisCobranca.setText(controleFormaPagamento.getFormaPagamentoEdicao().getCredenciaisCobranca().getNome());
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
		setTitle("Forma de pagamento - Velejar Software");
		setBounds(100, 100, 760, 520);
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
		JLabel lblCadastro = new JLabel("Cadastro de forma de pagamento");
		lblCadastro.setHorizontalAlignment(SwingConstants.CENTER);
		lblCadastro.setForeground(Color.WHITE);
		lblCadastro.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addComponent(lblCadastro, GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_1.createSequentialGroup().addContainerGap()
				.addComponent(lblCadastro, GroupLayout.DEFAULT_SIZE, 340, Short.MAX_VALUE).addContainerGap()));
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
		JLabel lblTipo = new JLabel("Tipo:");
		cbTipo = new JComboBox<Object>();
		cbTipo.setBackground(Color.WHITE);
		JLabel lblNumeroParcelas = new JLabel("Nº parcelas:");
		tfNumeroParcelas = new JTextField();
		tfNumeroParcelas.setSelectionColor(new Color(135, 206, 250));
		JLabel lblNumeroDiasPrimeiraParcela = new JLabel("Dias 1ª parcela:");
		tfNumeroDiasPrimeiraParcela = new JTextField();
		tfNumeroDiasPrimeiraParcela.setSelectionColor(new Color(135, 206, 250));
		JLabel lblNumeroDias = new JLabel("Dias demais:");
		tfNumeroDias = new JTextField();
		tfNumeroDias.setSelectionColor(new Color(135, 206, 250));
		JLabel lblJuros = new JLabel("Juros (%):");
		tfJuros = new JTextField();
		tfJuros.setSelectionColor(new Color(135, 206, 250));
		JLabel lblValorMinimo = new JLabel("Valor mínimo:");
		tfValorMinimo = new JTextField();
		tfValorMinimo.setSelectionColor(new Color(135, 206, 250));
		JLabel lblFluxoCaixa = new JLabel("Fluxo de caixa:");
		cbFluxoCaixa = new JComboBox<Object>();
		cbFluxoCaixa.setBackground(Color.WHITE);
		JLabel lblContaBancaria = new JLabel("Conta bancária:");
		cbContaBancaria = new JComboBox<Object>();
		cbContaBancaria.setBackground(Color.WHITE);
		ckAtivo = new JCheckBox("Ativa");
		ckAtivo.setBackground(Color.WHITE);
		ckGerarBoleto = new JCheckBox("Gerar boleto");
		ckGerarBoleto.setBackground(Color.WHITE);
		ckReceberAuto = new JCheckBox("Receber automaticamente");
		ckReceberAuto.setBackground(Color.WHITE);
		ckGerarCobranca = new JCheckBox("Gerar cobrança, credenciais:");
		ckGerarCobranca.setBackground(Color.WHITE);
		tfCredenciaisCobranca = new JTextField();
		tfCredenciaisCobranca.setEditable(false);
		tfCredenciaisCobranca.setBackground(Color.WHITE);
		JButton btnCredenciaisCobranca = new JButton("");
		btnCredenciaisCobranca.setIcon(new ImageIcon(JanelaCadastroFormaPagamento.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		btnCredenciaisCobranca.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buscarCredenciaisCobranca();
			}
		});
		JLabel lblObservacao = new JLabel("Observação:");
		JScrollPane scrollPaneObservacao = new JScrollPane();
		tpObservacao = new JTextPane();
		scrollPaneObservacao.setViewportView(tpObservacao);

		JPanel panel_3 = new JPanel();
		panel_3.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		panel_3.setBackground(Color.WHITE);
		JButton btnEscVoltar = new JButton("Esc - Voltar");
		btnEscVoltar.setIcon(new ImageIcon(JanelaCadastroFormaPagamento.class.getResource("/br/com/galrivik/imagens/icon/esquerda_24.png")));
		btnEscVoltar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		btnSalvar = new JButton("F10 - Salvar");
		btnSalvar.setIcon(new ImageIcon(JanelaCadastroFormaPagamento.class.getResource("/br/com/galrivik/imagens/icon/alerta_verde_24.png")));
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
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblTipo).addComponent(cbTipo, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel_2.createSequentialGroup()
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblNumeroParcelas).addComponent(tfNumeroParcelas, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblNumeroDiasPrimeiraParcela).addComponent(tfNumeroDiasPrimeiraParcela, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblNumeroDias).addComponent(tfNumeroDias, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblJuros).addComponent(tfJuros, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblValorMinimo).addComponent(tfValorMinimo, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)))
						.addGroup(gl_panel_2.createSequentialGroup()
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblFluxoCaixa).addComponent(cbFluxoCaixa, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE))
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblContaBancaria).addComponent(cbContaBancaria, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)))
						.addGroup(gl_panel_2.createSequentialGroup()
								.addComponent(ckAtivo)
								.addGap(18).addComponent(ckGerarBoleto)
								.addGap(18).addComponent(ckReceberAuto))
						.addGroup(gl_panel_2.createSequentialGroup()
								.addComponent(ckGerarCobranca)
								.addGap(18).addComponent(tfCredenciaisCobranca, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnCredenciaisCobranca, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_2.createSequentialGroup()
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblObservacao).addComponent(scrollPaneObservacao, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)))
						.addComponent(panel_3, GroupLayout.DEFAULT_SIZE, 660, Short.MAX_VALUE))
				.addContainerGap()));
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(lblId).addComponent(lblNome).addComponent(lblTipo))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.CENTER).addComponent(tfId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfNome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbTipo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(lblNumeroParcelas).addComponent(lblNumeroDiasPrimeiraParcela).addComponent(lblNumeroDias).addComponent(lblJuros).addComponent(lblValorMinimo))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.CENTER).addComponent(tfNumeroParcelas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfNumeroDiasPrimeiraParcela, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfNumeroDias, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfJuros, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfValorMinimo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(lblFluxoCaixa).addComponent(lblContaBancaria))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.CENTER).addComponent(cbFluxoCaixa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbContaBancaria, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.CENTER).addComponent(ckAtivo)
						.addComponent(ckGerarBoleto)
						.addComponent(ckReceberAuto))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.CENTER).addComponent(ckGerarCobranca)
						.addComponent(tfCredenciaisCobranca, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnCredenciaisCobranca))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(lblObservacao))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.CENTER).addComponent(scrollPaneObservacao, GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addComponent(panel_3, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		panel_2.setLayout(gl_panel_2);

		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		gl_contentPane.setHorizontalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 740, Short.MAX_VALUE)
				.addGroup(gl_contentPane.createSequentialGroup().addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 700, Short.MAX_VALUE)));
		gl_contentPane.setVerticalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addGroup(gl_contentPane.createSequentialGroup()
				.addComponent(panel, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
						.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE))));
		contentPane.setLayout(gl_contentPane);
	}
}
