package br.com.galrivik.view.espera;

/**
 * Wait window while the system update is downloaded and installed; used like Aguarde.
 */
public class EsperaUpdate extends Aguarde {

	private static final long serialVersionUID = 1L;

	public EsperaUpdate() {
		super("Atualizando o sistema...", "/br/com/galrivik/imagens/gif/loading_24.gif");
	}
}
