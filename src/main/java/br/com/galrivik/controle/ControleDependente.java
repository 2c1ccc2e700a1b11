/*
 * Holds the state of a dependent screen: the dependent under edit, a filter, the last search
 * result and a valorAbater amount, with city and state lists for lookups. localizar sends the held
 * filter through buscarDependente to the Dependentes repository. salvar stores back the instance
 * returned by guardar.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Dependente;
import br.com.galrivik.model.Estado;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Dependentes;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.filter.DependenteFilter;

import java.util.ArrayList;
import java.util.List;

public class ControleDependente{

	//atributos
	private Dependente dependenteEdicao;
	private Dependentes dependentes;
	private List<Dependente> dependenteList;
	private DependenteFilter dependenteFilter;
	private Cidades cidades;
	private Estados estados;
	private Double valorAbater;
	
	//metodo construtor
	public ControleDependente() {
		inicirVariaveis();
	}
	
	/**
	 * Sets up the repositories once per controller; the list starts empty and valorAbater at 0.0,
	 * and dependenteEdicao remains null until a caller sets it.
	 */
	private void inicirVariaveis() {
		dependenteList = new ArrayList<Dependente>();
		dependenteFilter = new DependenteFilter();
		dependentes = new Dependentes();
		cidades = new Cidades();
		estados = new Estados();
		valorAbater = 0.0;
	}
	
	public List<Cidade> buscarTodasCidades() {
		return cidades.todas();
	}
	
	public List<Estado> buscarTodosEstados() {
		return estados.todos();
	}
	
	public void localizar() {
		// Replaces the list reference, so results read earlier through getDependenteList are not
		// updated.
		dependenteList = buscarDependente(dependenteFilter);
	}
	
	public void salvar() {
		// Whatever dependenteEdicao holds is passed to guardar, and its return value becomes the
		// edited dependent.
		this.dependenteEdicao = dependentes.guardar(this.dependenteEdicao);
	}

	
	public List<Dependente> buscarDependente(DependenteFilter filtro){	
		// Uses only the filter given, leaving the held filter and list untouched.
		return dependentes.filtrados(filtro);
	}
	
	//getters e settters
	public List<Dependente> getDependenteList() {
		return dependenteList;
	}

	public void setDependenteList(List<Dependente> dependenteList) {
		this.dependenteList = dependenteList;
	}
	
	public DependenteFilter getDependenteFilter() {
		return dependenteFilter;
	}

	public void setDependenteFilter(DependenteFilter dependenteFilter) {
		this.dependenteFilter = dependenteFilter;
	}

	public Dependente getDependenteEdicao() {
		return dependenteEdicao;
	}

	public void setDependenteEdicao(Dependente dependenteEdicao) {
		this.dependenteEdicao = dependenteEdicao;
	}
	
	public Double getValorAbater() {
		return valorAbater;
	}

	public void setValorAbater(Double valorAbater) {
		this.valorAbater = valorAbater;
	}

}
