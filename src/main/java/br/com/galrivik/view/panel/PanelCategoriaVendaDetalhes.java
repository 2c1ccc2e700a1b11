/*
 * Shows one category's name next to the category icon. The constructor lays out the labels first
 * and then writes the category's name into lblNome, so the category passed in must not be null.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.CategoriaVenda;

import java.awt.Color;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelCategoriaVendaDetalhes extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts with placeholder text, replaced by carregarCampos.
	 */
	private JLabel lblNome;

	/**
	 * iniciarPanel must run first, because carregarCampos writes to lblNome, which it creates.
	 */
	public PanelCategoriaVendaDetalhes(CategoriaVenda categoriaVenda) {
		iniciarPanel();
		carregarCampos(categoriaVenda);
	}

	private void carregarCampos(CategoriaVenda categoriaVenda) {
		lblNome.setText(categoriaVenda.getNome());
	}

	private void iniciarPanel() {
		setBackground(Color.WHITE);

		// Panel jPricipal
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);

		/// GroupLayout
		GroupLayout groupLayout = new GroupLayout(this);
		// The inner panel fills this component, preferring 250 pixels each way.
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE));

		lblNome = new JLabel("New label");
		lblNome.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel lblNome12121 = new JLabel("Nome:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelCategoriaVendaDetalhes.class.getResource("/br/com/galrivik/imagens/icon/categorias_128.png")));
		GroupLayout gl_panel = new GroupLayout(panel);
		// Icon on the left, an 18-pixel gap, then the "Nome:" caption above the name label, which
		// is fixed at 418 pixels wide.
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel
				.createSequentialGroup().addContainerGap().addComponent(label).addGap(18).addGroup(gl_panel
						.createParallelGroup(Alignment.LEADING).addComponent(lblNome, GroupLayout.PREFERRED_SIZE, 418,
								GroupLayout.PREFERRED_SIZE)
						.addComponent(lblNome12121))
				.addContainerGap(252, Short.MAX_VALUE)));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
						.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel.createSequentialGroup().addContainerGap().addComponent(lblNome12121)
										.addPreferredGap(ComponentPlacement.RELATED).addComponent(lblNome))
								.addComponent(label))
						.addContainerGap(75, Short.MAX_VALUE)));
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
