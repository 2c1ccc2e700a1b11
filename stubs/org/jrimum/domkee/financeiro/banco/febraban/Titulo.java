/*
 * Stand-in for the jrimum domkee library (org.jrimum.domkee), which no registry serves.
 * The title a boleto charges: account, payer, beneficiary, numbers, dates and value.
 */
package org.jrimum.domkee.financeiro.banco.febraban;

import java.math.BigDecimal;
import java.util.Date;

public class Titulo {

	public enum EnumAceite {
		N
	}

	private final ContaBancaria contaBancaria;
	private final Sacado sacado;
	private final Cedente cedente;
	private String numeroDoDocumento;
	private String nossoNumero;
	private String digitoDoNossoNumero;
	private BigDecimal valor;
	private Date dataDoDocumento;
	private Date dataDoVencimento;
	private TipoDeTitulo tipoDeDocumento;
	private EnumAceite aceite;

	public Titulo(ContaBancaria contaBancaria, Sacado sacado, Cedente cedente) {
		this.contaBancaria = contaBancaria;
		this.sacado = sacado;
		this.cedente = cedente;
	}

	public ContaBancaria getContaBancaria() {
		return contaBancaria;
	}

	public Sacado getSacado() {
		return sacado;
	}

	public Cedente getCedente() {
		return cedente;
	}

	public String getNumeroDoDocumento() {
		return numeroDoDocumento;
	}

	public void setNumeroDoDocumento(String numeroDoDocumento) {
		this.numeroDoDocumento = numeroDoDocumento;
	}

	public String getNossoNumero() {
		return nossoNumero;
	}

	public void setNossoNumero(String nossoNumero) {
		this.nossoNumero = nossoNumero;
	}

	public String getDigitoDoNossoNumero() {
		return digitoDoNossoNumero;
	}

	public void setDigitoDoNossoNumero(String digitoDoNossoNumero) {
		this.digitoDoNossoNumero = digitoDoNossoNumero;
	}

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

	public Date getDataDoDocumento() {
		return dataDoDocumento;
	}

	public void setDataDoDocumento(Date dataDoDocumento) {
		this.dataDoDocumento = dataDoDocumento;
	}

	public Date getDataDoVencimento() {
		return dataDoVencimento;
	}

	public void setDataDoVencimento(Date dataDoVencimento) {
		this.dataDoVencimento = dataDoVencimento;
	}

	public TipoDeTitulo getTipoDeDocumento() {
		return tipoDeDocumento;
	}

	public void setTipoDeDocumento(TipoDeTitulo tipoDeDocumento) {
		this.tipoDeDocumento = tipoDeDocumento;
	}

	public EnumAceite getAceite() {
		return aceite;
	}

	public void setAceite(EnumAceite aceite) {
		this.aceite = aceite;
	}
}
