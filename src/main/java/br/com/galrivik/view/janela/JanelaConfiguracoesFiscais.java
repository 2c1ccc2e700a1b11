package br.com.galrivik.view.janela;

import br.com.galrivik.view.panel.PanelConfiguracaoFiscal;

import java.awt.Color;
import java.awt.Toolkit;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * The fiscal settings of the company (NF-e, NFC-e and MDF-e defaults, certificate, numbering) in
 * a window of their own, opened from the "Fiscais" menu entry.
 */
public class JanelaConfiguracoesFiscais extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;

	public JanelaConfiguracoesFiscais() {
		setIconImage(Toolkit.getDefaultToolkit().getImage(JanelaConfiguracoesFiscais.class.getResource("/br/com/galrivik/imagens/img/logo_atlantis_25X25.png")));
		setTitle("Configura\u00e7\u00f5es fiscais");
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 1100, 700);
		contentPane = new JPanel();
		contentPane.setBackground(Color.WHITE);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);

		PanelConfiguracaoFiscal configFiscal = new PanelConfiguracaoFiscal();

		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		gl_contentPane.setHorizontalGroup(
			gl_contentPane.createParallelGroup(Alignment.LEADING)
				.addComponent(configFiscal, GroupLayout.DEFAULT_SIZE, 1090, Short.MAX_VALUE)
		);
		gl_contentPane.setVerticalGroup(
			gl_contentPane.createParallelGroup(Alignment.LEADING)
				.addComponent(configFiscal, GroupLayout.DEFAULT_SIZE, 690, Short.MAX_VALUE)
		);
		contentPane.setLayout(gl_contentPane);
	}
}
