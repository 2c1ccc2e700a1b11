/*
 * Holds one text criterion. getNumero and getNome both read the same nome field, so setNome also
 * sets what getNumero returns.
 */
package br.com.galrivik.repository.filter;

import java.io.Serializable;

public class CteCabecalhoFilter implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String nome;

	public String getNumero() {
		return nome;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

}
