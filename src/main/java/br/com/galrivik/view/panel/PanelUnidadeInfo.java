/*
 * Shows a white panel with an icon, a caption and a bold label that holds how many items are in
 * the Unidade list given to the constructor. The constructor builds the components first and only
 * then fills the label, because carregarCampos writes to lblUnidadesFiltrados, which iniciarPanel
 * creates.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.Unidade;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelUnidadeInfo extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Count label; the "New label" text set at creation is replaced by carregarCampos before the
	 * constructor returns.
	 */
	private JLabel lblUnidadesFiltrados;

	/**
	 * Keep this order: carregarCampos would dereference a still-null label if it ran before
	 * iniciarPanel. A null list fails in carregarCampos with a NullPointerException from size().
	 */
	public PanelUnidadeInfo(List<Unidade> listaUnidade) {
		iniciarPanel();
		carregarCampos(listaUnidade);
	}
	
	private void carregarCampos(List<Unidade> listaUnidade) {
		// Shows only the size as plain digits, e.g. a list of 3 units gives "3" and an empty list
		// gives "0".
		lblUnidadesFiltrados.setText(String.valueOf(listaUnidade.size()));		
	}

	private void iniciarPanel() {
		
		setBackground(Color.WHITE);
		
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		// The outer layout holds only the inner panel and lets it stretch on both axes, with a
		// preferred size of 250 and no upper limit.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		
		lblUnidadesFiltrados = new JLabel("New label");
		lblUnidadesFiltrados.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblNome12121 = new JLabel("unidades filtrados:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelUnidadeInfo.class.getResource("/br/com/galrivik/imagens/icon/unidade_128.png")));
		// Inner layout puts the icon at the left, with the caption above the count to its right;
		// the count label is fixed at 85 pixels wide.
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(label)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblUnidadesFiltrados, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblNome12121))
					.addContainerGap(187, Short.MAX_VALUE))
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
							.addComponent(lblUnidadesFiltrados)))
					.addContainerGap(130, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
		
	}
	
}
