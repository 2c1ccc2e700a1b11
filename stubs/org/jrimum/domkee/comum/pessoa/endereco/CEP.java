/*
 * Stand-in for the jrimum domkee library (org.jrimum.domkee), which no registry serves.
 * A postal code (CEP), kept as its digits.
 */
package org.jrimum.domkee.comum.pessoa.endereco;

public class CEP {

	private final String numero;

	public CEP(String cep) {
		numero = cep == null ? "" : cep.replaceAll("\\D", "");
	}

	@Override
	public String toString() {
		return numero.length() == 8 ? numero.substring(0, 5) + "-" + numero.substring(5) : numero;
	}
}
