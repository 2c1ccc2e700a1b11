package br.com.galrivik.model;

/**
 * Layout choices of the payables search table. The descricao is display text only.
 */
public enum ModeloTablePesquisaContaPagar {

	PADRAO("Padrão");

	private String descricao;

	ModeloTablePesquisaContaPagar(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

}
