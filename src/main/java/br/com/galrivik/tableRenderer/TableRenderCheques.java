/*
 * Colors rows of a cheque table by due date, like the boleto renderer. Rows are red once the
 * current time is after the due date and white before it. A selected past-due row is orange, and
 * other selected rows are blue.
 */
package br.com.galrivik.tableRenderer;

import br.com.galrivik.tablemodel.TableModelCheque;

import java.awt.Color;
import java.awt.Component;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class TableRenderCheques extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		TableModelCheque model = (TableModelCheque) table.getModel();
		// Clears the unselected background the parent class remembers from the previous row. Rows
		// with a missing date then fall back to the table's own colors instead of inheriting one.
		setBackground(null);
		Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		Date hoje = new Date();
		Date vencimento = null;

		try {
			// A failed lookup and a null date both leave vencimento null, which skips all the
			// coloring below.
			vencimento = model.getCheque(table.convertRowIndexToModel(row)).getDataVencimento();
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
				setBackground(new Color(135, 206, 250)); // azul
				if (hoje.after(vencimento)) {
					comp.setBackground(new Color(255, 69, 0)); // laranja
				}
			}
		}
		return comp;
	}
}
