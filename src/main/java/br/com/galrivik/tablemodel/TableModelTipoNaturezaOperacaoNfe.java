package br.com.galrivik.tablemodel;

import br.com.galrivik.model.nfe.TipoNaturezaOperacaoNfe;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * Swing table of NF-e operation nature types listed by code and description.
 */
public class TableModelTipoNaturezaOperacaoNfe extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	private ArrayList<TipoNaturezaOperacaoNfe> listaTipoNaturezaOperacaoNfe;
	private String[] colunas = {"Codigo", "Descrição"};

	public TableModelTipoNaturezaOperacaoNfe() {
		listaTipoNaturezaOperacaoNfe = new ArrayList<TipoNaturezaOperacaoNfe>();
	}

	public void addTipoNaturezaOperacaoNfe(TipoNaturezaOperacaoNfe p) {
		listaTipoNaturezaOperacaoNfe.add(p);
		fireTableDataChanged();
	}

	public void removeTipoNaturezaOperacaoNfe(int rowIndex) {
		listaTipoNaturezaOperacaoNfe.remove(rowIndex);
		fireTableDataChanged();
	}

	public TipoNaturezaOperacaoNfe getTipoNaturezaOperacaoNfe(int rowIndex) {
		return listaTipoNaturezaOperacaoNfe.get(rowIndex);
	}

	@Override
	public int getRowCount() {
		return listaTipoNaturezaOperacaoNfe.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaTipoNaturezaOperacaoNfe.get(rowIndex).getCodigo();
		case 1:
			return listaTipoNaturezaOperacaoNfe.get(rowIndex).getDescricao();
		default:
			return listaTipoNaturezaOperacaoNfe.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
