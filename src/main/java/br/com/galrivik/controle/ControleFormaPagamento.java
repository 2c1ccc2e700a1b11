/*
 * Holds the state behind a payment method screen: a filter, the result list and the method being
 * edited, with one FormaPagamentos repository created in the constructor doing all database work.
 * localizar runs the stored filter through buscarFormaPagamento and replaces the list with the
 * result. salvar sends the edited method to guardar and keeps the object it returns. definirPadrao
 * moves the "geral" flag from the method that currently holds it to the chosen one.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.repository.FormaPagamentos;
import br.com.galrivik.repository.filter.FormaPagamentoFilter;

import java.util.ArrayList;
import java.util.List;

public class ControleFormaPagamento {

	/**
	 * Starts null and changes only through setFormaPagamentoEdicao or the reassignment in salvar.
	 */
	private FormaPagamento formaPagamentoEdicao;
	private FormaPagamentos formaPagamentos;
	private List<FormaPagamento> formaPagamentoList;
	private FormaPagamentoFilter formaPagamentoFilter;
	
	public ControleFormaPagamento() {
		super();
		// Fills the list, filter and repository at once, so the getters return real objects until
		// a setter replaces them.
		inicirVariaveis();
	}
	
	private void inicirVariaveis(){
		formaPagamentoList = new ArrayList<>();
		formaPagamentoFilter = new FormaPagamentoFilter();
		formaPagamentos  = new FormaPagamentos();
	}
	
	//****************************************
	/**
	 * recupera todas as formas de pagamento do banco de dados, de acordo com o filtro
	 */
	public void localizar(){
		// Reads the filter field at call time, so edits made to the object from
		// getFormaPagamentoFilter apply on the next call. The returned list replaces the old
		// reference instead of being merged into it.
		setFormaPagamentoList(buscarFormaPagamento(this.formaPagamentoFilter));
	}
	
	//****************************************
	public void salvar() {
		// Keeps guardar's return value, so later edits act on the instance the repository gave
		// back.
		formaPagamentoEdicao = formaPagamentos.guardar(formaPagamentoEdicao);
	}
	
	//****************************************
	/**
	 * recuperar um lista de formas de pagamento do banco de dados, de acordo com o dados informados em filtro
	 * @param filtro
	 * @return
	 */
	public List<FormaPagamento> buscarFormaPagamento(FormaPagamentoFilter filtro){
		// Does not touch formaPagamentoList, so callers can query with any filter without changing
		// the list on screen.
		return formaPagamentos.filtrados(filtro);
	}
	
	//****************************************
	/**
	 * GETs and SETS
	 * @return
	 */
	public List<FormaPagamento> getFormaPagamentoList() {
		return formaPagamentoList;
	}

	//************************************************************	
	public void definirPadrao(FormaPagamento formaPagamento) {
		// The result is dereferenced on the next line, so an existing default method is required.
		FormaPagamento fpg = formaPagamentos.formaPagamentoGeral();
		fpg.setGeral(false);
		formaPagamento.setGeral(true);
		// The old default is written with guardarSemConfirmacao before the new one goes through
		// guardar. These are two separate calls, and guardar's return value is dropped here,
		// unlike in salvar.
		formaPagamentos.guardarSemConfirmacao(fpg);
		formaPagamentos.guardar(formaPagamento);
	}
	
	//************************************************************
	public void setFormaPagamentoList(List<FormaPagamento> formaPagamentoList) {
		this.formaPagamentoList = formaPagamentoList;
	}

	public FormaPagamentoFilter getFormaPagamentoFilter() {
		return formaPagamentoFilter;
	}

	public void setFormaPagamentoFilter(FormaPagamentoFilter formaPagamentoFilter) {
		this.formaPagamentoFilter = formaPagamentoFilter;
	}

	public FormaPagamento getFormaPagamentoEdicao() {
		return formaPagamentoEdicao;
	}

	public void setFormaPagamentoEdicao(FormaPagamento formaPagamentoEdicao) {
		this.formaPagamentoEdicao = formaPagamentoEdicao;
	}
	
	
}
