/*
 * Computes summary figures for sales, receivables, payables, cash entries, stock value and clients
 * by querying repositories and folding the rows into counters and Double sums. The constructor
 * creates the repositories, working lists and two filters, then zeroes every total through
 * limparVariaveis. Each calcular method runs on its own, and most totals are added onto their
 * current values, so callers reset with limparVariaveis before recomputing and read the results
 * through the getters. Only the sales and cash queries depend on filters the caller can set; the
 * others use fixed queries or freshly built empty filters.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.ContaPagar;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.ProdutoLote;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.repository.Caixas;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.repository.ContasPagar;
import br.com.galrivik.repository.ContasReceber;
import br.com.galrivik.repository.Produtos;
import br.com.galrivik.repository.VendasCabecalho;
import br.com.galrivik.repository.filter.CaixaFilter;
import br.com.galrivik.repository.filter.ClienteFilter;
import br.com.galrivik.repository.filter.ContaReceberFilter;
import br.com.galrivik.repository.filter.ProdutoFilter;
import br.com.galrivik.repository.filter.VendaCabecalhoFilter;

import java.util.ArrayList;
import java.util.List;

public class ControleEspelhoGlobal {

	/**
	 * Repository objects created once in iniciarVariaveis and reused by every calcular method.
	 */
	private VendasCabecalho vendasCabecalho;
	private ContasReceber contasReceber;
	private ContasPagar contasPagar;
	private Caixas caixas;
	private Produtos produtos;
	private Clientes clientes;

	/**
	 * Working lists; each calcular method overwrites its list with the latest query result, so
	 * after a run they hold the last rows read.
	 */
	private List<VendaCabecalho> vendaCabecalhoList;
	private List<ContaReceber> contasReceberList;
	private List<ContaPagar> contasPagarList;
	private List<Caixa> caixaList;
	private List<Produto> produtoList;
	private List<ProdutoLote> produtoLoteList;
	private List<Cliente> clienteList;
	
	/**
	 * Only these two filters are kept as fields and exposed through setters, so the caller can
	 * narrow the sales and cash queries before calling calcularVendas or calcularCaixasLucros.
	 */
	private VendaCabecalhoFilter vendaCabecalhoFilter;
	private CaixaFilter caixaFilter;
	
	/**
	 * quantidadeTotalVendas is reassigned on each calcularVendas, while the payment-split counts
	 * and the three Double sums are incremented.
	 */
	private int quantidadeTotalVendas;
	private int quantidadeVendasDinheiro;
	private int quantidadeVendasDemaisPagamentos;
	private Double valorTotalVendas;
	private Double valorVendasDinheiro;
	private Double valorVendasDemaisPagamentos;

	private int quantidadeContasReceber;
	private int quantidadeContasReceberAtrazadas;
	private Double valorTotalContasReceber;
	private Double valorTotalContasReceberAtrazadas;
	
	private int quantidadeContasPagar;
	private int quantidadeContasPagarAtrazadas;
	private Double valorTotalContasPagar;
	private Double valorTotalContasPagarAtrazadas;
	
	private int quantidadeCaixas;
	private Double valorTotalCaixa;
	private Double juros;
	private Double lucroValoresRecebidos;
	private Double jurosGeral;
	private Double lucroGeral;

	private int variedadeProdutos;
	private Double valorTotalProdutosVenda;
	private Double valorTotalProdutosCompra;
	
	private int variedadeClientes;
	private int quantidadeClientesInadimplentes;
	private int quantidadeClientesBloqueados;

	public ControleEspelhoGlobal() {
		iniciarVariaveis();
	}

	/**
	 * Creates the collaborators, then calls limparVariaveis last: the Double totals start as null
	 * and must be set before any calcular method uses +=, because adding to a null Double throws
	 * NullPointerException.
	 */
	private void iniciarVariaveis() {
		vendasCabecalho = new VendasCabecalho();
		contasReceber = new ContasReceber();
		contasPagar = new ContasPagar();
		produtos = new Produtos();
		caixas = new Caixas();
		clientes = new Clientes();

		vendaCabecalhoList = new ArrayList<VendaCabecalho>();
		contasReceberList = new ArrayList<ContaReceber>();
		contasPagarList = new ArrayList<ContaPagar>();
		produtoList=new ArrayList<Produto>();
		produtoLoteList=new ArrayList<ProdutoLote>();
		caixaList=new ArrayList<Caixa>();
		clienteList=new ArrayList<Cliente>();
		
		vendaCabecalhoFilter = new VendaCabecalhoFilter();
		caixaFilter = new CaixaFilter();
		
		limparVariaveis();
	}
	
	/**
	 * Resets every total to zero. Call it before re-running the calcular methods, because their
	 * sums add onto what is already stored; without it, a second calcularVendas over the same
	 * 150.0 of sales would report 300.0.
	 */
	public void limparVariaveis(){
		quantidadeTotalVendas=0;
		quantidadeVendasDinheiro=0;
		quantidadeVendasDemaisPagamentos=0;;
		valorTotalVendas=0d;
		valorVendasDinheiro=0d;
		valorVendasDemaisPagamentos=0d;
		quantidadeContasReceber=0;
		quantidadeContasReceberAtrazadas=0;
		valorTotalContasReceber=0d;
		valorTotalContasReceberAtrazadas=0d;
		quantidadeContasPagar=0;
		quantidadeContasPagarAtrazadas=0;
		valorTotalContasPagar=0d;
		valorTotalContasPagarAtrazadas=0d;
		quantidadeCaixas=0;
		valorTotalCaixa=0d;
		juros=0d;
		lucroValoresRecebidos=0d;
		jurosGeral=0d;
		lucroGeral=0d;
		variedadeProdutos=0;
		valorTotalProdutosVenda=0d;
		valorTotalProdutosCompra=0d;
		variedadeClientes=0;
		quantidadeClientesInadimplentes=0;
		quantidadeClientesBloqueados=0;
	}
	
	/**
	 * Loads sales matching vendaCabecalhoFilter and splits them by the payment form's days to
	 * first installment: 0 counts as cash, any other value as other payments. E.g. a 100.0 sale at
	 * 0 days and a 50.0 sale at 30 days give 2 sales and 150.0 in total, cash 1 and 100.0, others
	 * 1 and 50.0.
	 */
	public void calcularVendas(){
		vendaCabecalhoList=vendasCabecalho.filtrados(vendaCabecalhoFilter);
		
		quantidadeTotalVendas=vendaCabecalhoList.size();
		for(int i=0;i<vendaCabecalhoList.size();i++){
			valorTotalVendas+=vendaCabecalhoList.get(i).getValorTotal();
			// Each sale needs a payment form here, since getFormaPagamento is dereferenced
			// directly.
			if(vendaCabecalhoList.get(i).getFormaPagamento().getNumeroDiasPrimeiraParcela()==0){
				quantidadeVendasDinheiro++;
				valorVendasDinheiro+=vendaCabecalhoList.get(i).getValorTotal();
			}else{
				quantidadeVendasDemaisPagamentos++;
				valorVendasDemaisPagamentos+=vendaCabecalhoList.get(i).getValorTotal();
			}
		}
	}
	
	
	/**
	 * Sums getValorDevido over receivables still to be received, then over overdue ones. The
	 * overdue query gets a new empty ContaReceberFilter, so no criteria set by the caller apply to
	 * it.
	 */
	public void calcularContasReceber(){
		contasReceberList=contasReceber.aReceber();
		quantidadeContasReceber=contasReceberList.size();
		for(int i=0;i<contasReceberList.size();i++){
			valorTotalContasReceber+=contasReceberList.get(i).getValorDevido();
		}
		
		// Reuses contasReceberList, so after this method it holds the overdue receivables, not the
		// open ones.
		contasReceberList=contasReceber.atrasadas(new ContaReceberFilter());
		quantidadeContasReceberAtrazadas=contasReceberList.size();
		for(int i=0;i<contasReceberList.size();i++){
			valorTotalContasReceberAtrazadas+=contasReceberList.get(i).getValorDevido();
		}
	}
	
	
	/**
	 * Same two-pass scheme for payables, summing getValor over open and then overdue entries;
	 * neither query takes a filter, and contasPagarList ends up holding the overdue ones.
	 */
	public void calcularContasPagar(){
		contasPagarList=contasPagar.aPagar();
		quantidadeContasPagar=contasPagarList.size();
		for(int i=0;i<contasPagarList.size();i++){
			valorTotalContasPagar+=contasPagarList.get(i).getValor();
		}
		
		contasPagarList=contasPagar.atrasadas();
		quantidadeContasPagarAtrazadas=contasPagarList.size();
		for(int i=0;i<contasPagarList.size();i++){
			valorTotalContasPagarAtrazadas+=contasPagarList.get(i).getValor();
		}
	}
	
	/**
	 * Counts the cash entries matching caixaFilter and adds their getValor into valorTotalCaixa.
	 */
	public void calcularCaixasLucros(){
		caixaList=caixas.filtrados(caixaFilter);
		quantidadeCaixas=caixaList.size();
		for(int i=0;i<caixaList.size();i++){
			valorTotalCaixa+=caixaList.get(i).getValor();
		}
	}
	
	/**
	 * Values current stock two ways, walking each product's lots and skipping lots with a quantity
	 * of zero or less: at the product's desired sale price and at each lot's purchase price. E.g.
	 * a lot of 3 units with a desired price of 10.0 and a purchase price of 6.0 adds 30.0 to the
	 * sale total and 18.0 to the purchase total.
	 */
	public void calcularProdutos(){
		produtoList=produtos.filtrados(new ProdutoFilter());
		variedadeProdutos=produtoList.size();
		for(int i=0;i<produtoList.size();i++){
			// produtoLoteList is overwritten for each product, so it ends up holding the last
			// product's lots.
			produtoLoteList=produtoList.get(i).getProdutoLoteList();
			for(int j=0;j<produtoLoteList.size();j++){
				if(produtoLoteList.get(j).getQuantidade()>0){
					valorTotalProdutosVenda+=produtoLoteList.get(j).getQuantidade()*produtoList.get(i).getValorDesejavelVenda();
					// The whole conditional is the right operand of +=, so a lot without a
					// purchase price adds 0 to the purchase total while still counting toward the
					// sale total.
					valorTotalProdutosCompra+=produtoLoteList.get(j).getValorCompra()==null?0d:produtoLoteList.get(j).getQuantidade()*produtoLoteList.get(j).getValorCompra();
				}
			}
		}
	}
	
	/**
	 * Counts every client returned for an empty ClienteFilter, and counts as blocked those whose
	 * getAtivo is false.
	 */
	public void calcularClientes(){
		clienteList=clientes.filtrados(new ClienteFilter());
		variedadeClientes=clienteList.size();
		for(int i=0;i<clienteList.size();i++){
			if(!clienteList.get(i).getAtivo()){
				quantidadeClientesBloqueados++;
			}
		}
	}

	/**
	 * The next calcularVendas reads whichever filter instance is held here when it runs.
	 */
	public VendaCabecalhoFilter getVendaCabecalhoFilter() {
		return vendaCabecalhoFilter;
	}

	public void setVendaCabecalhoFilter(VendaCabecalhoFilter vendaCabecalhoFilter) {
		this.vendaCabecalhoFilter = vendaCabecalhoFilter;
	}

	public int getQuantidadeTotalVendas() {
		return quantidadeTotalVendas;
	}

	public void setQuantidadeTotalVendas(int quantidadeTotalVendas) {
		this.quantidadeTotalVendas = quantidadeTotalVendas;
	}

	public int getQuantidadeVendasDinheiro() {
		return quantidadeVendasDinheiro;
	}

	public void setQuantidadeVendasDinheiro(int quantidadeVendasDinheiro) {
		this.quantidadeVendasDinheiro = quantidadeVendasDinheiro;
	}

	public int getQuantidadeVendasDemaisPagamentos() {
		return quantidadeVendasDemaisPagamentos;
	}

	public void setQuantidadeVendasDemaisPagamentos(
			int quantidadeVendasDemaisPagamentos) {
		this.quantidadeVendasDemaisPagamentos = quantidadeVendasDemaisPagamentos;
	}

	public Double getValorTotalVendas() {
		return valorTotalVendas;
	}

	public void setValorTotalVendas(Double valorTotalVendas) {
		this.valorTotalVendas = valorTotalVendas;
	}

	public Double getValorVendasDinheiro() {
		return valorVendasDinheiro;
	}

	public void setValorVendasDinheiro(Double valorVendasDinheiro) {
		this.valorVendasDinheiro = valorVendasDinheiro;
	}

	public Double getValorVendasDemaisPagamentos() {
		return valorVendasDemaisPagamentos;
	}

	public void setValorVendasDemaisPagamentos(Double valorVendasDemaisPagamentos) {
		this.valorVendasDemaisPagamentos = valorVendasDemaisPagamentos;
	}

	public int getQuantidadeContasReceber() {
		return quantidadeContasReceber;
	}

	public void setQuantidadeContasReceber(int quantidadeContasReceber) {
		this.quantidadeContasReceber = quantidadeContasReceber;
	}

	public int getQuantidadeContasReceberAtrazadas() {
		return quantidadeContasReceberAtrazadas;
	}

	public void setQuantidadeContasReceberAtrazadas(
			int quantidadeContasReceberAtrazadas) {
		this.quantidadeContasReceberAtrazadas = quantidadeContasReceberAtrazadas;
	}

	public Double getValorTotalContasReceber() {
		return valorTotalContasReceber;
	}

	public void setValorTotalContasReceber(Double valorTotalContasReceber) {
		this.valorTotalContasReceber = valorTotalContasReceber;
	}

	public Double getValorTotalContasReceberAtrazadas() {
		return valorTotalContasReceberAtrazadas;
	}

	public void setValorTotalContasReceberAtrazadas(
			Double valorTotalContasReceberAtrazadas) {
		this.valorTotalContasReceberAtrazadas = valorTotalContasReceberAtrazadas;
	}

	public int getQuantidadeContasPagar() {
		return quantidadeContasPagar;
	}

	public void setQuantidadeContasPagar(int quantidadeContasPagar) {
		this.quantidadeContasPagar = quantidadeContasPagar;
	}

	public int getQuantidadeContasPagarAtrazadas() {
		return quantidadeContasPagarAtrazadas;
	}

	public void setQuantidadeContasPagarAtrazadas(
			int quantidadeContasPagarAtrazadas) {
		this.quantidadeContasPagarAtrazadas = quantidadeContasPagarAtrazadas;
	}

	public Double getValorTotalContasPagar() {
		return valorTotalContasPagar;
	}

	public void setValorTotalContasPagar(Double valorTotalContasPagar) {
		this.valorTotalContasPagar = valorTotalContasPagar;
	}

	public Double getValorTotalContasPagarAtrazadas() {
		return valorTotalContasPagarAtrazadas;
	}

	public void setValorTotalContasPagarAtrazadas(
			Double valorTotalContasPagarAtrazadas) {
		this.valorTotalContasPagarAtrazadas = valorTotalContasPagarAtrazadas;
	}

	public CaixaFilter getCaixaFilter() {
		return caixaFilter;
	}

	public void setCaixaFilter(CaixaFilter caixaFilter) {
		this.caixaFilter = caixaFilter;
	}

	public int getQuantidadeCaixas() {
		return quantidadeCaixas;
	}

	public void setQuantidadeCaixas(int quantidadeCaixas) {
		this.quantidadeCaixas = quantidadeCaixas;
	}

	public Double getValorTotalCaixa() {
		return valorTotalCaixa;
	}

	public void setValorTotalCaixa(Double valorTotalCaixa) {
		this.valorTotalCaixa = valorTotalCaixa;
	}

	public int getVariedadeProdutos() {
		return variedadeProdutos;
	}

	public void setVariedadeProdutos(int variedadeProdutos) {
		this.variedadeProdutos = variedadeProdutos;
	}

	public Double getValorTotalProdutosVenda() {
		return valorTotalProdutosVenda;
	}

	public void setValorTotalProdutosVenda(Double valorTotalProdutosVenda) {
		this.valorTotalProdutosVenda = valorTotalProdutosVenda;
	}

	public Double getValorTotalProdutosCompra() {
		return valorTotalProdutosCompra;
	}

	public void setValorTotalProdutosCompra(Double valorTotalProdutosCompra) {
		this.valorTotalProdutosCompra = valorTotalProdutosCompra;
	}

	public int getVariedadeClientes() {
		return variedadeClientes;
	}

	public void setVariedadeClientes(int variedadeClientes) {
		this.variedadeClientes = variedadeClientes;
	}

	public int getQuantidadeClientesInadimplentes() {
		return quantidadeClientesInadimplentes;
	}

	public void setQuantidadeClientesInadimplentes(
			int quantidadeClientesInadimplentes) {
		this.quantidadeClientesInadimplentes = quantidadeClientesInadimplentes;
	}

	public int getQuantidadeClientesBloqueados() {
		return quantidadeClientesBloqueados;
	}

	public void setQuantidadeClientesBloqueados(int quantidadeClientesBloqueados) {
		this.quantidadeClientesBloqueados = quantidadeClientesBloqueados;
	}

	
	
}
