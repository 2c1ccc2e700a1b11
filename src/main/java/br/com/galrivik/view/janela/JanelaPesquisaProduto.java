package br.com.galrivik.view.janela;

import br.com.galrivik.view.panel.PanelProduto;

import java.awt.Color;
import java.awt.Toolkit;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * The produtos screen in a window of its own, opened from the main window by the Produtos
 * shortcut with Shift held, so it can stay open beside the tabs.
 */
public class JanelaPesquisaProduto extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;

	public JanelaPesquisaProduto() {
		setIconImage(Toolkit.getDefaultToolkit().getImage(JanelaPesquisaProduto.class.getResource("/br/com/galrivik/imagens/img/logo_atlantis_25X25.png")));
		setTitle("Pesquisa de produtos");
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 1100, 700);
		contentPane = new JPanel();
		contentPane.setBackground(Color.WHITE);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);

		PanelProduto produtosPanel = new PanelProduto();

		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		gl_contentPane.setHorizontalGroup(
			gl_contentPane.createParallelGroup(Alignment.LEADING)
				.addComponent(produtosPanel, GroupLayout.DEFAULT_SIZE, 1090, Short.MAX_VALUE)
		);
		gl_contentPane.setVerticalGroup(
			gl_contentPane.createParallelGroup(Alignment.LEADING)
				.addComponent(produtosPanel, GroupLayout.DEFAULT_SIZE, 690, Short.MAX_VALUE)
		);
		contentPane.setLayout(gl_contentPane);
	}
}
