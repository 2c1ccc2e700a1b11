/*
 * Manages cash-flow records and their cash entries. localizar fills fluxoCaixaList from the
 * repository using fluxoCaixaFilter, and salvar persists fluxoCaixaEdicao and keeps the instance
 * returned. Further queries list all flows, all cash entries, and the cash entries of one given
 * flow.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.repository.Caixas;
import br.com.galrivik.repository.FluxoCaixas;
import br.com.galrivik.repository.filter.FluxoCaixaFilter;

import java.util.ArrayList;
import java.util.List;

public class ControleFluxoCaixa {

	private FluxoCaixa fluxoCaixaEdicao;
	private FluxoCaixas fluxoCaixas;
	private List<FluxoCaixa> fluxoCaixaList;
	private FluxoCaixaFilter fluxoCaixaFilter;
	private Caixas caixas;

	private Double valorTotal;
	private Double valorAbater;

	public ControleFluxoCaixa() {
		inicirVariaveis();
	}

	/**
	 * fluxoCaixaEdicao is not created here; it has to be set before salvar is called.
	 */
	private void inicirVariaveis() {
		fluxoCaixaList = new ArrayList<FluxoCaixa>();
		fluxoCaixaFilter = new FluxoCaixaFilter();
		fluxoCaixas = new FluxoCaixas();
		caixas = new Caixas();

		// Starts at 0.0 so getValorAbater returns a number before any value is set.
		valorAbater = 0.0;
	}

	public void localizar() {
		fluxoCaixaList = buscarFluxoCaixa(fluxoCaixaFilter);
	}

	public void salvar() {
		fluxoCaixaEdicao = fluxoCaixas.guardar(fluxoCaixaEdicao);
	}

	/**
	 * Public and takes any filter; unlike localizar, it does not store the result in
	 * fluxoCaixaList.
	 */
	public List<FluxoCaixa> buscarFluxoCaixa(FluxoCaixaFilter filtro) {
		return fluxoCaixas.filtrados(filtro);
	}

	public List<FluxoCaixa> getFluxoCaixaList() {
		return fluxoCaixaList;
	}

	public void setFluxoCaixaList(List<FluxoCaixa> fluxoCaixaList) {
		this.fluxoCaixaList = fluxoCaixaList;
	}

	public FluxoCaixaFilter getFluxoCaixaFilter() {
		return fluxoCaixaFilter;
	}

	public void setFluxoCaixaFilter(FluxoCaixaFilter fluxoCaixaFilter) {
		this.fluxoCaixaFilter = fluxoCaixaFilter;
	}

	public FluxoCaixa getFluxoCaixaEdicao() {
		return fluxoCaixaEdicao;
	}

	public void setFluxoCaixaEdicao(FluxoCaixa fluxoCaixaEdicao) {
		this.fluxoCaixaEdicao = fluxoCaixaEdicao;
	}

	public Double getValorAbater() {
		return valorAbater;
	}

	public void setValorAbater(Double valorAbater) {
		this.valorAbater = valorAbater;
	}

	public List<FluxoCaixa> buscarTodasFluxoCaixas() {
		// Passes null instead of a filter; which flows that selects is decided inside
		// FluxoCaixas.buscarFluxoCaixas.
		return fluxoCaixas.buscarFluxoCaixas(null);
	}

	public List<Caixa> buscarTodosCaixas() {
		return caixas.buscarCaixas();
	}

	/**
	 * Delegates to the cash repository, which looks up the cash entries tied to the given flow.
	 */
	public List<Caixa> buscarTodosCaixasPorFluxo(FluxoCaixa fluxoCaixa) {
		return caixas.buscarCaixasPorFluxo(fluxoCaixa);
	}

	public FluxoCaixas getFluxoCaixas() {
		return fluxoCaixas;
	}

	public void setFluxoCaixas(FluxoCaixas fluxoCaixas) {
		this.fluxoCaixas = fluxoCaixas;
	}
}
