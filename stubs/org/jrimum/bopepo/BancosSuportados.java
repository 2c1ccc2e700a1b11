/*
 * Stand-in for the jrimum bopepo library (org.jrimum.bopepo), which no registry serves.
 * The banks the project issues boletos for, with their FEBRABAN code.
 */
package org.jrimum.bopepo;

import org.jrimum.domkee.financeiro.banco.febraban.Banco;

public enum BancosSuportados {

	BANCO_DO_BRASIL("001", "BANCO DO BRASIL S.A."),
	BANCO_BRADESCO("237", "BANCO BRADESCO S.A."),
	BANCO_SANTANDER("033", "BANCO SANTANDER (BRASIL) S.A.");

	private final String codigo;
	private final String nome;

	BancosSuportados(String codigo, String nome) {
		this.codigo = codigo;
		this.nome = nome;
	}

	public Banco create() {
		return new Banco(codigo, nome);
	}
}
