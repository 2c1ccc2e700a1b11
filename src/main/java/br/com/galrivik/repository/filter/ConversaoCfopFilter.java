package br.com.galrivik.repository.filter;

import java.io.Serializable;

/**
 * Text typed in the CFOP conversion screen; ConversaoCfops.filtrados lists all rules of the company.
 */
public class ConversaoCfopFilter implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nome;

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

}
