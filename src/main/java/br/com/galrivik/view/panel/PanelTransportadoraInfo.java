/*
 * Builds a white summary panel with an icon, the caption "Transportadoras filtradas:" and the
 * number of elements in the Transportadora list given to the constructor. The constructor must run
 * iniciarPanel before carregarCampos, because the count label is only created inside iniciarPanel
 * and is null until then.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.Transportadora;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelTransportadoraInfo extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel lblTransportadorasFiltrados;

	public PanelTransportadoraInfo(List<Transportadora> listaTransportadora) {
		iniciarPanel();
		carregarCampos(listaTransportadora);
	}

	/**
	 * The text is just the list size, so a list of 3 elements shows "3" and an empty list shows
	 * "0"; a null list throws NullPointerException here.
	 */
	private void carregarCampos(List<Transportadora> listaTransportadora) {
		lblTransportadorasFiltrados.setText(String.valueOf(listaTransportadora.size()));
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

		// Placeholder text, overwritten by carregarCampos as soon as the layout is built.
		lblTransportadorasFiltrados = new JLabel("New label");
		lblTransportadorasFiltrados.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblNome12121 = new JLabel("Transportadoras filtradas:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelTransportadoraInfo.class.getResource("/br/com/galrivik/imagens/icon/transportadora_128.png")));
		GroupLayout gl_panel = new GroupLayout(panel);
		// Left to right: a container gap, the icon, then one left-aligned column with caption and
		// count, then a trailing gap that prefers 181 px but may grow, so the content stays at the
		// left as the panel widens; the count label is fixed at 60 px wide.
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(label)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblNome12121)
						.addComponent(lblTransportadorasFiltrados, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(181, Short.MAX_VALUE))
		);
		// Top to bottom the caption sits above the count, while the icon starts at the top edge
		// beside them.
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblNome12121)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblTransportadorasFiltrados))
						.addComponent(label))
					.addContainerGap(172, Short.MAX_VALUE))
		);
		
		panel.setLayout(gl_panel);
		// The outer layout stretches the inner panel to fill this panel both ways, starting from
		// 250 by 250.
		setLayout(groupLayout);
	}
}
