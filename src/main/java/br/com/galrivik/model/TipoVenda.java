package br.com.galrivik.model;

/**
 * Kind of sale chosen on the sale screen; the sale table colours rows by getDescricao.
 */
public enum TipoVenda {

	VAREJO("Varejo"),
	ATACADO("Atacado"),
	TROCA("Troca");

	private String descricao;

	TipoVenda(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

}
