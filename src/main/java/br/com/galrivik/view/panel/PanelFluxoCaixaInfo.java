/*
 * Builds a white Swing summary panel for a list of cash-flow records, showing how many there are
 * and the sum of their balances beside a fixed icon. The constructor first runs iniciarPanel,
 * which creates and assigns the two value label fields. Then carregarCampos fills them from the
 * list; in the reverse order it would hit null labels. The list is read once at construction, so
 * later changes to it are not shown.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.FluxoCaixa;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelFluxoCaixaInfo extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel lblFluxoCaixasFiltrados;
	private JLabel lblSaldoFluxos;

	
	/**
	 * Create the panel.
	 */
	public PanelFluxoCaixaInfo(List<FluxoCaixa> listaFluxoCaixa) {
		iniciarPanel();
		carregarCampos(listaFluxoCaixa);
	}

	/**
	 * The count is the list size, so records without a balance still count. For example, balances
	 * 10.5, null and 4.25 show 3 and "R$ 14,75", or "R$ 14.75", since String.format follows the
	 * default locale. A null list throws NullPointerException.
	 */
	private void carregarCampos(List<FluxoCaixa> listaFluxoCaixa) {
		lblFluxoCaixasFiltrados.setText(String.valueOf(listaFluxoCaixa.size()));
		lblSaldoFluxos.setText("R$ " + String.format("%.2f", saldoTotal(listaFluxoCaixa)));
	}
	
	/**
	 * Sums the balances with an indexed loop, skipping null ones. An empty list, or one whose
	 * balances are all null, yields 0, which is shown as "R$ 0,00" or "R$ 0.00".
	 */
	private Double saldoTotal(List<FluxoCaixa> listaFluxoCaixa) {
		Double retorno = 0d;
		for(int i=0; i < listaFluxoCaixa.size(); i++) {
			if(listaFluxoCaixa.get(i).getSaldo() != null) {
				// Each pass unboxes the running total and the balance, then boxes the sum back
				// into a new Double.
				retorno += listaFluxoCaixa.get(i).getSaldo();
			}
		}
		return retorno;
	}

	/*
	 * Faz a construção do panel.
	 */
	private void iniciarPanel() {
		this.setBackground(Color.WHITE);
		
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
		lblFluxoCaixasFiltrados = new JLabel("New label");
		lblFluxoCaixasFiltrados.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblNome12121 = new JLabel("Fluxos de caixa filtrados:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelFluxoCaixaInfo.class.getResource("/br/com/galrivik/imagens/icon/fluxo_caixa_128.png")));
		
		// Unlike the other value label, this one starts as "0" with no currency, but
		// carregarCampos always replaces it.
		lblSaldoFluxos = new JLabel("0");
		lblSaldoFluxos.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblSaldoDosFluxos = new JLabel("Saldo dos fluxos:");
		lblSaldoDosFluxos.setFont(new Font("Dialog", Font.PLAIN, 10));

		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(label)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblFluxoCaixasFiltrados, GroupLayout.PREFERRED_SIZE, 279, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblNome12121)
						.addComponent(lblSaldoDosFluxos, GroupLayout.PREFERRED_SIZE, 102, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblSaldoFluxos, GroupLayout.PREFERRED_SIZE, 279, GroupLayout.PREFERRED_SIZE)))
		);
		// The icon and the text column sit side by side, top-aligned. The trailing gap of at least
		// 172 takes any extra height, so the content stays at the top.
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblNome12121)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblFluxoCaixasFiltrados)
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(lblSaldoDosFluxos, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
							.addGap(6)
							.addComponent(lblSaldoFluxos, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE))
						.addComponent(label))
					.addContainerGap(172, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
		
	}

}
