/*
 * Colors each row of a client search table by the client's state: active clients white, clients
 * with an overdue account light gray, inactive clients red. Selected rows use blue, gray or orange
 * instead. The checks run in order and each later match overwrites the earlier color, so inactive
 * outranks overdue, and overdue outranks plain active.
 */
package br.com.galrivik.tableRenderer;

import br.com.galrivik.model.Cliente;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.tablemodel.TableModelImportarCliente;

import java.awt.Color;
import java.awt.Component;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class TableRenderBuscarCliente extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {

		// A new Clientes repository is built on every cell render. verificaContaAtrasada is called
		// once for the row and again when the row is selected.
		Clientes clientes = new Clientes();

		TableModelImportarCliente model = (TableModelImportarCliente) table.getModel();
		Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		Date hoje = new Date();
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

		// Example: an active client with an overdue account shows light gray; when selected it
		// turns blue, then gray. If that client were inactive, it would end orange.
		if (isSelected) {
			comp.setBackground(new Color(135, 206, 250)); // azul
			if (clientes.verificaContaAtrasada(clien)) {
				comp.setBackground(Color.GRAY); // cinza
			}
			if (clien.getAtivo() != true) {
				comp.setBackground(new Color(255, 69, 0)); // laranja
			}
		}
		return comp;
	}

}
