/*
 * Keeps the state behind a search-and-edit screen for incoming invoice headers: a filter, the last
 * result list and the one header being edited. localizar runs the current filter through the
 * NfesEntradaCabecalhos repository and stores what it returns. salvar sends the edited header to
 * the same repository and keeps the instance it gets back. City and state lists come straight from
 * their repositories, and valorAbater is a plain value that callers read and set.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.nfe.NfeEntradaCabecalho;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.NfesEntradaCabecalhos;
import br.com.galrivik.repository.filter.NfeEntradaCabecalhoFilter;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;

public class ControleNfeEntrada {

	private EntityManager manager;
	private EntityTransaction trx;
	private NfeEntradaCabecalho nfeEntradaCabecalhoEdicao;
	private NfesEntradaCabecalhos nfeEntradaCabecalhos;
	private List<NfeEntradaCabecalho> nfeEntradaCabecalhoList;
	private List<Caixa> caixaList;
	private NfeEntradaCabecalhoFilter nfeEntradaCabecalhoFilter;
	private Cidades cidades;
	private Estados estados;
	private Double valorTotal;
	private Double valorAbater;

	public ControleNfeEntrada() {
		inicirVariaveis();
	}

	/**
	 * Builds the repositories, filter and result list up front, so localizar, salvar and the
	 * lookup methods can run right after construction. valorAbater starts at 0 instead of null, so
	 * a caller can unbox it at once.
	 */
	private void inicirVariaveis() {
		this.nfeEntradaCabecalhoList = new ArrayList<NfeEntradaCabecalho>();
		nfeEntradaCabecalhoFilter = new NfeEntradaCabecalhoFilter();
		nfeEntradaCabecalhos = new NfesEntradaCabecalhos();
		cidades = new Cidades();
		estados = new Estados();
		valorAbater=0D;
	}

	public List<Cidade> buscarTodasCidades() {
		return this.cidades.todas();
	}

	public List<Estado> buscarTodosEstados() {
		return this.estados.todos();
	}

	/**
	 * The old list is replaced, not cleared. A caller that kept the earlier reference keeps the
	 * stale results.
	 */
	public void localizar() {
		nfeEntradaCabecalhoList = buscarNfeEntradaCabecalho(nfeEntradaCabecalhoFilter);
	}

	/**
	 * The header being edited must be set first. The reference returned by guardar replaces it, so
	 * later edits and saves act on that returned object.
	 */
	public void salvar() {
		nfeEntradaCabecalhoEdicao = nfeEntradaCabecalhos.guardar(nfeEntradaCabecalhoEdicao);
	}

	public List<NfeEntradaCabecalho> buscarNfeEntradaCabecalho(NfeEntradaCabecalhoFilter filtro) {
		return nfeEntradaCabecalhos.filtrados(filtro);
	}

	public List<NfeEntradaCabecalho> getNfeEntradaCabecalhoList() {
		return nfeEntradaCabecalhoList;
	}

	public void setNfeEntradaCabecalhoList(List<NfeEntradaCabecalho> nfeEntradaCabecalhoList) {
		this.nfeEntradaCabecalhoList = nfeEntradaCabecalhoList;
	}

	public NfeEntradaCabecalhoFilter getNfeEntradaCabecalhoFilter() {
		return nfeEntradaCabecalhoFilter;
	}

	public void setNfeEntradaCabecalhoFilter(NfeEntradaCabecalhoFilter nfeEntradaCabecalhoFilter) {
		this.nfeEntradaCabecalhoFilter = nfeEntradaCabecalhoFilter;
	}

	public NfeEntradaCabecalho getNfeEntradaCabecalhoEdicao() {
		return nfeEntradaCabecalhoEdicao;
	}

	public void setNfeEntradaCabecalhoEdicao(NfeEntradaCabecalho nfeEntradaCabecalhoEdicao) {
		this.nfeEntradaCabecalhoEdicao = nfeEntradaCabecalhoEdicao;
	}
	public Double getValorAbater() {
		return valorAbater;
	}

	public void setValorAbater(Double valorAbater) {
		this.valorAbater = valorAbater;
	}

}
