package br.com.galrivik.view.panel;

import br.com.galrivik.model.efi.CredenciaisCobranca;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

/**
 * Summary of a list of charge (boleto) credentials: how many it holds and how many are for the sandbox.
 */
public class PanelCredenciaisCobrancaInfo extends JPanel {

	private static final long serialVersionUID = 1L;

	private JLabel lblFiltradas;
	private JLabel lblSandbox;

	/**
	 * @wbp.parser.constructor
	 */
	public PanelCredenciaisCobrancaInfo(List<CredenciaisCobranca> listaCredenciaisCobranca) {
		iniciarPanel();
		carregarCampos(listaCredenciaisCobranca);
	}

	private void carregarCampos(List<CredenciaisCobranca> listaCredenciaisCobranca) {
		lblFiltradas.setText(String.valueOf(listaCredenciaisCobranca.size()));
		int sandbox = 0;
		for (int i = 0; i < listaCredenciaisCobranca.size(); i++) {
			if (listaCredenciaisCobranca.get(i).isSandbox()) {
				sandbox++;
			}
		}
		lblSandbox.setText(String.valueOf(sandbox));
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
		label.setIcon(new ImageIcon(PanelCredenciaisCobrancaInfo.class.getResource("/br/com/galrivik/imagens/icon/boletos_128.png")));

		JLabel lblTituloFiltradas = rotulo("credenciais filtradas:");
		lblFiltradas = rotulo("0");
		JLabel lblTituloSandbox = rotulo("Em homologação (sandbox):");
		lblSandbox = rotulo("0");

		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup().addContainerGap()
				.addComponent(label).addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(lblTituloFiltradas)
						.addComponent(lblFiltradas, GroupLayout.PREFERRED_SIZE, 279, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblTituloSandbox).addComponent(lblSandbox, GroupLayout.PREFERRED_SIZE, 279, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(25, Short.MAX_VALUE)));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup()
				.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup().addContainerGap()
								.addComponent(lblTituloFiltradas).addPreferredGap(ComponentPlacement.RELATED).addComponent(lblFiltradas).addGap(18)
								.addComponent(lblTituloSandbox).addPreferredGap(ComponentPlacement.RELATED).addComponent(lblSandbox))
						.addComponent(label))
				.addContainerGap(170, Short.MAX_VALUE)));
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
