/*
 * Shows a summary of a set of receivable accounts: count, summed amount owed, fines, interest,
 * discounts and the net owed, each in its own label. The constructor builds the widgets in
 * iniciarPanel and then calls carregarCampos, which walks the list once; the labels must exist
 * first or the writes fail. Besides reading the accounts, carregarCampos turns each negative
 * discount positive on the account object itself, so constructing this panel changes the caller's
 * list.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.ContaReceber;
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

public class PanelContasReceberSelecionados extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Value labels filled by carregarCampos; the captions are locals in iniciarPanel.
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
	public PanelContasReceberSelecionados(List<ContaReceber> listContasReceber) {
		// Order matters, because carregarCampos writes to labels created here. A null list fails
		// at size(); an empty list shows a count of 0 and every amount as zero.
		iniciarPanel();
		carregarCampos(listContasReceber);
	}

	/**
	 * Calcula o total das contas selecionadas.
	 * 
	 * @param listContasReceber
	 *            Lista com as contas a receber selecionadas em tela.
	 */
	private void carregarCampos(List<ContaReceber> listContasReceber) {
		// The count is the list size, with no filtering of duplicates.
		lblQuantidadeSeecionada.setText(String.valueOf(listContasReceber.size()));
		Double total = 0.0, multas = 0.0, juros = 0.0, desconto = 0.0;
		for (int i = 0; i < listContasReceber.size(); i++) {
			// Each account's owed amount joins the total in both branches. Its fine and interest
			// are summed only when the company has both the interest and fine settings non-null,
			// and they are added to the total after the loop.
			if (Logado.getEmpresa().getJurosAtrazo() != null && Logado.getEmpresa().getMultaAtrazo() != null) {
				// Calcula juros e multas.
				total += listContasReceber.get(i).getValorDevido();
				multas += listContasReceber.get(i).getMultaAtrazo();
				juros += listContasReceber.get(i).getValorJuros();
			} else {
				total += listContasReceber.get(i).getValorDevido();
			}
			// Discounts are optional, and a null one adds nothing. A negative one is flipped and
			// stored back on the account, so a later panel built over the same list finds it
			// already positive.
			if (listContasReceber.get(i).getValorDesconto() != null) {
				if (listContasReceber.get(i).getValorDesconto() < 0) {
					listContasReceber.get(i).setValorDesconto(listContasReceber.get(i).getValorDesconto() * -1);
				}
				desconto += listContasReceber.get(i).getValorDesconto();
			}
		}
		// Fines and interest enter the total once, here. Example: owed 100 and 50, fines 2 and 0,
		// interest 1 and 0.5, discounts -5 and null give total 150 + 2 + 1.5 = 153.50, desconto
		// 5.00 and an owed total of 148.50.
		total += multas + juros;
		// Two-decimal formats follow the default locale's separator.
		lblValorTotalSelecionado.setText(String.format("%.2f", total));
		lblTotalMultas.setText(String.format("%.2f", multas));
		lblTotlJuros.setText(String.format("%.2f", juros));
		lblDescontoTotal.setText(String.format("%.2f", desconto));
		lblValorDevidoTotal.setText(String.format("%.2f", total - desconto));
	}

	/**
	 * Dados da tela.
	 */
	private void iniciarPanel() {
		// Builds an inner white panel holding the icon and labels, hosted through this panel's own
		// GroupLayout.
		setBackground(Color.WHITE);

		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);

		// The inner panel keeps a preferred width of 680 with a stretchable gap after it, and
		// grows vertically from a preferred height of 300.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout.createSequentialGroup().addComponent(panel, GroupLayout.PREFERRED_SIZE, 680,
						GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.TRAILING).addComponent(panel,
				Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE));

		// New label placeholders are replaced by carregarCampos.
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
				new ImageIcon(PanelContasReceberSelecionados.class.getResource("/br/com/galrivik/imagens/icon/contasReceber_128.png")));

		JLabel lblMultas = new JLabel("Multas:");
		lblMultas.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel lblJuros = new JLabel("Juros:");
		lblJuros.setFont(new Font("Dialog", Font.PLAIN, 10));

		// The fine and interest value labels keep the default font, unlike the bold amount labels.
		lblTotalMultas = new JLabel("New label");

		lblTotlJuros = new JLabel("New label");

		JLabel lblValorTotalDevido = new JLabel("Valor total devido:");
		lblValorTotalDevido.setFont(new Font("Dialog", Font.PLAIN, 10));

		lblValorDevidoTotal = new JLabel("0,00");
		lblValorDevidoTotal.setFont(new Font("Dialog", Font.BOLD, 12));
		
		JLabel lblDescontoRotulo = new JLabel("Desconto:");
		lblDescontoRotulo.setFont(new Font("Dialog", Font.PLAIN, 10));

		lblDescontoTotal = new JLabel("0,00");
		GroupLayout gl_panel = new GroupLayout(panel);
		// Horizontally: the icon, then three columns 18 pixels apart: count and fines, selected
		// total and interest, owed total and discount.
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
		// paired row by row on a shared baseline.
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
		// Each GroupLayout goes on the container passed to its constructor.
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
