/*
 * A Swing window for renegotiating a client's receivable accounts, with all state kept in the
 * header held by ControleRenegociacaoContasReceber. It either shows an existing header or builds a
 * new one from a list of accounts. For a new one, it links each account to the header, takes the
 * client from the first account, and totals the debt, the daily late interest and the flat fine
 * per account on the accounts tab. Picking a payment form or editing the surcharge or discount
 * asks the controller to rebuild the new installments and refreshes their tab. Double-clicking an
 * installment lets the user edit it, and the rest of the total is split over the later
 * installments. F10 or the save button marks the old accounts settled, saves through the
 * controller and prints the booklet for the new installments.
 */
package br.com.galrivik.view.janela;

import br.com.galrivik.controle.ControleRenegociacaoContasReceber;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.RenegociacaoCabecalho;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.repository.FormaPagamentos;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelContasReceber;
import br.com.galrivik.tablemodel.TableModelContasReceberVendaDetalhada;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaPergunta;
import br.com.galrivik.viewDialog.BuscaCliente;
import br.com.galrivik.viewDialog.DetalhesParcelaPagamento;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import net.sf.jasperreports.engine.JRException;

/**
 * One frame per renegotiation. Most methods read and write the controller's header through
 * getRenegociacaoCabecalhoEdicao(), so the controller must be created before any of them runs; the
 * constructor does this through iniciarVariaveis.
 */
public class JanelaRenegociarContaReceber extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private JTextField tfId;
	private JTextField tfDataCriacao;
	private JTextField tfClienteNome;
	private JTextField tfValorDevido;
	private ControleRenegociacaoContasReceber controleRenegociacaoContasReceber;
	private JLabel lblTituloJanela;
	/**
	 * Shared by limparCampos and carregarCampos to show the creation date down to the second.
	 */
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	private JTextField tfClienteCod;
	private JButton btnBuscar;
	private JTextPane tpObservacao;
	private JTextField tfAcrescimo;
	private JTextField tfDesconto;
	private JTextField tfValorTotal;
	private TableModelContasReceber tableModelContasReceber;
	private TableModelContasReceberVendaDetalhada tableModelContasReceberVendaDetalhada;
	private JTable tableContasNegociacao;
	private JTable tableNovasParcelas;
	private JTextField tfQuantidadeContas;
	private JTextField tfSaldo;
	private JTextField tfTotal;
	private JTextField tfQuantidadeNovasParcelas;
	private JTextField tfValorTotalNovasParcelas;

	/**
	 * Running sums built by calcularTotais and shown on the accounts tab. The saldo is the sum of
	 * the other three.
	 */
	private Double totalContasReceber = 0d;
	private Double jurosContasReceber = 0d;
	private Double multasContasReceber = 0d;
	private Double saldoContasReceber = 0d;

	/**
	 * A raw combo box mixing one String placeholder at index 0 with FormaPagamento objects after
	 * it. This is why its listener checks the index before casting the selected item.
	 */
	private JComboBox cbFormaPagamento;
	private FormaPagamentos formaPagamentos;
	/**
	 * Sum of the new installments' owed values. calculaTotalNovasParcelas sets it and shows it on
	 * the new-installments tab.
	 */
	private Double total;

	/**
	 * Opens the frame with no header and no accounts, which takes the new-renegotiation path with
	 * the header's default account list.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					JanelaRenegociarContaReceber frame = new JanelaRenegociarContaReceber(null, null);
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}
	/**
	 * Passing a header selects the edit path, and the account list is then ignored. Passing null
	 * for the header builds a new header for the logged-in user from the given accounts.
	 */
	public JanelaRenegociarContaReceber(RenegociacaoCabecalho renegociacaoCabecalho,
			List<ContaReceber> contasReceberRenegociadasList) {
		setIconImage(Toolkit.getDefaultToolkit().getImage(
				JanelaRenegociarContaReceber.class.getResource("/br/com/galrivik/imagens/icon/contasPagar_24.png")));

		// Must run first: it creates every text field, table and the combo box that the later
		// steps fill.
		criarJanela();

		// Creates the controller and the payment-form repository. Everything below goes through
		// the controller.
		iniciarVariaveis();
		
		// Needs the tables from criarJanela and must precede carregarTabelaContasRenegociar, which
		// adds rows to these models.
		this.carregarTableModel();

		// Edit path: shows only what carregarCampos fills. The account totals and the
		// new-installment tabs are not loaded here.
		if(renegociacaoCabecalho != null) {
			lblTituloJanela.setText("Conta a receber");
			
			controleRenegociacaoContasReceber.setRenegociacaoCabecalhoEdicao(renegociacaoCabecalho);
			carregarCampos();
		} else {
			lblTituloJanela.setText("Nova renegociação");
			
			// Starts a fresh header owned by the logged-in user. The list, the client and the
			// surcharge are filled in below.
			controleRenegociacaoContasReceber.setRenegociacaoCabecalhoEdicao(new RenegociacaoCabecalho());
			controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().setUsuario(Logado.getUsuario());
			if(contasReceberRenegociadasList != null) {
				// The header takes this list itself, so later changes such as marking accounts
				// settled on save act on the caller's account objects.
				controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().setContasReceberRenegociadasList(contasReceberRenegociadasList);
				controleRenegociacaoContasReceber.calcularTotalRenegociar();
				// Back-links every account to the new header, so each one refers to the
				// renegotiation that replaces it.
				for (int i = 0; i < controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getContasReceberRenegociadasList().size(); i++) {
					controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getContasReceberRenegociadasList().get(i).setContaRenegociadaCabecalho(controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao());
				}
			}
			
			// This path reads element 0 of the account list, so it needs at least one account. The
			// header's client is taken from that first account; if that account has no client, the
			// header's client stays unset, and the client fields below stay empty.
			limparCampos();
			if(controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getContasReceberRenegociadasList().get(0).getCliente() != null) {
				controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().setCliente(controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getContasReceberRenegociadasList().get(0).getCliente());
			
			}
			if(controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getCliente() != null) {
				tfClienteCod.setText(controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getCliente().getId().toString());
				tfClienteNome.setText(controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getCliente().getRazaoSocial());
			}
			// These first fills use the controller's values. The surcharge field is then
			// overwritten further down with the interest and fine computed here.
			tfValorDevido.setText(String.format("%.2f", controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getValorRenegociado()));
			tfAcrescimo.setText(String.format("%.2f", controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getValorAcrescimo()));
			tfDesconto.setText(String.format("%.2f", controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getValorDesconto()));
			tfValorTotal.setText(String.format("%.2f", controleRenegociacaoContasReceber.calcularValorTotal()));
			tpObservacao.setText(controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getObservacao());
			carregarTabelaContasRenegociar();
			calcularTotais();
			tfQuantidadeContas.setText(String.valueOf(controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getContasReceberRenegociadasList().size()));
			// Replacing the comma makes the text readable by Double.parseDouble when the default
			// locale formats decimals with a comma. The surcharge and discount focus handlers also
			// replace commas, so either form parses there.
			tfTotal.setText(String.format("%.2f", this.totalContasReceber).replace(",", "."));
			tfSaldo.setText(String.format("%.2f", this.saldoContasReceber).replace(",", "."));
			// The surcharge shown is interest plus fines. For example, interest 12.50 and fines
			// 10.00 show "22.50".
			tfAcrescimo.setText(String.format("%.2f", this.jurosContasReceber + this.multasContasReceber).replace(",", "."));
			// Stores the same surcharge in the header, so that the controller's total and the
			// installments it builds include it without the user leaving the field.
			controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().setValorAcrescimo(this.jurosContasReceber + this.multasContasReceber);
		}

		// Runs last, once a header exists, because selection changes in the combo run its
		// listener, which writes to that header and rebuilds the installments.
		carregarComboBoxFormaPagamento();
	}
	
	/**
	 * Each table gets a new, empty model. The clear and load methods reach these through the
	 * fields and through the table's getModel, which return the same objects.
	 */
	private void carregarTableModel() {
		tableModelContasReceber = new TableModelContasReceber();
		tableContasNegociacao.setModel(tableModelContasReceber);
		tableModelContasReceberVendaDetalhada = new TableModelContasReceberVendaDetalhada();
		tableNovasParcelas.setModel(tableModelContasReceberVendaDetalhada);
	}
	
	/**
	 * Rebuilds the accounts table from the header's list: it clears every row first, so calling it
	 * twice doesn't duplicate rows.
	 */
	private void carregarTabelaContasRenegociar() {
		
		this.limparTabelaContasReceberRenegociacao();			
		
		// A null or empty list adds no rows and shows a modal warning instead. The warning blocks
		// until it is closed.
		if((controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getContasReceberRenegociadasList() != null)
				&& (controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getContasReceberRenegociadasList().size() > 0)) {
			for (int i = 0; i < controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getContasReceberRenegociadasList().size(); i++) {
				tableModelContasReceber.addContaReceber(controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getContasReceberRenegociadasList().get(i));
				
			}
		} else {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Não foi possivel encontrar nenhuma conta a receber para renegociar!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}
	
	/**
	 * Same clear-then-fill pattern as the accounts table, for the header's new installments. It is
	 * also called after a single installment is edited, so that the table shows the values spread
	 * over the later installments.
	 */
	private void carregarTabelaNovasContas() {
		
		this.limparTabelaNovasContasReceber();			
		
		if((controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getContasNovasRenegociadasList() != null)
				&& (controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getContasNovasRenegociadasList().size() > 0)) {
			for (int i = 0; i < controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getContasNovasRenegociadasList().size(); i++) {
				tableModelContasReceberVendaDetalhada.addContaReceber(controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getContasNovasRenegociadasList().get(i));
			}
		} else {
			// Modal, so it also fires when the installments list is empty after an edit.
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Não foi possivel encontrar nenhuma nova conta a receber!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}
	
	/**
	 * Removes row 0 until the model is empty. The count is read from the table's model, which is
	 * the same model instance the removal acts on.
	 */
	private void limparTabelaContasReceberRenegociacao() {
		while(tableContasNegociacao.getModel().getRowCount() > 0) {
			tableModelContasReceber.removeContaReceber(0);
		}
	}
	
	/**
	 * Same loop for the new installments. The model's removal method is named removevendaDetalhe.
	 */
	private void limparTabelaNovasContasReceber() {
		while(tableNovasParcelas.getModel().getRowCount() > 0) {
			tableModelContasReceberVendaDetalhada.removevendaDetalhe(0);
		}
	}
	
	/**
	 * Adds onto the current values of the four sum fields without resetting them. The constructor
	 * calls it once, while they still hold 0.
	 */
	private void calcularTotais() {
		
		for (int i = 0; i < controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getContasReceberRenegociadasList().size(); i++) {
			
			// Each account's owed value is added as is. The loop assumes it is non-null, although
			// calcularJuros tolerates a null.
			this.totalContasReceber = totalContasReceber + controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getContasReceberRenegociadasList().get(i).getValorDevido();
			// Interest uses the company's daily late rate from the logged-in session.
			// calcularJuros treats a null rate as 0.
			this.jurosContasReceber = jurosContasReceber + this.calcularJuros(controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getContasReceberRenegociadasList().get(i), Logado.getEmpresa().getJurosAtrazo());
			// The fine is a flat amount added once per account, whatever the days late. For
			// example, a fine of 5.00 over 3 accounts gives 15.00, even for accounts not yet due.
			if(Logado.getEmpresa().getMultaAtrazo() != null) {
				this.multasContasReceber = multasContasReceber + Logado.getEmpresa().getMultaAtrazo();	
			} else {
				this.multasContasReceber = multasContasReceber + 0d;
			}
		}
		// For example, a debt of 300.00, interest of 12.50 and fines of 15.00 give a saldo of
		// 327.50.
		this.saldoContasReceber = totalContasReceber + jurosContasReceber + multasContasReceber;
		controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().setValorTotal(multasContasReceber);
	}

	private void iniciarVariaveis() {
		controleRenegociacaoContasReceber = new ControleRenegociacaoContasReceber();
		formaPagamentos = new FormaPagamentos();
	}
	

	/**
	 * Rebuilds the list: the placeholder goes at index 0 and the active payment forms follow in
	 * repository order. Index 0 therefore always means that no form is chosen.
	 */
	private void carregarComboBoxFormaPagamento() {
		cbFormaPagamento.removeAllItems();
		cbFormaPagamento.addItem("Não informado");
		List<FormaPagamento> listaFormasPagamentos = todasFormasPagamento();
		for (int i = 0; i < listaFormasPagamentos.size(); i++) {
			cbFormaPagamento.addItem(listaFormasPagamentos.get(i));
			
		}
		// Leaves the placeholder selected, so the listener sees index 0 and sets the header's
		// payment form to null.
		cbFormaPagamento.setSelectedIndex(0);
	}
	
	private List<FormaPagamento> todasFormasPagamento() {
		return formaPagamentos.buscarTodasFormasPagamentoAtivas();
	}

	/**
	 * Used only on the new path. It shows the current time as the creation date and "0.0" as the
	 * owed value until the constructor overwrites it. The client code field is not cleared here.
	 */
	private void limparCampos() {
		tfId.setText("");
		tfDataCriacao.setText(formatDataHora.format(new Date()));
		tpObservacao.setText("");

		tfClienteNome.setText("");
		tfValorDevido.setText("0.0");
	}

	/**
	 * Edit path only. It needs the header's id, date and client to be non-null, and it fills just
	 * the id, date, client name, renegotiated value and observation.
	 */
	private void carregarCampos() {
		tfId.setText(controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getId().toString());
		tfDataCriacao.setText(formatDataHora.format(controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getDataRenegociacao()));
		tfClienteNome.setText(controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getCliente().getRazaoSocial());
		tfValorDevido.setText(String.format("%.2f", controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getValorRenegociado()));
		tpObservacao.setText(controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getObservacao());

	}
	
	/**
	 * Daily simple interest: days late times the rate as a percent of the owed value. For example,
	 * an owed value of 200.00, a rate of 0.5 and 10 days late give 10 × (2.00 × 0.5) = 10.00. A
	 * null owed value gives 0, and a null rate counts as 0.
	 */
	public Double calcularJuros(ContaReceber contaReceber, Double juros) {
		Double retorno = 0d;
		if (contaReceber.getValorDevido() != null) {
			if (juros == null) juros = 0d;
			retorno = this.calcularDiasAtrazo(contaReceber) * ((contaReceber.getValorDevido() / 100) * juros);
		} else {
			retorno = 0d;
		}
		return retorno;
	}
	
	/**
	 * Whole days between the due date and now, never negative. A null due date gives 0.
	 */
	public int calcularDiasAtrazo(ContaReceber contaReceber) {
		int retorno = 0;
		if (contaReceber.getVencimento() != null) {
			Date dv = contaReceber.getVencimento();
			Date dAtual = new Date();
			// soma uma hora de margem antes de converter a diferença em dias
			long dt = dAtual.getTime() - dv.getTime() + 3600000;
			// Long division truncates. For example, a due date 2 days 23.5 hours ago gives 72.5
			// hours after the margin, which is 3 days, while 2 days 22 hours gives 71 hours, which
			// is 2.
			Long count = dt / 86400000L;
			
			// Converting through a String throws NumberFormatException if the day count exceeds
			// the int range.
			retorno = Integer.parseInt(count.toString());
			// Accounts not yet due give a negative count, and this clamps it to 0 so that they
			// accrue no interest.
			if(retorno < 0) {
				retorno = 0;
			}
		} else {
			retorno = 0;
		}
		return retorno;
	}

	
	/**
	 * Opens the client search modally and keeps only the first selected client. Closing the search
	 * with nothing selected leaves the header's client and both fields as they were.
	 */
	private void buscarCliente() {
		
		BuscaCliente buscarCliente = new BuscaCliente(false);
		buscarCliente.setModal(true);
		buscarCliente.setLocationRelativeTo(null);
		buscarCliente.setVisible(true);		
		if (buscarCliente.getClientesSelecionadosList() != null && buscarCliente.getClientesSelecionadosList().size() > 0) {
			controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().setCliente(buscarCliente.getClientesSelecionadosList().get(0));
			tfClienteCod.setText(controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getCliente().getId().toString());
			tfClienteNome.setText(controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getCliente().getRazaoSocial());
		}
	}
	
/**
 * Clears the installments table before calling the controller, so a failure leaves the table empty
 * rather than stale.
 */
private void criarParcelasPagamento() {
		
		this.limparTabelaNovasContasReceber();
	
		try {
			// The controller rebuilds the header's new installments from its current payment form,
			// surcharge and discount. This window only copies the result into the table.
			controleRenegociacaoContasReceber.criarParcelasFormaPagamento();
			if(controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getContasNovasRenegociadasList().size() > 0) {
				for (int i = 0; i < controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getContasNovasRenegociadasList().size(); i++) {
					tableModelContasReceberVendaDetalhada.addContaReceber(controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getContasNovasRenegociadasList().get(i));
				}
			}
		} catch (Exception e2) {
			// Any failure, including a null installments list, is only printed to the console. The
			// caller goes on to recompute totals.
			System.out.println("Erro ao carregar a tabela de vencimentos: " + e2);
		}
	}
	
	/**
	 * Nothing happens unless the user confirms the modal question.
	 */
	private void botaoSalvar() {
		AlertaPergunta atencao = new AlertaPergunta();
		atencao.setTpMensagem("ATENÇÃO!!! Gostaria de salvar esta renegociação! Gostaria de continuar?");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);
		if(atencao.isOpcao()) {
			
			Imprimir imprimir = new Imprimir();
			
			// Marks every renegotiated account as settled before saving, so the save writes them
			// as paid off and replaced by the new installments.
			for (int i = 0; i < controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getContasReceberRenegociadasList().size(); i++) {
				controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getContasReceberRenegociadasList().get(i).setQuitada(true);
			}
			// The booklet is printed after the save, from the same header and its new
			// installments.
			controleRenegociacaoContasReceber.salvar();
			try {
				// Report or database errors in printing are only printed to the console. The save
				// has already run by then.
				imprimir.visualizaCarneViaRenegociacao(controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getContasNovasRenegociadasList(), controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao());
			} catch (JRException | SQLException e) {
				e.printStackTrace();
			}
			// Needs the header to have a client; the title then names that client.
			lblTituloJanela.setText("Negociação de dividas do cliente " + controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getCliente().getRazaoSocial());
		}
	}


	/**
	 * Total of the new installments: their sum, as they already carry the surcharge and the
	 * discount.
	 */
	private void calculaTotalNovasParcelas() {
		// Reset on each call, so repeated focus changes and combo selections don't accumulate.
		this.total = 0d;
		
		for (int i = 0; i < controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getContasNovasRenegociadasList().size(); i++) {
			this.total = this.total + controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getContasNovasRenegociadasList().get(i).getValorDevido();
		}
		// Both fields show the controller's total, which includes the surcharge and discount. On
		// the accounts tab, this replaces the saldo computed from interest and fines.
		tfValorTotal.setText(String.format("%.2f", controleRenegociacaoContasReceber.calcularValorTotal()));
		// The saldo field sits on the accounts tab, so after any change to the installments it
		// shows the renegotiated total rather than debt plus interest and fines.
		tfSaldo.setText(String.format("%.2f", controleRenegociacaoContasReceber.calcularValorTotal()));
		tfValorTotalNovasParcelas.setText(String.format("%.2f", this.total).replace(",", "."));
		tfQuantidadeNovasParcelas.setText(String.valueOf(controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getContasNovasRenegociadasList().size()));
	}
	
	/**
	 * Edits the double-clicked installment in a modal dialog, then spreads what remains of the
	 * total evenly over the installments after it. Installments before it keep their values.
	 */
	private void abrirDetalhesParcelaPagamento() {
		boolean alterarValor = true;
		
		// With a single installment, or when the last one is selected, the dialog is told not to
		// allow a value change, as there is no later installment to absorb the difference.
		if (controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getContasNovasRenegociadasList().size() == 1) {
			alterarValor = false;
		}
		
		// getSelectedRow is zero-based, so the selection plus one equals the list size only for
		// the last row.
		if(controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getContasNovasRenegociadasList().size() == tableNovasParcelas.getSelectedRow() + 1) {
			alterarValor = false;
		}
		
		// The row index is used directly as the list index. This relies on the table rows being in
		// the same order as the header's installments list.
		DetalhesParcelaPagamento detalhesParcela = new DetalhesParcelaPagamento(controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getContasNovasRenegociadasList().get(tableNovasParcelas.getSelectedRow()), alterarValor);
		detalhesParcela.setModal(true);
		detalhesParcela.setLocationRelativeTo(null);
		detalhesParcela.setVisible(true);
		// The edited values are read back through the dialog class's static getter, after the
		// modal dialog closes, and copied into the header's installment.
		controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getContasNovasRenegociadasList().get(tableNovasParcelas.getSelectedRow()).setVencimento(DetalhesParcelaPagamento.getContaReceber().getVencimento());
		controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getContasNovasRenegociadasList().get(tableNovasParcelas.getSelectedRow()).setValorDevido(DetalhesParcelaPagamento.getContaReceber().getValorDevido());
	
		// Count of the installments up to and including the edited one, which are the ones whose
		// values stay fixed.
		int linhaSelecionada = tableNovasParcelas.getSelectedRow() + 1;
		Double totalx = 0d;
		
		// Sums the fixed installments, including the new value of the edited one.
		for (int i = 0; i < linhaSelecionada ; i++) {
			totalx = totalx + controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getContasNovasRenegociadasList().get(i).getValorDevido();
		}
		
		// Each later installment gets an equal share of the remainder. For example, if the
		// controller's total is 300.00 over 3 installments and the first is changed to 150.00, the
		// remainder is 150.00, so each of the other two becomes 75.00. The shares are not rounded
		// to cents.
		for (int i = linhaSelecionada; i <  controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getContasNovasRenegociadasList().size() ; i++) {
			Double resto = controleRenegociacaoContasReceber.calcularValorTotal() - totalx;
			int parcelasRetantes = controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getContasNovasRenegociadasList().size() - linhaSelecionada;
			Double valorParcela = resto / parcelasRetantes;
			
			JOptionPane.showMessageDialog(null, "valorParcela= " + valorParcela);
			
			controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getContasNovasRenegociadasList().get(i).setValorDevido(valorParcela);							
			controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().getContasNovasRenegociadasList().get(i).setValorDocumento(valorParcela);
		}
		
		// Reloads the table from the list so the edited and recomputed values show. The quantity
		// and total fields under it are not refreshed here.
		carregarTabelaNovasContas();
	}
	
	/**
	 * Builds the whole window: the header panel with the title, a side panel with vertical text, a
	 * three-tab pane and the button bar. It also creates all the fields the other methods use.
	 */
	private void criarJanela() {
		
		// WHEN_IN_FOCUSED_WINDOW makes the shortcuts work whatever component inside the window has
		// focus. F10 runs the same save as the button.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0), "f10");
		getRootPane().getActionMap().put("f10", new AbstractAction("f10") {

			@Override
			public void actionPerformed(ActionEvent evt) {
				botaoSalvar();
			}
		});
		
		// F11 and Esc both just dispose the window. Nothing is saved, and the header and its
		// accounts are left as they are in memory.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0), "f11");
		getRootPane().getActionMap().put("f11", new AbstractAction("f11") {

			@Override
			public void actionPerformed(ActionEvent evt) {
				 dispose();
			}
		});
		
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
		getRootPane().getActionMap().put("esc", new AbstractAction("esc") {

			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		
		// Closing with the window button also disposes only this frame.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setTitle("Conta a receber - Sistema Exemplo");
		setBounds(100, 100, 728, 626);
		contentPane = new JPanel();
		contentPane.setBackground(Color.GRAY);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);

		JPanel panel = new JPanel();
		panel.setBackground(Color.DARK_GRAY);

		lblTituloJanela = new JLabel("Titulo da janela");
		lblTituloJanela.setHorizontalAlignment(SwingConstants.CENTER);
		lblTituloJanela.setForeground(Color.WHITE);
		lblTituloJanela.setFont(new Font("Dialog", Font.BOLD, 26));
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGap(0, 834, Short.MAX_VALUE)
				.addGroup(gl_panel.createSequentialGroup().addContainerGap()
						.addComponent(lblTituloJanela, GroupLayout.DEFAULT_SIZE, 810, Short.MAX_VALUE).addContainerGap()));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGap(0, 56, Short.MAX_VALUE)
				.addComponent(lblTituloJanela, GroupLayout.DEFAULT_SIZE, 56, Short.MAX_VALUE));
		panel.setLayout(gl_panel);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		JLabel lblContaAPagar = new JLabel("Cadastro de conta a receber");
		lblContaAPagar.setHorizontalTextPosition(SwingConstants.CENTER);
		lblContaAPagar.setHorizontalAlignment(SwingConstants.CENTER);
		lblContaAPagar.setForeground(Color.WHITE);
		lblContaAPagar.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(
				gl_panel_1.createParallelGroup(Alignment.LEADING).addGap(0, 34, Short.MAX_VALUE).addComponent(
						lblContaAPagar, GroupLayout.PREFERRED_SIZE, 34, Short.MAX_VALUE));
		gl_panel_1.setVerticalGroup(
				gl_panel_1.createParallelGroup(Alignment.LEADING).addGap(0, 500, Short.MAX_VALUE)
						.addGroup(gl_panel_1.createSequentialGroup().addContainerGap().addComponent(lblContaAPagar,
								GroupLayout.DEFAULT_SIZE, 476, Short.MAX_VALUE).addContainerGap()));
		panel_1.setLayout(gl_panel_1);

		JTabbedPane tabbedPane = new JTabbedPane(SwingConstants.TOP);

		JPanel panel_3 = new JPanel();
		panel_3.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		panel_3.setBackground(Color.WHITE);

		JButton btnEscVoltar = new JButton("Esc - Voltar");
		btnEscVoltar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		btnEscVoltar.setIcon(new ImageIcon(
				JanelaRenegociarContaReceber.class.getResource("/br/com/galrivik/imagens/icon/esquerda_24.png")));
		btnEscVoltar.setBackground(UIManager.getColor("Button.background"));

		JButton btnSalvar = new JButton("F10 - Finalizar renegociação");
		btnSalvar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				botaoSalvar();
			}
		});
		btnSalvar.setIcon(new ImageIcon(
				JanelaRenegociarContaReceber.class.getResource("/br/com/galrivik/imagens/icon/alerta_verde_24.png")));

		JButton btnFCancelar = new JButton("F11 - Cancelar");
		btnFCancelar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		btnFCancelar.setIcon(new ImageIcon(
				JanelaRenegociarContaReceber.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		btnFCancelar.setForeground(Color.DARK_GRAY);
		btnFCancelar.setBackground(UIManager.getColor("Button.background"));
		GroupLayout gl_panel_3 = new GroupLayout(panel_3);
		gl_panel_3.setHorizontalGroup(gl_panel_3.createParallelGroup(Alignment.TRAILING).addGap(0, 641, Short.MAX_VALUE)
				.addGroup(gl_panel_3.createSequentialGroup().addContainerGap().addComponent(btnEscVoltar)
						.addPreferredGap(ComponentPlacement.RELATED, 162, Short.MAX_VALUE).addComponent(btnSalvar)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnFCancelar).addContainerGap()));
		gl_panel_3.setVerticalGroup(gl_panel_3.createParallelGroup(Alignment.TRAILING).addGap(0, 60, Short.MAX_VALUE)
				.addGroup(gl_panel_3.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addGroup(gl_panel_3.createParallelGroup(Alignment.BASELINE).addComponent(btnFCancelar)
								.addComponent(btnEscVoltar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
								.addComponent(btnSalvar))
						.addContainerGap()));
		panel_3.setLayout(gl_panel_3);
		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		gl_contentPane.setHorizontalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 710, Short.MAX_VALUE)
				.addGroup(gl_contentPane.createSequentialGroup().addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34,
						GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_contentPane.createParallelGroup(Alignment.LEADING)
								.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 670, Short.MAX_VALUE)
								.addComponent(panel_3, GroupLayout.DEFAULT_SIZE, 670, Short.MAX_VALUE))));
		gl_contentPane.setVerticalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addGroup(gl_contentPane
				.createSequentialGroup().addComponent(panel, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED).addGroup(gl_contentPane.createParallelGroup(Alignment.LEADING)
						.addGroup(Alignment.TRAILING,
								gl_contentPane.createSequentialGroup()
										.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 525, Short.MAX_VALUE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(panel_3, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
								.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 457, Short.MAX_VALUE))));

		JPanel panel_2 = new JPanel();
		// Tabs are indexed in the order they are added: Detalhes is 0, the accounts being
		// renegotiated are 1, and the new installments are 2. The setBackgroundAt calls depend on
		// this order.
		tabbedPane.addTab("Detalhes", null, panel_2, null);
		tabbedPane.setBackgroundAt(0, Color.WHITE);
		panel_2.setBackground(Color.WHITE);

		JLabel lblId = new JLabel("Id:");

		JLabel lblDataCriao = new JLabel("Data criação:");

		JLabel lblFormaPagamento = new JLabel("Form. pagamento:");

		tfId = new JTextField();
		tfId.setEditable(false);
		tfId.setBackground(Color.WHITE);
		tfId.setSelectionColor(new Color(135, 206, 250));
		tfId.setDisabledTextColor(Color.WHITE);
		tfId.setColumns(10);

		tfDataCriacao = new JTextField();
		tfDataCriacao.setEditable(false);
		tfDataCriacao.setBackground(Color.WHITE);
		tfDataCriacao.setSelectionColor(new Color(135, 206, 250));
		tfDataCriacao.setDisabledTextColor(Color.WHITE);
		tfDataCriacao.setColumns(10);

		JLabel lblFornecedor = new JLabel("Cliente:");

		tfClienteNome = new JTextField();
		tfClienteNome.setEditable(false);
		tfClienteNome.setBackground(Color.WHITE);
		tfClienteNome.setSelectionColor(new Color(135, 206, 250));
		tfClienteNome.setDisabledTextColor(Color.WHITE);
		tfClienteNome.setColumns(10);

		JLabel lblValorDevido = new JLabel("Valor devido:");

		tfValorDevido = new JTextField();
		tfValorDevido.setEditable(false);
		tfValorDevido.setBackground(Color.WHITE);
		// The field is read-only, so the listener only matters for selecting its text when it gets
		// focus. The focus-lost handler does nothing.
		tfValorDevido.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfValorDevido.selectAll();
			}
		});
		tfValorDevido.setBackground(Color.WHITE);
		tfValorDevido.setSelectionColor(new Color(135, 206, 250));
		tfValorDevido.setDisabledTextColor(Color.WHITE);
		tfValorDevido.setColumns(10);

		btnBuscar = new JButton("");
		btnBuscar.setBackground(Color.WHITE);
		btnBuscar.setIcon(new ImageIcon(
				JanelaRenegociarContaReceber.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		btnBuscar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				buscarCliente();
			}
		});

		tfClienteCod = new JTextField();
		tfClienteCod.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				tfClienteCod.selectAll();
			}
		});
		tfClienteCod.setBackground(Color.WHITE);
		tfClienteCod.setSelectionColor(new Color(135, 206, 250));
		tfClienteCod.setDisabledTextColor(Color.WHITE);
		tfClienteCod.setColumns(10);

		JLabel lblObservacao = new JLabel("Observacao:");

		JScrollPane scrollPane = new JScrollPane();

		cbFormaPagamento = new JComboBox();
		// Runs on every selection change, including those made by carregarComboBoxFormaPagamento.
		cbFormaPagamento.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// Index 0 is the String placeholder, so casting it to FormaPagamento would
					// fail. It clears the form instead.
					if(cbFormaPagamento.getSelectedIndex() != 0) {
						controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().setFormaPagamento((FormaPagamento) cbFormaPagamento.getSelectedItem());
					} else {
						controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().setFormaPagamento(null);
					}

					// Rebuilds the installments, then recomputes their total. An exception from
					// either resets the header's payment form to null and leaves the combo showing
					// the chosen item.
					criarParcelasPagamento();
					calculaTotalNovasParcelas();

				} catch(Exception e2) {
					controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().setFormaPagamento(null);
				}
			}
		});

		JLabel lblAcrescimo = new JLabel("Acrescimo:");

		tfAcrescimo = new JTextField();
		// The surcharge enters the header only when the field loses focus.
		tfAcrescimo.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// Comma decimals are accepted. Empty or non-numeric text throws
				// NumberFormatException from the listener before the header changes, and nothing
				// else below runs.
				controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().setValorAcrescimo(Double.parseDouble(tfAcrescimo.getText().replace(",", ".")));
				// Installments are rebuilt only when a real payment form is chosen. With the
				// placeholder selected, only the totals are recomputed.
				if(cbFormaPagamento.getSelectedIndex() != 0) criarParcelasPagamento();
				calculaTotalNovasParcelas();
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfAcrescimo.selectAll();
			}
		});
		tfAcrescimo.setSelectionColor(new Color(135, 206, 250));
		tfAcrescimo.setDisabledTextColor(Color.WHITE);
		tfAcrescimo.setColumns(10);
		tfAcrescimo.setBackground(Color.WHITE);

		JLabel lblDesconto = new JLabel("Desconto:");

		tfDesconto = new JTextField();
		// Mirrors the surcharge handler: it parses the same way, with the same failure on bad
		// text, and rebuilds the installments only when a payment form is chosen.
		tfDesconto.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().setValorDesconto(Double.parseDouble(tfDesconto.getText().replace(",", ".")));
				if(cbFormaPagamento.getSelectedIndex() != 0) criarParcelasPagamento();
				calculaTotalNovasParcelas();
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfDesconto.selectAll();
			}
		});
		tfDesconto.setSelectionColor(new Color(135, 206, 250));
		tfDesconto.setDisabledTextColor(Color.WHITE);
		tfDesconto.setColumns(10);
		tfDesconto.setBackground(Color.WHITE);

		JLabel lblTotal = new JLabel("Total:");

		tfValorTotal = new JTextField();
		tfValorTotal.setEditable(false);
		tfValorTotal.setDisabledTextColor(Color.BLACK);
		tfValorTotal.setSelectionColor(new Color(135, 206, 250));
		tfValorTotal.setColumns(10);
		tfValorTotal.setBackground(Color.WHITE);
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
				.addGroup(Alignment.LEADING, gl_panel_2.createSequentialGroup().addContainerGap()
						.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel_2.createSequentialGroup()
										.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 641, Short.MAX_VALUE)
										.addContainerGap())
								.addGroup(gl_panel_2.createSequentialGroup()
										.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
												.addGroup(gl_panel_2.createSequentialGroup()
														.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
																.addComponent(lblId).addComponent(tfId,
																		GroupLayout.PREFERRED_SIZE, 80,
																		GroupLayout.PREFERRED_SIZE))
														.addGap(29)
														.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
																.addComponent(tfDataCriacao, GroupLayout.PREFERRED_SIZE,
																		180, GroupLayout.PREFERRED_SIZE)
																.addComponent(lblDataCriao))
														.addGap(18)
														.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
																.addComponent(lblFormaPagamento).addComponent(
																		cbFormaPagamento, GroupLayout.PREFERRED_SIZE, 207,
																		GroupLayout.PREFERRED_SIZE)))
												.addComponent(lblFornecedor)
												.addGroup(gl_panel_2.createSequentialGroup()
														.addComponent(btnBuscar, GroupLayout.PREFERRED_SIZE, 31,
																GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(ComponentPlacement.RELATED)
														.addComponent(tfClienteCod, GroupLayout.PREFERRED_SIZE, 66,
																GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(ComponentPlacement.RELATED)
														.addComponent(tfClienteNome, GroupLayout.PREFERRED_SIZE, 326,
																GroupLayout.PREFERRED_SIZE)))
										.addContainerGap(139, Short.MAX_VALUE))
								.addGroup(gl_panel_2.createSequentialGroup()
										.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
												.addComponent(tfValorDevido, 0, 0, Short.MAX_VALUE)
												.addComponent(lblValorDevido))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
												.addComponent(lblAcrescimo, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
												.addComponent(tfAcrescimo, GroupLayout.PREFERRED_SIZE, 103,
														GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
												.addComponent(lblDesconto, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
												.addComponent(tfDesconto, GroupLayout.PREFERRED_SIZE, 103,
														GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
												.addComponent(lblTotal, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
												.addComponent(tfValorTotal, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE))
										.addGap(205))
								.addGroup(gl_panel_2.createSequentialGroup().addComponent(lblObservacao).addContainerGap(564, Short.MAX_VALUE)))));
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
				.addGroup(Alignment.LEADING, gl_panel_2.createSequentialGroup().addContainerGap()
						.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(lblId).addComponent(lblDataCriao)
								.addComponent(lblFormaPagamento))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(tfId, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(tfDataCriacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(cbFormaPagamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(lblFornecedor)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
								.addComponent(tfClienteNome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(tfClienteCod, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(btnBuscar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
						.addGap(18)
						.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
								.addGroup(gl_panel_2.createSequentialGroup().addComponent(lblValorDevido)
										.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfValorDevido,
												GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panel_2.createSequentialGroup().addComponent(lblAcrescimo).addGap(6)
										.addComponent(tfAcrescimo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panel_2.createSequentialGroup().addComponent(lblDesconto).addGap(6)
										.addComponent(tfDesconto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panel_2.createSequentialGroup().addComponent(lblTotal).addGap(6)
										.addComponent(tfValorTotal, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
						.addGap(18).addComponent(lblObservacao).addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 206, Short.MAX_VALUE).addContainerGap()));

		tpObservacao = new JTextPane();
		// The header takes the observation text only when this pane loses focus. Text typed and
		// not yet blurred is not in the header.
		tpObservacao.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleRenegociacaoContasReceber.getRenegociacaoCabecalhoEdicao().setObservacao(tpObservacao.getText());
			}

			@Override
			public void focusGained(FocusEvent e) {
				tpObservacao.selectAll();
			}
		});
		scrollPane.setViewportView(tpObservacao);
		panel_2.setLayout(gl_panel_2);

		JPanel panel_4 = new JPanel();
		panel_4.setBackground(Color.WHITE);
		// Shows the accounts being replaced, with their count, their debt total and the saldo.
		tabbedPane.addTab("Contas a receber em negociação", null, panel_4, null);
		tabbedPane.setBackgroundAt(1, Color.WHITE);

		JScrollPane scrollPane_1 = new JScrollPane();

		tfQuantidadeContas = new JTextField();
		tfQuantidadeContas.setEditable(false);
		tfQuantidadeContas.setColumns(10);
		tfQuantidadeContas.setBackground(Color.WHITE);

		tfSaldo = new JTextField();
		tfSaldo.setEditable(false);
		tfSaldo.setColumns(10);
		tfSaldo.setBackground(Color.WHITE);

		tfTotal = new JTextField();
		tfTotal.setEditable(false);
		tfTotal.setColumns(10);
		tfTotal.setBackground(Color.WHITE);

		JLabel lblQtd = new JLabel("Qtd.:");

		JLabel lblTotal_1 = new JLabel("Total:");

		JLabel lblSaldo = new JLabel("Saldo:");
		GroupLayout gl_panel_4 = new GroupLayout(panel_4);
		gl_panel_4.setHorizontalGroup(gl_panel_4.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_4.createSequentialGroup().addContainerGap()
						.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
								.addComponent(tfQuantidadeContas, GroupLayout.PREFERRED_SIZE, 55,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(lblQtd))
						.addPreferredGap(ComponentPlacement.RELATED, 94, Short.MAX_VALUE)
						.addGroup(gl_panel_4.createParallelGroup(Alignment.TRAILING)
								.addGroup(gl_panel_4.createSequentialGroup()
										.addComponent(tfTotal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED))
								.addGroup(gl_panel_4.createSequentialGroup().addComponent(lblTotal_1).addGap(79)))
						.addGap(252)
						.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
								.addComponent(tfSaldo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(lblSaldo))
						.addContainerGap())
				.addComponent(scrollPane_1, GroupLayout.DEFAULT_SIZE, 665, Short.MAX_VALUE));
		gl_panel_4.setVerticalGroup(gl_panel_4.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_4.createSequentialGroup()
						.addContainerGap()
						.addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 360, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panel_4.createParallelGroup(Alignment.BASELINE).addComponent(lblQtd).addComponent(lblTotal_1)
								.addComponent(lblSaldo))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panel_4.createParallelGroup(Alignment.BASELINE)
								.addComponent(tfQuantidadeContas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(tfSaldo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(tfTotal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addContainerGap()));
		
		tableContasNegociacao = new JTable();
		scrollPane_1.setViewportView(tableContasNegociacao);
		panel_4.setLayout(gl_panel_4);

		JPanel panel_5 = new JPanel();
		panel_5.setBackground(Color.WHITE);
		// Shows the installments built by the controller. Double-clicking a row edits it.
		tabbedPane.addTab("Novas parcelas", null, panel_5, null);
		tabbedPane.setBackgroundAt(2, Color.WHITE);

		JScrollPane scrollPane_2 = new JScrollPane();

		tfQuantidadeNovasParcelas = new JTextField();
		tfQuantidadeNovasParcelas.setEditable(false);
		tfQuantidadeNovasParcelas.setColumns(10);
		tfQuantidadeNovasParcelas.setBackground(Color.WHITE);

		tfValorTotalNovasParcelas = new JTextField();
		tfValorTotalNovasParcelas.setEditable(false);
		tfValorTotalNovasParcelas.setColumns(10);
		tfValorTotalNovasParcelas.setBackground(Color.WHITE);

		JLabel lblTotal_2 = new JLabel("Total:");

		JLabel lblQtd_1 = new JLabel("Qtd.:");
		GroupLayout gl_panel_5 = new GroupLayout(panel_5);
		gl_panel_5.setHorizontalGroup(gl_panel_5.createParallelGroup(Alignment.TRAILING)
				.addComponent(scrollPane_2, GroupLayout.DEFAULT_SIZE, 665, Short.MAX_VALUE)
				.addGroup(gl_panel_5.createSequentialGroup().addContainerGap()
						.addGroup(gl_panel_5.createParallelGroup(Alignment.LEADING)
								.addComponent(lblQtd_1)
								.addComponent(tfQuantidadeNovasParcelas, GroupLayout.PREFERRED_SIZE, 54,
										GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED, 473, Short.MAX_VALUE)
						.addGroup(gl_panel_5.createParallelGroup(Alignment.LEADING).addComponent(lblTotal_2)
								.addComponent(tfValorTotalNovasParcelas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addContainerGap()));
		gl_panel_5.setVerticalGroup(gl_panel_5.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_5.createSequentialGroup()
						.addComponent(scrollPane_2, GroupLayout.DEFAULT_SIZE, 309, Short.MAX_VALUE)
						.addGap(6)
						.addGroup(gl_panel_5.createParallelGroup(Alignment.TRAILING)
								.addGroup(gl_panel_5.createSequentialGroup().addComponent(lblTotal_2).addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(tfValorTotalNovasParcelas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panel_5.createSequentialGroup().addComponent(lblQtd_1).addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(tfQuantidadeNovasParcelas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)))
						.addContainerGap()));
		
		tableNovasParcelas = new JTable();
		// Only a double click opens the installment editor; single clicks just select the row.
		tableNovasParcelas.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if(e.getClickCount() == 2) {
					abrirDetalhesParcelaPagamento();
				}
			}
		});
		scrollPane_2.setViewportView(tableNovasParcelas);
		panel_5.setLayout(gl_panel_5);
		contentPane.setLayout(gl_contentPane);
	}
}
