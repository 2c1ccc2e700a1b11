package br.com.galrivik.view.panel;

import br.com.galrivik.model.CategoriaCliente;

import java.awt.Color;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

/**
 * Read-only card for one customer category: name, discount, the fine and interest it charges
 * and its colour in the customer table.
 */
public class PanelCategoriaClienteDetalhes extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel lblNome;
	private JLabel lblDesconto;
	private JLabel lblJuros;
	private JLabel lblMulta;
	private JLabel lblCarencia;
	private JLabel lblCor;

	public PanelCategoriaClienteDetalhes(CategoriaCliente categoriaCliente) {
		iniciarPanel();
		carregarCampos(categoriaCliente);
	}

	/**
	 * Fine and interest show "Não cobra" unless their flag is set.
	 */
	private void carregarCampos(CategoriaCliente categoriaCliente) {
		lblNome.setText(categoriaCliente.getNome());
		lblDesconto.setText(String.format("%.2f %%", categoriaCliente.getDesconto() != null ? categoriaCliente.getDesconto() : 0.0));
		lblJuros.setText(Boolean.TRUE.equals(categoriaCliente.getCobrarJuros()) ? String.format("%.2f %%", categoriaCliente.getJuros() != null ? categoriaCliente.getJuros() : 0.0) : "Não cobra");
		lblMulta.setText(Boolean.TRUE.equals(categoriaCliente.getCobrarMulta()) ? String.format("%.2f %%", categoriaCliente.getMulta() != null ? categoriaCliente.getMulta() : 0.0) : "Não cobra");
		lblCarencia.setText(categoriaCliente.getDiasCarenciaMultaJuros() != null ? categoriaCliente.getDiasCarenciaMultaJuros() + " dias" : "");
		if (categoriaCliente.getCorRGBCategoria() != null) {
			lblCor.setBackground(new Color(categoriaCliente.getCorRGBCategoria()));
		}
	}

	private void iniciarPanel() {
		setBackground(Color.WHITE);

		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
				groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(
				groupLayout.createParallelGroup(Alignment.TRAILING).addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE));

		JLabel lblNomeTitulo = titulo("Nome:");
		lblNome = valor();
		JLabel lblDescontoTitulo = titulo("Desconto:");
		lblDesconto = valor();
		JLabel lblJurosTitulo = titulo("Juros:");
		lblJuros = valor();
		JLabel lblMultaTitulo = titulo("Multa:");
		lblMulta = valor();
		JLabel lblCarenciaTitulo = titulo("Carência multa/juros:");
		lblCarencia = valor();
		JLabel lblCorTitulo = titulo("Cor:");
		lblCor = new JLabel("");
		lblCor.setOpaque(true);
		lblCor.setBackground(Color.WHITE);

		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelCategoriaClienteDetalhes.class.getResource("/br/com/galrivik/imagens/icon/categoriaClientes_128.png")));
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
				gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup().addContainerGap().addComponent(label)
						.addGap(18)
						.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblNomeTitulo)
								.addComponent(lblNome, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblDescontoTitulo).addComponent(lblDesconto)
								.addComponent(lblCorTitulo).addComponent(lblCor, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
						.addGap(18)
						.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblJurosTitulo).addComponent(lblJuros)
								.addComponent(lblMultaTitulo).addComponent(lblMulta)
								.addComponent(lblCarenciaTitulo).addComponent(lblCarencia))
						.addContainerGap(60, Short.MAX_VALUE)));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup()
				.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(label)
						.addGroup(gl_panel.createSequentialGroup()
								.addContainerGap()
								.addComponent(lblNomeTitulo).addPreferredGap(ComponentPlacement.RELATED).addComponent(lblNome)
								.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(lblDescontoTitulo)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(lblDesconto)
								.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(lblCorTitulo)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(lblCor, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel.createSequentialGroup()
								.addContainerGap()
								.addComponent(lblJurosTitulo).addPreferredGap(ComponentPlacement.RELATED).addComponent(lblJuros)
								.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(lblMultaTitulo)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(lblMulta)
								.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(lblCarenciaTitulo)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(lblCarencia)))
				.addContainerGap(40, Short.MAX_VALUE)));
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}

	private JLabel titulo(String texto) {
		JLabel label = new JLabel(texto);
		label.setFont(new Font("Dialog", Font.PLAIN, 10));
		return label;
	}

	private JLabel valor() {
		JLabel label = new JLabel("");
		label.setFont(new Font("Dialog", Font.BOLD, 10));
		return label;
	}
}
