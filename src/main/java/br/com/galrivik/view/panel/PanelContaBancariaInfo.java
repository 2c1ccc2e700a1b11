/*
 * Shows a count summary for a list of ContaBancaria. The constructor first builds a white panel
 * holding an icon, a caption and a value label, then writes the list's size into that value label.
 * The label field is shared between the two steps, so the build step must run before the fill
 * step.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.ContaBancaria;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelContaBancariaInfo extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Holds the element count of the list passed in; it is created by iniciarPanel and filled by
	 * carregarCampos.
	 */
	private JLabel lblContaBancariasFiltrados;

	
	/**
	 * iniciarPanel runs before carregarCampos because the label is null until iniciarPanel assigns
	 * it.
	 */
	public PanelContaBancariaInfo(List<ContaBancaria> listaContaBancaria) {
		iniciarPanel();
		carregarCampos(listaContaBancaria);
		
		
	}

	private void carregarCampos(List<ContaBancaria> listaContaBancaria) {
		// Only the size is shown, so an empty list displays 0; the elements themselves are never
		// read.
		lblContaBancariasFiltrados.setText(String.valueOf(listaContaBancaria.size()));
		
		
	}

	private void iniciarPanel() {
		setBackground(Color.WHITE);
		
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		// The outer layout lets the inner panel stretch in both directions, from its default size
		// up to Short.MAX_VALUE, with 250 as the preferred size.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		
		lblContaBancariasFiltrados = new JLabel("New label");
		lblContaBancariasFiltrados.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel lblNome12121 = new JLabel("contaBancarias filtrados:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelContaBancariaInfo.class.getResource("/br/com/galrivik/imagens/icon/conta_bancaria_128.png")));
		// The icon sits at the left, and the caption is stacked above the count label to its
		// right, both left-aligned.
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.TRAILING)
				.addGroup(Alignment.LEADING, gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(label)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblContaBancariasFiltrados, GroupLayout.PREFERRED_SIZE, 279, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblNome12121))
					.addContainerGap(25, Short.MAX_VALUE))
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblNome12121)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblContaBancariasFiltrados))
						.addComponent(label))
					.addContainerGap(72, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		// This is installed only after both axes of the outer layout are defined.
		setLayout(groupLayout);

	}
}
