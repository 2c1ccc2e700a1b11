package br.com.galrivik.controle;

import br.com.galrivik.model.BoletoTitulo;
import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.CategoriaVenda;
import br.com.galrivik.model.Cheque;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.Funcionario;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.ProdutoPreco;
import br.com.galrivik.model.StatusBoleto;
import br.com.galrivik.model.StatusCheque;
import br.com.galrivik.model.StatusVenda;
import br.com.galrivik.model.TipoCategoriaProduto;
import br.com.galrivik.model.TipoCheque;
import br.com.galrivik.model.TipoPassoa;
import br.com.galrivik.model.TipoVenda;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.model.efi.Cobranca;
import br.com.galrivik.model.efi.Pix;
import br.com.galrivik.ferramentas.CalculaBase10;
import br.com.galrivik.ferramentas.CalculaBase11;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.repository.CaixaCabecalhos;
import br.com.galrivik.repository.Caixas;
import br.com.galrivik.repository.Categorias;
import br.com.galrivik.repository.CategoriasVendas;
import br.com.galrivik.repository.Cheques;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.repository.ContasReceber;
import br.com.galrivik.repository.FormaPagamentos;
import br.com.galrivik.repository.Funcionarios;
import br.com.galrivik.repository.Produtos;
import br.com.galrivik.repository.Usuarios;
import br.com.galrivik.repository.VendasCabecalho;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.BuscaProduto;
import br.com.galrivik.viewDialog.ConfirmacaoSenha;
import br.com.galrivik.viewDialog.OutrasOpcoes;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.swing.JOptionPane;

import org.apache.commons.lang3.StringUtils;
import org.jrimum.bopepo.BancosSuportados;
import org.json.JSONArray;
import org.json.JSONObject;

import br.com.efi.efisdk.EfiPay;

/**
 * Holds the sale being edited in the sale and PDV windows: items, totals, instalments and the
 * cash entries, receivables, cheques, boletos and charges made when it is finalized.
 */
public class ControleVenda {

	private Clientes clientes;
	private FormaPagamentos formaPagamentos;
	private Funcionarios funcionarios;
	private Produtos produtos;
	private Categorias categorias;
	private CategoriasVendas categoriasVendas;
	private ContasReceber contasReceber;
	private Cheques cheques;
	private VendasCabecalho vendasCabecalho;
	private Caixas caixas;
	private CaixaCabecalhos caixaCabecalhos;
	private Usuarios usuarios;
	private ControleManipularEstoque controleEstoque;
	private Double descontoMonetario;
	private Double descontoPercentual;
	private Double quantidade;
	private Double quantidadeTotal;
	private Double totalParcial;
	private Double totalDesconto;
	private Double totalIcmsSt;
	private Double totalGeral;
	private Double totalPesoLiquido;
	private Double totalPesoBruto;
	private Double dinheiroPago;
	private Double dinheiroTroco;
	private Double saldo;
	private VendaCabecalho vendaCabecalho;
	private VendaDetalhe vendaDetalhe;
	private FluxoCaixa fluxoCaixa;
	private List<Produto> produtosEditaveisList = new ArrayList<>();
	private List<ContaReceber> contaReceberList;
	private List<Cheque> chequeList;
	private List<VendaDetalhe> vendaDetalheDevolucaoList;

	/**
	 * Needs a logged-in company with a general client and a general payment method.
	 */
	public ControleVenda() {
		iniciarVariaveis();
		novaVenda();
	}

	private void iniciarVariaveis() {
		clientes = new Clientes();
		formaPagamentos = new FormaPagamentos();
		funcionarios = new Funcionarios();
		produtos = new Produtos();
		categorias = new Categorias();
		categoriasVendas = new CategoriasVendas();
		contasReceber = new ContasReceber();
		cheques = new Cheques();
		vendasCabecalho = new VendasCabecalho();
		caixas = new Caixas();
		caixaCabecalhos = new CaixaCabecalhos();
		usuarios = new Usuarios();
		controleEstoque = new ControleManipularEstoque();
	}

	private void limparCampos() {
		descontoMonetario = 0D;
		descontoPercentual = 0D;
		quantidade = 1D;
		quantidadeTotal = 0D;
		totalParcial = 0D;
		totalDesconto = 0D;
		totalIcmsSt = 0D;
		totalGeral = 0D;
		totalPesoLiquido = 0D;
		totalPesoBruto = 0D;
		dinheiroPago = 0D;
		dinheiroTroco = 0D;
		saldo = 0D;
	}

	/**
	 * Starts an empty open sale for the general client with the general payment method.
	 */
	public void novaVenda() {
		limparCampos();
		vendaDetalhe = null;
		contaReceberList = new ArrayList<>();
		chequeList = new ArrayList<>();
		vendaDetalheDevolucaoList = new ArrayList<>();
		vendaCabecalho = new VendaCabecalho();
		vendaCabecalho.setEmpresa(Logado.getEmpresa());
		vendaCabecalho.setCliente(clientes.clienteGeral());
		vendaCabecalho.setFormaPagamento(formaPagamentos.formaPagamentoGeral());
		vendaCabecalho.setUsuario(Logado.getUsuario());
		vendaCabecalho.setDataVenda(new Date());
		vendaCabecalho.setStatus(StatusVenda.ABERTO);
		vendaCabecalho.setTipoVenda(TipoVenda.VAREJO);
		vendaCabecalho.setOrcamento(false);
		vendaCabecalho.setImportarObservacaoNfe(false);
		vendaCabecalho.setCalcularIcmsStVenda(Boolean.TRUE.equals(Logado.getEmpresa().getCalcularIcmsStVenda()));
		vendaCabecalho.setEntrada(0D);
		vendaCabecalho.setJuros(0D);
		vendaCabecalho.setValorParcial(0D);
		vendaCabecalho.setValorDesconto(0D);
		vendaCabecalho.setValorFrete(0D);
		vendaCabecalho.setValorCredito(0D);
		vendaCabecalho.setValorIcmsst(0D);
		vendaCabecalho.setValorTotal(0D);
		vendaCabecalho.setValorDinheiroEntregue(0D);
		vendaCabecalho.setValorTroco(0D);
		try {
			fluxoCaixa = vendaCabecalho.getFormaPagamento().getFluxoCaixa();
		} catch (Exception e) {
			fluxoCaixa = null;
		}
	}

	// ********************************************************* ITENS

	/**
	 * Adds the product whose code (or, failing that, EAN) is exactly the given text. Returns
	 * false when no single product matches or its stock is short.
	 */
	public boolean adicionarProduto(String codigo, Boolean troca) {
		if (StringUtils.isEmpty(codigo)) {
			return false;
		}
		produtosEditaveisList = produtos.porCodigo(codigo);
		if (produtosEditaveisList == null || produtosEditaveisList.isEmpty()) {
			produtosEditaveisList = produtos.porCodigoEan(codigo);
		}
		if (produtosEditaveisList == null || produtosEditaveisList.size() != 1) {
			return false;
		}
		return incluirProduto(produtosEditaveisList.get(0), troca);
	}

	/**
	 * Opens the product search with the typed text and adds every product chosen there.
	 */
	public boolean buscarProduto(String texto, Boolean troca) {
		BuscaProduto buscarProduto = new BuscaProduto(texto, null, true, false);
		buscarProduto.setModal(true);
		buscarProduto.setLocationRelativeTo(null);
		buscarProduto.setVisible(true);
		produtosEditaveisList = buscarProduto.getProdutoSelecionado();
		if (produtosEditaveisList == null) {
			return false;
		}
		for (int i = 0; i < produtosEditaveisList.size(); i++) {
			incluirProduto(produtosEditaveisList.get(i), troca);
		}
		return true;
	}

	/**
	 * Services and companies that sell without stock always pass the stock check.
	 */
	private boolean incluirProduto(Produto produto, Boolean troca) {
		if (servico(produto) || Logado.getEmpresa().getVenderSemEstoque() || !produto.isEstoqueInsuficiente(quantidade)) {
			criarVendaDetalhe(produto, troca);
			atualizarTotalVenda();
			return true;
		}
		alertaAtencao();
		alertar("Produto sem estoque!");
		return false;
	}

	private boolean servico(Produto produto) {
		return produto.getCategoria() != null
				&& categorias.porId(produto.getCategoria().getId()).getTipoCategoriaProduto().equals(TipoCategoriaProduto.SERVICO);
	}

	/**
	 * Adds an item for the pending quantity and discount. The price is the promotional one while
	 * the promotion runs, or the price-table tier reached by the quantity.
	 */
	public void criarVendaDetalhe(Produto produto, boolean troca) {
		vendaDetalhe = new VendaDetalhe();
		vendaDetalhe.setVendaCabecalho(vendaCabecalho);
		vendaDetalhe.setProduto(produto);
		vendaDetalhe.setTroca(troca);
		vendaDetalhe.setQuantidade(quantidade);
		vendaDetalhe.setValorDesconto(descontoMonetario);
		vendaDetalhe.setValorCusto(produto.getCustoPorLotes() * quantidade);
		vendaDetalhe.setEmpresa(Logado.getEmpresa());
		if (produto.getCategoria() != null && produto.getCategoria().getTipoCategoriaProduto() != TipoCategoriaProduto.SERVICO) {
			try {
				vendaDetalhe.setProdutoLote(produto.primeiroLote());
			} catch (Exception e) {
				vendaDetalhe.setProdutoLote(null);
			}
		}
		// A promotion whose end date has passed is switched off before pricing.
		if (produto.getDataFimPromocao() != null && produto.getDataFimPromocao().before(new Date())) {
			produto.setPromocao(false);
			produto.setDataFimPromocao(null);
			produto.setDataInicioPromocao(null);
			produtos.guardarSemConfrimacao(produto);
		}
		boolean promocaoAtiva = produto.isPromocao()
				&& (produto.getDataInicioPromocao() == null || !produto.getDataInicioPromocao().after(new Date()));
		vendaDetalhe.setValorVendaUnitario(promocaoAtiva && produto.getValorPromocao() != null ? produto.getValorPromocao()
				: produto.getValorDesejavelVenda());
		if (produto.isUtilizarTabalaPreco() && !promocaoAtiva) {
			List<ProdutoPreco> list = produto.getProdutoPrecoList();
			Collections.sort(list, Comparator.comparingDouble(ProdutoPreco::getMaiorQue));
			for (ProdutoPreco preco : list) {
				// A tier tied to a payment form applies only to sales with that form.
				if (quantidade >= preco.getMaiorQue()
						&& (preco.getFormaPagamento() == null || preco.getFormaPagamento().equals(vendaCabecalho.getFormaPagamento()))) {
					if (produto.isExibirDescontoUtilizarTabalaPreco()) {
						vendaDetalhe.setValorVendaUnitario(produto.getValorDesejavelVenda());
						vendaDetalhe.setValorDesconto((produto.getValorDesejavelVenda() - preco.getValor()) * quantidade);
					} else {
						vendaDetalhe.setValorVendaUnitario(preco.getValor());
					}
				}
			}
		}
		calcularItem(vendaDetalhe);
		vendaCabecalho.getVendaDetalheList().add(vendaDetalhe);
		if (vendaCabecalho.getStatus() == StatusVenda.ABERTO || troca) {
			verificarBonificacaoItemAtual(vendaDetalhe);
		}
	}

	private void calcularItem(VendaDetalhe vd) {
		vd.setValorParcial(vd.getValorVendaUnitario() * vd.getQuantidade());
		vd.setValorTotal(vd.getValorParcial() - valor(vd.getValorDesconto()));
	}

	public void carregarVendaDetalheSelecionada(VendaDetalhe vd) {
		this.vendaDetalhe = vd;
	}

	public List<Produto> consultaProdutoCodEan(String codigo) {
		return produtos.porCodigoEan(codigo);
	}

	/**
	 * Checks every item that is not a service against its total stock.
	 */
	public boolean estoqueDisponivel() {
		if (Logado.getEmpresa().getVenderSemEstoque()) {
			return true;
		}
		for (VendaDetalhe vd : vendaCabecalho.getVendaDetalheList()) {
			if (!servico(vd.getProduto()) && vd.getProduto().getEstoqueTotal() < vd.getQuantidade()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * An item whose net unit price falls below the product's minimum price goes back to no
	 * discount unless the role allows it and the password is confirmed.
	 */
	public void verificaValorMinimo(int linha) {
		VendaDetalhe vd = vendaCabecalho.getVendaDetalheList().get(linha);
		Double minimo = vd.getProduto().getValorMinimoVenda();
		calcularItem(vd);
		if (minimo == null || vd.getQuantidade() == 0 || vd.getValorTotal() / vd.getQuantidade() >= minimo - 0.00001) {
			return;
		}
		if (Logado.getUsuario().getCargo().getSenhaValorMinimo()) {
			ConfirmacaoSenha confirmacaoSenha = new ConfirmacaoSenha(Logado.getUsuario(), true, true,
					"Valor abaixo do mínimo de venda de " + vd.getProduto().getNome());
			confirmacaoSenha.setModal(true);
			confirmacaoSenha.setLocationRelativeTo(null);
			confirmacaoSenha.setVisible(true);
			if (confirmacaoSenha.getConfirmacao()) {
				return;
			}
		}
		alertar("O valor do produto " + vd.getProduto().getNome() + " não pode ficar abaixo do mínimo de R$ "
				+ String.format("%.2f", minimo) + "!");
		vd.setValorDesconto(0D);
		if (vd.getValorVendaUnitario() < minimo) {
			vd.setValorVendaUnitario(minimo);
		}
		calcularItem(vd);
	}

	/**
	 * Rechecks the bonus of every item that is not itself a bonus.
	 */
	public void verificarBonificacao() {
		for (VendaDetalhe vd : new ArrayList<>(vendaCabecalho.getVendaDetalheList())) {
			verificarBonificacaoItemAtual(vd);
		}
	}

	/**
	 * Each full lot of quantidadeItensBonificacao units earns quantidadeItensBonificados free units
	 * of the bonus product: 7 bought with a lot of 3 and 1 free give 2 free. The free item is
	 * linked to the bought one through vendaDetalheBonificacao.
	 */
	public void verificarBonificacaoItemAtual(VendaDetalhe vd) {
		Produto produto = vd.getProduto();
		if (Boolean.TRUE.equals(vd.getBonificado()) || !produto.isBonificar() || produto.getProdutoBonificacao() == null
				|| valor(produto.getQuantidadeItensBonificacao()) <= 0) {
			return;
		}
		int multiplo = (int) (vd.getQuantidade() / produto.getQuantidadeItensBonificacao());
		VendaDetalhe bonificado = vd.getVendaDetalheBonificacao();
		if (multiplo == 0) {
			if (bonificado != null) {
				vendaCabecalho.getVendaDetalheList().removeIf(item -> item == bonificado);
				vd.setVendaDetalheBonificacao(null);
			}
			return;
		}
		if (bonificado == null || !vendaCabecalho.getVendaDetalheList().stream().anyMatch(item -> item == bonificado)) {
			VendaDetalhe novo = new VendaDetalhe();
			novo.setVendaCabecalho(vendaCabecalho);
			novo.setBonificado(true);
			novo.setTroca(vd.getTroca());
			novo.setProduto(produto.getProdutoBonificacao());
			novo.setValorVendaUnitario(0D);
			novo.setValorDesconto(0D);
			novo.setEmpresa(Logado.getEmpresa());
			try {
				novo.setProdutoLote(produto.getProdutoBonificacao().primeiroLote());
			} catch (Exception e) {
				novo.setProdutoLote(null);
			}
			vendaCabecalho.getVendaDetalheList().add(novo);
			vd.setVendaDetalheBonificacao(novo);
		}
		// The free item has no price, but its cost still counts.
		vd.getVendaDetalheBonificacao().setQuantidade(multiplo * valor(produto.getQuantidadeItensBonificados()));
		vd.getVendaDetalheBonificacao().setValorCusto(
				produto.getProdutoBonificacao().getCustoPorLotes() * vd.getVendaDetalheBonificacao().getQuantidade());
		calcularItem(vd.getVendaDetalheBonificacao());
	}

	/**
	 * Items sold by the minute (unit "MIN...") take as quantity the minutes between their start
	 * and end, or between the opening of the reservation (or the sale) and now.
	 */
	public void verificarUnidadeMinutos() {
		for (VendaDetalhe vd : vendaCabecalho.getVendaDetalheList()) {
			if (vd.getProduto().getUnidade() != null && vd.getProduto().getUnidade().getNome() != null
					&& vd.getProduto().getUnidade().getNome().toUpperCase().startsWith("MIN")) {
				Date inicio = vd.getDataHoraInicio();
				if (inicio == null) {
					inicio = vendaCabecalho.getReserva() != null && vendaCabecalho.getReserva().getDataAbertura() != null
							? vendaCabecalho.getReserva().getDataAbertura() : vendaCabecalho.getDataVenda();
				}
				Date fim = vd.getDataHoraFim() != null ? vd.getDataHoraFim() : new Date();
				vd.setQuantidade((double) Math.max(0, (fim.getTime() - inicio.getTime()) / 60000));
				calcularItem(vd);
			}
		}
	}

	public void recalcularCustos() {
		for (VendaDetalhe vd : vendaCabecalho.getVendaDetalheList()) {
			vd.setValorCusto(vd.getProduto().getCustoPorLotes() * vd.getQuantidade());
		}
	}

	/**
	 * The margin comes from the product, else from the seller's employee record, else 0; it is
	 * applied to the item total, or to quantity times the minimum price when the company says so.
	 */
	public void recalcularComissao() {
		for (VendaDetalhe vd : vendaCabecalho.getVendaDetalheList()) {
			if (vd.getProduto().getComissao() != null) {
				vd.setComissaoMargem(vd.getProduto().getComissao());
			} else if (vendaCabecalho.getUsuario().getFuncionario() != null) {
				vd.setComissaoMargem(vendaCabecalho.getUsuario().getFuncionario().getComissao());
			} else {
				vd.setComissaoMargem(0D);
			}
			if (Logado.getEmpresa().getComissaoValorMinimo()) {
				vd.setTotalComissionado(vd.getQuantidade() * valor(vd.getProduto().getValorMinimoVenda()));
			} else {
				vd.setTotalComissionado(vd.getValorTotal());
			}
			vd.setComissao(vd.getTotalComissionado() * (valor(vd.getComissaoMargem()) / 100.0));
		}
	}

	// ********************************************************* DESCONTOS E TOTAIS

	/**
	 * Money discount as a percentage of the selected item's gross value: 5 of 50 gives 10.
	 */
	public void calcularPorcentagem() {
		descontoPercentual = (descontoMonetario * 100) / vendaDetalhe.getValorParcial();
	}

	public void calculardesconto() {
		descontoMonetario = (descontoPercentual * vendaDetalhe.getValorParcial()) / 100;
	}

	public void limparDescontos() {
		descontoMonetario = 0D;
		descontoPercentual = 0D;
	}

	/**
	 * Rebuilds item values and the header totals. The payment form's interest applies to the
	 * total after discounts; freight and, when the sale calculates it, ICMS ST are added. The
	 * balance is what remains after the down payment and the credit used.
	 */
	public void atualizarTotalVenda() {
		quantidadeTotal = 0D;
		totalParcial = 0D;
		totalDesconto = 0D;
		totalIcmsSt = 0D;
		totalPesoLiquido = 0D;
		totalPesoBruto = 0D;
		for (VendaDetalhe vd : vendaCabecalho.getVendaDetalheList()) {
			calcularItem(vd);
			quantidadeTotal += vd.getQuantidade();
			totalParcial += vd.getValorParcial();
			totalDesconto += valor(vd.getValorDesconto());
			totalPesoLiquido += vd.getQuantidade() * valor(vd.getProduto().getPesoLiquido());
			totalPesoBruto += vd.getQuantidade() * valor(vd.getProduto().getPeso());
			if (Boolean.TRUE.equals(vendaCabecalho.getCalcularIcmsStVenda()) && vd.getProduto().getMva() != null
					&& vd.getProduto().getAlicotaIcmsSt() != null) {
				// ST = base raised by the MVA times the ST rate, less the own ICMS.
				Double st = vd.getValorTotal() * (1 + vd.getProduto().getMva() / 100) * vd.getProduto().getAlicotaIcmsSt() / 100
						- vd.getValorTotal() * valor(vd.getProduto().getAliquotaIcms()) / 100;
				totalIcmsSt += Math.max(0D, st);
			}
		}
		Double juros = 0D;
		if (vendaCabecalho.getFormaPagamento() != null && vendaCabecalho.getFormaPagamento().getJuros() != null) {
			juros = (totalParcial - totalDesconto) * vendaCabecalho.getFormaPagamento().getJuros() / 100;
		}
		totalGeral = totalParcial - totalDesconto + juros + totalIcmsSt + valor(vendaCabecalho.getValorFrete());
		vendaCabecalho.setValorParcial(totalParcial);
		vendaCabecalho.setValorDesconto(totalDesconto);
		vendaCabecalho.setJuros(juros);
		vendaCabecalho.setValorIcmsst(totalIcmsSt);
		vendaCabecalho.setValorTotal(totalGeral);
		vendaCabecalho.setTamanhoLista(vendaCabecalho.getVendaDetalheList().size());
		saldo = totalGeral - valor(vendaCabecalho.getEntrada()) - valor(vendaCabecalho.getValorCredito());
	}

	/**
	 * Spreads a sale-level discount over the items by one shared percentage of their gross value.
	 */
	private void setarDescontoGeralVenda(Double desconto) {
		atualizarTotalVenda();
		if (totalParcial > 0) {
			for (VendaDetalhe vd : vendaCabecalho.getVendaDetalheList()) {
				vd.setValorDesconto(desconto * vd.getValorParcial() / totalParcial);
			}
		}
		atualizarTotalVenda();
	}

	public boolean verificaValorMinimoFormaPagamento() {
		return vendaCabecalho.getFormaPagamento().getValorMinimo() == null
				|| valor(vendaCabecalho.getValorTotal()) >= vendaCabecalho.getFormaPagamento().getValorMinimo();
	}

	/**
	 * Credit left to the client: the limit less all it owes. Null when it has no limit.
	 */
	public Double verificaLimite() {
		Cliente cliente = vendaCabecalho.getCliente();
		if (cliente.getLimiteCredito() != null && cliente.getLimiteCredito() > 0) {
			return cliente.getLimiteCredito() - clientes.getSaldoDevedor(cliente);
		}
		return null;
	}

	public boolean verificarPendenciasCliente(Cliente cliente) {
		return clientes.verificaContaAtrasada(cliente);
	}

	/**
	 * PDV dialog for client, payment form, seller, down payment and a sale-level discount.
	 */
	public void detalhesVenda() {
		atualizarTotalVenda();
		OutrasOpcoes outrasOpcoes = new OutrasOpcoes(vendaCabecalho);
		outrasOpcoes.setModal(true);
		outrasOpcoes.setLocationRelativeTo(null);
		outrasOpcoes.setVisible(true);
		vendaCabecalho.setCliente(outrasOpcoes.getCliente());
		vendaCabecalho.setFormaPagamento(outrasOpcoes.getFormaPagamento());
		vendaCabecalho.setUsuario(outrasOpcoes.getUsuario());
		vendaCabecalho.setEntrada(outrasOpcoes.getEntrada());
		if (outrasOpcoes.getPrimeiroVencimento() != null) {
			vendaCabecalho.setDataPrimeiroVencimento(outrasOpcoes.getPrimeiroVencimento());
		}
		if (outrasOpcoes.isDescontoAlterado()) {
			setarDescontoGeralVenda(outrasOpcoes.getDescontoVenda());
		}
		atualizarTotalVenda();
	}

	// ********************************************************* PARCELAS

	public void criarParcelasFormaPagamento() {
		criarParcelas(null);
	}

	public void criarParcelasFormaPagamentoComDataInicial(Date dataInicial) {
		criarParcelas(dataInicial);
	}

	/**
	 * Splits the balance into the payment form's instalments, rounded to cents; the last one takes
	 * the remainder. The first falls due after numeroDiasPrimeiraParcela days (or on dataInicial),
	 * the next ones every numeroDias days.
	 */
	private void criarParcelas(Date dataInicial) {
		atualizarTotalVenda();
		contaReceberList = new ArrayList<>();
		FormaPagamento formaPagamento = vendaCabecalho.getFormaPagamento();
		int parcelas = formaPagamento.getNumeroParcelas() == null ? 0 : formaPagamento.getNumeroParcelas();
		GregorianCalendar calendario = new GregorianCalendar();
		if (dataInicial != null) {
			calendario.setTime(dataInicial);
		} else {
			calendario.add(GregorianCalendar.DAY_OF_MONTH, formaPagamento.getNumeroDiasPrimeiraParcela() == null ? 0
					: formaPagamento.getNumeroDiasPrimeiraParcela());
		}
		Double valorParcela = parcelas > 0 ? Math.round(saldo * 100) / parcelas / 100D : 0D;
		for (int i = 0; i < parcelas; i++) {
			if (i > 0) {
				calendario.add(GregorianCalendar.DAY_OF_MONTH, formaPagamento.getNumeroDias() == null ? 30 : formaPagamento.getNumeroDias());
			}
			Double valor = i == parcelas - 1 ? Math.round((saldo - valorParcela * (parcelas - 1)) * 100) / 100D : valorParcela;
			ContaReceber cr = new ContaReceber();
			cr.setCliente(vendaCabecalho.getCliente());
			cr.setUsuario(vendaCabecalho.getUsuario());
			cr.setVendaCabecalho(vendaCabecalho);
			cr.setFluxoCaixa(formaPagamento.getFluxoCaixa());
			cr.setEmpresa(Logado.getEmpresa());
			cr.setDataCriacao(new Date());
			cr.setVencimento(calendario.getTime());
			cr.setValorDocumento(valor);
			cr.setValorDevido(valor);
			cr.setValorDesconto(0D);
			cr.setValorJuros(0D);
			cr.setValorRecebido(0D);
			cr.setMultaAtrazo(0D);
			cr.setAtrasada(false);
			cr.setQuitada(false);
			cr.setRenegociada(false);
			cr.setObservacao("Parcela " + (i + 1) + "/" + parcelas + " da venda");
			contaReceberList.add(cr);
		}
		if (!contaReceberList.isEmpty()) {
			vendaCabecalho.setDataPrimeiroVencimento(contaReceberList.get(0).getVencimento());
		}
	}

	/**
	 * Saves the instalments shown on screen as the sale's receivables.
	 */
	public void criarContaReceber() {
		for (int i = 0; i < contaReceberList.size(); i++) {
			contaReceberList.get(i).setVendaCabecalho(vendaCabecalho);
			contaReceberList.get(i).setCliente(vendaCabecalho.getCliente());
			contaReceberList.set(i, contasReceber.guardarSemConfirmação(contaReceberList.get(i)));
		}
	}

	public void criarContaReceberPdv() {
		criarParcelasFormaPagamento();
		criarContaReceber();
	}

	public void buscarContasReceber() {
		contaReceberList = contasReceber.porVendaCabecalho(vendaCabecalho);
		if (contaReceberList == null) {
			contaReceberList = new ArrayList<>();
		}
	}

	// ********************************************************* CAIXA, CHEQUES, BOLETOS E COBRANÇAS

	/**
	 * Records money received for this sale; a Pix payment is named in the entry.
	 */
	public void criarCaixa(Double valor, FluxoCaixa fluxoCaixa, Date data, FormaPagamento formaPagamento, Pix pix) {
		Caixa caixa = new Caixa();
		caixa.setNome("Venda nº " + vendaCabecalho.getCodVenda());
		caixa.setData(data);
		caixa.setValor(valor);
		caixa.setPendente(false);
		caixa.setRetirada(false);
		caixa.setVendaCabecalho(vendaCabecalho);
		caixa.setCliente(vendaCabecalho.getCliente());
		caixa.setUsuario(Logado.getUsuario());
		caixa.setFluxoCaixa(fluxoCaixa);
		caixa.setFormaPagamento(formaPagamento);
		if (pix != null) {
			caixa.setObservacao("Pix TXid: " + pix.getTxId());
		}
		if (Logado.getEmpresa().getAberturaCaixa()) {
			caixa.setCaixaCabecalho(caixaCabecalhos.buscaCaixaCabecalhoAbertoPorUsuario(Logado.getUsuario()));
		}
		caixas.guardarSemConfirmacao(caixa);
	}

	/**
	 * A sale that already has a cash entry from one of its receivables cannot be edited.
	 */
	public boolean verificaExixtenciaCaixa() {
		List<Caixa> list = caixas.possibilidadeEdicaoVenda(vendaCabecalho.getId());
		return list != null && !list.isEmpty();
	}

	/**
	 * Registers a cheque received for the instalment, asking for its number.
	 */
	public void criarChequeParcela(ContaReceber contaReceber) {
		String numero = JOptionPane.showInputDialog(null, "Número do cheque da parcela de R$ "
				+ String.format("%.2f", contaReceber.getValorDevido()) + ":");
		if (StringUtils.isBlank(numero)) {
			return;
		}
		Cheque cheque = new Cheque();
		cheque.setNumCheque(numero.trim());
		cheque.setCliente(vendaCabecalho.getCliente());
		cheque.setValor(contaReceber.getValorDevido());
		cheque.setDataCadastro(new Date());
		cheque.setDataVencimento(contaReceber.getVencimento());
		cheque.setStatusCheque(StatusCheque.A_LIQUIDAR);
		cheque.setTipoCheque(TipoCheque.CREDOR);
		cheque.setEmpresa(Logado.getEmpresa());
		cheque = cheques.guardar(cheque);
		contaReceber.setCheque(cheque);
		chequeList.add(cheque);
	}

	/**
	 * Stamps the entry date on the cheques given for this sale once it is finalized.
	 */
	public void salvarCheques() {
		for (Cheque cheque : chequeList) {
			cheque.setDataEntrada(new Date());
			cheques.guardarSemConfirmacao(cheque);
		}
		chequeList = new ArrayList<>();
	}

	/**
	 * One pending boleto per open receivable of the sale, on the payment form's bank account.
	 */
	public void criarBoletosVendaFinalizada() {
		List<ContaReceber> list = contasReceber.porVendaCabecalho(vendaCabecalho);
		if (list == null || vendaCabecalho.getFormaPagamento().getContaBancaria() == null) {
			alertar("Não há contas a receber ou conta bancária para gerar os boletos desta venda!");
			return;
		}
		for (ContaReceber cr : list) {
			if (Boolean.TRUE.equals(cr.getQuitada())) {
				continue;
			}
			ControleBoleto controleBoleto = new ControleBoleto();
			BoletoTitulo boleto = new BoletoTitulo();
			boleto.setContaBancaria(vendaCabecalho.getFormaPagamento().getContaBancaria());
			boleto.setTituloDataDocumento(new Date());
			boleto.setEmpresa(Logado.getEmpresa());
			boleto.setStatusBoleto(StatusBoleto.PENDENTE);
			boleto.setContaReceber(cr);
			boleto.setCliente(cr.getCliente());
			boleto.setTituloNumeroDocumento(cr.getId().toString());
			boleto.setTituloDataVencimento(cr.getVencimento());
			boleto.setTituloValor(BigDecimal.valueOf(cr.getValorDevido()));
			boleto.setMulta(Logado.getEmpresa().getMultaBoleto() != null ? Logado.getEmpresa().getMultaBoleto() : BigDecimal.ZERO);
			boleto.setJurosMoraDia(Logado.getEmpresa().getJurosDiaBoleto() != null ? Logado.getEmpresa().getJurosDiaBoleto() : BigDecimal.ZERO);
			boleto.setBoletoDiasProtestoBB(Logado.getEmpresa().getDiasProtestoBoleto());
			GregorianCalendar calendario = new GregorianCalendar();
			calendario.setTime(cr.getVencimento());
			calendario.add(GregorianCalendar.DATE, 1);
			boleto.setTituloDataMultaJuros(calendario.getTime());
			String nossoNumero = String.valueOf((long) valor(Logado.getEmpresa().getNossoNumeroBoleto()) + 1);
			BancosSuportados banco = boleto.getContaBancaria().getBanco().getBancosSuportados();
			if (banco.equals(BancosSuportados.BANCO_DO_BRASIL)) {
				boleto.setTituloNossoNumero(StringUtils.leftPad(nossoNumero, 10, '0'));
				boleto.setTituloNossoNumeroDigito(String.valueOf(new CalculaBase10().getMod10(boleto.getTituloNossoNumero())));
			}
			if (banco.equals(BancosSuportados.BANCO_BRADESCO)) {
				boleto.setTituloNossoNumero(StringUtils.leftPad(nossoNumero, 11, '0'));
				int digito = new CalculaBase11()
						.getMod11Base7(boleto.getContaBancaria().getContaBancariaCarteira() + boleto.getTituloNossoNumero());
				boleto.setTituloNossoNumeroDigito(digito == 10 ? "P" : digito == 11 ? "0" : String.valueOf(digito));
			}
			controleBoleto.setBoletoEdicao(boleto);
			controleBoleto.salvarSemConfirmacao();
		}
	}

	/**
	 * Opens one Efí boleto charge per open receivable with the payment form's charge credentials
	 * and links it to the receivable.
	 */
	public void criarCobrancasVendaFinalizada() {
		List<ContaReceber> list = contasReceber.porVendaCabecalho(vendaCabecalho);
		if (list == null || vendaCabecalho.getFormaPagamento().getCredenciaisCobranca() == null) {
			alertar("Não há contas a receber ou credenciais de cobrança para gerar as cobranças desta venda!");
			return;
		}
		ControleCobranca controleCobranca = new ControleCobranca();
		Cliente cliente = vendaCabecalho.getCliente();
		for (ContaReceber cr : list) {
			if (Boolean.TRUE.equals(cr.getQuitada()) || cr.getCobranca() != null) {
				continue;
			}
			Cobranca cobranca = new Cobranca();
			cobranca.setNome(cliente.getRazaoSocial());
			cobranca.setTituloNumeroDocumento(cr.getId().toString());
			cobranca.setDataCriacao(new Date());
			cobranca.setDataVencimento(cr.getVencimento());
			cobranca.setValor(cr.getValorDevido());
			cobranca.setCliente(cliente);
			cobranca.setUsuario(Logado.getUsuario());
			cobranca.setCredenciaisCobranca(vendaCabecalho.getFormaPagamento().getCredenciaisCobranca());
			cobranca.setEmpresa(Logado.getEmpresa());
			try {
				JSONObject options = new JSONObject();
				options.put("client_id", cobranca.getCredenciaisCobranca().getClientId());
				options.put("client_secret", cobranca.getCredenciaisCobranca().getClientSecret());
				options.put("certificate", cobranca.getCredenciaisCobranca().buscarCetificado().toString());
				options.put("sandbox", cobranca.getCredenciaisCobranca().isSandbox());
				options.putOpt("url", System.getProperty("servidor.efi"));
				JSONObject customer = new JSONObject();
				if (cliente.getTipoPessoa() == TipoPassoa.JURIDICA) {
					customer.put("juridical_person", new JSONObject().put("corporate_name", cliente.getRazaoSocial())
							.put("cnpj", StringUtils.getDigits(cliente.getCnpj())));
				} else {
					customer.put("name", cliente.getRazaoSocial()).put("cpf", StringUtils.getDigits(cliente.getCpf()));
				}
				JSONObject body = new JSONObject()
						.put("items", new JSONArray().put(new JSONObject().put("name", "Venda nº " + vendaCabecalho.getCodVenda())
								.put("value", Math.round(cr.getValorDevido() * 100)).put("amount", 1)))
						.put("metadata", new JSONObject().put("custom_id", cr.getId().toString()))
						.put("payment", new JSONObject().put("banking_billet", new JSONObject()
								.put("expire_at", new SimpleDateFormat("yyyy-MM-dd").format(cr.getVencimento())).put("customer", customer)));
				JSONObject data = new EfiPay(options).call("createOneStepCharge", new HashMap<String, String>(), body)
						.getJSONObject("data");
				cobranca.setChargeId(String.valueOf(data.get("charge_id")));
				cobranca.setStatus(data.optString("status"));
			} catch (Exception e) {
				alertar("Erro ao gerar a cobrança da parcela de " + new SimpleDateFormat("dd/MM/yyyy").format(cr.getVencimento())
						+ ": \n" + Stack.getStack(e, null));
				continue;
			}
			cr.setCobranca(controleCobranca.salvarSemConfimacao(cobranca));
			controleCobranca.salvarContaReceberSemConfirmacao(cr);
		}
	}

	// ********************************************************* ESTOQUE

	/**
	 * Lowers stock for the items taken in an exchange when there are any, otherwise for every
	 * item of the sale.
	 */
	public void baixarEstoque(VendaCabecalho vc) {
		List<VendaDetalhe> itens = new ArrayList<>();
		for (VendaDetalhe vd : vc.getVendaDetalheList()) {
			if (Boolean.TRUE.equals(vd.getTroca())) {
				itens.add(vd);
			}
		}
		if (itens.isEmpty()) {
			itens = vc.getVendaDetalheList();
		}
		controleEstoque.baixarItensEstoque(itens);
		for (VendaDetalhe vd : itens) {
			vd.setTroca(false);
		}
	}

	public void retornarItemEstoqueTroca(List<VendaDetalhe> devolvidos) {
		for (VendaDetalhe vd : devolvidos) {
			vd.getProduto().adicionarEstoque(vd);
		}
		devolvidos.clear();
	}

	// ********************************************************* SALVAR

	private void prepararSalvar() {
		if (vendaCabecalho.getCodVenda() == null) {
			Long ultimo = vendasCabecalho.ultimoCodVenda();
			vendaCabecalho.setCodVenda(ultimo == null ? 1L : ultimo + 1);
		}
		if (vendaCabecalho.getEmpresa() == null) {
			vendaCabecalho.setEmpresa(Logado.getEmpresa());
		}
	}

	/**
	 * Finalizes and saves the sale and lowers the stock of its items.
	 */
	public void finalizarVendaCabecalho() {
		vendaCabecalho.setStatus(StatusVenda.FINALIZADO);
		if (vendaCabecalho.getDataFinalizacao() == null) {
			vendaCabecalho.setDataFinalizacao(new Date());
		}
		prepararSalvar();
		VendaCabecalho salvo = vendasCabecalho.guardar(vendaCabecalho);
		if (salvo != null) {
			vendaCabecalho = salvo;
			baixarEstoque(vendaCabecalho);
		}
	}

	public void salvarVendaCabecalho() {
		prepararSalvar();
		vendasCabecalho.guardar(vendaCabecalho);
	}

	public void salvarVendaCabecalhoSilencioso() {
		prepararSalvar();
		vendasCabecalho.guardarSemConfirmação(vendaCabecalho);
	}

	public void salvarAlteracoes() {
		prepararSalvar();
		vendasCabecalho.salvarAlteracoes(vendaCabecalho);
	}

	public void salvarAlteracoesSemConfirmacao() {
		prepararSalvar();
		vendasCabecalho.salvarAlteracoesSilencioso(vendaCabecalho);
	}

	/**
	 * Stops with an exception when the stored status differs from the one on screen, so changes
	 * made elsewhere are not overwritten.
	 */
	public void verificarStatusVenda() throws Exception {
		if (vendaCabecalho.getId() != null) {
			VendaCabecalho v = vendasCabecalho.porId(vendaCabecalho.getId());
			if (v.getStatus() != vendaCabecalho.getStatus()) {
				alertar("ATENÇÃO!!! Problema de inconsistencia de dados. Favor fechar e abrir novamente a venda");
				throw new Exception();
			}
		}
	}

	/**
	 * Reopens the sale: stock, cash entries and receivables are given back as in the sale search.
	 */
	public void editar() {
		ControleConsultaVenda controleConsultaVenda = new ControleConsultaVenda();
		controleConsultaVenda.setVendaCabecalhoEdicao(vendaCabecalho);
		controleConsultaVenda.editar();
		vendaCabecalho = controleConsultaVenda.getVendaCabecalhoEdicao();
		dinheiroPago = 0D;
		dinheiroTroco = 0D;
		contaReceberList = new ArrayList<>();
	}

	public void estornar() {
		ControleConsultaVenda controleConsultaVenda = new ControleConsultaVenda();
		controleConsultaVenda.setVendaCabecalhoEdicao(vendaCabecalho);
		controleConsultaVenda.estornar();
		vendaCabecalho = controleConsultaVenda.getVendaCabecalhoEdicao();
		contaReceberList = new ArrayList<>();
	}

	/**
	 * Only changes the status in memory.
	 */
	public void cancelar() {
		vendaCabecalho.setStatus(StatusVenda.CANCELADO);
	}

	// ********************************************************* IMPRESSÃO
	// The A4 layouts are filled by the same sale layouts as the coupons: Cupom80mm for receipts,
	// quotes and promissory notes, Comanda80mm for delivery slips.

	public void imprimirDocumento() {
		imprimirCupom();
	}

	/**
	 * A sale paid in instalments gets the promissory note on its coupon.
	 */
	public void imprimirCupom() {
		cupom(true, vendaCabecalho.getFormaPagamento().getNumeroParcelas() != null && vendaCabecalho.getFormaPagamento().getNumeroParcelas() > 0);
	}

	public void imprimirReciboCupom80mm() {
		cupom(true, false);
	}

	public void imprimirReciboA4() {
		cupom(true, false);
	}

	public void imprimirPromissoriaCupom80mm() {
		cupom(true, true);
	}

	public void imprimirPromissoriaCupom68mm() {
		cupom(true, true);
	}

	public void imprimirPromissoriaA4() {
		cupom(true, true);
	}

	public void visualizarReciboCupom80mm() {
		cupom(false, false);
	}

	public void visualizarReciboA4() {
		cupom(false, false);
	}

	public void visualizarReciboA4_2() {
		cupom(false, false);
	}

	public void visualizarReciboA4_3() {
		cupom(false, false);
	}

	public void visualizarReciboA4SemMarcaDagua() {
		cupom(false, false);
	}

	public void visualizarReciboA4SemMarcaDagua_2() {
		cupom(false, false);
	}

	public void visualizarOrcamento() {
		cupom(false, false);
	}

	public void visualizarOrcamento80mm() {
		cupom(false, false);
	}

	public void visualizarOrcamentoSemMarcaDagua() {
		cupom(false, false);
	}

	public void visualizarPromissoriaA4() {
		cupom(false, true);
	}

	public void visualizarPromissoriaA4_2() {
		cupom(false, true);
	}

	public void visualizarPromissoriaA4_3() {
		cupom(false, true);
	}

	public void visualizarPromissoriaA4_4() {
		cupom(false, true);
	}

	public void imprimirViaEntrega() {
		viaEntrega(true);
	}

	public void visualizarViaEntrega() {
		viaEntrega(false);
	}

	public void visualizarViaEntrega80mm() {
		viaEntrega(false);
	}

	public void visualizarViaEntregaSemMarcaDagua() {
		viaEntrega(false);
	}

	public void visualizarViaEntregaRecorteDescartavel() {
		viaEntrega(false);
	}

	public void visualizarViaEntregaRecorteDescartavelSemMarcaDagua() {
		viaEntrega(false);
	}

	public void visualizarViaEntregaRecorteDescartavelSemMarcaDaguaIcms() {
		viaEntrega(false);
	}

	public void imprimirCarne() {
		visualizarCarne("CarneViaContaReceber.jasper");
	}

	/**
	 * Shows the booklet of the sale's receivables in the named layout.
	 */
	public void visualizarCarne(String jasper) {
		try {
			List<ContaReceber> list = contasReceber.porVendaCabecalho(vendaCabecalho);
			if (jasper.equals("Carne2ViaContasReceber.jasper")) {
				new Imprimir().visualizaCarne2ViaContaReceber(list, vendaCabecalho);
			} else {
				new Imprimir().visualizaCarneViaContaReceber(list, vendaCabecalho);
			}
		} catch (Exception e) {
			alertar("Erro ao imprimir carnê: \n" + Stack.getStack(e, null));
		}
	}

	private void cupom(boolean imprimir, boolean promissoria) {
		try {
			if (imprimir) {
				new Imprimir().imprimeCupom80mm(vendaCabecalho, promissoria);
			} else {
				new Imprimir().visualizarCupom80mm(vendaCabecalho, promissoria);
			}
		} catch (Exception e) {
			alertar("Erro ao imprimir: \n" + Stack.getStack(e, null));
		}
	}

	private void viaEntrega(boolean imprimirDireto) {
		try {
			new Imprimir().imprimirComanda(vendaCabecalho, vendaCabecalho.getVendaDetalheList(), "Comanda80mm.jasper", imprimirDireto);
		} catch (Exception e) {
			alertar("Erro ao imprimir via de entrega: \n" + Stack.getStack(e, null));
		}
	}

	// ********************************************************* APOIO

	/**
	 * Plays the alert sound once; audio failures are ignored.
	 */
	public void alertaAtencao() {
		try {
			Clip oClip = AudioSystem.getClip();
			AudioInputStream oStream = AudioSystem.getAudioInputStream(ControleVenda.class.getResource("/br/com/galrivik/audio/alerta_01.wav"));
			oClip.open(oStream);
			oClip.loop(0);
		} catch (Exception e) {
		}
	}

	private void alertar(String mensagem) {
		AlertaAtencao atencao = new AlertaAtencao();
		atencao.setTpMensagem(mensagem);
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);
	}

	private static double valor(Number valor) {
		return valor == null ? 0D : valor.doubleValue();
	}

	public FormaPagamento formaPagamentoGeral() {
		return formaPagamentos.formaPagamentoGeral();
	}

	public List<FormaPagamento> todasFormasPagamentoAtivas() {
		return formaPagamentos.buscarTodasFormasPagamentoAtivas();
	}

	public List<Funcionario> todosFuncionarios() {
		return funcionarios.buscarFuncionarios();
	}

	public List<CategoriaVenda> todasCategoriaVenda() {
		return categoriasVendas.buscarCategoriaVendas();
	}

	public Cliente buscarClientePorId(Long id) {
		return clientes.porId(id);
	}

	public Usuarios getUsuarios() {
		return usuarios;
	}

	public VendaCabecalho getVendaCabecalho() {
		return vendaCabecalho;
	}

	public void setVendaCabecalho(VendaCabecalho vendaCabecalho) {
		this.vendaCabecalho = vendaCabecalho;
	}

	public VendaDetalhe getVendaDetalhe() {
		return vendaDetalhe;
	}

	public Double getDescontoMonetario() {
		return descontoMonetario;
	}

	public void setDescontoMonetario(Double descontoMonetario) {
		this.descontoMonetario = descontoMonetario;
	}

	public Double getDescontoPercentual() {
		return descontoPercentual;
	}

	public void setDescontoPercentual(Double descontoPercentual) {
		this.descontoPercentual = descontoPercentual;
	}

	public Double getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Double quantidade) {
		this.quantidade = quantidade;
	}

	public Double getQuantidadeTotal() {
		return quantidadeTotal;
	}

	public Double getTotalParcial() {
		return totalParcial;
	}

	public Double getTotalDesconto() {
		return totalDesconto;
	}

	public Double getTotalGeral() {
		return totalGeral;
	}

	public Double getTotalPesoLiquido() {
		return totalPesoLiquido;
	}

	public Double getTotalPesoBruto() {
		return totalPesoBruto;
	}

	public Double getDinheiroPago() {
		return dinheiroPago;
	}

	public void setDinheiroPago(Double dinheiroPago) {
		this.dinheiroPago = dinheiroPago;
	}

	public Double getDinheiroTroco() {
		return dinheiroTroco;
	}

	public void setDinheiroTroco(Double dinheiroTroco) {
		this.dinheiroTroco = dinheiroTroco;
	}

	public Double getSaldo() {
		return saldo;
	}

	public void setSaldo(Double saldo) {
		this.saldo = saldo;
	}

	public FluxoCaixa getFluxoCaixa() {
		return fluxoCaixa;
	}

	public void setFluxoCaixa(FluxoCaixa fluxoCaixa) {
		this.fluxoCaixa = fluxoCaixa;
	}

	public List<ContaReceber> getContaReceberList() {
		return contaReceberList;
	}

	public List<VendaDetalhe> getVendaDetalheDevolucaoList() {
		return vendaDetalheDevolucaoList;
	}

}
