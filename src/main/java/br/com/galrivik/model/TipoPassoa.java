/*
 * Person types Física and Jurídica, each holding the display label that getDescricao returns.
 */
package br.com.galrivik.model;

public enum TipoPassoa {
	
	FISICA("Física"),
	JURIDICA("Jurídica");
	
	@SuppressWarnings("unused")
	private String descricao;
	
	TipoPassoa(String descricao) {
		this.descricao = descricao;
	}


	public String getDescricao() {
		return descricao;
	}
	
}
