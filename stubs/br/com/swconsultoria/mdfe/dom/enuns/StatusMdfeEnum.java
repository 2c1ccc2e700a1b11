// Stand-in for the java-mdfe library: SEFAZ status codes (cStat) the MDF-e callers compare with.
package br.com.swconsultoria.mdfe.dom.enuns;

public enum StatusMdfeEnum {

	AUTORIZADO("100"), LOTE_RECEBIDO("103"), LOTE_PROCESSADO("104"), LOTE_PROCESSAMENTO("105"),
	EVENTO_VINCULADO("135"), DOC_LOCALIZADO_PARA_DESTINATARIO("138");

	private final String code;

	StatusMdfeEnum(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
