/*
 * Shows the details of one outgoing NF-e header in a white panel. The constructor builds the
 * widgets, creates the Clientes and Usuarios repositories, and then fills the labels from the
 * NfeCabecalho it was given. The client name and seller name are fetched again through the
 * repositories by the nested objects' ids. Protocol, access key, total, issue date and return
 * status are read directly from the header. If there is no client or no seller, those two labels
 * keep their "New label" placeholder, while the protocol and key labels are always overwritten.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.nfe.NfeCabecalho;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.repository.Usuarios;

import java.awt.Color;
import java.awt.Font;
import java.text.SimpleDateFormat;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelConsultaNfeSaidaDetalhes extends JPanel {
	private static final long serialVersionUID = 1L;
	private JLabel lblNome;
	private JLabel lblVendedor;
	private JLabel lblValor;
	private JLabel lblDataVenda;
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	private JLabel lblProtocoloAutorizacao;
	private Clientes clientes;
	private Usuarios usuarios;
	private JLabel lblChaveDeAcesso;
	private JLabel lblChaveAcesso;
	private JTextPane tpRetorno;

	/**
	 * The call order matters: carregarCampos writes into labels made by iniciarPanel and reads
	 * through repositories made by iniciarVariaveis, so swapping any of these calls leaves null
	 * fields when the labels are filled.
	 */
	public PanelConsultaNfeSaidaDetalhes(NfeCabecalho nfeCabecalho) {
		iniciarPanel();
		iniciarVariaveis();
		carregarCampos(nfeCabecalho);
	}

	private void iniciarVariaveis() {
		clientes = new Clientes();
		usuarios = new Usuarios();
	}

	/**
	 * Fills every data label from the header. The client and seller names go through repository
	 * lookups; every other value is taken from the header itself.
	 */
	private void carregarCampos(NfeCabecalho nfeCabecalho) {
		if (nfeCabecalho.getCliente() != null) {
			// The client's id is used to load the record from Clientes, and the razão social comes
			// from the loaded record, not from the header's own client object.
			lblNome.setText(clientes.porId(nfeCabecalho.getCliente().getId()).getRazaoSocial());
		}
		if (nfeCabecalho.getVendaCabecalho() != null) {
			// Both the sale and its user must be present before the lookup, because the seller is
			// reached through the sale rather than through the header.
			if (nfeCabecalho.getVendaCabecalho().getUsuario() != null) {
				lblVendedor.setText(usuarios.porId(nfeCabecalho.getVendaCabecalho().getUsuario().getId()).getNome());
			}
		}
		// A non-null protocol is treated as authorised and shown in green. Without one, the label
		// turns red and reads "NÃO AUTORIZADA!", so it never keeps its placeholder.
		if (nfeCabecalho.getProtocoloNfe() != null) {
			lblProtocoloAutorizacao.setForeground(Color.GREEN);
			lblProtocoloAutorizacao.setText(nfeCabecalho.getProtocoloNfe());
		} else {
			lblProtocoloAutorizacao.setForeground(Color.RED);
			lblProtocoloAutorizacao.setText("NÃO AUTORIZADA!");
		}
		if (nfeCabecalho.getChaveAcessoNfe() != null) {
			lblChaveAcesso.setText(nfeCabecalho.getChaveAcessoNfe());
		} else {
			// The key label is set to an empty string instead of being left alone, so a note with
			// no key shows nothing rather than "New label".
			lblChaveAcesso.setText("");
		}
		// The total is rounded to two decimals using the default locale, so 1234.5 becomes "R$
		// 1234,50" under a Portuguese locale and "R$ 1234.50" under an English one. No thousands
		// separator is added.
		lblValor.setText("R$ " + String.format("%.2f", nfeCabecalho.getTotalNota()));
		// The issue date is formatted as day/month/four-digit year with 24-hour time. Unlike the
		// client and protocol, it is not null-checked, so every header passed in must carry one.
		lblDataVenda.setText(formatDataHora.format(nfeCabecalho.getDataEmissao()));
		tpRetorno.setText(nfeCabecalho.getStatusRetorno());
	}

	/**
	 * Builds a two-level layout: the outer GroupLayout stretches one inner panel across this
	 * component, and the inner GroupLayout places the icon and all labels inside that panel.
	 */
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

		lblNome = new JLabel("New label");
		lblNome.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblNome12121 = new JLabel("Cliente:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel label = new JLabel("");
		// The 128-pixel NF-e icon is loaded from the classpath next to the compiled classes, so
		// the image must be packaged at that resource path.
		label.setIcon(new ImageIcon(PanelConsultaNfeSaidaDetalhes.class.getResource("/br/com/galrivik/imagens/icon/nfe_128.png")));

		JLabel lblValor2 = new JLabel("Valor:");
		lblValor2.setFont(new Font("Dialog", Font.PLAIN, 10));

		lblValor = new JLabel("New label");

		JLabel lblData = new JLabel("Data:");
		lblData.setFont(new Font("Dialog", Font.PLAIN, 10));

		lblDataVenda = new JLabel("New label");

		JLabel lblProtocoloaut = new JLabel("Protocolo Autorização:");
		lblProtocoloaut.setFont(new Font("Dialog", Font.PLAIN, 10));

		lblProtocoloAutorizacao = new JLabel("New label");
		
		lblChaveAcesso = new JLabel("New label");
		
		lblChaveDeAcesso = new JLabel("Chave de acesso:");
		lblChaveDeAcesso.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JScrollPane scrollPane = new JScrollPane();
		
		JLabel lblStatus = new JLabel("Status do retorno:");
		lblStatus.setFont(new Font("Dialog", Font.PLAIN, 10));
		// Horizontally, the icon sits in a fixed left column. To its right, three label rows
		// (client/value/date beside seller, then protocol beside access key) and the status
		// caption share one leading edge with the 503-pixel-wide scroll pane.
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(label)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 503, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblNome12121)
								.addGroup(gl_panel.createSequentialGroup()
									.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
										.addComponent(lblValor2)
										.addComponent(lblValor, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE))
									.addGap(32)
									.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
										.addComponent(lblData)
										.addComponent(lblDataVenda, GroupLayout.PREFERRED_SIZE, 153, GroupLayout.PREFERRED_SIZE)))
								.addComponent(lblNome, GroupLayout.PREFERRED_SIZE, 330, GroupLayout.PREFERRED_SIZE))
							.addGap(18)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblApelido54654)
								.addComponent(lblVendedor, GroupLayout.PREFERRED_SIZE, 214, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblProtocoloaut)
								.addComponent(lblProtocoloAutorizacao, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE))
							.addGap(18)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblChaveAcesso, GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
								.addComponent(lblChaveDeAcesso, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)))
						.addComponent(lblStatus))
					.addContainerGap())
		);
		// Vertically, the label block starts at the top alongside the icon. The status caption and
		// scroll pane are stacked below, and the scroll pane alone may grow past 105 pixels to
		// take up any extra height.
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(label)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
								.addGroup(gl_panel.createSequentialGroup()
									.addComponent(lblApelido54654)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblVendedor))
								.addGroup(gl_panel.createSequentialGroup()
									.addComponent(lblNome12121)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblNome)))
							.addGap(18)
							.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
								.addGroup(gl_panel.createSequentialGroup()
									.addComponent(lblProtocoloaut)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblProtocoloAutorizacao))
								.addGroup(gl_panel.createSequentialGroup()
									.addComponent(lblChaveDeAcesso, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblChaveAcesso)))
							.addGap(16)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel.createSequentialGroup()
									.addComponent(lblData)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblDataVenda))
								.addGroup(gl_panel.createSequentialGroup()
									.addComponent(lblValor2)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblValor)))))
					.addGap(18)
					.addComponent(lblStatus, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE)
					.addContainerGap())
		);
		
		// The text pane is created after the layout is described, but it is reached only through
		// the scroll pane's viewport. It only needs to exist before carregarCampos writes the
		// return status into it.
		tpRetorno = new JTextPane();
		scrollPane.setViewportView(tpRetorno);
		panel.setLayout(gl_panel);
		setLayout(groupLayout);

	}
}
