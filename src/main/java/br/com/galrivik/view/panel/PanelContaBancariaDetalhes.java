/*
 * Shows one bank account as a large icon beside a caption and a label holding the account's
 * number, used as the details view for a selected row. The constructor builds the components first
 * and only then fills the label, since the label exists only after iniciarPanel.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.ContaBancaria;

import java.awt.Color;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelContaBancariaDetalhes extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel lblNome;

	/**
	 * Needs a non-null account: carregarCampos calls getNumero on it directly and would throw a
	 * NullPointerException.
	 */
	public PanelContaBancariaDetalhes(ContaBancaria contaBancaria) {
	
		iniciarPanel();
		carregarCampos(contaBancaria);

	}

	private void carregarCampos(ContaBancaria contaBancaria) {
		// The label captioned Nome: shows the number from getNumero; a null number leaves it
		// blank.
		lblNome.setText(contaBancaria.getNumero());

	}

	private void iniciarPanel() {
		setBackground(Color.WHITE);

		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);

		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.TRAILING).addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE));
		
		// Placeholder text, always overwritten by carregarCampos inside the constructor.
		lblNome = new JLabel("New label");
		lblNome.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel lblNome12121 = new JLabel("Nome:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelContaBancariaDetalhes.class.getResource("/br/com/galrivik/imagens/icon/conta_bancaria_128.png")));
		GroupLayout gl_panel = new GroupLayout(panel);
		// Icon on the left, 18 pixels from the text column; the number label prefers 418 pixels,
		// and a trailing gap preferring 252 pixels that can grow keeps both to the left.
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(
				gl_panel.createSequentialGroup().addContainerGap().addComponent(label).addGap(18)
						.addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(lblNome, GroupLayout.PREFERRED_SIZE, 418, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblNome12121)).addContainerGap(252, Short.MAX_VALUE)));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(
				gl_panel.createSequentialGroup()
						.addGroup(
								gl_panel.createParallelGroup(Alignment.LEADING)
										.addGroup(
												gl_panel.createSequentialGroup().addContainerGap().addComponent(lblNome12121)
														.addPreferredGap(ComponentPlacement.RELATED).addComponent(lblNome)).addComponent(label))
						.addContainerGap(75, Short.MAX_VALUE)));
		panel.setLayout(gl_panel);
		// The inner panel fills this one from a default of 250 by 250 pixels.
		setLayout(groupLayout);

	}
}
