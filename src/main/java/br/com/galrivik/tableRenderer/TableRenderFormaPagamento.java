/*
 * Colors rows of a payment-method table green when the method's getGeral flag is true, and white
 * otherwise. Selected rows are blue, or a brighter green when the flag is true.
 */
package br.com.galrivik.tableRenderer;

import br.com.galrivik.tablemodel.TableModelFormaPagamento;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class TableRenderFormaPagamento extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		TableModelFormaPagamento model = (TableModelFormaPagamento) table.getModel();
		Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		// A null flag is written back as false on the model's object during rendering. From the
		// first paint of that row on, the object itself holds false.
		if (model.getFormaPagamento(table.convertRowIndexToModel(row)).getGeral() == null) {
			model.getFormaPagamento(table.convertRowIndexToModel(row)).setGeral(false);
		}

		if (model.getFormaPagamento(table.convertRowIndexToModel(row)).getGeral()) {
			comp.setBackground(new Color(50, 205, 50)); // verde
		} else {
			comp.setBackground(Color.WHITE);
		}

		if (isSelected) {
			// The renderer and comp are the same object, so this blue replaces the white of a
			// selected row whose flag is false.
			setBackground(new Color(135, 206, 250)); // azul
			if (model.getFormaPagamento(table.convertRowIndexToModel(row)).getGeral()) {
				comp.setBackground(new Color(0, 255, 0)); // verde
			}
		}
		return comp;
	}
}
