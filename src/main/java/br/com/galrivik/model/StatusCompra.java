package br.com.galrivik.model;

/**
 * Stage of a purchase; stored by constant name, shown through getDescricao.
 */
public enum StatusCompra {

	ABERTO("Aberto"),
	FINALIZADO("Finalizado"),
	CANCELADO("Cancelado");

	private String descricao;

	StatusCompra(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

}
