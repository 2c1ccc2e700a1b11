/*
 * Builds a summary card for a list of CaixaMobile entries: how many there are and their summed
 * value, split into a "Dinheiro" bucket and a "Recebimento bancário" bucket. The constructor
 * builds the labels, creates the FormaPagamentos and VendasCabecalho repositories, and accumulates
 * counts and sums into fields in calcularTotais. carregarCampos then copies those fields into the
 * labels. The bucket of an entry is decided by the getReceberAuto flag of the payment form of its
 * linked sale, fetched through the two repositories.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.CaixaMobile;
import br.com.galrivik.repository.FormaPagamentos;
import br.com.galrivik.repository.VendasCabecalho;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public  class PanelCaixaMobileInfo extends JPanel {
	private static final long serialVersionUID = 1L;
	private JLabel lblCaixaMobilesFiltrados;
	private JLabel lblTotalFiltro;
	private JLabel lblTotalDemaisFormas;
	private JLabel lblTotalDinheiro;
	/**
	 * Running totals and counters start at zero and only grow inside calcularTotais; the
	 * constructor calls it once, and a second call would add onto these values.
	 */
	private Double totalCaixaMobile = 0.0;
	private Double totalDinhero = 0.0;
	private Double totalDemaisFormas = 0.0;
	private int numeroCaixaMobilesTotal = 0;
	private int numeroCaixaMobilesDinheiro = 0;
	private int numeroCaixaMobilesDemaisPagamentos = 0;
	private JLabel lblCaixaMobilesDemaisPagamentos;
	private JLabel lblCaixaMobileDinheiro;
	private FormaPagamentos formaPagamentos;
	private VendasCabecalho vendasCabecalho;
	
	/**
	 * The order is required: the labels must exist before carregarCampos and the repositories
	 * before calcularTotais, and the totals must be computed before they are displayed.
	 */
	public PanelCaixaMobileInfo(List<CaixaMobile> listaCaixaMobile) {
		iniciarPanel();
		formaPagamentos = new FormaPagamentos();
		vendasCabecalho = new VendasCabecalho();
		calcularTotais(listaCaixaMobile);
		carregarCampos();
	}

	/**
	 * Counts are shown as plain integers and sums with two decimals in the default locale, e.g. a
	 * total of 13.0 shows as "R$ 13.00" (or "R$ 13,00").
	 */
	private void carregarCampos() {
		lblCaixaMobilesFiltrados.setText(String.valueOf(numeroCaixaMobilesTotal));
		lblCaixaMobileDinheiro.setText(String.valueOf(numeroCaixaMobilesDinheiro));
		lblCaixaMobilesDemaisPagamentos.setText(String.valueOf(numeroCaixaMobilesDemaisPagamentos));
		
		lblTotalFiltro.setText("R$ " + String.format("%.2f", totalCaixaMobile));
		lblTotalDinheiro.setText("R$ " + String.format("%.2f", totalDinhero));
		lblTotalDemaisFormas.setText("R$ " + String.format("%.2f", totalDemaisFormas));
	}

	/**
	 * Every entry adds to the overall count and sum, but only entries linked to a sale fall into a
	 * bucket, so the bucket figures can sum to less than the totals. Example: 10.0 with a
	 * receber-auto payment form, 5.0 with a non-receber-auto one, and -2.0 with no sale. This
	 * gives total 3 entries and 13.0, bank 1 and 10.0, cash 1 and 5.0. An empty list leaves
	 * everything at zero.
	 */
	private void calcularTotais(List<CaixaMobile> listaCaixaMobile) {
		numeroCaixaMobilesTotal = listaCaixaMobile.size();
		for (int i = 0; i < listaCaixaMobile.size(); i++) {
			totalCaixaMobile = totalCaixaMobile + listaCaixaMobile.get(i).getValor();
			if(listaCaixaMobile.get(i).getVendaCabecalho() != null) {
				// Each linked entry costs two lookups: its sale by id, then that sale's payment
				// form by id. getReceberAuto true sends the value to the bank bucket and false to
				// the cash bucket.
				if(formaPagamentos.porId(vendasCabecalho.porId(listaCaixaMobile.get(i).getVendaCabecalho().getId()).getFormaPagamento().getId()).getReceberAuto()) {
					totalDemaisFormas = totalDemaisFormas + listaCaixaMobile.get(i).getValor();
					numeroCaixaMobilesDemaisPagamentos ++;
				}else {
					totalDinhero = totalDinhero + listaCaixaMobile.get(i).getValor();
					numeroCaixaMobilesDinheiro ++;
				}
			}
		}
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
		
		lblCaixaMobilesFiltrados = new JLabel("New label");
		lblCaixaMobilesFiltrados.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblNome12121 = new JLabel("CaixaMobiles filtrados:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelCaixaMobileInfo.class.getResource("/br/com/galrivik/imagens/icon/caixa_128.png")));
		
		JLabel lblTotalDoFiltro = new JLabel("Total do filtro:");
		lblTotalDoFiltro.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblTotalFiltro = new JLabel("R$ 0,00");
		
		JLabel lblDinheiro = new JLabel("Dinheiro:");
		lblDinheiro.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblTotalDinheiro = new JLabel("R$ nu");
		
		JLabel lblDemaisFormas = new JLabel("Recebimento bancário");
		lblDemaisFormas.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblTotalDemaisFormas = new JLabel("R$ nu");
		
		JLabel lblCaixaMobilesDinheiro = new JLabel("CaixaMobiles dinheiro:");
		lblCaixaMobilesDinheiro.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblCaixaMobileDinheiro = new JLabel("0");
		lblCaixaMobileDinheiro.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblCaixaMobilesDemPag = new JLabel("CaixaMobiles dem. Pag.::");
		lblCaixaMobilesDemPag.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblCaixaMobilesDemaisPagamentos = new JLabel("0");
		lblCaixaMobilesDemaisPagamentos.setFont(new Font("Dialog", Font.BOLD, 10));
		GroupLayout gl_panel = new GroupLayout(panel);
		// Horizontally: the icon, then a column with the count captions and values, an 18-pixel
		// gap, then a column with the money captions and values, closed by a fixed 67-pixel gap.
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(label)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createParallelGroup(Alignment.LEADING, false)
							.addComponent(lblCaixaMobilesFiltrados, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addComponent(lblNome12121, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addComponent(lblCaixaMobileDinheiro, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblCaixaMobilesDemaisPagamentos, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblCaixaMobilesDinheiro, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblCaixaMobilesDemPag))
					.addGap(18)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblTotalDoFiltro)
						.addComponent(lblTotalFiltro, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblDinheiro, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblTotalDinheiro, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblTotalDemaisFormas, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblDemaisFormas))
					.addGap(67))
		);
		// Vertically the icon sits beside two independent stacks, counts and money, each spacing
		// its groups 18 pixels apart. The count stack uses fixed 13-pixel label heights with
		// 8-pixel gaps.
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(label)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel.createSequentialGroup()
									.addComponent(lblTotalDoFiltro)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblTotalFiltro)
									.addGap(18)
									.addComponent(lblDinheiro, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblTotalDinheiro)
									.addGap(18)
									.addComponent(lblDemaisFormas, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblTotalDemaisFormas))
								.addGroup(gl_panel.createSequentialGroup()
									.addComponent(lblNome12121)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblCaixaMobilesFiltrados)
									.addGap(18)
									.addComponent(lblCaixaMobilesDinheiro, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
									.addGap(8)
									.addComponent(lblCaixaMobileDinheiro, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
									.addGap(18)
									.addComponent(lblCaixaMobilesDemPag, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
									.addGap(8)
									.addComponent(lblCaixaMobilesDemaisPagamentos, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)))))
					.addContainerGap(150, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		setLayout(groupLayout);

	}
}
