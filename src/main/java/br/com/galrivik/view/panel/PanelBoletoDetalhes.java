/*
 * Shows one boleto as a white panel with a 128-pixel boleto icon next to a caption label and a
 * value label. The value label gets the boleto's document number once, at construction.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.BoletoTitulo;

import java.awt.Color;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelBoletoDetalhes extends JPanel {
	private static final long serialVersionUID = 1L;

	private JLabel lblNome;
	
	
	/**
	 * iniciarPanel must run first because it creates lblNome; a null boleto makes carregarCampos
	 * throw NullPointerException.
	 */
	public PanelBoletoDetalhes(BoletoTitulo boleto) {
		iniciarPanel();
		
		carregarCampos(boleto);
	}
	
	private void carregarCampos(BoletoTitulo boleto){
		// Set only here, so the label does not change if the boleto changes later.
		lblNome.setText(boleto.getTituloNumeroDocumento());
	}
	

	private void iniciarPanel() {
		
		setBackground(Color.WHITE);
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.TRAILING).addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE));

		lblNome = new JLabel("New label");
		lblNome.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel lblNome12121 = new JLabel("Nome:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel lblIcone = new JLabel("");
		lblIcone.setIcon(new ImageIcon(
				PanelBoletoDetalhes.class.getResource("/br/com/galrivik/imagens/icon/boletos_128.png")));
		// Places the icon, an 18 px gap, then the caption above a 418 px value label, with at
		// least 252 px of trailing space.
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
				gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup().addContainerGap()
						.addComponent(lblIcone).addGap(18)
						.addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(lblNome, GroupLayout.PREFERRED_SIZE, 418, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblNome12121))
						.addContainerGap(252, Short.MAX_VALUE)));
		// Stacks the caption over the value beside the icon, with at least 75 px below.
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup()
				.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup().addContainerGap().addComponent(lblNome12121)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(lblNome))
						.addComponent(lblIcone))
				.addContainerGap(75, Short.MAX_VALUE)));
		panel.setLayout(gl_panel);
		setLayout(groupLayout);

	}
}
