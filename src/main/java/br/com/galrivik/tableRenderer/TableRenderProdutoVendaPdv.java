package br.com.galrivik.tableRenderer;

import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.tablemodel.TableModelItensPdv;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Free bonus items are green and items with a discount light orange; the others stay white.
 */
public class TableRenderProdutoVendaPdv extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		TableModelItensPdv model = (TableModelItensPdv) table.getModel();
		Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		VendaDetalhe vendaDetalhe = model.getVendaDetalhe(table.convertRowIndexToModel(row));

		comp.setBackground(Color.WHITE);
		if (vendaDetalhe.getValorDesconto() != null && vendaDetalhe.getValorDesconto() > 0) {
			comp.setBackground(new Color(255, 218, 185)); // laranja claro
		}
		if (Boolean.TRUE.equals(vendaDetalhe.getBonificado())) {
			comp.setBackground(new Color(154, 255, 154)); // verde
		}
		if (isSelected) {
			comp.setBackground(new Color(135, 206, 250)); // azul
		}
		return comp;
	}
}
