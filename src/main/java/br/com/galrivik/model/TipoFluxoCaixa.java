package br.com.galrivik.model;

/**
 * Whether a cash-flow account gathers income or expenses; PanelCaixa's DRE splits the entries by
 * it.
 */
public enum TipoFluxoCaixa {

	RECEITAS("Receitas"),
	DESPESAS("Despesas");

	private String descricao;

	TipoFluxoCaixa(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

}
