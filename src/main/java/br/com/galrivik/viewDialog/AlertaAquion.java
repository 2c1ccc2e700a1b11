package br.com.galrivik.viewDialog;

import java.awt.Color;

/**
 * Free-edition notice with a fixed text, shown at start to limited companies (their shortcuts are
 * disabled after it closes) and to inactive companies before the program ends.
 */
public class AlertaAquion extends AlertaAtencao {

	private static final long serialVersionUID = 1L;

	public AlertaAquion() {
		super("ATENÇÃO!", new Color(255, 200, 0), "/br/com/galrivik/imagens/icon/atencao_48.png");
		setTpMensagem("A versão completa do sistema não está ativa para esta empresa: os recursos estão limitados.\n\n"
				+ "Para usar todos os recursos, entre em contato com o suporte.");
	}
}
