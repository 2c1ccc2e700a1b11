/*
 * Holds the state for searching and editing stock records. localizar replaces estoqueList with the
 * repository's results for the current estoqueFilter, and salvar persists estoqueEdicao and keeps
 * the instance returned. City and state lookups are passed straight through to their repositories.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.Estoque;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.Estoques;
import br.com.galrivik.repository.filter.EstoqueFilter;

import java.util.ArrayList;
import java.util.List;

public class ControleEstoque {

	private Estoque estoqueEdicao;
	private Estoques estoques;
	
	
	private List<Estoque> estoqueList;
	private List<Caixa> caixaList;
	private EstoqueFilter estoqueFilter;
	private Cidades cidades;
	private Estados estados;

	private Double valorTotal;
	private Double valorAbater;

	public ControleEstoque() {
		inicirVariaveis();
	}

	private void inicirVariaveis() {
		estoqueEdicao = new Estoque();
		estoqueList = new ArrayList<Estoque>();
		
		estoqueFilter = new EstoqueFilter();
	
		estoques = new Estoques();
		cidades = new Cidades();
		estados = new Estados();
		// Starts at 0.0 so getValorAbater returns a number before any value is set.
		valorAbater = 0.0;
	}

	public List<Cidade> buscarTodasCidades() {
		return cidades.todas();
	}

	public List<Estado> buscarTodosEstados() {
		return estados.todos();
	}

	public void localizar() {
		estoqueList = buscarEstoque(estoqueFilter);
	}

	public void salvar() {
		// Keeps the object returned by guardar rather than the one passed in, so later edits work
		// on what the repository handed back.
		estoqueEdicao = estoques.guardar(estoqueEdicao);
	}

	/**
	 * Public and takes any filter; unlike localizar, it leaves estoqueList untouched.
	 */
	public List<Estoque> buscarEstoque(EstoqueFilter filtro) {
		return estoques.filtrados(filtro);
	}

	public List<Estoque> getEstoqueList() {
		return estoqueList;
	}

	public void setEstoqueList(List<Estoque> estoqueList) {
		this.estoqueList = estoqueList;
	}

	public EstoqueFilter getEstoqueFilter() {
		return estoqueFilter;
	}

	public void setEstoqueFilter(EstoqueFilter estoqueFilter) {
		this.estoqueFilter = estoqueFilter;
	}

	public Estoque getEstoqueEdicao() {
		return estoqueEdicao;
	}

	public void setEstoqueEdicao(Estoque estoqueEdicao) {
		this.estoqueEdicao = estoqueEdicao;
	}

	public Double getValorAbater() {
		return valorAbater;
	}

	public void setValorAbater(Double valorAbater) {
		this.valorAbater = valorAbater;
	}
}
