/*
 * Shows, in read-only labels beside a large NF-e icon, the supplier name, access key, CNPJ, value
 * and issue date of an NfeConsultaNsu. The constructor builds the layout and then fills the labels
 * once. There are no tabs, tables or listeners, and nothing changes after construction.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.nfe.NfeConsultaNsu;

import java.awt.Color;
import java.awt.Font;
import java.text.SimpleDateFormat;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelConsultaNfeNsuDetalhes extends JPanel {

	private static final long serialVersionUID = 1L;

	private JLabel lblRazaoSocial;
	private JLabel lblChaveNfe;
	private JLabel lblValor;
	private JLabel lblDataEmissao;
	
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	
	private JLabel lblCnpj;

	/**
	 * iniciarPanel must run first because it creates the labels that carregarCampos writes. A null
	 * argument throws a NullPointerException.
	 */
	public PanelConsultaNfeNsuDetalhes(NfeConsultaNsu nfeConsultaNsu) {
		iniciarPanel();
		carregarCampos(nfeConsultaNsu);
	}

	/**
	 * Every value is shown as the getter returns it. The issue date is already a string from
	 * getDhEmi and is shown without reformatting. The value is "R$ " followed by getvNF() as
	 * StringBuilder.append renders it.
	 */
	private void carregarCampos(NfeConsultaNsu nfeConsultaNsu) {
		lblRazaoSocial.setText(nfeConsultaNsu.getxNome());
		lblChaveNfe.setText(nfeConsultaNsu.getChNFe());
		lblCnpj.setText(nfeConsultaNsu.getCNPJ());
		lblValor.setText(new StringBuilder("R$ ").append(nfeConsultaNsu.getvNF()).toString());
		lblDataEmissao.setText(nfeConsultaNsu.getDhEmi());
	}

	/**
	 * A single inner panel fills this one. Its preferred size is 250 by 250, and it stretches
	 * without limit in both directions.
	 */
	private void iniciarPanel() {
		setBackground(Color.WHITE);

		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
				groupLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(panel, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(
				groupLayout.createParallelGroup(Alignment.TRAILING)
						.addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE));

		lblChaveNfe = new JLabel("New label");
		lblChaveNfe.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblApelido54654 = new JLabel("Chave NF-e:");
		lblApelido54654.setFont(new Font("Dialog", Font.PLAIN, 10));

		lblRazaoSocial = new JLabel("New label");
		lblRazaoSocial.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblNome12121 = new JLabel("Raz\u00E3o Social:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelConsultaNfeNsuDetalhes.class
				.getResource("/br/com/galrivik/imagens/icon/nfe_128.png")));
		
		JLabel lblValor2 = new JLabel("Valor:");
		lblValor2.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblValor = new JLabel("New label");
		
		JLabel lblData = new JLabel("Data emiss\u00E3o:");
		lblData.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblDataEmissao = new JLabel("New label");
		
		lblCnpj = new JLabel("");
		lblCnpj.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblCnpj_1 = new JLabel("CNPJ:");
		lblCnpj_1.setFont(new Font("Dialog", Font.PLAIN, 10));
		GroupLayout gl_panel = new GroupLayout(panel);
		// The name and access-key labels stretch with the panel. The value and CNPJ labels keep
		// fixed widths of 89 and 147, separated by an 18-pixel gap, with each caption stacked over
		// its value.
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(label)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblDataEmissao, GroupLayout.PREFERRED_SIZE, 252, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblData)
						.addComponent(lblNome12121)
						.addComponent(lblRazaoSocial, GroupLayout.DEFAULT_SIZE, 384, Short.MAX_VALUE)
						.addComponent(lblApelido54654)
						.addComponent(lblValor2)
						.addGroup(gl_panel.createSequentialGroup()
							.addComponent(lblValor, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE)
							.addGap(18)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblCnpj_1)
								.addComponent(lblCnpj, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE)))
						.addComponent(lblChaveNfe, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addContainerGap())
		);
		// The value and CNPJ stacks are bottom-aligned (TRAILING). The date caption and value sit
		// below both the icon and the text block, after an unrelated-size gap. The final container
		// gap prefers 126 pixels, can grow, and absorbs any extra height.
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(label)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblNome12121)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblRazaoSocial, GroupLayout.PREFERRED_SIZE, 12, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblApelido54654)
							.addGap(7)
							.addComponent(lblChaveNfe, GroupLayout.PREFERRED_SIZE, 12, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
								.addGroup(gl_panel.createSequentialGroup()
									.addComponent(lblValor2)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblValor, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panel.createSequentialGroup()
									.addComponent(lblCnpj_1)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblCnpj)))))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(lblData)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(lblDataEmissao, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(126, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}

}
