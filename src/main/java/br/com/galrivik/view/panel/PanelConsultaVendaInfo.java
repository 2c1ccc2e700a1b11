/*
 * Summarizes a filtered list of sales on a white Swing panel: how many sales there are, their
 * total value, and how count and value split between two groups. One group is sales whose payment
 * form has its first installment due after zero days; the other holds all the rest. The
 * constructor creates the payment-form repository, builds the components, and then carregarCampos
 * shows the list size and hands the list to calcularLista. That method walks the list once, adds
 * into the instance counters and totals, and then writes them into the value labels.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.repository.FormaPagamentos;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelConsultaVendaInfo extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel lblVendaCabecalhosFiltrados;
	private JLabel lblNumeroVendasDinheiro;
	private JLabel lblTotalVendas;
	private JLabel lblValorVendasDinheiro;
	private JLabel lblValorVendasDemaisPag;
	private JLabel lblNumeroVendasDemaisPag;
	private FormaPagamentos formaPagamentos;
	/**
	 * Running totals start at zero and calcularLista adds to them without resetting, so they
	 * reflect one pass over the constructor's list; running it again on the same instance would
	 * add the new list on top.
	 */
	Double totalVendas = 0.0;
	Double totalVendasDinheiro = 0.0;
	Double totalVendasDemaisPagamentos = 0.0;
	int numeroVendas = 0;
	int numeroVendasDinheiro = 0;
	int numeroVendasDemaisPagamentos = 0;

	/**
	 * Order matters: formaPagamentos and the label fields must exist before carregarCampos,
	 * because calcularLista uses the repository for every sale and then writes into those labels.
	 */
	public PanelConsultaVendaInfo(List<VendaCabecalho> listaVendaCabecalho) {
		formaPagamentos = new FormaPagamentos();
		iniciarPanel();
		carregarCampos(listaVendaCabecalho);
	}

	private void carregarCampos(List<VendaCabecalho> listaVendaCabecalho) {
		// The count shown is the list size; an empty list shows "0" and leaves calcularLista
		// writing zero counts and zero totals.
		lblVendaCabecalhosFiltrados.setText(String.valueOf(listaVendaCabecalho.size()));
		calcularLista(listaVendaCabecalho);
	}

	/**
	 * Each sale is added to totalVendas and to exactly one of the two groups, so the two counts
	 * always add up to the list size and the two values add up to the total, up to floating-point
	 * rounding. Example: a 100.00 sale whose payment form has 0 days plus a 50.00 sale with 30
	 * days give a total of 150.00, with one sale of 100.00 in the first group and one of 50.00 in
	 * the second.
	 */
	private void calcularLista(List<VendaCabecalho> listaVendaCabecalho) {
		for (int i = 0; i < listaVendaCabecalho.size(); i++) {
			totalVendas = totalVendas + listaVendaCabecalho.get(i).getValorTotal();
			// pagamento com primeira parcela no mesmo dia conta como dinheiro
			if (formaPagamentos.porId(listaVendaCabecalho.get(i).getFormaPagamento().getId())
					.getNumeroDiasPrimeiraParcela() == 0) {
				numeroVendasDinheiro++;
				totalVendasDinheiro = totalVendasDinheiro + listaVendaCabecalho.get(i).getValorTotal();
			} else {
				numeroVendasDemaisPagamentos++;
				totalVendasDemaisPagamentos = totalVendasDemaisPagamentos + listaVendaCabecalho.get(i).getValorTotal();
			}

		}
		// The labels are written once, after the loop; %.2f uses the default locale, so the
		// decimal separator may be a comma or a point, while the initial placeholders always use a
		// comma.
		lblTotalVendas.setText("R$ " + String.format("%.2f", totalVendas));
		lblNumeroVendasDinheiro.setText(String.valueOf(numeroVendasDinheiro));
		lblValorVendasDinheiro.setText("R$ " + String.format("%.2f", totalVendasDinheiro));
		lblNumeroVendasDemaisPag.setText(String.valueOf(numeroVendasDemaisPagamentos));
		lblValorVendasDemaisPag.setText("R$ " + String.format("%.2f", totalVendasDemaisPagamentos));
	}

	private void iniciarPanel() {
		setBackground(Color.WHITE);

		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		GroupLayout groupLayout = new GroupLayout(this);
		// Horizontally the inner panel is fixed at 520 pixels and a growable gap takes any extra
		// width, while vertically it fills the height from a preferred 300 pixels.
		groupLayout.setHorizontalGroup(
				groupLayout.createParallelGroup(Alignment.LEADING).addGroup(groupLayout.createSequentialGroup()
						.addComponent(panel, GroupLayout.PREFERRED_SIZE, 520, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE));

		JLabel lblApelido54654 = new JLabel("Valor total das vendas");
		lblApelido54654.setFont(new Font("Dialog", Font.PLAIN, 10));

		lblVendaCabecalhosFiltrados = new JLabel("New label");
		lblVendaCabecalhosFiltrados.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblNome12121 = new JLabel("Vendas filtradas:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelConsultaVendaInfo.class
				.getResource("/br/com/galrivik/imagens/icon/consultarVendas_128.png")));

		// Value labels from here on keep the look-and-feel's default font, unlike the 10-point
		// captions; calcularLista overwrites their placeholder texts.
		lblTotalVendas = new JLabel("R$ 0,00");

		JLabel lblVendasDinheiro = new JLabel("Vendas dinheiro:");
		lblVendasDinheiro.setFont(new Font("Dialog", Font.PLAIN, 10));

		lblNumeroVendasDinheiro = new JLabel("0");

		JLabel lblValorVendasDinheiroRotulo = new JLabel("Valor vendas dinheiro:");
		lblValorVendasDinheiroRotulo.setFont(new Font("Dialog", Font.PLAIN, 10));

		lblValorVendasDinheiro = new JLabel("R$ 0,00");

		JLabel lblVendasDemaisPag = new JLabel("Vendas demais pag.:");
		lblVendasDemaisPag.setFont(new Font("Dialog", Font.PLAIN, 10));

		lblNumeroVendasDemaisPag = new JLabel("0");

		JLabel lblValorDemaisPag = new JLabel("Valor demais pag.:");
		lblValorDemaisPag.setFont(new Font("Dialog", Font.PLAIN, 10));

		lblValorVendasDemaisPag = new JLabel("R$ 0,00");
		GroupLayout gl_panel = new GroupLayout(panel);
		// Horizontally: the icon fixed at 128 pixels, an unrelated gap, then a left column with
		// the filtered-count, cash-count and other-payments-count pairs. A 30-pixel gap follows,
		// then a right column with the total-value, cash-value and other-payments-value pairs; the
		// 91-pixel trailing gaps reserve room to the right of that column.
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel
				.createSequentialGroup().addContainerGap().addComponent(label, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(
						gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblNumeroVendasDemaisPag, GroupLayout.PREFERRED_SIZE, 94,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(lblNome12121)
								.addComponent(lblVendaCabecalhosFiltrados, GroupLayout.PREFERRED_SIZE, 106,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(lblVendasDinheiro)
								.addComponent(lblNumeroVendasDinheiro, GroupLayout.PREFERRED_SIZE, 94,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(lblVendasDemaisPag))
				.addGap(30)
				.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup()
								.addGroup(gl_panel
										.createParallelGroup(Alignment.LEADING).addComponent(lblValorDemaisPag,
												GroupLayout.PREFERRED_SIZE, 141, GroupLayout.PREFERRED_SIZE).addComponent(
														lblValorVendasDemaisPag, GroupLayout.PREFERRED_SIZE, 94,
														GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(ComponentPlacement.RELATED, 91, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel
										.createSequentialGroup().addGroup(
												gl_panel
										.createParallelGroup(Alignment.LEADING).addComponent(lblApelido54654)
														.addComponent(lblTotalVendas, GroupLayout.PREFERRED_SIZE, 97,
																GroupLayout.PREFERRED_SIZE))
								.addGap(91))
								.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
										.addComponent(lblValorVendasDinheiroRotulo, GroupLayout.DEFAULT_SIZE, 141,
												Short.MAX_VALUE)
								.addComponent(lblValorVendasDinheiro, GroupLayout.PREFERRED_SIZE, 94,
										GroupLayout.PREFERRED_SIZE))))
				.addContainerGap()));
		// Vertically both columns start one container gap below the top, beside the 128-pixel
		// icon. Each caption sits directly above its value, with unrelated gaps between pairs, and
		// the bottom gap prefers 156 pixels but can grow.
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
						.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(label, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panel.createSequentialGroup().addContainerGap()
										.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
												.addGroup(gl_panel.createSequentialGroup()
														.addGroup(gl_panel.createSequentialGroup()
																.addComponent(lblApelido54654)
																.addPreferredGap(ComponentPlacement.RELATED)
																.addComponent(lblTotalVendas))
														.addPreferredGap(ComponentPlacement.UNRELATED)
														.addGroup(gl_panel.createSequentialGroup()
																.addComponent(lblValorVendasDinheiroRotulo)
																.addPreferredGap(ComponentPlacement.RELATED)
																.addComponent(lblValorVendasDinheiro))
														.addPreferredGap(ComponentPlacement.UNRELATED)
														.addComponent(lblValorDemaisPag).addGap(6)
														.addComponent(lblValorVendasDemaisPag))
												.addGroup(gl_panel.createSequentialGroup()
														.addComponent(lblNome12121)
														.addPreferredGap(ComponentPlacement.RELATED)
														.addComponent(lblVendaCabecalhosFiltrados)
														.addPreferredGap(ComponentPlacement.UNRELATED)
														.addComponent(lblVendasDinheiro)
														.addPreferredGap(ComponentPlacement.RELATED)
														.addComponent(lblNumeroVendasDinheiro)
														.addPreferredGap(ComponentPlacement.UNRELATED)
														.addComponent(lblVendasDemaisPag)
														.addPreferredGap(ComponentPlacement.RELATED)
														.addComponent(lblNumeroVendasDemaisPag)))))
						.addContainerGap(156, Short.MAX_VALUE)));
		// Each GroupLayout is installed on the container it was built for.
		panel.setLayout(gl_panel);

		setLayout(groupLayout);

	}
}
