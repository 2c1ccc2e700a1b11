/*
 * Shows one conversion rule as its initial and final CFOP joined by an arrow, for example 5102 and
 * 6102 give "5102 -> 6102", next to a large icon. The constructor builds the labels first and
 * fills them second, because carregarCampos writes into lblNome, which exists only after
 * iniciarPanel has run.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.nfe.ConversaoCfop;

import java.awt.Color;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelConversaoCfopDetalhes extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel lblNome;

	public PanelConversaoCfopDetalhes(ConversaoCfop conversaoCfop) {
		iniciarPanel();
		carregarCampos(conversaoCfop);
	}

	private void carregarCampos(ConversaoCfop conversaoCfop) {
		// The rule must not be null, since both getters are called on it; the "New label"
		// placeholder text is always replaced here.
		lblNome.setText(conversaoCfop.getCfopInicial() + " -> " + conversaoCfop.getCfopFinal());

	}

	/**
	 * An inner white panel fills the component; the icon sits on its left with the "Nome:" caption
	 * above lblNome, and trailing gaps keep the labels in the top-left area.
	 */
	private void iniciarPanel() {
		setBackground(Color.WHITE);
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);

		lblNome = new JLabel("New label");
		lblNome.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblNome12121 = new JLabel("Nome:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelConversaoCfopDetalhes.class.getResource("/br/com/galrivik/imagens/icon/movimentacao_128.png")));
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup().addContainerGap()
						.addComponent(label)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(lblNome, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE).addComponent(lblNome12121)).addContainerGap(173, Short.MAX_VALUE)));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup().addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(label).addGroup(gl_panel.createSequentialGroup().addContainerGap()
				.addComponent(lblNome12121)
				.addPreferredGap(ComponentPlacement.RELATED).addComponent(lblNome))).addContainerGap(172, Short.MAX_VALUE))
				);
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
