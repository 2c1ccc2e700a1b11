package br.com.galrivik.view.panel;

import br.com.galrivik.model.Agencia;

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
 * Summary shown beside the agency search when no row is selected: the number of agencies the search
 * returned.
 */
public class PanelAgenciaInfo extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel lblAgenciasFiltrados;

	public PanelAgenciaInfo(List<Agencia> listaAgencia) {
		// iniciarPanel creates the label that carregarCampos writes to.
		iniciarPanel();
		carregarCampos(listaAgencia);
	}

	private void carregarCampos(List<Agencia> listaAgencia) {
		lblAgenciasFiltrados.setText(String.valueOf(listaAgencia.size()));
	}

	private void iniciarPanel() {
		setBackground(Color.WHITE);

		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.TRAILING).addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE));

		lblAgenciasFiltrados = new JLabel("New label");
		lblAgenciasFiltrados.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel lblAgencias = new JLabel("Agências filtradas:");
		lblAgencias.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelAgenciaInfo.class.getResource("/br/com/galrivik/imagens/icon/agencia_128.png")));
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup().addContainerGap().addComponent(label)
				.addPreferredGap(ComponentPlacement.RELATED).addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblAgenciasFiltrados, GroupLayout.PREFERRED_SIZE, 279, GroupLayout.PREFERRED_SIZE).addComponent(lblAgencias))
				.addContainerGap(25, Short.MAX_VALUE)));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup()
				.addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup().addContainerGap().addComponent(lblAgencias)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(lblAgenciasFiltrados)).addComponent(label))
				.addContainerGap(72, Short.MAX_VALUE)));
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
