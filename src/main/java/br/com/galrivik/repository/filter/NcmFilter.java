package br.com.galrivik.repository.filter;

import java.io.Serializable;

/**
 * Search of NCM by name and code.
 */
public class NcmFilter implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nome;
	private String codigo;

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

}
