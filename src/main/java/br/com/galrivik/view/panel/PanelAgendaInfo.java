package br.com.galrivik.view.panel;

import br.com.galrivik.model.Agenda;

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
 * Summary of the agenda entries found by the search: how many, how many attended and how many pending.
 */
public class PanelAgendaInfo extends JPanel {
	private static final long serialVersionUID = 1L;
	private JLabel lblFiltrados;
	private JLabel lblAtendidos;
	private JLabel lblPendentes;

	/**
	 * iniciarPanel creates the labels that carregarCampos fills, so it runs first.
	 */
	public PanelAgendaInfo(List<Agenda> listaAgenda) {
		iniciarPanel();
		carregarCampos(listaAgenda);
	}

	private void carregarCampos(List<Agenda> listaAgenda) {
		int atendidos = 0;
		for (int i = 0; i < listaAgenda.size(); i++) {
			if (Boolean.TRUE.equals(listaAgenda.get(i).getAtendido()))
				atendidos++;
		}
		lblFiltrados.setText(String.valueOf(listaAgenda.size()));
		lblAtendidos.setText(String.valueOf(atendidos));
		lblPendentes.setText(String.valueOf(listaAgenda.size() - atendidos));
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
		lblIcon.setIcon(new ImageIcon(PanelAgendaInfo.class.getResource("/br/com/galrivik/imagens/icon/agenda_128.png")));

		JLabel lblTitulo1 = new JLabel("Agendamentos filtrados:");
		lblTitulo1.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblFiltrados = new JLabel("");
		lblFiltrados.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblTitulo2 = new JLabel("Atendidos:");
		lblTitulo2.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblAtendidos = new JLabel("");
		lblAtendidos.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblTitulo3 = new JLabel("Pendentes:");
		lblTitulo3.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblPendentes = new JLabel("");
		lblPendentes.setFont(new Font("Dialog", Font.BOLD, 10));

		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblIcon)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblTitulo1)
						.addComponent(lblFiltrados, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblTitulo2)
						.addComponent(lblAtendidos, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblTitulo3)
						.addComponent(lblPendentes, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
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
							.addComponent(lblFiltrados)
							.addGap(12)
							.addComponent(lblTitulo2)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblAtendidos)
							.addGap(12)
							.addComponent(lblTitulo3)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblPendentes)))
					.addContainerGap(12, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
