/*
 * Maps one incoming electronic invoice header to the nfe_entrada_cabecalho table through JPA
 * property access, so Hibernate reads and writes each mapped value through the getters and their
 * setters. The header owns its item rows and payable entries as cascaded child collections. It
 * refers to supplier, carrier, vehicle, sale, company and several lookup types by foreign key, and
 * keeps invoice totals, volume data, status flags and stored XML documents. recalcularValorTotal
 * derives the product and invoice totals from the item gross values and then calls
 * calcularimpostoTotal to sum the per-item taxes. equals and hashCode rest on the generated id
 * alone.
 */
package br.com.galrivik.model.nfe;

import br.com.galrivik.model.ContaPagar;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Fornecedor;
import br.com.galrivik.model.Transportadora;
import br.com.galrivik.model.Veiculo;
import br.com.galrivik.model.VendaCabecalho;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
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
@Table(name = "nfe_entrada_cabecalho")
public class NfeEntradaCabecalho implements Serializable {

	/**
	 * Required by Serializable; changing it makes instances serialized with the current value
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;
	
	private Long id;
	private TipoRegimeTributario tipoRegimeTributario;
	/**
	 * Applies only to a new instance; a loaded row overwrites it through setSerie, with null if
	 * the column is null.
	 */
	private Integer serie = 1;
	private Integer lote;
	private Integer numeroNota;
	private Integer codigoNumericoAleatorio;
	private Date dataEmissao;
	private Date dataHoraSaidaEntrada;
	
	private TipoDanfNfe tipoDanfNfe;
	private TipoNaturezaOperacaoNfe tipoNaturezaOperacaoNfe;
	private String naturezaOperacaoNfe;
	private TipoDocumentoNfe tipoDocumentoNfe;
	private TipoFormaPagamentoNfe tipoFormaPagamentoNfe;
	private TipoImpressaoDanfNfe tipoImpressaoDanfNfe;
	private TipoModalidadeFreteNfe tipoModalidadeFreteNfe;
	
	private Integer codigoMunicipioIbge;

	
	private TipoFormaEmissaoNfe tipoFormaEmissaoNfe;
	private TipoFinalidadeNfe tipoFinalidadeNfe;
	private TipoAmbienteNfe tipoAmbienteNfe;
	
	private Fornecedor fornecedor;
	private VendaCabecalho vendaCabecalho;
	/**
	 * Starts as an empty list, so recalcularValorTotal and calcularimpostoTotal can iterate a new
	 * header without a null check; Hibernate installs its own collection through the setter when
	 * loading.
	 */
	private List<NfeEntradaDetalhe> nfeEntradaDetalheList = new ArrayList<NfeEntradaDetalhe>();
	private List<ContaPagar> contaPagarList = new ArrayList<ContaPagar>();
	private Transportadora transportadora;
	private Veiculo veiculo;
	
	private Double totalNota;
	private Integer codigoVerificador;
	private String chaveAcessoNfeEntrada;
	private String protocoloNfeEntrada;
	//total
	private Double VBC;
	private Double VICMS;
	private Double VICMSDeson;
	private Double VBCST;
	private Double VST;
	
	private Double VProd;
	private Double VFrete;
	private Double VSeg;
	private Double VDesc;
	private Double VII;
	private Double VIPI;
	private Double VPIS;
	private Double VCOFINS;
	private Double VOutro;
	private Double VNF;
	
	private Integer quantidadeVolume;
	private String especieVolume;
	private String marcaVolume;
	private String numeracaoVolume;
	private Double pesoBrutoVolume;
	private Double pesoLiquidoVolume;
	
	private Boolean autorizada;
	private Boolean cancelada;
	private Boolean corrigida;
	
	private byte[] xml;
	private byte[] xmlCartaCorrecao;
	private byte[] xmlCancelamento;
	
	private Empresa empresa;
	
	/**
	 * Starts false in Java, and the column definition also gives generated tables a database
	 * default of false.
	 */
	private Boolean sinc = false;
	private Boolean jaImportada = false;

	
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}
	
	public void setId(Long id) {
		this.id = id;
	}
	
	@ManyToOne
	@JoinColumn(name="tipo_regime_tributario_id")
	public TipoRegimeTributario getTipoRegimeTributario() {
		return tipoRegimeTributario;
	}

	public void setTipoRegimeTributario(TipoRegimeTributario tipoRegimeTributario) {
		this.tipoRegimeTributario = tipoRegimeTributario;
	}
	
	@Column(name="serie")
	public Integer getSerie() {
		return serie;
	}

	public void setSerie(Integer serie) {
		this.serie = serie;
	}
	
	@Column(name="lote")
	public Integer getLote() {
		return lote;
	}

	public void setLote(Integer lote) {
		this.lote = lote;
	}
	@Column(name="numero_nota")
	public Integer getNumeroNota() {
		return numeroNota;
	}

	public void setNumeroNota(Integer numeroNota) {
		this.numeroNota = numeroNota;
	}
	
	@Column(name="codigo_numerico_aleatorio")
	public Integer getCodigoNumericoAleatorio() {
		return codigoNumericoAleatorio;
	}

	public void setCodigoNumericoAleatorio(Integer codigoNumericoAleatorio) {
		this.codigoNumericoAleatorio = codigoNumericoAleatorio;
	}
	
	/**
	 * DATE keeps only the calendar day, so a time of day set here is lost on a round trip;
	 * dataHoraSaidaEntrada below uses TIMESTAMP to keep it.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name="data_emissao")
	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="data_hora_saida_entrada")
	public Date getDataHoraSaidaEntrada() {
		return dataHoraSaidaEntrada;
	}

	public void setDataHoraSaidaEntrada(Date dataHoraSaidaEntrada) {
		this.dataHoraSaidaEntrada = dataHoraSaidaEntrada;
	}
	
	//DADOS DE IDENTIFICACAO
		@ManyToOne
		@JoinColumn(name = "tipo_danf_nfe_id", nullable=true)
		public TipoDanfNfe getTipoDanfNfe() {
			return tipoDanfNfe;
		}
		
		public void setTipoDanfNfe(TipoDanfNfe tipoDanfNfe) {
			this.tipoDanfNfe = tipoDanfNfe;
		}

		@ManyToOne
		@JoinColumn(name = "natureza_operacao_nfe_id")
		public TipoNaturezaOperacaoNfe getTipoNaturezaOperacaoNfe() {
			return tipoNaturezaOperacaoNfe;
		}
		
		public void setTipoNaturezaOperacaoNfe(
				TipoNaturezaOperacaoNfe tipoNaturezaOperacaoNfe) {
			this.tipoNaturezaOperacaoNfe = tipoNaturezaOperacaoNfe;
		}
		/**
		 * Free-text operation nature stored beside the TipoNaturezaOperacaoNfe reference; nothing
		 * in this class keeps the two consistent.
		 */
		@Column(name = "natureza_operacao_nfe")
		public String getNaturezaOperacaoNfe() {
			return naturezaOperacaoNfe;
		}
		
		public void setNaturezaOperacaoNfe(String naturezaOperacaoNfe) {
			this.naturezaOperacaoNfe = naturezaOperacaoNfe;
		}

		@ManyToOne
		@JoinColumn(name = "tipo_documento_nfe_id", nullable=true)
		public TipoDocumentoNfe getTipoDocumentoNfe() {
			return tipoDocumentoNfe;
		}
		
		public void setTipoDocumentoNfe(TipoDocumentoNfe tipoDocumentoNfe) {
			this.tipoDocumentoNfe = tipoDocumentoNfe;
		}
		
		@ManyToOne
		@JoinColumn(name = "tipo_forma_pagamento_nfe_id", nullable=true)
		public TipoFormaPagamentoNfe getTipoFormaPagamentoNfe() {
			return tipoFormaPagamentoNfe;
		}
		
		public void setTipoFormaPagamentoNfe(TipoFormaPagamentoNfe tipoFormaPagamentoNfe) {
			this.tipoFormaPagamentoNfe = tipoFormaPagamentoNfe;
		}

		@ManyToOne
		@JoinColumn(name = "tipo_impressao_danf_nfe_id", nullable=true)
		public TipoImpressaoDanfNfe getTipoImpressaoDanfNfe() {
			return tipoImpressaoDanfNfe;
		}
		public void setTipoImpressaoDanfNfe(TipoImpressaoDanfNfe tipoImpressaoDanfNfe) {
			this.tipoImpressaoDanfNfe = tipoImpressaoDanfNfe;
		}
		
		@ManyToOne
		@JoinColumn(name = "tipo_modalidade_frete_nfe_id", nullable=true)
		public TipoModalidadeFreteNfe getTipoModalidadeFreteNfe() {
			return tipoModalidadeFreteNfe;
		}
		public void setTipoModalidadeFreteNfe(
				TipoModalidadeFreteNfe tipoModalidadeFreteNfe) {
			this.tipoModalidadeFreteNfe = tipoModalidadeFreteNfe;
		}
		
		@Column(name = "codigo_municipio_ibge")
		public Integer getCodigoMunicipioIbge() {
			return codigoMunicipioIbge;
		}
		
		public void setCodigoMunicipioIbge(Integer codigoMunicipioIbge) {
			this.codigoMunicipioIbge = codigoMunicipioIbge;
		}

	@ManyToOne
	@JoinColumn(name="tipo_forma_emissao_nfe_id", nullable=true)
	public TipoFormaEmissaoNfe getTipoFormaEmissaoNfe() {
		return tipoFormaEmissaoNfe;
	}

	public void setTipoFormaEmissaoNfe(TipoFormaEmissaoNfe tipoFormaEmissaoNfe) {
		this.tipoFormaEmissaoNfe = tipoFormaEmissaoNfe;
	}

	
	@ManyToOne
	@JoinColumn(name = "transportadora_id")
	public Transportadora getTransportadora() {
		return transportadora;
	}

	public void setTransportadora(Transportadora transportadora) {
		this.transportadora = transportadora;
	}
	
	@ManyToOne
	@JoinColumn(name = "veiculo_id")
	public Veiculo getVeiculo() {
		return veiculo;
	}
	public void setVeiculo(Veiculo veiculo) {
		this.veiculo = veiculo;
	}
	
	/**
	 * recalcularValorTotal sets this to the same product sum as VProd and VNF; a later setter call
	 * on any one of them lets them differ.
	 */
	@Column(name="total_nota", precision=11, scale=3)
	public Double getTotalNota() {
		return totalNota;
	}

	public void setTotalNota(Double totalNota) {
		this.totalNota = totalNota;
	}
	@Column(name="codigo_verificador")
	public Integer getCodigoVerificador() {
		return codigoVerificador;
	}

	public void setCodigoVerificador(Integer codigoVerificador) {
		this.codigoVerificador = codigoVerificador;
	}
	/**
	 * The property name differs from the column chave_acesso; JPQL queries must use
	 * chaveAcessoNfeEntrada.
	 */
	@Column(name="chave_acesso")
	public String getChaveAcessoNfeEntrada() {
		return chaveAcessoNfeEntrada;
	}
	public void setChaveAcessoNfeEntrada(String chaveAcessoNfeEntrada) {
		this.chaveAcessoNfeEntrada = chaveAcessoNfeEntrada;
	}
	@Column(name="protocolo")
	public String getProtocoloNfeEntrada() {
		return protocoloNfeEntrada;
	}

	public void setProtocoloNfeEntrada(String protocoloNfeEntrada) {
		this.protocoloNfeEntrada = protocoloNfeEntrada;
	}

	
	/**
	 * This getter has no mapping annotation, but under property access it and the cancelada and
	 * corrigida getters are still persisted as basic columns named after the property. Each can
	 * come back null where the column is null.
	 */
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
	 * Stored as a large object of raw bytes. The getter returns the held array itself, so writing
	 * into it changes this entity's value.
	 */
	@Lob
	@Column(name="xml")
	public byte[] getXml() {
		return xml;
	}

	public void setXml(byte[] xml) {
		this.xml = xml;
	}
	@Lob
	@Column(name="xml_carta_correcao")
	public byte[] getXmlCartaCorrecao() {
		return xmlCartaCorrecao;
	}
	
	public void setXmlCartaCorrecao(byte[] xmlCartaCorrecao) {
		this.xmlCartaCorrecao = xmlCartaCorrecao;
	}
	
	@Lob
	@Column(name="xml_cancelamento")
	public byte[] getXmlCancelamento() {
		return xmlCancelamento;
	}
	
	public void setXmlCancelamento(byte[] xmlCancelamento) {
		this.xmlCancelamento = xmlCancelamento;
	}
	
	/**
	 * Loaded lazily, so reading it on a detached header whose session is closed can raise a
	 * lazy-initialization error. The column is non-nullable, so an empresa must be set before
	 * insert.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="empresa_id",nullable=false)
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}
	
	@Column(name="sinc", columnDefinition="boolean default false")
	public Boolean getSinc() {
		return sinc;
	}
	public void setSinc(Boolean sinc) {
		this.sinc = sinc;
	}
	
	/**
	 * Excluded from the table; a mark set during processing lasts only as long as this Java
	 * instance.
	 */
	@Transient
	public Boolean getJaImportada() {
		return jaImportada;
	}


	public void setJaImportada(Boolean jaImportada) {
		this.jaImportada = jaImportada;
	}


	@ManyToOne
	@JoinColumn(name = "tipo_ambiente_nfe_id")
	public TipoAmbienteNfe getTipoAmbienteNfe() {
		return tipoAmbienteNfe;
	}


	public void setTipoAmbienteNfe(TipoAmbienteNfe tipoAmbienteNfe) {
		this.tipoAmbienteNfe = tipoAmbienteNfe;
	}


	/**
	 * NotFound IGNORE makes a fornecedor_id that points to no existing supplier load as null
	 * instead of failing, so callers must handle a null supplier even when the column holds a
	 * value.
	 */
	@ManyToOne
    @NotFound(action = NotFoundAction.IGNORE)
	@JoinColumn(name = "fornecedor_id")
	public Fornecedor getFornecedor() {
		return fornecedor;
	}
	public void setFornecedor(Fornecedor fornecedor) {
		this.fornecedor = fornecedor;
	}
	

	@ManyToOne
	@JoinColumn(name = "venda_cabecalho_id")
	public VendaCabecalho getVendaCabecalho() {
		return vendaCabecalho;
	}
	public void setVendaCabecalho(VendaCabecalho vendaCabecalho) {
		this.vendaCabecalho = vendaCabecalho;
	}

	/**
	 * The detail side owns the foreign key through mappedBy, so each NfeEntradaDetalhe must
	 * reference this header for the link to be saved. Cascade ALL saves and deletes items along
	 * with the header, and orphanRemoval deletes an item taken out of the list. SUBSELECT loads
	 * the items of all headers returned by one query with a single extra select.
	 */
	@OneToMany(mappedBy="nfeEntradaCabecalho", cascade=CascadeType.ALL, orphanRemoval=true)
	@Fetch(value = FetchMode.SUBSELECT)
	public List<NfeEntradaDetalhe> getNfeEntradaDetalheList() {
		return nfeEntradaDetalheList;
	}

	/**
	 * Orphan removal tracks the collection Hibernate loaded, so changing that list's contents is
	 * the dependable way to edit items on a managed header; swapping in a new list can be rejected
	 * at flush.
	 */
	public void setNfeEntradaDetalheList(List<NfeEntradaDetalhe> nfeEntradaDetalheList) {
		this.nfeEntradaDetalheList = nfeEntradaDetalheList;
	}

	/**
	 * EAGER loads the payable entries with every header. As with the items, the entries own the
	 * foreign key and are cascaded and orphan-removed.
	 */
	@OneToMany(fetch=FetchType.EAGER,mappedBy="nfeEntradaCabecalho", cascade=CascadeType.ALL, orphanRemoval=true)
	public List<ContaPagar> getContaPagarList() {
		return contaPagarList;
	}

	public void setContaPagarList(List<ContaPagar> contaPagarList) {
		this.contaPagarList = contaPagarList;
	}
	
	/**
	 * The join column is tipo_finalidade_nfe, without the _id suffix the other lookup columns use.
	 */
	@ManyToOne
	@JoinColumn(name = "tipo_finalidade_nfe")
	public TipoFinalidadeNfe getTipoFinalidadeNfe() {
		return tipoFinalidadeNfe;
	}

	public void setTipoFinalidadeNfe(TipoFinalidadeNfe tipoFinalidadeNfe) {
		this.tipoFinalidadeNfe = tipoFinalidadeNfe;
	}
//total
	
	@Column(name="vbc", precision=11, scale=3)
	public Double getVBC() {
		return VBC;
	}


	/**
	 * Of the totals, recalcularValorTotal and calcularimpostoTotal derive only VProd, VDesc, VNF,
	 * VICMS, VIPI, VPIS and VCOFINS from the items. VBC and the remaining totals change only
	 * through their setters.
	 */
	public void setVBC(Double vBC) {
		VBC = vBC;
	}

	@Column(name="vicms", precision=11, scale=3)
	public Double getVICMS() {
		return VICMS;
	}

	public void setVICMS(Double vICMS) {
		VICMS = vICMS;
	}

	@Column(name="vicmsdeson", precision=11, scale=3)
	public Double getVICMSDeson() {
		return VICMSDeson;
	}

	public void setVICMSDeson(Double vICMSDeson) {
		VICMSDeson = vICMSDeson;
	}
	
	@Column(name="vbcst", precision=11, scale=3)
	public Double getVBCST() {
		return VBCST;
	}

	public void setVBCST(Double vBCST) {
		VBCST = vBCST;
	}
	
	@Column(name="vst", precision=11, scale=3)
	public Double getVST() {
		return VST;
	}

	public void setVST(Double vST) {
		VST = vST;
	}
	
	@Column(name="vprod", precision=11, scale=3)
	public Double getVProd() {
		return VProd;
	}


	public void setVProd(Double vProd) {
		VProd = vProd;
	}

	@Column(name="vfrete", precision=11, scale=3)
	public Double getVFrete() {
		return VFrete;
	}

	public void setVFrete(Double vFrete) {
		VFrete = vFrete;
	}
	
	@Column(name="vseg", precision=11, scale=3)
	public Double getVSeg() {
		return VSeg;
	}


	public void setVSeg(Double vSeg) {
		VSeg = vSeg;
	}

	@Column(name="vdesc", precision=11, scale=3)
	public Double getVDesc() {
		return VDesc;
	}

	public void setVDesc(Double vDesc) {
		VDesc = vDesc;
	}

	@Column(name="vii", precision=11, scale=3)
	public Double getVII() {
		return VII;
	}

	public void setVII(Double vII) {
		VII = vII;
	}

	@Column(name="vipi", precision=11, scale=3)
	public Double getVIPI() {
		return VIPI;
	}

	public void setVIPI(Double vIPI) {
		VIPI = vIPI;
	}

	@Column(name="vpis", precision=11, scale=3)
	public Double getVPIS() {
		return VPIS;
	}

	public void setVPIS(Double vPIS) {
		VPIS = vPIS;
	}

	@Column(name="vcofins", precision=11, scale=3)
	public Double getVCOFINS() {
		return VCOFINS;
	}
	
	

	public void setVCOFINS(Double vCOFINS) {
		VCOFINS = vCOFINS;
	}
	
	@Column(name="voutro", precision=11, scale=3)
	public Double getVOutro() {
		return VOutro;
	}

	public void setVOutro(Double vOutro) {
		VOutro = vOutro;
	}

	@Column(name="vnf", precision=11, scale=3)
	public Double getVNF() {
		return VNF;
	}

	public void setVNF(Double vNF) {
		VNF = vNF;
	}

	@Column(name="quantidade_volume")
	public Integer getQuantidadeVolume() {
		return quantidadeVolume;
	}

	public void setQuantidadeVolume(Integer quantidadeVolume) {
		this.quantidadeVolume = quantidadeVolume;
	}

	/**
	 * Length 60 sizes the generated column, so the database may refuse longer values on write.
	 */
	@Column(name="especie_volume", length=60)
	public String getEspecieVolume() {
		return especieVolume;
	}

	public void setEspecieVolume(String especieVolume) {
		this.especieVolume = especieVolume;
	}

	@Column(name="marca_volume", length=60)
	public String getMarcaVolume() {
		return marcaVolume;
	}

	public void setMarcaVolume(String marcaVolume) {
		this.marcaVolume = marcaVolume;
	}

	@Column(name="numeracao_volume", length=60)
	public String getNumeracaoVolume() {
		return numeracaoVolume;
	}

	public void setNumeracaoVolume(String numeracaoVolume) {
		this.numeracaoVolume = numeracaoVolume;
	}

	@Column(name="peso_bruto_volume", precision=11, scale=3)
	public Double getPesoBrutoVolume() {
		return pesoBrutoVolume;
	}

	public void setPesoBrutoVolume(Double pesoBrutoVolume) {
		this.pesoBrutoVolume = pesoBrutoVolume;
	}

	@Column(name="peso_liquido_volume", precision=11, scale=3)
	public Double getPesoLiquidoVolume() {
		return pesoLiquidoVolume;
	}

	public void setPesoLiquidoVolume(Double pesoLiquidoVolume) {
		this.pesoLiquidoVolume = pesoLiquidoVolume;
	}

	/**
	 * Depends only on id. An unsaved header hashes to 31, and one with id 7 hashes to 31 + 7 = 38.
	 * Because the hash changes once the insert assigns the id, keep a new header out of hash-based
	 * collections until it is saved.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	/**
	 * Equal only for the same runtime class with equal ids, so a subclass instance never equals a
	 * plain one. Two unsaved headers, both with null id, count as equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		NfeEntradaCabecalho other = (NfeEntradaCabecalho) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}
	

	@Transient
	public boolean isNovo() {
		// True only while the IDENTITY id is unassigned, that is, before the header's first
		// insert.
		if(getId() == null){
			return true;
		}
		return false;
	}
	
	/**
	 * Only items whose product exists and has an id count toward the product total. For items of
	 * 10.0 and 25.5 with products, plus 4.0 without one, VProd, totalNota and VNF all become 35.5.
	 * VDesc is reset to 0. Freight, insurance and other charges are not added to VNF here.
	 */
	public void recalcularValorTotal() {
		// Usado p/ somar uma coluna
		Double total = 0D;
		for (NfeEntradaDetalhe nfeEntradaDetalhe : getNfeEntradaDetalheList()) {
			if(nfeEntradaDetalhe.getProduto()!=null && nfeEntradaDetalhe.getProduto().getId()!=null){
				total = total + nfeEntradaDetalhe.getValorTotalBruto();
			}
		}
		this.VProd = total;
		this.VDesc = 0d;
		this.totalNota = total;
		this.VNF= total;
		// Runs after the product total. Its tax sums cover every item, including items skipped
		// above because they have no product.
		calcularimpostoTotal();
	}
	
	/**
	 * Rebuilds VICMS, VIPI, VPIS and VCOFINS from zero, replacing earlier values, so an empty item
	 * list sets all four to 0.
	 */
	private  void calcularimpostoTotal(){
		Double icms = 0D;
		Double ipi= 0D;
		Double pis = 0D;
		Double cofins = 0D;
		for(int i=0;i<this.getNfeEntradaDetalheList().size();i++){
			// Each tax is added inside its own try, so an exception while reading or adding one
			// value, such as a null wrapper being unboxed, skips only that tax for that item. For
			// example, items with ICMS 1.8 and null give VICMS 1.8 while their IPI, PIS and COFINS
			// still add up.
			try{
				icms = icms +this.getNfeEntradaDetalheList().get(i).getValorIcms();
			}catch(Exception e){
				
			}
			
			try{
				ipi= ipi+this.getNfeEntradaDetalheList().get(i).getValorIpi();
			}catch(Exception e){
			
				
			}
			try{
				pis =pis+this.getNfeEntradaDetalheList().get(i).getValorPis();
			}catch(Exception e){
				
			}
			try{
				cofins= cofins+this.getNfeEntradaDetalheList().get(i).getValorCofins();
			}catch(Exception e){
	
			}
		}
		// The fields are assigned only after the loop ends, so they never hold a partly built sum.
		this.VICMS = icms;
		this.VIPI = ipi;
		this.VPIS = pis;
		this.VCOFINS = cofins;
	}
}
