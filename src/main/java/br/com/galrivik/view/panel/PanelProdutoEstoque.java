/*
 * Lists a product's lots in a white table inside a scroll pane under a "Lotes:" caption. The
 * constructor builds the table, creates the ProdutosLote repository and installs a new
 * TableModelProdutoLoteSimples. It then appends each lot the repository returns for the product's
 * id, and each step needs the one before it.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.Produto;
import br.com.galrivik.model.ProdutoLote;
import br.com.galrivik.model.TipoCategoriaProduto;
import br.com.galrivik.repository.ProdutosLote;
import br.com.galrivik.tablemodel.TableModelProdutoLoteSimples;

import java.awt.Color;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelProdutoEstoque extends JPanel {

	private static final long serialVersionUID = 1L;
	private JTable tableLotes;
	private TableModelProdutoLoteSimples tableModelProdutoLoteSimples;
	private ProdutosLote produtosLote;

	public PanelProdutoEstoque(Produto produto) {
		iniciarPanel();
		inicialVariaveis();
		carregarTableModel();
		carregarLotes(produto);
	}

	private void inicialVariaveis() {
		produtosLote = new ProdutosLote();
	}

	/**
	 * The model is set before any lot is added. Columns 0 and 1 are capped at 60 pixels wide, so
	 * the model must have at least two columns.
	 */
	private void carregarTableModel() {
		tableModelProdutoLoteSimples = new TableModelProdutoLoteSimples();
		tableLotes.setModel(tableModelProdutoLoteSimples);
		tableLotes.getColumnModel().getColumn(0).setWidth(40);
		tableLotes.getColumnModel().getColumn(0).setMaxWidth(60);
		tableLotes.getColumnModel().getColumn(1).setWidth(40);
		tableLotes.getColumnModel().getColumn(1).setMaxWidth(60);
	}

	/**
	 * Fetches the lots through porIdProdutoComEstoqueList with the product's id and false, and
	 * appends them to the model in list order. An empty list leaves the table without rows, and
	 * the returned list must be non-null.
	 */
	private void carregarLotes(Produto produto) {
		List<ProdutoLote> listLotes = produtosLote
				.porIdProdutoComEstoqueList(produto.getId(), false);
		if (listLotes.size() > 0) {
			for (int i = 0; i < listLotes.size(); i++) {
				tableModelProdutoLoteSimples.addProdutoLote(listLotes.get(i));
			}
		}
	}

	private void verificaTipoCategoriaProduto(Produto produto) {
		if (produto.getCategoria() != null) {
			produto.getCategoria().getTipoCategoriaProduto()
					.equals(TipoCategoriaProduto.SERVICO);
		}
	}

	/**
	 * Creates tableLotes, which carregarTableModel needs, so this must run first. The scroll pane
	 * is fixed at 309 by 86 pixels, with a flexible right margin of at least 504.
	 */
	private void iniciarPanel() {
		setBackground(Color.WHITE);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setBackground(Color.WHITE);

		tableLotes = new JTable();
		tableLotes.setBackground(Color.WHITE);
		tableLotes.setSelectionBackground(new Color(135, 206, 250));
		tableLotes.setGridColor(new Color(211, 211, 211));
		scrollPane.setViewportView(tableLotes);

		JLabel lblLotes = new JLabel("Lotes:");
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(
				Alignment.LEADING).addGroup(
				groupLayout
						.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								groupLayout
										.createParallelGroup(Alignment.LEADING)
										.addComponent(lblLotes)
										.addComponent(scrollPane,
												GroupLayout.PREFERRED_SIZE,
												309, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(504, Short.MAX_VALUE)));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(
				Alignment.LEADING).addGroup(
				groupLayout
						.createSequentialGroup()
						.addContainerGap()
						.addComponent(lblLotes)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(scrollPane, GroupLayout.PREFERRED_SIZE,
								86, GroupLayout.PREFERRED_SIZE)
						.addGap(45)));

		setLayout(groupLayout);
	}
}
