package br.com.galrivik.repository.filter;

import java.io.Serializable;

public class HistoricoEnvioEmailFilter implements Serializable {

	private static final long serialVersionUID = 1L;
	private String destinatario;

	public String getDestinatario() {
		return destinatario;
	}

	public void setDestinatario(String destinatario) {
		this.destinatario = destinatario;
	}

}
