/*
 * Shows a white summary panel with a category icon, a caption and the number of CategoriaVenda
 * entries in the given list. The constructor builds the components first and only then fills in
 * the count, because the count label exists only after iniciarPanel has run.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.CategoriaVenda;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelCategoriaVendaInfo extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Count label, kept as a field because carregarCampos must reach it after the layout is built.
	 */
	private JLabel lblCategoriaVendasFiltrados;

	/**
	 * Create the panel.
	 */
	public PanelCategoriaVendaInfo(List<CategoriaVenda> listaCategoriaVenda) {
		iniciarPanel();
		carregarCampos(listaCategoriaVenda);
	}
	
	private void carregarCampos(List<CategoriaVenda> listaCategoriaVenda) {
		// Shows the list size as text, so an empty list shows "0" and a list of 12 entries shows
		// "12"; a null list throws NullPointerException here.
		lblCategoriaVendasFiltrados.setText(String.valueOf(listaCategoriaVenda.size()));		
	}
	
	private void iniciarPanel(){
		setBackground(Color.WHITE);
		
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		// The outer layout stretches the single inner panel in both directions, from a preferred
		// 250 by 250 up to Short.MAX_VALUE.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		
		// Placeholder text, replaced by carregarCampos right after construction.
		lblCategoriaVendasFiltrados = new JLabel("New label");
		lblCategoriaVendasFiltrados.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel lblNome12121 = new JLabel("categoriaVendas filtrados:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelCategoriaVendaInfo.class.getResource("/br/com/galrivik/imagens/icon/categorias_128.png")));
		GroupLayout gl_panel = new GroupLayout(panel);
		// Places the icon on the left, then the caption stacked above the count, with the count
		// held at a fixed width of 279 pixels.
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.TRAILING)
				.addGroup(Alignment.LEADING, gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(label)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblCategoriaVendasFiltrados, GroupLayout.PREFERRED_SIZE, 279, GroupLayout.PREFERRED_SIZE)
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
							.addComponent(lblCategoriaVendasFiltrados))
						.addComponent(label))
					.addContainerGap(72, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
