/*
 * Backs a read-only Swing table of incoming NF-e headers. Callers add or remove
 * NfeEntradaCabecalho rows, and each change fires a full data-changed event. The table then pulls
 * every cell through getValueAt by row and column. Column 0 shows a status icon chosen from the
 * header's flags, column 5 turns the total into currency text, and the other columns pass header
 * fields through. The titles in colunas set both the column count and the header labels, so the
 * switch in getValueAt must keep the same order.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.nfe.NfeEntradaCabecalho;
import br.com.galrivik.repository.Cfops;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.repository.Cofinss;
import br.com.galrivik.repository.Csosns;
import br.com.galrivik.repository.Icmss;
import br.com.galrivik.repository.Ipis;
import br.com.galrivik.repository.Ncms;
import br.com.galrivik.repository.Piss;
import br.com.galrivik.repository.TiposAmbientesNfes;
import br.com.galrivik.repository.TiposDanfsNfes;
import br.com.galrivik.repository.TiposDocumentosNfes;
import br.com.galrivik.repository.TiposFinalidadesNfes;
import br.com.galrivik.repository.TiposFormasEmissaosNfes;
import br.com.galrivik.repository.TiposFormasPagamentosNfes;
import br.com.galrivik.repository.TiposImprecaosDanfsNfes;
import br.com.galrivik.repository.TiposModalidadesFretes;
import br.com.galrivik.repository.TiposNaturezasOperacaosNfes;
import br.com.galrivik.repository.TiposRegimesTributarios;
import br.com.galrivik.view.panel.PanelConsultaNfeSaidaDetalhes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

public class TableModelConsultaNfeEntrada extends AbstractTableModel {
	
	private static final long serialVersionUID = 1L;
	
	private ArrayList<NfeEntradaCabecalho> listaNfeEntradaCabecalho;
	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");
	/**
	 * Day/month/year with 24-hour time, used only by the emission column.
	 */
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	private Clientes clientes;
	private TiposAmbientesNfes tiposAmbientesNfes;
	private TiposDanfsNfes tiposDanfsNfes;
	private TiposDocumentosNfes tiposDocumentosNfes;
	private TiposFinalidadesNfes tiposFinalidadesNfes;
	private TiposFormasEmissaosNfes tiposFormasEmissaosNfes;
	private TiposFormasPagamentosNfes tiposFormasPagamentosNfes;
	private TiposImprecaosDanfsNfes tiposImprecaosDanfsNfes;
	private TiposModalidadesFretes tiposModalidadesFretes;
	private TiposNaturezasOperacaosNfes tiposNaturezasOperacaosNfes;
	private TiposRegimesTributarios tiposRegimesTributarios;
	private Cfops cfops;
	private Cofinss cofinss;
	private Csosns csosns;
	private Icmss icmss;
	private Ipis ipis;
	private Ncms ncms;
	private Piss piss;
	
	/**
	 * The order must match the cases in getValueAt: index 0 is the icon column and index 6 the
	 * access key, and the seven entries make getColumnCount return 7.
	 */
	private String[] colunas = new String[] 
			{"Status", "Série", "Nº Nota", "Emissão", "Fornecedor", "Valor", "Chave acesso"};
	
	public TableModelConsultaNfeEntrada() {
		listaNfeEntradaCabecalho = new ArrayList<NfeEntradaCabecalho>();
		clientes = new Clientes();
		tiposAmbientesNfes = new TiposAmbientesNfes();
		tiposDanfsNfes = new TiposDanfsNfes();
		tiposDocumentosNfes = new TiposDocumentosNfes();
		tiposFinalidadesNfes = new TiposFinalidadesNfes();
		tiposFormasEmissaosNfes = new TiposFormasEmissaosNfes();
		tiposFormasPagamentosNfes = new TiposFormasPagamentosNfes();
		tiposImprecaosDanfsNfes = new TiposImprecaosDanfsNfes();
		tiposModalidadesFretes = new TiposModalidadesFretes();
		tiposNaturezasOperacaosNfes = new TiposNaturezasOperacaosNfes();
		tiposRegimesTributarios = new TiposRegimesTributarios();
		cfops = new Cfops();
		cofinss = new Cofinss();
		csosns = new Csosns();
		icmss = new Icmss();
		ipis = new Ipis();
		ncms = new Ncms();
		piss = new Piss();
	}

	/**
	 * The row is appended at the end, and a full data-changed event is fired rather than a
	 * row-inserted one, so the table re-reads every row.
	 */
	public void addNfeEntradaCabecalho(NfeEntradaCabecalho p) {
		listaNfeEntradaCabecalho.add(p);
		this.fireTableDataChanged();
	}
	
	/**
	 * An out-of-range index makes ArrayList.remove throw before any event is fired, so the table
	 * is left untouched.
	 */
	public void removeNfeEntradaCabecalho(int index) {
		listaNfeEntradaCabecalho.remove(index);
		this.fireTableDataChanged();
	}
	
	/**
	 * An out-of-range index, such as -1 from a table with no selected row, returns null instead of
	 * throwing, so callers must check for null.
	 */
	public NfeEntradaCabecalho getNfeEntradaCabecalho(int index) {
		try {
			return listaNfeEntradaCabecalho.get(index);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public Class getColumnClass(int columnIndex) {
		// Declaring ImageIcon for column 0 makes JTable's default renderer draw the icon instead
		// of its toString text.
		if(columnIndex == 0) {
			return ImageIcon.class;
		}
		return Object.class;
	}

	@Override
	public int getRowCount() {
		return listaNfeEntradaCabecalho.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			// The checks run in order and each one overwrites the last, so cancelled beats
			// corrected and corrected beats authorized. For example, a header both authorized and
			// cancelled shows the excluir icon. With no flag set, the cell stays null and shows
			// empty. Any exception, such as an image resource that is not found, is swallowed, and
			// the icon chosen before the failure is kept.
			ImageIcon icon = null;
			try {
				if(listaNfeEntradaCabecalho.get(rowIndex).getAutorizada()) {
					icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class.getResource("/br/com/galrivik/imagens/icon/check_verde_12.png"));
				}
				if(listaNfeEntradaCabecalho.get(rowIndex).getCorrigida()) {
					icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class.getResource("/br/com/galrivik/imagens/icon/editar_24.png"));
				}
				if(listaNfeEntradaCabecalho.get(rowIndex).getCancelada()) {
					icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class.getResource("/br/com/galrivik/imagens/icon/excluir_12.png"));
				}
			} catch (Exception e) {}			
			return icon;
		case 1: return listaNfeEntradaCabecalho.get(rowIndex).getSerie();
		case 2: return listaNfeEntradaCabecalho.get(rowIndex).getNumeroNota();
		case 3:
			try {
				// A null emission date makes format throw, and the catch turns that into an empty
				// cell.
				return formatDataHora.format(listaNfeEntradaCabecalho.get(rowIndex).getDataEmissao());
			} catch (Exception e) {
				return "";
			}
		case 4: 
			// A header with no supplier shows an empty cell instead of failing on the missing
			// object.
			if(listaNfeEntradaCabecalho.get(rowIndex).getFornecedor() != null)
			return listaNfeEntradaCabecalho.get(rowIndex).getFornecedor().getRazaoSocial();
			else return "";
		case 5: 
			// "%.2f" rounds to two decimals with the default locale's separator and no grouping.
			// For example, 1234.5 becomes "R$ 1234,50" under a Brazilian locale and "R$ 1234.50"
			// under an English one.
			return "R$ " + String.format("%.2f", listaNfeEntradaCabecalho.get(rowIndex).getVNF());
		case 6: 
			return listaNfeEntradaCabecalho.get(rowIndex).getChaveAcessoNfeEntrada();
		
		default:
			// The table never asks for this branch, since it only uses indexes below
			// getColumnCount. Other callers get the whole header object.
			return listaNfeEntradaCabecalho.get(rowIndex);
		}
	}
	
	@Override
	public String getColumnName(int column) {
		// An index outside 0..6 throws ArrayIndexOutOfBoundsException.
		return colunas[column];
	}
	
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// No cell is editable, so rows change only through the add and remove methods.
		return false;
	}

}
