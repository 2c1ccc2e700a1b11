/*
 * Backs an eleven-column Swing table of cheques held in an in-memory list, turning each cheque
 * into display text for bank account, holder, dates, amount, type and status. Callers append or
 * remove cheques, and each change fires a data-changed event. Most nested lookups are wrapped so
 * that a missing account, agency, bank or holder gives an empty string instead of throwing while
 * the table paints.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.Cheque;
import br.com.galrivik.repository.Agencias;
import br.com.galrivik.repository.Bancos;
import br.com.galrivik.repository.ContaBancarias;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelCheque extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	private ArrayList<Cheque> listaCheque;
	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	private Bancos bancos = null;
	private Agencias agencias = null;
	private ContaBancarias contaBancarias = null;
	/**
	 * There are eleven headers, and indexes 0 to 10 must line up with the switch cases in
	 * getValueAt.
	 */
	private String[] colunas = {"Id", "Agência", "Nº Conta", "Banco","Cliente", "Nº documento","Data Cadastro", "Vencimento","Valor", "Tipo","Status"};
	
	public TableModelCheque() {
		listaCheque = new ArrayList<Cheque>();
		bancos = new Bancos();
		agencias = new Agencias();	
		contaBancarias = new ContaBancarias();
	}
	
	public void addCheque(Cheque p){
		listaCheque.add(p);
		
		fireTableDataChanged();
	}
	
	public void removeCheque(int rowIndex) {
		listaCheque.remove(rowIndex);
		
		fireTableDataChanged();
	}
	
	public Cheque getCheque(int rowIndex) {
		return listaCheque.get(rowIndex);
	}

	@Override
	public int getRowCount() {
		return listaCheque.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaCheque.get(rowIndex).getId();
		case 1:
			try {
				return listaCheque.get(rowIndex).getContaBancaria().getAgencia().toString();
			} catch (Exception e) {
				return "";
			}
		case 2:
			try {
				return listaCheque.get(rowIndex).getContaBancaria().toString();
			} catch (Exception e) {
				return "";
			}
		case 3:
			try {
				return listaCheque.get(rowIndex).getContaBancaria().getBanco().getNome();
			} catch (Exception e) {
				return "";
			}
		// Shows the customer's company name when a customer is set, otherwise the supplier's. If
		// the supplier is also null, the exception is caught and "" is returned.
		case 4:
			try {
				if(listaCheque.get(rowIndex).getCliente() != null){
					return listaCheque.get(rowIndex).getCliente().getRazaoSocial();
				}else{
					return listaCheque.get(rowIndex).getFornecedor().getRazaoSocial();
				}
			} catch (Exception e) {
				return "";
			}
		case 5:
			return listaCheque.get(rowIndex).getNumCheque();
		// If formatting the registration date fails, for instance because it is null, the raw
		// getDataEntrada value is returned unformatted instead.
		case 6:
			try {
				return formatDataHora.format(listaCheque.get(rowIndex).getDataCadastro());
			} catch (Exception e) {
				return listaCheque.get(rowIndex).getDataEntrada();
			}
		// Unlike the registration date, this call has no guard, so every cheque needs a due date
		// or painting the cell throws.
		case 7:
			return formatData.format(listaCheque.get(rowIndex).getDataVencimento());
		// Formats the amount to two decimals in the default locale with no thousands separator.
		// For example, 1234.5 becomes "R$ 1234,50" under a comma-decimal locale and "R$ 1234.50"
		// otherwise.
		case 8:
			return new StringBuilder("R$ ").append(String.format("%.2f", listaCheque.get(rowIndex).getValor())).toString();
		case 9:
			if(listaCheque.get(rowIndex).getTipoCheque() != null){
				return listaCheque.get(rowIndex).getTipoCheque().getDescricao();
			}else{
				return "";
			}
		case 10:
			if(listaCheque.get(rowIndex).getStatusCheque() != null){
				return listaCheque.get(rowIndex).getStatusCheque().getDescricao();
			}else{
				return "";
			}
		default:
			return listaCheque.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
