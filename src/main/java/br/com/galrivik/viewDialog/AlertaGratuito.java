package br.com.galrivik.viewDialog;

import java.awt.Color;

/**
 * Shown instead of a feature, or when the monthly note limit is reached, for a company on the free
 * edition (Empresa.isLimitado). It only informs: the caller keeps the feature closed.
 */
public class AlertaGratuito extends AlertaAtencao {

	private static final long serialVersionUID = 1L;
	private static final String AVISO = "Recurso limitado na versão gratuita do sistema.";

	public AlertaGratuito() {
		super("VERSÃO GRATUITA", new Color(255, 200, 0), "/br/com/galrivik/imagens/icon/travado_24.png");
		super.setTpMensagem(AVISO);
	}

	/**
	 * Callers pass "" when the fixed notice says it all; any other text follows the notice.
	 */
	@Override
	public void setTpMensagem(String tpMensagem) {
		super.setTpMensagem(AVISO + "\n\n" + tpMensagem);
	}
}
