/*
 * Keeps the sale-category screen state: a search filter, the categories it last matched and the
 * category being edited. localizar passes the current filter to the CategoriasVendas repository
 * and replaces the list with the result; salvar sends the edited category to the same repository
 * and keeps the instance returned. Nothing is cached, so each search queries the repository again.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.CategoriaVenda;
import br.com.galrivik.repository.CategoriasVendas;
import br.com.galrivik.repository.filter.CategoriaVendaFilter;

import java.util.ArrayList;
import java.util.List;

public class ControleCategoriaVenda {
	private CategoriaVenda categoriaVendaEdicao;
	private CategoriasVendas categoriasVendas;
	private List<CategoriaVenda> categoriaVendaList;
	private CategoriaVendaFilter categoriaVendaFilter;
	
	public ControleCategoriaVenda() {
		inicirVariaveis();
	}
	
	/**
	 * Called from the constructor so the getters return a non-null list and filter before the
	 * first search.
	 */
	private void inicirVariaveis(){
		this.categoriaVendaList = new ArrayList<CategoriaVenda>();
		this.categoriaVendaFilter = new CategoriaVendaFilter();
		this.categoriasVendas = new CategoriasVendas();
	}
	
	public void localizar() {
		categoriaVendaList = buscarCategoriaVenda(categoriaVendaFilter);		
	}
	
	public void salvar(){
		// Reassigning keeps the field on the instance guardar hands back, which later saves then
		// reuse.
		this.categoriaVendaEdicao = this.categoriasVendas.guardar(this.categoriaVendaEdicao);
	}
	
	public List<CategoriaVenda> buscarCategoriaVenda(CategoriaVendaFilter filtro) {
		return categoriasVendas.filtrados(filtro);
	}

	public List<CategoriaVenda> getCategoriaVendaList() {
		return this.categoriaVendaList;
	}

	public void setCategoriaVendaList(List<CategoriaVenda> categoriaVendaList) {
		this.categoriaVendaList = categoriaVendaList;
	}

	public CategoriaVendaFilter getCategoriaVendaFilter() {
		return categoriaVendaFilter;
	}

	public void setCategoriaVendaFilter(CategoriaVendaFilter categoriaVendaFilter) {
		this.categoriaVendaFilter = categoriaVendaFilter;
	}

	public CategoriaVenda getCategoriaVendaEdicao() {
		return categoriaVendaEdicao;
	}

	public void setCategoriaVendaEdicao(CategoriaVenda categoriaVendaEdicao) {
		this.categoriaVendaEdicao = categoriaVendaEdicao;
	}
	
	
}
