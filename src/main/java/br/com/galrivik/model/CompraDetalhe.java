package br.com.galrivik.model;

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

/**
 * Item of a purchase.
 */
@Entity
@Table(name = "compra_detalhe")
public class CompraDetalhe implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private CompraCabecalho compraCabecalho;
	private Produto produto;
	private ProdutoLote produtoLote;
	private Double quantidade;
	private Double valorCompraUnitario;
	private Double valorParcial;
	private Double valorDesconto;
	private Double valorTotal;
	private Double valorCusto;
	private Boolean bonificado = false;
	private Funcionario funcionario;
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

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "compra_cabecalho_id")
	public CompraCabecalho getCompraCabecalho() {
		return compraCabecalho;
	}

	public void setCompraCabecalho(CompraCabecalho compraCabecalho) {
		this.compraCabecalho = compraCabecalho;
	}

	@ManyToOne
	@JoinColumn(name = "produto_id")
	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		this.produto = produto;
	}

	@ManyToOne
	@JoinColumn(name = "produto_lote_id")
	public ProdutoLote getProdutoLote() {
		return produtoLote;
	}

	public void setProdutoLote(ProdutoLote produtoLote) {
		this.produtoLote = produtoLote;
	}

	@Column(name = "quantidade")
	public Double getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Double quantidade) {
		this.quantidade = quantidade;
	}

	@Column(name = "valor_compra_unitario")
	public Double getValorCompraUnitario() {
		return valorCompraUnitario;
	}

	public void setValorCompraUnitario(Double valorCompraUnitario) {
		this.valorCompraUnitario = valorCompraUnitario;
	}

	@Column(name = "valor_parcial")
	public Double getValorParcial() {
		return valorParcial;
	}

	public void setValorParcial(Double valorParcial) {
		this.valorParcial = valorParcial;
	}

	@Column(name = "valor_desconto")
	public Double getValorDesconto() {
		return valorDesconto;
	}

	public void setValorDesconto(Double valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	@Column(name = "valor_total")
	public Double getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(Double valorTotal) {
		this.valorTotal = valorTotal;
	}

	@Column(name = "valor_custo")
	public Double getValorCusto() {
		return valorCusto;
	}

	public void setValorCusto(Double valorCusto) {
		this.valorCusto = valorCusto;
	}

	@Column(name = "bonificado")
	public Boolean getBonificado() {
		return bonificado;
	}

	public void setBonificado(Boolean bonificado) {
		this.bonificado = bonificado;
	}

	@ManyToOne
	@JoinColumn(name = "funcionario_id")
	public Funcionario getFuncionario() {
		return funcionario;
	}

	public void setFuncionario(Funcionario funcionario) {
		this.funcionario = funcionario;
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
		CompraDetalhe other = (CompraDetalhe) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

}
