/*
 * Backs a CT-e header screen: the header under edit, a filter, the last filtered list and a
 * valorAbater amount. Supplier, city and state lists come from their own repositories on each
 * call. localizar routes the held filter through buscarCte to CtesCabecalhos, and salvar keeps the
 * header that guardar returns.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.Fornecedor;
import br.com.galrivik.model.cte.CteCabecalho;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.CtesCabecalhos;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.Fornecedores;
import br.com.galrivik.repository.filter.CteCabecalhoFilter;

import java.util.ArrayList;
import java.util.List;

public class ControleCte{

	//atributos
	private CteCabecalho cteEdicao;
	private CtesCabecalhos ctes;
	private List<CteCabecalho> cteList;
	private CteCabecalhoFilter cteFilter;
	private Fornecedores fornecedores;
	private Cidades cidades;
	private Estados estados;
	private Double valorAbater;
	
	
	//metodo construtor
	public ControleCte() {
		inicirVariaveis();
	}
	
	/**
	 * Creates the four repositories once and starts the list empty and valorAbater at 0.0;
	 * cteEdicao stays null until setCteEdicao is called.
	 */
	private void inicirVariaveis() {
		cteList = new ArrayList<CteCabecalho>();
		cteFilter = new CteCabecalhoFilter();
		ctes = new CtesCabecalhos();
		fornecedores = new Fornecedores();
		cidades = new Cidades();
		estados = new Estados();
		valorAbater = 0.0;
	}

	public List<Fornecedor> buscarTodosFornecedores() {
		// Goes to the repository each time, so repeated calls return fresh supplier lists.
		return fornecedores.buscarTodasFornecedores();
	}
	
	public List<Cidade> buscarTodasCidades() {
		return cidades.todas();
	}
	
	public List<Estado> buscarTodosEstados() {
		return estados.todos();
	}
	
	public void localizar() {
		// Assigns a new list rather than filling the old one, so views must re-read getCteList
		// after a search.
		cteList = buscarCte(cteFilter);
	}
	
	public void salvar() {
		// Replaces cteEdicao with guardar's result, so later edits act on the returned header.
		this.cteEdicao = ctes.guardar(this.cteEdicao);
	}

	
	public List<CteCabecalho> buscarCte(CteCabecalhoFilter filtro){	
		// Callers may pass a filter other than cteFilter without disturbing the held list.
		return ctes.filtrados(filtro);
	}
	
	//getters e settters
	public List<CteCabecalho> getCteList() {
		return cteList;
	}

	public void setCteList(List<CteCabecalho> cteList) {
		this.cteList = cteList;
	}
	
	public CteCabecalhoFilter getCteFilter() {
		return cteFilter;
	}

	public void setCteFilter(CteCabecalhoFilter cteFilter) {
		this.cteFilter = cteFilter;
	}

	public CteCabecalho getCteEdicao() {
		return cteEdicao;
	}

	public void setCteEdicao(CteCabecalho cteEdicao) {
		this.cteEdicao = cteEdicao;
	}
	
	public Double getValorAbater() {
		return valorAbater;
	}

	public void setValorAbater(Double valorAbater) {
		this.valorAbater = valorAbater;
	}

}
