package br.com.galrivik.model;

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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Renegotiation of a customer's debts: the receivables it settles and the new instalments it
 * creates.
 */
@Entity
@Table(name = "renegociacao_cabecalho")
public class RenegociacaoCabecalho implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String nome;
	private String cod;
	private Date dataRenegociacao;
	private Double valorRenegociado = 0.0;
	private Double valorAcrescimo = 0.0;
	private Double valorDesconto = 0.0;
	private Double valorTotal;
	private String observacao;
	private Cliente cliente;
	private Usuario usuario;
	private FormaPagamento formaPagamento;
	private List<ContaReceber> contasReceberRenegociadasList = new ArrayList<>();
	private List<ContaReceber> contasNovasRenegociadasList = new ArrayList<>();
	private Empresa empresa;
	private Boolean sinc = false;
	private Long idSinc;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Column(name = "nome")
	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	@Column(name = "cod")
	public String getCod() {
		return cod;
	}

	public void setCod(String cod) {
		this.cod = cod;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "data_renegociacao")
	public Date getDataRenegociacao() {
		return dataRenegociacao;
	}

	public void setDataRenegociacao(Date dataRenegociacao) {
		this.dataRenegociacao = dataRenegociacao;
	}

	@Column(name = "valor_renegociado")
	public Double getValorRenegociado() {
		return valorRenegociado;
	}

	public void setValorRenegociado(Double valorRenegociado) {
		this.valorRenegociado = valorRenegociado;
	}

	@Column(name = "valor_acrescimo")
	public Double getValorAcrescimo() {
		return valorAcrescimo;
	}

	public void setValorAcrescimo(Double valorAcrescimo) {
		this.valorAcrescimo = valorAcrescimo;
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

	@Column(name = "observacao")
	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	@ManyToOne
	@JoinColumn(name = "cliente_id")
	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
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

	@OneToMany(mappedBy = "contaRenegociadaCabecalho", cascade = CascadeType.MERGE)
	public List<ContaReceber> getContasReceberRenegociadasList() {
		return contasReceberRenegociadasList;
	}

	public void setContasReceberRenegociadasList(List<ContaReceber> contasReceberRenegociadasList) {
		this.contasReceberRenegociadasList = contasReceberRenegociadasList;
	}

	@OneToMany(mappedBy = "novaRenegociadaCabecalho", cascade = CascadeType.MERGE)
	public List<ContaReceber> getContasNovasRenegociadasList() {
		return contasNovasRenegociadasList;
	}

	public void setContasNovasRenegociadasList(List<ContaReceber> contasNovasRenegociadasList) {
		this.contasNovasRenegociadasList = contasNovasRenegociadasList;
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

	@Column(name = "id_sinc")
	public Long getIdSinc() {
		return idSinc;
	}

	public void setIdSinc(Long idSinc) {
		this.idSinc = idSinc;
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
		RenegociacaoCabecalho other = (RenegociacaoCabecalho) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

}
