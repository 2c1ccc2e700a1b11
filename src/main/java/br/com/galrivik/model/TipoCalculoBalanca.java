/*
 * Two scale calculation modes, by price or by weight, each with a display label for getDescricao.
 */
package br.com.galrivik.model;

public enum TipoCalculoBalanca {
	
	PRECO("Preço"),
	PESO("Peso");
	
	@SuppressWarnings("unused")
	private String descricao;
	
	TipoCalculoBalanca(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

}
