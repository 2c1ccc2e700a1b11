package br.com.galrivik.view.janela;
import br.com.galrivik.controle.ControleProducao;
import br.com.galrivik.controle.ControleVenda;
import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.Funcionario;
import br.com.galrivik.model.StatusVenda;
import br.com.galrivik.model.TipoVenda;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.model.efi.Pix;
import br.com.galrivik.repository.CreditoClientes;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.FluxoCaixas;
import br.com.galrivik.repository.Usuarios;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelContasReceberVendaDetalhada;
import br.com.galrivik.tablemodel.TableModelItensNfeDetalhes;
import br.com.galrivik.tablemodel.TableModelItensVendaDetalhada;
import br.com.galrivik.util.VerificaVendaAberta;
import br.com.galrivik.view.espera.AguardePix;
import br.com.galrivik.viewDialog.AlertaPergunta;
import br.com.galrivik.viewDialog.ConfirmacaoSenha;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.text.MaskFormatter;

public class JanelaVenda extends JFrame {
	
	private static final long serialVersionUID = 1L;
	
	
	
	private JPanel contentPane;
	private JTable tableItensVenda;
	private JTextField tfCodProdutoAdd;
	private JTextField tfQtdTotal;
	
	private JTextField tfSubTotal;
	private JTextField tfDesconto;
	private JTextField tfTotalGeral;
	
	private ControleVenda controleVenda;
	private TableModelItensVendaDetalhada tableModelItensVendaDetalhada;
	private TableModelContasReceberVendaDetalhada tableModelContasReceberVendaDetalhada;
	private JTextField tfJuros;
	private JTextField tfJurosFormaPagamento;
	private JTextField tfTotalFormaPagamento;
	private JTextField tfEntradaFormaPagamento;
	private JTextField tfSaldoFormaPagamento;
	private JTable tableContaReceber;
	private JTextField tfCodClienteDetalhes;
	private JTextField tfCodVenda;
	private JTextField tfClienteDetalhes;
	private JLabel lblStatusVenda;
	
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
	
	private JButton btnOk;
	private JButton btnBuscar;
	private JButton btnBuscarCliente;
	
	private JTextField tfCodClientePrincipal;
	private JTextField tfClientePrincipal;
	
	private JComboBox<FormaPagamento> cbFormaPagamentoPrincipal;
	private JComboBox<Usuario> cbVendedorPrincipal;
	
	private JButton btnPromissoria80mm;
	private JButton btnViaCupom;
	private JButton btnPromissoriaFolhaA;
	private JButton btnReciboNoFiscal;
	private JButton btnViaDeEntrega;
	private JButton btnCarn;
	private JButton btnOramento;
	private JButton btnGerarNotaFiscal;
	private JButton btnPromissoria68mm;
	
	private Usuarios usuarios;
	private CreditoClientes creditoClientes;
	private FluxoCaixas fluxoCaixas;
	private Estados estados;
	
	private ControleProducao controleProducao;
	
	private VerificaVendaAberta verificaVendaAberta;
	private JButton btnBuscaClientePrincipal;
	
	private JButton btnGerarNfce;
	private JMenuItem mntmDescontoNaVenda;
	private Double valorAnteriorTroca;
	private Boolean troca = false;
	
	private JTextField tfCredito;
	private JCheckBox cbImportarObservaoPara;
	private JMenuItem mntmDetalhes;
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

	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	private JDateChooser dcDataHoraFinal;
	private JDateChooser dcDataHoraInicio;
	private JTextField tfHodometro;
	
	private JLabel lblImagem;
	private JComboBox<Serializable> cbCategoriaVenda;
	private JButton btnVisualizarReciboNaoFiscal80mm;
	private JButton btnVisualizarReciboNaoFiscalA4;
	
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
	private AguardePix aguardePix;
	
	private Pix pix;
	private List<Caixa> caixaEntradaList = new ArrayList<>();
	private VendaCabecalho vendaCabecalho;
	private JButton btnEntrada;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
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

		UIManager.put("CheckBox.disabledText", Color.BLACK);

		addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				//assim que o formulário abre, define o foco no campo tfCodProdutoAdd
				tfCodProdutoAdd.requestFocus();
			}
		});
		this.vendaCabecalho = vendaCabecalho;
		carregarJanela();
		carregarTableModel();
		tamanhoColunas();
		limparCampos();
		
		iniciarVariaveis();

		// Fiscal document buttons are hidden only when the company is non-fiscal; they stay
		// visible otherwise, and verificaStatusVenda/verificaPermissoes run after this so they can
		// adjust state but never re-show them here.
		if(!Logado.getEmpresa().getFiscal()) {
			btnGerarNfce.setVisible(false);
			btnGerarNotaFiscal.setVisible(false);
		}

		verificaStatusVenda();
		verificaPermissoes();
		
		// A non-null header means an existing sale is being reopened; the null branch keeps the
		// empty header that iniciarVariaveis left in controleVenda and only fills its payment form
		// and required combos.
		if(vendaCabecalho != null) {
			carregarVenda(vendaCabecalho, cliente);
			// Unit minutes are checked only after carregarVenda has installed the loaded header in
			// controleVenda, since it works on controleVenda's current header.
			controleVenda.verificarUnidadeMinutos();
			atualizarTotais();
			btnOramento.setEnabled(true);
			btnVisualizarReciboNaoFiscalA4.setEnabled(false);
			btnVisualizarReciboNaoFiscal80mm.setEnabled(false);
			// Receivables are fetched before carregarTabelaVencimentos so the due-date table is
			// filled from this sale's accounts rather than left empty by limparCampos.
			controleVenda.buscarContasReceber();
			carregarTabelaVencimentos();

			if(controleVenda.getVendaCabecalho().getVeiculo() != null) {
				carregarDadosVeiculo();
			}

			if(controleVenda.getVendaCabecalho().getHodometro() != null) {
				tfHodometro.setText(controleVenda.getVendaCabecalho().getHodometro().toString());
			}
		} else {
			carregarComboBoxFormasPagamentos(controleVenda.getVendaCabecalho().getFormaPagamento());
			// The header takes whatever the combo ended up selecting, so a null form in a new
			// header becomes the combo's default choice; the details combo is then synced to the
			// same value.
			controleVenda.getVendaCabecalho().setFormaPagamento((FormaPagamento) cbFormaPagamentoPrincipal.getModel().getSelectedItem());
			cbFormaPagamentoDetalhes.getModel().setSelectedItem(controleVenda.getVendaCabecalho().getFormaPagamento());
			
			// Setting index -1 leaves the combo with no selection, so a company that demands a
			// sale type forces the user to pick one instead of keeping a preselected value.
			if(Logado.getEmpresa().getExigirTipoVenda()) {
				cbTipoVenda.setSelectedIndex(-1);
			}

			if(Logado.getEmpresa().getExigirCategoriaVenda()) {
				cbCategoriaVenda.setSelectedIndex(-1);
			}
			
		}
		// Runs for both new and loaded sales, after all loading, so the open-sale marker is set
		// only once the window is fully built.
		VerificaVendaAberta.abrindoVenda();
	}

	/**
	 * Shows the product details item when the role has no product permission at all, or when its
	 * description is exactly "LEITURA" or "TOTAL"; any other description hides it.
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
	 * Installs the given header in controleVenda and refreshes the window from it. The optional
	 * cliente replaces the header's client only after the overdue-accounts check passes.
	 */
	private void carregarVenda(VendaCabecalho vendaCabecalho, Cliente cliente) {
		controleVenda.setVendaCabecalho(vendaCabecalho);
		// Empty items are dropped before the table and totals are built, so they never appear as
		// rows or count in the sums.
		controleVenda.getVendaCabecalho().removerItemVazio();
		cbImportarObservaoPara.setSelected(controleVenda.getVendaCabecalho().getImportarObservacaoNfe());

		// Costs and bonus are recalculated only for open sales; finished, cancelled or quoted
		// sales keep their stored values. Failures in either step are swallowed so the sale still
		// loads.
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

		limparTabela();
		carregarTabela();
		atualizarTotais();
		atualizarDadosVenda();
		taObservacoes.setText(controleVenda.getVendaCabecalho().getObservacao());
		selecionarUltimaLinhaTabela();

		if(vendaCabecalho.getCliente() != null) {
			carregarEndereçoEntrega();
		}

		// Down-payment entries come from the passed header, so caixaEntradaList now refers to that
		// sale's list instead of the empty list created at construction.
		caixaEntradaList = vendaCabecalho.getListValorTotalRecebidoEntrada();

		if (cliente != null){
			// A client with overdue accounts is applied only if the user confirms the alert and,
			// when the role demands it, also passes the password check; refusing either keeps the
			// header's previous client on screen.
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

		// Runs after the client step so the payment combo reflects the header's stored form
		// whether or not the client changed.
		carregarComboBoxFormasPagamentos(controleVenda.getVendaCabecalho().getFormaPagamento());
		
		if(controleVenda.getVendaCabecalho().getCategoriaVenda() != null) {
			cbCategoriaVenda.setSelectedItem(controleVenda.getVendaCabecalho().getCategoriaVenda());
		}
		// Called again at the end because the status check in the constructor ran before this sale
		// was installed.
		verificaStatusVenda();
	}

	private void atualizarJanela() {
		// Re-setting the same header, presumably, lets controleVenda redo its own setup for it
		// before the table and totals are rebuilt.
		controleVenda.setVendaCabecalho(controleVenda.getVendaCabecalho());
		carregarTabela();
		atualizarTotais();
		atualizarDadosVenda();
		selecionarUltimaLinhaTabela();
		verificaStatusVenda();
	}

	/**
	 * Expects a header with non-null id, data de venda, usuário, cliente and status; any of these
	 * being null throws here. The finalization time is written only when set, so a previous value
	 * stays in the field otherwise.
	 */
	private void atualizarDadosVenda() {
		tfCodVenda.setText(controleVenda.getVendaCabecalho().getId().toString());
		
		dateChooser.setDate(controleVenda.getVendaCabecalho().getDataVenda());
		
		cbTipoVenda.setSelectedItem(controleVenda.getVendaCabecalho().getTipoVenda());
		
		// The seller is fetched again by id so the combo gets the repository instance, which
		// setSelectedItem can match against the loaded seller list.
		cbVendedorPrincipal.setSelectedItem(usuarios.porId(controleVenda.getVendaCabecalho().getUsuario().getId()));
		
		tfClienteDetalhes.setText(controleVenda.getVendaCabecalho().getCliente().getRazaoSocial());
		tfClientePrincipal.setText(controleVenda.getVendaCabecalho().getCliente().getRazaoSocial());
		tfCodClienteDetalhes.setText(controleVenda.getVendaCabecalho().getCliente().getId().toString());
		tfCodClientePrincipal.setText(controleVenda.getVendaCabecalho().getCliente().getId().toString());
		
		lblStatusVenda.setText(controleVenda.getVendaCabecalho().getStatus().getDescricao());
		
		taObservacoes.setText(controleVenda.getVendaCabecalho().getObservacao());
		tfDataHoraInicio.setText(formatDataHora.format(controleVenda.getVendaCabecalho().getDataVenda()));

		if(controleVenda.getVendaCabecalho().getDataFinalizacao() != null) {
			tfHoraFechamento.setText(formatDataHora.format(controleVenda.getVendaCabecalho().getDataFinalizacao()));
		}
	}



	private void carregarTableModel() {
		
		tableModelItensVendaDetalhada = new TableModelItensVendaDetalhada();
		tableItensVenda.setModel(tableModelItensVendaDetalhada);
		
		tableModelContasReceberVendaDetalhada = new TableModelContasReceberVendaDetalhada();
		tableContaReceber.setModel(tableModelContasReceberVendaDetalhada);
		
		// This table model is created and discarded; no reference to it is kept.
		new TableModelItensNfeDetalhes();
		
	}

	/**
	 * Column indexes 0–8 must follow the order of TableModelItensVendaDetalhada; adding or moving
	 * a column there shifts these widths.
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
		
		limparTabelaVencimentos();
	}

	
	/*
	 * iniciar campos
	 */
	private void iniciarCampos() {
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

		carregarComboBoxFuncionarios();
		carregarComboBoxCategoriaVenda();
		carregarComboBoxVendedores();
		
		carregarComboBoxTipoVenda();
		cbTipoVenda.setSelectedItem(controleVenda.getVendaCabecalho().getTipoVenda());
		// The logged-in user is the default seller for a new sale, overriding the header's own
		// user.
		cbVendedorPrincipal.setSelectedItem(Logado.getUsuario());
		

		definirStatusVenda();
	}

	/**
	 * Picks the label color by matching the status text exactly; a description that matches none
	 * of the five keeps whatever color the label had before.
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
}
