package br.com.galrivik.view.janela;

import br.com.galrivik.view.panel.PanelCliente;

import java.awt.Color;
import java.awt.Toolkit;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * The clientes screen in a window of its own, opened from the main window by the Clientes
 * shortcut with Shift held, so it can stay open beside the tabs.
 */
public class JanelaPesquisaCliente extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;

	public JanelaPesquisaCliente() {
		setIconImage(Toolkit.getDefaultToolkit().getImage(JanelaPesquisaCliente.class.getResource("/br/com/galrivik/imagens/img/logo_atlantis_25X25.png")));
		setTitle("Pesquisa de clientes");
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 1100, 700);
		contentPane = new JPanel();
		contentPane.setBackground(Color.WHITE);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);

		PanelCliente clientesPanel = new PanelCliente();

		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		gl_contentPane.setHorizontalGroup(
			gl_contentPane.createParallelGroup(Alignment.LEADING)
				.addComponent(clientesPanel, GroupLayout.DEFAULT_SIZE, 1090, Short.MAX_VALUE)
		);
		gl_contentPane.setVerticalGroup(
			gl_contentPane.createParallelGroup(Alignment.LEADING)
				.addComponent(clientesPanel, GroupLayout.DEFAULT_SIZE, 690, Short.MAX_VALUE)
		);
		contentPane.setLayout(gl_contentPane);
	}
}
