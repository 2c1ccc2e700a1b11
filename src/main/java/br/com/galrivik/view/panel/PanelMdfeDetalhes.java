package br.com.galrivik.view.panel;

import br.com.galrivik.model.mdfe.MdfeCabecalho;

import java.awt.Color;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

/**
 * Side panel with the main data and state of one MDF-e.
 */
public class PanelMdfeDetalhes extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel lblValor0;
	private JLabel lblValor1;
	private JLabel lblValor2;
	private JLabel lblValor3;
	private JLabel lblValor4;
	private JLabel lblValor5;

	public PanelMdfeDetalhes(MdfeCabecalho mdfe) {
		iniciarPanel();
		carregarCampos(mdfe);
	}

	private void carregarCampos(MdfeCabecalho mdfe) {
		lblValor0.setText(String.valueOf(mdfe.getNumero()));
		lblValor1.setText(mdfe.getChave());
		lblValor2.setText((mdfe.getCidadeInicio() != null ? mdfe.getCidadeInicio().toString() : "") + " -> " + (mdfe.getCidadeFim() != null ? mdfe.getCidadeFim().toString() : ""));
		lblValor3.setText(mdfe.getVeiculo() != null ? mdfe.getVeiculo().getPlaca() : "");
		lblValor4.setText(mdfe.getNomeCondutor());
		lblValor5.setText(Boolean.TRUE.equals(mdfe.getCancelada()) ? "Cancelado" : Boolean.TRUE.equals(mdfe.getEncerrada()) ? "Encerrado" : Boolean.TRUE.equals(mdfe.getAutorizada()) ? "Autorizado" : "Não enviado");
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

		JLabel lblRotulo0 = new JLabel("Número:");
		lblRotulo0.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblValor0 = new JLabel("");
		lblValor0.setFont(new Font("Dialog", Font.BOLD, 10));
		JLabel lblRotulo1 = new JLabel("Chave:");
		lblRotulo1.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblValor1 = new JLabel("");
		lblValor1.setFont(new Font("Dialog", Font.BOLD, 10));
		JLabel lblRotulo2 = new JLabel("Percurso:");
		lblRotulo2.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblValor2 = new JLabel("");
		lblValor2.setFont(new Font("Dialog", Font.BOLD, 10));
		JLabel lblRotulo3 = new JLabel("Veículo:");
		lblRotulo3.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblValor3 = new JLabel("");
		lblValor3.setFont(new Font("Dialog", Font.BOLD, 10));
		JLabel lblRotulo4 = new JLabel("Condutor:");
		lblRotulo4.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblValor4 = new JLabel("");
		lblValor4.setFont(new Font("Dialog", Font.BOLD, 10));
		JLabel lblRotulo5 = new JLabel("Situação:");
		lblRotulo5.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblValor5 = new JLabel("");
		lblValor5.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelMdfeDetalhes.class.getResource("/br/com/galrivik/imagens/icon/carga_128.png")));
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
						.addComponent(lblRotulo2)
						.addComponent(lblRotulo3)
						.addComponent(lblRotulo4)
						.addComponent(lblRotulo5))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblValor0, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
						.addComponent(lblValor1, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
						.addComponent(lblValor2, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
						.addComponent(lblValor3, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
						.addComponent(lblValor4, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
						.addComponent(lblValor5, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE))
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
								.addComponent(lblValor2))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblRotulo3)
								.addComponent(lblValor3))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblRotulo4)
								.addComponent(lblValor4))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblRotulo5)
								.addComponent(lblValor5)))
						.addComponent(label))
					.addContainerGap(20, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
