package br.com.galrivik.view.panel;

import br.com.galrivik.model.nfe.Cest;

import java.awt.Color;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

/**
 * Side panel with the code, description and NCM codes of one CEST.
 */
public class PanelCestDetalhes extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel lblValor0;
	private JLabel lblValor1;
	private JLabel lblValor2;

	public PanelCestDetalhes(Cest cest) {
		iniciarPanel();
		carregarCampos(cest);
	}

	private void carregarCampos(Cest cest) {
		lblValor0.setText(cest.getCod_cest());
		lblValor1.setText(cest.getDescricao());
		lblValor2.setText(cest.getCod_ncm());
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

		JLabel lblRotulo0 = new JLabel("Código:");
		lblRotulo0.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblValor0 = new JLabel("");
		lblValor0.setFont(new Font("Dialog", Font.BOLD, 10));
		JLabel lblRotulo1 = new JLabel("Descrição:");
		lblRotulo1.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblValor1 = new JLabel("");
		lblValor1.setFont(new Font("Dialog", Font.BOLD, 10));
		JLabel lblRotulo2 = new JLabel("NCM:");
		lblRotulo2.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblValor2 = new JLabel("");
		lblValor2.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelCestDetalhes.class.getResource("/br/com/galrivik/imagens/icon/nfe_128.png")));
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(label)
					.addGap(18)
					.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
						.addComponent(lblRotulo0)
						.addComponent(lblRotulo1)
						.addComponent(lblRotulo2))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblValor0, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
						.addComponent(lblValor1, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
						.addComponent(lblValor2, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE))
					.addContainerGap())
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblRotulo0)
								.addComponent(lblValor0))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblRotulo1)
								.addComponent(lblValor1))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblRotulo2)
								.addComponent(lblValor2)))
						.addComponent(label))
					.addContainerGap(20, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
