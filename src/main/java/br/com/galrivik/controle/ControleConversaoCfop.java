/*
 * Holds the state of a CFOP conversion screen: a record under edit, a filter and the last search
 * result. Each action goes to the ConversaoCfops repository. localizar runs the held filter
 * through buscarConversaoCfop and replaces the list, while salvar swaps the edited record for
 * whatever guardar returns. The lookup methods fetch full lists of cities, states, DANF types and
 * ICMS entries from their own repositories on every call, with nothing kept between calls.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.nfe.ConversaoCfop;
import br.com.galrivik.model.nfe.Icms;
import br.com.galrivik.model.nfe.TipoDanfNfe;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.ConversaoCfops;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.Icmss;
import br.com.galrivik.repository.TiposDanfsNfes;
import br.com.galrivik.repository.filter.ConversaoCfopFilter;

import java.util.ArrayList;
import java.util.List;

public class ControleConversaoCfop{

	//atributos
	private ConversaoCfop conversaoCfopEdicao;
	private ConversaoCfops conversaoCfops;
	private List<ConversaoCfop> conversaoCfopList;
	private ConversaoCfopFilter conversaoCfopFilter;
	private Cidades cidades;
	private Estados estados;
	private TiposDanfsNfes tiposDanfsNfes;
	private Icmss icmss;
	private Double valorAbater;
	
	//metodo construtor
	public ControleConversaoCfop() {
		inicirVariaveis();
	}
	
	/**
	 * Builds every repository once per controller and starts the list empty and the filter blank,
	 * so the getters return non-null values before the first search; conversaoCfopEdicao stays
	 * null until a caller sets it.
	 */
	private void inicirVariaveis() {
		conversaoCfopList = new ArrayList<ConversaoCfop>();
		conversaoCfopFilter = new ConversaoCfopFilter();
		conversaoCfops = new ConversaoCfops();
		cidades = new Cidades();
		estados = new Estados();
		tiposDanfsNfes = new TiposDanfsNfes();
		icmss = new Icmss();
		// Starting at 0.0 makes getValorAbater return a number rather than null until a caller
		// sets another value.
		valorAbater = 0.0;
	}
	
	public List<Cidade> buscarTodasCidades() {
		return cidades.todas();
	}
	
	public List<Estado> buscarTodosEstados() {
		return estados.todos();
	}
	
	public void localizar() {
		// Replaces the list reference instead of refilling it, so a caller still holding the list
		// from an earlier getConversaoCfopList keeps the old results.
		conversaoCfopList = buscarConversaoCfop(conversaoCfopFilter);
	}
	
	public void salvar() {
		// Keeps the object guardar returns as the edited record, so later saves and the edit
		// getter work on that instance; whatever is in the field, null included, is what gets
		// passed to guardar.
		this.conversaoCfopEdicao = conversaoCfops.guardar(this.conversaoCfopEdicao);
	}
	
		
	public void excluir(ConversaoCfop conversaoCfop) {
		// Removes through the repository only; the removed record stays in conversaoCfopList until
		// localizar runs again.
		conversaoCfops.remover(conversaoCfop);
	}
	

	public List<ConversaoCfop> buscarConversaoCfop(ConversaoCfopFilter filtro){	
		return conversaoCfops.filtrados(filtro);
	}
	
	//getters e settters
	public List<ConversaoCfop> getConversaoCfopList() {
		return conversaoCfopList;
	}

	public void setConversaoCfopList(List<ConversaoCfop> conversaoCfopList) {
		this.conversaoCfopList = conversaoCfopList;
	}
	
	public ConversaoCfopFilter getConversaoCfopFilter() {
		return conversaoCfopFilter;
	}

	public void setConversaoCfopFilter(ConversaoCfopFilter conversaoCfopFilter) {
		this.conversaoCfopFilter = conversaoCfopFilter;
	}

	public ConversaoCfop getConversaoCfopEdicao() {
		return conversaoCfopEdicao;
	}

	public void setConversaoCfopEdicao(ConversaoCfop conversaoCfopEdicao) {
		this.conversaoCfopEdicao = conversaoCfopEdicao;
	}
	
	public Double getValorAbater() {
		return valorAbater;
	}

	public void setValorAbater(Double valorAbater) {
		this.valorAbater = valorAbater;
	}
	
	public List<TipoDanfNfe> getTipoDanfList(){
		// Queries the repository on each read, so a view bound to this getter triggers a lookup
		// every time it asks.
		return this.tiposDanfsNfes.buscarTudo();
	}
	
	public List<Icms> getIcmsList(){
		return this.icmss.todas();
	}

}
