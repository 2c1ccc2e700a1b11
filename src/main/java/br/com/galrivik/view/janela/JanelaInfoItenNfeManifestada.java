/*
 * Shows one line of an incoming invoice in a window where the user links it to a product, fills in
 * its lot data and works out a sale price from its costs. The constructor first builds every
 * component in carregarJanela, then stores the line and its header, loads the stock combo and
 * copies the line and its ProdutoLote into the fields. After that, focus-loss and action handlers
 * write each edited value straight into the line's ProdutoLote. Each cost field then calls
 * calcularCustos, which totals the costs and hands the result to calcularLucroLiquido for the sale
 * price and margin. The percentage for each cost is kept in a Double field that the handlers and
 * calcularCustos share. Decimal text is always read after turning commas into dots, because
 * String.format writes numbers with the default locale's separator.
 */
package br.com.galrivik.view.janela;

import br.com.galrivik.model.Estoque;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.ProdutoLote;
import br.com.galrivik.model.nfe.NfeEntradaCabecalho;
import br.com.galrivik.model.nfe.NfeEntradaDetalhe;
import br.com.galrivik.repository.Estoques;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;
import br.com.galrivik.viewDialog.BuscaProduto;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

/**
 * Edits the NfeEntradaDetalhe given to the constructor in place, so getNfeEntradaDetalhe returns
 * that same object with every change made here: the lot fields, the linked product and the dates
 * written by the OK button.
 */
public class JanelaInfoItenNfeManifestada extends JFrame {

	private static final long serialVersionUID = 1L;
	/**
	 * Holds the item header, the tabs and the button bar. It sits on the WEST side of the content
	 * pane's BorderLayout.
	 */
	private final JPanel contentPanel = new JPanel();
	private JLabel lblNomeDoProduto;
	private JLabel lblValorproduto;
	private JLabel lblqtd;
	/**
	 * Header and line supplied by the constructor. buscarProduto scans the header's line list, and
	 * almost every handler reads and writes through the line's ProdutoLote, so both must be
	 * non-null before a button or field handler runs.
	 */
	private NfeEntradaCabecalho nfeEntradaCabecalho;
	private NfeEntradaDetalhe nfeEntradaDetalhe;
	private JLabel lblCodigo;
	private JLabel lblUnidade;
	private JLabel lblCodBarrasRotulo;
	private JLabel lblCodBarras;
	private JButton okButton;
	private JTextField tfLoteLote;
	private JTextField tfCustoLote;
	private JTextField tfQtdCompraLote;
	private JTextField tfEstoqueLote;
	private JTextField tfEsposicaoLote;
	private JDateChooser jdcDataFabricacao;
	/**
	 * Repository that only carregarComboBoxEstoque uses, to list the stock locations. It is
	 * created in iniciarVariaveis before the components are built.
	 */
	private Estoques estoques;
	private JComboBox cbEstoqueLote;
	private JDateChooser jdcDataValidade;
	private JTextField tfCompra;
	private JTextField tfFrete;
	private JTextField tfCustosFixos;
	private JTextField tfOutrosCustos;
	private JTextField tfImpostoEntrada;
	private JTextField tfImpostoSaida;
	private JTextField tfCustoTotal;
	private JButton btnVincularProduto;
	private JButton btnEditarProduto;
	private JTextField tfPercentualFrete;
	private JTextField tfPercentualCustoFixo;
	private JTextField tfPercentualImpostoSaida;
	private JTextField tfPercentualOutrosCustos;
	private JTextField tfPercentualImpostoEntrada;
	private JTextField tfPercentualCustoTotal;
	private JTextField tfPercentualLucro;
	/**
	 * Last factor typed in the Custo popup menu. It is kept so the next prompt starts with it and
	 * stays null until the first use.
	 */
	private Double fatorMultiplicacao;
	/**
	 * Percentage of each cost kind. Each is set by its own cost field's focus handler, or reset to
	 * 0.0 by calcularCustos when the matching lot amount is null. calcularCustos sums only custo
	 * fixo, imposto saída and outros custos; frete and imposto entrada are shown but not summed.
	 */
	private Double percentualFrete;
	private Double percentualCustoFixo;
	private Double percentualImpostoEntrada;
	private Double percentualImpostoSaida;
	private Double percentualOutrosCustos;
	private JTextField tfValorVenda;
	private JButton btnAtualizarValor;
	/**
	 * Value that btnAtualizarValor copies into the linked product's valorDesejavelVenda.
	 */
	private Double sugestaoValorVenda;
	private JTextField tfValorProduto;
	private JTextField tfDiferencaPercentual;
	private JTextField tfLucroMonetario;
	
	/**
	 * Opens the window with no line and no header. The constructor then skips the red highlighting
	 * and the field loading, so only the empty layout and the stock list appear.
	 */
	public static void main(String[] args) {
		try {
			JanelaInfoItenNfeManifestada dialog = new JanelaInfoItenNfeManifestada(null, null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Order matters here. carregarJanela must run first because the highlighting and loading below
	 * use the components it creates. The line must be stored before carregarComboBoxEstoque,
	 * because selecting the first stock writes into the line's lot. Example: a line whose product
	 * has no id shows all six header labels in red and has Editar Produto disabled until
	 * buscarProduto links a product that has an id.
	 */
	public JanelaInfoItenNfeManifestada(NfeEntradaDetalhe nfeEntradaDetalhe, NfeEntradaCabecalho nfeEntradaCabecalho) {
		getContentPane().setBackground(Color.WHITE);
		// Consumes Enter pressed while the frame itself holds keyboard focus. Keys typed inside a
		// child field go to that field's own listeners instead.
		addKeyListener(new KeyListener() {
			@Override
			public void keyTyped(KeyEvent e) {}
			@Override
			public void keyReleased(KeyEvent e) {}
			@Override
			public void keyPressed(KeyEvent e) {
				if(e.getKeyCode() == KeyEvent.VK_ENTER){
					e.consume();
				}
			}
		});
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {}
		});
		iniciarVariaveis();
		carregarJanela();
		this.nfeEntradaCabecalho = nfeEntradaCabecalho;
		this.nfeEntradaDetalhe = nfeEntradaDetalhe;
		// getProduto() must be non-null here. A product without an id cannot be opened in the edit
		// window, which checks the id again, so its labels turn red; buscarProduto turns them
		// black once a product with an id is linked.
		if(this.nfeEntradaDetalhe != null && this.nfeEntradaDetalhe.getProduto().getId() == null) {
			lblNomeDoProduto.setForeground(Color.RED);
			lblCodigo.setForeground(Color.RED);
			lblCodBarras.setForeground(Color.RED);
			lblqtd.setForeground(Color.RED);
			lblValorproduto.setForeground(Color.RED);
			lblUnidade.setForeground(Color.RED);
			btnEditarProduto.setEnabled(false);
		}
		carregarComboBoxEstoque();
		if(this.nfeEntradaDetalhe != null) {
			carregarCamposItenNfe();
			// The lot tab is filled only when the line already carries a ProdutoLote; otherwise
			// its fields stay empty.
			if(this.nfeEntradaDetalhe.getProdutoLote() != null) {
				CarregarCamposNovoLote(this.nfeEntradaDetalhe.getProdutoLote());
			}
		}
	}

	private void iniciarVariaveis() {
		estoques = new Estoques();
	}

	/**
	 * Appends every stock location from the repository in list order. With the default combo
	 * model, adding the first item also selects it and fires the combo's action listener, so the
	 * lot receives the first location unless the user picks another. An empty list leaves the
	 * lot's stock as it was.
	 */
	private void carregarComboBoxEstoque() {
		List<Estoque> listaEstoque = estoques.buscarTodasEstoquees();
		for (int i = 0; i < listaEstoque.size(); i++) {
			cbEstoqueLote.addItem(listaEstoque.get(i));
		}
	}

	/**
	 * Divides the lot's cost by the factor and multiplies all three quantities by it, both on
	 * screen and in the lot. Example: cost 120,00 and purchase quantity 10 with factor 12 give
	 * cost 10,00 and quantity 120.0. The factor acts on whatever the fields show now, so applying
	 * 12 twice divides the cost by 144. A factor of 0 makes the cost infinite and the quantities
	 * zero. Every field read here must hold a parseable number.
	 */
	private void calcularFatorMultiplicacao(Double fatorMultiplicacao) {
		//alterar valores
		Double valorProdutoLote = Double.parseDouble(tfCustoLote.getText().replace(",", "."));
		// The divided cost goes to the lot tab's Custo field, to the Custos tab's Valor compra
		// field and to valorCompra. Later cost calculations therefore start from the divided
		// value.
		tfCustoLote.setText(String.format("%.2f", (valorProdutoLote / fatorMultiplicacao)));
		tfCompra.setText(String.format("%.2f", (valorProdutoLote / fatorMultiplicacao)));
		nfeEntradaDetalhe.getProdutoLote().setValorCompra(valorProdutoLote / fatorMultiplicacao);
		//alterar quantidades
		tfQtdCompraLote.setText(String.valueOf(Double.parseDouble(tfQtdCompraLote.getText().replace(",", ".")) * fatorMultiplicacao));
		tfEstoqueLote.setText(String.valueOf(Double.parseDouble(tfEstoqueLote.getText().replace(",", ".")) * fatorMultiplicacao));
		tfEsposicaoLote.setText(String.valueOf(Double.parseDouble(tfEsposicaoLote.getText().replace(",", ".")) * fatorMultiplicacao));
		nfeEntradaDetalhe.getProdutoLote().setQuantidadeComprada(Double.parseDouble(tfQtdCompraLote.getText().replace(",", ".")));
		nfeEntradaDetalhe.getProdutoLote().setQuantidade(Double.parseDouble(tfEstoqueLote.getText().replace(",", ".")));
		nfeEntradaDetalhe.getProdutoLote().setQuantidadeFiscal(Double.parseDouble(tfEsposicaoLote.getText().replace(",", ".")));
	}

	/**
	 * Sets the title from the line's description and the six header labels from its product.
	 * Quantity keeps three decimals and unit value two, both in the default locale's format.
	 */
	private void carregarCamposItenNfe() {
		setTitle("Informações de " + nfeEntradaDetalhe.getDescricao());
		lblNomeDoProduto.setText(nfeEntradaDetalhe.getProduto().getNome());
		lblCodigo.setText(nfeEntradaDetalhe.getProduto().getCodigo());
		lblCodBarras.setText(nfeEntradaDetalhe.getProduto().getCodigoEan());
		lblqtd.setText(String.format("%.3f", nfeEntradaDetalhe.getQuantidadeComercial()));
		lblValorproduto.setText(String.format("%.2f", nfeEntradaDetalhe.getValorUnitarioComercial()));
		lblUnidade.setText(nfeEntradaDetalhe.getUnidadeComercial());
	}

	/**
	 * Copies a lot into the lot tab and into Valor compra. The lot code is written only when
	 * present, so a null code leaves the field's current text. Money uses the locale format with
	 * two decimals, while quantities use Double.toString, for example 10.0. The three quantities
	 * must be non-null because toString is called on them.
	 */
	private void CarregarCamposNovoLote(ProdutoLote produtoLote) {
		if (produtoLote.getLote() != null) {
			tfLoteLote.setText(produtoLote.getLote());
		}
		tfCustoLote.setText(String.format("%.2f", produtoLote.getValorCompra()));
		jdcDataFabricacao.setDate(produtoLote.getFabricacao());
		jdcDataValidade.setDate(produtoLote.getValidade());
		tfEsposicaoLote.setText(produtoLote.getQuantidadeFiscal().toString());
		tfEstoqueLote.setText(produtoLote.getQuantidade().toString());
		tfQtdCompraLote.setText(produtoLote.getQuantidadeComprada().toString());
		tfCompra.setText(String.format("%.2f", produtoLote.getValorCompra()));
		
	}

	private void buscarProduto() {
		boolean vinculado = false;
		Integer linhaVinculada = null;
		BuscaProduto buscarProduto = new BuscaProduto(null, nfeEntradaDetalhe, false, false);
		buscarProduto.setModal(true);
		buscarProduto.setLocationRelativeTo(null);
		buscarProduto.setVisible(true);
		// A null or empty selection means nothing was chosen and leads to the alert in the else
		// branch.
		if(buscarProduto.getProdutoSelecionado() != null && buscarProduto.getProdutoSelecionado().size() > 0){
			for (int i = 0; i < nfeEntradaCabecalho.getNfeEntradaDetalheList().size(); i++) {
				// The loop does not stop at the first match, so with several matches the last one
				// decides the reported line.
				if(nfeEntradaCabecalho.getNfeEntradaDetalheList().get(i).getProduto().equals(buscarProduto.getProdutoSelecionado().get(0))) {
					vinculado = true;
					linhaVinculada = i+1;
				}
			}
			if (vinculado) {
				AlertaAtencao alerta = new AlertaAtencao();
				alerta.setTpMensagem("ATENÇÃO!!! O produto selecionado já esta vinculado a linha numero " + linhaVinculada + " da nf-e de entrada. Favor vincular outro produto");
				alerta.setModal(true);
				alerta.setLocationRelativeTo(null);
				alerta.setVisible(true);
				return;
			}
			// The lot is pointed at the same product as the line. The line's NCM, when present, is
			// copied onto that product.
			nfeEntradaDetalhe.setProduto(buscarProduto.getProdutoSelecionado().get(0));
			nfeEntradaDetalhe.getProdutoLote().setProduto(nfeEntradaDetalhe.getProduto());
			if(nfeEntradaDetalhe.getNcm() != null) {
				nfeEntradaDetalhe.getProduto().setNcm(nfeEntradaDetalhe.getNcm());
			}
			// Only a product with an id can be opened for editing or receive the suggested price.
			// So the labels turn black and both buttons are enabled; without an id only the price
			// button is disabled.
			if(nfeEntradaDetalhe.getProduto().getId() != null) {
				lblNomeDoProduto.setForeground(Color.BLACK);
				lblCodigo.setForeground(Color.BLACK);
				lblCodBarras.setForeground(Color.BLACK);
				lblqtd.setForeground(Color.BLACK);
				lblValorproduto.setForeground(Color.BLACK);
				lblUnidade.setForeground(Color.BLACK);
				btnEditarProduto.setEnabled(true);
				btnAtualizarValor.setEnabled(true);
			}else {
				btnAtualizarValor.setEnabled(false);
			}
		}else {
			AlertaAtencao alertaPergunta = new AlertaAtencao();
			alertaPergunta.setTpMensagem("ATENÇÃO!!!" + "Selecione pelo menos um item para continuar!");
			alertaPergunta.setModal(true);
			alertaPergunta.setLocationRelativeTo(null);
			alertaPergunta.setVisible(true);
		}
	}

	public NfeEntradaDetalhe getNfeEntradaDetalhe() {
		return nfeEntradaDetalhe;
	}
	
	/**
	 * Replaces the line that all handlers use. The fields already on screen are not reloaded.
	 */
	public void setNfeEntradaDetalhe(NfeEntradaDetalhe nfeEntradaDetalhe) {
		this.nfeEntradaDetalhe = nfeEntradaDetalhe;
	}
	
	/**
	 * Recalculates the whole Custos tab from the lot. Null lot amounts are first set to 0.0
	 * together with their percentage. Then valor produto is compra + imposto entrada + frete,
	 * custo total is the sum of all six amounts, and diferença is 100 minus the percentages of
	 * custo fixo, imposto saída and outros custos. That sum unboxes the three percentage fields,
	 * so each must already hold a value from its field's handler or from the null reset here.
	 */
	private void calcularCustos() {
	    Double valorProduto = 0.0;
	    Double custoPercentual = 0.0;
	    Double diferencaPercentual = 0.0;
	    
	    // Verifica se os valores estão definidos, senão define como zero
	    if (nfeEntradaDetalhe.getProdutoLote().getValorCompra() == null) {
	        nfeEntradaDetalhe.getProdutoLote().setValorCompra(0.0);
	    }
	    if (nfeEntradaDetalhe.getProdutoLote().getFrete() == null) {
	        nfeEntradaDetalhe.getProdutoLote().setFrete(0.0);
	        percentualFrete = 0.0;
	    }
	    if (nfeEntradaDetalhe.getProdutoLote().getCustoFixo() == null) {
	        nfeEntradaDetalhe.getProdutoLote().setCustoFixo(0.0);
	        percentualCustoFixo = 0.0;
	    }
	    if (nfeEntradaDetalhe.getProdutoLote().getOutrosCustos() == null) {
	        nfeEntradaDetalhe.getProdutoLote().setOutrosCustos(0.0);
	        percentualOutrosCustos = 0.0;
	    }
	    if (nfeEntradaDetalhe.getProdutoLote().getImpostoEntrada() == null) {
	        nfeEntradaDetalhe.getProdutoLote().setImpostoEntrada(0.0);
	        percentualImpostoEntrada = 0.0;
	    }
	    if (nfeEntradaDetalhe.getProdutoLote().getImpostoSaida() == null) {
	        nfeEntradaDetalhe.getProdutoLote().setImpostoSaida(0.0);
	        percentualImpostoSaida = 0.0;
	    }
	    
	    // Calcula o valor do produto
	    valorProduto = nfeEntradaDetalhe.getProdutoLote().getValorCompra()
	            + nfeEntradaDetalhe.getProdutoLote().getImpostoEntrada()
	            + nfeEntradaDetalhe.getProdutoLote().getFrete();
	    
	    // Calcula a soma dos percentuais dos custos
	    custoPercentual = percentualCustoFixo + percentualImpostoSaida + percentualOutrosCustos;
	    // Example: compra 100, frete 10, imposto entrada 5, custo fixo 8%, imposto saída 12% and
	    // outros 0% give summed percentage 20, diferença 80, valor produto 115 and custo total
	    // 135.
	    diferencaPercentual = 100 - custoPercentual;
	    System.out.println("diferencaPercentual: " + diferencaPercentual);
	    
	    // Calcula o custo total do produto
	    Double custo = nfeEntradaDetalhe.getProdutoLote().getValorCompra() +
	        nfeEntradaDetalhe.getProdutoLote().getFrete() +
	        nfeEntradaDetalhe.getProdutoLote().getOutrosCustos() +
	        nfeEntradaDetalhe.getProdutoLote().getImpostoEntrada() +
	        nfeEntradaDetalhe.getProdutoLote().getImpostoSaida() +
	        nfeEntradaDetalhe.getProdutoLote().getCustoFixo();
	    
	    // Guarda o custo total no lote
	    nfeEntradaDetalhe.getProdutoLote().setCustoTotal(custo);
	    
	    
	    // tfCustoLote and tfCustoTotal both show custo total, replacing the unit cost that
	    // CarregarCamposNovoLote or the factor put in tfCustoLote.
	    tfValorProduto.setText(String.format("%.2f", valorProduto));
	    tfCustoLote.setText(String.format("%.2f", nfeEntradaDetalhe.getProdutoLote().getCustoTotal()));
	    tfPercentualCustoTotal.setText(String.format("%.2f", custoPercentual));
	    tfCustoTotal.setText(String.format("%.2f", nfeEntradaDetalhe.getProdutoLote().getCustoTotal()));
	    tfDiferencaPercentual.setText(String.format("%.2f", diferencaPercentual));
	    
	    // Calcula o lucro do produto com base no valor do produto e na diferença percentual
	    calcularLucroLiquido(diferencaPercentual, valorProduto);
	}
	
	/**
	 * Grosses up valor produto so that it makes up diferença percent of the sale price: venda =
	 * valorProduto / diferenca * 100. Continuing the example, 115 / 80 * 100 = 143.75. The margin
	 * is calcularPercentual(135, 143.75) = 143.75 / 278.75 * 100 ≈ 51.57, and the monetary profit
	 * is 143.75 - 135 = 8.75. When the percentages reach 100, diferença is 0 and the double
	 * division gives an infinite price rather than an exception.
	 */
	private void calcularLucroLiquido(Double diferenca, Double valorProduto) {
		Double valorVenda = (valorProduto / diferenca) * 100;
		Double percentualLucro = calcularPercentual(nfeEntradaDetalhe.getProdutoLote().getCustoTotal(), valorVenda);
		tfValorVenda.setText(String.format("%.2f", valorVenda));
		tfPercentualLucro.setText(String.format("%.2f", percentualLucro));
		tfLucroMonetario.setText(String.format("%.2f", (valorVenda - nfeEntradaDetalhe.getProdutoLote().getCustoTotal())));
	}
	
	/**
	 * Gives valor as a share of custoProduto plus valor, not of custoProduto alone. Frete 10 on
	 * compra 100 gives 10 / 110 * 100 ≈ 9.09, while typing 10% in the frete field stores a
	 * percentage of exactly 10. With both arguments 0 the result is NaN.
	 */
	private Double calcularPercentual(double custoProduto, double valor) {
		Double custoTotal = custoProduto + valor;
		Double percentual = (valor / custoTotal) * 100;
		return percentual;
	}
	
	/**
	 * Applies a percentage to a base: base 100 with 8 gives 8. The cost fields use it when their
	 * text contains a % sign.
	 */
	private Double calcularValor(double custoProduto, double percentual) {
		Double valor = (custoProduto * percentual) / 100;
    	return valor;
	}

	/**
	 * Creates and wires every component and layout but reads no line data. It can therefore run
	 * before the constructor stores nfeEntradaDetalhe, since the listeners read that field only
	 * when they fire.
	 */
	private void carregarJanela() {
		// Escape anywhere in the focused window closes it without running the OK handler. Changes
		// already written by the focus handlers stay in the line, because those handlers edit it
		// directly; only the OK handler's date copy is skipped.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
		getRootPane().getActionMap().put("esc", new AbstractAction("esc") {			
			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		setBackground(Color.GRAY);
		setBounds(100, 100, 683, 624);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.WEST);
		
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		
		JLabel lblCod = new JLabel("Cod.:");
		lblCod.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblCodigo = new JLabel("00000000000000");
		
		lblCodBarrasRotulo = new JLabel("Cod. Barras:");
		
		lblCodBarras = new JLabel("New label");
		
		JLabel lblNome = new JLabel("Nome:");
		lblNome.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblNomeDoProduto = new JLabel("Nome do produto");
		
		JLabel lblValor = new JLabel("Valor:");
		lblValor.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblValorproduto = new JLabel("valorProduto");
		
		JLabel lblEstoque = new JLabel("Qtd.:");
		lblEstoque.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblqtd = new JLabel("VEstoque");
		
		JLabel lblUn = new JLabel("Un.:");
		lblUn.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblUnidade = new JLabel("xx");
		// Three rows: code and barcode, then name, then value, quantity and unit.
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup()
							.addComponent(lblCod)
							.addGap(12)
							.addComponent(lblCodigo, GroupLayout.PREFERRED_SIZE, 174, GroupLayout.PREFERRED_SIZE)
							.addGap(18)
							.addComponent(lblCodBarrasRotulo)
							.addGap(6)
							.addComponent(lblCodBarras, GroupLayout.PREFERRED_SIZE, 189, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel.createSequentialGroup()
							.addComponent(lblNome)
							.addGap(12)
							.addComponent(lblNomeDoProduto, GroupLayout.PREFERRED_SIZE, 586, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel.createSequentialGroup()
							.addComponent(lblValor)
							.addGap(12)
							.addComponent(lblValorproduto, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
							.addGap(18)
							.addComponent(lblEstoque)
							.addGap(12)
							.addComponent(lblqtd, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
							.addGap(18)
							.addComponent(lblUn)
							.addGap(12)
							.addComponent(lblUnidade, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblCod)
						.addComponent(lblCodigo)
						.addComponent(lblCodBarrasRotulo)
						.addComponent(lblCodBarras))
					.addGap(12)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblNome)
						.addComponent(lblNomeDoProduto))
					.addGap(12)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblValor)
						.addComponent(lblValorproduto)
						.addComponent(lblEstoque)
						.addComponent(lblqtd)
						.addComponent(lblUn)
						.addComponent(lblUnidade))
					.addContainerGap(115, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		
		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		
		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		// Stacks the item header at 96 px, the tabs, which take any extra height, and the button
		// bar at 55 px.
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 666, Short.MAX_VALUE)
				.addComponent(panel_2, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 666, Short.MAX_VALUE)
				.addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 666, Short.MAX_VALUE)
		);
		gl_contentPanel.setVerticalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addComponent(panel, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 421, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE))
		);
		
		JPanel panel_3 = new JPanel();
		panel_3.setBackground(Color.WHITE);
		// The Lote tab is index 0, which the next line refers to; the Custos tab added later is
		// index 1.
		tabbedPane.addTab("Lote", new ImageIcon(JanelaInfoItenNfeManifestada.class.getResource("/br/com/galrivik/imagens/icon/lote_24.png")), panel_3, null);
		tabbedPane.setBackgroundAt(0, Color.WHITE);
		
		JLabel lblLote = new JLabel("Lote:");
		lblLote.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		tfLoteLote = new JTextField();
		// The lot code is stored on every focus loss, including empty text. Gaining focus selects
		// all the text, so typing replaces it.
		tfLoteLote.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				nfeEntradaDetalhe.getProdutoLote().setLote(tfLoteLote.getText());
			}
			@Override
			public void focusGained(FocusEvent e) {
				tfLoteLote.selectAll();
			}
		});
		tfLoteLote.setColumns(10);
		
		tfCustoLote = new JTextField();
		tfCustoLote.setBackground(Color.WHITE);
		tfCustoLote.setEditable(false);
		tfCustoLote.setColumns(10);
		
		JLabel lblCusto = new JLabel("Custo:");
		lblCusto.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		jdcDataFabricacao = new JDateChooser("dd/MM/yyyy", "##/##/#####", ' ');
		// Focus loss on the chooser stores its date, which may be null. The OK button copies the
		// date again, but only when it is non-null.
		jdcDataFabricacao.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				nfeEntradaDetalhe.getProdutoLote().setFabricacao(jdcDataFabricacao.getDate());
			}
		});
		
		JLabel lblDataFabricao = new JLabel("Data fabricação:");
		lblDataFabricao.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		jdcDataValidade = new JDateChooser("dd/MM/yyyy", "##/##/#####", ' ');
		jdcDataValidade.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				nfeEntradaDetalhe.getProdutoLote().setValidade(jdcDataValidade.getDate());;
			}
		});
		
		JLabel lblDataValidade = new JLabel("Data validade:");
		lblDataValidade.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		JLabel lblQtdCompra = new JLabel("Qtd compra:");
		lblQtdCompra.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		tfQtdCompraLote = new JTextField();
		// Each of the three quantity fields parses its text on focus loss after turning a comma
		// into a dot, so 12,5 is stored as 12.5. Blank or non-numeric text makes parseDouble throw
		// NumberFormatException, and the lot keeps its old value.
		tfQtdCompraLote.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				nfeEntradaDetalhe.getProdutoLote().setQuantidadeComprada(Double.parseDouble(tfQtdCompraLote.getText().replace(",", ".")));
			}
			@Override
			public void focusGained(FocusEvent e) {
				tfQtdCompraLote.selectAll();
			}
		});
		tfQtdCompraLote.setColumns(10);
		
		tfEstoqueLote = new JTextField();
		tfEstoqueLote.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				nfeEntradaDetalhe.getProdutoLote().setQuantidade(Double.parseDouble(tfEstoqueLote.getText().replace(",", ".")));
			}
			@Override
			public void focusGained(FocusEvent e) {
				tfEstoqueLote.selectAll();
			}
		});
		tfEstoqueLote.setColumns(10);
		
		JLabel lblQtdEstoque = new JLabel("Qtd estoque:");
		lblQtdEstoque.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		tfEsposicaoLote = new JTextField();
		tfEsposicaoLote.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				nfeEntradaDetalhe.getProdutoLote().setQuantidadeFiscal(Double.parseDouble( tfEsposicaoLote.getText().replace(",", ".")));
			}
			@Override
			public void focusGained(FocusEvent e) {
				tfEsposicaoLote.selectAll();
			}
		});
		tfEsposicaoLote.setColumns(10);
		
		JLabel lblExposio = new JLabel("Exposição:");
		lblExposio.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		JLabel lblEstoque_1 = new JLabel("Estoque:");
		lblEstoque_1.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		cbEstoqueLote = new JComboBox();
		// Stores the selected Estoque on the lot when the selection changes or when an item is
		// added as the first one. Any exception is ignored, such as the one raised when the window
		// was opened without a line, so loading the combo cannot stop the constructor.
		cbEstoqueLote.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					nfeEntradaDetalhe.getProdutoLote().setEstoque((Estoque) cbEstoqueLote.getModel().getSelectedItem());
				} catch (Exception e1) {
	
				}
			}
		});
		cbEstoqueLote.setBackground(Color.WHITE);
		
		JButton button = new JButton("");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			}
		});
		button.setIcon(new ImageIcon(JanelaInfoItenNfeManifestada.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		// Rows: lot code, cost, manufacture and expiry dates; then purchase, stock and display
		// quantities; then the stock combo.
		GroupLayout gl_panel_3 = new GroupLayout(panel_3);
		gl_panel_3.setHorizontalGroup(
			gl_panel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_3.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_3.createSequentialGroup()
							.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
								.addComponent(tfLoteLote, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblLote))
							.addGap(18)
							.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
								.addComponent(tfCustoLote, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblCusto))
							.addGap(18)
							.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
								.addComponent(jdcDataFabricacao, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblDataFabricao))
							.addGap(18)
							.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
								.addComponent(lblDataValidade)
								.addComponent(jdcDataValidade, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel_3.createSequentialGroup()
							.addGroup(gl_panel_3.createParallelGroup(Alignment.TRAILING, false)
								.addComponent(tfQtdCompraLote, Alignment.LEADING, 0, 0, Short.MAX_VALUE)
								.addComponent(lblQtdCompra, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING, false)
								.addComponent(tfEstoqueLote, 0, 0, Short.MAX_VALUE)
								.addComponent(lblQtdEstoque, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
								.addComponent(tfEsposicaoLote, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblExposio)))
						.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
							.addGroup(gl_panel_3.createSequentialGroup()
								.addComponent(cbEstoqueLote, GroupLayout.PREFERRED_SIZE, 211, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(button, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
							.addComponent(lblEstoque_1)))
					.addGap(101))
		);
		gl_panel_3.setVerticalGroup(
			gl_panel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_3.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_3.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblLote)
						.addComponent(lblCusto)
						.addComponent(lblDataFabricao)
						.addComponent(lblDataValidade))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
						.addComponent(jdcDataValidade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panel_3.createParallelGroup(Alignment.BASELINE)
							.addComponent(tfLoteLote, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(tfCustoLote, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addComponent(jdcDataFabricacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panel_3.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblQtdCompra)
						.addComponent(lblQtdEstoque)
						.addComponent(lblExposio))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_3.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfQtdCompraLote, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfEstoqueLote, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfEsposicaoLote, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(lblEstoque_1)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_3.createParallelGroup(Alignment.BASELINE)
						.addComponent(cbEstoqueLote, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(button, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(74, Short.MAX_VALUE))
		);
		// Right-click menu on the read-only Custo field, offering the factor conversion and the
		// reset.
		JPopupMenu popupMenu = new JPopupMenu();
		addPopup(tfCustoLote, popupMenu);
		
		JMenuItem mntmFatorDeMultiplicao = new JMenuItem("Fator de multiplicação");
		mntmFatorDeMultiplicao.setIcon(new ImageIcon(JanelaInfoItenNfeManifestada.class.getResource("/br/com/galrivik/imagens/icon/fluxo_caixa_24.png")));
		mntmFatorDeMultiplicao.setBackground(Color.WHITE);
		mntmFatorDeMultiplicao.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The prompt starts with the last factor used, or empty the first time. The
				// answer, with its comma turned into a dot, replaces that factor and is applied at
				// once.
				String vInicial = "";
				if (fatorMultiplicacao != null) {
					vInicial = String.valueOf(fatorMultiplicacao);
				}
				
				fatorMultiplicacao = Double.parseDouble(JOptionPane.showInputDialog(null,  "Informe a quantidade correta", vInicial).replace(",", "."));
				calcularFatorMultiplicacao(fatorMultiplicacao);
			}
		});
		popupMenu.add(mntmFatorDeMultiplicao);
		
		JMenuItem mntmResetarValorDa = new JMenuItem("Resetar valor da nota");
		mntmResetarValorDa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Shows valorCompra in Custo again. The factor conversion and the Valor compra
				// field both overwrite valorCompra, so this restores the last value written there,
				// for example 10,00 after a factor of 12 on 120,00.
				tfCustoLote.setText(String.format("%.2f", nfeEntradaDetalhe.getProdutoLote().getValorCompra()));
			}
		});
		mntmResetarValorDa.setIcon(new ImageIcon(JanelaInfoItenNfeManifestada.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		mntmResetarValorDa.setBackground(Color.WHITE);
		popupMenu.add(mntmResetarValorDa);
		panel_3.setLayout(gl_panel_3);
		
		JPanel panel_3_1 = new JPanel();
		panel_3_1.setBackground(Color.WHITE);
		tabbedPane.addTab("Custos", new ImageIcon(JanelaInfoItenNfeManifestada.class.getResource("/br/com/galrivik/imagens/icon/cifrao_24.png")), panel_3_1, null);
		tabbedPane.setBackgroundAt(1, Color.WHITE);
		
		tfCompra = new JTextField();
		// Stores the purchase value and recalculates the tab. The percentages already held for the
		// other costs are not recomputed; only amounts entered later are measured against the new
		// value.
		tfCompra.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				nfeEntradaDetalhe.getProdutoLote().setValorCompra(Double.parseDouble(tfCompra.getText().replace(",", ".")));
				calcularCustos();
			}
			@Override
			public void focusGained(FocusEvent e) {
				tfCompra.selectAll();
			}
		});
		tfCompra.setSelectionColor(new Color(135, 206, 250));
		tfCompra.setHorizontalAlignment(SwingConstants.RIGHT);
		tfCompra.setColumns(10);
		
		JLabel lblValorCompra = new JLabel("Valor compra");
		
		tfFrete = new JTextField();
		// Enter moves through the cost fields in this order: frete, imposto entrada, custo fixo,
		// imposto saída, outros custos and then the margin field. Each field's focus-loss handler
		// runs as focus leaves it.
		tfFrete.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if(e.getKeyCode() == KeyEvent.VK_ENTER) {
					tfImpostoEntrada.requestFocus();
				}
			}
		});
		// Accepts either an amount or a percentage of valor compra. With a % sign, 5% on compra
		// 200 stores percentage 5 and writes the amount 10,00 back into the field and the lot.
		// Without one, the amount is stored and the percentage is derived with calcularPercentual.
		// Blank text changes nothing. Both paths need the lot's valorCompra to be non-null, since
		// the helpers take primitive doubles.
		tfFrete.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				if (StringUtils.isNotBlank(tfFrete.getText())) {
					if (tfFrete.getText().contains("%")) {
						// Both 5% and 5,5% are read, as 5 and 5.5, once the sign is removed and
						// the comma turned into a dot.
						percentualFrete = Double.parseDouble(tfFrete.getText().replace(",", ".").replace("%", ""));
						tfPercentualFrete.setText(String.format("%.2f", percentualFrete));
						tfFrete.setText(String.format("%.2f", calcularValor(nfeEntradaDetalhe.getProdutoLote().getValorCompra(), percentualFrete)));
						// The lot takes the amount parsed back from the two-decimal text, so 3.333
						// is stored as 3.33.
						nfeEntradaDetalhe.getProdutoLote().setFrete(Double.parseDouble(tfFrete.getText().replace(",", ".")));
					}else {
						nfeEntradaDetalhe.getProdutoLote().setFrete(Double.parseDouble(tfFrete.getText().replace(",", ".")));
						// Example without a sign: frete 10 on compra 100 gives a percentage of
						// 9.09.
						percentualFrete = calcularPercentual(nfeEntradaDetalhe.getProdutoLote().getValorCompra(), nfeEntradaDetalhe.getProdutoLote().getFrete());
						tfPercentualFrete.setText(String.format("%.2f", percentualFrete));
					}
					calcularCustos();
				}
			}
			@Override
			public void focusGained(FocusEvent e) {
				tfFrete.selectAll();
			}
		});
		tfFrete.setSelectionColor(new Color(135, 206, 250));
		tfFrete.setHorizontalAlignment(SwingConstants.RIGHT);
		tfFrete.setColumns(10);
		
		JLabel lblFrete = new JLabel("Frete:");
		
		JLabel lblNewLabel_1 = new JLabel("Custo fixo");
		
		tfCustosFixos = new JTextField();
		tfCustosFixos.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if(e.getKeyCode() == KeyEvent.VK_ENTER) {
					tfImpostoSaida.requestFocus();
				}
			}
		});
		// Same amount-or-percentage handling as frete. The percentage kept here is one of the
		// three that calcularCustos sums into diferença.
		tfCustosFixos.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				if (StringUtils.isNotBlank(tfCustosFixos.getText())) {
					if (tfCustosFixos.getText().contains("%")) {
						percentualCustoFixo = Double.parseDouble(tfCustosFixos.getText().replace(",", ".").replace("%", ""));
						tfPercentualCustoFixo.setText(String.format("%.2f", percentualCustoFixo));
						tfCustosFixos.setText(String.format("%.2f", calcularValor(nfeEntradaDetalhe.getProdutoLote().getValorCompra(), percentualCustoFixo)));
						nfeEntradaDetalhe.getProdutoLote().setCustoFixo(Double.parseDouble(tfCustosFixos.getText().replace(",", ".")));
					}else {
						nfeEntradaDetalhe.getProdutoLote().setCustoFixo(Double.parseDouble(tfCustosFixos.getText().replace(",", ".")));
						percentualCustoFixo = calcularPercentual(nfeEntradaDetalhe.getProdutoLote().getValorCompra(), nfeEntradaDetalhe.getProdutoLote().getCustoFixo());
						tfPercentualCustoFixo.setText(String.format("%.2f", percentualCustoFixo));
					}
					calcularCustos();
				}
			}
			@Override
			public void focusGained(FocusEvent e) {
				tfCustosFixos.selectAll();
			}
		});
		tfCustosFixos.setSelectionColor(new Color(135, 206, 250));
		tfCustosFixos.setHorizontalAlignment(SwingConstants.RIGHT);
		tfCustosFixos.setColumns(10);
		
		JLabel lblOutrosCustos = new JLabel("Outros custos:");
		
		tfOutrosCustos = new JTextField();
		tfOutrosCustos.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if(e.getKeyCode() == KeyEvent.VK_ENTER) {
					tfPercentualLucro.requestFocus();
				}
			}
		});
		// Same handling as frete; its percentage is also summed into diferença, and the amount
		// goes only into custo total.
		tfOutrosCustos.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				if (StringUtils.isNotBlank(tfOutrosCustos.getText())) {
					if (tfOutrosCustos.getText().contains("%")) {
						percentualOutrosCustos = Double.parseDouble(tfOutrosCustos.getText().replace(",", ".").replace("%", ""));
						tfPercentualOutrosCustos.setText(String.format("%.2f", percentualOutrosCustos));
						tfOutrosCustos.setText(String.format("%.2f", calcularValor(nfeEntradaDetalhe.getProdutoLote().getValorCompra(), percentualOutrosCustos)));
						nfeEntradaDetalhe.getProdutoLote().setOutrosCustos(Double.parseDouble(tfOutrosCustos.getText().replace(",", ".")));
					}else {
						nfeEntradaDetalhe.getProdutoLote().setOutrosCustos(Double.parseDouble(tfOutrosCustos.getText().replace(",", ".")));
						percentualOutrosCustos = calcularPercentual(nfeEntradaDetalhe.getProdutoLote().getValorCompra(), nfeEntradaDetalhe.getProdutoLote().getOutrosCustos());
						tfPercentualOutrosCustos.setText(String.format("%.2f", percentualOutrosCustos));
					}
					calcularCustos();
				}
			}
			@Override
			public void focusGained(FocusEvent e) {
				tfOutrosCustos.selectAll();
			}
		});
		tfOutrosCustos.setSelectionColor(new Color(135, 206, 250));
		tfOutrosCustos.setHorizontalAlignment(SwingConstants.RIGHT);
		tfOutrosCustos.setColumns(10);
		
		tfImpostoEntrada = new JTextField();
		tfImpostoEntrada.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if(e.getKeyCode() == KeyEvent.VK_ENTER) {
					tfCustosFixos.requestFocus();
				}
			}
		});
		// Same handling as frete. The amount is added to valor produto, while its percentage is
		// shown but left out of the summed percentages.
		tfImpostoEntrada.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				if (StringUtils.isNotBlank(tfImpostoEntrada.getText())) {
					if (tfImpostoEntrada.getText().contains("%")) {
						percentualImpostoEntrada = Double.parseDouble(tfImpostoEntrada.getText().replace(",", ".").replace("%", ""));
						tfPercentualImpostoEntrada.setText(String.format("%.2f", percentualImpostoEntrada));
						tfImpostoEntrada.setText(String.format("%.2f", calcularValor(nfeEntradaDetalhe.getProdutoLote().getValorCompra(), percentualImpostoEntrada)));
						nfeEntradaDetalhe.getProdutoLote().setImpostoEntrada(Double.parseDouble(tfImpostoEntrada.getText().replace(",", ".")));
					}else {
						nfeEntradaDetalhe.getProdutoLote().setImpostoEntrada(Double.parseDouble(tfImpostoEntrada.getText().replace(",", ".")));
						percentualImpostoEntrada = calcularPercentual(nfeEntradaDetalhe.getProdutoLote().getValorCompra(), nfeEntradaDetalhe.getProdutoLote().getImpostoEntrada());
						tfPercentualImpostoEntrada.setText(String.format("%.2f", percentualImpostoEntrada));
					}
					calcularCustos();
				}
			}
			@Override
			public void focusGained(FocusEvent e) {
				tfImpostoEntrada.selectAll();
			}
		});
		tfImpostoEntrada.setSelectionColor(new Color(135, 206, 250));
		tfImpostoEntrada.setHorizontalAlignment(SwingConstants.RIGHT);
		tfImpostoEntrada.setColumns(10);
		
		JLabel lblImpostoEntr = new JLabel("Imposto entr.");
		
		tfImpostoSaida = new JTextField();
		tfImpostoSaida.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if(e.getKeyCode() == KeyEvent.VK_ENTER) {
					tfOutrosCustos.requestFocus();
				}
			}
		});
		// Same handling as frete. Its percentage counts toward diferença, and the amount goes into
		// custo total but not into valor produto.
		tfImpostoSaida.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				if (StringUtils.isNotBlank(tfImpostoSaida.getText())) {
					if (tfImpostoSaida.getText().contains("%")) {
						percentualImpostoSaida = Double.parseDouble(tfImpostoSaida.getText().replace(",", ".").replace("%", ""));
						tfPercentualImpostoSaida.setText(String.format("%.2f", percentualImpostoSaida));
						tfImpostoSaida.setText(String.format("%.2f", calcularValor(nfeEntradaDetalhe.getProdutoLote().getValorCompra(), percentualImpostoSaida)));
						nfeEntradaDetalhe.getProdutoLote().setImpostoSaida(Double.parseDouble(tfImpostoSaida.getText().replace(",", ".")));
					}else {
						nfeEntradaDetalhe.getProdutoLote().setImpostoSaida(Double.parseDouble(tfImpostoSaida.getText().replace(",", ".")));
						percentualImpostoSaida = calcularPercentual(nfeEntradaDetalhe.getProdutoLote().getValorCompra(), nfeEntradaDetalhe.getProdutoLote().getImpostoSaida());
						tfPercentualImpostoSaida.setText(String.format("%.2f", percentualImpostoSaida));
					}
					calcularCustos();
				}
			}
			@Override
			public void focusGained(FocusEvent e) {
				tfImpostoSaida.selectAll();
			}
		});
		tfImpostoSaida.setSelectionColor(new Color(135, 206, 250));
		tfImpostoSaida.setHorizontalAlignment(SwingConstants.RIGHT);
		tfImpostoSaida.setColumns(10);
		
		JLabel lblImpostoSada = new JLabel("Imposto saída:");
		
		JLabel lblNewLabel = new JLabel("Soma Total:");
		
		// Read-only display of custo total, written by calcularCustos.
		tfCustoTotal = new JTextField();
		tfCustoTotal.setSelectionColor(new Color(135, 206, 250));
		tfCustoTotal.setHorizontalAlignment(SwingConstants.RIGHT);
		tfCustoTotal.setFont(new Font("Dialog", Font.PLAIN, 20));
		tfCustoTotal.setEditable(false);
		tfCustoTotal.setDisabledTextColor(Color.BLACK);
		tfCustoTotal.setColumns(10);
		tfCustoTotal.setBackground(Color.WHITE);
		
		// One read-only percentage box per cost, written only by the matching cost field's
		// handler. Its focus listener does nothing.
		tfPercentualFrete = new JTextField();
		tfPercentualFrete.setBackground(Color.WHITE);
		tfPercentualFrete.setEditable(false);
		tfPercentualFrete.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
			}
		});
		tfPercentualFrete.setSelectionColor(new Color(135, 206, 250));
		tfPercentualFrete.setHorizontalAlignment(SwingConstants.RIGHT);
		tfPercentualFrete.setColumns(10);
		
		JLabel lblFrete_1 = new JLabel("%");
		lblFrete_1.setFont(new Font("Dialog", Font.BOLD, 12));
		
		tfPercentualCustoFixo = new JTextField();
		tfPercentualCustoFixo.setBackground(Color.WHITE);
		tfPercentualCustoFixo.setEditable(false);
		tfPercentualCustoFixo.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
			}
		});
		tfPercentualCustoFixo.setSelectionColor(new Color(135, 206, 250));
		tfPercentualCustoFixo.setHorizontalAlignment(SwingConstants.RIGHT);
		tfPercentualCustoFixo.setColumns(10);
		
		JLabel lblFrete_1_1 = new JLabel("%");
		lblFrete_1_1.setFont(new Font("Dialog", Font.BOLD, 12));
		
		tfPercentualImpostoSaida = new JTextField();
		tfPercentualImpostoSaida.setBackground(Color.WHITE);
		tfPercentualImpostoSaida.setEditable(false);
		tfPercentualImpostoSaida.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
			}
		});
		tfPercentualImpostoSaida.setSelectionColor(new Color(135, 206, 250));
		tfPercentualImpostoSaida.setHorizontalAlignment(SwingConstants.RIGHT);
		tfPercentualImpostoSaida.setColumns(10);
		
		JLabel lblFrete_1_2 = new JLabel("%");
		lblFrete_1_2.setFont(new Font("Dialog", Font.BOLD, 12));
		
		tfPercentualOutrosCustos = new JTextField();
		tfPercentualOutrosCustos.setBackground(Color.WHITE);
		tfPercentualOutrosCustos.setEditable(false);
		tfPercentualOutrosCustos.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
			}
		});
		tfPercentualOutrosCustos.setSelectionColor(new Color(135, 206, 250));
		tfPercentualOutrosCustos.setHorizontalAlignment(SwingConstants.RIGHT);
		tfPercentualOutrosCustos.setColumns(10);
		
		JLabel lblFrete_1_1_1 = new JLabel("%");
		lblFrete_1_1_1.setFont(new Font("Dialog", Font.BOLD, 12));
		
		tfPercentualImpostoEntrada = new JTextField();
		tfPercentualImpostoEntrada.setBackground(Color.WHITE);
		tfPercentualImpostoEntrada.setEditable(false);
		tfPercentualImpostoEntrada.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
			}
		});
		tfPercentualImpostoEntrada.setSelectionColor(new Color(135, 206, 250));
		tfPercentualImpostoEntrada.setHorizontalAlignment(SwingConstants.RIGHT);
		tfPercentualImpostoEntrada.setColumns(10);
		
		JLabel lblFrete_1_1_1_1 = new JLabel("%");
		lblFrete_1_1_1_1.setFont(new Font("Dialog", Font.BOLD, 12));
		
		// Shows the sum of the three percentages computed in calcularCustos.
		tfPercentualCustoTotal = new JTextField();
		tfPercentualCustoTotal.setSelectionColor(new Color(135, 206, 250));
		tfPercentualCustoTotal.setHorizontalAlignment(SwingConstants.RIGHT);
		tfPercentualCustoTotal.setFont(new Font("Dialog", Font.PLAIN, 20));
		tfPercentualCustoTotal.setEditable(false);
		tfPercentualCustoTotal.setDisabledTextColor(Color.WHITE);
		tfPercentualCustoTotal.setColumns(10);
		tfPercentualCustoTotal.setBackground(Color.WHITE);
		
		JLabel lblFrete_1_2_1 = new JLabel("%");
		lblFrete_1_2_1.setFont(new Font("Dialog", Font.BOLD, 12));
		
		tfPercentualLucro = new JTextField();
		// Consuming Enter keeps the key from reaching Swing's key bindings, so the window's
		// default OK button is not pressed from this field.
		tfPercentualLucro.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if(e.getKeyCode() == KeyEvent.VK_ENTER) {
					e.consume();
				}
			}
		});
		// Displays the margin written by calcularLucroLiquido and selects all of it on focus.
		tfPercentualLucro.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
			}
			@Override
			public void focusGained(FocusEvent e) {
				tfPercentualLucro.selectAll();
			}
		});
		tfPercentualLucro.setFont(new Font("Dialog", Font.PLAIN, 20));
		tfPercentualLucro.setSelectionColor(new Color(135, 206, 250));
		tfPercentualLucro.setHorizontalAlignment(SwingConstants.RIGHT);
		tfPercentualLucro.setColumns(10);
		
		// Read-only display of the sale price from calcularLucroLiquido.
		tfValorVenda = new JTextField();
		tfValorVenda.setBackground(Color.WHITE);
		tfValorVenda.setEditable(false);
		tfValorVenda.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
			}
		});
		tfValorVenda.setFont(new Font("Dialog", Font.PLAIN, 20));
		tfValorVenda.setSelectionColor(new Color(135, 206, 250));
		tfValorVenda.setHorizontalAlignment(SwingConstants.RIGHT);
		tfValorVenda.setColumns(10);
		
		JLabel lblValorVenda = new JLabel("Valor venda:");
		
		btnAtualizarValor = new JButton("");
		btnAtualizarValor.setToolTipText("Setar valor sugerido ao produto vinculado");
		// Copies sugestaoValorVenda onto the linked product's valorDesejavelVenda. The modal
		// notice then tells the user the product changes only after the invoice is imported. Only
		// buscarProduto enables this button, after linking a product with an id.
		btnAtualizarValor.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				nfeEntradaDetalhe.getProduto().setValorDesejavelVenda(sugestaoValorVenda);
				AlertaConfirmacao alerta = new AlertaConfirmacao();
				alerta.setTpMensagem("ATENÇÃO!!! O valor sugerido será alterado no produto vinculado somente apos a importação da nota.");
				alerta.setModal(true);
				alerta.setLocationRelativeTo(null);
				alerta.setVisible(true);
				return;
			}
		});
		btnAtualizarValor.setEnabled(false);
		btnAtualizarValor.setIcon(new ImageIcon(JanelaInfoItenNfeManifestada.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnAtualizarValor.setActionCommand("OK");
		
		JLabel lblValorProduto = new JLabel("Valor produto");
		
		// Shows valor produto, the sum of compra, imposto entrada and frete.
		tfValorProduto = new JTextField();
		tfValorProduto.setEditable(false);
		tfValorProduto.setSelectionColor(new Color(135, 206, 250));
		tfValorProduto.setHorizontalAlignment(SwingConstants.RIGHT);
		tfValorProduto.setColumns(10);
		tfValorProduto.setDisabledTextColor(Color.BLACK);
		tfValorProduto.setBackground(Color.WHITE);
		
		// Shows 100 minus the summed percentages; this is the divisor used for the sale price.
		tfDiferencaPercentual = new JTextField();
		tfDiferencaPercentual.setSelectionColor(new Color(135, 206, 250));
		tfDiferencaPercentual.setHorizontalAlignment(SwingConstants.RIGHT);
		tfDiferencaPercentual.setFont(new Font("Dialog", Font.PLAIN, 20));
		tfDiferencaPercentual.setEditable(false);
		tfDiferencaPercentual.setDisabledTextColor(Color.WHITE);
		tfDiferencaPercentual.setColumns(10);
		tfDiferencaPercentual.setBackground(Color.WHITE);
		
		JLabel lblDiferena = new JLabel("Diferença (%)");
		
		// Shows sale price minus custo total.
		tfLucroMonetario = new JTextField();
		tfLucroMonetario.setSelectionColor(new Color(135, 206, 250));
		tfLucroMonetario.setHorizontalAlignment(SwingConstants.RIGHT);
		tfLucroMonetario.setFont(new Font("Dialog", Font.PLAIN, 20));
		tfLucroMonetario.setEditable(false);
		tfLucroMonetario.setColumns(10);
		tfLucroMonetario.setBackground(Color.WHITE);
		
		JLabel lblLucroMonetario = new JLabel("Lucro Monetário(R$)");
		GroupLayout gl_panel_3_1 = new GroupLayout(panel_3_1);
		gl_panel_3_1.setHorizontalGroup(
			gl_panel_3_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_3_1.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_3_1.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_3_1.createSequentialGroup()
							.addGroup(gl_panel_3_1.createParallelGroup(Alignment.LEADING)
								.addComponent(tfCompra, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblValorCompra))
							.addGap(18)
							.addGroup(gl_panel_3_1.createParallelGroup(Alignment.LEADING)
								.addComponent(tfFrete, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblFrete))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel_3_1.createParallelGroup(Alignment.LEADING)
								.addComponent(tfPercentualFrete, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblFrete_1))
							.addGap(18)
							.addGroup(gl_panel_3_1.createParallelGroup(Alignment.LEADING)
								.addComponent(tfImpostoEntrada, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblImpostoEntr))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel_3_1.createParallelGroup(Alignment.LEADING)
								.addComponent(lblFrete_1_1_1_1)
								.addComponent(tfPercentualImpostoEntrada, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel_3_1.createSequentialGroup()
							.addGap(226)
							.addComponent(tfPercentualLucro, GroupLayout.PREFERRED_SIZE, 0, GroupLayout.PREFERRED_SIZE))
						.addComponent(lblValorProduto, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfValorProduto, GroupLayout.PREFERRED_SIZE, 114, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panel_3_1.createSequentialGroup()
							.addGroup(gl_panel_3_1.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel_3_1.createSequentialGroup()
									.addGroup(gl_panel_3_1.createParallelGroup(Alignment.LEADING)
										.addComponent(tfCustosFixos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(lblNewLabel_1))
									.addPreferredGap(ComponentPlacement.RELATED)
									.addGroup(gl_panel_3_1.createParallelGroup(Alignment.LEADING)
										.addComponent(lblFrete_1_1)
										.addComponent(tfPercentualCustoFixo, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE))
									.addGap(15)
									.addGroup(gl_panel_3_1.createParallelGroup(Alignment.LEADING)
										.addComponent(tfImpostoSaida, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(lblImpostoSada)))
								.addGroup(gl_panel_3_1.createSequentialGroup()
									.addGroup(gl_panel_3_1.createParallelGroup(Alignment.TRAILING, false)
										.addComponent(tfCustoTotal)
										.addComponent(lblNewLabel, Alignment.LEADING))
									.addPreferredGap(ComponentPlacement.RELATED)
									.addGroup(gl_panel_3_1.createParallelGroup(Alignment.LEADING)
										.addComponent(tfPercentualCustoTotal, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE)
										.addComponent(lblFrete_1_2_1, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE))))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panel_3_1.createParallelGroup(Alignment.LEADING)
								.addComponent(lblDiferena)
								.addComponent(tfDiferencaPercentual, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panel_3_1.createSequentialGroup()
									.addGroup(gl_panel_3_1.createParallelGroup(Alignment.TRAILING)
										.addComponent(lblFrete_1_2, Alignment.LEADING)
										.addComponent(tfPercentualImpostoSaida, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE))
									.addGap(18)
									.addGroup(gl_panel_3_1.createParallelGroup(Alignment.LEADING)
										.addComponent(tfOutrosCustos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(lblOutrosCustos))
									.addPreferredGap(ComponentPlacement.UNRELATED)
									.addGroup(gl_panel_3_1.createParallelGroup(Alignment.LEADING)
										.addComponent(tfPercentualOutrosCustos, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
										.addComponent(lblFrete_1_1_1)))))
						.addComponent(lblLucroMonetario)
						.addGroup(gl_panel_3_1.createSequentialGroup()
							.addComponent(tfLucroMonetario, GroupLayout.PREFERRED_SIZE, 139, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panel_3_1.createParallelGroup(Alignment.LEADING)
								.addComponent(lblValorVenda, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panel_3_1.createSequentialGroup()
									.addComponent(tfValorVenda, GroupLayout.PREFERRED_SIZE, 135, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnAtualizarValor)))))
					.addContainerGap(73, Short.MAX_VALUE))
		);
		gl_panel_3_1.setVerticalGroup(
			gl_panel_3_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_3_1.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_3_1.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_3_1.createSequentialGroup()
							.addGroup(gl_panel_3_1.createParallelGroup(Alignment.TRAILING)
								.addGroup(gl_panel_3_1.createParallelGroup(Alignment.BASELINE)
									.addComponent(lblValorCompra)
									.addComponent(lblFrete))
								.addGroup(gl_panel_3_1.createParallelGroup(Alignment.BASELINE)
									.addComponent(lblImpostoEntr)
									.addComponent(lblFrete_1_1_1_1)))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel_3_1.createParallelGroup(Alignment.BASELINE)
								.addComponent(tfCompra, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(tfFrete, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(tfPercentualFrete, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(tfImpostoEntrada, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(tfPercentualImpostoEntrada, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
						.addComponent(lblFrete_1))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panel_3_1.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel_3_1.createSequentialGroup()
							.addComponent(lblValorProduto)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfValorProduto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addGap(36)
							.addGroup(gl_panel_3_1.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel_3_1.createSequentialGroup()
									.addComponent(lblImpostoSada)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(tfImpostoSaida, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panel_3_1.createSequentialGroup()
									.addGroup(gl_panel_3_1.createParallelGroup(Alignment.BASELINE)
										.addComponent(lblNewLabel_1)
										.addComponent(lblFrete_1_1, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
									.addPreferredGap(ComponentPlacement.RELATED)
									.addGroup(gl_panel_3_1.createParallelGroup(Alignment.BASELINE)
										.addComponent(tfCustosFixos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(tfPercentualCustoFixo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))))
						.addGroup(gl_panel_3_1.createSequentialGroup()
							.addComponent(lblFrete_1_2)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfPercentualImpostoSaida, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_3_1.createSequentialGroup()
							.addGroup(gl_panel_3_1.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblOutrosCustos)
								.addComponent(lblFrete_1_1_1))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel_3_1.createParallelGroup(Alignment.TRAILING)
								.addComponent(tfOutrosCustos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(tfPercentualOutrosCustos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
						)
					.addGap(14)
					.addGroup(gl_panel_3_1.createParallelGroup(Alignment.LEADING)
						.addGroup(Alignment.TRAILING, gl_panel_3_1.createSequentialGroup()
							.addGroup(gl_panel_3_1.createParallelGroup(Alignment.LEADING)
								.addComponent(lblNewLabel)
								.addComponent(lblFrete_1_2_1))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel_3_1.createParallelGroup(Alignment.BASELINE)
								.addComponent(tfCustoTotal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(tfPercentualCustoTotal, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)))
						.addGroup(Alignment.TRAILING, gl_panel_3_1.createSequentialGroup()
							.addComponent(lblDiferena)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfDiferencaPercentual, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)))
					.addGap(39)
					.addGroup(gl_panel_3_1.createParallelGroup(Alignment.LEADING)
						.addGroup(Alignment.TRAILING, gl_panel_3_1.createSequentialGroup()
							.addComponent(lblValorVenda)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfValorVenda, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE))
						.addComponent(btnAtualizarValor, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addGroup(Alignment.TRAILING, gl_panel_3_1.createSequentialGroup()
							.addComponent(lblLucroMonetario)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfLucroMonetario, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)))
					.addGap(68)
					.addComponent(tfPercentualLucro, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(42, Short.MAX_VALUE))
		);
		panel_3_1.setLayout(gl_panel_3_1);
		okButton = new JButton("OK");
		okButton.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				@SuppressWarnings("unused")
				int codigo = e.getKeyCode();
			}
		});
		// Copies each date into the lot only when it is non-null, so this handler never writes a
		// null date itself, then closes the window. The other fields were already written by their
		// own handlers.
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (jdcDataValidade.getDate() != null) {
					nfeEntradaDetalhe.getProdutoLote().setValidade(jdcDataValidade.getDate());
				}
				if (jdcDataFabricacao.getDate() != null) {
					nfeEntradaDetalhe.getProdutoLote().setFabricacao(jdcDataFabricacao.getDate());
				}
				dispose();
			}
		});
		okButton.setIcon(new ImageIcon(JanelaInfoItenNfeManifestada.class.getResource("/br/com/galrivik/imagens/icon/alerta_verde_24.png")));
		okButton.setActionCommand("OK");
		// As the root pane's default button, OK responds to Enter unless the focused component
		// handles or consumes the key first.
		getRootPane().setDefaultButton(okButton);
		
		btnVincularProduto = new JButton("Vincular produto");
		btnVincularProduto.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// The search, the duplicate check and relinking all happen in buscarProduto.
				buscarProduto();
			}
		});
		btnVincularProduto.setIcon(new ImageIcon(JanelaInfoItenNfeManifestada.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		
		btnEditarProduto = new JButton("Editar Produto");
		btnEditarProduto.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// Does nothing for a product without an id. Otherwise thread tr builds and shows
				// the product window. A second thread starts tr, shows the undecorated Aguarde
				// dialog, waits for tr with join and then disposes that dialog. An interrupt
				// during the wait leaves the dialog open.
				if(nfeEntradaDetalhe.getProduto().getId() != null) {
					final Thread tr = new Thread(new Runnable() {
						public void run() {
							JanelaCadastroProduto janelaCadastroProduto = new JanelaCadastroProduto(nfeEntradaDetalhe.getProduto());
							janelaCadastroProduto.setVisible(true);
							janelaCadastroProduto.setLocationRelativeTo(null);
						}
					});
					
					new Thread(new Runnable() {
						public void run() {
							tr.start();
							Aguarde aguarde = new Aguarde();
							aguarde.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
							aguarde.setUndecorated(true);
							aguarde.setLocationRelativeTo(null);
							aguarde.setVisible(true);
							try {
								tr.join();
								aguarde.dispose();
							} catch (InterruptedException e) {
							}
						}
					}).start();
				}
								
			}
		});
		btnEditarProduto.setIcon(new ImageIcon(JanelaInfoItenNfeManifestada.class.getResource("/br/com/galrivik/imagens/icon/produtos_24.png")));
		
		// Vincular and Editar sit on the left. A gap of at least 194 px absorbs any extra width
		// and keeps OK at the right edge.
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(
			gl_panel_2.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addComponent(btnVincularProduto)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnEditarProduto, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED, 194, Short.MAX_VALUE)
					.addComponent(okButton)
					.addContainerGap())
		);
		gl_panel_2.setVerticalGroup(
			gl_panel_2.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addComponent(btnEditarProduto, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnVincularProduto)
						.addComponent(okButton))
					.addContainerGap())
		);
		panel_2.setLayout(gl_panel_2);
		
		contentPanel.setLayout(gl_contentPanel);
		
	}
	
	/**
	 * Shows the menu at the mouse position on both press and release, because platforms differ in
	 * which of the two events reports isPopupTrigger.
	 */
	private static void addPopup(Component component, final JPopupMenu popup) {
		component.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				if (e.isPopupTrigger()) {
					showMenu(e);
				}
			}
			public void mouseReleased(MouseEvent e) {
				if (e.isPopupTrigger()) {
					showMenu(e);
				}
			}

			private void showMenu(MouseEvent e) {
				popup.show(e.getComponent(), e.getX(), e.getY());
			}
		});
	}
}
