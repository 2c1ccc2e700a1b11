package br.com.galrivik.controle;

import br.com.galrivik.model.Produto;
import br.com.galrivik.model.administracao.EquivalenciaNcm;
import br.com.galrivik.model.nfe.Ncm;
import br.com.galrivik.repository.Ncms;
import br.com.galrivik.repository.Produtos;
import br.com.galrivik.repository.administracao.EquivalenciaNcms;
import br.com.galrivik.repository.filter.NcmFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds NCM search results, the filter and the NCM being edited, and remaps product NCM codes
 * through the equivalence table.
 */
public class ControleNcm {

	private Ncm ncmEdicao;
	private Ncms ncms;
	private List<Ncm> ncmList;
	private NcmFilter ncmFilter;
	
	public ControleNcm() {
		super();
		inicirVariaveis();
	}
	
	private void inicirVariaveis(){
		ncmList = new ArrayList<>();
		ncmFilter = new NcmFilter();
		ncms  = new Ncms();
	}
	
	//****************************************
	/**
	 * recupera todos os ncm do banco de dados, de acordo com o nome informado no filtro
	 */
	public void localizar(){
		setNcmList(buscarNcm(this.ncmFilter));
	}
	
	//****************************************
	public void salvar() {
		// Keeps the instance returned by guardar as the edited NCM.
		ncmEdicao = ncms.guardar(ncmEdicao);
	}
	
	//****************************************
	/**
	 * recuperar um lista de ncms do banco de dados, de acordo com o dados informados em filtro
	 * @param filtro
	 * @return
	 */
	public List<Ncm> buscarNcm(NcmFilter filtro){
		return ncms.filtrados(filtro);
	}
	
	//****************************************
	/**
	 * GETs and SETS
	 * @return
	 */
	public List<Ncm> getNcmList() {
		return ncmList;
	}

	public void setNcmList(List<Ncm> ncmList) {
		this.ncmList = ncmList;
	}

	public NcmFilter getNcmFilter() {
		return ncmFilter;
	}

	public void setNcmFilter(NcmFilter ncmFilter) {
		this.ncmFilter = ncmFilter;
	}

	public Ncm getNcmEdicao() {
		return ncmEdicao;
	}

	public void setNcmEdicao(Ncm ncmEdicao) {
		this.ncmEdicao = ncmEdicao;
	}
	
	//****************************************
	/**
	 * Sincronizar a tabela Ncm com a Web
	 */
	public void sincronizarWeb() {

		// Delegates the whole web sync to Ncms; this controller's list is not refreshed after it.
		ncms.Sincronizar();
		
	}

	//****************************************
	public void equivalenciaAtualizar() {
		
		Produtos produtos = new Produtos();
		EquivalenciaNcms equivalenciaNcms = new EquivalenciaNcms();
		
		// Only active products are remapped; inactive ones keep their old NCM.
		List<Produto> produtosList = produtos.todosAtivos();
		
		// ATUALIZAR TODOS OS NCMS DOS PRODUTOS CADASTRADOS
		for (int i = 0; i < produtosList.size(); i++) {
			
			// Products with no NCM are skipped, since there is no old code to look up.
			if(produtosList.get(i).getNcm() != null){
				
				EquivalenciaNcm eqNcm = equivalenciaNcms.porCodAntigo(produtosList.get(i).getNcm().getCod_ncm());
				
				if(eqNcm != null){
					
					// porCod can return several rows; the first is used, and an empty result
					// leaves the product as it is.
					List<?> ncmsNovos = ncms.porCod(eqNcm.getNovo());
					Ncm ncmNovo = ncmsNovos.isEmpty() ? null : (Ncm) ncmsNovos.get(0);
					
					if(ncmNovo != null){
						produtosList.get(i).setNcm(ncmNovo);
						// Saved without confirmation, one product at a time, so an error partway
						// through leaves earlier products already changed.
						produtos.guardarSemConfrimacao(produtosList.get(i));
					}					
				}				
			}
		}		
	}	
}
