package br.com.galrivik.anvisa.objeto;

/**
 * Description prefix 1 or 2, equal to ordinal plus one. The inventory XML replaces each constant
 * name with that code.
 */
public enum ClasseTerapeltica {

	ANTIMICROBIANO("1-Antimicrobiano"),
	SUJ_CONTROLE_ESPECIAL("2-Sujeito a Controle Especial");

	private String descricao;

	private ClasseTerapeltica(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

}
