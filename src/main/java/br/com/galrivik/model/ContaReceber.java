package br.com.galrivik.model;

import br.com.galrivik.model.efi.Cobranca;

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
 * Receivable of a customer, from a sale, a routine or a renegotiation.
 */
@Entity
@Table(name = "conta_receber")
public class ContaReceber implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Date dataCriacao;
	private Date vencimento;
	private Date dataPagamento;
	private Double valorDocumento;
	private Double valorDevido;
	private Double valorAtual;
	private Double valorRecebido;
	private Double valorDesconto;
	private Double valorJuros;
	private Double multaAtrazo;
	private Integer diasAtrazo;
	private String observacao;
	private Boolean atrasada;
	private Boolean quitada;
	private Boolean renegociada;
	private Cliente cliente;
	private Usuario usuario;
	private VendaCabecalho vendaCabecalho;
	private FluxoCaixa fluxoCaixa;
	private BoletoTitulo boleto;
	private Cheque cheque;
	private Cobranca cobranca;
	private RenegociacaoCabecalho contaRenegociadaCabecalho;
	private RenegociacaoCabecalho novaRenegociadaCabecalho;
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

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "data_criacao")
	public Date getDataCriacao() {
		return dataCriacao;
	}

	public void setDataCriacao(Date dataCriacao) {
		this.dataCriacao = dataCriacao;
	}

	@Temporal(TemporalType.DATE)
	@Column(name = "vencimento")
	public Date getVencimento() {
		return vencimento;
	}

	public void setVencimento(Date vencimento) {
		this.vencimento = vencimento;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "data_pagamento")
	public Date getDataPagamento() {
		return dataPagamento;
	}

	public void setDataPagamento(Date dataPagamento) {
		this.dataPagamento = dataPagamento;
	}

	@Column(name = "valor_documento")
	public Double getValorDocumento() {
		return valorDocumento;
	}

	public void setValorDocumento(Double valorDocumento) {
		this.valorDocumento = valorDocumento;
	}

	@Column(name = "valor_devido")
	public Double getValorDevido() {
		return valorDevido;
	}

	public void setValorDevido(Double valorDevido) {
		this.valorDevido = valorDevido;
	}

	@Column(name = "valor_atual")
	public Double getValorAtual() {
		return valorAtual;
	}

	public void setValorAtual(Double valorAtual) {
		this.valorAtual = valorAtual;
	}

	@Column(name = "valor_recebido")
	public Double getValorRecebido() {
		return valorRecebido;
	}

	public void setValorRecebido(Double valorRecebido) {
		this.valorRecebido = valorRecebido;
	}

	@Column(name = "valor_desconto")
	public Double getValorDesconto() {
		return valorDesconto;
	}

	public void setValorDesconto(Double valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	@Column(name = "valor_juros")
	public Double getValorJuros() {
		return valorJuros;
	}

	public void setValorJuros(Double valorJuros) {
		this.valorJuros = valorJuros;
	}

	@Column(name = "multa_atrazo")
	public Double getMultaAtrazo() {
		return multaAtrazo;
	}

	public void setMultaAtrazo(Double multaAtrazo) {
		this.multaAtrazo = multaAtrazo;
	}

	@Column(name = "dias_atrazo")
	public Integer getDiasAtrazo() {
		return diasAtrazo;
	}

	public void setDiasAtrazo(Integer diasAtrazo) {
		this.diasAtrazo = diasAtrazo;
	}

	@Column(name = "observacao")
	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	@Column(name = "atrasada")
	public Boolean getAtrasada() {
		return atrasada;
	}

	public void setAtrasada(Boolean atrasada) {
		this.atrasada = atrasada;
	}

	@Column(name = "quitada")
	public Boolean getQuitada() {
		return quitada;
	}

	public void setQuitada(Boolean quitada) {
		this.quitada = quitada;
	}

	@Column(name = "renegociada")
	public Boolean getRenegociada() {
		return renegociada;
	}

	public void setRenegociada(Boolean renegociada) {
		this.renegociada = renegociada;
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
	@JoinColumn(name = "venda_cabecalho_id")
	public VendaCabecalho getVendaCabecalho() {
		return vendaCabecalho;
	}

	public void setVendaCabecalho(VendaCabecalho vendaCabecalho) {
		this.vendaCabecalho = vendaCabecalho;
	}

	@ManyToOne
	@JoinColumn(name = "fluxo_caixa_id")
	public FluxoCaixa getFluxoCaixa() {
		return fluxoCaixa;
	}

	public void setFluxoCaixa(FluxoCaixa fluxoCaixa) {
		this.fluxoCaixa = fluxoCaixa;
	}

	@ManyToOne
	@JoinColumn(name = "boleto_id")
	public BoletoTitulo getBoleto() {
		return boleto;
	}

	public void setBoleto(BoletoTitulo boleto) {
		this.boleto = boleto;
	}

	@ManyToOne
	@JoinColumn(name = "cheque_id")
	public Cheque getCheque() {
		return cheque;
	}

	public void setCheque(Cheque cheque) {
		this.cheque = cheque;
	}

	@ManyToOne
	@JoinColumn(name = "cobranca_id")
	public Cobranca getCobranca() {
		return cobranca;
	}

	public void setCobranca(Cobranca cobranca) {
		this.cobranca = cobranca;
	}

	@ManyToOne
	@JoinColumn(name = "conta_renegociada_cabecalho_id")
	public RenegociacaoCabecalho getContaRenegociadaCabecalho() {
		return contaRenegociadaCabecalho;
	}

	public void setContaRenegociadaCabecalho(RenegociacaoCabecalho contaRenegociadaCabecalho) {
		this.contaRenegociadaCabecalho = contaRenegociadaCabecalho;
	}

	@ManyToOne
	@JoinColumn(name = "nova_renegociada_cabecalho_id")
	public RenegociacaoCabecalho getNovaRenegociadaCabecalho() {
		return novaRenegociadaCabecalho;
	}

	public void setNovaRenegociadaCabecalho(RenegociacaoCabecalho novaRenegociadaCabecalho) {
		this.novaRenegociadaCabecalho = novaRenegociadaCabecalho;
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
		ContaReceber other = (ContaReceber) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

}
