/*
 * Shows a summary of a list of charges: how many there are and the sum of their amounts, beside an
 * icon. As in the client summary panel, the constructor builds the labels first and then fills
 * them. The label fields are null until iniciarPanel runs, so that order must hold. The list is
 * read once and the total is not recomputed afterwards.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.efi.Cobranca;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelCobrancaInfo extends JPanel {

	private static final long serialVersionUID = 1L;

	private JLabel lblCobrancasFiltrados;
	private JLabel lblValorTotal;

	/**
	 * @wbp.parser.constructor
	 */
	public PanelCobrancaInfo(List<Cobranca> listaCobranca) {

		iniciarPanel();

		carregarCampos(listaCobranca);
	}

	/**
	 * Writes the list size and the amount total; an empty list shows 0 and a zero total, R$ 0,00
	 * under a Brazilian locale.
	 */
	private void carregarCampos(List<Cobranca> listaCobranca) {
		lblCobrancasFiltrados.setText(String.valueOf(listaCobranca.size()));

		// Sums getValor() over every entry into a boxed Double, unboxing and reboxing at each
		// step; e.g. amounts 10.5 and 4.25 give 14.75, shown as R$ 14,75 under a Brazilian locale.
		// Any floating-point residue from the additions is rounded away by the two-decimal format.
		Double vTotal = 0.0;
		for (int i = 0; i < listaCobranca.size(); i++) {
			vTotal += listaCobranca.get(i).getValor();
		}
		lblValorTotal.setText("R$ " + (String.format("%.2f",vTotal)));
	}

	private void iniciarPanel() {
		setBackground(Color.WHITE);

		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		GroupLayout groupLayout = new GroupLayout(this);
		// The inner panel fills this component, preferring 250 by 250 and growing without limit.
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);

		lblCobrancasFiltrados = new JLabel("New label");
		lblCobrancasFiltrados.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel lblNome12121 = new JLabel("cobrancas filtrados:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelCobrancaInfo.class.getResource("/br/com/galrivik/imagens/icon/boletos_128.png")));
		
		JLabel lblVa = new JLabel("Valor total:");
		lblVa.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		// Starts at 0 until carregarCampos overwrites it with the formatted total.
		lblValorTotal = new JLabel("0");
		lblValorTotal.setFont(new Font("Dialog", Font.PLAIN, 10));
		GroupLayout gl_panel = new GroupLayout(panel);
		// Icon on the left, captions and values stacked to its right, with the two value labels
		// fixed at 279 pixels wide; the trailing 25 gap can grow.
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(label)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblCobrancasFiltrados, GroupLayout.PREFERRED_SIZE, 279, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblNome12121)
						.addComponent(lblVa, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblValorTotal, GroupLayout.PREFERRED_SIZE, 279, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(25, Short.MAX_VALUE))
		);
		// Vertically the count pair and the total pair are separated by 18 pixels, the total
		// caption and value are fixed at 14 pixels high, and a growable 172 gap fills the bottom.
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblNome12121)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblCobrancasFiltrados)
							.addGap(18)
							.addComponent(lblVa, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblValorTotal, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
						.addComponent(label))
					.addContainerGap(172, Short.MAX_VALUE))
		);
		// Each GroupLayout must be set on the container it was built for, otherwise Swing rejects
		// it when laying out.
		panel.setLayout(gl_panel);
		setLayout(groupLayout);

	}
}
