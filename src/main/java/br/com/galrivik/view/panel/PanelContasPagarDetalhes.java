/*
 * Shows the details of one ContaPagar: name, amount, fine, interest, and the creation, due and
 * payment dates. The constructor builds all labels and their GroupLayout in iniciarPanel, then
 * carregarCampos overwrites the bold value labels with the record's data, so the two must run in
 * that order. When the record has a payment date, the amount owed and its caption are hidden and
 * the payment timestamp is shown. Otherwise a not-paid message fills the payment slot and the
 * amount stays visible.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.ContaPagar;

import java.awt.Color;
import java.awt.Font;
import java.text.SimpleDateFormat;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelContasPagarDetalhes extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel lblNomeCliente;
	private JLabel lblValorDevido;
	private JLabel lblDataPagamento;
	private JLabel lblDataVencimento;
	private JLabel lblVencimento;
	/**
	 * This date-only pattern is used for the due date, with day, month and year separated by
	 * slashes.
	 */
	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");
	/**
	 * This is the same pattern plus 24-hour time with seconds, used for the creation and payment
	 * timestamps.
	 */
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	private JLabel lblCriacao;
	private JLabel lblPagamento;
	/**
	 * The "Valor devido:" caption is a field rather than a local because carregarCampos toggles
	 * its visibility together with lblValorDevido.
	 */
	private JLabel lblApelido54654;
	private JLabel lblMulta;
	private JLabel lblMulta684684;
	private JLabel lblJuros;
	private JLabel lblJuros65468;

	public PanelContasPagarDetalhes(ContaPagar contasReceber) {
		iniciarPanel();
		carregarCampos(contasReceber);
	}

	/**
	 * Every label used here is assigned in iniciarPanel, so calling this first would dereference
	 * null fields.
	 */
	private void carregarCampos(ContaPagar contasReceber) {
		lblNomeCliente.setText(contasReceber.getNome());
		// %.2f rounds to two decimals using the default locale. For example, 1234.5 shows as
		// 1234.50 or 1234,50, depending on that locale's decimal separator.
		lblValorDevido.setText(String.format("%.2f", contasReceber.getValor()));
		lblMulta.setText(String.format("%.2f", contasReceber.getMulta()));
		lblJuros.setText(String.format("%.2f", contasReceber.getJuros()));
		lblDataVencimento.setText(formatData.format(contasReceber.getDataVencimento()));
		lblCriacao.setText(formatDataHora.format(contasReceber.getDataCriacao()));
		
		// The payment date alone decides which state the panel shows. Both branches set visibility
		// explicitly, so the result never depends on the labels' earlier state.
		if (contasReceber.getDataPagamento() != null) {
			lblApelido54654.setVisible(false);
			lblValorDevido.setVisible(false);
			lblPagamento.setText(formatDataHora.format(contasReceber.getDataPagamento()));
		} else {
			lblApelido54654.setVisible(true);
			lblValorDevido.setVisible(true);
			lblPagamento.setText("Não foi pago!");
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
		
		// Bold 12-point labels carry values and plain 10-point labels carry captions; the initial
		// texts of the value labels are replaced in carregarCampos.
		lblValorDevido = new JLabel("New label");
		lblValorDevido.setFont(new Font("Dialog", Font.BOLD, 12));
		
		lblApelido54654 = new JLabel("Valor devido:");
		lblApelido54654.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblNomeCliente = new JLabel("New label");
		lblNomeCliente.setFont(new Font("Dialog", Font.BOLD, 12));
		
		JLabel lblNome12121 = new JLabel("Detalhes:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelContasPagarDetalhes.class.getResource("/br/com/galrivik/imagens/icon/contasPagar_128.png")));
		
		lblCriacao = new JLabel("nu");
		lblCriacao.setFont(new Font("Dialog", Font.BOLD, 12));
		
		JLabel lblDataCriao = new JLabel("Data criação:");
		lblDataCriao.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblVencimento = new JLabel("Vencimento:");
		lblVencimento.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblDataVencimento = new JLabel("nu");
		lblDataVencimento.setFont(new Font("Dialog", Font.BOLD, 12));
		
		lblDataPagamento = new JLabel("Data Pagamento:");
		lblDataPagamento.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblPagamento = new JLabel("nu");
		lblPagamento.setFont(new Font("Dialog", Font.BOLD, 12));
		
		lblMulta = new JLabel("nu");
		lblMulta.setFont(new Font("Dialog", Font.BOLD, 12));
		
		lblMulta684684 = new JLabel("Multa:");
		lblMulta684684.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblJuros = new JLabel("nu");
		lblJuros.setFont(new Font("Dialog", Font.BOLD, 12));
		
		lblJuros65468 = new JLabel("Juros:");
		lblJuros65468.setFont(new Font("Dialog", Font.PLAIN, 10));
		// Horizontally, the icon sits at the left. The column to its right holds the "Detalhes:"
		// caption, the name, a row of creation, due and payment pairs, and a row of amount, fine
		// and interest pairs, with 18-pixel gaps between pairs.
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(label)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblNome12121)
						.addGroup(gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblDataCriao)
								.addComponent(lblCriacao, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE))
							.addGap(18)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblVencimento, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblDataVencimento, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE))
							.addGap(18)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblPagamento, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblDataPagamento)))
						.addComponent(lblNomeCliente, GroupLayout.PREFERRED_SIZE, 438, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblApelido54654)
								.addComponent(lblValorDevido, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE))
							.addGap(18)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblMulta684684, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblMulta, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE))
							.addGap(18)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblJuros65468, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblJuros, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE))))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		// Vertically, the caption and name come first, then the amount, fine and interest row
		// above the creation and due row. The payment pair is aligned by its trailing edge with
		// that block. The closing container gap has a preferred size of 168 and a maximum equal to
		// its preferred size, so it does not grow.
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(label)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblNome12121)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblNomeCliente)
							.addGap(6)
							.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
								.addGroup(gl_panel.createSequentialGroup()
									.addComponent(lblDataPagamento, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblPagamento))
								.addGroup(gl_panel.createSequentialGroup()
									.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
										.addGroup(gl_panel.createSequentialGroup()
											.addComponent(lblJuros65468, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
											.addGap(6)
											.addComponent(lblJuros))
										.addGroup(gl_panel.createSequentialGroup()
											.addComponent(lblApelido54654)
											.addPreferredGap(ComponentPlacement.RELATED)
											.addComponent(lblValorDevido))
										.addGroup(gl_panel.createSequentialGroup()
											.addComponent(lblMulta684684, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
											.addGap(6)
											.addComponent(lblMulta)))
									.addPreferredGap(ComponentPlacement.UNRELATED)
									.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
										.addGroup(Alignment.TRAILING, gl_panel.createSequentialGroup()
											.addComponent(lblDataCriao, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
											.addPreferredGap(ComponentPlacement.RELATED)
											.addComponent(lblCriacao))
										.addGroup(Alignment.TRAILING, gl_panel.createSequentialGroup()
											.addComponent(lblVencimento, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
											.addPreferredGap(ComponentPlacement.RELATED)
											.addComponent(lblDataVencimento)))))))
					.addContainerGap(168, GroupLayout.PREFERRED_SIZE))
		);
		// This is assigned only after both axes of the inner layout are defined.
		panel.setLayout(gl_panel);
		setLayout(groupLayout);


	}
}
