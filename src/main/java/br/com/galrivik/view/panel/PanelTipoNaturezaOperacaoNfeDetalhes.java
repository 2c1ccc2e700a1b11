/*
 * Builds a white details panel that shows the description of one TipoNaturezaOperacaoNfe beside an
 * icon. The constructor first creates and lays out the components in iniciarPanel, which assigns
 * the lblNome field. carregarCampos then writes the description into that label, so the two calls
 * must stay in this order.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.nfe.TipoNaturezaOperacaoNfe;

import java.awt.Color;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelTipoNaturezaOperacaoNfeDetalhes extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel lblNome;

	/**
	 * Create the panel.
	 */
	public PanelTipoNaturezaOperacaoNfeDetalhes(TipoNaturezaOperacaoNfe tipoNaturezaOperacaoNfe) {
		// iniciarPanel must run first because lblNome is only created there, and carregarCampos
		// would otherwise dereference a null field.
		iniciarPanel();
		carregarCampos(tipoNaturezaOperacaoNfe);
	}
	
	/**
	 * Copies getDescricao into lblNome, replacing the "New label" placeholder; a null argument
	 * fails here with a NullPointerException.
	 */
	private void carregarCampos(TipoNaturezaOperacaoNfe tipoNaturezaOperacaoNfe) {
		lblNome.setText(tipoNaturezaOperacaoNfe.getDescricao());
	}

	private void iniciarPanel() {
		setBackground(Color.WHITE);
		
		JPanel panelConteudo = new JPanel();
		panelConteudo.setBackground(Color.WHITE);
		// The outer layout stretches panelConteudo over this whole panel, with default minimum,
		// preferred 250 and maximum Short.MAX_VALUE on both axes.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panelConteudo, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.TRAILING)
				.addComponent(panelConteudo, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		
		lblNome = new JLabel("New label");
		lblNome.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel lblRotulo = new JLabel("Nome:");
		lblRotulo.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel lblIcone = new JLabel("");
		lblIcone.setIcon(new ImageIcon(PanelTipoNaturezaOperacaoNfeDetalhes.class.getResource("/br/com/galrivik/imagens/icon/nfe_128.png")));
		GroupLayout layout = new GroupLayout(panelConteudo);
		// Horizontally the row is a container gap, the icon, a fixed 18-pixel gap, then the
		// caption and value in one column with the value label held at 418 pixels; the trailing
		// gap prefers 252 and absorbs extra width.
		layout.setHorizontalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblIcone)
					.addGap(18)
					.addGroup(layout.createParallelGroup(Alignment.LEADING)
						.addComponent(lblNome, GroupLayout.PREFERRED_SIZE, 418, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblRotulo))
					.addContainerGap(252, Short.MAX_VALUE))
		);
		// Vertically the caption, a related gap and the value stack beside the top-aligned icon;
		// the bottom gap prefers 75 and takes any extra height.
		layout.setVerticalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addGroup(layout.createParallelGroup(Alignment.LEADING)
						.addGroup(layout.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblRotulo)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblNome))
						.addComponent(lblIcone))
					.addContainerGap(75, Short.MAX_VALUE))
		);
		panelConteudo.setLayout(layout);
		setLayout(groupLayout);

	}

}
