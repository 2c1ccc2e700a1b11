package br.com.galrivik.view.panel;

import br.com.galrivik.model.efi.Pix;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

/**
 * Summary of a Pix list: how many it holds, the sum of their amounts and how many were paid.
 */
public class PanelPixInfo extends JPanel {

	private static final long serialVersionUID = 1L;

	private JLabel lblPixsFiltrados;
	private JLabel lblValorTotal;
	private JLabel lblQuitados;

	/**
	 * @wbp.parser.constructor
	 */
	public PanelPixInfo(List<Pix> listaPix) {
		iniciarPanel();
		carregarCampos(listaPix);
	}

	private void carregarCampos(List<Pix> listaPix) {
		lblPixsFiltrados.setText(String.valueOf(listaPix.size()));
		double vTotal = 0.0;
		int quitados = 0;
		for (int i = 0; i < listaPix.size(); i++) {
			vTotal += listaPix.get(i).getValor();
			if (listaPix.get(i).isQuitado()) {
				quitados++;
			}
		}
		lblValorTotal.setText("R$ " + String.format("%.2f", vTotal));
		lblQuitados.setText(String.valueOf(quitados));
	}

	private static JLabel rotulo(String texto) {
		JLabel label = new JLabel(texto);
		label.setFont(new Font("Dialog", Font.PLAIN, 10));
		return label;
	}

	private void iniciarPanel() {
		setBackground(Color.WHITE);

		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.TRAILING).addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE));

		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelPixInfo.class.getResource("/br/com/galrivik/imagens/icon/pix_128.png")));

		JLabel lblTituloFiltrados = rotulo("pixs filtrados:");
		lblPixsFiltrados = rotulo("0");
		JLabel lblTituloValor = rotulo("Valor total:");
		lblValorTotal = rotulo("0");
		JLabel lblTituloQuitados = rotulo("Quitados:");
		lblQuitados = rotulo("0");

		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup().addContainerGap()
				.addComponent(label).addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(lblTituloFiltrados)
						.addComponent(lblPixsFiltrados, GroupLayout.PREFERRED_SIZE, 279, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblTituloValor).addComponent(lblValorTotal, GroupLayout.PREFERRED_SIZE, 279, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblTituloQuitados).addComponent(lblQuitados, GroupLayout.PREFERRED_SIZE, 279, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(25, Short.MAX_VALUE)));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup()
				.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup().addContainerGap()
								.addComponent(lblTituloFiltrados).addPreferredGap(ComponentPlacement.RELATED).addComponent(lblPixsFiltrados).addGap(18)
								.addComponent(lblTituloValor).addPreferredGap(ComponentPlacement.RELATED).addComponent(lblValorTotal).addGap(18)
								.addComponent(lblTituloQuitados).addPreferredGap(ComponentPlacement.RELATED).addComponent(lblQuitados))
						.addComponent(label))
				.addContainerGap(140, Short.MAX_VALUE)));
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
