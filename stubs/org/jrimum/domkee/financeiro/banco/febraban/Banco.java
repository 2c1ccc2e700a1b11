/*
 * Stand-in for the jrimum domkee library (org.jrimum.domkee), which no registry serves.
 * A bank by its FEBRABAN code and name.
 */
package org.jrimum.domkee.financeiro.banco.febraban;

public class Banco {

	private final String codigo;
	private final String nome;

	public Banco(String codigo, String nome) {
		this.codigo = codigo;
		this.nome = nome;
	}

	public String getCodigo() {
		return codigo;
	}

	public String getNome() {
		return nome;
	}
}
