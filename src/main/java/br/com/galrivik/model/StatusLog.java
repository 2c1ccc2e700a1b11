/*
 * Three kinds of logged operation (insert, delete and update), each with a display label read
 * through getDescricao.
 */
package br.com.galrivik.model;

public enum StatusLog {
	
	INSERIR("Inserir"),
	DELETE("Delete"),
	UPDATE("Update");
	
	@SuppressWarnings("unused")
	private String descricao;
	
	StatusLog(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}	

}
