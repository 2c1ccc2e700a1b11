/*
 * A Swing panel that shows one user's name, e-mail, phone and photo on a white background. The
 * constructor must build the labels with iniciarPanel before carregarCampos fills them, because
 * the label fields stay null until then. The photo label starts with a bundled default icon, and
 * exibirImagem replaces it only when the user's image bytes decode to a picture. An outer
 * GroupLayout stretches one inner panel over the whole area, and the inner layout puts the icon on
 * the left beside a column of title and value labels.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.Usuario;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelUsuarioDetalhes extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * These labels are created in iniciarPanel and later receive the user's data; calling a method
	 * that uses them before iniciarPanel throws NullPointerException.
	 */
	private JLabel lblNome;
	private JLabel lblTelefone;
	private JLabel lblEmail;
	private JLabel lblIcon;

	/**
	 * usuario must be non-null, because carregarCampos reads its getters directly.
	 */
	public PanelUsuarioDetalhes(final Usuario usuario) {

		iniciarPanel();
		carregarCampos(usuario);
	}

	private void carregarCampos(final Usuario usuario) {

		lblNome.setText(usuario.getNome());
		lblEmail.setText(usuario.getEmail());
		lblTelefone.setText(usuario.getTelefone());
		// Without image bytes the default icon from iniciarPanel stays in place.
		if (usuario.getImagem() != null) {
			exibirImagem(usuario);
		}
	}
	/**
	 * Public, so it can swap the photo after construction, but getImagem must be non-null because
	 * the stream is built from it without a check. The decoded image is forced to 128 by 128
	 * whatever its shape, so a 256x128 photo is squashed into a square to match the default icon's
	 * size.
	 */
	public void exibirImagem(Usuario usuario) {
		byte[] foto = null;
		BufferedImage img = null;
		try {
			// ImageIO.read returns null, not an exception, when no installed reader recognises the
			// bytes; in that case whichever icon was already showing stays in place.
			img = ImageIO.read(new ByteArrayInputStream(usuario.getImagem()));
			if (img == null) {
				return;
			}
			ImageIcon imagem = new ImageIcon(img);
			lblIcon.setIcon(new ImageIcon(imagem.getImage().getScaledInstance(128, 128, 100)));
		} catch (IOException e) {
			e.printStackTrace();
		}
	  }
	
	private void iniciarPanel() {
		setBackground(Color.WHITE);
		
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		
		lblNome = new JLabel("New label");
		lblNome.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblNomeTitulo = new JLabel("Nome:");
		lblNomeTitulo.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblIcon = new JLabel("");
		// The icon is loaded from the classpath, so the resource must be packaged next to the
		// classes for getResource to find it.
		lblIcon.setIcon(new ImageIcon(PanelUsuarioDetalhes.class.getResource("/br/com/galrivik/imagens/icon/usuario_128.png")));
		
		JLabel lblEmailTitulo = new JLabel("e-Mail:");
		lblEmailTitulo.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblEmail = new JLabel("New label");
		
		JLabel lblTelefoneTitulo = new JLabel("Telefone:");
		lblTelefoneTitulo.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblTelefone = new JLabel("New label");
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblIcon)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblNomeTitulo)
						.addComponent(lblEmailTitulo)
						.addComponent(lblEmail, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
						.addComponent(lblNome, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
						.addComponent(lblTelefoneTitulo)
						.addComponent(lblTelefone, GroupLayout.PREFERRED_SIZE, 169, GroupLayout.PREFERRED_SIZE))
					.addContainerGap())
		);
		// The icon and the title/value column sit in one parallel group, and lblTelefone comes
		// after that group. With a 128-pixel icon that is taller than the column, the phone value
		// is drawn below the icon rather than under its title. At least 144 pixels stay free at
		// the bottom.
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblIcon)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblNomeTitulo)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblNome)
							.addGap(18)
							.addComponent(lblEmailTitulo)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblEmail)
							.addGap(18)
							.addComponent(lblTelefoneTitulo)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(lblTelefone)
					.addContainerGap(144, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
		
	}
}
