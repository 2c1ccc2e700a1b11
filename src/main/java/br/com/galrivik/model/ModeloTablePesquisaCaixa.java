/*
 * Two layout choices, PADRAO and MODELO_2, each holding the display label that getDescricao
 * returns.
 */
package br.com.galrivik.model;

public enum ModeloTablePesquisaCaixa {
	
	PADRAO("Padrão"),
	MODELO_2("Modelo 2");
	
	@SuppressWarnings("unused")
	private String descricao;

	ModeloTablePesquisaCaixa(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}	

}
