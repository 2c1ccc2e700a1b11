package br.com.galrivik.model;

import br.com.galrivik.boleto.BoletoDiasProtestoBB;
import br.com.galrivik.model.nfe.NfeConfiguracaoPadrao;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The company that uses the system, with its address, e-mail server and the settings of each screen. Every other record points at one.
 */
@Entity
@Table(name = "empresa")
public class Empresa implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String razaoSocial;
	private String fantasia;
	private String cnpj;
	private String inscricaoEstadual;
	private String inscricaoMunicipal;
	private String email;
	private String telefone1;
	private String telefone2;
	private String endereco;
	private String enderecoNumero;
	private String complemento;
	private String bairro;
	private String cep;
	private Cidade cidade;
	private Estado estado;
	private Pais pais;
	private byte[] imagem;
	private String frase;
	private Date dataInicio;
	private Date dataFinal;
	private Date dataBloqueio;
	private Date dataUltimaConexaoWeb;
	private Double mediaVendasMensal;
	private Boolean ativa;
	private Boolean pendencia;
	private Boolean fiscal = false;
	private boolean limitado;
	private Double versao;
	private Boolean velejar = false;
	private String emailServidorSmtp;
	private String emailPortaSmtp;
	private String emailUsuario;
	private String emailSenha;
	private Boolean emailEnableSsl = false;
	private Boolean emailSetAuth;
	private Boolean configEmailVelejar = false;
	private NfeConfiguracaoPadrao nfeConfiguracaoPadrao;
	private Double jurosAtrazo;
	private Double multaAtrazo;
	private PadraoImpressao padraoImpressao;
	private Integer tamanhoPadraoFonteTabela = 12;
	private Boolean exibeProdutosBloqueados = false;
	private Boolean exibeClientesBloqueados = false;
	private Boolean pdvGerarRecibo = false;
	private Boolean pdvGerarNfce = false;
	private Boolean pdvOpcionalGerarNfce = false;
	private Boolean pdvRapido = false;
	private Boolean venderSemEstoque = false;
	private Boolean aberturaCaixa = false;
	private Boolean sincronizarAutomatico = false;
	private Integer tempoSincronismo;
	private Boolean alertaSonoro = false;
	private Boolean caixaAlta = false;
	private Boolean calcularIcmsStVenda = false;
	private Integer casasDecimaisQuantidade = 0;
	private Integer quantidadeDigitoBalanca = 0;
	private TipoCalculoBalanca tipoCalculoBalanca;
	private Boolean comissaoValorMinimo = false;
	private Boolean coresClientes = false;
	private Boolean coresProdutosExposicao = false;
	private Boolean criarCreditoUsuarios = false;
	private Boolean custoBaseadoUltimaEntrada;
	private Boolean dataFinalizacaoVendaPadrao = false;
	private Boolean detalhesProdutoInclusoNfe = false;
	private Integer diaEnvioContabilidade = 0;
	private Boolean envAutoXmlContabilidade = false;
	private Boolean enviarXmlNfeAutomaticoCliente = false;
	private Boolean exibirAlertaItensPendenciafiscal = false;
	private Boolean exibirValorRestanteDevedorRecibo = false;
	private Boolean exigirCategoriaVenda = false;
	private Boolean exigirTipoVenda = false;
	private Boolean ignorarValorMonimoProdutos = false;
	private Boolean incrementarNumeroNfceDuplicidade = false;
	private Boolean margemLucroFixa = false;
	private String mensagemPromissoria;
	private Boolean promissoriaAlternativa = false;
	private Boolean promissoriaSeparada = false;
	private Boolean salvarVendaAddProduto = false;
	private Boolean somenteUmaContaReceberDiaCliente = false;
	private Boolean utilizacaoEntregaFrete = false;
	private Boolean utilizacaoOficinas = false;
	private boolean addItensComposicao;
	private boolean baixaComposicaoVenda;
	private String instrucaoBoleto;
	private BigDecimal jurosDiaBoleto;
	private BigDecimal multaBoleto;
	private Integer nossoNumeroBoleto = 0;
	private BoletoDiasProtestoBB diasProtestoBoleto;
	private ModeloTablePesquisaCaixa modeloTablePesquisaCaixa;
	private ModeloTablePesquisaCliente modeloTablePesquisaCliente;
	private ModeloTablePesquisaContaReceber modeloTablePesquisaContaReceber;
	private ModeloTablePesquisaProduto modeloTablePesquisaProduto;
	private ModeloTablePesquisaVenda modeloTablePesquisaVenda;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Column(name = "razao_social")
	public String getRazaoSocial() {
		return razaoSocial;
	}

	public void setRazaoSocial(String razaoSocial) {
		this.razaoSocial = razaoSocial;
	}

	@Column(name = "fantasia")
	public String getFantasia() {
		return fantasia;
	}

	public void setFantasia(String fantasia) {
		this.fantasia = fantasia;
	}

	@Column(name = "cnpj")
	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	@Column(name = "inscricao_estadual")
	public String getInscricaoEstadual() {
		return inscricaoEstadual;
	}

	public void setInscricaoEstadual(String inscricaoEstadual) {
		this.inscricaoEstadual = inscricaoEstadual;
	}

	@Column(name = "inscricao_municipal")
	public String getInscricaoMunicipal() {
		return inscricaoMunicipal;
	}

	public void setInscricaoMunicipal(String inscricaoMunicipal) {
		this.inscricaoMunicipal = inscricaoMunicipal;
	}

	@Column(name = "email")
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@Column(name = "telefone_1")
	public String getTelefone1() {
		return telefone1;
	}

	public void setTelefone1(String telefone1) {
		this.telefone1 = telefone1;
	}

	@Column(name = "telefone_2")
	public String getTelefone2() {
		return telefone2;
	}

	public void setTelefone2(String telefone2) {
		this.telefone2 = telefone2;
	}

	@Column(name = "endereco")
	public String getEndereco() {
		return endereco;
	}

	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}

	@Column(name = "endereco_numero")
	public String getEnderecoNumero() {
		return enderecoNumero;
	}

	public void setEnderecoNumero(String enderecoNumero) {
		this.enderecoNumero = enderecoNumero;
	}

	@Column(name = "complemento")
	public String getComplemento() {
		return complemento;
	}

	public void setComplemento(String complemento) {
		this.complemento = complemento;
	}

	@Column(name = "bairro")
	public String getBairro() {
		return bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	@Column(name = "cep")
	public String getCep() {
		return cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	@ManyToOne
	@JoinColumn(name = "cidade_id")
	public Cidade getCidade() {
		return cidade;
	}

	public void setCidade(Cidade cidade) {
		this.cidade = cidade;
	}

	@ManyToOne
	@JoinColumn(name = "estado_id")
	public Estado getEstado() {
		return estado;
	}

	public void setEstado(Estado estado) {
		this.estado = estado;
	}

	@ManyToOne
	@JoinColumn(name = "pais_id")
	public Pais getPais() {
		return pais;
	}

	public void setPais(Pais pais) {
		this.pais = pais;
	}

	@Lob
	@Column(name = "imagem")
	public byte[] getImagem() {
		return imagem;
	}

	public void setImagem(byte[] imagem) {
		this.imagem = imagem;
	}

	@Column(name = "frase")
	public String getFrase() {
		return frase;
	}

	public void setFrase(String frase) {
		this.frase = frase;
	}

	@Temporal(TemporalType.DATE)
	@Column(name = "data_inicio")
	public Date getDataInicio() {
		return dataInicio;
	}

	public void setDataInicio(Date dataInicio) {
		this.dataInicio = dataInicio;
	}

	@Temporal(TemporalType.DATE)
	@Column(name = "data_final")
	public Date getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}

	@Temporal(TemporalType.DATE)
	@Column(name = "data_bloqueio")
	public Date getDataBloqueio() {
		return dataBloqueio;
	}

	public void setDataBloqueio(Date dataBloqueio) {
		this.dataBloqueio = dataBloqueio;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "data_ultima_conexao_web")
	public Date getDataUltimaConexaoWeb() {
		return dataUltimaConexaoWeb;
	}

	public void setDataUltimaConexaoWeb(Date dataUltimaConexaoWeb) {
		this.dataUltimaConexaoWeb = dataUltimaConexaoWeb;
	}

	@Column(name = "media_vendas_mensal")
	public Double getMediaVendasMensal() {
		return mediaVendasMensal;
	}

	public void setMediaVendasMensal(Double mediaVendasMensal) {
		this.mediaVendasMensal = mediaVendasMensal;
	}

	@Column(name = "ativa")
	public Boolean getAtiva() {
		return ativa;
	}

	public void setAtiva(Boolean ativa) {
		this.ativa = ativa;
	}

	@Column(name = "pendencia")
	public Boolean getPendencia() {
		return pendencia;
	}

	public void setPendencia(Boolean pendencia) {
		this.pendencia = pendencia;
	}

	@Column(name = "fiscal")
	public Boolean getFiscal() {
		return fiscal;
	}

	public void setFiscal(Boolean fiscal) {
		this.fiscal = fiscal;
	}

	@Column(name = "limitado")
	public boolean isLimitado() {
		return limitado;
	}

	public void setLimitado(boolean limitado) {
		this.limitado = limitado;
	}

	@Column(name = "versao")
	public Double getVersao() {
		return versao;
	}

	public void setVersao(Double versao) {
		this.versao = versao;
	}

	@Column(name = "velejar")
	public Boolean getVelejar() {
		return velejar;
	}

	public void setVelejar(Boolean velejar) {
		this.velejar = velejar;
	}

	@Column(name = "email_servidor_smtp")
	public String getEmailServidorSmtp() {
		return emailServidorSmtp;
	}

	public void setEmailServidorSmtp(String emailServidorSmtp) {
		this.emailServidorSmtp = emailServidorSmtp;
	}

	@Column(name = "email_porta_smtp")
	public String getEmailPortaSmtp() {
		return emailPortaSmtp;
	}

	public void setEmailPortaSmtp(String emailPortaSmtp) {
		this.emailPortaSmtp = emailPortaSmtp;
	}

	@Column(name = "email_usuario")
	public String getEmailUsuario() {
		return emailUsuario;
	}

	public void setEmailUsuario(String emailUsuario) {
		this.emailUsuario = emailUsuario;
	}

	@Column(name = "email_senha")
	public String getEmailSenha() {
		return emailSenha;
	}

	public void setEmailSenha(String emailSenha) {
		this.emailSenha = emailSenha;
	}

	@Column(name = "email_enable_ssl")
	public Boolean getEmailEnableSsl() {
		return emailEnableSsl;
	}

	public void setEmailEnableSsl(Boolean emailEnableSsl) {
		this.emailEnableSsl = emailEnableSsl;
	}

	@Column(name = "email_set_auth")
	public Boolean getEmailSetAuth() {
		return emailSetAuth;
	}

	public void setEmailSetAuth(Boolean emailSetAuth) {
		this.emailSetAuth = emailSetAuth;
	}

	@Column(name = "config_email_velejar")
	public Boolean getConfigEmailVelejar() {
		return configEmailVelejar;
	}

	public void setConfigEmailVelejar(Boolean configEmailVelejar) {
		this.configEmailVelejar = configEmailVelejar;
	}

	@ManyToOne
	@JoinColumn(name = "nfe_configuracao_padrao_id")
	public NfeConfiguracaoPadrao getNfeConfiguracaoPadrao() {
		return nfeConfiguracaoPadrao;
	}

	public void setNfeConfiguracaoPadrao(NfeConfiguracaoPadrao nfeConfiguracaoPadrao) {
		this.nfeConfiguracaoPadrao = nfeConfiguracaoPadrao;
	}

	@Column(name = "juros_atrazo")
	public Double getJurosAtrazo() {
		return jurosAtrazo;
	}

	public void setJurosAtrazo(Double jurosAtrazo) {
		this.jurosAtrazo = jurosAtrazo;
	}

	@Column(name = "multa_atrazo")
	public Double getMultaAtrazo() {
		return multaAtrazo;
	}

	public void setMultaAtrazo(Double multaAtrazo) {
		this.multaAtrazo = multaAtrazo;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "padraoImpressao")
	public PadraoImpressao getPadraoImpressao() {
		return padraoImpressao;
	}

	public void setPadraoImpressao(PadraoImpressao padraoImpressao) {
		this.padraoImpressao = padraoImpressao;
	}

	@Column(name = "tamanho_padrao_fonte_tabela")
	public Integer getTamanhoPadraoFonteTabela() {
		return tamanhoPadraoFonteTabela;
	}

	public void setTamanhoPadraoFonteTabela(Integer tamanhoPadraoFonteTabela) {
		this.tamanhoPadraoFonteTabela = tamanhoPadraoFonteTabela;
	}

	@Column(name = "exibe_produtos_bloqueados")
	public Boolean getExibeProdutosBloqueados() {
		return exibeProdutosBloqueados;
	}

	public void setExibeProdutosBloqueados(Boolean exibeProdutosBloqueados) {
		this.exibeProdutosBloqueados = exibeProdutosBloqueados;
	}

	@Column(name = "exibe_clientes_bloqueados")
	public Boolean getExibeClientesBloqueados() {
		return exibeClientesBloqueados;
	}

	public void setExibeClientesBloqueados(Boolean exibeClientesBloqueados) {
		this.exibeClientesBloqueados = exibeClientesBloqueados;
	}

	@Column(name = "pdv_gerar_recibo")
	public Boolean getPdvGerarRecibo() {
		return pdvGerarRecibo;
	}

	public void setPdvGerarRecibo(Boolean pdvGerarRecibo) {
		this.pdvGerarRecibo = pdvGerarRecibo;
	}

	@Column(name = "pdv_gerar_nfce")
	public Boolean getPdvGerarNfce() {
		return pdvGerarNfce;
	}

	public void setPdvGerarNfce(Boolean pdvGerarNfce) {
		this.pdvGerarNfce = pdvGerarNfce;
	}

	@Column(name = "pdv_opcional_gerar_nfce")
	public Boolean getPdvOpcionalGerarNfce() {
		return pdvOpcionalGerarNfce;
	}

	public void setPdvOpcionalGerarNfce(Boolean pdvOpcionalGerarNfce) {
		this.pdvOpcionalGerarNfce = pdvOpcionalGerarNfce;
	}

	@Column(name = "pdv_rapido")
	public Boolean getPdvRapido() {
		return pdvRapido;
	}

	public void setPdvRapido(Boolean pdvRapido) {
		this.pdvRapido = pdvRapido;
	}

	@Column(name = "vender_sem_estoque")
	public Boolean getVenderSemEstoque() {
		return venderSemEstoque;
	}

	public void setVenderSemEstoque(Boolean venderSemEstoque) {
		this.venderSemEstoque = venderSemEstoque;
	}

	@Column(name = "abertura_caixa")
	public Boolean getAberturaCaixa() {
		return aberturaCaixa;
	}

	public void setAberturaCaixa(Boolean aberturaCaixa) {
		this.aberturaCaixa = aberturaCaixa;
	}

	@Column(name = "sincronizar_automatico")
	public Boolean getSincronizarAutomatico() {
		return sincronizarAutomatico;
	}

	public void setSincronizarAutomatico(Boolean sincronizarAutomatico) {
		this.sincronizarAutomatico = sincronizarAutomatico;
	}

	@Column(name = "tempo_sincronismo")
	public Integer getTempoSincronismo() {
		return tempoSincronismo;
	}

	public void setTempoSincronismo(Integer tempoSincronismo) {
		this.tempoSincronismo = tempoSincronismo;
	}

	@Column(name = "alerta_sonoro")
	public Boolean getAlertaSonoro() {
		return alertaSonoro;
	}

	public void setAlertaSonoro(Boolean alertaSonoro) {
		this.alertaSonoro = alertaSonoro;
	}

	@Column(name = "caixa_alta")
	public Boolean getCaixaAlta() {
		return caixaAlta;
	}

	public void setCaixaAlta(Boolean caixaAlta) {
		this.caixaAlta = caixaAlta;
	}

	@Column(name = "calcular_icms_st_venda")
	public Boolean getCalcularIcmsStVenda() {
		return calcularIcmsStVenda;
	}

	public void setCalcularIcmsStVenda(Boolean calcularIcmsStVenda) {
		this.calcularIcmsStVenda = calcularIcmsStVenda;
	}

	@Column(name = "casas_decimais_quantidade")
	public Integer getCasasDecimaisQuantidade() {
		return casasDecimaisQuantidade;
	}

	public void setCasasDecimaisQuantidade(Integer casasDecimaisQuantidade) {
		this.casasDecimaisQuantidade = casasDecimaisQuantidade;
	}

	@Column(name = "quantidade_digito_balanca")
	public Integer getQuantidadeDigitoBalanca() {
		return quantidadeDigitoBalanca;
	}

	public void setQuantidadeDigitoBalanca(Integer quantidadeDigitoBalanca) {
		this.quantidadeDigitoBalanca = quantidadeDigitoBalanca;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "tipo_calculo_balanca")
	public TipoCalculoBalanca getTipoCalculoBalanca() {
		return tipoCalculoBalanca;
	}

	public void setTipoCalculoBalanca(TipoCalculoBalanca tipoCalculoBalanca) {
		this.tipoCalculoBalanca = tipoCalculoBalanca;
	}

	@Column(name = "comissao_valor_minimo")
	public Boolean getComissaoValorMinimo() {
		return comissaoValorMinimo;
	}

	public void setComissaoValorMinimo(Boolean comissaoValorMinimo) {
		this.comissaoValorMinimo = comissaoValorMinimo;
	}

	@Column(name = "cores_clientes")
	public Boolean getCoresClientes() {
		return coresClientes;
	}

	public void setCoresClientes(Boolean coresClientes) {
		this.coresClientes = coresClientes;
	}

	@Column(name = "cores_produtos_exposicao")
	public Boolean getCoresProdutosExposicao() {
		return coresProdutosExposicao;
	}

	public void setCoresProdutosExposicao(Boolean coresProdutosExposicao) {
		this.coresProdutosExposicao = coresProdutosExposicao;
	}

	@Column(name = "criar_credito_usuarios")
	public Boolean getCriarCreditoUsuarios() {
		return criarCreditoUsuarios;
	}

	public void setCriarCreditoUsuarios(Boolean criarCreditoUsuarios) {
		this.criarCreditoUsuarios = criarCreditoUsuarios;
	}

	@Column(name = "custo_baseado_ultima_entrada")
	public Boolean getCustoBaseadoUltimaEntrada() {
		return custoBaseadoUltimaEntrada;
	}

	public void setCustoBaseadoUltimaEntrada(Boolean custoBaseadoUltimaEntrada) {
		this.custoBaseadoUltimaEntrada = custoBaseadoUltimaEntrada;
	}

	@Column(name = "data_finalizacao_venda_padrao")
	public Boolean getDataFinalizacaoVendaPadrao() {
		return dataFinalizacaoVendaPadrao;
	}

	public void setDataFinalizacaoVendaPadrao(Boolean dataFinalizacaoVendaPadrao) {
		this.dataFinalizacaoVendaPadrao = dataFinalizacaoVendaPadrao;
	}

	@Column(name = "detalhes_produto_incluso_nfe")
	public Boolean getDetalhesProdutoInclusoNfe() {
		return detalhesProdutoInclusoNfe;
	}

	public void setDetalhesProdutoInclusoNfe(Boolean detalhesProdutoInclusoNfe) {
		this.detalhesProdutoInclusoNfe = detalhesProdutoInclusoNfe;
	}

	@Column(name = "dia_envio_contabilidade")
	public Integer getDiaEnvioContabilidade() {
		return diaEnvioContabilidade;
	}

	public void setDiaEnvioContabilidade(Integer diaEnvioContabilidade) {
		this.diaEnvioContabilidade = diaEnvioContabilidade;
	}

	@Column(name = "env_auto_xml_contabilidade")
	public Boolean getEnvAutoXmlContabilidade() {
		return envAutoXmlContabilidade;
	}

	public void setEnvAutoXmlContabilidade(Boolean envAutoXmlContabilidade) {
		this.envAutoXmlContabilidade = envAutoXmlContabilidade;
	}

	@Column(name = "enviar_xml_nfe_automatico_cliente")
	public Boolean getEnviarXmlNfeAutomaticoCliente() {
		return enviarXmlNfeAutomaticoCliente;
	}

	public void setEnviarXmlNfeAutomaticoCliente(Boolean enviarXmlNfeAutomaticoCliente) {
		this.enviarXmlNfeAutomaticoCliente = enviarXmlNfeAutomaticoCliente;
	}

	@Column(name = "exibir_alerta_itens_pendenciafiscal")
	public Boolean getExibirAlertaItensPendenciafiscal() {
		return exibirAlertaItensPendenciafiscal;
	}

	public void setExibirAlertaItensPendenciafiscal(Boolean exibirAlertaItensPendenciafiscal) {
		this.exibirAlertaItensPendenciafiscal = exibirAlertaItensPendenciafiscal;
	}

	@Column(name = "exibir_valor_restante_devedor_recibo")
	public Boolean getExibirValorRestanteDevedorRecibo() {
		return exibirValorRestanteDevedorRecibo;
	}

	public void setExibirValorRestanteDevedorRecibo(Boolean exibirValorRestanteDevedorRecibo) {
		this.exibirValorRestanteDevedorRecibo = exibirValorRestanteDevedorRecibo;
	}

	@Column(name = "exigir_categoria_venda")
	public Boolean getExigirCategoriaVenda() {
		return exigirCategoriaVenda;
	}

	public void setExigirCategoriaVenda(Boolean exigirCategoriaVenda) {
		this.exigirCategoriaVenda = exigirCategoriaVenda;
	}

	@Column(name = "exigir_tipo_venda")
	public Boolean getExigirTipoVenda() {
		return exigirTipoVenda;
	}

	public void setExigirTipoVenda(Boolean exigirTipoVenda) {
		this.exigirTipoVenda = exigirTipoVenda;
	}

	@Column(name = "ignorar_valor_monimo_produtos")
	public Boolean getIgnorarValorMonimoProdutos() {
		return ignorarValorMonimoProdutos;
	}

	public void setIgnorarValorMonimoProdutos(Boolean ignorarValorMonimoProdutos) {
		this.ignorarValorMonimoProdutos = ignorarValorMonimoProdutos;
	}

	@Column(name = "incrementar_numero_nfce_duplicidade")
	public Boolean getIncrementarNumeroNfceDuplicidade() {
		return incrementarNumeroNfceDuplicidade;
	}

	public void setIncrementarNumeroNfceDuplicidade(Boolean incrementarNumeroNfceDuplicidade) {
		this.incrementarNumeroNfceDuplicidade = incrementarNumeroNfceDuplicidade;
	}

	@Column(name = "margem_lucro_fixa")
	public Boolean getMargemLucroFixa() {
		return margemLucroFixa;
	}

	public void setMargemLucroFixa(Boolean margemLucroFixa) {
		this.margemLucroFixa = margemLucroFixa;
	}

	@Column(name = "mensagem_promissoria", columnDefinition = "text")
	public String getMensagemPromissoria() {
		return mensagemPromissoria;
	}

	public void setMensagemPromissoria(String mensagemPromissoria) {
		this.mensagemPromissoria = mensagemPromissoria;
	}

	@Column(name = "promissoria_alternativa")
	public Boolean getPromissoriaAlternativa() {
		return promissoriaAlternativa;
	}

	public void setPromissoriaAlternativa(Boolean promissoriaAlternativa) {
		this.promissoriaAlternativa = promissoriaAlternativa;
	}

	@Column(name = "promissoria_separada")
	public Boolean getPromissoriaSeparada() {
		return promissoriaSeparada;
	}

	public void setPromissoriaSeparada(Boolean promissoriaSeparada) {
		this.promissoriaSeparada = promissoriaSeparada;
	}

	@Column(name = "salvar_venda_add_produto")
	public Boolean getSalvarVendaAddProduto() {
		return salvarVendaAddProduto;
	}

	public void setSalvarVendaAddProduto(Boolean salvarVendaAddProduto) {
		this.salvarVendaAddProduto = salvarVendaAddProduto;
	}

	@Column(name = "somente_uma_conta_receber_dia_cliente")
	public Boolean getSomenteUmaContaReceberDiaCliente() {
		return somenteUmaContaReceberDiaCliente;
	}

	public void setSomenteUmaContaReceberDiaCliente(Boolean somenteUmaContaReceberDiaCliente) {
		this.somenteUmaContaReceberDiaCliente = somenteUmaContaReceberDiaCliente;
	}

	@Column(name = "utilizacao_entrega_frete")
	public Boolean getUtilizacaoEntregaFrete() {
		return utilizacaoEntregaFrete;
	}

	public void setUtilizacaoEntregaFrete(Boolean utilizacaoEntregaFrete) {
		this.utilizacaoEntregaFrete = utilizacaoEntregaFrete;
	}

	@Column(name = "utilizacao_oficinas")
	public Boolean getUtilizacaoOficinas() {
		return utilizacaoOficinas;
	}

	public void setUtilizacaoOficinas(Boolean utilizacaoOficinas) {
		this.utilizacaoOficinas = utilizacaoOficinas;
	}

	@Column(name = "add_itens_composicao")
	public boolean isAddItensComposicao() {
		return addItensComposicao;
	}

	public void setAddItensComposicao(boolean addItensComposicao) {
		this.addItensComposicao = addItensComposicao;
	}

	@Column(name = "baixa_composicao_venda")
	public boolean isBaixaComposicaoVenda() {
		return baixaComposicaoVenda;
	}

	public void setBaixaComposicaoVenda(boolean baixaComposicaoVenda) {
		this.baixaComposicaoVenda = baixaComposicaoVenda;
	}

	@Column(name = "instrucao_boleto", columnDefinition = "text")
	public String getInstrucaoBoleto() {
		return instrucaoBoleto;
	}

	public void setInstrucaoBoleto(String instrucaoBoleto) {
		this.instrucaoBoleto = instrucaoBoleto;
	}

	@Column(name = "juros_dia_boleto")
	public BigDecimal getJurosDiaBoleto() {
		return jurosDiaBoleto;
	}

	public void setJurosDiaBoleto(BigDecimal jurosDiaBoleto) {
		this.jurosDiaBoleto = jurosDiaBoleto;
	}

	@Column(name = "multa_boleto")
	public BigDecimal getMultaBoleto() {
		return multaBoleto;
	}

	public void setMultaBoleto(BigDecimal multaBoleto) {
		this.multaBoleto = multaBoleto;
	}

	@Column(name = "nosso_numero_boleto")
	public Integer getNossoNumeroBoleto() {
		return nossoNumeroBoleto;
	}

	public void setNossoNumeroBoleto(Integer nossoNumeroBoleto) {
		this.nossoNumeroBoleto = nossoNumeroBoleto;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "dias_protesto_boleto")
	public BoletoDiasProtestoBB getDiasProtestoBoleto() {
		return diasProtestoBoleto;
	}

	public void setDiasProtestoBoleto(BoletoDiasProtestoBB diasProtestoBoleto) {
		this.diasProtestoBoleto = diasProtestoBoleto;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "modelo_table_pesquisa_caixa")
	public ModeloTablePesquisaCaixa getModeloTablePesquisaCaixa() {
		return modeloTablePesquisaCaixa;
	}

	public void setModeloTablePesquisaCaixa(ModeloTablePesquisaCaixa modeloTablePesquisaCaixa) {
		this.modeloTablePesquisaCaixa = modeloTablePesquisaCaixa;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "modelo_table_pesquisa_cliente")
	public ModeloTablePesquisaCliente getModeloTablePesquisaCliente() {
		return modeloTablePesquisaCliente;
	}

	public void setModeloTablePesquisaCliente(ModeloTablePesquisaCliente modeloTablePesquisaCliente) {
		this.modeloTablePesquisaCliente = modeloTablePesquisaCliente;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "modelo_table_pesquisa_conta_receber")
	public ModeloTablePesquisaContaReceber getModeloTablePesquisaContaReceber() {
		return modeloTablePesquisaContaReceber;
	}

	public void setModeloTablePesquisaContaReceber(ModeloTablePesquisaContaReceber modeloTablePesquisaContaReceber) {
		this.modeloTablePesquisaContaReceber = modeloTablePesquisaContaReceber;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "modelo_table_pesquisa_produto")
	public ModeloTablePesquisaProduto getModeloTablePesquisaProduto() {
		return modeloTablePesquisaProduto;
	}

	public void setModeloTablePesquisaProduto(ModeloTablePesquisaProduto modeloTablePesquisaProduto) {
		this.modeloTablePesquisaProduto = modeloTablePesquisaProduto;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "modelo_table_pesquisa_venda")
	public ModeloTablePesquisaVenda getModeloTablePesquisaVenda() {
		return modeloTablePesquisaVenda;
	}

	public void setModeloTablePesquisaVenda(ModeloTablePesquisaVenda modeloTablePesquisaVenda) {
		this.modeloTablePesquisaVenda = modeloTablePesquisaVenda;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Empresa other = (Empresa) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

}
