package br.com.galrivik.model;

import br.com.galrivik.repository.ProdutosLote;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * Lot of a product: quantidade is its physical stock, quantidadeFiscal its exhibitor (fiscal) stock
 * and custoTotal its unit cost.
 */
@Entity
@Table(name = "produto_lote")
public class ProdutoLote implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Produto produto;
	private String lote;
	private Date cadastroLote;
	private Date fabricacao;
	private Date validade;
	private Double quantidade;
	private Double quantidadeComprada;
	private Double quantidadeFiscal;
	private Double valorCompra;
	private Double frete;
	private Double custoFixo;
	private Double impostoEntrada;
	private Double impostoSaida;
	private Double outrosCustos;
	private Double custoTotal;
	private boolean recebido;
	private Boolean devolucao;
	private Estoque estoque;
	private Fornecedor fornecedor;
	private String ano;
	private Boolean sinc = false;
	private Long idSinc;
	private Empresa empresa;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@ManyToOne
	@JoinColumn(name = "produto_id")
	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		this.produto = produto;
	}

	@Column(name = "lote")
	public String getLote() {
		return lote;
	}

	public void setLote(String lote) {
		this.lote = lote;
	}

	@Temporal(TemporalType.DATE)
	@Column(name = "cadastro_lote")
	public Date getCadastroLote() {
		return cadastroLote;
	}

	public void setCadastroLote(Date cadastroLote) {
		this.cadastroLote = cadastroLote;
	}

	@Temporal(TemporalType.DATE)
	@Column(name = "fabricacao")
	public Date getFabricacao() {
		return fabricacao;
	}

	public void setFabricacao(Date fabricacao) {
		this.fabricacao = fabricacao;
	}

	@Temporal(TemporalType.DATE)
	@Column(name = "validade")
	public Date getValidade() {
		return validade;
	}

	public void setValidade(Date validade) {
		this.validade = validade;
	}

	@Column(name = "quantidade")
	public Double getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Double quantidade) {
		this.quantidade = quantidade;
	}

	@Column(name = "quantidade_comprada")
	public Double getQuantidadeComprada() {
		return quantidadeComprada;
	}

	public void setQuantidadeComprada(Double quantidadeComprada) {
		this.quantidadeComprada = quantidadeComprada;
	}

	@Column(name = "quantidade_fiscal")
	public Double getQuantidadeFiscal() {
		return quantidadeFiscal;
	}

	public void setQuantidadeFiscal(Double quantidadeFiscal) {
		this.quantidadeFiscal = quantidadeFiscal;
	}

	@Column(name = "valor_compra")
	public Double getValorCompra() {
		return valorCompra;
	}

	public void setValorCompra(Double valorCompra) {
		this.valorCompra = valorCompra;
	}

	@Column(name = "frete")
	public Double getFrete() {
		return frete;
	}

	public void setFrete(Double frete) {
		this.frete = frete;
	}

	@Column(name = "custo_fixo")
	public Double getCustoFixo() {
		return custoFixo;
	}

	public void setCustoFixo(Double custoFixo) {
		this.custoFixo = custoFixo;
	}

	@Column(name = "imposto_entrada")
	public Double getImpostoEntrada() {
		return impostoEntrada;
	}

	public void setImpostoEntrada(Double impostoEntrada) {
		this.impostoEntrada = impostoEntrada;
	}

	@Column(name = "imposto_saida")
	public Double getImpostoSaida() {
		return impostoSaida;
	}

	public void setImpostoSaida(Double impostoSaida) {
		this.impostoSaida = impostoSaida;
	}

	@Column(name = "outros_custos")
	public Double getOutrosCustos() {
		return outrosCustos;
	}

	public void setOutrosCustos(Double outrosCustos) {
		this.outrosCustos = outrosCustos;
	}

	@Column(name = "custo_total")
	public Double getCustoTotal() {
		return custoTotal;
	}

	public void setCustoTotal(Double custoTotal) {
		this.custoTotal = custoTotal;
	}

	@Column(name = "recebido")
	public boolean isRecebido() {
		return recebido;
	}

	public void setRecebido(boolean recebido) {
		this.recebido = recebido;
	}

	@Column(name = "devolucao")
	public Boolean getDevolucao() {
		return devolucao;
	}

	public void setDevolucao(Boolean devolucao) {
		this.devolucao = devolucao;
	}

	@ManyToOne
	@JoinColumn(name = "estoque_id")
	public Estoque getEstoque() {
		return estoque;
	}

	public void setEstoque(Estoque estoque) {
		this.estoque = estoque;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "fornecedor_id")
	public Fornecedor getFornecedor() {
		return fornecedor;
	}

	public void setFornecedor(Fornecedor fornecedor) {
		this.fornecedor = fornecedor;
	}

	/**
	 * Year of cadastroLote as text, set by the exhibitor inventory to group lots.
	 */
	@Transient
	public String getAno() {
		return ano;
	}

	public void setAno(String ano) {
		this.ano = ano;
	}

	@Column(name = "sinc")
	public Boolean getSinc() {
		return sinc;
	}

	public void setSinc(Boolean sinc) {
		this.sinc = sinc;
	}

	@Column(name = "id_sinc")
	public Long getIdSinc() {
		return idSinc;
	}

	public void setIdSinc(Long idSinc) {
		this.idSinc = idSinc;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "empresa_id")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	/**
	 * Gives quantity back to the exhibitor stock of this lot and saves it.
	 */
	public void adicionarExpositor(double quantidade) {
		setQuantidadeFiscal(getQuantidadeFiscal() + quantidade);
		new ProdutosLote().guardarSemConfirmacao(this);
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
		ProdutoLote other = (ProdutoLote) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

}
