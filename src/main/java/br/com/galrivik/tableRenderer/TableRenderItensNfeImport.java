package br.com.galrivik.tableRenderer;

import br.com.galrivik.model.nfe.NfeEntradaDetalhe;
import br.com.galrivik.tablemodel.TableModelItensNfeEntradaDetalhes;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Items of an incoming NF-e to import: an item whose product is not registered yet is painted
 * red, a linked one white.
 */
public class TableRenderItensNfeImport extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {

		TableModelItensNfeEntradaDetalhes model = (TableModelItensNfeEntradaDetalhes) table.getModel();
		Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		NfeEntradaDetalhe detalhe = model.getNfeEntradaDetalhe(table.convertRowIndexToModel(row));

		if (detalhe.getProduto() == null || detalhe.getProduto().getId() == null) {
			comp.setBackground(new Color(250, 128, 114)); // vermelho
			setToolTipText("Produto ainda não cadastrado");
		} else {
			comp.setBackground(Color.WHITE);
			setToolTipText(detalhe.getProduto().getNome());
		}

		if (isSelected) {
			comp.setBackground(new Color(135, 206, 250)); // azul
		}

		return comp;
	}
}
