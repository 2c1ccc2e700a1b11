package br.com.galrivik.model;

/**
 * Stage of a production order and of each of its items.
 */
public enum StatusProducao {

	PENDENTE("Pendente"),
	PRODUZINDO("Produzindo"),
	FINALIZADO("Finalizado"),
	CANCELADO("Cancelado");

	private String descricao;

	StatusProducao(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

}
