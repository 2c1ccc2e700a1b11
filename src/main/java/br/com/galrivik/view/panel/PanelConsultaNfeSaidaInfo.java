/*
 * Summarises a filtered list of NF-e headers. It shows how many there are and the sum of their
 * getVNF values, next to the NF-e icon. The constructor builds the labels first and then fills
 * them once, so the panel reflects the list only as it was at construction time.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.nfe.NfeCabecalho;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelConsultaNfeSaidaInfo extends JPanel {
	private static final long serialVersionUID = 1L;
	private JLabel lblNfeCabecalhosFiltrados;
	private JLabel lblValorTotal;

	/**
	 * The list must not be null. An empty list is valid and shows a count of "0" with a zero
	 * total.
	 */
	public PanelConsultaNfeSaidaInfo(List<NfeCabecalho> listaNfeCabecalho) {
		iniciarPanel();
		carregarCampos(listaNfeCabecalho);
	}

	private void carregarCampos(List<NfeCabecalho> listaNfeCabecalho) {
		lblNfeCabecalhosFiltrados.setText(String.valueOf(listaNfeCabecalho.size()));
		// The sum is formatted to two decimals in the default locale. For example, notes of 100.5
		// and 49.5 give 150.0, which displays as "R$ 150,00" under a Portuguese locale.
		lblValorTotal.setText("R$ " + String.format("%.2f", valorTotalFiltro(listaNfeCabecalho)));
	}

	/**
	 * Adds up getVNF from every header by index, starting from 0.0, so an empty list returns 0.0.
	 * The running total is a boxed Double rebuilt on each step.
	 */
	private Double valorTotalFiltro(List<NfeCabecalho> listaNfeCabecalho) {
		Double retorno = (double) 0;
		for (int i = 0; i < listaNfeCabecalho.size(); i++) {
			// Each getVNF value is unboxed for the addition, so every header in the list must
			// return a number here.
			retorno = retorno + listaNfeCabecalho.get(i).getVNF();
		}
		return retorno;
	}

	private void iniciarPanel() {
		setBackground(Color.WHITE);

		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE,
				250, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.TRAILING).addComponent(panel, Alignment.LEADING,
				GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE));
		lblNfeCabecalhosFiltrados = new JLabel("New label");
		lblNfeCabecalhosFiltrados.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblNome12121 = new JLabel("Numero de notas filtradas:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel label = new JLabel("");
		label.setIcon(
				new ImageIcon(PanelConsultaNfeSaidaInfo.class.getResource("/br/com/galrivik/imagens/icon/nfe_128.png")));

		JLabel lblValorTotalDo = new JLabel("Valor total do filtro:");
		lblValorTotalDo.setFont(new Font("Dialog", Font.PLAIN, 10));

		// Starts as "R$ 0,00" but is always replaced by carregarCampos, whose decimal separator
		// depends on the locale.
		lblValorTotal = new JLabel("R$ 0,00");
		lblValorTotal.setFont(new Font("Dialog", Font.BOLD, 10));

		GroupLayout gl_panel = new GroupLayout(panel);
		// The icon is fixed at 128 pixels and is followed by an 18-pixel gap. All four text labels
		// are stacked in a single column sharing one leading edge.
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.TRAILING).addGroup(gl_panel.createSequentialGroup()
				.addContainerGap().addComponent(label, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE).addGap(18)
				.addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(lblNome12121)
						.addComponent(lblNfeCabecalhosFiltrados, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblValorTotalDo, GroupLayout.PREFERRED_SIZE, 117, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblValorTotal, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE))));
		// The container gap at the bottom has a minimum of 160 and can grow without limit, which
		// keeps the icon and labels pinned to the top when the panel is taller.
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup()
				.addContainerGap()
				.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(label, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panel.createSequentialGroup().addComponent(lblNome12121).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(lblNfeCabecalhosFiltrados).addPreferredGap(ComponentPlacement.UNRELATED)
								.addComponent(lblValorTotalDo, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE).addGap(6)
								.addComponent(lblValorTotal, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap(160, Short.MAX_VALUE)));
		panel.setLayout(gl_panel);
		setLayout(groupLayout);

	}
}
