/*
 * Holds the state behind an email send history screen: a filter, the result list and the record
 * being edited, with one HistoricoEnvioEmails repository created in the constructor. localizar
 * runs the stored filter through buscarHistoricoEnvioEmail and replaces the list with the result.
 * salvar stores the edited record through guardar and keeps the object it returns.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.HistoricoEnvioEmail;
import br.com.galrivik.repository.HistoricoEnvioEmails;
import br.com.galrivik.repository.filter.HistoricoEnvioEmailFilter;

import java.util.ArrayList;
import java.util.List;

public class ControleHistoricoEnvioEmail {

	/**
	 * Null until setHistoricoEnvioEmailEdicao runs or salvar reassigns it.
	 */
	private HistoricoEnvioEmail historicoEnvioEmailEdicao;
	private HistoricoEnvioEmails historicoEnvioEmails;
	private List<HistoricoEnvioEmail> historicoEnvioEmailList;
	private HistoricoEnvioEmailFilter historicoEnvioEmailFilter;
	
	public ControleHistoricoEnvioEmail() {
		super();
		// Creates the list, filter and repository first, so the getters return real objects until
		// a setter replaces them.
		inicirVariaveis();
	}
	
	private void inicirVariaveis(){
		historicoEnvioEmailList = new ArrayList<>();
		historicoEnvioEmailFilter = new HistoricoEnvioEmailFilter();
		historicoEnvioEmails  = new HistoricoEnvioEmails();
	}
	
	//****************************************
	/**
	 * recupera todos os historicoEnvioEmail do banco de dados, de acordo com o nome informado no filtro
	 */
	public void localizar(){
		// Uses whatever the filter field holds at call time. The returned list replaces the
		// previous reference.
		setHistoricoEnvioEmailList(buscarHistoricoEnvioEmail(this.historicoEnvioEmailFilter));
	}
	
	//****************************************
	public void salvar() {
		// Keeps guardar's result as the record being edited, so a second salvar works on the
		// returned instance.
		historicoEnvioEmailEdicao = historicoEnvioEmails.guardar(historicoEnvioEmailEdicao);
	}
	
	//****************************************
	/**
	 * recuperar um lista de historicos de envio de email do banco de dados, de acordo com o dados informados em filtro
	 * @param filtro
	 * @return
	 */
	public List<HistoricoEnvioEmail> buscarHistoricoEnvioEmail(HistoricoEnvioEmailFilter filtro){
		// Does not store the result. Only localizar updates historicoEnvioEmailList.
		return historicoEnvioEmails.filtrados(filtro);
	}
	
	//****************************************
	/**
	 * GETs and SETS
	 * @return
	 */
	public List<HistoricoEnvioEmail> getHistoricoEnvioEmailList() {
		return historicoEnvioEmailList;
	}

	public void setHistoricoEnvioEmailList(List<HistoricoEnvioEmail> historicoEnvioEmailList) {
		this.historicoEnvioEmailList = historicoEnvioEmailList;
	}

	public HistoricoEnvioEmailFilter getHistoricoEnvioEmailFilter() {
		return historicoEnvioEmailFilter;
	}

	public void setHistoricoEnvioEmailFilter(HistoricoEnvioEmailFilter historicoEnvioEmailFilter) {
		this.historicoEnvioEmailFilter = historicoEnvioEmailFilter;
	}

	public HistoricoEnvioEmail getHistoricoEnvioEmailEdicao() {
		return historicoEnvioEmailEdicao;
	}

	public void setHistoricoEnvioEmailEdicao(HistoricoEnvioEmail historicoEnvioEmailEdicao) {
		this.historicoEnvioEmailEdicao = historicoEnvioEmailEdicao;
	}

}
