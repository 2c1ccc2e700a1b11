/*
 * Summary card that shows, beside a stock icon, how many Estoque records the last search returned;
 * PanelEstoque shows it after each table load and whenever no row is selected. The constructor
 * builds the components before it writes the count, since carregarCampos needs
 * lblEstoquesFiltrados to exist.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.Estoque;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelEstoqueInfo extends JPanel {
	private static final long serialVersionUID = 1L;
	/**
	 * Holds the count as text: a list of 12 records shows "12", and an empty list shows "0".
	 */
	private JLabel lblEstoquesFiltrados;

	public PanelEstoqueInfo(List<Estoque> listaEstoque) {

		iniciarPanel();

		carregarCampos(listaEstoque);
	}

	/**
	 * Only the list's size is used; no element is read.
	 */
	private void carregarCampos(List<Estoque> listaEstoque) {

		lblEstoquesFiltrados.setText(String.valueOf(listaEstoque.size()));

	}

	private void iniciarPanel() {

		this.setBackground(Color.WHITE);
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
				groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 250,
						Short.MAX_VALUE));
		groupLayout.setVerticalGroup(
				groupLayout.createParallelGroup(Alignment.TRAILING).addComponent(panel, Alignment.LEADING,
						GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE));

		// Placeholder text that the constructor replaces with the count.
		lblEstoquesFiltrados = new JLabel("New label");
		lblEstoquesFiltrados.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel lblNome12121 = new JLabel("Estoques filtrados:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(
				PanelEstoqueInfo.class.getResource("/br/com/galrivik/imagens/icon/estoque_128.png")));
		GroupLayout gl_panel = new GroupLayout(panel);
		// The count label is fixed at 80 pixels wide and is followed by a fixed 415-pixel gap.
		gl_panel.setHorizontalGroup(
				gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup().addContainerGap().addComponent(label)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(lblNome12121)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(lblEstoquesFiltrados, GroupLayout.PREFERRED_SIZE, 80,
										GroupLayout.PREFERRED_SIZE)
								.addGap(415)));
		// The caption and count share a baseline below a container gap, beside the icon; the rest
		// of the height is slack.
		gl_panel.setVerticalGroup(
				gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup()
								.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
										.addGroup(gl_panel.createSequentialGroup().addContainerGap()
												.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
														.addComponent(lblNome12121).addComponent(lblEstoquesFiltrados)))
										.addComponent(label))
								.addContainerGap(172, Short.MAX_VALUE)));
		panel.setLayout(gl_panel);

		this.setLayout(groupLayout);
	}

}
