package br.com.galrivik.view.janela;

import br.com.galrivik.model.Estoque;
import br.com.galrivik.model.LogProdutoLote;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.ProdutoLote;
import br.com.galrivik.repository.Estoques;
import br.com.galrivik.repository.LogsProdutoLote;
import br.com.galrivik.repository.ProdutosLote;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelLogProdutoLote;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.BuscaFornecedor;

import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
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
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import com.toedter.calendar.JDateChooser;

/**
 * Form for one lot of a product: quantities, dates, stock location, supplier and the costs that
 * add up to the lot's total cost, plus the lot's change log. A null lot opens a new received lot
 * of the product given.
 */
public class JanelaCadastroProdutoLote extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private ProdutoLote produtoLote;
	private ProdutosLote produtosLote;
	private JLabel lblTituloJanela;
	private JTextField tfId;
	private JTextField tfProduto;
	private JTextField tfLote;
	private JTextField tfQuantidadeComprada;
	private JTextField tfQuantidade;
	private JTextField tfQuantidadeFiscal;
	private JDateChooser dcFabricacao;
	private JDateChooser dcValidade;
	private JComboBox<Object> cbEstoque;
	private JTextField tfFornecedor;
	private JCheckBox chckbxRecebido;
	private JTextField tfValorCompra;
	private JTextField tfFrete;
	private JTextField tfCustoFixo;
	private JTextField tfImpostoEntrada;
	private JTextField tfImpostoSaida;
	private JTextField tfOutrosCustos;
	private JTextField tfCustoTotal;
	private JTable tableLog;

	public JanelaCadastroProdutoLote(ProdutoLote lote, Produto produto) {
		setIconImage(Toolkit.getDefaultToolkit().getImage(JanelaCadastroProdutoLote.class.getResource("/br/com/galrivik/imagens/icon/lote_24.png")));
		criarJanela();
		produtosLote = new ProdutosLote();
		cbEstoque.addItem("Nenhum");
		for (Estoque estoque : new Estoques().buscarTodasEstoquees()) {
			cbEstoque.addItem(estoque);
		}
		if (lote != null) {
			produtoLote = lote;
		} else {
			produtoLote = new ProdutoLote();
			produtoLote.setProduto(produto);
			produtoLote.setEmpresa(Logado.getEmpresa());
			produtoLote.setCadastroLote(new Date());
			produtoLote.setRecebido(true);
			produtoLote.setDevolucao(false);
		}
		carregarCampos();
	}

	private void carregarCampos() {
		lblTituloJanela.setText(produtoLote.getId() == null ? "Novo lote" : "Lote");
		tfId.setText(produtoLote.getId() == null ? "" : produtoLote.getId().toString());
		tfProduto.setText(produtoLote.getProduto() != null ? produtoLote.getProduto().getNome() : "");
		tfLote.setText(produtoLote.getLote());
		tfQuantidadeComprada.setText(formatar(produtoLote.getQuantidadeComprada()));
		tfQuantidade.setText(formatar(produtoLote.getQuantidade()));
		tfQuantidadeFiscal.setText(formatar(produtoLote.getQuantidadeFiscal()));
		dcFabricacao.setDate(produtoLote.getFabricacao());
		dcValidade.setDate(produtoLote.getValidade());
		if (produtoLote.getEstoque() != null) {
			cbEstoque.setSelectedItem(produtoLote.getEstoque());
		} else {
			cbEstoque.setSelectedIndex(0);
		}
		tfFornecedor.setText(produtoLote.getFornecedor() != null ? produtoLote.getFornecedor().getRazaoSocial() : "");
		chckbxRecebido.setSelected(produtoLote.isRecebido());
		tfValorCompra.setText(formatar(produtoLote.getValorCompra()));
		tfFrete.setText(formatar(produtoLote.getFrete()));
		tfCustoFixo.setText(formatar(produtoLote.getCustoFixo()));
		tfImpostoEntrada.setText(formatar(produtoLote.getImpostoEntrada()));
		tfImpostoSaida.setText(formatar(produtoLote.getImpostoSaida()));
		tfOutrosCustos.setText(formatar(produtoLote.getOutrosCustos()));
		tfCustoTotal.setText(formatar(produtoLote.getCustoTotal()));
		carregarLog();
	}

	private void carregarLog() {
		TableModelLogProdutoLote tableModelLog = new TableModelLogProdutoLote();
		tableLog.setModel(tableModelLog);
		if (produtoLote.getId() != null) {
			List<LogProdutoLote> logs = new LogsProdutoLote().porLote(produtoLote);
			if (logs != null) {
				for (LogProdutoLote log : logs) {
					tableModelLog.addLogProdutoLote(log);
				}
			}
		}
	}

	private String formatar(Double valor) {
		return valor == null ? "" : String.format("%.2f", valor);
	}

	/**
	 * Empty text counts as zero; text that is not a number throws NumberFormatException.
	 */
	private Double lerValor(JTextField campo) {
		String texto = campo.getText().trim().replace(",", ".");
		return texto.isEmpty() ? 0.0 : Double.parseDouble(texto);
	}

	/**
	 * The total cost is the purchase value plus freight, other costs, entry and exit taxes and
	 * fixed cost, as on the NF-e entry screen.
	 */
	private Double calcularCustoTotal() {
		return lerValor(tfValorCompra) + lerValor(tfFrete) + lerValor(tfOutrosCustos) + lerValor(tfImpostoEntrada)
				+ lerValor(tfImpostoSaida) + lerValor(tfCustoFixo);
	}

	/**
	 * A new lot with its stock left blank starts with the quantity bought.
	 */
	private void botaoSalvar() {
		try {
			produtoLote.setValorCompra(lerValor(tfValorCompra));
			produtoLote.setFrete(lerValor(tfFrete));
			produtoLote.setCustoFixo(lerValor(tfCustoFixo));
			produtoLote.setImpostoEntrada(lerValor(tfImpostoEntrada));
			produtoLote.setImpostoSaida(lerValor(tfImpostoSaida));
			produtoLote.setOutrosCustos(lerValor(tfOutrosCustos));
			produtoLote.setCustoTotal(calcularCustoTotal());
			produtoLote.setQuantidadeComprada(lerValor(tfQuantidadeComprada));
			if (produtoLote.getId() == null && tfQuantidade.getText().trim().isEmpty()) {
				produtoLote.setQuantidade(produtoLote.getQuantidadeComprada());
			} else {
				produtoLote.setQuantidade(lerValor(tfQuantidade));
			}
			produtoLote.setQuantidadeFiscal(lerValor(tfQuantidadeFiscal));
		} catch (NumberFormatException e) {
			alertar("ATENÇÃO!!! Informe somente números nas quantidades e nos custos!");
			return;
		}
		produtoLote.setLote(tfLote.getText().trim());
		produtoLote.setFabricacao(dcFabricacao.getDate());
		produtoLote.setValidade(dcValidade.getDate());
		produtoLote.setEstoque(cbEstoque.getSelectedItem() instanceof Estoque ? (Estoque) cbEstoque.getSelectedItem() : null);
		produtoLote.setRecebido(chckbxRecebido.isSelected());
		produtoLote = produtosLote.guardar(produtoLote);
		carregarCampos();
	}

	private void buscarFornecedor() {
		BuscaFornecedor buscaFornecedor = new BuscaFornecedor();
		buscaFornecedor.setModal(true);
		buscaFornecedor.setLocationRelativeTo(null);
		buscaFornecedor.setVisible(true);
		if (buscaFornecedor.getFornecedorSelecionado() != null) {
			produtoLote.setFornecedor(buscaFornecedor.getFornecedorSelecionado());
			tfFornecedor.setText(produtoLote.getFornecedor().getRazaoSocial());
		}
	}

	private void alertar(String mensagem) {
		AlertaAtencao alerta = new AlertaAtencao();
		alerta.setTpMensagem(mensagem);
		alerta.setModal(true);
		alerta.setLocationRelativeTo(null);
		alerta.setVisible(true);
	}

	private JTextField campo(boolean valor) {
		JTextField campo = new JTextField();
		campo.setSelectionColor(new Color(135, 206, 250));
		if (valor) {
			campo.setHorizontalAlignment(SwingConstants.RIGHT);
			campo.addFocusListener(new FocusAdapter() {
				@Override
				public void focusLost(FocusEvent e) {
					try {
						tfCustoTotal.setText(String.format("%.2f", calcularCustoTotal()));
					} catch (NumberFormatException ex) {
						tfCustoTotal.setText("");
					}
				}
			});
		}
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
		setTitle("Lote - Velejar Software");
		setBounds(100, 100, 720, 560);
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
		JLabel lblCadastro = new JLabel("Cadastro de lote");
		lblCadastro.setHorizontalAlignment(SwingConstants.CENTER);
		lblCadastro.setForeground(Color.WHITE);
		lblCadastro.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addComponent(lblCadastro, GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_1.createSequentialGroup().addContainerGap()
				.addComponent(lblCadastro, GroupLayout.DEFAULT_SIZE, 430, Short.MAX_VALUE).addContainerGap()));
		panel_1.setLayout(gl_panel_1);

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);

		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		JPanel panelLote = new JPanel();
		panelLote.setBackground(Color.WHITE);
		tabbedPane.addTab("Lote", new ImageIcon(JanelaCadastroProdutoLote.class.getResource("/br/com/galrivik/imagens/icon/lote_24.png")), panelLote, null);
		JPanel panelLog = new JPanel();
		panelLog.setBackground(Color.WHITE);
		tabbedPane.addTab("Histórico", new ImageIcon(JanelaCadastroProdutoLote.class.getResource("/br/com/galrivik/imagens/icon/historico_24.png")), panelLog, null);

		JLabel lblId = new JLabel("Id:");
		tfId = new JTextField();
		tfId.setEditable(false);
		tfId.setBackground(Color.WHITE);
		JLabel lblProduto = new JLabel("Produto:");
		tfProduto = new JTextField();
		tfProduto.setEditable(false);
		tfProduto.setBackground(Color.WHITE);
		JLabel lblLote = new JLabel("Lote:");
		tfLote = campo(false);
		JLabel lblFabricacao = new JLabel("Fabricação:");
		dcFabricacao = new JDateChooser();
		JLabel lblValidade = new JLabel("Validade:");
		dcValidade = new JDateChooser();
		JLabel lblQuantidadeComprada = new JLabel("Qtd comprada:");
		tfQuantidadeComprada = campo(false);
		JLabel lblQuantidade = new JLabel("Estoque:");
		tfQuantidade = campo(false);
		JLabel lblQuantidadeFiscal = new JLabel("Expositor:");
		tfQuantidadeFiscal = campo(false);
		JLabel lblEstoque = new JLabel("Local de estoque:");
		cbEstoque = new JComboBox<Object>();
		cbEstoque.setBackground(Color.WHITE);
		JLabel lblFornecedor = new JLabel("Fornecedor:");
		tfFornecedor = new JTextField();
		tfFornecedor.setEditable(false);
		tfFornecedor.setBackground(Color.WHITE);
		JButton btnFornecedor = new JButton("");
		btnFornecedor.setBackground(Color.WHITE);
		btnFornecedor.setToolTipText("Buscar fornecedor");
		btnFornecedor.setIcon(new ImageIcon(JanelaCadastroProdutoLote.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		btnFornecedor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buscarFornecedor();
			}
		});
		chckbxRecebido = new JCheckBox("Recebido");
		chckbxRecebido.setBackground(Color.WHITE);
		JLabel lblValorCompra = new JLabel("Valor compra:");
		tfValorCompra = campo(true);
		JLabel lblFrete = new JLabel("Frete:");
		tfFrete = campo(true);
		JLabel lblCustoFixo = new JLabel("Custo fixo:");
		tfCustoFixo = campo(true);
		JLabel lblImpostoEntrada = new JLabel("Imposto entrada:");
		tfImpostoEntrada = campo(true);
		JLabel lblImpostoSaida = new JLabel("Imposto saída:");
		tfImpostoSaida = campo(true);
		JLabel lblOutrosCustos = new JLabel("Outros custos:");
		tfOutrosCustos = campo(true);
		JLabel lblCustoTotal = new JLabel("Custo total:");
		tfCustoTotal = new JTextField();
		tfCustoTotal.setEditable(false);
		tfCustoTotal.setBackground(Color.WHITE);
		tfCustoTotal.setHorizontalAlignment(SwingConstants.RIGHT);
		tfCustoTotal.setFont(new Font("Dialog", Font.BOLD, 14));

		GroupLayout gl_panelLote = new GroupLayout(panelLote);
		gl_panelLote.setHorizontalGroup(gl_panelLote.createParallelGroup(Alignment.LEADING).addGroup(gl_panelLote.createSequentialGroup().addContainerGap()
				.addGroup(gl_panelLote.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelLote.createSequentialGroup()
								.addGroup(gl_panelLote.createParallelGroup(Alignment.LEADING).addComponent(lblId).addComponent(tfId, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE))
								.addGap(12)
								.addGroup(gl_panelLote.createParallelGroup(Alignment.LEADING).addComponent(lblProduto).addComponent(tfProduto, GroupLayout.DEFAULT_SIZE, 350, Short.MAX_VALUE))
								.addGap(12)
								.addGroup(gl_panelLote.createParallelGroup(Alignment.LEADING).addComponent(lblLote).addComponent(tfLote, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panelLote.createSequentialGroup()
								.addGroup(gl_panelLote.createParallelGroup(Alignment.LEADING).addComponent(lblQuantidadeComprada).addComponent(tfQuantidadeComprada, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
								.addGap(12)
								.addGroup(gl_panelLote.createParallelGroup(Alignment.LEADING).addComponent(lblQuantidade).addComponent(tfQuantidade, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
								.addGap(12)
								.addGroup(gl_panelLote.createParallelGroup(Alignment.LEADING).addComponent(lblQuantidadeFiscal).addComponent(tfQuantidadeFiscal, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
								.addGap(12)
								.addGroup(gl_panelLote.createParallelGroup(Alignment.LEADING).addComponent(lblFabricacao).addComponent(dcFabricacao, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
								.addGap(12)
								.addGroup(gl_panelLote.createParallelGroup(Alignment.LEADING).addComponent(lblValidade).addComponent(dcValidade, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panelLote.createSequentialGroup()
								.addGroup(gl_panelLote.createParallelGroup(Alignment.LEADING).addComponent(lblEstoque).addComponent(cbEstoque, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE))
								.addGap(12)
								.addGroup(gl_panelLote.createParallelGroup(Alignment.LEADING).addComponent(lblFornecedor)
										.addGroup(gl_panelLote.createSequentialGroup().addComponent(btnFornecedor, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfFornecedor, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)))
								.addGap(12).addComponent(chckbxRecebido))
						.addGroup(gl_panelLote.createSequentialGroup()
								.addGroup(gl_panelLote.createParallelGroup(Alignment.LEADING).addComponent(lblValorCompra).addComponent(tfValorCompra, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
										.addComponent(lblImpostoEntrada).addComponent(tfImpostoEntrada, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
								.addGap(12)
								.addGroup(gl_panelLote.createParallelGroup(Alignment.LEADING).addComponent(lblFrete).addComponent(tfFrete, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
										.addComponent(lblImpostoSaida).addComponent(tfImpostoSaida, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
								.addGap(12)
								.addGroup(gl_panelLote.createParallelGroup(Alignment.LEADING).addComponent(lblCustoFixo).addComponent(tfCustoFixo, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
										.addComponent(lblOutrosCustos).addComponent(tfOutrosCustos, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
								.addGap(12)
								.addGroup(gl_panelLote.createParallelGroup(Alignment.LEADING).addComponent(lblCustoTotal).addComponent(tfCustoTotal, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE))))
				.addContainerGap()));
		gl_panelLote.setVerticalGroup(gl_panelLote.createParallelGroup(Alignment.LEADING).addGroup(gl_panelLote.createSequentialGroup().addContainerGap()
				.addGroup(gl_panelLote.createParallelGroup(Alignment.BASELINE).addComponent(lblId).addComponent(lblProduto).addComponent(lblLote))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelLote.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfProduto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfLote, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(gl_panelLote.createParallelGroup(Alignment.BASELINE).addComponent(lblQuantidadeComprada).addComponent(lblQuantidade)
						.addComponent(lblQuantidadeFiscal).addComponent(lblFabricacao).addComponent(lblValidade))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelLote.createParallelGroup(Alignment.CENTER)
						.addComponent(tfQuantidadeComprada, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfQuantidade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfQuantidadeFiscal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(dcFabricacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(dcValidade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(gl_panelLote.createParallelGroup(Alignment.BASELINE).addComponent(lblEstoque).addComponent(lblFornecedor))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelLote.createParallelGroup(Alignment.CENTER)
						.addComponent(cbEstoque, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnFornecedor, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfFornecedor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(chckbxRecebido))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(gl_panelLote.createParallelGroup(Alignment.BASELINE).addComponent(lblValorCompra).addComponent(lblFrete).addComponent(lblCustoFixo).addComponent(lblCustoTotal))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelLote.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfValorCompra, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfFrete, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfCustoFixo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfCustoTotal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(gl_panelLote.createParallelGroup(Alignment.BASELINE).addComponent(lblImpostoEntrada).addComponent(lblImpostoSaida).addComponent(lblOutrosCustos))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panelLote.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfImpostoEntrada, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfImpostoSaida, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfOutrosCustos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(20, Short.MAX_VALUE)));
		panelLote.setLayout(gl_panelLote);

		JScrollPane scrollPaneLog = new JScrollPane();
		scrollPaneLog.getViewport().setBackground(Color.WHITE);
		tableLog = new JTable();
		scrollPaneLog.setViewportView(tableLog);
		GroupLayout gl_panelLog = new GroupLayout(panelLog);
		gl_panelLog.setHorizontalGroup(gl_panelLog.createParallelGroup(Alignment.LEADING).addGroup(gl_panelLog.createSequentialGroup().addContainerGap()
				.addComponent(scrollPaneLog, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE).addContainerGap()));
		gl_panelLog.setVerticalGroup(gl_panelLog.createParallelGroup(Alignment.LEADING).addGroup(gl_panelLog.createSequentialGroup().addContainerGap()
				.addComponent(scrollPaneLog, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE).addContainerGap()));
		panelLog.setLayout(gl_panelLog);

		JPanel panel_3 = new JPanel();
		panel_3.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		panel_3.setBackground(Color.WHITE);
		JButton btnEscVoltar = new JButton("Esc - Voltar");
		btnEscVoltar.setIcon(new ImageIcon(JanelaCadastroProdutoLote.class.getResource("/br/com/galrivik/imagens/icon/esquerda_24.png")));
		btnEscVoltar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		JButton btnSalvar = new JButton("F10 - Salvar");
		btnSalvar.setIcon(new ImageIcon(JanelaCadastroProdutoLote.class.getResource("/br/com/galrivik/imagens/icon/alerta_verde_24.png")));
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				botaoSalvar();
			}
		});
		GroupLayout gl_panel_3 = new GroupLayout(panel_3);
		gl_panel_3.setHorizontalGroup(gl_panel_3.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_3.createSequentialGroup().addContainerGap()
				.addComponent(btnEscVoltar).addPreferredGap(ComponentPlacement.RELATED, 300, Short.MAX_VALUE).addComponent(btnSalvar).addContainerGap()));
		gl_panel_3.setVerticalGroup(gl_panel_3.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_3.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_3.createParallelGroup(Alignment.BASELINE).addComponent(btnEscVoltar).addComponent(btnSalvar)).addContainerGap()));
		panel_3.setLayout(gl_panel_3);

		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 640, Short.MAX_VALUE)
						.addComponent(panel_3, GroupLayout.DEFAULT_SIZE, 640, Short.MAX_VALUE))
				.addContainerGap()));
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2.createSequentialGroup().addContainerGap()
				.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(panel_3, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		panel_2.setLayout(gl_panel_2);

		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		gl_contentPane.setHorizontalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 700, Short.MAX_VALUE)
				.addGroup(gl_contentPane.createSequentialGroup().addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 660, Short.MAX_VALUE)));
		gl_contentPane.setVerticalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addGroup(gl_contentPane.createSequentialGroup()
				.addComponent(panel, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE)
						.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE))));
		contentPane.setLayout(gl_contentPane);
	}
}
