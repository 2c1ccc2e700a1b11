/*
 * Shows the details of one purchase header in a white panel: supplier, user, total value, date and
 * time, payment method and status. The constructor builds the layout first, then carregarCampos
 * fills the value labels. Supplier, user and payment method are fetched again from their
 * repositories by the ids held on the header, while value, date and status are read straight from
 * the header. Every value is read once at construction, so the panel does not follow later changes
 * to the purchase.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.CompraCabecalho;
import br.com.galrivik.repository.FormaPagamentos;
import br.com.galrivik.repository.Fornecedores;
import br.com.galrivik.repository.Usuarios;

import java.awt.Color;
import java.awt.Font;
import java.text.SimpleDateFormat;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelConsultaCompraDetalhes extends JPanel {
	
	private static final long serialVersionUID = 1L;
	
	private JLabel lblNome;
	private JLabel lblVendedor;
	private JLabel lblValor;
	private JLabel lblDataCompra;
	/**
	 * The pattern gives day/month/four-digit year and 24-hour time with seconds. There is one
	 * instance per panel, used only from carregarCampos.
	 */
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	private JLabel lblFormaPagamento;
	private JLabel lblStatus;
	
	/**
	 * These repositories are created per panel and used only for the three id lookups in
	 * carregarCampos.
	 */
	private Usuarios usuarios = new Usuarios();
	private Fornecedores fornecedores = new Fornecedores();
	private FormaPagamentos formaPagamentos = new FormaPagamentos();
	
	public PanelConsultaCompraDetalhes(CompraCabecalho compraCabecalho) {
		
		// iniciarPanel creates the value labels, so it has to come before carregarCampos or the
		// setText calls would hit null fields.
		iniciarPanel();
		
		carregarCampos(compraCabecalho);
		
	}
	
	private void carregarCampos(CompraCabecalho compraCabecalho) {

		// The label under the "Cliente:" caption gets the supplier's razaoSocial from a fresh
		// lookup by id. A null supplier reference or a null lookup result throws
		// NullPointerException from the chained calls, and that aborts the constructor.
		lblNome.setText(fornecedores.porId(compraCabecalho.getFornecedor().getId()).getRazaoSocial());
		// The user's name fills the label under the "Vendedor:" caption, again through a lookup by
		// id.
		lblVendedor.setText(usuarios.porId(compraCabecalho.getUsuario().getId()).getNome());
		// %.2f uses the default locale and adds no grouping, so a total of 1234.5 shows as R$
		// 1234,50 or R$ 1234.50 depending on that locale.
		lblValor.setText("R$ " + String.format("%.2f", compraCabecalho.getValorTotalCompra()));
		lblDataCompra.setText(formatDataHora.format(compraCabecalho.getDataCompra()));
		lblFormaPagamento.setText(formaPagamentos.porId(compraCabecalho.getFormaPagamento().getId()).getNome());
		// Replaces the "Aberto" placeholder set in iniciarPanel. Unlike the other value labels,
		// this one keeps the default font instead of bold 10-point Dialog.
		lblStatus.setText(compraCabecalho.getStatus().getDescricao());
		
	}

	private void iniciarPanel() {
		
		setBackground(Color.WHITE);
		
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		GroupLayout groupLayout = new GroupLayout(this);
		// The outer layout lets the inner panel fill the whole component in both directions,
		// starting from a preferred 250 by 250 pixels.
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		
		lblVendedor = new JLabel("New label");
		lblVendedor.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblApelido54654 = new JLabel("Vendedor:");
		lblApelido54654.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblNome = new JLabel("New label");
		lblNome.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblNome12121 = new JLabel("Cliente:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelConsultaCompraDetalhes.class.getResource("/br/com/galrivik/imagens/icon/consultarCompras_128.png")));
		
		JLabel lblValor2 = new JLabel("Valor:");
		lblValor2.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblValor = new JLabel("New label");
		lblValor.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblData = new JLabel("Data:");
		lblData.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblDataCompra = new JLabel("New label");
		lblDataCompra.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblFormaDePagamento44 = new JLabel("Forma de pagamento:");
		lblFormaDePagamento44.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblFormaPagamento = new JLabel("New label");
		lblFormaPagamento.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblStatusw = new JLabel("Status:");
		lblStatusw.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblStatus = new JLabel("Aberto");
		
		GroupLayout gl_panel = new GroupLayout(panel);
		// Horizontally the inner layout places the icon, then a column whose supplier, user and
		// payment-method rows stretch from 420 pixels. Sharing that column is a row of three
		// caption/value pairs with fixed value widths: 89 for value, 153 for date and 89 for
		// status.
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(label)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblFormaDePagamento44)
								.addComponent(lblNome12121)
								.addComponent(lblNome, GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
								.addComponent(lblVendedor, GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
								.addComponent(lblApelido54654)
								.addComponent(lblFormaPagamento, GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE))
							.addContainerGap())
						.addGroup(gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblValor2)
								.addComponent(lblValor, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE))
							.addGap(32)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblDataCompra, GroupLayout.PREFERRED_SIZE, 153, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblData))
							.addGap(31)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblStatusw)
								.addComponent(lblStatus, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE))
							.addGap(38))))
		);
		// Vertically the layout stacks the supplier and user pairs, then the value pair beside the
		// date and status pairs, which align on their baselines. The payment-method pair sits
		// below the whole icon-and-text block, followed by a gap of at least 90 pixels.
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(label)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblNome12121)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblNome)
							.addGap(18)
							.addComponent(lblApelido54654)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblVendedor)
							.addGap(18)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel.createSequentialGroup()
									.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
										.addComponent(lblData)
										.addComponent(lblStatusw))
									.addPreferredGap(ComponentPlacement.RELATED)
									.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
										.addComponent(lblDataCompra)
										.addComponent(lblStatus)))
								.addGroup(gl_panel.createSequentialGroup()
									.addComponent(lblValor2)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblValor)))))
					.addGap(18)
					.addComponent(lblFormaDePagamento44)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(lblFormaPagamento)
					.addContainerGap(90, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
		
	}
}
