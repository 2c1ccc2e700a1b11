/*
 * Holds the state behind an MDF-e screen: a filter, the result list and the MdfeCabecalho being
 * edited, plus repositories for linked NF-e and CT-e records, routes, vehicles, carriers, cities
 * and states. Building it needs a logged-in company, because the constructor loads that company's
 * default NF-e configuration through Logado. localizar runs the stored filter and replaces the
 * list, and salvar stores the edited MDF-e and keeps the returned instance. salvarMdfeNfe and
 * salvarMdfeCte save linked records through guardarSilencioso and hand back the result. The
 * MdfesPercursos repository is exposed through a getter for direct use.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.Transportadora;
import br.com.galrivik.model.Veiculo;
import br.com.galrivik.model.mdfe.MdfeCabecalho;
import br.com.galrivik.model.mdfe.MdfeCte;
import br.com.galrivik.model.mdfe.MdfeNfe;
import br.com.galrivik.model.nfe.NfeConfiguracaoPadrao;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.ConfiguracoesPadroesNfes;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.Mdfes;
import br.com.galrivik.repository.MdfesCtes;
import br.com.galrivik.repository.MdfesNfes;
import br.com.galrivik.repository.MdfesPercursos;
import br.com.galrivik.repository.Transportadoras;
import br.com.galrivik.repository.Veiculos;
import br.com.galrivik.repository.filter.MdfeFilter;
import br.com.galrivik.security.Logado;

import java.util.ArrayList;
import java.util.List;

public class ControleMdfe {


	private ConfiguracoesPadroesNfes configuracoesPadroesNfes;
	/**
	 * Loaded once during construction from the logged-in company's setting. It is not reloaded
	 * later unless setNfeConfiguracaoPadrao replaces it.
	 */
	private NfeConfiguracaoPadrao nfeConfiguracaoPadrao;
	private MdfeCabecalho mdfeEdicao;
	private Mdfes mdfes;
	private MdfesNfes mdfesNfes;
	private MdfesCtes mdfesCtes;
	private List<MdfeCabecalho> mdfeList;
	private MdfeFilter mdfeFilter;
	private Cidades cidades;
	private Estados estados;
	private Veiculos veiculos;
	private Transportadoras transportadoras;
	private MdfesPercursos mdfesPercursos;
	private Double valorAbater;
	
	public ControleMdfe() {
		super();
		inicirVariaveis();
	}
	
	private void inicirVariaveis(){
		configuracoesPadroesNfes = new ConfiguracoesPadroesNfes();
		// Must come after the repository is created on the line above. The chain dereferences the
		// company and its configuration, so a missing one fails construction of the whole
		// controller.
		nfeConfiguracaoPadrao = configuracoesPadroesNfes.porId(Logado.getEmpresa().getNfeConfiguracaoPadrao().getId());
		mdfeList = new ArrayList<>();
		mdfeFilter = new MdfeFilter();
		mdfes  = new Mdfes();
		mdfesNfes = new MdfesNfes();
		mdfesCtes = new MdfesCtes();
		cidades = new Cidades();
		estados = new Estados();
		veiculos = new Veiculos();
		transportadoras = new Transportadoras();
		mdfesPercursos = new MdfesPercursos();
		// Starts at zero so getValorAbater does not return null on a new instance.
		valorAbater = 0D;
	}

	//*********************************************
	/**
	 * retorna todas as cidades cadastradas no banco de dados
	 * @param null
	 * @return List<Cidade>
	 */
	public List<Cidade> buscarTodasCidades(){
		return cidades.todas();
	}

	//*********************************************
	/**
	 * retorna todos os estados cadastrados no banco de dados
	 * @param null
	 * @return List<Estado>
	 */
	public List<Estado> buscarTodosEstados(){
		return estados.todos();
	}
	
	//*********************************************
	/**
	 * retorna todos os Veiculos cadastrados no banco de dados
	 * @param null
	 * @return List<Veiculo>
	 */
	public List<Veiculo> buscarTodosVeiculos(){
		// Pass-through to Veiculos.buscarVeiculos. Nothing is cached, so each call reaches the
		// repository.
		return veiculos.buscarVeiculos();
	}
	
	//*********************************************
	/**
	 * retorna todas as Transportadoras cadastradas no banco de dados
	 * @param null
	 * @return List<Transportadora>
	 */
	public List<Transportadora> buscarTodasTransportadoras(){
		return transportadoras.buscarTransportadoras();
	}

	
	//****************************************
	/**
	 * recupera todos os mdfe do banco de dados, de acordo com o filtro
	 */
	public void localizar(){
		// Reads the mdfeFilter field at call time and swaps in the returned list rather than
		// adding to it.
		setMdfeList(buscarMdfe(this.mdfeFilter));
	}
	
	//****************************************
	public void salvar() {
		// Keeps guardar's return value as the MDF-e being edited, so later changes and saves act
		// on that instance.
		mdfeEdicao = mdfes.guardar(mdfeEdicao);
	}
	
	//****************************************
	/**
	 * recuperar um lista de mdfes do banco de dados, de acordo com o dados informados em filtro
	 * @param filtro
	 * @return
	 */
	public List<MdfeCabecalho> buscarMdfe(MdfeFilter filtro){
		// Leaves mdfeList unchanged. Only localizar stores a search result.
		return mdfes.filtrados(filtro);
	}
	
	//****************************************
	/**
	 * GETs and SETS
	 * @return
	 */
	public List<MdfeCabecalho> getMdfeList() {
		return mdfeList;
	}

	public void setMdfeList(List<MdfeCabecalho> mdfeList) {
		this.mdfeList = mdfeList;
	}

	public MdfeFilter getMdfeFilter() {
		return mdfeFilter;
	}

	public void setMdfeFilter(MdfeFilter mdfeFilter) {
		this.mdfeFilter = mdfeFilter;
	}

	public MdfeCabecalho getMdfeEdicao() {
		return mdfeEdicao;
	}

	public void setMdfeEdicao(MdfeCabecalho mdfeEdicao) {
		this.mdfeEdicao = mdfeEdicao;
	}

	public Double getValorAbater() {
		return valorAbater;
	}

	public void setValorAbater(Double valorAbater) {
		this.valorAbater = valorAbater;
	}

	public MdfeNfe salvarMdfeNfe(MdfeNfe mdfeNfe) {
		// Returns what guardarSilencioso gives back without storing it in any field. Callers
		// should continue with the returned object.
		return mdfesNfes.guardarSilencioso(mdfeNfe);
	}
	
	public MdfeCte salvarMdfeCte(MdfeCte mdfeCte) {
		// Same pattern as salvarMdfeNfe, through the MdfesCtes repository.
		return mdfesCtes.guardarSilencioso(mdfeCte);
	}

	public NfeConfiguracaoPadrao getNfeConfiguracaoPadrao() {
		return nfeConfiguracaoPadrao;
	}

	public void setNfeConfiguracaoPadrao(NfeConfiguracaoPadrao nfeConfiguracaoPadrao) {
		this.nfeConfiguracaoPadrao = nfeConfiguracaoPadrao;
	}

	public ConfiguracoesPadroesNfes getConfiguracoesPadroesNfes() {
		return configuracoesPadroesNfes;
	}

	public void setConfiguracoesPadroesNfes(ConfiguracoesPadroesNfes configuracoesPadroesNfes) {
		this.configuracoesPadroesNfes = configuracoesPadroesNfes;
	}

	public MdfesPercursos getMdfesPercursos() {
		// Hands out the repository instance itself, so callers share the one created in the
		// constructor.
		return mdfesPercursos;
	}

	public void setMdfesPercursos(MdfesPercursos mdfesPercursos) {
		this.mdfesPercursos = mdfesPercursos;
	}

}
