/*
 * Swing table model listing MdfeCabecalho records with a status icon followed by id, number, key,
 * issue date-time, vehicle and carrier names. Rows are held in a list changed through addMdfe and
 * removeMdfe, each of which fires a full data-changed event. getColumnClass marks column 0 as
 * ImageIcon, so the table draws the icon that getValueAt picks from the record's authorised,
 * closed and cancelled flags.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.mdfe.MdfeCabecalho;
import br.com.galrivik.view.panel.PanelConsultaNfeSaidaDetalhes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

public class TableModelMdfe extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<MdfeCabecalho> listaMdfe;
	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	private String[] colunas = new String[]{"Status", "Id", "Numero", "Chave", "Data Emissão", "Veiculo", "Transportadora"};
	
	public TableModelMdfe(){
		listaMdfe = new ArrayList<MdfeCabecalho>();
	} 
	
	public void addMdfe(MdfeCabecalho p) {
		listaMdfe.add(p);
		this.fireTableDataChanged();
	}

	public void removeMdfe(int rowIndex) {
		listaMdfe.remove(rowIndex);
		this.fireTableDataChanged();
	}

	public MdfeCabecalho getMdfe(int rowIndex) {
		return listaMdfe.get(rowIndex);
	}
	
	public Class getColumnClass(int columnIndex) {
        if (columnIndex == 0) {
                return ImageIcon.class;
        }
        return Object.class;
	}
	
	@Override
	public int getRowCount() {
		return listaMdfe.size();
	}

	public int getColumnCount() {
		return colunas.length;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			ImageIcon icon = null;
			try {
				// Icon precedence: a record that is not authorised gets the warning icon. An
				// authorised record starts with the green check, which closure replaces and
				// cancellation replaces last, so a record that is both closed and cancelled shows
				// the cancel icon.
				if (listaMdfe.get(rowIndex).getAutorizada()) {
					icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class.getResource("/br/com/galrivik/imagens/icon/check_verde_12.png"));
					if (listaMdfe.get(rowIndex).getEncerrada()){
						icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class.getResource("/br/com/galrivik/imagens/icon/menos_12.png"));
					}
					if (listaMdfe.get(rowIndex).getCancelada()){
						icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class.getResource("/br/com/galrivik/imagens/icon/excluir_12.png"));
					}
				} else {
					icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class.getResource("/br/com/galrivik/imagens/icon/atencao_12.png"));
				}
			} catch (Exception e) {
			}
			// If a flag read or resource load throws, the icon set before the failure is kept, or
			// null if none was set.
			return icon;
		case 1:
			return listaMdfe.get(rowIndex).getId();
		case 2:
			return listaMdfe.get(rowIndex).getNumero();
		case 3:
			return listaMdfe.get(rowIndex).getChave();
		case 4:
			// Renders getDhemi as dd/MM/yyyy HH:mm:ss through the shared date-time formatter.
			return formatDataHora.format(listaMdfe.get(rowIndex).getDhemi());
		case 5:
			if (listaMdfe.get(rowIndex).getVeiculo()!=null) {
				return listaMdfe.get(rowIndex).getVeiculo().getNome();
			} else {
				// A missing vehicle yields a null cell, whereas a missing carrier below yields an
				// empty string.
				return null;
			}
		case 6:
			if (listaMdfe.get(rowIndex).getTransportadora()!=null) {
				return listaMdfe.get(rowIndex).getTransportadora().getNome();
			}else {
				return "";
			}
		default:
			return listaMdfe.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}
}
