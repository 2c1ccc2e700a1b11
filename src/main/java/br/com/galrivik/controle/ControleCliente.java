/*
 * Coordinates client screens with the data repositories, holding one client under edit, a search
 * filter with its result list, and reusable sales and cash filters. Most methods act on the client
 * under edit without taking it as an argument, so it must be set through setClienteEdicao or
 * replaced by salvar or bloquear before those calls. Lookups are passed straight to repositories,
 * and a few catch errors and return null. Longer jobs such as report printing run on a worker
 * thread while a second thread shows a wait dialog until the worker ends.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Agenda;
import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.CategoriaCliente;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.ClienteMobile;
import br.com.galrivik.model.Dependente;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.Pais;
import br.com.galrivik.model.Rota;
import br.com.galrivik.model.TipoPassoa;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.repository.Agendas;
import br.com.galrivik.repository.Caixas;
import br.com.galrivik.repository.CategoriasClientes;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.repository.ContasReceber;
import br.com.galrivik.repository.Dependentes;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.FormaPagamentos;
import br.com.galrivik.repository.Paises;
import br.com.galrivik.repository.Rotas;
import br.com.galrivik.repository.Usuarios;
import br.com.galrivik.repository.VendasCabecalho;
import br.com.galrivik.repository.filter.CaixaFilter;
import br.com.galrivik.repository.filter.ClienteFilter;
import br.com.galrivik.repository.filter.VendaCabecalhoFilter;
import br.com.galrivik.repository.web.ClientesMobileWeb;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.viewDialog.AlertaAtencao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import javax.swing.JDialog;

import org.apache.commons.lang.StringUtils;

public class ControleCliente {

	/**
	 * Client the edit-related methods work on; it is the only field left null by the constructor,
	 * so copiar, bloquear, excluir and verificarExixtenciaCliente need it set first.
	 */
	private Cliente clienteEdicao;
	private Clientes clientes;
	private ClientesMobileWeb clientesMobileWeb;
	private Caixas caixas;
	private VendasCabecalho vendasCabecalho;
	private Dependentes dependentes;
	private Agendas agendas;
	private ContasReceber contasReceber;
	private List<Cliente> clienteList;
	private ClienteFilter clienteFilter;
	private Cidades cidades;
	private Estados estados;
	private Paises paises;
	private FormaPagamentos formaPagamentos;
	private Usuarios usuarios;
	private CategoriasClientes categoriasClientes;
	private Rotas rotas;
	/**
	 * Starts at 0.00 and is only read and written through its getter and setter in this class.
	 */
	private Double valorAbater;
	/**
	 * Shared with getCaixaList, which overwrites only its client, so other criteria set through
	 * setCaixafilter stay in effect between calls.
	 */
	private CaixaFilter caixafilter;
	/**
	 * Shared by getVendaCabecalhoList and mediaItensCompra; the start date that mediaItensCompra
	 * sets stays on it for later listings.
	 */
	private VendaCabecalhoFilter vendaCabecalhoFilter;

	public ControleCliente() {
		inicirVariaveis();
	}

	/**
	 * Gives every repository, filter and the result list a fresh instance, so after construction
	 * only clienteEdicao can be null.
	 */
	private void inicirVariaveis() {

		clienteList = new ArrayList<Cliente>();
		clienteFilter = new ClienteFilter();
		caixas = new Caixas();
		vendasCabecalho = new VendasCabecalho();
		clientes = new Clientes();
		clientesMobileWeb = new ClientesMobileWeb();
		cidades = new Cidades();
		estados = new Estados();
		paises = new Paises();
		agendas = new Agendas();
		formaPagamentos = new FormaPagamentos();
		usuarios = new Usuarios();
		categoriasClientes = new CategoriasClientes();
		rotas = new Rotas();
		dependentes = new Dependentes();
		contasReceber = new ContasReceber();
		caixafilter = new CaixaFilter();
		vendaCabecalhoFilter = new VendaCabecalhoFilter();
		valorAbater = 0.00;
	}

	/**
	 * Returns null after logging with the error code when the repository throws anything, so
	 * callers must check for null.
	 */
	public VendaCabecalho ultimaVendaCabecalho(Cliente cliente) {

		try {
			return vendasCabecalho.ultimoVendaCabecalho(cliente);
		} catch (Exception e) {
			Stack.getStack(e, "Erro - E9724003843");
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Same pattern as ultimaVendaCabecalho: any exception is logged and turned into a null result.
	 */
	public Caixa ultimoCaixa(Cliente cliente) {

		try {
			return caixas.ultimoCaixa(cliente);
		} catch (Exception e) {
			Stack.getStack(e, "Erro - E900774243");
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Only SQLException is caught and turned into null; other exceptions reach the caller.
	 */
	public Map<Integer, ArrayList> listarQuantidadeVendasPorAnoMes(Cliente cliente) {

		try {
			return vendasCabecalho.listarQuantidadeVendasPorAnoMes(cliente);
		} catch (SQLException e) {
			Stack.getStack(e, "Erro - E9723377243");
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * As with the sales count, only SQLException becomes a null result.
	 */
	public Map<Integer, ArrayList> listarQuantidadePagamentosPorAnoMes(Cliente cliente) {

		try {
			return vendasCabecalho.listarQuantidadePagamentosPorAnoMes(cliente);
		} catch (SQLException e) {
			Stack.getStack(e, "Erro - E972121233");
			e.printStackTrace();
			return null;
		}

	}

	public List<Cidade> buscarTodasCidades() {
		return cidades.todas();
	}

	public Cidade buscarCidadePorNome(String nome) {
		return cidades.porNomeUnica(nome);
	}

	public List<Estado> buscarTodosEstados() {
		return estados.todos();
	}

	public Estado buscarEstadoPorNome(String nome) {
		return estados.porNomeUnico(nome);
	}

	public List<Pais> buscarTodosPaises() {
		return paises.todos();
	}

	/**
	 * Runs the stored clienteFilter and replaces clienteList, so screens change the filter through
	 * getClienteFilter before calling this.
	 */
	public void localizar() {

		clienteList = buscarCliente(clienteFilter);
	}

	/**
	 * The repository's returned instance replaces the edited one, so later calls work on the
	 * stored object rather than the one passed in.
	 */
	public void salvar() {

		clienteEdicao = clientes.guardar(clienteEdicao);

	}

	public List<Cliente> buscarCliente(ClienteFilter filtro) {
		return clientes.filtrados(filtro);
	}

	public List<Cliente> getClienteList() {
		return clienteList;
	}

	public void setClienteList(List<Cliente> clienteList) {
		this.clienteList = clienteList;
	}

	public ClienteFilter getClienteFilter() {
		return clienteFilter;
	}

	public void setClienteFilter(ClienteFilter clienteFilter) {
		this.clienteFilter = clienteFilter;
	}

	public Cliente getClienteEdicao() {
		return clienteEdicao;
	}

	public void setClienteEdicao(Cliente clienteEdicao) {
		this.clienteEdicao = clienteEdicao;
	}

	public Double getValorAbater() {
		return valorAbater;
	}

	public void setValorAbater(Double valorAbater) {
		this.valorAbater = valorAbater;
	}

	/**
	 * Sets the current client on the shared cash filter before querying, so the list always
	 * follows whichever client is under edit.
	 */
	public List<Caixa> getCaixaList() {
		caixafilter.setCliente(clienteEdicao);
		return caixas.filtrados(caixafilter);
	}

	/**
	 * Same as getCaixaList for sales headers; a start date left by mediaItensCompra still narrows
	 * this result.
	 */
	public List<VendaCabecalho> getVendaCabecalhoList() {
		vendaCabecalhoFilter.setCliente(clienteEdicao);
		return vendasCabecalho.filtrados(vendaCabecalhoFilter);
	}

	public List<Dependente> getDependenteList() {
		return dependentes.porCliente(clienteEdicao);
	}

	public java.util.List<Agenda> getAgendaList() {
		return agendas.porCliente(clienteEdicao);
	}

	public java.util.List<FormaPagamento> todasFormasPagamento() {
		return formaPagamentos.buscarTodasFormasPagamento();
	}

	public ContasReceber getContasReceber() {
		return contasReceber;
	}

	public void setContasReceber(ContasReceber contasReceber) {
		this.contasReceber = contasReceber;
	}

	public List<Usuario> todosRepresentantes() {
		return usuarios.buscarUsuarios();
	}

	public List<CategoriaCliente> todasCategoriasClientes() {
		return categoriasClientes.buscarCategoriaClientes();
	}

	public List<Rota> todasRotas() {
		return rotas.buscarRotas();
	}

	public CaixaFilter getCaixafilter() {
		return caixafilter;
	}

	public void setCaixafilter(CaixaFilter caixafilter) {
		this.caixafilter = caixafilter;
	}

	public VendaCabecalhoFilter getVendaCabecalhoFilter() {
		return vendaCabecalhoFilter;
	}

	public void setVendaCabecalhoFilter(VendaCabecalhoFilter vendaCabecalhoFilter) {
		this.vendaCabecalhoFilter = vendaCabecalhoFilter;
	}

	/**
	 * Returns true only when another client record already holds the same CPF or CNPJ as the
	 * client under edit.
	 */
	public boolean verificarExixtenciaCliente() {
		boolean retorno = false;
		Cliente c = null;

		try {
			// A null person type makes this equals call throw, which lands in the catch below and
			// shows the alert asking for the type.
			if (clienteEdicao.getTipoPessoa().equals(TipoPassoa.FISICA)) {
				// Dots and dashes are removed only to check that digits remain; an input made only
				// of punctuation skips the lookup, while the query still receives the whole
				// client.
				if (clienteEdicao.getCpf() != null && StringUtils.isNotEmpty(clienteEdicao.getCpf().replace(".", "").replace("-", ""))) {
					c = clientes.porCpf(clienteEdicao);
				}
			} else {
				// For any type other than FISICA the CNPJ is checked instead, also removing
				// slashes before testing for content.
				if (clienteEdicao.getCnpj() != null && StringUtils.isNotEmpty(clienteEdicao.getCnpj().replace(".", "").replace("-", "").replace("/", ""))) {
					c = clientes.porCnpj(clienteEdicao);
				}
			}
		} catch (Exception e) {
			// Any failure during the lookup shows a modal alert with the exception appended, and c
			// stays null so the method answers false.
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(("ATENÇÃO!!! Informe o tipo de cliente Fisica/Juridica, antes de prosseguir!") + e);
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}

		// Finding the client itself is not a duplicate: editing id 7 and finding id 7 gives false,
		// while finding id 12 gives true.
		if (c != null) {
			if (c.getId().equals(clienteEdicao.getId())) {
				retorno = false;
			} else {
				retorno = true;
			}
		}
		
		return retorno;
	}

	/**
	 * Builds a new client from the one under edit with a fresh registration date, geral false, no
	 * id set and the same company, then stores it through the repository.
	 */
	public void copiar() {
		Cliente copia = new Cliente();

		copia.setAtivo(clienteEdicao.getAtivo());
		copia.setBairro(clienteEdicao.getBairro());
		copia.setCep(clienteEdicao.getCep());
		copia.setCidadeId(clienteEdicao.getCidadeId());
		copia.setCnpj(clienteEdicao.getCnpj());
		copia.setComplemento(clienteEdicao.getComplemento());
		copia.setCpf(clienteEdicao.getCpf());
		copia.setDataCadastro(new Date());
		copia.setDataNascimento(clienteEdicao.getDataNascimento());
		copia.setEmail(clienteEdicao.getEmail());
		copia.setEmpresa(clienteEdicao.getEmpresa());
		copia.setEndereco(clienteEdicao.getEndereco());
		copia.setEnderecoNumero(clienteEdicao.getEnderecoNumero());
		copia.setEstado(clienteEdicao.getEstado());
		copia.setFantasia(clienteEdicao.getFantasia());
		copia.setFormaPagamento(clienteEdicao.getFormaPagamento());
		copia.setGenero(clienteEdicao.getGenero());
		copia.setGeral(false);
		copia.setInscricaoEstadual(clienteEdicao.getInscricaoEstadual());
		copia.setLimiteCredito(clienteEdicao.getLimiteCredito());
		copia.setNomeMae(clienteEdicao.getNomeMae());
		copia.setNomePai(clienteEdicao.getNomePai());
		copia.setObservacao(clienteEdicao.getObservacao());
		copia.setPais(clienteEdicao.getPais());
		// This value is overwritten below by the prefixed name; only the later call decides the
		// stored name.
		copia.setRazaoSocial(clienteEdicao.getRazaoSocial());
		copia.setRg(clienteEdicao.getRg());
		copia.setRota(clienteEdicao.getRota());
		copia.setTelefone1(clienteEdicao.getTelefone1());
		copia.setTelefone2(clienteEdicao.getTelefone2());
		copia.setTipoPessoa(clienteEdicao.getTipoPessoa());
		copia.setCategoriaCliente(clienteEdicao.getCategoriaCliente());
		copia.setLocalizacao(clienteEdicao.getLocalizacao());
		copia.setDomingo(clienteEdicao.getDomingo());
		copia.setSegunda(clienteEdicao.getSegunda());
		copia.setTerca(clienteEdicao.getTerca());
		copia.setQuarta(clienteEdicao.getQuarta());
		copia.setQuinta(clienteEdicao.getQuinta());
		copia.setSexta(clienteEdicao.getSexta());
		copia.setSabado(clienteEdicao.getSabado());
		// For a company name "ACME" the copy is stored as "CÓPIA DE ACME".
		copia.setRazaoSocial("CÓPIA DE " + clienteEdicao.getRazaoSocial());
		clientes.copiar(copia);

	}

	/**
	 * Same field-by-field copy as copiar, except the copy is assigned to the given company instead
	 * of the source client's company.
	 */
	public void copiarOutraEmpresa(Empresa empresa) {
		Cliente copia = new Cliente();

		copia.setAtivo(clienteEdicao.getAtivo());
		copia.setBairro(clienteEdicao.getBairro());
		copia.setCep(clienteEdicao.getCep());
		copia.setCidadeId(clienteEdicao.getCidadeId());
		copia.setCnpj(clienteEdicao.getCnpj());
		copia.setComplemento(clienteEdicao.getComplemento());
		copia.setCpf(clienteEdicao.getCpf());
		copia.setDataCadastro(new Date());
		copia.setDataNascimento(clienteEdicao.getDataNascimento());
		copia.setEmail(clienteEdicao.getEmail());
		copia.setEmpresa(empresa);
		copia.setEndereco(clienteEdicao.getEndereco());
		copia.setEnderecoNumero(clienteEdicao.getEnderecoNumero());
		copia.setEstado(clienteEdicao.getEstado());
		copia.setFantasia(clienteEdicao.getFantasia());
		copia.setFormaPagamento(clienteEdicao.getFormaPagamento());
		copia.setGenero(clienteEdicao.getGenero());
		copia.setGeral(false);
		copia.setInscricaoEstadual(clienteEdicao.getInscricaoEstadual());
		copia.setLimiteCredito(clienteEdicao.getLimiteCredito());
		copia.setNomeMae(clienteEdicao.getNomeMae());
		copia.setNomePai(clienteEdicao.getNomePai());
		copia.setObservacao(clienteEdicao.getObservacao());
		copia.setPais(clienteEdicao.getPais());
		copia.setRazaoSocial(clienteEdicao.getRazaoSocial());
		copia.setRg(clienteEdicao.getRg());
		copia.setRota(clienteEdicao.getRota());
		copia.setTelefone1(clienteEdicao.getTelefone1());
		copia.setTelefone2(clienteEdicao.getTelefone2());
		copia.setTipoPessoa(clienteEdicao.getTipoPessoa());
		copia.setCategoriaCliente(clienteEdicao.getCategoriaCliente());
		copia.setLocalizacao(clienteEdicao.getLocalizacao());
		copia.setDomingo(clienteEdicao.getDomingo());
		copia.setSegunda(clienteEdicao.getSegunda());
		copia.setTerca(clienteEdicao.getTerca());
		copia.setQuarta(clienteEdicao.getQuarta());
		copia.setQuinta(clienteEdicao.getQuinta());
		copia.setSexta(clienteEdicao.getSexta());
		copia.setSabado(clienteEdicao.getSabado());
		// The prefix is applied here too, so the copy in the other company is also marked, for
		// example "CÓPIA DE ACME".
		copia.setRazaoSocial("CÓPIA DE " + clienteEdicao.getRazaoSocial());
		clientes.copiar(copia);

	}

	public void excluirDependente(Dependente dependente) {
		dependentes.remover(dependente);
	}

	/**
	 * Upper-cases the company, fantasy, address, district, complement, parent names and
	 * observation of each client in the list, skipping null fields, and saves each one in turn; an
	 * empty list does nothing.
	 */
	public void transformarcCaixaAlta(List<Cliente> clienteList) {

		for (int i = 0; i < clienteList.size(); i++) {

			if ((clienteList.get(i).getRazaoSocial()) != null) {
				clienteList.get(i).setRazaoSocial((clienteList.get(i).getRazaoSocial()).toUpperCase());
			}
			if ((clienteList.get(i).getBairro() != null)) {
				clienteList.get(i).setBairro(clienteList.get(i).getBairro().toUpperCase());
			}
			if ((clienteList.get(i).getComplemento() != null)) {
				clienteList.get(i).setComplemento(clienteList.get(i).getComplemento().toUpperCase());
			}
			if ((clienteList.get(i).getEndereco() != null)) {
				clienteList.get(i).setEndereco(clienteList.get(i).getEndereco().toUpperCase());
			}
			if ((clienteList.get(i).getFantasia() != null)) {
				clienteList.get(i).setFantasia(clienteList.get(i).getFantasia().toUpperCase());
			}
			if ((clienteList.get(i).getNomeMae() != null)) {
				clienteList.get(i).setNomeMae(clienteList.get(i).getNomeMae().toUpperCase());
			}
			if ((clienteList.get(i).getNomePai() != null)) {
				clienteList.get(i).setNomePai(clienteList.get(i).getNomePai().toUpperCase());
			}
			if ((clienteList.get(i).getObservacao() != null)) {
				clienteList.get(i).setObservacao(clienteList.get(i).getObservacao().toUpperCase());
			}
			// Each client is saved right after its own conversion, so a failure partway leaves
			// earlier clients already saved.
			clientes.guardarSemConfirmacao(clienteList.get(i));
		}

	}

	/**
	 * Turns each pending mobile client record into a new inactive client of the logged company,
	 * then deletes the mobile record.
	 */
	public void sincronizarNovosClientesMobile() {

		List<ClienteMobile> list = clientesMobileWeb.porSincFalse();
		for (int i = 0; i < list.size(); i++) {
			Cliente novoCliente = new Cliente();

			novoCliente.setAtivo(false);
			novoCliente.setBairro(list.get(i).getBairro());
			novoCliente.setCep(list.get(i).getCep());
			// City and state are resolved by name through the repositories; how an unmatched name
			// is handled is up to those lookups.
			novoCliente.setCidadeId(cidades.porNomeUnica(list.get(i).getCidade()));
			novoCliente.setCnpj(list.get(i).getCnpj());
			novoCliente.setComplemento(list.get(i).getComplemento());
			novoCliente.setCpf(list.get(i).getCpf());
			novoCliente.setDataCadastro(new Date());
			novoCliente.setEmail(list.get(i).getEmail());
			novoCliente.setEmpresa(Logado.getEmpresa());
			novoCliente.setEndereco(list.get(i).getEndereco());
			novoCliente.setEnderecoNumero(list.get(i).getEnderecoNumero());
			novoCliente.setEstado(estados.porNomeUnico(list.get(i).getUf()));
			novoCliente.setFantasia(list.get(i).getFantasia());
			novoCliente.setGeral(false);
			novoCliente.setInscricaoEstadual(list.get(i).getInscricaoEstadual());
			novoCliente.setRazaoSocial(list.get(i).getRazaoSocial());
			novoCliente.setSinc(false);
			novoCliente.setTelefone1(list.get(i).getTelefone1());
			novoCliente.setTelefone2(list.get(i).getTelefone2());
			// Any non-null CNPJ, even an empty one, makes the client JURIDICA; only a null CNPJ
			// gives FISICA.
			if (novoCliente.getCnpj() != null) {
				novoCliente.setTipoPessoa(TipoPassoa.JURIDICA);
			} else {
				novoCliente.setTipoPessoa(TipoPassoa.FISICA);
			}

			// Saving comes before removal, so if saving throws, the mobile record is not removed
			// and will be read again on the next run.
			clientes.guardarSemConfirmacao(novoCliente);

			clientesMobileWeb.remover(list.get(i));
		
		
		}

	}

	/**
	 * The inactive flag is set locally before the repository call, and the returned instance
	 * becomes the client under edit.
	 */
	public void bloquear() {

		clienteEdicao.setAtivo(false);
		clienteEdicao = clientes.bloquear(clienteEdicao);
	}

	public List<VendaCabecalho> buscarVendaCabecalho(VendaCabecalhoFilter filtro) {
		return vendasCabecalho.filtrados(filtro);
	}

	/**
	 * On a worker thread, gathers the current client's sale items from the last year and sorts
	 * them by product id, with a wait dialog shown meanwhile.
	 */
	public void mediaItensCompra() {

		Thread tr = new Thread(new Runnable() {

			@Override
			public void run() {
				
				GregorianCalendar gcGregorian = new GregorianCalendar();
				gcGregorian.setTime(new Date());
				// Moves the current date and time back by one year, keeping day and time of day,
				// to use as the lower bound of the sales search.
				gcGregorian.set(Calendar.YEAR, gcGregorian.get(Calendar.YEAR) - 1);

				Date dtInicial = gcGregorian.getTime();

				vendaCabecalhoFilter.setCliente(clienteEdicao);
				vendaCabecalhoFilter.setDataVendaDe(dtInicial);

				List<VendaCabecalho> vendaCabecalhoList = new ArrayList<>();
				List<VendaDetalhe> vendaDetalheList = new ArrayList<>();
				vendaCabecalhoList = buscarVendaCabecalho(vendaCabecalhoFilter);
				
				Imprimir imprimir = new Imprimir();
				
				try {
					
					for (int i = 0; i < vendaCabecalhoList.size(); i++) {
						// Items of every header are collected into one flat list before sorting.
						for (int j = 0; j < vendaCabecalhoList.get(i).getVendaDetalheList().size(); j++) {
							vendaDetalheList.add(vendaCabecalhoList.get(i).getVendaDetalheList().get(j));
						}
					}
					
					// Product ids are compared as text ignoring case, so id 10 sorts before id 9
					// because "1" comes before "9".
					Collections.sort(vendaDetalheList, (a, b) -> a.getProduto().getId().toString().compareToIgnoreCase(b.getProduto().getId().toString()));
					
				} catch (Exception e) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});

		// Starts the worker first, then shows an undecorated wait dialog that the user cannot
		// close, and disposes it once join returns after the worker ends.
		new Thread(new Runnable() {

			@Override
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}
		}).start();

	}

	public void excluir() {
		clientes.remover(clienteEdicao);
	}

	/**
	 * Splits the given list into clients with and without a city, prints one report per group when
	 * it is not empty, and shows any error in a modal alert.
	 */
	public void imprimirPesquisaPorCidade(boolean visualizar, List<Cliente> clienteList) {
		
		Thread tr = new Thread(new Runnable() {

			@Override
			public void run() {
			
				List<Cliente> clientesSemCidadeList = new ArrayList<>();
				Imprimir imprimir = new Imprimir();
				try {
					
					//remover os clientes sem cidades da lista de clientes
					for (int i = 0; i < clienteList.size(); i++) {
						// Clients without a city are moved into their own list; the caller's list
						// is changed in place, so it no longer holds them afterwards.
						if (clienteList.get(i).getCidadeId() == null) {
							clientesSemCidadeList.add(clienteList.get(i));
							// Removing shifts the next element into position i, so the index is
							// stepped back: with entries A (no city) and B at 0 and 1, removing A
							// puts B at 0, and i-- makes the loop check 0 again.
							clienteList.remove(clienteList.get(i));
							// o próximo elemento passou para a posição i
							i--;
						}
					}

					//gerar relatórios dos clientes das cidades
					if ((clienteList != null) && (!(clienteList.size() <= 0))) {
						// Only clients with a city remain here, so getCidadeId is never null in
						// this comparison; names compare ignoring case.
						Collections.sort(clienteList, (a, b) -> a.getCidadeId().getNome_cidade().compareToIgnoreCase(b.getCidadeId().getNome_cidade()));
						imprimir.imprimirPesquisaClientePorCidade(clienteList, "PesquisaClientePorCidade.jasper", visualizar);
					}
					
					//gerar relatório dos clientes sem cidade informada
					if ((clientesSemCidadeList != null) &&(!(clientesSemCidadeList.size() <= 0))) {
						// Clients without a city are always shown on screen with their own report,
						// while the visualizar flag decides only for the city report.
						imprimir.visualizarPesquisaClientes(clientesSemCidadeList, "ClientesPesquisaSemCidade.jasper");
					}					
				} catch (Exception e) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});

		// Same wait-dialog pattern as mediaItensCompra: the worker starts before the dialog
		// appears, and the dialog is disposed after the worker finishes.
		new Thread(new Runnable() {

			@Override
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}
		}).start();

	}

}
