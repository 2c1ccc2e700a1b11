package br.com.galrivik.model.mdfe;

/**
 * Vehicle body type (tpRod) of the MDF-e road modal. The code lives in descricao, while the
 * column stores the constant name.
 */
public enum TipoRodEnum {

	TRUCK("01"), TOCO("02"), CAVALO("03"), VAN("04"), UTILITARIO("05"), OUTROS("06");

	private String descricao;

	private TipoRodEnum(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return this.descricao;
	}

}
