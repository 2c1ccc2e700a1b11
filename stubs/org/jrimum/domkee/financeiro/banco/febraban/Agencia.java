/*
 * Stand-in for the jrimum domkee library (org.jrimum.domkee), which no registry serves.
 * A bank branch: code and check digit.
 */
package org.jrimum.domkee.financeiro.banco.febraban;

public class Agencia {

	private final Integer codigo;
	private final String digito;

	public Agencia(Integer codigo, String digito) {
		this.codigo = codigo;
		this.digito = digito;
	}

	public Integer getCodigo() {
		return codigo;
	}

	public String getDigito() {
		return digito;
	}
}
