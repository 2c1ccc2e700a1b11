/*
 * Shows how many Carga items a list holds, as a bold number under a "Cargas filtradas:" caption
 * next to a cargo icon. The constructor builds the layout first and then writes the list size into
 * the label.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.Carga;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public  class PanelCargaInfo extends JPanel {
	private static final long serialVersionUID = 1L;
	private JLabel lblCargasFiltrados;

	public PanelCargaInfo(List<Carga> listaCarga) {
		iniciarPanel();
		// Runs after iniciarPanel because it writes into lblCargasFiltrados, which only exists
		// once the layout is built.
		carregarCampos(listaCarga);
	}

	private void carregarCampos(List<Carga> listaCarga) {
		// Only the size is read, so an empty list shows "0" and three items show "3"; the items
		// themselves are never inspected.
		lblCargasFiltrados.setText(String.valueOf(listaCarga.size()));
	}

	private void iniciarPanel() {
		setBackground(Color.WHITE);
		
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		GroupLayout groupLayout = new GroupLayout(this);
		// The outer layout lets the inner panel grow from a preferred 250 pixels to
		// Short.MAX_VALUE on both axes.
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		
		lblCargasFiltrados = new JLabel("New label");
		lblCargasFiltrados.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblNome12121 = new JLabel("Cargas filtradas:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelCargaInfo.class.getResource("/br/com/galrivik/imagens/icon/carga_128.png")));
		GroupLayout gl_panel = new GroupLayout(panel);
		// The count label is fixed at 82 pixels wide, and a stretchable trailing gap that prefers
		// 161 pixels absorbs the rest of the width.
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.TRAILING)
				.addGroup(Alignment.LEADING, gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(label)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblCargasFiltrados, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblNome12121))
					.addContainerGap(161, Short.MAX_VALUE))
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(label)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblNome12121)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblCargasFiltrados)))
					.addContainerGap(121, Short.MAX_VALUE))
		);
		// The inner layout is attached before the outer one, and both only after all of their
		// components exist.
		panel.setLayout(gl_panel);
		setLayout(groupLayout);

	}
}
