/*
 * Print formats: A4 sheet, 80 mm receipt and 58 mm receipt, each constant carrying the label that
 * getDescricao returns.
 */
package br.com.galrivik.model;

public enum PadraoImpressao {
	
	FOLHAA4("Folha A4"),
	CUPOM80MM("Cupom 80mm"),
	CUPOM58MM("Cupom 58mm");
	
	@SuppressWarnings("unused")
	private String descricao;
	
	PadraoImpressao(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

}
