package br.com.galrivik.model;

import java.io.Serializable;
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * Product of a production order with the quantity ordered and produced so far.
 */
@Entity
@Table(name = "producao_detalhe")
public class ProducaoDetalhe implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private ProducaoCabecalho producaoCabecalho;
	private Produto produto;
	private Double quantidade;
	private Double quantidadeProduzida = 0D;
	private Double custoUnitario;
	private Double custoTotal;
	private StatusProducao statusProducao;
	private Boolean sinc = false;
	private Empresa empresa;
	private List<ProducaoEtapa> producaoEtapaList;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "producao_cabecalho_id")
	public ProducaoCabecalho getProducaoCabecalho() {
		return producaoCabecalho;
	}

	public void setProducaoCabecalho(ProducaoCabecalho producaoCabecalho) {
		this.producaoCabecalho = producaoCabecalho;
	}

	@ManyToOne
	@JoinColumn(name = "produto_id")
	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		this.produto = produto;
	}

	@Column(name = "quantidade")
	public Double getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Double quantidade) {
		this.quantidade = quantidade;
	}

	@Column(name = "quantidade_produzida")
	public Double getQuantidadeProduzida() {
		return quantidadeProduzida;
	}

	public void setQuantidadeProduzida(Double quantidadeProduzida) {
		this.quantidadeProduzida = quantidadeProduzida;
	}

	@Column(name = "custo_unitario")
	public Double getCustoUnitario() {
		return custoUnitario;
	}

	public void setCustoUnitario(Double custoUnitario) {
		this.custoUnitario = custoUnitario;
	}

	@Column(name = "custo_total")
	public Double getCustoTotal() {
		return custoTotal;
	}

	public void setCustoTotal(Double custoTotal) {
		this.custoTotal = custoTotal;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "status_producao", length = 20)
	public StatusProducao getStatusProducao() {
		return statusProducao;
	}

	public void setStatusProducao(StatusProducao statusProducao) {
		this.statusProducao = statusProducao;
	}

	@Column(name = "sinc")
	public Boolean getSinc() {
		return sinc;
	}

	public void setSinc(Boolean sinc) {
		this.sinc = sinc;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "empresa_id")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	@OneToMany(mappedBy = "producaoDetalhe", cascade = CascadeType.ALL)
	public List<ProducaoEtapa> getProducaoEtapaList() {
		return producaoEtapaList;
	}

	public void setProducaoEtapaList(List<ProducaoEtapa> producaoEtapaList) {
		this.producaoEtapaList = producaoEtapaList;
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
		ProducaoDetalhe other = (ProducaoDetalhe) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

}
