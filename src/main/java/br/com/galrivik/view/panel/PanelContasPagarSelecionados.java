/*
 * Shows a summary of a set of payable accounts: how many there are, their summed value, fines,
 * interest, discount and amount owed, each in its own label. The constructor first builds the
 * widgets in iniciarPanel and only then calls carregarCampos, which reads the list once and writes
 * every figure. Reversing the two calls would leave the value labels null when carregarCampos
 * writes to them. The six value labels are the only state the two methods share, and nothing in
 * the class writes them again after construction.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.ContaPagar;
import br.com.galrivik.security.Logado;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelContasPagarSelecionados extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Value labels that carregarCampos fills; the caption labels beside them are locals in
	 * iniciarPanel because their text never changes.
	 */
	private JLabel lblQuantidadeSeecionada;
	private JLabel lblValorTotalSelecionado;
	private JLabel lblTotlJuros;
	private JLabel lblTotalMultas;
	private JLabel lblDescontoTotal;
	private JLabel lblValorDevidoTotal;

	/**
	 * Construtor
	 * 
	 * @param listContasReceber
	 */
	public PanelContasPagarSelecionados(List<ContaPagar> listContasReceber) {
		// The labels must exist before they are filled. A null list fails at size() in
		// carregarCampos; an empty list shows a count of 0 and every amount as zero with two
		// decimals.
		iniciarPanel();
		carregarCampos(listContasReceber);
	}

	/**
	 * Calcula o total das contas selecionadas.
	 * 
	 * @param listContasPagar
	 *            Lista com as contas a pagar selecionadas em tela.
	 */
	private void carregarCampos(List<ContaPagar> listContasPagar) {
		// The count is the plain list size, so duplicates are counted, since no entry is filtered
		// out.
		lblQuantidadeSeecionada.setText(String.valueOf(listContasPagar.size()));
		// Boxed Double accumulators, all starting at zero.
		Double total = 0.0, multas = 0.0, juros = 0.0, desconto = 0.0;
		for (int i = 0; i < listContasPagar.size(); i++) {
			// The company-level check is repeated for every entry. Only when both the interest and
			// fine settings are non-null do each account's fine and interest join the total and
			// their own sums. Example: valor 100 with multa 2 and juros 1.5, plus valor 50 with no
			// charges, gives total 153.50, multas 2.00 and juros 1.50. With either setting null,
			// the total is just 150.00 and both sums stay 0.00.
			if (Logado.getEmpresa().getJurosAtrazo() != null && Logado.getEmpresa().getMultaAtrazo() != null) {
				// Calcula juros e multas.
				total += listContasPagar.get(i).getValor() + listContasPagar.get(i).getMulta()
						+ listContasPagar.get(i).getJuros();
				multas += listContasPagar.get(i).getMulta();
				juros += listContasPagar.get(i).getJuros();
			} else {
				total += listContasPagar.get(i).getValor();
			}
		}
		// String.format uses the default locale, so the decimal separator follows the machine
		// settings.
		lblValorTotalSelecionado.setText(String.format("%.2f", total));
		lblTotalMultas.setText(String.format("%.2f", multas));
		lblTotlJuros.setText(String.format("%.2f", juros));
		lblDescontoTotal.setText(String.format("%.2f", desconto));
		// The owed amount is the total less the discount; with the discount left at zero, both
		// labels show the same figure.
		lblValorDevidoTotal.setText(String.format("%.2f", total - desconto));
	}

	/**
	 * Dados da tela.
	 */
	private void iniciarPanel() {
		// Builds the widget tree: an inner white panel holds the icon and labels, and this panel
		// hosts it through its own GroupLayout.
		setBackground(Color.WHITE);

		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);

		// The outer layout keeps the inner panel at a preferred width of 680 with a stretchable
		// gap to its right, and lets it grow vertically from a preferred height of 300.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout.createSequentialGroup().addComponent(panel, GroupLayout.PREFERRED_SIZE, 680,
						GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.TRAILING).addComponent(panel,
				Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE));

		// Placeholder texts such as New label are overwritten by carregarCampos right after
		// construction.
		lblValorTotalSelecionado = new JLabel("New label");
		lblValorTotalSelecionado.setFont(new Font("Dialog", Font.BOLD, 12));

		JLabel lblApelido54654 = new JLabel("Valor total selecinado:");
		lblApelido54654.setFont(new Font("Dialog", Font.PLAIN, 10));

		lblQuantidadeSeecionada = new JLabel("New label");
		lblQuantidadeSeecionada.setFont(new Font("Dialog", Font.BOLD, 12));

		JLabel lblNome12121 = new JLabel("Quantidade selecionada:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));
		JLabel label = new JLabel("");
		label.setIcon(
				new ImageIcon(PanelContasPagarSelecionados.class.getResource("/br/com/galrivik/imagens/icon/contasPagar_128.png")));

		JLabel lblMultas = new JLabel("Multas:");
		lblMultas.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel lblJuros = new JLabel("Juros:");
		lblJuros.setFont(new Font("Dialog", Font.PLAIN, 10));

		// These two value labels keep the default font, unlike the bold 12-point amount labels.
		lblTotalMultas = new JLabel("New label");

		lblTotlJuros = new JLabel("New label");

		JLabel lblValorTotalDevido = new JLabel("Valor total devido:");
		lblValorTotalDevido.setFont(new Font("Dialog", Font.PLAIN, 10));

		lblValorDevidoTotal = new JLabel("0,00");
		lblValorDevidoTotal.setFont(new Font("Dialog", Font.BOLD, 12));
		
		JLabel lblDescontoRotulo = new JLabel("Desconto:");
		lblDescontoRotulo.setFont(new Font("Dialog", Font.PLAIN, 10));

		lblDescontoTotal = new JLabel("0,00");
		// Horizontally, the inner panel is the icon followed by three columns 18 pixels apart:
		// count and fines, selected total and interest, owed total and discount.
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel
				.createSequentialGroup().addContainerGap().addComponent(label).addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(lblNome12121)
						.addComponent(lblQuantidadeSeecionada, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblMultas).addComponent(lblTotalMultas))
				.addGap(18)
				.addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(lblTotlJuros).addComponent(lblJuros)
						.addComponent(lblValorTotalSelecionado, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblApelido54654))
				.addGap(18).addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblValorTotalDevido, GroupLayout.PREFERRED_SIZE, 106, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblValorDevidoTotal, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblDescontoTotal, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblDescontoRotulo))
				.addContainerGap(154, Short.MAX_VALUE)));
		// Vertically, the owed/discount column stacks on its own, while the other two columns are
		// paired row by row with baseline alignment, so each caption lines up with its neighbour.
		gl_panel
				.setVerticalGroup(
						gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup()
								.addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(label)
										.addGroup(gl_panel.createSequentialGroup().addContainerGap().addGroup(gl_panel
												.createParallelGroup(Alignment.LEADING)
												.addGroup(gl_panel.createSequentialGroup()
														.addComponent(lblValorTotalDevido, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
														.addGap(6)
														.addComponent(lblValorDevidoTotal)
														.addGap(18)
														.addComponent(lblDescontoRotulo, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(ComponentPlacement.RELATED)
														.addComponent(lblDescontoTotal))
												.addGroup(
														gl_panel.createSequentialGroup()
																.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
																		.addComponent(lblNome12121).addComponent(lblApelido54654))
																.addPreferredGap(ComponentPlacement.RELATED)
																.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
																		.addComponent(lblQuantidadeSeecionada).addComponent(lblValorTotalSelecionado))
																.addGap(18)
																.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
																		.addComponent(lblMultas).addComponent(lblJuros))
																.addPreferredGap(ComponentPlacement.RELATED)
																.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
																		.addComponent(lblTotalMultas).addComponent(lblTotlJuros))))))
								.addContainerGap(172, Short.MAX_VALUE)));
		// Each GroupLayout is installed on the container passed to its constructor; GroupLayout
		// rejects being used for a different host, so the pairs must stay matched.
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
