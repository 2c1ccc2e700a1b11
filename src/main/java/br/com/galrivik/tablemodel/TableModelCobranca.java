/*
 * Adapts a list of Cobranca objects for a Swing table, with one row per charge in the order the
 * charges were added. Headers come from colunas, and getValueAt turns each field into display
 * text: dates are formatted, status codes are translated and the amount is shown as currency.
 * Adding or removing a charge through the model fires a full data-changed event, so an attached
 * JTable redraws every row.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.efi.Cobranca;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelCobranca extends AbstractTableModel{
	
	/**
	 * SimpleDateFormat keeps mutable state, so these shared formatters should only be used from
	 * one thread, normally the event dispatch thread.
	 */
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");

	private static final long serialVersionUID = 1L;
	private ArrayList<Cobranca>  listaCobranca;
	
	/**
	 * The column count and headers come from this array, and the case numbers in getValueAt must
	 * follow the same order.
	 */
	private String[] colunas = new String[] { "Id","Carge Id", "Cliente", "Criacao", "Vencimento", "valor", "status", "Pago", "Credenciais"};
	
	public TableModelCobranca(){
		
		listaCobranca = new ArrayList<Cobranca>();
		
		}
	
	public void addCobranca(Cobranca cobranca) {
		listaCobranca.add(cobranca);
		fireTableDataChanged();
	}
	
	/**
	 * rowIndex must lie in 0..size-1, or ArrayList throws IndexOutOfBoundsException.
	 */
	public void removeCobranca(int rowIndex) {
		listaCobranca.remove(rowIndex);
		fireTableDataChanged();
	}
	
	public Cobranca getCobranca(int rowIndex) {
		return listaCobranca.get(rowIndex);
	}
	
	@Override
	public int getRowCount() {
		return listaCobranca.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}
	
	@Override
    public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0: return listaCobranca.get(rowIndex).getId();
		
		case 1:
			// A missing charge id gives a null cell, which JTable draws as empty, while a missing
			// client below gives an empty string.
			if(listaCobranca.get(rowIndex).getChargeId() != null){
				return listaCobranca.get(rowIndex).getChargeId();
			}
			return null;
			
	    case 2:
	    	if(listaCobranca.get(rowIndex).getCliente() != null){
	    		return listaCobranca.get(rowIndex).getCliente().getRazaoSocial();
	    	}
	    	return "";

	    case 3:
			// If the date is null, format throws, and the catch shows an empty cell instead.
			try {
				return formatDataHora.format(listaCobranca.get(rowIndex).getDataCriacao());
			} catch (Exception e) {
				return "";
			}
	    
	    case 4:
			try {
				return formatData.format(listaCobranca.get(rowIndex).getDataVencimento());
			} catch (Exception e) {
				return "";
			}
	    
	    // String.format uses the default locale: a value of 12.5 shows as "R$ 12,50" under pt-BR
	    // and as "R$ 12.50" under an English locale.
	    case 5: return "R$ " + String.format("%.2f", listaCobranca.get(rowIndex).getValor());

		case 6:
			
			// A known status code maps to a Portuguese label and an unknown code falls through to
			// "". A null status throws on equals, and the catch then returns that same null.
			try {
				
				if(listaCobranca.get(rowIndex).getStatus().equals("waiting")) {
					return "Aguardando";
				}
				if(listaCobranca.get(rowIndex).getStatus().equals("paid")) {
					return "Liquidado";
				}
				if(listaCobranca.get(rowIndex).getStatus().equals("canceled")) {
					return "Cancelado";
				}
				if(listaCobranca.get(rowIndex).getStatus().equals("unpaid")) {
					return "Não liquidado";
				}
				if(listaCobranca.get(rowIndex).getStatus().equals("identified")) {
					return "Identificado";
				}
			} catch (Exception e) {
				return listaCobranca.get(rowIndex).getStatus();
			}
			
			return "";
			
		case 7:
			
			if(listaCobranca.get(rowIndex).isQuitado()){
				return "Sim";
			}
			return "Não";
			
		// This assumes every charge has credentials set.
		case 8: return listaCobranca.get(rowIndex).getCredenciaisCobranca().getNome();
			
		default: return listaCobranca.get(rowIndex);
		}
	}

	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}
}
