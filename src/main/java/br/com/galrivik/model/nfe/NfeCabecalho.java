/*
 * JPA entity for the header of an electronic invoice. It keeps a copy of the recipient's name,
 * address and tax ids, links to lookup rows and to the sale, client, carrier and vehicle, and
 * per-invoice totals, status flags and stored XML payloads. Its lines live in nfeDetalheList,
 * which cascades with the header. recalcularValorTotal sums those lines into the product, discount
 * and invoice totals, then calls calcularimpostoTotal to refill the ICMS, IPI, PIS and COFINS
 * totals, so callers should run it after changing lines. Equality and hashing rest on the
 * generated id alone.
 */
package br.com.galrivik.model.nfe;

import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.TipoPassoa;
import br.com.galrivik.model.Transportadora;
import br.com.galrivik.model.Veiculo;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.security.Logado;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

@Entity
@Table(name = "nfe_cabecalho")
public class NfeCabecalho implements Serializable {
	private static final long serialVersionUID = 1l;

	private Long id;
	private TipoRegimeTributario tipoRegimeTributario;
	/**
	 * A new header starts in series 1; when a row is loaded, the stored value replaces this
	 * default through setSerie.
	 */
	private Integer serie = 1;
	private Integer lote;
	private Integer numeroNota;
	private Integer codigoNumericoAleatorio;
	private Date dataEmissao;
	private Date dataHoraSaidaEntrada;
	private TipoDanfNfe tipoDanfNfe;
	private TipoNaturezaOperacaoNfe tipoNaturezaOperacaoNfe;
	private TipoDocumentoNfe tipoDocumentoNfe;
	private TipoFormaPagamentoNfe tipoFormaPagamentoNfe;
	private TipoImpressaoDanfNfe tipoImpressaoDanfNfe;
	private TipoModalidadeFreteNfe tipoModalidadeFreteNfe;
	private Integer codigoMunicipioIbge;
	private TipoFormaEmissaoNfe tipoFormaEmissaoNfe;
	private TipoFinalidadeNfe tipoFinalidadeNfe;
	private TipoAmbienteNfe tipoAmbienteNfe;
	private String razaoSocial;
	private String fantasia;
	private String inscricaoEstadual;
	private String cnpj;
	private String cpf;
	private TipoPassoa tipoPessoa;
	private String endereco;
	private String enderecoNumero;
	private String complemento;
	private String bairro;
	private String cidade;
	private String uf;
	private String pais;
	private String cep;
	private String telefone1;
	private String telefone2;
	private String email;
	private String autXml;
	/**
	 * Starts as an empty list, so a new header can be summed by recalcularValorTotal without
	 * adding lines first.
	 */
	private List<NfeDetalhe> nfeDetalheList = new ArrayList<NfeDetalhe>();
	private VendaCabecalho vendaCabecalho;
	private Cliente cliente;
	private Transportadora transportadora;
	private Veiculo veiculo;
	private Double totalNota;
	private Integer codigoVerificador;
	private String chaveAcessoNfe;
	private String protocoloNfe;
	private String infAdicionais;
	private String statusRetorno;
	/**
	 * The monetary totals start at zero rather than null because recalcularValorTotal adds
	 * getVOutro() to a primitive sum. If VOutro is set to null, that unboxing throws
	 * NullPointerException.
	 */
	private Double VBC = 0d; // BC do ICMS
	private Double VICMS = 0d; // Valor do ICMS
	private Double VICMSDeson = 0d; // Valor Total do ICMS desonerado
	private Double VFCP = 0d; // Valor Total do FCP (Fundo de Combate à Pobreza)
	private Double VFCPST = 0d; // Valor Total do FCP (Fundo de Combate à Pobreza) retido por substituição tributária
	private Double VFCPSTRet = 0d;
	private Double VBCST = 0d; // BC do ICMS ST
	private Double VST = 0d; // Valor Total do ST
	private Double VProd = 0d; // Valor Total dos produtos e serviços
	private Double VFrete = 0d; // Valor Total do Frete
	private Double VSeg = 0d; // Valor Total do Seguro
	private Double VDesc = 0d; // Valor Total do Desconto
	private Double VII = 0d; // Valor Total do II
	private Double VIPI = 0d; // Valor Total do IPI
	private Double VIPIDevol = 0d; // Valor Total do IPI devolvido
	private Double VPIS = 0d; // Valor do PIS
	private Double VCOFINS = 0d; // Valor do COFINS
	private Double VOutro = 0d; // Outras Despesas acessórias
	private Double VNF = 0d; // Valor Total da NF-e
	private Double VPag = 0d; // Valor pago
	private Integer quantidadeVolume;
	private String especieVolume;
	private String marcaVolume;
	private String numeracaoVolume;
	private Double pesoBrutoVolume;
	private Double pesoLiquidoVolume;
	/**
	 * Status flags start false on every new instance.
	 */
	private Boolean autorizada = false;
	private Boolean cancelada = false;
	private Boolean corrigida = false;
	private Boolean emContingencia = false;
	private Boolean pendenteEnvioContingencia = false;
	private Boolean pendenteCancelamento = false;
	private byte[] xml;
	private byte[] xmlContingencia;
	private byte[] xmlCartaCorrecao;
	private byte[] xmlCancelamento;
	/**
	 * Filled from Logado.getEmpresa() each time an instance is constructed, including when JPA
	 * builds one to load a row; the stored company then replaces it through setEmpresa. The
	 * empresa_id join column is not nullable, so if that call yields null, a company must be set
	 * before persisting.
	 */
	private Empresa empresa = Logado.getEmpresa();
	private Boolean sinc = false;
	private String reciboNfeAssincrono;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@ManyToOne
	@JoinColumn(name = "tipo_regime_tributario_id", nullable = false)
	public TipoRegimeTributario getTipoRegimeTributario() {
		return tipoRegimeTributario;
	}

	public void setTipoRegimeTributario(TipoRegimeTributario tipoRegimeTributario) {
		this.tipoRegimeTributario = tipoRegimeTributario;
	}

	@Column(name = "serie")
	public Integer getSerie() {
		return serie;
	}

	public void setSerie(Integer serie) {
		this.serie = serie;
	}

	@Column(name = "lote")
	public Integer getLote() {
		return lote;
	}

	public void setLote(Integer lote) {
		this.lote = lote;
	}

	@Column(name = "numero_nota")
	public Integer getNumeroNota() {
		return numeroNota;
	}

	public void setNumeroNota(Integer numeroNota) {
		this.numeroNota = numeroNota;
	}

	@Column(name = "codigo_numerico_aleatorio")
	public Integer getCodigoNumericoAleatorio() {
		return codigoNumericoAleatorio;
	}

	public void setCodigoNumericoAleatorio(Integer codigoNumericoAleatorio) {
		this.codigoNumericoAleatorio = codigoNumericoAleatorio;
	}

	/**
	 * Stored as a DATE only, so any time of day is dropped on save; dataHoraSaidaEntrada below
	 * keeps the full timestamp.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "data_emissao", nullable = false)
	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "data_hora_saida_entrada")
	public Date getDataHoraSaidaEntrada() {
		return dataHoraSaidaEntrada;
	}

	public void setDataHoraSaidaEntrada(Date dataHoraSaidaEntrada) {
		this.dataHoraSaidaEntrada = dataHoraSaidaEntrada;
	}

	@ManyToOne
	@JoinColumn(name = "tipo_danf_nfe_id", nullable = false)
	public TipoDanfNfe getTipoDanfNfe() {
		return tipoDanfNfe;
	}

	public void setTipoDanfNfe(TipoDanfNfe tipoDanfNfe) {
		this.tipoDanfNfe = tipoDanfNfe;
	}

	@ManyToOne
	@JoinColumn(name = "natureza_operacao_nfe_id", nullable = false)
	public TipoNaturezaOperacaoNfe getTipoNaturezaOperacaoNfe() {
		return tipoNaturezaOperacaoNfe;
	}

	public void setTipoNaturezaOperacaoNfe(TipoNaturezaOperacaoNfe tipoNaturezaOperacaoNfe) {
		this.tipoNaturezaOperacaoNfe = tipoNaturezaOperacaoNfe;
	}

	@ManyToOne
	@JoinColumn(name = "tipo_documento_nfe_id", nullable = false)
	public TipoDocumentoNfe getTipoDocumentoNfe() {
		return tipoDocumentoNfe;
	}

	public void setTipoDocumentoNfe(TipoDocumentoNfe tipoDocumentoNfe) {
		this.tipoDocumentoNfe = tipoDocumentoNfe;
	}

	@ManyToOne
	@JoinColumn(name = "tipo_forma_pagamento_nfe_id", nullable = false)
	public TipoFormaPagamentoNfe getTipoFormaPagamentoNfe() {
		return tipoFormaPagamentoNfe;
	}

	public void setTipoFormaPagamentoNfe(TipoFormaPagamentoNfe tipoFormaPagamentoNfe) {
		this.tipoFormaPagamentoNfe = tipoFormaPagamentoNfe;
	}

	@ManyToOne
	@JoinColumn(name = "tipo_impressao_danf_nfe_id", nullable = false)
	public TipoImpressaoDanfNfe getTipoImpressaoDanfNfe() {
		return tipoImpressaoDanfNfe;
	}

	public void setTipoImpressaoDanfNfe(TipoImpressaoDanfNfe tipoImpressaoDanfNfe) {
		this.tipoImpressaoDanfNfe = tipoImpressaoDanfNfe;
	}

	@ManyToOne
	@JoinColumn(name = "tipo_modalidade_frete_nfe_id", nullable = false)
	public TipoModalidadeFreteNfe getTipoModalidadeFreteNfe() {
		return tipoModalidadeFreteNfe;
	}

	public void setTipoModalidadeFreteNfe(TipoModalidadeFreteNfe tipoModalidadeFreteNfe) {
		this.tipoModalidadeFreteNfe = tipoModalidadeFreteNfe;
	}

	@Column(name = "codigo_municipio_ibge", nullable = false)
	public Integer getCodigoMunicipioIbge() {
		return codigoMunicipioIbge;
	}

	public void setCodigoMunicipioIbge(Integer codigoMunicipioIbge) {
		this.codigoMunicipioIbge = codigoMunicipioIbge;
	}

	@ManyToOne
	@JoinColumn(name = "tipo_forma_emissao_nfe_id", nullable = false)
	public TipoFormaEmissaoNfe getTipoFormaEmissaoNfe() {
		return tipoFormaEmissaoNfe;
	}

	public void setTipoFormaEmissaoNfe(TipoFormaEmissaoNfe tipoFormaEmissaoNfe) {
		this.tipoFormaEmissaoNfe = tipoFormaEmissaoNfe;
	}

	/**
	 * With NotFoundAction.IGNORE, a venda_cabecalho_id that points at no row yields null instead
	 * of a load error. Hibernate must check that the row exists to do this, so it loads this
	 * association eagerly even though LAZY is declared.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "venda_cabecalho_id")
	@NotFound(action = NotFoundAction.IGNORE)
	public VendaCabecalho getVendaCabecalho() {
		return vendaCabecalho;
	}

	public void setVendaCabecalho(VendaCabecalho vendaCabecalho) {
		this.vendaCabecalho = vendaCabecalho;
	}
	
	/**
	 * As with vendaCabecalho, a missing client row reads as null, and the NotFound check makes
	 * this association load eagerly despite LAZY.
	 */
	@NotFound(action = NotFoundAction.IGNORE)
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "cliente_id")
	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	/**
	 * Lazily loaded, so reading the carrier's fields after the session has closed throws
	 * LazyInitializationException unless it was fetched earlier; the same applies to veiculo and
	 * empresa.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "transportadora_id")
	public Transportadora getTransportadora() {
		return transportadora;
	}

	public void setTransportadora(Transportadora transportadora) {
		this.transportadora = transportadora;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "veiculo_id")
	public Veiculo getVeiculo() {
		return veiculo;
	}

	public void setVeiculo(Veiculo veiculo) {
		this.veiculo = veiculo;
	}

	/**
	 * Precision and scale only shape the column definition; the entity itself never rounds this or
	 * the other Double totals.
	 */
	@Column(name = "total_nota", precision = 11, scale = 3)
	public Double getTotalNota() {
		return totalNota;
	}

	public void setTotalNota(Double totalNota) {
		this.totalNota = totalNota;
	}

	@Column(name = "codigo_verificador")
	public Integer getCodigoVerificador() {
		return codigoVerificador;
	}

	public void setCodigoVerificador(Integer codigoVerificador) {
		this.codigoVerificador = codigoVerificador;
	}

	/**
	 * Property and column names differ here: chaveAcessoNfe is stored in chave_acesso, and
	 * protocoloNfe below in protocolo.
	 */
	@Column(name = "chave_acesso")
	public String getChaveAcessoNfe() {
		return chaveAcessoNfe;
	}

	public void setChaveAcessoNfe(String chaveAcessoNfe) {
		this.chaveAcessoNfe = chaveAcessoNfe;
	}

	/**
	 * The column is named inf_adcionais, and native queries must use that exact name. A text
	 * column definition lets it hold free text longer than a default varchar.
	 */
	@Column(name = "inf_adcionais", columnDefinition = "text")
	public String getInfAdicionais() {
		return infAdicionais;
	}

	public void setInfAdicionais(String infAdicionais) {
		this.infAdicionais = infAdicionais;
	}

	@Column(name = "protocolo")
	public String getProtocoloNfe() {
		return protocoloNfe;
	}

	public void setProtocoloNfe(String protocoloNfe) {
		this.protocoloNfe = protocoloNfe;
	}

	@Column(name = "status_retorno", columnDefinition = "text")
	public String getStatusRetorno() {
		return statusRetorno;
	}

	public void setStatusRetorno(String statusRetorno) {
		this.statusRetorno = statusRetorno;
	}

	public Boolean getAutorizada() {
		return autorizada;
	}

	public void setAutorizada(Boolean autorizada) {
		this.autorizada = autorizada;
	}

	public Boolean getCancelada() {
		return cancelada;
	}

	public void setCancelada(Boolean cancelada) {
		this.cancelada = cancelada;
	}

	public Boolean getCorrigida() {
		return corrigida;
	}

	public void setCorrigida(Boolean corrigida) {
		this.corrigida = corrigida;
	}

	/**
	 * The default false in the column definition only applies to rows inserted without this
	 * column; inserts through this entity always send the field's value, which starts false.
	 */
	@Column(name = "em_contingencia", columnDefinition = "boolean default false")
	public Boolean getEmContingencia() {
		return emContingencia;
	}

	public void setEmContingencia(Boolean emContingencia) {
		this.emContingencia = emContingencia;
	}

	@Column(name = "pendente_envio_contingencia", columnDefinition = "boolean default false")
	public Boolean getPendenteEnvioContingencia() {
		return pendenteEnvioContingencia;
	}

	public void setPendenteEnvioContingencia(Boolean pendenteEnvioContingencia) {
		this.pendenteEnvioContingencia = pendenteEnvioContingencia;
	}

	/**
	 * Stored in the column deve_cancelar, not under the property's name.
	 */
	@Column(name = "deve_cancelar")
	public Boolean getPendenteCancelamento() {
		return pendenteCancelamento;
	}

	public void setPendenteCancelamento(Boolean pendenteCancelamento) {
		this.pendenteCancelamento = pendenteCancelamento;
	}

	/**
	 * Each XML payload kind has its own large-object column as raw bytes: the main document, the
	 * contingency copy, the correction letter and the cancellation. They are kept independently,
	 * so setting one leaves the others as they were.
	 */
	@Lob
	@Column(name = "xml")
	public byte[] getXml() {
		return xml;
	}

	public void setXml(byte[] xml) {
		this.xml = xml;
	}

	@Lob
	@Column(name = "xml_contingencia")
	public byte[] getXmlContingencia() {
		return xmlContingencia;
	}

	public void setXmlContingencia(byte[] xmlContingencia) {
		this.xmlContingencia = xmlContingencia;
	}

	@Lob
	@Column(name = "xml_carta_correcao")
	public byte[] getXmlCartaCorrecao() {
		return xmlCartaCorrecao;
	}

	public void setXmlCartaCorrecao(byte[] xmlCartaCorrecao) {
		this.xmlCartaCorrecao = xmlCartaCorrecao;
	}

	@Lob
	@Column(name = "xml_cancelamento")
	public byte[] getXmlCancelamento() {
		return xmlCancelamento;
	}

	public void setXmlCancelamento(byte[] xmlCancelamento) {
		this.xmlCancelamento = xmlCancelamento;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "empresa_id", nullable = false)
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	@Column(name = "sinc", columnDefinition = "boolean default false")
	public Boolean getSinc() {
		return sinc;
	}

	public void setSinc(Boolean sinc) {
		this.sinc = sinc;
	}

	public String getReciboNfeAssincrono() {
		return reciboNfeAssincrono;
	}

	public void setReciboNfeAssincrono(String reciboNfeAssincrono) {
		this.reciboNfeAssincrono = reciboNfeAssincrono;
	}

	@ManyToOne
	@JoinColumn(name = "tipo_ambiente_nfe_id", nullable = false)
	public TipoAmbienteNfe getTipoAmbienteNfe() {
		return tipoAmbienteNfe;
	}

	public void setTipoAmbienteNfe(TipoAmbienteNfe tipoAmbienteNfe) {
		this.tipoAmbienteNfe = tipoAmbienteNfe;
	}

	/**
	 * Column names razaoSocial and inscricaoEstadual keep the property's camel case, unlike the
	 * snake_case columns elsewhere. The lengths cap stored sizes, for example uf at 2 characters
	 * and enderecoNumero at 5.
	 */
	@Column(name = "razaoSocial", length = 80)
	public String getRazaoSocial() {
		return razaoSocial;
	}

	public void setRazaoSocial(String razaoSocial) {
		this.razaoSocial = razaoSocial;
	}

	@Column(name = "fantasia", length = 50)
	public String getFantasia() {
		return fantasia;
	}

	public void setFantasia(String fantasia) {
		this.fantasia = fantasia;
	}

	@Column(name = "inscricaoEstadual", length = 18)
	public String getInscricaoEstadual() {
		return inscricaoEstadual;
	}

	public void setInscricaoEstadual(String inscricaoEstadual) {
		this.inscricaoEstadual = inscricaoEstadual;
	}

	@Column(name = "cnpj", length = 18)
	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	@Column(name = "cpf", length = 18)
	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	/**
	 * Stored as the enum constant's name, up to 20 characters, in a column named after the
	 * property. Renaming a constant leaves existing rows that no longer map to any value.
	 */
	@Enumerated(EnumType.STRING)
	@Column(length = 20)
	public TipoPassoa getTipoPessoa() {
		return tipoPessoa;
	}

	public void setTipoPessoa(TipoPassoa tipoPessoa) {
		this.tipoPessoa = tipoPessoa;
	}

	@Column(name = "endereco", length = 100)
	public String getEndereco() {
		return endereco;
	}

	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}

	@Column(name = "endereco_numero", length = 5)
	public String getEnderecoNumero() {
		return enderecoNumero;
	}

	public void setEnderecoNumero(String enderecoNumero) {
		this.enderecoNumero = enderecoNumero;
	}

	@Column(name = "complemento", length = 50)
	public String getComplemento() {
		return complemento;
	}

	public void setComplemento(String complemento) {
		this.complemento = complemento;
	}

	@Column(name = "bairro", length = 50)
	public String getBairro() {
		return bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	@Column(name = "cidade", length = 50)
	public String getCidade() {
		return cidade;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	@Column(name = "uf", length = 2)
	public String getUf() {
		return uf;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

	@Column(name = "pais", length = 30)
	public String getPais() {
		return pais;
	}

	public void setPais(String pais) {
		this.pais = pais;
	}

	@Column(name = "cep", length = 12)
	public String getCep() {
		return cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	@Column(name = "telefone_1", length = 18)
	public String getTelefone1() {
		return telefone1;
	}

	public void setTelefone1(String telefone1) {
		this.telefone1 = telefone1;
	}

	@Column(name = "telefone_2", length = 18)
	public String getTelefone2() {
		return telefone2;
	}

	public void setTelefone2(String telefone2) {
		this.telefone2 = telefone2;
	}

	@Column(name = "email", length = 70)
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@Column(name = "autxml", length = 25)
	public String getAutXml() {
		return autXml;
	}

	public void setAutXml(String autXml) {
		this.autXml = autXml;
	}

	/**
	 * Lines are owned by the nfeCabecalho property of NfeDetalhe, which holds the foreign key, so
	 * each line must point back to this header to be linked. Cascade ALL saves and deletes lines
	 * with the header, and orphanRemoval deletes a line once it leaves this list. Hibernate tracks
	 * the collection instance it loaded, so a list replaced through the setter can break orphan
	 * tracking, while clearing and refilling the list keeps it. FetchMode.JOIN loads lines with
	 * the header in a single join.
	 */
	@OneToMany(mappedBy = "nfeCabecalho", cascade = CascadeType.ALL, orphanRemoval = true)
	@Fetch(FetchMode.JOIN)
	public List<NfeDetalhe> getNfeDetalheList() {
		return nfeDetalheList;
	}

	public void setNfeDetalheList(List<NfeDetalhe> nfeDetalheList) {
		this.nfeDetalheList = nfeDetalheList;
	}

	@ManyToOne
	@JoinColumn(name = "tipo_finalidade_nfe", nullable = false)
	public TipoFinalidadeNfe getTipoFinalidadeNfe() {
		return tipoFinalidadeNfe;
	}

	public void setTipoFinalidadeNfe(TipoFinalidadeNfe tipoFinalidadeNfe) {
		this.tipoFinalidadeNfe = tipoFinalidadeNfe;
	}

	/**
	 * Fields for the totals start with a capital letter, so setters assign them without this; the
	 * lowercase parameter names keep them from shadowing the fields.
	 */
	@Column(name = "vbc", precision = 11, scale = 3)
	public Double getVBC() {
		return VBC;
	}

	public void setVBC(Double vBC) {
		VBC = vBC;
	}

	@Column(name = "vicms", precision = 11, scale = 3)
	public Double getVICMS() {
		return VICMS;
	}

	public void setVICMS(Double vICMS) {
		VICMS = vICMS;
	}

	@Column(name = "vicmsdeson", precision = 11, scale = 3)
	public Double getVICMSDeson() {
		return VICMSDeson;
	}

	public void setVICMSDeson(Double vICMSDeson) {
		VICMSDeson = vICMSDeson;
	}

	@Column(name = "vfcp", precision = 11, scale = 3)
	public Double getVFCP() {
		return VFCP;
	}

	public void setVFCP(Double vFCP) {
		VFCP = vFCP;
	}

	@Column(name = "vfcpst", precision = 11, scale = 3)
	public Double getVFCPST() {
		return VFCPST;
	}

	public void setVFCPST(Double vFCPST) {
		VFCPST = vFCPST;
	}

	@Column(name = "vfcpstret", precision = 11, scale = 3)
	public Double getVFCPSTRet() {
		return VFCPSTRet;
	}

	public void setVFCPSTRet(Double vFCPSTRet) {
		VFCPSTRet = vFCPSTRet;
	}

	@Column(name = "vbcst", precision = 11, scale = 3)
	public Double getVBCST() {
		return VBCST;
	}

	public void setVBCST(Double vBCST) {
		VBCST = vBCST;
	}

	@Column(name = "vst", precision = 11, scale = 3)
	public Double getVST() {
		return VST;
	}

	public void setVST(Double vST) {
		VST = vST;
	}

	@Column(name = "vprod", precision = 11, scale = 3)
	public Double getVProd() {
		return VProd;
	}

	public void setVProd(Double vProd) {
		VProd = vProd;
	}

	@Column(name = "vfrete", precision = 11, scale = 3)
	public Double getVFrete() {
		return VFrete;
	}

	public void setVFrete(Double vFrete) {
		VFrete = vFrete;
	}

	@Column(name = "vseg", precision = 11, scale = 3)
	public Double getVSeg() {
		return VSeg;
	}

	public void setVSeg(Double vSeg) {
		VSeg = vSeg;
	}

	@Column(name = "vdesc", precision = 11, scale = 3)
	public Double getVDesc() {
		return VDesc;
	}

	public void setVDesc(Double vDesc) {
		VDesc = vDesc;
	}

	@Column(name = "vii", precision = 11, scale = 3)
	public Double getVII() {
		return VII;
	}

	public void setVII(Double vII) {
		VII = vII;
	}

	@Column(name = "vipi", precision = 11, scale = 3)
	public Double getVIPI() {
		return VIPI;
	}

	public void setVIPI(Double vIPI) {
		VIPI = vIPI;
	}

	@Column(name = "vipidevol", precision = 11, scale = 3)
	public Double getVIPIDevol() {
		return VIPIDevol;
	}

	public void setVIPIDevol(Double vIPIDevol) {
		VIPIDevol = vIPIDevol;
	}

	@Column(name = "vpis", precision = 11, scale = 3)
	public Double getVPIS() {
		return VPIS;
	}

	public void setVPIS(Double vPIS) {
		VPIS = vPIS;
	}

	@Column(name = "vcofins", precision = 11, scale = 3)
	public Double getVCOFINS() {
		return VCOFINS;
	}

	public void setVCOFINS(Double vCOFINS) {
		VCOFINS = vCOFINS;
	}

	@Column(name = "voutro", precision = 11, scale = 3)
	public Double getVOutro() {
		return VOutro;
	}

	public void setVOutro(Double vOutro) {
		VOutro = vOutro;
	}

	@Column(name = "vnf", precision = 11, scale = 3)
	public Double getVNF() {
		return VNF;
	}

	public void setVNF(Double vNF) {
		VNF = vNF;
	}

	@Column(name = "vpag", precision = 11, scale = 3)
	public Double getVPag() {
		return VPag;
	}

	public void setVPag(Double vPag) {
		VPag = vPag;
	}

	@Column(name = "quantidade_volume")
	public Integer getQuantidadeVolume() {
		return quantidadeVolume;
	}

	public void setQuantidadeVolume(Integer quantidadeVolume) {
		this.quantidadeVolume = quantidadeVolume;
	}

	@Column(name = "especie_volume", length = 60)
	public String getEspecieVolume() {
		return especieVolume;
	}

	public void setEspecieVolume(String especieVolume) {
		this.especieVolume = especieVolume;
	}

	@Column(name = "marca_volume", length = 60)
	public String getMarcaVolume() {
		return marcaVolume;
	}

	public void setMarcaVolume(String marcaVolume) {
		this.marcaVolume = marcaVolume;
	}

	@Column(name = "numeracao_volume", length = 60)
	public String getNumeracaoVolume() {
		return numeracaoVolume;
	}

	public void setNumeracaoVolume(String numeracaoVolume) {
		this.numeracaoVolume = numeracaoVolume;
	}

	@Column(name = "peso_bruto_volume", precision = 11, scale = 3)
	public Double getPesoBrutoVolume() {
		return pesoBrutoVolume;
	}

	public void setPesoBrutoVolume(Double pesoBrutoVolume) {
		this.pesoBrutoVolume = pesoBrutoVolume;
	}

	@Column(name = "peso_liquido_volume", precision = 11, scale = 3)
	public Double getPesoLiquidoVolume() {
		return pesoLiquidoVolume;
	}

	public void setPesoLiquidoVolume(Double pesoLiquidoVolume) {
		this.pesoLiquidoVolume = pesoLiquidoVolume;
	}

	/**
	 * Hashes only the id, so every unsaved header hashes to 31 (31 * 1 + 0). The hash changes once
	 * an id is assigned, so a header put in a hash set before saving is not found there
	 * afterwards.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	/**
	 * Two headers with null ids compare equal, so unsaved headers are interchangeable in sets and
	 * maps. The getClass() check means objects of different runtime classes, such as a Hibernate
	 * proxy subclass and a plain instance with the same id, are never equal. The method reads the
	 * id field directly, not through getId.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		NfeCabecalho other = (NfeCabecalho) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	@Transient
	public boolean isNovo() {
		if (getId() == null) {
			return true;
		}
		return false;
	}

	/**
	 * Only lines whose produto exists and has an id count toward these sums; other lines are
	 * skipped. A counted line with a null gross value or discount throws NullPointerException on
	 * unboxing. Freight, insurance and similar totals are not read here and are left as they are.
	 */
	public void recalcularValorTotal() {		
		Double total = 0d;
		Double totalDesc = 0d;
		
		for (NfeDetalhe nfeDetalhe : getNfeDetalheList()) {
			if ((nfeDetalhe.getProduto()) != null && (nfeDetalhe.getProduto().getId() != null)) {
				total += nfeDetalhe.getValorTotalBruto();
				totalDesc += nfeDetalhe.getDesconto();
			}
		}
		
		// Worked example with two counted lines, gross 100 with discount 10 and gross 50 with
		// discount 0, and VOutro at 5: total is 150 and totalDesc is 10, so VDesc becomes 10,
		// VProd becomes 160, and both totalNota and VNF become 155.
		this.setVDesc(totalDesc); 
		this.setVProd(total + totalDesc); 
		// VOutro is read as it stands at this point, so set other expenses before calling this
		// method for them to reach totalNota and VNF.
		this.setTotalNota(total + this.getVOutro());
		this.setVNF(total + this.getVOutro());
		
		// Taxes are recomputed after the value totals, so one call refreshes both.
		calcularimpostoTotal();
	}

	/**
	 * Sums the ICMS, IPI, PIS and COFINS values over every line in the list, with no produto
	 * check, so it can count lines that recalcularValorTotal skipped. Each tax has its own try
	 * block, so a line whose getter fails, for example by returning null and failing to unbox, is
	 * left out of that tax only. Example: a line with null ICMS and IPI 3 adds nothing to icms and
	 * adds 3 to ipi. VBC, VST, VFCP and the other tax totals are not changed here.
	 */
	private void calcularimpostoTotal() {

		Double icms = 0d;
		Double ipi = 0d;
		Double pis = 0d;
		Double cofins = 0d;

		for (int i = 0; i < getNfeDetalheList().size(); i++) {
			try {
				icms += getNfeDetalheList().get(i).getValorIcms();
			} catch (Exception e) {
				// nao faz nada
			}

			try {
				ipi += getNfeDetalheList().get(i).getValorIpi();
			} catch (Exception e) {
				// nao faz nada
			}

			try {
				pis += getNfeDetalheList().get(i).getValorPis();
			} catch (Exception e) {
				// nao faz nada
			}

			try {
				cofins += getNfeDetalheList().get(i).getValorCofins();
			} catch (Exception e) {
				// nao faz nada
			}
		}
		
		// Fields are assigned directly rather than through setters, and they overwrite earlier
		// values; with an empty list all four become 0.
		this.VICMS = icms;
		this.VIPI = ipi;
		this.VPIS = pis;
		this.VCOFINS = cofins;
	}
}
