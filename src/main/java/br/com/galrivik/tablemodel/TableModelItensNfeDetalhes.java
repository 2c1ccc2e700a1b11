/*
 * Backs a Swing table of NfeDetalhe invoice items showing line number, product code, description,
 * unit, quantity, NCM, CFOP, the ICMS code, unit value, discount and gross total. The add and
 * remove methods edit the list and fire a full data-changed event. The unit name is resolved by id
 * through Unidades. The value columns return the item's raw objects, not formatted strings.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.nfe.NfeDetalhe;
import br.com.galrivik.repository.Unidades;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelItensNfeDetalhes extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<NfeDetalhe>listaNfeDetalhe;
	private Unidades unidades;
	/**
	 * Eleven headers, and getValueAt has a case for each index from 0 to 10, so the two must
	 * change together.
	 */
	private String[]colunas = {" ","Codigo","Descrição","UN","Qtd","NCM", "CFOP","CSOSN/CST","Valor Un.","Desconto","V. Total"};
	
	public TableModelItensNfeDetalhes() {
		listaNfeDetalhe = new ArrayList<NfeDetalhe>();
		unidades = new Unidades();
	}
	
	public void addNfeDetalhe(NfeDetalhe c) {
		listaNfeDetalhe.add(c);
		this.fireTableDataChanged();
	}
	
	public void removenfeDetalhe(int rowIndex) {
		listaNfeDetalhe.remove(rowIndex);
		this.fireTableDataChanged();
	}
	
	public NfeDetalhe getNfeDetalhe(int rowIndex) {
		return listaNfeDetalhe.get(rowIndex);
	}
	
	@Override
	public int getRowCount() {
		return listaNfeDetalhe.size();
	}

	@Override
	public int getColumnCount() {		
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			// The line number is one-based and comes from list position, so it is recomputed after
			// every removal.
			return rowIndex + 1;
		case 1:			
			return listaNfeDetalhe.get(rowIndex).getProduto().getCodigo();	
		
		case 2:						
			return listaNfeDetalhe.get(rowIndex).getDescricao();
				
		case 3:			
			return unidades.porId(listaNfeDetalhe.get(rowIndex).getProduto().getUnidade().getId()).getNome();
		case 4:			
			return listaNfeDetalhe.get(rowIndex).getQuantidadeComercial();
		case 5:			
			return listaNfeDetalhe.get(rowIndex).getNcmString();
		case 6:			
			return listaNfeDetalhe.get(rowIndex).getCfopString();
		case 7 :
			// The CSOSN/CST column shows the ICMS code of the item.
			return listaNfeDetalhe.get(rowIndex).getIcms().getCodigo_icms();
		case 8:			
			return listaNfeDetalhe.get(rowIndex).getValorUnitarioComercial();									
		case 9 :
			return listaNfeDetalhe.get(rowIndex).getDesconto();
		case 10 :
			return listaNfeDetalhe.get(rowIndex).getValorTotalBruto();
		default:
			return listaNfeDetalhe.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}


}
