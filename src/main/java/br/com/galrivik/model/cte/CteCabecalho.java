/*
 * JPA entity for table cte_cabecalho that holds one header record. It stores the key, protocol and
 * authorization flag, series and number, start and end city and state, a required supplier and an
 * optional recipient supplier, money and cargo figures, the raw XML and synchronization markers.
 * Mapping annotations sit on the getters, so the provider uses property access and moves every
 * column through these getters and setters. The start and end places, issue date, supplier and
 * company are required. A header can link to one MdfeCabecalho, which is loaded lazily.
 */
package br.com.galrivik.model.cte;

import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.Fornecedor;
import br.com.galrivik.model.mdfe.MdfeCabecalho;
import br.com.galrivik.security.Logado;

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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "cte_cabecalho")
public class CteCabecalho implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Null until the database assigns a value through the identity column when the row is
	 * inserted, so a new instance has no id before it is persisted and flushed.
	 */
	private Long id;
	private String chave;
	private String protocolo;
	/**
	 * The column has a DDL default of false, but this field starts null, so a new instance carries
	 * null unless it is set. Compare sinc, which starts as false.
	 */
	private Boolean autorizada;
	/**
	 * New instances start with series 1 and emission type "1". When a row is loaded, the provider
	 * overwrites these defaults with the stored values through the setters.
	 */
	private Integer serie = 1;
	private Integer numero;
	private String tipoEmissao = "1";

	private String cfop;
	private String naturezaOperacao;

	private Cidade cidadeInicio;
	private Estado ufInicio;
	private Cidade cidadeFim;
	private Estado ufFim;

	private Date dhemi;

	private Fornecedor fornecedor;

	private Fornecedor fornecedorDestinatario;

	private Double valorTotalServico;
	private Double valorReceber;

	private Double valorComponente;
	private String nomeComponente;

	private Double valorTotalCarga;
	private String nomeProdutoPredominante;

	private UnidadeCte unidadeCte;
	private String tipoMedida;
	private Double quantidadeCarga;

	private String chaveNfe;
	private String rntrc;
	private Tomador tomador;

	private MdfeCabecalho mdfe;

	private String obs;
	private byte[] xml;

	private Boolean sinc = false;

	private Long idSinc;
	/**
	 * Evaluated each time an instance is constructed, including when the provider instantiates one
	 * to load a row. For loaded rows, setEmpresa then replaces this value with the stored company.
	 */
	private Empresa empresa = Logado.getEmpresa();

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Column(name = "chave")
	public String getChave() {
		return chave;
	}

	public void setChave(String chave) {
		this.chave = chave;
	}

	@Column(name = "protocolo")
	public String getProtocolo() {
		return protocolo;
	}

	public void setProtocolo(String protocolo) {
		this.protocolo = protocolo;
	}

	@Column(name = "autorizada", columnDefinition = "boolean default false")
	public Boolean getAutorizada() {
		return autorizada;
	}

	public void setAutorizada(Boolean autorizada) {
		this.autorizada = autorizada;
	}

	@Column(name = "serie")
	public Integer getSerie() {
		return serie;
	}

	public void setSerie(Integer serie) {
		this.serie = serie;
	}

	@Column(name = "numero")
	public Integer getNumero() {
		return numero;
	}

	public void setNumero(Integer numero) {
		this.numero = numero;
	}

	@Column(name = "tipo_emissao")
	public String getTipoEmissao() {
		return tipoEmissao;
	}

	public void setTipoEmissao(String tipoEmissao) {
		this.tipoEmissao = tipoEmissao;
	}

	@Column(name = "cfop")
	public String getCfop() {
		return cfop;
	}

	public void setCfop(String cfop) {
		this.cfop = cfop;
	}

	@Column(name = "natureza_operacao")
	public String getNaturezaOperacao() {
		return naturezaOperacao;
	}

	public void setNaturezaOperacao(String naturezaOperacao) {
		this.naturezaOperacao = naturezaOperacao;
	}

	/**
	 * nullable = false makes this join column NOT NULL in generated DDL. The other place
	 * references, fornecedor and empresa follow the same rule.
	 */
	@ManyToOne
	@JoinColumn(name = "uf_inicio_id", nullable = false)
	public Estado getUfInicio() {
		return ufInicio;
	}

	public void setUfInicio(Estado ufInicio) {
		this.ufInicio = ufInicio;
	}

	@ManyToOne
	@JoinColumn(name = "cidade_inicio_id", nullable = false)
	public Cidade getCidadeInicio() {
		return cidadeInicio;
	}

	public void setCidadeInicio(Cidade cidadeInicio) {
		this.cidadeInicio = cidadeInicio;
	}

	@ManyToOne
	@JoinColumn(name = "cidade_fim_id", nullable = false)
	public Cidade getCidadeFim() {
		return cidadeFim;
	}

	public void setCidadeFim(Cidade cidadeFim) {
		this.cidadeFim = cidadeFim;
	}

	@ManyToOne
	@JoinColumn(name = "uf_fim_id", nullable = false)
	public Estado getUfFim() {
		return ufFim;
	}

	public void setUfFim(Estado ufFim) {
		this.ufFim = ufFim;
	}

	/**
	 * TIMESTAMP keeps both the date and the time of day.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "data_emissao", nullable = false)
	public Date getDhemi() {
		return dhemi;
	}

	public void setDhemi(Date dhemi) {
		this.dhemi = dhemi;
	}

	@Column(name = "obs", columnDefinition = "text")
	public String getObs() {
		return obs;
	}

	public void setObs(String obs) {
		this.obs = obs;
	}

	@ManyToOne
	@JoinColumn(name = "fornecedor_id", nullable = false)
	public Fornecedor getFornecedor() {
		return fornecedor;
	}

	public void setFornecedor(Fornecedor fornecedor) {
		this.fornecedor = fornecedor;
	}

	/**
	 * Unlike fornecedor, this join column is nullable, so a header may have no recipient supplier.
	 */
	@ManyToOne
	@JoinColumn(name = "fornecedor_destinatario_id")
	public Fornecedor getFornecedorDestinatario() {
		return fornecedorDestinatario;
	}

	public void setFornecedorDestinatario(Fornecedor fornecedorDestinatario) {
		this.fornecedorDestinatario = fornecedorDestinatario;
	}

	@Column(name = "valor_total_servico", precision = 11, scale = 3)
	public Double getValorTotalServico() {
		return valorTotalServico;
	}

	public void setValorTotalServico(Double valorTotalServico) {
		this.valorTotalServico = valorTotalServico;
	}

	@Column(name = "valor_receber", precision = 11, scale = 3)
	public Double getValorReceber() {
		return valorReceber;
	}

	public void setValorReceber(Double valorReceber) {
		this.valorReceber = valorReceber;
	}

	@Column(name = "valor_componente", precision = 11, scale = 3)
	public Double getValorComponente() {
		return valorComponente;
	}

	public void setValorComponente(Double valorComponente) {
		this.valorComponente = valorComponente;
	}

	@Column(name = "nome_componente", length = 80)
	public String getNomeComponente() {
		return nomeComponente;
	}

	public void setNomeComponente(String nomeComponente) {
		this.nomeComponente = nomeComponente;
	}

	@Column(name = "valor_total_carga", precision = 11, scale = 3)
	public Double getValorTotalCarga() {
		return valorTotalCarga;
	}

	public void setValorTotalCarga(Double valorTotalCarga) {
		this.valorTotalCarga = valorTotalCarga;
	}

	@Column(name = "nome_produto_predominante", length = 40)
	public String getNomeProdutoPredominante() {
		return nomeProdutoPredominante;
	}

	public void setNomeProdutoPredominante(String nomeProdutoPredominante) {
		this.nomeProdutoPredominante = nomeProdutoPredominante;
	}

	/**
	 * STRING stores the constant name rather than its ordinal, so reordering constants is harmless
	 * but renaming one leaves existing rows unreadable.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "unidade_cte", length = 10)
	public UnidadeCte getUnidadeCte() {
		return unidadeCte;
	}

	public void setUnidadeCte(UnidadeCte unidadeCte) {
		this.unidadeCte = unidadeCte;
	}

	@Column(name = "tipo_medida", length = 30)
	public String getTipoMedida() {
		return tipoMedida;
	}

	public void setTipoMedida(String tipoMedida) {
		this.tipoMedida = tipoMedida;
	}

	@Column(name = "quantidade_carga", precision = 11, scale = 3)
	public Double getQuantidadeCarga() {
		return quantidadeCarga;
	}

	public void setQuantidadeCarga(Double quantidadeCarga) {
		this.quantidadeCarga = quantidadeCarga;
	}

	@Column(name = "chave_nfe", length = 500)
	public String getChaveNfe() {
		return chaveNfe;
	}

	public void setChaveNfe(String chaveNfe) {
		this.chaveNfe = chaveNfe;
	}

	@Column(name = "rntrc", length = 15)
	public String getRntrc() {
		return rntrc;
	}

	public void setRntrc(String rntrc) {
		this.rntrc = rntrc;
	}

	/**
	 * No name is given, so the column takes the property name, tomador. The stored value is the
	 * constant name, for example DESTINATARIO, not its code "3". The longest name, DESTINATARIO at
	 * 12 characters, fits within the length of 20.
	 */
	@Enumerated(EnumType.STRING)
	@Column(length = 20)
	public Tomador getTomador() {
		return tomador;
	}

	public void setTomador(Tomador tomador) {
		this.tomador = tomador;
	}

	/**
	 * LAZY lets the provider return a proxy here, so reading the linked header's fields may need
	 * an open persistence context. Setting this only changes the mdfe_id link, not the
	 * MdfeCabecalho row.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "mdfe_id")
	public MdfeCabecalho getMdfe() {
		return mdfe;
	}

	public void setMdfe(MdfeCabecalho mdfe) {
		this.mdfe = mdfe;
	}

	/**
	 * The setter keeps the caller's array reference without copying it, so changing that array
	 * afterwards changes what will be written.
	 */
	@Lob
	@Column(name = "xml")
	public byte[] getXml() {
		return this.xml;
	}

	public void setXml(final byte[] xml) {
		this.xml = xml;
	}

	/**
	 * Starts false on new instances. Together with idSinc it holds synchronization state, which
	 * this class only stores.
	 */
	@Column(name = "sinc", columnDefinition = "boolean default false")
	public Boolean getSinc() {
		return sinc;
	}

	public void setSinc(Boolean sinc) {
		this.sinc = sinc;
	}

	@Column(name = "id_sinc", length = 100)
	public Long getIdSinc() {
		return idSinc;
	}

	public void setIdSinc(Long idSinc) {
		this.idSinc = idSinc;
	}

	/**
	 * Loaded lazily like mdfe. The Logado default means callers need not set the company on new
	 * records, but it must resolve to a company because the join column is NOT NULL.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "empresa_id", nullable = false)
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}
	
}
