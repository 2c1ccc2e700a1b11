/*
 * Shows one Carga as a small card with a cargo icon and its name. The constructor lays out the
 * labels first and then copies the name into the bold label.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.Carga;

import java.awt.Color;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public  class PanelCargaDetalhes extends JPanel {
	private static final long serialVersionUID = 1L;
	private JLabel lblNome;
	public PanelCargaDetalhes(Carga carga) {
		iniciarPanel();
		// This must follow iniciarPanel, which creates lblNome.
		carregarCampos(carga);
	}

	private void carregarCampos(Carga carga) {
		// The name is shown exactly as the Carga returns it, replacing the "New label" text.
		lblNome.setText(carga.getNome());
	}

	private void iniciarPanel() {
		setBackground(Color.WHITE);
		
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		GroupLayout groupLayout = new GroupLayout(this);
		// The inner panel prefers 250 pixels on each axis and can stretch to Short.MAX_VALUE, so
		// it fills the host area.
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
		
		JLabel lblNome12121 = new JLabel("Nome:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelCargaDetalhes.class.getResource("/br/com/galrivik/imagens/icon/carga_128.png")));
		GroupLayout gl_panel = new GroupLayout(panel);
		// The name label can stretch from 241 pixels to the panel's full width, so long names are
		// not cut at a fixed width.
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(label)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblNome12121)
						.addComponent(lblNome, GroupLayout.DEFAULT_SIZE, 241, Short.MAX_VALUE))
					.addContainerGap())
		);
		// The caption and name stack beside the icon, with a stretchable bottom gap that prefers
		// 121 pixels.
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(label)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblNome12121)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblNome)))
					.addContainerGap(121, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		setLayout(groupLayout);

	}
}
