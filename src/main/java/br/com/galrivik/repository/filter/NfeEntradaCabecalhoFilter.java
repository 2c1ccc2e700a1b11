/*
 * Holds search criteria for incoming NF-e headers: a number range, an emission-date range, a
 * supplier, key text and two status flags. Every field starts null and is returned unchanged, and
 * no setter checks its input. Any Fornecedor it holds must be serializable for the filter to
 * serialize.
 */
package br.com.galrivik.repository.filter;

import br.com.galrivik.model.Fornecedor;

import java.io.Serializable;
import java.util.Date;

public class NfeEntradaCabecalhoFilter implements Serializable {
	
private static final long serialVersionUID = 1L; 
	
	/**
	 * Nullable bounds, so an unset end is null rather than 0. Nothing keeps numeroNfeDe at or
	 * below numeroNfeAte.
	 */
	private Integer numeroNfeDe;
	private Integer numeroNfeAte;
	/**
	 * Date bounds start null, and their order is not checked here.
	 */
	private Date dataEmissaoNfeDe;
	private Date dataEmissaoNfeAte;
	/**
	 * The Fornecedor object and the nomeFornecedor text are independent, and setting one leaves
	 * the other as it was.
	 */
	private Fornecedor fornecedor;
	private String nomeFornecedor;
	/**
	 * Stored as given, with no length or format check.
	 */
	private String chave;
	/**
	 * Both flags start null and are returned as stored, so callers must handle null before
	 * unboxing.
	 */
	private Boolean exibirAutorizadas;
	private Boolean exibirCanceladas;
	
	
	public Integer getNumeroNfeDe() {
		return numeroNfeDe;
	}
	public void setNumeroNfeDe(Integer numeroNfeDe) {
		this.numeroNfeDe = numeroNfeDe;
	}
	public Integer getNumeroNfeAte() {
		return numeroNfeAte;
	}
	public void setNumeroNfeAte(Integer numeroNfeAte) {
		this.numeroNfeAte = numeroNfeAte;
	}
	public Date getDataEmissaoNfeDe() {
		return dataEmissaoNfeDe;
	}
	public void setDataEmissaoNfeDe(Date dataEmissaoNfeDe) {
		this.dataEmissaoNfeDe = dataEmissaoNfeDe;
	}
	public Date getDataEmissaoNfeAte() {
		return dataEmissaoNfeAte;
	}
	public void setDataEmissaoNfeAte(Date dataEmissaoNfeAte) {
		this.dataEmissaoNfeAte = dataEmissaoNfeAte;
	}
	public Fornecedor getFornecedor() {
		return fornecedor;
	}
	public void setFornecedor(Fornecedor fornecedor) {
		this.fornecedor = fornecedor;
	}
	public String getNomeFornecedor() {
		return nomeFornecedor;
	}
	public void setNomeFornecedor(String nomeFornecedor) {
		this.nomeFornecedor = nomeFornecedor;
	}
	public String getChave() {
		return chave;
	}
	public void setChave(String chave) {
		this.chave = chave;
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
}
