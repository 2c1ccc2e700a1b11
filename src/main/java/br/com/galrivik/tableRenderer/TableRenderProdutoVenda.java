package br.com.galrivik.tableRenderer;

import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.tablemodel.TableModelItensVendaDetalhada;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Items taken in an exchange are yellow and free bonus items green; the others stay white.
 */
public class TableRenderProdutoVenda extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		TableModelItensVendaDetalhada model = (TableModelItensVendaDetalhada) table.getModel();
		Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		VendaDetalhe vendaDetalhe = model.getVendaDetalhe(table.convertRowIndexToModel(row));

		comp.setBackground(Color.WHITE);
		if (Boolean.TRUE.equals(vendaDetalhe.getBonificado())) {
			comp.setBackground(new Color(154, 255, 154)); // verde
		}
		if (Boolean.TRUE.equals(vendaDetalhe.getTroca())) {
			comp.setBackground(new Color(255, 255, 153)); // amarelo
		}
		if (isSelected) {
			comp.setBackground(new Color(135, 206, 250)); // azul
		}
		return comp;
	}
}
