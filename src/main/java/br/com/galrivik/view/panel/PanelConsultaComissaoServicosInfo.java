/*
 * Builds a white summary panel for a list of sale details, showing how many entries arrived, the
 * sum of their total values and the commission owed on them. The constructor first lays out the
 * labels. Then, only for a non-null, non-empty list, it writes the count and makes one pass over
 * the list that adds both sums into fields before writing them as currency text. Null or empty
 * input leaves every value label at the text it was created with.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.VendaDetalhe;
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

public class PanelConsultaComissaoServicosInfo extends JPanel {
	
	private static final long serialVersionUID = 1L;
	
	private JLabel lblVendaCabecalhosFiltrados;
	private JLabel lblTotalPesquisa;
	private JLabel lblValorComissionado;
	
	/**
	 * Running sums filled by calcularLista. They start at zero and are only ever added to, so each
	 * panel holds the totals for the list passed to its own constructor.
	 */
	private Double totalPesquisa = 0D;
	private Double totalComissionado = 0D;
		
	private VendasCabecalho vendasCabecalho;
	
	public PanelConsultaComissaoServicosInfo(List<VendaDetalhe> listaVendaDetalhe) {
		
		// Must run before carregarCampos because it creates the labels that carregarCampos writes;
		// in the other order the setText calls would throw NullPointerException.
		iniciarPanel();
		
		iniciarVariaveis();
		
		// With a null or empty list nothing is filled, so the count label keeps its "New label"
		// placeholder and both totals stay at "R$ 0,00".
		if(listaVendaDetalhe != null && listaVendaDetalhe.size() > 0) {
		
			carregarCampos(listaVendaDetalhe);
		
		}
		
	}

	private void iniciarVariaveis() {
		
		vendasCabecalho = new VendasCabecalho();
		
	}

	private void carregarCampos(List<VendaDetalhe> listaVendaDetalhe) {
		
		// Shows the list size, one per VendaDetalhe entry.
		lblVendaCabecalhosFiltrados.setText(String.valueOf(listaVendaDetalhe.size()));
		
		calcularLista(listaVendaDetalhe);
		
	}

	private void calcularLista(List<VendaDetalhe> listaVendaDetalhe) {
		
		for (int i = 0; i < listaVendaDetalhe.size(); i++) {
			
			totalPesquisa += listaVendaDetalhe.get(i).getValorTotal();
			
			// Comissao is applied as a percentage of each entry's total: with comissao 5 and
			// valorTotal 200, the entry adds 5 * (200 / 100) = 10 to totalComissionado while
			// totalPesquisa grows by 200. A null funcionario or a null Double here throws
			// NullPointerException.
			Double comissao = listaVendaDetalhe.get(i).getFuncionario().getComissao();
			Double valorTotal = listaVendaDetalhe.get(i).getValorTotal();
			
			totalComissionado += comissao * (valorTotal / 100);
			
		}
		
		// %.2f rounds to two decimals with the default locale's separator and no grouping, so
		// 1234.5 shows as R$ 1234,50 under a Brazilian locale or R$ 1234.50 under an English one.
		lblTotalPesquisa.setText("R$ " + (String.format("%.2f", totalPesquisa)));
		lblValorComissionado.setText("R$ " + (String.format("%.2f", totalComissionado)));
		
	}

	private void iniciarPanel() {
		
		setBackground(Color.WHITE);
		
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		GroupLayout groupLayout = new GroupLayout(this);
		// The outer layout pins the inner panel to a fixed 520-pixel width with a stretchable gap
		// to its right, and lets it grow vertically from a preferred 300 pixels.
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
		
		JLabel lblApelido54654 = new JLabel("Valor total da pesquisa:");
		lblApelido54654.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblVendaCabecalhosFiltrados = new JLabel("New label");
		lblVendaCabecalhosFiltrados.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblNome12121 = new JLabel("Vendas filtradas:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelConsultaComissaoServicosInfo.class.getResource("/br/com/galrivik/imagens/icon/cifrao_128.png")));
		
		lblTotalPesquisa = new JLabel("R$ 0,00");
		
		JLabel lblValorComissionadoRotulo = new JLabel("Valor comissionado:");
		lblValorComissionadoRotulo.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblValorComissionado = new JLabel("R$ 0,00");
		
		GroupLayout gl_panel = new GroupLayout(panel);
		// Horizontally the inner layout places the 128-pixel icon, then a column with the count
		// caption and value, a 56-pixel gap, and a column stacking the total and commission
		// captions with their values.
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
								.addComponent(lblTotalPesquisa, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE))
							.addGap(91))
						.addComponent(lblValorComissionadoRotulo, GroupLayout.DEFAULT_SIZE, 232, Short.MAX_VALUE)
						.addComponent(lblValorComissionado, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE))
					.addContainerGap())
		);
		// Vertically both text columns start one container gap below the top, beside the icon, and
		// a trailing gap of at least 172 pixels takes up the remaining height.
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
									.addComponent(lblTotalPesquisa)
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
