/*
 * Three options, each carrying a one-digit code string from "1" to "3", returned by getDescricao.
 * MdfeCabecalho persists the constant name.
 */
package br.com.galrivik.model.mdfe;

public enum TipoEmitEnum {

	PRESTADOR_SERVICO_TRANSPORTE("1"),  TRANSPORTADOR_CARGA_PROPRIA("2"), TRANSPORTADOR_COM_CTE_GLOBALIZADO("3");

	private String descricao;
	
	private TipoEmitEnum(String descricao) {
		this.descricao = descricao;
	}
	
	public String getDescricao() {
		return this.descricao;
	}
	
}
