/*
 * JPA entity for table mdfe_cabecalho. It holds the key, number and series, authorization,
 * cancellation and closing flags, start and end places, vehicle, transportadora and condutor data,
 * cargo figures, a retorno text and protocol, two XML blobs and synchronization markers.
 * Annotations on the getters give property access, so the provider moves every column through
 * these getters and setters. Three one-to-many lists of MdfeNfe, MdfeCte and MdfePercurso rows are
 * owned by the children's mdfeCabecalho property; only the first two are deleted along with the
 * header. The company defaults to the logged-in one from Logado when an instance is constructed.
 */
package br.com.galrivik.model.mdfe;

import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.Transportadora;
import br.com.galrivik.model.Veiculo;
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

@Entity
@Table(name = "mdfe_cabecalho")
public class MdfeCabecalho implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private Integer numero;
	private String chave;
	/**
	 * The three status flags start false on new instances, matching their DDL defaults, so they
	 * are not null before the first save unless a setter passes null.
	 */
	private Boolean autorizada = false;
	private Boolean cancelada = false;
	private Boolean encerrada = false;
	/**
	 * Defaults to 1; loading a row replaces it through setSerie.
	 */
	private Integer serie = 1;

	private TipoEmitEnum tipoEmit;

	private TipoTranspEnum tipoTransp;

	private Date dhemi;

	private Cidade cidadeInicio;
	private Estado ufInicio;
	private Cidade cidadeFim;
	private Estado ufFim;

	private Veiculo veiculo;
	private Transportadora transportadora;

	private String nomeCondutor;
	private String cpfCondutor;

	private TipoRodEnum tipoRodEnum;
	private TipoCarEnum tipoCarEnum;
	private Double pesoBrutoCarga;
	private Double valorCarga;

	private String chaveDoc;

	private String retorno;
	private String protocolo;

	private String obs;
	private byte[] xml;
	private byte[] xmlEncerramento;

	/**
	 * The lists start empty, so callers can add to them without a null check. Each setter swaps in
	 * a different list reference, and the provider calls the setters when loading.
	 */
	private List<MdfeNfe> nfeList = new ArrayList<>();
	private List<MdfeCte> cteList = new ArrayList<>();
	private List<MdfePercurso> percursoList = new ArrayList<>();

	private Boolean sinc = false;

	private Long idSinc;
	/**
	 * Read from Logado whenever an instance is constructed, including by the provider just before
	 * it fills a loaded row through setEmpresa.
	 */
	private Empresa empresa = Logado.getEmpresa();

	/**
	 * Null until the identity column assigns a value on insert.
	 */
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

	@Column(name = "autorizada", columnDefinition = "boolean default false")
	public Boolean getAutorizada() {
		return autorizada;
	}

	public void setAutorizada(Boolean autorizada) {
		this.autorizada = autorizada;
	}

	@Column(name = "cancelada", columnDefinition = "boolean default false")
	public Boolean getCancelada() {
		return cancelada;
	}

	public void setCancelada(Boolean cancelada) {
		this.cancelada = cancelada;
	}

	@Column(name = "encerrada", columnDefinition = "boolean default false")
	public Boolean getEncerrada() {
		return encerrada;
	}

	public void setEncerrada(Boolean encerrada) {
		this.encerrada = encerrada;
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
	 * TIMESTAMP keeps both the date and the time of day; this column is required.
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

	/**
	 * The main XML and the xmlEncerramento payload are stored in separate large-object columns.
	 * Both setters keep the array they are given without copying it.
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
	 * mappedBy puts the foreign key in MdfeNfe's mdfeCabecalho property, so adding to this list
	 * alone does not link a row; the child's mdfeCabecalho must also be set. REMOVE deletes the
	 * children together with the header, and orphanRemoval deletes any child that is taken out of
	 * the list.
	 */
	@OneToMany(mappedBy = "mdfeCabecalho", cascade = CascadeType.REMOVE, orphanRemoval = true)
	public List<MdfeNfe> getNfeList() {
		return nfeList;
	}

	public void setNfeList(List<MdfeNfe> nfeList) {
		this.nfeList = nfeList;
	}

	/**
	 * Same ownership and deletion rules as nfeList, applied to MdfeCte rows.
	 */
	@OneToMany(mappedBy = "mdfeCabecalho", cascade = CascadeType.REMOVE, orphanRemoval = true)
	public List<MdfeCte> getCteList() {
		return cteList;
	}

	public void setCteList(List<MdfeCte> cteList) {
		this.cteList = cteList;
	}

	/**
	 * Has neither cascade nor orphan removal. Deleting the header or dropping an element leaves
	 * the MdfePercurso rows in place, so they must be removed separately, before the header if
	 * their key references it.
	 */
	@OneToMany(mappedBy = "mdfeCabecalho")
	public List<MdfePercurso> getPercursoList() {
		return percursoList;
	}

	public void setPercursoList(List<MdfePercurso> percursoList) {
		this.percursoList = percursoList;
	}

	@Lob
	@Column(name = "xml_encerramento")
	public byte[] getXmlEncerramento() {
		return xmlEncerramento;
	}

	public void setXmlEncerramento(byte[] xmlEncerramento) {
		this.xmlEncerramento = xmlEncerramento;
	}


	/**
	 * Starts false on new instances. With idSinc it holds synchronization state, which this class
	 * only stores.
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
	 * Loaded lazily and required, so the Logado default or an explicit company must be present on
	 * insert.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "empresa_id", nullable = false)
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	/**
	 * STRING stores the constant name. TRANSPORTADOR_COM_CTE_GLOBALIZADO has exactly 33
	 * characters, the full column length, so a longer constant name would not fit.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "emit_enum", length = 33)
	public TipoEmitEnum getTipoEmit() {
		return tipoEmit;
	}

	public void setTipoEmit(TipoEmitEnum tipoEmit) {
		this.tipoEmit = tipoEmit;
	}

	/**
	 * ETC, TAC and CTC are stored by name, three characters each, within the length of 10.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "transp_enum", length = 10)
	public TipoTranspEnum getTipoTransp() {
		return tipoTransp;
	}

	public void setTipoTransp(TipoTranspEnum tipoTransp) {
		this.tipoTransp = tipoTransp;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "rod_enum", length = 10)
	public TipoRodEnum getTipoRodEnum() {
		return tipoRodEnum;
	}

	public void setTipoRodEnum(TipoRodEnum tipoRodEnum) {
		this.tipoRodEnum = tipoRodEnum;
	}

	/**
	 * The longest stored name, NAO_APLICAVEL, has 13 characters, within the length of 20.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "car_enum", length = 20)
	public TipoCarEnum getTipoCarEnum() {
		return tipoCarEnum;
	}

	public void setTipoCarEnum(TipoCarEnum tipoCarEnum) {
		this.tipoCarEnum = tipoCarEnum;
	}

	/**
	 * Veiculo and transportadora are optional joins, unlike the start and end places.
	 */
	@ManyToOne
	@JoinColumn(name = "veiculo_id")
	public Veiculo getVeiculo() {
		return veiculo;
	}

	public void setVeiculo(Veiculo veiculo) {
		this.veiculo = veiculo;
	}
	
	@ManyToOne
	@JoinColumn(name = "transportadora_id")
	public Transportadora getTransportadora() {
		return transportadora;
	}

	public void setTransportadora(Transportadora transportadora) {
		this.transportadora = transportadora;
	}
	
	@Column(name = "nome_condutor")
	public String getNomeCondutor() {
		return nomeCondutor;
	}

	public void setNomeCondutor(String nomeCondutor) {
		this.nomeCondutor = nomeCondutor;
	}

	@Column(name = "cpf_condutor")
	public String getCpfCondutor() {
		return cpfCondutor;
	}

	public void setCpfCondutor(String cpfCondutor) {
		this.cpfCondutor = cpfCondutor;
	}

	@Column(name = "peso_bruto_carga", precision = 11, scale = 3)
	public Double getPesoBrutoCarga() {
		return pesoBrutoCarga;
	}

	public void setPesoBrutoCarga(Double pesoBrutoCarga) {
		this.pesoBrutoCarga = pesoBrutoCarga;
	}

	@Column(name = "valor_carga", precision = 11, scale = 3)
	public Double getValorCarga() {
		return valorCarga;
	}

	public void setValorCarga(Double valorCarga) {
		this.valorCarga = valorCarga;
	}

	@Column(name = "chave_doc")
	public String getChaveDoc() {
		return chaveDoc;
	}

	public void setChaveDoc(String chaveDoc) {
		this.chaveDoc = chaveDoc;
	}

	/**
	 * columnDefinition text removes the default 255-character limit that applies to the other
	 * plain String columns here, such as chave and protocolo.
	 */
	@Column(name = "retorno", columnDefinition = "text")
	public String getRetorno() {
		return retorno;
	}

	public void setRetorno(String retorno) {
		this.retorno = retorno;
	}

	@Column(name = "protocolo")
	public String getProtocolo() {
		return protocolo;
	}

	public void setProtocolo(String protocolo) {
		this.protocolo = protocolo;
	}
	
}
