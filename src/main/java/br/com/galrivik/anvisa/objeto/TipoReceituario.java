/*
 * Prescription form types with numbered labels. The sale entity stores it without @Enumerated, so
 * the ordinal is saved: new constants must go last, because reordering would change the meaning of
 * stored rows.
 */
package br.com.galrivik.anvisa.objeto;

public enum TipoReceituario {

	RECEITA_BRANCA("1-Receita de Controle Especial em 2 vias"),
	NOTIFICACAO_AZUL("2-Notificação de Receita B"),
	NOTIFICACAO_BRANCA("3-Notificacao de Receita Especial"),
	NOTIFICACAO_AMARELA("4-Notificação de Receita A"),
	RECEITA_ANTIMICROBIANO_2_VIAS("5-Receita Antimicrobiano em 2 Vias");

	private String descricao;

	private TipoReceituario(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

}
