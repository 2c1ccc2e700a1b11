/*
 * Holds the state behind an employee screen: a filter, the result list and the employee being
 * edited, with Funcionarios, Cidades and Estados repositories created in the constructor.
 * localizar runs the stored filter through buscarFuncionario and replaces the list. salvar stores
 * the edited employee and keeps the instance guardar returns. The full city and state lists come
 * straight from their repositories, and valorAbater starts at zero and is read or replaced only
 * through its accessors.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.Funcionario;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.Funcionarios;
import br.com.galrivik.repository.filter.FuncionarioFilter;

import java.util.ArrayList;
import java.util.List;

public class ControleFuncionario {

	/**
	 * Null until setFuncionarioEdicao is called or salvar reassigns it.
	 */
	private Funcionario funcionarioEdicao;
	private Funcionarios funcionarios;
	private List<Funcionario> funcionarioList;
	private List<Caixa> caixaList;
	private FuncionarioFilter funcionarioFilter;
	private Cidades cidades;
	private Estados estados;
	
	private Double valorTotal;
	private Double valorAbater;
	
	public ControleFuncionario() {
		super();
		inicirVariaveis();
	}
	
	private void inicirVariaveis(){
		funcionarioList = new ArrayList<>();
		funcionarioFilter = new FuncionarioFilter();
		funcionarios  = new Funcionarios();
		cidades = new Cidades();
		estados = new Estados();
		// Set to 0 so getValorAbater returns zero instead of null right after construction.
		valorAbater = 0D;
	}

	//*********************************************
	/**
	 * retorna todas as cidades cadastradas no banco de dados
	 * @param null
	 * @return List<Cidade>
	 */
	public List<Cidade> buscarTodasCidades(){
		// Each call goes to the database through Cidades.todas, so nothing is cached here.
		return cidades.todas();
	}

	//*********************************************
	public List<Estado> buscarTodosEstados(){
		return estados.todos();
	}
	
	//****************************************
	/**
	 * recupera todos os funcionario do banco de dados, de acordo com o nome informado no filtro
	 */
	public void localizar(){
		// Reads the current filter field, including changes made through the object from
		// getFuncionarioFilter, and swaps in the returned list.
		setFuncionarioList(buscarFuncionario(this.funcionarioFilter));
	}
	
	//****************************************
	public void salvar() {
		// The field takes guardar's return value, so later edits work on the instance the
		// repository returned.
		funcionarioEdicao = funcionarios.guardar(funcionarioEdicao);
	}
	
	//****************************************
	/**
	 * recuperar um lista de funcionarios do banco de dados, de acordo com o dados informados em filtro
	 * @param filtro
	 * @return
	 */
	public List<Funcionario> buscarFuncionario(FuncionarioFilter filtro){
		// Leaves funcionarioList untouched, so other callers can run ad hoc queries without
		// changing the list localizar keeps.
		return funcionarios.filtrados(filtro);
	}
	
	//****************************************
	/**
	 * GETs and SETS
	 * @return
	 */
	public List<Funcionario> getFuncionarioList() {
		return funcionarioList;
	}

	public void setFuncionarioList(List<Funcionario> funcionarioList) {
		this.funcionarioList = funcionarioList;
	}

	public FuncionarioFilter getFuncionarioFilter() {
		return funcionarioFilter;
	}

	public void setFuncionarioFilter(FuncionarioFilter funcionarioFilter) {
		this.funcionarioFilter = funcionarioFilter;
	}

	public Funcionario getFuncionarioEdicao() {
		return funcionarioEdicao;
	}

	public void setFuncionarioEdicao(Funcionario funcionarioEdicao) {
		this.funcionarioEdicao = funcionarioEdicao;
	}

	public Double getValorAbater() {
		return valorAbater;
	}

	public void setValorAbater(Double valorAbater) {
		this.valorAbater = valorAbater;
	}

}
