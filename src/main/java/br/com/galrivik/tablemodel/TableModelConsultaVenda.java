/*
 * Feeds a Swing JTable with sale headers (VendaCabecalho) for a sales search screen, laying out
 * the columns according to the table layout set on the logged-in company via Logado. The
 * constructor picks one of four nine-column header sets, or the default set when the company has
 * no layout. getValueAt sends each cell to the matching colunas* method, so headers and values
 * line up only because both read the same company setting. Rows live in an in-memory list filled
 * through addVendaCabecalho. Client, seller, payment method, city and company names are fetched
 * through the repositories on every cell request. Columns 0 and 1 hold icons in every layout.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.ModeloTablePesquisaVenda;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.repository.Empresas;
import br.com.galrivik.repository.FormaPagamentos;
import br.com.galrivik.repository.Usuarios;
import br.com.galrivik.security.Logado;
import br.com.galrivik.view.panel.PanelConsultaNfeSaidaDetalhes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

public class TableModelConsultaVenda extends AbstractTableModel {

    private static final long serialVersionUID = 1L;

    /**
     * Backing rows in display order; a table row index is the list index.
     */
    private ArrayList<VendaCabecalho> listaVendaCabecalho;

    /**
     * Repositories are created once per model and queried on each cell render; each text column
     * fetches the related record again by the id held on the row.
     */
    private Clientes clientes;

    private Usuarios usuarios;

    private Cidades cidades;

    private FormaPagamentos formaPagamentos;

    private Empresas empresas;

    /**
     * Shared by every date column of every layout: day/month/year, then 24-hour time with seconds.
     */
    private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

    /**
     * Header texts set once by the constructor; every layout uses nine entries, so getColumnCount
     * gives 9.
     */
    private String[] colunas;

    public TableModelConsultaVenda() {
	clientes = new Clientes();
	usuarios = new Usuarios();
	empresas = new Empresas();
	cidades = new Cidades();
	formaPagamentos = new FormaPagamentos();
	listaVendaCabecalho = new ArrayList<VendaCabecalho>();

	// When the company has a layout, each if tests one enum constant, so at most one branch builds
	// colunas; a null layout falls to the else branch, which repeats the PADRAO headers.
	if (Logado.getEmpresa().getModeloTablePesquisaVenda() != null) {
	    if (Logado.getEmpresa().getModeloTablePesquisaVenda().equals(ModeloTablePesquisaVenda.PADRAO)) {
		// In every layout the two blank headers come first and belong to the icon columns 0 and 1.
		colunas = new String[9];
		colunas[0] = "";
		colunas[1] = "";
		colunas[2] = "Id";
		colunas[3] = "Cliente";
		colunas[4] = "Vendedor";
		colunas[5] = "Forma Pag.";
		colunas[6] = "Data";
		colunas[7] = "Total";
		colunas[8] = "Status";
	    }

	    if (Logado.getEmpresa().getModeloTablePesquisaVenda().equals(ModeloTablePesquisaVenda.MODELO_2)) {
		colunas = new String[9];
		colunas[0] = "";
		colunas[1] = "";
		colunas[2] = "Cliente";
		colunas[3] = "Cidade";
		colunas[4] = "Vendedor";
		colunas[5] = "Forma Pag.";
		colunas[6] = "Data";
		colunas[7] = "Total";
		colunas[8] = "Status";
	    }

	    // MODELO_3 drops the seller and shows both the opening and the finalization date.
	    if (Logado.getEmpresa().getModeloTablePesquisaVenda().equals(ModeloTablePesquisaVenda.MODELO_3)) {
		colunas = new String[9];
		colunas[0] = "";
		colunas[1] = "";
		colunas[2] = "Id";
		colunas[3] = "Cliente";
		colunas[4] = "Forma Pag.";
		colunas[5] = "Data abertura";
		colunas[6] = "Data finalização";
		colunas[7] = "Total";
		colunas[8] = "Status";
	    }

	    // MODELO_4 ends with the company name, so Total and Status sit one column further left
	    // than in PADRAO.
	    if (Logado.getEmpresa().getModeloTablePesquisaVenda().equals(ModeloTablePesquisaVenda.MODELO_4)) {
		colunas = new String[9];
		colunas[0] = "";
		colunas[1] = "";
		colunas[2] = "Id";
		colunas[3] = "Cliente";
		colunas[4] = "Forma Pag.";
		colunas[5] = "Data";
		colunas[6] = "Total";
		colunas[7] = "Status";
		colunas[8] = "Empresa";
	    }

	} else {
	    colunas = new String[9];
	    colunas[0] = "";
	    colunas[1] = "";
	    colunas[2] = "Id";
	    colunas[3] = "Cliente";
	    colunas[4] = "Vendedor";
	    colunas[5] = "Forma Pag.";
	    colunas[6] = "Data";
	    colunas[7] = "Total";
	    colunas[8] = "Status";
	}

    }

    /**
     * Appends at the end and tells listeners that all data changed, so an attached JTable reads
     * every row and cell again.
     */
    public void addVendaCabecalho(VendaCabecalho vendaCabecalho) {
	listaVendaCabecalho.add(vendaCabecalho);
	this.fireTableDataChanged();
    }

    /**
     * Removes by position, and later rows move up one index; an index outside 0..size-1 throws
     * IndexOutOfBoundsException from the list before any event fires.
     */
    public void removeVendaCabecalho(int rowIndex) {
	listaVendaCabecalho.remove(rowIndex);
	this.fireTableDataChanged();
    }

    /**
     * Returns null instead of throwing when the index is out of range, for example -1 when no
     * table row is selected, so callers must check for null.
     */
    public VendaCabecalho getVendaCabecalho(int rowIndex) {
	try {
	    return listaVendaCabecalho.get(rowIndex);
	} catch (Exception e) {
	    return null;
	}
    }

    /**
     * Declaring ImageIcon for columns 0 and 1 lets JTable's default renderer draw the icon; the
     * other columns render through toString.
     */
    @Override
    public Class getColumnClass(int columnIndex) {
	if (columnIndex == 0 || columnIndex == 1) {
	    return ImageIcon.class;
	} else {
	    return Object.class;
	}
    }

    @Override
    public int getRowCount() {
	return listaVendaCabecalho.size();
    }

    @Override
    public int getColumnCount() {
	return colunas.length;
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
	Object retorno = null;

	// The same dispatch as in the constructor: the layout is read again on each call, and a null
	// layout uses the PADRAO value columns to match the default headers.
	if (Logado.getEmpresa().getModeloTablePesquisaVenda() != null) {
	    if (Logado.getEmpresa().getModeloTablePesquisaVenda().equals(ModeloTablePesquisaVenda.PADRAO)) {
		retorno = colunasPadrao(rowIndex, columnIndex);
	    }

	    if (Logado.getEmpresa().getModeloTablePesquisaVenda().equals(ModeloTablePesquisaVenda.MODELO_2)) {
		retorno = colunasModelo2(rowIndex, columnIndex);
	    }

	    if (Logado.getEmpresa().getModeloTablePesquisaVenda().equals(ModeloTablePesquisaVenda.MODELO_3)) {
		retorno = colunasModelo3(rowIndex, columnIndex);
	    }

	    if (Logado.getEmpresa().getModeloTablePesquisaVenda().equals(ModeloTablePesquisaVenda.MODELO_4)) {
		retorno = colunasModelo4(rowIndex, columnIndex);
	    }
	} else {
	    retorno = colunasPadrao(rowIndex, columnIndex);
	}

	return retorno;
    }

    @Override
    public String getColumnName(int columnIndex) {
	return colunas[columnIndex];
    }

    /**
     * Values for the PADRAO layout and for companies with no layout, with one case per header
     * position.
     */
    private Object colunasPadrao(final int rowIndex, final int columnIndex) {
	switch (columnIndex) {
	// Sale type icon: the description is compared case-sensitively with three fixed texts; any
	// other type, a null type or any exception while reading leaves the cell empty (null).
	case 0:
	    ImageIcon icon = null;
	    try {
		if (listaVendaCabecalho.get(rowIndex).getTipoVenda() != null) {
		    if (listaVendaCabecalho.get(rowIndex).getTipoVenda().getDescricao().equals("Troca")) {
			icon = new ImageIcon(
				PanelConsultaNfeSaidaDetalhes.class
					.getResource("/br/com/galrivik/imagens/icon/atualizar_16.png"));
		    } else if (listaVendaCabecalho.get(rowIndex).getTipoVenda().getDescricao().equals("Atacado")) {
			// In this layout the "Atacado" type uses the vehicle icon, while the other three
			// layouts use atacado_16.
			icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class
				.getResource("/br/com/galrivik/imagens/icon/veiculo_16.png"));
		    } else if (listaVendaCabecalho.get(rowIndex).getTipoVenda().getDescricao().equals("Varejo")) {
			icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class
				.getResource("/br/com/galrivik/imagens/icon/cesto_16.png"));
		    }
		}
	    } catch (Exception ex) {
	    }
	    return icon;

	// NF-e and load icon: the checks run in order, so a sale with both an issued NF-e and a load
	// shows only the load icon; a null or false getNfeEmitida shows no NF-e icon.
	case 1:
	    ImageIcon icon1 = null;
	    try {
		if (listaVendaCabecalho.get(rowIndex).getNfeEmitida() != null && listaVendaCabecalho.get(rowIndex).getNfeEmitida()) {
		    icon1 = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class
			    .getResource("/br/com/galrivik/imagens/icon/nfe_16.png"));
		}
		if (listaVendaCabecalho.get(rowIndex).getCarga() != null) {
		    icon1 = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class
			    .getResource("/br/com/galrivik/imagens/icon/carga_16.png"));
		}
	    } catch (Exception e) {
	    }
	    return icon1;

	case 2:
	    return listaVendaCabecalho.get(rowIndex).getId();

	case 3:
	    // A null client, user or payment method on the row throws from these lookups, because
	    // these cases have no catch.
	    return clientes.porId(listaVendaCabecalho.get(rowIndex).getCliente().getId()).getRazaoSocial();

	case 4:
	    return usuarios.porId(listaVendaCabecalho.get(rowIndex).getUsuario().getId()).getNome();

	case 5:
	    return formaPagamentos.porId(listaVendaCabecalho.get(rowIndex).getFormaPagamento().getId()).getNome();

	case 6:
	    return formatDataHora.format(listaVendaCabecalho.get(rowIndex).getDataVenda());

	case 7:
	    // Two decimals after "R$ ": for example, 1234.5 becomes "R$ 1234,50" or "R$ 1234.50",
	    // depending on the default locale's decimal separator, with no thousands grouping.
	    return "R$ " + String.format("%.2f", listaVendaCabecalho.get(rowIndex).getValorTotal());

	case 8:
	    return listaVendaCabecalho.get(rowIndex).getStatus().getDescricao();

	// Reached only for a column past 8, which a nine-column table does not request; it returns the
	// whole row object.
	default:
	    return listaVendaCabecalho.get(rowIndex);
	}
    }

    /**
     * MODELO_2 values: the client name takes the place of the id in column 2, and column 3 holds
     * the client's city.
     */
    private Object colunasModelo2(final int rowIndex, final int columnIndex) {
	switch (columnIndex) {
	case 0:
	    ImageIcon icon = null;
	    try {
		if (listaVendaCabecalho.get(rowIndex).getTipoVenda() != null) {
		    if (listaVendaCabecalho.get(rowIndex).getTipoVenda().getDescricao().equals("Troca")) {
			icon = new ImageIcon(
				PanelConsultaNfeSaidaDetalhes.class
					.getResource("/br/com/galrivik/imagens/icon/atualizar_16.png"));
		    } else if (listaVendaCabecalho.get(rowIndex).getTipoVenda().getDescricao().equals("Atacado")) {
			icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class
				.getResource("/br/com/galrivik/imagens/icon/atacado_16.png"));
		    } else if (listaVendaCabecalho.get(rowIndex).getTipoVenda().getDescricao().equals("Varejo")) {
			icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class
				.getResource("/br/com/galrivik/imagens/icon/cesto_16.png"));
		    }
		}
	    } catch (Exception ex) {
	    }
	    return icon;

	case 1:
	    ImageIcon icon1 = null;
	    try {
		if (listaVendaCabecalho.get(rowIndex).getNfeEmitida() != null && listaVendaCabecalho.get(rowIndex).getNfeEmitida()) {
		    icon1 = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class
			    .getResource("/br/com/galrivik/imagens/icon/nfe_16.png"));
		}
		if (listaVendaCabecalho.get(rowIndex).getCarga() != null) {
		    icon1 = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class
			    .getResource("/br/com/galrivik/imagens/icon/carga_16.png"));
		}
	    } catch (Exception e) {
	    }
	    return icon1;

	case 2:
	    return clientes.porId(listaVendaCabecalho.get(rowIndex).getCliente().getId()).getRazaoSocial();

	// The city takes two lookups, first the client by id and then the city by the client's city
	// id; any failure along the chain, such as a client without a city, yields an empty string.
	case 3:
	    try {
		return cidades
			.porId(clientes.porId(listaVendaCabecalho.get(rowIndex).getCliente().getId()).getCidadeId().getId_cidade())
			.getNome_cidade();
	    } catch (Exception e) {
		return "";
	    }

	case 4:
	    return usuarios.porId(listaVendaCabecalho.get(rowIndex).getUsuario().getId()).getNome();

	case 5:
	    return formaPagamentos.porId(listaVendaCabecalho.get(rowIndex).getFormaPagamento().getId()).getNome();

	case 6:
	    return formatDataHora.format(listaVendaCabecalho.get(rowIndex).getDataVenda());

	case 7:
	    return "R$ " + String.format("%.2f", listaVendaCabecalho.get(rowIndex).getValorTotal());

	case 8:
	    return listaVendaCabecalho.get(rowIndex).getStatus().getDescricao();

	default:
	    return listaVendaCabecalho.get(rowIndex);
	}
    }

    /**
     * MODELO_3 values: there is no seller column, so the payment method, the dates, the total and
     * the status each sit one column earlier.
     */
    private Object colunasModelo3(final int rowIndex, final int columnIndex) {
	switch (columnIndex) {
	case 0:
	    ImageIcon icon = null;
	    try {
		if (listaVendaCabecalho.get(rowIndex).getTipoVenda() != null) {
		    if (listaVendaCabecalho.get(rowIndex).getTipoVenda().getDescricao().equals("Troca")) {
			icon = new ImageIcon(
				PanelConsultaNfeSaidaDetalhes.class
					.getResource("/br/com/galrivik/imagens/icon/atualizar_16.png"));
		    } else if (listaVendaCabecalho.get(rowIndex).getTipoVenda().getDescricao().equals("Atacado")) {
			icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class
				.getResource("/br/com/galrivik/imagens/icon/atacado_16.png"));
		    } else if (listaVendaCabecalho.get(rowIndex).getTipoVenda().getDescricao().equals("Varejo")) {
			icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class
				.getResource("/br/com/galrivik/imagens/icon/cesto_16.png"));
		    }
		}
	    } catch (Exception ex) {
	    }
	    return icon;

	case 1:
	    ImageIcon icon1 = null;
	    try {
		if (listaVendaCabecalho.get(rowIndex).getNfeEmitida() != null && listaVendaCabecalho.get(rowIndex).getNfeEmitida()) {
		    icon1 = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class
			    .getResource("/br/com/galrivik/imagens/icon/nfe_16.png"));
		}
		if (listaVendaCabecalho.get(rowIndex).getCarga() != null) {
		    icon1 = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class
			    .getResource("/br/com/galrivik/imagens/icon/carga_16.png"));
		}
	    } catch (Exception e) {
	    }
	    return icon1;

	case 2:
	    return listaVendaCabecalho.get(rowIndex).getId();

	case 3:
	    return clientes.porId(listaVendaCabecalho.get(rowIndex).getCliente().getId()).getRazaoSocial();

	case 4:
	    return formaPagamentos.porId(listaVendaCabecalho.get(rowIndex).getFormaPagamento().getId()).getNome();

	case 5:
	    return formatDataHora.format(listaVendaCabecalho.get(rowIndex).getDataVenda());

	// The finalization date is blank for a sale that has none set.
	case 6:
	    if (listaVendaCabecalho.get(rowIndex).getDataFinalizacao() != null) {
		return formatDataHora.format(listaVendaCabecalho.get(rowIndex).getDataFinalizacao());
	    } else {
		return "";
	    }

	case 7:
	    return "R$ " + String.format("%.2f", listaVendaCabecalho.get(rowIndex).getValorTotal());

	case 8:
	    return listaVendaCabecalho.get(rowIndex).getStatus().getDescricao();

	default:
	    return listaVendaCabecalho.get(rowIndex);
	}
    }

    /**
     * MODELO_4 values: the same leading columns as MODELO_3 with a single date, then total and
     * status, and in column 8 the company's fantasy name fetched by id.
     */
    private Object colunasModelo4(final int rowIndex, final int columnIndex) {
	switch (columnIndex) {
	case 0:
	    ImageIcon icon = null;
	    try {
		if (listaVendaCabecalho.get(rowIndex).getTipoVenda() != null) {
		    if (listaVendaCabecalho.get(rowIndex).getTipoVenda().getDescricao().equals("Troca")) {
			icon = new ImageIcon(
				PanelConsultaNfeSaidaDetalhes.class
					.getResource("/br/com/galrivik/imagens/icon/atualizar_16.png"));
		    } else if (listaVendaCabecalho.get(rowIndex).getTipoVenda().getDescricao().equals("Atacado")) {
			icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class
				.getResource("/br/com/galrivik/imagens/icon/atacado_16.png"));
		    } else if (listaVendaCabecalho.get(rowIndex).getTipoVenda().getDescricao().equals("Varejo")) {
			icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class
				.getResource("/br/com/galrivik/imagens/icon/cesto_16.png"));
		    }
		}
	    } catch (Exception ex) {
	    }
	    return icon;
	case 1:
	    ImageIcon icon1 = null;
	    try {
		if (listaVendaCabecalho.get(rowIndex).getNfeEmitida() != null && listaVendaCabecalho.get(rowIndex).getNfeEmitida()) {
		    icon1 = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class
			    .getResource("/br/com/galrivik/imagens/icon/nfe_16.png"));
		}
		if (listaVendaCabecalho.get(rowIndex).getCarga() != null) {
		    icon1 = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class
			    .getResource("/br/com/galrivik/imagens/icon/carga_16.png"));
		}
	    } catch (Exception e) {
	    }
	    return icon1;
	case 2:
	    return listaVendaCabecalho.get(rowIndex).getId();

	case 3:
	    return clientes.porId(listaVendaCabecalho.get(rowIndex).getCliente().getId()).getRazaoSocial();

	case 4:
	    return formaPagamentos.porId(listaVendaCabecalho.get(rowIndex).getFormaPagamento().getId()).getNome();

	case 5:
	    return formatDataHora.format(listaVendaCabecalho.get(rowIndex).getDataVenda());

	case 6:
	    return "R$ " + String.format("%.2f", listaVendaCabecalho.get(rowIndex).getValorTotal());

	case 7:
	    return listaVendaCabecalho.get(rowIndex).getStatus().getDescricao();

	case 8:
	    return empresas.porId(listaVendaCabecalho.get(rowIndex).getEmpresa().getId()).getFantasia();

	default:
	    return listaVendaCabecalho.get(rowIndex);
	}
    }
}
