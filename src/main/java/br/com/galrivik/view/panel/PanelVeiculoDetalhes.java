/*
 * Shows a read-only card for one vehicle: an icon at left and, beside it, the name above a row of
 * Placa, UF and RNTC captions with their values underneath. The constructor builds the labels
 * before filling them from the Veiculo, because carregarCampos writes into fields that
 * iniciarPanel creates. The initial texts such as "New label" and "uf" are always overwritten.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.Veiculo;
import br.com.galrivik.repository.Estados;

import java.awt.Color;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelVeiculoDetalhes extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel lblNome;
	private JLabel lblPlaca;
	private JLabel lblUf;
	/**
	 * Lookup used to turn the vehicle's state id into its abbreviation.
	 */
	private Estados estados;
	private JLabel lblRntc;
	
	
	/**
	 * veiculo must not be null, since carregarCampos reads it without any check.
	 */
	public PanelVeiculoDetalhes(Veiculo veiculo) {
		iniciarPanel();
		estados = new Estados();
		carregarCampos(veiculo);
		
	}
	
	
	private void carregarCampos(Veiculo veiculo) {
		lblNome.setText(veiculo.getNome());
		lblPlaca.setText(veiculo.getPlaca());
		// The UF text comes from the Estados record found by the vehicle's state id, not from the
		// estado object itself. A vehicle without an estado shows an empty UF.
		if(veiculo.getEstado() != null) {
			lblUf.setText(estados.porId(veiculo.getEstado().getId_estado()).getUf_estado());
		}else {
			lblUf.setText("");
		}
		
		lblRntc.setText(veiculo.getRntc());
	}
	
	
	/**
	 * The inner white panel fills this one, with a preferred size of 250 by 250 that can grow to
	 * any size. All captions use plain 10-point Dialog, and all values use bold.
	 */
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
		label.setIcon(new ImageIcon(PanelVeiculoDetalhes.class.getResource("/br/com/galrivik/imagens/icon/veiculo_128.png")));
		
		JLabel lbldPlaca = new JLabel("Placa:");
		lbldPlaca.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel label_1 = new JLabel((String) null);
				label_1.setFont(new Font("Dialog", Font.BOLD, 10));
		
		lblPlaca = new JLabel((String) null);
		lblPlaca.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lbl2Uf = new JLabel("UF:");
		lbl2Uf.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblUf = new JLabel("uf");
		lblUf.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lbl2Rntc = new JLabel("RNTC:");
		lbl2Rntc.setFont(new Font("Dialog", Font.PLAIN, 10));	
		
		lblRntc = new JLabel("uf");
		lblRntc.setFont(new Font("Dialog", Font.BOLD, 10));
		// Horizontally, the icon sits at left, then the name, fixed at 418 pixels wide. Below the
		// name, the Placa, UF and RNTC pairs sit side by side, each caption stacked over its
		// value.
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(label)
					.addGap(18)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblNome, GroupLayout.PREFERRED_SIZE, 418, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblNome12121)
						.addGroup(gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lbldPlaca, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblPlaca, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE))
							.addGap(29)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING, false)
								.addComponent(lbl2Uf, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 33, Short.MAX_VALUE)
								.addComponent(lblUf, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
							.addGap(18)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel.createSequentialGroup()
									.addComponent(lblRntc, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE)
									.addGap(157)
									.addComponent(label_1, GroupLayout.PREFERRED_SIZE, 102, GroupLayout.PREFERRED_SIZE))
								.addComponent(lbl2Rntc, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		// Vertically, the captions share one baseline row and the values share the next, 18 pixels
		// below the name. A 172-pixel preferred gap that can grow fills the space at the bottom.
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblNome12121)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblNome)
							.addGap(18)
							.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
								.addComponent(lbldPlaca, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
								.addComponent(lbl2Uf, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
								.addComponent(lbl2Rntc, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
									.addComponent(lblPlaca, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
									.addComponent(lblUf, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
									.addComponent(lblRntc, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE))
								.addComponent(label_1, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)))
						.addComponent(label))
					.addContainerGap(172, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
