package br.com.galrivik.model.nfe;

import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.ProdutoLote;
import br.com.galrivik.model.VendaDetalhe;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Item of an NF-e or NFC-e (det). The *String fields hold the codes as sent in the XML, the
 * relations the rows they came from. Column names follow bd/SincronizarNfesDetalhes.
 */
@Entity
@Table(name = "nfe_detalhe")
public class NfeDetalhe implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private NfeCabecalho nfeCabecalho;
	private Integer item;
	private Produto produto;
	private ProdutoLote produtoLote;
	private VendaDetalhe vendaDetalhe;
	private String codigo;
	private String codigoEan;
	private String descricao;
	private Cfop cfop;
	private String cfopString;
	private Ncm ncm;
	private String ncmString;
	private Cest cest;
	private String cestString;
	private String unidadeComercial;
	private Double quantidadeComercial;
	private Double valorUnitarioComercial;
	private String unidadeTributaria;
	private Double quantidadeTributaria;
	private Double valorUnitarioTributario;
	private Double valorTotalBruto;
	private boolean valTotalBrutCompoemTotalProdutServicos;
	private Double desconto;
	private Double totalFrete;
	private Double totalSeguro;
	private Double vOutro;
	private String xPed;
	private String nItemPed;
	private Icms icms;
	private Double bcIcms;
	private Double alicotaIcms;
	private Double valorIcms;
	private Double mva;
	private Double bcIcmsSt;
	private Double alicotaIcmsSt;
	private Double valorIcmsSt;
	private Double alicotaCredSn;
	private Double valorCredSn;
	private Double bcFcp;
	private Double pFcp;
	private Double vFcp;
	private Ipi ipi;
	private Double bcIpi;
	private Double alicotaIpi;
	private Double valorIpi;
	private Pis pis;
	private Double bcPis;
	private Double alicotaPis;
	private Double valorPis;
	private Cofins cofins;
	private Double bcCofins;
	private Double alicotaCofins;
	private Double valorCofins;
	private Empresa empresa;
	private Boolean sinc = false;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@ManyToOne
	@JoinColumn(name = "nfe_cabecalho_id")
	public NfeCabecalho getNfeCabecalho() {
		return nfeCabecalho;
	}

	public void setNfeCabecalho(NfeCabecalho nfeCabecalho) {
		this.nfeCabecalho = nfeCabecalho;
	}

	@Column(name = "item")
	public Integer getItem() {
		return item;
	}

	public void setItem(Integer item) {
		this.item = item;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "produto_id")
	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		this.produto = produto;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "produto_lote_id")
	public ProdutoLote getProdutoLote() {
		return produtoLote;
	}

	public void setProdutoLote(ProdutoLote produtoLote) {
		this.produtoLote = produtoLote;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "venda_detalhe_id")
	public VendaDetalhe getVendaDetalhe() {
		return vendaDetalhe;
	}

	public void setVendaDetalhe(VendaDetalhe vendaDetalhe) {
		this.vendaDetalhe = vendaDetalhe;
	}

	@Column(name = "codigo")
	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	@Column(name = "codigo_ean")
	public String getCodigoEan() {
		return codigoEan;
	}

	public void setCodigoEan(String codigoEan) {
		this.codigoEan = codigoEan;
	}

	@Column(name = "descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@ManyToOne
	@JoinColumn(name = "cfop_id")
	public Cfop getCfop() {
		return cfop;
	}

	public void setCfop(Cfop cfop) {
		this.cfop = cfop;
	}

	@Column(name = "cfop_string", length = 10)
	public String getCfopString() {
		return cfopString;
	}

	public void setCfopString(String cfopString) {
		this.cfopString = cfopString;
	}

	@ManyToOne
	@JoinColumn(name = "ncm_id")
	public Ncm getNcm() {
		return ncm;
	}

	public void setNcm(Ncm ncm) {
		this.ncm = ncm;
	}

	@Column(name = "ncm_string", length = 10)
	public String getNcmString() {
		return ncmString;
	}

	public void setNcmString(String ncmString) {
		this.ncmString = ncmString;
	}

	@ManyToOne
	@JoinColumn(name = "cest_id")
	public Cest getCest() {
		return cest;
	}

	public void setCest(Cest cest) {
		this.cest = cest;
	}

	@Column(name = "cest_string", length = 10)
	public String getCestString() {
		return cestString;
	}

	public void setCestString(String cestString) {
		this.cestString = cestString;
	}

	@Column(name = "unidade_comercial")
	public String getUnidadeComercial() {
		return unidadeComercial;
	}

	public void setUnidadeComercial(String unidadeComercial) {
		this.unidadeComercial = unidadeComercial;
	}

	@Column(name = "quantidade_comercial")
	public Double getQuantidadeComercial() {
		return quantidadeComercial;
	}

	public void setQuantidadeComercial(Double quantidadeComercial) {
		this.quantidadeComercial = quantidadeComercial;
	}

	@Column(name = "valor_unitario_comercial")
	public Double getValorUnitarioComercial() {
		return valorUnitarioComercial;
	}

	public void setValorUnitarioComercial(Double valorUnitarioComercial) {
		this.valorUnitarioComercial = valorUnitarioComercial;
	}

	@Column(name = "unidade_Tributaria")
	public String getUnidadeTributaria() {
		return unidadeTributaria;
	}

	public void setUnidadeTributaria(String unidadeTributaria) {
		this.unidadeTributaria = unidadeTributaria;
	}

	@Column(name = "quantidade_tributaria")
	public Double getQuantidadeTributaria() {
		return quantidadeTributaria;
	}

	public void setQuantidadeTributaria(Double quantidadeTributaria) {
		this.quantidadeTributaria = quantidadeTributaria;
	}

	@Column(name = "valor_unitario_tributario")
	public Double getValorUnitarioTributario() {
		return valorUnitarioTributario;
	}

	public void setValorUnitarioTributario(Double valorUnitarioTributario) {
		this.valorUnitarioTributario = valorUnitarioTributario;
	}

	@Column(name = "valor_total_bruto")
	public Double getValorTotalBruto() {
		return valorTotalBruto;
	}

	public void setValorTotalBruto(Double valorTotalBruto) {
		this.valorTotalBruto = valorTotalBruto;
	}

	@Column(name = "valtotalbrutcompoemtotalprodutservicos")
	public boolean isValTotalBrutCompoemTotalProdutServicos() {
		return valTotalBrutCompoemTotalProdutServicos;
	}

	public void setValTotalBrutCompoemTotalProdutServicos(boolean valTotalBrutCompoemTotalProdutServicos) {
		this.valTotalBrutCompoemTotalProdutServicos = valTotalBrutCompoemTotalProdutServicos;
	}

	@Column(name = "desconto")
	public Double getDesconto() {
		return desconto;
	}

	public void setDesconto(Double desconto) {
		this.desconto = desconto;
	}

	@Column(name = "valor_frete")
	public Double getTotalFrete() {
		return totalFrete;
	}

	public void setTotalFrete(Double totalFrete) {
		this.totalFrete = totalFrete;
	}

	@Column(name = "total_seguro")
	public Double getTotalSeguro() {
		return totalSeguro;
	}

	public void setTotalSeguro(Double totalSeguro) {
		this.totalSeguro = totalSeguro;
	}

	@Column(name = "v_outro")
	public Double getvOutro() {
		return vOutro;
	}

	public void setvOutro(Double vOutro) {
		this.vOutro = vOutro;
	}

	@Column(name = "x_ped", length = 15)
	public String getxPed() {
		return xPed;
	}

	public void setxPed(String xPed) {
		this.xPed = xPed;
	}

	@Column(name = "n_item_ped", length = 6)
	public String getnItemPed() {
		return nItemPed;
	}

	public void setnItemPed(String nItemPed) {
		this.nItemPed = nItemPed;
	}

	@ManyToOne
	@JoinColumn(name = "icms_id")
	public Icms getIcms() {
		return icms;
	}

	public void setIcms(Icms icms) {
		this.icms = icms;
	}

	@Column(name = "bc_icms")
	public Double getBcIcms() {
		return bcIcms;
	}

	public void setBcIcms(Double bcIcms) {
		this.bcIcms = bcIcms;
	}

	@Column(name = "aliota_icms")
	public Double getAlicotaIcms() {
		return alicotaIcms;
	}

	public void setAlicotaIcms(Double alicotaIcms) {
		this.alicotaIcms = alicotaIcms;
	}

	@Column(name = "valor_icms")
	public Double getValorIcms() {
		return valorIcms;
	}

	public void setValorIcms(Double valorIcms) {
		this.valorIcms = valorIcms;
	}

	@Column(name = "mva")
	public Double getMva() {
		return mva;
	}

	public void setMva(Double mva) {
		this.mva = mva;
	}

	@Column(name = "bc_icms_st")
	public Double getBcIcmsSt() {
		return bcIcmsSt;
	}

	public void setBcIcmsSt(Double bcIcmsSt) {
		this.bcIcmsSt = bcIcmsSt;
	}

	@Column(name = "alicota_icms_st")
	public Double getAlicotaIcmsSt() {
		return alicotaIcmsSt;
	}

	public void setAlicotaIcmsSt(Double alicotaIcmsSt) {
		this.alicotaIcmsSt = alicotaIcmsSt;
	}

	@Column(name = "valor_icms_st")
	public Double getValorIcmsSt() {
		return valorIcmsSt;
	}

	public void setValorIcmsSt(Double valorIcmsSt) {
		this.valorIcmsSt = valorIcmsSt;
	}

	@Column(name = "alicota_cred_sn")
	public Double getAlicotaCredSn() {
		return alicotaCredSn;
	}

	public void setAlicotaCredSn(Double alicotaCredSn) {
		this.alicotaCredSn = alicotaCredSn;
	}

	@Column(name = "valor_cred_sn")
	public Double getValorCredSn() {
		return valorCredSn;
	}

	public void setValorCredSn(Double valorCredSn) {
		this.valorCredSn = valorCredSn;
	}

	@Column(name = "bc_fcp")
	public Double getBcFcp() {
		return bcFcp;
	}

	public void setBcFcp(Double bcFcp) {
		this.bcFcp = bcFcp;
	}

	@Column(name = "p_fcp")
	public Double getpFcp() {
		return pFcp;
	}

	public void setpFcp(Double pFcp) {
		this.pFcp = pFcp;
	}

	@Column(name = "v_fcp")
	public Double getvFcp() {
		return vFcp;
	}

	public void setvFcp(Double vFcp) {
		this.vFcp = vFcp;
	}

	@ManyToOne
	@JoinColumn(name = "ipi_id")
	public Ipi getIpi() {
		return ipi;
	}

	public void setIpi(Ipi ipi) {
		this.ipi = ipi;
	}

	@Column(name = "bc_ipi")
	public Double getBcIpi() {
		return bcIpi;
	}

	public void setBcIpi(Double bcIpi) {
		this.bcIpi = bcIpi;
	}

	@Column(name = "aliota_ipi")
	public Double getAlicotaIpi() {
		return alicotaIpi;
	}

	public void setAlicotaIpi(Double alicotaIpi) {
		this.alicotaIpi = alicotaIpi;
	}

	@Column(name = "valor_ipi")
	public Double getValorIpi() {
		return valorIpi;
	}

	public void setValorIpi(Double valorIpi) {
		this.valorIpi = valorIpi;
	}

	@ManyToOne
	@JoinColumn(name = "pis_id")
	public Pis getPis() {
		return pis;
	}

	public void setPis(Pis pis) {
		this.pis = pis;
	}

	@Column(name = "bc_pis")
	public Double getBcPis() {
		return bcPis;
	}

	public void setBcPis(Double bcPis) {
		this.bcPis = bcPis;
	}

	@Column(name = "alicota_pis")
	public Double getAlicotaPis() {
		return alicotaPis;
	}

	public void setAlicotaPis(Double alicotaPis) {
		this.alicotaPis = alicotaPis;
	}

	@Column(name = "valor_pis")
	public Double getValorPis() {
		return valorPis;
	}

	public void setValorPis(Double valorPis) {
		this.valorPis = valorPis;
	}

	@ManyToOne
	@JoinColumn(name = "cofins_id")
	public Cofins getCofins() {
		return cofins;
	}

	public void setCofins(Cofins cofins) {
		this.cofins = cofins;
	}

	@Column(name = "bc_cofins")
	public Double getBcCofins() {
		return bcCofins;
	}

	public void setBcCofins(Double bcCofins) {
		this.bcCofins = bcCofins;
	}

	@Column(name = "alicota_cofins")
	public Double getAlicotaCofins() {
		return alicotaCofins;
	}

	public void setAlicotaCofins(Double alicotaCofins) {
		this.alicotaCofins = alicotaCofins;
	}

	@Column(name = "valor_cofins")
	public Double getValorCofins() {
		return valorCofins;
	}

	public void setValorCofins(Double valorCofins) {
		this.valorCofins = valorCofins;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "empresa_id")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	@Column(name = "sinc")
	public Boolean getSinc() {
		return sinc;
	}

	public void setSinc(Boolean sinc) {
		this.sinc = sinc;
	}

	/**
	 * Sort key of the CFOP tax reports: the person type of the header.
	 */
	@Transient
	public String getTipoPessoaString() {
		return nfeCabecalho.getTipoPessoa().getDescricao();
	}

	/**
	 * Sort key of the CFOP tax reports: the ICMS situation code.
	 */
	@Transient
	public String getIcmsString() {
		return icms.getCodigo_icms();
	}

	@Override
	public int hashCode() {
		return 31 + ((id == null) ? 0 : id.hashCode());
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		NfeDetalhe other = (NfeDetalhe) obj;
		return id == null ? other.id == null : id.equals(other.id);
	}

}
