/*
 * Two options, each with a two-digit code string, "00" or "01", returned by getDescricao.
 */
package br.com.galrivik.model.mdfe;

public enum TipoCarEnum {

	NAO_APLICAVEL("00"), ABERTA("01");

	private String descricao;
	
	private TipoCarEnum(String descricao) {
		this.descricao = descricao;
	}
	
	public String getDescricao() {
		return this.descricao;
	}
	
}
