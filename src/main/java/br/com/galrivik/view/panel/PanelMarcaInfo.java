/*
 * Shows how many brands the last search found, as a bold number under the caption "Marcas
 * filtradas:" next to the brand icon. PanelMarca rebuilds it after each table reload and whenever
 * no row is selected, passing the controller's current result list.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.Marca;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelMarcaInfo extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Starts with placeholder text that carregarCampos replaces with the count.
	 */
	private JLabel lblMarcasFiltrados;

	/**
	 * The list size is read once at construction, so later changes to the list do not update this
	 * panel until a new one is built.
	 */
	public PanelMarcaInfo(List<Marca> listaMarca) {
		iniciarPanel();
		carregarCampos(listaMarca);
	}

	private void carregarCampos(List<Marca> listaMarca) {
		// The count is written as decimal text; 12 entries give "12" and an empty list gives "0".
		// The list itself must not be null.
		lblMarcasFiltrados.setText(String.valueOf(listaMarca.size()));
	}

	private void iniciarPanel() {
		setBackground(Color.WHITE);

		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
				groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(
				groupLayout.createParallelGroup(Alignment.TRAILING).addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE));

		lblMarcasFiltrados = new JLabel("New label");
		lblMarcasFiltrados.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblNome12121 = new JLabel("Marcas filtradas:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel label = new JLabel("");
		label.setIcon(
				new ImageIcon(PanelMarcaInfo.class.getResource("/br/com/galrivik/imagens/icon/marca_128.png")));
		GroupLayout gl_panel = new GroupLayout(panel);
		// The icon is fixed at 128 by 128 and the count label at 86 pixels wide, with at least 199
		// pixels of trailing space on the right.
		gl_panel.setHorizontalGroup(
				gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup().addContainerGap().addComponent(label, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(lblNome12121).addComponent(lblMarcasFiltrados, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(199, Short.MAX_VALUE)));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup()
				.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(label, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panel.createSequentialGroup()
								.addContainerGap()
								.addComponent(lblNome12121)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(lblMarcasFiltrados)))
				.addContainerGap(172, Short.MAX_VALUE)));
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
