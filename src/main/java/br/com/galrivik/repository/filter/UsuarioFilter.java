package br.com.galrivik.repository.filter;

import java.io.Serializable;

public class UsuarioFilter implements Serializable {

	private static final long serialVersionUID = 1L;
	private String nome;
	private Boolean exibirBloqueados = false;

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public Boolean getExibirBloqueados() {
		return exibirBloqueados;
	}

	public void setExibirBloqueados(Boolean exibirBloqueados) {
		this.exibirBloqueados = exibirBloqueados;
	}

}
