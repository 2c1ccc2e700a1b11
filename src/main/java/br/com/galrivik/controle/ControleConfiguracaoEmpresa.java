/*
 * Controller for the company settings screen: it holds the edited company, a filter and search
 * results, and lists cities, states and countries for the form's lookups. salvar persists the
 * edited company and then reloads the session's logged company from the repository.
 * dependenciasEmpresa seeds default records that point at the edited company, so setEmpresaEdicao
 * or the initial blank company must be in place before it runs.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Cargo;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.Pais;
import br.com.galrivik.model.nfe.NfeConfiguracaoPadrao;
import br.com.galrivik.repository.Cargos;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.repository.Empresas;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.FormaPagamentos;
import br.com.galrivik.repository.Paises;
import br.com.galrivik.repository.filter.EmpresaFilter;
import br.com.galrivik.security.Logado;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ControleConfiguracaoEmpresa {
	
	/**
	 * Starts as a new blank Empresa, so the form can bind before any setEmpresaEdicao.
	 */
	private Empresa empresaEdicao;
	private Empresas empresas;
	private List<Empresa> empresaList;
	private EmpresaFilter empresaFilter;
	private Cidades cidades;
	private Estados estados;
	private Paises paises;
	
	public ControleConfiguracaoEmpresa() {
		inicirVariaveis();
	}
	private void inicirVariaveis() {
		this.empresaEdicao = new Empresa();
		this.empresaList = new ArrayList<>();
		this.empresaFilter = new EmpresaFilter();
		this.empresas = new Empresas();
		this.cidades = new Cidades();
		this.estados = new Estados();
		this.paises = new Paises();
	}

	public void localizar() {
		this.empresaList = buscarEmpresa(this.empresaFilter);
	}

	public void salvar() {
		// The returned instance replaces the edited one, so later edits work on the saved entity.
		this.empresaEdicao = this.empresas.guardar(empresaEdicao);
		Empresas empresas = new Empresas();
		// The session company is re-read by its own id, whichever company was edited.
		Logado.setEmpresa(empresas.porId(Logado.getEmpresa().getId()));
	}

	/**
	 * Builds and saves the default ADMINISTRADOR role, GERAL client and DINHEIRO payment form for
	 * the edited company, and returns the saved role. The first run calls it.
	 */
	public Cargo dependenciasEmpresa(){
		// Every permission flag is off except administrador and exibirSaldoTotalfluxoCaixa.
		Cargo cargo = new Cargo();
		cargo.setNome("ADMINISTRADOR");
		cargo.setEmpresa(empresaEdicao);
		cargo.setSinc(false);
		cargo.setSenhaCaixa(false);
		cargo.setSenhaVenda(false);
		cargo.setAdministrador(true);
		cargo.setExibirSaldoTotalfluxoCaixa(true);
		cargo.setSenhaVendaClientePendencia(false);
		cargo.setSenhaVendaClienteSemLimite(false);
		cargo.setNaoVenderClientePendencia(false);
		cargo.setNaoVenderClienteSemLimite(false);
		cargo.setMultiempresaClientes(false);
		cargo.setMultiempresaContasPagar(false);
		cargo.setMultiempresaContasReceber(false);
		cargo.setMultiempresaOrdemServico(false);
		cargo.setMultiempresaProdutos(false);
		cargo.setMultiempresaVendas(false);
		
		Cliente cliente = new Cliente();
		cliente.setAtivo(true);
		cliente.setDataCadastro(new Date());
		cliente.setEmpresa(empresaEdicao);
		cliente.setFantasia("GERAL");
		cliente.setGeral(true);
		cliente.setRazaoSocial("GERAL");
		cliente.setSinc(false);

		// The DINHEIRO form has one installment, no interest, zero days to the first installment
		// and a zero minimum value.
		FormaPagamento formaPagamento = new FormaPagamento();
		formaPagamento.setEmpresa(empresaEdicao);
		formaPagamento.setGeral(true);
		formaPagamento.setJuros(0D);
		formaPagamento.setNome("DINHEIRO");
		formaPagamento.setNumeroDias(0);
		formaPagamento.setNumeroDiasPrimeiraParcela(0);
		formaPagamento.setNumeroParcelas(1);
		formaPagamento.setReceberAuto(false);
		formaPagamento.setValorMinimo(0D);
		formaPagamento.setSinc(false);		
		
		// The instance is discarded, so any effect comes only from its constructor.
		new NfeConfiguracaoPadrao();
		
		// The client and the payment form are saved first; the role is saved last, and its saved
		// instance is returned.
		new Clientes().guardarSemConfirmacao(cliente);
		new FormaPagamentos().guardarSemConfirmacao(formaPagamento);
		return new Cargos().guardar(cargo);
	}
	
	public List<Cidade> buscarTodasCidades() {
		return cidades.todas();
	}
	public List<Estado> buscarTodosEstados() {
		return estados.todos();
	}
	public List<Pais> buscarTodosPaises() {
		return paises.todos();
	}
	
	/**
	 * localizar uses this with empresaFilter and stores the result in empresaList.
	 */
	public List<Empresa> buscarEmpresa(EmpresaFilter filtro) {
		return empresas.filtrados(filtro);
	}
	
	public List<Empresa> getEmpresaList() {
		return empresaList;
	}
	public void setEmpresaList(List<Empresa> empresaList) {
		this.empresaList = empresaList;
	}
	public EmpresaFilter getEmpresaFilter() {
		return empresaFilter;
	}
	public void setEmpresaFilter(EmpresaFilter empresaFilter) {
		this.empresaFilter = empresaFilter;
	}
	public Empresa getEmpresaEdicao() {
		return empresaEdicao;
	}
	public void setEmpresaEdicao(Empresa empresaEdicao) {
		this.empresaEdicao = empresaEdicao;
	}
}
