/*
 * Stand-in for the jrimum domkee library (org.jrimum.domkee), which no registry serves.
 * The collection portfolio (carteira) of an account.
 */
package org.jrimum.domkee.financeiro.banco.febraban;

public class Carteira {

	private final Integer codigo;

	public Carteira(Integer codigo) {
		this.codigo = codigo;
	}

	public Integer getCodigo() {
		return codigo;
	}
}
