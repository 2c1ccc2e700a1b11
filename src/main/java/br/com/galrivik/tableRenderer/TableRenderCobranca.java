/*
 * Colors rows of a charge table from the due date, the paid flag and the cancelled flag. Paid rows
 * are green, cancelled rows gray, and other rows red once past due and white before. The paid
 * check comes first, so a charge that is both paid and cancelled shows green. Rows with no
 * readable due date keep the parent's default colors.
 */
package br.com.galrivik.tableRenderer;

import br.com.galrivik.tablemodel.TableModelCobranca;

import java.awt.Color;
import java.awt.Component;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class TableRenderCobranca extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		TableModelCobranca model = (TableModelCobranca) table.getModel();
		setBackground(null);
		Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		Date hoje = new Date();
		Date vencimento = null;
		boolean quitada = false;

		try {
			vencimento = model.getCobranca(table.convertRowIndexToModel(row)).getDataVencimento();
		} catch (Exception e) {
			vencimento = null;
		}

		try {
			// A failed read counts as unpaid rather than skipping the row.
			quitada = model.getCobranca(table.convertRowIndexToModel(row)).isQuitado();
		} catch (Exception e) {
			quitada = false;
		}
		if (vencimento != null) {
			if (hoje.after(vencimento)) {
				if (quitada == true) {
					comp.setBackground(new Color(50, 205, 50)); // verde
				} else if (model.getCobranca(table.convertRowIndexToModel(row)).isCancelado()) {
					comp.setBackground(new Color(128, 128, 128)); // cinza
				} else {
					comp.setBackground(new Color(250, 128, 114)); // vermelho
				}
			} else {
				if (quitada == true) {
					comp.setBackground(new Color(50, 205, 50)); // verde
				} else if (model.getCobranca(table.convertRowIndexToModel(row)).isCancelado()) {
					comp.setBackground(new Color(128, 128, 128)); // cinza
				} else {
					comp.setBackground(Color.WHITE);
				}
			}

			// Because the returned component is this renderer, the blue replaces any earlier
			// color. A selected row that is not yet due always shows blue, even if paid or
			// cancelled. A selected past-due row shows bright green if paid, and orange otherwise,
			// cancelled ones included.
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
