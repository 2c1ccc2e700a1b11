/*
 * Handles cheques: searching and saving them, deleting one, and settling one into the cash
 * register. liquidar finds the receivable tied to the cheque, has criarCaixa record a cash entry
 * for the cheque's value, then settles the receivable without a second cash entry and marks the
 * cheque LIQUIDADO. The cash entry takes its company and user from Logado and, when the company's
 * getAberturaCaixa flag is true, the cash header open for that user. Lookup lists for bank
 * accounts, cash flows, cities and states come straight from their repositories.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.Cheque;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.ContaBancaria;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.model.StatusCheque;
import br.com.galrivik.repository.CaixaCabecalhos;
import br.com.galrivik.repository.Caixas;
import br.com.galrivik.repository.Cheques;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.ContaBancarias;
import br.com.galrivik.repository.ContasReceber;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.FluxoCaixas;
import br.com.galrivik.repository.filter.ChequeFilter;
import br.com.galrivik.security.Logado;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ControleCheque {
	private Cheque chequeEdicao;
	private Cheques cheques;
	private List<Cheque> chequeList;
	private ChequeFilter chequeFilter;
	private Cidades cidades;
	private Estados estados;
	private ContaBancarias contaBancarias;
	private FluxoCaixas fluxoCaixas;
	private ContasReceber contasReceber;
	private Caixas caixas;
	private CaixaCabecalhos caixaCabecalhos;
	
	private Double valorAbater;
	
	public ControleCheque() {
		inicirVariaveis();
	}
	
	private void inicirVariaveis(){
		this.chequeList = new ArrayList<Cheque>();
		this.chequeFilter = new ChequeFilter();
		this.cheques = new Cheques();
		this.cidades = new Cidades();
		this.estados = new Estados();
		this.contaBancarias = new ContaBancarias();
		this.fluxoCaixas = new FluxoCaixas();
		this.contasReceber = new ContasReceber();
		this.valorAbater = 0.0;
		this.caixas = new Caixas();
		this.caixaCabecalhos = new CaixaCabecalhos();
	}
	
	/**
	 * Removes through the repository only; chequeList still holds the cheque until localizar runs
	 * again.
	 */
	public void excluir(Cheque cheque){
		this.cheques.remover(cheque);
	}
	
	public void liquidar(Cheque cheque, FluxoCaixa fluxoCaixa){
		// The cash entry is made first and for the cheque's own value, whether or not a receivable
		// is found; a null receivable is passed on and the entry is saved without one.
		criarCaixa(contasReceber.paraCheque(cheque), cheque.getValor(), fluxoCaixa, cheque.getCliente());
		if(contasReceber.paraCheque(cheque) != null){
			// quitarSemGerarCaixa is used because the entry for this payment already exists;
			// paraCheque is queried again for each use rather than held in a variable.
			this.contasReceber.quitarSemGerarCaixa(contasReceber.paraCheque(cheque));
		}		
		cheque.setStatusCheque(StatusCheque.LIQUIDADO);
		this.cheques.guardarSemConfirmacao(cheque);
	}
	
	private void criarCaixa(ContaReceber cr, Double v, FluxoCaixa fluxoCaixa, Cliente cliente) {
		Caixa caixa = new Caixa();
		
		caixa.setContaReceber(cr);
		caixa.setData(new Date());
		caixa.setEmpresa(Logado.getEmpresa());
		caixa.setPendente(false);
		caixa.setRetirada(false);
		caixa.setUsuario(Logado.getUsuario());
		caixa.setCliente(cliente);
		// Without a receivable there is no sale header to copy, so the entry is linked only to the
		// client.
		if(cr != null){
			caixa.setVendaCabecalho(cr.getVendaCabecalho());
		}
		caixa.setValor(v);
		caixa.setFluxoCaixa(fluxoCaixa);
		// When this flag is false the entry gets no cash header; when true, it joins the header
		// the repository returns as open for the logged user.
		if(Logado.getEmpresa().getAberturaCaixa()){
			caixa.setCaixaCabecalho(this.caixaCabecalhos.buscaCaixaCabecalhoAbertoPorUsuario(Logado.getUsuario()));
			
		}
		
		caixa = this.caixas.guardarSemConfirmacao(caixa);
		
	}
	
	public List<ContaBancaria> buscarTodasContasBancarias(){
		return contaBancarias.buscarContaBancarias();
	}
	
	public List<FluxoCaixa> buscarTodasFluxoCaixas(){
		return fluxoCaixas.buscarFluxoCaixas(null);
	}
	
	public List<Cidade> buscarTodasCidades(){
		return cidades.todas();
	}
	
	public List<Estado> buscarTodosEstados(){
		return estados.todos();
	}
	
	public void localizar() {
		chequeList = buscarCheque(chequeFilter);		
	}
	
	public void salvar(){
		this.chequeEdicao = this.cheques.guardar(this.chequeEdicao);
	}
	
	public List<Cheque> buscarCheque(ChequeFilter filtro) {
		return cheques.filtrados(filtro);
	}

	public List<Cheque> getChequeList() {
		return this.chequeList;
	}

	public void setChequeList(List<Cheque> chequeList) {
		this.chequeList = chequeList;
	}

	public ChequeFilter getChequeFilter() {
		return chequeFilter;
	}

	public void setChequeFilter(ChequeFilter chequeFilter) {
		this.chequeFilter = chequeFilter;
	}

	public Cheque getChequeEdicao() {
		return chequeEdicao;
	}

	public void setChequeEdicao(Cheque chequeEdicao) {
		this.chequeEdicao = chequeEdicao;
	}

	public Double getValorAbater() {
		return valorAbater;
	}

	public void setValorAbater(Double valorAbater) {
		this.valorAbater = valorAbater;
	}
	
	
}
