/*
 * Colors each row of a boleto table by the title's due date: red once past due, white otherwise,
 * and orange when a past-due row is selected. Rows whose date is null or cannot be read keep the
 * default look from the parent renderer.
 */
package br.com.galrivik.tableRenderer;

import br.com.galrivik.tablemodel.TableModelBoleto;

import java.awt.Color;
import java.awt.Component;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class TableRenderBoletos extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		TableModelBoleto model = (TableModelBoleto) table.getModel();
		// The parent class stores whatever setBackground receives as its unselected background.
		// Clearing it here stops the blue or red set while drawing an earlier row from carrying
		// into this one.
		setBackground(null);
		Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		Date hoje = new Date();
		Date vencimento = null;

		try {
			// The view row is converted to the model index so that a sorted or filtered table
			// still picks the matching boleto. Any exception during the lookup is treated as
			// having no date.
			vencimento = model.getBoleto(table.convertRowIndexToModel(row)).getTituloDataVencimento();
		} catch (Exception e) {
			vencimento = null;
		}
		if (vencimento != null) {
			if (hoje.after(vencimento)) {
				comp.setBackground(new Color(250, 128, 114)); // vermelho
			} else {
				comp.setBackground(Color.WHITE);
			}

			if (isSelected) {
				// The returned component is this renderer, so this blue replaces the white chosen
				// above for a selected row that is not past due.
				setBackground(new Color(135, 206, 250)); // azul
				if (hoje.after(vencimento)) {
					comp.setBackground(new Color(255, 69, 0)); // laranja
				}
			}
		}
		return comp;
	}
}
