package br.com.galrivik.model.mdfe;

/**
 * An MDF-e still open at SEFAZ, as listed by ConsultaNaoEncerrados: its key and protocol.
 */
public class MdfNaoEncerrado {

	private String chave;
	private String protocolo;

	public MdfNaoEncerrado(String chave, String protocolo) {
		this.chave = chave;
		this.protocolo = protocolo;
	}

	public String getChave() {
		return chave;
	}

	public String getProtocolo() {
		return protocolo;
	}
}
