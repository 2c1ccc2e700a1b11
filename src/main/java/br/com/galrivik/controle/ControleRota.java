/*
 * Controls routes: it holds the route being edited, a search filter and the last results, and
 * saves and searches through the Rotas repository. It also lists every city and state, for choices
 * in the route form.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.Rota;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.Rotas;
import br.com.galrivik.repository.filter.RotaFilter;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;

public class ControleRota {
	private EntityManager manager;
	private EntityTransaction trx;
	
	private Rota rotaEdicao;
	private Rotas rotas;
	private List<Rota> rotaList;
	private List<Caixa> caixaList;
	private RotaFilter rotaFilter;
	private Cidades cidades;
	private Estados estados;
	private Double valorTotal;
	/**
	 * Starts at 0.0 and is only read or replaced through its getter and setter.
	 */
	private Double valorAbater;
	
	public ControleRota(){
		inicirVariaveis();
	}

	private void inicirVariaveis() {
		
		this.rotaList = new ArrayList<>();
		this.rotaFilter = new RotaFilter();
		this.rotas = new Rotas();
		this.cidades = new Cidades();
		this.estados = new Estados();
		this.valorAbater = 0.0;
	}
	
	/**
	 * Returns every city from the Cidades repository, with no filter.
	 */
	public List<Cidade> buscarTodasCidades(){
		return this.cidades.todas();
	}
	
	public List<Estado> buscarTodosEstados(){
		return this.estados.todos();
	}
	
	/**
	 * Replaces rotaList with the results for the current rotaFilter.
	 */
	public void localizar() {
		this.rotaList = this.buscarRota(this.rotaFilter);
	}
	
	public void salvar() {		
		// Keeps the instance returned by guardar as the route being edited.
		this.rotaEdicao = this.rotas.guardar(this.rotaEdicao);
	}
	
	public List<Rota> buscarRota(RotaFilter filtro){
		return this.rotas.filtrados(filtro);
	}

	public List<Rota> getRotaList() {
		return rotaList;
	}

	public void setRotaList(List<Rota> rotaList) {
		this.rotaList = rotaList;
	}

	public RotaFilter getRotaFilter() {
		return rotaFilter;
	}

	public void setRotaFilter(RotaFilter rotaFilter) {
		this.rotaFilter = rotaFilter;
	}

	public Rota getRotaEdicao() {
		return rotaEdicao;
	}

	public void setRotaEdicao(Rota rotaEdicao) {
		this.rotaEdicao = rotaEdicao;
	}

	public Double getValorAbater() {
		return valorAbater;
	}

	public void setValorAbater(Double valorAbater) {
		this.valorAbater = valorAbater;
	}

}
