/*
 * Backs a screen for billing credentials, keeping the credential under edit, a search filter and
 * the last result list. Saving, deleting and filtered searches go to the CredenciaisCobrancas
 * repository. The filter set through setCredenciaisCobrancaFilter is the one localizar uses. The
 * list changes only when localizar or the list setter runs.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.efi.Cobranca;
import br.com.galrivik.model.efi.CredenciaisCobranca;
import br.com.galrivik.repository.CredenciaisCobrancas;
import br.com.galrivik.repository.filter.CredenciaisCobrancaFilter;

import java.util.ArrayList;
import java.util.List;

public class ControleCredenciaisCobranca{

	//atributos
	private CredenciaisCobranca credenciaisCobrancaEdicao;
	private CredenciaisCobrancas credenciaisCobrancas;
	private List<CredenciaisCobranca> credenciaisCobrancaList;
	private CredenciaisCobrancaFilter credenciaisCobrancaFilter;
	private Cobranca cobranca;
	
	//metodo construtor
	public ControleCredenciaisCobranca() {
		inicirVariaveis();
	}
	
	/**
	 * Only the list, filter and repository are built here; credenciaisCobrancaEdicao stays null
	 * until setCredenciaisCobrancaEdicao is called, and salvar hands whatever is there to guardar.
	 */
	private void inicirVariaveis() {
		credenciaisCobrancaList = new ArrayList<CredenciaisCobranca>();
		credenciaisCobrancaFilter = new CredenciaisCobrancaFilter();
		credenciaisCobrancas = new CredenciaisCobrancas();

	}
	
	public void excluir(CredenciaisCobranca credenciaisCobranca) {
		// The removed credential stays in credenciaisCobrancaList until the next localizar.
		credenciaisCobrancas.remover(credenciaisCobranca);
	}
	
	public void localizar() {
		// Assigns a new list, so references taken earlier through getCredenciaisCobrancaList keep
		// the previous results.
		credenciaisCobrancaList = buscarCredenciaisCobranca(credenciaisCobrancaFilter);
	}
	
	public void salvar() {
		// Replaces the edited credential with the instance guardar returns, so the edit getter
		// reflects the saved object afterwards.
		this.credenciaisCobrancaEdicao = credenciaisCobrancas.guardar(this.credenciaisCobrancaEdicao);
	}

	
	public List<CredenciaisCobranca> buscarCredenciaisCobranca(CredenciaisCobrancaFilter filtro){	
		// Takes the filter as an argument, so a caller can search with another filter without
		// touching the held filter or list.
		return credenciaisCobrancas.filtrados(filtro);
	}
	
	//getters e settters
	public List<CredenciaisCobranca> getCredenciaisCobrancaList() {
		return credenciaisCobrancaList;
	}

	public void setCredenciaisCobrancaList(List<CredenciaisCobranca> credenciaisCobrancaList) {
		this.credenciaisCobrancaList = credenciaisCobrancaList;
	}
	
	public CredenciaisCobrancaFilter getCredenciaisCobrancaFilter() {
		return credenciaisCobrancaFilter;
	}

	public void setCredenciaisCobrancaFilter(CredenciaisCobrancaFilter credenciaisCobrancaFilter) {
		this.credenciaisCobrancaFilter = credenciaisCobrancaFilter;
	}

	public CredenciaisCobranca getCredenciaisCobrancaEdicao() {
		return credenciaisCobrancaEdicao;
	}

	public void setCredenciaisCobrancaEdicao(CredenciaisCobranca credenciaisCobrancaEdicao) {
		this.credenciaisCobrancaEdicao = credenciaisCobrancaEdicao;
	}

}
