/*
 * Backs a Swing table of Produto rows with a status icon, code, reference, name, brand, unit,
 * price and stock columns. Rows are added and removed through the list methods, and each change
 * fires a full data-changed event. On every cell read, unit and category are looked up again by id
 * through the Unidades and Categorias instances created in the constructor. Products whose
 * category is of type SERVICO get blank icon and stock cells.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.Produto;
import br.com.galrivik.model.TipoCategoriaProduto;
import br.com.galrivik.repository.Categorias;
import br.com.galrivik.repository.Unidades;
import br.com.galrivik.view.panel.PanelConsultaNfeSaidaDetalhes;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import org.apache.commons.lang.StringUtils;

public class TableModelImportarProduto extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<Produto>listaProdutos;
	private Unidades unidades;
	private Categorias categorias;
	private String[]colunas = {"","Codigo","Referência","Nome","Marca","Un","Valor","Estoque"};
	
	public TableModelImportarProduto() {
		listaProdutos = new ArrayList<Produto>();
		unidades = new Unidades();
		categorias = new Categorias();
	}
	
	public void addProduto(Produto p) {
		listaProdutos.add(p);
		this.fireTableDataChanged();
	}
	
	public void removeProduto(int rowIndex) {
		listaProdutos.remove(rowIndex);
		this.fireTableDataChanged();
	}
	
	public Produto getProduto(int rowIndex) {
		return listaProdutos.get(rowIndex);
	}

	/**
	 * Declaring column 0 as ImageIcon makes JTable draw the icon returned by getValueAt instead of
	 * its text.
	 */
	public Class getColumnClass(int columnIndex) {
		if (columnIndex == 0)
			return ImageIcon.class;
		else
			return Object.class;
	}
	
	@Override
	public int getRowCount() {
		return listaProdutos.size();
	}

	@Override
	public int getColumnCount() {		
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			try {
				if (listaProdutos.get(rowIndex).getCategoria() != null) {
				if( categorias.porId(listaProdutos.get(rowIndex).getCategoria().getId()).getTipoCategoriaProduto().equals(TipoCategoriaProduto.SERVICO) ) {
					return "";
				}else {
					// Icon precedence comes from the order of overwrites. Inactive sets the block
					// icon, zero total stock replaces it, and promotion replaces either. An
					// inactive, promoted product with no stock therefore shows the promotion icon.
					ImageIcon icon = null;
					if( listaProdutos.get(rowIndex).getAtivo() != true) {
						icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class.getResource("/br/com/galrivik/imagens/icon/bloquear_12.png"));
					}
					
					// Stock is compared as a double to exactly 0, so a remainder such as 0.001
					// does not get the empty-stock icon.
					if (listaProdutos.get(rowIndex).getEstoqueTotal().doubleValue() == 0 ) {
						icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class.getResource("/br/com/galrivik/imagens/icon/excluir_12.png"));
					}
					
					if (listaProdutos.get(rowIndex).isPromocao() == true) {
						icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class.getResource("/br/com/galrivik/imagens/icon/promocao_12.png"));
					}				
					return icon;
				}
				}else {
					return "";	
				}
		}catch (Exception e) {}					
				
		case 1:
			return listaProdutos.get(rowIndex).getCodigo();
		case 2:
			if( listaProdutos.get(rowIndex).getCodigoRef() != null ) {
				return listaProdutos.get(rowIndex).getCodigoRef();
			}else {
				return "";	
			}
		case 3:
			// A non-blank size is appended to the name: name Camisa with size M gives Camisa - M.
			if (StringUtils.isNotBlank(listaProdutos.get(rowIndex).getTamanho())){
				return listaProdutos.get(rowIndex).getNome() + " - " + listaProdutos.get(rowIndex).getTamanho(); 
			}else {
				return listaProdutos.get(rowIndex).getNome();
			}			
		case 4:			
			if( listaProdutos.get(rowIndex).getMarca() != null ) {
				return listaProdutos.get(rowIndex).getMarca().getNome();
			}else {
				return  "";	
			}	
		case 5:
			if(listaProdutos.get(rowIndex).getUnidade() != null) {			
				return unidades.porId(listaProdutos.get(rowIndex).getUnidade().getId()).getNome();
			}else {
				// Without a unit the cell is null, not an empty string as in the reference and
				// brand columns.
				return null;	
			}
		case 6:
			// Uses the promotional value only when the product is on promotion and that value is
			// set. Otherwise, or if any step throws, it uses the desired sale value. Values get
			// two decimals, so 12.5 becomes R$ 12,50 or R$ 12.50 depending on the default locale.
			try {
				if(listaProdutos.get(rowIndex).isPromocao() == true) {
					if (listaProdutos.get(rowIndex).getValorPromocao() != null) {
	    				return "R$ " + String.format("%.2f",listaProdutos.get(rowIndex).getValorPromocao());
	    			}else {
	    				 return "R$ " + String.format("%.2f",listaProdutos.get(rowIndex).getValorDesejavelVenda());
	    			}
				}else {
	    			 return "R$ " + String.format("%.2f",listaProdutos.get(rowIndex).getValorDesejavelVenda());				
				}
			}catch (Exception e) {
				 return "R$ " + String.format("%.2f",listaProdutos.get(rowIndex).getValorDesejavelVenda());
			}		
		case 7:
			// Stock has three decimals, is blank for service categories and is still shown when no
			// category is set.
			if( listaProdutos.get(rowIndex).getCategoria() != null ) {
				if( categorias.porId(listaProdutos.get(rowIndex).getCategoria().getId()).getTipoCategoriaProduto().equals(TipoCategoriaProduto.SERVICO) ) {
					return "";
				}else {
					return String.format("%.3f", listaProdutos.get(rowIndex).getEstoqueTotal());
				}
			 }else {
					return String.format("%.3f", listaProdutos.get(rowIndex).getEstoqueTotal());					 
			}
		default:
			return listaProdutos.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}
}
