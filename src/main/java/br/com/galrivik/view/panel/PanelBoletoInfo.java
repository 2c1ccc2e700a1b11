/*
 * Shows a count summary: the constructor first builds a white panel with an icon, a caption and a
 * value label, then writes the size of the given list into the value label. iniciarPanel must run
 * before carregarCampos, because lblBoletosFiltrados only exists after the layout is built.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.BoletoTitulo;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelBoletoInfo extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Kept as a field because it is the only component written after layout; iniciarPanel creates
	 * it and carregarCampos fills it once.
	 */
	private JLabel lblBoletosFiltrados;
	
	public PanelBoletoInfo(List<BoletoTitulo> listaBoleto) {
		iniciarPanel();
		carregarCampos(listaBoleto);	
	}
	
	/**
	 * Writes only the element count: a list of 3 titles shows "3", an empty list shows "0", and a
	 * null list throws on size().
	 */
	private void carregarCampos(List<BoletoTitulo> listaBoleto) {
		
		lblBoletosFiltrados.setText(String.valueOf(listaBoleto.size()));
		
	}
	private void iniciarPanel() {
		setBackground(Color.WHITE);
		
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		GroupLayout groupLayout = new GroupLayout(this);
		// The inner panel may stretch to Short.MAX_VALUE on both axes, so it fills this panel
		// whatever its size.
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		
		lblBoletosFiltrados = new JLabel("New label");
		lblBoletosFiltrados.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel lblNome12121 = new JLabel("boletos filtrados:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel label = new JLabel("");
		// The icon is loaded as a classpath resource, with the path taken from the classpath root.
		label.setIcon(new ImageIcon(PanelBoletoInfo.class.getResource("/br/com/galrivik/imagens/icon/boletos_128.png")));
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.TRAILING)
				.addGroup(Alignment.LEADING, gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(label)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblBoletosFiltrados, GroupLayout.PREFERRED_SIZE, 279, GroupLayout.PREFERRED_SIZE)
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
							.addComponent(lblBoletosFiltrados))
						.addComponent(label))
					.addContainerGap(72, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
