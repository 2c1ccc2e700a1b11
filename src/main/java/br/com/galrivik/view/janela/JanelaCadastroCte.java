package br.com.galrivik.view.janela;

import br.com.galrivik.controle.ControleCte;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.Fornecedor;
import br.com.galrivik.model.cte.CteCabecalho;
import br.com.galrivik.model.cte.Tomador;
import br.com.galrivik.model.cte.UnidadeCte;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.viewDialog.AlertaAtencao;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Date;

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
 * Form for one CT-e record: identification, parties, route, values and cargo, so it can be listed and carried by an MDF-e. A null CT-e opens the form for a new one.
 */
public class JanelaCadastroCte extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private JLabel lblTituloJanela;
	private ControleCte controleCte;
	private JTextField tfChave;
	private JTextField tfProtocolo;
	private JCheckBox chckbxAutorizada;
	private JTextField tfNumero;
	private JTextField tfSerie;
	private JTextField tfCfop;
	private JTextField tfNaturezaOperacao;
	private JComboBox<Fornecedor> cbEmitente;
	private JComboBox<Fornecedor> cbDestinatario;
	private JComboBox<Tomador> cbTomador;
	private JTextField tfRntrc;
	private JComboBox<Estado> cbUfInicio;
	private JComboBox<Cidade> cbCidadeInicio;
	private JComboBox<Estado> cbUfFim;
	private JComboBox<Cidade> cbCidadeFim;
	private JTextField tfValorServico;
	private JTextField tfValorReceber;
	private JTextField tfNomeComponente;
	private JTextField tfValorComponente;
	private JTextField tfValorCarga;
	private JTextField tfProdutoPredominante;
	private JComboBox<UnidadeCte> cbUnidade;
	private JTextField tfTipoMedida;
	private JTextField tfQuantidade;
	private JTextField tfChaveNfe;
	private JTextField tfObs;

	public JanelaCadastroCte(CteCabecalho cte) {
		criarJanela();
		controleCte = new ControleCte();
		cbEmitente.addItem(null);
		cbDestinatario.addItem(null);
		for (Fornecedor fornecedor : controleCte.buscarTodosFornecedores()) {
			cbEmitente.addItem(fornecedor);
			cbDestinatario.addItem(fornecedor);
		}
		for (Estado estado : controleCte.buscarTodosEstados()) {
			cbUfInicio.addItem(estado);
			cbUfFim.addItem(estado);
		}
		for (Cidade cidade : controleCte.buscarTodasCidades()) {
			cbCidadeInicio.addItem(cidade);
			cbCidadeFim.addItem(cidade);
		}
		for (Tomador tomador : Tomador.values()) {
			cbTomador.addItem(tomador);
		}
		for (UnidadeCte unidade : UnidadeCte.values()) {
			cbUnidade.addItem(unidade);
		}
		if (cte != null) {
			lblTituloJanela.setText("CT-e");
			controleCte.setCteEdicao(cte);
		} else {
			lblTituloJanela.setText("Novo CT-e");
			controleCte.setCteEdicao(new CteCabecalho());
		}
		carregarCampos();
	}

	private void carregarCampos() {
		CteCabecalho cte = controleCte.getCteEdicao();
		tfChave.setText(cte.getChave() == null ? "" : String.valueOf(cte.getChave()));
		tfProtocolo.setText(cte.getProtocolo() == null ? "" : String.valueOf(cte.getProtocolo()));
		chckbxAutorizada.setSelected(Boolean.TRUE.equals(cte.getAutorizada()));
		tfNumero.setText(cte.getNumero() == null ? "" : String.valueOf(cte.getNumero()));
		tfSerie.setText(cte.getSerie() == null ? "" : String.valueOf(cte.getSerie()));
		tfCfop.setText(cte.getCfop() == null ? "" : String.valueOf(cte.getCfop()));
		tfNaturezaOperacao.setText(cte.getNaturezaOperacao() == null ? "" : String.valueOf(cte.getNaturezaOperacao()));
		cbEmitente.setSelectedItem(cte.getFornecedor());
		cbDestinatario.setSelectedItem(cte.getFornecedorDestinatario());
		cbTomador.setSelectedItem(cte.getTomador());
		tfRntrc.setText(cte.getRntrc() == null ? "" : String.valueOf(cte.getRntrc()));
		cbUfInicio.setSelectedItem(cte.getUfInicio());
		cbCidadeInicio.setSelectedItem(cte.getCidadeInicio());
		cbUfFim.setSelectedItem(cte.getUfFim());
		cbCidadeFim.setSelectedItem(cte.getCidadeFim());
		tfValorServico.setText(cte.getValorTotalServico() == null ? "" : String.valueOf(cte.getValorTotalServico()));
		tfValorReceber.setText(cte.getValorReceber() == null ? "" : String.valueOf(cte.getValorReceber()));
		tfNomeComponente.setText(cte.getNomeComponente() == null ? "" : String.valueOf(cte.getNomeComponente()));
		tfValorComponente.setText(cte.getValorComponente() == null ? "" : String.valueOf(cte.getValorComponente()));
		tfValorCarga.setText(cte.getValorTotalCarga() == null ? "" : String.valueOf(cte.getValorTotalCarga()));
		tfProdutoPredominante.setText(cte.getNomeProdutoPredominante() == null ? "" : String.valueOf(cte.getNomeProdutoPredominante()));
		cbUnidade.setSelectedItem(cte.getUnidadeCte());
		tfTipoMedida.setText(cte.getTipoMedida() == null ? "" : String.valueOf(cte.getTipoMedida()));
		tfQuantidade.setText(cte.getQuantidadeCarga() == null ? "" : String.valueOf(cte.getQuantidadeCarga()));
		tfChaveNfe.setText(cte.getChaveNfe() == null ? "" : String.valueOf(cte.getChaveNfe()));
		tfObs.setText(cte.getObs() == null ? "" : String.valueOf(cte.getObs()));
	}

	private Double numero(JTextField campo) {
		try {
			return Double.parseDouble(campo.getText().replace(",", "."));
		} catch (Exception e) {
			return null;
		}
	}

	private boolean valorInvalido(JTextField... campos) {
		for (JTextField campo : campos) {
			if (!campo.getText().trim().isEmpty() && numero(campo) == null) {
				return true;
			}
		}
		return false;
	}

	private Integer inteiro(JTextField campo) {
		try {
			return Integer.parseInt(campo.getText().trim());
		} catch (Exception e) {
			return null;
		}
	}

	private void botaoSalvar() {
		if (valorInvalido(tfValorServico, tfValorReceber, tfValorComponente, tfValorCarga, tfQuantidade)) {
			alertar("ATENÇÃO!!! Informe os valores e a quantidade apenas com números, usando vírgula ou ponto para os decimais!");
			return;
		}
		CteCabecalho cte = controleCte.getCteEdicao();
		cte.setChave(tfChave.getText().replaceAll("[^0-9]", ""));
		cte.setProtocolo(tfProtocolo.getText().trim());
		cte.setAutorizada(chckbxAutorizada.isSelected());
		cte.setNumero(inteiro(tfNumero));
		cte.setSerie(inteiro(tfSerie));
		cte.setCfop(tfCfop.getText().trim());
		cte.setNaturezaOperacao(tfNaturezaOperacao.getText().trim());
		cte.setFornecedor((Fornecedor) cbEmitente.getSelectedItem());
		cte.setFornecedorDestinatario((Fornecedor) cbDestinatario.getSelectedItem());
		cte.setTomador((Tomador) cbTomador.getSelectedItem());
		cte.setRntrc(tfRntrc.getText().trim());
		cte.setUfInicio((Estado) cbUfInicio.getSelectedItem());
		cte.setCidadeInicio((Cidade) cbCidadeInicio.getSelectedItem());
		cte.setUfFim((Estado) cbUfFim.getSelectedItem());
		cte.setCidadeFim((Cidade) cbCidadeFim.getSelectedItem());
		cte.setValorTotalServico(numero(tfValorServico));
		cte.setValorReceber(numero(tfValorReceber));
		cte.setNomeComponente(tfNomeComponente.getText().trim());
		cte.setValorComponente(numero(tfValorComponente));
		cte.setValorTotalCarga(numero(tfValorCarga));
		cte.setNomeProdutoPredominante(tfProdutoPredominante.getText().trim());
		cte.setUnidadeCte((UnidadeCte) cbUnidade.getSelectedItem());
		cte.setTipoMedida(tfTipoMedida.getText().trim());
		cte.setQuantidadeCarga(numero(tfQuantidade));
		cte.setChaveNfe(tfChaveNfe.getText().replaceAll("[^0-9]", ""));
		cte.setObs(tfObs.getText().trim());
		if (cte.getDhemi() == null) {
			cte.setDhemi(new Date());
		}
		if (cte.getChave().length() != 44 || cte.getNumero() == null || cte.getFornecedor() == null) {
			alertar("ATENÇÃO!!! Informe o emitente, o número e a chave de acesso (44 números) do CT-e para continuar!");
		} else {
			cte.setSinc(false);
			controleCte.salvar();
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
		setIconImage(Toolkit.getDefaultToolkit().getImage(JanelaCadastroCte.class.getResource("/br/com/galrivik/imagens/icon/cte_24.png")));
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setTitle("Conhecimento de transporte (CT-e)");
		setBounds(100, 100, 1000, 560);
		contentPane = new JPanel();
		contentPane.setBackground(Color.GRAY);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);

		JPanel panel = new JPanel();
		panel.setBackground(Color.DARK_GRAY);
		lblTituloJanela = new JLabel("Conhecimento de transporte (CT-e)");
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
		JLabel lblCadastro = new JLabel("Cadastro de CT-e");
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
		tfChave = new JTextField();
		tfChave.setSelectionColor(new Color(135, 206, 250));
		tfProtocolo = new JTextField();
		tfProtocolo.setSelectionColor(new Color(135, 206, 250));
		tfNumero = new JTextField();
		tfNumero.setSelectionColor(new Color(135, 206, 250));
		tfSerie = new JTextField();
		tfSerie.setSelectionColor(new Color(135, 206, 250));
		tfCfop = new JTextField();
		tfCfop.setSelectionColor(new Color(135, 206, 250));
		tfNaturezaOperacao = new JTextField();
		tfNaturezaOperacao.setSelectionColor(new Color(135, 206, 250));
		tfRntrc = new JTextField();
		tfRntrc.setSelectionColor(new Color(135, 206, 250));
		tfValorServico = new JTextField();
		tfValorServico.setSelectionColor(new Color(135, 206, 250));
		tfValorReceber = new JTextField();
		tfValorReceber.setSelectionColor(new Color(135, 206, 250));
		tfNomeComponente = new JTextField();
		tfNomeComponente.setSelectionColor(new Color(135, 206, 250));
		tfValorComponente = new JTextField();
		tfValorComponente.setSelectionColor(new Color(135, 206, 250));
		tfValorCarga = new JTextField();
		tfValorCarga.setSelectionColor(new Color(135, 206, 250));
		tfProdutoPredominante = new JTextField();
		tfProdutoPredominante.setSelectionColor(new Color(135, 206, 250));
		tfTipoMedida = new JTextField();
		tfTipoMedida.setSelectionColor(new Color(135, 206, 250));
		tfQuantidade = new JTextField();
		tfQuantidade.setSelectionColor(new Color(135, 206, 250));
		tfChaveNfe = new JTextField();
		tfChaveNfe.setSelectionColor(new Color(135, 206, 250));
		tfObs = new JTextField();
		tfObs.setSelectionColor(new Color(135, 206, 250));
		chckbxAutorizada = new JCheckBox("Autorizado");
		chckbxAutorizada.setBackground(Color.WHITE);
		cbEmitente = new JComboBox<Fornecedor>();
		cbDestinatario = new JComboBox<Fornecedor>();
		cbTomador = new JComboBox<Tomador>();
		cbUfInicio = new JComboBox<Estado>();
		cbCidadeInicio = new JComboBox<Cidade>();
		cbUfFim = new JComboBox<Estado>();
		cbCidadeFim = new JComboBox<Cidade>();
		cbUnidade = new JComboBox<UnidadeCte>();
		JLabel lblChave = new JLabel("Chave de acesso:");
		JLabel lblProtocolo = new JLabel("Protocolo:");
		JLabel lblAutorizada = new JLabel("Situação:");
		JLabel lblNumero = new JLabel("Número:");
		JLabel lblSerie = new JLabel("Série:");
		JLabel lblCfop = new JLabel("CFOP:");
		JLabel lblNatureza = new JLabel("Natureza da operação:");
		JLabel lblEmitente = new JLabel("Emitente:");
		JLabel lblDestinatario = new JLabel("Destinatário:");
		JLabel lblTomador = new JLabel("Tomador:");
		JLabel lblRntrc = new JLabel("RNTRC:");
		JLabel lblObs = new JLabel("Observação:");
		JLabel lblUfInicio = new JLabel("UF de início:");
		JLabel lblCidadeInicio = new JLabel("Município de início:");
		JLabel lblUfFim = new JLabel("UF de término:");
		JLabel lblCidadeFim = new JLabel("Município de término:");
		JLabel lblValorServico = new JLabel("Valor do serviço:");
		JLabel lblValorReceber = new JLabel("Valor a receber:");
		JLabel lblNomeComponente = new JLabel("Componente:");
		JLabel lblValorComponente = new JLabel("Valor do componente:");
		JLabel lblValorCarga = new JLabel("Valor da carga:");
		JLabel lblProduto = new JLabel("Produto predominante:");
		JLabel lblUnidade = new JLabel("Unidade:");
		JLabel lblTipoMedida = new JLabel("Tipo de medida:");
		JLabel lblQuantidade = new JLabel("Quantidade:");
		JLabel lblChaveNfe = new JLabel("Chave da NF-e:");
		JComponent[][] linhas = { { lblChave, tfChave }, { lblProtocolo, tfProtocolo }, { lblAutorizada, chckbxAutorizada }, { lblNumero, tfNumero }, { lblSerie, tfSerie }, { lblCfop, tfCfop }, { lblNatureza, tfNaturezaOperacao }, { lblEmitente, cbEmitente }, { lblDestinatario, cbDestinatario }, { lblTomador, cbTomador }, { lblRntrc, tfRntrc }, { lblObs, tfObs } };
		JComponent[][] linhasDireita = { { lblUfInicio, cbUfInicio }, { lblCidadeInicio, cbCidadeInicio }, { lblUfFim, cbUfFim }, { lblCidadeFim, cbCidadeFim }, { lblValorServico, tfValorServico }, { lblValorReceber, tfValorReceber }, { lblNomeComponente, tfNomeComponente }, { lblValorComponente, tfValorComponente }, { lblValorCarga, tfValorCarga }, { lblProduto, tfProdutoPredominante }, { lblUnidade, cbUnidade }, { lblTipoMedida, tfTipoMedida }, { lblQuantidade, tfQuantidade }, { lblChaveNfe, tfChaveNfe } };

		montarFormulario(panel_2, linhas);
		JPanel panelDireita = new JPanel();
		panelDireita.setBackground(Color.WHITE);
		montarFormulario(panelDireita, linhasDireita);
		JPanel centro = new JPanel(new GridLayout(1, 2));
		centro.add(panel_2);
		centro.add(panelDireita);


		JPanel panel_3 = new JPanel();
		panel_3.setBackground(Color.DARK_GRAY);
		JButton btnSalvar = new JButton("F10 - Salvar");
		btnSalvar.setForeground(Color.WHITE);
		btnSalvar.setBackground(Color.DARK_GRAY);
		btnSalvar.setIcon(new ImageIcon(JanelaCadastroCte.class.getResource("/br/com/galrivik/imagens/icon/salvar_24.png")));
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				botaoSalvar();
			}
		});
		panel_3.add(btnSalvar);
		JButton btnVoltar = new JButton("Esc - Voltar");
		btnVoltar.setForeground(Color.WHITE);
		btnVoltar.setBackground(Color.DARK_GRAY);
		btnVoltar.setIcon(new ImageIcon(JanelaCadastroCte.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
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
