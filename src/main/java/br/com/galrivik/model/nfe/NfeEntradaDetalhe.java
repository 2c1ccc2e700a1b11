package br.com.galrivik.model.nfe;

import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.ProdutoLote;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Item of a received NF-e, filled by DownloadNfe from the supplier's XML.
 */
@Entity
@Table(name = "nfe_entrada_detalhe")
public class NfeEntradaDetalhe implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private NfeEntradaCabecalho nfeEntradaCabecalho;
	private Integer item;
	private Produto produto;
	private ProdutoLote produtoLote;
	private String codigo;
	private String codigoEan;
	private String descricao;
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
	private Double desconto;
	private Double totalFrete;
	private Double totalSeguro;
	private Double valorIcms;
	private Double valorIpi;
	private Double valorPis;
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
	@JoinColumn(name = "nfe_entrada_cabecalho_id")
	public NfeEntradaCabecalho getNfeEntradaCabecalho() {
		return nfeEntradaCabecalho;
	}

	public void setNfeEntradaCabecalho(NfeEntradaCabecalho nfeEntradaCabecalho) {
		this.nfeEntradaCabecalho = nfeEntradaCabecalho;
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

	@ManyToOne(fetch = FetchType.LAZY, cascade = { CascadeType.PERSIST, CascadeType.MERGE })
	@JoinColumn(name = "produto_lote_id")
	public ProdutoLote getProdutoLote() {
		return produtoLote;
	}

	public void setProdutoLote(ProdutoLote produtoLote) {
		this.produtoLote = produtoLote;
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

	@Column(name = "unidade_tributaria")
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

	@Column(name = "valor_icms")
	public Double getValorIcms() {
		return valorIcms;
	}

	public void setValorIcms(Double valorIcms) {
		this.valorIcms = valorIcms;
	}

	@Column(name = "valor_ipi")
	public Double getValorIpi() {
		return valorIpi;
	}

	public void setValorIpi(Double valorIpi) {
		this.valorIpi = valorIpi;
	}

	@Column(name = "valor_pis")
	public Double getValorPis() {
		return valorPis;
	}

	public void setValorPis(Double valorPis) {
		this.valorPis = valorPis;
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
		NfeEntradaDetalhe other = (NfeEntradaDetalhe) obj;
		return id == null ? other.id == null : id.equals(other.id);
	}

}
