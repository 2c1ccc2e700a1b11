package br.com.galrivik.view.janela;

import br.com.galrivik.model.Cliente;
import br.com.galrivik.view.panel.PanelContasReceber;

import java.awt.Toolkit;

import javax.swing.JFrame;

/**
 * Window holding the receivables search for one client, opened from the client search.
 */
public class JanelaPesquisaContasReceber extends JFrame {

	private static final long serialVersionUID = 1L;

	public JanelaPesquisaContasReceber(Cliente cliente) {
		setIconImage(Toolkit.getDefaultToolkit().getImage(JanelaPesquisaContasReceber.class.getResource("/br/com/galrivik/imagens/icon/contasReceber_24.png")));
		setTitle("Contas a receber - " + cliente.getRazaoSocial() + " - Velejar Software");
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 1000, 620);
		setContentPane(new PanelContasReceber(cliente));
	}
}
