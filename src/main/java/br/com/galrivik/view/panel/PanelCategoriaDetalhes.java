package br.com.galrivik.view.panel;

import br.com.galrivik.model.Categoria;

import java.awt.Color;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

/**
 * Read-only card for one product category: its name and type.
 */
public class PanelCategoriaDetalhes extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel lblNome;
	private JLabel lblTipo;

	public PanelCategoriaDetalhes(Categoria categoria) {
		iniciarPanel();
		carregarCampos(categoria);
	}

	private void carregarCampos(Categoria categoria) {
		lblNome.setText(categoria.getNome());
		lblTipo.setText(categoria.getTipoCategoriaProduto() != null ? categoria.getTipoCategoriaProduto().getDescricao() : "");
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

		JLabel lblNomeTitulo = new JLabel("Nome:");
		lblNomeTitulo.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblNome = new JLabel("New label");
		lblNome.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblTipoTitulo = new JLabel("Tipo:");
		lblTipoTitulo.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblTipo = new JLabel("New label");
		lblTipo.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelCategoriaDetalhes.class.getResource("/br/com/galrivik/imagens/icon/categorias_128.png")));
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
				gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup().addContainerGap().addComponent(label)
						.addGap(18)
						.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblNomeTitulo)
								.addComponent(lblNome, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblTipoTitulo)
								.addComponent(lblTipo, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(60, Short.MAX_VALUE)));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup()
				.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(label)
						.addGroup(gl_panel.createSequentialGroup()
								.addContainerGap()
								.addComponent(lblNomeTitulo)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(lblNome)
								.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(lblTipoTitulo)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(lblTipo)))
				.addContainerGap(75, Short.MAX_VALUE)));
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
