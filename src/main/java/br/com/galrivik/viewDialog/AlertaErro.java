package br.com.galrivik.viewDialog;

import java.awt.Color;

/**
 * Error message; shown like AlertaAtencao.
 */
public class AlertaErro extends AlertaAtencao {

	private static final long serialVersionUID = 1L;

	public AlertaErro() {
		super("ERRO!", new Color(255, 69, 0), "/br/com/galrivik/imagens/icon/alerta_vermelho_24.png");
	}
}
