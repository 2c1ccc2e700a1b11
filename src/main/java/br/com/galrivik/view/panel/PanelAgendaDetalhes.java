package br.com.galrivik.view.panel;

import br.com.galrivik.model.Agenda;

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
 * Details of one agenda entry: client, employee, period, description and whether it was attended.
 */
public class PanelAgendaDetalhes extends JPanel {
	private static final long serialVersionUID = 1L;
	private JLabel lblCliente;
	private JLabel lblFuncionario;
	private JLabel lblDescricao;
	private JLabel lblInicio;
	private JLabel lblFim;
	private JLabel lblAtendido;
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm");

	/**
	 * iniciarPanel creates the labels that carregarCampos fills, so it runs first.
	 */
	public PanelAgendaDetalhes(Agenda agenda) {
		iniciarPanel();
		carregarCampos(agenda);
	}

	private void carregarCampos(Agenda agenda) {
		lblCliente.setText(agenda.getCliente() != null ? agenda.getCliente().getRazaoSocial() : "");
		lblFuncionario.setText(agenda.getFuncionario() != null ? agenda.getFuncionario().getNome() : "");
		lblDescricao.setText(agenda.getDescricao());
		lblInicio.setText(agenda.getDataAgendaInicio() != null ? formatDataHora.format(agenda.getDataAgendaInicio()) : "");
		lblFim.setText(agenda.getDataAgendaFim() != null ? formatDataHora.format(agenda.getDataAgendaFim()) : "");
		lblAtendido.setText(Boolean.TRUE.equals(agenda.getAtendido()) ? "Sim" : "Não");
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
		lblIcon.setIcon(new ImageIcon(PanelAgendaDetalhes.class.getResource("/br/com/galrivik/imagens/icon/agenda_128.png")));

		JLabel lblTitulo1 = new JLabel("Cliente:");
		lblTitulo1.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblCliente = new JLabel("");
		lblCliente.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblTitulo2 = new JLabel("Funcionário:");
		lblTitulo2.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblFuncionario = new JLabel("");
		lblFuncionario.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblTitulo3 = new JLabel("Descrição:");
		lblTitulo3.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblDescricao = new JLabel("");
		lblDescricao.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblTitulo4 = new JLabel("Início:");
		lblTitulo4.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblInicio = new JLabel("");
		lblInicio.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblTitulo5 = new JLabel("Fim:");
		lblTitulo5.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblFim = new JLabel("");
		lblFim.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblTitulo6 = new JLabel("Atendido:");
		lblTitulo6.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblAtendido = new JLabel("");
		lblAtendido.setFont(new Font("Dialog", Font.BOLD, 10));

		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblIcon)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblTitulo1)
						.addComponent(lblCliente, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblTitulo2)
						.addComponent(lblFuncionario, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblTitulo3)
						.addComponent(lblDescricao, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE))
					.addGap(18)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblTitulo4)
						.addComponent(lblInicio, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblTitulo5)
						.addComponent(lblFim, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblTitulo6)
						.addComponent(lblAtendido, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE))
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
							.addComponent(lblCliente)
							.addGap(12)
							.addComponent(lblTitulo2)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblFuncionario)
							.addGap(12)
							.addComponent(lblTitulo3)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblDescricao))
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblTitulo4)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblInicio)
							.addGap(12)
							.addComponent(lblTitulo5)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblFim)
							.addGap(12)
							.addComponent(lblTitulo6)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblAtendido)))
					.addContainerGap(12, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
