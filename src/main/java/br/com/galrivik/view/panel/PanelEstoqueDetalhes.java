/*
 * Card that shows one Estoque's description beside a stock icon; PanelEstoque puts it in its lower
 * pane when a row is selected. The constructor builds the layout first because carregarCampos
 * writes into lblNome, which iniciarPanel creates.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.Estoque;

import java.awt.Color;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelEstoqueDetalhes extends JPanel {
	private static final long serialVersionUID = 1L;
	/**
	 * The only label whose text depends on the record; it is set once, in the constructor.
	 */
	private JLabel lblNome;

	/**
	 * The argument must not be null, because carregarCampos calls getDescricao on it; PanelEstoque
	 * checks for null before building this panel.
	 */
	public PanelEstoqueDetalhes(Estoque cliente) {

		iniciarPanel();

		carregarCampos(cliente);
	}

	private void carregarCampos(Estoque cliente) {

		lblNome.setText(cliente.getDescricao());

	}

	private void iniciarPanel() {

		this.setBackground(Color.WHITE);
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		
		// The placeholder text is replaced by carregarCampos in the constructor.
		lblNome = new JLabel("New label");
		lblNome.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel lblNome12121 = new JLabel("Nome:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelEstoqueDetalhes.class.getResource("/br/com/galrivik/imagens/icon/estoque_128.png")));
		// Icon, caption and value sit in one row; the value label is fixed at 209 pixels wide, so
		// a long description is cut short by the label.
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(label)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(lblNome12121)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(lblNome, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(348, Short.MAX_VALUE))
		);
		// The caption and value share a baseline below a container gap, beside the icon; the rest
		// of the height is slack.
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(label)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblNome)
								.addComponent(lblNome12121))))
					.addContainerGap(172, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		
		this.setLayout(groupLayout);
	}

}
