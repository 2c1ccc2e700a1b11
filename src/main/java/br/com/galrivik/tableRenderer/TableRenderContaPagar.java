/*
 * Colors rows of a payables table red once the current time is past the due date, and white before
 * it. A selected overdue row turns orange, and other selected rows blue.
 */
package br.com.galrivik.tableRenderer;

import br.com.galrivik.tablemodel.TableModelContasPagar;

import java.awt.Color;
import java.awt.Component;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class TableRenderContaPagar extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		TableModelContasPagar model = (TableModelContasPagar) table.getModel();
		Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		Date hoje = new Date();
		// There is no try or null check here, so the due date must be non-null: Date.after throws
		// NullPointerException on a null argument.
		Date vencimento = model.getContaPagar(table.convertRowIndexToModel(row)).getDataVencimento();

		if (hoje.after(vencimento)) {
			comp.setBackground(new Color(250, 128, 114)); // vermelho
		} else {
			comp.setBackground(Color.WHITE);
		}

		if (isSelected) {
			// This sets the renderer's own background, and the renderer is the returned component.
			// So the blue replaces the white for a selected row that is not overdue.
			setBackground(new Color(135, 206, 250)); // azul
			if (hoje.after(vencimento)) {
				comp.setBackground(new Color(255, 69, 0)); // laranja

			}
		}
		return comp;
	}
}
