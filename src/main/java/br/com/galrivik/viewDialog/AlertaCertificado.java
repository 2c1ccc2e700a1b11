package br.com.galrivik.viewDialog;

import java.awt.Color;

/**
 * Warns that the digital certificate is about to expire or has expired; shown like AlertaAtencao.
 */
public class AlertaCertificado extends AlertaAtencao {

	private static final long serialVersionUID = 1L;

	public AlertaCertificado() {
		super("CERTIFICADO DIGITAL", new Color(255, 200, 0), "/br/com/galrivik/imagens/icon/seguranca_24.png");
	}
}
