package br.com.galrivik.view.panel;

import br.com.galrivik.model.Reserva;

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
 * Details of one reservation: name, code, status and the opening and closing dates.
 */
public class PanelReservaDetalhes extends JPanel {
	private static final long serialVersionUID = 1L;
	private JLabel lblNome;
	private JLabel lblCodigo;
	private JLabel lblStatus;
	private JLabel lblAbertura;
	private JLabel lblFechamento;
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm");

	/**
	 * iniciarPanel creates the labels that carregarCampos fills, so it runs first.
	 */
	public PanelReservaDetalhes(Reserva reserva) {
		iniciarPanel();
		carregarCampos(reserva);
	}

	private void carregarCampos(Reserva reserva) {
		lblNome.setText(reserva.getNome());
		lblCodigo.setText(reserva.getCod());
		lblStatus.setText(reserva.getStatus() != null ? reserva.getStatus().getDescricao() : "");
		lblAbertura.setText(reserva.getDataAbertura() != null ? formatDataHora.format(reserva.getDataAbertura()) : "");
		lblFechamento.setText(reserva.getDataFechamento() != null ? formatDataHora.format(reserva.getDataFechamento()) : "");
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
		lblIcon.setIcon(new ImageIcon(PanelReservaDetalhes.class.getResource("/br/com/galrivik/imagens/icon/reserva_128.png")));

		JLabel lblTitulo1 = new JLabel("Nome:");
		lblTitulo1.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblNome = new JLabel("");
		lblNome.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblTitulo2 = new JLabel("Código:");
		lblTitulo2.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblCodigo = new JLabel("");
		lblCodigo.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblTitulo3 = new JLabel("Status:");
		lblTitulo3.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblStatus = new JLabel("");
		lblStatus.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblTitulo4 = new JLabel("Abertura:");
		lblTitulo4.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblAbertura = new JLabel("");
		lblAbertura.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblTitulo5 = new JLabel("Fechamento:");
		lblTitulo5.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblFechamento = new JLabel("");
		lblFechamento.setFont(new Font("Dialog", Font.BOLD, 10));

		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblIcon)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblTitulo1)
						.addComponent(lblNome, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblTitulo2)
						.addComponent(lblCodigo, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblTitulo3)
						.addComponent(lblStatus, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
					.addGap(18)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblTitulo4)
						.addComponent(lblAbertura, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblTitulo5)
						.addComponent(lblFechamento, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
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
							.addComponent(lblNome)
							.addGap(12)
							.addComponent(lblTitulo2)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblCodigo)
							.addGap(12)
							.addComponent(lblTitulo3)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblStatus))
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblTitulo4)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblAbertura)
							.addGap(12)
							.addComponent(lblTitulo5)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblFechamento)))
					.addContainerGap(12, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
