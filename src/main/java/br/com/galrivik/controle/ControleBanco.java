/*
 * Backs a bank screen. It holds the bank being edited, a search filter and the last search result,
 * and hands searching and saving to the Bancos repository. localizar replaces bancoList with the
 * result of the current filter. salvar stores bancoEdicao and keeps the instance the repository
 * returns. City and state lists are offered for the form.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Banco;
import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Estado;
import br.com.galrivik.repository.Bancos;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.filter.BancoFilter;

import java.util.ArrayList;
import java.util.List;

public class ControleBanco {

	private Banco bancoEdicao;
	private Bancos bancos;
	private List<Banco> bancoList;
	private List<Caixa> caixaList;
	private BancoFilter bancoFilter;
	
	private Cidades cidades;
	private Estados estados;

	private Double valorTotal;
	private Double valorAbater;

	public ControleBanco() {

		// The filter, list and repositories are created here. bancoEdicao stays null until
		// setBancoEdicao is called.
		inicirVariaveis();
	}

	private void inicirVariaveis() {

		bancoList = new ArrayList<>();
		bancoFilter = new BancoFilter();

		bancos = new Bancos();
		cidades = new Cidades();
		estados = new Estados();

		// Starts at zero so getValorAbater returns a number even if no value was ever set.
		valorAbater = 0.0;

	}

	public List<Cidade> buscarTodasCidades() {
		return cidades.todas();
	}

	public List<Estado> buscarTodosEstados() {
		return estados.todos();
	}

	public void localizar() {

		// The previous list is discarded; callers must read getBancoList again to see the new
		// result.
		bancoList = buscarBanco(bancoFilter);

	}

	public void salvar() {

		// Requires bancoEdicao to be set first; the field then points to the instance returned by
		// the repository.
		bancoEdicao = bancos.guardar(bancoEdicao);

	}

	public List<Banco> buscarBanco(BancoFilter filtro) {

		// Returns the matches without storing them in bancoList, unlike localizar.
		return bancos.filtrados(filtro);
	}

	public List<Banco> getBancoList() {
		return bancoList;
	}

	public void setBancoList(List<Banco> bancoList) {
		this.bancoList = bancoList;
	}

	public BancoFilter getBancoFilter() {
		return bancoFilter;
	}

	public void setBancoFilter(BancoFilter bancoFilter) {
		this.bancoFilter = bancoFilter;
	}

	public Banco getBancoEdicao() {
		return bancoEdicao;
	}

	public void setBancoEdicao(Banco bancoEdicao) {
		this.bancoEdicao = bancoEdicao;
	}

	public Double getValorAbater() {
		return valorAbater;
	}

	public void setValorAbater(Double valorAbater) {
		this.valorAbater = valorAbater;
	}

}
