/*
 * Backs an agency screen. It holds the agency being edited, a search filter and the last search
 * result, and hands lookups and saving to the repositories. localizar runs the current filter and
 * replaces agenciaList. salvar stores agenciaEdicao and keeps the instance the repository returns.
 * Cities, states and banks are offered as lookup lists for the form.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Agencia;
import br.com.galrivik.model.Banco;
import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Estado;
import br.com.galrivik.repository.Agencias;
import br.com.galrivik.repository.Bancos;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.filter.AgenciaFilter;

import java.util.ArrayList;
import java.util.List;

public class ControleAgencia {

	private Agencia agenciaEdicao;
	private Agencias agencias;
	private List<Agencia> agenciaList;
	private List<Caixa> caixaList;
	private AgenciaFilter agenciaFilter;
	
	private Cidades cidades;
	private Estados estados;
	private Bancos bancos;

	private Double valorTotal;
	private Double valorAbater;

	public ControleAgencia() {

		// Every repository and the filter exist from construction on, so search methods work
		// before any setter is called. agenciaEdicao stays null until set.
		inicirVariaveis();
	}

	private void inicirVariaveis() {

		agenciaList = new ArrayList<>();
		agenciaFilter = new AgenciaFilter();

		agencias = new Agencias();
		cidades = new Cidades();
		estados = new Estados();
		bancos = new Bancos();

		// Starts at zero so the getter never returns null before a value is assigned.
		valorAbater = 0.0;

	}

	public List<Cidade> buscarTodasCidades() {
		return cidades.todas();
	}

	public List<Estado> buscarTodosEstados() {
		return estados.todos();
	}

	public List<Banco> buscarTodosBancos() {
		return bancos.buscarBancos();
	}
	
	public void localizar() {

		// Overwrites the previous result, so a screen holding the old list reference has to read
		// getAgenciaList again.
		agenciaList = buscarAgencia(agenciaFilter);

	}

	public void salvar() {

		// setAgenciaEdicao must be called first. The field is then replaced by the repository's
		// return value, so later edits should go to getAgenciaEdicao, not the object passed in.
		agenciaEdicao = agencias.guardar(agenciaEdicao);

	}

	public List<Agencia> buscarAgencia(AgenciaFilter filtro) {

		// Unlike localizar, this returns the result without storing it in agenciaList.
		return agencias.filtrados(filtro);
	}

	public List<Agencia> getAgenciaList() {
		return agenciaList;
	}

	public void setAgenciaList(List<Agencia> agenciaList) {
		this.agenciaList = agenciaList;
	}

	public AgenciaFilter getAgenciaFilter() {
		return agenciaFilter;
	}

	/**
	 * Replacing the filter changes what the next localizar call searches for.
	 */
	public void setAgenciaFilter(AgenciaFilter agenciaFilter) {
		this.agenciaFilter = agenciaFilter;
	}

	public Agencia getAgenciaEdicao() {
		return agenciaEdicao;
	}

	public void setAgenciaEdicao(Agencia agenciaEdicao) {
		this.agenciaEdicao = agenciaEdicao;
	}

	public Double getValorAbater() {
		return valorAbater;
	}

	public void setValorAbater(Double valorAbater) {
		this.valorAbater = valorAbater;
	}

}
