/*
 * Supports editing a single pharmacist record: salvar passes farmaceuticoEdicao to the repository
 * and stores what it returns, and the city and state methods supply lookup lists.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.Farmaceutico;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.Farmaceuticos;

import java.util.List;

public class ControleFarmaceutico {

	private Farmaceutico farmaceuticoEdicao;
	private Farmaceuticos farmaceuticos;
	private Cidades cidades;
	private Estados estados;

	public ControleFarmaceutico() {
		inicirVariaveis();
	}

	/**
	 * farmaceuticoEdicao is not created here, so setFarmaceuticoEdicao must be called before
	 * salvar.
	 */
	private void inicirVariaveis() {

		farmaceuticos = new Farmaceuticos();
		cidades = new Cidades();
		estados = new Estados();
	}

	public void salvar() {
		// The result of guardar replaces the edited object, so later edits use the returned
		// instance.
		farmaceuticoEdicao = farmaceuticoEdicao = farmaceuticos.guardar(farmaceuticoEdicao);
	}

	public Farmaceutico getFarmaceuticoEdicao() {
		return farmaceuticoEdicao;
	}

	public void setFarmaceuticoEdicao(Farmaceutico farmaceuticoEdicao) {
		this.farmaceuticoEdicao = farmaceuticoEdicao;
	}

	public Farmaceuticos getFarmaceuticos() {
		return farmaceuticos;
	}

	public void setFarmaceuticos(Farmaceuticos farmaceuticos) {
		this.farmaceuticos = farmaceuticos;
	}

	public List<Cidade> buscarTodasCidades() {
		return cidades.todas();
	}

	public List<Estado> buscarTodosEstados() {
		return estados.todos();
	}

}
