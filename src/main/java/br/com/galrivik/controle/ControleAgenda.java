/*
 * Backs a schedule screen. It holds the appointment being edited, a search filter and the last
 * search result, and hands searches, saving and deletion to the Agendas repository. localizar
 * refreshes agendaList from the current filter. Both save methods replace agendaEdicao with the
 * instance the repository returns. It also exposes employee lookups and the sales-header and
 * employee repositories themselves.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Agenda;
import br.com.galrivik.model.Funcionario;
import br.com.galrivik.repository.Agendas;
import br.com.galrivik.repository.Funcionarios;
import br.com.galrivik.repository.VendasCabecalho;
import br.com.galrivik.repository.filter.AgendaFilter;

import java.util.ArrayList;
import java.util.List;

public class ControleAgenda {

	private Agenda agendaEdicao;
	private Agendas agendas;
	private VendasCabecalho vendasCabecalho;
	private List<Agenda> agendaList;
	private Funcionarios funcionarios;
	private AgendaFilter agendaFilter;

	public ControleAgenda() {

		// After construction the lists, filter and repositories are ready, and agendaEdicao is
		// still null.
		inicirVariaveis();
	}

	private void inicirVariaveis() {

		agendaList = new ArrayList<>();
		agendaFilter = new AgendaFilter();

		agendas = new Agendas();
		vendasCabecalho = new VendasCabecalho();
		funcionarios = new Funcionarios();

		vendasCabecalho = new VendasCabecalho();
		funcionarios = new Funcionarios();

	}

	public void localizar() {

		// Replaces agendaList with the result for the current agendaFilter.
		agendaList = buscarAgenda(agendaFilter);

	}

	public void salvar() {

		// Needs agendaEdicao set beforehand; afterwards the field holds the repository's returned
		// instance.
		agendaEdicao = agendas.guardar(agendaEdicao);

	}

	public List<Funcionario> buscarTodasFuncionarios() {
		return funcionarios.buscarFuncionarios();
	}

	public void salvarSemConfirmacao() {

		// Keeps the returned instance just like salvar. Any difference between the two save paths
		// lies in the repository methods they call.
		agendaEdicao = agendas.guardarSemConfirmacao(agendaEdicao);

	}

	public List<Agenda> buscarAgenda(AgendaFilter filtro) {
		return agendas.filtrados(filtro);
	}

	public List<Agenda> getAgendaList() {
		return agendaList;
	}

	public void setAgendaList(List<Agenda> agendaList) {
		this.agendaList = agendaList;
	}

	public AgendaFilter getAgendaFilter() {
		return agendaFilter;
	}

	public void setAgendaFilter(AgendaFilter agendaFilter) {
		this.agendaFilter = agendaFilter;
	}

	public Agenda getAgendaEdicao() {
		return agendaEdicao;
	}

	public void setAgendaEdicao(Agenda agendaEdicao) {
		this.agendaEdicao = agendaEdicao;
	}

	/**
	 * Does not touch agendaList, so the removed appointment stays in the list until localizar runs
	 * again.
	 */
	public void excluir(Agenda agenda) {

		agendas.remover(agenda);
	}

	public VendasCabecalho getVendasCabecalho() {
		return vendasCabecalho;
	}

	public void setVendasCabecalho(VendasCabecalho vendasCabecalho) {
		this.vendasCabecalho = vendasCabecalho;
	}

	/**
	 * Returns the repository object itself rather than a list, so callers can run their own
	 * queries on it.
	 */
	public Funcionarios getFuncionarios() {
		return funcionarios;
	}

	public void setFuncionarios(Funcionarios funcionarios) {
		this.funcionarios = funcionarios;
	}

}
