/*
 * Colors rows of a receivables table by due date and the paid flag. Paid rows are green whether
 * due or not; unpaid rows are red once past due and white before. A selected row is blue unless it
 * is past due, in which case it is bright green if paid and orange if unpaid. Rows with no
 * readable due date keep the parent's colors.
 */
package br.com.galrivik.tableRenderer;

import br.com.galrivik.tablemodel.TableModelContasReceber;

import java.awt.Color;
import java.awt.Component;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class TableRenderContaReceber extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		TableModelContasReceber model = (TableModelContasReceber) table.getModel();
		// Drops the unselected background remembered from the previous row, including the blue
		// stored while drawing a selected one.
		setBackground(null);
		Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		Date hoje = new Date();
		Date vencimento = null;
		boolean quitada = false;

		try {
			vencimento = model.getContaReceber(table.convertRowIndexToModel(row)).getVencimento();
		} catch (Exception e) {
			vencimento = null;
		}

		try {
			// A failed read of the paid flag counts as unpaid.
			quitada = model.getContaReceber(table.convertRowIndexToModel(row)).getQuitada();
		} catch (Exception e) {
			quitada = false;
		}
		if (vencimento != null) {
			if (hoje.after(vencimento)) {
				if (quitada == true) {
					comp.setBackground(new Color(50, 205, 50)); // verde
				} else {
					comp.setBackground(new Color(250, 128, 114)); // vermelho
				}
			} else {
				if (quitada == true) {
					comp.setBackground(new Color(50, 205, 50)); // verde
				} else {
					comp.setBackground(Color.WHITE);
				}
			}

			// Example: a paid receivable not yet due shows green. When selected, the blue set here
			// overwrites it, since comp is this renderer and nothing later restores the green.
			if (isSelected) {
				setBackground(new Color(135, 206, 250)); // azul
				if (hoje.after(vencimento)) {
					if (quitada == true) {
						comp.setBackground(Color.GREEN); // verde
					} else {
						comp.setBackground(new Color(255, 69, 0)); // laranja
					}
				}
			}
		}
		return comp;
	}
}
