package br.com.galrivik.view.panel;

import br.com.galrivik.model.efi.Pix;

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
 * Shows one Pix charge: txid, key, amount, status, creation time and whether it was paid. The
 * values are read once, in the constructor.
 */
public class PanelPixDetalhes extends JPanel {

	private static final long serialVersionUID = 1L;

	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	private JLabel lblTxId;
	private JLabel lblChave;
	private JLabel lblValor;
	private JLabel lblStatus;
	private JLabel lblCriacao;
	private JLabel lblPago;

	/**
	 * @wbp.parser.constructor
	 */
	public PanelPixDetalhes(Pix pix) {
		iniciarPanel();
		carregarCampos(pix);
	}

	private void carregarCampos(Pix pix) {
		lblTxId.setText(pix.getTxId() != null ? pix.getTxId() : "");
		lblChave.setText(pix.getChave() != null ? pix.getChave() : "");
		lblValor.setText("R$ " + String.format("%.2f", pix.getValor()));
		lblStatus.setText(pix.getStatus() != null ? pix.getStatus() : "");
		lblCriacao.setText(pix.getDataCriacao() != null ? formatDataHora.format(pix.getDataCriacao()) : "");
		lblPago.setText(pix.isQuitado() ? "Sim" : "Não");
	}

	private static JLabel rotulo(String texto) {
		JLabel label = new JLabel(texto);
		label.setFont(new Font("Dialog", Font.PLAIN, 10));
		return label;
	}

	private void iniciarPanel() {
		setBackground(Color.WHITE);

		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.TRAILING).addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE));

		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelPixDetalhes.class.getResource("/br/com/galrivik/imagens/icon/pix_128.png")));

		JLabel lblTituloTxId = rotulo("TxId:");
		lblTxId = rotulo("");
		JLabel lblTituloChave = rotulo("Chave:");
		lblChave = rotulo("");
		JLabel lblTituloValor = rotulo("Valor:");
		lblValor = rotulo("");
		JLabel lblTituloStatus = rotulo("Status:");
		lblStatus = rotulo("");
		JLabel lblTituloCriacao = rotulo("Criação:");
		lblCriacao = rotulo("");
		JLabel lblTituloPago = rotulo("Pago:");
		lblPago = rotulo("");

		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup().addContainerGap()
				.addComponent(label).addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(lblTituloTxId)
						.addComponent(lblTxId, GroupLayout.PREFERRED_SIZE, 360, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panel.createSequentialGroup()
								.addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(lblTituloChave)
										.addComponent(lblChave, GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE)
										.addComponent(lblTituloCriacao).addComponent(lblCriacao, GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE))
								.addGap(18)
								.addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(lblTituloValor)
										.addComponent(lblValor, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
										.addComponent(lblTituloStatus).addComponent(lblStatus, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
								.addGap(18)
								.addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(lblTituloPago)
										.addComponent(lblPago, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))))
				.addContainerGap(100, Short.MAX_VALUE)));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup()
				.addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(label)
						.addGroup(gl_panel.createSequentialGroup().addContainerGap()
								.addComponent(lblTituloTxId).addPreferredGap(ComponentPlacement.RELATED).addComponent(lblTxId)
								.addPreferredGap(ComponentPlacement.UNRELATED)
								.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE).addComponent(lblTituloChave).addComponent(lblTituloValor).addComponent(lblTituloPago))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE).addComponent(lblChave).addComponent(lblValor).addComponent(lblPago))
								.addPreferredGap(ComponentPlacement.UNRELATED)
								.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE).addComponent(lblTituloCriacao).addComponent(lblTituloStatus))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE).addComponent(lblCriacao).addComponent(lblStatus))))
				.addContainerGap(120, Short.MAX_VALUE)));
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
