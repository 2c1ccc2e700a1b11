/*
 * Builds a white Swing panel that shows how many FormaPagamento entries a list holds, beside the
 * payment icon. The constructor runs iniciarPanel to create the labels and layout, then
 * carregarCampos to write the list size into the bold label. The same order dependency applies
 * here: the label field is null until iniciarPanel has run. Only the list's size is read, never
 * its elements.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.FormaPagamento;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelFormaPagamentoInfo extends JPanel {

	private static final long serialVersionUID = 1L;

	private JLabel lblFormaPagamentosFiltrados;

	/**
	 * listaFormaPagamento must be non-null; an empty list displays "0".
	 */
	public PanelFormaPagamentoInfo(List<FormaPagamento> listaFormaPagamento) {

		iniciarPanel();
		carregarCampos(listaFormaPagamento);
	}

	private void carregarCampos(List<FormaPagamento> listaFormaPagamento) {

		// The size is converted with String.valueOf, so a list of 3 entries shows "3" in place of
		// the "New label" placeholder.
		lblFormaPagamentosFiltrados.setText(String.valueOf(listaFormaPagamento.size()));
	}

	private void iniciarPanel() {

		setBackground(Color.WHITE);

		// The inner panel holds the labels, and the outer layout stretches it to fill this panel
		// on both axes.
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);

		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE));

		lblFormaPagamentosFiltrados = new JLabel("New label");
		lblFormaPagamentosFiltrados.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblTitulo = new JLabel("Formas de pagamentos filtrados:");
		lblTitulo.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel lblIcone = new JLabel("");
		lblIcone.setIcon(new ImageIcon(PanelFormaPagamentoInfo.class.getResource("/br/com/galrivik/imagens/icon/formaPagamento_128.png")));

		GroupLayout gl_panel = new GroupLayout(panel);
		// Horizontally, the icon is followed by a column holding the title and the count, with the
		// count at a fixed width of 117. The trailing gap starts at 492 and grows with the panel's
		// width.
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.TRAILING)
				.addGroup(Alignment.LEADING, gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblIcone)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblFormaPagamentosFiltrados, GroupLayout.PREFERRED_SIZE, 117, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblTitulo))
					.addContainerGap(492, Short.MAX_VALUE))
		);
		// Vertically, the title sits above the count and both run alongside the icon. The bottom
		// gap starts at 113 and absorbs extra height.
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblIcone)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblTitulo)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblFormaPagamentosFiltrados)))
					.addContainerGap(113, Short.MAX_VALUE))
		);

		// The inner panel's layout is installed before the outer one, mirroring the detail panel's
		// setup.
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
