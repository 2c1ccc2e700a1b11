package br.com.galrivik.viewDialog;

import java.awt.Color;

/**
 * Tells that a search found nothing; shown like AlertaAtencao.
 */
public class AlertaBuscaSemResultado extends AlertaAtencao {

	private static final long serialVersionUID = 1L;

	public AlertaBuscaSemResultado() {
		super("NADA ENCONTRADO", new Color(30, 144, 255), "/br/com/galrivik/imagens/icon/lupa_48.png");
	}
}
