package br.com.galrivik.model;

/**
 * Kind of a payment method, used by the sale and NF-e searches.
 */
public enum TipoFormaPagamento {

	A_VISTA("À vista"),
	A_PRAZO("A prazo");

	private String descricao;

	TipoFormaPagamento(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

}
