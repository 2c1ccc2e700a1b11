package br.com.galrivik.model;

import java.io.Serializable;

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
import javax.persistence.Table;

import br.com.galrivik.model.efi.CredenciaisCobranca;
import br.com.galrivik.model.efi.CredenciaisPix;

/**
 * Payment method: instalment count and spacing, interest and minimum value, and the cash-flow
 * account and bank account its payments go to.
 */
@Entity
@Table(name = "forma_pagamento")
public class FormaPagamento implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String nome;
	private String observacao;
	private Boolean ativo = true;
	private Boolean geral;
	private Boolean gerarBoleto;
	private Boolean gerarPix = false;
	private Boolean gerarCobranca;
	private CredenciaisPix credenciaisPix;
	private CredenciaisCobranca credenciaisCobranca;
	private Boolean receberAuto;
	private Double juros;
	private Double valorMinimo;
	private Integer numeroDias;
	private Integer numeroDiasPrimeiraParcela;
	private Integer numeroParcelas;
	private TipoFormaPagamento tipoFormaPagamento;
	private ContaBancaria contaBancaria;
	private FluxoCaixa fluxoCaixa;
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

	@Column(name = "observacao")
	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	@Column(name = "ativo")
	public Boolean getAtivo() {
		return ativo;
	}

	public void setAtivo(Boolean ativo) {
		this.ativo = ativo;
	}

	@Column(name = "geral")
	public Boolean getGeral() {
		return geral;
	}

	public void setGeral(Boolean geral) {
		this.geral = geral;
	}

	@Column(name = "gerar_boleto")
	public Boolean getGerarBoleto() {
		return gerarBoleto;
	}

	public void setGerarBoleto(Boolean gerarBoleto) {
		this.gerarBoleto = gerarBoleto;
	}

	@Column(name = "gerar_pix")
	public Boolean getGerarPix() {
		return gerarPix;
	}

	public void setGerarPix(Boolean gerarPix) {
		this.gerarPix = gerarPix;
	}

	@Column(name = "gerar_cobranca")
	public Boolean getGerarCobranca() {
		return gerarCobranca;
	}

	public void setGerarCobranca(Boolean gerarCobranca) {
		this.gerarCobranca = gerarCobranca;
	}

	@ManyToOne
	@JoinColumn(name = "credenciais_pix_id")
	public CredenciaisPix getCredenciaisPix() {
		return credenciaisPix;
	}

	public void setCredenciaisPix(CredenciaisPix credenciaisPix) {
		this.credenciaisPix = credenciaisPix;
	}

	@ManyToOne
	@JoinColumn(name = "credenciais_cobranca_id")
	public CredenciaisCobranca getCredenciaisCobranca() {
		return credenciaisCobranca;
	}

	public void setCredenciaisCobranca(CredenciaisCobranca credenciaisCobranca) {
		this.credenciaisCobranca = credenciaisCobranca;
	}

	@Column(name = "receber_auto")
	public Boolean getReceberAuto() {
		return receberAuto;
	}

	public void setReceberAuto(Boolean receberAuto) {
		this.receberAuto = receberAuto;
	}

	@Column(name = "juros")
	public Double getJuros() {
		return juros;
	}

	public void setJuros(Double juros) {
		this.juros = juros;
	}

	@Column(name = "valor_minimo")
	public Double getValorMinimo() {
		return valorMinimo;
	}

	public void setValorMinimo(Double valorMinimo) {
		this.valorMinimo = valorMinimo;
	}

	@Column(name = "numero_dias")
	public Integer getNumeroDias() {
		return numeroDias;
	}

	public void setNumeroDias(Integer numeroDias) {
		this.numeroDias = numeroDias;
	}

	@Column(name = "numero_dias_primeira_parcela")
	public Integer getNumeroDiasPrimeiraParcela() {
		return numeroDiasPrimeiraParcela;
	}

	public void setNumeroDiasPrimeiraParcela(Integer numeroDiasPrimeiraParcela) {
		this.numeroDiasPrimeiraParcela = numeroDiasPrimeiraParcela;
	}

	@Column(name = "numero_parcelas")
	public Integer getNumeroParcelas() {
		return numeroParcelas;
	}

	public void setNumeroParcelas(Integer numeroParcelas) {
		this.numeroParcelas = numeroParcelas;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "tipo_forma_pagamento", length = 20)
	public TipoFormaPagamento getTipoFormaPagamento() {
		return tipoFormaPagamento;
	}

	public void setTipoFormaPagamento(TipoFormaPagamento tipoFormaPagamento) {
		this.tipoFormaPagamento = tipoFormaPagamento;
	}

	@ManyToOne
	@JoinColumn(name = "conta_bancaria_id")
	public ContaBancaria getContaBancaria() {
		return contaBancaria;
	}

	public void setContaBancaria(ContaBancaria contaBancaria) {
		this.contaBancaria = contaBancaria;
	}

	@ManyToOne
	@JoinColumn(name = "fluxo_caixa_id")
	public FluxoCaixa getFluxoCaixa() {
		return fluxoCaixa;
	}

	public void setFluxoCaixa(FluxoCaixa fluxoCaixa) {
		this.fluxoCaixa = fluxoCaixa;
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
		FormaPagamento other = (FormaPagamento) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return nome;
	}

}
