/*
 * Colors rows of a cash-session table by whether the session is open: open rows light green,
 * closed rows white. When selected, closed rows turn blue and open rows a brighter green, so an
 * open session stays visibly green.
 */
package br.com.galrivik.tableRenderer;

import br.com.galrivik.model.CaixaCabecalho;
import br.com.galrivik.tablemodel.TableModelCaixaCabecalho;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class TableRenderCaixaCabecalho extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		TableModelCaixaCabecalho model = (TableModelCaixaCabecalho) table.getModel();
		Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		// The row comes from convertRowIndexToModel, so a sorted table still colors the right
		// session.
		CaixaCabecalho caixaCabecalho = model.getCaixaCabecalho(table.convertRowIndexToModel(row));

		if (caixaCabecalho.getAberto() == false) {
			comp.setBackground(Color.WHITE);
		} else {
			comp.setBackground(new Color(152, 251, 152)); // verde
		}

		if (isSelected) {
			comp.setBackground(new Color(135, 206, 250)); // azul
			if (caixaCabecalho.getAberto() != false) {
				comp.setBackground(new Color(0, 255, 0)); // verde
			}
		}
		return comp;
	}
}
