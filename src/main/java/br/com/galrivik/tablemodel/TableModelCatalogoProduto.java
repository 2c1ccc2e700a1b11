/*
 * Backs a read-only Swing table of catalogue products, with one row per CatalogoProduto kept in an
 * in-memory list in insertion order. Callers add or remove rows through the add and remove
 * methods, and each of these fires a full data-changed event so an attached JTable re-reads every
 * cell. getValueAt hands off to colunasPadrao, which maps the five column indexes to product
 * fields and shows a null EAN, brand or unit as an empty string.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.administracao.CatalogoProduto;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelCatalogoProduto extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	private ArrayList<CatalogoProduto> listaCatalogoProduto;
	/**
	 * These are the column headers by index. getColumnCount reads this array's length, so its size
	 * must match the cases handled in colunasPadrao.
	 */
	private String[] colunas = new String[5];
	
	public TableModelCatalogoProduto() {
		listaCatalogoProduto = new ArrayList<CatalogoProduto>();
		colunas[0] = "Ean";
		colunas[1] = "NCM";
		colunas[2] = "Nome";
		colunas[3] = "Marca";
		colunas[4] = "Un";
		
	}
	
	public void addCatalogoProduto(CatalogoProduto p){
		listaCatalogoProduto.add(p);
		
		fireTableDataChanged();
	}
	
	public void removeCatalogoProduto(int rowIndex) {
		listaCatalogoProduto.remove(rowIndex);
		
		fireTableDataChanged();
	}
	
	/**
	 * Any failure of the lookup, such as an index of -1 or one past the end, returns null instead
	 * of throwing, so callers must check the result for null.
	 */
	public CatalogoProduto getCatalogoProduto(int rowIndex) {
		try {
			return listaCatalogoProduto.get(rowIndex);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public int getRowCount() {
		return listaCatalogoProduto.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		Object retorno = null;
		retorno  = colunasPadrao(rowIndex, columnIndex);
		
		return retorno;
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}
	
	/**
	 * NCM (column 1) and name (column 2) are returned as stored, so a null stays null here. An
	 * index outside 0 to 4 returns the whole product object.
	 */
	private Object colunasPadrao(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			if(listaCatalogoProduto.get(rowIndex).getCodigoEan() != null){
				return listaCatalogoProduto.get(rowIndex).getCodigoEan();
			}else{
				return "";
			}
		case 1:
			return listaCatalogoProduto.get(rowIndex).getNcm();
		case 2:
			return listaCatalogoProduto.get(rowIndex).getNome();
		case 3:
			if(listaCatalogoProduto.get(rowIndex).getMarca() != null){
				return listaCatalogoProduto.get(rowIndex).getMarca();
			}else{
				return "";
			}
		case 4:
			if(listaCatalogoProduto.get(rowIndex).getUnidade() != null){
				return listaCatalogoProduto.get(rowIndex).getUnidade();
			}else{
				return "";
			}
		default:
			return listaCatalogoProduto.get(rowIndex);
		}
	}
}
