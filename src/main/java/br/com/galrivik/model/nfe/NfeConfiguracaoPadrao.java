/*
 * JPA entity mapped to table nfe_configuracao_padrao that stores one row of default values:
 * document counters per model and environment, links to lookup entities, tax rates with
 * automatic-rate flags, NFC-e token strings, certificate data and free-text blocks. Persistence
 * uses property access, so the provider reads and writes each column through the annotated getters
 * and their matching setters rather than through the fields. The class holds no logic beyond
 * accessors, so callers decide how the values are applied. equals and hashCode rest only on the
 * generated id.
 */
package br.com.galrivik.model.nfe;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 
 * Classe model que guarda as configuração de uma empresa
 * para preencher automaticamente o XML
 * 
 *
 */
@Entity
@Table(name = "nfe_configuracao_padrao")
public class NfeConfiguracaoPadrao implements Serializable {

	/**
	 * Fixed version for Java serialization; changing it makes instances serialized earlier
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Null until the database assigns it on insert, because the getter uses IDENTITY generation;
	 * equals and hashCode depend on it.
	 */
	private Long id;

	private Integer serie;

	/**
	 * These six counters have no initializer, so a new object holds null in each until a setter
	 * runs; nothing in this class increments them.
	 */
	private Integer numeroNotaNfeProducao;

	private Integer numeroNotaNfeHomologacao;

	private Integer numeroNotaNfceProducao;

	private Integer numeroNotaNfceHomologacao;

	private Integer numeroNotaMdfeProducao;

	private Integer numeroNotaMdfeHomologacao;

	/**
	 * Primitive boolean, so it starts false, matching its column default; a row holding null in
	 * this column cannot be loaded into a primitive and the provider fails on it.
	 */
	private boolean numeracaoNfeServidorWeb;

	/**
	 * Each lookup reference below starts null and is persisted only as a foreign key; JPA loads
	 * many-to-one associations eagerly by default, so reading this row also reads every referenced
	 * row.
	 */
	private TipoRegimeTributario tipoRegimeTributario;

	private TipoDanfNfe tipoDanfNfe;

	private TipoNaturezaOperacaoNfe naturezaOperacaoNfe;

	private TipoDocumentoNfe tipoDocumentoNfe;

	private TipoFormaPagamentoNfe tipoFormaPagamentoNfe;

	private TipoImpressaoDanfNfe tipoImpressaoDanfNfe;

	private TipoFormaEmissaoNfe tipoFormaEmissaoNfe;

	private TipoFinalidadeNfe tipoFinalidadeNfe;

	private TipoAmbienteNfe tipoAmbienteNfe;

	private TipoModalidadeFreteNfe tipoModalidadeFreteNfe;

	/**
	 * Production and homologation token pairs are separate columns; nothing in this class ties
	 * either pair to tipoAmbienteNfe.
	 */
	private String nfceIdToken;

	private String nfceCscToken;
	
	private String nfceIdTokenHomologacao;

	private String nfceCscTokenHomologacao;

	private String senhaCertificado;

	/**
	 * Four independent text columns; no code here joins or orders them.
	 */
	private String infAdicionais;
	
	private String infAdicionais2;
	
	private String infAdicionais3;
	
	private String infAdicionais4;

	/**
	 * Null until set; no code in this class relates it to the per-model counters above.
	 */
	private Integer proximoNumeroNf;

	private Integer serieNf;

	/**
	 * No Java initializer, so an object created here holds null and that null is what gets written
	 * unless set; the column default 0 only applies when an insert leaves the column out.
	 */
	private Double mva;

	/**
	 * The field shares its type's name; inside the getter and setter the bare name resolves to
	 * this field, not the type.
	 */
	private Icms Icms;

	/**
	 * Rates initialised to 0.0 are written as 0.0 for a new object, while alicotaIcmsSt has no
	 * initializer and starts null.
	 */
	private Double alicotaIcms = 0.0;

	/**
	 * Stored independently of alicotaIcms; nothing in this class reads one to set the other.
	 */
	private boolean alicotaIcmsAutomatico;

	private Double alicotaIcmsSt;

	private Double alicotaCredSn = 0.0;

	private Double pRedBC = 0.0;

	private Ipi ipi;

	private Double alicotaIpi = 0.0;

	private boolean alicotaIpiAutomatico;

	private Pis pis;

	private Double alicotaPis = 0.0;

	private boolean alicotaPisAutomatico;

	private Cofins cofins;

	private Double alicotaCofins = 0.0;

	private boolean alicotaCofinsAutomatico;

	private Cfop cfop;

	private Ncm ncm;

	private String caminhoArquivo;

	private int posicaoCertificado;

	private boolean verificaXmlAntesEnviar;
	
	/**
	 * Boolean wrappers, so unlike the primitive flags a null read from the table loads as null and
	 * callers must handle it.
	 */
	private Boolean acrescentarNumeroStatus539 = true;
	
	private Boolean incluirCnpjDaANMDF = false;

	/**
	 * No-argument constructor that JPA needs to instantiate the entity before filling it through
	 * the setters.
	 */
	public NfeConfiguracaoPadrao() {
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Column(name = "serie")
	public Integer getSerie() {
		return serie;
	}

	public void setSerie(Integer serie) {
		this.serie = serie;
	}

	@Column(name = "numero_nota_nfe_producao")
	public Integer getNumeroNotaNfeProducao() {
		return numeroNotaNfeProducao;
	}

	public void setNumeroNotaNfeProducao(Integer numeroNotaNfeProducao) {
		this.numeroNotaNfeProducao = numeroNotaNfeProducao;
	}

	@Column(name = "numero_nota_nfe_homologacao")
	public Integer getNumeroNotaNfeHomologacao() {
		return numeroNotaNfeHomologacao;
	}

	public void setNumeroNotaNfeHomologacao(Integer numeroNotaNfeHomologacao) {
		this.numeroNotaNfeHomologacao = numeroNotaNfeHomologacao;
	}

	@Column(name = "numero_nota_nfce_producao")
	public Integer getNumeroNotaNfceProducao() {
		return numeroNotaNfceProducao;
	}

	public void setNumeroNotaNfceProducao(Integer numeroNotaNfceProducao) {
		this.numeroNotaNfceProducao = numeroNotaNfceProducao;
	}

	@Column(name = "numero_nota_nfce_homologacao")
	public Integer getNumeroNotaNfceHomologacao() {
		return numeroNotaNfceHomologacao;
	}

	public void setNumeroNotaNfceHomologacao(Integer numeroNotaNfceHomologacao) {
		this.numeroNotaNfceHomologacao = numeroNotaNfceHomologacao;
	}

	@Column(name = "numero_nota_mdfe_producao")
	public Integer getNumeroNotaMdfeProducao() {
		return numeroNotaMdfeProducao;
	}

	public void setNumeroNotaMdfeProducao(Integer numeroNotaMdfeProducao) {
		this.numeroNotaMdfeProducao = numeroNotaMdfeProducao;
	}

	@Column(name = "numero_nota_mdfe_homologacao")
	public Integer getNumeroNotaMdfeHomologacao() {
		return numeroNotaMdfeHomologacao;
	}

	public void setNumeroNotaMdfeHomologacao(Integer numeroNotaMdfeHomologacao) {
		this.numeroNotaMdfeHomologacao = numeroNotaMdfeHomologacao;
	}

	/**
	 * columnDefinition only shapes generated DDL; a new object writes the Java value, here false.
	 */
	@Column(name = "numeracao_nfe_servidor_web", columnDefinition = "boolean default false")
	public boolean isNumeracaoNfeServidorWeb() {
		return numeracaoNfeServidorWeb;
	}

	public void setNumeracaoNfeServidorWeb(boolean numeracaoNfeServidorWeb) {
		this.numeracaoNfeServidorWeb = numeracaoNfeServidorWeb;
	}

	/**
	 * Optional by default, so a null reference is stored as a null foreign key.
	 */
	@ManyToOne
	@JoinColumn(name = "tipo_regime_tributario_id")
	public TipoRegimeTributario getTipoRegimeTributario() {
		return tipoRegimeTributario;
	}

	public void setTipoRegimeTributario(TipoRegimeTributario tipoRegimeTributario) {
		this.tipoRegimeTributario = tipoRegimeTributario;
	}

	@ManyToOne
	@JoinColumn(name = "tipo_danf_nfe_id")
	public TipoDanfNfe getTipoDanfNfe() {
		return tipoDanfNfe;
	}

	public void setTipoDanfNfe(TipoDanfNfe tipoDanfNfe) {
		this.tipoDanfNfe = tipoDanfNfe;
	}

	@ManyToOne
	@JoinColumn(name = "natureza_operacao_nfe_id")
	public TipoNaturezaOperacaoNfe getNaturezaOperacaoNfe() {
		return naturezaOperacaoNfe;
	}

	public void setNaturezaOperacaoNfe(TipoNaturezaOperacaoNfe naturezaOperacaoNfe) {
		this.naturezaOperacaoNfe = naturezaOperacaoNfe;
	}

	@ManyToOne
	@JoinColumn(name = "tipo_documento_nfe_id")
	public TipoDocumentoNfe getTipoDocumentoNfe() {
		return tipoDocumentoNfe;
	}

	public void setTipoDocumentoNfe(TipoDocumentoNfe tipoDocumentoNfe) {
		this.tipoDocumentoNfe = tipoDocumentoNfe;
	}

	@ManyToOne
	@JoinColumn(name = "tipo_forma_pagamento_nfe_id")
	public TipoFormaPagamentoNfe getTipoFormaPagamentoNfe() {
		return tipoFormaPagamentoNfe;
	}

	public void setTipoFormaPagamentoNfe(TipoFormaPagamentoNfe tipoFormaPagamentoNfe) {
		this.tipoFormaPagamentoNfe = tipoFormaPagamentoNfe;
	}

	@ManyToOne
	@JoinColumn(name = "tipo_impressao_danf_nfe_id")
	public TipoImpressaoDanfNfe getTipoImpressaoDanfNfe() {
		return tipoImpressaoDanfNfe;
	}

	public void setTipoImpressaoDanfNfe(TipoImpressaoDanfNfe tipoImpressaoDanfNfe) {
		this.tipoImpressaoDanfNfe = tipoImpressaoDanfNfe;
	}

	@ManyToOne
	@JoinColumn(name = "tipo_forma_emissao_nfe_id")
	public TipoFormaEmissaoNfe getTipoFormaEmissaoNfe() {
		return tipoFormaEmissaoNfe;
	}

	public void setTipoFormaEmissaoNfe(TipoFormaEmissaoNfe tipoFormaEmissaoNfe) {
		this.tipoFormaEmissaoNfe = tipoFormaEmissaoNfe;
	}

	@ManyToOne
	@JoinColumn(name = "tipo_ambiente_nfe_id")
	public TipoAmbienteNfe getTipoAmbienteNfe() {
		return tipoAmbienteNfe;
	}

	public void setTipoAmbienteNfe(TipoAmbienteNfe tipoAmbienteNfe) {
		this.tipoAmbienteNfe = tipoAmbienteNfe;
	}

	@ManyToOne
	@JoinColumn(name = "tipo_modalidade_frete_nfe_id")
	public TipoModalidadeFreteNfe getTipoModalidadeFreteNfe() {
		return tipoModalidadeFreteNfe;
	}

	public void setTipoModalidadeFreteNfe(TipoModalidadeFreteNfe tipoModalidadeFreteNfe) {
		this.tipoModalidadeFreteNfe = tipoModalidadeFreteNfe;
	}

	@Column(name = "nfce_id_token")
	public String getNfceIdToken() {
		return nfceIdToken;
	}

	public void setNfceIdToken(String nfceIdToken) {
		this.nfceIdToken = nfceIdToken;
	}

	@Column(name = "nfce_csc_token")
	public String getNfceCscToken() {
		return nfceCscToken;
	}

	public void setNfceCscToken(String nfceCscToken) {
		this.nfceCscToken = nfceCscToken;
	}

	@Column(name = "nfce_id_token_homologacao")
	public String getNfceIdTokenHomologacao() {
		return nfceIdTokenHomologacao;
	}

	public void setNfceIdTokenHomologacao(String nfceIdTokenHomologacao) {
		this.nfceIdTokenHomologacao = nfceIdTokenHomologacao;
	}

	@Column(name = "nfce_csc_token_homologacao")
	public String getNfceCscTokenHomologacao() {
		return nfceCscTokenHomologacao;
	}

	public void setNfceCscTokenHomologacao(String nfceCscTokenHomologacao) {
		this.nfceCscTokenHomologacao = nfceCscTokenHomologacao;
	}

	@Column(name = "senha_certificado")
	public String getSenhaCertificado() {
		return senhaCertificado;
	}

	public void setSenhaCertificado(String senhaCertificado) {
		this.senhaCertificado = senhaCertificado;
	}

	/**
	 * The column names spell inf_adcionais, unlike the property; the mapping depends on this exact
	 * spelling matching the table. The text definition lifts the default string length limit.
	 */
	@Column(name = "inf_adcionais", columnDefinition = "text")
	public String getInfAdicionais() {
		return infAdicionais;
	}

	public void setInfAdicionais(String infAdicionais) {
		this.infAdicionais = infAdicionais;
	}

	@Column(name = "inf_adcionais_2", columnDefinition = "text")
	public String getInfAdicionais2() {
		return infAdicionais2;
	}

	public void setInfAdicionais2(String infAdicionais2) {
		this.infAdicionais2 = infAdicionais2;
	}

	@Column(name = "inf_adcionais_3", columnDefinition = "text")
	public String getInfAdicionais3() {
		return infAdicionais3;
	}

	public void setInfAdicionais3(String infAdicionais3) {
		this.infAdicionais3 = infAdicionais3;
	}

	@Column(name = "inf_adcionais_4", columnDefinition = "text")
	public String getInfAdicionais4() {
		return infAdicionais4;
	}

	public void setInfAdicionais4(String infAdicionais4) {
		this.infAdicionais4 = infAdicionais4;
	}

	@Column(name = "proximo_numero_nf")
	public Integer getProximoNumeroNf() {
		return proximoNumeroNf;
	}

	public void setProximoNumeroNf(Integer proximoNumeroNf) {
		this.proximoNumeroNf = proximoNumeroNf;
	}

	@Column(name = "serie_nf")
	public Integer getSerieNf() {
		return serieNf;
	}

	public void setSerieNf(Integer serieNf) {
		this.serieNf = serieNf;
	}

	/**
	 * Its join column has no _id suffix, unlike the other references; renaming it changes which
	 * column is mapped.
	 */
	@ManyToOne
	@JoinColumn(name = "tipo_finalidade_nfe")
	public TipoFinalidadeNfe getTipoFinalidadeNfe() {
		return tipoFinalidadeNfe;
	}

	public void setTipoFinalidadeNfe(TipoFinalidadeNfe tipoFinalidadeNfe) {
		this.tipoFinalidadeNfe = tipoFinalidadeNfe;
	}

	/**
	 * length only applies to string columns, so for this Double the generated column comes from
	 * columnDefinition.
	 */
	@Column(name = "mva", length = 5, columnDefinition = "double default 0")
	public Double getMva() {
		return mva;
	}

	public void setMva(Double mva) {
		this.mva = mva;
	}

	@ManyToOne
	@JoinColumn(name = "icms_id")
	public Icms getIcms() {
		return Icms;
	}

	public void setIcms(Icms icms) {
		Icms = icms;
	}

	@Column(name = "alicota_icms", precision = 11, scale = 3)
	public Double getAlicotaIcms() {
		return alicotaIcms;
	}

	public void setAlicotaIcms(Double alicotaIcms) {
		this.alicotaIcms = alicotaIcms;
	}

	@Column(name = "alicota_icms_automatico", columnDefinition = "boolean default false")
	public boolean isAlicotaIcmsAutomatico() {
		return alicotaIcmsAutomatico;
	}

	public void setAlicotaIcmsAutomatico(boolean alicotaIcmsAutomatico) {
		this.alicotaIcmsAutomatico = alicotaIcmsAutomatico;
	}

	@Column(name = "alicota_icms_st", precision = 11, scale = 3)
	public Double getAlicotaIcmsSt() {
		return alicotaIcmsSt;
	}

	public void setAlicotaIcmsSt(Double alicotaIcmsSt) {
		this.alicotaIcmsSt = alicotaIcmsSt;
	}

	@Column(name = "alicota_cred_sn", precision = 11, scale = 3)
	public Double getAlicotaCredSn() {
		return alicotaCredSn;
	}

	public void setAlicotaCredSn(Double alicotaCredSn) {
		this.alicotaCredSn = alicotaCredSn;
	}

	/**
	 * The accessor names keep the lowercase p of pRedBC; the provider finds this property through
	 * these method names, so renaming them changes the mapping.
	 */
	@Column(name = "pRedBC", precision = 11, scale = 3)
	public Double getpRedBC() {
		return pRedBC;
	}

	public void setpRedBC(Double pRedBC) {
		this.pRedBC = pRedBC;
	}

	@ManyToOne
	@JoinColumn(name = "ipi_id")
	public Ipi getIpi() {
		return ipi;
	}

	public void setIpi(Ipi ipi) {
		this.ipi = ipi;
	}

	/**
	 * When columnDefinition is given the provider emits it as written, so precision and scale do
	 * not shape this generated column; the same holds for the PIS and COFINS rates.
	 */
	@Column(name = "alicota_ipi", precision = 11, scale = 3, columnDefinition = "double default '0.000'")
	public Double getAlicotaIpi() {
		return alicotaIpi;
	}

	public void setAlicotaIpi(Double alicotaIpi) {
		this.alicotaIpi = alicotaIpi;
	}

	/**
	 * No column default here, unlike alicotaIcmsAutomatico; a new object still writes false from
	 * the primitive, but a null in an existing row cannot be loaded into it. The PIS and COFINS
	 * flags behave the same.
	 */
	@Column(name = "alicota_ipi_automatico")
	public boolean isAlicotaIpiAutomatico() {
		return alicotaIpiAutomatico;
	}

	public void setAlicotaIpiAutomatico(boolean alicotaIpiAutomatico) {
		this.alicotaIpiAutomatico = alicotaIpiAutomatico;
	}

	@ManyToOne
	@JoinColumn(name = "cfop_id")
	public Cfop getCfop() {
		return cfop;
	}

	public void setCfop(Cfop cfop) {
		this.cfop = cfop;
	}

	@ManyToOne
	@JoinColumn(name = "ncm_id")
	public Ncm getNcm() {
		return ncm;
	}

	public void setNcm(Ncm ncm) {
		this.ncm = ncm;
	}

	@ManyToOne
	@JoinColumn(name = "pis_id")
	public Pis getPis() {
		return pis;
	}

	public void setPis(Pis pis) {
		this.pis = pis;
	}

	@Column(name = "alicota_pis", precision = 11, scale = 3, columnDefinition = "double default '0.000'")
	public Double getAlicotaPis() {
		return alicotaPis;
	}

	public void setAlicotaPis(Double alicotaPis) {
		this.alicotaPis = alicotaPis;
	}

	@Column(name = "alicota_pis_automatico")
	public boolean isAlicotaPisAutomatico() {
		return alicotaPisAutomatico;
	}

	public void setAlicotaPisAutomatico(boolean alicotaPisAutomatico) {
		this.alicotaPisAutomatico = alicotaPisAutomatico;
	}

	@ManyToOne
	@JoinColumn(name = "cofins_id")
	public Cofins getCofins() {
		return cofins;
	}

	public void setCofins(Cofins cofins) {
		this.cofins = cofins;
	}

	@Column(name = "alicota_cofins", precision = 11, scale = 3, columnDefinition = "double default '0.000'")
	public Double getAlicotaCofins() {
		return alicotaCofins;
	}

	public void setAlicotaCofins(Double alicotaCofins) {
		this.alicotaCofins = alicotaCofins;
	}

	@Column(name = "alicota_cofins_automatico")
	public boolean isAlicotaCofinsAutomatico() {
		return alicotaCofinsAutomatico;
	}

	public void setAlicotaCofinsAutomatico(boolean alicotaCofinsAutomatico) {
		this.alicotaCofinsAutomatico = alicotaCofinsAutomatico;
	}

	/**
	 * Mapped to no column: the value is lost when the row is reloaded, but as an ordinary field it
	 * still travels with Java serialization.
	 */
	@Transient
	public String getCaminhoArquivo() {
		return caminhoArquivo;
	}

	public void setCaminhoArquivo(String caminhoArquivo) {
		this.caminhoArquivo = caminhoArquivo;
	}

	/**
	 * Primitive int starting at 0, the same as its column default.
	 */
	@Column(name = "posicao_certificado", columnDefinition = "int default 0")
	public int getPosicaoCertificado() {
		return posicaoCertificado;
	}

	public void setPosicaoCertificado(int posicaoCertificado) {
		this.posicaoCertificado = posicaoCertificado;
	}

	/**
	 * The column default is true but the primitive starts false, so an object created here and
	 * saved without calling the setter writes false.
	 */
	@Column(name = "verifica_xml_antes_enviar", columnDefinition = "boolean default true")
	public boolean isVerificaXmlAntesEnviar() {
		return verificaXmlAntesEnviar;
	}

	public void setVerificaXmlAntesEnviar(boolean verificaXmlAntesEnviar) {
		this.verificaXmlAntesEnviar = verificaXmlAntesEnviar;
	}

	/**
	 * A new object starts with the column default, true.
	 */
	@Column(name = "acrescentar_numero_status_539", columnDefinition = "boolean default true")
	public Boolean getAcrescentarNumeroStatus539() {
		return acrescentarNumeroStatus539;
	}

	public void setAcrescentarNumeroStatus539(Boolean acrescentarNumeroStatus539) {
		this.acrescentarNumeroStatus539 = acrescentarNumeroStatus539;
	}

	/**
	 * A new object starts with the column default, false.
	 */
	@Column(name = "incluir_cnpj_da_anmdf", columnDefinition = "boolean default false")
	public Boolean getIncluirCnpjDaANMDF() {
		return incluirCnpjDaANMDF;
	}

	public void setIncluirCnpjDaANMDF(Boolean incluirCnpjDaANMDF) {
		this.incluirCnpjDaANMDF = incluirCnpjDaANMDF;
	}

	@Override
	public int hashCode() {
		// Only id feeds the hash: id 5 gives 31 * 1 + 5 = 36 and a null id gives 31. Persisting
		// assigns the id, so the hash changes at that moment and an instance put in a HashSet
		// before saving is no longer found by contains afterwards.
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
		// Exact class comparison, so an instance of any subclass never equals a plain instance
		// even with the same id.
		if (getClass() != obj.getClass())
			return false;
		NfeConfiguracaoPadrao other = (NfeConfiguracaoPadrao) obj;
		// Two objects that both have a null id compare equal, so unsaved instances are
		// indistinguishable to equals and collapse to one entry in a set.
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

}
