/*
 * Invoice operation kinds with labels. COMPRA and TRANSFERENCIA share the prefix 1-, so the number
 * alone cannot identify a constant.
 */
package br.com.galrivik.anvisa.objeto;

public enum TipoOperacaoNotaFiscal {

	COMPRA("1-Compra"), TRANSFERENCIA("1-Transferência"), VENDA("2-Venda");

	private String descricao;

	private TipoOperacaoNotaFiscal(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

}
