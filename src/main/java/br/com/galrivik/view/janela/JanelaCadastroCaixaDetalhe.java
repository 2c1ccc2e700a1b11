package br.com.galrivik.view.janela;

import br.com.galrivik.controle.ControleCaixa;
import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.viewDialog.AlertaAtencao;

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
 * Form for one cash event: an entrada or a retirada (stored with a negative value) with its date,
 * cash flow, payment method and note. A null event opens the form for a new one by the logged user.
 */
public class JanelaCadastroCaixaDetalhe extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private JLabel lblTituloJanela;
	private ControleCaixa controleCaixa;
	private JTextField tfId;
	private JDateChooser dcData;
	private JComboBox<Object> cbTipo;
	private JTextField tfValor;
	private JComboBox<Object> cbFluxoCaixa;
	private JComboBox<Object> cbFormaPagamento;
	private JTextPane tpObservacao;
	private JButton btnSalvar;

	public JanelaCadastroCaixaDetalhe(Caixa caixa) {
		setIconImage(Toolkit.getDefaultToolkit().getImage(JanelaCadastroCaixaDetalhe.class.getResource("/br/com/galrivik/imagens/icon/caixa_24.png")));
		criarJanela();
		controleCaixa = new ControleCaixa();
		// Index 0 is an entrada, index 1 a retirada; index 0 of the other combos stands for none.
		cbTipo.addItem("Entrada");
		cbTipo.addItem("Retirada");
		cbFluxoCaixa.addItem("Não informado");
		for (FluxoCaixa fluxo : controleCaixa.buscarTodasFluxoCaixas()) {
			cbFluxoCaixa.addItem(fluxo);
		}
		cbFormaPagamento.addItem("Não informado");
		for (FormaPagamento forma : controleCaixa.buscarTodasFormasPagamentos()) {
			cbFormaPagamento.addItem(forma);
		}
		if (caixa != null) {
			lblTituloJanela.setText("Evento de caixa");
			controleCaixa.setCaixaEdicao(caixa);
		} else {
			lblTituloJanela.setText("Novo evento de caixa");
			Caixa novo = new Caixa();
			novo.setData(new Date());
			novo.setRetirada(false);
			controleCaixa.setCaixaEdicao(novo);
		}
		carregarCampos();
	}

	private void carregarCampos() {
		Caixa caixa = controleCaixa.getCaixaEdicao();
		tfId.setText(caixa.getId() == null ? "" : caixa.getId().toString());
		dcData.setDate(caixa.getData());
		cbTipo.setSelectedIndex(Boolean.TRUE.equals(caixa.getRetirada()) ? 1 : 0);
		// The value is shown without its sign; the type tells entrada from retirada.
		tfValor.setText(caixa.getValor() == null ? "" : String.format("%.2f", Math.abs(caixa.getValor())));
		if (caixa.getFluxoCaixa() != null) {
			cbFluxoCaixa.setSelectedItem(caixa.getFluxoCaixa());
		}
		if (caixa.getFormaPagamento() != null) {
			cbFormaPagamento.setSelectedItem(caixa.getFormaPagamento());
		}
		tpObservacao.setText(caixa.getObservacao());
	}

	/**
	 * A retirada is stored with a negative value, so 50,00 withdrawn is saved as -50.0.
	 */
	private void botaoSalvar() {
		Caixa caixa = controleCaixa.getCaixaEdicao();
		Double valor;
		try {
			valor = Math.abs(Double.parseDouble(tfValor.getText().trim().replace(",", ".")));
		} catch (NumberFormatException e) {
			valor = 0.0;
		}
		if (valor == 0.0 || dcData.getDate() == null) {
			alertar("ATENÇÃO!!! Informe a data e o valor para continuar!");
			return;
		}
		boolean retirada = cbTipo.getSelectedIndex() == 1;
		caixa.setRetirada(retirada);
		caixa.setValor(retirada ? valor * -1 : valor);
		caixa.setData(dcData.getDate());
		caixa.setFluxoCaixa(cbFluxoCaixa.getSelectedIndex() > 0 ? (FluxoCaixa) cbFluxoCaixa.getSelectedItem() : null);
		caixa.setFormaPagamento(cbFormaPagamento.getSelectedIndex() > 0 ? (FormaPagamento) cbFormaPagamento.getSelectedItem() : null);
		caixa.setObservacao(tpObservacao.getText());
		if (caixa.getUsuario() == null) {
			caixa.setUsuario(Logado.getUsuario());
		}
		controleCaixa.salvar();
		carregarCampos();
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
		setTitle("Evento de caixa - Velejar Software");
		setBounds(100, 100, 720, 420);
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
		JLabel lblCadastro = new JLabel("Evento de caixa");
		lblCadastro.setHorizontalAlignment(SwingConstants.CENTER);
		lblCadastro.setForeground(Color.WHITE);
		lblCadastro.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addComponent(lblCadastro, GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_1.createSequentialGroup().addContainerGap()
				.addComponent(lblCadastro, GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE).addContainerGap()));
		panel_1.setLayout(gl_panel_1);

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		JLabel lblId = new JLabel("Id:");
		tfId = new JTextField();
		tfId.setEditable(false);
		tfId.setBackground(Color.WHITE);
		JLabel lblData = new JLabel("Data/Hora:");
		dcData = new JDateChooser("dd/MM/yyyy HH:mm:ss", "##/##/#### ##:##:##", ' ');
		JLabel lblTipo = new JLabel("Tipo:");
		cbTipo = new JComboBox<Object>();
		cbTipo.setBackground(Color.WHITE);
		JLabel lblValor = new JLabel("Valor:");
		tfValor = new JTextField();
		tfValor.setSelectionColor(new Color(135, 206, 250));
		JLabel lblFluxoCaixa = new JLabel("Fluxo de caixa:");
		cbFluxoCaixa = new JComboBox<Object>();
		cbFluxoCaixa.setBackground(Color.WHITE);
		JLabel lblFormaPagamento = new JLabel("Forma de pagamento:");
		cbFormaPagamento = new JComboBox<Object>();
		cbFormaPagamento.setBackground(Color.WHITE);
		JLabel lblObservacao = new JLabel("Observação:");
		JScrollPane scrollPaneObservacao = new JScrollPane();
		tpObservacao = new JTextPane();
		scrollPaneObservacao.setViewportView(tpObservacao);

		JPanel panel_3 = new JPanel();
		panel_3.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		panel_3.setBackground(Color.WHITE);
		JButton btnEscVoltar = new JButton("Esc - Voltar");
		btnEscVoltar.setIcon(new ImageIcon(JanelaCadastroCaixaDetalhe.class.getResource("/br/com/galrivik/imagens/icon/esquerda_24.png")));
		btnEscVoltar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		btnSalvar = new JButton("F10 - Salvar");
		btnSalvar.setIcon(new ImageIcon(JanelaCadastroCaixaDetalhe.class.getResource("/br/com/galrivik/imagens/icon/alerta_verde_24.png")));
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
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblData).addComponent(dcData, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE))
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblTipo).addComponent(cbTipo, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE))
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblValor).addComponent(tfValor, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)))
						.addGroup(gl_panel_2.createSequentialGroup()
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblFluxoCaixa).addComponent(cbFluxoCaixa, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE))
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblFormaPagamento).addComponent(cbFormaPagamento, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)))
						.addGroup(gl_panel_2.createSequentialGroup()
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblObservacao).addComponent(scrollPaneObservacao, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)))
						.addComponent(panel_3, GroupLayout.DEFAULT_SIZE, 620, Short.MAX_VALUE))
				.addContainerGap()));
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(lblId).addComponent(lblData).addComponent(lblTipo).addComponent(lblValor))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.CENTER).addComponent(tfId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(dcData, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbTipo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfValor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(lblFluxoCaixa).addComponent(lblFormaPagamento))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.CENTER).addComponent(cbFluxoCaixa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbFormaPagamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(lblObservacao))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.CENTER).addComponent(scrollPaneObservacao, GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addComponent(panel_3, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		panel_2.setLayout(gl_panel_2);

		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		gl_contentPane.setHorizontalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 700, Short.MAX_VALUE)
				.addGroup(gl_contentPane.createSequentialGroup().addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 660, Short.MAX_VALUE)));
		gl_contentPane.setVerticalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addGroup(gl_contentPane.createSequentialGroup()
				.addComponent(panel, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE)
						.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE))));
		contentPane.setLayout(gl_contentPane);
	}
}
