package br.com.galrivik.viewDialog;

import java.awt.Color;

/**
 * Tells that an operation was done; shown like AlertaAtencao.
 */
public class AlertaConfirmacao extends AlertaAtencao {

	private static final long serialVersionUID = 1L;

	public AlertaConfirmacao() {
		super("SUCESSO!", new Color(50, 205, 50), "/br/com/galrivik/imagens/icon/check_verde_24.png");
	}
}
