/*
 * Age units with numbered labels; for example, getDescricao for MESES returns "2-Meses".
 */
package br.com.galrivik.anvisa.objeto;

public enum UnidadeIdade {

	ANOS("1-Anos"), 
	MESES("2-Meses");

	private String descricao;

	private UnidadeIdade(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

}
