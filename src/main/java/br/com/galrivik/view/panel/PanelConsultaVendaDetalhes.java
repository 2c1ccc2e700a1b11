/*
 * Shows the details of one sale on a white Swing panel: client, seller, total value, date and
 * time, payment form and status, next to a 128-pixel sales icon. The constructor builds the
 * components in iniciarPanel and then carregarCampos fills them. Client, seller and payment form
 * names are not read from the sale's nested objects. They are fetched again by id through the
 * three repository objects this panel creates for itself, so the panel shows what those
 * repositories return for those ids.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.repository.FormaPagamentos;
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

public class PanelConsultaVendaDetalhes extends JPanel {
	
	private static final long serialVersionUID = 1L;
	private JLabel lblNome;
	private JLabel lblVendedor;
	private JLabel lblValor;
	private JLabel lblDataVenda;
	/**
	 * Pattern is day/month/four-digit year plus 24-hour time with seconds; each panel owns its own
	 * formatter instance.
	 */
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	private JLabel lblFormaPagamento;
	private JLabel lblStatus;
	/**
	 * Created per panel instance, like the two repositories below; carregarCampos uses each one
	 * for a single porId lookup.
	 */
	private Usuarios usuarios = new Usuarios();
	private Clientes clientes = new Clientes();
	private FormaPagamentos formaPagamentos = new FormaPagamentos();

	/**
	 * Create the panel.
	 */
	public PanelConsultaVendaDetalhes(VendaCabecalho vendaCabecalho) {
		// iniciarPanel must come first, since carregarCampos writes into label fields that are
		// null until it runs.
		iniciarPanel();
		carregarCampos(vendaCabecalho);
	}

	private void carregarCampos(VendaCabecalho vendaCabecalho) {
		// Only the nested client's id is used and the name comes from the repository result, so a
		// null getCliente() or a null porId result ends construction with a NullPointerException;
		// the seller and payment form lines below behave the same way.
		lblNome.setText(clientes.porId(vendaCabecalho.getCliente().getId()).getRazaoSocial());
		lblVendedor.setText(usuarios.porId(vendaCabecalho.getUsuario().getId()).getNome());
		// %.2f uses the JVM default locale with no grouping, so 1500.5 shows as "R$ 1500,50" under
		// Brazilian Portuguese and "R$ 1500.50" under US English.
		lblValor.setText("R$ " + String.format("%.2f", vendaCabecalho.getValorTotal()));
		// Format.format accepts only a java.util.Date or a Number of epoch milliseconds; any other
		// value throws IllegalArgumentException.
		lblDataVenda.setText(formatDataHora.format(vendaCabecalho.getDataVenda()));
		lblFormaPagamento.setText(formaPagamentos.porId(vendaCabecalho.getFormaPagamento().getId()).getNome());
		// The status is shown through its getDescricao text, with no repository lookup.
		lblStatus.setText(vendaCabecalho.getStatus().getDescricao());
	}

	private void iniciarPanel() {
		setBackground(Color.WHITE);
		
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		// The inner panel fills this panel in both directions from a preferred 250 pixels.
		GroupLayout groupLayout = new GroupLayout(this);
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
		label.setIcon(new ImageIcon(PanelConsultaVendaDetalhes.class.getResource("/br/com/galrivik/imagens/icon/consultarVendas_128.png")));
		
		JLabel lblValor2 = new JLabel("Valor:");
		lblValor2.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblValor = new JLabel("New label");
		lblValor.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblData = new JLabel("Data:");
		lblData.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblDataVenda = new JLabel("New label");
		lblDataVenda.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblFormaDePagamento44 = new JLabel("Forma de pagamento:");
		lblFormaDePagamento44.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblFormaPagamento = new JLabel("New label");
		lblFormaPagamento.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblStatusw = new JLabel("Status:");
		lblStatusw.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		// Unlike the other value labels it gets no font here, so it keeps the look-and-feel
		// default; the "Aberto" text is replaced by carregarCampos.
		lblStatus = new JLabel("Aberto");
		GroupLayout gl_panel = new GroupLayout(panel);
		// Horizontally the icon sits at its own size, followed by a column in two parts. The first
		// part stacks the client, seller and payment captions and values, and the values stretch
		// from 420 pixels. The second part is a row of three fixed-width columns for value, date
		// and status, separated by 32- and 31-pixel gaps.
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
								.addComponent(lblDataVenda, GroupLayout.PREFERRED_SIZE, 153, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblData))
							.addGap(31)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblStatusw)
								.addComponent(lblStatus, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE))
							.addGap(38))))
		);
		// Vertically client and seller come first, then the value pair beside the date and status
		// pairs, whose caption and value rows are aligned on their baselines. The payment form
		// pair follows the whole icon-and-text group, so it starts 18 pixels below whichever of
		// the two is taller. The bottom gap prefers 90 pixels but can grow.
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
										.addComponent(lblDataVenda)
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
		// Each GroupLayout is installed on the container it was created for.
		panel.setLayout(gl_panel);
		
		setLayout(groupLayout);

	}
}
