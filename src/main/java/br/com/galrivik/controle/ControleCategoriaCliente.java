/*
 * Keeps the client-category screen state: a search filter, the categories it last matched and the
 * category being edited. Searches pass the filter to the CategoriasClientes repository and put the
 * result in the list; saving sends the edited category to the same repository and keeps the
 * instance it returns. City and state lists are read from their own repositories on each call,
 * with nothing cached.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.CategoriaCliente;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Estado;
import br.com.galrivik.repository.CategoriasClientes;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.filter.CategoriaClienteFilter;

import java.util.ArrayList;
import java.util.List;

public class ControleCategoriaCliente {
	/**
	 * Null until setCategoriaClienteEdicao is called; salvar then swaps it for the instance
	 * guardar returns.
	 */
	private CategoriaCliente categoriaClienteEdicao;
	private CategoriasClientes categoriasClientes;
	private List<CategoriaCliente> categoriaClienteList;
	private List<Caixa> caixaList;
	private CategoriaClienteFilter categoriaClienteFilter;
	private Cidades cidades;
	private Estados estados;
	
	
	private Double valorTotal;
	private Double valorAbater;
	
	public ControleCategoriaCliente() {
		inicirVariaveis();
	}
	
	/**
	 * Run from the constructor so the list, filter and repositories exist before any getter or
	 * search; the list stays empty until localizar runs.
	 */
	private void inicirVariaveis(){
		this.categoriaClienteList = new ArrayList<CategoriaCliente>();
		this.categoriaClienteFilter = new CategoriaClienteFilter();
		this.categoriasClientes = new CategoriasClientes();
		this.cidades = new Cidades();
		this.estados = new Estados();
		// Starts at 0.0, so getValorAbater returns a number even before any setter call.
		this.valorAbater = 0.0;
	}
	
	public List<Cidade> buscarTodasCidades(){
		return cidades.todas();
	}
	
	public List<Estado> buscarTodosEstados(){
		return estados.todos();
	}
	
	public void localizar() {
		// Replaces the list with a fresh result for the current filter, so filter changes must be
		// made before this call.
		categoriaClienteList = buscarCategoriaCliente(categoriaClienteFilter);		
	}
	
	public void salvar(){
		this.categoriaClienteEdicao = this.categoriasClientes.guardar(this.categoriaClienteEdicao);
	}
	
	public List<CategoriaCliente> buscarCategoriaCliente(CategoriaClienteFilter filtro) {
		return categoriasClientes.filtrados(filtro);
	}

	public List<CategoriaCliente> getCategoriaClienteList() {
		return this.categoriaClienteList;
	}

	public void setCategoriaClienteList(List<CategoriaCliente> categoriaClienteList) {
		this.categoriaClienteList = categoriaClienteList;
	}

	public CategoriaClienteFilter getCategoriaClienteFilter() {
		return categoriaClienteFilter;
	}

	public void setCategoriaClienteFilter(CategoriaClienteFilter categoriaClienteFilter) {
		this.categoriaClienteFilter = categoriaClienteFilter;
	}

	public CategoriaCliente getCategoriaClienteEdicao() {
		return categoriaClienteEdicao;
	}

	public void setCategoriaClienteEdicao(CategoriaCliente categoriaClienteEdicao) {
		this.categoriaClienteEdicao = categoriaClienteEdicao;
	}

	public Double getValorAbater() {
		return valorAbater;
	}

	public void setValorAbater(Double valorAbater) {
		this.valorAbater = valorAbater;
	}
	
	
}
