package br.com.galrivik.tableRenderer;

import br.com.galrivik.model.Produto;
import br.com.galrivik.tablemodel.TableModelImportarProduto;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Inactive products are red and products without stock light gray; the others stay white.
 */
public class TableRenderImportaProduto extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		TableModelImportarProduto model = (TableModelImportarProduto) table.getModel();
		Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		Produto produto = model.getProduto(table.convertRowIndexToModel(row));

		comp.setBackground(Color.WHITE);
		if (produto.getEstoqueTotal() <= 0) {
			comp.setBackground(Color.LIGHT_GRAY);
		}
		if (!Boolean.TRUE.equals(produto.getAtivo())) {
			comp.setBackground(new Color(250, 128, 114)); // vermelho
		}
		if (isSelected) {
			comp.setBackground(new Color(135, 206, 250)); // azul
		}
		return comp;
	}
}
