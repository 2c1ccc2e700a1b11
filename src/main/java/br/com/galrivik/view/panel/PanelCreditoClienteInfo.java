/*
 * Builds a white panel that shows a money icon next to a caption and a bold label holding how many
 * entries the supplied list has. The constructor builds the components first and only then writes
 * the count, because carregarCampos writes into a label that iniciarPanel creates.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.CreditoCliente;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelCreditoClienteInfo extends JPanel {
	private static final long serialVersionUID = 1L;
	/**
	 * Created in iniciarPanel and later given the list size as text; until then it shows the
	 * placeholder "New label".
	 */
	private JLabel lblCreditoClientesFiltrados;

	/**
	 * Create the panel.
	 */
	public PanelCreditoClienteInfo(List<CreditoCliente> listaCreditoCliente) {
		// Order matters: the label is created here, so calling carregarCampos first would throw a
		// NullPointerException.
		iniciarPanel();
		carregarCampos(listaCreditoCliente);
	}

	private void carregarCampos(List<CreditoCliente> listaCreditoCliente) {
		// Only the size is read, never the entries, so a list of 3 items shows "3" and an empty
		// list shows "0"; a null list throws here.
		lblCreditoClientesFiltrados.setText(String.valueOf(listaCreditoCliente.size()));
	}
	private void iniciarPanel() {
		setBackground(Color.WHITE);
		
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		// The outer layout holds one inner panel, stretched to fill this panel both ways from a
		// 250 by 250 start.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		
		lblCreditoClientesFiltrados = new JLabel("New label");
		lblCreditoClientesFiltrados.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblNome12121 = new JLabel("creditoClientes filtrados:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelCreditoClienteInfo.class.getResource("/br/com/galrivik/imagens/icon/cifrao_128.png")));
		// Puts the icon at the left with the caption stacked above the count; the 187 and 130 gaps
		// take up any extra width and height.
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(label)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblCreditoClientesFiltrados, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblNome12121))
					.addContainerGap(187, Short.MAX_VALUE))
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(label)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblNome12121)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblCreditoClientesFiltrados)))
					.addContainerGap(130, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
