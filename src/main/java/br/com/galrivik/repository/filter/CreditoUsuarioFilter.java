package br.com.galrivik.repository.filter;

import br.com.galrivik.model.Usuario;

import java.io.Serializable;

public class CreditoUsuarioFilter implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nomeUsuario;
	private Usuario usuario;

	public String getNomeUsuario() {
		return nomeUsuario;
	}

	public void setNomeUsuario(String nomeUsuario) {
		this.nomeUsuario = nomeUsuario;
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

}
