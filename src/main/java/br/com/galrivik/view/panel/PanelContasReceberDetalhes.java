/*
 * Shows the details of one receivable account: client id and name, amount owed, due date, an
 * optional client location and the free-text observation. The constructor builds the widgets, then
 * creates the Clientes repository, then fills the fields. carregarCampos needs both the labels and
 * the repository in place, so that order must hold. The client's name and location come from calls
 * to Clientes.porId with the account's client id, not from the client object held by the account.
 * All content sits inside a scroll pane, so the form can be scrolled when the panel is smaller
 * than its layout.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.repository.Clientes;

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

public class PanelContasReceberDetalhes extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Labels and the text pane written by carregarCampos; they stay null until iniciarPanel runs.
	 */
	private JLabel lblNomeCliente;
	private JLabel lblValorDevido;
	/**
	 * Due dates are shown as two-digit day and month and a four-digit year, separated by slashes.
	 */
	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");

	/**
	 * Repository used for the client lookups; it is assigned in the constructor after the widgets
	 * exist.
	 */
	private Clientes clientes;
	private JLabel lblVencimento;
	private JLabel lblLocalizacao;
	private JLabel lblLocalizaoTitulo;
	private JLabel lblIdCliente;
	private JTextPane tpDetalhes;

	/**
	 * Construtor
	 * 
	 * @param contasReceber
	 */
	public PanelContasReceberDetalhes(ContaReceber contasReceber) {
		iniciarPanel();
		clientes = new Clientes();
		carregarCampos(contasReceber);
	}

	/**
	 * @param contasReceber
	 *            Receber dados ContasReceber.
	 */
	private void carregarCampos(ContaReceber contasReceber) {
		// Requires the account to carry a client with an id; a null client or id throws a
		// NullPointerException here, before any other field is filled.
		lblIdCliente.setText(contasReceber.getCliente().getId().toString());
		// porId is called separately here, in the condition and again for the location text, so
		// each use makes its own call.
		lblNomeCliente
				.setText(clientes.porId(contasReceber.getCliente().getId()).getRazaoSocial());
		// Amount owed is shown with two decimals in the default locale.
		lblValorDevido.setText(String.format("%.2f", contasReceber.getValorDevido()));
		lblVencimento.setText(formatData.format(contasReceber.getVencimento()));
		// The observation goes into the scrollable text pane as its whole text.
		tpDetalhes.setText(contasReceber.getObservacao());
		
		// Only a null location hides the row; an empty string keeps the caption visible next to a
		// blank value. GroupLayout honours visibility by default, so the hidden pair takes no
		// space.
		if(clientes.porId(contasReceber.getCliente().getId()).getLocalizacao()!=null){
			lblLocalizacao.setVisible(true);
			lblLocalizaoTitulo.setVisible(true);
			lblLocalizacao.setText(clientes.porId(contasReceber.getCliente().getId()).getLocalizacao());
		}else{
			lblLocalizacao.setVisible(false);
			lblLocalizaoTitulo.setVisible(false);
			// Clearing the text also removes the placeholder set in iniciarPanel.
			lblLocalizacao.setText("");
		}
	}

	/**
	 * Dados da tela.
	 */
	private void iniciarPanel() {
		// Builds the scrollable form: this panel holds a scroll pane whose view is an inner white
		// panel with the icon, labels and observation area.
		setBackground(Color.WHITE);

		JScrollPane scrollPane = new JScrollPane();
		// The scroll pane fills this panel, stretching from a preferred width of 868 and a height
		// of 300, with a container gap on the right.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout.createSequentialGroup()
						.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 868, Short.MAX_VALUE)
						.addContainerGap()));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.TRAILING)
				.addComponent(scrollPane, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE));

		JPanel panel = new JPanel();
		// Making the inner panel the viewport view lets the whole form scroll when the window is
		// smaller than its layout.
		scrollPane.setViewportView(panel);
		panel.setBackground(Color.WHITE);

		lblValorDevido = new JLabel("New label");
		lblValorDevido.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblApelido54654 = new JLabel("Valor devido:");
		lblApelido54654.setFont(new Font("Dialog", Font.PLAIN, 10));

		lblNomeCliente = new JLabel("New label");
		lblNomeCliente.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblNome12121 = new JLabel("Nome do cliente:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));
		JLabel label = new JLabel("");
		label.setIcon(
				new ImageIcon(PanelContasReceberDetalhes.class.getResource("/br/com/galrivik/imagens/icon/contasReceber_128.png")));

		// Placeholders such as nu and New label are replaced by carregarCampos.
		lblVencimento = new JLabel("nu");
		lblVencimento.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblVencimentoRotulo = new JLabel("Vencimento:");
		lblVencimentoRotulo.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		// This caption is shown or hidden together with lblLocalizacao, depending on whether the
		// client has a location.
		lblLocalizaoTitulo = new JLabel("Localiza\u00E7\u00E3o:");
		lblLocalizaoTitulo.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblLocalizacao = new JLabel("nu");
		lblLocalizacao.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblIdDoCliente = new JLabel("Id do cliente:");
		lblIdDoCliente.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblIdCliente = new JLabel("nu");
		lblIdCliente.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblObservao = new JLabel("Observa\u00E7\u00E3o:");
		lblObservao.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		// A second scroll pane wraps the observation text and is sized 614 by 147 in the layout.
		JScrollPane scrollPane_1 = new JScrollPane();
		GroupLayout gl_panel = new GroupLayout(panel);
		// Horizontally: the icon, then a column of id and amount owed, an 18-pixel gap, and a
		// column with the client name above a row of due date and location. The observation
		// caption and area span beneath both columns.
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(label)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblValorDevido, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblApelido54654)
								.addComponent(lblIdDoCliente, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblIdCliente, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE))
							.addGap(18)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblNome12121)
								.addComponent(lblNomeCliente, GroupLayout.PREFERRED_SIZE, 366, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panel.createSequentialGroup()
									.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
										.addComponent(lblVencimentoRotulo, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE)
										.addComponent(lblVencimento, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE))
									.addGap(18)
									.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
										.addComponent(lblLocalizaoTitulo, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE)
										.addComponent(lblLocalizacao, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE)))))
						.addComponent(lblObservao, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE)
						.addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 614, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(120, Short.MAX_VALUE))
		);
		// Vertically, the id and name captions and values share baselines. Then the
		// amount/due-date rows and the location pair sit side by side, followed by the observation
		// caption and its 147-pixel area.
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(label)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblNome12121)
								.addComponent(lblIdDoCliente, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblNomeCliente)
								.addComponent(lblIdCliente, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE))
							.addGap(12)
							.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
								.addGroup(gl_panel.createSequentialGroup()
									.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
										.addComponent(lblApelido54654)
										.addComponent(lblVencimentoRotulo, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE))
									.addPreferredGap(ComponentPlacement.RELATED)
									.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
										.addComponent(lblValorDevido)
										.addComponent(lblVencimento, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)))
								.addGroup(gl_panel.createSequentialGroup()
									.addComponent(lblLocalizaoTitulo, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblLocalizacao, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(lblObservao, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap(34, Short.MAX_VALUE))
		);
		
		// The text pane is created after the layout groups, which reference only its scroll pane.
		// It must exist before carregarCampos writes the observation.
		tpDetalhes = new JTextPane();
		scrollPane_1.setViewportView(tpDetalhes);
		
		// Each layout is installed on the container it was constructed for.
		panel.setLayout(gl_panel);
		setLayout(groupLayout);

	}
}
