/*
 * Holds the state of a customer credit screen: the credit under edit, a filter, the last filtered
 * list and a valorAbater amount, with cities and states supplied for lookups. Searches go through
 * buscarCreditoCliente to the CreditoClientes repository, and salvar keeps the instance that
 * repository's guardar returns.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.CreditoCliente;
import br.com.galrivik.model.Estado;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.CreditoClientes;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.filter.CreditoClienteFilter;

import java.util.ArrayList;
import java.util.List;

public class ControleCreditoCliente{

	//atributos
	private CreditoCliente creditoClienteEdicao;
	private CreditoClientes creditoClientes;
	private List<CreditoCliente> creditoClienteList;
	private CreditoClienteFilter creditoClienteFilter;
	private Cidades cidades;
	private Estados estados;
	private Double valorAbater;
	
	//metodo construtor
	public ControleCreditoCliente() {
		inicirVariaveis();
	}
	
	/**
	 * Builds the repositories once per controller and starts the list empty and valorAbater at
	 * 0.0, so the getters return values before any search; creditoClienteEdicao stays null until
	 * set.
	 */
	private void inicirVariaveis() {
		creditoClienteList = new ArrayList<CreditoCliente>();
		creditoClienteFilter = new CreditoClienteFilter();
		creditoClientes = new CreditoClientes();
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
		// Swaps in a new list, so references obtained earlier from getCreditoClienteList keep the
		// previous results.
		creditoClienteList = buscarCreditoCliente(creditoClienteFilter);
	}
	
	public void salvar() {
		// Whatever the field holds goes to guardar, and the returned object becomes the edited
		// credit for later calls.
		this.creditoClienteEdicao = creditoClientes.guardar(this.creditoClienteEdicao);
	}

	
	public List<CreditoCliente> buscarCreditoCliente(CreditoClienteFilter filtro){	
		// Uses the filter passed in, not the field, so callers can query with another filter
		// without changing what localizar uses or replacing the held list.
		return creditoClientes.filtrados(filtro);
	}
	
	//getters e settters
	public List<CreditoCliente> getCreditoClienteList() {
		return creditoClienteList;
	}

	public void setCreditoClienteList(List<CreditoCliente> creditoClienteList) {
		this.creditoClienteList = creditoClienteList;
	}
	
	public CreditoClienteFilter getCreditoClienteFilter() {
		return creditoClienteFilter;
	}

	public void setCreditoClienteFilter(CreditoClienteFilter creditoClienteFilter) {
		this.creditoClienteFilter = creditoClienteFilter;
	}

	public CreditoCliente getCreditoClienteEdicao() {
		return creditoClienteEdicao;
	}

	public void setCreditoClienteEdicao(CreditoCliente creditoClienteEdicao) {
		this.creditoClienteEdicao = creditoClienteEdicao;
	}
	
	public Double getValorAbater() {
		return valorAbater;
	}

	public void setValorAbater(Double valorAbater) {
		// Nothing in this controller reads the value back except the getter, so any rule on it
		// lives with the callers.
		this.valorAbater = valorAbater;
	}

}
