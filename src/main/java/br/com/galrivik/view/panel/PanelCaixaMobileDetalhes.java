/*
 * Builds a read-only Swing card showing one CaixaMobile entry: an icon on the left and, beside it,
 * the client, the employee, the signed amount and a scrollable observation text. The constructor
 * first builds the widgets in iniciarPanel and only then fills them in carregarCampos.
 * carregarCampos gets the client name and the employee name through the Clientes, VendasCabecalho
 * and Usuarios repositories, using ids taken from the entry. An inner white panel with its own
 * GroupLayout holds every widget and is stretched by this panel's GroupLayout to fill the
 * container.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.CaixaMobile;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.repository.Usuarios;
import br.com.galrivik.repository.VendasCabecalho;

import java.awt.Color;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle.ComponentPlacement;

public  class PanelCaixaMobileDetalhes extends JPanel {
	private static final long serialVersionUID = 1L;
	private JLabel lblNome;
	private JLabel lblValor;
	private JLabel lblNomeFuncionario;
	/**
	 * These repositories are created by the field initialisers, which run before the constructor
	 * body, so carregarCampos can use them at once; each panel instance builds its own set.
	 */
	private Clientes clientes = new Clientes();
	private VendasCabecalho vendasCabecalho = new VendasCabecalho();
	private Usuarios usuarios = new Usuarios();
	private JLabel lblFluxoDeCaixaMobile;
	private JTextPane tpObservacao;
	/**
	 * The order is required: iniciarPanel creates the labels and text pane that carregarCampos
	 * writes to, so swapping the two calls would dereference null fields.
	 */
	public PanelCaixaMobileDetalhes(CaixaMobile caixaMobile) {
		iniciarPanel();
		carregarCampos(caixaMobile);
	}

	/**
	 * Client name path: entry, then sale id, then the sale looked up in VendasCabecalho, then its
	 * client id, then the client looked up in Clientes, then the razão social. The employee name
	 * comes from Usuarios by the entry's user id, so every entry is expected to carry a user.
	 */
	private void carregarCampos(CaixaMobile caixaMobile) {
		if (caixaMobile.getVendaCabecalho() != null) {
		lblNome.setText(clientes.porId(vendasCabecalho.porId(caixaMobile.getVendaCabecalho().getId()).getCliente().getId())
				.getRazaoSocial());
		}else {
			// An entry without a linked sale has no client, so the label is blanked rather than
			// left showing the "New label" text set during layout.
			lblNome.setText("");
		}
		lblNomeFuncionario.setText(usuarios.porId(caixaMobile.getUsuario().getId()).getNome());
		// The icon follows the sign: positive gets the plus icon and negative the minus icon.
		// Exactly zero matches neither test, so the freshly built label keeps no icon.
		if (caixaMobile.getValor() > 0)
			lblValor.setIcon(new ImageIcon(PanelCaixaMobileDetalhes.class.getResource("/br/com/galrivik/imagens/icon/mais_12.png")));
		if (caixaMobile.getValor() < 0)
			lblValor.setIcon(new ImageIcon(PanelCaixaMobileDetalhes.class.getResource("/br/com/galrivik/imagens/icon/menos_12.png")));
		// Two decimals in the default locale, sign kept. For example, -3.5 becomes "R$ -3.50", or
		// "R$ -3,50" under a comma-decimal locale, shown beside the minus icon.
		lblValor.setText("R$ " + String.format("%.2f", caixaMobile.getValor()));
		// A null observation leaves the pane empty, as it was set in iniciarPanel.
		if (caixaMobile.getObservacao() != null)
			tpObservacao.setText(caixaMobile.getObservacao());
	}

	private void iniciarPanel() {
		setBackground(Color.WHITE);
		
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		// The outer layout lets the inner panel grow from a preferred 250 up to Short.MAX_VALUE on
		// both axes, so the card fills whatever area the host gives it.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		
		lblNome = new JLabel("New label");
		lblNome.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblNome12121 = new JLabel("Cliente:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelCaixaMobileDetalhes.class.getResource("/br/com/galrivik/imagens/icon/cifrao_128.png")));
		
		JLabel lblFuncionrio = new JLabel("Funcionário:");
		lblFuncionrio.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblValor = new JLabel("R$ 0,00");
		lblValor.setFont(new Font("Dialog", Font.BOLD, 10));
		
		lblNomeFuncionario = new JLabel("nome Funcionario");
		lblNomeFuncionario.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblValor_1 = new JLabel("Valor:");
		lblValor_1.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel lblFluxoDeCaixaRotulo = new JLabel("Fluxo de caixaMobile:");
		lblFluxoDeCaixaRotulo.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblFluxoDeCaixaMobile = new JLabel("xxxxx");
		
		JLabel lblObservaes = new JLabel("Observações:");
		lblObservaes.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JScrollPane scrollPane = new JScrollPane();
		GroupLayout gl_panel = new GroupLayout(panel);
		// Horizontally: the icon, then one left-aligned column of captions and values. In that
		// column the amount pair and the lblFluxoDeCaixaMobile pair sit side by side. The trailing
		// gap prefers 169 but can stretch.
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(label)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 501, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblObservaes, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblNome, GroupLayout.PREFERRED_SIZE, 265, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblNome12121)
						.addComponent(lblFuncionrio)
						.addComponent(lblNomeFuncionario)
						.addGroup(gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblValor_1)
								.addComponent(lblValor, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblFluxoDeCaixaMobile)
								.addComponent(lblFluxoDeCaixaRotulo))))
					.addContainerGap(169, Short.MAX_VALUE))
		);
		// Vertically the icon sits beside the stacked caption/value pairs, with the two amount
		// rows aligned on their baselines. The observation caption and the 78-pixel-high scroll
		// pane go below whichever of the two is taller.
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
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblFuncionrio)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblNomeFuncionario)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblValor_1)
								.addComponent(lblFluxoDeCaixaRotulo))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblValor)
								.addComponent(lblFluxoDeCaixaMobile))))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(lblObservaes, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(218, Short.MAX_VALUE))
		);
		
		// Creating the text pane after the layout definitions works because the layouts reference
		// only the scroll pane, which receives the pane as its viewport just below; editing is
		// disabled so the text is display-only.
		tpObservacao = new JTextPane();
		tpObservacao.setText(null);
		tpObservacao.setFont(new Font("Dialog", Font.BOLD, 10));
		tpObservacao.setEditable(false);
		scrollPane.setViewportView(tpObservacao);
		// Both layouts are attached last, after every component they name exists.
		panel.setLayout(gl_panel);
		setLayout(groupLayout);

	}
}
