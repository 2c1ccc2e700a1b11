/*
 * Pharmaceutical unit kinds, stored by ordinal in the sale substance entity: GRAMA is saved as 0
 * and MILILITRO as 3.
 */
package br.com.galrivik.anvisa.objeto;

public enum TipoUnidadeFarmacotecnica {

	GRAMA("1-Grama"), CAPSULA("2-Cápsula"), COMPRIMIDO("3-Comprimido"), MILILITRO("4-Mililitro");

	private String descricao;

	private TipoUnidadeFarmacotecnica(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

}
