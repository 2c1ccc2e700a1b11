package br.com.galrivik.tableRenderer;

import br.com.galrivik.model.nfe.NfeEntradaCabecalho;
import br.com.galrivik.tablemodel.TableModelConsultaNfeEntrada;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Manifested incoming NF-e: cancelled notes red, notes already imported green, the rest white.
 */
public class TableRenderNfeEntradaManifestada extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {

		TableModelConsultaNfeEntrada model = (TableModelConsultaNfeEntrada) table.getModel();
		Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		NfeEntradaCabecalho nfe = model.getNfeEntradaCabecalho(table.convertRowIndexToModel(row));

		if (Boolean.TRUE.equals(nfe.getCancelada())) {
			comp.setBackground(new Color(250, 128, 114)); // vermelho
		} else if (Boolean.TRUE.equals(nfe.getJaImportada())) {
			comp.setBackground(new Color(154, 255, 154)); // verde
		} else {
			comp.setBackground(Color.WHITE);
		}

		if (isSelected) {
			comp.setBackground(new Color(135, 206, 250)); // azul
		}

		return comp;
	}
}
