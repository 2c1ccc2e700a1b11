/*
 * Keeps the state of a cash-header search and edit screen and hands the work to a CaixaCabecalhos
 * repository built in the constructor. localizar runs the current filter and replaces the result
 * list. salvar and fecharCaixa both act on the header set through setCaixaCabecalhoEdicao, which
 * starts out null, so it must be set before either is called.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.CaixaCabecalho;
import br.com.galrivik.repository.CaixaCabecalhos;
import br.com.galrivik.repository.filter.CaixaCabecalhoFilter;

import java.util.ArrayList;
import java.util.List;

public class ControleCaixaCabecalho {

	private CaixaCabecalhos caixaCabecalhos;
	private CaixaCabecalho caixaCabecalhoEdicao;
	private List<CaixaCabecalho> caixaCabecalhoList;
	private CaixaCabecalhoFilter caixaCabecalhoFilter;

	public ControleCaixaCabecalho() {
		inicirVariaveis();
	}

	private void inicirVariaveis() {
		caixaCabecalhoList = new ArrayList<CaixaCabecalho>();
		caixaCabecalhos = new CaixaCabecalhos();
		caixaCabecalhoFilter = new CaixaCabecalhoFilter();
	}

	public void localizar() {
			// Replaces the list rather than adding to it, so each search drops the previous
			// results.
			caixaCabecalhoList = buscarContaReveber(caixaCabecalhoFilter);
	}

	public void salvar() {
		caixaCabecalhos.guardar(caixaCabecalhoEdicao);
	}

	public void fecharCaixa() {
		caixaCabecalhos.fecharCaixa(caixaCabecalhoEdicao);
	}

	/**
	 * Takes any filter passed in; localizar calls it with the shared filter and stores what it
	 * returns.
	 */
	public List<CaixaCabecalho> buscarContaReveber(CaixaCabecalhoFilter filtro) {
		return caixaCabecalhos.filtrados(filtro);
	}

	public List<CaixaCabecalho> getCaixaCabecalhoList() {
		return caixaCabecalhoList;
	}

	public void setCaixaCabecalhoList(List<CaixaCabecalho> caixaCabecalhoList) {
		this.caixaCabecalhoList = caixaCabecalhoList;
	}

	public CaixaCabecalhoFilter getCaixaCabecalhoFilter() {
		return caixaCabecalhoFilter;
	}

	public void setCaixaCabecalhoFilter(CaixaCabecalhoFilter caixaCabecalhoFilter) {
		this.caixaCabecalhoFilter = caixaCabecalhoFilter;
	}

	public CaixaCabecalho getCaixaCabecalhoEdicao() {
		return caixaCabecalhoEdicao;
	}

	public void setCaixaCabecalhoEdicao(CaixaCabecalho caixaCabecalhoEdicao) {
		this.caixaCabecalhoEdicao = caixaCabecalhoEdicao;
	}

}
