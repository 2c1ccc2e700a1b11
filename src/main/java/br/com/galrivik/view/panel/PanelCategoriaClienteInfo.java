package br.com.galrivik.view.panel;

import br.com.galrivik.model.CategoriaCliente;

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
 * Summary card showing how many customer categories the last search returned.
 */
public class PanelCategoriaClienteInfo extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel lblCategoriaClientesFiltrados;

	public PanelCategoriaClienteInfo(List<CategoriaCliente> listaCategoriaCliente) {
		iniciarPanel();
		carregarCampos(listaCategoriaCliente);
	}

	private void carregarCampos(List<CategoriaCliente> listaCategoriaCliente) {
		lblCategoriaClientesFiltrados.setText(String.valueOf(listaCategoriaCliente.size()));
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

		lblCategoriaClientesFiltrados = new JLabel("New label");
		lblCategoriaClientesFiltrados.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblFiltrados = new JLabel("Categorias de clientes filtradas:");
		lblFiltrados.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelCategoriaClienteInfo.class.getResource("/br/com/galrivik/imagens/icon/categoriaClientes_128.png")));
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
				gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup().addContainerGap().addComponent(label, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(lblFiltrados).addComponent(lblCategoriaClientesFiltrados, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(199, Short.MAX_VALUE)));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup()
				.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(label, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panel.createSequentialGroup()
								.addContainerGap()
								.addComponent(lblFiltrados)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(lblCategoriaClientesFiltrados)))
				.addContainerGap(172, Short.MAX_VALUE)));
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
