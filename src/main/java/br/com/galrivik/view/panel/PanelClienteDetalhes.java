package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleCliente;
import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.TipoPassoa;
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

/**
 * Details of one client: names, documents, contact, city, and the dates of the last purchase and the last payment.
 */
public class PanelClienteDetalhes extends JPanel {
	private static final long serialVersionUID = 1L;
	private JLabel lblRazaoSocial;
	private JLabel lblApelido;
	private JLabel lblDocumento;
	private JLabel lblTelefone;
	private JLabel lblCidade;
	private JLabel lblUltimaCompra;
	private JLabel lblUltimoPagamento;
	private ControleCliente controleCliente = new ControleCliente();
	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");

	/**
	 * iniciarPanel creates the labels that carregarCampos fills, so it runs first.
	 */
	public PanelClienteDetalhes(Cliente cliente) {
		iniciarPanel();
		carregarCampos(cliente);
	}

	private void carregarCampos(Cliente cliente) {
		lblRazaoSocial.setText(cliente.getRazaoSocial());
		lblApelido.setText(cliente.getApelido());
		lblDocumento.setText(cliente.getTipoPessoa() == TipoPassoa.JURIDICA ? cliente.getCnpj() : cliente.getCpf());
		lblTelefone.setText(cliente.getTelefone1());
		lblCidade.setText(cliente.getCidadeId() != null ? cliente.getCidadeId().toString() : "");
		// Both lookups return null when there is no sale or payment, or on an error.
		VendaCabecalho ultimaVenda = controleCliente.ultimaVendaCabecalho(cliente);
		lblUltimaCompra.setText(ultimaVenda != null && ultimaVenda.getDataVenda() != null ? formatData.format(ultimaVenda.getDataVenda()) : "");
		Caixa ultimoCaixa = controleCliente.ultimoCaixa(cliente);
		lblUltimoPagamento.setText(ultimoCaixa != null && ultimoCaixa.getData() != null ? formatData.format(ultimoCaixa.getData()) : "");
	}

	private void iniciarPanel() {
		setBackground(Color.WHITE);

		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 750, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 237, Short.MAX_VALUE)
		);

		JLabel lblIcon = new JLabel("");
		lblIcon.setIcon(new ImageIcon(PanelClienteDetalhes.class.getResource("/br/com/galrivik/imagens/icon/clientes_128.png")));

		JLabel lblTitulo1 = new JLabel("Razão social:");
		lblTitulo1.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblRazaoSocial = new JLabel("");
		lblRazaoSocial.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblTitulo2 = new JLabel("Apelido:");
		lblTitulo2.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblApelido = new JLabel("");
		lblApelido.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblTitulo3 = new JLabel("CPF/CNPJ:");
		lblTitulo3.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblDocumento = new JLabel("");
		lblDocumento.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblTitulo4 = new JLabel("Telefone:");
		lblTitulo4.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblTelefone = new JLabel("");
		lblTelefone.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblTitulo5 = new JLabel("Cidade:");
		lblTitulo5.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblCidade = new JLabel("");
		lblCidade.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblTitulo6 = new JLabel("Última compra:");
		lblTitulo6.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblUltimaCompra = new JLabel("");
		lblUltimaCompra.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblTitulo7 = new JLabel("Último pagamento:");
		lblTitulo7.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblUltimoPagamento = new JLabel("");
		lblUltimoPagamento.setFont(new Font("Dialog", Font.BOLD, 10));

		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblIcon)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblTitulo1)
						.addComponent(lblRazaoSocial, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblTitulo2)
						.addComponent(lblApelido, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblTitulo3)
						.addComponent(lblDocumento, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblTitulo4)
						.addComponent(lblTelefone, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE))
					.addGap(18)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblTitulo5)
						.addComponent(lblCidade, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblTitulo6)
						.addComponent(lblUltimaCompra, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblTitulo7)
						.addComponent(lblUltimoPagamento, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(12, Short.MAX_VALUE))
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblIcon)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblTitulo1)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblRazaoSocial)
							.addGap(12)
							.addComponent(lblTitulo2)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblApelido)
							.addGap(12)
							.addComponent(lblTitulo3)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblDocumento)
							.addGap(12)
							.addComponent(lblTitulo4)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblTelefone))
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblTitulo5)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblCidade)
							.addGap(12)
							.addComponent(lblTitulo6)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblUltimaCompra)
							.addGap(12)
							.addComponent(lblTitulo7)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblUltimoPagamento)))
					.addContainerGap(12, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
