package br.com.galrivik.model;

/**
 * Stage of a sale; stored by constant name, shown through getDescricao.
 */
public enum StatusVenda {

	ABERTO("Aberto"),
	FINALIZADO("Finalizado"),
	CANCELADO("Cancelado"),
	ESTORNADO("Estornado"),
	ORCAMENTO("Orçamento"),
	APROVADO("Aprovado");

	private String descricao;

	StatusVenda(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

}
