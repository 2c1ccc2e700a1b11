/*
 * Shows a small summary panel for a catalog product list: an icon, a caption and a bold label
 * holding how many entries the list has. The constructor first builds the components and layout,
 * then writes the count. Nothing in the class changes the count afterwards, so showing a different
 * list takes a new panel.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.Produto;
import br.com.galrivik.model.administracao.CatalogoProduto;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelCatalogoProdutoWebInfo extends JPanel{

	private static final long serialVersionUID = 1L;
	/**
	 * Created in iniciarPanel and filled by carregarCampos, so it is null until the layout has
	 * been built.
	 */
	private JLabel lblProdutosFiltrados;
	
	/**
	 * The order matters: carregarCampos writes to lblProdutosFiltrados, which exists only after
	 * iniciarPanel has run.
	 */
	public PanelCatalogoProdutoWebInfo(List<CatalogoProduto> listaCatalogoProduto) {
		iniciarPanel();
		carregarCampos(listaCatalogoProduto);
	}		

	private void carregarCampos(List<CatalogoProduto> listaProduto) {
		// Replaces the placeholder text with the list size; an empty list shows 0, and a list of
		// three entries shows 3.
		lblProdutosFiltrados.setText(String.valueOf(listaProduto.size()));
	}
	
	/**
	 * Counts entries whose getAtivo() equals Boolean false, e.g. flags true, false, false give 2;
	 * it takes Produto objects, not the CatalogoProduto list the panel receives.
	 */
	private int numeroProdutosBloqueados(List<Produto> listaProduto) {
		int retorno = 0;
		for (int i = 0; i < listaProduto.size(); i++) {
			if (listaProduto.get(i).getAtivo().equals(false)) {
				retorno++;
			}
		}
		return retorno;
	}
	
	private void iniciarPanel() {
		setBackground(Color.WHITE);
		
		JPanel panelConteudo = new JPanel();
		panelConteudo.setBackground(Color.WHITE);
		
		GroupLayout groupLayout = new GroupLayout(this);
		// panelConteudo fills this panel in both directions, with a preferred size of 250 pixels
		// and no upper limit.
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panelConteudo, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.TRAILING)
				.addComponent(panelConteudo, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);		
		
		lblProdutosFiltrados = new JLabel("New label");
		lblProdutosFiltrados.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblNome12121 = new JLabel("Produtos filtrados:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel lblIcone = new JLabel("");
		lblIcone.setIcon(new ImageIcon(PanelCatalogoProdutoWebInfo.class.getResource("/br/com/galrivik/imagens/icon/produtos_128.png")));
		GroupLayout layoutConteudo = new GroupLayout(panelConteudo);
		// Icon at the left, an 18 pixel gap, then a column where caption and count share one
		// width; the wide trailing gaps keep the content at the top left.
		layoutConteudo.setHorizontalGroup(
			layoutConteudo.createParallelGroup(Alignment.LEADING)
				.addGroup(layoutConteudo.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblIcone)
					.addGap(18)
					.addGroup(layoutConteudo.createParallelGroup(Alignment.TRAILING, false)
						.addComponent(lblProdutosFiltrados, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(lblNome12121, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addContainerGap(331, Short.MAX_VALUE))
		);
		layoutConteudo.setVerticalGroup(
			layoutConteudo.createParallelGroup(Alignment.LEADING)
				.addGroup(layoutConteudo.createSequentialGroup()
					.addGroup(layoutConteudo.createParallelGroup(Alignment.LEADING)
						.addComponent(lblIcone)
						.addGroup(layoutConteudo.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblNome12121)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblProdutosFiltrados)))
					.addContainerGap(300, Short.MAX_VALUE))
		);
		panelConteudo.setLayout(layoutConteudo);
	
		setLayout(groupLayout);
	}
}
