package br.com.galrivik.model.cte;

/**
 * Unit of measure of the cargo (cUnid). Each constant carries the code in descricao; the database
 * stores the constant name.
 */
public enum UnidadeCte {

	M3("00"), 
	KG("01"), 
	TON("02"), 
	UNIDADE("03"), 
	LITROS("04"), 
	MMBTU("05");

	private String descricao;

	private UnidadeCte(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}
}
