/*
 * Shows and edits one purchase from a supplier in a Swing frame: an item table fed from the
 * purchase header's detail list, supplier, payment form and user pickers, running totals, and
 * controls enabled or disabled by the purchase status. The header lives in a ControleCompra, and
 * most actions follow the same path: change the header through the controller, then redraw with
 * carregarTabela, atualizarTotais and verificaStatusCompra. The constructor depends on its order:
 * widgets first, then the table model, then the controller and repositories, then the status and
 * permission checks, then an optional existing purchase. finalizar, editarCompra, estornarCompra
 * and trocarProduto run their work on a worker thread while a second thread shows a waiting dialog
 * until the worker ends.
 */
package br.com.galrivik.view.janela;

import br.com.galrivik.controle.ControleCompra;
import br.com.galrivik.controle.ControleProducao;
import br.com.galrivik.model.CompraCabecalho;
import br.com.galrivik.model.CompraDetalhe;
import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.Fornecedor;
import br.com.galrivik.model.Funcionario;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.ProdutoComposicao;
import br.com.galrivik.model.StatusCompra;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.FluxoCaixas;
import br.com.galrivik.repository.FormaPagamentos;
import br.com.galrivik.repository.Fornecedores;
import br.com.galrivik.repository.Usuarios;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tableRenderer.TableRenderProdutoCompra;
import br.com.galrivik.tablemodel.TableModelItensCompraDetalhada;
import br.com.galrivik.tablemodel.TableModelItensNfeDetalhes;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaPergunta;
import br.com.galrivik.viewDialog.BuscaFornecedor;
import br.com.galrivik.viewDialog.DescontoCompra;
import br.com.galrivik.viewDialog.InfoProduto;
import br.com.galrivik.viewDialog.OpcoesCompra;
import br.com.galrivik.viewDialog.Troco;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

/**
 * The frame holds no purchase data of its own beyond widget contents. Every figure it shows is
 * read back from controleCompra's header, so code that changes the purchase must go through that
 * header and then call the redraw methods, or the screen and the data drift apart.
 */
public class JanelaCompra extends JFrame

{

	private static final long serialVersionUID = 1L;

	private JPanel contentPane;

	/**
	 * Row i of this table is detail i of the header's getCompraDetalhesList, because
	 * carregarTabela rebuilds the model in list order. abrirInfoProduto, the click handler and
	 * acaoExcluirItem all index the list with table rows and depend on that match.
	 */
	private JTable tableItensCompra;
	/**
	 * Accepts a plain product code, a quantity prefix joined by '*' with up to three factors, or a
	 * 13-character code starting with '2' that carries a value in its last digits;
	 * acaoBuscarProduto parses all three forms.
	 */
	private JTextField tfCodProdutoAdd;
	private JTextField tfQtdTotal;
	private JTextField tfSubTotal;
	private JTextField tfDesconto;
	private JTextField tfTotalGeral;

	/**
	 * Created in iniciarVariaveis, which the constructor runs after carregarJanela has registered
	 * every listener; a listener that fired before then would find it null. novaCompra replaces it
	 * with a fresh instance, so nothing should keep a reference to an earlier controller.
	 */
	private ControleCompra controleCompra;
	/**
	 * Filled only by carregarTabela and emptied only by limparTabela. Its rows are the header's
	 * CompraDetalhe objects, and acaoExcluirItem reads them back by row.
	 */
	private TableModelItensCompraDetalhada tableModelItensCompraDetalhada;
	private JTextField tfJuros;
	private JTextField tfJurosFormaPagamento;
	private JTextField tfTotalFormaPagamento;
	private JTextField tfEntradaFormaPagamento;
	private JTextField tfSaldoFormaPagamento;
	private JTextField tfCodFornecedorDetalhes;
	private JTextField tfCodCompra;
	private JTextField tfFornecedorDetalhes;
	private JLabel lblStatusCompra;
	private JLabel lblTotalParcial;
	private JTextField tfTotalParcialFormaPagamento;
	private JTextArea taObservacoes;
	private JTabbedPane tabbedPane;
	private JButton btnExcluir;
	private JButton btnDetalhesItem;
	private JButton btnSalvar;
	private JButton btnCancelarCompra;
	private JButton btnNovaCompra;
	private JButton btnFinalizarCompra;
	private JButton btnOk;
	private JButton btnBuscar;
	private JButton btnBuscarFornecedor;
	/**
	 * The supplier id and name appear twice, here and in the two supplier fields on the details
	 * tab. Each supplier change writes all four fields so the two tabs agree.
	 */
	private JTextField tfCodFornecedorPrincipal;
	private JTextField tfFornecedorPrincipal;
	/**
	 * Its selection is copied into the header in three places: the constructor's new-purchase
	 * branch, buscarFornecedor, and the combo's focus-lost listener. Picking an item without
	 * leaving the combo changes nothing in the header.
	 */
	private JComboBox<FormaPagamento> cbFormaPagamentoPrincipal;
	/**
	 * Each selection, programmatic ones included, is copied into the header's usuario by the
	 * action listener set up in carregarJanela.
	 */
	private JComboBox<Usuario> cbUsuarioPrincipal;
	private JButton btnViaDeEntrega;

	private Fornecedores fornecedores;
	/**
	 * Used by atualizarDadosCompra to reload the header's user by id before selecting it in
	 * cbUsuarioPrincipal.
	 */
	private Usuarios usuarios;
	private FormaPagamentos formaPagamentos;
	/**
	 * Used by calcularTroco to reload the payment form's cash flow by id.
	 */
	private FluxoCaixas fluxoCaixas;
	private Estados estados;

	private ControleProducao controleProducao;
	private JButton btnBuscaFornecedorPrincipal;
	private JMenuItem mntmDescontoNaCompra;
	/**
	 * Holds the grand total at the moment trocarProduto opens the purchase for an exchange; troca,
	 * which starts false, turns true at the same moment.
	 */
	private Double valorAnteriorTroca;
	private Boolean troca = false;
	private JTextField tfCredito;
	private JMenuItem mntmDetalhes;
	/**
	 * Changes to this chooser's date go straight into the header's dataCompra through the date
	 * editor's property listener set up in carregarJanela.
	 */
	private JDateChooser dcCompra;
	private JLabel lblNomeItem;
	private JTextArea taObservacoesItem;
	private JComboBox<Funcionario> cbFuncionario;
	private JTabbedPane tabbedPane_1;

	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	private JDateChooser dcDataHoraFinal;
	private JDateChooser dcDataHoraInicio;
	private boolean baixarExpositor = true;
	private MaskFormatter mfCep;

	/**
	 * Starts the frame on the event dispatch thread with no purchase and no supplier, so the
	 * constructor takes its new-purchase branch. Logado must already hold a user and a company,
	 * since verificaPermissoes, verificaStatusCompra and the table font read them while the frame
	 * is built.
	 */
	public static void main(String[] args)
	{
		EventQueue.invokeLater(new Runnable()
		{
			public void run()
			{
				try
				{
					JanelaCompra frame = new JanelaCompra(null, null);
					frame.setVisible(true);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Pass a header to open an existing purchase, or null to start a new one. fornecedor is handed
	 * on to carregarCompra, whose code reads the supplier from the header instead.
	 */
	public JanelaCompra(CompraCabecalho compraCabecalho, Fornecedor fornecedor)
	{

		// Writes into the global UIManager defaults, so it affects check boxes built afterwards
		// anywhere in the application, not only in this frame.
		UIManager.put("CheckBox.disabledText", Color.BLACK);
		// Focus requests made while the frame is being built happen before it is showing, so the
		// product-code field asks for focus again once the window has opened.
		addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowOpened(WindowEvent e)
			{
				tfCodProdutoAdd.requestFocus();

			}
		});
		// From here the order matters: carregarJanela creates every widget the later steps touch,
		// carregarTableModel must attach the model before tamanhoColunas can address its columns,
		// and iniciarVariaveis must create controleCompra before verificaStatusCompra reads its
		// header's status.
		carregarJanela();
		carregarTableModel();
		tamanhoColunas();
		limparCampos();
		iniciarVariaveis();
		verificaStatusCompra();
		verificaPermissoes();

		// With a header, the whole screen is reloaded from it. Without one, the header built by
		// the new controller keeps its defaults and only its payment form is chosen here.
		if (compraCabecalho != null)
		{
			carregarCompra(compraCabecalho, fornecedor);
		}
		else
		{
			// For a header with no id the combo picks the last active form whose getGeral is true,
			// unless the header already has a form, and the next line copies that choice into the
			// header. Example: forms [A, B geral, C geral] end with C selected; with no geral
			// form, A stays selected because the first item added to an empty combo becomes its
			// selection.
			carregarComboBoxFormasPagamentos(controleCompra.getCompraCabecalho().getFormaPagamento());
			controleCompra.getCompraCabecalho().setFormaPagamento((FormaPagamento) cbFormaPagamentoPrincipal.getModel().getSelectedItem());
		}
	}

	/**
	 * Shows the product-information menu item unless the user's role has a produtos permission
	 * whose descricao is neither LEITURA nor TOTAL. A role with no produtos permission at all sees
	 * it.
	 */
	private void verificaPermissoes()
	{
		if (Logado.getUsuario().getCargo().getProdutos() != null)
		{
			if (Logado.getUsuario().getCargo().getProdutos().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getProdutos().getDescricao().equals("TOTAL"))
			{
				mntmDetalhes.setVisible(true);
			}
			else
			{
				mntmDetalhes.setVisible(false);
			}
		}
		else
		{
			mntmDetalhes.setVisible(true);
		}

	}

	/**
	 * Replaces the controller's header with the given one and redraws every part of the screen
	 * from it. The header must carry a supplier with an id, a user, a status and an id of its own,
	 * because the supplier fields and atualizarDadosCompra dereference all of them without checks.
	 */
	private void carregarCompra(CompraCabecalho compraCabecalho, Fornecedor fornecedor)
	{
		controleCompra.setCompraCabecalho(compraCabecalho);

		// The header now has an id, so the combo selects the form equal to the header's own
		// instead of a geral one.
		carregarComboBoxFormasPagamentos(controleCompra.getCompraCabecalho().getFormaPagamento());
		controleCompra.getCompraCabecalho().removerItemVazio();

		// Costs are recalculated only while the purchase is ABERTO; a purchase in any other status
		// keeps its stored values. A failure inside recalcularCustos is swallowed and loading goes
		// on with whatever costs the items already had.
		if (controleCompra.getCompraCabecalho().getStatus().equals(StatusCompra.ABERTO))
		{
			try
			{
				controleCompra.recalcularCustos();
			}
			catch (Exception e)
			{

			}

		}

		limparTabela();

		// The rows are rebuilt only after removerItemVazio and the cost recalculation, so the
		// table shows the list as those two calls left it.
		carregarTabela();
		atualizarTotais();
		atualizarDadosCompra();
		taObservacoes.setText(controleCompra.getCompraCabecalho().getObservacao());
		selecionarUltimaLinhaTabela();
		tfFornecedorDetalhes.setText(controleCompra.getCompraCabecalho().getFornecedor().getRazaoSocial());
		tfFornecedorPrincipal.setText(controleCompra.getCompraCabecalho().getFornecedor().getRazaoSocial());
		tfCodFornecedorDetalhes.setText(controleCompra.getCompraCabecalho().getFornecedor().getId().toString());
		tfCodFornecedorPrincipal.setText(controleCompra.getCompraCabecalho().getFornecedor().getId().toString());

		// Runs again because the constructor's earlier call saw the blank header the controller
		// started with; this call sets the controls for the loaded purchase's status.
		verificaStatusCompra();

	}

	/**
	 * Redraws table, totals, fields and control states from the controller's current header after
	 * a controller operation. editarCompra and estornarCompra call it from their worker threads
	 * once the operation returns.
	 */
	private void atualizarJanela()
	{
		controleCompra.setCompraCabecalho(controleCompra.getCompraCabecalho());
		carregarTabela();
		controleCompra.atualizarTotalCompra();
		atualizarTotais();
		atualizarDadosCompra();
		selecionarUltimaLinhaTabela();
		verificaStatusCompra();
	}

	/**
	 * Copies header values into the visible fields. It dereferences id, usuario, fornecedor and
	 * status without null checks, so it suits only headers that carry all of them, as the ones
	 * reaching it through carregarCompra and atualizarJanela are expected to.
	 */
	private void atualizarDadosCompra()
	{
		tfCodCompra.setText(controleCompra.getCompraCabecalho().getId().toString());
		dcCompra.setDate(controleCompra.getCompraCabecalho().getDataCompra());
		// The user is looked up again by id and selected by equality; if no combo item equals it,
		// a non-editable JComboBox keeps its old selection. setSelectedItem fires the combo's
		// action listener, which writes the selected user back into the header.
		cbUsuarioPrincipal.setSelectedItem(usuarios.porId(controleCompra.getCompraCabecalho().getUsuario().getId()));
		tfFornecedorDetalhes.setText(controleCompra.getCompraCabecalho().getFornecedor().getRazaoSocial());
		tfFornecedorPrincipal.setText(controleCompra.getCompraCabecalho().getFornecedor().getRazaoSocial());
		tfCodFornecedorDetalhes.setText(controleCompra.getCompraCabecalho().getFornecedor().getId().toString());
		tfCodFornecedorPrincipal.setText(controleCompra.getCompraCabecalho().getFornecedor().getId().toString());
		lblStatusCompra.setText(controleCompra.getCompraCabecalho().getStatus().getDescricao());
		taObservacoes.setText(controleCompra.getCompraCabecalho().getObservacao());

	}

	/**
	 * Builds the item table model and attaches it to the table. tamanhoColunas depends on this
	 * having run first, because the widths are set on the columns the model defines.
	 */
	private void carregarTableModel()
	{
		tableModelItensCompraDetalhada = new TableModelItensCompraDetalhada();

		tableItensCompra.setModel(tableModelItensCompraDetalhada);

		TableModelItensNfeDetalhes tableModelItensNfeDetalhes = new TableModelItensNfeDetalhes();
	}

	/**
	 * Sets starting and limiting widths for columns 0 to 8, so the model must define at least nine
	 * columns or getColumn throws. setWidth only gives a starting size; the min and max limits are
	 * what hold when the table resizes. Column 4 is pinned to exactly 50 pixels by equal min and
	 * max, while column 3 starts at 400 and can shrink only to 250.
	 */
	private void tamanhoColunas()
	{

		tableItensCompra.getColumnModel().getColumn(0).setWidth(20);
		tableItensCompra.getColumnModel().getColumn(0).setMaxWidth(30);
		tableItensCompra.getColumnModel().getColumn(1).setWidth(10);
		tableItensCompra.getColumnModel().getColumn(1).setMaxWidth(10);
		tableItensCompra.getColumnModel().getColumn(2).setWidth(120);
		tableItensCompra.getColumnModel().getColumn(2).setMinWidth(120);
		tableItensCompra.getColumnModel().getColumn(3).setWidth(400);
		tableItensCompra.getColumnModel().getColumn(3).setMinWidth(250);
		tableItensCompra.getColumnModel().getColumn(4).setWidth(50);
		tableItensCompra.getColumnModel().getColumn(4).setMinWidth(50);
		tableItensCompra.getColumnModel().getColumn(4).setMaxWidth(50);
		tableItensCompra.getColumnModel().getColumn(5).setWidth(50);
		tableItensCompra.getColumnModel().getColumn(5).setMinWidth(50);
		tableItensCompra.getColumnModel().getColumn(6).setWidth(50);
		tableItensCompra.getColumnModel().getColumn(6).setMinWidth(50);
		tableItensCompra.getColumnModel().getColumn(7).setWidth(80);
		tableItensCompra.getColumnModel().getColumn(7).setMinWidth(80);
		tableItensCompra.getColumnModel().getColumn(8).setWidth(80);
		tableItensCompra.getColumnModel().getColumn(8).setMinWidth(80);

	}

	/**
	 * Blanks the product, totals, supplier and payment fields and the purchase notes. tfTotalGeral
	 * is not among them, so it keeps its text until iniciarCampos or atualizarTotais writes it
	 * again; the combos and date choosers are left as they are.
	 */
	private void limparCampos()
	{
		tfCodProdutoAdd.setText("");
		tfQtdTotal.setText("");
		tfSubTotal.setText("");
		tfDesconto.setText("");
		tfJuros.setText("");
		tfCodFornecedorDetalhes.setText("");
		tfCodFornecedorPrincipal.setText("");
		tfFornecedorDetalhes.setText("");
		tfFornecedorPrincipal.setText("");
		tfJurosFormaPagamento.setText("");
		tfEntradaFormaPagamento.setText("");
		tfSaldoFormaPagamento.setText("");
		tfTotalFormaPagamento.setText("");
		tfTotalParcialFormaPagamento.setText("");
		taObservacoes.setText("");
	}

	/**
	 * Puts zero placeholders into the total fields, shows the header's supplier when it has one,
	 * loads the employee and user combos, selects the logged user and paints the status label. It
	 * reads controleCompra, so it must run after the controller is created, which iniciarVariaveis
	 * ensures by calling it last.
	 */
	private void iniciarCampos()
	{
		tfCodProdutoAdd.setText("");
		tfQtdTotal.setText("0.0");
		tfSubTotal.setText("0,0");
		tfDesconto.setText("0,0");
		tfJuros.setText("0,0");
		tfTotalGeral.setText("0,0");
		tfJurosFormaPagamento.setText("0.0");
		tfEntradaFormaPagamento.setText("0,00");
		tfSaldoFormaPagamento.setText("0,00");
		tfTotalFormaPagamento.setText("0,00");
		tfTotalParcialFormaPagamento.setText("0,00");

		if (controleCompra.getCompraCabecalho().getFornecedor() != null) {
			tfCodFornecedorDetalhes.setText(controleCompra.getCompraCabecalho().getFornecedor().getId().toString());
			tfCodFornecedorPrincipal.setText(controleCompra.getCompraCabecalho().getFornecedor().getId().toString());
			tfFornecedorDetalhes.setText(controleCompra.getCompraCabecalho().getFornecedor().getRazaoSocial());
			tfFornecedorPrincipal.setText(controleCompra.getCompraCabecalho().getFornecedor().getRazaoSocial());
		}
		// carregarComboBoxFuncionarios empties its combo first, while carregarComboBoxVendedores
		// only appends, so each call of this method adds the active users again to whatever the
		// user combo already lists.
		carregarComboBoxFuncionarios();
		carregarComboBoxVendedores();
		// setSelectedItem fires the user combo's action listener, so this also sets the header's
		// usuario to the logged user.
		cbUsuarioPrincipal.setSelectedItem(Logado.getUsuario());

		// Only the label is painted here; the enabling and disabling that goes with the status is
		// left to verificaStatusCompra.
		definirStatusCompra();

	}

	/**
	 * Shows the status description and colours it by matching that text: Aberto green, Cancelado
	 * red, Estornado black, and the fixed RGB colours below for Finalizado and Orçamento. A
	 * description outside these five keeps the colour from the previous call, or the light gray
	 * given when the label was built.
	 */
	private void definirStatusCompra()
	{
		lblStatusCompra.setText(controleCompra.getCompraCabecalho().getStatus().getDescricao());
		if (controleCompra.getCompraCabecalho().getStatus().getDescricao().equals("Aberto"))
		{
			lblStatusCompra.setForeground(Color.GREEN);
		}
		if (controleCompra.getCompraCabecalho().getStatus().getDescricao().equals("Finalizado"))
		{
			lblStatusCompra.setForeground(new Color(0, 191, 255));
		}
		if (controleCompra.getCompraCabecalho().getStatus().getDescricao().equals("Cancelado"))
		{
			lblStatusCompra.setForeground(new Color(255, 0, 0));
		}
		if (controleCompra.getCompraCabecalho().getStatus().getDescricao().equals("Estornado"))
		{
			lblStatusCompra.setForeground(new Color(0, 0, 0));
		}
		if (controleCompra.getCompraCabecalho().getStatus().getDescricao().equals("Orçamento"))
		{
			lblStatusCompra.setForeground(new Color(255, 69, 0));
		}
	}

	/**
	 * Creates a fresh controller and the repositories, then fills the fields from the new
	 * controller's header. Called by the constructor and by novaCompra; each call discards the
	 * previous controller and the header it held.
	 */
	private void iniciarVariaveis()
	{
		controleCompra = new ControleCompra();
		formaPagamentos = new FormaPagamentos();

		estados = new Estados();
		usuarios = new Usuarios();
		fornecedores = new Fornecedores();
		fluxoCaixas = new FluxoCaixas();

		iniciarCampos();

		tfCodProdutoAdd.requestFocus();
	}

	/**
	 * Turns the text in the product field into a quantity and a product code, then adds the
	 * product through the controller, falling back to the controller's search when the add fails.
	 * The quantity set for this entry is reset to 1.0 at the end so it does not carry over to the
	 * next entry.
	 */
	private void acaoBuscarProduto()
	{
		// A comma becomes a dot first so a quantity typed with a decimal comma parses: '1,5*7891'
		// becomes '1.5*7891'. The whole text stays in cod for the checks below, while the field is
		// rewritten to the bare code.
		String cod = tfCodProdutoAdd.getText().replace(",", ".");
		if (cod.contains("*"))
		{
			String x = cod;
			String parts[] = x.split("\\*");
			// Two parts are quantity and code: '3*7891' sets quantity 3.0 and leaves '7891' in the
			// field. A factor that is not a number makes parseDouble throw NumberFormatException,
			// which leaves this method before anything is added.
			if (parts.length == 2)
			{
				String part1 = parts[0];
				controleCompra.setQuantidade(Double.parseDouble(part1));
				String part2 = parts[1];
				tfCodProdutoAdd.setText(part2);
			}
			// Three parts multiply the first two: '2*6*7891' gives quantity 12.0 and code '7891'.
			if (parts.length == 3)
			{
				String part1 = parts[0];
				String part2 = parts[1];
				controleCompra.setQuantidade(Double.parseDouble(part1) * Double.parseDouble(part2));
				String part3 = parts[2];
				tfCodProdutoAdd.setText(part3);
			}
			// Four parts multiply the first three: '2*3*4*7891' gives 24.0. Any other count of
			// parts leaves both the quantity and the field text as they were.
			if (parts.length == 4)
			{
				String part1 = parts[0];
				String part2 = parts[1];
				String part3 = parts[2];
				controleCompra.setQuantidade(Double.parseDouble(part1) * Double.parseDouble(part2) * Double.parseDouble(part3));
				String part4 = parts[3];
				tfCodProdutoAdd.setText(part4);
			}
		}
		else
		{
			// Without '*' the entry is one unit.
			controleCompra.setQuantidade(1.0);
		}
		// A 13-character text starting with '2' carries a value in its last six digits. The first
		// seven characters are kept as the code part and the last six become a number with three
		// decimals: '2012345001990' gives code part '2012345' and value 1.99.
		if (cod.startsWith("2") && cod.length() == 13)
		{
			String codP = cod.substring(0, 7);
			String val = cod.substring(7, 13);
			StringBuilder stringBuilder = new StringBuilder(val);
			stringBuilder.insert(3, '.');
			val = stringBuilder.toString();

			// When the company's getQuantidadeDigitoBalanca is 5, the seventh character of the
			// code part is forced to '0': '2012345' becomes '2012340'.
			if (Logado.getEmpresa().getQuantidadeDigitoBalanca() == 5)
			{
				char[] codigoChar = codP.toCharArray();
				codigoChar[6] = '0';
				codP = String.valueOf(codigoChar);
			}

			// The code part is padded with six zeros, so the lookup and the add below use
			// '2012345000000', or '2012340000000', instead of the scanned text.
			tfCodProdutoAdd.setText(codP + "000000");

			// Quantity is the carried value divided by the first matching product's
			// valorDesejavelVenda: 1.99 / 3.98 = 0.5. An empty result from consultaProdutoCodEan
			// makes get(0) throw IndexOutOfBoundsException.
			Double qtd = (1.0 * Double.parseDouble(val)) / controleCompra.consultaProdutoCodEan(tfCodProdutoAdd.getText()).get(0).getValorDesejavelVenda();
			// Rounds to three decimals. String.format follows the default locale, which may write
			// a decimal comma such as '0,500', so the comma is turned back into a dot before
			// parseDouble reads it.
			controleCompra.setQuantidade(Double.parseDouble(String.format("%.3f", qtd).replace(",", ".")));

		}

		controleCompra.limparDescontos();

		// Spaces are stripped only for this add; if it fails, the controller's buscarProduto
		// receives the field text as it stands. On success the table is rebuilt and the grand
		// total shown with two decimals.
		if (controleCompra.adicionarProduto(tfCodProdutoAdd.getText().replace(" ", "")))
		{

			carregarTabela();
			tfTotalGeral.setText(String.format("%.2f", controleCompra.getTotalGeral()));
		}
		else
		{
			if (controleCompra.buscarProduto(tfCodProdutoAdd.getText()))
			{
				carregarTabela();

				tfTotalGeral.setText(String.format("%.2f", controleCompra.getTotalGeral()));
			}
			else
			{
				// When both the add and the search fail, the field is emptied and refocused for
				// the next entry.
				tfCodProdutoAdd.setText("");
				tfCodProdutoAdd.requestFocus();
			}

		}
		controleCompra.setQuantidade(1.0);
		selecionarUltimaLinhaTabela();
	}

	// METODO PARA BUSCA DIFERENTE DO ADICIONAR
	private void botaoLocalizarProduto()
	{

		// Opens the controller's product search with null instead of the typed code, so the
		// field's contents play no part. The quantity is reset to one and discounts cleared first,
		// so whatever the search adds comes in as a single plain unit.
		controleCompra.setQuantidade(1.0);
		controleCompra.limparDescontos();

		if (controleCompra.buscarProduto(null))
		{
			carregarTabela();
			tfTotalGeral.setText(String.format("%.2f", controleCompra.getTotalGeral()));
		}
		selecionarUltimaLinhaTabela();
		atualizarTotais();
		tfCodProdutoAdd.setText("");
		tfCodProdutoAdd.requestFocus();

	}

	/**
	 * Opens the supplier search as a modal dialog, which blocks here until it closes. Closing it
	 * without a choice leaves the header unchanged. A choice is written into the header and both
	 * supplier field pairs, the payment combo is rebuilt and its selection copied into the header,
	 * and table and totals are redrawn.
	 */
	private void buscarFornecedor()
	{

		BuscaFornecedor buscarFornecedor = new BuscaFornecedor();
		buscarFornecedor.setModal(true);
		buscarFornecedor.setLocationRelativeTo(null);
		buscarFornecedor.setVisible(true);
		if (buscarFornecedor.getFornecedorSelecionado() != null)
		{

			controleCompra.getCompraCabecalho().setFornecedor(buscarFornecedor.getFornecedorSelecionado());
			tfFornecedorDetalhes.setText(controleCompra.getCompraCabecalho().getFornecedor().getRazaoSocial());
			tfFornecedorPrincipal.setText(controleCompra.getCompraCabecalho().getFornecedor().getRazaoSocial());
			tfCodFornecedorDetalhes.setText(controleCompra.getCompraCabecalho().getFornecedor().getId().toString());
			tfCodFornecedorPrincipal.setText(controleCompra.getCompraCabecalho().getFornecedor().getId().toString());

			// The payment combo is rebuilt after the supplier change, and its resulting selection
			// is copied back so header and combo agree.
			carregarComboBoxFormasPagamentos(controleCompra.getCompraCabecalho().getFormaPagamento());
			controleCompra.getCompraCabecalho().setFormaPagamento((FormaPagamento) cbFormaPagamentoPrincipal.getModel().getSelectedItem());
			carregarTabela();
			atualizarTotais();
		}

	}

	/**
	 * Looks up the typed supplier id through the controller. An unknown id changes nothing, so the
	 * field keeps the typed code. Unlike buscarFornecedor, it rebuilds the payment combo but does
	 * not copy the combo's selection into the header or redraw the totals.
	 */
	private void buscarFornecedorPorId(Long id)
	{
		if (controleCompra.buscarFornecedorPorId(id) != null)
		{

			controleCompra.getCompraCabecalho().setFornecedor(controleCompra.buscarFornecedorPorId(id));
			tfFornecedorDetalhes.setText(controleCompra.getCompraCabecalho().getFornecedor().getRazaoSocial());
			tfFornecedorPrincipal.setText(controleCompra.getCompraCabecalho().getFornecedor().getRazaoSocial());
			tfCodFornecedorDetalhes.setText(controleCompra.getCompraCabecalho().getFornecedor().getId().toString());
			tfCodFornecedorPrincipal.setText(controleCompra.getCompraCabecalho().getFornecedor().getId().toString());

			carregarComboBoxFormasPagamentos(controleCompra.getCompraCabecalho().getFormaPagamento());

		}

	}

	/**
	 * Rebuilds the table from the header's list in list order, which keeps table row i equal to
	 * list index i. An empty list leaves the table empty.
	 */
	private void carregarTabela()
	{

		limparTabela();

		if (controleCompra.getCompraCabecalho().getCompraDetalhesList().size() > 0)
		{
			for (int i = 0; i < controleCompra.getCompraCabecalho().getCompraDetalhesList().size(); i++)
			{
				tableModelItensCompraDetalhada.addCompraDetalhe(controleCompra.getCompraCabecalho().getCompraDetalhesList().get(i));

			}
		}

	}

	/**
	 * Removes row 0 until the model is empty. The row count is read through the table, which holds
	 * the same model instance that carregarTableModel attached.
	 */
	private void limparTabela()
	{
		while (tableItensCompra.getModel().getRowCount() > 0)
		{
			tableModelItensCompraDetalhada.removecompraDetalhe(0);
		}
	}

	/**
	 * Appends each active user to the combo without emptying it first.
	 */
	private void carregarComboBoxVendedores()
	{
		List<Usuario> listaUsuarios = controleCompra.getUsuarios().buscarUsuariosAtivos();
		for (int i = 0; i < listaUsuarios.size(); i++)
		{
			cbUsuarioPrincipal.addItem(listaUsuarios.get(i));
		}

	}

	/**
	 * Refills the payment combo with the active forms and picks one. For a header without an id
	 * the pick is the last form whose getGeral is TRUE; for a saved header it is the form equal to
	 * formaPag. The first item added to the empty combo becomes its selection, so with no match
	 * the first form stays selected until the check after the loop.
	 */
	private void carregarComboBoxFormasPagamentos(FormaPagamento formaPag)
	{
		cbFormaPagamentoPrincipal.removeAllItems();
		List<FormaPagamento> listaFormaPagamento = controleCompra.todasFormasPagamentoAtivas();
		for (int i = 0; i < listaFormaPagamento.size(); i++)
		{
			cbFormaPagamentoPrincipal.addItem(listaFormaPagamento.get(i));

			if (controleCompra.getCompraCabecalho().getId() == null)
			{
				// getGeral may return null; testing for null first keeps equals from being called
				// on a missing flag.
				if (listaFormaPagamento.get(i).getGeral() != null && listaFormaPagamento.get(i).getGeral().equals(true))
				{
					cbFormaPagamentoPrincipal.setSelectedIndex(i);
				}
			}
			else
			{
				if (listaFormaPagamento.get(i).equals(formaPag))
				{
					cbFormaPagamentoPrincipal.setSelectedIndex(i);
				}
			}

		}
		// Overrides the index chosen in the loop with the header's current form when it has one. If
		// that form is not in the list, the combo's behaviour for an unknown item decides the final
		// selection.
		if (controleCompra.getCompraCabecalho().getFormaPagamento() != null)
		{
			cbFormaPagamentoPrincipal.setSelectedItem(controleCompra.getCompraCabecalho().getFormaPagamento());
		}

	}

	/**
	 * Refills the employee combo from the controller and then clears the selection, undoing the
	 * automatic selection of the first item added.
	 */
	private void carregarComboBoxFuncionarios()
	{
		cbFuncionario.removeAllItems();
		List<Funcionario> listaFuncionarios = controleCompra.todosFuncionarios();
		for (int i = 0; i < listaFuncionarios.size(); i++)
		{
			cbFuncionario.addItem(listaFuncionarios.get(i));
		}
		cbFuncionario.setSelectedIndex(-1);

	}

	/**
	 * Selects and scrolls to the last row. On an empty table the index is -1,
	 * setRowSelectionInterval throws, and the catch turns the call into a no-op.
	 */
	private void selecionarUltimaLinhaTabela()
	{
		try
		{
			tableItensCompra.setRowSelectionInterval(tableItensCompra.getRowCount() - 1, tableItensCompra.getRowCount() - 1);
			tableItensCompra.scrollRectToVisible(tableItensCompra.getCellRect(tableItensCompra.getSelectedRow(), 0, true));
		}
		catch (Exception e)
		{

		}
	}

	/**
	 * Starts a blank purchase. A FINALIZADO purchase is replaced at once; any other status first
	 * asks, because the current purchase is discarded. Both branches then run the same reset: the
	 * controller's novaCompra, control states, cleared fields and table, iniciarVariaveis with its
	 * new controller, and back to the first tab.
	 */
	private void novaCompra()
	{

		if (controleCompra.getCompraCabecalho().getStatus() == StatusCompra.FINALIZADO)
		{
			controleCompra.novaCompra();
			verificaStatusCompra();
			limparCampos();
			limparTabela();
			iniciarVariaveis();
			tabbedPane.setSelectedIndex(0);
			tfCodProdutoAdd.requestFocus();
		}
		else
		{

			AlertaPergunta atencao = new AlertaPergunta();
			atencao.setTpMensagem("Ao solicitar uma nova compra, esta compra será descardada. Deseja continuar?");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			if (atencao.isOpcao() == true)
			{
				controleCompra.novaCompra();
				verificaStatusCompra();
				limparCampos();
				limparTabela();
				iniciarVariaveis();
				tabbedPane.setSelectedIndex(0);
				tfCodProdutoAdd.requestFocus();
			}

		}

	}

	/**
	 * Asks the controller to recompute and writes each figure with two decimals in the default
	 * locale. The payment tab's partial total is subtotal minus discount: 100.00 and 10.00 show
	 * 90.00, or 90,00 under a decimal-comma locale. The table is rebuilt at the end so its rows
	 * match the header after the recompute.
	 */
	private void atualizarTotais()
	{

		controleCompra.atualizarTotalCompra();

		tfQtdTotal.setText(String.format("%.2f", controleCompra.getQuantidadeTotal()));

		tfSubTotal.setText(String.format("%.2f", controleCompra.getTotalParcial()));

		tfDesconto.setText(String.format("%.2f", controleCompra.getTotalDesconto()));

		tfTotalGeral.setText(String.format("%.2f", controleCompra.getTotalGeral()));

		tfTotalParcialFormaPagamento.setText(String.format("%.2f", controleCompra.getTotalParcial() - controleCompra.getTotalDesconto()));
		tfTotalFormaPagamento.setText(String.format("%.2f", controleCompra.getTotalGeral()));
		tfSaldoFormaPagamento.setText(String.format("%.2f", controleCompra.getSaldo()));
		carregarTabela();

	}

	/**
	 * Chooses the cash flow for the change dialog, opens it with the current balance, and copies
	 * paid amount, change and cash flow back into the controller. Returns whether the dialog
	 * reports itself finished. The header must have a payment form, since it is dereferenced
	 * first.
	 */
	private boolean calcularTroco()
	{
		Troco troco = null;
		FluxoCaixa fluxoCaixa = null;

		// The payment form's cash flow is reloaded by id; if the user's role names a cash flow,
		// that one replaces it, so the role's cash flow wins when both exist.
		if (controleCompra.getCompraCabecalho().getFormaPagamento().getFluxoCaixa() != null)
		{
			fluxoCaixa = fluxoCaixas.porId(controleCompra.getCompraCabecalho().getFormaPagamento().getFluxoCaixa().getId());
		}
		;
		if (Logado.getUsuario().getCargo().getFluxoCaixaId() != null)
		{
			fluxoCaixa = Logado.getUsuario().getCargo().getFluxoCaixaId();
		}

		troco = new Troco(controleCompra.getSaldo(), fluxoCaixa);

		troco.setModal(true);
		troco.setLocationRelativeTo(null);
		troco.setVisible(true);

		// The values are copied back whatever the dialog's outcome; the returned flag tells the
		// caller whether to go on.
		controleCompra.setDinheiroPago(troco.getDinheiro());
		controleCompra.setDinheiroTroco(troco.getTroco());
		controleCompra.setFluxoCaixa(troco.getFluxoCaixa());

		return troco.isFinalizado();
	}

	/**
	 * Closes the purchase after confirmation: at least one item is required, the status becomes
	 * FINALIZADO, the controller finalizes the header and finalizarCompra updates the screen.
	 */
	private void acaoFinalizar()
	{
		if (controleCompra.getCompraCabecalho().getCompraDetalhesList().size() > 0)
		{

			boolean dinheiro = true;

			try
			{
				// A form with zero installments counts as cash here; a missing form or installment
				// count throws inside the try and counts as not cash.
				if (controleCompra.getCompraCabecalho().getFormaPagamento().getNumeroParcelas() == 0)
				{
					dinheiro = true;
				}
				else
				{
					dinheiro = false;
				}
			}
			catch (Exception e)
			{
				dinheiro = false;
			}

			AlertaPergunta atencao = new AlertaPergunta();
			// The question names the supplier, so the header must have one when this runs.
			atencao.setTpMensagem("Finalizar a compra do fornecedors " + controleCompra.getCompraCabecalho().getFornecedor().getRazaoSocial() + "?");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);

			atencao.setVisible(true);

			if (atencao.isOpcao() == true)
			{
				// The status is set before finalizarCompraCabecalho runs, so the controller
				// already sees the header as FINALIZADO.
				controleCompra.getCompraCabecalho().setStatus(StatusCompra.FINALIZADO);
				controleCompra.finalizarCompraCabecalho();

				finalizarCompra();

			}
			else
			{
				// Declining re-enables the finalize button, which finalizar's worker disabled
				// before calling here.
				btnFinalizarCompra.setEnabled(true);
			}
		}
		else
		{
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Para finalizar uma compra é necessário ter pelo menos um item na lista de produtos.");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}

	}

	/**
	 * verificaStatusCompra runs first so that, with the status now FINALIZADO, the editing
	 * controls are disabled before the print question appears.
	 */
	private void finalizarCompra()
	{

		verificaStatusCompra();
		AlertaPergunta atencao = new AlertaPergunta();
		atencao.setTpMensagem("Imprimir comprovante?");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);
		if (atencao.isOpcao())
		{
		}

	}

	/**
	 * Clears the item detail tab, then shows the chosen item's product name; the item must have a
	 * product.
	 */
	private void carregarDetalhesItem(CompraDetalhe vDetalhe)
	{
		limparDetalhesItem();

		lblNomeItem.setText(vDetalhe.getProduto().getNome());

	}

	private void limparDetalhesItem()
	{
		lblNomeItem.setText("");
		taObservacoesItem.setText("");

		dcDataHoraInicio.setDate(null);
		dcDataHoraFinal.setDate(null);
	}

	/**
	 * Applies one percentage to each item as a money discount: percent × quantity × unit cost /
	 * 100, replacing whatever discount the item had. Example: 10 on 3 units at 20.00 gives 10 ×
	 * 60.00 / 100 = 6.00. The dialog gets the current partial total and is modal, so the
	 * percentage is read only after it closes.
	 */
	private void abrirDescontoGeralCompra()
	{

		DescontoCompra descontoGeralCompra = new DescontoCompra(controleCompra.getTotalParcial());
		descontoGeralCompra.setModal(true);
		descontoGeralCompra.setLocationRelativeTo(null);
		descontoGeralCompra.setVisible(true);

		Double descCategoria = descontoGeralCompra.getDescontoPercentual();
		Double descontoPercentual;
		Double descontoMonetario;
		if (controleCompra.getCompraCabecalho().getCompraDetalhesList().size() > 0)
		{

			for (int i = 0; i < controleCompra.getCompraCabecalho().getCompraDetalhesList().size(); i++)
			{
				descontoPercentual = descCategoria;
				descontoMonetario = descontoPercentual * (controleCompra.getCompraCabecalho().getCompraDetalhesList().get(i).getQuantidade() * controleCompra.getCompraCabecalho().getCompraDetalhesList().get(i).getValorCompraUnitario() / 100);
				controleCompra.getCompraCabecalho().getCompraDetalhesList().get(i).setValorDesconto(descontoMonetario);
			}
		}

		carregarTabela();
		atualizarTotais();
		tfCodProdutoAdd.requestFocus();

	}

	private void abrirInfoProduto()
	{

		// Uses the selected table row as an index into the header's list, so a row must be
		// selected; with none, getSelectedRow returns -1 and get throws.
		InfoProduto infoProduto = new InfoProduto(controleCompra.getCompraCabecalho().getCompraDetalhesList().get(tableItensCompra.getSelectedRow()).getProduto());
		infoProduto.setModal(true);
		infoProduto.setLocationRelativeTo(null);
		infoProduto.setVisible(true);
		tfCodProdutoAdd.requestFocus();
	}

	/**
	 * After confirmation, stores the purchase with status ABERTO through salvarAlteracoes. The
	 * header must have a supplier, since the question names it.
	 */
	private void acaoSalvarCompra()
	{

		AlertaPergunta atencao = new AlertaPergunta();
		atencao.setTpMensagem("Salvar a compra do fornecedor " + controleCompra.getCompraCabecalho().getFornecedor().getRazaoSocial() + " ?");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);

		if (atencao.isOpcao() == true)
		{

			controleCompra.getCompraCabecalho().setStatus(StatusCompra.ABERTO);
			controleCompra.salvarAlteracoes();

		}
	}

	/**
	 * Starts finalizing unless the purchase is already FINALIZADO, in which case it only warns.
	 * dataFinalizacao is stamped with the current time before that check, so a refused attempt
	 * also sets it.
	 */
	private void finalizar()
	{
		controleCompra.getCompraCabecalho().setDataFinalizacao(new Date());
		if (controleCompra.getCompraCabecalho().getStatus() != StatusCompra.FINALIZADO)
		{
			Thread tr = new Thread(new Runnable()
			{

				@Override
				public void run()
				{

					// Both branches disable the finalize button and call acaoFinalizar, so the day
					// count does not change the outcome. Reading it needs a payment form: with
					// none, the exception ends the worker, join returns and the waiting dialog
					// closes with nothing finalized.
					if (controleCompra.getCompraCabecalho().getFormaPagamento().getNumeroDiasPrimeiraParcela() != 0)
					{
						btnFinalizarCompra.setEnabled(false);

						acaoFinalizar();
					}
					else
					{
						btnFinalizarCompra.setEnabled(false);

						acaoFinalizar();
					}

				}
			});

			// The second thread owns the waiting dialog: it starts the worker, shows Aguarde
			// undecorated and not closable, blocks in join until the worker ends and then disposes
			// the dialog. An interrupt during join skips the dispose. editarCompra, estornarCompra
			// and trocarProduto use the same pairing.
			Thread e = new Thread(new Runnable()
			{
				public void run()
				{
					tr.start();

					Aguarde aguarde = new Aguarde();
					aguarde.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
					aguarde.setUndecorated(true);
					aguarde.setLocationRelativeTo(null);
					aguarde.setVisible(true);

					try
					{
						tr.join();

						aguarde.dispose();

					}
					catch (InterruptedException e)
					{

					}

				}
			});
			e.start();
		}
		else
		{

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Opção indisponivel para a compra com o status FINALIZADA");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		}
	}

	/**
	 * Called by verificaStatusCompra when the company's getUtilizacaoOficinas is false; it looks
	 * for the tab titled 'Outras informações' in the main tab pane.
	 */
	private void removerAbaOutrasInformacoes()
	{
		for (int i = 0; i < tabbedPane.getTabCount(); i++)
		{
			if ("Outras informações" == tabbedPane.getTitleAt(i))
			{
				tabbedPane.removeTabAt(i);
			}
		}
	}

	/**
	 * Called by verificaStatusCompra when the company's getUtilizacaoEntregaFrete is false.
	 */
	private void removerAbaEntregaFrete()
	{
		for (int i = 0; i < tabbedPane.getTabCount(); i++)
		{
			if ("Entrega / Frete" == tabbedPane.getTitleAt(i))
			{
				tabbedPane.removeTabAt(i);
			}
		}
	}

	/**
	 * Works on the right-hand tab pane under the product panel, not the main one;
	 * verificaStatusCompra calls it together with removerAbaOutrasInformacoes.
	 */
	private void removerAbaDetalhesItem()
	{
		for (int i = 0; i < tabbedPane_1.getTabCount(); i++)
		{
			if ("Detalhes" == tabbedPane_1.getTitleAt(i))
			{
				tabbedPane_1.removeTabAt(i);
			}
		}
	}

	/**
	 * Brings the controls in line with the header's status. The tab removals run on each call, so
	 * a tab removed once stays gone for the life of the frame. ABERTO enables the editing
	 * controls, any other status disables the same set, and the delivery button follows its own
	 * rule at the end.
	 */
	private void verificaStatusCompra()
	{
		baixarExpositor = true;
		if (!Logado.getEmpresa().getUtilizacaoOficinas())
		{
			removerAbaOutrasInformacoes();
			removerAbaDetalhesItem();

		}
		if (!Logado.getEmpresa().getUtilizacaoEntregaFrete())
		{
			removerAbaEntregaFrete();
		}

		definirStatusCompra();

		if (controleCompra.getCompraCabecalho().getStatus().equals(StatusCompra.ABERTO))
		{
			tfCodProdutoAdd.setEnabled(true);
			tfCodFornecedorPrincipal.setEnabled(true);;
			tfCodFornecedorDetalhes.setEnabled(true);;

			dcCompra.setEnabled(true);

			btnBuscar.setEnabled(true);
			btnOk.setEnabled(true);

			btnSalvar.setEnabled(true);
			btnExcluir.setEnabled(true);
			btnDetalhesItem.setEnabled(true);

			mntmDescontoNaCompra.setEnabled(true);

			btnFinalizarCompra.setEnabled(true);
			btnCancelarCompra.setEnabled(true);

			btnBuscaFornecedorPrincipal.setEnabled(true);
			btnBuscarFornecedor.setEnabled(true);

			cbUsuarioPrincipal.setEnabled(true);
			cbFormaPagamentoPrincipal.setEnabled(true);

			taObservacoes.setEnabled(true);

			tfEntradaFormaPagamento.setEnabled(true);

			cbFuncionario.setEnabled(true);

			dcDataHoraInicio.setEnabled(true);
			dcDataHoraFinal.setEnabled(true);

			taObservacoesItem.setEnabled(true);

		}
		else
		{
			// Any status other than ABERTO, including CANCELADO and FINALIZADO, locks the purchase
			// for editing; trocarProduto later re-enables part of this set by hand.
			tfCodProdutoAdd.setEnabled(false);
			tfCodFornecedorPrincipal.setEnabled(false);;
			tfCodFornecedorDetalhes.setEnabled(false);;

			dcCompra.setEnabled(false);

			btnBuscar.setEnabled(false);
			btnOk.setEnabled(false);

			btnSalvar.setEnabled(false);
			btnExcluir.setEnabled(false);
			btnDetalhesItem.setEnabled(false);

			mntmDescontoNaCompra.setEnabled(false);

			btnFinalizarCompra.setEnabled(false);
			btnCancelarCompra.setEnabled(false);

			btnBuscaFornecedorPrincipal.setEnabled(false);
			btnBuscarFornecedor.setEnabled(false);

			cbUsuarioPrincipal.setEnabled(false);
			cbFormaPagamentoPrincipal.setEnabled(false);

			taObservacoes.setEnabled(false);

			tfEntradaFormaPagamento.setEnabled(false);

			cbFuncionario.setEnabled(false);

			dcDataHoraInicio.setEnabled(false);
			dcDataHoraFinal.setEnabled(false);

			taObservacoesItem.setEnabled(false);

		}

		// The delivery-copy button is usable only for a status that is neither CANCELADO nor
		// ABERTO, such as FINALIZADO.
		if (controleCompra.getCompraCabecalho().getStatus().equals(StatusCompra.CANCELADO) || controleCompra.getCompraCabecalho().getStatus().equals(StatusCompra.ABERTO))
		{

			btnViaDeEntrega.setEnabled(false);
		}
		else
		{
			btnViaDeEntrega.setEnabled(true);
		}

	}

	/**
	 * Opens the options dialog and runs the chosen action: 1 editarCompra, 2 estornarCompra, 3
	 * trocarProduto, each refused with a warning while the purchase is ABERTO. Any other value
	 * does nothing. atualizarTotais then runs at once, before the worker started by the chosen
	 * action has finished.
	 */
	private void botaoOpcoesCompra()
	{

		OpcoesCompra opcoes = new OpcoesCompra(controleCompra.getCompraCabecalho());
		opcoes.setModal(true);
		opcoes.setLocationRelativeTo(null);
		opcoes.setVisible(true);

		if (opcoes.getOp() == 1)
		{
			if (controleCompra.getCompraCabecalho().getStatus().equals(StatusCompra.ABERTO))
			{

				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Não é possivel editar a compra, pois se encontra em aberto!");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);

			}
			else
			{
				editarCompra();
			}
		}
		if (opcoes.getOp() == 2)
		{
			if (controleCompra.getCompraCabecalho().getStatus().equals(StatusCompra.ABERTO))
			{

				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Não é possivel estornar a compra, pois se encontra em aberto!");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);

			}
			else
			{
				estornarCompra();
			}
		}
		if (opcoes.getOp() == 3)
		{
			if (controleCompra.getCompraCabecalho().getStatus().equals(StatusCompra.ABERTO))
			{

				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Não é possivel trocar produtos, pois se encontra em aberto!");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);

			}
			else
			{
				trocarProduto();
			}
		}
		atualizarTotais();
	}

	/**
	 * Sums getCusto over the product's composition entries: an empty list gives 0.0, and costs
	 * 1.50 and 2.00 give 3.50.
	 */
	public Double calcularCustoItensComposicao(Produto produto)
	{
		Double retono = 0.0;

		for (int i = 0; i < produto.getProdutoComposicaoList().size(); i++)
		{
			retono = retono + produto.getProdutoComposicaoList().get(i).getCusto();

		}
		return retono;
	}

	/**
	 * After confirmation, a worker saves the header through salvarCompraCabecalho and redraws the
	 * window with atualizarJanela while the waiting dialog is shown.
	 */
	private void estornarCompra()
	{
		AlertaPergunta atencao = new AlertaPergunta();
		atencao.setTpMensagem("Gostaria de estornar esta compra?");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);
		if (atencao.isOpcao())
		{
			Thread tr = new Thread(new Runnable()
			{

				@Override
				public void run()
				{

					controleCompra.salvarCompraCabecalho();

					atualizarJanela();

				}
			});

			Thread e = new Thread(new Runnable()
			{
				public void run()
				{
					tr.start();

					Aguarde aguarde = new Aguarde();
					aguarde.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
					aguarde.setUndecorated(true);
					aguarde.setLocationRelativeTo(null);
					aguarde.setVisible(true);

					try
					{
						tr.join();

						aguarde.dispose();

					}
					catch (InterruptedException e)
					{

					}

				}
			});
			e.start();

		}
	}

	/**
	 * Installs a phone mask chosen from the digit count of the field's text and then sets those
	 * digits back so the new mask formats them. A ParseException from setMask is printed and the
	 * field keeps the formatter it had.
	 */
	private void mudaMascaraTelefone(JFormattedTextField format)
	{
		try
		{
			format.setValue(null);
			// remove traços, parênteses e pontos, deixando só os dígitos
			String nome = format.getText().replaceAll("-", "").replaceAll("\\(", "").replaceAll("\\)", "").replace(".", "");

			MaskFormatter mask = new MaskFormatter();

			// 8 digits get ####-####, 9 get #####-####, 10 get (##)####-####, 11 get
			// (##)#####-####; any other length installs no new mask.
			switch (nome.length())
			{
				case 8:
					mask.setMask("####-####");

					format.setFormatterFactory(new DefaultFormatterFactory(mask));
					break;

				case 9:
					mask.setMask("#####-####");

					format.setFormatterFactory(new DefaultFormatterFactory(mask));
					break;

				case 10:
					mask.setMask("(##)####-####");

					format.setFormatterFactory(new DefaultFormatterFactory(mask));
					break;

				case 11:
					mask.setMask("(##)#####-####");

					format.setFormatterFactory(new DefaultFormatterFactory(mask));
					break;

				default:
					break;
			} // switch
			format.setText(nome);

		}
		catch (Exception e)
		{
			System.out.println(e);
		}
	}

	/**
	 * Public, so other code can start an edit. After confirmation, a worker runs the controller's
	 * editar and redraws with atualizarJanela, whose verificaStatusCompra call sets the controls
	 * for the status editar leaves. The forced-edit menu item reaches here without
	 * botaoOpcoesCompra's ABERTO check.
	 */
	public void editarCompra()
	{

		AlertaPergunta atencao = new AlertaPergunta();
		atencao.setTpMensagem("Gostaria de editar esta compra?");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);
		if (atencao.isOpcao())
		{
			Thread tr = new Thread(new Runnable()
			{

				@Override
				public void run()
				{

					controleCompra.editar();

					atualizarJanela();

				}
			});

			Thread e = new Thread(new Runnable()
			{
				public void run()
				{
					tr.start();

					Aguarde aguarde = new Aguarde();
					aguarde.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
					aguarde.setUndecorated(true);
					aguarde.setLocationRelativeTo(null);
					aguarde.setVisible(true);

					try
					{
						tr.join();

						aguarde.dispose();

					}
					catch (InterruptedException e)
					{

					}

				}
			});
			e.start();

		}
	}

	/**
	 * After confirmation, opens a closed purchase for an exchange without changing its status:
	 * troca is set, the grand total at that moment is kept in valorAnteriorTroca, and part of the
	 * editing controls are enabled by hand. Save, cancel and supplier controls stay disabled, and
	 * the next verificaStatusCompra call disables the others again for any status other than
	 * ABERTO.
	 */
	public void trocarProduto()
	{
		AlertaPergunta atencao = new AlertaPergunta();
		atencao.setTpMensagem("Gostaria de trocar algum produto desta compra?");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);
		if (atencao.isOpcao())
		{
			Thread tr = new Thread(new Runnable()
			{

				@Override
				public void run()
				{
					troca = true;
					valorAnteriorTroca = controleCompra.getTotalGeral();
					tfCodProdutoAdd.setEnabled(true);

					btnBuscar.setEnabled(true);
					btnOk.setEnabled(true);

					btnExcluir.setEnabled(true);
					btnDetalhesItem.setEnabled(true);

					mntmDescontoNaCompra.setEnabled(true);

					btnFinalizarCompra.setEnabled(true);

					taObservacoes.setEnabled(true);

				}
			});

			Thread e = new Thread(new Runnable()
			{
				public void run()
				{
					tr.start();

					Aguarde aguarde = new Aguarde();
					aguarde.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
					aguarde.setUndecorated(true);
					aguarde.setLocationRelativeTo(null);
					aguarde.setVisible(true);

					try
					{
						tr.join();

						aguarde.dispose();

					}
					catch (InterruptedException e)
					{

					}

				}
			});
			e.start();

		}
	}

	/**
	 * Builds the whole window: close handling, function-key bindings, the button bar, the totals
	 * panel, and both tab panes with their panels and popup menus. It touches no controller state
	 * while building, which is why the constructor can call it before controleCompra exists; the
	 * listeners it registers read the controller only when they fire.
	 */
	private void carregarJanela()
	{
		addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowOpened(WindowEvent e)
			{

			}

			@Override
			public void windowClosing(WindowEvent e)
			{

				// Asks before closing only when the purchase is ABERTO and has items; every other
				// case closes straight away. Declining leaves the window open because the frame's
				// close operation does nothing by itself.
				if (controleCompra.getCompraCabecalho().getStatus().equals(StatusCompra.ABERTO) && controleCompra.getCompraCabecalho().getCompraDetalhesList().size() > 0)
				{
					AlertaPergunta atencao = new AlertaPergunta();
					atencao.setTpMensagem("ATENÇÃO!!! Existem itens na compra. Gostaria de fechar mesmo assim?");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
					if (atencao.isOpcao())
					{
						dispose();
					}
				}
				else
				{
					dispose();
				}

			}
		});

		// Function keys go into the root pane's WHEN_IN_FOCUSED_WINDOW map, so they work whichever
		// component has focus. F1 refuses only a FINALIZADO purchase; a CANCELADO one passes this
		// check although verificaStatusCompra disables the matching button.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), "buscarProduto");
		getRootPane().getActionMap().put("buscarProduto", new AbstractAction("buscarProduto")
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent evt)
			{
				if (controleCompra.getCompraCabecalho().getStatus() != StatusCompra.FINALIZADO)
				{
					botaoLocalizarProduto();
				}
				else
				{
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Opção indisponivel para a compra com o status FINALIZADA");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});

		// F2 goes through novaCompra, which asks before discarding a purchase that is not
		// FINALIZADO.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0), "novaCompra");
		getRootPane().getActionMap().put("novaCompra", new AbstractAction("novaCompra")
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent evt)
			{
				novaCompra();

			}
		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "salvarCompra");
		getRootPane().getActionMap().put("salvarCompra", new AbstractAction("salvarCompra")
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent evt)
			{
			}
		});

		// F4 refuses a FINALIZADO purchase; otherwise a yes here leads to acaoExcluirItem, which
		// asks its own question before removing anything.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "acaoItemDel");
		getRootPane().getActionMap().put("acaoItemDel", new AbstractAction("acaoItemDel")
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent evt)
			{
				if (controleCompra.getCompraCabecalho().getStatus() != StatusCompra.FINALIZADO)
				{

					AlertaPergunta atencao = new AlertaPergunta();
					atencao.setTpMensagem("ATENÇÃO!!! Gostaria de excluir o produto selecionado da compra?");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
					if (atencao.isOpcao())
					{
						acaoExcluirItem();
					}

				}
				else
				{

					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Opção indisponivel para a compra com o status FINALIZADA");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);

				}

			}
		});

		// F5 warns for a FINALIZADO purchase and does nothing for any other status.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "detalhesProduto");
		getRootPane().getActionMap().put("detalhesProduto", new AbstractAction("detalhesProduto")
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent evt)
			{

				if (controleCompra.getCompraCabecalho().getStatus() == StatusCompra.FINALIZADO)
				{
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Opção indisponivel para a compra com o status FINALIZADA");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});

		// F10 calls finalizar directly, without the controller's verificarStatusCompra call that
		// the finalize button makes first.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0), "finalizarCompra");
		getRootPane().getActionMap().put("finalizarCompra", new AbstractAction("finalizarCompra")
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent evt)
			{
				finalizar();
			}
		});

		// F11 checks the status through the controller first; any exception from that check or
		// from cancelling ends the action silently.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0), "cancelarCompra");
		getRootPane().getActionMap().put("cancelarCompra", new AbstractAction("cancelarCompra")
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent evt)
			{
				try
				{
					controleCompra.verificarStatusCompra();

					if (controleCompra.getCompraCabecalho().getStatus() != StatusCompra.FINALIZADO)
					{
						acaoCancelarCompra();
					}
					else
					{

						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("Opção indisponivel para a compra com o status FINALIZADA");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);

					}
				}
				catch (Exception e)
				{

				}

			}
		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "opcoes");
		getRootPane().getActionMap().put("opcoes", new AbstractAction("opcoes")
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent evt)
			{
				botaoOpcoesCompra();
			}
		});

		// Escape returns focus to the product-code field from anywhere in the window.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
		getRootPane().getActionMap().put("esc", new AbstractAction("esc")
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent evt)
			{
				tfCodProdutoAdd.requestFocus();
			}
		});

		// Delete removes the selected items after acaoExcluirItem's own confirmation, refusing
		// only a FINALIZADO purchase.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "deleteItemDel");
		getRootPane().getActionMap().put("deleteItemDel", new AbstractAction("deleteItemDel")
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent evt)
			{

				if (controleCompra.getCompraCabecalho().getStatus() != StatusCompra.FINALIZADO)
				{

					acaoExcluirItem();

				}
				else
				{

					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Opção indisponivel para a compra com o status FINALIZADA");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);

				}
			}
		});

		// Up and Down both move focus to the item table and select its first row; on an empty
		// table the selection call throws and is ignored.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), "up");
		getRootPane().getActionMap().put("up", new AbstractAction("up")
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent evt)
			{
				tableItensCompra.requestFocus();
				try
				{
					tableItensCompra.setRowSelectionInterval(0, 0);
				}
				catch (Exception e)
				{

				}
			}
		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), "down");
		getRootPane().getActionMap().put("down", new AbstractAction("down")
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent evt)
			{
				tableItensCompra.requestFocus();
				try
				{
					tableItensCompra.setRowSelectionInterval(0, 0);
				}
				catch (Exception e)
				{

				}
			}
		});

		setIconImage(Toolkit.getDefaultToolkit().getImage(JanelaCompra.class.getResource("/br/com/galrivik/imagens/icon/compraDetalhada_24.png")));
		// The frame does nothing by itself when the user closes it; the windowClosing handler
		// above decides and disposes it when it should close.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setTitle("Compra detalhada - Velejar Software");
		setBounds(100, 100, 1093, 710);
		contentPane = new JPanel();
		contentPane.setBackground(Color.DARK_GRAY);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);

		tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		tabbedPane.setForeground(Color.DARK_GRAY);
		tabbedPane.setBackground(Color.WHITE);

		JPanel panel_4 = new JPanel();
		panel_4.setBackground(Color.DARK_GRAY);

		btnNovaCompra = new JButton("Nova - F2");
		btnNovaCompra.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				novaCompra();
			}
		});
		btnNovaCompra.setIcon(new ImageIcon(JanelaCompra.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));
		btnNovaCompra.setForeground(Color.WHITE);
		btnNovaCompra.setBackground(Color.DARK_GRAY);

		// Calls the controller's verificarStatusCompra before acaoCancelarCompra; an exception
		// from either is swallowed, so a refused or failed check just ends the click.
		btnCancelarCompra = new JButton("Canc - F11");
		btnCancelarCompra.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{

				try
				{
					controleCompra.verificarStatusCompra();
					acaoCancelarCompra();
				}
				catch (Exception e1)
				{

				}

			}
		});
		btnCancelarCompra.setIcon(new ImageIcon(JanelaCompra.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		btnCancelarCompra.setForeground(Color.WHITE);
		btnCancelarCompra.setBackground(Color.DARK_GRAY);

		// Same pattern as the cancel button: the controller's status check, then acaoSalvarCompra,
		// with any exception swallowed.
		btnSalvar = new JButton("Salvar - F3");
		btnSalvar.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				try
				{
					controleCompra.verificarStatusCompra();
					acaoSalvarCompra();
				}

				catch (Exception e1)
				{

				}

			}
		});
		btnSalvar.setIcon(new ImageIcon(JanelaCompra.class.getResource("/br/com/galrivik/imagens/icon/salvar_24.png")));
		btnSalvar.setForeground(Color.WHITE);
		btnSalvar.setBackground(Color.DARK_GRAY);

		// Same status check as the cancel and save buttons, then finalizar.
		btnFinalizarCompra = new JButton("Finalizar - F10");
		btnFinalizarCompra.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				try
				{

					controleCompra.verificarStatusCompra();

					finalizar();

				}
				catch (Exception e1)
				{
				}

			}
		});
		btnFinalizarCompra.setIcon(new ImageIcon(JanelaCompra.class.getResource("/br/com/galrivik/imagens/icon/check_verde_24.png")));
		btnFinalizarCompra.setForeground(Color.WHITE);
		btnFinalizarCompra.setBackground(Color.DARK_GRAY);

		btnDetalhesItem = new JButton("Det. - F5");
		btnDetalhesItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
			}
		});
		btnDetalhesItem.setIcon(new ImageIcon(JanelaCompra.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnDetalhesItem.setForeground(Color.WHITE);
		btnDetalhesItem.setBackground(Color.DARK_GRAY);

		// Calls acaoExcluirItem directly, so only that method's confirmation is shown.
		btnExcluir = new JButton("Exc - F4");
		btnExcluir.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				acaoExcluirItem();
			}
		});
		btnExcluir.setIcon(new ImageIcon(JanelaCompra.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));
		btnExcluir.setForeground(Color.WHITE);
		btnExcluir.setBackground(Color.DARK_GRAY);

		JButton btnOpesF = new JButton("Opções - F12");
		btnOpesF.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				botaoOpcoesCompra();
			}
		});
		btnOpesF.setForeground(Color.WHITE);
		btnOpesF.setBackground(Color.DARK_GRAY);
		btnOpesF.setIcon(new ImageIcon(JanelaCompra.class.getResource("/br/com/galrivik/imagens/icon/opcoes_24.png")));
		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		gl_contentPane.setHorizontalGroup(
			gl_contentPane.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPane.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_contentPane.createParallelGroup(Alignment.LEADING)
						.addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 984, Short.MAX_VALUE)
						.addGroup(gl_contentPane.createSequentialGroup()
							.addComponent(btnNovaCompra)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(btnSalvar)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(btnExcluir)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(btnDetalhesItem)
							.addPreferredGap(ComponentPlacement.RELATED, 18, Short.MAX_VALUE)
							.addComponent(btnFinalizarCompra)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(btnCancelarCompra)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(btnOpesF, GroupLayout.PREFERRED_SIZE, 152, GroupLayout.PREFERRED_SIZE))
						.addComponent(panel_4, GroupLayout.DEFAULT_SIZE, 984, Short.MAX_VALUE))
					.addContainerGap())
		);
		gl_contentPane.setVerticalGroup(
			gl_contentPane.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_contentPane.createSequentialGroup()
					.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 608, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panel_4, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_contentPane.createParallelGroup(Alignment.BASELINE)
						.addComponent(btnNovaCompra)
						.addComponent(btnSalvar)
						.addComponent(btnCancelarCompra)
						.addComponent(btnFinalizarCompra)
						.addComponent(btnOpesF)
						.addComponent(btnExcluir, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnDetalhesItem, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
					.addContainerGap())
		);

		// The forced-edit item opens through the popup trigger on the options button, typically a
		// right-click.
		JPopupMenu popupMenu_7 = new JPopupMenu();
		addPopup(btnOpesF, popupMenu_7);

		JMenuItem mntmEdioForada = new JMenuItem("Edição forçada - ignora caixas");
		mntmEdioForada.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{

				// Forced edit is gated by comparing the typed password with the compra.edicao.senha
				// setting. Only OK goes on to the comparison; Cancel or closing the dialog does nothing.
				JLabel label = new JLabel("Digite a senha:");
				JPasswordField jpf = new JPasswordField();
				int opcaoEscolhida = JOptionPane.showConfirmDialog(null, new Object[] { label, jpf }, "Senha:", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
				String senhaDigitada = new String(jpf.getPassword());

				if (opcaoEscolhida != JOptionPane.OK_OPTION)
				{
					return;
				}
				if (senhaDigitada.equals(System.getProperty("compra.edicao.senha", "SENHA_EDICAO_FORCADA")))
				{
					editarCompra();
				}
				else
				{
					JOptionPane.showMessageDialog(null, "Senha incorreta!");
				}

			}
		});
		mntmEdioForada.setBackground(Color.WHITE);
		mntmEdioForada.setIcon(new ImageIcon(JanelaCompra.class.getResource("/br/com/galrivik/imagens/icon/seguranca_24.png")));
		popupMenu_7.add(mntmEdioForada);
		JLabel lblQtd_1 = new JLabel("Qtd itens:");
		lblQtd_1.setForeground(Color.WHITE);

		tfQtdTotal = new JTextField();
		tfQtdTotal.setEditable(false);
		tfQtdTotal.setHorizontalAlignment(SwingConstants.CENTER);
		tfQtdTotal.setFont(new Font("Dialog", Font.BOLD, 22));
		tfQtdTotal.setBackground(Color.DARK_GRAY);
		tfQtdTotal.setForeground(Color.WHITE);
		tfQtdTotal.setColumns(10);

		tfSubTotal = new JTextField();
		tfSubTotal.setEditable(false);
		tfSubTotal.setHorizontalAlignment(SwingConstants.CENTER);
		tfSubTotal.setFont(new Font("Dialog", Font.BOLD, 22));
		tfSubTotal.setBackground(Color.DARK_GRAY);
		tfSubTotal.setForeground(Color.WHITE);
		tfSubTotal.setColumns(10);

		JLabel lblSubTotal = new JLabel("Sub. Total:");
		lblSubTotal.setForeground(Color.WHITE);

		tfDesconto = new JTextField();
		tfDesconto.setEditable(false);
		tfDesconto.setHorizontalAlignment(SwingConstants.CENTER);
		tfDesconto.setFont(new Font("Dialog", Font.BOLD, 22));
		tfDesconto.setBackground(Color.DARK_GRAY);
		tfDesconto.setForeground(Color.WHITE);
		tfDesconto.setColumns(10);

		JLabel lblDesconto = new JLabel("Desconto:");
		lblDesconto.setForeground(Color.WHITE);

		tfTotalGeral = new JTextField();
		tfTotalGeral.setEditable(false);
		tfTotalGeral.setHorizontalAlignment(SwingConstants.CENTER);
		tfTotalGeral.setFont(new Font("Dialog", Font.BOLD, 22));
		tfTotalGeral.setForeground(new Color(0, 191, 255));
		tfTotalGeral.setBackground(Color.DARK_GRAY);
		tfTotalGeral.setColumns(10);

		JLabel lblTotalGeral = new JLabel("Total geral:");
		lblTotalGeral.setForeground(Color.WHITE);

		tfJuros = new JTextField();
		tfJuros.setEditable(false);
		tfJuros.setHorizontalAlignment(SwingConstants.CENTER);
		tfJuros.setForeground(Color.WHITE);
		tfJuros.setFont(new Font("Dialog", Font.BOLD, 22));
		tfJuros.setColumns(10);
		tfJuros.setBackground(Color.DARK_GRAY);

		JLabel lblJuros = new JLabel("Juros:");
		lblJuros.setForeground(Color.WHITE);

		lblStatusCompra = new JLabel("");
		lblStatusCompra.setHorizontalAlignment(SwingConstants.RIGHT);
		lblStatusCompra.setForeground(Color.LIGHT_GRAY);
		lblStatusCompra.setFont(new Font("Dialog", Font.BOLD, 24));
		GroupLayout gl_panel_4 = new GroupLayout(panel_4);
		gl_panel_4.setHorizontalGroup(
			gl_panel_4.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_4.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING, false)
						.addComponent(tfQtdTotal, 0, 0, Short.MAX_VALUE)
						.addComponent(lblQtd_1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addGap(18)
					.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
						.addComponent(lblSubTotal)
						.addComponent(tfSubTotal, GroupLayout.PREFERRED_SIZE, 142, GroupLayout.PREFERRED_SIZE))
					.addGap(18)
					.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
						.addComponent(tfDesconto, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblDesconto))
					.addGap(18)
					.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
						.addComponent(tfJuros, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblJuros))
					.addPreferredGap(ComponentPlacement.RELATED, 28, Short.MAX_VALUE)
					.addComponent(lblStatusCompra, GroupLayout.PREFERRED_SIZE, 230, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
						.addComponent(lblTotalGeral, Alignment.TRAILING)
						.addComponent(tfTotalGeral, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE))
			)
		);
		gl_panel_4.setVerticalGroup(
			gl_panel_4.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_4.createSequentialGroup()
					.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_4.createSequentialGroup()
							.addGroup(gl_panel_4.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblQtd_1)
								.addComponent(lblSubTotal)
								.addComponent(lblDesconto)
								.addComponent(lblJuros))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel_4.createParallelGroup(Alignment.BASELINE)
								.addComponent(tfQtdTotal, GroupLayout.DEFAULT_SIZE, 40, Short.MAX_VALUE)
								.addComponent(tfSubTotal, GroupLayout.DEFAULT_SIZE, 39, Short.MAX_VALUE)
								.addComponent(tfDesconto, GroupLayout.DEFAULT_SIZE, 39, Short.MAX_VALUE)
								.addComponent(tfJuros, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel_4.createSequentialGroup()
							.addComponent(lblTotalGeral)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel_4.createParallelGroup(Alignment.BASELINE)
								.addComponent(tfTotalGeral, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblStatusCompra, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE))))
					.addContainerGap())
		);

		// The discount popup opens from the discount total field; its item is enabled by
		// verificaStatusCompra only for ABERTO purchases, and by trocarProduto during an exchange.
		JPopupMenu popupMenu_9 = new JPopupMenu();
		addPopup(tfDesconto, popupMenu_9);

		mntmDescontoNaCompra = new JMenuItem("Desconto na compra");
		mntmDescontoNaCompra.setIcon(new ImageIcon(JanelaCompra.class.getResource("/br/com/galrivik/imagens/icon/cifrao_24.png")));
		mntmDescontoNaCompra.setBackground(Color.WHITE);
		mntmDescontoNaCompra.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				abrirDescontoGeralCompra();
			}
		});
		popupMenu_9.add(mntmDescontoNaCompra);
		panel_4.setLayout(gl_panel_4);

		JPanel panelItens = new JPanel();
		panelItens.setBackground(Color.WHITE);
		// First tab of the main pane, index 0, which novaCompra selects again.
		tabbedPane.addTab("Itens da compra", new ImageIcon(JanelaCompra.class.getResource("/br/com/galrivik/imagens/icon/principal_48.png")), panelItens, null);

		JPanel panel_6 = new JPanel();
		panel_6.setBorder(new TitledBorder(new LineBorder(new Color(184, 207, 229)), "informações do produtos", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(51, 51, 51)));
		panel_6.setBackground(Color.WHITE);

		JPanel panel_12 = new JPanel();
		panel_12.setBorder(new TitledBorder(null, "Fornecedor / Forma de pagamento/ Vendedor", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panel_12.setBackground(Color.WHITE);
		// Right-side tab pane holding the item table at index 0 and the item detail panel at index
		// 1; verificaStatusCompra may remove the detail tab.
		tabbedPane_1 = new JTabbedPane(JTabbedPane.RIGHT);
		GroupLayout gl_panelItens = new GroupLayout(panelItens);
		gl_panelItens.setHorizontalGroup(
			gl_panelItens.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, gl_panelItens.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelItens.createParallelGroup(Alignment.TRAILING)
						.addComponent(tabbedPane_1, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 1022, Short.MAX_VALUE)
						.addGroup(gl_panelItens.createSequentialGroup()
							.addComponent(panel_6, GroupLayout.DEFAULT_SIZE, 486, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(panel_12, GroupLayout.PREFERRED_SIZE, 530, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap())
		);
		gl_panelItens.setVerticalGroup(
			gl_panelItens.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelItens.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelItens.createParallelGroup(Alignment.TRAILING)
						.addComponent(panel_6, GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE)
						.addComponent(panel_12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(tabbedPane_1, GroupLayout.DEFAULT_SIZE, 313, Short.MAX_VALUE)
					.addContainerGap())
		);
		JScrollPane scrollPane = new JScrollPane();
		tabbedPane_1.addTab("Itens", null, scrollPane, null);
		
		JLabel labTab1 = new JLabel(" Itens ");
		labTab1.setUI(new VerticalLabelUI(true));
		// setTabComponentAt needs the tab to exist, so it follows addTab; the vertically drawn
		// label replaces the plain title.
		tabbedPane_1.setTabComponentAt(0, labTab1);
		tabbedPane_1.setBackgroundAt(0, Color.WHITE);
		scrollPane.getViewport().setBackground(Color.WHITE);
		tableItensCompra = new JTable();
		// The table font size comes from the company settings in Logado, so a company must be set
		// before the window is built.
		tableItensCompra.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		tableItensCompra.setSelectionBackground(new Color(135, 206, 250));
		tableItensCompra.setGridColor(new Color(211, 211, 211));
		tableItensCompra.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent e)
			{
				// Each click loads the selected row's item into the detail tab, using the row as
				// an index into the header's list; with no row selected the index is -1 and get
				// throws.
				carregarDetalhesItem(controleCompra.getCompraCabecalho().getCompraDetalhesList().get(tableItensCompra.getSelectedRow()));

				if (e.getClickCount() == 2)
				{

					if (controleCompra.getCompraCabecalho().getStatus().equals(StatusCompra.ABERTO))
					{

					}

				}
			}
		});
		// This one renderer draws every column whose class falls back to Object.
		tableItensCompra.setDefaultRenderer(Object.class, new TableRenderProdutoCompra());
		scrollPane.setViewportView(tableItensCompra);

		JPopupMenu popupMenu = new JPopupMenu();
		addPopup(tableItensCompra, popupMenu);

		JMenuItem mntmAlterarDados = new JMenuItem("Alterar dados - F5");
		mntmAlterarDados.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (controleCompra.getCompraCabecalho().getStatus().equals(StatusCompra.ABERTO))
				{

				}

			}
		});
		mntmAlterarDados.setIcon(new ImageIcon(JanelaCompra.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		popupMenu.add(mntmAlterarDados);

		// The popup's delete does nothing outside ABERTO; a yes leads to acaoExcluirItem, which
		// confirms again before removing.
		JMenuItem mntmExcluir = new JMenuItem("Excluir - F4");
		mntmExcluir.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (controleCompra.getCompraCabecalho().getStatus().equals(StatusCompra.ABERTO))
				{

					AlertaPergunta atencao = new AlertaPergunta();
					atencao.setTpMensagem("ATENÇÃO!!! Gostaria de excluir o produto selecionado da compra?");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
					if (atencao.isOpcao())
					{
						acaoExcluirItem();

					}

				}

			}
		});
		mntmExcluir.setIcon(new ImageIcon(JanelaCompra.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));
		popupMenu.add(mntmExcluir);

		// Its visibility is set by verificaPermissoes from the user's produtos permission.
		mntmDetalhes = new JMenuItem("Informações do produto");
		mntmDetalhes.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{

				abrirInfoProduto();
			}
		});
		mntmDetalhes.setIcon(new ImageIcon(JanelaCompra.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));
		popupMenu.add(mntmDetalhes);

		JPanel panelDetalhesItem = new JPanel();
		panelDetalhesItem.setBackground(Color.WHITE);
		tabbedPane_1.addTab("Detalhes", null, panelDetalhesItem, null);
		
		JLabel labTab2 = new JLabel(" Detalhes ");
		labTab2.setUI(new VerticalLabelUI(true));
		tabbedPane_1.setTabComponentAt(1, labTab2);
		tabbedPane_1.setBackgroundAt(1, Color.WHITE);

		JLabel lblItem = new JLabel("Item");
		lblItem.setFont(new Font("Dialog", Font.PLAIN, 12));

		lblNomeItem = new JLabel("nomeItem");

		JPanel panel_5 = new JPanel();
		panel_5.setBackground(Color.WHITE);
		panel_5.setBorder(new TitledBorder(null, "Observações", TitledBorder.LEADING, TitledBorder.TOP, null, null));

		JLabel lblFuncionrio = new JLabel("Funcionário:");
		lblFuncionrio.setFont(new Font("Dialog", Font.PLAIN, 12));

		cbFuncionario = new JComboBox<Funcionario>();
		cbFuncionario.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{

			}
		});
		cbFuncionario.setBackground(Color.WHITE);

		JLabel lblDataHora = new JLabel("Data / Hora inicio:");

		// Dates are typed and shown as day/month/year with time to the second, through the input
		// mask passed with the pattern.
		dcDataHoraInicio = new JDateChooser("dd/MM/yyyy HH:mm:ss", "##/##/#### ##:##:##", ' ');

		dcDataHoraInicio.getDateEditor().addPropertyChangeListener(new PropertyChangeListener()
		{

			public void propertyChange(PropertyChangeEvent e)
			{

				if ("date".equals(e.getPropertyName()))
				{

				}
			}
		});

		JLabel lblDataHora_2 = new JLabel("Data / Hora final:");

		dcDataHoraFinal = new JDateChooser("dd/MM/yyyy HH:mm:ss", "##/##/#### ##:##:##", ' ');

		dcDataHoraFinal.getDateEditor().addPropertyChangeListener(new PropertyChangeListener()
		{

			public void propertyChange(PropertyChangeEvent e)
			{

				if ("date".equals(e.getPropertyName()))
				{

				}
			}
		});

		JButton button = new JButton("");
		button.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Fills the final date and time with the current moment.
				dcDataHoraFinal.setDate(new Date());

			}
		});
		button.setBackground(Color.WHITE);
		button.setIcon(new ImageIcon(JanelaCompra.class.getResource("/br/com/galrivik/imagens/icon/hora_24.png")));
		GroupLayout gl_panelDetalhesItem = new GroupLayout(panelDetalhesItem);
		gl_panelDetalhesItem.setHorizontalGroup(
			gl_panelDetalhesItem.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelDetalhesItem.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelDetalhesItem.createParallelGroup(Alignment.LEADING, false)
						.addGroup(gl_panelDetalhesItem.createSequentialGroup()
							.addComponent(lblItem)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblNomeItem, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addComponent(panel_5, GroupLayout.PREFERRED_SIZE, 532, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelDetalhesItem.createParallelGroup(Alignment.LEADING)
						.addComponent(lblFuncionrio)
						.addComponent(cbFuncionario, GroupLayout.PREFERRED_SIZE, 291, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblDataHora)
						.addComponent(lblDataHora_2, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panelDetalhesItem.createSequentialGroup()
							.addComponent(dcDataHoraFinal, GroupLayout.PREFERRED_SIZE, 226, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(button, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE))
						.addComponent(dcDataHoraInicio, GroupLayout.PREFERRED_SIZE, 226, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(77, Short.MAX_VALUE))
		);
		gl_panelDetalhesItem.setVerticalGroup(
			gl_panelDetalhesItem.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelDetalhesItem.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelDetalhesItem.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelDetalhesItem.createSequentialGroup()
							.addComponent(lblFuncionrio)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbFuncionario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addGap(18)
							.addComponent(lblDataHora)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(dcDataHoraInicio, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
							.addGap(18)
							.addComponent(lblDataHora_2)
							.addGap(6)
							.addGroup(gl_panelDetalhesItem.createParallelGroup(Alignment.LEADING)
								.addComponent(button, 0, 0, Short.MAX_VALUE)
								.addComponent(dcDataHoraFinal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.RELATED, 133, Short.MAX_VALUE))
						.addGroup(gl_panelDetalhesItem.createSequentialGroup()
							.addGroup(gl_panelDetalhesItem.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblItem)
								.addComponent(lblNomeItem))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(panel_5, GroupLayout.DEFAULT_SIZE, 267, Short.MAX_VALUE)))
					.addContainerGap())
		);

		JScrollPane scrollPane_3 = new JScrollPane();
		GroupLayout gl_panel_5 = new GroupLayout(panel_5);
		gl_panel_5.setHorizontalGroup(
			gl_panel_5.createParallelGroup(Alignment.LEADING)
				.addComponent(scrollPane_3, GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
		);
		gl_panel_5.setVerticalGroup(
			gl_panel_5.createParallelGroup(Alignment.LEADING)
				.addComponent(scrollPane_3, GroupLayout.DEFAULT_SIZE, 233, Short.MAX_VALUE)
		);

		taObservacoesItem = new JTextArea();
		taObservacoesItem.addFocusListener(new FocusAdapter()
		{
			@Override
			public void focusLost(FocusEvent e)
			{
			}
		});
		scrollPane_3.setViewportView(taObservacoesItem);
		panel_5.setLayout(gl_panel_5);
		panelDetalhesItem.setLayout(gl_panelDetalhesItem);

		btnBuscaFornecedorPrincipal = new JButton("");
		btnBuscaFornecedorPrincipal.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				buscarFornecedor();

			}
		});
		btnBuscaFornecedorPrincipal.setIcon(new ImageIcon(JanelaCompra.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		btnBuscaFornecedorPrincipal.setBackground(Color.WHITE);

		JLabel label_22 = new JLabel("Cod.:");
		label_22.setFont(new Font("Dialog", Font.PLAIN, 12));

		tfCodFornecedorPrincipal = new JTextField();
		tfCodFornecedorPrincipal.addKeyListener(new KeyAdapter()
		{
			@Override
			public void keyPressed(KeyEvent e)
			{
				// Enter moves focus to the supplier name field, and the focus loss that follows
				// runs the id lookup below.
				if (e.getKeyCode() == KeyEvent.VK_ENTER)
				{
					tfFornecedorPrincipal.requestFocus();
				}
			}
		});
		tfCodFornecedorPrincipal.addFocusListener(new FocusAdapter()
		{
			@Override
			public void focusLost(FocusEvent e)
			{
				// Text that is empty or not a whole number makes Long.parseLong throw
				// NumberFormatException inside the listener, so no lookup runs and the header
				// keeps its supplier.
				buscarFornecedorPorId(Long.parseLong(tfCodFornecedorPrincipal.getText()));

			}

			@Override
			public void focusGained(FocusEvent e)
			{
				// Selecting everything on focus lets a newly typed id replace the old one.
				tfCodFornecedorPrincipal.selectAll();
			}
		});
		tfCodFornecedorPrincipal.setText("");
		tfCodFornecedorPrincipal.setColumns(10);

		tfFornecedorPrincipal = new JTextField();
		tfFornecedorPrincipal.setText("");
		tfFornecedorPrincipal.setEditable(false);
		tfFornecedorPrincipal.setColumns(10);

		JLabel lblFornecedor_1 = new JLabel("Fornecedor:");
		lblFornecedor_1.setFont(new Font("Dialog", Font.PLAIN, 12));

		JLabel label_24 = new JLabel("Forma de pagamento:");
		label_24.setFont(new Font("Dialog", Font.PLAIN, 12));

		cbFormaPagamentoPrincipal = new JComboBox<FormaPagamento>();
		// On focus loss the selected form goes into the header, the controller's cash flow is set
		// to null and the totals are redrawn. Any exception is swallowed and leaves the later
		// steps undone.
		cbFormaPagamentoPrincipal.addFocusListener(new FocusAdapter()
		{
			@Override
			public void focusLost(FocusEvent e)
			{
				try
				{
					controleCompra.getCompraCabecalho().setFormaPagamento((FormaPagamento) cbFormaPagamentoPrincipal.getModel().getSelectedItem());
					controleCompra.setFluxoCaixa(null);
					atualizarTotais();

				}
				catch (Exception e1)
				{
				}
			}
		});
		// Index -1 on the still empty combo leaves it with no selection.
		cbFormaPagamentoPrincipal.setSelectedIndex(-1);
		cbFormaPagamentoPrincipal.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbFormaPagamentoPrincipal.setBackground(Color.WHITE);

		cbUsuarioPrincipal = new JComboBox<Usuario>();
		// JComboBox fires this listener for programmatic setSelectedItem calls too, so
		// iniciarCampos and atualizarDadosCompra also set the header's user through it.
		cbUsuarioPrincipal.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				try
				{
					controleCompra.getCompraCabecalho().setUsuario((Usuario) cbUsuarioPrincipal.getModel().getSelectedItem());
				}
				catch (Exception e1)
				{
				}

			}
		});
		cbUsuarioPrincipal.setSelectedIndex(-1);
		cbUsuarioPrincipal.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbUsuarioPrincipal.setBackground(Color.WHITE);

		JLabel lblUsuario = new JLabel("Usuario:");
		lblUsuario.setFont(new Font("Dialog", Font.PLAIN, 12));
		GroupLayout gl_panel_12 = new GroupLayout(panel_12);
		gl_panel_12.setHorizontalGroup(
			gl_panel_12.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_12.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_12.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_12.createSequentialGroup()
							.addComponent(btnBuscaFornecedorPrincipal, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
							.addGap(12)
							.addGroup(gl_panel_12.createParallelGroup(Alignment.LEADING)
								.addComponent(label_22, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
								.addComponent(tfCodFornecedorPrincipal, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE))
							.addGap(12)
							.addGroup(gl_panel_12.createParallelGroup(Alignment.LEADING)
								.addComponent(lblFornecedor_1)
								.addComponent(tfFornecedorPrincipal)))
						.addGroup(gl_panel_12.createSequentialGroup()
							.addGroup(gl_panel_12.createParallelGroup(Alignment.LEADING)
								.addComponent(label_24)
								.addComponent(cbFormaPagamentoPrincipal, GroupLayout.PREFERRED_SIZE, 194, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panel_12.createParallelGroup(Alignment.LEADING)
								.addComponent(lblUsuario)
								.addComponent(cbUsuarioPrincipal, GroupLayout.PREFERRED_SIZE, 274, GroupLayout.PREFERRED_SIZE))))
					.addGap(39))
		);
		gl_panel_12.setVerticalGroup(
			gl_panel_12.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_12.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_12.createParallelGroup(Alignment.LEADING)
						.addComponent(btnBuscaFornecedorPrincipal, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panel_12.createSequentialGroup()
							.addGroup(gl_panel_12.createParallelGroup(Alignment.BASELINE)
								.addComponent(label_22)
								.addComponent(lblFornecedor_1))
							.addGap(4)
							.addComponent(tfCodFornecedorPrincipal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_12.createSequentialGroup()
							.addGap(19)
							.addComponent(tfFornecedorPrincipal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_12.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel_12.createSequentialGroup()
							.addComponent(label_24)
							.addGap(6)
							.addComponent(cbFormaPagamentoPrincipal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_12.createSequentialGroup()
							.addComponent(lblUsuario)
							.addGap(6)
							.addComponent(cbUsuarioPrincipal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap(13, Short.MAX_VALUE))
		);
		panel_12.setLayout(gl_panel_12);

		tfCodProdutoAdd = new JTextField();
		// Selecting everything on focus lets the next scan or typed code replace the previous one.
		tfCodProdutoAdd.addFocusListener(new FocusAdapter()
		{
			@Override
			public void focusGained(FocusEvent e)
			{
				tfCodProdutoAdd.selectAll();
			}
		});
		// Enter runs the same add as the check button next to the field.
		tfCodProdutoAdd.addKeyListener(new KeyAdapter()
		{
			@Override
			public void keyPressed(KeyEvent e)
			{
				if (e.getKeyCode() == KeyEvent.VK_ENTER)
				{
					buscarProduto();

				}
			}
		});
		tfCodProdutoAdd.setHorizontalAlignment(SwingConstants.CENTER);
		tfCodProdutoAdd.setFont(new Font("Dialog", Font.BOLD, 30));
		tfCodProdutoAdd.setColumns(10);

		btnOk = new JButton("");
		btnOk.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				buscarProduto();
			}
		});
		btnOk.setBackground(Color.WHITE);
		btnOk.setIcon(new ImageIcon(JanelaCompra.class.getResource("/br/com/galrivik/imagens/icon/check_verde_24.png")));

		btnBuscar = new JButton("");
		// Opens the controller's product search like F1, without F1's FINALIZADO check;
		// verificaStatusCompra disables this button outside ABERTO.
		btnBuscar.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				botaoLocalizarProduto();
			}
		});
		btnBuscar.setBackground(Color.WHITE);
		btnBuscar.setIcon(new ImageIcon(JanelaCompra.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));

		JLabel lblF = new JLabel("F1");
		lblF.setFont(new Font("Dialog", Font.PLAIN, 12));
		lblF.setHorizontalAlignment(SwingConstants.CENTER);

		JLabel lblCodigoDoProduto = new JLabel("Codigo do Produto");
		lblCodigoDoProduto.setFont(new Font("Dialog", Font.PLAIN, 12));
		GroupLayout gl_panel_6 = new GroupLayout(panel_6);
		gl_panel_6.setHorizontalGroup(
			gl_panel_6.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_6.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_6.createParallelGroup(Alignment.LEADING, false)
						.addComponent(btnBuscar, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblF))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_6.createParallelGroup(Alignment.TRAILING)
						.addComponent(lblCodigoDoProduto, Alignment.LEADING)
						.addComponent(tfCodProdutoAdd, GroupLayout.DEFAULT_SIZE, 350, Short.MAX_VALUE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnOk)
					.addContainerGap())
		);
		gl_panel_6.setVerticalGroup(
			gl_panel_6.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_6.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_6.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblF)
						.addComponent(lblCodigoDoProduto))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_6.createParallelGroup(Alignment.LEADING)
						.addComponent(tfCodProdutoAdd, GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE)
						.addGroup(gl_panel_6.createParallelGroup(Alignment.TRAILING, false)
							.addComponent(btnOk, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE)
							.addComponent(btnBuscar, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
					.addContainerGap())
		);
		panel_6.setLayout(gl_panel_6);
		panelItens.setLayout(gl_panelItens);

		JPanel panelDetalhes = new JPanel();
		panelDetalhes.setBackground(Color.WHITE);
		// Second tab of the main pane: purchase data, notes, payment figures and the document
		// printing panel.
		tabbedPane.addTab("Detalhes da compra", new ImageIcon(JanelaCompra.class.getResource("/br/com/galrivik/imagens/icon/detalhes_48.png")), panelDetalhes, null);

		JPanel panel_7 = new JPanel();
		panel_7.setBorder(new TitledBorder(null, "Detalhes do pagamento", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panel_7.setBackground(Color.WHITE);

		JPanel panel_3 = new JPanel();
		panel_3.setBorder(new TitledBorder(new LineBorder(new Color(184, 207, 229)), "Observações da compra", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(51, 51, 51)));
		panel_3.setBackground(Color.WHITE);

		JPanel panel_2 = new JPanel();
		panel_2.setBorder(new TitledBorder(null, "Detalhes", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panel_2.setBackground(Color.WHITE);

		btnBuscarFornecedor = new JButton("");
		btnBuscarFornecedor.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				buscarFornecedor();
			}
		});
		btnBuscarFornecedor.setIcon(new ImageIcon(JanelaCompra.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		btnBuscarFornecedor.setBackground(Color.WHITE);

		JLabel label_1 = new JLabel("Cod.:");
		label_1.setFont(new Font("Dialog", Font.PLAIN, 12));

		tfCodFornecedorDetalhes = new JTextField();
		tfCodFornecedorDetalhes.addKeyListener(new KeyAdapter()
		{
			@Override
			public void keyPressed(KeyEvent e)
			{
				if (e.getKeyCode() == KeyEvent.VK_ENTER)
				{
					tfFornecedorDetalhes.requestFocus();
				}
			}
		});
		// Same lookup as the main tab's supplier code field; a lookup from either field updates
		// both.
		tfCodFornecedorDetalhes.addFocusListener(new FocusAdapter()
		{
			@Override
			public void focusLost(FocusEvent e)
			{
				buscarFornecedorPorId(Long.parseLong(tfCodFornecedorDetalhes.getText()));

			}

			@Override
			public void focusGained(FocusEvent e)
			{
				tfCodFornecedorDetalhes.selectAll();
			}
		});
		tfCodFornecedorDetalhes.setText("");
		tfCodFornecedorDetalhes.setColumns(10);

		JLabel labelIdCompra = new JLabel("Cod. compra:");
		labelIdCompra.setFont(new Font("Dialog", Font.PLAIN, 12));

		tfCodCompra = new JTextField();
		tfCodCompra.setText("");
		tfCodCompra.setHorizontalAlignment(SwingConstants.CENTER);
		tfCodCompra.setEditable(false);
		tfCodCompra.setColumns(10);

		JLabel labelDataCompra = new JLabel("Data da compra:");
		labelDataCompra.setFont(new Font("Dialog", Font.PLAIN, 12));

		JLabel lblFornecedor = new JLabel("Fornecedor:");
		lblFornecedor.setFont(new Font("Dialog", Font.PLAIN, 12));

		tfFornecedorDetalhes = new JTextField();
		tfFornecedorDetalhes.setEditable(false);
		tfFornecedorDetalhes.setText("");
		tfFornecedorDetalhes.setColumns(10);

		dcCompra = new JDateChooser("dd/MM/yyyy HH:mm:ss", "##/##/#### ##:##:##", ' ');
		dcCompra.addFocusListener(new FocusAdapter()
		{

			@Override
			public void focusLost(FocusEvent e)
			{
			}
		});
		// Each 'date' change, including setDate in atualizarDadosCompra, writes the chooser's date
		// into the header at once.
		dcCompra.getDateEditor().addPropertyChangeListener(new PropertyChangeListener()
		{

			public void propertyChange(PropertyChangeEvent e)
			{

				if ("date".equals(e.getPropertyName()))
				{

					controleCompra.getCompraCabecalho().setDataCompra(dcCompra.getDate());

				}
			}
		});
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_2.createSequentialGroup()
							.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING, false)
								.addComponent(tfCodCompra, 0, 76, Short.MAX_VALUE)
								.addComponent(labelIdCompra))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
								.addComponent(labelDataCompra)
								.addComponent(dcCompra, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel_2.createSequentialGroup()
							.addComponent(btnBuscarFornecedor, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
								.addComponent(label_1, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
								.addComponent(tfCodFornecedorDetalhes, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
								.addComponent(tfFornecedorDetalhes, GroupLayout.DEFAULT_SIZE, 281, Short.MAX_VALUE)
								.addComponent(lblFornecedor))))
					.addGap(187))
		);
		gl_panel_2.setVerticalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING, false)
						.addGroup(gl_panel_2.createSequentialGroup()
							.addComponent(labelDataCompra)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(dcCompra, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addGroup(gl_panel_2.createSequentialGroup()
							.addComponent(labelIdCompra)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfCodCompra, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
							.addComponent(tfCodFornecedorDetalhes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(tfFornecedorDetalhes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addComponent(btnBuscarFornecedor, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panel_2.createSequentialGroup()
							.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
								.addComponent(label_1)
								.addComponent(lblFornecedor))
							.addGap(30)))
					.addContainerGap(22, Short.MAX_VALUE))
		);
		panel_2.setLayout(gl_panel_2);

		JPanel panel_16 = new JPanel();
		panel_16.setBorder(new TitledBorder(new LineBorder(new Color(184, 207, 229)), "Impressão de documentos", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(51, 51, 51)));
		panel_16.setBackground(Color.WHITE);
		GroupLayout gl_panelDetalhes = new GroupLayout(panelDetalhes);
		gl_panelDetalhes.setHorizontalGroup(
			gl_panelDetalhes.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelDetalhes.createSequentialGroup()
					.addGroup(gl_panelDetalhes.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelDetalhes.createSequentialGroup()
							.addContainerGap()
							.addGroup(gl_panelDetalhes.createParallelGroup(Alignment.LEADING)
								.addComponent(panel_7, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
								.addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 666, GroupLayout.PREFERRED_SIZE)))
						.addComponent(panel_3, 0, 0, Short.MAX_VALUE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panel_16, GroupLayout.PREFERRED_SIZE, 350, Short.MAX_VALUE)
					.addContainerGap())
		);
		gl_panelDetalhes.setVerticalGroup(
			gl_panelDetalhes.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panelDetalhes.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelDetalhes.createParallelGroup(Alignment.TRAILING)
						.addComponent(panel_16, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addGroup(gl_panelDetalhes.createSequentialGroup()
							.addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 134, GroupLayout.PREFERRED_SIZE)
							.addGap(1)
							.addComponent(panel_3, GroupLayout.DEFAULT_SIZE, 115, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(panel_7, GroupLayout.PREFERRED_SIZE, 192, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap())
		);

		btnViaDeEntrega = new JButton("Via de entrega");
		btnViaDeEntrega.setIcon(new ImageIcon(JanelaCompra.class.getResource("/br/com/galrivik/imagens/icon/entrega_24.png")));
		btnViaDeEntrega.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Prints the delivery copy through the controller; the popup set up below offers
				// previews in other layouts.
				controleCompra.imprimirViaEntrega();
			}
		});
		btnViaDeEntrega.setBackground(Color.WHITE);
		GroupLayout gl_panel_16 = new GroupLayout(panel_16);
		gl_panel_16.setHorizontalGroup(
			gl_panel_16.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_16.createSequentialGroup()
					.addContainerGap()
					.addComponent(btnViaDeEntrega, GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE)
					.addContainerGap())
		);
		gl_panel_16.setVerticalGroup(
			gl_panel_16.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_16.createSequentialGroup()
					.addComponent(btnViaDeEntrega)
					.addContainerGap(405, Short.MAX_VALUE))
		);

		// The delivery button's popup holds the A4 preview submenus and an 80 mm preview, each
		// handing straight to a controller method.
		JPopupMenu popupMenu_5 = new JPopupMenu();
		addPopup(btnViaDeEntrega, popupMenu_5);

		JMenu mnNewMenu = new JMenu("Visualizar documento - A4");
		mnNewMenu.setIcon(new ImageIcon(JanelaCompra.class.getResource("/br/com/galrivik/imagens/icon/direita_24.png")));
		mnNewMenu.setBackground(Color.WHITE);
		popupMenu_5.add(mnNewMenu);

		JMenuItem mntmVisualizarDocumento_4 = new JMenuItem("Visualizar documento - A4");
		mnNewMenu.add(mntmVisualizarDocumento_4);
		mntmVisualizarDocumento_4.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				controleCompra.visualizarViaEntrega();
			}
		});
		mntmVisualizarDocumento_4.setIcon(new ImageIcon(JanelaCompra.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumento_4.setBackground(Color.WHITE);

		JMenuItem mntmVisualizarDocumentoS = new JMenuItem("Visualizar documento s/ marca d\'agua - A4");
		mnNewMenu.add(mntmVisualizarDocumentoS);
		mntmVisualizarDocumentoS.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				controleCompra.visualizarViaEntregaSemMarcaDagua();
			}
		});
		mntmVisualizarDocumentoS.setIcon(new ImageIcon(JanelaCompra.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumentoS.setBackground(Color.WHITE);

		JMenu mnDocumentoCRecorte = new JMenu("Documento c/ recorte destacavel - A4");
		mnDocumentoCRecorte.setBackground(Color.WHITE);
		mnDocumentoCRecorte.setIcon(new ImageIcon(JanelaCompra.class.getResource("/br/com/galrivik/imagens/icon/direita_24.png")));
		popupMenu_5.add(mnDocumentoCRecorte);

		JMenuItem mntmVisualizarDocumentoC = new JMenuItem("Visualizar documento c/ recorte destacavel - A4");
		mnDocumentoCRecorte.add(mntmVisualizarDocumentoC);
		mntmVisualizarDocumentoC.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				controleCompra.visualizarViaEntregaRecorteDescartavel();
			}
		});
		mntmVisualizarDocumentoC.setIcon(new ImageIcon(JanelaCompra.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumentoC.setBackground(Color.WHITE);

		JMenuItem mntmVisualizarDocC = new JMenuItem("Visualizar doc c/ recorte dest. s/ marca dagua - A4");
		mntmVisualizarDocC.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				controleCompra.visualizarViaEntregaRecorteDescartavelSemMarcaDagua();
			}
		});
		mntmVisualizarDocC.setIcon(new ImageIcon(JanelaCompra.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocC.setBackground(Color.WHITE);
		mnDocumentoCRecorte.add(mntmVisualizarDocC);
		JMenuItem mntmVisualizarDocumentomm = new JMenuItem("Visualizar documento - 80mm");
		mntmVisualizarDocumentomm.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				controleCompra.visualizarViaEntrega80mm();
			}
		});
		mntmVisualizarDocumentomm.setIcon(new ImageIcon(JanelaCompra.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumentomm.setBackground(Color.WHITE);
		popupMenu_5.add(mntmVisualizarDocumentomm);
		panel_16.setLayout(gl_panel_16);

		JScrollPane scrollPane_2 = new JScrollPane();
		GroupLayout gl_panel_3 = new GroupLayout(panel_3);
		gl_panel_3.setHorizontalGroup(
			gl_panel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_3.createSequentialGroup()
					.addContainerGap()
					.addComponent(scrollPane_2, GroupLayout.DEFAULT_SIZE, 636, Short.MAX_VALUE)
					.addContainerGap())
		);
		gl_panel_3.setVerticalGroup(
			gl_panel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_3.createSequentialGroup()
					.addGap(27)
					.addComponent(scrollPane_2, GroupLayout.DEFAULT_SIZE, 51, Short.MAX_VALUE)
					.addContainerGap())
		);

		taObservacoes = new JTextArea();
		taObservacoes.setDisabledTextColor(Color.DARK_GRAY);
		taObservacoes.addFocusListener(new FocusAdapter()
		{
			@Override
			public void focusLost(FocusEvent e)
			{
				// The notes reach the header only when the text area loses focus; code that reads
				// observacao before that sees the previous text.
				controleCompra.getCompraCabecalho().setObservacao(taObservacoes.getText());

			}
		});
		scrollPane_2.setViewportView(taObservacoes);
		panel_3.setLayout(gl_panel_3);

		tfJurosFormaPagamento = new JTextField();
		tfJurosFormaPagamento.setEditable(false);
		tfJurosFormaPagamento.setFont(new Font("Dialog", Font.BOLD, 20));
		tfJurosFormaPagamento.setColumns(10);

		JLabel lblJuros_1 = new JLabel("Juros:");
		lblJuros_1.setFont(new Font("Dialog", Font.PLAIN, 12));

		tfTotalFormaPagamento = new JTextField();
		tfTotalFormaPagamento.setEditable(false);
		tfTotalFormaPagamento.setFont(new Font("Dialog", Font.BOLD, 20));
		tfTotalFormaPagamento.setColumns(10);

		JLabel lblTotalGeral_1 = new JLabel("Crédito:");
		lblTotalGeral_1.setFont(new Font("Dialog", Font.PLAIN, 12));

		tfEntradaFormaPagamento = new JTextField();
		tfEntradaFormaPagamento.addKeyListener(new KeyAdapter()
		{
			@Override
			public void keyPressed(KeyEvent e)
			{
				if (e.getKeyCode() == KeyEvent.VK_ENTER)
				{

				}
			}
		});
		tfEntradaFormaPagamento.setFont(new Font("Dialog", Font.BOLD, 20));
		tfEntradaFormaPagamento.addFocusListener(new FocusAdapter()
		{
			@Override
			public void focusLost(FocusEvent e)
			{
				// Leaving the entry field redraws all totals through atualizarTotais.
				atualizarTotais();
			}

			@Override
			public void focusGained(FocusEvent e)
			{
				tfEntradaFormaPagamento.selectAll();

			}
		});
		tfEntradaFormaPagamento.setColumns(10);

		JLabel lblEntrada = new JLabel("Entrada:");
		lblEntrada.setFont(new Font("Dialog", Font.PLAIN, 12));

		tfSaldoFormaPagamento = new JTextField();
		tfSaldoFormaPagamento.setEditable(false);
		tfSaldoFormaPagamento.setFont(new Font("Dialog", Font.BOLD, 20));
		tfSaldoFormaPagamento.setColumns(10);

		JLabel lblSaldo = new JLabel("Total geral:");
		lblSaldo.setFont(new Font("Dialog", Font.PLAIN, 12));

		lblTotalParcial = new JLabel("Total parcial:");
		lblTotalParcial.setFont(new Font("Dialog", Font.PLAIN, 12));

		tfTotalParcialFormaPagamento = new JTextField();
		tfTotalParcialFormaPagamento.setEditable(false);
		tfTotalParcialFormaPagamento.setFont(new Font("Dialog", Font.BOLD, 20));
		tfTotalParcialFormaPagamento.setText("");
		tfTotalParcialFormaPagamento.setColumns(10);

		JLabel lblSaldo_1 = new JLabel("Saldo:");
		lblSaldo_1.setFont(new Font("Dialog", Font.PLAIN, 12));

		tfCredito = new JTextField();
		tfCredito.setText("0,00");
		tfCredito.setFont(new Font("Dialog", Font.BOLD, 20));
		tfCredito.setEditable(false);
		tfCredito.setColumns(10);
		GroupLayout gl_panel_7 = new GroupLayout(panel_7);
		gl_panel_7.setHorizontalGroup(
			gl_panel_7.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_7.createSequentialGroup()
					.addGap(407)
					.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING, false)
							.addGroup(gl_panel_7.createSequentialGroup()
								.addComponent(lblEntrada)
								.addGap(50))
							.addGroup(gl_panel_7.createSequentialGroup()
								.addComponent(lblTotalParcial)
								.addGap(23))
							.addComponent(tfEntradaFormaPagamento, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
							.addComponent(tfTotalParcialFormaPagamento, 0, 0, Short.MAX_VALUE)
							.addComponent(tfTotalFormaPagamento, 0, 0, Short.MAX_VALUE))
						.addComponent(lblSaldo))
					.addGap(18)
					.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING, false)
							.addComponent(tfSaldoFormaPagamento, 0, 0, Short.MAX_VALUE)
							.addComponent(lblJuros_1)
							.addComponent(tfJurosFormaPagamento, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
							.addComponent(lblTotalGeral_1)
							.addComponent(lblSaldo_1, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE))
						.addComponent(tfCredito, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
					.addGap(27))
		);
		gl_panel_7.setVerticalGroup(
			gl_panel_7.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_7.createSequentialGroup()
					.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_7.createSequentialGroup()
							.addComponent(lblTotalParcial)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfTotalParcialFormaPagamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblEntrada))
						.addGroup(gl_panel_7.createSequentialGroup()
							.addComponent(lblJuros_1)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfJurosFormaPagamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblTotalGeral_1)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING)
						.addComponent(tfEntradaFormaPagamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfCredito, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_7.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblSaldo_1)
						.addComponent(lblSaldo))
					.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGroup(gl_panel_7.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfTotalFormaPagamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfSaldoFormaPagamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap())
		);
		panel_7.setLayout(gl_panel_7);
		panelDetalhes.setLayout(gl_panelDetalhes);
		contentPane.setLayout(gl_contentPane);
	}

	/**
	 * Cancels an ABERTO purchase after confirmation; any other status gets a warning. The
	 * controller cancels, saves the header, and only then starts a blank one with novaCompra, so
	 * the save still sees the cancelled header. Table and fields are then cleared for the blank
	 * purchase.
	 */
	private void acaoCancelarCompra()
	{

		if (controleCompra.getCompraCabecalho().getStatus().equals(StatusCompra.ABERTO))
		{
			AlertaPergunta atencao = new AlertaPergunta();
			atencao.setTpMensagem("ATENÇÃO!!! Esta operação irá cancelar a compra! Gostaria de continuar?");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			if (atencao.isOpcao())
			{
				controleCompra.cancelar();
				controleCompra.salvarCompraCabecalho();
				controleCompra.novaCompra();
				limparTabela();
				limparCampos();
			}
		}
		else
		{

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Não é possivel cancelar a compra!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		}

	}

	/**
	 * Collects the selected rows' details and asks for confirmation. On yes, the selected rows are
	 * removed from the header's detail list and the table and totals are reloaded. With no selection
	 * it shows a warning.
	 */
	private void acaoExcluirItem()
	{

		List<CompraDetalhe> list = new ArrayList<CompraDetalhe>();
		// JTable returns the selected rows in ascending order. The CompraDetalhe objects collected
		// from them are counted below to choose between the question and the warning.
		int[] linhas = tableItensCompra.getSelectedRows();

		for (int i = 0; i < linhas.length; i++)
		{
			list.add(tableModelItensCompraDetalhada.getCompraDetalhe(linhas[i]));
		}
		if (list.size() > 0)
		{

			AlertaPergunta atencao = new AlertaPergunta();
			atencao.setTpMensagem("ATENÇÃO!!! Gostaria de excluir o produto selecionado da compra?");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			if (atencao.isOpcao())
			{
				// Removes by index from the highest row down, so each removal leaves the lower
				// indices still to be removed in place. Rows [1, 3]: removing 3 then 1 takes the
				// right items, whereas removing 1 first would shift the old item 3 to index 2.
				// linhas[i] is an int, so List.remove(int) removes by position, not by object.
				for (int i = linhas.length - 1; i >= 0; i--)
				{
					controleCompra.getCompraCabecalho().getCompraDetalhesList().remove(linhas[i]);
				}
				// The table is rebuilt from the shortened list, so table rows and list indices
				// match again.
				carregarTabela();
				controleCompra.atualizarTotalCompra();
				atualizarTotais();
				tfCodProdutoAdd.requestFocus();
				selecionarUltimaLinhaTabela();

			}

		}
		else
		{
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Para excluir é necessario selecionar pelo menos 1 produto da lista de compras.");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		}

	}

	/**
	 * Runs acaoBuscarProduto and then redraws totals and clears the field for the next entry. If
	 * acaoBuscarProduto throws, for example on a non-numeric quantity, these steps are skipped and
	 * the typed text stays in the field.
	 */
	private void buscarProduto()
	{
		acaoBuscarProduto();
		atualizarTotais();
		tfCodProdutoAdd.setText("");
		tfCodProdutoAdd.requestFocus();

	}

	/**
	 * Shows the popup from both press and release because platforms differ on which of the two
	 * mouse events is the popup trigger; isPopupTrigger is true only on the one the platform uses.
	 */
	private static void addPopup(Component component, final JPopupMenu popup)
	{
		component.addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				if (e.isPopupTrigger())
				{
					showMenu(e);
				}
			}

			public void mouseReleased(MouseEvent e)
			{
				if (e.isPopupTrigger())
				{
					showMenu(e);
				}
			}

			private void showMenu(MouseEvent e)
			{
				popup.show(e.getComponent(), e.getX(), e.getY());
			}
		});
	}

}
