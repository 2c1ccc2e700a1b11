package br.com.galrivik.model.nfe;

/**
 * Choices of the additional-information combo of the emission windows. The position picks the
 * text: 0 infAdicionais, 1 infAdicionais2, 2 infAdicionais3 of NfeConfiguracaoPadrao.
 */
public enum OpcaoInformacoesAdicionaisNfe {

	INFORMACAO_1("Informações adicionais 1"),
	INFORMACAO_2("Informações adicionais 2"),
	INFORMACAO_3("Informações adicionais 3");

	private String descricao;

	private OpcaoInformacoesAdicionaisNfe(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

	@Override
	public String toString() {
		return descricao;
	}

}
