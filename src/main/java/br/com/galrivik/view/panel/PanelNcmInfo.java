/*
 * Shows a white summary panel with an icon and the number of NCM entries in the given list, under
 * the caption "ncms filtrados:". The constructor builds the components first and only then writes
 * the count, because the count label exists only once the layout step has run.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.nfe.Ncm;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelNcmInfo extends JPanel {
	/**
	 * Count label, created in iniciarPanel and filled by carregarCampos, so it is null until
	 * iniciarPanel has run.
	 */
	private JLabel lblNcmsFiltrados;

	/**
	 * Create the panel.
	 */
	public PanelNcmInfo(List<Ncm> listaNcm) {
		// Must come before carregarCampos, which writes into the label this step creates.
		iniciarPanel();
		carregarCampos(listaNcm);
	}

	private void carregarCampos(List<Ncm> listaNcm) {
		// Shows the list size as text: a list of 3 NCMs shows "3" and an empty list shows "0". A
		// null list throws here.
		lblNcmsFiltrados.setText(String.valueOf(listaNcm.size()));		
	}

	private void iniciarPanel() {
		setBackground(Color.WHITE);
		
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
		
		// The placeholder text is overwritten with the count as soon as the constructor calls
		// carregarCampos.
		lblNcmsFiltrados = new JLabel("New label");
		lblNcmsFiltrados.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel lblNome12121 = new JLabel("ncms filtrados:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelNcmInfo.class.getResource("/br/com/galrivik/imagens/icon/nfe_128.png")));
		GroupLayout gl_panel = new GroupLayout(panel);
		// The icon sits on the left, followed by a column with the caption above the count. The
		// count label is held at a fixed 279 px width.
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.TRAILING)
				.addGroup(Alignment.LEADING, gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(label)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblNcmsFiltrados, GroupLayout.PREFERRED_SIZE, 279, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblNome12121))
					.addContainerGap(25, Short.MAX_VALUE))
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblNome12121)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblNcmsFiltrados))
						.addComponent(label))
					.addContainerGap(72, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		setLayout(groupLayout);

	}
}
