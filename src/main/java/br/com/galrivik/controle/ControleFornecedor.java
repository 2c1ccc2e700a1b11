/*
 * Holds the state behind a supplier screen: a filter, the result list and the supplier being
 * edited. All database access goes to the Fornecedores, Cidades and Estados repositories created
 * in the constructor. localizar runs the stored filter and replaces the list. salvar stores the
 * edited supplier and keeps the instance guardar returns. The city and state lookups, by name or
 * in full, pass straight through to their repositories, and valorAbater starts at zero and changes
 * only through its setter.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.Fornecedor;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.Fornecedores;
import br.com.galrivik.repository.filter.FornecedorFilter;

import java.util.ArrayList;
import java.util.List;

public class ControleFornecedor {

	/**
	 * Null until setFornecedorEdicao is called or salvar reassigns it from guardar's result.
	 */
	private Fornecedor fornecedorEdicao;
	private Fornecedores fornecedores;
	private List<Fornecedor> fornecedorList;
	private List<Caixa> caixaList;
	private FornecedorFilter fornecedorFilter;
	private Cidades cidades;
	private Estados estados;
	
	private Double valorTotal;
	private Double valorAbater;
	
	public ControleFornecedor() {
		super();
		inicirVariaveis();
	}
	
	private void inicirVariaveis(){
		fornecedorList = new ArrayList<>();
		fornecedorFilter = new FornecedorFilter();
		fornecedores  = new Fornecedores();
		cidades = new Cidades();
		estados = new Estados();
		// Starting at 0 means getValorAbater returns zero, not null, on a new instance.
		valorAbater = 0D;
	}
	
	//*********************************************
	public Cidade buscarCidadePorNome(String nome){
		// Returns a single Cidade. How a missing or repeated name is handled is left to
		// Cidades.porNomeUnica.
		return cidades.porNomeUnica(nome);
	}

	//*********************************************
	/**
	 * retorna todas as cidades cadastradas no banco de dados
	 * @param null
	 * @return List<Cidade>
	 */
	public List<Cidade> buscarTodasCidades(){
		return cidades.todas();
	}

	//*********************************************
	public Estado buscarEstadoPorNome(String nome){
		// Same single-result pass-through as the city lookup, here through Estados.porNomeUnico.
		return estados.porNomeUnico(nome);
	}

	//*********************************************
	public List<Estado> buscarTodosEstados(){
		return estados.todos();
	}
	
	//****************************************
	/**
	 * recupera todos os fornecedor do banco de dados, de acordo com o nome informado no filtro
	 */
	public void localizar(){
		// Uses the filter object held in the field, so changes made through getFornecedorFilter
		// count. The result replaces the list reference.
		setFornecedorList(buscarFornecedor(this.fornecedorFilter));
	}
	
	//****************************************
	public void salvar() {
		// Reassigning from guardar's return keeps later edits on the instance the repository
		// handed back.
		fornecedorEdicao = fornecedores.guardar(fornecedorEdicao);
	}
	
	//****************************************
	/**
	 * recuperar um lista de fornecedores do banco de dados, de acordo com o dados informados em filtro
	 * @param filtro
	 * @return
	 */
	public List<Fornecedor> buscarFornecedor(FornecedorFilter filtro){
		// Queries with any filter and leaves fornecedorList unchanged. localizar is the method
		// that stores the result.
		return fornecedores.filtrados(filtro);
	}
	
	//****************************************
	/**
	 * GETs and SETS
	 * @return
	 */
	public List<Fornecedor> getFornecedorList() {
		return fornecedorList;
	}

	public void setFornecedorList(List<Fornecedor> fornecedorList) {
		this.fornecedorList = fornecedorList;
	}

	public FornecedorFilter getFornecedorFilter() {
		return fornecedorFilter;
	}

	public void setFornecedorFilter(FornecedorFilter fornecedorFilter) {
		this.fornecedorFilter = fornecedorFilter;
	}

	public Fornecedor getFornecedorEdicao() {
		return fornecedorEdicao;
	}

	public void setFornecedorEdicao(Fornecedor fornecedorEdicao) {
		this.fornecedorEdicao = fornecedorEdicao;
	}

	public Double getValorAbater() {
		return valorAbater;
	}

	public void setValorAbater(Double valorAbater) {
		this.valorAbater = valorAbater;
	}

}
