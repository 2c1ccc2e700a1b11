/*
 * Five layout choices, from PADRAO through MODELO_5, each holding a display label that
 * getDescricao returns unchanged.
 */
package br.com.galrivik.model;

public enum ModeloTablePesquisaContaReceber {
	
	PADRAO("Padrão"),
	MODELO_2("Modelo 2"),
	MODELO_3("Modelo 3"),
	MODELO_4("Modelo 4"),
	MODELO_5("Modelo 5");
	
	@SuppressWarnings("unused")
	private String descricao;

	ModeloTablePesquisaContaReceber(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

}
