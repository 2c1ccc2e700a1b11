/*
 * Stand-in for the jrimum domkee library (org.jrimum.domkee), which no registry serves.
 * The beneficiary (cedente): name and CNPJ/CPF.
 */
package org.jrimum.domkee.financeiro.banco.febraban;

public class Cedente {

	private final String nome;
	private final String documento;

	public Cedente(String nome, String documento) {
		this.nome = nome;
		this.documento = documento;
	}

	public String getNome() {
		return nome;
	}

	public String getDocumento() {
		return documento;
	}
}
