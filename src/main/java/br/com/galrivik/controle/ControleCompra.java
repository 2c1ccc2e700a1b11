/*
 * Holds one purchase being edited: a header with its detail lines, plus pending quantity and
 * discount fields that apply to the next line added. Products come in through a code or EAN lookup
 * or through a search dialog. Each passes a service, sell-without-stock or stock check, then
 * becomes a detail line priced from the product's desired sale value or its quantity price table,
 * after which calcularTotais rewrites the header totals. The constructor must run iniciarVariaveis
 * before novaCompra, because the new header needs the payment-method repository. The save methods
 * copy the first due date and the discount total onto the header before handing it to the header
 * repository.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.BoletoTitulo;
import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.Cheque;
import br.com.galrivik.model.CompraCabecalho;
import br.com.galrivik.model.CompraDetalhe;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.Fornecedor;
import br.com.galrivik.model.Funcionario;
import br.com.galrivik.model.PadraoImpressao;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.ProdutoPreco;
import br.com.galrivik.model.StatusCompra;
import br.com.galrivik.model.TipoCategoriaProduto;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.model.nfe.NfeConfiguracaoPadrao;
import br.com.galrivik.model.nfe.TipoAmbienteNfe;
import br.com.galrivik.model.nfe.TipoDanfNfe;
import br.com.galrivik.model.nfe.TipoDocumentoNfe;
import br.com.galrivik.model.nfe.TipoFinalidadeNfe;
import br.com.galrivik.model.nfe.TipoFormaEmissaoNfe;
import br.com.galrivik.model.nfe.TipoFormaPagamentoNfe;
import br.com.galrivik.model.nfe.TipoImpressaoDanfNfe;
import br.com.galrivik.model.nfe.TipoModalidadeFreteNfe;
import br.com.galrivik.model.nfe.TipoNaturezaOperacaoNfe;
import br.com.galrivik.model.nfe.TipoRegimeTributario;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.repository.CaixaCabecalhos;
import br.com.galrivik.repository.Caixas;
import br.com.galrivik.repository.Categorias;
import br.com.galrivik.repository.Cheques;
import br.com.galrivik.repository.ComprasCabecalho;
import br.com.galrivik.repository.ConfiguracoesPadroesNfes;
import br.com.galrivik.repository.ContaBancarias;
import br.com.galrivik.repository.ContasReceber;
import br.com.galrivik.repository.CreditoClientes;
import br.com.galrivik.repository.CreditoUsuarios;
import br.com.galrivik.repository.FormaPagamentos;
import br.com.galrivik.repository.Fornecedores;
import br.com.galrivik.repository.Funcionarios;
import br.com.galrivik.repository.Produtos;
import br.com.galrivik.repository.ProdutosLote;
import br.com.galrivik.repository.TiposAmbientesNfes;
import br.com.galrivik.repository.TiposDanfsNfes;
import br.com.galrivik.repository.TiposDocumentosNfes;
import br.com.galrivik.repository.TiposFinalidadesNfes;
import br.com.galrivik.repository.TiposFormasEmissaosNfes;
import br.com.galrivik.repository.TiposFormasPagamentosNfes;
import br.com.galrivik.repository.TiposImprecaosDanfsNfes;
import br.com.galrivik.repository.TiposModalidadesFretes;
import br.com.galrivik.repository.TiposNaturezasOperacaosNfes;
import br.com.galrivik.repository.TiposRegimesTributarios;
import br.com.galrivik.repository.Usuarios;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.BuscaProduto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

import org.apache.commons.lang3.StringUtils;

/**
 * Every item, total and save method reads and writes the single header in compraCabecalho, so
 * setCompraCabecalho changes what all of them act on.
 */
public class ControleCompra {

	private Fornecedores fornecedores;
	private FormaPagamentos formaPagamentos;
	private Funcionarios funcionarios;
	private Produtos produtos;
	private ProdutosLote produtosLote;
	private ContasReceber contasReceber;
	private Cheques cheques;
	private ComprasCabecalho comprasCabecalho;
	private Caixas caixas;
	private CreditoUsuarios creditoUsuarios;
	private Categorias categorias;
	private CreditoClientes creditoClientes;
	/**
	 * Discount amount for the next line added. criarCompraDetalhe copies it into that line and
	 * subtracts it from the line total, and calcularPorcentagem and calculardesconto convert
	 * between it and descontoPercentual.
	 */
	private Double descontoMonetario;
	private Double descontoPercentual;
	/**
	 * Quantity for the next line and for its stock check; limparCampos resets it to 1.
	 */
	private Double quantidade;
	private Double quantidadeTotal;
	/**
	 * Purchase-wide discount, last written by calcularTotais or setarDescontoGeralCompra; every
	 * save method copies it onto the header.
	 */
	private Double descontoTotal;
	private Double totalParcial;
	private Double totalDesconto;
	private Double totalIcmsSt;
	/**
	 * Gross value minus discount, as computed by calcularTotais.
	 */
	private Double totalGeral;
	private Double dinheiroPago;
	private Double dinheiroTroco;
	/**
	 * Set equal to totalGeral on every calcularTotais run.
	 */
	private Double saldo;
	private boolean orcamento;
	private Usuario usuario;
	/**
	 * First due date copied onto the header by every save; it starts as the moment
	 * iniciarVariaveis ran.
	 */
	private Date primeiroVencimento;
	/**
	 * Result of the latest code lookup or search dialog, replaced on each call.
	 */
	private List<Produto> produtosEditaveisList = new ArrayList<>();
	private CompraCabecalho compraCabecalho;
	private Caixa caixa;
	/**
	 * Line most recently created or selected; the percentage and discount conversions read its
	 * total.
	 */
	private CompraDetalhe compraDetalhe;
	private ControleManipularEstoque controleEstoque;
	private Usuarios usuarios;
	private List<Cheque> chequeList;
	private List<BoletoTitulo> boletoList = new ArrayList<>();
	private List<ContaReceber> contaReceberList;
	private List<CompraDetalhe> compraDetalheDevolucaoList = new ArrayList<>();
	private TiposRegimesTributarios tiposRegimesTributarios;
	private TiposAmbientesNfes tiposAmbientesNfes;
	private TiposDanfsNfes tiposDanfsNfes;
	private TiposDocumentosNfes tiposDocumentosNfes;
	private TiposFinalidadesNfes tiposFinalidadesNfes;
	private TiposFormasEmissaosNfes tiposFormasEmissaosNfes;
	private TiposFormasPagamentosNfes tiposFormasPagamentosNfes;
	private TiposImprecaosDanfsNfes tiposImprecaosDanfsNfes;
	private TiposNaturezasOperacaosNfes tiposNaturezasOperacaosNfes;
	private TiposModalidadesFretes tiposModalidadesFretes;
	private CaixaCabecalhos caixaCabecalhos;
	private ContaBancarias contaBancarias;
	/**
	 * Cash flow of the header's payment method as captured by novaCompra, or null when that lookup
	 * failed.
	 */
	private FluxoCaixa fluxoCaixa;
	private ConfiguracoesPadroesNfes configuracoesPadroesNfes;
	/**
	 * Stays null when the logged company has no default NF-e configuration.
	 */
	private NfeConfiguracaoPadrao nfeConfiguracaoPadrao;

	/**
	 * novaCompra reads formaPagamentos, which iniciarVariaveis creates, so reversing these two
	 * calls would hit a null repository.
	 */
	public ControleCompra() {
		iniciarVariaveis();
		novaCompra();
	}

	/**
	 * Ends with a lookup of the company's default NF-e configuration, when it has one.
	 */
	private void iniciarVariaveis() {
		limparCampos();
		comprasCabecalho = new ComprasCabecalho();
		caixaCabecalhos = new CaixaCabecalhos();
		categorias = new Categorias();
		fornecedores = new Fornecedores();
		formaPagamentos = new FormaPagamentos();
		funcionarios = new Funcionarios();
		produtos = new Produtos();
		produtosLote = new ProdutosLote();
		controleEstoque = new ControleManipularEstoque();
		contasReceber = new ContasReceber();
		caixas = new Caixas();
		creditoClientes = new CreditoClientes();
		usuarios = new Usuarios();
		tiposRegimesTributarios = new TiposRegimesTributarios();
		tiposAmbientesNfes = new TiposAmbientesNfes();
		tiposDanfsNfes = new TiposDanfsNfes();
		tiposDocumentosNfes = new TiposDocumentosNfes();
		tiposFinalidadesNfes = new TiposFinalidadesNfes();
		tiposFormasEmissaosNfes = new TiposFormasEmissaosNfes();
		tiposFormasPagamentosNfes = new TiposFormasPagamentosNfes();
		tiposImprecaosDanfsNfes = new TiposImprecaosDanfsNfes();
		tiposNaturezasOperacaosNfes = new TiposNaturezasOperacaosNfes();
		tiposModalidadesFretes = new TiposModalidadesFretes();
		creditoUsuarios = new CreditoUsuarios();
		primeiroVencimento = new Date();
		// limparCampos does not reset descontoTotal, so it is zeroed here.
		this.descontoTotal = 0D;
		contaBancarias = new ContaBancarias();
		cheques = new Cheques();
		configuracoesPadroesNfes = new ConfiguracoesPadroesNfes();
		// Only the id is taken from the company's reference; the configuration itself is reloaded
		// through its repository.
		if (Logado.getEmpresa().getNfeConfiguracaoPadrao() != null) {
			nfeConfiguracaoPadrao = configuracoesPadroesNfes.porId(Logado.getEmpresa().getNfeConfiguracaoPadrao().getId());
		}
	}

	/**
	 * Resets the per-entry fields to quantity 1 and zero money values. quantidadeTotal,
	 * totalParcial, totalDesconto and descontoTotal are not touched, so they keep earlier values
	 * until calcularTotais runs again.
	 */
	private void limparCampos() {
		descontoMonetario = 0.0;
		descontoPercentual = 0.0;
		quantidade = 1.0;
		totalGeral = 0D;
		dinheiroPago = 0D;
		dinheiroTroco = 0D;
		totalIcmsSt = 0D;
		saldo = 0D;
		orcamento = false;
	}

	/**
	 * Replaces the current header with an empty open purchase for the logged company and user,
	 * dated now, with the general payment method and no supplier. The previous header object is
	 * dropped without being saved.
	 */
	public void novaCompra() {
		limparCampos();
		this.usuario = Logado.getUsuario();
		contaReceberList = new ArrayList<>();
		compraCabecalho = new CompraCabecalho();
		compraCabecalho.setEmpresa(Logado.getEmpresa());
		compraCabecalho.setFornecedor(null);
		compraCabecalho.setFormaPagamento(formaPagamentos.formaPagamentoGeral());
		compraCabecalho.setUsuario(usuario);
		compraCabecalho.setDataCompra(new Date());
		compraCabecalho.setStatus(StatusCompra.ABERTO);
		// If the payment method is null or reading its cash flow throws, fluxoCaixa becomes null
		// instead of the error propagating.
		try {
			fluxoCaixa = compraCabecalho.getFormaPagamento().getFluxoCaixa();
		} catch (Exception e) {
			fluxoCaixa = null;
		}
	}

	/**
	 * Tries the text as an internal code and, only when that returns null, as an EAN. An empty
	 * list from the first lookup does not fall back to EAN. A line is added only when exactly one
	 * product matches; no match, several matches, or a null or empty code return false and leave
	 * the purchase unchanged.
	 */
	public boolean adicionarProduto(String codigo) {
		boolean retorno = false;
		if (StringUtils.isNotEmpty(codigo)) {
			produtosEditaveisList = produtos.porCodigo(codigo);
			if (produtosEditaveisList == null) {
				produtosEditaveisList = produtos.porCodigoEan(codigo);
			}
			if (produtosEditaveisList != null) {
				// RECUPERANDO SOMENTE O PRODUTO, JÁ QUE NÃO HÁ NECESSIDADE DE CRIAR A LISTA NA BUSCA
				if (produtosEditaveisList.size() == 1) {
					// With the size fixed at 1, this loop body runs exactly once.
					for (int i = 0; i < produtosEditaveisList.size(); i++) {
						// verifica se o produto é um servico;
						if (categorias.porId(produtosEditaveisList.get(i).getCategoria().getId()).getTipoCategoriaProduto().equals(TipoCategoriaProduto.SERVICO)) {
							criarCompraDetalhe(produtosEditaveisList.get(i));
							atualizarTotalCompra();
							retorno = true;

						} else if (Logado.getEmpresa().getVenderSemEstoque()) {
							criarCompraDetalhe(produtosEditaveisList.get(i));
							atualizarTotalCompra();
							retorno = true;

						} else {
							// verificar se o estoque é suficiente para a quantidade solicitada. Se não for
							// suficiente não irá vender
							if (!produtosEditaveisList.get(i).isEstoqueInsuficiente(quantidade)) {
								criarCompraDetalhe(produtosEditaveisList.get(i));
								atualizarTotalCompra();
								retorno = true;

							} else {
								// The sound plays first, then the modal message blocks until it is
								// dismissed.
								alertaAtencao();
								AlertaAtencao atencao = new AlertaAtencao();
								atencao.setTpMensagem("Produto sem estoque!");
								atencao.setModal(true);
								atencao.setLocationRelativeTo(null);
								atencao.setVisible(true);
								retorno = false;
							}
						}
					}
				} else {
					retorno = false;
				}
			} else {
				retorno = false;
			}
		} else {
			retorno = false;
		}
		return retorno;
	}

	public void atualizarTotalCompra() {
		calcularTotais();
	}

	/**
	 * Plays the bundled warning sound once, since loop(0) means no repeats. Any failure, such as
	 * no audio device or a missing resource, is swallowed so the caller carries on.
	 */
	public void alertaAtencao() {
		try {
			Clip oClip;
			oClip = AudioSystem.getClip();
			AudioInputStream oStream = AudioSystem.getAudioInputStream(ControleCompra.class.getResource("/br/com/galrivik/audio/alerta_01.wav"));
			oClip.open(oStream);
			oClip.loop(0);
		} catch (Exception e) {
		}
	}

	/**
	 * Returns false if any non-service line asks for more than its product's total stock, for
	 * example stock 5 and line quantity 6. Here the category type is read from the product's
	 * attached category, not reloaded. When the company sells without stock, the result is true
	 * without looking at the lines.
	 */
	public boolean estoqueDisponivel() {
		boolean retorno = true;
		if (Logado.getEmpresa().getVenderSemEstoque()) {
			retorno = true;
		} else {
			retorno = true;
			for (int i = 0; i < compraCabecalho.getCompraDetalhesList().size(); i++) {
				if (!compraCabecalho.getCompraDetalhesList().get(i).getProduto().getCategoria().getTipoCategoriaProduto().equals(TipoCategoriaProduto.SERVICO)) {
					if (compraCabecalho.getCompraDetalhesList().get(i).getProduto().getEstoqueTotal() < compraCabecalho.getCompraDetalhesList().get(i).getQuantidade()) {
						retorno = false;
					}
				}
			}
		}
		return retorno;
	}

	/**
	 * Appends a free line for the product's bonus product and returns it, also leaving it in
	 * compraDetalhe. Quantity is multiplo times the bonus items per unit, and all prices are zero,
	 * but cost is still lot cost times quantity. Example: multiplo 2, 3 items per bonus, lot cost
	 * 1.50 gives quantity 6 and cost 9.00.
	 */
	private CompraDetalhe criarCompraDetalheBonificada(CompraDetalhe vDetalhe, int multiplo) {
		compraDetalhe = new CompraDetalhe();
		compraDetalhe.setCompraCabecalho(compraCabecalho);
		compraDetalhe.setBonificado(true);
		compraDetalhe.setProduto(vDetalhe.getProduto().getProdutoBonificacao());
		compraDetalhe.setValorDesconto(0.0);
		compraDetalhe.setQuantidade(multiplo * vDetalhe.getProduto().getQuantidadeItensBonificados());
		compraDetalhe.setValorCusto(vDetalhe.getProduto().getProdutoBonificacao().getCustoPorLotes() * compraDetalhe.getQuantidade());
		compraDetalhe.setValorCompraUnitario(0.0);
		compraDetalhe.setValorParcial(0.0);
		compraDetalhe.setValorTotal(0.0);
		compraDetalhe.setEmpresa(Logado.getEmpresa());
		// A lot is set only for categorised non-service products; if fetching the first lot
		// throws, the line is kept with no lot.
		if(vDetalhe.getProduto().getProdutoBonificacao().getCategoria() != null) {
			if (vDetalhe.getProduto().getProdutoBonificacao().getCategoria().getTipoCategoriaProduto() != TipoCategoriaProduto.SERVICO) {
				try {
					compraDetalhe.setProdutoLote(vDetalhe.getProduto().getProdutoBonificacao().primeiroLote());
				} catch (Exception e) {
					compraDetalhe.setProdutoLote(null);
				}
			}
		}
		compraCabecalho.getCompraDetalhesList().add(compraDetalhe);
		return compraDetalhe;
	}

	/**
	 * Sets each line's cost to its product's current lot cost times quantity; lines whose product
	 * has no lot cost keep their stored cost.
	 */
	public void recalcularCustos() {
		for (int i = 0; i < compraCabecalho.getCompraDetalhesList().size(); i++) {
			if (compraCabecalho.getCompraDetalhesList().get(i).getProduto().getCustoPorLotes() != null) {
				compraCabecalho.getCompraDetalhesList().get(i).setValorCusto(compraCabecalho.getCompraDetalhesList().get(i).getProduto().getCustoPorLotes() * compraCabecalho.getCompraDetalhesList().get(i).getQuantidade());
			}
		}
	}

	/**
	 * Builds a line from the pending quantity and discount, appends it to the header and leaves it
	 * in compraDetalhe. Header totals are not updated here, so callers run atualizarTotalCompra
	 * afterwards.
	 */
	private void criarCompraDetalhe(Produto produto) {
		compraDetalhe = new CompraDetalhe();
		compraDetalhe.setCompraCabecalho(compraCabecalho);
		compraDetalhe.setProduto(produto);
		compraDetalhe.setValorDesconto(descontoMonetario);
		compraDetalhe.setQuantidade(quantidade);
		// Cost is lot cost times quantity, for example 2.00 × 3 = 6.00.
		compraDetalhe.setValorCusto(produto.getCustoPorLotes() * quantidade);
		if(produto.getCategoria() != null) {
			if (produto.getCategoria().getTipoCategoriaProduto() != TipoCategoriaProduto.SERVICO) {
				try {
					compraDetalhe.setProdutoLote(produto.primeiroLote());
				} catch (Exception e) {
					compraDetalhe.setProdutoLote(null);
				}
			}
		}
		// Tornando data final nula se estiver antes do dia 
		if (produto.getDataFimPromocao() != null && produto.getDataFimPromocao().before(new Date())) {
			produto.setPromocao(false);
			produto.setDataFimPromocao(null);
			produto.setDataInicioPromocao(null);
			produtos.guardarSemConfrimacao(produto);
		}
		// Default unit price is the desired sale value; a matching price-table tier below
		// overrides it.
		compraDetalhe.setValorCompraUnitario(produto.getValorDesejavelVenda());
		// Se o produto utiliza tabela de preço, aplica o valor da faixa atingida pela quantidade
		if (produto.isUtilizarTabalaPreco()) {
			List<ProdutoPreco> list = produto.getProdutoPrecoList();
			// Organizando a lista pelo menor valor a entrar no maior valor a sair.
			Collections.sort(list, Comparator.comparingDouble(ProdutoPreco::getMaiorQue));
			// Testando valor por valor se condiz com a quantidade selecionada
			if (list.size() > 0) {
				for (int z = 0; z < list.size(); z++) {
					// Example: tiers at 0 (10.00) and 10 (8.00) with quantity 12 both match; the
					// loop ends on the 10 tier, so the unit price is 8.00.
					if (compraDetalhe.getQuantidade() >= list.get(z).getMaiorQue()) {
						// A tier tied to a payment method applies only when that method equals the
						// header's; a tier with no method applies to any.
						if (list.get(z).getFormaPagamento() != null) {
							if (list.get(z).getFormaPagamento().equals(compraCabecalho.getFormaPagamento())) {
								// This mode keeps the full desired price and records the gap as
								// the line discount. Example: desired 10.00, tier 8.00, quantity
								// 12 gives unit 10.00 and discount 24.00.
								if (produto.isExibirDescontoUtilizarTabalaPreco()) {
									double vTabela = list.get(z).getValor();
									double vDesejado = produto.getValorDesejavelVenda();
									double vDesconto = vDesejado - vTabela;
									compraDetalhe.setValorCompraUnitario(vDesejado);
									compraDetalhe.setValorDesconto(vDesconto * compraDetalhe.getQuantidade());
								} else {
									compraDetalhe.setValorCompraUnitario(list.get(z).getValor());
								}
							}
						} else {
							if (produto.isExibirDescontoUtilizarTabalaPreco()) {
								double vTabela = list.get(z).getValor();
								double vDesejado = produto.getValorDesejavelVenda();
								double vDesconto = vDesejado - vTabela;
								compraDetalhe.setValorCompraUnitario(vDesejado);
								compraDetalhe.setValorDesconto(vDesconto * compraDetalhe.getQuantidade());
							} else {
								compraDetalhe.setValorCompraUnitario(list.get(z).getValor());
							}
						}
					}
				}
			}
		}
		
		// Partial uses the pending quantidade. The total subtracts the pending descontoMonetario,
		// not a tier discount set above, for example 8.00 × 12 − 5.00 = 91.00. calcularTotais
		// later subtracts each line's valorDesconto instead.
		compraDetalhe.setValorParcial(compraDetalhe.getValorCompraUnitario() * quantidade);
		compraDetalhe.setValorTotal(compraDetalhe.getValorParcial() - descontoMonetario);
		compraDetalhe.setEmpresa(Logado.getEmpresa());
		compraCabecalho.getCompraDetalhesList().add(compraDetalhe);
	}

	/**
	 * Makes vd the line that calcularPorcentagem and calculardesconto act on.
	 */
	public void carregarCompraDetalheSelecionada(CompraDetalhe vd) {
		this.compraDetalhe = vd;
	}

	public void atualizarCompraDetalheSelecionada(CompraDetalhe vd) {
		
	}

	/**
	 * Marks the header finished and saves it, then replaces compraCabecalho with the instance
	 * guardar returns, so later edits act on that object. The other save methods keep the current
	 * reference.
	 */
	public void finalizarCompraCabecalho() {
		compraCabecalho.setDataPrimeiroVencimento(primeiroVencimento);
		compraCabecalho.setStatus(StatusCompra.FINALIZADO);
		this.compraCabecalho.setValorDesconto(this.descontoTotal);
		compraCabecalho.setDataFinalizacao(new Date());
		compraCabecalho = comprasCabecalho.guardar(compraCabecalho);
	}

	/**
	 * Writes the same fields as finalizing but leaves the status unchanged and ignores the
	 * repository's return value.
	 */
	public void salvarCompraCabecalho() {
		compraCabecalho.setDataPrimeiroVencimento(primeiroVencimento);
		this.compraCabecalho.setValorDesconto(this.descontoTotal);
		compraCabecalho.setDataFinalizacao(new Date());
		comprasCabecalho.guardar(compraCabecalho);
	}

	/**
	 * Same as salvarCompraCabecalho but saves through the repository's no-confirmation path.
	 */
	public void salvarCompraCabecalhoSilencioso() {
		compraCabecalho.setDataPrimeiroVencimento(primeiroVencimento);
		this.compraCabecalho.setValorDesconto(this.descontoTotal);
		compraCabecalho.setDataFinalizacao(new Date());
		comprasCabecalho.guardarSemConfirmação(compraCabecalho);
	}

	/**
	 * Uses the repository's update path instead of guardar.
	 */
	public void salvarAlteracoes() {
		compraCabecalho.setDataPrimeiroVencimento(primeiroVencimento);
		this.compraCabecalho.setValorDesconto(this.descontoTotal);
		compraCabecalho.setDataFinalizacao(new Date());
		comprasCabecalho.salvarAlteracoes(compraCabecalho);
	}

	/**
	 * Update path without confirmation; every save stamps dataFinalizacao with the current time.
	 */
	public void salvarAlteracoesSemConfirmacao() {
		compraCabecalho.setDataPrimeiroVencimento(primeiroVencimento);
		this.compraCabecalho.setValorDesconto(this.descontoTotal);
		compraCabecalho.setDataFinalizacao(new Date());
		comprasCabecalho.salvarAlteracoesSilencioso(compraCabecalho);
	}

	public FormaPagamento formaPagamentoGeral() {
		return formaPagamentos.formaPagamentoGeral();
	}

	public List<FormaPagamento> todasFormasPagamento() {
		return formaPagamentos.buscarTodasFormasPagamento();
	}

	/**
	 * Only active payment methods; todasFormasPagamento returns them all.
	 */
	public List<FormaPagamento> todasFormasPagamentoAtivas() {
		return formaPagamentos.buscarTodasFormasPagamentoAtivas();
	}

	public List<Funcionario> todosFuncionarios() {
		return funcionarios.buscarFuncionarios();
	}

	/**
	 * For a saved header, reloads it by id and compares its status with the in-memory copy. On a
	 * mismatch it shows a blocking warning and throws a bare Exception so the caller stops. A
	 * header with a null id always passes.
	 */
	public void verificarStatusCompra() throws Exception {
		if (this.compraCabecalho.getId() != null) {
			CompraCabecalho c = comprasCabecalho.porId(this.compraCabecalho.getId());
			if (c.getStatus() != this.compraCabecalho.getStatus()) {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("ATENÇÃO!!! Problema de inconsistencia de dados. Favor fechar e abrir novamente a compra");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
				throw new Exception();
			}
		}
	}

	/**
	 * Opens the modal search with the typed text and, for each selected product, applies the same
	 * service, sell-without-stock and stock checks as adicionarProduto. The result is true
	 * whenever the dialog returns a list and false only when it returns null.
	 */
	public boolean buscarProduto(String texto) {
		boolean retorno = false;
		BuscaProduto buscarProduto = new BuscaProduto(texto, null, true, false);
		buscarProduto.setModal(true);
		buscarProduto.setLocationRelativeTo(null);
		buscarProduto.setVisible(true);
		produtosEditaveisList = buscarProduto.getProdutoSelecionado();
		if (produtosEditaveisList != null) {
			for (int i = 0; i < produtosEditaveisList.size(); i++) {
				// verifica se o produto é um servico;
				if (categorias.porId(produtosEditaveisList.get(i).getCategoria().getId()).getTipoCategoriaProduto().equals(TipoCategoriaProduto.SERVICO)) {
					criarCompraDetalhe(produtosEditaveisList.get(i));
					atualizarTotalCompra();
					retorno = true;

				} else if (Logado.getEmpresa().getVenderSemEstoque()) {
					criarCompraDetalhe(produtosEditaveisList.get(i));
					atualizarTotalCompra();
					retorno = true;

				} else {
					// verificar se o estoque é suficiente para a quantidade solicitada. Se não for
					// suficiente não irá vender
					if (!produtosEditaveisList.get(i).isEstoqueInsuficiente(quantidade)) {
						criarCompraDetalhe(produtosEditaveisList.get(i));
						atualizarTotalCompra();
						retorno = true;

					} else {
						alertaAtencao();
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("Produto sem estoque!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
						retorno = false;
					}
				}
			}
			retorno = true;
		}
		return retorno;

	}

	/**
	 * Converts the pending amount into a percentage of the selected line's total: 5.00 on 50.00
	 * gives 10. compraDetalhe must be set first.
	 */
	public void calcularPorcentagem() {
		descontoPercentual = (descontoMonetario * 100) / compraDetalhe.getValorTotal();
	}

	/**
	 * Reverse conversion: 10 percent of 50.00 gives 5.00.
	 */
	public void calculardesconto() {
		descontoMonetario = (descontoPercentual * compraDetalhe.getValorTotal()) / 100;
	}

	public void limparDescontos() {
		descontoMonetario = 0.0;
		descontoPercentual = 0.0;
	}

	/**
	 * Splits the lines into services and goods, reloading each category by id; any exception is
	 * shown in a modal with the stack text.
	 */
	public void visualizarPromissoriaA4() {
		new Imprimir();
		try {
			List<CompraDetalhe> compraDetalheListProduto = new ArrayList<>();
			List<CompraDetalhe> compraDetalheListServico = new ArrayList<>();

			for (int i = 0; i < compraCabecalho.getCompraDetalhesList().size(); i++) {
				// verifica se o produto é um servico;
				if (categorias.porId(compraCabecalho.getCompraDetalhesList().get(i).getProduto().getCategoria().getId()).getTipoCategoriaProduto().equals(TipoCategoriaProduto.SERVICO)) {
					compraDetalheListServico.add(compraCabecalho.getCompraDetalhesList().get(i));
				} else {
					compraDetalheListProduto.add(compraCabecalho.getCompraDetalhesList().get(i));
				}
			}

		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao imprimir promiss\u0155ia A4: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	public void imprimirViaEntrega() {
		new Imprimir();
	}

	public void visualizarViaEntrega() {
		new Imprimir();
	}

	public void visualizarViaEntregaRecorteDescartavel() {
		new Imprimir();
	}

	public void visualizarViaEntregaRecorteDescartavelSemMarcaDagua() {
		new Imprimir();
	}

	public void visualizarViaEntregaSemMarcaDagua() {
		new Imprimir();
	}

	public void visualizarViaEntrega80mm() {
		new Imprimir();
	}

	/**
	 * Recomputes quantity, gross value, discount and total from the items and writes the last three
	 * to the header. Gross value uses unit price times quantity, so it does not depend on each item's
	 * stored partial value.
	 */
	public void calcularTotais() {
		quantidadeTotal = 0D;
		totalParcial = 0D;
		totalDesconto = 0D;
		for (int i = 0; i < compraCabecalho.getCompraDetalhesList().size(); i++) {
			quantidadeTotal = quantidadeTotal + compraCabecalho.getCompraDetalhesList().get(i).getQuantidade();
			totalParcial = totalParcial + (compraCabecalho.getCompraDetalhesList().get(i).getValorCompraUnitario() * compraCabecalho.getCompraDetalhesList().get(i).getQuantidade());
			totalDesconto = totalDesconto + compraCabecalho.getCompraDetalhesList().get(i).getValorDesconto();
		
		}
		// descontoTotal is overwritten from the line discounts, so a purchase-wide discount
		// survives only if it was spread onto the lines first.
		compraCabecalho.setValorDesconto(totalDesconto);
		descontoTotal = totalDesconto;
		compraCabecalho.setValorParcial(totalParcial);
		totalGeral = totalParcial - totalDesconto;
		compraCabecalho.setValorTotalCompra(totalGeral);
		// saldo is reset to the total on every recalculation, replacing any value set through
		// setSaldo.
		saldo = totalGeral;
	}

	public CompraCabecalho getCompraCabecalho() {
		return compraCabecalho;
	}

	/**
	 * primeiroVencimento and descontoTotal are not read from the new header, so the next save
	 * writes the controller's values over it.
	 */
	public void setCompraCabecalho(CompraCabecalho compra) {
		this.compraCabecalho = compra;
	}

	public ComprasCabecalho getComprasCabecalho() {
		return comprasCabecalho;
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

	/**
	 * Affects only lines added afterwards and their stock check.
	 */
	public void setQuantidade(Double quantidade) {

		this.quantidade = quantidade;
	}

	public Double getTotalGeral() {
		return totalGeral;
	}

	public void setTotalGeral(Double totalGeral) {
		this.totalGeral = totalGeral;
	}

	public Produtos getProdutos() {
		return produtos;
	}

	public void setProdutos(Produtos produtos) {
		this.produtos = produtos;
	}

	public CompraDetalhe getCompraDetalhe() {
		return compraDetalhe;
	}

	public List<Produto> getProdutosEditaveisList() {
		return produtosEditaveisList;
	}

	public void setProdutosEditaveisList(List<Produto> produtosEditaveisList) {
		this.produtosEditaveisList = produtosEditaveisList;
	}

	public void setCompraDetalhe(CompraDetalhe compraDetalhe) {
		this.compraDetalhe = compraDetalhe;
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

	public Double getQuantidadeTotal() {
		return quantidadeTotal;
	}

	public void setQuantidadeTotal(Double quantidadeTotal) {
		this.quantidadeTotal = quantidadeTotal;
	}

	public Double getTotalParcial() {
		return totalParcial;
	}

	public void setTotalParcial(Double totalParcial) {
		this.totalParcial = totalParcial;
	}

	public Double getTotalDesconto() {
		return totalDesconto;
	}

	public void setTotalDesconto(Double totalDesconto) {
		this.totalDesconto = totalDesconto;
	}

	public List<ContaReceber> getContaReceberList() {
		return contaReceberList;
	}

	public Double getSaldo() {
		return saldo;
	}

	public void setSaldo(Double saldo) {
		this.saldo = saldo;
	}

	public void setContaReceberList(List<ContaReceber> contaReceberList) {
		this.contaReceberList = contaReceberList;
	}

	public Usuarios getUsuarios() {
		return usuarios;
	}

	public void setUsuarios(Usuarios usuarios) {
		this.usuarios = usuarios;
	}

	public Fornecedor buscarFornecedorPorId(Long id) {
		return this.fornecedores.porId(id);
	}

	/**
	 * Each NF-e list getter queries its repository on every call.
	 */
	public List<TipoRegimeTributario> getTipoRegimeTributarioList() {
		return tiposRegimesTributarios.buscarTudo();
	}
	
	public List<TipoAmbienteNfe> getTipoAmbienteList(){
		return tiposAmbientesNfes.buscarTudo();
	}

	public List<TipoDanfNfe> getTipoDanfList(){
		return tiposDanfsNfes.buscarTudo();
	}
	
	public List<TipoDocumentoNfe> getTipoDocumentoList(){
		return tiposDocumentosNfes.buscarTudo();
	}
	
	public List<TipoFinalidadeNfe> getTipoFinalidadeList(){
		return tiposFinalidadesNfes.buscarTudo();
	}
	
	public List<TipoFormaEmissaoNfe> getTipoFormaEmissaoList(){
		return tiposFormasEmissaosNfes.buscarTudo();
	}
	
	public List<TipoFormaPagamentoNfe> getTipoFormaPagamentoList(){
		return tiposFormasPagamentosNfes.buscarTudo();
	}
	
	public List<TipoImpressaoDanfNfe> getTipoImpressaoDanfList(){
		return tiposImprecaosDanfsNfes.buscarTudo();
	}
	
	public List<TipoNaturezaOperacaoNfe> getTipoNaturezaOpearacaoList(){
		return tiposNaturezasOperacaosNfes.buscarTudo();
	}
	
	public List<TipoModalidadeFreteNfe> getTipoModalidadeFreteList(){
		return tiposModalidadesFretes.buscarTudo();
	}

	public FluxoCaixa getFluxoCaixa() {
		return fluxoCaixa;
	}

	public void setFluxoCaixa(FluxoCaixa fluxoCaixa) {
		this.fluxoCaixa = fluxoCaixa;
	}

	public List<CompraDetalhe> getCompraDetalheDevolucaoList() {
		return compraDetalheDevolucaoList;
	}

	public void setCompraDetalheDevolucaoList(List<CompraDetalhe> compraDetalheDevolucaoList) {
		this.compraDetalheDevolucaoList = compraDetalheDevolucaoList;
	}
	
	/**
	 * Reopens the header and saves it. A finished purchase first has its line costs refreshed from
	 * the current lot costs, and cash paid and change are zeroed.
	 */
	public void editar() {
		if(compraCabecalho.getStatus().equals(StatusCompra.FINALIZADO)) {
			recalcularCustos();
		}
		compraCabecalho.setStatus(StatusCompra.ABERTO);
		dinheiroPago = 0D;
		dinheiroTroco = 0D;
		comprasCabecalho.guardar(compraCabecalho);
	}
	
	/**
	 * Changes the status in memory only; nothing is saved until a save method runs.
	 */
	public void cancelar() {
		compraCabecalho.setStatus(StatusCompra.CANCELADO);
	}
	
	/**
	 * Plain lookups with no category or stock checks; they do not change the purchase.
	 */
	public List<Produto> consultaProduto(String codigo){
		return produtos.porCodigo(codigo);
	}
	
	public List<Produto> consultaProdutoCodEan(String codigo){
		return produtos.porCodigoEan(codigo);
	}
	
	/**
	 * Spreads a total discount over the lines in proportion to quantity × unit price, with the
	 * percentage taken against the sum of stored partial values. Example: 10.00 over partials
	 * 60.00 and 40.00 gives 10%, so the lines get 6.00 and 4.00. Header gross and grand totals are
	 * not recalculated here.
	 */
	public void setarDescontoGeralCompra(Double descontoTotal) {
		
		Double totalSemDesconto = 0D;
		
		for (int i = 0; i < getCompraCabecalho().getCompraDetalhesList().size(); i++) {
			totalSemDesconto = totalSemDesconto + getCompraCabecalho().getCompraDetalhesList().get(i).getValorParcial();
		}

		// When the partial sum is 0.0, Double division yields Infinity or NaN rather than
		// throwing.
		Double dp = (descontoTotal * 100) / totalSemDesconto;
		
		if (getCompraCabecalho().getCompraDetalhesList().size() > 0) {
			for (int i = 0; i < getCompraCabecalho().getCompraDetalhesList().size(); i++) {

				// These locals shadow the fields of the same names, so the pending discount fields
				// stay unchanged.
				Double descontoPercentual = dp;
				Double descontoMonetario = descontoPercentual * ((getCompraCabecalho().getCompraDetalhesList().get(i).getQuantidade() * getCompraCabecalho().getCompraDetalhesList().get(i).getValorCompraUnitario()) / 100);
				getCompraCabecalho().getCompraDetalhesList().get(i).setValorDesconto(descontoMonetario);
			}
		}
		
		this.compraCabecalho.setValorDesconto(descontoTotal);
		this.descontoTotal = descontoTotal;
		
	}
	
	/**
	 * Compares the company's print standard with 58 mm, 80 mm and A4; any exception is shown in a
	 * modal with the stack text.
	 */
	public void imprimirCupom() {
		new Imprimir();
		try {
			if (Logado.getEmpresa().getPadraoImpressao() != null) {
				if (Logado.getEmpresa().getPadraoImpressao() == PadraoImpressao.CUPOM58MM) {
					
				}
				if (Logado.getEmpresa().getPadraoImpressao() == PadraoImpressao.CUPOM80MM) {
					
				}
				if (Logado.getEmpresa().getPadraoImpressao() == PadraoImpressao.FOLHAA4) {
					
				}
			} 
		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao tentar imprimir cupom: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}

	}

}
