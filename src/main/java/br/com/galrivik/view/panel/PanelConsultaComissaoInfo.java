/*
 * Shows a summary of a list of sale headers: how many were filtered, the sum of their totals and
 * the sum of their commissions. The constructor builds the labels first, then creates the
 * repositories, and only then fills the labels, because filling needs both. Sale totals come
 * straight from the given objects. Each commission total comes from a fresh lookup of the header
 * by id through the VendasCabecalho repository. The results are written once into the labels as
 * two-decimal amounts.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.repository.Produtos;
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

public class PanelConsultaComissaoInfo extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel lblVendaCabecalhosFiltrados;
	private JLabel lblTotalVendas;
	private JLabel lblValorComissionado;
	
	/**
	 * Running sums that calcularLista adds onto. They start at zero and are not reset, so each
	 * call to calcularLista adds to the previous sums. The constructor calls it at most once.
	 */
	private Double totalVendas = 0.0;
	private Double totalComissionado = 0.0;
	@SuppressWarnings("unused")
	private int numeroVendas = 0;
	
	private Produtos produtos;
	private VendasCabecalho vendasCabecalho;
	
	/**
	 * iniciarPanel must run before carregarCampos because it creates the labels being written, and
	 * iniciarVariaveis must run before it because calcularLista uses the repository.
	 */
	public PanelConsultaComissaoInfo(List<VendaCabecalho> listaVendaCabecalho) {
		iniciarPanel();
		iniciarVariaveis();
		// A null or empty list skips loading, so the count label keeps its initial text and both
		// money labels stay at R$ 0,00.
		if (listaVendaCabecalho != null && listaVendaCabecalho.size() > 0){
			carregarCampos(listaVendaCabecalho);
		}
		
	}
	
	private void iniciarVariaveis() {
		produtos = new Produtos();
		vendasCabecalho = new VendasCabecalho();
	}

	private void carregarCampos(List<VendaCabecalho> listaVendaCabecalho) {
		lblVendaCabecalhosFiltrados.setText(String.valueOf(listaVendaCabecalho.size()));
		calcularLista(listaVendaCabecalho);
	}

	/**
	 * Each pass adds the header's own valor total and the total comissão of the same header loaded
	 * again by id, so every entry costs one repository lookup. Example: totals 100.0 and 50.5 with
	 * stored commissions 10.0 and 5.05 give totalVendas 150.5 and totalComissionado 15.05.
	 */
	private void calcularLista(List<VendaCabecalho> listaVendaCabecalho) {
		for (int i = 0; i < listaVendaCabecalho.size(); i++) {
			totalVendas =  totalVendas + listaVendaCabecalho.get(i).getValorTotal();
			totalComissionado = totalComissionado + vendasCabecalho.porId(listaVendaCabecalho.get(i).getId()).getTotalComissao();
		}
		// %.2f rounds to two decimals with the default locale's separator, so 150.5 shows as R$
		// 150,50 under a Brazilian locale and R$ 150.50 under an English one.
		lblTotalVendas.setText("R$ "+String.format("%.2f", totalVendas));
		
		lblValorComissionado.setText("R$ "+(String.format("%.2f", totalComissionado)));
	}

	/**
	 * Builds an inner white panel with GroupLayout: a 128-pixel money icon on the left, the
	 * filtered-count column beside it, and the sales and commission values stacked in a third
	 * column.
	 */
	private void iniciarPanel() {
		setBackground(Color.WHITE);
		
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		GroupLayout groupLayout = new GroupLayout(this);
		// The inner panel keeps a fixed preferred width of 520, and an expandable container gap
		// takes any extra horizontal space.
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout.createSequentialGroup()
					.addComponent(panel, GroupLayout.PREFERRED_SIZE, 520, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
		);
		
		JLabel lblApelido54654 = new JLabel("Valor total das vendas");
		lblApelido54654.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblVendaCabecalhosFiltrados = new JLabel("New label");
		lblVendaCabecalhosFiltrados.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblNome12121 = new JLabel("Vendas filtradas:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelConsultaComissaoInfo.class.getResource("/br/com/galrivik/imagens/icon/cifrao_128.png")));
		
		lblTotalVendas = new JLabel("R$ 0,00");
		
		JLabel lblValorComissionadoRotulo = new JLabel("Valor comissionado:");
		lblValorComissionadoRotulo.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblValorComissionado = new JLabel("R$ 0,00");
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(label, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblNome12121)
						.addComponent(lblVendaCabecalhosFiltrados, GroupLayout.PREFERRED_SIZE, 106, GroupLayout.PREFERRED_SIZE))
					.addGap(56)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblApelido54654)
								.addComponent(lblTotalVendas, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE))
							.addGap(91))
						.addComponent(lblValorComissionadoRotulo, GroupLayout.DEFAULT_SIZE, 232, Short.MAX_VALUE)
						.addComponent(lblValorComissionado, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE))
					.addContainerGap())
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(label, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel.createSequentialGroup()
									.addComponent(lblApelido54654)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblTotalVendas)
									.addPreferredGap(ComponentPlacement.UNRELATED)
									.addComponent(lblValorComissionadoRotulo)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblValorComissionado))
								.addGroup(gl_panel.createSequentialGroup()
									.addComponent(lblNome12121)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblVendaCabecalhosFiltrados)))))
					.addContainerGap(172, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
