/*
 * Backs a bank-account screen: it keeps a filter, the matching ContaBancaria list and the account
 * under edit, exposed to a view through getters and setters. localizar runs the current filter
 * through the ContaBancarias repository and replaces the list, and salvar stores the edited
 * account there and keeps the returned object. Lookup methods supply full lists of banks,
 * agencies, cities and states, each straight from its own repository.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Agencia;
import br.com.galrivik.model.Banco;
import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.ContaBancaria;
import br.com.galrivik.model.Estado;
import br.com.galrivik.repository.Agencias;
import br.com.galrivik.repository.Bancos;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.ContaBancarias;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.filter.ContaBancariaFilter;

import java.util.ArrayList;
import java.util.List;

public class ControleContaBancaria {
	
	private ContaBancaria contaBancariaEdicao;
	private ContaBancarias contaBancarias;
	private List<ContaBancaria> contaBancariaList;
	private List<Caixa> caixaList;
	private ContaBancariaFilter contaBancariaFilter;
	private Cidades cidades;
	private Estados estados;
	private Bancos bancos;
	private Agencias agencias;
	private Double valorTotal;
	private Double valorAbater;
	
	
	
	public ControleContaBancaria () {
		inicirVariaveis();
		
	}
	
	
	/**
	 * The record under edit stays null until set; valorAbater starts at 0.0.
	 */
	private void inicirVariaveis () {
		this.contaBancariaList = new ArrayList<ContaBancaria>();
		this.contaBancariaFilter = new ContaBancariaFilter();
		this.contaBancarias = new ContaBancarias();		
		this.cidades = new Cidades();
		this.estados = new Estados();
		this.bancos = new Bancos();
		this.agencias = new Agencias();
		this.valorAbater = 0.0;
	}
	
	public List<Banco> buscarTodosBancos(){
		return bancos.buscarBancos();
	}
	
	public List<Agencia> buscarTodosAgencias(){
		return agencias.buscarAgencias();
	}
	
	public List<Cidade> buscarTodasCidades(){
		return cidades.todas();
	}
	
	public List<Estado> buscarTodosEstados(){
		return estados.todos();
	}
	
	/**
	 * Replaces the list reference instead of filling the old list, so a list obtained earlier from
	 * getContaBancariaList does not see the new results.
	 */
	public void localizar() {
		this.contaBancariaList = this.buscarContaBancaria(this.contaBancariaFilter);
	}
	
	/**
	 * Sends whatever setContaBancariaEdicao last stored, so set the record first; the repository
	 * result then replaces the field.
	 */
	public void salvar() {
		this.contaBancariaEdicao = contaBancarias.guardar(contaBancariaEdicao);
	}
	
	public List<ContaBancaria> buscarContaBancaria(ContaBancariaFilter filtro) {
		return contaBancarias.filtrados(filtro);
	}

	public List<ContaBancaria> getContaBancariaList() {
		return contaBancariaList;
	}

	public void setContaBancariaList(List<ContaBancaria> contaBancariaList) {
		this.contaBancariaList = contaBancariaList;
	}

	public ContaBancariaFilter getContaBancariaFilter() {
		return contaBancariaFilter;
	}

	public void setContaBancariaFilter(ContaBancariaFilter contaBancariaFilter) {
		this.contaBancariaFilter = contaBancariaFilter;
	}

	public ContaBancaria getContaBancariaEdicao() {
		return contaBancariaEdicao;
	}

	public void setContaBancariaEdicao(ContaBancaria contaBancariaEdicao) {
		this.contaBancariaEdicao = contaBancariaEdicao;
	}
	
	public Double getValorAbater() {
		return valorAbater;
	}

	public void setValorAbater(Double valorAbater) {
		this.valorAbater = valorAbater;
	}

}
