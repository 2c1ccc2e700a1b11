package br.com.galrivik.model;

/**
 * Column layout of the product search table; getDescricao returns the display text.
 */
public enum ModeloTablePesquisaProduto {

	PADRAO("Padrão"),
	MODELO_2("Modelo 2"),
	MODELO_3("Modelo 3"),
	MODELO_4("Modelo 4");

	private String descricao;

	ModeloTablePesquisaProduto(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

}
