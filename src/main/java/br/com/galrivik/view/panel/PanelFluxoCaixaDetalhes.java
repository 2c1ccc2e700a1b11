/*
 * Builds a white Swing panel that shows one cash-flow record's name and balance beside a fixed
 * icon. The constructor first runs iniciarPanel, which creates and assigns the two label fields.
 * Only then does carregarCampos write the record's values into them; in the reverse order it would
 * dereference null labels. Nothing is refreshed afterwards, so a changed record needs a new panel.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.FluxoCaixa;

import java.awt.Color;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelFluxoCaixaDetalhes extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel lblNome;
	private JLabel lblTotalFluxo;

	
	/**
	 * Create the panel.
	 */
	public PanelFluxoCaixaDetalhes(FluxoCaixa fluxoCaixa) {
		iniciarPanel();
		carregarCampos(fluxoCaixa);
	}

	/**
	 * The record must be non-null, since getNome on null throws NullPointerException.
	 * String.format uses the default locale, so a balance of 1234.5 shows as "R$ 1234,50" under a
	 * Brazilian locale and "R$ 1234.50" under a US one.
	 */
	private void carregarCampos(FluxoCaixa fluxoCaixa) {
		lblNome.setText(fluxoCaixa.getNome());
		lblTotalFluxo.setText("R$ " + String.format("%.2f", fluxoCaixa.getSaldo()));
	}

	/*
	 * Faz a construção do panel.
	 */
	private void iniciarPanel() {
		this.setBackground(Color.WHITE);
		
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		// The outer layout lets the single inner panel stretch to fill this panel in both
		// directions, with 250 as its preferred width and height.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		lblNome = new JLabel("New label");
		lblNome.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblNome12121 = new JLabel("Nome:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelFluxoCaixaDetalhes.class.getResource("/br/com/galrivik/imagens/icon/fluxo_caixa_128.png")));
		
		// The placeholder text is visible only until carregarCampos overwrites it in the
		// constructor.
		lblTotalFluxo = new JLabel("R$ 0,00");
		lblTotalFluxo.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblTotalDoFluxo = new JLabel("Total do fluxo:");
		lblTotalDoFluxo.setFont(new Font("Dialog", Font.PLAIN, 10));

		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(label)
					.addGap(18)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblNome, GroupLayout.PREFERRED_SIZE, 418, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblNome12121)
						.addComponent(lblTotalFluxo, GroupLayout.PREFERRED_SIZE, 418, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblTotalDoFluxo))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		// The text labels stack in one column beside the icon, top-aligned with it. The trailing
		// container gap of at least 172 absorbs extra height, so the content stays at the top.
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblNome12121)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblNome)
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(lblTotalDoFluxo, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblTotalFluxo, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE))
						.addComponent(label))
					.addContainerGap(172, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
		
	}

}
