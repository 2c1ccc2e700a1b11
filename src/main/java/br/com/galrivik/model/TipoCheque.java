/*
 * Two cheque sides, creditor and debtor, each with a display label that getDescricao returns.
 */
package br.com.galrivik.model;

public enum TipoCheque {

	CREDOR("Credor"),
	DEVEDOR("Devedor");
	
	@SuppressWarnings("unused")
	private String descricao;
	
	TipoCheque(String descricao) {
		this.descricao = descricao;
	}
	
	public String getDescricao() {
		return descricao;
	}	
	
}
