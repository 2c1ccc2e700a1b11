/*
 * Runs a Swing window for building, paying and closing one sale at a time. A shared ControleVenda
 * holds the sale header (VendaCabecalho), its items and its installments. Handlers write user
 * input into that header and then redraw the tables and totals from it. The constructor builds
 * every component in carregarJanela and binds the table models, and only then does
 * iniciarVariaveis create the controller, so no listener may do real work before that point.
 * verificaStatusVenda turns the sale status into enabled or disabled controls. Finishing goes
 * through finalizar and acaoFinalizar, and slow steps run on a worker thread while a second thread
 * shows a waiting window until the worker joins.
 */
package br.com.galrivik.view.janela;
import br.com.galrivik.atualizacao.Limitado;
import br.com.galrivik.controle.ControlePix;
import br.com.galrivik.controle.ControleProducao;
import br.com.galrivik.controle.ControleVenda;
import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.CategoriaVenda;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.ClienteFormaPagamento;
import br.com.galrivik.model.CreditoCliente;
import br.com.galrivik.model.CreditoUsuario;
import br.com.galrivik.model.EnderecoEntrega;
import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.Funcionario;
import br.com.galrivik.model.LogProdutoLote;
import br.com.galrivik.model.ProducaoCabecalho;
import br.com.galrivik.model.ProducaoDetalhe;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.StatusProducao;
import br.com.galrivik.model.StatusVenda;
import br.com.galrivik.model.TipoCalculoBalanca;
import br.com.galrivik.model.TipoCategoriaProduto;
import br.com.galrivik.model.TipoVenda;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.model.efi.Pix;
import br.com.galrivik.model.nfe.NfeDetalhe;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.repository.CategoriasClientes;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.repository.ContasReceber;
import br.com.galrivik.repository.CreditoClientes;
import br.com.galrivik.repository.CreditoUsuarios;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.FluxoCaixas;
import br.com.galrivik.repository.LogsProdutoLote;
import br.com.galrivik.repository.NfesDetalhes;
import br.com.galrivik.repository.Usuarios;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tableRenderer.TableRenderProdutoVenda;
import br.com.galrivik.tablemodel.TableModelContasReceberVendaDetalhada;
import br.com.galrivik.tablemodel.TableModelItensNfeDetalhes;
import br.com.galrivik.tablemodel.TableModelItensVendaDetalhada;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.StringUtil;
import br.com.galrivik.util.VerificaVendaAberta;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.espera.AguardePix;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;
import br.com.galrivik.viewDialog.AlertaGratuito;
import br.com.galrivik.viewDialog.AlertaPergunta;
import br.com.galrivik.viewDialog.BuscaCliente;
import br.com.galrivik.viewDialog.BuscaVeiculo;
import br.com.galrivik.viewDialog.ConfirmacaoSenha;
import br.com.galrivik.viewDialog.CriacaoCaixaDetalhe;
import br.com.galrivik.viewDialog.CriacaoCaixaDetalheEntrada;
import br.com.galrivik.viewDialog.DescontoVenda;
import br.com.galrivik.viewDialog.DetalhesItem;
import br.com.galrivik.viewDialog.DetalhesParcelaPagamento;
import br.com.galrivik.viewDialog.DetalhesParcelamentoDatas;
import br.com.galrivik.viewDialog.InfoProduto;
import br.com.galrivik.viewDialog.OpcoesVenda;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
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
import javax.swing.plaf.basic.BasicComboBoxRenderer;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;
import org.apache.commons.lang.StringUtils;

/**
 * One controller serves the window at a time. novaVenda and the constructor get a new
 * ControleVenda through iniciarVariaveis, so code that needs the header should read it again
 * through controleVenda.getVendaCabecalho() rather than keep a reference. Many handlers use the
 * selected row of tableItensVenda directly as an index into the header's item list, which holds
 * only because carregarTabela adds rows in list order.
 */
public class JanelaVenda extends JFrame {
	
	private static final long serialVersionUID = 1L;
	
	
	
	private JPanel contentPane;
	//componentes
	private JTable tableItensVenda;
	/**
	 * Product entry field. It takes a code, a name, or a code with an asterisk multiplier in
	 * front. acaoBuscarProduto rewrites its text while parsing, and most actions send focus back
	 * here so that the next scan lands in it.
	 */
	private JTextField tfCodProdutoAdd;
	/**
	 * Read-only totals row at the bottom of the window. atualizarTotais fills these fields from
	 * the controller after each change; the user never types into them.
	 */
	private JTextField tfQtdTotal;
	
	private JTextField tfSubTotal;
	private JTextField tfDesconto;
	private JTextField tfTotalGeral;
	
	//controller
	private ControleVenda controleVenda;
	//objetos table Model
	private TableModelItensVendaDetalhada tableModelItensVendaDetalhada;
	/**
	 * Rows of tableContaReceber. carregarTabelaVencimentos, criarParcelasPagamento and
	 * criarParcelasPagamentoDataInicial each empty the table first and then add the controller's
	 * ContaReceber objects, so the row index matches the index in getContaReceberList().
	 */
	private TableModelContasReceberVendaDetalhada tableModelContasReceberVendaDetalhada;
	private JTextField tfJuros;
	private JTextField tfJurosFormaPagamento;
	private JTextField tfTotalFormaPagamento;
	/**
	 * Down-payment amount. The field is not editable, so the value usually comes from the
	 * btnEntrada dialog. Its focusLost handler still parses the text back into the header and
	 * rebuilds totals and installments.
	 */
	private JTextField tfEntradaFormaPagamento;
	private JTextField tfSaldoFormaPagamento;
	private JTable tableContaReceber;
	private JTextField tfCodClienteDetalhes;
	private JTextField tfCodVenda;
	private JTextField tfClienteDetalhes;
	private JLabel lblStatusVenda;
	
	/**
	 * Copy of cbFormaPagamentoPrincipal shown on the details tab. Each of the two listeners pushes
	 * its selection into the other combo's model, so both show the same payment form.
	 */
	private JComboBox<FormaPagamento> cbFormaPagamentoDetalhes;
	private JComboBox<TipoVenda> cbTipoVenda;
	
	private JLabel lblTotalParcial;
	private JTextField tfTotalParcialFormaPagamento;
	private JTextArea taObservacoes;
	private JTabbedPane tabbedPane;
	private JButton btnExcluir;
	private JButton btnDetalhesItem;
	private JButton btnSalvar;
	private JButton btnCancelarVenda;
	private JButton btnNovaVenda;
	private JButton btnFinalizarVenda;
	
	/**
	 * Add and search buttons for the product field. verificaStatusVenda enables them only for open
	 * sales, and trocarProduto enables them again in trade mode.
	 */
	private JButton btnOk;
	private JButton btnBuscar;
	private JButton btnBuscarCliente;
	
	private JTextField tfCodClientePrincipal;
	private JTextField tfClientePrincipal;
	
	private JComboBox<FormaPagamento> cbFormaPagamentoPrincipal;
	private JComboBox<Usuario> cbVendedorPrincipal;
	
	/**
	 * Print and fiscal buttons. verificaStatusVenda enables them only when the status is neither
	 * ABERTO, CANCELADO nor ESTORNADO, which means after a sale is finished or turned into a
	 * quote.
	 */
	private JButton btnPromissoria80mm;
	private JButton btnViaCupom;
	private JButton btnPromissoriaFolhaA;
	private JButton btnReciboNoFiscal;
	private JButton btnViaDeEntrega;
	private JButton btnCarn;
	private JButton btnOramento;
	/**
	 * NF-e button. The constructor hides it for companies without fiscal emission. For other
	 * companies its handler checks the monthly note limit before opening the emission window.
	 */
	private JButton btnGerarNotaFiscal;
	private JButton btnPromissoria68mm;
	
	//repositorios
	private Usuarios usuarios;
	/**
	 * Repository that criarCredito uses to store the negative credit entry when a finished sale
	 * used customer credit.
	 */
	private CreditoClientes creditoClientes;
	/**
	 * Repository that calcularTroco uses to reload the payment form's cash flow by its id before
	 * the change dialog opens.
	 */
	private FluxoCaixas fluxoCaixas;
	/**
	 * Repository that carregarEndereçoEntrega uses to turn the client's state id into the UF text
	 * of the delivery address.
	 */
	private Estados estados;
	
	/**
	 * Created again on each solicitarProducao call to build and save one production order. Nothing
	 * else in this window reads it.
	 */
	private ControleProducao controleProducao;
	
	private VerificaVendaAberta verificaVendaAberta;
	private JButton btnBuscaClientePrincipal;
	
	/**
	 * NFC-e button. The constructor hides it together with btnGerarNotaFiscal when the logged
	 * company is not fiscal.
	 */
	private JButton btnGerarNfce;
	/**
	 * Popup item on the discount field that opens abrirDescontoGeralVenda. It is enabled for open
	 * sales and again by trocarProduto.
	 */
	private JMenuItem mntmDescontoNaVenda;
	/**
	 * Sale total captured when trocarProduto starts trade mode. finalizar formats it and the new
	 * total to two decimals and compares the texts to decide whether money changes hands.
	 */
	private Double valorAnteriorTroca;
	//variaveis
	private Boolean troca = false;
	
	private JTextField tfCredito;
	private JCheckBox cbImportarObservaoPara;
	private JMenuItem mntmDetalhes;
	/**
	 * Sale date picker. Its property listener writes each committed date into the header and
	 * regenerates the installments, and leaving the field regenerates them again.
	 */
	private JDateChooser dateChooser;
	private JPanel panelOrdemServico;
	private JTextField tfDescricaoVeiculo;
	private JTextField tfPlaca;
	private JTextField tfNomeProprietarioVeiculo;
	private JTextField tfDataHoraInicio;
	private JTextField tfHoraFechamento;

	private JLabel lblNomeItem;
	private JTextArea taObservacoesItem;
	
	private JComboBox<Funcionario> cbFuncionario; 
	private JTabbedPane tabbedPane_1;

	/**
	 * Pattern for the opening and closing timestamps on the Outras informações tab, filled by
	 * atualizarDadosVenda from dataVenda and dataFinalizacao.
	 */
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	private JDateChooser dcDataHoraFinal;
	private JDateChooser dcDataHoraInicio;
	private JTextField tfHodometro;
	
	private JLabel lblImagem;
	/**
	 * Holds one leading text entry followed by CategoriaVenda objects, which is why the element
	 * type is Serializable. Picking the text entry makes the cast in the item listener fail, and
	 * the catch clears the header's category.
	 */
	private JComboBox<Serializable> cbCategoriaVenda;
	private JButton btnVisualizarReciboNaoFiscal80mm;
	private JButton btnVisualizarReciboNaoFiscalA4;
	
	/**
	 * Flag passed to JanelaEmissaoNfe. verificaStatusVenda sets it to true on every call and to
	 * false only when the sale status is ORCAMENTO.
	 */
	private boolean baixarExpositor = true;
	private JTextField tfEndereco;
	private JTextField tfEnderecoNumero;
	private JTextField tfComplemento;
	private JTextField tfBairro;
	private JTextField tfCidade;
	private JTextField tfResponsavel;
	private JFormattedTextField fttCep;
	private MaskFormatter mfCep;
	private JTextField tfUf;
	private JFormattedTextField fttTelefone;
	private JTextField tfValorFrete;
	private JPanel panelEntregaFrete;
	private JLabel tfPesoLiquido;
	private JLabel tfPesoBruto;
	/**
	 * Waiting window for a Pix charge. criaPix creates it on the display thread, and the worker
	 * thread sends it the QR code file and the charge identifiers.
	 */
	private AguardePix aguardePix;
	
	/**
	 * Charge being built in criaPix. Each ControlePix call returns a new object that replaces it,
	 * so read it again after each step rather than holding an old reference.
	 */
	private Pix pix;
	// caixaDetalheEntrada
	private List<Caixa> caixaEntradaList = new ArrayList<>();
	/**
	 * Header given to the constructor. The live header is the one inside controleVenda, which
	 * carregarVenda loads from this argument.
	 */
	private VendaCabecalho vendaCabecalho;
	/**
	 * Opens the down-payment dialog. criarParcelasPagamento disables it and zeroes the down
	 * payment when the payment form is marked geral, and enables it for other forms.
	 */
	private JButton btnEntrada;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Starts the window on the event thread with no sale and no client, which takes the
		// constructor's new-sale branch.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					JanelaVenda frame = new JanelaVenda(null, null);
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/*
	 * Criando ambiente para iniciar nova venda ou carregar uma venda existente
	 */
	public JanelaVenda(VendaCabecalho vendaCabecalho, Cliente cliente) {

		// Keeps disabled check-box text black, so cbImportarObservaoPara stays readable on closed
		// sales where verificaStatusVenda disables it.
		UIManager.put("CheckBox.disabledText", Color.BLACK);

		// Once the window is open, focus goes to the product field so a scanner can be used right
		// away.
		addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				//assim que o formulário abre, define o foco no campo tfCodProdutoAdd
				tfCodProdutoAdd.requestFocus();
			}
		});
		// Kept before the build steps, which do not read it. carregarVenda later puts the argument
		// into the controller.
		this.vendaCabecalho = vendaCabecalho;
		// The order matters. carregarJanela creates every component. carregarTableModel binds the
		// models that tamanhoColunas sizes. limparCampos clears the fields. All of this runs
		// before iniciarVariaveis creates controleVenda and fills fields from its new header, and
		// any listener that fires earlier would meet a null controller.
		carregarJanela();
		carregarTableModel();
		tamanhoColunas();
		limparCampos();
		
		iniciarVariaveis();

		// Companies without fiscal emission never see the NF-e and NFC-e buttons;
		// verificaStatusVenda only enables or disables them.
		if(!Logado.getEmpresa().getFiscal()) {
			btnGerarNfce.setVisible(false);
			btnGerarNotaFiscal.setVisible(false);
		}

		// Applies status rules and permissions to the new header. For a loaded sale, carregarVenda
		// calls verificaStatusVenda again after switching headers.
		verificaStatusVenda();
		verificaPermissoes();
		
		// Loading an existing sale. carregarVenda switches the header, then units are checked,
		// totals recomputed, stored receivables fetched and drawn, and vehicle data shown.
		if(vendaCabecalho != null) {
			carregarVenda(vendaCabecalho, cliente);
			controleVenda.verificarUnidadeMinutos();
			atualizarTotais();
			// Enabled here because verificaStatusVenda, which runs inside carregarVenda, leaves
			// the quote button disabled for every status.
			btnOramento.setEnabled(true);
			btnVisualizarReciboNaoFiscalA4.setEnabled(false);
			btnVisualizarReciboNaoFiscal80mm.setEnabled(false);
			// Receivables already stored for the sale are fetched first. If the list comes back
			// empty, carregarTabelaVencimentos generates installments from the payment form
			// instead.
			controleVenda.buscarContasReceber();
			carregarTabelaVencimentos();

			// Vehicle and odometer appear only on sales that carry them; a null vehicle or
			// odometer leaves those fields blank.
			if(controleVenda.getVendaCabecalho().getVeiculo() != null) {
				carregarDadosVeiculo();
			}

			if(controleVenda.getVendaCabecalho().getHodometro() != null) {
				tfHodometro.setText(controleVenda.getVendaCabecalho().getHodometro().toString());
			}
		} else {
			// New sale. The combos are loaded for the new header's client, and the item the main
			// combo ends up showing becomes the header's payment form, so header and combos agree
			// from the start.
			carregarComboBoxFormasPagamentos(controleVenda.getVendaCabecalho().getFormaPagamento());
			controleVenda.getVendaCabecalho().setFormaPagamento((FormaPagamento) cbFormaPagamentoPrincipal.getModel().getSelectedItem());
			cbFormaPagamentoDetalhes.getModel().setSelectedItem(controleVenda.getVendaCabecalho().getFormaPagamento());
			
			// With no selection, the F10 key and the Finalizar button refuse to finish until the
			// user picks a sale type; the category works the same way below.
			if(Logado.getEmpresa().getExigirTipoVenda()) {
				cbTipoVenda.setSelectedIndex(-1);
			}

			if(Logado.getEmpresa().getExigirCategoriaVenda()) {
				cbCategoriaVenda.setSelectedIndex(-1);
			}
			
		}
		// Marks a sale window as open. windowClosing calls VerificaVendaAberta.fechandoVenda when
		// the window really closes.
		VerificaVendaAberta.abrindoVenda();
	}

	/**
	 * Shows the product-information menu item when the role's product permission reads LEITURA or
	 * TOTAL, or when the role has no product permission at all. Any other description hides it.
	 */
	private void verificaPermissoes() {
		if(Logado.getUsuario().getCargo().getProdutos() != null) {
			if(Logado.getUsuario().getCargo().getProdutos().getDescricao().equals("LEITURA")
					|| Logado.getUsuario().getCargo().getProdutos().getDescricao().equals("TOTAL")  ) {
				mntmDetalhes.setVisible(true);
			}else {
				mntmDetalhes.setVisible(false);
			}
		}else {
			mntmDetalhes.setVisible(true);
		}

	}

	/**
	 * Replaces the controller's header with the given sale and redraws everything from it. A
	 * client passed in is then put on the sale, after an overdue check that may ask for
	 * confirmation and a password.
	 */
	private void carregarVenda(VendaCabecalho vendaCabecalho, Cliente cliente) {
		controleVenda.setVendaCabecalho(vendaCabecalho);
		controleVenda.getVendaCabecalho().removerItemVazio();
		// Restores the check box from the stored flag. Its item listener writes the same value
		// back into the header.
		cbImportarObservaoPara.setSelected(controleVenda.getVendaCabecalho().getImportarObservacaoNfe());

		// Only open sales are recalculated. Costs and bonus items are refreshed, and a failure in
		// either step is ignored, so the sale still loads as stored.
		if(controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)) {
			try {
				controleVenda.recalcularCustos();	
			} catch (Exception e) {
			}
			
			try {
				controleVenda.verificarBonificacao();
			} catch (Exception e) {
			}
		}

		// Draw order: table, totals, header fields, then notes, and finally the last row is
		// selected so the newest item is visible.
		limparTabela();
		carregarTabela();
		atualizarTotais();
		atualizarDadosVenda();
		taObservacoes.setText(controleVenda.getVendaCabecalho().getObservacao());
		selecionarUltimaLinhaTabela();

		// The delivery address is rebuilt from the sale's client, replacing any address already on
		// the header.
		if(vendaCabecalho.getCliente() != null) {
			carregarEndereçoEntrega();
		}

		// Down-payment caixas saved on the sale replace the window's list. acaoFinalizar creates
		// caixas from this list when the sale is finished with a positive down payment.
		caixaEntradaList = vendaCabecalho.getListValorTotalRecebidoEntrada();

		// A client passed in is checked for overdue accounts only. With overdue accounts the user
		// must confirm and, when the role asks for it, type a password. Without them the client is
		// applied directly. Declining at either prompt keeps the sale's current client.
		if (cliente != null){
			if (controleVenda.verificarPendenciasCliente(cliente)){
				AlertaPergunta atencao = new AlertaPergunta();
				atencao.setTpMensagem(new StringBuilder("ATENÇÃO!!! O cliente ")
						.append(cliente.getRazaoSocial())
						.append(" está com contas em atrazo. Deseja continuar!").toString());
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);

				if(atencao.isOpcao()){
					if(Logado.getUsuario().getCargo().getSenhaVendaClientePendencia()) {
						ConfirmacaoSenha confirmacaoSenha = new ConfirmacaoSenha(Logado.getUsuario(), true, false, null);
						confirmacaoSenha.setModal(true);
						confirmacaoSenha.setLocationRelativeTo(null);
						confirmacaoSenha.setVisible(true);

						if (confirmacaoSenha.getConfirmacao()){
							controleVenda.getVendaCabecalho().setCliente(cliente);
							tfClienteDetalhes.setText(controleVenda.getVendaCabecalho().getCliente().getRazaoSocial());
							tfClientePrincipal.setText(controleVenda.getVendaCabecalho().getCliente().getRazaoSocial());

							tfCodClienteDetalhes.setText(controleVenda.getVendaCabecalho().getCliente().getId().toString());
							tfCodClientePrincipal.setText(controleVenda.getVendaCabecalho().getCliente().getId().toString());	
							carregarEndereçoEntrega();
						}
					}else {
						controleVenda.getVendaCabecalho().setCliente(cliente);
						tfClienteDetalhes.setText(controleVenda.getVendaCabecalho().getCliente().getRazaoSocial());
						tfClientePrincipal.setText(controleVenda.getVendaCabecalho().getCliente().getRazaoSocial());

						tfCodClienteDetalhes.setText(controleVenda.getVendaCabecalho().getCliente().getId().toString());
						tfCodClientePrincipal.setText(controleVenda.getVendaCabecalho().getCliente().getId().toString());
						carregarEndereçoEntrega();
					}
				}

			}else{
				controleVenda.getVendaCabecalho().setCliente(cliente);
				tfClienteDetalhes.setText(controleVenda.getVendaCabecalho().getCliente().getRazaoSocial());
				tfClientePrincipal.setText(controleVenda.getVendaCabecalho().getCliente().getRazaoSocial());

				tfCodClienteDetalhes.setText(controleVenda.getVendaCabecalho().getCliente().getId().toString());
				tfCodClientePrincipal.setText(controleVenda.getVendaCabecalho().getCliente().getId().toString());
				carregarEndereçoEntrega();
			}
		}

		// Reloads the payment forms for whichever client now holds the sale, while keeping the
		// header's own form selected.
		carregarComboBoxFormasPagamentos(controleVenda.getVendaCabecalho().getFormaPagamento());
		
		// A stored category is selected again. Sales without one keep the combo as
		// carregarComboBoxCategoriaVenda left it.
		if(controleVenda.getVendaCabecalho().getCategoriaVenda() != null) {
			cbCategoriaVenda.setSelectedItem(controleVenda.getVendaCabecalho().getCategoriaVenda());
		}
		verificaStatusVenda();
	}

	/**
	 * Redraws the window after a worker thread changed the header, as estornarVenda and
	 * editarVenda do. The current header is handed back to the controller first, then the table,
	 * totals, fields and status controls follow.
	 */
	private void atualizarJanela() {
		controleVenda.setVendaCabecalho(controleVenda.getVendaCabecalho());
		carregarTabela();
		atualizarTotais();
		atualizarDadosVenda();
		selecionarUltimaLinhaTabela();
		verificaStatusVenda();
	}

	/**
	 * Copies id, date, type, seller, client, status, notes and timestamps from the header into the
	 * fields. The seller is looked up again by id through the Usuarios repository before it is
	 * selected in the combo.
	 */
	private void atualizarDadosVenda() {
		tfCodVenda.setText(controleVenda.getVendaCabecalho().getId().toString());
		
		dateChooser.setDate(controleVenda.getVendaCabecalho().getDataVenda());
		
		cbTipoVenda.setSelectedItem(controleVenda.getVendaCabecalho().getTipoVenda());
		
		cbVendedorPrincipal.setSelectedItem(usuarios.porId(controleVenda.getVendaCabecalho().getUsuario().getId()));
		
		tfClienteDetalhes.setText(controleVenda.getVendaCabecalho().getCliente().getRazaoSocial());
		tfClientePrincipal.setText(controleVenda.getVendaCabecalho().getCliente().getRazaoSocial());
		tfCodClienteDetalhes.setText(controleVenda.getVendaCabecalho().getCliente().getId().toString());
		tfCodClientePrincipal.setText(controleVenda.getVendaCabecalho().getCliente().getId().toString());
		
		lblStatusVenda.setText(controleVenda.getVendaCabecalho().getStatus().getDescricao());
		
		taObservacoes.setText(controleVenda.getVendaCabecalho().getObservacao());
		// The opening stamp shows the sale date. The closing stamp appears only once finalizar has
		// set dataFinalizacao.
		tfDataHoraInicio.setText(formatDataHora.format(controleVenda.getVendaCabecalho().getDataVenda()));

		if(controleVenda.getVendaCabecalho().getDataFinalizacao() != null) {
			tfHoraFechamento.setText(formatDataHora.format(controleVenda.getVendaCabecalho().getDataFinalizacao()));
		}
	}



	/**
	 * New models for both tables. tamanhoColunas runs next and relies on the item model's columns
	 * already being present.
	 */
	private void carregarTableModel() {
		
		tableModelItensVendaDetalhada = new TableModelItensVendaDetalhada();
		tableItensVenda.setModel(tableModelItensVendaDetalhada);
		
		tableModelContasReceberVendaDetalhada = new TableModelContasReceberVendaDetalhada();
		tableContaReceber.setModel(tableModelContasReceberVendaDetalhada);
		
		new TableModelItensNfeDetalhes();
		
	}

	/**
	 * Sizes the nine item columns by index, so the indices must follow the column order of
	 * TableModelItensVendaDetalhada: id, item, barcode, description, quantity, unit, unit price,
	 * total and stock.
	 */
	private void tamanhoColunas() {

		tableItensVenda.getColumnModel().getColumn(0).setWidth(20);		//id
		tableItensVenda.getColumnModel().getColumn(0).setMaxWidth(30);
		
		tableItensVenda.getColumnModel().getColumn(1).setWidth(10);		//ITEM
		tableItensVenda.getColumnModel().getColumn(1).setMaxWidth(10);
		
		tableItensVenda.getColumnModel().getColumn(2).setWidth(120);   	//COD BARRA
		tableItensVenda.getColumnModel().getColumn(2).setMinWidth(120);
		
		tableItensVenda.getColumnModel().getColumn(3).setWidth(400);   	//DESCRICAO
		tableItensVenda.getColumnModel().getColumn(3).setMinWidth(250);
		
		// The same value for width, minimum and maximum fixes the quantity column at 50 pixels.
		tableItensVenda.getColumnModel().getColumn(4).setWidth(50);		//QTD
		tableItensVenda.getColumnModel().getColumn(4).setMinWidth(50);
		tableItensVenda.getColumnModel().getColumn(4).setMaxWidth(50);
		
		tableItensVenda.getColumnModel().getColumn(5).setWidth(50);		//UNIDADE
		tableItensVenda.getColumnModel().getColumn(5).setMinWidth(50);
		
		tableItensVenda.getColumnModel().getColumn(6).setWidth(50);		//UNIT
		tableItensVenda.getColumnModel().getColumn(6).setMinWidth(50);
		
		tableItensVenda.getColumnModel().getColumn(7).setWidth(80);		//TOTAL
		tableItensVenda.getColumnModel().getColumn(7).setMinWidth(80);
		
		tableItensVenda.getColumnModel().getColumn(8).setWidth(80);		//ESTOQUE
		tableItensVenda.getColumnModel().getColumn(8).setMinWidth(80);
	}

	/*
	 * limpar os campos
	 */
	private void limparCampos() {
		// Blanks the totals, client and address fields and empties the installment table. Freight
		// is the only field given a value, 0.00, so later parsing finds a number.
		tfCodProdutoAdd.setText("");
		tfQtdTotal.setText("");
		tfSubTotal.setText("");
		tfDesconto.setText("");
		tfJuros.setText("");
		
		tfCodClienteDetalhes.setText("");
		tfCodClientePrincipal.setText("");
		tfClienteDetalhes.setText("");
		tfClientePrincipal.setText("");
		
		tfJurosFormaPagamento.setText("");
		tfEntradaFormaPagamento.setText("");
		tfSaldoFormaPagamento.setText("");
		tfTotalFormaPagamento.setText("");
		tfTotalParcialFormaPagamento.setText("");

		tfEndereco.setText("");
		tfEnderecoNumero.setText("");
		tfBairro.setText("");
		tfCidade.setText("");
		tfUf.setText("");
		tfComplemento.setText("");
		tfValorFrete.setText("0.00");
		fttCep.setText("");
		fttTelefone.setText("");
		tfResponsavel.setText("");
		taObservacoes.setText("");
		
		// Installments are cleared too, so a discarded sale leaves no old rows behind.
		limparTabelaVencimentos();
	}

	
	/*
	 * iniciar campos
	 */
	private void iniciarCampos() {
		// Puts zero values in the totals and shows the new header's client. iniciarVariaveis calls
		// this right after creating controleVenda, so the header and its client already exist.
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

		tfCodClienteDetalhes.setText(controleVenda.getVendaCabecalho().getCliente().getId().toString());
		tfCodClientePrincipal.setText(controleVenda.getVendaCabecalho().getCliente().getId().toString());
		tfClienteDetalhes.setText(controleVenda.getVendaCabecalho().getCliente().getRazaoSocial());
		tfClientePrincipal.setText(controleVenda.getVendaCabecalho().getCliente().getRazaoSocial());

		// The combos are loaded here. Funcionário and categoria start with nothing selected, and
		// the type combo is set to the header's type.
		carregarComboBoxFuncionarios();
		carregarComboBoxCategoriaVenda();
		carregarComboBoxVendedores();
		
		carregarComboBoxTipoVenda();
		cbTipoVenda.setSelectedItem(controleVenda.getVendaCabecalho().getTipoVenda());
		// A new sale's seller defaults to the logged user, and the combo's listener copies that
		// choice into the header.
		cbVendedorPrincipal.setSelectedItem(Logado.getUsuario());
		

		definirStatusVenda();
	}

	/**
	 * Shows the status description and colours it by matching the description text: green for
	 * Aberto, light blue for Finalizado, red for Cancelado, black for Estornado, orange for
	 * Orçamento. Any other description keeps the previous colour.
	 */
	private void definirStatusVenda() {
		lblStatusVenda.setText(controleVenda.getVendaCabecalho().getStatus().getDescricao());
		
		if(controleVenda.getVendaCabecalho().getStatus().getDescricao().equals("Aberto")) {
			lblStatusVenda.setForeground(Color.GREEN);
		}
		
		if(controleVenda.getVendaCabecalho().getStatus().getDescricao().equals("Finalizado")) {
			lblStatusVenda.setForeground(new Color(0, 191, 255));
		}
		if(controleVenda.getVendaCabecalho().getStatus().getDescricao().equals("Cancelado")) {
			lblStatusVenda.setForeground(new Color(255, 0, 0));
		}
		if(controleVenda.getVendaCabecalho().getStatus().getDescricao().equals("Estornado")) {
			lblStatusVenda.setForeground(new Color(0, 0, 0));
		}
		if(controleVenda.getVendaCabecalho().getStatus().getDescricao().equals("Orçamento")) {
			lblStatusVenda.setForeground(new Color(255, 69, 0));
		}
	}

	/**
	 * Creates a brand-new ControleVenda, so the window drops the previous header and its items;
	 * troca goes back to false along with it.
	 */
	private void iniciarVariaveis() {
		controleVenda = new ControleVenda();
		troca = false;
		
		//valida se calcula icms ICMS ou não
		if(Logado.getEmpresa().getCalcularIcmsStVenda()){
			controleVenda.getVendaCabecalho().setCalcularIcmsStVenda(true);
		}else{
			controleVenda.getVendaCabecalho().setCalcularIcmsStVenda(false);
		}
	
		
		//repositorios	
		new ContasReceber();
		
		new Cidades();
		this.estados = new Estados();		
		
		// The Usuarios repository is kept for atualizarDadosVenda's seller lookup; the other
		// repositories built here are not stored.
		this.usuarios = new Usuarios();		
		
		new Clientes();
		new CategoriasClientes();
		
		this.creditoClientes = new CreditoClientes();
		
		this.fluxoCaixas = new FluxoCaixas();
		
		// Must come after the controller exists, because it reads the header's client and type and
		// loads the combos through the controller.
		iniciarCampos();	
		
		tfCodProdutoAdd.requestFocus();
		
	}

	/**
	 * Turns the typed text into a quantity and a product code. It then tries to add the product by
	 * code and, failing that, by name search. The quantity goes back to 1 at the end.
	 */
	private void acaoBuscarProduto(){
		// A decimal comma becomes a dot so quantities like 1,5 parse. The full text stays in cod
		// for the scale check below, while the field is rewritten to the bare code.
		String cod = tfCodProdutoAdd.getText().replace(",", ".");
		
		
		
			// Multiplier prefix: every part before the last asterisk is multiplied into the
			// quantity, and the last part becomes the code. 3*789 gives quantity 3 and code 789;
			// 2*3*789 gives 6. Only two, three or four parts are handled; other counts set no
			// quantity here.
			if(cod.contains("*")){
				String x = cod;
				String[] parts = x.split("\\*");
				if(parts.length ==2){
				String part1 = parts[0]; 
				controleVenda.setQuantidade(Double.parseDouble(part1));
				String part2 = parts[1]; 
				tfCodProdutoAdd.setText(part2);
				}
				if(parts.length ==3){
					String part1 = parts[0];
					String part2 = parts[1];
					controleVenda.setQuantidade(Double.parseDouble(part1)*Double.parseDouble(part2)); 
					String part3 = parts[2]; 
					tfCodProdutoAdd.setText(part3);
					}
				if(parts.length ==4){
					String part1 = parts[0];
					String part2 = parts[1];
					String part3 = parts[2];
					controleVenda.setQuantidade(Double.parseDouble(part1)*Double.parseDouble(part2)*Double.parseDouble(part3)); 
					String part4 = parts[3]; 
					tfCodProdutoAdd.setText(part4);
					}				
			}else{
				// Without an asterisk the quantity is one unit.
				controleVenda.setQuantidade(1d);
			}		
		
		
		
		//verifica se é balança
		if (cod.startsWith("2") && cod.length() == 13) {
			
			String codP = cod.substring(0, 7);
			
			// For companies with five-digit scale codes the seventh digit is zeroed, so 2001234
			// becomes 2001230.
			if(Logado.getEmpresa().getQuantidadeDigitoBalanca()==5){				
				char[] codigoChar = codP.toCharArray();
				codigoChar[6] = '0';
				codP = String.valueOf(codigoChar);
			}
			
			// The field becomes the seven code digits followed by six zeros, the form under which
			// the product is looked up.
			tfCodProdutoAdd.setText(codP+"000000");			
			
			Double qtd = 0.0;
			String val = cod.substring(7, 13);
			StringBuilder stringBuilder = new StringBuilder(val);
			
			// Price labels, also used when no setting exists: the six digits are read with three
			// integer places, so 005990 becomes 5.990. The quantity is that price divided by the
			// product's sale price: 5.99 / 11.98 = 0.5.
			if(Logado.getEmpresa().getTipoCalculoBalanca() == TipoCalculoBalanca.PRECO
					|| Logado.getEmpresa().getTipoCalculoBalanca() == null){
				
				stringBuilder.insert(3, '.');
				val = stringBuilder.toString();
				
				qtd = 1D * Double.parseDouble(val)/controleVenda.consultaProdutoCodEan(tfCodProdutoAdd.getText()).get(0).getValorDesejavelVenda();
			    
				// Rounded to four decimals through text. The comma replace handles locales whose
				// String.format writes a decimal comma.
				controleVenda.setQuantidade(Double.parseDouble(String.format("%.4f", qtd).replace(",", ".")));
				
			}else{
				
				// Weight labels use two integer places, so 012345 becomes 01.2345, a quantity of
				// 1.2345.
				stringBuilder.insert(2, '.');
				val = stringBuilder.toString();
				qtd = Double.parseDouble(val);
				
				controleVenda.setQuantidade(Double.parseDouble(String.format("%.4f", qtd).replace(",", ".")));
				
			}								
		}
		
		// Discounts are cleared before each add attempt, whether by code or by name.
		controleVenda.limparDescontos();
				
		//verifica se eh codigo de barras
		if (controleVenda.adicionarProduto(tfCodProdutoAdd.getText().replace(" ", ""), troca)) {

			carregarTabela();
			tfTotalGeral.setText(String.format("%.2f", controleVenda.getTotalGeral()));

		} else {
					
			//procura produto por nome
			if (controleVenda.buscarProduto(tfCodProdutoAdd.getText(), troca)) {

				carregarTabela();
				tfTotalGeral.setText(String.format("%.2f", controleVenda.getTotalGeral()));
			} else {

				tfCodProdutoAdd.setText("");
				tfCodProdutoAdd.requestFocus();
			}
			
		}
		
		// The quantity goes back to 1 whatever happened, so a prefix never carries over to the
		// next scan.
		controleVenda.setQuantidade(1d);
		
		selecionarUltimaLinhaTabela();
		
	}

	/**
	 * Used by F1 and the search button. Opens the product search with no text at quantity 1, then
	 * redraws the totals and clears the entry field whether or not a product was picked.
	 */
	private void botaoLocalizarProduto(){
		controleVenda.setQuantidade(1d);
		controleVenda.limparDescontos();
		if(	controleVenda.buscarProduto(null, troca)){
			
			carregarTabela();
			tfTotalGeral.setText(String.format("%.2f", controleVenda.getTotalGeral()));
			
		}
		
		selecionarUltimaLinhaTabela();
		atualizarTotais();
		tfCodProdutoAdd.setText("");
		tfCodProdutoAdd.requestFocus();
		
	}

	/**
	 * Lets the user pick a client in the search dialog and applies it after the blocked and
	 * overdue checks. Only the first selected client is used.
	 */
	private void buscarCliente() {

		BuscaCliente buscarCliente = new BuscaCliente(false);
		buscarCliente.setModal(true);
		buscarCliente.setLocationRelativeTo(null);
		buscarCliente.setVisible(true);

		// A closed dialog or an empty selection changes nothing.
		if (buscarCliente.getClientesSelecionadosList() != null && buscarCliente.getClientesSelecionadosList().size() > 0) {
			
			// A client that carries a single payment form directly has it moved into its
			// ClienteFormaPagamento list for the logged company and is saved. After that,
			// carregarComboBoxFormasPagamentos finds the form in the list.
			if(buscarCliente.getClientesSelecionadosList().get(0).getFormaPagamento()!=null){
				
				ClienteFormaPagamento clienteFormaPagamento = new ClienteFormaPagamento();
				
				clienteFormaPagamento.setCliente(buscarCliente.getClientesSelecionadosList().get(0));
				clienteFormaPagamento.setFormaPagamento(buscarCliente.getClientesSelecionadosList().get(0).getFormaPagamento());
				clienteFormaPagamento.setEmpresa(Logado.getEmpresa());
				
				buscarCliente.getClientesSelecionadosList().get(0).setFormaPagamento(null);
				
				buscarCliente.getClientesSelecionadosList().get(0).getClienteFormaPagamentoList().add(clienteFormaPagamento);
				
				Clientes clientes = new Clientes();
				
				clientes.guardarSemConfirmacao(buscarCliente.getClientesSelecionadosList().get(0));
				
			}
							
			// An inactive client only gets a warning; the sale keeps its current client.
			if(buscarCliente.getClientesSelecionadosList().get(0).getAtivo() == false){
				
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("ATENÇÃO!!! O cliente "+buscarCliente.getClientesSelecionadosList().get(0).getRazaoSocial()+" está bloqueado, favor verificar!");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);	
				
			}else if(controleVenda.verificarPendenciasCliente(buscarCliente.getClientesSelecionadosList().get(0))){
				
				// Overdue client. Roles without the no-sale flag may continue after confirming,
				// plus a password when the role asks for one. Roles with the flag are stopped with
				// a warning.
				if(Logado.getUsuario().getCargo().getNaoVenderClientePendencia()==false){
					
					AlertaPergunta atencao = new AlertaPergunta();
					atencao.setTpMensagem("ATENÇÃO!!! O cliente "+buscarCliente.getClientesSelecionadosList().get(0).getRazaoSocial()+" está com contas em atrazo. Deseja continuar!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
					
					if(atencao.isOpcao()){						
						
						if(Logado.getUsuario().getCargo().getSenhaVendaClientePendencia() == true){
							
							ConfirmacaoSenha confirmacao = new ConfirmacaoSenha(Logado.getUsuario(),true,true,null);
							confirmacao.setModal(true);
							confirmacao.setLocationRelativeTo(null);
							confirmacao.setVisible(true);
							
							if(confirmacao.getConfirmacao()){
								
								controleVenda.getVendaCabecalho().setCliente(buscarCliente.getClientesSelecionadosList().get(0));
								tfClienteDetalhes.setText(controleVenda.getVendaCabecalho().getCliente().getRazaoSocial());
								tfClientePrincipal.setText(controleVenda.getVendaCabecalho().getCliente().getRazaoSocial());
								tfCodClienteDetalhes.setText(controleVenda.getVendaCabecalho().getCliente().getId().toString());
								tfCodClientePrincipal.setText(controleVenda.getVendaCabecalho().getCliente().getId().toString());
								
								carregarEndereçoEntrega();
								
							}
							
						}else{
							
							controleVenda.getVendaCabecalho().setCliente(buscarCliente.getClientesSelecionadosList().get(0));
							tfClienteDetalhes.setText(controleVenda.getVendaCabecalho().getCliente().getRazaoSocial());
							tfClientePrincipal.setText(controleVenda.getVendaCabecalho().getCliente().getRazaoSocial());
							tfCodClienteDetalhes.setText(controleVenda.getVendaCabecalho().getCliente().getId().toString());
							tfCodClientePrincipal.setText(controleVenda.getVendaCabecalho().getCliente().getId().toString());
							
							carregarEndereçoEntrega();
							
						}
										
					}	
					
				}else{
					
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("ATENÇÃO!!! O cliente "+buscarCliente.getClientesSelecionadosList().get(0).getRazaoSocial()+" está com contas em atrazo. A venda não pode ser concluida!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
					
				}
				
			}else{
				
				// A client with no issues is applied at once, and the delivery address is rebuilt
				// from it.
				controleVenda.getVendaCabecalho().setCliente(buscarCliente.getClientesSelecionadosList().get(0));
				tfClienteDetalhes.setText(controleVenda.getVendaCabecalho().getCliente().getRazaoSocial());
				tfClientePrincipal.setText(controleVenda.getVendaCabecalho().getCliente().getRazaoSocial());
				tfCodClienteDetalhes.setText(controleVenda.getVendaCabecalho().getCliente().getId().toString());
				tfCodClientePrincipal.setText(controleVenda.getVendaCabecalho().getCliente().getId().toString());
				
				carregarEndereçoEntrega();
				
			}
						
			// Runs for every selection, accepted or not, using whichever client the header now
			// holds. The payment forms are reloaded, the category discount applied again, and the
			// tables and installments rebuilt.
			carregarComboBoxFormasPagamentos(controleVenda.getVendaCabecalho().getFormaPagamento());					
			controleVenda.getVendaCabecalho().setFormaPagamento((FormaPagamento) cbFormaPagamentoPrincipal.getModel().getSelectedItem());	
			cbFormaPagamentoDetalhes.getModel().setSelectedItem(controleVenda.getVendaCabecalho().getFormaPagamento());
			
			verificarDescontoCategoriaCliente();
			carregarTabela();
			atualizarTotais();
			criarParcelasPagamento();
			
		}

	}	

	/**
	 * Replaces each item's discount with the client category's percentage of the item's gross
	 * value. At 10 percent, quantity 2 and unit price 15.00, the discount is 10 × 30 / 100 = 3.0.
	 * With no category, or a category without a percentage, item discounts stay as they are.
	 */
	private void verificarDescontoCategoriaCliente(){
		
		if(controleVenda.getVendaCabecalho().getCliente().getCategoriaCliente() != null){
			if(controleVenda.getVendaCabecalho().getCliente().getCategoriaCliente().getDesconto() != null){
				
				Double descontoPercentual = controleVenda.getVendaCabecalho().getCliente().getCategoriaCliente().getDesconto();
				Double descontoMonetario = 0D;
				
				if(controleVenda.getVendaCabecalho().getVendaDetalheList().size() > 0){
					
					for(int i=0;i<controleVenda.getVendaCabecalho().getVendaDetalheList().size();i++){
						
						descontoMonetario = descontoPercentual * 
								(controleVenda.getVendaCabecalho().getVendaDetalheList().get(i).getQuantidade() * 
								controleVenda.getVendaCabecalho().getVendaDetalheList().get(i).getValorVendaUnitario() 
								/ 100D);
						
						// Rounded to four decimals through text, replacing a locale comma before
						// parsing.
						controleVenda.getVendaCabecalho().getVendaDetalheList().get(i).setValorDesconto(Double.parseDouble(String.format("%.4f", descontoMonetario).replace(",", ".")));						
						
					}					
					
				}		
				
			}			
		}	
		
	}

	/**
	 * Looks a client up by the code typed in either code field and applies it the way
	 * buscarCliente does. A code that returns no client changes nothing.
	 */
	private void buscarClientePorId(Long id) {

		// A code of another client passes the search's blocked and overdue checks; a refused one
		// leaves the sale's client as it was.
		Cliente cliente = controleVenda.buscarClientePorId(id);
		if(cliente!=null){
			
			// Typing the sale's own client again skips every check.
			boolean novo = !cliente.equals(controleVenda.getVendaCabecalho().getCliente());
			// Overdue accounts are only tested for a new client that is not inactive.
			// Boolean.FALSE.equals treats a null ativo as active.
			boolean pendente = novo && !Boolean.FALSE.equals(cliente.getAtivo()) && controleVenda.verificarPendenciasCliente(cliente);
			// Blocked when the client is inactive, or overdue while the role forbids such sales.
			// The message names whichever case applies.
			if(novo && Boolean.FALSE.equals(cliente.getAtivo()) || pendente && Logado.getUsuario().getCargo().getNaoVenderClientePendencia()){
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("ATENÇÃO!!! O cliente "+cliente.getRazaoSocial()+(pendente ? " está com contas em atrazo. A venda não pode ser concluida!" : " está bloqueado, favor verificar!"));
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
				return;
			}
			// Overdue but allowed: the user must confirm, and a password is also needed when the
			// role asks for one. Any refusal returns before the client is changed.
			if(pendente){
				AlertaPergunta pergunta = new AlertaPergunta();
				pergunta.setTpMensagem("ATENÇÃO!!! O cliente "+cliente.getRazaoSocial()+" está com contas em atrazo. Deseja continuar!");
				pergunta.setModal(true);
				pergunta.setLocationRelativeTo(null);
				pergunta.setVisible(true);
				if(!pergunta.isOpcao()){
					return;
				}
				if(Logado.getUsuario().getCargo().getSenhaVendaClientePendencia()){
					ConfirmacaoSenha confirmacao = new ConfirmacaoSenha(Logado.getUsuario(),true,true,null);
					confirmacao.setModal(true);
					confirmacao.setLocationRelativeTo(null);
					confirmacao.setVisible(true);
					if(!confirmacao.getConfirmacao()){
						return;
					}
				}
			}
			// Accepted: the client fields, delivery address and payment combos follow the new
			// client. Unlike buscarCliente, this path does not rebuild the totals, category
			// discount or installments.
			controleVenda.getVendaCabecalho().setCliente(cliente);
			tfClienteDetalhes.setText(controleVenda.getVendaCabecalho().getCliente().getRazaoSocial());
			tfClientePrincipal.setText(controleVenda.getVendaCabecalho().getCliente().getRazaoSocial());
			tfCodClienteDetalhes.setText(controleVenda.getVendaCabecalho().getCliente().getId().toString());
			tfCodClientePrincipal.setText(controleVenda.getVendaCabecalho().getCliente().getId().toString());
			
			carregarEndereçoEntrega();
			carregarComboBoxFormasPagamentos(controleVenda.getVendaCabecalho().getFormaPagamento());
			
		}	

	}

	/**
	 * Regenerates the installment rows from the header's payment form and the current balance,
	 * after emptying the table.
	 */
	private void criarParcelasPagamento() {
		
		// A null geral flag is stored as false, so the test below never unboxes null.
		if(controleVenda.getVendaCabecalho().getFormaPagamento().getGeral()==null){
			controleVenda.getVendaCabecalho().getFormaPagamento().setGeral(false);
		}
		
		// Forms marked geral take no down payment, so the entry is zeroed and its controls
		// disabled. Other forms enable them again.
		if(controleVenda.getVendaCabecalho().getFormaPagamento().getGeral()){
			tfEntradaFormaPagamento.setText("0,00");
			controleVenda.getVendaCabecalho().setEntrada(0D);
			tfEntradaFormaPagamento.setEnabled(false);
			btnEntrada.setEnabled(false);
		}else{
			tfEntradaFormaPagamento.setEnabled(true);
			btnEntrada.setEnabled(true);
		}
			
		// Totals are recomputed before the balance is read.
		controleVenda.atualizarTotalVenda();
		
		limparTabelaVencimentos();
		
		// A zero balance leaves the table empty. Errors while generating are only printed, and the
		// table keeps whatever rows were added before the failure.
		if (controleVenda.getSaldo() != 0D){
			
			try {

				controleVenda.criarParcelasFormaPagamento();

				if (controleVenda.getContaReceberList().size() > 0) {																	
					
					for (int i = 0; i < controleVenda.getContaReceberList().size(); i++) {
						
						tableModelContasReceberVendaDetalhada.addContaReceber(controleVenda.getContaReceberList().get(i));
						

					}
				}

			} catch (Exception e) {
				System.out.println("Erro ao carregar a tabela de vencimentos: " + e);
			}

		}
		
		
	}

	/**
	 * Like criarParcelasPagamento, but the controller schedules the installments from the given
	 * first due date. It neither recomputes totals nor touches the down-payment controls.
	 */
	private void criarParcelasPagamentoDataInicial(Date dataInicial) {
		
		limparTabelaVencimentos();
		
		if (controleVenda.getSaldo() != 0D){
			
			try {

				controleVenda.criarParcelasFormaPagamentoComDataInicial(dataInicial);

				if (controleVenda.getContaReceberList().size() > 0) {																	
					
					for (int i = 0; i < controleVenda.getContaReceberList().size(); i++) {
						
						tableModelContasReceberVendaDetalhada.addContaReceber(controleVenda.getContaReceberList().get(i));
						

					}
				}

			} catch (Exception e) {
				System.out.println("Erro ao carregar a tabela de vencimentos: " + e);
			}

		}
		
		
	}

/**
 * Builds a new delivery address from the sale's client and puts it on the header, replacing
 * anything typed on the Entrega / Frete tab, then shows it in the fields.
 */
private void carregarEndereçoEntrega(){
		
		EnderecoEntrega enderecoEntrega = new EnderecoEntrega();
		enderecoEntrega.setPessoa(controleVenda.getVendaCabecalho().getCliente().getRazaoSocial());
		enderecoEntrega.setBairro(controleVenda.getVendaCabecalho().getCliente().getBairro());
		enderecoEntrega.setCep(controleVenda.getVendaCabecalho().getCliente().getCep());
		
		// City and state are optional on the client; when missing they stay empty in the address.
		if (controleVenda.getVendaCabecalho().getCliente().getCidadeId()!= null) {
			enderecoEntrega.setCidade(controleVenda.getVendaCabecalho().getCliente().getCidadeId().getNome_cidade());
		}
		
		enderecoEntrega.setComplemento(controleVenda.getVendaCabecalho().getCliente().getComplemento());
		enderecoEntrega.setEndereco(controleVenda.getVendaCabecalho().getCliente().getEndereco());
		// The number passes through StringUtil.limitaString with a limit of 6.
		enderecoEntrega.setNumero(StringUtil.limitaString(controleVenda.getVendaCabecalho().getCliente().getEnderecoNumero(), 6));
		enderecoEntrega.setTelefone(controleVenda.getVendaCabecalho().getCliente().getTelefone1());
		
		if (controleVenda.getVendaCabecalho().getCliente().getEstado() != null) {
			// The UF text comes from the estados repository, looked up by the client's state id.
			enderecoEntrega.setUf(estados.porId(controleVenda.getVendaCabecalho().getCliente().getEstado().getId_estado()).getUf_estado());
		}
		
		controleVenda.getVendaCabecalho().setEnderecoEntrega(enderecoEntrega);
		
		carregarCamposEndereco();
	}

	/**
	 * Copies the header's delivery address into the tab's fields. It expects the header to hold an
	 * address, as carregarEndereçoEntrega leaves it.
	 */
	private void carregarCamposEndereco(){
		tfEndereco.setText(controleVenda.getVendaCabecalho().getEnderecoEntrega().getEndereco());
		tfEnderecoNumero.setText(controleVenda.getVendaCabecalho().getEnderecoEntrega().getNumero());
		tfBairro.setText(controleVenda.getVendaCabecalho().getEnderecoEntrega().getBairro());
		tfComplemento.setText(controleVenda.getVendaCabecalho().getEnderecoEntrega().getComplemento());
		tfCidade.setText(controleVenda.getVendaCabecalho().getEnderecoEntrega().getCidade());
		tfResponsavel.setText(controleVenda.getVendaCabecalho().getEnderecoEntrega().getPessoa());
		fttCep.setText(controleVenda.getVendaCabecalho().getEnderecoEntrega().getCep());
		tfUf.setText(controleVenda.getVendaCabecalho().getEnderecoEntrega().getUf());
		fttTelefone.setText(controleVenda.getVendaCabecalho().getEnderecoEntrega().getTelefone());
		
		// A missing freight value makes toString throw, and the field falls back to 0,00.
		try {
			tfValorFrete.setText(controleVenda.getVendaCabecalho().getValorFrete().toString());
		} catch (Exception e) {
			tfValorFrete.setText("0,00");
		}	
		
	}

	/**
	 * Rebuilds the item table from the header's item list in list order, so table row i is list
	 * index i. The handlers that use getSelectedRow as a list index depend on this.
	 */
	private void carregarTabela() {

		limparTabela();

		if (controleVenda.getVendaCabecalho().getVendaDetalheList().size() > 0) {			

			for (int i = 0; i < controleVenda.getVendaCabecalho().getVendaDetalheList().size(); i++) {				

				tableModelItensVendaDetalhada.addVendaDetalhe(controleVenda.getVendaCabecalho().getVendaDetalheList().get(i));
			}
		}		
	}

	/**
	 * Removes row 0 until the model reports no rows.
	 */
	private void limparTabela() {

		while (tableItensVenda.getModel().getRowCount() > 0) {
			tableModelItensVendaDetalhada.removevendaDetalhe(0);
		}
	}

	/**
	 * Removes the first installment row until none are left.
	 */
	private void limparTabelaVencimentos() {

		while (tableContaReceber.getModel().getRowCount() > 0) {
			tableModelContasReceberVendaDetalhada.removevendaDetalhe(0);
		}
	}

	/**
	 * Shows the controller's installments when there are any. With none, it generates them through
	 * criarParcelasPagamento, which also recomputes totals.
	 */
	private void carregarTabelaVencimentos() {
		limparTabelaVencimentos();
		if (controleVenda != null && controleVenda.getContaReceberList() != null
				&& !controleVenda.getContaReceberList().isEmpty()) {
			for (int i = 0; i < controleVenda.getContaReceberList().size(); i++) {
				tableModelContasReceberVendaDetalhada.addContaReceber(controleVenda.getContaReceberList().get(i));
			}
		} else {
			criarParcelasPagamento();
		}
	}

	/**
	 * Adds every TipoVenda constant in declaration order and then selects the header's type.
	 */
	private void carregarComboBoxTipoVenda() {
		TipoVenda[] tipoVenda = TipoVenda.values();

		for (int i = 0; i < tipoVenda.length; i++) {
			cbTipoVenda.addItem(tipoVenda[i]);
		}
		cbTipoVenda.setSelectedItem(controleVenda.getVendaCabecalho().getTipoVenda());
	}

	/**
	 * Adds the active users returned by the controller's Usuarios repository, in the order
	 * returned.
	 */
	private void carregarComboBoxVendedores() {
		List<Usuario> listaUsuarios = controleVenda.getUsuarios().buscarUsuariosAtivos();
		for (int i = 0; i < listaUsuarios.size(); i++) {
			cbVendedorPrincipal.addItem(listaUsuarios.get(i));
		}
	}

	/**
	 * Fills both payment combos and then puts formaPag back as the header's form. A client with
	 * its own form list gets only the active forms from that list; otherwise every active form is
	 * listed.
	 */
	private void carregarComboBoxFormasPagamentos(FormaPagamento formaPag) {
		// Clearing and adding items fires both combos' listeners, which write the first added item
		// into the header. The argument, read by the caller beforehand, is put back at the end.
		cbFormaPagamentoDetalhes.removeAllItems();
		cbFormaPagamentoPrincipal.removeAllItems();
		if (controleVenda.getVendaCabecalho().getCliente().getClienteFormaPagamentoList() != null
				&& controleVenda.getVendaCabecalho().getCliente().getClienteFormaPagamentoList().size() > 0) {
			for (int i = 0; i < controleVenda.getVendaCabecalho().getCliente().getClienteFormaPagamentoList()
					.size(); i++) {
				if (controleVenda.getVendaCabecalho().getCliente().getClienteFormaPagamentoList().get(i)
						.getFormaPagamento().getAtivo()) {
					cbFormaPagamentoDetalhes.addItem(controleVenda.getVendaCabecalho().getCliente()
							.getClienteFormaPagamentoList().get(i).getFormaPagamento());
					cbFormaPagamentoPrincipal.addItem(controleVenda.getVendaCabecalho().getCliente()
							.getClienteFormaPagamentoList().get(i).getFormaPagamento());
				}
			}
		} else {
			List<FormaPagamento> listaFormaPagamento = controleVenda.todasFormasPagamentoAtivas();
			for (int i = 0; i < listaFormaPagamento.size(); i++) {
				cbFormaPagamentoDetalhes.addItem(listaFormaPagamento.get(i));
				cbFormaPagamentoPrincipal.addItem(listaFormaPagamento.get(i));
			}
		}
		controleVenda.getVendaCabecalho().setFormaPagamento(formaPag);
		cbFormaPagamentoDetalhes.setSelectedItem(controleVenda.getVendaCabecalho().getFormaPagamento());
		// A form that is not in the list leaves each combo on its current item.
		cbFormaPagamentoPrincipal.setSelectedItem(controleVenda.getVendaCabecalho().getFormaPagamento());

	}

	/**
	 * Lists every employee from the controller with none selected, so no item is marked by
	 * default.
	 */
	private void carregarComboBoxFuncionarios() {
		cbFuncionario.removeAllItems();
		List<Funcionario> listaFuncionarios = controleVenda.todosFuncionarios();
		for (int i = 0; i < listaFuncionarios.size(); i++) {
			cbFuncionario.addItem(listaFuncionarios.get(i));
		}
		cbFuncionario.setSelectedIndex(-1);
	}

	/**
	 * The first entry is the text não informada. Choosing it clears the header's category, because
	 * the cast in the listener fails. The combo starts with no selection, so the required-category
	 * check can tell nothing was chosen.
	 */
	private void carregarComboBoxCategoriaVenda() {
		cbCategoriaVenda.removeAllItems();
		cbCategoriaVenda.addItem("n\u00e3o informada");
		List<CategoriaVenda> listaCategoriasVendas = controleVenda.todasCategoriaVenda();
		for (int i = 0; i < listaCategoriasVendas.size(); i++) {
			cbCategoriaVenda.addItem(listaCategoriasVendas.get(i));
		}
		cbCategoriaVenda.setSelectedIndex(-1);
	}

	/**
	 * Selects and scrolls to the last item row. On an empty table the index is -1, the selection
	 * call throws and the exception is ignored.
	 */
	private void selecionarUltimaLinhaTabela() {
		try {
			tableItensVenda.setRowSelectionInterval((tableItensVenda.getRowCount() - 1),
					(tableItensVenda.getRowCount() - 1));
			tableItensVenda.scrollRectToVisible(
					tableItensVenda.getCellRect(tableItensVenda.getSelectedRow(), 0, true));

		} catch (Exception e) {
		}
	}

	/**
	 * Starts a new sale. A finished sale is replaced without asking; any other status is replaced
	 * only after the user confirms it will be discarded.
	 */
	private void novaVenda() {

		// Required type and category are cleared first, so the user has to choose them again for
		// the next sale.
		if (Logado.getEmpresa().getExigirTipoVenda()) {
			cbTipoVenda.setSelectedIndex(-1);
		}

		if (Logado.getEmpresa().getExigirCategoriaVenda()) {
			cbCategoriaVenda.setSelectedIndex(-1);
		}

		if (controleVenda.getVendaCabecalho().getStatus() == StatusVenda.FINALIZADO) {
			controleVenda.novaVenda();
			verificaStatusVenda();
			limparCampos();
			limparTabela();
			limparTabelaVencimentos();
			// iniciarVariaveis replaces the controller, so the payment forms are loaded afterwards
			// for the new header's client.
			iniciarVariaveis();
			carregarComboBoxFormasPagamentos(controleVenda.getVendaCabecalho().getFormaPagamento());
			tabbedPane.setSelectedIndex(0);
			tfCodProdutoAdd.requestFocus();
		} else {
			final AlertaPergunta atencao = new AlertaPergunta();
			atencao.setTpMensagem("Ao solicitar uma nova venda, esta venda ser\u00e1 descardada. Deseja continuar?");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			if (atencao.isOpcao()) {
				controleVenda.novaVenda();
				verificaStatusVenda();
				limparCampos();
				limparTabela();
				limparTabelaVencimentos();
				iniciarVariaveis();
				carregarComboBoxFormasPagamentos(controleVenda.getVendaCabecalho().getFormaPagamento());
				tabbedPane.setSelectedIndex(0);
				tfCodProdutoAdd.requestFocus();
			}
		}
	}

	/**
	 * Recomputes totals in the controller and writes every money field with two decimals and every
	 * weight with three, then redraws the item and installment tables.
	 */
	private void atualizarTotais() {
		controleVenda.atualizarTotalVenda();

		tfCredito.setText(String.format("%.2f", controleVenda.getVendaCabecalho().getValorCredito()));
		tfQtdTotal.setText(String.format("%.2f", controleVenda.getQuantidadeTotal()));
		tfSubTotal.setText(String.format("%.2f", controleVenda.getTotalParcial()));
		tfDesconto.setText(String.format("%.2f", controleVenda.getTotalDesconto()));
		tfJuros.setText(String.format("%.2f", controleVenda.getVendaCabecalho().getJuros()));
		tfEntradaFormaPagamento.setText(String.format("%.2f", controleVenda.getVendaCabecalho().getEntrada()));
		tfTotalGeral.setText(String.format("%.2f", controleVenda.getTotalGeral()));

		// Partial total net of discount: a subtotal of 100.00 with a 10.00 discount shows 90.00.
		tfTotalParcialFormaPagamento.setText(String.format("%.2f",
				controleVenda.getTotalParcial() - controleVenda.getTotalDesconto()));
		tfJurosFormaPagamento.setText(String.format("%.2f", controleVenda.getVendaCabecalho().getJuros()));
		tfTotalFormaPagamento.setText(String.format("%.2f", controleVenda.getTotalGeral()));
		tfSaldoFormaPagamento.setText(String.format("%.2f", controleVenda.getSaldo()));

		tfPesoLiquido.setText(String.format("%.3f", controleVenda.getTotalPesoLiquido()));
		tfPesoBruto.setText(String.format("%.3f", controleVenda.getTotalPesoBruto()));

		// Both tables are redrawn last; carregarTabelaVencimentos may generate installments when
		// none exist.
		carregarTabela();
		carregarTabelaVencimentos();
	}

	/**
	 * Stores the customer credit used by this sale as a negative CreditoCliente entry. It is
	 * marked unsynced and tied to the sale and the logged user, so using 50.00 of credit stores
	 * -50.00.
	 */
	private void criarCredito() {
		CreditoCliente creditoCliente = new CreditoCliente();
		creditoCliente.setCliente(controleVenda.getVendaCabecalho().getCliente());
		creditoCliente.setData(new Date());
		creditoCliente.setEmpresa(Logado.getEmpresa());
		creditoCliente.setSinc(false);
		creditoCliente.setUsuario(Logado.getUsuario());
		creditoCliente.setVendaCabecalho(controleVenda.getVendaCabecalho());

		creditoCliente.setValor(controleVenda.getVendaCabecalho().getValorCredito() * -1);
		creditoClientes.guardar(creditoCliente);
	}

	/**
	 * Opens the change dialog for the current balance and copies the paid amount, the change and
	 * the chosen cash flow into the controller and the header. Returns whether the dialog was
	 * completed.
	 */
	private boolean calcularTroco() {

		Troco troco = null;
		FluxoCaixa fluxoCaixa = null;

		// The cash flow starts as the payment form's, reloaded by id. When the user's role has its
		// own cash flow, that one replaces it.
		if (controleVenda.getVendaCabecalho().getFormaPagamento().getFluxoCaixa() != null) {
			fluxoCaixa = fluxoCaixas
					.porId(controleVenda.getVendaCabecalho().getFormaPagamento().getFluxoCaixa().getId());
		}

		if (Logado.getUsuario().getCargo().getFluxoCaixaId() != null) {
			fluxoCaixa = Logado.getUsuario().getCargo().getFluxoCaixaId();
		}

		troco = new Troco(controleVenda.getSaldo(), fluxoCaixa);
		troco.setModal(true);
		troco.setLocationRelativeTo(null);
		troco.setVisible(true);

		controleVenda.setDinheiroPago(troco.getDinheiro());
		controleVenda.setDinheiroTroco(troco.getTroco());
		controleVenda.getVendaCabecalho().setValorDinheiroEntregue(controleVenda.getDinheiroPago());
		controleVenda.getVendaCabecalho().setValorTroco(controleVenda.getDinheiroTroco());
		controleVenda.setFluxoCaixa(troco.getFluxoCaixa());
		return (troco.isFinalizado());
	}

	/**
	 * Closes the sale by payment kind, once it has items and meets the form's minimum value. Pix
	 * forms go to criaPix. Forms with zero installments ask for change and record one caixa. Other
	 * forms confirm, record down-payment caixas, and then record either an immediate caixa or
	 * receivables.
	 */
	private void acaoFinalizar() {
		if (controleVenda.getVendaCabecalho().getVendaDetalheList().size() > 0) {

			if (controleVenda.verificaValorMinimoFormaPagamento()) {

				// Pix forms skip the other branches, including the credit step at the end.
				if (controleVenda.getVendaCabecalho().getFormaPagamento().getGerarPix()) {
					criaPix();
				} else {
					boolean dinheiro = true;

					// A form whose installment count cannot be read is treated as non-cash.
					try {

						if (controleVenda.getVendaCabecalho().getFormaPagamento()
								.getNumeroParcelas() == 0) {
							dinheiro = true;
						} else {
							dinheiro = false;
						}

					} catch (Exception e) {
						dinheiro = false;
					}
					if (dinheiro) {

						// Cancelling the change dialog enables the Finalizar button again, after
						// finalizar disabled it.
						if (calcularTroco()) {
							controleVenda.getVendaCabecalho().setStatus(StatusVenda.FINALIZADO);
							controleVenda.finalizarVendaCabecalho();

							// The caixa gets the balance, the cash flow chosen in the change
							// dialog, and the form shown in the main combo.
							controleVenda.criarCaixa(controleVenda.getSaldo(), controleVenda.getFluxoCaixa(),
									new Date(), (FormaPagamento) cbFormaPagamentoPrincipal.getSelectedItem(), null);

							finalizarVenda();
						} else {
							btnFinalizarVenda.setEnabled(true);
						}
					} else {

						final AlertaPergunta atencao = new AlertaPergunta();
						atencao.setTpMensagem("Finalizar a venda do clientes "
								+ controleVenda.getVendaCabecalho().getCliente().getRazaoSocial() + "?");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
						if (atencao.isOpcao()) {
							controleVenda.getVendaCabecalho().setStatus(StatusVenda.FINALIZADO);
							controleVenda.finalizarVendaCabecalho();

							/*
							 * GUARDA OS CAIXAS DA ENTRADA (SINAL/ENTRADA)
							 */
							if (controleVenda.getVendaCabecalho().getEntrada() > 0 && caixaEntradaList.size() > 0) {
								for (int i = 0; i < caixaEntradaList.size(); i++) {
									controleVenda.criarCaixa(caixaEntradaList.get(i).getValor(),
											caixaEntradaList.get(i).getFluxoCaixa(), new Date(),
											caixaEntradaList.get(i).getFormaPagamento(), null);
								}
								AlertaConfirmacao confirmacao = new AlertaConfirmacao();
								confirmacao.setTpMensagem("Caixas criados com sucesso!");
								confirmacao.setModal(true);
								confirmacao.setLocationRelativeTo(null);
								confirmacao.setVisible(true);

							}
							if (!dinheiro) {

								// When the first installment is due in zero days, the balance is
								// received now as a caixa on the form's cash flow; otherwise
								// receivables are created. Cheques are saved in both cases.
								if (controleVenda.getVendaCabecalho().getFormaPagamento()
										.getNumeroDiasPrimeiraParcela() == 0) {
									controleVenda.criarCaixa(controleVenda.getSaldo(),
											controleVenda.getVendaCabecalho().getFormaPagamento().getFluxoCaixa(),
											new Date(),
											(FormaPagamento) cbFormaPagamentoPrincipal.getSelectedItem(), null);
								} else {
									controleVenda.criarContaReceber();
								}
								controleVenda.salvarCheques();
							}

							finalizarVenda();
						} else {
							btnFinalizarVenda.setEnabled(true);
						}
					}

					// Reached after the cash and installment branches, so it runs whenever the
					// header carries a non-zero credit.
					if (controleVenda.getVendaCabecalho().getValorCredito() != 0) {
						criarCredito();
					}
				}
			} else {
				// Below the form's minimum. The button is enabled again, and the message shows the
				// minimum with two decimals.
				btnFinalizarVenda.setEnabled(true);
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Para utilizar a forma de pagamento "
						+ controleVenda.getVendaCabecalho().getFormaPagamento().getNome()
						+ " \u00e9 necessario que o total de venda seja igual ou superior a R$ "
						+ String.format("%.2f", controleVenda.getVendaCabecalho().getFormaPagamento().getValorMinimo())
						+ "!");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		} else {
			btnFinalizarVenda.setEnabled(true);
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(
					"Para finalizar uma venda \u00e9 necess\u00e1rio ter pelo menos um item na lista de produtos.");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	/**
	 * Creates a Pix charge for the sale total and waits for payment on a worker thread, while a
	 * second thread shows the AguardePix window until the worker ends.
	 */
	public void criaPix() {
		pix = new Pix();
		pix.setCredenciaisPix(controleVenda.getVendaCabecalho().getFormaPagamento().getCredenciaisPix());
		pix.setDataCriacao(new Date());
		pix.setEmpresa(Logado.getEmpresa());
		pix.setExpiracao("3600");
		pix.setValor(controleVenda.getVendaCabecalho().getValorTotal());
		pix.setStatus("ATIVA");

		Thread tr = new Thread(new Runnable() {

			@Override
			public void run() {
				// Creates the charge, fetches its QR code file and shows it with the key and TXid.
				// It then checks payment, stores the charge and checks again. The sale is finished
				// only if that last check reports the charge as paid.
				ControlePix controlePix = new ControlePix();
				pix = controlePix.criarPix(pix);
				File file = controlePix.buscarQrCode(pix);
				aguardePix.alterarQrCode(file);
				aguardePix.setTaInfo("Chave: " + pix.getChave() + "\nTXid: " + pix.getTxId());
				pix = controlePix.verificarPagamento(pix);
				pix = controlePix.getPixs().guardarSemConfirmacao(pix);
				pix = controlePix.verificarPagamento(pix);

				// An unpaid charge leaves the sale open; the waiting window still closes when this
				// thread ends.
				if (pix.isQuitado()) {

					controleVenda.getVendaCabecalho().setStatus(StatusVenda.FINALIZADO);
					controleVenda.finalizarVendaCabecalho();

					// The Pix record goes with the caixa, unlike the caixas recorded in
					// acaoFinalizar, which pass null.
					controleVenda.criarCaixa(controleVenda.getSaldo(), controleVenda.getFluxoCaixa(),
							new Date(), (FormaPagamento) cbFormaPagamentoPrincipal.getSelectedItem(), pix);

					finalizarVenda();

				}
			}
		});

		// Display thread: starts the worker, shows an undecorated window that ignores the close
		// button, and disposes it once join returns. An interrupt skips the dispose.
		new Thread(new Runnable() {

			@Override
			public void run() {
				tr.start();

				aguardePix = new AguardePix(pix);
				aguardePix.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

				aguardePix.setUndecorated(true);
				aguardePix.setLocationRelativeTo(null);
				aguardePix.setVisible(true);
				try {
					tr.join();
					aguardePix.dispose();
				} catch (InterruptedException e) {
				}

			}
		}).start();
	}

	/**
	 * Runs after a sale is finished. It refreshes the controls for the new status and offers to
	 * print the receipt.
	 */
	private void finalizarVenda() {
		verificaStatusVenda();

		/*
		 * chamar janela pergunta imprimir cupom
		 */

		AlertaPergunta atencao = new AlertaPergunta();
		atencao.setTpMensagem("Imprimir comprovante?");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);
		if (atencao.isOpcao()) {
			controleVenda.imprimirDocumento();
		}
	}

	/**
	 * Fills the Detalhes tab for an item. Dates are set only when present, after
	 * limparDetalhesItem has emptied them. Setting the employee and the dates fires their
	 * listeners, which write the same values back to the selected row.
	 */
	private void carregarDetalhesItem(VendaDetalhe vDetalhe) {
		limparDetalhesItem();
		lblNomeItem.setText(vDetalhe.getProduto().getNome());
		taObservacoesItem.setText(vDetalhe.getObservacao());
		cbFuncionario.setSelectedItem(vDetalhe.getFuncionario());

		if (vDetalhe.getDataHoraInicio() != null) {
			dcDataHoraInicio.setDate(vDetalhe.getDataHoraInicio());
		}
		if (vDetalhe.getDataHoraFim() != null) {
			dcDataHoraFinal.setDate(vDetalhe.getDataHoraFim());
		}
	}

	/**
	 * Empties name, notes and both dates. The employee combo keeps its selection until
	 * carregarDetalhesItem sets it.
	 */
	private void limparDetalhesItem() {
		lblNomeItem.setText("");
		taObservacoesItem.setText("");
		dcDataHoraInicio.setDate(null);
		dcDataHoraFinal.setDate(null);
	}

    /**
     * Opens the NF-e window on a worker thread behind an Aguarde window. A sale already marked as
     * emitted asks first. baixarExpositor, as set by verificaStatusVenda, is passed along.
     */
    private void abrirJanelaNfe() {
        Thread tr = new Thread(new Runnable() {
            @Override
            public void run() {
                // A null emitted flag is stored as false before it is tested.
                if (controleVenda.getVendaCabecalho().getNfeEmitida() == null) {
                    controleVenda.getVendaCabecalho().setNfeEmitida(false);
                }
                if (controleVenda.getVendaCabecalho().getNfeEmitida()) {
                    AlertaPergunta atencao = new AlertaPergunta();
                    atencao.setTpMensagem("Ja existe uma nota fiscal emitida para esta venda. Deseja continuar?");
                    atencao.setModal(true);
                    atencao.setLocationRelativeTo(null);
                    atencao.setVisible(true);
                    if (atencao.isOpcao()) {
                        JanelaEmissaoNfe janelaNf = new JanelaEmissaoNfe(controleVenda.getVendaCabecalho(), baixarExpositor);
                        janelaNf.setVisible(true);
                        janelaNf.setLocationRelativeTo(null);
                    }
                } else {
                    JanelaEmissaoNfe janelaNf = new JanelaEmissaoNfe(controleVenda.getVendaCabecalho(), baixarExpositor);
                    janelaNf.setVisible(true);
                    janelaNf.setLocationRelativeTo(null);
                }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                tr.start();
                Aguarde aguarde = new Aguarde();
                aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
                aguarde.setUndecorated(true);
                aguarde.setLocationRelativeTo(null);
                aguarde.setVisible(true);
                try {
                    tr.join();
                    aguarde.dispose();
                } catch (InterruptedException ex) {
                }
            }
        }).start();
    }

    /**
     * Prints or previews the Comanda80mm report on a worker thread. The button passes true and the
     * popup's Visualizar documento passes false; the flag goes straight to imprimirComanda.
     */
    private void gerarRomaneioVenda(boolean imprimirDireto) {
        Thread tr = new Thread(new Runnable() {
            @Override
            public void run() {
                // Units and totals are refreshed before printing, so the report reflects the
                // current items.
                controleVenda.verificarUnidadeMinutos();
                atualizarTotais();

                VendaCabecalho vcSelecionado = controleVenda.getVendaCabecalho();
                // Items are copied into a new list and sorted by product name ignoring case, so
                // the sale's own list keeps its order.
                List<VendaDetalhe> vendaDetalheList = new ArrayList<>();

                Imprimir imprimir = new Imprimir();
                try {
                    for (int j = 0; j < vcSelecionado.getVendaDetalheList().size(); j++) {
                        vendaDetalheList.add(vcSelecionado.getVendaDetalheList().get(j));
                    }
                    Collections.sort(vendaDetalheList, (a, b) -> a.getProduto().getNome().compareToIgnoreCase(b.getProduto().getNome()));
                    imprimir.imprimirComanda(vcSelecionado, vendaDetalheList, "Comanda80mm.jasper", imprimirDireto);
                } catch (Exception e) {
                    AlertaAtencao atencao = new AlertaAtencao();
                    atencao.setTpMensagem("Erro ao imprimir comanda: \n" + Stack.getStack(e, null));
                    atencao.setModal(true);
                    atencao.setLocationRelativeTo(null);
                    atencao.setVisible(true);
                }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                tr.start();
                Aguarde aguarde = new Aguarde();
                aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
                aguarde.setUndecorated(true);
                aguarde.setLocationRelativeTo(null);
                aguarde.setVisible(true);
                try {
                    tr.join();
                    aguarde.dispose();
                } catch (InterruptedException ex) {
                }
            }
        }).start();
    }

    /**
     * Same flow as abrirJanelaNfe for the NFC-e window, which takes only the header.
     */
    private void abrirJanelaNfce() {
        Thread tr = new Thread(new Runnable() {
            @Override
            public void run() {
                if (controleVenda.getVendaCabecalho().getNfeEmitida() == null) {
                    controleVenda.getVendaCabecalho().setNfeEmitida(false);
                }
                if (controleVenda.getVendaCabecalho().getNfeEmitida()) {
                    AlertaPergunta atencao = new AlertaPergunta();
                    atencao.setTpMensagem("Ja existe uma nota fiscal emitida para esta venda. Deseja continuar?");
                    atencao.setModal(true);
                    atencao.setLocationRelativeTo(null);
                    atencao.setVisible(true);
                    if (atencao.isOpcao()) {
                        JanelaEmissaoNfce janelaNf = new JanelaEmissaoNfce(controleVenda.getVendaCabecalho());
                        janelaNf.setVisible(true);
                        janelaNf.setLocationRelativeTo(null);
                    }
                } else {
                    JanelaEmissaoNfce janelaNf = new JanelaEmissaoNfce(controleVenda.getVendaCabecalho());
                    janelaNf.setVisible(true);
                    janelaNf.setLocationRelativeTo(null);
                }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                tr.start();
                Aguarde aguarde = new Aguarde();
                aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
                aguarde.setUndecorated(true);
                aguarde.setLocationRelativeTo(null);
                aguarde.setVisible(true);
                try {
                    tr.join();
                    aguarde.dispose();
                } catch (InterruptedException ex) {
                }
            }
        }).start();
    }

    /**
     * With workshop use on, enables the item Detalhes side tab only for items whose category type
     * is SERVICO. With it off, verificaStatusVenda has already removed that tab.
     */
    private void verificarServicoDetalhes() {
        if(Logado.getEmpresa().getUtilizacaoOficinas()){
            if (controleVenda.getVendaCabecalho().getVendaDetalheList().get(tableItensVenda.getSelectedRow()).getProduto().getCategoria().getTipoCategoriaProduto().equals(TipoCategoriaProduto.SERVICO)) {
                tabbedPane_1.setEnabledAt(1, true);
            } else {
                tabbedPane_1.setEnabledAt(1, false);
            }
        }
    }

    /**
     * Edits the selected item in DetalhesItem. Its price, quantity and money discount are written
     * back, each rounded to four decimals. The minimum price is then checked, the bonus check runs
     * again for open sales, and totals and installments are rebuilt. The selected row serves as
     * the list index.
     */
    private void abrirDetalhesProduto() {
        DetalhesItem detalhesItemVenda = new DetalhesItem(controleVenda.getVendaCabecalho().getVendaDetalheList().get(tableItensVenda.getSelectedRow()));
        detalhesItemVenda.setModal(true);
        detalhesItemVenda.setLocationRelativeTo(null);
        detalhesItemVenda.setVisible(true);
        controleVenda.getVendaCabecalho().getVendaDetalheList().get(tableItensVenda.getSelectedRow()).setValorVendaUnitario(Double.parseDouble(String.format("%.4f", detalhesItemVenda.getValorProduto()).replace(",", ".")));
        controleVenda.getVendaCabecalho().getVendaDetalheList().get(tableItensVenda.getSelectedRow()).setQuantidade(Double.parseDouble(String.format("%.4f", detalhesItemVenda.getQuantidade()).replace(",", ".")));
        controleVenda.getVendaCabecalho().getVendaDetalheList().get(tableItensVenda.getSelectedRow()).setValorDesconto(Double.parseDouble(String.format("%.4f", detalhesItemVenda.getDescontoMonetario()).replace(",", ".")));
        // Checks the edited item against its minimum value by the same row index.
        controleVenda.verificaValorMinimo(tableItensVenda.getSelectedRow());
        if (controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)) {
            controleVenda.verificarBonificacaoItemAtual(controleVenda.getVendaCabecalho().getVendaDetalheList().get(tableItensVenda.getSelectedRow()));
        }
        atualizarTotais();
        criarParcelasPagamento();
        tfCodProdutoAdd.requestFocus();
    }

    /**
     * Applies one percentage from DescontoVenda to every item as a money discount, replacing
     * earlier item discounts: 5 percent of 4 × 2.50 is 0.50. Each item is then checked against its
     * minimum value.
     */
    private void abrirDescontoGeralVenda() {
        DescontoVenda descontoGeralVenda = new DescontoVenda(controleVenda.getTotalParcial());
        descontoGeralVenda.setModal(true);
        descontoGeralVenda.setLocationRelativeTo(null);
        descontoGeralVenda.setVisible(true);
        Double descCategoria = descontoGeralVenda.getDescontoPercentual();
        if (controleVenda.getVendaCabecalho().getVendaDetalheList().size() > 0) {
            for (int i = 0; i < controleVenda.getVendaCabecalho().getVendaDetalheList().size(); i++) {
                Double descontoPercentual = (descCategoria);
                Double descontoMonetario = (descontoPercentual *
                        ((controleVenda.getVendaCabecalho().getVendaDetalheList().get(i).getQuantidade()) *
                                (controleVenda.getVendaCabecalho().getVendaDetalheList().get(i)).getValorVendaUnitario() / 100.0));
                controleVenda.getVendaCabecalho().getVendaDetalheList().get(i).setValorDesconto(Double.parseDouble(String.format("%.4f", descontoMonetario).replace(",", ".")));
                controleVenda.verificaValorMinimo(i);
            }
        }
        carregarTabela();
        atualizarTotais();
        // Saved at once when the company saves the sale on every product change.
        if (Logado.getEmpresa().getSalvarVendaAddProduto()) {
            controleVenda.salvarAlteracoesSemConfirmacao();
        }
        criarParcelasPagamento();
        carregarTabelaVencimentos();
        tfCodProdutoAdd.requestFocus();
    }

    /**
     * Shows product information for the selected row's product, then returns focus to the entry
     * field.
     */
    private void abrirInfoProduto() {
        InfoProduto infoProduto = new InfoProduto(controleVenda.getVendaCabecalho().getVendaDetalheList().get(tableItensVenda.getSelectedRow()).getProduto());
        infoProduto.setModal(true);
        infoProduto.setLocationRelativeTo(null);
        infoProduto.setVisible(true);
        tfCodProdutoAdd.requestFocus();
    }

    /**
     * Edits one installment's due date and value, then spreads what remains of the balance evenly
     * over the installments after it.
     */
    private void abrirDetalhesParcelaPagamento() {
        // Value edits are refused for a single installment and for the last one, since no later
        // installment would take up the difference.
        boolean alterarValor = true;
        if (controleVenda.getContaReceberList().size() == 1) {
            alterarValor = false;
        }
        if (controleVenda.getContaReceberList().size() == tableContaReceber.getSelectedRow() + 1) {
            alterarValor = false;
        }
        DetalhesParcelaPagamento detalhesParcela = new DetalhesParcelaPagamento(controleVenda.getContaReceberList().get(tableContaReceber.getSelectedRow()), alterarValor);
        detalhesParcela.setModal(true);
        detalhesParcela.setLocationRelativeTo(null);
        detalhesParcela.setVisible(true);

        // Due date and value are read back through DetalhesParcelaPagamento's static
        // getContaReceber.
        controleVenda.getContaReceberList().get(tableContaReceber.getSelectedRow()).setVencimento(DetalhesParcelaPagamento.getContaReceber().getVencimento());
        controleVenda.getContaReceberList().get(tableContaReceber.getSelectedRow()).setValorDevido(DetalhesParcelaPagamento.getContaReceber().getValorDevido());
        int linhaSelecionada = tableContaReceber.getSelectedRow() + 1;

        // Rebalancing example: with a 300.00 balance and three installments, setting the first to
        // 150.00 leaves 150.00 for the other two, 75.00 each. The sum covers every installment up
        // to and including the edited one.
        Double totalx = 0.0;

        for (int i = 0; i < linhaSelecionada; i++) {
            totalx += controleVenda.getContaReceberList().get(i).getValorDevido();
        }
        for (int i = linhaSelecionada; i < controleVenda.getContaReceberList().size(); i++) {
            Double resto = controleVenda.getSaldo() - totalx;
            int parcelasRetantes = controleVenda.getContaReceberList().size() - linhaSelecionada;
            Double valorParcela = resto / parcelasRetantes;
            controleVenda.getContaReceberList().get(i).setValorDevido(valorParcela);
            controleVenda.getContaReceberList().get(i).setValorDocumento(valorParcela);
        }
        carregarTabelaVencimentos();
    }

    /**
     * After confirmation, saves the sale as ABERTO and enables the quote and preview buttons.
     */
    private void acaoSalvarVenda() {
        AlertaPergunta atencao = new AlertaPergunta();
        atencao.setTpMensagem("Salvar a venda do cliente " + controleVenda.getVendaCabecalho().getCliente().getRazaoSocial() + " ?");
        atencao.setModal(true);
        atencao.setLocationRelativeTo(null);
        atencao.setVisible(true);
        if (atencao.isOpcao()) {
            controleVenda.getVendaCabecalho().setStatus(StatusVenda.ABERTO);
            controleVenda.salvarAlteracoes();
            btnOramento.setEnabled(true);
            btnVisualizarReciboNaoFiscalA4.setEnabled(true);
            btnVisualizarReciboNaoFiscal80mm.setEnabled(true);
        }
    }

    /**
     * Starting point for finishing a sale. It recomputes commission and stamps the closing time,
     * then either settles a trade or checks the credit limit before acaoFinalizar.
     */
    private void finalizar() {
        controleVenda.recalcularComissao();
        controleVenda.getVendaCabecalho().setDataFinalizacao(new Date());
        if (troca) {
            // Trade with a changed total, compared as two-decimal text: the difference is charged
            // or refunded in CriacaoCaixaDetalhe. Going from 100.00 to 120.00 asks for 20.00.
            // Confirming returns the removed items to stock, takes the new items out of stock, and
            // records the caixa.
            if (!String.format("%.2f", valorAnteriorTroca).equals(String.format("%.2f", controleVenda.getTotalGeral()))) {                CriacaoCaixaDetalhe criacaoCaixaDetalhe = new CriacaoCaixaDetalhe((controleVenda.getTotalGeral() - valorAnteriorTroca),
                        true,
                        controleVenda.getVendaCabecalho().getFormaPagamento().getFluxoCaixa(),
                        controleVenda.getVendaCabecalho().getFormaPagamento());
                criacaoCaixaDetalhe.setModal(true);
                criacaoCaixaDetalhe.setLocationRelativeTo(null);
                criacaoCaixaDetalhe.setVisible(true);
                if (criacaoCaixaDetalhe.getConfirmacao()) {
                    controleVenda.retornarItemEstoqueTroca(controleVenda.getVendaDetalheDevolucaoList());
                    controleVenda.baixarEstoque(controleVenda.getVendaCabecalho());
                    controleVenda.criarCaixa(criacaoCaixaDetalhe.getValorPago(), controleVenda.getVendaCabecalho().getFormaPagamento().getFluxoCaixa(), new Date(), criacaoCaixaDetalhe.getFormaPagamentoSelecionado(), null);
                }
            } else {
                // Unchanged total: only the stock moves happen, with no caixa.
                controleVenda.retornarItemEstoqueTroca(controleVenda.getVendaDetalheDevolucaoList());
                controleVenda.baixarEstoque(controleVenda.getVendaCabecalho());
            }
            // The trade path saves the header without going through acaoFinalizar.
            verificaStatusVenda();
            controleVenda.salvarVendaCabecalho();
        } else {
            // Outside trade mode a finished sale is refused. Otherwise the limit check runs on a
            // worker thread behind an Aguarde window.
            if (controleVenda.getVendaCabecalho().getStatus() != StatusVenda.FINALIZADO) {
                Thread tr = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The limit applies only to forms whose first installment is deferred, and
                        // only when a remaining limit is returned. With a total of 500.00, a down
                        // payment of 100.00 and 300.00 of limit left, the 400.00 owed is over the
                        // limit by 100.00.
                        Double limiteRestante = controleVenda.verificaLimite();
                        if (controleVenda.getVendaCabecalho().getFormaPagamento().getNumeroDiasPrimeiraParcela() != 0) {
                            if (limiteRestante != null) {
                                Double saldo = controleVenda.getVendaCabecalho().getValorTotal() - controleVenda.getVendaCabecalho().getEntrada();
                                if (limiteRestante < saldo && (controleVenda.getVendaCabecalho().getFormaPagamento().getNumeroDiasPrimeiraParcela() != 0)) {
                                    // Roles without the no-limit flag may confirm the excess;
                                    // roles with it are stopped with a warning.
                                    if (!Logado.getUsuario().getCargo().getNaoVenderClienteSemLimite()) {
                                        AlertaPergunta atencao = new AlertaPergunta();
                                        atencao.setTpMensagem("ATENÇÃO!!! O cliente " + controleVenda.getVendaCabecalho().getCliente().getRazaoSocial() + " está com o limite ultrapassado em R$ " + String.format("%.2f", saldo - limiteRestante) + ". Deseja continuar!");
                                        atencao.setModal(true);
                                        atencao.setLocationRelativeTo(null);
                                        atencao.setVisible(true);
                                        // If the user continues and the role needs no password,
                                        // the sale is finalized directly.
                                        if (atencao.isOpcao() && !Logado.getUsuario().getCargo().getSenhaVendaClienteSemLimite()) {
                                            btnFinalizarVenda.setEnabled(false);
                                            acaoFinalizar();
                                        } else if (atencao.isOpcao()) {
                                            ConfirmacaoSenha confirmacaoSenha = new ConfirmacaoSenha(Logado.getUsuario(), true, false, null);
                                            confirmacaoSenha.setModal(true);
                                            confirmacaoSenha.setLocationRelativeTo(null);
                                            confirmacaoSenha.setVisible(true);
                                            if (confirmacaoSenha.getConfirmacao()) {
                                                btnFinalizarVenda.setEnabled(false);
                                                acaoFinalizar();
                                            } else {
                                                AlertaAtencao atencao2 = new AlertaAtencao();
                                                // Shown when the password is refused.
                                                atencao2.setTpMensagem("A venda não pode ser realizada, pois o limite do cliente foi ultrapassado em R$ " + String.format("%.2f", (controleVenda.getVendaCabecalho().getValorTotal() - limiteRestante)));
                                                atencao2.setModal(true);
                                                atencao2.setLocationRelativeTo(null);
                                                atencao2.setVisible(true);
                                            }
                                        }
                                    } else {
                                        AlertaAtencao atencao = new AlertaAtencao();
                                        atencao.setTpMensagem("ATENÇÃO!!! O cliente " + controleVenda.getVendaCabecalho().getCliente().getRazaoSocial() + " está com o limite ultrapassado em R$ " + String.format("%.2f", saldo - limiteRestante) + ". A venda não pode ser finalizada!");
                                        atencao.setModal(true);
                                        atencao.setLocationRelativeTo(null);
                                        atencao.setVisible(true);
                                    }
                                } else {
                                    // Within the remaining limit: finish without asking.
                                    btnFinalizarVenda.setEnabled(false);
                                    acaoFinalizar();
                                }
                            } else {
                                // No limit returned for the client: finish without asking.
                                btnFinalizarVenda.setEnabled(false);
                                acaoFinalizar();
                            }
                        } else {
                            // First installment due at once: the limit is not checked.
                            btnFinalizarVenda.setEnabled(false);
                            acaoFinalizar();
                        }
                    }
                });
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        tr.start();
                        Aguarde aguarde = new Aguarde();
                        aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
                        aguarde.setUndecorated(true);
                        aguarde.setLocationRelativeTo(null);
                        aguarde.setVisible(true);
                        try {
                            tr.join();
                            aguarde.dispose();
                        } catch (InterruptedException ex) {
                        }
                    }
                }).start();
            } else {
                AlertaAtencao atencao = new AlertaAtencao();
                atencao.setTpMensagem("Opção indisponivel para a venda com o status FINALIZADA");
                atencao.setModal(true);
                atencao.setLocationRelativeTo(null);
                atencao.setVisible(true);
            }
        }
    }

    /**
     * Removes the tab whose title is the same literal carregarJanela used when adding it. The
     * title is compared with ==, and equal Java literals are one shared object.
     */
    private void removerAbaOutrasInformacoes() {
        for (int i = 0; i < tabbedPane.getTabCount(); i++) {
            if ("Outras informações" == tabbedPane.getTitleAt(i)) {
                tabbedPane.removeTabAt(i);
            }
        }
    }

    /**
     * Same lookup for the delivery tab's title.
     */
    private void removerAbaEntregaFrete() {
        for (int i = 0; i < tabbedPane.getTabCount(); i++) {
            if ("Entrega / Frete" == tabbedPane.getTitleAt(i)) {
                tabbedPane.removeTabAt(i);
            }
        }
    }

    /**
     * Same lookup on the item side tabs, for Detalhes.
     */
    private void removerAbaDetalhesItem() {
        for (int i = 0; i < tabbedPane_1.getTabCount(); i++) {
            if ("Detalhes" == tabbedPane_1.getTitleAt(i)) {
                tabbedPane_1.removeTabAt(i);
            }
        }
    }

	/**
	 * Sets the controls from the sale status. Editing is enabled only for ABERTO, documents only
	 * once the sale has left ABERTO without being cancelled or reversed, and tabs for features the
	 * company does not use are removed.
	 */
	private void verificaStatusVenda(){
		
		// Reset on every call; only the ORCAMENTO check at the end clears it.
		baixarExpositor = true;
		
		// Tab removal runs on every call. A removed tab stays removed, so later calls find nothing
		// to remove.
		if(!Logado.getEmpresa().getUtilizacaoOficinas()){
			removerAbaOutrasInformacoes();
			removerAbaDetalhesItem();
		}
		
		if(!Logado.getEmpresa().getUtilizacaoEntregaFrete()){
			removerAbaEntregaFrete();
		}
		
		definirStatusVenda();

		// Open sale: item entry, client, date, payment, notes, installments and item details are
		// all editable.
		if(controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)){

			tfCodProdutoAdd.setEnabled(true);
			tfCodClientePrincipal.setEnabled(true);
			tfCodClienteDetalhes.setEnabled(true);
			dateChooser.setEnabled(true);
			btnBuscar.setEnabled(true);
			btnOk.setEnabled(true);
			btnSalvar.setEnabled(true);
			btnExcluir.setEnabled(true);

			btnDetalhesItem.setEnabled(true);
			mntmDescontoNaVenda.setEnabled(true);
			btnFinalizarVenda.setEnabled(true);
			btnCancelarVenda.setEnabled(true);
			cbImportarObservaoPara.setEnabled(true);
			btnBuscaClientePrincipal.setEnabled(true);
			btnBuscarCliente.setEnabled(true);
			cbVendedorPrincipal.setEnabled(true);
			cbTipoVenda.setEnabled(true);
			cbFormaPagamentoPrincipal.setEnabled(true);
			cbFormaPagamentoDetalhes.setEnabled(true);
			cbCategoriaVenda.setEnabled(true);

			taObservacoes.setEnabled(true);

			tableContaReceber.setEnabled(true);
			tfEntradaFormaPagamento.setEnabled(true);
			btnEntrada.setEnabled(true);

			btnOramento.setEnabled(true);
			btnVisualizarReciboNaoFiscalA4.setEnabled(true);
			btnVisualizarReciboNaoFiscal80mm.setEnabled(true);

			cbFuncionario.setEnabled(true);
			dcDataHoraInicio.setEnabled(true);
			dcDataHoraFinal.setEnabled(true);
			taObservacoesItem.setEnabled(true);
			
		}else{

			tfCodProdutoAdd.setEnabled(false);
			tfCodClientePrincipal.setEnabled(false);
			tfCodClienteDetalhes.setEnabled(false);
			dateChooser.setEnabled(false);
			btnBuscar.setEnabled(false);
			btnOk.setEnabled(false);
			btnSalvar.setEnabled(false);
			btnExcluir.setEnabled(false);

			btnDetalhesItem.setEnabled(false);
			mntmDescontoNaVenda.setEnabled(false);
			btnFinalizarVenda.setEnabled(false);
			btnCancelarVenda.setEnabled(false);
			cbImportarObservaoPara.setEnabled(false);
			btnBuscaClientePrincipal.setEnabled(false);
			btnBuscarCliente.setEnabled(false);
			cbVendedorPrincipal.setEnabled(false);
			cbTipoVenda.setEnabled(false);
			cbFormaPagamentoPrincipal.setEnabled(false);
			cbFormaPagamentoDetalhes.setEnabled(false);
			cbCategoriaVenda.setEnabled(false);

			taObservacoes.setEnabled(false);

			tableContaReceber.setEnabled(false);
			tfEntradaFormaPagamento.setEnabled(false);
			btnEntrada.setEnabled(false);

			btnOramento.setEnabled(false);
			btnVisualizarReciboNaoFiscalA4.setEnabled(false);
			btnVisualizarReciboNaoFiscal80mm.setEnabled(false);

			cbFuncionario.setEnabled(false);
			// Keeps the disabled employee combo's text black.
			cbFuncionario.setForeground(Color.BLACK);
			dcDataHoraInicio.setEnabled(false);
			dcDataHoraFinal.setEnabled(false);
			taObservacoesItem.setEnabled(false);
			
		}
		
		// Document block: FINALIZADO and ORCAMENTO enable printing and fiscal buttons. Both
		// branches leave btnOramento and the two preview buttons disabled, whatever the first
		// block set; the constructor and acaoSalvarVenda enable them again afterwards.
		if(!controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ESTORNADO) && !controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.CANCELADO) && !controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)){

			btnPromissoria68mm.setEnabled(true);
			btnGerarNotaFiscal.setEnabled(true);
			btnOramento.setEnabled(false);
			btnVisualizarReciboNaoFiscalA4.setEnabled(false);
			btnVisualizarReciboNaoFiscal80mm.setEnabled(false);
			btnCarn.setEnabled(true);
			btnViaDeEntrega.setEnabled(true);
			btnReciboNoFiscal.setEnabled(true);
			btnPromissoriaFolhaA.setEnabled(true);
			btnViaCupom.setEnabled(true);
			btnPromissoria80mm.setEnabled(true);
			btnGerarNfce.setEnabled(true);
			
		}else{

			btnPromissoria68mm.setEnabled(false);
			btnGerarNotaFiscal.setEnabled(false);
			btnOramento.setEnabled(false);
			btnVisualizarReciboNaoFiscalA4.setEnabled(false);
			btnVisualizarReciboNaoFiscal80mm.setEnabled(false);
			btnCarn.setEnabled(false);
			btnViaDeEntrega.setEnabled(false);
			btnReciboNoFiscal.setEnabled(false);
			btnPromissoriaFolhaA.setEnabled(false);
			btnViaCupom.setEnabled(false);
			btnPromissoria80mm.setEnabled(false);
			btnGerarNfce.setEnabled(false);
			
		}
		
		// Quotes pass false through baixarExpositor to the NF-e window.
		if(controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ORCAMENTO)){
			baixarExpositor = false;
			btnGerarNotaFiscal.setEnabled(true);
		}
		
	}

	/**
	 * Runs the action chosen in OpcoesVenda: 1 edit, 2 reverse, 3 trade products, 5 production
	 * request, 6 boletos, 7 cobranças. Edit, reverse and trade are refused while the sale is open.
	 */
	private void botaoOpcoesVenda(){

		OpcoesVenda opcoes = new OpcoesVenda(controleVenda.getVendaCabecalho());
		opcoes.setModal(true);
		opcoes.setLocationRelativeTo(null);
		opcoes.setVisible(true);

		//Marca o credito utilizado caso exista.
		controleVenda.getVendaCabecalho().setValorCredito(opcoes.getCreditoUtilizado());

		//Editar Venda
		if(opcoes.getOp() == 1){

			if(controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)){

				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Não é possivel editar a venda, pois se encontra em aberto!");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);

			}else{

				// Editing also requires that no caixa has come from this sale's receivables, and
				// then the user's password.
				if(controleVenda.verificaExixtenciaCaixa()){

					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Não é possivel editar a venda, pois já existe um caixa decorrente de uma conta a receber gerado por esta venda!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);

				}else{

					ConfirmacaoSenha confirmacaoSenha = new ConfirmacaoSenha(Logado.getUsuario(),true,true,null);
					confirmacaoSenha.setModal(true);
					confirmacaoSenha.setLocationRelativeTo(null);
					confirmacaoSenha.setVisible(true);

					if(confirmacaoSenha.getConfirmacao()){

						editarVenda();

					}	
				}
			}
		}

		//Estornar Venda
		if(opcoes.getOp() == 2){

			if(controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)){

				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Não é possivel estornar a venda, pois se encontra em aberto!");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);

			}else{
				estornarVenda();
			}
		}

		//Trocar Produtos
		if(opcoes.getOp() == 3){

			if(controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)){

				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Não é possivel trocar produtos, pois se encontra em aberto!");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);

			}else{
				trocarProduto();
			}
		}
		
		// Solicitar Produção.
		if(opcoes.getOp() == 5){
			
			solicitarProducao();
			
		}
		
		// Criar Boletos.
		if (opcoes.getOp() == 6) {

			// Boletos and cobranças are created by the controller for the finished sale, with no
			// further checks here.
			controleVenda.criarBoletosVendaFinalizada();

		}
		
		// Criar Cobranças.
		if (opcoes.getOp() == 7) {

			controleVenda.criarCobrancasVendaFinalizada();

		}

		// Totals are redrawn whichever option was taken, picking up the credit set from the
		// dialog.
		atualizarTotais();
	}

	/**
	 * Builds a pending production order for the sale, with one line per item. Each line copies the
	 * item's quantity and takes its unit cost from the product composition, and the order is saved
	 * through ControleProducao.
	 */
	private void solicitarProducao(){
		
		controleProducao = new ControleProducao();
		controleProducao.setProducaoCabecalhoEdicao(new ProducaoCabecalho());
		controleProducao.getProducaoCabecalhoEdicao().setEmpresa(Logado.getEmpresa());
		controleProducao.getProducaoCabecalhoEdicao().setDataInicio(new Date());
		controleProducao.getProducaoCabecalhoEdicao().setUsuario(Logado.getUsuario());
		controleProducao.getProducaoCabecalhoEdicao().setStatusProducao(StatusProducao.PENDENTE);
		
		controleProducao.getProducaoCabecalhoEdicao().setVendaCabecalho(controleVenda.getVendaCabecalho());
		
		for(int i = 0; i < controleVenda.getVendaCabecalho().getVendaDetalheList().size(); i++){

			ProducaoDetalhe producaoDetalhe = new ProducaoDetalhe();
			
			producaoDetalhe.setProduto(controleVenda.getVendaCabecalho().getVendaDetalheList().get(i).getProduto());
			producaoDetalhe.setEmpresa(Logado.getEmpresa());
			producaoDetalhe.setQuantidade(controleVenda.getVendaCabecalho().getVendaDetalheList().get(i).getQuantidade());
			producaoDetalhe.setCustoUnitario(calcularCustoItensComposicao(controleVenda.getVendaCabecalho().getVendaDetalheList().get(i).getProduto()));
			// Custo total is the unit cost multiplied by quantidade, so a line with quantidade 3
			// and unit cost 10.0 stores a total of 30.0.
			producaoDetalhe.setCustoTotal(producaoDetalhe.getCustoUnitario() * producaoDetalhe.getQuantidade());
			producaoDetalhe.setSinc(false);
			producaoDetalhe.setStatusProducao(StatusProducao.PENDENTE);
			
			producaoDetalhe.setProducaoCabecalho(controleProducao.getProducaoCabecalhoEdicao());
			controleProducao.getProducaoCabecalhoEdicao().getProducaoDetalheList().add(producaoDetalhe);
			
		}
		
		controleProducao.salvar();

	}

	/**
	 * Adds up getCusto of each composition entry. An empty list gives 0.0, and entries of 4.0 and
	 * 6.0 give 10.0.
	 */
	public Double calcularCustoItensComposicao(Produto produto){

		Double retono = new Double(0.0);

		for(int i = 0; i < produto.getProdutoComposicaoList().size(); i++){

			retono = retono + produto.getProdutoComposicaoList().get(i).getCusto();

		}

		return retono;

	}

	/**
	 * After confirmation, reverses and saves the sale on a worker thread behind an Aguarde window,
	 * then redraws the window from the reversed header.
	 */
	private void estornarVenda(){

		AlertaPergunta atencao = new AlertaPergunta();
		atencao.setTpMensagem("Gostaria de estornar esta venda?");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);

		if(atencao.isOpcao()){

			Thread tr = new Thread(new Runnable() {
				public void run() {
					controleVenda.estornar();
					controleVenda.salvarVendaCabecalho();
					atualizarJanela();
				}
			});

			new Thread(new Runnable() {
				public void run() {
					tr.start();
					Aguarde aguarde = new Aguarde();
					aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
					aguarde.setUndecorated(true);
					aguarde.setLocationRelativeTo(null);
					aguarde.setVisible(true);
					try {
						tr.join();
						aguarde.dispose();
					} catch (InterruptedException e) {}
				}
			}).start();
		}
	}

	/**
	 * Strips dashes, parentheses and dots from the phone text and picks a mask by digit count: 8
	 * gives ####-####, 9 gives #####-####, 10 gives (##)####-####, 11 gives (##)#####-####. Other
	 * lengths set no formatter.
	 */
	private void mudaMascaraTelefone(JFormattedTextField format){
		try{
			format.setValue(null);

			String nome = format.getText();
			nome = nome.replaceAll("-", "");
			nome = nome.replaceAll("\\(", "");
			nome = nome.replaceAll("\\)", "");
			nome = nome.replace(".", "");

			MaskFormatter mask = new MaskFormatter();

			switch (nome.length()) {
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
			}

			// The bare digits go back into the field under the chosen mask.
			format.setText(nome);
		}catch(Exception e){
			System.out.println(e);
		}
	}

	/**
	 * After confirmation, reopens the sale through controleVenda.editar on a worker thread and
	 * redraws from the result. Permission checks are done by the callers, botaoOpcoesVenda and the
	 * forced-edit menu item.
	 */
	public void editarVenda(){

		AlertaPergunta atencao = new AlertaPergunta();
		atencao.setTpMensagem("Gostaria de editar esta venda?");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);

		if(atencao.isOpcao()){

			Thread tr = new Thread(new Runnable() {
				public void run() {
					controleVenda.editar();
					atualizarJanela();
				}
			});

			new Thread(new Runnable() {
				public void run() {
					tr.start();
					Aguarde aguarde = new Aguarde();
					aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
					aguarde.setUndecorated(true);
					aguarde.setLocationRelativeTo(null);
					aguarde.setVisible(true);
					try {
						tr.join();
						aguarde.dispose();
					} catch (InterruptedException e) {}
				}
			}).start();
		}
	}

	/**
	 * Switches a closed sale into trade mode after confirmation. It remembers the current total
	 * and enables item entry, removal, discounts and finishing again; items removed from then on
	 * are collected as returns by acaoExcluirItem.
	 */
	public void trocarProduto(){

		AlertaPergunta atencao = new AlertaPergunta();
		atencao.setTpMensagem("Gostaria de trocar algum produto desta venda?");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);

		if(atencao.isOpcao()){

			Thread tr = new Thread(new Runnable() {
				public void run() {
					troca = true;
					valorAnteriorTroca = controleVenda.getTotalGeral();
					tfCodProdutoAdd.setEnabled(true);
					btnBuscar.setEnabled(true);
					btnOk.setEnabled(true);
					btnExcluir.setEnabled(true);
					btnDetalhesItem.setEnabled(true);
					mntmDescontoNaVenda.setEnabled(true);
					btnFinalizarVenda.setEnabled(true);
					taObservacoes.setEnabled(true);
				}
			});

			new Thread(new Runnable() {
				public void run() {
					tr.start();
					Aguarde aguarde = new Aguarde();
					aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
					aguarde.setUndecorated(true);
					aguarde.setLocationRelativeTo(null);
					aguarde.setVisible(true);
					try {
						tr.join();
						aguarde.dispose();
					} catch (InterruptedException e) {}
				}
			}).start();
		}
	}

	/**
	 * Picks a vehicle in the search dialog; closing without a choice leaves the sale's vehicle
	 * unchanged.
	 */
	private void buscarVeiculo() {

		BuscaVeiculo buscarVeiculo = new BuscaVeiculo();
		buscarVeiculo.setModal(true);
		buscarVeiculo.setLocationRelativeTo(null);
		buscarVeiculo.setVisible(true);
		
		if(buscarVeiculo.getVeiculoSelecionado() != null){
			controleVenda.getVendaCabecalho().setVeiculo(buscarVeiculo.getVeiculoSelecionado());
			carregarDadosVeiculo();
		}
		
	}

	/**
	 * Shows the vehicle's name, plate and owner, and either its image or the no-image picture.
	 */
	private void carregarDadosVeiculo(){
		
		limparDadosVeiculo();
		
		tfDescricaoVeiculo.setText(controleVenda.getVendaCabecalho().getVeiculo().getNome());
		tfPlaca.setText(controleVenda.getVendaCabecalho().getVeiculo().getPlaca());
		tfNomeProprietarioVeiculo.setText(controleVenda.getVendaCabecalho().getVeiculo().getNomeProprietario());
		
		if(controleVenda.getVendaCabecalho().getVeiculo().getImagem() != null){
			exibirImagem();	
		}else{
			lblImagem.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/img/sem_imagem.png")));
		}
		
	}

	/**
	 * Decodes the vehicle's image bytes with ImageIO. An unreadable stream is only printed and
	 * leaves the previous icon in place, as do bytes that cannot be decoded.
	 */
	public void exibirImagem() {

		// foto is never read; the image comes straight from the vehicle's bytes.
		byte[] foto = null;
		BufferedImage img = null;

		try {
			img = ImageIO.read(new ByteArrayInputStream(controleVenda.getVendaCabecalho().getVeiculo().getImagem()));
			if (img == null) {
				return;
			}
			lblImagem.setIcon(new ImageIcon(img));
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Clears the text fields only; carregarDadosVeiculo then sets the image.
	 */
	private void limparDadosVeiculo(){
		
		tfDescricaoVeiculo.setText("");
		tfPlaca.setText("");
		tfNomeProprietarioVeiculo.setText("");
		
	}

	// Disables the combo items while the sale is not open
	class DisabledItemRenderer extends BasicComboBoxRenderer {
		private static final long serialVersionUID = 1L;

		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
				boolean cellHasFocus) {
			Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

			// Both states keep black text on white, so a disabled combo reads like an enabled one.
			if (!controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)) {
				c.setEnabled(false);
				c.setForeground(Color.BLACK);
				c.setBackground(Color.WHITE);
			} else {
				c.setEnabled(true);
				c.setForeground(Color.BLACK);
				c.setBackground(Color.WHITE);
			}

			return c;
		}
	}

	/**
	 * Builds the whole window: key bindings, buttons and their handlers, the four tabs and their
	 * layouts. Nothing here reads controleVenda until a handler fires, which happens after the
	 * constructor has created it.
	 */
	private void carregarJanela() {
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {
			}

			@Override
			public void windowClosing(WindowEvent e) {
				// Closing with items on an open sale asks first. Any other close clears the
				// open-sale flag and disposes the window.
				if (controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)
						&& controleVenda.getVendaCabecalho().getVendaDetalheList().size() > 0) {
					AlertaPergunta atencao = new AlertaPergunta();
					atencao.setTpMensagem("ATENÇÃO!!! Existem itens na venda. Gostaria de fechar mesmo assim?");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);

					if (atencao.isOpcao()) {
						VerificaVendaAberta.fechandoVenda();
						dispose();
					}
				} else {
					VerificaVendaAberta.fechandoVenda();
					dispose();
				}
			}
		});

		// Key bindings use WHEN_IN_FOCUSED_WINDOW, so they work from any field in the window.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F1"), "buscarProduto");
		getRootPane().getActionMap().put("buscarProduto", new AbstractAction("buscarProduto") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent evt) {
				// Finished sales only get a warning; any other status opens the product search.
				if (controleVenda.getVendaCabecalho().getStatus() != StatusVenda.FINALIZADO) {
					botaoLocalizarProduto();
				} else {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Opção indisponivel para a venda com o status FINALIZADA");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F2"), "novaVenda");
		getRootPane().getActionMap().put("novaVenda", new AbstractAction("novaVenda") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				novaVenda();
			}
		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F3"), "salvarVenda");
		getRootPane().getActionMap().put("salvarVenda", new AbstractAction("salvarVenda") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
			}
		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F4"), "acaoItemDel");
		getRootPane().getActionMap().put("acaoItemDel", new AbstractAction("acaoItemDel") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				// Finished sales get a warning; other statuses go to item removal, which asks for
				// confirmation itself.
				if (controleVenda.getVendaCabecalho().getStatus() != StatusVenda.FINALIZADO) {
					acaoExcluirItem();
				} else {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Opção indisponivel para a venda com o status FINALIZADA");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F5"), "detalhesProduto");
		getRootPane().getActionMap().put("detalhesProduto", new AbstractAction("detalhesProduto") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent evt) {
				if (controleVenda.getVendaCabecalho().getStatus() != StatusVenda.FINALIZADO) {
					abrirDetalhesProduto();
				} else {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Opção indisponivel para a venda com o status FINALIZADA");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F10"), "finalizarVenda");
		getRootPane().getActionMap().put("finalizarVenda", new AbstractAction("finalizarVenda") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				// Same gates as the Finalizar button, in one chain: the category when required,
				// then stock unless trading or selling without stock is allowed, then a password
				// when the role asks for one, then the sale type.
				if (Logado.getEmpresa().getExigirCategoriaVenda()
						&& cbCategoriaVenda.getSelectedIndex() == -1) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem(
							"ATENÇÃO!!! Para concluir a venda, é necessário informar a categoria da venda");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
					tabbedPane.setSelectedIndex(1);
					cbCategoriaVenda.requestFocus();
				} else {
					controleVenda.verificarUnidadeMinutos();
					atualizarTotais();
					if (troca || Logado.getEmpresa().getVenderSemEstoque() || controleVenda.estoqueDisponivel()) {
						if (Logado.getUsuario().getCargo().getSenhaVenda()) {
							ConfirmacaoSenha confirmacaoSenha = new ConfirmacaoSenha(Logado.getUsuario(), true, false,
									null);
							confirmacaoSenha.setModal(true);
							confirmacaoSenha.setLocationRelativeTo(null);
							confirmacaoSenha.setVisible(true);
							if (confirmacaoSenha.getConfirmacao()) {
								// The user who typed the password becomes the sale's seller and,
								// after finishing, the logged user.
								controleVenda.getVendaCabecalho().setUsuario(confirmacaoSenha.getUsuario());
								if (cbTipoVenda.getSelectedIndex() == -1) {
									AlertaAtencao atencao = new AlertaAtencao();
									atencao.setTpMensagem(
											"ATENÇÃO!!! Para concluir a venda, é necessário informar o tipo da venda");
									atencao.setModal(true);
									atencao.setLocationRelativeTo(null);
									atencao.setVisible(true);
									tabbedPane.setSelectedIndex(1);
									cbTipoVenda.requestFocus();
								} else {
									finalizar();
									Logado.setUsuario(confirmacaoSenha.getUsuario());
								}
							}
						} else {
							if (cbTipoVenda.getSelectedIndex() == -1) {
								AlertaAtencao atencao = new AlertaAtencao();
								atencao.setTpMensagem(
										"ATENÇÃO!!! Para concluir a venda, é necessário informar o tipo da venda");
								atencao.setModal(true);
								atencao.setLocationRelativeTo(null);
								atencao.setVisible(true);
								tabbedPane.setSelectedIndex(1);
								cbTipoVenda.requestFocus();
							} else {
								finalizar();
							}
						}
					} else {
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("ATENÇÃO!!! Um ou mais Produto com estoque insuficiente!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					}
				}
			}
		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F11"), "cancelarVenda");
		getRootPane().getActionMap().put("cancelarVenda", new AbstractAction("cancelarVenda") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				try {
					// A failure in verificarStatusVenda ends the cancel quietly.
					controleVenda.verificarStatusVenda();
					if (controleVenda.getVendaCabecalho().getStatus() != StatusVenda.FINALIZADO) {
						acaoCancelarVenda();
					} else {
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("Opção indisponivel para a venda com o status FINALIZADA");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					}
				} catch (Exception e) {

				}
			}
		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F12"), "opcoes");
		getRootPane().getActionMap().put("opcoes", new AbstractAction("opcoes") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				botaoOpcoesVenda();
			}
		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("ESCAPE"), "esc");
		getRootPane().getActionMap().put("esc", new AbstractAction("esc") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				// Escape returns focus to the product field from anywhere in the window.
				tfCodProdutoAdd.requestFocus();
			}
		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("DELETE"), "deleteItemDel");
		getRootPane().getActionMap().put("deleteItemDel", new AbstractAction("deleteItemDel") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				if (controleVenda.getVendaCabecalho().getStatus() != StatusVenda.FINALIZADO) {
					acaoExcluirItem();
				} else {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Opção indisponivel para a venda com o status FINALIZADA");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});

		// Up and Down jump into the item table at its first row. On an empty table the selection
		// throws, and that is ignored.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("UP"), "up");
		getRootPane().getActionMap().put("up", new AbstractAction("up") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				tableItensVenda.requestFocus();
				try {
					tableItensVenda.setRowSelectionInterval(0, 0);
				} catch (Exception e) {

				}
			}
		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("DOWN"), "down");
		getRootPane().getActionMap().put("down", new AbstractAction("down") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				tableItensVenda.requestFocus();
				try {
					tableItensVenda.setRowSelectionInterval(0, 0);
				} catch (Exception e) {

				}
			}
		});

		setIconImage(Toolkit.getDefaultToolkit()
				.getImage(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/vendaDetalhada_24.png")));
		// windowClosing decides whether to close, so the frame itself does nothing on close.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Venda detalhada - Sistema Boreal");
		setBounds(100, 100, 1093, 735);
		contentPane = new JPanel();
		contentPane.setBackground(Color.DARK_GRAY);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);

		tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		tabbedPane.setForeground(Color.DARK_GRAY);
		tabbedPane.setBackground(Color.WHITE);

		JPanel panel_4 = new JPanel();
		panel_4.setBackground(Color.DARK_GRAY);

		btnNovaVenda = new JButton("Nova - F2");
		btnNovaVenda.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				novaVenda();
			}
		});
		btnNovaVenda.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));
		btnNovaVenda.setForeground(Color.WHITE);
		btnNovaVenda.setBackground(Color.DARK_GRAY);

		btnCancelarVenda = new JButton("Canc - F11");
		btnCancelarVenda.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// Status is refreshed first; any failure, there or in cancelling, is
					// swallowed.
					controleVenda.verificarStatusVenda();
					acaoCancelarVenda();
				} catch (Exception e1) {
				}
			}
		});
		btnCancelarVenda.setIcon(new ImageIcon(
				JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		btnCancelarVenda.setForeground(Color.WHITE);
		btnCancelarVenda.setBackground(Color.DARK_GRAY);

		btnSalvar = new JButton("Salvar - F3");
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Refreshes status, minute-based units and totals before asking to save. Any
				// failure stops quietly.
				try {
					controleVenda.verificarStatusVenda();
					controleVenda.verificarUnidadeMinutos();
					atualizarTotais();
					acaoSalvarVenda();
				} catch (Exception e1) {
				}
			}
		});
		btnSalvar.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/salvar_24.png")));
		btnSalvar.setForeground(Color.WHITE);
		btnSalvar.setBackground(Color.DARK_GRAY);

		btnFinalizarVenda = new JButton("Finalizar - F10");
		// Finalizar button. It has the same gates as F10 but recomputes costs first. In trade mode
		// it skips both the stock check and the sale-type check.
		btnFinalizarVenda.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				if (Logado.getEmpresa().getExigirCategoriaVenda()
						&& cbCategoriaVenda.getSelectedIndex() == -1) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem(
							"ATENÇÃO!!! Para concluir a venda, é necessário informar a categoria da venda");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
					tabbedPane.setSelectedIndex(1);
					cbCategoriaVenda.requestFocus();

				} else {

					controleVenda.recalcularCustos();
					controleVenda.verificarUnidadeMinutos();
					atualizarTotais();

					try {
						controleVenda.verificarStatusVenda();
						if (troca) {
							if (Logado.getUsuario().getCargo().getSenhaVenda()) {
								ConfirmacaoSenha confirmacaoSenha = new ConfirmacaoSenha(Logado.getUsuario(), true, false,
										null);
								confirmacaoSenha.setModal(true);
								confirmacaoSenha.setLocationRelativeTo(null);
								confirmacaoSenha.setVisible(true);
								if (confirmacaoSenha.getConfirmacao()) {
									finalizar();
									Logado.setUsuario(confirmacaoSenha.getUsuario());
								}
							} else {
								finalizar();
							}
						} else if (Logado.getEmpresa().getVenderSemEstoque()) {

							if (Logado.getUsuario().getCargo().getSenhaVenda()) {
								ConfirmacaoSenha confirmacaoSenha = new ConfirmacaoSenha(Logado.getUsuario(), true, false,
										null);
								confirmacaoSenha.setModal(true);
								confirmacaoSenha.setLocationRelativeTo(null);
								confirmacaoSenha.setVisible(true);
								if (confirmacaoSenha.getConfirmacao()) {
									controleVenda.getVendaCabecalho().setUsuario(confirmacaoSenha.getUsuario());
									if (cbTipoVenda.getSelectedIndex() == -1) {
										AlertaAtencao atencao = new AlertaAtencao();
										atencao.setTpMensagem(
												"ATENÇÃO!!! Para concluir a venda, é necessário informar o tipo da venda");
										atencao.setModal(true);
										atencao.setLocationRelativeTo(null);
										atencao.setVisible(true);
										tabbedPane.setSelectedIndex(1);
										cbTipoVenda.requestFocus();
									} else {
										finalizar();
										Logado.setUsuario(confirmacaoSenha.getUsuario());
									}
								}
							} else {
								if (cbTipoVenda.getSelectedIndex() == -1) {
									AlertaAtencao atencao = new AlertaAtencao();
									atencao.setTpMensagem(
											"ATENÇÃO!!! Para concluir a venda, é necessário informar o tipo da venda");
									atencao.setModal(true);
									atencao.setLocationRelativeTo(null);
									atencao.setVisible(true);
									tabbedPane.setSelectedIndex(1);
									cbTipoVenda.requestFocus();
								} else {
									finalizar();
								}
							}

						} else {
							if (controleVenda.estoqueDisponivel()) {
								if (Logado.getUsuario().getCargo().getSenhaVenda()) {
									ConfirmacaoSenha confirmacaoSenha = new ConfirmacaoSenha(Logado.getUsuario(), true,
											false, null);
									confirmacaoSenha.setModal(true);
									confirmacaoSenha.setLocationRelativeTo(null);
									confirmacaoSenha.setVisible(true);
									if (confirmacaoSenha.getConfirmacao()) {
										controleVenda.getVendaCabecalho().setUsuario(confirmacaoSenha.getUsuario());
										if (cbTipoVenda.getSelectedIndex() == -1) {
											AlertaAtencao atencao = new AlertaAtencao();
											atencao.setTpMensagem(
													"ATENÇÃO!!! Para concluir a venda, é necessário informar o tipo da venda");
											atencao.setModal(true);
											atencao.setLocationRelativeTo(null);
											atencao.setVisible(true);
											tabbedPane.setSelectedIndex(1);
											cbTipoVenda.requestFocus();
										} else {
											finalizar();
											Logado.setUsuario(confirmacaoSenha.getUsuario());
										}
									}
								} else {
									if (cbTipoVenda.getSelectedIndex() == -1) {
										AlertaAtencao atencao = new AlertaAtencao();
										atencao.setTpMensagem(
												"ATENÇÃO!!! Para concluir a venda, é necessário informar o tipo da venda");
										atencao.setModal(true);
										atencao.setLocationRelativeTo(null);
										atencao.setVisible(true);
										tabbedPane.setSelectedIndex(1);
										cbTipoVenda.requestFocus();
									} else {
										finalizar();
									}
								}
							} else {
								AlertaAtencao atencao = new AlertaAtencao();
								atencao.setTpMensagem("ATENÇÃO!!! Um ou mais Produtos com estoque insuficiente!");
								atencao.setModal(true);
								atencao.setLocationRelativeTo(null);
								atencao.setVisible(true);
							}
						}
					} catch (Exception e1) {
					}
				}
			}
		});
		btnFinalizarVenda.setIcon(new ImageIcon(
				JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/check_verde_24.png")));
		btnFinalizarVenda.setForeground(Color.WHITE);
		btnFinalizarVenda.setBackground(Color.DARK_GRAY);

		btnDetalhesItem = new JButton("Det. - F5");
		btnDetalhesItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				abrirDetalhesProduto();
			}
		});
		btnDetalhesItem.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnDetalhesItem.setForeground(Color.WHITE);
		btnDetalhesItem.setBackground(Color.DARK_GRAY);

		btnExcluir = new JButton("Exc - F4");
		btnExcluir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				acaoExcluirItem();
			}
		});
		btnExcluir.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));
		btnExcluir.setForeground(Color.WHITE);
		btnExcluir.setBackground(Color.DARK_GRAY);

		JButton btnOpesF = new JButton("Opções - F12");
		btnOpesF.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				botaoOpcoesVenda();
			}
		});
		btnOpesF.setForeground(Color.WHITE);
		btnOpesF.setBackground(Color.DARK_GRAY);
		btnOpesF.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/opcoes_24.png")));
		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		gl_contentPane.setHorizontalGroup(gl_contentPane.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_contentPane.createSequentialGroup().addContainerGap()
						.addGroup(gl_contentPane.createParallelGroup(Alignment.TRAILING)
								.addComponent(tabbedPane, Alignment.LEADING, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addGroup(Alignment.LEADING, gl_contentPane.createSequentialGroup()
										.addComponent(btnNovaVenda).addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnSalvar).addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnExcluir).addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnDetalhesItem)
										.addPreferredGap(ComponentPlacement.RELATED, 81, Short.MAX_VALUE)
										.addComponent(btnFinalizarVenda).addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnCancelarVenda)
										.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnOpesF,
												GroupLayout.PREFERRED_SIZE, 152, GroupLayout.PREFERRED_SIZE))
								.addComponent(panel_4, Alignment.LEADING, GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addContainerGap()));
		gl_contentPane.setVerticalGroup(gl_contentPane.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_contentPane.createSequentialGroup()
						.addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 513, Short.MAX_VALUE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(panel_4, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_contentPane.createParallelGroup(Alignment.BASELINE).addComponent(btnNovaVenda)
								.addComponent(btnSalvar).addComponent(btnCancelarVenda)
								.addComponent(btnFinalizarVenda).addComponent(btnOpesF).addComponent(btnExcluir,
										GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
								.addComponent(btnDetalhesItem, GroupLayout.PREFERRED_SIZE, 34,
										GroupLayout.PREFERRED_SIZE))
						.addContainerGap()));

		JPopupMenu popupMenu_7 = new JPopupMenu();
		addPopup(btnOpesF, popupMenu_7);

		// Forced edit: asks for a password in a plain dialog. When the typed text equals the fixed
		// literal it calls editarVenda directly, without the caixa check that option 1 makes.
		JMenuItem mntmEdioForada = new JMenuItem("Edição forçada - ignora caixas");
		mntmEdioForada.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				JLabel label = new JLabel("Digite a senha:");
				JPasswordField jpf = new JPasswordField();
				JOptionPane.showConfirmDialog(null, new Object[] { label, jpf }, "Senha:", JOptionPane.OK_CANCEL_OPTION,
						JOptionPane.PLAIN_MESSAGE);

				String senhaDigitada = new String(jpf.getPassword());

				if (senhaDigitada.equals("SENHA_EDICAO_PLACEHOLDER")) {
					editarVenda();
				} else {
					JOptionPane.showMessageDialog(null, "Senha incorreta!");
				}

			}
		});
		mntmEdioForada.setBackground(Color.WHITE);
		mntmEdioForada.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/seguranca_24.png")));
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

		lblStatusVenda = new JLabel("");
		lblStatusVenda.setHorizontalAlignment(SwingConstants.RIGHT);
		lblStatusVenda.setForeground(Color.LIGHT_GRAY);
		lblStatusVenda.setFont(new Font("Dialog", Font.BOLD, 24));

		tfPesoBruto = new JLabel("0.000Kg");
		tfPesoBruto.setForeground(Color.WHITE);

		JLabel lblQtd_1_1_2 = new JLabel("Peso bruto:");
		lblQtd_1_1_2.setFont(new Font("Dialog", Font.PLAIN, 12));
		lblQtd_1_1_2.setForeground(Color.WHITE);

		tfPesoLiquido = new JLabel("0.000Kg");
		tfPesoLiquido.setForeground(Color.WHITE);

		JLabel lblQtd_1_1 = new JLabel("Peso liquido:");
		lblQtd_1_1.setFont(new Font("Dialog", Font.PLAIN, 12));
		lblQtd_1_1.setForeground(Color.WHITE);
		GroupLayout gl_panel_4 = new GroupLayout(panel_4);
		gl_panel_4.setHorizontalGroup(
				gl_panel_4.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_4.createSequentialGroup().addContainerGap()
								.addGroup(gl_panel_4.createParallelGroup(Alignment.TRAILING)
										.addGroup(gl_panel_4.createSequentialGroup().addGroup(gl_panel_4
												.createParallelGroup(Alignment.LEADING)
												.addComponent(tfQtdTotal, 0, 0, Short.MAX_VALUE)
												.addComponent(lblQtd_1))
												.addGap(18)
												.addGroup(
														gl_panel_4.createParallelGroup(Alignment.LEADING)
																.addComponent(lblSubTotal)
																.addComponent(tfSubTotal,
																		GroupLayout.PREFERRED_SIZE, 142,
																		GroupLayout.PREFERRED_SIZE)))
										.addGroup(Alignment.LEADING, gl_panel_4.createSequentialGroup().addComponent(lblQtd_1_1)
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(tfPesoLiquido, GroupLayout.PREFERRED_SIZE, 92,
														GroupLayout.PREFERRED_SIZE)))
								.addGap(18)
								.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
										.addGroup(gl_panel_4.createSequentialGroup()
												.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
														.addComponent(tfDesconto, GroupLayout.PREFERRED_SIZE, 144,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(lblDesconto))
												.addGap(18)
												.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
														.addComponent(tfJuros, GroupLayout.PREFERRED_SIZE, 144,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(lblJuros))
												.addPreferredGap(ComponentPlacement.RELATED, 28, Short.MAX_VALUE)
												.addComponent(lblStatusVenda, GroupLayout.PREFERRED_SIZE, 230,
														GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(ComponentPlacement.UNRELATED)
												.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
														.addComponent(lblTotalGeral, Alignment.TRAILING)
														.addComponent(tfTotalGeral, Alignment.TRAILING,
																GroupLayout.PREFERRED_SIZE, 209,
																GroupLayout.PREFERRED_SIZE)))
										.addGroup(gl_panel_4.createSequentialGroup().addComponent(lblQtd_1_1_2)
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(tfPesoBruto, GroupLayout.PREFERRED_SIZE, 92,
														GroupLayout.PREFERRED_SIZE)
												.addContainerGap()))));
		gl_panel_4.setVerticalGroup(gl_panel_4.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_4
				.createSequentialGroup()
				.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_4.createSequentialGroup()
								.addGroup(gl_panel_4.createParallelGroup(Alignment.BASELINE).addComponent(lblQtd_1)
										.addComponent(lblSubTotal).addComponent(lblDesconto).addComponent(lblJuros))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(gl_panel_4.createParallelGroup(Alignment.BASELINE)
										.addComponent(tfQtdTotal, GroupLayout.PREFERRED_SIZE, 39,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(tfSubTotal, GroupLayout.DEFAULT_SIZE, 39, Short.MAX_VALUE)
										.addComponent(tfDesconto, GroupLayout.DEFAULT_SIZE, 39, Short.MAX_VALUE)
										.addComponent(tfJuros, GroupLayout.PREFERRED_SIZE, 39,
												GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel_4.createSequentialGroup().addComponent(lblTotalGeral)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(gl_panel_4.createParallelGroup(Alignment.BASELINE)
										.addComponent(tfTotalGeral, GroupLayout.PREFERRED_SIZE, 39,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(lblStatusVenda, GroupLayout.PREFERRED_SIZE, 38,
												GroupLayout.PREFERRED_SIZE))))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_4.createParallelGroup(Alignment.BASELINE).addComponent(lblQtd_1_1)
								.addComponent(tfPesoLiquido))
						.addGroup(gl_panel_4.createParallelGroup(Alignment.BASELINE).addComponent(lblQtd_1_1_2)
								.addComponent(tfPesoBruto)))
				.addGap(36)));

		JPopupMenu popupMenu_9 = new JPopupMenu();
		// Right-clicking the discount field offers the sale-wide discount.
		addPopup(tfDesconto, popupMenu_9);

		mntmDescontoNaVenda = new JMenuItem("Desconto na venda");
		mntmDescontoNaVenda.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/cifrao_24.png")));
		mntmDescontoNaVenda.setBackground(Color.WHITE);
		mntmDescontoNaVenda.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				abrirDescontoGeralVenda();
			}
		});
		popupMenu_9.add(mntmDescontoNaVenda);
		panel_4.setLayout(gl_panel_4);

		JPanel panelItens = new JPanel();
		panelItens.setBackground(Color.WHITE);
		// Tab order is Itens da venda 0, Detalhes da venda 1, Outras informações 2, Entrega /
		// Frete 3. setBackgroundAt and setSelectedIndex(1) use these indices, which are set before
		// verificaStatusVenda may remove tabs 2 and 3.
		tabbedPane.addTab("Itens da venda", new ImageIcon(
				JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/principal_48.png")), panelItens,
				null);

		JPanel panel_6 = new JPanel();
		panel_6.setBorder(new TitledBorder(new LineBorder(new Color(184, 207, 229)), "informações do produtos",
				TitledBorder.LEADING, TitledBorder.TOP, null, new Color(51, 51, 51)));
		panel_6.setBackground(Color.WHITE);

		JPanel panel_12 = new JPanel();
		panel_12.setBorder(new TitledBorder(null, "Cliente / Forma de pagamento/ Vendedor", TitledBorder.LEADING,
				TitledBorder.TOP, null, null));
		panel_12.setBackground(Color.WHITE);

		// Side tabs with vertical labels: Itens at index 0 and the item Detalhes at index 1, the
		// index that verificarServicoDetalhes toggles.
		tabbedPane_1 = new JTabbedPane(JTabbedPane.RIGHT);
		GroupLayout gl_panelItens = new GroupLayout(panelItens);
		gl_panelItens.setHorizontalGroup(gl_panelItens.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panelItens.createSequentialGroup().addContainerGap()
						.addGroup(gl_panelItens.createParallelGroup(Alignment.TRAILING)
								.addComponent(tabbedPane_1, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 1022,
										Short.MAX_VALUE)
								.addGroup(gl_panelItens.createSequentialGroup()
										.addComponent(panel_6, GroupLayout.DEFAULT_SIZE, 486, Short.MAX_VALUE)
										.addPreferredGap(ComponentPlacement.RELATED).addComponent(panel_12,
												GroupLayout.PREFERRED_SIZE, 530, GroupLayout.PREFERRED_SIZE)))
						.addContainerGap()));
		gl_panelItens.setVerticalGroup(gl_panelItens.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelItens.createSequentialGroup().addContainerGap()
						.addGroup(gl_panelItens.createParallelGroup(Alignment.TRAILING)
								.addComponent(panel_6, GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE)
								.addComponent(panel_12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(tabbedPane_1, GroupLayout.PREFERRED_SIZE, 141, Short.MAX_VALUE)
						.addContainerGap()));

		JScrollPane scrollPane = new JScrollPane();
		tabbedPane_1.addTab("Itens", null, scrollPane, null);
		JLabel labTab1 = new JLabel(" Itens ");
		labTab1.setUI(new VerticalLabelUI(true));
		tabbedPane_1.setTabComponentAt(0, labTab1);
		tabbedPane_1.setBackgroundAt(0, Color.WHITE);
		scrollPane.getViewport().setBackground(Color.WHITE);

		tableItensVenda = new JTable();
		tableItensVenda.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				// Arrow keys move the selection, so the service tab is checked again on release.
				if (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN) {
					verificarServicoDetalhes();
				}
			}
		});
		// Table font size comes from the company settings.
		tableItensVenda.setFont(new Font("Dialog", Font.PLAIN,
				Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		tableItensVenda.setSelectionBackground(new Color(135, 206, 250));
		tableItensVenda.setGridColor(new Color(211, 211, 211));
		tableItensVenda.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// A click refreshes the Detalhes tab for the clicked row. A double click opens the
				// item editor on open sales, and in trade mode only for items added during the
				// trade.
				verificarServicoDetalhes();
				carregarDetalhesItem(controleVenda.getVendaCabecalho().getVendaDetalheList()
						.get(tableItensVenda.getSelectedRow()));
				if (e.getClickCount() == 2 && (controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)
						|| troca)) {
					if (troca) {
						if (controleVenda.getVendaCabecalho().getVendaDetalheList()
								.get(tableItensVenda.getSelectedRow()).getTroca()) {
							abrirDetalhesProduto();
						} else {
							AlertaAtencao atencao = new AlertaAtencao();
							atencao.setTpMensagem(
									"ATENÇÃO!!! Só é possivel alterar dados do item recem adicionado a lista, pois você está no modo troca!!");
							atencao.setModal(true);
							atencao.setLocationRelativeTo(null);
							atencao.setVisible(true);
						}
					} else {
						abrirDetalhesProduto();
					}
				}
			}
		});
		tableItensVenda.setDefaultRenderer(Object.class, new TableRenderProdutoVenda());
		scrollPane.setViewportView(tableItensVenda);

		JPopupMenu popupMenu = new JPopupMenu();
		addPopup(tableItensVenda, popupMenu);

		JMenuItem mntmAlterarDados = new JMenuItem("Alterar dados - F5");
		mntmAlterarDados.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The popup edits and removes only on open sales; in trade mode, use the double
				// click and the F4 key.
				if (controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)) {
					abrirDetalhesProduto();
				}
			}
		});
		mntmAlterarDados.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		popupMenu.add(mntmAlterarDados);

		JMenuItem mntmExcluir = new JMenuItem("Excluir - F4");
		mntmExcluir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)) {
					acaoExcluirItem();
				}
			}
		});
		mntmExcluir.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));
		popupMenu.add(mntmExcluir);

		mntmDetalhes = new JMenuItem("Informações do produto");
		mntmDetalhes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				abrirInfoProduto();
			}
		});
		mntmDetalhes.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));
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
		cbFuncionario.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Writes the chosen employee onto the selected item; with no row selected, nothing
				// is stored.
				if (tableItensVenda.getSelectedRow() != -1) {
					controleVenda.getVendaCabecalho().getVendaDetalheList()
							.get(tableItensVenda.getSelectedRow()).setFuncionario((Funcionario)cbFuncionario.getSelectedItem());
				}
			}
		});
		cbFuncionario.setBackground(Color.WHITE);
		cbFuncionario.setForeground(Color.BLACK);
		cbFuncionario.setRenderer(new DisabledItemRenderer());

		JLabel lblDataHora = new JLabel("Data / Hora inicio:");

		dcDataHoraInicio = new JDateChooser("dd/MM/yyyy HH:mm:ss", "##/##/##### ##:##:##", ' ');
		dcDataHoraInicio.getDateEditor().addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				// Each committed start date is written onto the selected item.
				if ("date".equals(e.getPropertyName())) {
					controleVenda.getVendaCabecalho().getVendaDetalheList()
							.get(tableItensVenda.getSelectedRow()).setDataHoraInicio(dcDataHoraInicio.getDate());
				}
			}
		});

		JLabel lblDataHora_2 = new JLabel("Data / Hora final:");

		dcDataHoraFinal = new JDateChooser("dd/MM/yyyy HH:mm:ss", "##/##/##### ##:##:##", ' ');
		dcDataHoraFinal.getDateEditor().addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				if ("date".equals(e.getPropertyName())) {
					controleVenda.getVendaCabecalho().getVendaDetalheList()
							.get(tableItensVenda.getSelectedRow()).setDataHoraFim(dcDataHoraFinal.getDate());
				}
			}
		});

		JButton button = new JButton("");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Sets the final date and time to now, which the listener stores on the selected
				// item.
				dcDataHoraFinal.setDate(new Date());
			}
		});
		button.setBackground(Color.WHITE);
		button.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/hora_24.png")));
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
		gl_panel_5.setHorizontalGroup(gl_panel_5.createParallelGroup(Alignment.LEADING).addComponent(scrollPane_3,
				GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE));
		gl_panel_5.setVerticalGroup(gl_panel_5.createParallelGroup(Alignment.LEADING).addComponent(scrollPane_3,
				GroupLayout.DEFAULT_SIZE, 233, Short.MAX_VALUE));

		taObservacoesItem = new JTextArea();
		taObservacoesItem.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// Item notes are saved when the text area loses focus.
				controleVenda.getVendaCabecalho().getVendaDetalheList()
						.get(tableItensVenda.getSelectedRow()).setObservacao(taObservacoesItem.getText());
			}
		});
		scrollPane_3.setViewportView(taObservacoesItem);
		panel_5.setLayout(gl_panel_5);
		panelDetalhesItem.setLayout(gl_panelDetalhesItem);

		btnBuscaClientePrincipal = new JButton("");
		btnBuscaClientePrincipal.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buscarCliente();
			}
		});
		btnBuscaClientePrincipal.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		btnBuscaClientePrincipal.setBackground(Color.WHITE);

		JLabel label_22 = new JLabel("Cod.:");
		label_22.setFont(new Font("Dialog", Font.PLAIN, 12));

		tfCodClientePrincipal = new JTextField();
		tfCodClientePrincipal.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Enter moves focus away, which triggers the focusLost lookup.
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					tfClientePrincipal.requestFocus();
				}
			}
		});
		tfCodClientePrincipal.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// Leaving the field looks the client up by the typed code through
				// buscarClientePorId.
				buscarClientePorId(Long.parseLong(tfCodClientePrincipal.getText()));
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfCodClientePrincipal.selectAll();
			}
		});
		tfCodClientePrincipal.setText("");
		tfCodClientePrincipal.setColumns(10);

		tfClientePrincipal = new JTextField();
		tfClientePrincipal.setText("");
		tfClientePrincipal.setEditable(false);
		tfClientePrincipal.setColumns(10);

		JLabel label_23 = new JLabel("Cliente:");
		label_23.setFont(new Font("Dialog", Font.PLAIN, 12));

		JLabel label_24 = new JLabel("Forma de pagamento:");
		label_24.setFont(new Font("Dialog", Font.PLAIN, 12));

		cbFormaPagamentoPrincipal = new JComboBox<FormaPagamento>();
		cbFormaPagamentoPrincipal.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// Syncs the details combo through its model. Selecting the same object again
					// fires nothing, so the two listeners stop after one round. The controller's
					// cash flow is cleared, and totals and installments follow the new form.
					// Errors, such as a null controller while the window is being built, are
					// ignored.
					controleVenda.getVendaCabecalho()
							.setFormaPagamento((FormaPagamento) cbFormaPagamentoPrincipal.getModel().getSelectedItem());
					cbFormaPagamentoDetalhes.getModel()
							.setSelectedItem(controleVenda.getVendaCabecalho().getFormaPagamento());
					controleVenda.setFluxoCaixa(null);
					atualizarTotais();
					criarParcelasPagamento();
				} catch (Exception e2) {
				}
			}
		});
		cbFormaPagamentoPrincipal.setSelectedIndex(-1);
		cbFormaPagamentoPrincipal.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbFormaPagamentoPrincipal.setBackground(Color.WHITE);
		cbFormaPagamentoPrincipal.setRenderer(new DisabledItemRenderer());

		cbVendedorPrincipal = new JComboBox<Usuario>();
		cbVendedorPrincipal.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// The chosen seller goes onto the header; errors are ignored.
					controleVenda.getVendaCabecalho()
							.setUsuario((Usuario) cbVendedorPrincipal.getModel().getSelectedItem());
				} catch (Exception e2) {
				}
			}
		});
		cbVendedorPrincipal.setSelectedIndex(-1);
		cbVendedorPrincipal.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbVendedorPrincipal.setBackground(Color.WHITE);
		cbVendedorPrincipal.setRenderer(new DisabledItemRenderer());

		JLabel label_25 = new JLabel("Vendedor:");
		label_25.setFont(new Font("Dialog", Font.PLAIN, 12));
		GroupLayout gl_panel_12 = new GroupLayout(panel_12);
		gl_panel_12.setHorizontalGroup(
			gl_panel_12.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_12.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_12.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_12.createSequentialGroup()
							.addComponent(btnBuscaClientePrincipal, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
							.addGap(12)
							.addGroup(gl_panel_12.createParallelGroup(Alignment.LEADING)
								.addComponent(label_22, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
								.addComponent(tfCodClientePrincipal, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE))
							.addGap(12)
							.addGroup(gl_panel_12.createParallelGroup(Alignment.LEADING)
								.addComponent(label_23)
								.addComponent(tfClientePrincipal)))
						.addGroup(gl_panel_12.createSequentialGroup()
							.addGroup(gl_panel_12.createParallelGroup(Alignment.LEADING)
								.addComponent(label_24)
								.addComponent(cbFormaPagamentoPrincipal, GroupLayout.PREFERRED_SIZE, 194, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panel_12.createParallelGroup(Alignment.LEADING)
								.addComponent(label_25)
								.addComponent(cbVendedorPrincipal, GroupLayout.PREFERRED_SIZE, 274, GroupLayout.PREFERRED_SIZE))))
					.addGap(39))
		);
		gl_panel_12.setVerticalGroup(
			gl_panel_12.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_12.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_12.createParallelGroup(Alignment.LEADING)
						.addComponent(btnBuscaClientePrincipal, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panel_12.createSequentialGroup()
							.addGroup(gl_panel_12.createParallelGroup(Alignment.BASELINE)
								.addComponent(label_22)
								.addComponent(label_23))
							.addGap(4)
							.addComponent(tfCodClientePrincipal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_12.createSequentialGroup()
							.addGap(19)
							.addComponent(tfClientePrincipal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_12.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel_12.createSequentialGroup()
							.addComponent(label_24)
							.addGap(6)
							.addComponent(cbFormaPagamentoPrincipal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_12.createSequentialGroup()
							.addComponent(label_25)
							.addGap(6)
							.addComponent(cbVendedorPrincipal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap(13, Short.MAX_VALUE))
		);
		panel_12.setLayout(gl_panel_12);

		tfCodProdutoAdd = new JTextField();
		tfCodProdutoAdd.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				tfCodProdutoAdd.selectAll();
			}
		});
		tfCodProdutoAdd.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Enter adds the product only when there is text; Enter on an empty field does
				// nothing.
				if (e.getKeyCode() == KeyEvent.VK_ENTER && StringUtils.isNotEmpty(tfCodProdutoAdd.getText())) {
					buscarProduto();
				}
			}
		});
		tfCodProdutoAdd.setHorizontalAlignment(SwingConstants.CENTER);
		tfCodProdutoAdd.setFont(new Font("Dialog", Font.BOLD, 30));
		tfCodProdutoAdd.setColumns(10);

		btnOk = new JButton("");
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buscarProduto();
			}
		});
		btnOk.setBackground(Color.WHITE);
		btnOk.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/check_verde_24.png")));

		btnBuscar = new JButton("");
		btnBuscar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				botaoLocalizarProduto();
			}
		});
		btnBuscar.setBackground(Color.WHITE);
		btnBuscar.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));

		JLabel lblF = new JLabel("F1");
		lblF.setFont(new Font("Dialog", Font.PLAIN, 12));
		lblF.setHorizontalAlignment(SwingConstants.CENTER);

		JLabel lblCodigoDoProduto = new JLabel("Codigo do Produto");
		lblCodigoDoProduto.setFont(new Font("Dialog", Font.PLAIN, 12));
		GroupLayout gl_panel_6 = new GroupLayout(panel_6);
		gl_panel_6.setHorizontalGroup(gl_panel_6.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_6
				.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_6.createParallelGroup(Alignment.LEADING, false)
						.addComponent(btnBuscar, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblF))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_6.createParallelGroup(Alignment.TRAILING)
						.addComponent(lblCodigoDoProduto, Alignment.LEADING)
						.addComponent(tfCodProdutoAdd, GroupLayout.DEFAULT_SIZE, 350, Short.MAX_VALUE))
				.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnOk).addContainerGap()));
		gl_panel_6.setVerticalGroup(gl_panel_6.createParallelGroup(Alignment.TRAILING).addGroup(gl_panel_6
				.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_6.createParallelGroup(Alignment.BASELINE).addComponent(lblF)
						.addComponent(lblCodigoDoProduto))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_6.createParallelGroup(Alignment.LEADING)
						.addComponent(tfCodProdutoAdd, GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE)
						.addGroup(gl_panel_6.createParallelGroup(Alignment.TRAILING, false)
								.addComponent(btnOk, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE)
								.addComponent(btnBuscar, Alignment.LEADING, GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
				.addContainerGap()));
		panel_6.setLayout(gl_panel_6);
		panelItens.setLayout(gl_panelItens);

		JPanel panelDetalhes = new JPanel();
		panelDetalhes.setBackground(Color.WHITE);
		tabbedPane.addTab("Detalhes da venda", new ImageIcon(
				JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/detalhes_48.png")), panelDetalhes,
				null);

		JPanel panel_7 = new JPanel();
		panel_7.setBorder(new TitledBorder(null, "Detalhes do pagamento", TitledBorder.LEADING, TitledBorder.TOP, null,
				null));
		panel_7.setBackground(Color.WHITE);

		JPanel panel_3 = new JPanel();
		panel_3.setBorder(new TitledBorder(new LineBorder(new Color(184, 207, 229)), "Observações da venda",
				TitledBorder.LEADING, TitledBorder.TOP, null, new Color(51, 51, 51)));
		panel_3.setBackground(Color.WHITE);

		JPanel panel_2 = new JPanel();
		panel_2.setBorder(new TitledBorder(null, "Detalhes", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panel_2.setBackground(Color.WHITE);

		btnBuscarCliente = new JButton("");
		btnBuscarCliente.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buscarCliente();
			}
		});
		btnBuscarCliente
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		btnBuscarCliente.setBackground(Color.WHITE);

		JLabel label_1 = new JLabel("Cod.:");
		label_1.setFont(new Font("Dialog", Font.PLAIN, 12));

		tfCodClienteDetalhes = new JTextField();
		tfCodClienteDetalhes.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					tfClienteDetalhes.requestFocus();
				}
			}
		});
		tfCodClienteDetalhes.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				buscarClientePorId(Long.parseLong(tfCodClienteDetalhes.getText()));
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfCodClienteDetalhes.selectAll();
			}
		});
		tfCodClienteDetalhes.setText("");
		tfCodClienteDetalhes.setColumns(10);

		JLabel label_2 = new JLabel("Cod. Venda:");
		label_2.setFont(new Font("Dialog", Font.PLAIN, 12));

		tfCodVenda = new JTextField();
		tfCodVenda.setText("");
		tfCodVenda.setHorizontalAlignment(SwingConstants.CENTER);
		tfCodVenda.setEditable(false);
		tfCodVenda.setColumns(10);

		JLabel label_3 = new JLabel("Data da venda:");
		label_3.setFont(new Font("Dialog", Font.PLAIN, 12));

		cbTipoVenda = new JComboBox<TipoVenda>();
		cbTipoVenda.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// The chosen type goes onto the header. An empty selection writes null.
					controleVenda.getVendaCabecalho()
							.setTipoVenda((TipoVenda) cbTipoVenda.getModel().getSelectedItem());
				} catch (Exception e2) {
				}
			}
		});
		cbTipoVenda.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbTipoVenda.setSelectedIndex(-1);
		cbTipoVenda.setBackground(Color.WHITE);
		cbTipoVenda.setRenderer(new DisabledItemRenderer());

		JLabel lblTipoVenda = new JLabel("Tipo Venda:");
		lblTipoVenda.setFont(new Font("Dialog", Font.PLAIN, 12));

		JLabel label_5 = new JLabel("Cliente:");
		label_5.setFont(new Font("Dialog", Font.PLAIN, 12));

		tfClienteDetalhes = new JTextField();
		tfClienteDetalhes.setEditable(false);
		tfClienteDetalhes.setText("");
		tfClienteDetalhes.setColumns(10);

		JLabel label_6 = new JLabel("Forma de pagamento:");
		label_6.setFont(new Font("Dialog", Font.PLAIN, 12));

		cbFormaPagamentoDetalhes = new JComboBox<FormaPagamento>();
		cbFormaPagamentoDetalhes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// Same sync as the main combo, but it rebuilds the installments before the
					// totals.
					controleVenda.getVendaCabecalho()
							.setFormaPagamento((FormaPagamento) cbFormaPagamentoDetalhes.getSelectedItem());
					cbFormaPagamentoPrincipal.getModel()
							.setSelectedItem(controleVenda.getVendaCabecalho().getFormaPagamento());
					criarParcelasPagamento();
					atualizarTotais();
				} catch (Exception e2) {
				}
			}
		});
		cbFormaPagamentoDetalhes.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbFormaPagamentoDetalhes.setSelectedIndex(-1);
		cbFormaPagamentoDetalhes.setBackground(Color.WHITE);
		cbFormaPagamentoDetalhes.setRenderer(new DisabledItemRenderer());

		dateChooser = new JDateChooser("dd/MM/yyyy HH:mm:ss", "##/##/##### ##:##:##", ' ');
		dateChooser.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				// Installments are also rebuilt when the date field loses focus.
				criarParcelasPagamento();
			}
		});
		dateChooser.getDateEditor().addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				if ("date".equals(e.getPropertyName())) {
					// Each committed date goes into the header and regenerates the installments.
					controleVenda.getVendaCabecalho().setDataVenda(dateChooser.getDate());
					criarParcelasPagamento();
				}
			}
		});

		cbCategoriaVenda = new JComboBox<Serializable>();
		cbCategoriaVenda.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbCategoriaVenda.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				try {
					// The leading text entry cannot be cast to CategoriaVenda, so choosing it
					// lands in the catch and clears the category.
					controleVenda.getVendaCabecalho()
							.setCategoriaVenda((CategoriaVenda) cbCategoriaVenda.getModel().getSelectedItem());
				} catch (Exception e2) {
					controleVenda.getVendaCabecalho().setCategoriaVenda(null);
				}
			}
		});
		cbCategoriaVenda.setBackground(Color.WHITE);
		cbCategoriaVenda.setRenderer(new DisabledItemRenderer());

		JLabel lblCategoriaDeVenda = new JLabel("Categoria de venda:");
		lblCategoriaDeVenda.setFont(new Font("Dialog", Font.PLAIN, 12));
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2
				.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_2.createSequentialGroup().addGroup(gl_panel_2
								.createParallelGroup(Alignment.LEADING, false)
								.addComponent(tfCodVenda, 0, 76, Short.MAX_VALUE)
								.addComponent(label_2))
								.addPreferredGap(ComponentPlacement.UNRELATED)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(label_3)
										.addComponent(dateChooser, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addGap(18)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
										.addComponent(cbTipoVenda, GroupLayout.PREFERRED_SIZE, 162,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(lblTipoVenda)))
						.addGroup(gl_panel_2.createSequentialGroup()
								.addComponent(btnBuscarCliente, GroupLayout.PREFERRED_SIZE, 43,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
										.addComponent(label_1, GroupLayout.PREFERRED_SIZE, 47,
												GroupLayout.PREFERRED_SIZE)
								.addComponent(tfCodClienteDetalhes, GroupLayout.PREFERRED_SIZE, 94,
												GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
										.addComponent(tfClienteDetalhes, GroupLayout.DEFAULT_SIZE, 274,
												Short.MAX_VALUE)
										.addComponent(label_5))))
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
								.addComponent(cbFormaPagamentoDetalhes, 0, 167, Short.MAX_VALUE)
								.addComponent(label_6)
								.addComponent(cbCategoriaVenda, Alignment.TRAILING, 0, 167, Short.MAX_VALUE)
								.addGroup(gl_panel_2.createSequentialGroup().addComponent(lblCategoriaDeVenda)
										.addPreferredGap(ComponentPlacement.RELATED, 40, Short.MAX_VALUE)))
						.addGap(24)));
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2
				.createSequentialGroup()
				.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING, false)
								.addGroup(gl_panel_2.createSequentialGroup().addComponent(label_3)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(dateChooser, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE))
								.addGroup(gl_panel_2.createSequentialGroup().addComponent(label_2)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(tfCodVenda, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel_2.createSequentialGroup()
								.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(lblTipoVenda)
										.addComponent(lblCategoriaDeVenda))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
										.addComponent(cbTipoVenda, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(cbCategoriaVenda, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
					.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfCodClienteDetalhes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfClienteDetalhes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addComponent(btnBuscarCliente, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
					.addGroup(gl_panel_2.createSequentialGroup()
						.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
							.addComponent(label_1)
							.addComponent(label_5)
							.addComponent(label_6))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(cbFormaPagamentoDetalhes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap(34, Short.MAX_VALUE)));
		panel_2.setLayout(gl_panel_2);

		JPanel panel_16 = new JPanel();
		panel_16.setBorder(new TitledBorder(new LineBorder(new Color(184, 207, 229)), "Impressão de documentos",
				TitledBorder.LEADING, TitledBorder.TOP, null, new Color(51, 51, 51)));
		panel_16.setBackground(Color.WHITE);
		GroupLayout gl_panelDetalhes = new GroupLayout(panelDetalhes);
		gl_panelDetalhes.setHorizontalGroup(
			gl_panelDetalhes.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelDetalhes.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelDetalhes.createParallelGroup(Alignment.LEADING)
						.addComponent(panel_3, 0, 0, Short.MAX_VALUE)
						.addComponent(panel_7, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
						.addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 666, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panel_16, GroupLayout.PREFERRED_SIZE, 350, Short.MAX_VALUE)
					.addContainerGap())
		);
		gl_panelDetalhes.setVerticalGroup(
			gl_panelDetalhes.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelDetalhes.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelDetalhes.createParallelGroup(Alignment.LEADING)
						.addComponent(panel_16, GroupLayout.DEFAULT_SIZE, 465, Short.MAX_VALUE)
						.addGroup(gl_panelDetalhes.createSequentialGroup()
							.addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 134, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(panel_3, GroupLayout.DEFAULT_SIZE, 103, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(panel_7, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap())
		);

		btnPromissoria80mm = new JButton("Prom. 80mm");
		btnPromissoria80mm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.imprimirPromissoriaCupom80mm();
			}
		});
		btnPromissoria80mm.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/cupom_24.png")));
		btnPromissoria80mm.setBackground(Color.WHITE);

		btnViaCupom = new JButton("Recibo não fiscal 80mm");
		btnViaCupom.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.imprimirReciboCupom80mm();
			}
		});
		btnViaCupom
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/cupom_24.png")));
		btnViaCupom.setBackground(Color.WHITE);

		btnPromissoriaFolhaA = new JButton("Promissória folha A4");
		btnPromissoriaFolhaA.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.imprimirPromissoriaA4();
			}
		});
		btnPromissoriaFolhaA
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/a4_24.png")));
		btnPromissoriaFolhaA.setBackground(Color.WHITE);

		btnReciboNoFiscal = new JButton("Recibo não fiscal A4");
		btnReciboNoFiscal.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.imprimirReciboA4();
			}
		});
		btnReciboNoFiscal
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/a4_24.png")));
		btnReciboNoFiscal.setBackground(Color.WHITE);

		btnViaDeEntrega = new JButton("Via de entrega");
		btnViaDeEntrega
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/entrega_24.png")));
		btnViaDeEntrega.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.imprimirViaEntrega();
			}
		});
		btnViaDeEntrega.setBackground(Color.WHITE);

		btnCarn = new JButton("Carnê");
		btnCarn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.imprimirCarne();
			}
		});
		btnCarn
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/carne_24.png")));
		btnCarn.setBackground(Color.WHITE);

		btnOramento = new JButton("Orçamento");
		btnOramento.setEnabled(false);
		btnOramento.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Quotes can be made only from ABERTO or ORCAMENTO. The quote is shown, the sale
				// becomes ORCAMENTO and is saved, and verificaStatusVenda then locks editing.
				if (!controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)
						&& !controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ORCAMENTO)) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Só é possivel gerar um orçamento com a venda em aberto!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				} else {
					controleVenda.visualizarOrcamento();
					controleVenda.getVendaCabecalho().setStatus(StatusVenda.ORCAMENTO);
					controleVenda.salvarVendaCabecalho();
					lblStatusVenda.setText(controleVenda.getVendaCabecalho().getStatus().getDescricao());
				}
				verificaStatusVenda();
			}
		});
		btnOramento.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/orcamento_24.png")));
		btnOramento.setBackground(Color.WHITE);

		btnGerarNotaFiscal = new JButton("Nf-e");
		btnGerarNotaFiscal.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Limited companies are checked with Limitado.verificarNotasEmitidas first. When
				// it returns true, an AlertaGratuito appears instead of the NF-e window.
				if (Logado.getEmpresa().isLimitado()) {
					Limitado limitado = new Limitado();
					if (limitado.verificarNotasEmitidas()) {
						AlertaGratuito atencao = new AlertaGratuito();
						atencao.setTpMensagem(
								"Olá, seu limite de emissão de notas fiscais foi atingido. O limite para emissão do sistema gratuito é de 15 notas por mês.");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					} else {
						abrirJanelaNfe();
					}
				} else {
					abrirJanelaNfe();
				}
			}
		});
		btnGerarNotaFiscal
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/nfe_24.png")));
		btnGerarNotaFiscal.setBackground(Color.WHITE);

		btnPromissoria68mm = new JButton("58mm");
		btnPromissoria68mm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.imprimirPromissoriaCupom68mm();
			}
		});
		btnPromissoria68mm.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/cupom_24.png")));
		btnPromissoria68mm.setBackground(Color.WHITE);

		btnGerarNfce = new JButton("NfC-e");
		btnGerarNfce.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Same limit check as the NF-e button, before the NFC-e window.
				if (Logado.getEmpresa().isLimitado()) {
					Limitado limitado = new Limitado();
					if (limitado.verificarNotasEmitidas()) {
						AlertaGratuito atencao = new AlertaGratuito();
						atencao.setTpMensagem(
								"Olá, seu limite de emissão de notas fiscais foi atingido. O limite para emissão do sistema gratuito é de 15 notas por mês.");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					} else {
						abrirJanelaNfce();
					}
				} else {
					abrirJanelaNfce();
				}
			}
		});
		btnGerarNfce
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/nfe_24.png")));
		btnGerarNfce.setBackground(Color.WHITE);

		btnVisualizarReciboNaoFiscal80mm = new JButton("");
		btnVisualizarReciboNaoFiscal80mm.setEnabled(false);
		btnVisualizarReciboNaoFiscal80mm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.visualizarReciboCupom80mm();
			}
		});
		btnVisualizarReciboNaoFiscal80mm.setToolTipText("Prévia");
		btnVisualizarReciboNaoFiscal80mm.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		btnVisualizarReciboNaoFiscal80mm.setBackground(Color.WHITE);

		btnVisualizarReciboNaoFiscalA4 = new JButton("");
		btnVisualizarReciboNaoFiscalA4.setEnabled(false);
		btnVisualizarReciboNaoFiscalA4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.visualizarReciboA4();
			}
		});
		btnVisualizarReciboNaoFiscalA4.setToolTipText("Prévia");
		btnVisualizarReciboNaoFiscalA4.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		btnVisualizarReciboNaoFiscalA4.setBackground(Color.WHITE);

		JButton btnComandamm = new JButton("Comanda 80mm");
		btnComandamm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The button prints directly; the popup item below previews instead.
				gerarRomaneioVenda(true);
			}
		});
		btnComandamm.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/relatorios_24.png")));
		btnComandamm.setBackground(Color.WHITE);
		GroupLayout gl_panel_16 = new GroupLayout(panel_16);
		gl_panel_16.setHorizontalGroup(gl_panel_16.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_16.createSequentialGroup().addContainerGap().addGroup(gl_panel_16
						.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_16.createSequentialGroup()
								.addGroup(gl_panel_16.createParallelGroup(Alignment.TRAILING)
										.addComponent(btnOramento, GroupLayout.DEFAULT_SIZE, 322, Short.MAX_VALUE)
										.addGroup(gl_panel_16.createSequentialGroup()
												.addComponent(btnPromissoria80mm, GroupLayout.DEFAULT_SIZE, 214,
														Short.MAX_VALUE)
												.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnPromissoria68mm))
										.addComponent(btnPromissoriaFolhaA, GroupLayout.DEFAULT_SIZE, 322,
												Short.MAX_VALUE)
										.addComponent(btnViaDeEntrega, GroupLayout.DEFAULT_SIZE, 322, Short.MAX_VALUE)
										.addComponent(btnCarn, GroupLayout.DEFAULT_SIZE, 322, Short.MAX_VALUE)
										.addGroup(gl_panel_16.createSequentialGroup()
												.addComponent(btnGerarNotaFiscal, GroupLayout.DEFAULT_SIZE, 158,
														Short.MAX_VALUE)
												.addGap(18).addComponent(btnGerarNfce, GroupLayout.DEFAULT_SIZE, 146,
														Short.MAX_VALUE))
										.addGroup(gl_panel_16.createSequentialGroup()
												.addComponent(btnViaCupom, GroupLayout.DEFAULT_SIZE, 274,
														Short.MAX_VALUE)
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(btnVisualizarReciboNaoFiscal80mm,
														GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE))
										.addGroup(gl_panel_16.createSequentialGroup()
												.addComponent(btnReciboNoFiscal, GroupLayout.DEFAULT_SIZE, 274,
														Short.MAX_VALUE)
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(btnVisualizarReciboNaoFiscalA4,
														GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)))
								.addGap(6))
						.addGroup(gl_panel_16.createSequentialGroup().addComponent(btnComandamm, GroupLayout.PREFERRED_SIZE, 322, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))));
		gl_panel_16.setVerticalGroup(gl_panel_16.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_16.createSequentialGroup().addContainerGap().addGroup(gl_panel_16
						.createParallelGroup(Alignment.BASELINE).addComponent(btnPromissoria80mm, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(btnPromissoria68mm))
						.addPreferredGap(ComponentPlacement.RELATED).addGroup(gl_panel_16
								.createParallelGroup(Alignment.BASELINE).addComponent(btnViaCupom)
								.addComponent(btnVisualizarReciboNaoFiscal80mm, GroupLayout.PREFERRED_SIZE, 34,
										GroupLayout.PREFERRED_SIZE))
						.addGap(18).addComponent(btnPromissoriaFolhaA).addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panel_16.createParallelGroup(Alignment.BASELINE).addComponent(btnReciboNoFiscal)
								.addComponent(btnVisualizarReciboNaoFiscalA4, GroupLayout.PREFERRED_SIZE, 34,
										GroupLayout.PREFERRED_SIZE))
						.addGap(18).addComponent(btnViaDeEntrega).addGap(18).addComponent(btnCarn).addGap(18)
						.addComponent(btnOramento).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(btnComandamm, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE).addGap(19)
						.addGroup(gl_panel_16.createParallelGroup(Alignment.LEADING)
								.addComponent(btnGerarNfce, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
								.addComponent(btnGerarNotaFiscal)))
		);

		JPopupMenu popupMenu_10 = new JPopupMenu();
		addPopup(btnComandamm, popupMenu_10);

		JMenuItem mntmVisualizarDocumento_3_2 = new JMenuItem("Visualizar documento");
		mntmVisualizarDocumento_3_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				gerarRomaneioVenda(false);
			}
		});
		mntmVisualizarDocumento_3_2.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumento_3_2.setBackground(Color.WHITE);
		popupMenu_10.add(mntmVisualizarDocumento_3_2);

		JPopupMenu popupMenu_8 = new JPopupMenu();
		addPopup(btnOramento, popupMenu_8);

		JMenuItem mntmVisualizarDocumento_3 = new JMenuItem("Visualizar documento");
		mntmVisualizarDocumento_3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Popup variants of the quote button with the same ABERTO or ORCAMENTO gate, each
				// saving the sale as ORCAMENTO. Unlike the button, they do not call
				// verificaStatusVenda afterwards.
				if (!controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)
						&& !controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ORCAMENTO)) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Só é possivel gerar um orçamento com a venda em aberto!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				} else {
					controleVenda.visualizarOrcamento();
					controleVenda.getVendaCabecalho().setStatus(StatusVenda.ORCAMENTO);
					controleVenda.salvarVendaCabecalho();
					lblStatusVenda.setText(controleVenda.getVendaCabecalho().getStatus().getDescricao());
				}
			}
		});
		mntmVisualizarDocumento_3
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumento_3.setBackground(Color.WHITE);
		popupMenu_8.add(mntmVisualizarDocumento_3);

		JMenuItem mntmVisualizarDocumentoS_1 = new JMenuItem("Visualizar documento s/ marca d'agua");
		mntmVisualizarDocumentoS_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)
						&& !controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ORCAMENTO)) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Só é possivel gerar um orçamento com a venda em aberto!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				} else {
					controleVenda.visualizarOrcamentoSemMarcaDagua();
					controleVenda.getVendaCabecalho().setStatus(StatusVenda.ORCAMENTO);
					controleVenda.salvarVendaCabecalho();
					lblStatusVenda.setText(controleVenda.getVendaCabecalho().getStatus().getDescricao());
				}
			}
		});
		mntmVisualizarDocumentoS_1
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumentoS_1.setBackground(Color.WHITE);
		popupMenu_8.add(mntmVisualizarDocumentoS_1);

		JMenuItem mntmVisualizarDocumento_3_1 = new JMenuItem("Visualizar documento 80mm");
		mntmVisualizarDocumento_3_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)
						&& !controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ORCAMENTO)) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Só é possivel gerar um orçamento com a venda em aberto!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				} else {
					controleVenda.visualizarOrcamento80mm();
					controleVenda.getVendaCabecalho().setStatus(StatusVenda.ORCAMENTO);
					controleVenda.salvarVendaCabecalho();
					lblStatusVenda.setText(controleVenda.getVendaCabecalho().getStatus().getDescricao());
				}
			}
		});
		mntmVisualizarDocumento_3_1
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumento_3_1.setBackground(Color.WHITE);
		popupMenu_8.add(mntmVisualizarDocumento_3_1);

		JMenuItem mntmVisualizarDocumentoS_1_1 = new JMenuItem("Visualizar promissória");
		mntmVisualizarDocumentoS_1_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if (!controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)
						&& !controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ORCAMENTO)) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Só é possivel gerar um orçamento com a venda em aberto!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				} else {
					controleVenda.visualizarPromissoriaA4();
					controleVenda.getVendaCabecalho().setStatus(StatusVenda.ORCAMENTO);
					controleVenda.salvarVendaCabecalho();
					lblStatusVenda.setText(controleVenda.getVendaCabecalho().getStatus().getDescricao());
				}
			}
		});
		mntmVisualizarDocumentoS_1_1
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumentoS_1_1.setBackground(Color.WHITE);
		popupMenu_8.add(mntmVisualizarDocumentoS_1_1);

		JPopupMenu popupMenu_5 = new JPopupMenu();
		addPopup(btnViaDeEntrega, popupMenu_5);

		JMenu mnNewMenu = new JMenu("Visualizar documento - A4");
		mnNewMenu.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/direita_24.png")));
		mnNewMenu.setOpaque(true);
		mnNewMenu.setBackground(Color.WHITE);
		popupMenu_5.add(mnNewMenu);

		JMenuItem mntmVisualizarDocumento_4 = new JMenuItem("Visualizar documento - A4");
		mnNewMenu.add(mntmVisualizarDocumento_4);
		mntmVisualizarDocumento_4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.visualizarViaEntrega();
			}
		});
		mntmVisualizarDocumento_4
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumento_4.setBackground(Color.WHITE);

		JMenuItem mntmVisualizarDocumentoS = new JMenuItem("Visualizar documento s/ marca d'agua - A4");
		mnNewMenu.add(mntmVisualizarDocumentoS);
		mntmVisualizarDocumentoS.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.visualizarViaEntregaSemMarcaDagua();
			}
		});
		mntmVisualizarDocumentoS
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumentoS.setBackground(Color.WHITE);

		JMenu mnDocumentoCRecorte = new JMenu("Documento c/ recorte destacavel - A4");
		mnDocumentoCRecorte.setOpaque(true);
		mnDocumentoCRecorte.setBackground(Color.WHITE);
		mnDocumentoCRecorte.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/direita_24.png")));
		popupMenu_5.add(mnDocumentoCRecorte);

		JMenuItem mntmVisualizarDocumentoC = new JMenuItem("Visualizar documento c/ recorte destacavel - A4");
		mnDocumentoCRecorte.add(mntmVisualizarDocumentoC);
		mntmVisualizarDocumentoC.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				controleVenda.visualizarViaEntregaRecorteDescartavel();
			}
		});
		mntmVisualizarDocumentoC
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumentoC.setBackground(Color.WHITE);
		
		JMenuItem mntmVisualizarDocC = new JMenuItem("Visualizar doc c/ recorte dest. s/ marca dagua - A4");
		mntmVisualizarDocC.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				controleVenda.visualizarViaEntregaRecorteDescartavelSemMarcaDagua();
			}
		});
		mntmVisualizarDocC
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocC.setBackground(Color.WHITE);
		mnDocumentoCRecorte.add(mntmVisualizarDocC);
		
		JMenuItem mntmVisualizarDocC_2 = new JMenuItem("Visualizar doc c/ recorte dest. s/ marca dagua c/ ICMS- A4");
		mntmVisualizarDocC_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.visualizarViaEntregaRecorteDescartavelSemMarcaDaguaIcms();
			}
		});
		mntmVisualizarDocC_2
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocC_2.setBackground(Color.WHITE);
		mnDocumentoCRecorte.add(mntmVisualizarDocC_2);
		
				
				JMenuItem mntmVisualizarDocumentomm = new JMenuItem("Visualizar documento - 80mm");
				mntmVisualizarDocumentomm.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						controleVenda.visualizarViaEntrega80mm();
					}
				});
				mntmVisualizarDocumentomm
						.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
				mntmVisualizarDocumentomm.setBackground(Color.WHITE);
				popupMenu_5.add(mntmVisualizarDocumentomm);

		JPopupMenu popupMenu_4 = new JPopupMenu();
		addPopup(btnViaCupom, popupMenu_4);

		JMenuItem menuItem = new JMenuItem("Visualizar documento");
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.visualizarReciboCupom80mm();
			}
		});
		menuItem.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		menuItem.setBackground(Color.WHITE);
		popupMenu_4.add(menuItem);

		JPopupMenu popupMenu_3 = new JPopupMenu();
		addPopup(btnCarn, popupMenu_3);

		JMenuItem mntmVisualizarDocumento_1 = new JMenuItem("Visualizar documento");
		mntmVisualizarDocumento_1
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumento_1.setBackground(Color.WHITE);
		mntmVisualizarDocumento_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The two carnê previews differ only in the report file name passed to the
				// controller.
				controleVenda.visualizarCarne("CarneViaContaReceber.jasper");
			}
		});
		popupMenu_3.add(mntmVisualizarDocumento_1);

		JMenuItem mntmVisualizarDocumento_1_1 = new JMenuItem("Visualizar 2º documento");
		mntmVisualizarDocumento_1_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.visualizarCarne("Carne2ViaContasReceber.jasper");
			}
		});
		mntmVisualizarDocumento_1_1
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumento_1_1.setBackground(Color.WHITE);
		popupMenu_3.add(mntmVisualizarDocumento_1_1);

		JPopupMenu popupMenu_2 = new JPopupMenu();
		addPopup(btnReciboNoFiscal, popupMenu_2);

		JMenuItem mntmVizualizarDocumento = new JMenuItem("Visualizar documento");
		mntmVizualizarDocumento
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVizualizarDocumento.setBackground(Color.WHITE);
		mntmVizualizarDocumento.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.visualizarReciboA4();
			}
		});
		popupMenu_2.add(mntmVizualizarDocumento);

		JMenuItem mntmVisualizarDocumentoS_2 = new JMenuItem("Visualizar documento s/ marca d'agua");
		mntmVisualizarDocumentoS_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				controleVenda.visualizarReciboA4SemMarcaDagua();
			}
		});

		JMenuItem mntmVisualizarDocumento_2 = new JMenuItem("Visualizar documento 2");
		mntmVisualizarDocumento_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.visualizarReciboA4_2();
			}
		});
		mntmVisualizarDocumento_2
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumento_2.setBackground(Color.WHITE);
		popupMenu_2.add(mntmVisualizarDocumento_2);
		
		JMenuItem mntmVisualizarDocumento_2_1 = new JMenuItem("Visualizar documento 3 1/2 pag.");
		mntmVisualizarDocumento_2_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.visualizarReciboA4_3();
			}
		});
		mntmVisualizarDocumento_2_1
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumento_2_1.setBackground(Color.WHITE);
		popupMenu_2.add(mntmVisualizarDocumento_2_1);
		mntmVisualizarDocumentoS_2
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumentoS_2.setBackground(Color.WHITE);
		popupMenu_2.add(mntmVisualizarDocumentoS_2);

		JMenuItem mntmVisualizarDocumentoS_2_1 = new JMenuItem("Visualizar documento s/ marca d'agua 2");
		mntmVisualizarDocumentoS_2_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.visualizarReciboA4SemMarcaDagua_2();
			}
		});
		mntmVisualizarDocumentoS_2_1
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumentoS_2_1.setBackground(Color.WHITE);
		popupMenu_2.add(mntmVisualizarDocumentoS_2_1);

		JPopupMenu popupMenu_1 = new JPopupMenu();
		addPopup(btnPromissoriaFolhaA, popupMenu_1);

		JMenuItem mntmVisualizarDocumento = new JMenuItem("Visualizar documento");
		mntmVisualizarDocumento
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumento.setBackground(Color.WHITE);
		mntmVisualizarDocumento.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.visualizarPromissoriaA4();
			}
		});
		popupMenu_1.add(mntmVisualizarDocumento);

		JMenuItem mntmVisualizarDocumento_5 = new JMenuItem("Visualizar documento 2º modelo");
		mntmVisualizarDocumento_5.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				controleVenda.visualizarPromissoriaA4_2();
			}
		});
		mntmVisualizarDocumento_5
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumento_5.setBackground(Color.WHITE);
		popupMenu_1.add(mntmVisualizarDocumento_5);

		JMenuItem mntmVisualizarDocumento_5_1 = new JMenuItem("Visualizar documento 3º modelo");
		mntmVisualizarDocumento_5_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.visualizarPromissoriaA4_3();
			}
		});
		mntmVisualizarDocumento_5_1
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumento_5_1.setBackground(Color.WHITE);
		popupMenu_1.add(mntmVisualizarDocumento_5_1);

		JMenuItem mntmVisualizarDocumento_5_1_1 = new JMenuItem("Visualizar documento 4º modelo");
		mntmVisualizarDocumento_5_1_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.visualizarPromissoriaA4_4();
			}
		});
		mntmVisualizarDocumento_5_1_1
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumento_5_1_1.setBackground(Color.WHITE);
		popupMenu_1.add(mntmVisualizarDocumento_5_1_1);

		JMenuItem mntmVisualizarDocumento_5_1_1_1 = new JMenuItem("Visualizar documento 5º modelo");
		mntmVisualizarDocumento_5_1_1_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.visualizarPromissoriaA4_2();
			}
		});
		mntmVisualizarDocumento_5_1_1_1
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumento_5_1_1_1.setBackground(Color.WHITE);
		popupMenu_1.add(mntmVisualizarDocumento_5_1_1_1);
		panel_16.setLayout(gl_panel_16);

		JScrollPane scrollPane_2 = new JScrollPane();

		cbImportarObservaoPara = new JCheckBox("Importar observação para detalhes na nota fiscal");
		cbImportarObservaoPara.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbImportarObservaoPara.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				// The check box state is written straight to the header's NF-e notes flag.
				if (cbImportarObservaoPara.isSelected()) {
					controleVenda.getVendaCabecalho().setImportarObservacaoNfe(true);
				} else {
					controleVenda.getVendaCabecalho().setImportarObservacaoNfe(false);
				}
			}
		});
		cbImportarObservaoPara.setBackground(Color.WHITE);
		GroupLayout gl_panel_3 = new GroupLayout(panel_3);
		gl_panel_3.setHorizontalGroup(gl_panel_3.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_3
				.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
						.addComponent(scrollPane_2, GroupLayout.DEFAULT_SIZE, 632, Short.MAX_VALUE)
						.addComponent(cbImportarObservaoPara))
				.addContainerGap()));
		gl_panel_3.setVerticalGroup(gl_panel_3.createParallelGroup(Alignment.TRAILING)
				.addGroup(Alignment.LEADING, gl_panel_3.createSequentialGroup().addComponent(cbImportarObservaoPara)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(scrollPane_2, GroupLayout.DEFAULT_SIZE, 85, Short.MAX_VALUE).addContainerGap()));

		taObservacoes = new JTextArea();
		taObservacoes.setDisabledTextColor(Color.DARK_GRAY);
		taObservacoes.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// Sale notes are copied to the header when the area loses focus.
				controleVenda.getVendaCabecalho().setObservacao(taObservacoes.getText());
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
		tfEntradaFormaPagamento.setEditable(false);
		tfEntradaFormaPagamento.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Enter moves focus to the details payment combo, which triggers the focusLost
				// parse.
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					cbFormaPagamentoDetalhes.requestFocus();
				}
			}
		});
		tfEntradaFormaPagamento.setFont(new Font("Dialog", Font.BOLD, 20));
		tfEntradaFormaPagamento.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// Parses the entry text with a comma turned into a dot, so 15,00 becomes 15.0,
				// then redraws totals and installments.
				controleVenda.getVendaCabecalho()
						.setEntrada(Double.parseDouble(tfEntradaFormaPagamento.getText().replace(",", ".")));
				atualizarTotais();
				criarParcelasPagamento();
			}

			@Override
			public void focusGained(FocusEvent e) {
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

		JScrollPane scrollPane_1 = new JScrollPane();
		scrollPane_1.getViewport().setBackground(Color.WHITE);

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

		btnEntrada = new JButton("");
		btnEntrada.setEnabled(false);
		btnEntrada.setBackground(Color.WHITE);
		btnEntrada.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/cifrao_24.png")));
		btnEntrada.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The down-payment dialog starts from the current caixa list. On confirm the list
				// is replaced and its values are summed into the entry: 50.00 plus 30.00 gives
				// 80.00.
				CriacaoCaixaDetalheEntrada criacaoCaixaDetalheEntrada = new CriacaoCaixaDetalheEntrada(null, true, controleVenda.formaPagamentoGeral().getFluxoCaixa(), controleVenda.formaPagamentoGeral(), caixaEntradaList);
				criacaoCaixaDetalheEntrada.setModal(true);
				criacaoCaixaDetalheEntrada.setLocationRelativeTo(null);
				criacaoCaixaDetalheEntrada.setVisible(true);
				
				if (criacaoCaixaDetalheEntrada.getConfirmacao()) {
					caixaEntradaList = criacaoCaixaDetalheEntrada.getCaixaList();
					Double entr = 0.0;
					for (int i = 0; i < caixaEntradaList.size(); i++) {
						entr += caixaEntradaList.get(i).getValor();
					}
					tfEntradaFormaPagamento.setText(String.format("%.2f", entr));
					controleVenda.getVendaCabecalho().setEntrada(entr);
					atualizarTotais();
					criarParcelasPagamento();
				}
			}
		});
		GroupLayout gl_panel_7 = new GroupLayout(panel_7);
		gl_panel_7.setHorizontalGroup(gl_panel_7.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_7
				.createSequentialGroup().addContainerGap()
				.addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 377, GroupLayout.PREFERRED_SIZE).addGap(18)
				.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING, false)
								.addGroup(
										gl_panel_7.createSequentialGroup()
												.addComponent(lblEntrada).addGap(50))
								.addGroup(gl_panel_7.createSequentialGroup().addComponent(lblTotalParcial).addGap(23))
								.addComponent(tfTotalParcialFormaPagamento, 0, 0, Short.MAX_VALUE)
								.addComponent(tfTotalFormaPagamento, GroupLayout.PREFERRED_SIZE, 102,
										GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_7.createSequentialGroup()
								.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING).addComponent(lblSaldo)
										.addComponent(tfEntradaFormaPagamento, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(btnEntrada, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_7
						.createParallelGroup(Alignment.LEADING, false).addComponent(tfSaldoFormaPagamento, 0, 0, Short.MAX_VALUE)
						.addComponent(lblJuros_1).addComponent(tfJurosFormaPagamento, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
						.addComponent(lblTotalGeral_1))
						.addComponent(tfCredito, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblSaldo_1, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE))
				.addGap(39)));
		gl_panel_7.setVerticalGroup(
			gl_panel_7.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_7.createSequentialGroup()
					.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_7.createSequentialGroup()
							.addContainerGap()
							.addComponent(scrollPane_1, 0, 0, Short.MAX_VALUE))
						.addGroup(gl_panel_7.createSequentialGroup()
							.addComponent(lblJuros_1)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfJurosFormaPagamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblTotalGeral_1)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfCredito, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblSaldo_1)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfSaldoFormaPagamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_7.createSequentialGroup()
							.addComponent(lblTotalParcial)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfTotalParcialFormaPagamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblEntrada)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel_7.createParallelGroup(Alignment.BASELINE)
								.addComponent(tfEntradaFormaPagamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(btnEntrada))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblSaldo)
							.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addComponent(tfTotalFormaPagamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap())
		);

		tableContaReceber = new JTable();
		tableContaReceber.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// A double click edits the installment under the selection.
				if (e.getClickCount() == 2) {
					abrirDetalhesParcelaPagamento();
				}
			}
		});
		scrollPane_1.setViewportView(tableContaReceber);
		tableContaReceber.setBackground(Color.WHITE);

		JPopupMenu popupMenu_6 = new JPopupMenu();
		addPopup(tableContaReceber, popupMenu_6);

		JMenuItem mntmAlterarDados_1 = new JMenuItem("Alterar dados");
		mntmAlterarDados_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Open sales only. With no row selected the index is -1, and the resulting
				// exception becomes a prompt to pick an installment.
				if (controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)) {

					try {
						abrirDetalhesParcelaPagamento();
					} catch (Exception e2) {
						AlertaAtencao alerta = new AlertaAtencao();
						alerta.setTpMensagem("Selecione uma parcela para continuar");
						alerta.setModal(true);
						alerta.setLocationRelativeTo(null);
						alerta.setVisible(true);
					}
				} else {
					AlertaAtencao alerta = new AlertaAtencao();
					alerta.setTpMensagem("Não é possivel continuar pois a venda já foi finalizada!");
					alerta.setModal(true);
					alerta.setLocationRelativeTo(null);
					alerta.setVisible(true);
				}
			}
		});
		mntmAlterarDados_1
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/editar_24.png")));
		popupMenu_6.add(mntmAlterarDados_1);

		JMenuItem mntmVincularCheque = new JMenuItem("Vincular cheque");
		mntmVincularCheque.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {

				// Links a cheque to the selected installment; the same rules as editing apply.
				if (controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)) {

					try {
						controleVenda.criarChequeParcela(
								controleVenda.getContaReceberList().get(tableContaReceber.getSelectedRow()));
					} catch (Exception e2) {
						AlertaAtencao alerta = new AlertaAtencao();
						alerta.setTpMensagem("Selecione uma parcela para continuar");
						alerta.setModal(true);
						alerta.setLocationRelativeTo(null);
						alerta.setVisible(true);
					}
				} else {
					AlertaAtencao alerta = new AlertaAtencao();
					alerta.setTpMensagem("Não é possivel continuar pois a venda já foi finalizada!");
					alerta.setModal(true);
					alerta.setLocationRelativeTo(null);
					alerta.setVisible(true);
				}

			}
		});

		JMenuItem mntmAlterarDatas = new JMenuItem("Alterar datas");
		mntmAlterarDatas.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)) {
					// Reschedules from a new first due date, opening the dialog on the current
					// first installment's date. A null answer changes nothing.
					DetalhesParcelamentoDatas detalhesParcela = new DetalhesParcelamentoDatas(
							controleVenda.getContaReceberList().get(0).getVencimento());
					detalhesParcela.setModal(true);
					detalhesParcela.setLocationRelativeTo(null);
					detalhesParcela.setVisible(true);
					if (DetalhesParcelamentoDatas.getPrimeiroVencimento() != null) {
						criarParcelasPagamentoDataInicial(DetalhesParcelamentoDatas.getPrimeiroVencimento());
					}
				} else {
					AlertaAtencao alerta = new AlertaAtencao();
					alerta.setTpMensagem("Não é possivel continuar pois a venda já foi finalizada!");
					alerta.setModal(true);
					alerta.setLocationRelativeTo(null);
					alerta.setVisible(true);
				}
			}
		});
		mntmAlterarDatas.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/calendario_24.png")));
		popupMenu_6.add(mntmAlterarDatas);
		mntmVincularCheque.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/cheque_24.png")));
		popupMenu_6.add(mntmVincularCheque);
		panel_7.setLayout(gl_panel_7);
		panelDetalhes.setLayout(gl_panelDetalhes);

		panelOrdemServico = new JPanel();
		panelOrdemServico.setBackground(Color.WHITE);
		tabbedPane.addTab("Outras informações", new ImageIcon(
				JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/opcoes_48.png")), panelOrdemServico,
				null);
		// Set here while index 2 still exists, before any tab removal.
		tabbedPane.setBackgroundAt(2, Color.WHITE);

		JPanel panel = new JPanel();
		panel.setBorder(new TitledBorder(null, "Veiculo", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panel.setBackground(Color.WHITE);

		JLabel lblDataHoraAbertura = new JLabel("Data hora abertura:");
		lblDataHoraAbertura.setFont(new Font("Dialog", Font.PLAIN, 12));

		tfDataHoraInicio = new JTextField();
		tfDataHoraInicio.setColumns(10);

		JLabel lblDataHoraFinal = new JLabel("Data hora fechamento:");
		lblDataHoraFinal.setFont(new Font("Dialog", Font.PLAIN, 12));

		tfHoraFechamento = new JTextField();
		tfHoraFechamento.setColumns(10);
		GroupLayout gl_panelOrdemServico = new GroupLayout(panelOrdemServico);
		gl_panelOrdemServico.setHorizontalGroup(gl_panelOrdemServico
				.createParallelGroup(Alignment.LEADING).addGroup(
						gl_panelOrdemServico.createSequentialGroup().addContainerGap()
								.addGroup(gl_panelOrdemServico.createParallelGroup(Alignment.LEADING)
										.addComponent(panel, GroupLayout.PREFERRED_SIZE, 721,
												GroupLayout.PREFERRED_SIZE)
										.addGroup(gl_panelOrdemServico.createSequentialGroup().addGroup(gl_panelOrdemServico.createParallelGroup(Alignment.LEADING, false)
												.addComponent(lblDataHoraAbertura)
												.addComponent(tfDataHoraInicio, GroupLayout.DEFAULT_SIZE, 164, Short.MAX_VALUE))
												.addPreferredGap(ComponentPlacement.UNRELATED).addGroup(gl_panelOrdemServico.createParallelGroup(Alignment.LEADING)
														.addComponent(tfHoraFechamento, GroupLayout.PREFERRED_SIZE, 176, GroupLayout.PREFERRED_SIZE)
														.addComponent(lblDataHoraFinal))))
								.addContainerGap(313, Short.MAX_VALUE)));
		gl_panelOrdemServico.setVerticalGroup(gl_panelOrdemServico
				.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelOrdemServico.createSequentialGroup().addContainerGap().addGroup(gl_panelOrdemServico.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panelOrdemServico.createSequentialGroup().addComponent(lblDataHoraAbertura)
								.addGap(4).addComponent(tfDataHoraInicio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panelOrdemServico.createSequentialGroup().addComponent(lblDataHoraFinal)
								.addGap(3).addComponent(tfHoraFechamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
						.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(125, Short.MAX_VALUE)));

		JButton btnNewButton = new JButton("");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buscarVeiculo();
			}
		});
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));

		tfDescricaoVeiculo = new JTextField();
		tfDescricaoVeiculo.setBackground(Color.WHITE);
		tfDescricaoVeiculo.setEditable(false);
		tfDescricaoVeiculo.setColumns(10);

		JLabel lblDescrioVeiculo = new JLabel("Descrição veiculo:");
		lblDescrioVeiculo.setFont(new Font("Dialog", Font.PLAIN, 12));

		JLabel lblPlaca = new JLabel("Placa:");
		lblPlaca.setFont(new Font("Dialog", Font.PLAIN, 12));

		tfPlaca = new JTextField();
		tfPlaca.setBackground(Color.WHITE);
		tfPlaca.setEditable(false);
		tfPlaca.setColumns(10);

		tfNomeProprietarioVeiculo = new JTextField();
		tfNomeProprietarioVeiculo.setBackground(Color.WHITE);
		tfNomeProprietarioVeiculo.setEditable(false);
		tfNomeProprietarioVeiculo.setColumns(10);

		JLabel lblNomeProprietrio = new JLabel("Nome proprietário:");
		lblNomeProprietrio.setFont(new Font("Dialog", Font.PLAIN, 12));

		JLabel lblHodmetro = new JLabel("Hodômetro:");
		lblHodmetro.setFont(new Font("Dialog", Font.PLAIN, 12));

		tfHodometro = new JTextField();
		tfHodometro.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				try {
					// The odometer accepts a comma decimal. Text that cannot be parsed is cleared,
					// and the header keeps its previous value.
					controleVenda.getVendaCabecalho()
							.setHodometro(Double.parseDouble(tfHodometro.getText().replace(",", ".")));
				} catch (Exception e2) {
					tfHodometro.setText("");
				}
			}
		});
		tfHodometro.setColumns(10);

		JPanel panel_20 = new JPanel();
		panel_20.setBorder(new LineBorder(new Color(0, 0, 0)));
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING, false)
						.addGroup(Alignment.TRAILING, gl_panel.createSequentialGroup()
							.addComponent(btnNewButton, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(tfDescricaoVeiculo, GroupLayout.DEFAULT_SIZE, 358, Short.MAX_VALUE)
								.addComponent(lblDescrioVeiculo)))
						.addComponent(lblHodmetro)
						.addGroup(gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING, false)
								.addComponent(tfHodometro, Alignment.LEADING)
								.addComponent(tfPlaca, Alignment.LEADING)
								.addComponent(lblPlaca, Alignment.LEADING))
							.addGap(18)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblNomeProprietrio)
								.addComponent(tfNomeProprietarioVeiculo, GroupLayout.PREFERRED_SIZE, 282, GroupLayout.PREFERRED_SIZE))))
					.addGap(18)
					.addComponent(panel_20, GroupLayout.PREFERRED_SIZE, 258, GroupLayout.PREFERRED_SIZE)
					.addGap(310))
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
								.addGroup(gl_panel.createSequentialGroup()
									.addComponent(lblDescrioVeiculo)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(tfDescricaoVeiculo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addComponent(btnNewButton))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblPlaca)
								.addComponent(lblNomeProprietrio))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
								.addComponent(tfPlaca, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(tfNomeProprietarioVeiculo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(lblHodmetro)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfHodometro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addComponent(panel_20, GroupLayout.PREFERRED_SIZE, 258, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		
		lblImagem = new JLabel("");
		lblImagem.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/img/sem_imagem.png")));
		lblImagem.setHorizontalAlignment(SwingConstants.CENTER);
		GroupLayout gl_panel_20 = new GroupLayout(panel_20);
		gl_panel_20.setHorizontalGroup(
			gl_panel_20.createParallelGroup(Alignment.LEADING)
				.addGap(0, 258, Short.MAX_VALUE)
				.addComponent(lblImagem, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		gl_panel_20.setVerticalGroup(
			gl_panel_20.createParallelGroup(Alignment.TRAILING)
				.addGap(0, 258, Short.MAX_VALUE)
				.addComponent(lblImagem, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		panel_20.setLayout(gl_panel_20);
		panel.setLayout(gl_panel);
		panelOrdemServico.setLayout(gl_panelOrdemServico);

		panelEntregaFrete = new JPanel();
		panelEntregaFrete.setBackground(Color.WHITE);
		tabbedPane.addTab("Entrega / Frete", new ImageIcon(
				JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/entrega_48.png")), panelEntregaFrete,
				null);
		tabbedPane.setBackgroundAt(3, Color.WHITE);

		JLabel lblEndereo = new JLabel("Endereço:");

		tfEndereco = new JTextField(10);
		tfEndereco.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// Each delivery field writes its text into the header's EnderecoEntrega on focus
				// loss, which needs carregarEndereçoEntrega to have created one.
				controleVenda.getVendaCabecalho().getEnderecoEntrega()
						.setEndereco(tfEndereco.getText());
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfEndereco.selectAll();
			}
		});
		tfEndereco.setText("");
		tfEndereco.setSelectionColor(new Color(135, 206, 250));

		JLabel lblNumero = new JLabel("Numero");

		tfEnderecoNumero = new JTextField(10);
		tfEnderecoNumero.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleVenda.getVendaCabecalho().getEnderecoEntrega().setNumero(tfEnderecoNumero.getText());
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfEnderecoNumero.selectAll();
			}
		});
		tfEnderecoNumero.setText("");
		tfEnderecoNumero.setSelectionColor(new Color(135, 206, 250));

		JLabel lblComplemento = new JLabel("Complemento:");

		tfComplemento = new JTextField(10);
		tfComplemento.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleVenda.getVendaCabecalho().getEnderecoEntrega().setComplemento(tfComplemento.getText());
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfComplemento.selectAll();
			}
		});
		tfComplemento.setText("");
		tfComplemento.setSelectionColor(new Color(135, 206, 250));

		JLabel lblBairro = new JLabel("Bairro:");

		tfBairro = new JTextField(10);
		tfBairro.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleVenda.getVendaCabecalho().getEnderecoEntrega().setBairro(tfBairro.getText());
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfBairro.selectAll();
			}
		});
		tfBairro.setText("");
		tfBairro.setSelectionColor(new Color(135, 206, 250));

		JLabel lblCep = new JLabel("CEP:");

		// The CEP mask ##.###-### is built inside a try because the MaskFormatter constructor
		// declares ParseException. On failure the field is plain and has no focus handlers.
		try {
			mfCep = new MaskFormatter("##.###-###");
			fttCep = new JFormattedTextField(mfCep);
			fttCep.addFocusListener(new FocusAdapter() {
				@Override
				public void focusLost(FocusEvent e) {
					controleVenda.getVendaCabecalho().getEnderecoEntrega().setCep(fttCep.getText());
				}

				@Override
				public void focusGained(FocusEvent e) {
					fttCep.selectAll();
				}
			});
		} catch (ParseException e1) {
			fttCep = new JFormattedTextField();
		}
		fttCep.setSelectionColor(new Color(135, 206, 250));

		JLabel lblCidade = new JLabel("Cidade:");

		JLabel lblUf = new JLabel("Uf:");

		tfCidade = new JTextField(10);
		tfCidade.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				tfCidade.selectAll();
			}

			@Override
			public void focusLost(FocusEvent e) {
				controleVenda.getVendaCabecalho().getEnderecoEntrega()
						.setCidade(tfCidade.getText());
			}
		});
		tfCidade.setText("");
		tfCidade.setSelectionColor(new Color(135, 206, 250));

		tfUf = new JTextField();
		tfUf.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleVenda.getVendaCabecalho().getEnderecoEntrega().setUf(tfUf.getText());
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfUf.selectAll();
			}
		});
		tfUf.setText("");
		tfUf.setSelectionColor(new Color(135, 206, 250));

		JLabel lblTelefone_1 = new JLabel("Telefone:");

		fttTelefone = new JFormattedTextField();
		fttTelefone.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// Phone: the mask is dropped when editing starts and chosen by digit count when it
				// ends. Any x or X characters are removed before the text is stored.
				mudaMascaraTelefone(fttTelefone);
				controleVenda.getVendaCabecalho().getEnderecoEntrega().setTelefone(
						fttTelefone.getText().replace("x", "").replace("X", ""));
			}

			@Override
			public void focusGained(FocusEvent e) {
				fttTelefone.setFormatterFactory(null);
				fttTelefone.selectAll();
			}
		});
		fttTelefone.setText("");
		fttTelefone.setSelectionColor(new Color(135, 206, 250));

		JLabel lblResponsvel = new JLabel("Responsável:");

		tfResponsavel = new JTextField();
		tfResponsavel.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleVenda.getVendaCabecalho().getEnderecoEntrega()
						.setPessoa(tfResponsavel.getText());
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfResponsavel.selectAll();
			}
		});
		tfResponsavel.setColumns(10);

		JLabel lblFrete = new JLabel("Frete:");

		tfValorFrete = new JTextField();
		tfValorFrete.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				try {
					// Freight accepts text like R$ 12,50: the currency sign, spaces and the comma
					// are stripped, giving 12.50. Text that cannot be parsed leaves the header
					// unchanged.
					controleVenda.getVendaCabecalho().setValorFrete(Double.parseDouble(tfValorFrete
							.getText().replace(",", ".").replace(" ", "").replace("R$", "")));
				} catch (Exception e2) {
				}
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfValorFrete.selectAll();
			}
		});
		tfValorFrete.setText("");
		tfValorFrete.setSelectionColor(new Color(135, 206, 250));

		JCheckBox chckbxFreteInclusoNo = new JCheckBox("Frete incluso no valor final");
		chckbxFreteInclusoNo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					chckbxFreteInclusoNo.isSelected();
				} catch (Exception e2) {

				}
			}
		});
		chckbxFreteInclusoNo.setBackground(Color.WHITE);
		GroupLayout gl_panelEntregaFrete = new GroupLayout(panelEntregaFrete);
		gl_panelEntregaFrete.setHorizontalGroup(gl_panelEntregaFrete.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelEntregaFrete.createSequentialGroup().addContainerGap()
						.addGroup(gl_panelEntregaFrete.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panelEntregaFrete.createSequentialGroup()
										.addComponent(lblEndereo, GroupLayout.PREFERRED_SIZE, 71,
												GroupLayout.PREFERRED_SIZE)
										.addGap(483).addComponent(lblNumero, GroupLayout.PREFERRED_SIZE, 55,
												GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panelEntregaFrete.createSequentialGroup()
										.addComponent(tfEndereco, GroupLayout.PREFERRED_SIZE, 536,
												GroupLayout.PREFERRED_SIZE)
										.addGap(18).addComponent(tfEnderecoNumero, GroupLayout.PREFERRED_SIZE, 114,
												GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panelEntregaFrete.createSequentialGroup()
										.addComponent(lblComplemento, GroupLayout.PREFERRED_SIZE, 102,
												GroupLayout.PREFERRED_SIZE)
										.addGap(271).addComponent(lblBairro, GroupLayout.PREFERRED_SIZE, 48,
												GroupLayout.PREFERRED_SIZE)
										.addGap(218).addComponent(lblCep, GroupLayout.PREFERRED_SIZE, 31,
												GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panelEntregaFrete.createSequentialGroup()
										.addComponent(tfComplemento, GroupLayout.PREFERRED_SIZE, 355,
												GroupLayout.PREFERRED_SIZE)
										.addGap(18).addComponent(tfBairro, GroupLayout.PREFERRED_SIZE, 248,
												GroupLayout.PREFERRED_SIZE)
										.addGap(18).addComponent(fttCep, GroupLayout.PREFERRED_SIZE, 176,
												GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panelEntregaFrete.createSequentialGroup()
										.addGroup(gl_panelEntregaFrete.createParallelGroup(Alignment.LEADING)
												.addComponent(lblCidade, GroupLayout.PREFERRED_SIZE, 54,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(tfCidade, GroupLayout.PREFERRED_SIZE, 355,
														GroupLayout.PREFERRED_SIZE))
										.addGap(43)
										.addGroup(gl_panelEntregaFrete.createParallelGroup(Alignment.LEADING)
												.addComponent(tfUf, GroupLayout.PREFERRED_SIZE, 67,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(lblUf, GroupLayout.PREFERRED_SIZE, 20,
														GroupLayout.PREFERRED_SIZE)))
								.addComponent(lblTelefone_1, GroupLayout.PREFERRED_SIZE, 79,
										GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelEntregaFrete.createSequentialGroup()
										.addComponent(fttTelefone, GroupLayout.PREFERRED_SIZE, 174,
												GroupLayout.PREFERRED_SIZE)
										.addGap(18)
										.addGroup(gl_panelEntregaFrete.createParallelGroup(Alignment.LEADING)
												.addComponent(lblResponsvel, GroupLayout.PREFERRED_SIZE, 107,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(tfResponsavel, GroupLayout.PREFERRED_SIZE, 391,
														GroupLayout.PREFERRED_SIZE)))
								.addComponent(lblFrete).addComponent(chckbxFreteInclusoNo)
								.addComponent(tfValorFrete, GroupLayout.PREFERRED_SIZE, 118,
										GroupLayout.PREFERRED_SIZE))
						.addContainerGap(219, Short.MAX_VALUE)));
		gl_panelEntregaFrete.setVerticalGroup(gl_panelEntregaFrete.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelEntregaFrete.createSequentialGroup().addContainerGap()
						.addGroup(gl_panelEntregaFrete.createParallelGroup(Alignment.LEADING)
								.addComponent(lblEndereo).addComponent(lblNumero))
						.addGap(6).addGroup(gl_panelEntregaFrete.createParallelGroup(Alignment.LEADING)
								.addComponent(tfEndereco, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(tfEnderecoNumero, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGap(18).addGroup(gl_panelEntregaFrete.createParallelGroup(Alignment.LEADING)
								.addComponent(lblComplemento).addComponent(lblBairro).addComponent(lblCep))
						.addGap(6).addGroup(gl_panelEntregaFrete.createParallelGroup(Alignment.LEADING)
								.addComponent(tfComplemento, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(tfBairro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(fttCep, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addGap(18).addGroup(gl_panelEntregaFrete.createParallelGroup(Alignment.LEADING)
								.addComponent(lblCidade).addComponent(lblUf))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelEntregaFrete.createParallelGroup(Alignment.BASELINE)
								.addComponent(tfCidade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(tfUf, GroupLayout.PREFERRED_SIZE, 19,
										GroupLayout.PREFERRED_SIZE))
						.addGap(18)
						.addGroup(gl_panelEntregaFrete.createParallelGroup(Alignment.TRAILING)
								.addGroup(gl_panelEntregaFrete.createSequentialGroup()
										.addComponent(lblTelefone_1).addGap(6).addComponent(fttTelefone,
												GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panelEntregaFrete.createSequentialGroup()
										.addComponent(lblResponsvel)
										.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfResponsavel,
												GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)))
						.addPreferredGap(ComponentPlacement.RELATED, 160, Short.MAX_VALUE)
						.addComponent(chckbxFreteInclusoNo).addGap(18).addComponent(lblFrete)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfValorFrete,
								GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addContainerGap()));
		panelEntregaFrete.setLayout(gl_panelEntregaFrete);
		contentPane.setLayout(gl_contentPane);
	}

	/**
	 * Cancels an open sale after confirmation and saves it, then starts a new sale in the
	 * controller and clears the table and fields. Other statuses get a warning.
	 */
	private void acaoCancelarVenda() {
		if (controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)) {
			AlertaPergunta atencao = new AlertaPergunta();
			atencao.setTpMensagem(
					"ATENÇÃO!!! Esta operação irá cancelar a venda! Gostaria de continuar?");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			if (atencao.isOpcao() == true) {
				controleVenda.cancelar();
				controleVenda.salvarVendaCabecalho();
				controleVenda.novaVenda();
				limparTabela();
				limparCampos();
			} else {
				return;
			}
		} else {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Não é possivel cancelar a venda!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	/**
	 * Removes the selected items after confirmation, together with their links: bonus references,
	 * lot logs, NF-e detail links and user credits. It then redraws and, when configured, saves.
	 */
	private void acaoExcluirItem() {
		int linhas[] = tableItensVenda.getSelectedRows();
		AlertaPergunta atencao = new AlertaPergunta();
		atencao.setTpMensagem("ATENÇÃO!!! Gostaria de excluir os itens selecionados da venda?");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);
		if (atencao.isOpcao() == true) {
		} else {
			return;
		}
		// Walks the selection from the highest row down, so removing an item does not shift the
		// indices still waiting to be removed.
		for (int l = linhas.length - 1; l >= 0; l--) {
			// In trade mode each removed item is also kept as a return, which finalizar puts back
			// into stock.
			if (troca.equals(true)) {
				controleVenda.getVendaDetalheDevolucaoList()
						.add(tableModelItensVendaDetalhada.getVendaDetalhe(linhas[l]));
			}
			try {
				// A bonus item is unlinked from every item that points to it; the comparison is by
				// reference.
				if (tableModelItensVendaDetalhada.getVendaDetalhe(linhas[l]).getBonificado() == true) {
					for (int i = 0; i < controleVenda.getVendaCabecalho().getVendaDetalheList().size(); i++) {
						if (controleVenda.getVendaCabecalho().getVendaDetalheList().get(i)
								.getVendaDetalheBonificacao() != null)
							if (controleVenda.getVendaCabecalho().getVendaDetalheList().get(i)
									.getVendaDetalheBonificacao() == controleVenda.getVendaCabecalho().getVendaDetalheList()
											.get(linhas[l])) {
								controleVenda.getVendaCabecalho().getVendaDetalheList().get(i).setVendaDetalheBonificacao(null);
							}
					}
				}
				// The item's lot logs are deleted.
				LogsProdutoLote logsProdutoLote = new LogsProdutoLote();
				List<LogProdutoLote> listLog = logsProdutoLote.porVendaDetalhe(
						tableModelItensVendaDetalhada.getVendaDetalhe(linhas[l]));
				if (listLog != null) {
					for (int i = 0; i < listLog.size(); i++) {
						logsProdutoLote.remover(listLog.get(i));
					}
				}

				// When an NF-e has been emitted, its detail rows are kept but lose their link to
				// the item.
				if (Boolean.TRUE.equals(controleVenda.getVendaCabecalho().getNfeEmitida())) {
					NfesDetalhes nfesDetalhes = new NfesDetalhes();
					List<NfeDetalhe> listNfeDetalhe = nfesDetalhes.buscarNfeDetalhesPorVendaDetalhe(controleVenda
							.getVendaCabecalho().getVendaDetalheList().get(linhas[l]));
					if (listNfeDetalhe != null) {
						for (int i = 0; i < listNfeDetalhe.size(); i++) {
							listNfeDetalhe.get(i).setVendaDetalhe(null);
							nfesDetalhes.guardarSemConfirmacao(listNfeDetalhe.get(i));
						}
					}
				}
				CreditoUsuarios creditoUsuarios = new CreditoUsuarios();
				List<CreditoUsuario> listCred = creditoUsuarios
						.porVendaDetalhe(controleVenda.getVendaCabecalho().getVendaDetalheList().get
								(linhas[l]).getId());
				if (listCred != null) {
					for (int i = 0; i < listCred.size(); i++) {
						creditoUsuarios.remover(listCred.get(i));
					}
				}
				controleVenda.getVendaCabecalho().getVendaDetalheList().remove(linhas[l]);
			} catch (Exception ex) {
				// If one item fails it is skipped, and the loop goes on with the rest.
				tableItensVenda.requestFocus();
			}
		}
		carregarTabela();
		atualizarTotais();
		// Saved at once when the company saves the sale on every product change.
		if (Logado.getEmpresa().getSalvarVendaAddProduto()) {
			controleVenda.salvarAlteracoesSemConfirmacao();
		}
		criarParcelasPagamento();
		carregarTabelaVencimentos();
		tfCodProdutoAdd.requestFocus();
		// seleciona a ultima linha
		selecionarUltimaLinhaTabela();
	}

	/**
	 * Used by Enter and the OK button. Adds the typed product, redraws totals, saves when the
	 * company saves on every change, rebuilds installments and clears the field.
	 */
	private void buscarProduto() {
		acaoBuscarProduto();
		atualizarTotais();
		if (Logado.getEmpresa().getSalvarVendaAddProduto()) {
			controleVenda.salvarAlteracoesSemConfirmacao();
		}
		criarParcelasPagamento();
		carregarTabelaVencimentos();
		tfCodProdutoAdd.setText("");
		tfCodProdutoAdd.requestFocus();
	}

	/**
	 * Shows the popup on either press or release, since platforms differ in which of the two is
	 * the popup trigger.
	 */
	private static void addPopup(Component component, final JPopupMenu popup) {
		component.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				if (e.isPopupTrigger()) {
					showMenu(e);
				}
			}

			public void mouseReleased(MouseEvent e) {
				if (e.isPopupTrigger()) {
					showMenu(e);
				}
			}

			private void showMenu(MouseEvent e) {
				popup.show(e.getComponent(), e.getX(), e.getY());
			}
		});
	}
}
