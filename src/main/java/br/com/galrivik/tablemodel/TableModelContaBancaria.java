/*
 * Feeds a Swing JTable with bank accounts (ContaBancaria) in seven columns taken from a fixed
 * header array. The account number, digit and carteira come straight from the row. The agency
 * code, agency digit and bank name are fetched through the Agencias and Bancos repositories by id
 * on each cell request, and show an empty string when the row has no agency or bank.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.ContaBancaria;
import br.com.galrivik.repository.Agencias;
import br.com.galrivik.repository.Bancos;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelContaBancaria extends AbstractTableModel {

    private static final long serialVersionUID = 1L;

    private ArrayList<ContaBancaria> listaContaBancaria;

    private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");
    private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

    private Bancos bancos;

    private Agencias agencias;

    private String[] colunas = { "Id", "N° Agência", "Dig. Ag", "Numero", "Digito", "Carteira", "Banco" };

    public TableModelContaBancaria() {
	listaContaBancaria = new ArrayList<ContaBancaria>();
	bancos = new Bancos();
	agencias = new Agencias();
    }

    /**
     * Appends and fires a full data-changed event, so the table redraws every row.
     */
    public void addContaBancaria(ContaBancaria ContaBancaria) {
	listaContaBancaria.add(ContaBancaria);
	this.fireTableDataChanged();
    }

    /**
     * Removes by position, and later rows move up by one; an index outside 0..size-1 throws from
     * the list.
     */
    public void removeContaBancaria(int rowIndex) {
	listaContaBancaria.remove(rowIndex);
	this.fireTableDataChanged();
    }

    public ContaBancaria getContaBancaria(int rowIndex) {
	return listaContaBancaria.get(rowIndex);
    }

    @Override
    public int getRowCount() {
	return listaContaBancaria.size();
    }

    @Override
    public int getColumnCount() {
	return colunas.length;
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
	switch (columnIndex) {
	case 0:
	    return listaContaBancaria.get(rowIndex).getId();
	
	case 1:
	    // The agency code and the agency digit each do their own lookup, so these two cells cost
	    // two repository calls per row.
	    if (listaContaBancaria.get(rowIndex).getAgencia() != null) {
		return agencias.porId(listaContaBancaria.get(rowIndex).getAgencia().getId()).getCod();
	    } else {
		return "";
	    }
	    
	case 2:
	    if (listaContaBancaria.get(rowIndex).getAgencia() != null) {
		return agencias.porId(listaContaBancaria.get(rowIndex).getAgencia().getId()).getDigito();
	    } else {
		return "";
	    }

	case 3:
	    return listaContaBancaria.get(rowIndex).getNumero();

	case 4:
	    return listaContaBancaria.get(rowIndex).getDigito();

	case 5:
	    // The carteira object is returned as it is and shown through its toString.
	    return listaContaBancaria.get(rowIndex).getContaBancariaCarteira();

	case 6:
	    if (listaContaBancaria.get(rowIndex).getBanco() != null) {
		return bancos.porId(listaContaBancaria.get(rowIndex).getBanco().getId()).getNome();
	    } else {
		return "";
	    }

	// Reached only for a column past 6; it returns the whole account object.
	default:
	    return listaContaBancaria.get(rowIndex);
	}
    }

    @Override
    public String getColumnName(int columnIndex) {
	return colunas[columnIndex];
    }
}
