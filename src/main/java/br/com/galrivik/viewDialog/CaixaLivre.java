package br.com.galrivik.viewDialog;

import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Full-screen "caixa livre" notice shown by CaixaLivreThread while the register stands idle. Any
 * key or click closes it.
 */
public class CaixaLivre extends JDialog {

	private static final long serialVersionUID = 1L;

	public CaixaLivre() {
		getContentPane().setBackground(Color.DARK_GRAY);
		setBounds(0, 0, Toolkit.getDefaultToolkit().getScreenSize().width, Toolkit.getDefaultToolkit().getScreenSize().height);

		JLabel lblLogo = new JLabel("");
		lblLogo.setHorizontalAlignment(SwingConstants.CENTER);
		lblLogo.setIcon(new ImageIcon(CaixaLivre.class.getResource("/br/com/galrivik/imagens/img/pdv_logo.png")));

		JLabel lblCaixaLivre = new JLabel("CAIXA LIVRE");
		lblCaixaLivre.setHorizontalAlignment(SwingConstants.CENTER);
		lblCaixaLivre.setForeground(Color.WHITE);
		lblCaixaLivre.setFont(new Font("Dialog", Font.BOLD, 72));

		JLabel lblAviso = new JLabel("Pressione qualquer tecla para continuar");
		lblAviso.setHorizontalAlignment(SwingConstants.CENTER);
		lblAviso.setForeground(Color.LIGHT_GRAY);
		lblAviso.setFont(new Font("Dialog", Font.PLAIN, 18));

		GroupLayout groupLayout = new GroupLayout(getContentPane());
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.CENTER).addComponent(lblLogo, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE)
				.addComponent(lblCaixaLivre, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE).addComponent(lblAviso, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(groupLayout.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(lblLogo).addGap(30)
				.addComponent(lblCaixaLivre).addGap(30).addComponent(lblAviso).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		getContentPane().setLayout(groupLayout);

		// The caller sets DO_NOTHING_ON_CLOSE, so these listeners are the way out.
		addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				dispose();
			}
		});
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				dispose();
			}
		});
	}
}
