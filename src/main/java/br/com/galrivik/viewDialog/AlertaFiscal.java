package br.com.galrivik.viewDialog;

import java.awt.Color;

/**
 * Shows the answer of a fiscal web service query (status, registry data); shown like AlertaAtencao.
 */
public class AlertaFiscal extends AlertaAtencao {

	private static final long serialVersionUID = 1L;

	public AlertaFiscal() {
		super("RETORNO FISCAL", new Color(30, 144, 255), "/br/com/galrivik/imagens/icon/nfe_128.png");
	}
}
