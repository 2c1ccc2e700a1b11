package br.com.galrivik.view.panel;

import br.com.galrivik.model.nfe.ConversaoCfop;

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
 * Summary beside the CFOP conversion list: how many rules the last search returned.
 */
public class PanelConversaoCfopInfo extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel lblFiltrados;

	public PanelConversaoCfopInfo(List<ConversaoCfop> lista) {
		iniciarPanel();
		carregarCampos(lista);
	}

	private void carregarCampos(List<ConversaoCfop> lista) {
		lblFiltrados.setText(String.valueOf(lista.size()));
	}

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

		lblFiltrados = new JLabel("0");
		lblFiltrados.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel lblRotulo = new JLabel("conversões filtradas:");
		lblRotulo.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelConversaoCfopInfo.class.getResource("/br/com/galrivik/imagens/icon/movimentacao_128.png")));
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(label)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblFiltrados, GroupLayout.PREFERRED_SIZE, 279, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblRotulo))
					.addContainerGap(25, Short.MAX_VALUE))
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblRotulo)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblFiltrados))
						.addComponent(label))
					.addContainerGap(72, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
