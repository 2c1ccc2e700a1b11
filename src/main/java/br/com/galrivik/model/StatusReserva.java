package br.com.galrivik.model;

/**
 * State of a table or room reservation used by the reservation PDV.
 */
public enum StatusReserva {

	LIVRE("Livre"),
	OCUPADO("Ocupado"),
	MANUTENCAO("Manutenção");

	private String descricao;

	StatusReserva(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

}
