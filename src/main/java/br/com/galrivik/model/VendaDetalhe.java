package br.com.galrivik.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Item of a sale.
 */
@Entity
@Table(name = "venda_detalhe")
public class VendaDetalhe implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private VendaCabecalho vendaCabecalho;
	private Produto produto;
	private ProdutoLote produtoLote;
	private Double quantidade;
	private Double valorVendaUnitario;
	private Double valorParcial;
	private Double valorDesconto;
	private Double descontoMaximo;
	private Double valorTotal;
	private Double valorCusto;
	private Boolean bonificado = false;
	private VendaDetalhe vendaDetalheBonificacao;
	private Boolean troca = false;
	private Double comissaoMargem;
	private Double totalComissionado;
	private Double comissao;
	private Funcionario funcionario;
	private String observacao;
	private Date dataHoraInicio;
	private Date dataHoraFim;
	private Double ax1;
	private Double ax2;
	private Double ax3;
	private Double ax4;
	private Double ay1;
	private Double ay2;
	private Double ay3;
	private Double ay4;
	private Boolean sinc = false;
	private Long idSinc;
	private Empresa empresa;
	private List<CreditoUsuario> creditoUsuarioDetalhesList;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "venda_cabecalho_id")
	public VendaCabecalho getVendaCabecalho() {
		return vendaCabecalho;
	}

	public void setVendaCabecalho(VendaCabecalho vendaCabecalho) {
		this.vendaCabecalho = vendaCabecalho;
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

	@Column(name = "valor_venda_unitario")
	public Double getValorVendaUnitario() {
		return valorVendaUnitario;
	}

	public void setValorVendaUnitario(Double valorVendaUnitario) {
		this.valorVendaUnitario = valorVendaUnitario;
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

	@Column(name = "desconto_maximo")
	public Double getDescontoMaximo() {
		return descontoMaximo;
	}

	public void setDescontoMaximo(Double descontoMaximo) {
		this.descontoMaximo = descontoMaximo;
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

	/**
	 * Item whose quantity granted this bonus item.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "venda_detalhe_bonificacao_id")
	public VendaDetalhe getVendaDetalheBonificacao() {
		return vendaDetalheBonificacao;
	}

	public void setVendaDetalheBonificacao(VendaDetalhe vendaDetalheBonificacao) {
		this.vendaDetalheBonificacao = vendaDetalheBonificacao;
	}

	@Column(name = "troca")
	public Boolean getTroca() {
		return troca;
	}

	public void setTroca(Boolean troca) {
		this.troca = troca;
	}

	@Column(name = "comissao_margem")
	public Double getComissaoMargem() {
		return comissaoMargem;
	}

	public void setComissaoMargem(Double comissaoMargem) {
		this.comissaoMargem = comissaoMargem;
	}

	@Column(name = "total_comissionado")
	public Double getTotalComissionado() {
		return totalComissionado;
	}

	public void setTotalComissionado(Double totalComissionado) {
		this.totalComissionado = totalComissionado;
	}

	@Column(name = "comissao")
	public Double getComissao() {
		return comissao;
	}

	public void setComissao(Double comissao) {
		this.comissao = comissao;
	}

	@ManyToOne
	@JoinColumn(name = "funcionario_id")
	public Funcionario getFuncionario() {
		return funcionario;
	}

	public void setFuncionario(Funcionario funcionario) {
		this.funcionario = funcionario;
	}

	@Column(name = "observacao", columnDefinition = "text")
	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "data_hora_inicio")
	public Date getDataHoraInicio() {
		return dataHoraInicio;
	}

	public void setDataHoraInicio(Date dataHoraInicio) {
		this.dataHoraInicio = dataHoraInicio;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "data_hora_fim")
	public Date getDataHoraFim() {
		return dataHoraFim;
	}

	public void setDataHoraFim(Date dataHoraFim) {
		this.dataHoraFim = dataHoraFim;
	}

	@Column(name = "ax1")
	public Double getAx1() {
		return ax1;
	}

	public void setAx1(Double ax1) {
		this.ax1 = ax1;
	}

	@Column(name = "ax2")
	public Double getAx2() {
		return ax2;
	}

	public void setAx2(Double ax2) {
		this.ax2 = ax2;
	}

	@Column(name = "ax3")
	public Double getAx3() {
		return ax3;
	}

	public void setAx3(Double ax3) {
		this.ax3 = ax3;
	}

	@Column(name = "ax4")
	public Double getAx4() {
		return ax4;
	}

	public void setAx4(Double ax4) {
		this.ax4 = ax4;
	}

	@Column(name = "ay1")
	public Double getAy1() {
		return ay1;
	}

	public void setAy1(Double ay1) {
		this.ay1 = ay1;
	}

	@Column(name = "ay2")
	public Double getAy2() {
		return ay2;
	}

	public void setAy2(Double ay2) {
		this.ay2 = ay2;
	}

	@Column(name = "ay3")
	public Double getAy3() {
		return ay3;
	}

	public void setAy3(Double ay3) {
		this.ay3 = ay3;
	}

	@Column(name = "ay4")
	public Double getAy4() {
		return ay4;
	}

	public void setAy4(Double ay4) {
		this.ay4 = ay4;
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

	@OneToMany(mappedBy = "vendaDetalhe")
	public List<CreditoUsuario> getCreditoUsuarioDetalhesList() {
		return creditoUsuarioDetalhesList;
	}

	public void setCreditoUsuarioDetalhesList(List<CreditoUsuario> creditoUsuarioDetalhesList) {
		this.creditoUsuarioDetalhesList = creditoUsuarioDetalhesList;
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
		VendaDetalhe other = (VendaDetalhe) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

}
