/*
 * Holds boleto search criteria: text fields, a date range, an Empresa and four int option codes.
 * Every accessor only stores or returns its field, so no value is checked or derived here. Any
 * Empresa it holds must be serializable for the filter to serialize.
 */
package br.com.galrivik.repository.filter;

import br.com.galrivik.model.Empresa;

import java.io.Serializable;
import java.util.Date;

public class BoletoFilter implements Serializable{

private static final long serialVersionUID = 1L;
	
	private String numeroDocumento;
	private String nomeCliente;
	/**
	 * Both bounds start null, and no code here orders them or requires both to be set.
	 */
	private Date dataInical;
	private Date dataFinal;
	private Empresa empresa;
	/**
	 * The four option codes start at 0, and their setters accept any int, negative values
	 * included. The codes are interpreted by whatever reads them.
	 */
	private int op = 0;
	private int opOrdenarPor = 0;
	private int opVisualizarPor = 0;
	private int opRemessaPor = 0;
	
	public String getNumeroDocumento() {
		return numeroDocumento;
	}
	public void setNumeroDocumento(String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}
	public Empresa getEmpresa() {
		return empresa;
	}
	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}
	public String getNomeCliente() {
		return nomeCliente;
	}
	public void setNomeCliente(String nomeCliente) {
		this.nomeCliente = nomeCliente;
	}
	public Date getDataInical() {
		return dataInical;
	}
	public void setDataInical(Date dataInical) {
		this.dataInical = dataInical;
	}
	public Date getDataFinal() {
		return dataFinal;
	}
	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}
	/**
	 * Static accessor for the serialization constant. It reads no instance state and returns the
	 * same value for every filter.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public int getOp() {
		return op;
	}
	public void setOp(int op) {
		this.op = op;
	}
	public int getOpOrdenarPor() {
		return opOrdenarPor;
	}
	public void setOpOrdenarPor(int opOrdenarPor) {
		this.opOrdenarPor = opOrdenarPor;
	}
	public int getOpVisualizarPor() {
		return opVisualizarPor;
	}
	public void setOpVisualizarPor(int opVisualizarPor) {
		this.opVisualizarPor = opVisualizarPor;
	}
	public int getOpRemessaPor() {
		return opRemessaPor;
	}
	public void setOpRemessaPor(int opRemessaPor) {
		this.opRemessaPor = opRemessaPor;
	}

}
