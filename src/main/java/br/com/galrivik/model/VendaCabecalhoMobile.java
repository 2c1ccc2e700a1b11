package br.com.galrivik.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * Header of a sale made on the mobile app; SincronizarVendasCabecalho copies it into
 * venda_cabecalho.
 */
@Entity
@Table(name = "venda_cabecalho_mobile")
public class VendaCabecalhoMobile implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long codVenda;
	private Date dataVenda;
	private Date dataEntrega;
	private Date dataPrimeiroVencimento;
	private StatusVenda status;
	private Boolean orcamento;
	private Cliente cliente;
	private ClienteMobile clienteMobile;
	private Usuario usuario;
	private FormaPagamento formaPagamento;
	private EnderecoEntrega enderecoEntrega;
	private String observacao;
	private Double entrada;
	private Double juros;
	private Double valorParcial;
	private Double valorDesconto;
	private Double valorTotal;
	private Double valorDinheiroEntregue;
	private Double valorTroco;
	private Boolean sinc = false;
	private Long idSinc;
	private Empresa empresa;
	private List<VendaDetalheMobile> vendaDetalheMobileList = new ArrayList<>();

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Column(name = "codVenda")
	public Long getCodVenda() {
		return codVenda;
	}

	public void setCodVenda(Long codVenda) {
		this.codVenda = codVenda;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "data_venda")
	public Date getDataVenda() {
		return dataVenda;
	}

	public void setDataVenda(Date dataVenda) {
		this.dataVenda = dataVenda;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "data_entrega")
	public Date getDataEntrega() {
		return dataEntrega;
	}

	public void setDataEntrega(Date dataEntrega) {
		this.dataEntrega = dataEntrega;
	}

	@Temporal(TemporalType.DATE)
	@Column(name = "data_primeiro_vencimento")
	public Date getDataPrimeiroVencimento() {
		return dataPrimeiroVencimento;
	}

	public void setDataPrimeiroVencimento(Date dataPrimeiroVencimento) {
		this.dataPrimeiroVencimento = dataPrimeiroVencimento;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "status", length = 20)
	public StatusVenda getStatus() {
		return status;
	}

	public void setStatus(StatusVenda status) {
		this.status = status;
	}

	@Column(name = "orcameto")
	public Boolean getOrcamento() {
		return orcamento;
	}

	public void setOrcamento(Boolean orcamento) {
		this.orcamento = orcamento;
	}

	@ManyToOne
	@JoinColumn(name = "cliente_id")
	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	/**
	 * Customer registered on the mobile app, used when the sale has no cliente yet.
	 */
	@ManyToOne
	@JoinColumn(name = "cliente_mobile_id")
	public ClienteMobile getClienteMobile() {
		return clienteMobile;
	}

	public void setClienteMobile(ClienteMobile clienteMobile) {
		this.clienteMobile = clienteMobile;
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
	@JoinColumn(name = "forma_pagamento_id")
	public FormaPagamento getFormaPagamento() {
		return formaPagamento;
	}

	public void setFormaPagamento(FormaPagamento formaPagamento) {
		this.formaPagamento = formaPagamento;
	}

	@Embedded
	public EnderecoEntrega getEnderecoEntrega() {
		return enderecoEntrega;
	}

	public void setEnderecoEntrega(EnderecoEntrega enderecoEntrega) {
		this.enderecoEntrega = enderecoEntrega;
	}

	@Column(name = "observacao", columnDefinition = "text")
	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	@Column(name = "entrada")
	public Double getEntrada() {
		return entrada;
	}

	public void setEntrada(Double entrada) {
		this.entrada = entrada;
	}

	@Column(name = "juros")
	public Double getJuros() {
		return juros;
	}

	public void setJuros(Double juros) {
		this.juros = juros;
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

	@Column(name = "valor_dinheiro_entregue")
	public Double getValorDinheiroEntregue() {
		return valorDinheiroEntregue;
	}

	public void setValorDinheiroEntregue(Double valorDinheiroEntregue) {
		this.valorDinheiroEntregue = valorDinheiroEntregue;
	}

	@Column(name = "valor_troco")
	public Double getValorTroco() {
		return valorTroco;
	}

	public void setValorTroco(Double valorTroco) {
		this.valorTroco = valorTroco;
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

	@OneToMany(mappedBy = "vendaCabecalhoMobile", cascade = CascadeType.ALL, orphanRemoval = true)
	public List<VendaDetalheMobile> getVendaDetalheMobileList() {
		return vendaDetalheMobileList;
	}

	public void setVendaDetalheMobileList(List<VendaDetalheMobile> vendaDetalheMobileList) {
		this.vendaDetalheMobileList = vendaDetalheMobileList;
	}

	/**
	 * Sum of the commission of the items.
	 */
	@Transient
	public Double getTotalComissao() {
		Double total = 0D;
		for (VendaDetalheMobile vendaDetalheMobile : getVendaDetalheMobileList()) {
			if (vendaDetalheMobile.getComissao() != null) {
				total += vendaDetalheMobile.getComissao();
			}
		}
		return total;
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
		VendaCabecalhoMobile other = (VendaCabecalhoMobile) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

}
