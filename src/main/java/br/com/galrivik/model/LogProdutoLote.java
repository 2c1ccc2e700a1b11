package br.com.galrivik.model;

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

/**
 * Entry of the change log of a product lot, optionally tied to the sale item that caused it.
 */
@Entity
@Table(name = "log_produto_lote")
public class LogProdutoLote implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Date data;
	private String descricao;
	private Usuario usuario;
	private ProdutoLote produtoLote;
	private VendaDetalhe vendaDetalhe;
	private Empresa empresa;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "data")
	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	@Column(name = "descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@ManyToOne
	@JoinColumn(name = "usuario_id")
	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	@ManyToOne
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
		LogProdutoLote other = (LogProdutoLote) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

}
