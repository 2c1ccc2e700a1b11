/*
 * Colors rows of the mobile sales table by status, like the desktop sales renderer but with
 * APROVADO added and no tooltip. FINALIZADO and APROVADO are white, ESTORNADO light gray, ABERTO
 * green, CANCELADO red and ORCAMENTO purple. Other statuses keep the parent's default colors, and
 * every selected row is blue.
 */
package br.com.galrivik.tableRenderer;

import br.com.galrivik.model.StatusVenda;
import br.com.galrivik.model.VendaCabecalhoMobile;
import br.com.galrivik.repository.VendasCabecalhoMobile;
import br.com.galrivik.tablemodel.TableModelConsultaVendaMobile;

import java.awt.Color;
import java.awt.Component;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class TableRenderConsultaVendasMobile extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {

		VendasCabecalhoMobile vendasCabecalhoRepository = new VendasCabecalhoMobile();

		TableModelConsultaVendaMobile model = (TableModelConsultaVendaMobile) table.getModel();
		Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		Date hoje = new Date();
		// The view row is mapped to the model index before the sale is fetched, so the colors stay
		// with the right sale after sorting or filtering.
		VendaCabecalhoMobile vendaCabecalho = model.getVendaCabecalhoMobile(table.convertRowIndexToModel(row));

		// Each status maps to one color, so at most one of these blocks applies. A status without
		// its own block keeps the default look.
		if (vendaCabecalho.getStatus() == StatusVenda.FINALIZADO) {
			comp.setBackground(Color.WHITE);
		}

		if (vendaCabecalho.getStatus() == StatusVenda.APROVADO) {
			comp.setBackground(Color.WHITE);
		}

		if (vendaCabecalho.getStatus() == StatusVenda.ESTORNADO) {
			comp.setBackground(Color.LIGHT_GRAY);

		}

		if (vendaCabecalho.getStatus() == StatusVenda.ABERTO) {
			comp.setBackground(new Color(154, 255, 154)); // verde
		}

		if (vendaCabecalho.getStatus() == StatusVenda.CANCELADO) {
			comp.setBackground(new Color(250, 128, 114)); // vermelho
		}

		if (vendaCabecalho.getStatus() == StatusVenda.ORCAMENTO) {
			comp.setBackground(new Color(147, 112, 219)); // roxo
		}

		// Blue is applied after the status checks, so it always wins for selected rows.
		if (isSelected) {
			comp.setBackground(new Color(135, 206, 250)); // azul
		}
		return comp;
	}
}
