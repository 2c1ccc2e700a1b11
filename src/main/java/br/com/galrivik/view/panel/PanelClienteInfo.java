/*
 * Shows a summary card for a list of clients: an icon beside two counts, the list size and how
 * many entries have getAtivo() equal to false. The constructor builds the labels in iniciarPanel
 * and then fills them in carregarCampos. The two label fields are the only state shared between
 * those steps, so the build must run first or the setText calls would hit null fields. The list is
 * read once, so later changes to it are not reflected.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.Cliente;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelClienteInfo extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Value labels for the two counts; both start with placeholder text that carregarCampos
	 * replaces.
	 */
	private JLabel lblClientesFiltrados;
	private JLabel lblClientesBloqueados;

	/**
	 * @wbp.parser.constructor
	 */
	public PanelClienteInfo(List<Cliente> listaCliente) {

		iniciarPanel();

		carregarCampos(listaCliente);
	}

	/**
	 * Writes the entry count and the blocked count as decimal strings, e.g. five clients with two
	 * inactive show 5 and 2; an empty list shows 0 and 0.
	 */
	private void carregarCampos(List<Cliente> listaCliente) {
		lblClientesFiltrados.setText(String.valueOf(listaCliente.size()));

		lblClientesBloqueados.setText(String.valueOf(numeroClientesBloqueados(listaCliente)));
	}

	/**
	 * Counts entries whose getAtivo() equals a boxed false with an indexed loop; each element and
	 * its getAtivo() value must be non-null, since calling a method on null throws
	 * NullPointerException.
	 */
	private int numeroClientesBloqueados(List<Cliente> listaCliente) {
		int retorno = 0;

		for (int i = 0; i < listaCliente.size(); i++) {
			if (listaCliente.get(i).getAtivo().equals(false)) {
				retorno ++;
			}
		}
		return retorno;
	}

	
	private void iniciarPanel() {
		setBackground(Color.WHITE);

		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		// The outer layout lets the inner panel stretch without limit in both directions, with a
		// preferred height of 270.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.PREFERRED_SIZE, 270, Short.MAX_VALUE)
		);

		lblClientesBloqueados = new JLabel("New label");
		lblClientesBloqueados.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblApelido54654 = new JLabel("Clientes bloqueados:");
		lblApelido54654.setFont(new Font("Dialog", Font.PLAIN, 10));

		lblClientesFiltrados = new JLabel("New label");
		lblClientesFiltrados.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblNome12121 = new JLabel("clientes filtrados:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel lblIcon = new JLabel("");
		lblIcon.setIcon(new ImageIcon(PanelClienteInfo.class.getResource("/br/com/galrivik/imagens/icon/clientes_128.png")));
		// Icon on the left, the two caption/value pairs stacked to its right; the trailing 499 gap
		// can grow, so spare width collects at the right edge.
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblIcon)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblNome12121)
						.addComponent(lblApelido54654)
						.addComponent(lblClientesBloqueados, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblClientesFiltrados, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(499, Short.MAX_VALUE))
		);
		// Vertically the text column starts after a container gap beside the icon, with a 12-pixel
		// gap between the two pairs and a growable 142 gap below.
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblIcon)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblNome12121)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblClientesFiltrados)
							.addGap(12)
							.addComponent(lblApelido54654)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblClientesBloqueados)))
					.addContainerGap(142, Short.MAX_VALUE))
		);
		// Each GroupLayout must be set on the container it was built for, otherwise Swing rejects
		// it when laying out.
		panel.setLayout(gl_panel);
		setLayout(groupLayout);

	}
}
