/*
 * Three options with one-digit codes "1" to "3" from getDescricao; MdfeCabecalho stores them by
 * name.
 */
package br.com.galrivik.model.mdfe;

public enum TipoTranspEnum {

	ETC("1"), TAC("2"), CTC("3");

	private String descricao;
	
	private TipoTranspEnum(String descricao) {
		this.descricao = descricao;
	}
	
	public String getDescricao() {
		return this.descricao;
	}
	
}
