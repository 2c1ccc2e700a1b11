/*
 * Drives the customer search table, taking its columns from the search-table layout set on the
 * logged-in company. The constructor reads that setting once to size and label colunas. getValueAt
 * and getColumnClass read it again on every call and dispatch to one of four column mappers, so
 * the setting must not change while a model instance is in use. Customers sit in an in-memory
 * list, appended and removed by index, and each change fires a data-changed event. The MODELO_4
 * layout adds a leading colour cell from the customer's category and a company column looked up
 * through Empresas.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.ModeloTablePesquisaCliente;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Empresas;
import br.com.galrivik.security.Logado;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelCliente extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	private ArrayList<Cliente> listaCliente;
	/**
	 * These repositories are queried while painting: cities for MODELO_2 to MODELO_4 and companies
	 * for MODELO_4. That means one porId call per such cell each time it is drawn.
	 */
	private Empresas empresas = new Empresas();
	private Cidades cidades = new Cidades();
	/**
	 * Sized 4 for PADRAO, MODELO_2, MODELO_3 or no setting, and 6 for MODELO_4.
	 */
	private String[] colunas; 
	
	public TableModelCliente() {
		listaCliente = new ArrayList<Cliente>();
		
		// A company with no setting falls back to the PADRAO layout, both here and in getValueAt.
		if(Logado.getEmpresa().getModeloTablePesquisaCliente() != null) {
			if(Logado.getEmpresa().getModeloTablePesquisaCliente().equals(ModeloTablePesquisaCliente.PADRAO)) {
				colunas = new String[4];
				colunas[0] = "Id";
				colunas[1] = "Nome";
				colunas[2] = "Apelido";
				colunas[3] = "Localização";
			}
			// MODELO_2 and MODELO_3 share these headers, and their mappers return the same values.
			if(Logado.getEmpresa().getModeloTablePesquisaCliente().equals(ModeloTablePesquisaCliente.MODELO_2)) {
				colunas = new String[4];
				colunas[0] = "Id";
				colunas[1] = "Nome";
				colunas[2] = "Apelido";
				colunas[3] = "Cidade";
			}
			if(Logado.getEmpresa().getModeloTablePesquisaCliente().equals(ModeloTablePesquisaCliente.MODELO_3)) {
				colunas = new String[4];
				colunas[0] = "Id";
				colunas[1] = "Nome";
				colunas[2] = "Apelido";
				colunas[3] = "Cidade";
			}
			// Column 0 has a blank header because it holds only a colour, and getColumnClass
			// reports Color for it.
			if(Logado.getEmpresa().getModeloTablePesquisaCliente().equals(ModeloTablePesquisaCliente.MODELO_4)) {
				colunas = new String[6];
				colunas[0] = "  ";
				colunas[1] = "Id";
				colunas[2] = "Nome";
				colunas[3] = "Apelido";
				colunas[4] = "Cidade";
				colunas[5] = "Empresa";
			}
		}else{
			colunas = new String[4];
			colunas[0] = "Id";
			colunas[1] = "Nome";
			colunas[2] = "Apelido";
			colunas[3] = "Localização";
		}
	}

	@Override
	public int getRowCount() {
		return listaCliente.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}
	
	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		Object retorno = null;
		
		// These checks mirror the constructor so the chosen mapper lines up with the headers set
		// there. If no branch matches, retorno stays null.
		if(Logado.getEmpresa().getModeloTablePesquisaCliente() != null) {
			if(Logado.getEmpresa().getModeloTablePesquisaCliente().equals(ModeloTablePesquisaCliente.PADRAO)) {
				retorno  = colunasPadrao(rowIndex, columnIndex);
			}
			if(Logado.getEmpresa().getModeloTablePesquisaCliente().equals(ModeloTablePesquisaCliente.MODELO_2)) {
				retorno  = colunasModelo2(rowIndex, columnIndex);
			}
			if(Logado.getEmpresa().getModeloTablePesquisaCliente().equals(ModeloTablePesquisaCliente.MODELO_3)) {
				retorno  = colunasModelo3(rowIndex, columnIndex);
			}
			if(Logado.getEmpresa().getModeloTablePesquisaCliente().equals(ModeloTablePesquisaCliente.MODELO_4)) {
				retorno  = colunasModelo4(rowIndex, columnIndex);
			}
		}else {
			retorno  = colunasPadrao(rowIndex, columnIndex);
		}
		
		return retorno;
	}

	/**
	 * Any exception, including calling equals on a null setting, falls back to Object. As a
	 * result, only column 0 under MODELO_4 reports Color.
	 */
	@Override
	public Class<?> getColumnClass(int columnIndex) {
		try {
			if(Logado.getEmpresa().getModeloTablePesquisaCliente().equals(ModeloTablePesquisaCliente.MODELO_4)) {
				if(columnIndex == 0) {
					return Color.class;
				}else {
					return Object.class;
				}
			}else {
				return Object.class;
			}
		} catch (Exception e) {
			return Object.class;
		}
	}
	
	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}
	
	public Cliente getCliente(int row) {
		return listaCliente.get(row);
	}
	
	public void addCliente(Cliente p){
		listaCliente.add(p);
		
		fireTableDataChanged();
	}
	
	public void removeCliente(int rowIndex) {
		listaCliente.remove(rowIndex);
		
		fireTableDataChanged();
	}
	
	/**
	 * Column 3 returns getLocalizacao as stored, with no lookup.
	 */
	private Object colunasPadrao(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaCliente.get(rowIndex).getId();
		case 1:
			return listaCliente.get(rowIndex).getRazaoSocial();
		case 2:
			return listaCliente.get(rowIndex).getFantasia();
		case 3:
			return listaCliente.get(rowIndex).getLocalizacao();
		default:
			return listaCliente.get(rowIndex);
		}
	}

	private Object colunasModelo2(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaCliente.get(rowIndex).getId();
		case 1:
			return listaCliente.get(rowIndex).getRazaoSocial();
		case 2:
			return listaCliente.get(rowIndex).getFantasia();
		case 3:
			try {
				return cidades.porId(listaCliente.get(rowIndex).getCidadeId().getId_cidade()).getNome_cidade();
			} catch (Exception e) {
				return "";
			}
		default:
			return listaCliente.get(rowIndex);
		}
	}

	private Object colunasModelo3(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaCliente.get(rowIndex).getId();
		case 1:
			return listaCliente.get(rowIndex).getRazaoSocial();
		case 2:
			return listaCliente.get(rowIndex).getFantasia();
		case 3:
			try {
				return cidades.porId(listaCliente.get(rowIndex).getCidadeId().getId_cidade()).getNome_cidade();
			} catch (Exception e) {
				return "";
			}
		default:
			return listaCliente.get(rowIndex);
		}
	}

	/**
	 * Column indexes here are shifted by one compared with the other layouts, because column 0
	 * holds the colour.
	 */
	private Object colunasModelo4(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			// Cor da categoria do cliente; branco quando não houver
			Color color = null;
			if(listaCliente.get(rowIndex).getCategoriaCliente() != null){
				if(listaCliente.get(rowIndex).getCategoriaCliente().getCorRGBCategoria() != null) {
					// The stored value goes to the single-int Color constructor, which reads bits
					// 16 to 23 as red, 8 to 15 as green and 0 to 7 as blue. For example, 0xFF0000
					// gives pure red.
					color = new Color(listaCliente.get(rowIndex).getCategoriaCliente().getCorRGBCategoria());
				}else {
					return Color.WHITE;					
				}
			}else {
				return Color.WHITE;
			}
			return color;
		case 1:
			return listaCliente.get(rowIndex).getId();
		case 2:
			return listaCliente.get(rowIndex).getRazaoSocial();
		case 3:
			return listaCliente.get(rowIndex).getFantasia();
		case 4:
			// Any failure, such as a null city reference or a null result from porId, gives ""
			// instead of an exception.
			try {
				return cidades.porId(listaCliente.get(rowIndex).getCidadeId().getId_cidade()).getNome_cidade();
			} catch (Exception e) {
				return "";
			}
		case 5:
			// This lookup has no guard, unlike the city lookup, so every customer must have a
			// company whose id resolves through empresas.porId.
			return empresas.porId(listaCliente.get(rowIndex).getEmpresa().getId()).getFantasia();
		default:
			return listaCliente.get(rowIndex);
		}
	}
}
