/*
 * Summarises a list of ContaPagar: how many accounts were passed, how many are overdue, the total
 * of all values, and the total of the overdue values. iniciarPanel creates the labels, then
 * carregarCampos fills them. The counting method also writes the two totals into fields that
 * carregarCampos formats right after it. An account counts as overdue when the current time is
 * later than its due date.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.ContaPagar;

import java.awt.Color;
import java.awt.Font;
import java.util.Date;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelContasPagarInfo extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel lblContasFiltradas;
	private JLabel lblContasAtrazadas;
	private JLabel lblTotalReceber;
	private JLabel lblTotalReceberAtrazado;
	/**
	 * This stays null until numeroContasReceberAtrazadas resets and sums it; formatting it before
	 * that would print "null".
	 */
	private Double totalReceber;
	private Double totalReceberAtrazado;
	
	public PanelContasPagarInfo(List<ContaPagar> listaContaPagar) {
		iniciarPanel();
		carregarCampos(listaContaPagar);
		
		
	}

	private void carregarCampos(List<ContaPagar> listaContasRceber) {
		lblContasFiltradas.setText(String.valueOf(listaContasRceber.size()));
		// The count must be computed before the two totals are formatted, since this call is what
		// fills totalReceber and totalReceberAtrazado.
		lblContasAtrazadas.setText(String.valueOf(numeroContasReceberAtrazadas(listaContasRceber)));
		// The total is prefixed with "R$ " and rounded to two decimals using the default locale's
		// separator.
		lblTotalReceber.setText("R$ " + String.format("%.2f", totalReceber));
		lblTotalReceberAtrazado.setText("R$ " + String.format("%.2f", totalReceberAtrazado));
		
		
	}

	// Also accumulates totalReceber and totalReceberAtrazado as a side effect
	private int numeroContasReceberAtrazadas(List<ContaPagar> listaContaPagar) {
		// Both totals are reset to zero on each call, so repeated calls never add onto an earlier
		// sum. An empty list yields a count of 0 and two zero totals.
		int retorno = 0;
		totalReceber = 0d;
		totalReceberAtrazado = 0D;
		// One timestamp is taken before the loop, so every account is compared against the same
		// instant.
		Date hoje = new Date();

		for (int i = 0; i < listaContaPagar.size(); i++) {

			// Every account adds to the grand total, whether or not it is overdue.
			totalReceber += listaContaPagar.get(i).getValor();
			
			// Date.after is strict, so a due date equal to this instant is not overdue, while any
			// earlier instant is. For example, values 100 and 50 with only the second one due
			// yesterday give a count of 1, a total of 150.00 and an overdue total of 50.00.
			if (hoje.after(listaContaPagar.get(i).getDataVencimento())) {
				retorno++;
				totalReceberAtrazado += listaContaPagar.get(i).getValor();
			}
		}
		return retorno;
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
		
		lblContasAtrazadas = new JLabel("New label");
		lblContasAtrazadas.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblApelido54654 = new JLabel("Contas atrazadas:");
		lblApelido54654.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblContasFiltradas = new JLabel("New label");
		lblContasFiltradas.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblNome12121 = new JLabel("Contas filtradas:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel lblTotalAReceber = new JLabel("Total a pagar:");
		lblTotalAReceber.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblTotalReceber = new JLabel("R$");
		lblTotalReceber.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblTotalAReceber_1 = new JLabel("Total a pagar atrazado:");
		lblTotalAReceber_1.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblTotalReceberAtrazado = new JLabel("R$");
		lblTotalReceberAtrazado.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelContasPagarInfo.class.getResource("/br/com/galrivik/imagens/icon/contasPagar_128.png")));
		// The icon sits at the left, followed by two columns 33 pixels apart. The left column
		// holds the filtered count and grand total; the right column holds the overdue count and
		// overdue total, each under its caption.
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(label)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblNome12121)
						.addComponent(lblTotalAReceber)
						.addComponent(lblContasFiltradas, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblTotalReceber, GroupLayout.PREFERRED_SIZE, 148, GroupLayout.PREFERRED_SIZE))
					.addGap(33)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblApelido54654)
						.addComponent(lblTotalAReceber_1)
						.addComponent(lblContasAtrazadas, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblTotalReceberAtrazado, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(265, Short.MAX_VALUE))
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(label)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel.createSequentialGroup()
									.addComponent(lblNome12121)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblContasFiltradas)
									.addGap(18)
									.addComponent(lblTotalAReceber)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblTotalReceber))
								.addGroup(gl_panel.createSequentialGroup()
									.addComponent(lblApelido54654)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblContasAtrazadas)
									.addGap(18)
									.addComponent(lblTotalAReceber_1)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblTotalReceberAtrazado)))))
					.addContainerGap(172, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		// This is installed only after both axes of the inner layout are complete.
		setLayout(groupLayout);

	}
}
