package br.com.galrivik.view.janela;

import br.com.galrivik.anvisa.objeto.ClasseTerapeltica;
import br.com.galrivik.anvisa.objeto.UnidadeMedidaMedicamento;
import br.com.galrivik.controle.ControleProduto;
import br.com.galrivik.model.Categoria;
import br.com.galrivik.model.Marca;
import br.com.galrivik.model.PNN;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.ProdutoLote;
import br.com.galrivik.model.ProdutoPreco;
import br.com.galrivik.model.Unidade;
import br.com.galrivik.model.nfe.Cofins;
import br.com.galrivik.model.nfe.Icms;
import br.com.galrivik.model.nfe.Ipi;
import br.com.galrivik.model.nfe.Pis;
import br.com.galrivik.objeto.Grade;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelGrade;
import br.com.galrivik.tablemodel.TableModelHistoricoVendaProduto;
import br.com.galrivik.tablemodel.TableModelProducaoEtapa;
import br.com.galrivik.tablemodel.TableModelProdutoComposicao;
import br.com.galrivik.tablemodel.TableModelProdutoLoteSimples;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.viewDialog.AlertaAtencao;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.GroupLayout.ParallelGroup;
import javax.swing.GroupLayout.SequentialGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableModel;

import com.toedter.calendar.JDateChooser;

/**
 * Product form, driven by ControleProduto: identification, prices and price tiers, stock and
 * lots, fiscal data, Anvisa data, bonus, composition, production steps, grade and sales history.
 * A null product opens an empty form; a product without id (as BuscaProduto builds from an NF-e
 * line) opens prefilled and is created on save. The content pane carries the key bindings and
 * closes whatever window holds it, so DialogCadastroProduto can show the same form.
 */
public class JanelaCadastroProduto extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private ControleProduto controleProduto;
	private Produto produtoSalvo;
	private JLabel lblTituloJanela;
	private JTextField tfId, tfCodigo, tfCodigoEan, tfCodigoRef, tfNome, tfTamanho, tfLocalizacao, tfDiasVencimentoBalanca, tfPeso, tfPesoLiquido;
	private JTextArea taDetalhes;
	private JComboBox<Object> cbUnidade, cbCategoria, cbMarca, cbIcms, cbIpi, cbPis, cbCofins, cbClasseTerapeltica, cbUnidadeMedidaMedicamento, cbPnn;
	private JCheckBox chckbxAtivo, chckbxPesavel, chckbxVisivelVendaMovel, chckbxPromocao, chckbxUtilizarTabelaPreco, chckbxExibirDesconto, chckbxMostrarZerados,
			chckbxParticiparSngpc, chckbxBonificar;
	private JLabel lblImagem;
	private JTextField tfCustoLotes, tfCustoFixo, tfCustoComposicao, tfComissao, tfMargemDesejavel, tfValorVenda, tfMargemMinima, tfValorMinimo, tfValorMaximo,
			tfValorPromocao;
	private JDateChooser dcInicioPromocao, dcFimPromocao, dcHistoricoInicio, dcHistoricoFim;
	private JTextField tfEstoqueMinimo, tfEstoqueDesejavel, tfEstoqueTotal, tfExpositorTotal;
	private JTextField tfNcm, tfNcmDescricao, tfCest, tfCfop, tfCfopDescricao, tfCst, tfBaseIcms, tfAliquotaIcms, tfAliquotaIcmsSt, tfAliquotaCredSn, tfMva, tfRedBc,
			tfAliquotaIpi, tfAliquotaPis, tfAliquotaCofins;
	private JTextField tfRegistroMs, tfMotivoIsencao;
	private JTextField tfQtdBonificacao, tfQtdBonificados, tfProdutoBonificacao, tfProdutoBonificacaoNome;
	private JTextField tfCustoItensComposicao, tfQtdItensComposicao;
	private JTable tablePrecos, tableLotes, tableComposicao, tableEtapas, tableGrade, tableHistorico;
	private TableModelProdutoLoteSimples tableModelLotes;
	private TableModelProdutoComposicao tableModelComposicao;
	private TableModelProducaoEtapa tableModelEtapas;
	private TableModelGrade tableModelGrade;

	public JanelaCadastroProduto(Produto produto) {
		setIconImage(Toolkit.getDefaultToolkit().getImage(JanelaCadastroProduto.class.getResource("/br/com/galrivik/imagens/icon/produtos_24.png")));
		controleProduto = new ControleProduto();
		criarJanela();
		carregarCombos();
		if (produto == null) {
			produto = new Produto();
		}
		if (produto.getId() == null) {
			if (produto.getAtivo() == null) {
				produto.setAtivo(true);
			}
			produto.setEmpresa(Logado.getEmpresa());
			produto.setDataCadastro(new Date());
		}
		controleProduto.setProdutoEdicao(produto);
		carregarCampos();
	}

	/**
	 * The product as saved, or null while it has not been saved from this form.
	 */
	public Produto getProdutoSalvo() {
		return produtoSalvo;
	}

	private Produto produto() {
		return controleProduto.getProdutoEdicao();
	}

	private void carregarCombos() {
		preencher(cbUnidade, controleProduto.buscarTodasUnidades());
		preencher(cbCategoria, controleProduto.buscarTodasCategorias());
		preencher(cbMarca, controleProduto.buscarTodasMarcas());
		preencher(cbIcms, controleProduto.buscarTodasIcms());
		preencher(cbIpi, controleProduto.buscarTodasIpi());
		preencher(cbPis, controleProduto.buscarTodasPis());
		preencher(cbCofins, controleProduto.buscarTodasCofins());
		preencher(cbClasseTerapeltica, Arrays.asList(ClasseTerapeltica.values()));
		preencher(cbUnidadeMedidaMedicamento, Arrays.asList(UnidadeMedidaMedicamento.values()));
		preencher(cbPnn, Arrays.asList(PNN.values()));
	}

	/**
	 * Index 0 is "Nenhum", which stands for null.
	 */
	private void preencher(JComboBox<Object> combo, List<?> itens) {
		combo.removeAllItems();
		combo.addItem("Nenhum");
		if (itens != null) {
			for (Object item : itens) {
				combo.addItem(item);
			}
		}
	}

	/**
	 * Finds the item equal to the value, or with the same text for the fiscal tables, whose
	 * entities have no equals of their own.
	 */
	private void selecionar(JComboBox<Object> combo, Object valor) {
		combo.setSelectedIndex(0);
		for (int i = 1; valor != null && i < combo.getItemCount(); i++) {
			if (combo.getItemAt(i).equals(valor) || String.valueOf(combo.getItemAt(i)).equals(String.valueOf(valor))) {
				combo.setSelectedIndex(i);
				return;
			}
		}
	}

	private Object selecionado(JComboBox<Object> combo) {
		return combo.getSelectedIndex() > 0 ? combo.getSelectedItem() : null;
	}

	private void carregarCampos() {
		Produto p = produto();
		lblTituloJanela.setText(p.getId() == null ? "Novo produto" : p.getNome());
		tfId.setText(p.getId() == null ? "" : p.getId().toString());
		tfCodigo.setText(p.getCodigo());
		tfCodigoEan.setText(p.getCodigoEan());
		tfCodigoRef.setText(p.getCodigoRef());
		tfNome.setText(p.getNome());
		tfTamanho.setText(p.getTamanho());
		tfLocalizacao.setText(p.getLocalizacao());
		taDetalhes.setText(p.getDetalhes());
		selecionar(cbUnidade, p.getUnidade());
		selecionar(cbCategoria, p.getCategoria());
		selecionar(cbMarca, p.getMarca());
		chckbxAtivo.setSelected(Boolean.TRUE.equals(p.getAtivo()));
		chckbxPesavel.setSelected(Boolean.TRUE.equals(p.getPesavel()));
		chckbxVisivelVendaMovel.setSelected(Boolean.TRUE.equals(p.getVisivelVendaMovel()));
		tfDiasVencimentoBalanca.setText(p.getDiasVencimentoBalanca() == null ? "" : p.getDiasVencimentoBalanca().toString());
		tfPeso.setText(p.getPeso() == null ? "" : BigDecimal.valueOf(p.getPeso()).toPlainString());
		tfPesoLiquido.setText(p.getPesoLiquido() == null ? "" : BigDecimal.valueOf(p.getPesoLiquido()).toPlainString());
		exibirImagem();

		tfCustoFixo.setText(formatar(p.getCustoFixo()));
		tfCustoComposicao.setText(formatar(p.getCustoComposicao()));
		tfComissao.setText(formatar(p.getComissao()));
		tfMargemDesejavel.setText(formatar(p.getMargemLucroDesejavel()));
		tfValorVenda.setText(formatar(p.getValorDesejavelVenda()));
		tfMargemMinima.setText(formatar(p.getMargemLucroMinimo()));
		tfValorMinimo.setText(formatar(p.getValorMinimoVenda()));
		tfValorMaximo.setText(formatar(p.getValorMaximoVenda()));
		chckbxPromocao.setSelected(p.isPromocao());
		tfValorPromocao.setText(formatar(p.getValorPromocao()));
		dcInicioPromocao.setDate(p.getDataInicioPromocao());
		dcFimPromocao.setDate(p.getDataFimPromocao());
		chckbxUtilizarTabelaPreco.setSelected(p.isUtilizarTabalaPreco());
		chckbxExibirDesconto.setSelected(p.isExibirDescontoUtilizarTabalaPreco());

		tfEstoqueMinimo.setText(formatar(p.getEstoqueMinimo()));
		tfEstoqueDesejavel.setText(formatar(p.getEstoqueDesejavel()));

		tfNcm.setText(p.getNcm() != null ? p.getNcm().getCod_ncm() : "");
		tfNcmDescricao.setText(p.getNcm() != null ? p.getNcm().getNome_ncm() : "");
		tfCest.setText(p.getCest() != null ? p.getCest().getCod_cest() : "");
		tfCfop.setText(p.getCfop() != null ? p.getCfop().getCod_cfop() : "");
		tfCfopDescricao.setText(p.getCfop() != null ? p.getCfop().getDesc_cfop() : "");
		tfCst.setText(p.getCst());
		selecionar(cbIcms, p.getIcms());
		selecionar(cbIpi, p.getIpi());
		selecionar(cbPis, p.getPis());
		selecionar(cbCofins, p.getCofins());
		tfBaseIcms.setText(formatar(p.getBaseIcms()));
		tfAliquotaIcms.setText(formatar(p.getAliquotaIcms()));
		tfAliquotaIcmsSt.setText(formatar(p.getAlicotaIcmsSt()));
		tfAliquotaCredSn.setText(formatar(p.getAlicotaCredSn()));
		tfMva.setText(formatar(p.getMva()));
		tfRedBc.setText(formatar(p.getpRedBC()));
		tfAliquotaIpi.setText(formatar(p.getAliquotaIpi()));
		tfAliquotaPis.setText(formatar(p.getAliquotaPis()));
		tfAliquotaCofins.setText(formatar(p.getAliquotaCofins()));

		chckbxParticiparSngpc.setSelected(Boolean.TRUE.equals(p.getParticiparInventarioSngpc()));
		tfRegistroMs.setText(p.getRegistroMSMedicamento());
		selecionar(cbClasseTerapeltica, p.getClasseTerapeltica());
		selecionar(cbUnidadeMedidaMedicamento, p.getUnidadeMedidaMedicamento());
		selecionar(cbPnn, p.getPnn());
		tfMotivoIsencao.setText(p.getMotivoIsencaoAnvisa());

		chckbxBonificar.setSelected(p.isBonificar());
		tfQtdBonificacao.setText(formatar(p.getQuantidadeItensBonificacao()));
		tfQtdBonificados.setText(formatar(p.getQuantidadeItensBonificados()));
		carregarProdutoBonificacao();

		carregarPrecos();
		carregarLotes();
		carregarComposicao();
		carregarEtapas();
		carregarGrade();
	}

	/**
	 * Reads every field into the product. Returns false, after a warning, when a number field
	 * holds text that is not a number.
	 */
	private boolean lerCampos() {
		Produto p = produto();
		try {
			p.setDiasVencimentoBalanca(tfDiasVencimentoBalanca.getText().trim().isEmpty() ? null : Integer.valueOf(tfDiasVencimentoBalanca.getText().trim()));
			p.setPeso(lerValor(tfPeso));
			p.setPesoLiquido(lerValor(tfPesoLiquido));
			p.setCustoFixo(lerValor(tfCustoFixo));
			p.setComissao(lerValor(tfComissao));
			p.setMargemLucroDesejavel(lerValor(tfMargemDesejavel));
			p.setValorDesejavelVenda(lerValor(tfValorVenda));
			p.setMargemLucroMinimo(lerValor(tfMargemMinima));
			p.setValorMinimoVenda(lerValor(tfValorMinimo));
			p.setValorMaximoVenda(lerValor(tfValorMaximo));
			p.setValorPromocao(lerValor(tfValorPromocao));
			p.setEstoqueMinimo(lerValor(tfEstoqueMinimo));
			p.setEstoqueDesejavel(lerValor(tfEstoqueDesejavel));
			p.setBaseIcms(lerValor(tfBaseIcms));
			p.setAliquotaIcms(lerValor(tfAliquotaIcms));
			p.setAlicotaIcmsSt(lerValor(tfAliquotaIcmsSt));
			p.setAlicotaCredSn(lerValor(tfAliquotaCredSn));
			p.setMva(lerValor(tfMva));
			p.setpRedBC(lerValor(tfRedBc));
			p.setAliquotaIpi(lerValor(tfAliquotaIpi));
			p.setAliquotaPis(lerValor(tfAliquotaPis));
			p.setAliquotaCofins(lerValor(tfAliquotaCofins));
			p.setQuantidadeItensBonificacao(lerValor(tfQtdBonificacao));
			p.setQuantidadeItensBonificados(lerValor(tfQtdBonificados));
		} catch (NumberFormatException e) {
			alertar("ATENÇÃO!!! Há campo numérico com texto que não é número: " + e.getMessage());
			return false;
		}
		p.setCodigo(vazioNulo(tfCodigo));
		p.setCodigoEan(vazioNulo(tfCodigoEan));
		p.setCodigoRef(vazioNulo(tfCodigoRef));
		p.setNome(tfNome.getText().trim());
		p.setTamanho(vazioNulo(tfTamanho));
		p.setLocalizacao(vazioNulo(tfLocalizacao));
		p.setDetalhes(taDetalhes.getText());
		p.setUnidade((Unidade) selecionado(cbUnidade));
		p.setCategoria((Categoria) selecionado(cbCategoria));
		p.setMarca((Marca) selecionado(cbMarca));
		p.setAtivo(chckbxAtivo.isSelected());
		p.setPesavel(chckbxPesavel.isSelected());
		p.setVisivelVendaMovel(chckbxVisivelVendaMovel.isSelected());
		p.setPromocao(chckbxPromocao.isSelected());
		p.setDataInicioPromocao(dcInicioPromocao.getDate());
		p.setDataFimPromocao(dcFimPromocao.getDate());
		p.setUtilizarTabalaPreco(chckbxUtilizarTabelaPreco.isSelected());
		p.setExibirDescontoUtilizarTabalaPreco(chckbxExibirDesconto.isSelected());
		p.setCst(vazioNulo(tfCst));
		p.setIcms((Icms) selecionado(cbIcms));
		p.setIpi((Ipi) selecionado(cbIpi));
		p.setPis((Pis) selecionado(cbPis));
		p.setCofins((Cofins) selecionado(cbCofins));
		p.setParticiparInventarioSngpc(chckbxParticiparSngpc.isSelected());
		p.setRegistroMSMedicamento(vazioNulo(tfRegistroMs));
		p.setClasseTerapeltica((ClasseTerapeltica) selecionado(cbClasseTerapeltica));
		p.setUnidadeMedidaMedicamento((UnidadeMedidaMedicamento) selecionado(cbUnidadeMedidaMedicamento));
		p.setPnn((PNN) selecionado(cbPnn));
		p.setMotivoIsencaoAnvisa(vazioNulo(tfMotivoIsencao));
		p.setBonificar(chckbxBonificar.isSelected());
		return true;
	}

	/**
	 * A product without code gets a generated EAN-8. A code already used by another product is
	 * kept only if the user agrees. With grade rows, ControleProduto creates one product per row
	 * instead of saving this one.
	 */
	private void botaoSalvar() {
		if (!lerCampos()) {
			return;
		}
		if (produto().getNome().isEmpty()) {
			alertar("ATENÇÃO!!! Informe a descrição do produto para continuar!");
			return;
		}
		if (produto().getUnidade() == null) {
			alertar("ATENÇÃO!!! Selecione a unidade do produto para continuar!");
			return;
		}
		if (produto().getCategoria() == null) {
			alertar("ATENÇÃO!!! Selecione a categoria do produto para continuar!");
			return;
		}
		if (produto().getCodigo() == null) {
			controleProduto.gerarCodigo();
		}
		if (controleProduto.verificaDuplicidadeCodigo()) {
			tfCodigo.setText("");
			return;
		}
		boolean grade = controleProduto.getListaGrade().size() > 0;
		controleProduto.salvar();
		if (grade) {
			controleProduto.getListaGrade().clear();
		} else if (produto().getId() != null) {
			produtoSalvo = produto();
		}
		carregarCampos();
	}

	private void fechar() {
		SwingUtilities.getWindowAncestor(contentPane).dispose();
	}

	private void alertar(String mensagem) {
		AlertaAtencao alerta = new AlertaAtencao();
		alerta.setTpMensagem(mensagem);
		alerta.setModal(true);
		alerta.setLocationRelativeTo(null);
		alerta.setVisible(true);
	}

	/**
	 * Composition, production steps, lots and price tiers point at the product, so it must be
	 * saved first.
	 */
	private boolean produtoSalvo() {
		if (produto().getId() == null) {
			alertar("Salve o produto antes de continuar!");
			return false;
		}
		return true;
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

	private String vazioNulo(JTextField campo) {
		return campo.getText().trim().isEmpty() ? null : campo.getText().trim();
	}

	/**
	 * Cost that margins are taken over: the lots' average cost, else the NF-e line value a new
	 * product was created from, else the composition cost.
	 */
	private Double custoBase() {
		Double custo = produto().getId() != null ? controleProduto.calcularCustoPorLotes() : 0.0;
		if (custo <= 0 && produto().getCustoNota() != null) {
			custo = produto().getCustoNota();
		}
		if (custo <= 0 && produto().getCustoComposicao() != null) {
			custo = produto().getCustoComposicao();
		}
		return custo;
	}

	/**
	 * margem true: the price follows the typed margin; false: the margin follows the typed price.
	 */
	private void calcularPreco(JTextField tfMargem, JTextField tfValor, boolean margem) {
		try {
			Double custo = custoBase();
			if (margem) {
				tfValor.setText(formatar(controleProduto.calcularMargem(custo, lerValor(tfMargem))));
			} else if (custo > 0) {
				tfMargem.setText(formatar(controleProduto.calcularPorcentagem(custo, lerValor(tfValor))));
			}
		} catch (NumberFormatException e) {
		}
	}

	private void exibirImagem() {
		if (produto().getImagem() != null) {
			ImageIcon icone = new ImageIcon(produto().getImagem());
			lblImagem.setIcon(new ImageIcon(icone.getImage().getScaledInstance(96, 96, Image.SCALE_SMOOTH)));
		} else {
			lblImagem.setIcon(new ImageIcon(JanelaCadastroProduto.class.getResource("/br/com/galrivik/imagens/icon/produtos_128.png")));
		}
	}

	private void buscarImagem() {
		JFileChooser fileChooser = new JFileChooser(Logado.getUltimoDiretorio());
		if (fileChooser.showOpenDialog(contentPane) == JFileChooser.APPROVE_OPTION) {
			try {
				produto().setImagem(Files.readAllBytes(fileChooser.getSelectedFile().toPath()));
				Logado.setUltimoDiretorio(fileChooser.getSelectedFile().getParent());
				exibirImagem();
			} catch (IOException e) {
				alertar("Não foi possível ler a imagem: " + e.getMessage());
			}
		}
	}

	private void carregarProdutoBonificacao() {
		Produto bonificacao = produto().getProdutoBonificacao();
		tfProdutoBonificacao.setText(bonificacao != null ? bonificacao.getCodigo() : "");
		tfProdutoBonificacaoNome.setText(bonificacao != null ? bonificacao.getNome() : "");
	}

	private void carregarPrecos() {
		DefaultTableModel modelo = new DefaultTableModel(new String[] { "Acima de", "Preço", "Forma de pagamento", "Categoria de cliente" }, 0) {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		for (ProdutoPreco preco : produto().getProdutoPrecoList()) {
			modelo.addRow(new Object[] { preco.getMaiorQue(), formatar(preco.getValor()), preco.getFormaPagamento(), preco.getCategoriaCliente() });
		}
		tablePrecos.setModel(modelo);
	}

	private void carregarLotes() {
		tableModelLotes = new TableModelProdutoLoteSimples();
		tableLotes.setModel(tableModelLotes);
		Double custo = 0.0;
		if (produto().getId() != null) {
			for (ProdutoLote lote : controleProduto.getProdutoLoteFiltrados(chckbxMostrarZerados.isSelected())) {
				tableModelLotes.addProdutoLote(lote);
			}
			custo = controleProduto.calcularCustoPorLotes();
		}
		tfCustoLotes.setText(formatar(custo));
		// The totals come from the product as stored, with the lots saved since it was loaded.
		Produto atual = produto().getId() != null ? controleProduto.getProdutos().porId(produto().getId()) : null;
		String formato = "%." + Logado.getEmpresa().getCasasDecimaisQuantidade() + "f";
		tfEstoqueTotal.setText(String.format(formato, atual != null ? atual.getEstoqueTotal() : 0.0));
		tfExpositorTotal.setText(String.format(formato, atual != null ? atual.getEstoqueFiscalTotal() : 0.0));
	}

	private void carregarComposicao() {
		tableModelComposicao = new TableModelProdutoComposicao();
		tableComposicao.setModel(tableModelComposicao);
		if (produto().getId() != null) {
			controleProduto.getProdutoComposicaoFiltrados().forEach(tableModelComposicao::addProdutoComposicao);
			tfCustoItensComposicao.setText(formatar(controleProduto.calcularCustoItensComposicao()));
			tfQtdItensComposicao.setText(formatar(controleProduto.calcularQtdItensComposicao()));
			tfCustoComposicao.setText(formatar(produto().getCustoComposicao()));
		}
	}

	private void carregarEtapas() {
		tableModelEtapas = new TableModelProducaoEtapa();
		tableEtapas.setModel(tableModelEtapas);
		if (produto().getId() != null) {
			controleProduto.getProducaoEtapaFiltrados().forEach(tableModelEtapas::addProducaoEtapa);
		}
	}

	private void carregarGrade() {
		tableModelGrade = new TableModelGrade();
		tableGrade.setModel(tableModelGrade);
		for (Grade grade : controleProduto.getListaGrade()) {
			tableModelGrade.addGrade(grade);
		}
	}

	/**
	 * The search runs from the start of the first day to the end of the last one.
	 */
	private void carregarHistorico() {
		if (!produtoSalvo() || dcHistoricoInicio.getDate() == null || dcHistoricoFim.getDate() == null) {
			return;
		}
		Calendar fim = Calendar.getInstance();
		fim.setTime(dcHistoricoFim.getDate());
		fim.set(Calendar.HOUR_OF_DAY, 23);
		fim.set(Calendar.MINUTE, 59);
		fim.set(Calendar.SECOND, 59);
		Calendar inicio = Calendar.getInstance();
		inicio.setTime(dcHistoricoInicio.getDate());
		inicio.set(Calendar.HOUR_OF_DAY, 0);
		inicio.set(Calendar.MINUTE, 0);
		inicio.set(Calendar.SECOND, 0);
		tableHistorico.setModel(new TableModelHistoricoVendaProduto(controleProduto.getProdutoHistoricoVendasFiltrados(inicio.getTime(), fim.getTime())));
	}

	private void abrirLote(ProdutoLote lote) {
		if (produtoSalvo()) {
			JanelaCadastroProdutoLote janelaLote = new JanelaCadastroProdutoLote(lote, produto());
			janelaLote.setVisible(true);
			janelaLote.setLocationRelativeTo(null);
		}
	}

	private JTextField campo(int colunas) {
		JTextField campo = new JTextField(colunas);
		campo.setSelectionColor(new Color(135, 206, 250));
		return campo;
	}

	private JTextField campoValor() {
		JTextField campo = campo(8);
		campo.setHorizontalAlignment(SwingConstants.RIGHT);
		return campo;
	}

	private JTextField campoLeitura(int colunas) {
		JTextField campo = campo(colunas);
		campo.setEditable(false);
		campo.setBackground(Color.WHITE);
		return campo;
	}

	private JCheckBox checkBox(String texto) {
		JCheckBox checkBox = new JCheckBox(texto);
		checkBox.setBackground(Color.WHITE);
		return checkBox;
	}

	private JComboBox<Object> combo() {
		JComboBox<Object> combo = new JComboBox<Object>();
		combo.setBackground(Color.WHITE);
		return combo;
	}

	private JButton botao(String texto, String icone, ActionListener acao) {
		JButton botao = new JButton(texto);
		botao.setBackground(Color.WHITE);
		botao.setIcon(new ImageIcon(JanelaCadastroProduto.class.getResource("/br/com/galrivik/imagens/icon/" + icone)));
		botao.addActionListener(acao);
		return botao;
	}

	private JScrollPane rolagem(JComponent componente) {
		JScrollPane scrollPane = new JScrollPane(componente);
		scrollPane.getViewport().setBackground(Color.WHITE);
		return scrollPane;
	}

	private void aoSair(JTextField campo, Runnable acao) {
		campo.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				acao.run();
			}
		});
	}

	/**
	 * Lays a tab out in rows. Each row lists label and component pairs, side by side; a null
	 * label leaves the space above the component empty. Text fields keep their column width (0
	 * columns stretch), buttons, check boxes and dates keep their size, other components stretch,
	 * and a scroll pane takes the height left over.
	 */
	private JPanel aba(JTabbedPane tabbedPane, String titulo, String icone, Object[]... linhas) {
		JPanel aba = new JPanel();
		aba.setBackground(Color.WHITE);
		GroupLayout layout = new GroupLayout(aba);
		ParallelGroup horizontal = layout.createParallelGroup(Alignment.LEADING);
		SequentialGroup vertical = layout.createSequentialGroup().addContainerGap();
		for (Object[] linha : linhas) {
			SequentialGroup colunas = layout.createSequentialGroup();
			ParallelGroup rotulos = layout.createParallelGroup(Alignment.BASELINE);
			ParallelGroup campos = layout.createParallelGroup(Alignment.CENTER);
			for (int i = 0; i < linha.length; i += 2) {
				JLabel rotulo = new JLabel(linha[i] == null ? " " : (String) linha[i]);
				JComponent componente = (JComponent) linha[i + 1];
				boolean estica = !(componente instanceof JTextField || componente instanceof JButton || componente instanceof JCheckBox
						|| componente instanceof JDateChooser) || componente instanceof JTextField && ((JTextField) componente).getColumns() == 0;
				colunas.addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(rotulo)
						.addComponent(componente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, estica ? Short.MAX_VALUE : GroupLayout.PREFERRED_SIZE));
				if (i + 2 < linha.length) {
					colunas.addPreferredGap(ComponentPlacement.UNRELATED);
				}
				rotulos.addComponent(rotulo);
				if (componente instanceof JScrollPane) {
					campos.addComponent(componente, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE);
				} else {
					campos.addComponent(componente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
				}
			}
			horizontal.addGroup(colunas);
			vertical.addGroup(rotulos).addPreferredGap(ComponentPlacement.RELATED).addGroup(campos).addPreferredGap(ComponentPlacement.UNRELATED);
		}
		layout.setHorizontalGroup(layout.createSequentialGroup().addContainerGap().addGroup(horizontal).addContainerGap());
		layout.setVerticalGroup(vertical.addContainerGap(10, Short.MAX_VALUE));
		aba.setLayout(layout);
		tabbedPane.addTab(titulo, new ImageIcon(JanelaCadastroProduto.class.getResource("/br/com/galrivik/imagens/icon/" + icone)), aba, null);
		return aba;
	}

	private void criarJanela() {
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setTitle("Produto - Velejar Software");
		setBounds(100, 100, 1000, 680);
		contentPane = new JPanel();
		contentPane.setBackground(Color.GRAY);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0), "f10");
		contentPane.getActionMap().put("f10", new AbstractAction("f10") {
			@Override
			public void actionPerformed(ActionEvent evt) {
				Component foco = SwingUtilities.getWindowAncestor(contentPane).getFocusOwner();
				if (foco != null) {
					for (FocusListener ouvinte : foco.getFocusListeners()) {
						if (ouvinte.getClass().getEnclosingClass() == JanelaCadastroProduto.class) {
							ouvinte.focusLost(new FocusEvent(foco, FocusEvent.FOCUS_LOST));
						}
					}
				}
				botaoSalvar();
			}
		});
		contentPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
		contentPane.getActionMap().put("esc", new AbstractAction("esc") {
			@Override
			public void actionPerformed(ActionEvent evt) {
				fechar();
			}
		});

		JPanel panel = new JPanel();
		panel.setBackground(Color.DARK_GRAY);
		lblTituloJanela = new JLabel("Titulo da janela");
		lblTituloJanela.setHorizontalAlignment(SwingConstants.CENTER);
		lblTituloJanela.setForeground(Color.WHITE);
		lblTituloJanela.setFont(new Font("Dialog", Font.BOLD, 26));
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup().addContainerGap()
				.addComponent(lblTituloJanela, GroupLayout.DEFAULT_SIZE, 960, Short.MAX_VALUE).addContainerGap()));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(lblTituloJanela, GroupLayout.DEFAULT_SIZE, 56, Short.MAX_VALUE));
		panel.setLayout(gl_panel);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		JLabel lblCadastro = new JLabel("Cadastro de produto");
		lblCadastro.setHorizontalAlignment(SwingConstants.CENTER);
		lblCadastro.setForeground(Color.WHITE);
		lblCadastro.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addComponent(lblCadastro, GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_1.createSequentialGroup().addContainerGap()
				.addComponent(lblCadastro, GroupLayout.DEFAULT_SIZE, 540, Short.MAX_VALUE).addContainerGap()));
		panel_1.setLayout(gl_panel_1);

		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);

		// Geral
		tfId = campoLeitura(5);
		tfCodigo = campo(12);
		tfCodigoEan = campo(13);
		tfCodigoRef = campo(10);
		tfNome = campo(0);
		tfTamanho = campo(8);
		tfLocalizacao = campo(12);
		taDetalhes = new JTextArea(4, 40);
		taDetalhes.setLineWrap(true);
		cbUnidade = combo();
		cbCategoria = combo();
		cbMarca = combo();
		chckbxAtivo = checkBox("Ativo");
		chckbxPesavel = checkBox("Pesável (balança)");
		chckbxVisivelVendaMovel = checkBox("Visível na venda móvel");
		tfDiasVencimentoBalanca = campo(4);
		tfPeso = campoValor();
		tfPesoLiquido = campoValor();
		lblImagem = new JLabel("");
		JButton btnGerarCodigo = botao("", "codigo_barras_16.png", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				tfCodigo.setText(controleProduto.gerarCodigo());
			}
		});
		btnGerarCodigo.setToolTipText("Gerar código EAN-8");
		JButton btnCodigoBalanca = botao("", "balanca_24.png", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				tfCodigoEan.setText(controleProduto.gerarCodigoEanBalanca(vazioNulo(tfCodigo)));
			}
		});
		btnCodigoBalanca.setToolTipText("Gerar código de balança");
		JButton btnImagem = botao("Imagem", "imagem_24.png", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buscarImagem();
			}
		});
		aba(tabbedPane, "Geral", "produtos_24.png",
				new Object[] { "Id:", tfId, "Código:", tfCodigo, null, btnGerarCodigo, "Código EAN:", tfCodigoEan, null, btnCodigoBalanca, "Referência:", tfCodigoRef },
				new Object[] { "Descrição:", tfNome, "Tamanho:", tfTamanho },
				new Object[] { "Unidade:", cbUnidade, "Categoria:", cbCategoria, "Marca:", cbMarca, "Localização:", tfLocalizacao },
				new Object[] { "Detalhes / aplicação:", rolagem(taDetalhes) },
				new Object[] { null, chckbxAtivo, null, chckbxPesavel, "Dias vencimento balança:", tfDiasVencimentoBalanca, "Peso bruto:", tfPeso, "Peso líquido:",
						tfPesoLiquido, null, chckbxVisivelVendaMovel },
				new Object[] { null, btnImagem, null, lblImagem });

		// Preços
		tfCustoLotes = campoLeitura(8);
		tfCustoLotes.setHorizontalAlignment(SwingConstants.RIGHT);
		tfCustoFixo = campoValor();
		tfCustoComposicao = campoLeitura(8);
		tfCustoComposicao.setHorizontalAlignment(SwingConstants.RIGHT);
		tfComissao = campoValor();
		tfMargemDesejavel = campoValor();
		tfValorVenda = campoValor();
		tfValorVenda.setFont(new Font("Dialog", Font.BOLD, 14));
		tfMargemMinima = campoValor();
		tfValorMinimo = campoValor();
		tfValorMaximo = campoValor();
		chckbxPromocao = checkBox("Em promoção");
		tfValorPromocao = campoValor();
		dcInicioPromocao = new JDateChooser();
		dcFimPromocao = new JDateChooser();
		chckbxUtilizarTabelaPreco = checkBox("Utilizar tabela de preços");
		chckbxExibirDesconto = checkBox("Exibir desconto da tabela de preços");
		tablePrecos = new JTable();
		aoSair(tfMargemDesejavel, () -> calcularPreco(tfMargemDesejavel, tfValorVenda, true));
		aoSair(tfValorVenda, () -> calcularPreco(tfMargemDesejavel, tfValorVenda, false));
		aoSair(tfMargemMinima, () -> calcularPreco(tfMargemMinima, tfValorMinimo, true));
		aoSair(tfValorMinimo, () -> calcularPreco(tfMargemMinima, tfValorMinimo, false));
		JButton btnAddPreco = botao("Novo preço", "mais_24.png", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleProduto.addProdutoPreco();
				carregarPrecos();
			}
		});
		JButton btnRemoverPreco = botao("Remover preço", "menos_24.png", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (tablePrecos.getSelectedRow() >= 0) {
					controleProduto.excluirProdutoPreco(produto().getProdutoPrecoList().get(tablePrecos.getSelectedRow()));
					carregarPrecos();
				}
			}
		});
		aba(tabbedPane, "Preços", "cifrao_24.png",
				new Object[] { "Custo dos lotes:", tfCustoLotes, "Custo fixo:", tfCustoFixo, "Custo composição:", tfCustoComposicao, "Comissão (%):", tfComissao },
				new Object[] { "Margem desejável (%):", tfMargemDesejavel, "Valor de venda:", tfValorVenda, "Margem mínima (%):", tfMargemMinima, "Valor mínimo:",
						tfValorMinimo, "Valor máximo:", tfValorMaximo },
				new Object[] { null, chckbxPromocao, "Valor promoção:", tfValorPromocao, "Início:", dcInicioPromocao, "Fim:", dcFimPromocao },
				new Object[] { null, chckbxUtilizarTabelaPreco, null, chckbxExibirDesconto, null, btnAddPreco, null, btnRemoverPreco },
				new Object[] { "Preços por quantidade:", rolagem(tablePrecos) });

		// Estoque
		tfEstoqueMinimo = campoValor();
		tfEstoqueDesejavel = campoValor();
		tfEstoqueTotal = campoLeitura(8);
		tfExpositorTotal = campoLeitura(8);
		chckbxMostrarZerados = checkBox("Mostrar lotes zerados");
		chckbxMostrarZerados.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				carregarLotes();
			}
		});
		tableLotes = new JTable();
		tableLotes.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && tableModelLotes.getProdutoLote(tableLotes.getSelectedRow()) != null) {
					abrirLote(tableModelLotes.getProdutoLote(tableLotes.getSelectedRow()));
				}
			}
		});
		JButton btnNovoLote = botao("Novo lote", "lote_24.png", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				abrirLote(null);
			}
		});
		JButton btnAtualizarLotes = botao("Atualizar", "atualizar_24.png", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				carregarLotes();
			}
		});
		aba(tabbedPane, "Estoque", "estoque_24.png",
				new Object[] { "Estoque mínimo:", tfEstoqueMinimo, "Estoque desejável:", tfEstoqueDesejavel, "Estoque total:", tfEstoqueTotal, "Expositor total:",
						tfExpositorTotal, null, chckbxMostrarZerados },
				new Object[] { null, btnNovoLote, null, btnAtualizarLotes },
				new Object[] { "Lotes (duplo clique para editar):", rolagem(tableLotes) });

		// Fiscal
		tfNcm = campo(10);
		tfNcmDescricao = campoLeitura(0);
		tfCest = campo(9);
		tfCfop = campo(6);
		tfCfopDescricao = campoLeitura(0);
		tfCst = campo(5);
		cbIcms = combo();
		cbIpi = combo();
		cbPis = combo();
		cbCofins = combo();
		tfBaseIcms = campoValor();
		tfAliquotaIcms = campoValor();
		tfAliquotaIcmsSt = campoValor();
		tfAliquotaCredSn = campoValor();
		tfMva = campoValor();
		tfRedBc = campoValor();
		tfAliquotaIpi = campoValor();
		tfAliquotaPis = campoValor();
		tfAliquotaCofins = campoValor();
		aoSair(tfNcm, () -> {
			if (produto().getNcm() == null || !tfNcm.getText().trim().equals(produto().getNcm().getCod_ncm())) {
				controleProduto.buscarNcmCodigo(tfNcm.getText().trim());
				tfNcmDescricao.setText(produto().getNcm() != null ? produto().getNcm().getNome_ncm() : "");
			}
		});
		aoSair(tfCest, () -> {
			if (produto().getCest() == null || !tfCest.getText().trim().equals(produto().getCest().getCod_cest())) {
				controleProduto.buscarCestCodigo(tfCest.getText().trim());
			}
		});
		aoSair(tfCfop, () -> {
			if (produto().getCfop() == null || !tfCfop.getText().trim().equals(produto().getCfop().getCod_cfop())) {
				controleProduto.buscarCfopCodigo(tfCfop.getText().trim());
				tfCfopDescricao.setText(produto().getCfop() != null ? produto().getCfop().getDesc_cfop() : "");
			}
		});
		JButton btnBuscarNcm = botao("", "lupa_24.png", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (controleProduto.buscarNcm(tfNcm.getText().trim())) {
					tfNcm.setText(produto().getNcm().getCod_ncm());
					tfNcmDescricao.setText(produto().getNcm().getNome_ncm());
				}
			}
		});
		JButton btnBuscarCest = botao("", "lupa_24.png", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (controleProduto.buscarCest(tfCest.getText().trim())) {
					tfCest.setText(produto().getCest().getCod_cest());
				}
			}
		});
		JButton btnBuscarCfop = botao("", "lupa_24.png", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (controleProduto.buscarCfop(tfCfop.getText().trim())) {
					tfCfop.setText(produto().getCfop().getCod_cfop());
					tfCfopDescricao.setText(produto().getCfop().getDesc_cfop());
				}
			}
		});
		aba(tabbedPane, "Fiscal", "nfe_24.png",
				new Object[] { "NCM:", tfNcm, null, btnBuscarNcm, "Descrição do NCM:", tfNcmDescricao },
				new Object[] { "CEST:", tfCest, null, btnBuscarCest, "CFOP:", tfCfop, null, btnBuscarCfop, "Descrição do CFOP:", tfCfopDescricao },
				new Object[] { "CST:", tfCst, "ICMS:", cbIcms, "IPI:", cbIpi },
				new Object[] { "PIS:", cbPis, "COFINS:", cbCofins },
				new Object[] { "Base ICMS (%):", tfBaseIcms, "Alíquota ICMS:", tfAliquotaIcms, "Alíquota ICMS ST:", tfAliquotaIcmsSt, "Crédito SN:", tfAliquotaCredSn,
						"MVA:", tfMva, "Redução BC:", tfRedBc },
				new Object[] { "Alíquota IPI:", tfAliquotaIpi, "Alíquota PIS:", tfAliquotaPis, "Alíquota COFINS:", tfAliquotaCofins });

		// Anvisa
		chckbxParticiparSngpc = checkBox("Participa do inventário SNGPC");
		tfRegistroMs = campo(15);
		cbClasseTerapeltica = combo();
		cbUnidadeMedidaMedicamento = combo();
		cbPnn = combo();
		tfMotivoIsencao = campo(0);
		aba(tabbedPane, "Anvisa", "anvisa_icon_24.png",
				new Object[] { null, chckbxParticiparSngpc, "Registro MS:", tfRegistroMs, "PNN:", cbPnn },
				new Object[] { "Classe terapêutica:", cbClasseTerapeltica, "Unidade de medida:", cbUnidadeMedidaMedicamento },
				new Object[] { "Motivo da isenção Anvisa:", tfMotivoIsencao });

		// Bonificação
		chckbxBonificar = checkBox("Bonificar");
		tfQtdBonificacao = campoValor();
		tfQtdBonificados = campoValor();
		tfProdutoBonificacao = campo(12);
		tfProdutoBonificacaoNome = campoLeitura(0);
		aoSair(tfProdutoBonificacao, () -> {
			if (!tfProdutoBonificacao.getText().trim().isEmpty() && (produto().getProdutoBonificacao() == null
					|| !tfProdutoBonificacao.getText().trim().equals(produto().getProdutoBonificacao().getCodigo()))) {
				try {
					controleProduto.buscarProdutoBonificadoCodigo(tfProdutoBonificacao.getText().trim());
				} catch (IndexOutOfBoundsException e) {
					alertar("Código informado não encontrado.");
				}
				carregarProdutoBonificacao();
			}
		});
		JButton btnBuscarBonificacao = botao("", "lupa_24.png", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleProduto.buscarProdutoBonificado(vazioNulo(tfProdutoBonificacao));
				carregarProdutoBonificacao();
			}
		});
		aba(tabbedPane, "Bonificação", "mais_24.png",
				new Object[] { null, chckbxBonificar, "A cada (qtd):", tfQtdBonificacao, "Bonifica (qtd):", tfQtdBonificados },
				new Object[] { "Produto bonificado:", tfProdutoBonificacao, null, btnBuscarBonificacao, "Descrição:", tfProdutoBonificacaoNome });

		// Composição
		tableComposicao = new JTable();
		tfCustoItensComposicao = campoLeitura(8);
		tfQtdItensComposicao = campoLeitura(8);
		JButton btnAddComposicao = botao("Adicionar item", "mais_24.png", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The search dialog closed without a product makes ControleProduto throw on the
				// empty selection; nothing is added then.
				try {
					if (produtoSalvo() && controleProduto.buscarProdutoComposicao()) {
						carregarComposicao();
					}
				} catch (NullPointerException | IndexOutOfBoundsException ex) {
				}
			}
		});
		JButton btnRemoverComposicao = botao("Remover item", "menos_24.png", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (tableComposicao.getSelectedRow() >= 0) {
					controleProduto.excluirItemComposicao(tableModelComposicao.getProdutoComposicao(tableComposicao.getSelectedRow()));
					carregarComposicao();
				}
			}
		});
		aba(tabbedPane, "Composição", "fabrica_24.png",
				new Object[] { null, btnAddComposicao, null, btnRemoverComposicao, "Custo dos itens:", tfCustoItensComposicao, "Quantidade de itens:", tfQtdItensComposicao },
				new Object[] { "Itens que compõem o produto:", rolagem(tableComposicao) });

		// Produção
		tableEtapas = new JTable();
		JButton btnAddEtapa = botao("Nova etapa", "mais_24.png", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (produtoSalvo() && controleProduto.addProducaoEtapa()) {
					carregarEtapas();
				}
			}
		});
		JButton btnRemoverEtapa = botao("Remover etapa", "menos_24.png", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (tableEtapas.getSelectedRow() >= 0) {
					controleProduto.excluirItemProducaoEtapa(tableModelEtapas.getProducaoEtapa(tableEtapas.getSelectedRow()));
					carregarEtapas();
				}
			}
		});
		JButton btnSubirEtapa = botao("Subir", "cima_24.png", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (tableEtapas.getSelectedRow() >= 0) {
					controleProduto.subirPosicarProducaoEtapa(tableModelEtapas.getProducaoEtapa(tableEtapas.getSelectedRow()));
					carregarEtapas();
				}
			}
		});
		JButton btnDescerEtapa = botao("Descer", "baixo_24.png", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (tableEtapas.getSelectedRow() >= 0 && tableEtapas.getSelectedRow() < tableEtapas.getRowCount() - 1) {
					controleProduto.descerPosicarProducaoEtapa(tableModelEtapas.getProducaoEtapa(tableEtapas.getSelectedRow()));
					carregarEtapas();
				}
			}
		});
		aba(tabbedPane, "Produção", "ferramenta_24.png",
				new Object[] { null, btnAddEtapa, null, btnRemoverEtapa, null, btnSubirEtapa, null, btnDescerEtapa },
				new Object[] { "Etapas de produção:", rolagem(tableEtapas) });

		// Grade
		tableGrade = new JTable();
		JButton btnAddGrade = botao("Nova grade", "mais_24.png", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					controleProduto.addItemGrade(custoBase());
				} catch (NumberFormatException ex) {
				}
				carregarGrade();
			}
		});
		JButton btnRemoverGrade = botao("Remover grade", "menos_24.png", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (tableGrade.getSelectedRow() >= 0) {
					controleProduto.getListaGrade().remove(tableGrade.getSelectedRow());
					carregarGrade();
				}
			}
		});
		aba(tabbedPane, "Grade", "grade_24.png",
				new Object[] { null, btnAddGrade, null, btnRemoverGrade },
				new Object[] { "Ao salvar, um produto é criado para cada linha da grade:", rolagem(tableGrade) });

		// Histórico
		dcHistoricoInicio = new JDateChooser();
		dcHistoricoFim = new JDateChooser(new Date());
		Calendar inicio = Calendar.getInstance();
		inicio.add(Calendar.MONTH, -1);
		dcHistoricoInicio.setDate(inicio.getTime());
		tableHistorico = new JTable();
		JButton btnHistorico = botao("Buscar vendas", "lupa_24.png", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				carregarHistorico();
			}
		});
		aba(tabbedPane, "Histórico", "historico_24.png",
				new Object[] { "De:", dcHistoricoInicio, "Até:", dcHistoricoFim, null, btnHistorico },
				new Object[] { "Vendas do produto:", rolagem(tableHistorico) });

		JPanel panel_3 = new JPanel();
		panel_3.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		panel_3.setBackground(Color.WHITE);
		JButton btnEscVoltar = botao("Esc - Voltar", "esquerda_24.png", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				fechar();
			}
		});
		JButton btnSalvar = botao("F10 - Salvar", "alerta_verde_24.png", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				botaoSalvar();
			}
		});
		GroupLayout gl_panel_3 = new GroupLayout(panel_3);
		gl_panel_3.setHorizontalGroup(gl_panel_3.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_3.createSequentialGroup().addContainerGap()
				.addComponent(btnEscVoltar).addPreferredGap(ComponentPlacement.RELATED, 500, Short.MAX_VALUE).addComponent(btnSalvar).addContainerGap()));
		gl_panel_3.setVerticalGroup(gl_panel_3.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_3.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_3.createParallelGroup(Alignment.BASELINE).addComponent(btnEscVoltar).addComponent(btnSalvar)).addContainerGap()));
		panel_3.setLayout(gl_panel_3);

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE)
						.addComponent(panel_3, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE))
				.addContainerGap()));
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2.createSequentialGroup().addContainerGap()
				.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 460, Short.MAX_VALUE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(panel_3, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		panel_2.setLayout(gl_panel_2);

		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		gl_contentPane.setHorizontalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 980, Short.MAX_VALUE)
				.addGroup(gl_contentPane.createSequentialGroup().addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 940, Short.MAX_VALUE)));
		gl_contentPane.setVerticalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addGroup(gl_contentPane.createSequentialGroup()
				.addComponent(panel, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 570, Short.MAX_VALUE)
						.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 570, Short.MAX_VALUE))));
		contentPane.setLayout(gl_contentPane);
	}
}
