package br.com.galrivik.anvisa.objeto;

/**
 * Description prefix 1 or 2, equal to ordinal plus one. The inventory XML replaces each constant
 * name with that code.
 */
public enum UnidadeMedidaMedicamento {

	CAIXAS("1-Caixas"),
	FRASCOS("2-Frascos");

	private String descricao;

	private UnidadeMedidaMedicamento(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

}
