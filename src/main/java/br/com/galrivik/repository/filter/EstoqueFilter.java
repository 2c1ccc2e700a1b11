package br.com.galrivik.repository.filter;

import java.io.Serializable;

public class EstoqueFilter implements Serializable {

	private static final long serialVersionUID = 1L;
	private String descricao;

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

}
