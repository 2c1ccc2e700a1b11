package br.com.galrivik.boleto;

/**
 * Protest term of a boleto as Banco do Brasil accepts it with instruction 06 (6 to 29, 35 or 40
 * calendar days). getDescricao gives the two-digit day count that the remittance files carry; the
 * name fits the 5-character column boleto.boleto_dias_protesto.
 */
public enum BoletoDiasProtestoBB {

	DIA06("06"),
	DIA07("07"),
	DIA08("08"),
	DIA09("09"),
	DIA10("10"),
	DIA11("11"),
	DIA12("12"),
	DIA13("13"),
	DIA14("14"),
	DIA15("15"),
	DIA16("16"),
	DIA17("17"),
	DIA18("18"),
	DIA19("19"),
	DIA20("20"),
	DIA21("21"),
	DIA22("22"),
	DIA23("23"),
	DIA24("24"),
	DIA25("25"),
	DIA26("26"),
	DIA27("27"),
	DIA28("28"),
	DIA29("29"),
	DIA35("35"),
	DIA40("40");

	private String descricao;

	BoletoDiasProtestoBB(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

}
