package br.com.galrivik.view.panel;

import br.com.galrivik.model.Banco;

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
 * Summary shown beside the bank search when no row is selected: the number of banks the search
 * returned.
 */
public class PanelBancoInfo extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel lblBancosFiltrados;

	public PanelBancoInfo(List<Banco> listaBanco) {
		// iniciarPanel creates the label that carregarCampos writes to.
		iniciarPanel();
		carregarCampos(listaBanco);
	}

	private void carregarCampos(List<Banco> listaBanco) {
		lblBancosFiltrados.setText(String.valueOf(listaBanco.size()));
	}

	private void iniciarPanel() {
		setBackground(Color.WHITE);

		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.TRAILING).addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE));

		lblBancosFiltrados = new JLabel("New label");
		lblBancosFiltrados.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel lblBancos = new JLabel("Bancos filtrados:");
		lblBancos.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelBancoInfo.class.getResource("/br/com/galrivik/imagens/icon/banco_128.png")));
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup().addContainerGap().addComponent(label)
				.addPreferredGap(ComponentPlacement.RELATED).addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblBancosFiltrados, GroupLayout.PREFERRED_SIZE, 279, GroupLayout.PREFERRED_SIZE).addComponent(lblBancos))
				.addContainerGap(25, Short.MAX_VALUE)));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup()
				.addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup().addContainerGap().addComponent(lblBancos)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(lblBancosFiltrados)).addComponent(label))
				.addContainerGap(72, Short.MAX_VALUE)));
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
