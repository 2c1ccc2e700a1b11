package br.com.galrivik.view.panel;

import br.com.galrivik.model.Cheque;
import br.com.galrivik.model.StatusCheque;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

/**
 * Summary shown beside the cheque search when no row is selected: how many cheques the search
 * returned, their total value and the part still to be settled (A liquidar).
 */
public class PanelChequeInfo extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel lblChequesFiltrados;
	private JLabel lblValorTotal;
	private JLabel lblChequesLiquidar;
	private JLabel lblValorLiquidar;

	public PanelChequeInfo(List<Cheque> listaCheque) {
		// iniciarPanel creates the labels that carregarCampos writes to.
		iniciarPanel();
		carregarCampos(listaCheque);
	}

	private void carregarCampos(List<Cheque> listaCheque) {
		Double total = 0.0;
		Double totalLiquidar = 0.0;
		int liquidar = 0;
		for (Cheque cheque : listaCheque) {
			Double valor = cheque.getValor() == null ? 0.0 : cheque.getValor();
			total = total + valor;
			if (cheque.getStatusCheque() == StatusCheque.A_LIQUIDAR) {
				liquidar++;
				totalLiquidar = totalLiquidar + valor;
			}
		}
		lblChequesFiltrados.setText(String.valueOf(listaCheque.size()));
		lblValorTotal.setText("R$ " + String.format("%.2f", total));
		lblChequesLiquidar.setText(String.valueOf(liquidar));
		lblValorLiquidar.setText("R$ " + String.format("%.2f", totalLiquidar));
	}

	private void iniciarPanel() {
		setBackground(Color.WHITE);

		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.TRAILING).addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE));

		JLabel lblChequesFiltradosTitulo = new JLabel("Cheques filtrados:");
		lblChequesFiltradosTitulo.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblChequesFiltrados = new JLabel("");
		lblChequesFiltrados.setFont(new Font("Dialog", Font.BOLD, 12));
		JLabel lblValorTotalTitulo = new JLabel("Valor total:");
		lblValorTotalTitulo.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblValorTotal = new JLabel("");
		lblValorTotal.setFont(new Font("Dialog", Font.BOLD, 12));
		JLabel lblChequesLiquidarTitulo = new JLabel("Cheques a liquidar:");
		lblChequesLiquidarTitulo.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblChequesLiquidar = new JLabel("");
		lblChequesLiquidar.setFont(new Font("Dialog", Font.BOLD, 12));
		JLabel lblValorLiquidarTitulo = new JLabel("Valor a liquidar:");
		lblValorLiquidarTitulo.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblValorLiquidar = new JLabel("");
		lblValorLiquidar.setFont(new Font("Dialog", Font.BOLD, 12));
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelChequeInfo.class.getResource("/br/com/galrivik/imagens/icon/cheque_128.png")));
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup().addContainerGap().addComponent(label).addGap(18)
				.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblChequesFiltradosTitulo).addComponent(lblChequesFiltrados, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblValorTotalTitulo).addComponent(lblValorTotal, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE))
				.addGap(18).addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblChequesLiquidarTitulo).addComponent(lblChequesLiquidar, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblValorLiquidarTitulo).addComponent(lblValorLiquidar, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(20, Short.MAX_VALUE)));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup()
				.addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(label)
						.addGroup(gl_panel.createSequentialGroup().addContainerGap()
						.addComponent(lblChequesFiltradosTitulo).addPreferredGap(ComponentPlacement.RELATED).addComponent(lblChequesFiltrados)
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addComponent(lblValorTotalTitulo).addPreferredGap(ComponentPlacement.RELATED).addComponent(lblValorTotal))
						.addGroup(gl_panel.createSequentialGroup().addContainerGap()
						.addComponent(lblChequesLiquidarTitulo).addPreferredGap(ComponentPlacement.RELATED).addComponent(lblChequesLiquidar)
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addComponent(lblValorLiquidarTitulo).addPreferredGap(ComponentPlacement.RELATED).addComponent(lblValorLiquidar)))
				.addContainerGap(20, Short.MAX_VALUE)));
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
