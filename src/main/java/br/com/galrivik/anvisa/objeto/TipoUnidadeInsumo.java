/*
 * Input measurement units, stored by ordinal in both substance entities, so the constant order
 * must stay fixed.
 */
package br.com.galrivik.anvisa.objeto;

public enum TipoUnidadeInsumo {

	GRAMA("1-Grama"), MILILITRO("2-Mililitro"), UNIDADE("3-Unidade U");

	private String descricao;

	private TipoUnidadeInsumo(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

}
