package br.com.galrivik.tableRenderer;

import br.com.galrivik.model.CompraDetalhe;
import br.com.galrivik.tablemodel.TableModelItensCompraDetalhada;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Free bonus items are green; the others stay white.
 */
public class TableRenderProdutoCompra extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		TableModelItensCompraDetalhada model = (TableModelItensCompraDetalhada) table.getModel();
		Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		CompraDetalhe compraDetalhe = model.getCompraDetalhe(table.convertRowIndexToModel(row));

		comp.setBackground(Color.WHITE);
		if (Boolean.TRUE.equals(compraDetalhe.getBonificado())) {
			comp.setBackground(new Color(154, 255, 154)); // verde
		}
		if (isSelected) {
			comp.setBackground(new Color(135, 206, 250)); // azul
		}
		return comp;
	}
}
