package br.com.galrivik.view.panel;

import br.com.galrivik.model.efi.CredenciaisPix;

import java.awt.Color;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

/**
 * Shows one set of Pix credentials: name, client id, environment and whether the certificate is
 * stored. The secret is not shown.
 */
public class PanelCredenciaisPixDetalhes extends JPanel {

	private static final long serialVersionUID = 1L;

	private JLabel lblNome;
	private JLabel lblClientId;
	private JLabel lblAmbiente;
	private JLabel lblCertificado;

	/**
	 * @wbp.parser.constructor
	 */
	public PanelCredenciaisPixDetalhes(CredenciaisPix credenciaisPix) {
		iniciarPanel();
		carregarCampos(credenciaisPix);
	}

	private void carregarCampos(CredenciaisPix credenciaisPix) {
		lblNome.setText(credenciaisPix.getNome() != null ? credenciaisPix.getNome() : "");
		lblClientId.setText(credenciaisPix.getClientId() != null ? credenciaisPix.getClientId() : "");
		lblAmbiente.setText(credenciaisPix.isSandbox() ? "Homologação (sandbox)" : "Produção");
		lblCertificado.setText(credenciaisPix.getCertificado() != null ? "Carregado" : "Não informado");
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
		label.setIcon(new ImageIcon(PanelCredenciaisPixDetalhes.class.getResource("/br/com/galrivik/imagens/icon/pix_128.png")));

		JLabel lblTituloNome = rotulo("Nome:");
		lblNome = rotulo("");
		JLabel lblTituloClientId = rotulo("Client Id:");
		lblClientId = rotulo("");
		JLabel lblTituloAmbiente = rotulo("Ambiente:");
		lblAmbiente = rotulo("");
		JLabel lblTituloCertificado = rotulo("Certificado:");
		lblCertificado = rotulo("");

		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup().addContainerGap()
				.addComponent(label).addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(lblTituloNome)
						.addComponent(lblNome, GroupLayout.PREFERRED_SIZE, 360, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblTituloClientId).addComponent(lblClientId, GroupLayout.PREFERRED_SIZE, 360, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panel.createSequentialGroup()
								.addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(lblTituloAmbiente)
										.addComponent(lblAmbiente, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE))
								.addGap(18)
								.addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(lblTituloCertificado)
										.addComponent(lblCertificado, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE))))
				.addContainerGap(100, Short.MAX_VALUE)));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup()
				.addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(label)
						.addGroup(gl_panel.createSequentialGroup().addContainerGap()
								.addComponent(lblTituloNome).addPreferredGap(ComponentPlacement.RELATED).addComponent(lblNome)
								.addPreferredGap(ComponentPlacement.UNRELATED)
								.addComponent(lblTituloClientId).addPreferredGap(ComponentPlacement.RELATED).addComponent(lblClientId)
								.addPreferredGap(ComponentPlacement.UNRELATED)
								.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE).addComponent(lblTituloAmbiente).addComponent(lblTituloCertificado))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE).addComponent(lblAmbiente).addComponent(lblCertificado))))
				.addContainerGap(120, Short.MAX_VALUE)));
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
