/*
 * Builds a white Swing panel that shows the details of one FormaPagamento: its name, number of
 * installments and interest. The constructor first runs iniciarPanel, which creates the labels and
 * arranges them with nested GroupLayouts. It then runs carregarCampos, which replaces the
 * placeholder texts with the model's values. This order is required because carregarCampos writes
 * to label fields that only exist after iniciarPanel; swapping the two calls would throw a
 * NullPointerException.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.FormaPagamento;

import java.awt.Color;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelFormaPagamentoDetalhes extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel lblNome;
	private JLabel lblParcelasNumero;
	private JLabel lblJurosPorcentagem;

	/**
	 * formaPagamento must be non-null, and getJuros and getNumeroParcelas must return non-null
	 * values, because toString is called on both of them.
	 */
	public PanelFormaPagamentoDetalhes(FormaPagamento formaPagamento) {
		iniciarPanel();
		carregarCampos(formaPagamento);
	}

	private void carregarCampos(FormaPagamento formaPagamento) {
		
		lblNome.setText(formaPagamento.getNome());
		// The interest shows only its own toString output, with no percent sign or locale
		// formatting added, so it may not match the comma style of the "0,0" placeholder.
		lblJurosPorcentagem.setText(formaPagamento.getJuros().toString());
		lblParcelasNumero.setText(formaPagamento.getNumeroParcelas().toString());
		
	}

	private void iniciarPanel() {

		setBackground(Color.WHITE);

		// The labels are placed in this inner panel. The outer GroupLayout stretches the inner
		// panel on both axes, with a preferred size of 250 that can grow up to Short.MAX_VALUE.
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);

		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE));

		// The three fields created here are the ones carregarCampos overwrites; the local labels
		// are fixed captions.
		lblNome = new JLabel("New label");
		lblNome.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblNomeTitulo = new JLabel("Nome:");
		lblNomeTitulo.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel lblIcone = new JLabel("");
		// The icon is loaded as a classpath resource, so the image must be packaged with the
		// classes.
		lblIcone.setIcon(new ImageIcon(PanelFormaPagamentoDetalhes.class.getResource("/br/com/galrivik/imagens/icon/formaPagamento_128.png")));

		JLabel lblNumeroDeParcelas = new JLabel("Numero de parcelas:");
		lblNumeroDeParcelas.setFont(new Font("Dialog", Font.PLAIN, 10));

		lblParcelasNumero = new JLabel("00");
		lblParcelasNumero.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblJuros = new JLabel("Juros:");
		lblJuros.setFont(new Font("Dialog", Font.PLAIN, 10));

		lblJurosPorcentagem = new JLabel("0,0");
		lblJurosPorcentagem.setFont(new Font("Dialog", Font.BOLD, 10));

		GroupLayout gl_panel = new GroupLayout(panel);
		// Horizontally, the icon sits at the left, followed by a column with the name caption and
		// the name at a fixed width of 517. Below them is a row of two columns, installments and
		// interest, separated by 41 pixels. The trailing gap starts at 109 and absorbs extra
		// width.
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblIcone)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblNomeTitulo)
						.addComponent(lblNome, GroupLayout.PREFERRED_SIZE, 517, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblNumeroDeParcelas)
								.addComponent(lblParcelasNumero))
							.addGap(41)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblJurosPorcentagem)
								.addComponent(lblJuros))))
					.addContainerGap(109, Short.MAX_VALUE))
		);
		// Vertically, the icon runs alongside the text stack. Both captions share one baseline row
		// and both values share the next, so each value sits directly under its caption.
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblIcone)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblNomeTitulo)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblNome)
							.addGap(18)
							.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblNumeroDeParcelas)
								.addComponent(lblJuros))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblParcelasNumero)
								.addComponent(lblJurosPorcentagem))))
					.addContainerGap(72, Short.MAX_VALUE))
		);
		// GroupLayout adds each component to its container when the component is referenced in a
		// group, so no explicit add calls are needed.
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
