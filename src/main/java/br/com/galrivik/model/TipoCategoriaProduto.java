/*
 * Three product categories (finished product, raw material and service), each constant holding the
 * label that getDescricao returns.
 */
package br.com.galrivik.model;

public enum TipoCategoriaProduto { 
	
	PRODUTO_ACABADO("Produto acabado"),
	MATERIA_PRIMA("Matéria prima"),
	SERVICO("Serviço");
	
	@SuppressWarnings("unused")
	private String descricao;
	
	TipoCategoriaProduto(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

}
