/*
 * Detail card for a single route, showing its name under a "Nome:" caption beside a 128-pixel map
 * icon. PanelRota places a new instance in its detail area each time a row is selected. The
 * constructor builds the components before filling them, because carregarCampos writes to a label
 * that iniciarPanel creates.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.Rota;

import java.awt.Color;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelRotaDetalhes extends JPanel {

	private static final long serialVersionUID = 1L;

	
	/**
	 * Created with placeholder text that carregarCampos always replaces.
	 */
	private JLabel lblNome;

	/**
	 * rota must not be null, because its name is read at once.
	 */
	public PanelRotaDetalhes(Rota rota) {
		iniciarPanel();
		carregarCampos(rota);
	}

	private void carregarCampos(Rota rota) {

		// A null name leaves the label empty, since JLabel accepts null text.
		lblNome.setText(rota.getNome());
	}

	private void iniciarPanel() {

		setBackground(Color.WHITE);

		JPanel panelConteudo = new JPanel();
		panelConteudo.setBackground(Color.WHITE);

		// The inner content panel stretches to fill this panel in both directions, starting from
		// 250 by 250.
		GroupLayout layoutPrincipal = new GroupLayout(this);
		layoutPrincipal.setHorizontalGroup(
			layoutPrincipal.createParallelGroup(Alignment.LEADING)
				.addComponent(panelConteudo, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		layoutPrincipal.setVerticalGroup(
			layoutPrincipal.createParallelGroup(Alignment.TRAILING)
				.addComponent(panelConteudo, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);

		lblNome = new JLabel("New label");
		lblNome.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblTituloNome = new JLabel("Nome:");
		lblTituloNome.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel lblIcone = new JLabel("");
		lblIcone.setIcon(new ImageIcon(PanelRotaDetalhes.class.getResource("/br/com/galrivik/imagens/icon/mapa_128.png")));

		GroupLayout layoutConteudo = new GroupLayout(panelConteudo);
		layoutConteudo.setHorizontalGroup(
			layoutConteudo.createParallelGroup(Alignment.LEADING)
				.addGroup(layoutConteudo.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblIcone)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(layoutConteudo.createParallelGroup(Alignment.LEADING)
						.addComponent(lblTituloNome)
						.addComponent(lblNome, GroupLayout.DEFAULT_SIZE, 241, Short.MAX_VALUE))
					.addContainerGap())
		);
		// The icon and the caption-and-name column line up at the top. The flexible gap of at
		// least 121 pixels pushes the slack to the bottom.
		layoutConteudo.setVerticalGroup(
			layoutConteudo.createParallelGroup(Alignment.LEADING)
				.addGroup(layoutConteudo.createSequentialGroup()
					.addGroup(layoutConteudo.createParallelGroup(Alignment.LEADING)
						.addComponent(lblIcone)
						.addGroup(layoutConteudo.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblTituloNome)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblNome)))
					.addContainerGap(121, Short.MAX_VALUE))
		);
		panelConteudo.setLayout(layoutConteudo);
		setLayout(layoutPrincipal);
	}
}
