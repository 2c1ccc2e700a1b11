/*
 * Builds a white detail panel with an icon, the caption "Nome:" and the name of the Unidade given
 * to the constructor; PanelUnidade creates one for the selected table row. iniciarPanel must run
 * before carregarCampos, because lblNome is only created inside it.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.Unidade;

import java.awt.Color;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelUnidadeDetalhes extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel lblNome;

	public PanelUnidadeDetalhes(Unidade unidade) {
		iniciarPanel();
		carregarCampos(unidade);
	}

	/**
	 * Copies only the name; a null Unidade throws NullPointerException here.
	 */
	private void carregarCampos(Unidade unidade) {
		lblNome.setText(unidade.getNome());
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

		// Placeholder text, overwritten by carregarCampos once the layout is built.
		lblNome = new JLabel("New label");
		lblNome.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblNome12121 = new JLabel("Nome:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelUnidadeDetalhes.class.getResource("/br/com/galrivik/imagens/icon/unidade_128.png")));
		GroupLayout gl_panel = new GroupLayout(panel);
		// Left to right: a container gap, the icon, then a left-aligned column with caption and
		// name, then a trailing gap that prefers 173 px but may grow; the name label is fixed at
		// 131 px wide, so a longer name is cut off with an ellipsis.
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(label)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblNome, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblNome12121))
					.addContainerGap(173, Short.MAX_VALUE))
		);
		// Top to bottom the caption sits above the name, while the icon starts at the top edge
		// beside them.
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
					.addContainerGap(172, Short.MAX_VALUE))
		);
		
		panel.setLayout(gl_panel);
		// The outer layout stretches the inner panel to fill this panel both ways, starting from
		// 250 by 250.
		setLayout(groupLayout);
	}
}
