/*
 * Holds the state of a cargo search and edit screen: a CargoFilter, the matching list and the
 * cargo being edited. It uses Cargos for searching and saving, FluxoCaixas for the cash flows a
 * cargo can point to, and Cidades and Estados for full city and state lists. localizar replaces
 * the list with the filter's results. salvar keeps whatever guardar returns as the edited cargo.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Cargo;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.repository.Cargos;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.FluxoCaixas;
import br.com.galrivik.repository.filter.CargoFilter;

import java.util.ArrayList;
import java.util.List;

public class ControleCargo {

	private Cargo cargoEdicao;
	private Cargos cargos;
	private FluxoCaixas fluxoCaixas;
	private List<Cargo> cargoList;
	/**
	 * Holds the CargoFilter that getCargoFilter and setCargoFilter expose and that localizar
	 * applies.
	 */
	private CargoFilter formaPagamentoFilter;
	private Cidades cidades;
	private Estados estados;
	private Double valorAbater;	

	public ControleCargo() {
		inicirVariaveis();
	}

	private void inicirVariaveis() {
		cargoList = new ArrayList<Cargo>();
		formaPagamentoFilter = new CargoFilter();
		cargos = new Cargos();
		fluxoCaixas = new FluxoCaixas();
		cidades = new Cidades();
		estados = new Estados();
		valorAbater = 0.00;
		
	}

	public List<Cidade> buscarTodasCidades() {
		return cidades.todas();
	}

	public List<Estado> buscarTodosEstados() {
		return estados.todos();
	}

	public void localizar() {

		cargoList = buscarCargo(formaPagamentoFilter);
	}

	public void salvar() {
		// After reassigning, later edits go to the instance guardar returned, not the one that was
		// passed in.
		cargoEdicao = cargos.guardar(cargoEdicao);
	}	

	public List<Cargo> buscarCargo(CargoFilter filtro) {
		return cargos.filtrados(filtro);
	}

	public List<Cargo> getCargoList() {
		return cargoList;
	}

	public void setCargoList(List<Cargo> formaPagamentoList) {
		this.cargoList = formaPagamentoList;
	}

	public CargoFilter getCargoFilter() {
		return formaPagamentoFilter;
	}

	public void setCargoFilter(CargoFilter formaPagamentoFilter) {
		this.formaPagamentoFilter = formaPagamentoFilter;
	}

	public Cargo getCargoEdicao() {
		return cargoEdicao;
	}

	public void setCargoEdicao(Cargo formaPagamentoEdicao) {
		this.cargoEdicao = formaPagamentoEdicao;
	}
	
	public Double getValorAbater() {
		return valorAbater;
	}

	public void setValorAbater(Double valorAbater) {
		this.valorAbater = valorAbater;
	}
	
	/**
	 * Passes null to buscarFluxoCaixas, so which cash flows come back depends on how FluxoCaixas
	 * treats that argument.
	 */
	public List<FluxoCaixa> buscarTodasFluxoCaixas(){
		
		return fluxoCaixas.buscarFluxoCaixas(null);
	}

}
