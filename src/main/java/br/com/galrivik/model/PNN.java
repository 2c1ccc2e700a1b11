/*
 * A four-way rating (not informed, positive, neutral, negative), where each constant holds the
 * Portuguese display label returned by getDescricao.
 */
package br.com.galrivik.model;

public enum PNN {

	NAO_INFORMADO("Não informado"),
	POSITIVO("Positivo"),
	NEUTRO("Neutro"),
	NEGATIVO("Negativo");

	@SuppressWarnings("unused")
	private String descricao;

	PNN(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

}
