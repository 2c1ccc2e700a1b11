package br.com.galrivik.view.espera;

/**
 * Wait window for synchronisation with the web server; used like Aguarde.
 */
public class EsperaSincronizando extends Aguarde {

	private static final long serialVersionUID = 1L;

	public EsperaSincronizando() {
		super("Sincronizando...", "/br/com/galrivik/imagens/gif/sincronizando_conf.gif");
	}
}
