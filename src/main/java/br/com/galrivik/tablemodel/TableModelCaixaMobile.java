/*
 * Shows mobile cash entries (CaixaMobile) in an eight-column Swing table. Every related record is
 * reloaded by id through the repositories while the cell is drawn, so columns 1, 2 and 5 cost one
 * or more lookups per render. These records are the client, the user, the sale, the receivable and
 * the payment form. Column 7 shows a plus or minus icon based on the sign of the value.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.CaixaMobile;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.repository.ContasReceber;
import br.com.galrivik.repository.FormaPagamentos;
import br.com.galrivik.repository.Usuarios;
import br.com.galrivik.repository.VendasCabecalho;
import br.com.galrivik.view.panel.PanelConsultaNfeSaidaDetalhes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

public class TableModelCaixaMobile extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private ArrayList<CaixaMobile> listaCaixaMobile;

	private Clientes clientes;
	private Usuarios usuarios;
	private FormaPagamentos formaPagamentos;
	private VendasCabecalho vendasCabecalho;
	private ContasReceber contasReceber;

	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

	/**
	 * Eight headers; the blank last one at index 7 is the icon column that getColumnClass marks as
	 * ImageIcon.
	 */
	private String[] colunas = { "Id", "Cliente", "Usuario", "Data", "Referência", "Forma de pagamento", "Valor", " " };

	public TableModelCaixaMobile() {
		listaCaixaMobile = new ArrayList<CaixaMobile>();
		clientes = new Clientes();
		usuarios = new Usuarios();
		formaPagamentos = new FormaPagamentos();
		vendasCabecalho = new VendasCabecalho();
		contasReceber = new ContasReceber();
	}

	public void addCaixaMobile(CaixaMobile p) {
		listaCaixaMobile.add(p);
		fireTableDataChanged();
	}

	public void removeCaixaMobile(int rowIndex) {
		listaCaixaMobile.remove(rowIndex);
		fireTableDataChanged();
	}

	public CaixaMobile getCaixaMobile(int rowIndex) {
		return listaCaixaMobile.get(rowIndex);
	}

	/**
	 * Returning ImageIcon for column 7 makes the JTable draw the icon itself.
	 */
	@Override
	public Class getColumnClass(int columnIndex) {
		if (columnIndex == 7) {
			return ImageIcon.class;
		} else {
			return Object.class;
		}
	}

	@Override
	public int getRowCount() {
		return listaCaixaMobile.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return listaCaixaMobile.get(rowIndex).getId();
		case 1:
			// Tries the client, then the sale, then the receivable; unlike TableModelCaixa there
			// is no supplier branch. The sale path takes two lookups: it reloads the sale, then
			// reloads its client by id.
			if (listaCaixaMobile.get(rowIndex).getCliente() != null) {
				return clientes.porId(listaCaixaMobile.get(rowIndex).getCliente().getId()).getRazaoSocial();
			} else if (listaCaixaMobile.get(rowIndex).getVendaCabecalho() != null) {
				return clientes.porId(
						vendasCabecalho.porId(listaCaixaMobile.get(rowIndex).getVendaCabecalho().getId()).getCliente().getId())
						.getRazaoSocial();
			} else if (listaCaixaMobile.get(rowIndex).getContaReceber() != null) {
				return clientes.porId(contasReceber.porId(listaCaixaMobile.get(rowIndex).getContaReceber().getId())
						.getCliente().getId()).getRazaoSocial();
			} else {
				return "";
			}
		case 2:
			// When the user is found, it is looked up twice, once for the check and once for the
			// name. A lookup returning null gives an empty string, but getUsuario itself must not
			// be null.
			if (usuarios.porId(listaCaixaMobile.get(rowIndex).getUsuario().getId()) != null) {
				return usuarios.porId(listaCaixaMobile.get(rowIndex).getUsuario().getId()).getNome();
			} else {
				return "";
			}
		case 3:
			return formatDataHora.format(listaCaixaMobile.get(rowIndex).getData());
		case 4:
			// Only the receivable's due date is used as the reference; entries without a
			// receivable show an empty string.
			if (listaCaixaMobile.get(rowIndex).getContaReceber() != null) {
				return formatData.format(listaCaixaMobile.get(rowIndex).getContaReceber().getVencimento());
			} else {
				return "";
			}
		case 5:
			// The payment form comes only from the sale: it reloads the sale by id, then reloads
			// the form by id. Entries without a sale show an empty string.
			if (listaCaixaMobile.get(rowIndex).getVendaCabecalho() != null) {
				return formaPagamentos
						.porId(vendasCabecalho.porId(listaCaixaMobile.get(rowIndex).getVendaCabecalho().getId())
								.getFormaPagamento().getId())
						.getNome();
			} else {
				return "";
			}

		case 6:
			// Formatted with the default locale, so the decimal separator depends on the JVM.
			return "R$ " + String.format("%.2f", listaCaixaMobile.get(rowIndex).getValor());
		case 7:
			ImageIcon icon = null;
			try {
				// Positive values get the plus icon and negative values the minus icon. Zero
				// leaves the icon null, so the cell is empty. Loading errors are swallowed and
				// also give null.
				if (listaCaixaMobile.get(rowIndex).getValor() > 0) {
					icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class
							.getResource("/br/com/galrivik/imagens/icon/mais_12.png"));
				}
				if (listaCaixaMobile.get(rowIndex).getValor() < 0) {
					icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class
							.getResource("/br/com/galrivik/imagens/icon/menos_12.png"));
				}
			} catch (Exception e) {
			}
			return icon;
		default:
			return listaCaixaMobile.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

}
