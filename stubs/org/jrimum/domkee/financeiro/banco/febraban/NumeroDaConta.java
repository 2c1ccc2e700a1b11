/*
 * Stand-in for the jrimum domkee library (org.jrimum.domkee), which no registry serves.
 * An account number and its check digit.
 */
package org.jrimum.domkee.financeiro.banco.febraban;

public class NumeroDaConta {

	private final Integer codigoDaConta;
	private final String digitoDaConta;

	public NumeroDaConta(Integer codigoDaConta, String digitoDaConta) {
		this.codigoDaConta = codigoDaConta;
		this.digitoDaConta = digitoDaConta;
	}

	public Integer getCodigoDaConta() {
		return codigoDaConta;
	}

	public String getDigitoDaConta() {
		return digitoDaConta;
	}
}
