/*
 * Holds search criteria for MDF-e documents: carrier name text, an emission date range and three
 * status flags. Every field starts null and is returned unchanged, so callers must treat null as
 * "not chosen".
 */
package br.com.galrivik.repository.filter;

import java.io.Serializable;
import java.util.Date;

public class MdfeFilter implements Serializable {
	
private static final long serialVersionUID = 1L;
	
	private String nomeTransportadora;
	/**
	 * Both bounds start null, and nothing here requires dataEmissaoDe to come before
	 * dataEmissaoAte.
	 */
	private Date dataEmissaoDe;
	private Date dataEmissaoAte;
	/**
	 * These flags start null and, unlike the flags in CaixaFilter, their getters do not map null
	 * to false. Unboxing them on a fresh filter throws a NullPointerException.
	 */
	private Boolean exibirAutorizadas;
	private Boolean exibirCanceladas;
	private Boolean exibirEncerradas;
	
	
	public String getNomeTransportadora() {
		return nomeTransportadora;
	}
	public void setNomeTransportadora(String nomeTransportadora) {
		this.nomeTransportadora = nomeTransportadora;
	}
	public Date getDataEmissaoDe() {
		return dataEmissaoDe;
	}
	public void setDataEmissaoDe(Date dataEmissaoDe) {
		this.dataEmissaoDe = dataEmissaoDe;
	}
	public Date getDataEmissaoAte() {
		return dataEmissaoAte;
	}
	public void setDataEmissaoAte(Date dataEmissaoAte) {
		this.dataEmissaoAte = dataEmissaoAte;
	}
	public Boolean getExibirAutorizadas() {
		return exibirAutorizadas;
	}
	public void setExibirAutorizadas(Boolean exibirAutorizadas) {
		this.exibirAutorizadas = exibirAutorizadas;
	}
	public Boolean getExibirCanceladas() {
		return exibirCanceladas;
	}
	public void setExibirCanceladas(Boolean exibirCanceladas) {
		this.exibirCanceladas = exibirCanceladas;
	}
	public Boolean getExibirEncerradas() {
		return exibirEncerradas;
	}
	public void setExibirEncerradas(Boolean exibirEncerradas) {
		this.exibirEncerradas = exibirEncerradas;
	}

}
