package br.com.galrivik.model;

/**
 * Column layout of the client search table.
 */
public enum ModeloTablePesquisaCliente {
	
	PADRAO("Padrão"),
	MODELO_2("Modelo 2"),
	MODELO_3("Modelo 3"),
	MODELO_4("Modelo 4");
	
	private String descricao;

	ModeloTablePesquisaCliente(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

}
