/*
 * Shows the details of one production header: client, seller, start date and end date, beside a
 * factory icon. The constructor builds the labels, creates the repository instances, and then
 * fills the labels directly from the ProducaoCabecalho and its nested sale and user objects.
 * Optional parts are blanked when missing: the client depends on the sale being present, and the
 * end date on being set. The user and start date are read without checks.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.ProducaoCabecalho;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.repository.Usuarios;
import br.com.galrivik.repository.VendasCabecalho;

import java.awt.Color;
import java.awt.Font;
import java.text.SimpleDateFormat;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelConsultaProducaoDetalhes extends JPanel {
	private static final long serialVersionUID = 1L;
	private JLabel lblNomeCliente;
	private JLabel lblVendedor;
	private JLabel lblDataInicio;
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	private JLabel lblDataFinalizacao;
	private Clientes clientes;
	private Usuarios usuarios;
	private VendasCabecalho vendasCabecalho;

	/**
	 * Labels must exist before carregarCampos runs, so iniciarPanel has to come first. The
	 * ProducaoCabecalho must not be null, since every field is read from it.
	 */
	public PanelConsultaProducaoDetalhes(ProducaoCabecalho producaoCabecalho) {
		iniciarPanel();
		iniciarVariaveis();
		carregarCampos(producaoCabecalho);
	}

	private void iniciarVariaveis() {
		clientes = new Clientes();
		usuarios = new Usuarios();
		vendasCabecalho = new VendasCabecalho();
	}

	/**
	 * Copies values straight from the production header's object graph. No repository lookup is
	 * made here.
	 */
	private void carregarCampos(ProducaoCabecalho producaoCabecalho) {
		if (producaoCabecalho.getVendaCabecalho() != null) {
			// When a sale exists, its client is read through the sale, so that sale must carry a
			// client. When there is no sale, the client label is cleared.
			lblNomeCliente.setText(producaoCabecalho.getVendaCabecalho().getCliente().getRazaoSocial());
		} else {
			lblNomeCliente.setText("");
		}
		// The seller shown is the production header's own user, not the user of the linked sale.
		// That user must be present, because there is no null check.
		lblVendedor.setText(producaoCabecalho.getUsuario().getNome());
		// The start date is always formatted as day/month/four-digit year with 24-hour time, so it
		// must be set on every header.
		lblDataInicio.setText(formatDataHora.format(producaoCabecalho.getDataInicio()));
		// A missing end date is shown as an empty label instead of the "New label" placeholder.
		if (producaoCabecalho.getDataFim() != null) {
			lblDataFinalizacao.setText(formatDataHora.format(producaoCabecalho.getDataFim()));
		} else {
			lblDataFinalizacao.setText("");
		}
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
		lblVendedor = new JLabel("New label");
		lblVendedor.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblApelido54654 = new JLabel("Vendedor:");
		lblApelido54654.setFont(new Font("Dialog", Font.PLAIN, 10));

		// The client label starts empty, unlike the other value labels, so it already shows
		// nothing before carregarCampos runs.
		lblNomeCliente = new JLabel("");
		lblNomeCliente.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblNome12121 = new JLabel("Cliente:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel label = new JLabel("");
		label.setIcon(
				new ImageIcon(PanelConsultaProducaoDetalhes.class.getResource("/br/com/galrivik/imagens/icon/fabrica_128.png")));

		JLabel lblData = new JLabel("Data inicio:");
		lblData.setFont(new Font("Dialog", Font.PLAIN, 10));

		lblDataInicio = new JLabel("New label");

		JLabel lblFormaDePagamento44 = new JLabel("Data finalização:");
		lblFormaDePagamento44.setFont(new Font("Dialog", Font.PLAIN, 10));

		lblDataFinalizacao = new JLabel("New label");

		GroupLayout gl_panel = new GroupLayout(panel);
		// Horizontally, the icon is fixed on the left. The client and seller labels stretch from
		// 292 pixels to fill the width. Start and end dates share one row, with the end date
		// absorbing any spare width.
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup()
				.addContainerGap().addComponent(label).addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(lblNome12121).addComponent(lblNomeCliente,
						GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
						.addComponent(lblVendedor, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE).addComponent(lblApelido54654)
						.addGroup(gl_panel.createSequentialGroup()
								.addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(lblData)
										.addComponent(lblDataInicio, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE))
								.addGap(18)
								.addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(lblFormaDePagamento44)
										.addComponent(lblDataFinalizacao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE))))
				.addContainerGap()));
		// Vertically, client, seller and the date row are stacked beside the icon. The final
		// container gap, from 167 pixels upward, takes up any extra height so the content stays at
		// the top.
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup()
				.addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(label)
						.addGroup(gl_panel.createSequentialGroup().addContainerGap().addComponent(lblNome12121)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(lblNomeCliente).addGap(18)
								.addComponent(lblApelido54654).addPreferredGap(ComponentPlacement.RELATED).addComponent(lblVendedor)
								.addGap(18)
								.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
										.addGroup(gl_panel.createSequentialGroup().addComponent(lblData)
												.addPreferredGap(ComponentPlacement.RELATED).addComponent(lblDataInicio))
										.addGroup(gl_panel.createSequentialGroup().addComponent(lblFormaDePagamento44)
												.addPreferredGap(ComponentPlacement.RELATED).addComponent(lblDataFinalizacao)))))
				.addContainerGap(167, Short.MAX_VALUE)));
		// The inner layout is installed on the inner panel, and the outer layout on this
		// component, which makes the inner panel fill it.
		panel.setLayout(gl_panel);
		setLayout(groupLayout);

	}
}
