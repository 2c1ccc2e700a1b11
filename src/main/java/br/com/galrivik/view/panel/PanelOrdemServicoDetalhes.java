package br.com.galrivik.view.panel;

import br.com.galrivik.model.OrdemServicoCabecalho;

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
 * Details of one service order: client, user, dates, status and description.
 */
public class PanelOrdemServicoDetalhes extends JPanel {
	private static final long serialVersionUID = 1L;
	private JLabel lblCliente;
	private JLabel lblUsuario;
	private JLabel lblDescricao;
	private JLabel lblAbertura;
	private JLabel lblPrevisao;
	private JLabel lblFechamento;
	private JLabel lblStatus;
	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm");

	/**
	 * iniciarPanel creates the labels that carregarCampos fills, so it runs first.
	 */
	public PanelOrdemServicoDetalhes(OrdemServicoCabecalho ordemServico) {
		iniciarPanel();
		carregarCampos(ordemServico);
	}

	private void carregarCampos(OrdemServicoCabecalho ordemServico) {
		lblCliente.setText(ordemServico.getCliente() != null ? ordemServico.getCliente().getRazaoSocial() : "");
		lblUsuario.setText(ordemServico.getUsuario() != null ? ordemServico.getUsuario().getNome() : "");
		lblDescricao.setText(ordemServico.getDescricao());
		lblAbertura.setText(ordemServico.getDataAbertura() != null ? formatDataHora.format(ordemServico.getDataAbertura()) : "");
		lblPrevisao.setText(ordemServico.getDataPrevisaoEntrega() != null ? formatData.format(ordemServico.getDataPrevisaoEntrega()) : "");
		lblFechamento.setText(ordemServico.getDatafechamento() != null ? formatDataHora.format(ordemServico.getDatafechamento()) : "");
		lblStatus.setText(ordemServico.getStatusOrdemServico() != null ? ordemServico.getStatusOrdemServico().getDescricao() : "");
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
		lblIcon.setIcon(new ImageIcon(PanelOrdemServicoDetalhes.class.getResource("/br/com/galrivik/imagens/icon/ordem_servico_48.png")));

		JLabel lblTitulo1 = new JLabel("Cliente:");
		lblTitulo1.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblCliente = new JLabel("");
		lblCliente.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblTitulo2 = new JLabel("Usuário:");
		lblTitulo2.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblUsuario = new JLabel("");
		lblUsuario.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblTitulo3 = new JLabel("Descrição:");
		lblTitulo3.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblDescricao = new JLabel("");
		lblDescricao.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblTitulo4 = new JLabel("Abertura:");
		lblTitulo4.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblAbertura = new JLabel("");
		lblAbertura.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblTitulo5 = new JLabel("Previsão de entrega:");
		lblTitulo5.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblPrevisao = new JLabel("");
		lblPrevisao.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblTitulo6 = new JLabel("Fechamento:");
		lblTitulo6.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblFechamento = new JLabel("");
		lblFechamento.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblTitulo7 = new JLabel("Status:");
		lblTitulo7.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblStatus = new JLabel("");
		lblStatus.setFont(new Font("Dialog", Font.BOLD, 10));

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
						.addComponent(lblUsuario, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblTitulo3)
						.addComponent(lblDescricao, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE))
					.addGap(18)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblTitulo4)
						.addComponent(lblAbertura, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblTitulo5)
						.addComponent(lblPrevisao, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblTitulo6)
						.addComponent(lblFechamento, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblTitulo7)
						.addComponent(lblStatus, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE))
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
							.addComponent(lblUsuario)
							.addGap(12)
							.addComponent(lblTitulo3)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblDescricao))
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblTitulo4)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblAbertura)
							.addGap(12)
							.addComponent(lblTitulo5)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblPrevisao)
							.addGap(12)
							.addComponent(lblTitulo6)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblFechamento)
							.addGap(12)
							.addComponent(lblTitulo7)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblStatus)))
					.addContainerGap(12, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
