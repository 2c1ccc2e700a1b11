package br.com.galrivik.model;

/**
 * Column layout of the sale search table; getDescricao returns the display text.
 */
public enum ModeloTablePesquisaVenda {

	PADRAO("Padrão"),
	MODELO_2("Modelo 2"),
	MODELO_3("Modelo 3"),
	MODELO_4("Modelo 4");

	private String descricao;

	ModeloTablePesquisaVenda(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

}
