/*
 * Summary card showing how many routes the current search returned, as a number under a "Rotas
 * filtradas:" caption beside a map icon. PanelRota puts a fresh instance in its detail area after
 * each table reload and whenever no row is selected. The constructor builds the labels first and
 * then writes the count into them.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.Rota;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelRotaInfo extends JPanel {

	private static final long serialVersionUID = 1L;

	
	/**
	 * Holds placeholder text until carregarCampos writes the list size into it.
	 */
	private JLabel lblRotasFiltrados;

	/**
	 * listaRota must not be null. It is read only for its size and is not kept.
	 */
	public PanelRotaInfo(List<Rota> listaRota) {
		iniciarPanel();
		carregarCampos(listaRota);
	}

	private void carregarCampos(List<Rota> listaRota) {

		// A list of three routes shows "3", and an empty list shows "0".
		lblRotasFiltrados.setText(String.valueOf(listaRota.size()));
	}

	private void iniciarPanel() {

		setBackground(Color.WHITE);

		JPanel panelConteudo = new JPanel();
		panelConteudo.setBackground(Color.WHITE);

		// The inner content panel fills this panel, starting from 250 by 250 and able to grow
		// without limit.
		GroupLayout layoutPrincipal = new GroupLayout(this);
		layoutPrincipal.setHorizontalGroup(
			layoutPrincipal.createParallelGroup(Alignment.LEADING)
				.addComponent(panelConteudo, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		layoutPrincipal.setVerticalGroup(
			layoutPrincipal.createParallelGroup(Alignment.TRAILING)
				.addComponent(panelConteudo, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);

		lblRotasFiltrados = new JLabel("New label");
		lblRotasFiltrados.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblTituloRotas = new JLabel("Rotas filtradas:");
		lblTituloRotas.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel lblIcone = new JLabel("");
		lblIcone.setIcon(new ImageIcon(PanelRotaInfo.class.getResource("/br/com/galrivik/imagens/icon/mapa_128.png")));

		GroupLayout layoutConteudo = new GroupLayout(panelConteudo);
		// The count label has a fixed width of 82 pixels. The trailing gap of at least 161 pixels
		// keeps the icon and labels against the left edge.
		layoutConteudo.setHorizontalGroup(
			layoutConteudo.createParallelGroup(Alignment.TRAILING)
				.addGroup(Alignment.LEADING, layoutConteudo.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblIcone)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(layoutConteudo.createParallelGroup(Alignment.LEADING)
						.addComponent(lblRotasFiltrados, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblTituloRotas))
					.addContainerGap(161, Short.MAX_VALUE))
		);
		// The icon and the caption-over-count column align at the top, and a gap of at least 121
		// pixels takes the remaining height below.
		layoutConteudo.setVerticalGroup(
			layoutConteudo.createParallelGroup(Alignment.LEADING)
				.addGroup(layoutConteudo.createSequentialGroup()
					.addGroup(layoutConteudo.createParallelGroup(Alignment.LEADING)
						.addComponent(lblIcone)
						.addGroup(layoutConteudo.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblTituloRotas)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblRotasFiltrados)))
					.addContainerGap(121, Short.MAX_VALUE))
		);
		panelConteudo.setLayout(layoutConteudo);
		setLayout(layoutPrincipal);
	}
}
