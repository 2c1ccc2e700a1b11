/*
 * Shows the recipient of one sent-email history record. iniciarPanel builds an icon, a "Nome:"
 * caption and a value label in an inner white panel, and carregarCampos then copies the record's
 * destinatario into that value label. The order in the constructor matters because lblNome stays
 * null until iniciarPanel has run.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.HistoricoEnvioEmail;

import java.awt.Color;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelHistoricoEnvioEmailDetalhes extends JPanel {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Value label; the constructor overwrites its placeholder text with the record's recipient.
	 */
	private JLabel lblNome;
	private JLabel label;
	
	public PanelHistoricoEnvioEmailDetalhes(HistoricoEnvioEmail historicoEnvioEmail){
		iniciarPanel();
		carregarCampos(historicoEnvioEmail);
	}

	private void carregarCampos(HistoricoEnvioEmail historicoEnvioEmail) {
		// A null record throws here, since getDestinatario is called on it directly.
		lblNome.setText(historicoEnvioEmail.getDestinatario());
		
	}

	private void iniciarPanel() {
		setBackground(Color.WHITE);
		
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		// The inner panel fills the whole component, starting from a 250 by 250 default.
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
		lblNome.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel lblNome12121 = new JLabel("Nome:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		label = new JLabel("");
		label.setIcon(new ImageIcon(PanelHistoricoEnvioEmailDetalhes.class.getResource("/br/com/galrivik/imagens/icon/historicoEnvioEmail_128.png")));
		GroupLayout gl_panel = new GroupLayout(panel);
		// The value label is held at 418 pixels wide so that long recipient text keeps the same
		// width, with a gap of at least 252 pixels to the right edge.
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(label)
					.addGap(18)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblNome, GroupLayout.PREFERRED_SIZE, 418, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblNome12121))
					.addContainerGap(252, Short.MAX_VALUE))
		);
		// The caption sits above the value, both beside the icon, with a trailing gap of at least
		// 75 pixels at the bottom that absorbs extra height.
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblNome12121)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblNome))
						.addComponent(label))
					.addContainerGap(75, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		setLayout(groupLayout);

	}
}
