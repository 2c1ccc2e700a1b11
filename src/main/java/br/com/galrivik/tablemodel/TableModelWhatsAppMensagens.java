package br.com.galrivik.tablemodel;

import br.com.galrivik.model.whatsapp.MensagemWhatsApp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * List of the WhatsApp messages sent by the company: when, to which number, what and the
 * server's status.
 */
public class TableModelWhatsAppMensagens extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private ArrayList<MensagemWhatsApp> listaMensagemWhatsApp;

	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

	private String[] colunas = { "Data", "Telefone", "Mensagem", "Status" };

	public TableModelWhatsAppMensagens() {
		listaMensagemWhatsApp = new ArrayList<MensagemWhatsApp>();
	}

	public void addMensagemWhatsApp(MensagemWhatsApp m) {
		listaMensagemWhatsApp.add(m);
		fireTableDataChanged();
	}

	public void removeMensagemWhatsApp(int rowIndex) {
		listaMensagemWhatsApp.remove(rowIndex);
		fireTableDataChanged();
	}

	public MensagemWhatsApp getMensagemWhatsApp(int rowIndex) {
		return listaMensagemWhatsApp.get(rowIndex);
	}

	@Override
	public int getRowCount() {
		return listaMensagemWhatsApp.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		MensagemWhatsApp mensagem = listaMensagemWhatsApp.get(rowIndex);
		switch (columnIndex) {
		case 0:
			return mensagem.getDataCadastro() == null ? null : formatDataHora.format(mensagem.getDataCadastro());
		case 1:
			return mensagem.getTelefone();
		case 2:
			// A message without text is an attachment: its file path is shown instead.
			if (mensagem.getTexto() != null) {
				return mensagem.getTexto();
			} else if (mensagem.getPathImagem() != null) {
				return mensagem.getPathImagem();
			} else if (mensagem.getPathDocumento() != null) {
				return mensagem.getPathDocumento();
			} else if (mensagem.getPathVideo() != null) {
				return mensagem.getPathVideo();
			}
			return mensagem.getPathAudio();
		case 3:
			return mensagem.getStatus();
		default:
			return mensagem;
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
