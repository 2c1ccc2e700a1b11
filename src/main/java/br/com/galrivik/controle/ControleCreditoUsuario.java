/*
 * Keeps the state of a user credit screen: the credit being edited, its filter, the last result
 * list and a valorAbater amount, plus city and state lists for lookups. localizar feeds the held
 * filter through buscarCreditoUsuario into the CreditoUsuarios repository. salvar stores back the
 * object returned by guardar.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.CreditoUsuario;
import br.com.galrivik.model.Estado;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.CreditoUsuarios;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.filter.CreditoUsuarioFilter;

import java.util.ArrayList;
import java.util.List;

public class ControleCreditoUsuario{

	//atributos
	private CreditoUsuario creditoUsuarioEdicao;
	private CreditoUsuarios creditoUsuarios;
	private List<CreditoUsuario> creditoUsuarioList;
	private CreditoUsuarioFilter creditoUsuarioFilter;
	private Cidades cidades;
	private Estados estados;
	private Double valorAbater;
	
	//metodo construtor
	public ControleCreditoUsuario() {
		inicirVariaveis();
	}
	
	/**
	 * Each controller gets its own repositories; the list starts empty and valorAbater at 0.0,
	 * while creditoUsuarioEdicao is left null until a caller sets it.
	 */
	private void inicirVariaveis() {
		creditoUsuarioList = new ArrayList<CreditoUsuario>();
		creditoUsuarioFilter = new CreditoUsuarioFilter();
		creditoUsuarios = new CreditoUsuarios();
		cidades = new Cidades();
		estados = new Estados();
		valorAbater = 0.0;
	}
	
	public List<Cidade> buscarTodasCidades() {
		// Fetches the full city list on every call; nothing is cached here.
		return cidades.todas();
	}
	
	public List<Estado> buscarTodosEstados() {
		return estados.todos();
	}
	
	public void localizar() {
		// Overwrites the list field with a fresh result, leaving earlier references to the old
		// list unchanged.
		creditoUsuarioList = buscarCreditoUsuario(creditoUsuarioFilter);
	}
	
	public void salvar() {
		// The edited credit is replaced by guardar's result, so the edit getter afterwards returns
		// that instance.
		this.creditoUsuarioEdicao = creditoUsuarios.guardar(this.creditoUsuarioEdicao);
	}

	
	public List<CreditoUsuario> buscarCreditoUsuario(CreditoUsuarioFilter filtro){	
		// Works with any filter passed in; only localizar ties it to the held
		// creditoUsuarioFilter.
		return creditoUsuarios.filtrados(filtro);
	}
	
	//getters e settters
	public List<CreditoUsuario> getCreditoUsuarioList() {
		return creditoUsuarioList;
	}

	public void setCreditoUsuarioList(List<CreditoUsuario> creditoUsuarioList) {
		this.creditoUsuarioList = creditoUsuarioList;
	}
	
	public CreditoUsuarioFilter getCreditoUsuarioFilter() {
		return creditoUsuarioFilter;
	}

	public void setCreditoUsuarioFilter(CreditoUsuarioFilter creditoUsuarioFilter) {
		this.creditoUsuarioFilter = creditoUsuarioFilter;
	}

	public CreditoUsuario getCreditoUsuarioEdicao() {
		return creditoUsuarioEdicao;
	}

	public void setCreditoUsuarioEdicao(CreditoUsuario creditoUsuarioEdicao) {
		this.creditoUsuarioEdicao = creditoUsuarioEdicao;
	}
	
	public Double getValorAbater() {
		return valorAbater;
	}

	public void setValorAbater(Double valorAbater) {
		this.valorAbater = valorAbater;
	}

}
