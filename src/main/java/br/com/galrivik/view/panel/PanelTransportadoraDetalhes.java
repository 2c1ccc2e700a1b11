/*
 * Small panel that shows one carrier's name beside a large carrier icon. The constructor builds
 * the layout first and then fills the name label, and that order is required because iniciarPanel
 * is what creates lblNome. An outer layout stretches an inner white panel over the whole
 * component. Inside it, the icon is on the left and a caption sits above the bold name.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.Transportadora;

import java.awt.Color;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelTransportadoraDetalhes extends JPanel {
	
	private static final long serialVersionUID = 1L;
	
	private JLabel lblNome;

	/**
	 * transportadora must not be null, because carregarCampos calls getNome on it directly.
	 */
	public PanelTransportadoraDetalhes(Transportadora transportadora) {	
		iniciarPanel();
		carregarCampos(transportadora);
	}
	
	private void carregarCampos(Transportadora transportadora) {
		// Only the name is shown. The "New label" placeholder set in iniciarPanel is always
		// replaced here.
		lblNome.setText(transportadora.getNome());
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
		
		lblNome = new JLabel("New label");
		lblNome.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblNome12121 = new JLabel("Nome:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelTransportadoraDetalhes.class.getResource("/br/com/galrivik/imagens/icon/transportadora_128.png")));
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(label)
					.addGap(18)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblNome12121)
						.addComponent(lblNome, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(299, Short.MAX_VALUE))
		);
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
					.addContainerGap(172, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		// The inner panel's layout is set first, then the outer layout that holds that panel.
		setLayout(groupLayout);
	}
}
