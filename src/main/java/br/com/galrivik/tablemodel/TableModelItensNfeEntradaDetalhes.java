/*
 * Swing table model that lists NfeEntradaDetalhe item lines, one per row across nine fixed
 * columns. Rows live in an in-memory list that callers fill through addNfeEntradaDetalhe and trim
 * through removenfeEntradaDetalhe. Each of those fires a full data-changed event, so any attached
 * JTable re-reads its rows and cells. getValueAt maps the column index to a getter, turns any
 * exception on the NCM and CFOP columns into an empty cell, and formats the money columns to two
 * decimals.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.nfe.NfeEntradaDetalhe;
import br.com.galrivik.repository.Cfops;
import br.com.galrivik.repository.Ncms;
import br.com.galrivik.repository.Produtos;
import br.com.galrivik.repository.Unidades;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelItensNfeEntradaDetalhes extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<NfeEntradaDetalhe> listaNfeEntradaDetalhe;
	
	private Produtos produtos;
	private Unidades unidades;
	private Ncms ncms;
	private Cfops cfops;
	/**
	 * Header labels; their count sets getColumnCount, so a new column needs both a label here and
	 * a case in getValueAt.
	 */
	private String[] colunas = new String[]{"Codigo", "Descrição", "UN", "Qtd", "NCM", "CFOP", "Valor Un.", "Desconto", "V. Total"};

	public TableModelItensNfeEntradaDetalhes() {
		listaNfeEntradaDetalhe = new ArrayList<NfeEntradaDetalhe>();
		
		produtos = new Produtos();
		unidades = new Unidades();
		ncms = new Ncms();
		cfops = new Cfops();
	}

	public void addNfeEntradaDetalhe(NfeEntradaDetalhe c) {
		listaNfeEntradaDetalhe.add(c);
		// A whole-table event makes listeners re-query getRowCount and every cell; without it the
		// appended row stays invisible.
		this.fireTableDataChanged();
	}

	public void removenfeEntradaDetalhe(int rowIndex) {
		listaNfeEntradaDetalhe.remove(rowIndex);
		this.fireTableDataChanged();
	}

	public NfeEntradaDetalhe getNfeEntradaDetalhe(int rowIndex) {
		return listaNfeEntradaDetalhe.get(rowIndex);
	}

	@Override
	public int getRowCount() {
		return listaNfeEntradaDetalhe.size();
	}

	public int getColumnCount() {
		return colunas.length;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaNfeEntradaDetalhe.get(rowIndex).getCodigo();
		case 1:
			return listaNfeEntradaDetalhe.get(rowIndex).getDescricao();
		case 2:
			return listaNfeEntradaDetalhe.get(rowIndex).getUnidadeComercial();
		case 3:
			return listaNfeEntradaDetalhe.get(rowIndex).getQuantidadeComercial();
		case 4:
			try {
				return listaNfeEntradaDetalhe.get(rowIndex).getNcmString();
			} catch (Exception e) {
				return "";
			}
		case 5:
			try {
				return listaNfeEntradaDetalhe.get(rowIndex).getCfopString();
			} catch (Exception e) {
				return "";
			}
		case 6:
			return String.format("%.2f", listaNfeEntradaDetalhe.get(rowIndex).getValorUnitarioComercial()); 
		case 7:
			return String.format("%.2f", listaNfeEntradaDetalhe.get(rowIndex).getDesconto());
		case 8:
			return String.format("%.2f", listaNfeEntradaDetalhe.get(rowIndex).getValorTotalBruto());
		default:
			return listaNfeEntradaDetalhe.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}
}
