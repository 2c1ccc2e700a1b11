/*
 * Holds the state of a cargo-load search and edit screen: a CargaFilter, the list of matches and
 * the load being edited. It uses Cargas for searching and saving, and Cidades and Estados for
 * listing every city and state. localizar replaces the list with the filter's results. salvar
 * stores cargaEdicao and keeps the instance that guardar returns.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.Carga;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Estado;
import br.com.galrivik.repository.Cargas;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.filter.CargaFilter;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;

public class ControleCarga {
	
	private EntityManager manager;
	private EntityTransaction trx;
	private Carga cargaEdicao;
	private Cargas cargas;
	private List<Carga> cargaList;
	private List<Caixa> caixaList;
	private CargaFilter cargaFilter;
	private Cidades cidades;
	private Estados estados;
	private Double valorTotal;
	private Double valorAbater;

	public ControleCarga() {
		inicirVariaveis();
	}

	private void inicirVariaveis() {	
		cargaList = new ArrayList<>();
		cargaFilter = new CargaFilter();
		cargas = new Cargas();
		cidades = new Cidades();
		estados = new Estados();
		// Starts at 0.0, so getValorAbater returns 0.0 rather than null until it is set.
		valorAbater = 0.0;
	}

	public List<Cidade> buscarTodasCidades() {
		return cidades.todas();
	}

	public List<Estado> buscarTodosEstados() {
		return estados.todos();
	}

	public void localizar() {
		cargaList = buscarCarga(cargaFilter);
	}

	public void salvar() {
		// After reassigning, the screen works on the object guardar returned, so later edits go to
		// that instance rather than the one passed in.
		cargaEdicao = cargas.guardar(cargaEdicao);
	}

	public List<Carga> buscarCarga(CargaFilter filtro) {
		return cargas.filtrados(filtro);
	}

	public List<Carga> getCargaList() {
		return cargaList;
	}

	public void setCargaList(List<Carga> cargaList) {
		this.cargaList = cargaList;
	}

	public CargaFilter getCargaFilter() {
		return cargaFilter;
	}

	public void setCargaFilter(CargaFilter cargaFilter) {
		this.cargaFilter = cargaFilter;
	}

	public Carga getCargaEdicao() {
		return cargaEdicao;
	}

	public void setCargaEdicao(Carga cargaEdicao) {
		this.cargaEdicao = cargaEdicao;
	}

	public Double getValorAbater() {
		return valorAbater;
	}

	public void setValorAbater(Double valorAbater) {
		this.valorAbater = valorAbater;
	}
}
