package br.com.galrivik.repository.filter;

import java.io.Serializable;

/**
 * Text typed in the WhatsApp screen; MensagensWhatsapps.filtrados lists all messages of the company.
 */
public class MensagemWhatsAppFilter implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nome;

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

}
