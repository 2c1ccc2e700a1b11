/*
 * Builds a white summary panel that shows how many TipoNaturezaOperacaoNfe entries were passed in,
 * next to the same icon the details panel uses. The constructor lays the components out in
 * iniciarPanel, which creates the lblTipoNaturezaOperacaoNfesFiltrados field. carregarCampos then
 * writes the list size into that label, so the calls must run in that order.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.nfe.TipoNaturezaOperacaoNfe;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelTipoNaturezaOperacaoNfeInfo extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel lblTipoNaturezaOperacaoNfesFiltrados;

	/**
	 * Create the panel.
	 */
	public PanelTipoNaturezaOperacaoNfeInfo(List<TipoNaturezaOperacaoNfe> listaTipoNaturezaOperacaoNfe) {
		iniciarPanel();
		carregarCampos(listaTipoNaturezaOperacaoNfe);
	}
	
	/**
	 * Shows only the count, through String.valueOf of size(): a list of three entries displays "3"
	 * and an empty list "0", while a null list throws NullPointerException.
	 */
	private void carregarCampos(List<TipoNaturezaOperacaoNfe> listaTipoNaturezaOperacaoNfe) {
		lblTipoNaturezaOperacaoNfesFiltrados.setText(String.valueOf(listaTipoNaturezaOperacaoNfe.size()));
	}

	private void iniciarPanel() {
		setBackground(Color.WHITE);
		
		JPanel panelConteudo = new JPanel();
		panelConteudo.setBackground(Color.WHITE);
		// As in the details panel, panelConteudo fills this whole panel, preferring 250 with an
		// unbounded maximum on both axes.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panelConteudo, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.TRAILING)
				.addComponent(panelConteudo, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		
		lblTipoNaturezaOperacaoNfesFiltrados = new JLabel("New label");
		lblTipoNaturezaOperacaoNfesFiltrados.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel lblRotulo = new JLabel("tipoNaturezaOperacaoNfes filtrados:");
		lblRotulo.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel lblIcone = new JLabel("");
		lblIcone.setIcon(new ImageIcon(PanelTipoNaturezaOperacaoNfeInfo.class.getResource("/br/com/galrivik/imagens/icon/nfe_128.png")));
		GroupLayout layout = new GroupLayout(panelConteudo);
		// The trailing parallel group holds one sequence pinned LEADING, so the content stays
		// left: icon, a related preferred gap, then the caption over the value label fixed at 279
		// pixels, with a growable trailing gap preferring 25.
		layout.setHorizontalGroup(
			layout.createParallelGroup(Alignment.TRAILING)
				.addGroup(Alignment.LEADING, layout.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblIcone)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(layout.createParallelGroup(Alignment.LEADING)
						.addComponent(lblTipoNaturezaOperacaoNfesFiltrados, GroupLayout.PREFERRED_SIZE, 279, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblRotulo))
					.addContainerGap(25, Short.MAX_VALUE))
		);
		// Vertically the caption, a related gap and the value stack beside the top-aligned icon;
		// the bottom gap prefers 72 and takes any extra height.
		layout.setVerticalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addGroup(layout.createParallelGroup(Alignment.LEADING)
						.addGroup(layout.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblRotulo)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblTipoNaturezaOperacaoNfesFiltrados))
						.addComponent(lblIcone))
					.addContainerGap(72, Short.MAX_VALUE))
		);
		panelConteudo.setLayout(layout);
		setLayout(groupLayout);

	}

}
