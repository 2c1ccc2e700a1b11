/*
 * Swing table model for the detailed item list of a sale, one VendaDetalhe per row over nine
 * columns: a row number, a bonus icon, product code, name with size, unit, quantity and three
 * money values. Rows are appended and removed through wrappers that fire a full data-changed
 * event. getValueAt builds each cell on demand. It guards the icon and name columns with catch-all
 * fallbacks and the unit column with a null check.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.repository.Unidades;
import br.com.galrivik.view.panel.PanelConsultaNfeSaidaDetalhes;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import org.apache.commons.lang.StringUtils;

public class TableModelItensVendaDetalhada extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<VendaDetalhe> listaVendaDetalhe;
	private Unidades unidades;
	private String[] colunas = new String[]{" ", " ", "Codigo", "Nome", "Un", "Qtd", "Valor Un.", "Desconto", "Total"};

	public TableModelItensVendaDetalhada() {
		listaVendaDetalhe = new ArrayList<VendaDetalhe>();
		unidades = new Unidades();
	}

	public void addVendaDetalhe(VendaDetalhe c) {
		listaVendaDetalhe.add(c);
		this.fireTableDataChanged();
	}

	public void removevendaDetalhe(int rowIndex) {
		listaVendaDetalhe.remove(rowIndex);
		this.fireTableDataChanged();
	}

	public VendaDetalhe getVendaDetalhe(int rowIndex) {
		return listaVendaDetalhe.get(rowIndex);
	}
	
	/**
	 * Declaring column 1 as ImageIcon makes JTable's default renderer draw the icon instead of its
	 * text; every other column renders as a plain object.
	 */
	public Class getColumnClass(int columnIndex) {
        if (columnIndex == 1) {
                return ImageIcon.class;
        }
        return Object.class;
	}

	@Override
	public int getRowCount() {
		return listaVendaDetalhe.size();
	}

	public int getColumnCount() {
		return colunas.length;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			// One-based position for display: row index 0 shows 1.
			return rowIndex+1;
		case 1:
			ImageIcon icon = null;
			try {
				// The icon is set only for bonus lines; otherwise, or if reading the flag or
				// loading the resource throws, the cell stays null and shows empty.
				if (listaVendaDetalhe.get(rowIndex).getBonificado()){
					icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class.getResource("/br/com/galrivik/imagens/icon/bonificar_12.png"));
				}
			} catch (Exception e) {
			}
			return icon;
		case 2:
			return listaVendaDetalhe.get(rowIndex).getProduto().getCodigo();
		case 3:
			try {
				// Size is appended only when it is not blank (null, empty or whitespace), e.g.
				// name "Camiseta" with size "M" gives "Camiseta - M"; any exception falls back to
				// the bare name.
				if (StringUtils.isNotBlank(listaVendaDetalhe.get(rowIndex).getProduto().getTamanho())){
					return listaVendaDetalhe.get(rowIndex).getProduto().getNome()+" - "+listaVendaDetalhe.get(rowIndex).getProduto().getTamanho();
				} else {
					return listaVendaDetalhe.get(rowIndex).getProduto().getNome();
				}
			} catch (Exception e) {
				return listaVendaDetalhe.get(rowIndex).getProduto().getNome();
			}
		case 4:
			if (listaVendaDetalhe.get(rowIndex).getProduto().getUnidade()!=null){
				return unidades.porId(listaVendaDetalhe.get(rowIndex).getProduto().getUnidade().getId()).getNome();
			} else {
				return "";
			}
		case 5:
			return listaVendaDetalhe.get(rowIndex).getQuantidade(); 
		case 6:
			return "R$ "+String.format("%.2f", listaVendaDetalhe.get(rowIndex).getValorVendaUnitario());
		case 7:
			return "R$ "+String.format("%.2f", listaVendaDetalhe.get(rowIndex).getValorDesconto());
		case 8:
			return "R$ "+String.format("%.2f", listaVendaDetalhe.get(rowIndex).getValorTotal());
		default:
			return listaVendaDetalhe.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}
}
