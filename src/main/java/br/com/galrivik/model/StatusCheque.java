package br.com.galrivik.model;

/**
 * Situation of a cheque, stored by name in cheque.status_cheque.
 */
public enum StatusCheque {

	A_LIQUIDAR("A liquidar"),
	LIQUIDADO("Liquidado"),
	SEMFUNDO("Sem fundo"),
	VOLTOU("Voltou");

	private String descricao;

	StatusCheque(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

}
