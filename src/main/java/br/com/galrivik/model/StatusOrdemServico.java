package br.com.galrivik.model;

/**
 * Stage of a service order and of each of its items.
 */
public enum StatusOrdemServico {

	PENDENTE("Pendente"),
	FINALIZADO("Finalizado");

	private String descricao;

	StatusOrdemServico(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

}
