/*
 * Read-only card for one customer credit record, showing the customer name, amount, date and time,
 * and the record's user beside a fixed icon. The constructor builds the labels first and fills
 * them afterwards, so the label fields exist before carregarCampos writes to them.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.CreditoCliente;

import java.awt.Color;
import java.awt.Font;
import java.text.SimpleDateFormat;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelCreditoClienteDetalhes extends JPanel {

	private static final long serialVersionUID = 1L;
	
	private JLabel lblNome;
	private JLabel lblValor;
	private JLabel lblData;
	private JLabel lblUsuario;
	
	/**
	 * Two-digit day and month, four-digit year, then 24-hour time with seconds; one instance per
	 * panel.
	 */
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	
	public PanelCreditoClienteDetalhes(CreditoCliente creditoCliente) {
		
		iniciarPanel();
		
		carregarCampos(creditoCliente);
				
		
	}

	/**
	 * Needs a non-null record whose cliente, data and usuario are non-null, since each getter
	 * chain is dereferenced without a check.
	 */
	private void carregarCampos(CreditoCliente creditoCliente) {
		
		lblNome.setText(creditoCliente.getCliente().getRazaoSocial());
		
		// Two decimals in the default locale, so 1234.5 shows as R$ 1234,50 under pt-BR and R$
		// 1234.50 under en-US, with no grouping separator.
		lblValor.setText("R$ " + String.format("%.2f", creditoCliente.getValor()));
		
		lblData.setText(formatDataHora.format(creditoCliente.getData()));
		
		lblUsuario.setText(creditoCliente.getUsuario().getNome());
		
	}

	/**
	 * Wraps an inner white panel that fills this one; labels stack as customer, amount beside
	 * date, then user, to the right of the icon.
	 */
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
		
		// Placeholder texts in these labels are replaced by carregarCampos right after
		// construction.
		lblNome = new JLabel("New label");
		lblNome.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblNome12121 = new JLabel("Cliente:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelCreditoClienteDetalhes.class.getResource("/br/com/galrivik/imagens/icon/cifrao_128.png")));
		
		JLabel lblValorRotulo = new JLabel("Valor:");
		lblValorRotulo.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblValor = new JLabel("valor");
		lblValor.setFont(new Font("Dialog", Font.BOLD, 10));
		
		lblData = new JLabel("dd/mm/yyyy");
		lblData.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblDataRotulo = new JLabel("Data:");
		lblDataRotulo.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel lblUsuarioRotulo = new JLabel("Usuario:");
		lblUsuarioRotulo.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblUsuario = new JLabel("New label");
		lblUsuario.setFont(new Font("Dialog", Font.BOLD, 10));
		
		// The amount and date columns sit side by side with an 18-pixel gap, and each label pair
		// is baseline-aligned in the vertical group.
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(label)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblNome, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblNome12121)
						.addGroup(gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblValor, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblValorRotulo))
							.addGap(18)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblDataRotulo)
								.addComponent(lblData)))
						.addComponent(lblUsuarioRotulo)
						.addComponent(lblUsuario, GroupLayout.PREFERRED_SIZE, 261, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(43, Short.MAX_VALUE))
		);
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
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblValorRotulo)
								.addComponent(lblDataRotulo))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblValor)
								.addComponent(lblData))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(lblUsuarioRotulo)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblUsuario)))
					.addContainerGap(168, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
	

}
