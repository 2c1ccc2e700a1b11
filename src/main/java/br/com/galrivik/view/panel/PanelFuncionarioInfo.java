/*
 * Displays how many employees a given list holds. iniciarPanel builds an icon, a "Funcionários
 * filtrados:" caption and a bold count label inside an inner white panel, and carregarCampos then
 * writes the list's size into the count label. The constructor has to run these two steps in that
 * order, because the count label exists only once iniciarPanel has created it.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.Funcionario;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelFuncionarioInfo extends JPanel {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Bold label whose placeholder text is replaced with the list size as soon as the constructor
	 * runs.
	 */
	private JLabel lblFuncionariosFiltrados;
	
	public PanelFuncionarioInfo(List<Funcionario> listaFuncionario){
		iniciarPanel();
		carregarCampos(listaFuncionario);
	}

	private void carregarCampos(List<Funcionario> listaFuncionario) {
		// The text is just the element count, so a list of 3 shows "3" and an empty list shows
		// "0"; a null list throws here.
		lblFuncionariosFiltrados.setText(String.valueOf(listaFuncionario.size()));
		
	}

	private void iniciarPanel() {
		setBackground(Color.WHITE);
		
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		// The outer layout lets the single inner panel stretch in both directions from a 250 pixel
		// default.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		
		lblFuncionariosFiltrados = new JLabel("New label");
		lblFuncionariosFiltrados.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblNome12121 = new JLabel("Funcionários filtrados:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelFuncionarioInfo.class.getResource("/br/com/galrivik/imagens/icon/funcionarios_128.png")));
		GroupLayout gl_panel = new GroupLayout(panel);
		// Horizontally the icon sits after the container gap, with the caption and count stacked
		// to its right; the count is pinned at 80 pixels wide and a fixed 501 pixel gap follows.
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(label)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblNome12121)
						.addComponent(lblFuncionariosFiltrados, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
					.addGap(501))
		);
		// Vertically the caption and count stack from the top beside the icon, with a trailing gap
		// of at least 172 pixels that absorbs extra height.
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblNome12121)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblFuncionariosFiltrados))
						.addComponent(label))
					.addContainerGap(172, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		setLayout(groupLayout);

	}
}
