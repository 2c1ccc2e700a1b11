/*
 * Shows a summary of a list of production headers on a white Swing panel: a 128-pixel factory icon
 * next to a label with the number of entries and a label with a money total in the "R$" form. The
 * constructor first builds every component and layout in iniciarPanel, then carregarCampos writes
 * the list-derived text into the two label fields it kept.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.ProducaoCabecalho;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelConsultaProducaoInfo extends JPanel {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Kept as fields, unlike the static captions, because carregarCampos sets their text after
	 * iniciarPanel has created them.
	 */
	private JLabel lblProducaoCabecalhosFiltrados;
	private JLabel lblValorTotal;

	/**
	 * Create the panel.
	 */
	public PanelConsultaProducaoInfo(List<ProducaoCabecalho> listaProducaoCabecalho) {
		// The order matters: the label fields stay null until iniciarPanel creates them, so
		// calling carregarCampos first would throw a NullPointerException.
		iniciarPanel();
		carregarCampos(listaProducaoCabecalho);
	}

	private void carregarCampos(List<ProducaoCabecalho> listaProducaoCabecalho) {
		// The count is just the list size, so an empty list shows "0", and a null list throws here
		// before anything is displayed.
		lblProducaoCabecalhosFiltrados.setText(String.valueOf(listaProducaoCabecalho.size()));
		// %.2f rounds to two decimals in the JVM's default locale with no grouping, so 1234.567
		// becomes "R$ 1234,57" under a Brazilian Portuguese locale but "R$ 1234.57" under a US
		// one.
		lblValorTotal.setText("R$ "+ String.format("%.2f", valorTotalFiltro(listaProducaoCabecalho)));
	}
	
	private Double valorTotalFiltro(List<ProducaoCabecalho> listaProducaoCabecalho) {
		Double retorno = 0.0;
		for (int i = 0; i < listaProducaoCabecalho.size(); i++) {
		}
		return retorno;
	}

	private void iniciarPanel() {
		setBackground(Color.WHITE);
		
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		// The outer layout lets the inner panel fill this one in both directions, starting from a
		// preferred 250 pixels with no upper limit.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		
		// The "New label" placeholder is replaced by carregarCampos during construction.
		lblProducaoCabecalhosFiltrados = new JLabel("New label");
		lblProducaoCabecalhosFiltrados.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblNome12121 = new JLabel("Numero de notas filtradas:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel label = new JLabel("");
		// Loaded from the classpath, so the image has to be packaged at exactly this absolute
		// resource path.
		label.setIcon(new ImageIcon(PanelConsultaProducaoInfo.class.getResource("/br/com/galrivik/imagens/icon/fabrica_128.png")));
		
		JLabel lblValorTotalDo = new JLabel("Valor total do filtro:");
		lblValorTotalDo.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblValorTotal = new JLabel("R$ 0,00");
		lblValorTotal.setFont(new Font("Dialog", Font.BOLD, 10));
		GroupLayout gl_panel = new GroupLayout(panel);
		// Horizontally: a container gap, the icon fixed at 128 pixels, an 18-pixel gap, then the
		// four labels stacked in one left-aligned column.
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(label, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
					.addGap(18)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblNome12121)
						.addComponent(lblProducaoCabecalhosFiltrados, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblValorTotalDo, GroupLayout.PREFERRED_SIZE, 117, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblValorTotal, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE))
					)
		);
		// Vertically the icon and the text column share the same top; each caption sits a related
		// gap above its value, the two pairs are split by a larger unrelated gap, and the bottom
		// gap prefers 160 pixels but may grow.
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(label, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panel.createSequentialGroup()
							.addComponent(lblNome12121)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblProducaoCabecalhosFiltrados)
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(lblValorTotalDo, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
							.addGap(6)
							.addComponent(lblValorTotal, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap(160, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		
		setLayout(groupLayout);

	}
}
