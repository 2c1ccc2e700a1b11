/*
 * Shows the details of one sale as read-only labels. The constructor first builds an icon plus
 * caption and value labels, then copies client name, seller, total, date, payment method and
 * status from the given VendaCabecalho into the value labels. Every nested object read here
 * (client, user, payment method, status) must be non-null, or filling the labels throws.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.VendaCabecalho;

import java.awt.Color;
import java.awt.Font;
import java.text.SimpleDateFormat;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelConsultaComissaoDetalhes extends JPanel {

	private static final long serialVersionUID = 1L;

	private JLabel lblNome;
	private JLabel lblVendedor;
	private JLabel lblValor;
	private JLabel lblDataVenda;
	/**
	 * Formats the sale date as two-digit day and month, a four-digit year and 24-hour time with
	 * seconds, separated by slashes and colons.
	 */
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	private JLabel lblFormaPagamento;
	private JLabel lblStatus;

	/**
	 * The labels are only created in iniciarPanel, so it must run before carregarCampos.
	 */
	public PanelConsultaComissaoDetalhes(VendaCabecalho vendaCabecalho) {
		iniciarPanel();
		carregarCampos(vendaCabecalho);
	}

	private void carregarCampos(VendaCabecalho vendaCabecalho) {
		lblNome.setText(vendaCabecalho.getCliente().getRazaoSocial());
		lblVendedor.setText(vendaCabecalho.getUsuario().getNome());
		// String.format uses the JVM's default locale with no grouping, so a total of 1234.5 shows
		// as "R$ 1234,50" under a Brazilian locale and "R$ 1234.50" under a US one.
		lblValor.setText("R$ " + String.format("%.2f", vendaCabecalho.getValorTotal()));
		lblDataVenda.setText(formatDataHora.format(vendaCabecalho.getDataVenda()));
		lblFormaPagamento.setText(vendaCabecalho.getFormaPagamento().getNome());
		lblStatus.setText(vendaCabecalho.getStatus().getDescricao());

	}

	/**
	 * Makes an inner white panel that fills this one (preferred 250 by 250). The 128-pixel icon
	 * sits at its left, with the caption and value pairs stacked to the right.
	 */
	private void iniciarPanel() {
		setBackground(Color.WHITE);

		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.TRAILING).addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE));

		lblVendedor = new JLabel("New label");
		lblVendedor.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblApelido54654 = new JLabel("Vendedor:");
		lblApelido54654.setFont(new Font("Dialog", Font.PLAIN, 10));

		lblNome = new JLabel("New label");
		lblNome.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblNome12121 = new JLabel("Cliente:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelConsultaComissaoDetalhes.class.getResource("/br/com/galrivik/imagens/icon/consultarVendas_128.png")));

		JLabel lblValor2 = new JLabel("Valor:");
		lblValor2.setFont(new Font("Dialog", Font.PLAIN, 10));

		lblValor = new JLabel("New label");

		JLabel lblData = new JLabel("Data:");
		lblData.setFont(new Font("Dialog", Font.PLAIN, 10));

		lblDataVenda = new JLabel("New label");

		JLabel lblFormaDePagamento44 = new JLabel("Forma de pagamento:");
		lblFormaDePagamento44.setFont(new Font("Dialog", Font.PLAIN, 10));

		lblFormaPagamento = new JLabel("New label");

		JLabel lblStatus_ = new JLabel("Status:");
		lblStatus_.setFont(new Font("Dialog", Font.PLAIN, 10));

		// "Aberto" and the "New label" texts are placeholders that carregarCampos replaces.
		lblStatus = new JLabel("Aberto");
		GroupLayout gl_panel = new GroupLayout(panel);
		// Client, seller and payment-method values start at 420 pixels wide and can grow. Value,
		// date and status share one row, spaced 32 and 31 pixels apart.
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup().addContainerGap().addComponent(label).addPreferredGap(ComponentPlacement.RELATED).addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup().addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(lblFormaDePagamento44).addComponent(lblNome12121).addComponent(lblNome, GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE).addComponent(lblVendedor, GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE).addComponent(lblApelido54654).addComponent(lblFormaPagamento, GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)).addContainerGap()).addGroup(gl_panel.createSequentialGroup().addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(lblValor2).addComponent(lblValor, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE)).addGap(32).addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(lblDataVenda, GroupLayout.PREFERRED_SIZE, 153, GroupLayout.PREFERRED_SIZE).addComponent(lblData)).addGap(31).addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(lblStatus_).addComponent(lblStatus, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE)).addGap(38)))));
		// The value column is aligned at the top beside the date and status pair. A growable gap
		// of at least 90 pixels under the payment method keeps the content at the top.
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup().addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(label).addGroup(gl_panel.createSequentialGroup().addContainerGap().addComponent(lblNome12121).addPreferredGap(ComponentPlacement.RELATED).addComponent(lblNome).addGap(18).addComponent(lblApelido54654).addPreferredGap(ComponentPlacement.RELATED).addComponent(lblVendedor).addGap(18).addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup().addGroup(gl_panel.createParallelGroup(Alignment.BASELINE).addComponent(lblData).addComponent(lblStatus_)).addPreferredGap(ComponentPlacement.RELATED).addGroup(gl_panel.createParallelGroup(Alignment.BASELINE).addComponent(lblDataVenda).addComponent(lblStatus))).addGroup(gl_panel.createSequentialGroup().addComponent(lblValor2).addPreferredGap(ComponentPlacement.RELATED).addComponent(lblValor))).addGap(18).addComponent(lblFormaDePagamento44).addPreferredGap(ComponentPlacement.RELATED).addComponent(lblFormaPagamento).addContainerGap(90, Short.MAX_VALUE)))));
		panel.setLayout(gl_panel);
		setLayout(groupLayout);

	}

}
