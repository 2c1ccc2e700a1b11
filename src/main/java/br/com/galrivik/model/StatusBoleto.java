package br.com.galrivik.model;

/**
 * Situation of a boleto, stored by name in boleto.status_boleto (12 characters).
 */
public enum StatusBoleto {

	PENDENTE("Pendente"),
	PAGO("Pago");

	private String descricao;

	StatusBoleto(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

}
