/*
 * Maps one row of the cargo table to a role and its permissions. Each role belongs to an Empresa
 * and holds one NivelAcesso per area, stored by constant name. It also holds Boolean switches for
 * multi-company visibility and for password prompts, two day limits for searches, an optional
 * FluxoCaixa link and sync data. The @Id sits on a getter, so the provider uses property access:
 * it reads and writes state only through the getter and setter pairs, and only the annotations on
 * the getters count. Equality and hashing depend on the generated id alone.
 */
package br.com.galrivik.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "cargo")
public class Cargo implements Serializable {

	/**
	 * Fixing the version at 1 stops Java serialization from deriving one from the class shape, so
	 * older serialized forms still load as long as field changes stay compatible under
	 * serialization rules.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Null on a new object until the row is inserted, because GenerationType.IDENTITY leaves the
	 * value to the database's auto-increment column. equals and hashCode read this value.
	 */
	private Long id;
	/**
	 * Role name. The mapping declares the column NOT NULL and 45 characters wide, and toString
	 * returns this value as the object's text.
	 */
	private String nome;
	/**
	 * Free-form note mapped to a text column, so, unlike nome, it has no declared length.
	 */
	private String observacao; 
	private Empresa empresa; 
	/**
	 * Starts false, so a new role is not an administrator unless set. The wrapper type still lets
	 * a caller store null through the setter.
	 */
	private Boolean administrador = false;

	//*******cadastros*******
	private Integer limiteDiasPesquisaVendas;
	/**
	 * Both day limits are Integers with no initializer, so they are null on a new role, and this
	 * class enforces no range on them.
	 */
	private Integer limiteDiasPesquisaCaixa;
	/**
	 * Each NivelAcesso field from here on is the level for one area. None has an initializer, so a
	 * new role holds null for every level until its setter runs, and null is written as SQL NULL.
	 */
	private NivelAcesso clientes;
	private NivelAcesso categorias;
	private NivelAcesso categoriasClientes;
	private NivelAcesso categoriasVendas;
	private NivelAcesso fornecedores;
	private NivelAcesso formasPagamento;
	private NivelAcesso produtos;
	private NivelAcesso lotes;
	private NivelAcesso estoques;
	private NivelAcesso rotas;
	private NivelAcesso cargas;
	private NivelAcesso unidades;
	private NivelAcesso usuarios;
	private NivelAcesso transportadoras;
	private NivelAcesso veiculos;

	//******Cadastro - RH******
	private NivelAcesso OrdemServico;
	/**
	 * Its column is historico_envio_email, without the acesso_ prefix that most other level
	 * columns carry; search the schema by that name.
	 */
	private NivelAcesso historicoEnvioEmail;
	private NivelAcesso funcionarios;
	private NivelAcesso marcas;
	private NivelAcesso cargos;

	//******PDV******
	private NivelAcesso reserva;
	private NivelAcesso ponto;
	private NivelAcesso pdv;
	
	//********vendas********
	private NivelAcesso vendaDetalhada;
	private NivelAcesso consultaVenda;
	private NivelAcesso espelhoVendas;
	private NivelAcesso comissoes;
	private NivelAcesso compras;

	//********Caixa********
	private NivelAcesso balanco;
	private NivelAcesso caixa;
	private NivelAcesso caixaMobile;
	private NivelAcesso fluxoCaixa;   
	private NivelAcesso creditoCliente;
	private NivelAcesso contasPagar;
	private NivelAcesso contasReceber;
	private NivelAcesso bancos;
	private NivelAcesso agencias;
	private NivelAcesso contasBancarias;
	private NivelAcesso cobrancas;
	private NivelAcesso boletos;
	private NivelAcesso cheques;
	/**
	 * Both credential fields are spelled credencias here, but their getters map them to columns
	 * spelled acesso_credenciais_pix and acesso_credenciais_cobranca.
	 */
	private NivelAcesso credenciasPix;
	private NivelAcesso credenciasCobranca;
	private NivelAcesso pix;
	
	//*******Nota Fiscal********
	private NivelAcesso consultarProducao;
	private NivelAcesso consultarNfe;
	private NivelAcesso consultarNfeRecebido;
	private NivelAcesso cfop;
	private NivelAcesso cofins;
	private NivelAcesso csons;
	private NivelAcesso icms;
	private NivelAcesso ipi;
	private NivelAcesso ncm;
	private NivelAcesso cest;
	private NivelAcesso tipoNaturezaOperacao;
	private NivelAcesso mdfe;
	private NivelAcesso cte;
	private NivelAcesso conversaoCfop;

	//***********Relatórios - Consulta e Espelhos********
	private NivelAcesso relatoriosProdutos;
	private NivelAcesso relatoriosClientes;
	private NivelAcesso relatoriosContasReceber;
	private NivelAcesso relatoriosContasPagar;
	
	//*******Ferramentas********
	private NivelAcesso ferramentas;
	private NivelAcesso espelhoGlobal;
	private NivelAcesso sngpc;
	private NivelAcesso farmaceutico;
	private NivelAcesso whatsapp;
	
	//*********Configurações*********
	private NivelAcesso configuracoesContabilidade;
	private NivelAcesso configuracoesEmpresa;
	private NivelAcesso configuracoesFiscais;
	private NivelAcesso configuracoesUsuario;
	
	/**
	 * The multi-company switches all start false on a new object. Each has its own column, and
	 * because the type is Boolean a setter given null stores null rather than false.
	 */
	private Boolean multiempresaClientes = false;
	private Boolean multiempresaProdutos  = false;;
	private Boolean multiempresaContasPagar  = false;;
	private Boolean multiempresaContasReceber  = false;;
	private Boolean multiempresaOrdemServico  = false;
	private Boolean multiempresaVendas  = false;;
	private Boolean multiempresaCompras  = false;;
	/**
	 * Despite the Id suffix, this holds the FluxoCaixa entity itself, not a key. The provider
	 * fills it from the fluxo_caixa_id join column.
	 */
	private FluxoCaixa fluxoCaixaId;
	/**
	 * The password and sale-blocking switches all start false. Each maps to its own boolean column
	 * with a database default of false.
	 */
	private Boolean senhaCaixa = false;
	private Boolean senhaVenda = false;
	private Boolean senhaRecebimentoContas = false;
	private Boolean naoVenderClientePendencia = false;
	private Boolean naoVenderClienteSemLimite = false;
	private Boolean senhaVendaClientePendencia = false;
	private Boolean senhaVendaClienteSemLimite = false;
	/**
	 * This is the only switch in the class with no initializer, so a new role holds null here
	 * until it is set. The default of true declared for its column belongs to the schema
	 * definition.
	 */
	private Boolean exibirSaldoTotalfluxoCaixa;
	/**
	 * With no initializer this is null on a new role. Its getter maps it as TemporalType.DATE, so
	 * only the calendar date is kept in the column.
	 */
	private Date dataInicioSaldoTotal;
	private Boolean senhaFecharPdv = false;
	private Boolean senhaDescontoPdv = false;
	private Boolean senhaExcluirItemPdv = false;
	private Boolean senhaQuantidadeItemPdv = false;
	private Boolean senhaValorMinimo = false;
	/**
	 * sinc starts false and idSinc starts null; both go through their own mapped columns like the
	 * other properties.
	 */
	private Boolean sinc = false;
	private Long idSinc;
	

	/**
	 * JPA needs a no-argument constructor to instantiate the entity before it fills the properties
	 * through the setters.
	 */
	public Cargo() {
	        super();
	}
	
	/**
	 * With IDENTITY the key comes from the database, so the provider must run the insert at
	 * persist time to learn the id. Until then getId returns null.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	/**
	 * Changing the id of a Cargo changes the result of its equals and hashCode, since both read
	 * only this value.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * nullable=false and length=45 shape the column in generated DDL; the entity itself does no
	 * check, so the database is what rejects a null name.
	 */
	@Column(name = "nome", nullable = false, length = 45)
	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}
	
	/**
	 * LAZY lets the provider hand back a proxy for the company and load it on first access.
	 * Reading the company's fields after the persistence context has closed can fail, so load it
	 * while the session is open if it is needed later.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "empresa_id")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	/**
	 * A null limit is written as SQL NULL; no default is declared for this column.
	 */
	@Column(name = "limite_dias_pesquisa_vendas")
	public Integer getLimiteDiasPesquisaVendas() {
		return limiteDiasPesquisaVendas;
	}

	public void setLimiteDiasPesquisaVendas(Integer limiteDiasPesquisaVendas) {
		this.limiteDiasPesquisaVendas = limiteDiasPesquisaVendas;
	}

	@Column(name = "limite_dias_pesquisa_caixa")
	public Integer getLimiteDiasPesquisaCaixa() {
		return limiteDiasPesquisaCaixa;
	}

	public void setLimiteDiasPesquisaCaixa(Integer limiteDiasPesquisaCaixa) {
		this.limiteDiasPesquisaCaixa = limiteDiasPesquisaCaixa;
	}
	
	/**
	 * columnDefinition text replaces the provider's chosen type, so the note's size is bounded by
	 * the database's text type rather than a length attribute.
	 */
	@Column(name = "observacao", columnDefinition = "text")
	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}


	/**
	 * EnumType.STRING stores the constant's name, not its ordinal, so reordering NivelAcesso
	 * leaves stored rows as they are. Renaming a constant, though, leaves existing rows with names
	 * that no longer convert when read. Every level column is 20 characters, which bounds the
	 * length of the constant names it can hold.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_clientes", length = 20)
	public NivelAcesso getClientes() {
		return clientes;
	}

	public void setClientes(NivelAcesso clientes) {
		this.clientes = clientes;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_categorias", length = 20)
	public NivelAcesso getCategorias() {
		return categorias;
	}

	public void setCategorias(NivelAcesso categorias) {
		this.categorias = categorias;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_categorias_clientes", length = 20)
	public NivelAcesso getCategoriasClientes() {
		return categoriasClientes;
	}

	public void setCategoriasClientes(NivelAcesso categoriasClientes) {
		this.categoriasClientes = categoriasClientes;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_categorias_vendas", length = 20)
	public NivelAcesso getCategoriasVendas() {
		return categoriasVendas;
	}

	public void setCategoriasVendas(NivelAcesso categoriasVendas) {
		this.categoriasVendas = categoriasVendas;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_fornecedores", length = 20)
	public NivelAcesso getFornecedores() {
		return fornecedores;
	}

	public void setFornecedores(NivelAcesso fornecedores) {
		this.fornecedores = fornecedores;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_formas_pagamento", length = 20)
	public NivelAcesso getFormasPagamento() {
		return formasPagamento;
	}

	public void setFormasPagamento(NivelAcesso formasPagamento) {
		this.formasPagamento = formasPagamento;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_produtos", length = 20)
	public NivelAcesso getProdutos() {
		return produtos;
	}

	public void setProdutos(NivelAcesso produtos) {
		this.produtos = produtos;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_lotes", length = 20)
	public NivelAcesso getLotes() {
		return lotes;
	}

	public void setLotes(NivelAcesso lotes) {
		this.lotes = lotes;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_estoques", length = 20)
	public NivelAcesso getEstoques() {
		return estoques;
	}

	public void setEstoques(NivelAcesso estoques) {
		this.estoques = estoques;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_rotas", length = 20)
	public NivelAcesso getRotas() {
		return rotas;
	}

	public void setRotas(NivelAcesso rotas) {
		this.rotas = rotas;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_cargas", length = 20)
	public NivelAcesso getCargas() {
		return cargas;
	}

	public void setCargas(NivelAcesso cargas) {
		this.cargas = cargas;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_unidades", length = 20)
	public NivelAcesso getUnidades() {
		return unidades;
	}

	public void setUnidades(NivelAcesso unidades) {
		this.unidades = unidades;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_usuarios", length = 20)
	public NivelAcesso getUsuarios() {
		return usuarios;
	}

	public void setUsuarios(NivelAcesso usuarios) {
		this.usuarios = usuarios;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_transportadoras", length = 20)
	public NivelAcesso getTransportadoras() {
		return transportadoras;
	}

	public void setTransportadoras(NivelAcesso transportadoras) {
		this.transportadoras = transportadoras;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_veiculos", length = 20)
	public NivelAcesso getVeiculos() {
		return veiculos;
	}

	public void setVeiculos(NivelAcesso veiculos) {
		this.veiculos = veiculos;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_ordem_servico", length = 20)
	public NivelAcesso getOrdemServico() {
		// The field is capitalized, but under property access the property name comes from this
		// getter, so JPA queries refer to it as ordemServico. Its column is acesso_ordem_servico.
		return OrdemServico;
	}

	public void setOrdemServico(NivelAcesso ordemServico) {
		// No this. prefix is needed here, because the field OrdemServico and the parameter
		// ordemServico differ in case.
		OrdemServico = ordemServico;
	}

	/**
	 * As with historicoEnvioEmail's field note, this column name has no acesso_ prefix, though it
	 * is still stored as the enum constant's name.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "historico_envio_email", length = 20)
	public NivelAcesso getHistoricoEnvioEmail() {
		return historicoEnvioEmail;
	}
    
	public void setHistoricoEnvioEmail(NivelAcesso historicoEnvioEmail) {
		this.historicoEnvioEmail = historicoEnvioEmail;
	}
	
	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_funcionarios", length = 20)
	public NivelAcesso getFuncionarios() {
		return funcionarios;
	}

	public void setFuncionarios(NivelAcesso funcionarios) {
		this.funcionarios = funcionarios;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_marcas", length = 20)
	public NivelAcesso getMarcas() {
		return marcas;
	}

	public void setMarcas(NivelAcesso marcas) {
		this.marcas = marcas;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_cargos", length = 20)
	public NivelAcesso getCargos() {
		return cargos;
	}

	public void setCargos(NivelAcesso cargos) {
		this.cargos = cargos;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_reserva", length = 20)
	public NivelAcesso getReserva() {
		return reserva;
	}

	public void setReserva(NivelAcesso reserva) {
		this.reserva = reserva;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_ponto", length = 20)
	public NivelAcesso getPonto() {
		return ponto;
	}

	public void setPonto(NivelAcesso ponto) {
		this.ponto = ponto;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_pdv", length = 20)
	public NivelAcesso getPdv() {
		return pdv;
	}

	public void setPdv(NivelAcesso pdv) {
		this.pdv = pdv;
	}
	
	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_venda_detalhada", length = 20)
	public NivelAcesso getVendaDetalhada() {
		return vendaDetalhada;
	}

	public void setVendaDetalhada(NivelAcesso vendaDetalhada) {
		this.vendaDetalhada = vendaDetalhada;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_consulta_venda", length = 20)
	public NivelAcesso getConsultaVenda() {
		return consultaVenda;
	}

	public void setConsultaVenda(NivelAcesso consultaVenda) {
		this.consultaVenda = consultaVenda;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_espelho_vendas", length = 20)
	public NivelAcesso getEspelhoVendas() {
		return espelhoVendas;
	}

	public void setEspelhoVendas(NivelAcesso espelhoVendas) {
		this.espelhoVendas = espelhoVendas;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_comissoes", length = 20)
	public NivelAcesso getComissoes() {
		return comissoes;
	}

	public void setComissoes(NivelAcesso comissoes) {
		this.comissoes = comissoes;
	}
	
	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_balanco", length = 20)
	public NivelAcesso getBalanco() {
		return balanco;
	}

	public void setBalanco(NivelAcesso balanco) {
		this.balanco = balanco;
	}
	
	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_caixa", length = 20)
	public NivelAcesso getCaixa() {
		return caixa;
	}

	public void setCaixa(NivelAcesso caixa) {
		this.caixa = caixa;
	}
	
	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_caixa_mobile", length = 20)
	public NivelAcesso getCaixaMobile() {
		return caixaMobile;
	}

	public void setCaixaMobile(NivelAcesso caixaMobile) {
		this.caixaMobile = caixaMobile;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_fluxo_caixa", length = 20)
	public NivelAcesso getFluxoCaixa() {
		return fluxoCaixa;
	}

	public void setFluxoCaixa(NivelAcesso fluxoCaixa) {
		this.fluxoCaixa = fluxoCaixa;
	}
	
	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_credito_cliente", length = 20)
	public NivelAcesso getCreditoCliente() {
		return creditoCliente;
	}

	public void setCreditoCliente(NivelAcesso creditoCliente) {
		this.creditoCliente = creditoCliente;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_contas_pagar", length = 20)
	public NivelAcesso getContasPagar() {
		return contasPagar;
	}

	public void setContasPagar(NivelAcesso contasPagar) {
		this.contasPagar = contasPagar;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_contas_receber", length = 20)
	public NivelAcesso getContasReceber() {
		return contasReceber;
	}

	public void setContasReceber(NivelAcesso contasReceber) {
		this.contasReceber = contasReceber;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_bancos", length = 20)
	public NivelAcesso getBancos() {
		return bancos;
	}

	public void setBancos(NivelAcesso bancos) {
		this.bancos = bancos;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_agencias", length = 20)
	public NivelAcesso getAgencias() {
		return agencias;
	}

	public void setAgencias(NivelAcesso agencias) {
		this.agencias = agencias;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_contas_bancarias", length = 20)
	public NivelAcesso getContasBancarias() {
		return contasBancarias;
	}

	public void setContasBancarias(NivelAcesso contasBancarias) {
		this.contasBancarias = contasBancarias;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_cobrancas", length = 20)
	public NivelAcesso getCobrancas() {
		return cobrancas;
	}

	public void setCobrancas(NivelAcesso cobrancas) {
		this.cobrancas = cobrancas;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_boletos", length = 20)
	public NivelAcesso getBoletos() {
		return boletos;
	}

	public void setBoletos(NivelAcesso boletos) {
		this.boletos = boletos;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_cheques", length = 20)
	public NivelAcesso getCheques() {
		return cheques;
	}

	public void setCheques(NivelAcesso cheques) {
		this.cheques = cheques;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_credenciais_pix", length = 20)
	public NivelAcesso getCredenciasPix() {
		return credenciasPix;
	}

	public void setCredenciasPix(NivelAcesso credenciasPix) {
		this.credenciasPix = credenciasPix;
	}
	
	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_credenciais_cobranca", length = 20)
	public NivelAcesso getCredenciasCobranca() {
		return credenciasCobranca;
	}

	public void setCredenciasCobranca(NivelAcesso credenciasCobranca) {
		this.credenciasCobranca = credenciasCobranca;
	}
	
	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_pix", length = 20)
	public NivelAcesso getPix() {
		return pix;
	}

	public void setPix(NivelAcesso pix) {
		this.pix = pix;
	}
	
	/**
	 * This getter sits among the cash ones, but its field is declared in the sales section. The
	 * order of getters has no effect on the mapping.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_compras", length = 20)
	public NivelAcesso getCompras() {
		return compras;
	}

	public void setCompras(NivelAcesso compras) {
		this.compras = compras;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_relatorios_produtos", length = 20)
	public NivelAcesso getRelatoriosProdutos() {
		return relatoriosProdutos;
	}

	public void setRelatoriosProdutos(NivelAcesso relatoriosProdutos) {
		this.relatoriosProdutos = relatoriosProdutos;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_relatorios_clientes", length = 20)
	public NivelAcesso getRelatoriosClientes() {
		return relatoriosClientes;
	}

	public void setRelatoriosClientes(NivelAcesso relatoriosClientes) {
		this.relatoriosClientes = relatoriosClientes;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_relatorios_contas_receber", length = 20)
	public NivelAcesso getRelatoriosContasReceber() {
		return relatoriosContasReceber;
	}

	public void setRelatoriosContasReceber(NivelAcesso relatoriosContasReceber) {
		this.relatoriosContasReceber = relatoriosContasReceber;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_relatorios_contas_pagar", length = 20)
	public NivelAcesso getRelatoriosContasPagar() {
		return relatoriosContasPagar;
	}

	public void setRelatoriosContasPagar(NivelAcesso relatoriosContasPagar) {
		this.relatoriosContasPagar = relatoriosContasPagar;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_consultar_producao", length = 20)
	public NivelAcesso getConsultarProducao() {
		return consultarProducao;
	}

	public void setConsultarProducao(NivelAcesso consultarProducao) {
		this.consultarProducao = consultarProducao;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_consultar_nfe", length = 20)
	public NivelAcesso getConsultarNfe() {
		return consultarNfe;
	}

	public void setConsultarNfe(NivelAcesso consultarNfe) {
		this.consultarNfe = consultarNfe;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_consultar_nfe_recebido", length = 20)
	public NivelAcesso getConsultarNfeRecebido() {
		return consultarNfeRecebido;
	}

	public void setConsultarNfeRecebido(NivelAcesso consultarNfeRecebido) {
		this.consultarNfeRecebido = consultarNfeRecebido;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_cfop", length = 20)
	public NivelAcesso getCfop() {
		return cfop;
	}

	public void setCfop(NivelAcesso cfop) {
		this.cfop = cfop;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_cofins", length = 20)
	public NivelAcesso getCofins() {
		return cofins;
	}

	public void setCofins(NivelAcesso cofins) {
		this.cofins = cofins;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_csons", length = 20)
	public NivelAcesso getCsons() {
		return csons;
	}

	public void setCsons(NivelAcesso csons) {
		this.csons = csons;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_icms", length = 20)
	public NivelAcesso getIcms() {
		return icms;
	}

	public void setIcms(NivelAcesso icms) {
		this.icms = icms;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_ipi", length = 20)
	public NivelAcesso getIpi() {
		return ipi;
	}

	public void setIpi(NivelAcesso ipi) {
		this.ipi = ipi;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_ncm", length = 20)
	public NivelAcesso getNcm() {
		return ncm;
	}

	public void setNcm(NivelAcesso ncm) {
		this.ncm = ncm;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_cest", length = 20)
	public NivelAcesso getCest() {
		return cest;
	}

	public void setCest(NivelAcesso cest) {
		this.cest = cest;
	}

	/**
	 * Column tipo_natureza_operacao has no acesso_ prefix, unlike the other fiscal level columns
	 * around it.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "tipo_natureza_operacao", length = 20)
	public NivelAcesso getTipoNaturezaOperacao() {
		return tipoNaturezaOperacao;
	}

	public void setTipoNaturezaOperacao(NivelAcesso tipoNaturezaOperacao) {
		this.tipoNaturezaOperacao = tipoNaturezaOperacao;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_mdfe", length = 20)
	public NivelAcesso getMdfe() {
		return mdfe;
	}

	public void setMdfe(NivelAcesso mdfe) {
		this.mdfe = mdfe;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_cte", length = 20)
	public NivelAcesso getCte() {
		return cte;
	}

	public void setCte(NivelAcesso cte) {
		this.cte = cte;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_conversao_cfop", length = 20)
	public NivelAcesso getConversaoCfop() {
		return conversaoCfop;
	}

	public void setConversaoCfop(NivelAcesso conversaoCfop) {
		this.conversaoCfop = conversaoCfop;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_ferramentas", length = 20)
	public NivelAcesso getFerramentas() {
		return ferramentas;
	}

	public void setFerramentas(NivelAcesso ferramentas) {
		this.ferramentas = ferramentas;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_espelho_global", length = 20)
	public NivelAcesso getEspelhoGlobal() {
		return espelhoGlobal;
	}

	public void setEspelhoGlobal(NivelAcesso espelhoGlobal) {
		this.espelhoGlobal = espelhoGlobal;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_sngpc", length = 20)
	public NivelAcesso getSngpc() {
		return sngpc;
	}
	
	public void setSngpc(NivelAcesso sngpc) {
		this.sngpc = sngpc;
	}
	
	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_farmaceutico", length = 20)
	public NivelAcesso getFarmaceutico() {
		return farmaceutico;
	}

	public void setFarmaceutico(NivelAcesso farmaceutico) {
		this.farmaceutico = farmaceutico;
	}
	
	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_whatsapp", length = 20)
	public NivelAcesso getWhatsapp() {
		return whatsapp;
	}

	public void setWhatsapp(NivelAcesso whatsapp) {
		this.whatsapp = whatsapp;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_configuracoes_contabilidade", length = 20)
	public NivelAcesso getConfiguracoesContabilidade() {
		return configuracoesContabilidade;
	}

	public void setConfiguracoesContabilidade(NivelAcesso configuracoesContabilidade) {
		this.configuracoesContabilidade = configuracoesContabilidade;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_configuracoes_empresa", length = 20)
	public NivelAcesso getConfiguracoesEmpresa() {
		return configuracoesEmpresa;
	}

	public void setConfiguracoesEmpresa(NivelAcesso configuracoesEmpresa) {
		this.configuracoesEmpresa = configuracoesEmpresa;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_configuracoes_fiscais", length = 20)
	public NivelAcesso getConfiguracoesFiscais() {
		return configuracoesFiscais;
	}

	public void setConfiguracoesFiscais(NivelAcesso configuracoesFiscais) {
		this.configuracoesFiscais = configuracoesFiscais;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "acesso_configuracoes_usuario", length = 20)
	public NivelAcesso getConfiguracoesUsuario() {
		return configuracoesUsuario;
	}
	
	public void setConfiguracoesUsuario(NivelAcesso configuracoesUsuario) {
		this.configuracoesUsuario = configuracoesUsuario;
	}
	
	/**
	 * columnDefinition fixes the SQL type and adds a database default of false. The entity writes
	 * the field's own value on insert, which is false on a new Cargo, so the database default only
	 * matters for rows inserted without naming this column.
	 */
	@Column(name = "multiempresa_clientes", columnDefinition="boolean default false")
	public Boolean getMultiempresaClientes() {
		return multiempresaClientes;
	}

	public void setMultiempresaClientes(Boolean multiempresaClientes) {
		this.multiempresaClientes = multiempresaClientes;
	}

	@Column(name = "multiempresa_produtos", columnDefinition="boolean default false")
	public Boolean getMultiempresaProdutos() {
		return multiempresaProdutos;
	}

	public void setMultiempresaProdutos(Boolean multiempresaProdutos) {
		this.multiempresaProdutos = multiempresaProdutos;
	}

	@Column(name = "multiempresa_contas_pagar", columnDefinition="boolean default false")
	public Boolean getMultiempresaContasPagar() {
		return multiempresaContasPagar;
	}

	public void setMultiempresaContasPagar(Boolean multiempresaContasPagar) {
		this.multiempresaContasPagar = multiempresaContasPagar;
	}

	@Column(name = "multiempresa_contas_receber", columnDefinition="boolean default false")
	public Boolean getMultiempresaContasReceber() {
		return multiempresaContasReceber;
	}

	public void setMultiempresaContasReceber(Boolean multiempresaContasReceber) {
		this.multiempresaContasReceber = multiempresaContasReceber;
	}

	@Column(name = "multiempresa_ordem_servico", columnDefinition="boolean default false")
	public Boolean getMultiempresaOrdemServico() {
		return multiempresaOrdemServico;
	}

	public void setMultiempresaOrdemServico(Boolean multiempresaOrdemServico) {
		this.multiempresaOrdemServico = multiempresaOrdemServico;
	}

	@Column(name = "multiempresa_vendas", columnDefinition="boolean default false")
	public Boolean getMultiempresaVendas() {
		return multiempresaVendas;
	}

	public void setMultiempresaVendas(Boolean multiempresaVendas) {
		this.multiempresaVendas = multiempresaVendas;
	}

	@Column(name = "multiempresa_compras", columnDefinition="boolean default false")
	public Boolean getMultiempresaCompras() {
		return multiempresaCompras;
	}

	public void setMultiempresaCompras(Boolean multiempresaCompras) {
		this.multiempresaCompras = multiempresaCompras;
	}
	
	/**
	 * No fetch type is given, so this many-to-one uses the JPA default EAGER: loading a Cargo also
	 * loads its FluxoCaixa, or leaves null when fluxo_caixa_id is empty.
	 */
	@ManyToOne
	@JoinColumn(name="fluxo_caixa_id")
	public FluxoCaixa getFluxoCaixaId() {
		return fluxoCaixaId;
	}
	/**
	 * Passing null clears the link, and the join column is written as NULL on the next update.
	 */
	public void setFluxoCaixaId(FluxoCaixa fluxoCaixaId) {
		this.fluxoCaixaId = fluxoCaixaId;
	}

	/**
	 * Same pattern as the multi-company switches: a database default of false, and a field that
	 * starts false on a new object.
	 */
	@Column(name = "senha_caixa", columnDefinition="boolean default false")
	public Boolean getSenhaCaixa() {
		return senhaCaixa;
	}

	public void setSenhaCaixa(Boolean senhaCaixa) {
		this.senhaCaixa = senhaCaixa;
	}

	@Column(name = "senha_venda", columnDefinition="boolean default false")
	public Boolean getSenhaVenda() {
		return senhaVenda;
	}

	public void setSenhaVenda(Boolean senhaVenda) {
		this.senhaVenda = senhaVenda;
	}

	@Column(name = "senha_recebimento_contas", columnDefinition="boolean default false")
	public Boolean getSenhaRecebimentoContas() {
		return senhaRecebimentoContas;
	}

	public void setSenhaRecebimentoContas(Boolean senhaRecebimentoContas) {
		this.senhaRecebimentoContas = senhaRecebimentoContas;
	}

	@Column(name = "nao_vender_cliente_pendencia", columnDefinition="boolean default false")
	public Boolean getNaoVenderClientePendencia() {
		return naoVenderClientePendencia;
	}

	public void setNaoVenderClientePendencia(Boolean naoVenderClientePendencia) {
		this.naoVenderClientePendencia = naoVenderClientePendencia;
	}

	@Column(name = "nao_vender_cliente_sem_limite", columnDefinition="boolean default false")
	public Boolean getNaoVenderClienteSemLimite() {
		return naoVenderClienteSemLimite;
	}

	public void setNaoVenderClienteSemLimite(Boolean naoVenderClienteSemLimite) {
		this.naoVenderClienteSemLimite = naoVenderClienteSemLimite;
	}

	@Column(name = "senha_venda_cliente_pendencia", columnDefinition="boolean default false")
	public Boolean getSenhaVendaClientePendencia() {
		return senhaVendaClientePendencia;
	}

	public void setSenhaVendaClientePendencia(Boolean senhaVendaClientePendencia) {
		this.senhaVendaClientePendencia = senhaVendaClientePendencia;
	}

	@Column(name = "senha_venda_cliente_sem_limite", columnDefinition="boolean default false")
	public Boolean getSenhaVendaClienteSemLimite() {
		return senhaVendaClienteSemLimite;
	}

	public void setSenhaVendaClienteSemLimite(Boolean senhaVendaClienteSemLimite) {
		this.senhaVendaClienteSemLimite = senhaVendaClienteSemLimite;
	}
	/**
	 * The PDV password switches below share one pattern: each starts false in the field and has a
	 * false database default in its column definition.
	 */
	@Column(name = "senha_fechar_pdv", columnDefinition="boolean default false")
	public Boolean getSenhaFecharPdv() {
		return senhaFecharPdv;
	}

	public void setSenhaFecharPdv(Boolean senhaFecharPdv) {
		this.senhaFecharPdv = senhaFecharPdv;
	}

	@Column(name = "senha_desconto_pdv", columnDefinition="boolean default false")
	public Boolean getSenhaDescontoPdv() {
		return senhaDescontoPdv;
	}

	public void setSenhaDescontoPdv(Boolean senhaDescontoPdv) {
		this.senhaDescontoPdv = senhaDescontoPdv;
	}

	@Column(name = "senha_excluir_item_pdv", columnDefinition="boolean default false")
	public Boolean getSenhaExcluirItemPdv() {
		return senhaExcluirItemPdv;
	}

	public void setSenhaExcluirItemPdv(Boolean senhaExcluirItemPdv) {
		this.senhaExcluirItemPdv = senhaExcluirItemPdv;
	}

	@Column(name = "senha_quantidade_item_pdv", columnDefinition="boolean default false")
	public Boolean getSenhaQuantidadeItemPdv() {
		return senhaQuantidadeItemPdv;
	}

	public void setSenhaQuantidadeItemPdv(Boolean senhaQuantidadeItemPdv) {
		this.senhaQuantidadeItemPdv = senhaQuantidadeItemPdv;
	}

	@Column(name = "senha_valor_minimo", columnDefinition="boolean default false")
	public Boolean getSenhaValorMinimo() {
		return senhaValorMinimo;
	}

	public void setSenhaValorMinimo(Boolean senhaValorMinimo) {
		this.senhaValorMinimo = senhaValorMinimo;
	}

	/**
	 * The column default here is true, while the field starts as null on a new object. A Cargo
	 * saved without calling the setter therefore writes null, not true.
	 */
	@Column(name = "exibir_saldo_total_fluxo_caixa", columnDefinition="boolean default true")
	public Boolean getExibirSaldoTotalfluxoCaixa() {
		return exibirSaldoTotalfluxoCaixa;
	}

	public void setExibirSaldoTotalfluxoCaixa(Boolean exibirSaldoTotalfluxoCaixa) {
		this.exibirSaldoTotalfluxoCaixa = exibirSaldoTotalfluxoCaixa;
	}

	/**
	 * TemporalType.DATE keeps only the calendar date, so any time of day in the Date passed to the
	 * setter is lost once the row is written and read back.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "data_inicio_saldo_total")
	public Date getDataInicioSaldoTotal() {
		return dataInicioSaldoTotal;
	}

	public void setDataInicioSaldoTotal(Date dataInicioSaldoTotal) {
		this.dataInicioSaldoTotal = dataInicioSaldoTotal;
	}

	/**
	 * The database default and the field initializer both give false, so new objects and rows
	 * inserted without this column agree.
	 */
	@Column(name = "administrador", columnDefinition="boolean default false")
	public Boolean getAdministrador() {
		return administrador;
	}

	public void setAdministrador(Boolean administrador) {
		this.administrador = administrador;
	}

	@Column(name = "sinc", columnDefinition="boolean default false")
	public Boolean getSinc() {
		return sinc;
	}

	public void setSinc(Boolean sinc) {
		this.sinc = sinc;
	}

	/**
	 * idSinc is a Long and is written as a numeric column value. It is separate from id, so equals
	 * and hashCode ignore it.
	 */
	@Column(name = "id_sinc", length = 100)
	public Long getIdSinc() {
		return idSinc;
	}

	public void setIdSinc(Long idSinc) {
		this.idSinc = idSinc;
	}

	/**
	 * The hash depends on id alone. A null id yields 31*1+0 = 31, and id 5 yields 31*1+5 = 36,
	 * because Long.hashCode of a small non-negative value is the value itself. Since the id is
	 * assigned at insert, a Cargo added to a hash set before saving sits under 31 and is later
	 * looked up under a different hash. Add such objects to hash collections after they are saved.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	/**
	 * Equality follows id alone, so two roles with the same id are equal even if every permission
	 * differs.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// getClass() is compared, not instanceof, so an instance of any subclass of Cargo never
		// equals a plain Cargo, even with the same id.
		if (getClass() != obj.getClass())
			return false;
		Cargo other = (Cargo) obj;
		// When both ids are null the method reaches true, so two distinct unsaved roles compare
		// equal. For example, new Cargo().equals(new Cargo()) returns true.
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	/**
	 * Returns the role name alone, which is null on a new object until setNome runs. String
	 * concatenation then shows null.
	 */
	@Override
	public String toString() {
		return nome;
	}

}
