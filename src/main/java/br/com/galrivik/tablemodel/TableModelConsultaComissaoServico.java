/*
 * Lists sale items (VendaDetalhe) for service commission lookup. For the id, client, user, payment
 * method, status and fallback date, each row reaches its parent sale through getVendaCabecalho.
 * Names are resolved by id through Usuarios, Funcionarios and FormaPagamentos repositories on
 * every render of those cells. Columns that may lack data, namely client, employee, start time and
 * commission, are wrapped in try/catch and fall back to a blank, the sale date or "R$ 0,00".
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.repository.FormaPagamentos;
import br.com.galrivik.repository.Funcionarios;
import br.com.galrivik.repository.Usuarios;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelConsultaComissaoServico extends AbstractTableModel{
	
	private static final long serialVersionUID = 1L;
	private ArrayList<VendaDetalhe>  listaVendaDetalhe;
	
	private Usuarios usuarios;
	private Funcionarios funcionarios;
	private FormaPagamentos formaPagamentos;
	
	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	
	/**
	 * There are nine headers, matching cases 0 to 8.
	 */
	private String[] colunas = new String[] {"Id venda", "Cliente", "Usuário", "Funcionário", "Forma Pag.", "Data", "Status", "Total", "Comissão"};
	
	public TableModelConsultaComissaoServico(){
		
		listaVendaDetalhe = new ArrayList<VendaDetalhe>();
		  
		usuarios = new Usuarios();
		funcionarios = new Funcionarios();
		formaPagamentos = new FormaPagamentos();
		}
	
	public void addVendaDetalhe(VendaDetalhe vendaDetalhe) {
		listaVendaDetalhe.add(vendaDetalhe);
		fireTableDataChanged();
	}
	
	public void removeVendaDetalhe(int rowIndex) {
		listaVendaDetalhe.remove(rowIndex);
		fireTableDataChanged();
	}
	
	public VendaDetalhe getVendaDetalhe(int rowIndex) {
		return listaVendaDetalhe.get(rowIndex);
	}
	
	@Override
	public int getRowCount() {
		return listaVendaDetalhe.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}
	
	@Override
    public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0: return listaVendaDetalhe.get(rowIndex).getVendaCabecalho().getId();
		
	    case 1:
	    	
	    	// Any exception along this chain, such as a sale without a client, yields an empty
	    	// cell.
	    	try {
	    		return listaVendaDetalhe.get(rowIndex).getVendaCabecalho().getCliente().getRazaoSocial();
	    	} catch (Exception e) {
	    		return "";
	    	}
	    
		case 2: return usuarios.porId(listaVendaDetalhe.get(rowIndex).getVendaCabecalho().getUsuario().getId()).getNome();
		
		case 3:
			try {
				// An item without an assigned employee gives "" instead of failing.
				return funcionarios.porId(listaVendaDetalhe.get(rowIndex).getFuncionario().getId()).getNome();
			} catch (Exception e) {
				return "";
			}
			
		case 4: return formaPagamentos.porId(listaVendaDetalhe.get(rowIndex).getVendaCabecalho().getFormaPagamento().getId()).getNome();
			
		case 5:
			
			// The item's start time is preferred. If formatting it throws, the sale's date is
			// shown instead, and if that also fails, the exception from inside the catch leaves
			// getValueAt.
			try {
				return formatDataHora.format(listaVendaDetalhe.get(rowIndex).getDataHoraInicio());
			} catch (Exception e) {
				return formatDataHora.format(listaVendaDetalhe.get(rowIndex).getVendaCabecalho().getDataVenda());
			}
			
		case 6: return listaVendaDetalhe.get(rowIndex).getVendaCabecalho().getStatus().getDescricao();
		
		// This uses the item's own total, not the sale header's total.
		case 7: return "R$ " + String.format("%.2f", listaVendaDetalhe.get(rowIndex).getValorTotal());
		
		case 8:
			
			try {
				// comissao is treated as a percentage: a total of 250.00 with a comissao of 10
				// gives (250/100)*10 = 25.00, shown as "R$ 25,00" under pt-BR. Any exception, such
				// as a missing employee, gives the fixed text "R$ 0,00".
				Double comissao = listaVendaDetalhe.get(rowIndex).getFuncionario().getComissao();
	
				Double valorTotal = listaVendaDetalhe.get(rowIndex).getValorTotal();
	
				return "R$ " + String.format("%.2f", ((valorTotal / 100) * comissao));
			} catch (Exception e) {
				return "R$ 0,00";
			}
			

		default: return listaVendaDetalhe.get(rowIndex);
		}
	}

	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}
}
