/*
 * Holds the state of a category search and edit screen: a CategoriaFilter, the list of matches and
 * the category being edited. It uses Categorias for searching and saving, and Cidades and Estados
 * for listing every city and state. localizar replaces the list with the filter's results. salvar
 * keeps whatever guardar returns as the edited category.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.Categoria;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Estado;
import br.com.galrivik.repository.Categorias;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.filter.CategoriaFilter;

import java.util.ArrayList;
import java.util.List;

public class ControleCategoria {
	
	private Categoria categoriaEdicao;
	private Categorias categorias;
	private List<Categoria> categoriaList;
	private List<Caixa> caixaList;
	private CategoriaFilter categoriaFilter;
	private Cidades cidades;
	private Estados estados;
	private Double valorTotal;
	private Double valorAbater;

	public ControleCategoria() {
		inicirVariaveis();
	}

	private void inicirVariaveis() {	
		categoriaList = new ArrayList<>();
		categoriaFilter = new CategoriaFilter();
		categorias = new Categorias();
		cidades = new Cidades();
		estados = new Estados();
		// Starts at 0.0, so getValorAbater returns 0.0 rather than null until a caller sets it.
		valorAbater = 0.0;
	}

	public List<Cidade> buscarTodasCidades() {
		return cidades.todas();
	}

	public List<Estado> buscarTodosEstados() {
		return estados.todos();
	}

	public void localizar() {
		// Runs the shared filter and replaces the list, so earlier results are dropped on each
		// search.
		categoriaList = buscarCategoria(categoriaFilter);
	}

	public void salvar() {
		// After reassigning, later edits go to the instance guardar returned, not the one that was
		// passed in.
		categoriaEdicao = categorias.guardar(categoriaEdicao);
	}

	public List<Categoria> buscarCategoria(CategoriaFilter filtro) {
		return categorias.filtrados(filtro);
	}

	public List<Categoria> getCategoriaList() {
		return categoriaList;
	}

	public void setCategoriaList(List<Categoria> categoriaList) {
		this.categoriaList = categoriaList;
	}

	public CategoriaFilter getCategoriaFilter() {
		return categoriaFilter;
	}

	public void setCategoriaFilter(CategoriaFilter categoriaFilter) {
		this.categoriaFilter = categoriaFilter;
	}

	public Categoria getCategoriaEdicao() {
		return categoriaEdicao;
	}

	public void setCategoriaEdicao(Categoria categoriaEdicao) {
		this.categoriaEdicao = categoriaEdicao;
	}

	public Double getValorAbater() {
		return valorAbater;
	}

	public void setValorAbater(Double valorAbater) {
		this.valorAbater = valorAbater;
	}
}
