package br.com.galrivik.view.espera;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Splash shown while the login loads the system. It is undecorated and its panel is not opaque,
 * so the see-through background the login gives it leaves only the logo and the text on screen.
 * Not modal: the login shows it, joins its worker and disposes it.
 */
public class BootSplash extends JDialog {

	private static final long serialVersionUID = 1L;

	public BootSplash() {
		setUndecorated(true);
		setBounds(100, 100, 400, 300);
		JPanel contentPanel = new JPanel(new BorderLayout());
		contentPanel.setOpaque(false);
		setContentPane(contentPanel);

		JLabel lblLogo = new JLabel("");
		lblLogo.setHorizontalAlignment(SwingConstants.CENTER);
		lblLogo.setIcon(new ImageIcon(BootSplash.class.getResource("/br/com/galrivik/imagens/img/logo_arvore.png")));
		contentPanel.add(lblLogo, BorderLayout.CENTER);

		JLabel lblCarregando = new JLabel("Carregando o sistema...");
		lblCarregando.setIcon(new ImageIcon(BootSplash.class.getResource("/br/com/galrivik/imagens/gif/loading_24.gif")));
		lblCarregando.setHorizontalAlignment(SwingConstants.CENTER);
		lblCarregando.setFont(new Font("Dialog", Font.BOLD, 16));
		lblCarregando.setForeground(Color.WHITE);
		contentPanel.add(lblCarregando, BorderLayout.SOUTH);
	}
}
