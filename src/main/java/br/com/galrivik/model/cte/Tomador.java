/*
 * Fixed set of parties, each carrying a one-digit code from "0" to "4", returned by getDescricao.
 */
package br.com.galrivik.model.cte;

public enum Tomador {

	REMETENTE("0"), 
	EXPEDITOR("1"), 
	RECEBEDOR("2"), 
	DESTINATARIO("3"), 
	OUTRO("4");

	private String descricao;

	private Tomador(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}
}
