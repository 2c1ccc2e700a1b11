/*
 * Lists NF-e headers in a read-only Swing table whose first column is a status icon.
 * getColumnClass reports ImageIcon for column 0 so that JTable draws the image rather than its
 * text, and isCellEditable rejects every cell. The Danf type and environment descriptions are
 * looked up by id through repositories created in the constructor. The sale id and client come
 * from the linked sale and are blank when no sale is attached.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.nfe.NfeCabecalho;
import br.com.galrivik.repository.TiposAmbientesNfes;
import br.com.galrivik.repository.TiposDanfsNfes;
import br.com.galrivik.view.panel.PanelConsultaNfeSaidaDetalhes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

public class TableModelConsultaNfe extends AbstractTableModel{
	
	private static final long serialVersionUID = 1L;

	private ArrayList<NfeCabecalho>  listaNfeCabecalho;
	
	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");
	
	private TiposAmbientesNfes tiposAmbientesNfes;
	private TiposDanfsNfes tiposDanfsNfes;
	
	
	/**
	 * There are ten headers, matching cases 0 to 9, and column 0 must stay the icon column that
	 * getColumnClass declares.
	 */
	private String[] colunas = new String[] {"Status", "Série", "Nº Nota", "Emissão", "Danf", "Ambiente",  "Id Venda", "Cliente", "Valor", "Chave acesso"};
	
	public TableModelConsultaNfe(){
		
		listaNfeCabecalho = new ArrayList<NfeCabecalho>();
		
		tiposAmbientesNfes = new TiposAmbientesNfes();
		tiposDanfsNfes = new TiposDanfsNfes();
		
		}
	
	public void addNfeCabecalho(NfeCabecalho nfeCabecalho) {
		listaNfeCabecalho.add(nfeCabecalho);
		fireTableDataChanged();
	}
	
	public void removeNfeCabecalho(int rowIndex) {
		listaNfeCabecalho.remove(rowIndex);
		fireTableDataChanged();
	}
	
	/**
	 * Unlike the other models, an out-of-range index returns null here instead of throwing, so
	 * callers must check for null.
	 */
	public NfeCabecalho getNfeCabecalho(int rowIndex) {
		try {
			return listaNfeCabecalho.get(rowIndex);
		} catch (Exception e) {
			return null;
		}
	}
	
	@Override
	public Class getColumnClass(int columnIndex) {
	      
	       // If this check is changed, column 0 would show the icon's text instead of the image.
	       if (columnIndex == 0) {
	           return ImageIcon.class;
	       } else {
	           return Object.class;
	       }
	}
	
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		  
		  return false;
	  }
	
	@Override
	public int getRowCount() {
		return listaNfeCabecalho.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}
	
	@Override
    public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			// The flags are tested in order and each match overwrites the icon, so cancelled beats
			// corrected, which beats the authorized state: a note that is both authorized and
			// cancelled shows the cancel icon. If a check throws, the icon set so far is returned,
			// and null draws an empty cell.
			ImageIcon icon = null;
			try {
				if(listaNfeCabecalho.get(rowIndex).getAutorizada() == true) {
					// The leading slash makes the path absolute on the classpath, so the class
					// only supplies the loader.
					icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class.getResource("/br/com/galrivik/imagens/icon/check_verde_12.png"));
				}
				if(listaNfeCabecalho.get(rowIndex).getAutorizada() == false) {
					icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class.getResource("/br/com/galrivik/imagens/icon/atencao_12.png"));
				}
				if(listaNfeCabecalho.get(rowIndex).getCorrigida() == true) {
					icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class.getResource("/br/com/galrivik/imagens/icon/editar_24.png"));
				}
				if(listaNfeCabecalho.get(rowIndex).getCancelada() == true) {
					icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class.getResource("/br/com/galrivik/imagens/icon/excluir_12.png"));
				}
			} catch (Exception e) {
			}
			return icon;
		case 1: 
			if(listaNfeCabecalho.get(rowIndex).getSerie() !=null) {
				return listaNfeCabecalho.get(rowIndex).getSerie();
			}
			return "";
		case 2: return listaNfeCabecalho.get(rowIndex).getNumeroNota();
			
		// A null emission date makes format throw here, because this column is not guarded.
		case 3: return formatData.format(listaNfeCabecalho.get(rowIndex).getDataEmissao());
			
		// Only the id is taken from the note, and the description comes from the repository.
		case 4: return tiposDanfsNfes.porId(listaNfeCabecalho.get(rowIndex).getTipoDanfNfe().getId()).getDescricao();
		
		case 5: return tiposAmbientesNfes.porId(listaNfeCabecalho.get(rowIndex).getTipoAmbienteNfe().getId()).getDescricao();
		
		case 6: if(listaNfeCabecalho.get(rowIndex).getVendaCabecalho() != null) {
					return listaNfeCabecalho.get(rowIndex).getVendaCabecalho().getId();}
				return "";
		// Only the sale is null-checked, so a linked sale must have a client.
		case 7: if(listaNfeCabecalho.get(rowIndex).getVendaCabecalho() != null) {
					return listaNfeCabecalho.get(rowIndex).getVendaCabecalho().getCliente().getRazaoSocial();}
				return "";
				
		// This uses the same default-locale, two-decimal currency text as the other models.
		case 8: return "R$ " + String.format("%.2f", listaNfeCabecalho.get(rowIndex).getVNF());
		
		case 9:
			return listaNfeCabecalho.get(rowIndex).getChaveAcessoNfe();
			

		// Indexes outside 0 to 9 return the whole NfeCabecalho.
		default: return listaNfeCabecalho.get(rowIndex);
		}
	}

	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}
}
