/*
 * Shows the details of a single charge: payer name, charge id, amount, due date and status next to
 * an icon. The constructor builds every label in iniciarPanel and then fills the value labels in
 * carregarCampos. That order is required because the value fields stay null until the build runs.
 * Values are copied once from the Cobranca passed in and nothing updates them later. Labels sit in
 * a grid of caption-over-value pairs inside an inner panel that fills the whole component.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.efi.Cobranca;

import java.awt.Color;
import java.awt.Font;
import java.text.SimpleDateFormat;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelCobrancaDetalhes extends JPanel {

	private static final long serialVersionUID = 1L;

	private JLabel lblNomeCliente;

	/**
	 * Day and month padded to two digits and the year to four, separated by slashes; used for the
	 * due date.
	 */
	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	private JLabel lblChargeId;
	private JLabel lblValor;
	private JLabel lblStatus;
	private JLabel lblVencimento;

	/**
	 * @wbp.parser.constructor
	 */
	public PanelCobrancaDetalhes(Cobranca cobranca) {

		iniciarPanel();

		carregarCampos(cobranca);
	}

	/**
	 * Copies the charge fields into the labels; getCliente() and getDataVencimento() must be
	 * non-null, while a null charge id or status simply leaves that label with the empty text it
	 * was created with.
	 */
	private void carregarCampos(Cobranca cobranca) {
		lblNomeCliente.setText(cobranca.getCliente().getRazaoSocial());
		// Skipped on null so the label keeps its empty text.
		if(cobranca.getChargeId() != null){
			lblChargeId.setText(cobranca.getChargeId());
		}
		// Two decimal places using the default locale's separator and no grouping, e.g. 1234.5
		// becomes R$ 1234,50 under a Brazilian locale and R$ 1234.50 under an English one.
		lblValor.setText("R$ " + String.format("%.2f",cobranca.getValor()));
		// Only the date part is shown, so the time of day in the due date is dropped.
		lblVencimento.setText(formatData.format(cobranca.getDataVencimento()));
		if(cobranca.getStatus() != null){
			lblStatus.setText(cobranca.getStatus());
		}
	}

	private void iniciarPanel() {
		setBackground(Color.WHITE);

		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		GroupLayout groupLayout = new GroupLayout(this);
		// The inner panel fills this component, preferring 250 by 250 and growing without limit.
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);

		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelCobrancaDetalhes.class.getResource("/br/com/galrivik/imagens/icon/boletos_128.png")));

		JLabel lblPagadorRotulo = new JLabel("Pagador:");
		lblPagadorRotulo.setFont(new Font("Dialog", Font.PLAIN, 10));

		// The cast selects the JLabel(String) constructor; a bare null would be ambiguous with
		// JLabel(Icon).
		lblNomeCliente = new JLabel((String) null);
		lblNomeCliente.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel lblChargeIdRotulo = new JLabel("Charge Id:");
		lblChargeIdRotulo.setFont(new Font("Dialog", Font.PLAIN, 10));

		lblChargeId = new JLabel("");
		lblChargeId.setFont(new Font("Dialog", Font.PLAIN, 10));

		lblValor = new JLabel("");
		lblValor.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel lblValorRotulo = new JLabel("Valor:");
		lblValorRotulo.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel lblVencimento967896897 = new JLabel("Vencimento:");
		lblVencimento967896897.setFont(new Font("Dialog", Font.PLAIN, 10));

		lblVencimento = new JLabel("");
		lblVencimento.setFont(new Font("Dialog", Font.PLAIN, 10));

		lblStatus = new JLabel("");
		lblStatus.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel lblStatus_1 = new JLabel("Status:");
		lblStatus_1.setFont(new Font("Dialog", Font.PLAIN, 10));
		// Horizontally: icon, then a column with the payer caption and name, then two rows of
		// caption/value columns, charge id beside valor and vencimento beside status, each pair of
		// columns separated by 18 pixels; the trailing 390 gap can grow to absorb extra width.
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup()
				.addContainerGap().addComponent(label).addPreferredGap(ComponentPlacement.UNRELATED).addGroup(gl_panel
						.createParallelGroup(Alignment.LEADING)
						.addComponent(lblPagadorRotulo, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblNomeCliente, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panel.createSequentialGroup().addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblChargeId, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblChargeIdRotulo))
								.addGap(18)
								.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
										.addComponent(lblValorRotulo, GroupLayout.PREFERRED_SIZE, 51,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(lblValor, GroupLayout.PREFERRED_SIZE, 170,
												GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel.createSequentialGroup().addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblVencimento, GroupLayout.PREFERRED_SIZE, 170,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(lblVencimento967896897, GroupLayout.PREFERRED_SIZE, 71,
										GroupLayout.PREFERRED_SIZE))
						.addGap(18)
								.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
										.addComponent(lblStatus_1, GroupLayout.PREFERRED_SIZE, 71,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(lblStatus, GroupLayout.PREFERRED_SIZE, 170,
												GroupLayout.PREFERRED_SIZE)))).addContainerGap(390, Short.MAX_VALUE)));
		// Vertically the text column starts after a container gap beside the icon. Captions and
		// values are fixed at 13 pixels high, the charge id and valor captions share a baseline,
		// and the trailing 168 gap takes any extra height.
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup()
				.addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(label)
						.addGroup(gl_panel.createSequentialGroup().addContainerGap()
								.addComponent(lblPagadorRotulo, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(lblNomeCliente, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.UNRELATED)
								.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
										.addComponent(lblChargeIdRotulo, GroupLayout.PREFERRED_SIZE, 13,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(lblValorRotulo, GroupLayout.PREFERRED_SIZE, 13,
												GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
										.addComponent(lblValor, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
										.addComponent(lblChargeId, GroupLayout.PREFERRED_SIZE, 13,
												GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(ComponentPlacement.UNRELATED)
								.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
										.addComponent(lblVencimento967896897, GroupLayout.PREFERRED_SIZE, 13,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(lblStatus_1, GroupLayout.PREFERRED_SIZE, 13,
												GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
										.addComponent(lblStatus, GroupLayout.PREFERRED_SIZE, 13,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(lblVencimento, GroupLayout.PREFERRED_SIZE, 13,
												GroupLayout.PREFERRED_SIZE))))
				.addContainerGap(168, Short.MAX_VALUE)));
		// Each GroupLayout must be set on the container it was built for, otherwise Swing rejects
		// it when laying out.
		panel.setLayout(gl_panel);
		setLayout(groupLayout);

	}
}
