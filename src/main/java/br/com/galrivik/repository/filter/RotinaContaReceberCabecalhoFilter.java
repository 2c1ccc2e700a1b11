package br.com.galrivik.repository.filter;

import java.io.Serializable;

public class RotinaContaReceberCabecalhoFilter implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nome;
	private Boolean ativa;

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public Boolean getAtiva() {
		return ativa;
	}

	public void setAtiva(Boolean ativa) {
		this.ativa = ativa;
	}

}
