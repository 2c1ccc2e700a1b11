package br.com.galrivik.view.panel;

import br.com.galrivik.model.OrdemServicoCabecalho;
import br.com.galrivik.model.StatusOrdemServico;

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
 * Summary of the service orders found by the search: how many, how many pending and how many finished.
 */
public class PanelOrdemServicoInfo extends JPanel {
	private static final long serialVersionUID = 1L;
	private JLabel lblFiltradas;
	private JLabel lblPendentes;
	private JLabel lblFinalizadas;

	/**
	 * iniciarPanel creates the labels that carregarCampos fills, so it runs first.
	 */
	public PanelOrdemServicoInfo(List<OrdemServicoCabecalho> listaOrdemServico) {
		iniciarPanel();
		carregarCampos(listaOrdemServico);
	}

	private void carregarCampos(List<OrdemServicoCabecalho> listaOrdemServico) {
		int pendentes = 0;
		int finalizadas = 0;
		for (int i = 0; i < listaOrdemServico.size(); i++) {
			if (listaOrdemServico.get(i).getStatusOrdemServico() == StatusOrdemServico.PENDENTE)
				pendentes++;
			if (listaOrdemServico.get(i).getStatusOrdemServico() == StatusOrdemServico.FINALIZADO)
				finalizadas++;
		}
		lblFiltradas.setText(String.valueOf(listaOrdemServico.size()));
		lblPendentes.setText(String.valueOf(pendentes));
		lblFinalizadas.setText(String.valueOf(finalizadas));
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
		lblIcon.setIcon(new ImageIcon(PanelOrdemServicoInfo.class.getResource("/br/com/galrivik/imagens/icon/ordem_servico_48.png")));

		JLabel lblTitulo1 = new JLabel("Ordens de serviço filtradas:");
		lblTitulo1.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblFiltradas = new JLabel("");
		lblFiltradas.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblTitulo2 = new JLabel("Pendentes:");
		lblTitulo2.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblPendentes = new JLabel("");
		lblPendentes.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblTitulo3 = new JLabel("Finalizadas:");
		lblTitulo3.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblFinalizadas = new JLabel("");
		lblFinalizadas.setFont(new Font("Dialog", Font.BOLD, 10));

		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblIcon)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblTitulo1)
						.addComponent(lblFiltradas, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblTitulo2)
						.addComponent(lblPendentes, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblTitulo3)
						.addComponent(lblFinalizadas, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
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
							.addComponent(lblFiltradas)
							.addGap(12)
							.addComponent(lblTitulo2)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblPendentes)
							.addGap(12)
							.addComponent(lblTitulo3)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblFinalizadas)))
					.addContainerGap(12, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
