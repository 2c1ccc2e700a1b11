package br.com.galrivik.controle;

import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.Marca;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.Marcas;
import br.com.galrivik.repository.filter.MarcaFilter;

import java.util.ArrayList;
import java.util.List;

public class ControleMarca {

	private Marca marcaEdicao;
	private Marcas marcas;
	private List<Marca> marcaList;
	private List<Caixa> caixaList;
	private MarcaFilter marcaFilter;
	private Cidades cidades;
	private Estados estados;
	
	private Double valorTotal;
	private Double valorAbater;
	
	public ControleMarca() {
		super();
		inicirVariaveis();
	}
	
	private void inicirVariaveis(){
		marcaList = new ArrayList<>();
		marcaFilter = new MarcaFilter();
		marcas  = new Marcas();
		cidades = new Cidades();
		estados = new Estados();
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
	public List<Estado> buscarTodosEstados(){
		return estados.todos();
	}
	
	//****************************************
	/**
	 * recupera todos os marca do banco de dados, de acordo com o nome informado no filtro
	 */
	public void localizar(){
		setMarcaList(buscarMarca(this.marcaFilter));
	}
	
	//****************************************
	public void salvar() {
		marcaEdicao = marcas.guardar(marcaEdicao);
	}
	
	//****************************************
	/**
	 * recuperar um lista de marcas do banco de dados, de acordo com o dados informados em filtro
	 * @param filtro
	 * @return
	 */
	public List<Marca> buscarMarca(MarcaFilter filtro){
		return marcas.filtrados(filtro);
	}
	
	//****************************************
	/**
	 * GETs and SETS
	 * @return
	 */
	public List<Marca> getMarcaList() {
		return marcaList;
	}

	public void setMarcaList(List<Marca> marcaList) {
		this.marcaList = marcaList;
	}

	public MarcaFilter getMarcaFilter() {
		return marcaFilter;
	}

	public void setMarcaFilter(MarcaFilter marcaFilter) {
		this.marcaFilter = marcaFilter;
	}

	public Marca getMarcaEdicao() {
		return marcaEdicao;
	}

	public void setMarcaEdicao(Marca marcaEdicao) {
		this.marcaEdicao = marcaEdicao;
	}

	public Double getValorAbater() {
		return valorAbater;
	}

	public void setValorAbater(Double valorAbater) {
		this.valorAbater = valorAbater;
	}

}
