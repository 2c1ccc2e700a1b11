/*
 * Backs a Swing table of CompraDetalhe purchase lines showing a running line number, a bonus icon,
 * product code, name, unit, quantity, unit price, discount and total. Lines are added and removed
 * through the list methods, each firing a full data-changed event. The unit name is looked up by
 * id through a Unidades instance created in the constructor. Money columns get an R$ prefix and
 * two decimals.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.CompraDetalhe;
import br.com.galrivik.repository.Unidades;
import br.com.galrivik.view.panel.PanelConsultaNfeSaidaDetalhes;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import org.apache.commons.lang.StringUtils;

public class TableModelItensCompraDetalhada extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<CompraDetalhe>listaCompraDetalhe;
	private Unidades unidades;
	/**
	 * Both leading headers are blank: column 0 holds the line number and column 1 the bonus icon.
	 */
	private String[]colunas = {" "," ","Codigo","Nome","Un","Qtd", "Valor Un.","Desconto","Total"};
	
	public TableModelItensCompraDetalhada() {
		listaCompraDetalhe = new ArrayList<CompraDetalhe>();
		unidades = new Unidades();
	}
	
	public void addCompraDetalhe(CompraDetalhe c) {
		listaCompraDetalhe.add(c);
		this.fireTableDataChanged();
	}
	
	public void removecompraDetalhe(int rowIndex) {
		listaCompraDetalhe.remove(rowIndex);
		this.fireTableDataChanged();
	}
	
	public CompraDetalhe getCompraDetalhe(int rowIndex) {
		return listaCompraDetalhe.get(rowIndex);
	}

	
	/**
	 * Here the icon column is index 1, not 0, because column 0 carries the line number.
	 */
	public Class getColumnClass(int columnIndex) {
		if (columnIndex == 1)
			return ImageIcon.class;
		else
			return Object.class;
	}
	
	@Override
	public int getRowCount() {
		return listaCompraDetalhe.size();
	}

	@Override
	public int getColumnCount() {		
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			// Line numbers are one-based and follow list position, so removing row 2 of 5
			// renumbers every row after it.
			return rowIndex + 1;
		case 1:
			ImageIcon icon = null;
			try {					
				// If checking the bonus flag throws, icon stays null and the cell is empty.
				if (listaCompraDetalhe.get(rowIndex).getBonificado() == true) {
					icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class.getResource("/br/com/galrivik/imagens/icon/bonificar_12.png"));
				}				
			}catch (Exception e) {}					
			return icon;	
		case 2:			
			return listaCompraDetalhe.get(rowIndex).getProduto().getCodigo();
		case 3:
			try {
				// A non-blank size is appended after a dash. If reading the size throws, the plain
				// name is shown.
				if (StringUtils.isNotBlank(listaCompraDetalhe.get(rowIndex).getProduto().getTamanho())){
					return listaCompraDetalhe.get(rowIndex).getProduto().getNome() + " - " + listaCompraDetalhe.get(rowIndex).getProduto().getTamanho(); 
				}else {
					return listaCompraDetalhe.get(rowIndex).getProduto().getNome();
				}

			}catch (Exception e) {
				return listaCompraDetalhe.get(rowIndex).getProduto().getNome();				
			}
		case 4:			
			if( listaCompraDetalhe.get(rowIndex).getProduto().getUnidade() != null ) {
				return unidades.porId(listaCompraDetalhe.get(rowIndex).getProduto().getUnidade().getId()).getNome();
			}else {
				 return "";	
			}	
		case 5:			
			return listaCompraDetalhe.get(rowIndex).getQuantidade();
		case 6:			
			return "R$ " + String.format("%.2f",listaCompraDetalhe.get(rowIndex).getValorCompraUnitario());
		case 7:			
			return "R$ " + String.format("%.2f",listaCompraDetalhe.get(rowIndex).getValorDesconto());
		case 8:			
			return "R$ " + String.format("%.2f",listaCompraDetalhe.get(rowIndex).getValorTotal());
		
		default:
			return listaCompraDetalhe.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
