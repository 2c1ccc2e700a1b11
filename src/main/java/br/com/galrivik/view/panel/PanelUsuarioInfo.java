/*
 * A Swing panel that shows, beside the default user icon, how many users are in the list it is
 * given. The constructor builds the labels with iniciarPanel, then carregarCampos writes the list
 * size into the value label. Nothing else from the list is shown. The icon is never replaced.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.Usuario;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelUsuarioInfo extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Created in iniciarPanel; carregarCampos depends on that call having run first.
	 */
	private JLabel lblUsuariosFiltrados;

	public PanelUsuarioInfo(final List<Usuario> listaUsuario) {
		iniciarPanel();
		carregarCampos(listaUsuario);
	}

	/**
	 * The list must be non-null. An empty list shows "0", and a list of three users shows "3".
	 */
	private void carregarCampos(final List<Usuario> listaUsuario) {
		lblUsuariosFiltrados.setText(String.valueOf(listaUsuario.size()));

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
		
		lblUsuariosFiltrados = new JLabel("New label");
		lblUsuariosFiltrados.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblUsuariosFiltradosTitulo = new JLabel("Usuários filtrados:");
		lblUsuariosFiltradosTitulo.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel lblIcon = new JLabel("");
		lblIcon.setIcon(new ImageIcon(PanelUsuarioInfo.class.getResource("/br/com/galrivik/imagens/icon/usuario_128.png")));
		GroupLayout gl_panel = new GroupLayout(panel);
		// The icon is fixed at 128 pixels wide. The column group is built with resizable set to
		// false, and the value label is set to stretch, so it fills the title label's width. At
		// least 191 pixels stay free on the right.
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblIcon, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING, false)
						.addComponent(lblUsuariosFiltrados, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(lblUsuariosFiltradosTitulo, Alignment.LEADING))
					.addContainerGap(191, Short.MAX_VALUE))
		);
		// The title is placed above the value, level with the top of the icon. At least 172 pixels
		// stay free below the taller of the two.
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblIcon, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblUsuariosFiltradosTitulo)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblUsuariosFiltrados)))
					.addContainerGap(172, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
		
	}
}
