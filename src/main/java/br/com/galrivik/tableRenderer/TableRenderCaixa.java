/*
 * Adds a tooltip to rows of a cash table whose entry is tied to a receivable. The tooltip shows
 * that receivable's due date as dd/MM/yyyy and the remaining amount with two decimals. Colors are
 * left to the parent renderer.
 */
package br.com.galrivik.tableRenderer;

import br.com.galrivik.model.Caixa;
import br.com.galrivik.tablemodel.TableModelCaixa;

import java.awt.Component;
import java.text.SimpleDateFormat;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class TableRenderCaixa extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;
	/**
	 * One formatter per renderer instance, reused for every row it draws.
	 */
	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		TableModelCaixa model = (TableModelCaixa) table.getModel();
		Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		Caixa caixa = model.getCaixa(table.convertRowIndexToModel(row));

		if (caixa.getContaReceber() != null) {
			// String.format follows the default locale, so the decimal separator may be a comma or
			// a point.
			setToolTipText("<html>Referência: " + formatData.format(caixa.getContaReceber().getVencimento()) + "<br>"
					+ "Valor restante: R$ " + String.format("%.2f", caixa.getContaReceber().getValorDevido())
					+ "</html>");
		} else {
			// o renderer é reaproveitado entre linhas
			setToolTipText(null);
		}

		return comp;
	}
}
