/*
 * Shows a white panel with an icon, a caption and the number of e-mail history entries it was
 * given. The constructor first builds the labels and layout, then writes the list size into the
 * count label. The count is read once, so a changed list needs a new panel.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.HistoricoEnvioEmail;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelHistoricoEnvioEmailInfo extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Created in iniciarPanel and written by carregarCampos, so it is null until iniciarPanel has
	 * run.
	 */
	private JLabel lblHistoricoEnvioEmailsFiltrados;

	public PanelHistoricoEnvioEmailInfo(List<HistoricoEnvioEmail> listaHistoricoEnvioEmail) {
		iniciarPanel();
		// This must come after iniciarPanel, because carregarCampos writes to a label that
		// iniciarPanel creates; swapping the two calls throws NullPointerException.
		carregarCampos(listaHistoricoEnvioEmail);
	}

	private void carregarCampos(List<HistoricoEnvioEmail> listaHistoricoEnvioEmail) {		
		// Shows only the entry count, not the entries, so a list of 3 displays "3" and an empty
		// list displays "0". A null list throws NullPointerException here.
		lblHistoricoEnvioEmailsFiltrados.setText(String.valueOf(listaHistoricoEnvioEmail.size()));
	}

	private void iniciarPanel() {
		setBackground(Color.WHITE);
		
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		GroupLayout groupLayout = new GroupLayout(this);
		// The outer layout stretches the inner panel over this whole panel, starting from 250 in
		// each direction and growing up to Short.MAX_VALUE.
		groupLayout.setHorizontalGroup(
				groupLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(panel, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(
				groupLayout.createParallelGroup(Alignment.TRAILING).addComponent(panel, Alignment.LEADING,
						GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE));

		lblHistoricoEnvioEmailsFiltrados = new JLabel("New label");
		lblHistoricoEnvioEmailsFiltrados.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel lblNome12121 = new JLabel("historicoEnvioEmails filtrados:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelHistoricoEnvioEmailInfo.class.getResource("/br/com/galrivik/imagens/icon/historico_128.png")));
		
		GroupLayout gl_panel = new GroupLayout(panel);
		// The icon sits at the left, with the caption and the count stacked in a column after it.
		// The count keeps a fixed width of 279, and the right-hand gap of at least 25 absorbs any
		// extra width.
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.TRAILING)
				.addGroup(Alignment.LEADING, gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(label)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblHistoricoEnvioEmailsFiltrados, GroupLayout.PREFERRED_SIZE, 279, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblNome12121))
					.addContainerGap(25, Short.MAX_VALUE))
		);
		// The caption sits above the count beside the icon, so the taller of the two decides the
		// height. A bottom gap of at least 72 grows to fill the remaining space.
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblNome12121)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblHistoricoEnvioEmailsFiltrados))
						.addComponent(label))
					.addContainerGap(72, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}


}
