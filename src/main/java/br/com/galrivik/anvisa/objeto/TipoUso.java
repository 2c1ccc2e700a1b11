/*
 * Use type for a sale, stored by ordinal, one below the label number: HUMANO is saved as 0.
 */
package br.com.galrivik.anvisa.objeto;

public enum TipoUso {

	HUMANO("1-Humano"), VETERINARIO("2-Veterinario");

	private String descricao;

	private TipoUso(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

}
