/*
 * Colors each row of the client table from four checks in a fixed order, each overwriting the
 * last. Active gives white, an overdue account light gray, inactive red, and a date from
 * getDataBloqueioServidorVelejar violet. That date therefore outranks every other state. Selection
 * swaps in blue, gray, orange and magenta in the same order.
 */
package br.com.galrivik.tableRenderer;

import br.com.galrivik.model.Cliente;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.tablemodel.TableModelCliente;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class TableRenderCliente extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {

		// Builds a repository on every cell render. verificaContaAtrasada is asked once per cell
		// and again for selected rows.
		Clientes clientes = new Clientes();

		TableModelCliente model = (TableModelCliente) table.getModel();
		Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		Cliente clien = model.getCliente(table.convertRowIndexToModel(row));

		if (clien.getAtivo() == true) {
			comp.setBackground(Color.WHITE);
		}

		if (clientes.verificaContaAtrasada(clien)) {
			comp.setBackground(Color.LIGHT_GRAY);
		}

		if (clien.getAtivo() != true) {
			comp.setBackground(new Color(250, 128, 114)); // vermelho
		}
		
		if (clien.getDataBloqueioServidorVelejar() != null) {
			comp.setBackground(new Color(238, 130, 238)); // violeta
		}

		// Example: an inactive client with a block date shows violet. When selected it goes blue,
		// then orange, and ends magenta.
		if (isSelected) {
			comp.setBackground(new Color(135, 206, 250)); // azul
			if (clientes.verificaContaAtrasada(clien)) {
				comp.setBackground(Color.GRAY); // cinza
			}
			if (clien.getAtivo() != true) {
				comp.setBackground(new Color(255, 69, 0)); // laranja
			}
			
			if (clien.getDataBloqueioServidorVelejar() != null) {
				comp.setBackground(new Color(255, 0, 255)); // magenta
			}
		}
		return comp;
	}

}
