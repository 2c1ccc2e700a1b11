/*
 * Colors each row of the sales lookup table by the sale's status. When the sale has a load, its
 * name is shown as a tooltip. FINALIZADO is white, ESTORNADO light gray, ABERTO green, CANCELADO
 * red and ORCAMENTO purple. Any other status keeps the parent's default colors, and every selected
 * row is blue whatever its status.
 */
package br.com.galrivik.tableRenderer;

import br.com.galrivik.model.StatusVenda;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.repository.VendasCabecalho;
import br.com.galrivik.tablemodel.TableModelConsultaVenda;

import java.awt.Color;
import java.awt.Component;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class TableRenderConsultaVendas extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {

		VendasCabecalho vendasCabecalhoRepository = new VendasCabecalho();

		TableModelConsultaVenda model = (TableModelConsultaVenda) table.getModel();
		Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		Date hoje = new Date();
		// The view row is mapped to the model index, so the colors stay with the right sale after
		// sorting.
		VendaCabecalho vendaCabecalho = model.getVendaCabecalho(table.convertRowIndexToModel(row));

		// A sale has one status, so at most one of these checks matches and their order does not
		// matter.
		if (vendaCabecalho.getStatus() == StatusVenda.FINALIZADO) {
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

		if (isSelected) {
			// Selection overrides the status color entirely, so a selected cancelled sale looks
			// the same as any other selected sale.
			comp.setBackground(new Color(135, 206, 250)); // azul

		}
		
		if(vendaCabecalho.getCarga() != null) {
			// Concatenating a null name yields the text "null" in the tooltip.
			setToolTipText("<html>"
					+ "Carga: "+ vendaCabecalho.getCarga().getNome()
					+ "</html>");
		} else {
			// o renderer é reaproveitado entre linhas
			setToolTipText(null);
		}

		return comp;
	}
}
