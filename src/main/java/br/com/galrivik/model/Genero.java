package br.com.galrivik.model;

public enum Genero {
	
	MASCULINO("Masculino"),
	FEMININO("Feminino"),
	LGBTQIA("Lgbtqia+");
	
	private String descricao;

	Genero(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

}
