/*
 * A fixed set of loss reasons, each with a label that starts with its number and a hyphen. For
 * example, VENCIMENTO gives "3-Vencimento". getDescricao returns that label unchanged.
 */
package br.com.galrivik.anvisa.objeto;

public enum TipoMotivoPerda {

	FURTO_ROUBO("1-Furto ou roubo"), 
	AVARIA("2-Avaria"), 
	VENCIMENTO("3-Vencimento"), 
	APREENSAO_RECOLHIMENTO("4-Apreensão, recolhimento pela Anvisa"),
	PERDA_NO_PROCESSO("5-Perda no Processo"), 
	COLETA_CONTROLE_QUALIDADE("6-Coleta para controle de qualidade"),
	PERDA_EXC_PORT_344("7-Perda de exclusão da portaria 344"), 
	DESVIO_DE_QUALIDADE("8-Por desvio de qualidade"),
	RECOLHIMENTO_FABRICANTE("9-Recolhimento do fabricante");

	/**
	 * Set only by the constructor; no setter exists, so each label stays fixed.
	 */
	private String descricao;

	private TipoMotivoPerda(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

}
