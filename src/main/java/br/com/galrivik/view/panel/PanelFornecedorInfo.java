/*
 * Summarises a list of suppliers in a white Swing panel, beside the bundled supplier icon. It
 * shows the number of entries as the filtered count and the number whose active flag is false as
 * the blocked count. The constructor builds the labels in iniciarPanel before carregarCampos
 * writes the two counts, since the value labels are null until then. The list is read only once,
 * at construction, so later changes to it do not show in the panel.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.Fornecedor;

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
* Painel com Fornecedors bloqueados e filtrados
*
*/
public class PanelFornecedorInfo extends JPanel {
	private static final long serialVersionUID = 1L;
	private JLabel lblFornecedorsFiltrados;
	private JLabel lblFornecedorsBloqueados;

	public PanelFornecedorInfo(List<Fornecedor> listaFornecedor) {
		iniciarPanel();
		carregarCampos(listaFornecedor);
	}

	/**
	 * A null list throws NullPointerException on size(). For example, entries with ativo true,
	 * false and null give filtered 3 and blocked 1.
	 */
	private void carregarCampos(List<Fornecedor> listaFornecedor) {
		lblFornecedorsFiltrados.setText(String.valueOf(listaFornecedor.size()));
		lblFornecedorsBloqueados.setText(String.valueOf(numeroFornecedorsBloqueados(listaFornecedor)));
	}

	/**
	 * Walks the list by index and counts the entries whose getAtivo() equals false. An empty list
	 * skips the loop and returns 0 through the else branch.
	 */
	private int numeroFornecedorsBloqueados(List<Fornecedor> listaFornecedor) {
		int retorno = 0;

		if (listaFornecedor.size() > 0) {
			for (int i = 0; i < listaFornecedor.size(); i++) {
				try {
					// equals(false) autoboxes to Boolean.FALSE, so only an explicit false is
					// counted. True is skipped, and a null status throws inside the try, so that
					// entry adds nothing.
					if (listaFornecedor.get(i).getAtivo().equals(false))
						retorno++;
				} catch (Exception e) {  } // fornecedor sem status ativo nao e contado
			}
			return retorno;

		} else
			return retorno;

	}

	private void iniciarPanel() {
		setBackground(Color.WHITE);

		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		GroupLayout groupLayout = new GroupLayout(this);
		// The outer layout stretches the inner panel to fill this component, preferring 250 by 250
		// pixels.
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		
		lblFornecedorsBloqueados = new JLabel("New label");
		lblFornecedorsBloqueados.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblApelido54654 = new JLabel("Fornecedores bloqueados:");
		lblApelido54654.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblFornecedorsFiltrados = new JLabel("New label");
		lblFornecedorsFiltrados.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblNome12121 = new JLabel("Fornecedores filtrados:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel lblImagem = new JLabel("");
		lblImagem.setIcon(new ImageIcon(PanelFornecedorInfo.class.getResource("/br/com/galrivik/imagens/icon/fornecedor_128.png")));
		GroupLayout gl_panel = new GroupLayout(panel);
		// The icon is fixed at 128 pixels wide, and both count labels have a fixed 90-pixel width.
		// Extra horizontal space goes to the trailing gap.
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblImagem, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblNome12121)
						.addComponent(lblApelido54654)
						.addComponent(lblFornecedorsBloqueados, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblFornecedorsFiltrados, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(143, Short.MAX_VALUE))
		);
		// Icon and text column start at the top side by side; the filtered pair comes first, then
		// a 12-pixel gap, then the blocked pair. Spare height goes to the trailing gap.
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblImagem, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblNome12121)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblFornecedorsFiltrados)
							.addGap(12)
							.addComponent(lblApelido54654)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblFornecedorsBloqueados)))
					.addContainerGap(172, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}// iniciarPanel
}
