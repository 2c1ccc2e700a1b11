package br.com.galrivik.view.panel;

import br.com.galrivik.model.Reserva;
import br.com.galrivik.model.StatusReserva;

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
 * Summary of the reservations found by the search, counted by status.
 */
public class PanelReservaInfo extends JPanel {
	private static final long serialVersionUID = 1L;
	private JLabel lblFiltradas;
	private JLabel lblLivres;
	private JLabel lblOcupadas;
	private JLabel lblManutencao;

	/**
	 * iniciarPanel creates the labels that carregarCampos fills, so it runs first.
	 */
	public PanelReservaInfo(List<Reserva> listaReserva) {
		iniciarPanel();
		carregarCampos(listaReserva);
	}

	private void carregarCampos(List<Reserva> listaReserva) {
		int livres = 0;
		int ocupadas = 0;
		int manutencao = 0;
		for (int i = 0; i < listaReserva.size(); i++) {
			if (listaReserva.get(i).getStatus() == StatusReserva.LIVRE)
				livres++;
			if (listaReserva.get(i).getStatus() == StatusReserva.OCUPADO)
				ocupadas++;
			if (listaReserva.get(i).getStatus() == StatusReserva.MANUTENCAO)
				manutencao++;
		}
		lblFiltradas.setText(String.valueOf(listaReserva.size()));
		lblLivres.setText(String.valueOf(livres));
		lblOcupadas.setText(String.valueOf(ocupadas));
		lblManutencao.setText(String.valueOf(manutencao));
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
		lblIcon.setIcon(new ImageIcon(PanelReservaInfo.class.getResource("/br/com/galrivik/imagens/icon/reserva_128.png")));

		JLabel lblTitulo1 = new JLabel("Reservas filtradas:");
		lblTitulo1.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblFiltradas = new JLabel("");
		lblFiltradas.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblTitulo2 = new JLabel("Livres:");
		lblTitulo2.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblLivres = new JLabel("");
		lblLivres.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblTitulo3 = new JLabel("Ocupadas:");
		lblTitulo3.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblOcupadas = new JLabel("");
		lblOcupadas.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblTitulo4 = new JLabel("Em manutenção:");
		lblTitulo4.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblManutencao = new JLabel("");
		lblManutencao.setFont(new Font("Dialog", Font.BOLD, 10));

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
						.addComponent(lblLivres, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
					.addGap(18)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblTitulo3)
						.addComponent(lblOcupadas, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblTitulo4)
						.addComponent(lblManutencao, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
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
							.addComponent(lblLivres))
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblTitulo3)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblOcupadas)
							.addGap(12)
							.addComponent(lblTitulo4)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblManutencao)))
					.addContainerGap(12, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
