package br.com.galrivik.model;

/**
 * Access level of a Cargo to one screen. getDescricao gives the level name the menus check.
 */
public enum NivelAcesso {
	
	NENHUM("NENHUM"),
	LEITURA("LEITURA"),
	TOTAL("TOTAL");
	
	private String descricao;

	NivelAcesso(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

}
