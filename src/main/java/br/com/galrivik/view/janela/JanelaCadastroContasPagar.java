/*
 * Shows a Swing window for creating, editing and settling one account payable (ContaPagar). The
 * constructor builds the widgets, creates a ControleContasPagar and loads the payment-form and
 * cash-flow combos, then either fills the form from the given account or starts a blank one. Most
 * widget listeners write straight into the entity returned by
 * controleContasPagar.getContaPagarEdicao(), which is the state every method shares. Saving stores
 * that entity, or, when installments were added on the third tab, stores one new account per
 * installment. Settling posts cash entries through the controller, marks the account paid, can
 * print a receipt on a background thread, and closes the window.
 */
package br.com.galrivik.view.janela;

import br.com.galrivik.controle.ControleContasPagar;
import br.com.galrivik.model.ContaPagar;
import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.Fornecedor;
import br.com.galrivik.model.Funcionario;
import br.com.galrivik.objeto.MultiplasContasPagar;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.repository.Caixas;
import br.com.galrivik.repository.Fornecedores;
import br.com.galrivik.repository.Funcionarios;
import br.com.galrivik.tablemodel.TableModelMultiplasContasPagar;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.viewDialog.AlertaPergunta;
import br.com.galrivik.viewDialog.BuscaFornecedor;
import br.com.galrivik.viewDialog.BuscaFuncionario;
import br.com.galrivik.viewDialog.CriacaoCaixaDetalhePagamentos;
import br.com.galrivik.viewDialog.MultiplasContasPagarAdd;

import com.toedter.calendar.JDateChooser;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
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

/**
 * The window keeps no copy of the account's data; the widgets mirror the controller's entity, and
 * calcularValorTotal keeps the shown balance in step with document value, interest and fine.
 */
public class JanelaCadastroContasPagar extends JFrame {
	
	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private JTextField tfId;
	private JTextField tfFornecedorNome;
	private JTextField tfValorDevido;
	/**
	 * Replaced whenever iniciarVariaveis runs, so novo() gets a fresh controller. Listeners read
	 * this field when an event arrives, so they always reach the current controller and its
	 * current entity.
	 */
	private ControleContasPagar controleContasPagar;
	private JLabel lblTituloJanela;
	private JDateChooser dcVencimento;
	private JLabel lblEstado;
	private JTextField tfFornecedorCod;
	private JButton btnBuscar;
	private JButton btnQuitar;
	private JButton btnSalvar;
	private JTextField tfDescricao;
	private JTextPane tpObservacao;
	/**
	 * Used only by carregarCampos to read the supplier again by id before showing its code and
	 * company name.
	 */
	private Fornecedores fornecedores = new Fornecedores();
	/**
	 * Used only by carregarCampos to read the employee again by id before showing its code and
	 * name.
	 */
	private Funcionarios funcionarios = new Funcionarios();
	private JDateChooser dcDataCriacao;
	private JLabel lblImagem;
	/**
	 * When non-null, salvaImagem opens its file chooser in this folder; otherwise the chooser
	 * starts in its default folder.
	 */
	private String ultimodiretorio;
	private JTextField tfValorDoc;
	private JTextField tfJuros;
	private JTextField tfMulta;
	private Caixas caixas = new Caixas();
	private JTextField tfFuncionarioCod;
	private JTextField tfFuncionarioNome;
	private JTable tableMultiplasContas;
	/**
	 * Bound to tableMultiplasContas by carregarTableModel; the table's rows are removed and added
	 * only through this model.
	 */
	private TableModelMultiplasContasPagar tableModelMultiplasContasPagar;
	/**
	 * Installments (value and due date) waiting for botaoSalvar. The table shows a copy of this
	 * list, rebuilt by carregarComposicao. When it holds at least one entry, saving creates one
	 * account per entry instead of saving the edited account.
	 */
	List<MultiplasContasPagar> multiplasContasPagarList;
	/**
	 * Raw combo: index 0 holds the "Não informado" string and the other indexes hold
	 * FormaPagamento objects, so the listener checks for index 0 before it casts.
	 */
	private JComboBox cbFormaPagamento;
	/**
	 * Same layout as cbFormaPagamento: index 0 is the placeholder string, the rest are FluxoCaixa
	 * objects.
	 */
	private JComboBox cbFluxoCaixa;
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Builds the window on the event dispatch thread with a null account, which takes the
		// new-account branch of the constructor.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					JanelaCadastroContasPagar frame = new JanelaCadastroContasPagar(null);
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public JanelaCadastroContasPagar(ContaPagar contaPagar) {
		// The order of the calls below matters. criarJanela creates every widget the later steps
		// use. iniciarVariaveis must run before the combo loaders because they query
		// controleContasPagar. The listeners attached in criarJanela dereference the controller,
		// so they can only work after iniciarVariaveis.
		setIconImage(Toolkit.getDefaultToolkit().getImage(JanelaCadastroContasPagar.class.getResource("/br/com/galrivik/imagens/icon/contasPagar_24.png")));
		criarJanela();
		iniciarVariaveis();
		carregarTableModel();
		carregarFormasPagamento();
		carregarFluxosCaixa();
		// A non-null account opens in edit mode; null opens a blank form for a new account.
		if (contaPagar != null) {
			lblTituloJanela.setText(contaPagar.getNome());
			// The combos were filled before this line, so any selection events fired while they
			// loaded reached the entity the fresh controller held. From here on, the passed
			// account is the entity that the listeners edit.
			controleContasPagar.setContaPagarEdicao(contaPagar);
			// A paid account shows a zero balance and cannot be settled again. A pending one gets
			// its balance recomputed from document value, interest and fine, and that total is
			// also written back into the entity's valor.
			if (contaPagar.getPago()) {
				lblEstado.setText("QUITADA");
				lblEstado.setForeground(Color.GREEN);
				tfValorDevido.setText("R$ 0,00");
				btnQuitar.setEnabled(false);
			}else {
				lblEstado.setText("PENDENTE");
				lblEstado.setForeground(Color.RED);
				calcularValorTotal();
			}
			// Fills the other widgets from the entity. It does not touch tfValorDevido or
			// lblEstado, so the values set just above stay.
			carregarCampos();
		}else {
			lblTituloJanela.setText("Nova conta a pagar");
			btnQuitar.setEnabled(false);
			// Relies on the controller created by iniciarVariaveis already holding an entity,
			// because no ContaPagar is created on this path.
			controleContasPagar.getContaPagarEdicao().setDataCriacao(new Date());
			dcVencimento.setDate(new Date());
			controleContasPagar.getContaPagarEdicao().setAtrasada(false);
			controleContasPagar.getContaPagarEdicao().setPago(false);
			// Runs last, so the form starts blank. Among other things it clears the due-date
			// chooser set a few lines up and shows "0.0" as the balance.
			limparCampos();
		}
	}
	/**
	 * Starts over in the same window (F2 key or the Novo button). A new controller and an empty
	 * installment list replace the old ones, so installments that were not saved are dropped.
	 * Unlike the constructor, it installs a new ContaPagar explicitly. The combos and the image
	 * label keep what they were showing.
	 */
	private void novo() {
		lblTituloJanela.setText("Nova conta a pagar");
		btnQuitar.setEnabled(false);
		iniciarVariaveis();
		controleContasPagar.setContaPagarEdicao(new ContaPagar());
		controleContasPagar.getContaPagarEdicao().setDataCriacao(new Date());
		dcVencimento.setDate(new Date());
		controleContasPagar.getContaPagarEdicao().setAtrasada(false);
		controleContasPagar.getContaPagarEdicao().setPago(false);
		limparCampos();
	}
	/**
	 * Creates the shared state. It is called from the constructor and from novo(), and each call
	 * drops the previous controller and installment list.
	 */
	private void iniciarVariaveis() {
		controleContasPagar = new ControleContasPagar();
		multiplasContasPagarList = new ArrayList<MultiplasContasPagar>();
	}
	/**
	 * Must run after criarJanela because the table is created there; the model starts empty.
	 */
	private void carregarTableModel() {
		tableModelMultiplasContasPagar = new TableModelMultiplasContasPagar();
		tableMultiplasContas.setModel(tableModelMultiplasContasPagar);
	}
	/**
	 * Resets widgets only. The entity changes only when a widget listener reacts, as the date
	 * choosers do on their "date" events.
	 */
	private void limparCampos() {
		tfId.setText("");
		dcDataCriacao.setDate(new Date());
		tfDescricao.setText("");
		tpObservacao.setText("");
		tfFornecedorCod.setText("");
		tfFornecedorNome.setText("");
		tfFuncionarioCod.setText("");
		tfFuncionarioNome.setText("");
		tfValorDevido.setText("0.0");
		tfValorDoc.setText("");
		tfJuros.setText("");
		tfMulta.setText("");
		dcVencimento.setDate(null);
		lblEstado.setText("");
	}
	private void carregarCampos() {
		// Precondition: the edited entity has a non-null id. Only the constructor's edit branch
		// calls this method.
		tfId.setText(controleContasPagar.getContaPagarEdicao().getId().toString());
		dcDataCriacao.setDate(controleContasPagar.getContaPagarEdicao().getDataCriacao());
		dcVencimento.setDate(controleContasPagar.getContaPagarEdicao().getDataVencimento());
		tfDescricao.setText(controleContasPagar.getContaPagarEdicao().getNome());
		tpObservacao.setText(controleContasPagar.getContaPagarEdicao().getObservacao());
		if (controleContasPagar.getContaPagarEdicao().getFornecedor() != null) {
			// Supplier and employee are read from the repository by id, twice each. The code and
			// name shown come from those reloaded copies, not from the objects attached to the
			// entity.
			tfFornecedorCod.setText(fornecedores.porId(controleContasPagar.getContaPagarEdicao().getFornecedor().getId()).getId().toString());
			tfFornecedorNome.setText(fornecedores.porId(controleContasPagar.getContaPagarEdicao().getFornecedor().getId()).getRazaoSocial());					
		}else {
			// Without a supplier only the name field is cleared; the code field keeps its text.
			tfFornecedorNome.setText("");
		}
		
		if (controleContasPagar.getContaPagarEdicao().getFuncionario() != null) {
			tfFuncionarioCod.setText(funcionarios.porId(controleContasPagar.getContaPagarEdicao().getFuncionario().getId()).getId().toString());
			tfFuncionarioNome.setText(funcionarios.porId(controleContasPagar.getContaPagarEdicao().getFuncionario().getId()).getNome());
		}else {
			tfFuncionarioCod.setText("");
			tfFuncionarioNome.setText("");
		}
		
		// %.2f formats with the default locale, so the decimal separator may be a comma. The focus
		// listeners turn a comma back into a point before parsing, for example "12,50" is read as
		// 12.5.
		tfValorDoc.setText(String.format("%.2f", controleContasPagar.getContaPagarEdicao().getValorDocumento()));
		if (controleContasPagar.getContaPagarEdicao().getJuros() != null) {
			tfJuros.setText(String.format("%.2f", controleContasPagar.getContaPagarEdicao().getJuros()));
		}else {
			// A missing interest or fine is shown as 0,00, which tfJuros and tfMulta parse as 0.0
			// when they lose focus.
			tfJuros.setText("0,00");
		}
		
		if (controleContasPagar.getContaPagarEdicao().getMulta() != null) {
			tfMulta.setText(String.format("%.2f", controleContasPagar.getContaPagarEdicao().getMulta()));
		}else {
			tfMulta.setText("0,00");
		}
		
		// exibirImagem reads these bytes without a null check, so it is only called when an image
		// is stored.
		if (controleContasPagar.getContaPagarEdicao().getImagem() != null) {
			exibirImagem();
		}
		
		if (controleContasPagar.getContaPagarEdicao().getFormaPagamento() != null) {
			// A non-editable JComboBox selects an item only when one in its list is equal to the
			// value given; otherwise the selection stays as it was. A change fires the combo's
			// listener, which copies the item back into the entity.
			cbFormaPagamento.setSelectedItem(controleContasPagar.getContaPagarEdicao().getFormaPagamento());
		}
		if (controleContasPagar.getContaPagarEdicao().getFluxoCaixa() != null) {
			cbFluxoCaixa.setSelectedItem(controleContasPagar.getContaPagarEdicao().getFluxoCaixa());
		}
	}
	/**
	 * Rebuilds the combo so that index 0 is always the placeholder. For example, two active forms
	 * give three items, where indexes 1 and 2 map to the list's elements 0 and 1.
	 */
	private void carregarFormasPagamento(){
		cbFormaPagamento.removeAllItems();
		cbFormaPagamento.addItem("Não informado");
		
		List<FormaPagamento> listaFormaPagamento = controleContasPagar.todasFormasPagamentoAtivas();
		
		for (int i = 0; i < listaFormaPagamento.size(); i++) {
			cbFormaPagamento.addItem(listaFormaPagamento.get(i));
		}
	}
	/**
	 * Same scheme as carregarFormasPagamento: the placeholder first, then each active cash flow in
	 * the order the controller returns them.
	 */
	private void carregarFluxosCaixa(){
		cbFluxoCaixa.removeAllItems();
		cbFluxoCaixa.addItem("Não informado");
		
		List<FluxoCaixa> listaFluxoCaixa = controleContasPagar.todasFluxosCaixaAtivos();
		
		for (int i = 0; i < listaFluxoCaixa.size(); i++) {
			cbFluxoCaixa.addItem(listaFluxoCaixa.get(i));
		}
	}
	/**
	 * Settles the account in steps, each gated by a modal dialog: confirm, choose the cash
	 * details, post the entries, mark the account paid, optionally print a receipt, then close.
	 * Cancelling either of the first two dialogs leaves the account untouched and the window open.
	 */
	private void quitarContaReceber() {
		AlertaPergunta atencao = new AlertaPergunta();
		atencao.setTpMensagem("ATENÇÃO!!! Gostaria de quitar está conta a pagar! Gostaria de continuar?");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);
		if (atencao.isOpcao()) {
			// The dialog receives the amount to settle. After it closes, the confirmation, origin
			// and optional destination flow, date-time and payment form are read back from it.
			CriacaoCaixaDetalhePagamentos criacaoCaixaDetalhe = new CriacaoCaixaDetalhePagamentos(controleContasPagar.getContaPagarEdicao().getValor(), true, null, null);
			criacaoCaixaDetalhe.setModal(true);
			criacaoCaixaDetalhe.setLocationRelativeTo(null);
			criacaoCaixaDetalhe.setVisible(true);
			if (criacaoCaixaDetalhe.getConfirmacao()) {
				
				// The total held in the entity, set by calcularValorTotal or loaded with the
				// account; the interest and fine are already included.
				Double valor = controleContasPagar.getContaPagarEdicao().getValor();
				
				// The origin flow receives the amount as an outflow. For example, valor 150.0
				// posts -150.0 on the origin flow.
				controleContasPagar.criarCaixa(controleContasPagar.getContaPagarEdicao(), valor * -1, criacaoCaixaDetalhe.getFluxoCaixaOrigem(), criacaoCaixaDetalhe.getDataHora(), criacaoCaixaDetalhe.getFormaPagamentoSelecionado());
				
				// When a destination flow is chosen, it receives the same amount with a positive
				// sign, so 150.0 leaves the origin and 150.0 enters the destination.
				if (criacaoCaixaDetalhe.getFluxoCaixaDestino() != null) {
					controleContasPagar.criarCaixa(controleContasPagar.getContaPagarEdicao(), valor, criacaoCaixaDetalhe.getFluxoCaixaDestino(), criacaoCaixaDetalhe.getDataHora(), criacaoCaixaDetalhe.getFormaPagamentoSelecionado());					
				}
				
				// Called only after the cash entries are created, so an account is marked paid
				// only on this confirmed path.
				controleContasPagar.quitarContaPagar();
				
				AlertaPergunta atencao2 = new AlertaPergunta();
				atencao2.setTpMensagem("ATENÇÃO!!! Gostaria de gerar um recibo. Gostaria de continuar?");
				atencao2.setModal(true);
				atencao2.setLocationRelativeTo(null);
				atencao2.setVisible(true);
				if (atencao2.isOpcao()) {
					// Receives the entity that was just settled. The receipt is built on another
					// thread, so the window can close right after this call.
					visualizarRecibo(controleContasPagar.getContaPagarEdicao());	
				}
				
				// Closes the window whether or not a receipt was requested. A printing thread that
				// was started keeps its own reference to the account.
				dispose();
			}
		}
	}
	/**
	 * Uses two threads. The inner one prints the A4 receipt. The outer one starts it, shows an
	 * undecorated waiting dialog that cannot be closed by the user, waits for the printing to
	 * finish and then disposes the dialog. The calling thread returns at once.
	 */
	private void visualizarRecibo(ContaPagar contaPagar) {
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
			    Imprimir imprimir = new Imprimir();
				// Reads the controller's account list when the thread runs, not when
				// visualizarRecibo was called.
				imprimir.imprimirReciboPagamentoA4(contaPagar, controleContasPagar.getContaPagarList());
			}
		});
			
		Thread t = new Thread(new Runnable() {
			public void run() {
				// Printing starts before the waiting dialog is shown, so the two run at the same
				// time.
				tr.start();
				
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				
				try {
					// join blocks the outer thread until printing ends. An interrupt while waiting
					// skips the dispose below.
					tr.join();
				    aguarde.dispose();
				} catch (InterruptedException e){}
			}
		});
		t.start();
	}
	/**
	 * The modal dialog blocks until it closes. When nothing was picked, the entity and the fields
	 * stay as they were; otherwise the chosen supplier is attached to the entity and its code and
	 * company name are shown.
	 */
	private void buscarFornecedor() {
		BuscaFornecedor buscarFornecedor = new BuscaFornecedor();
		buscarFornecedor.setModal(true);
		buscarFornecedor.setLocationRelativeTo(null);
		buscarFornecedor.setVisible(true);
		if (buscarFornecedor.getFornecedorSelecionado() != null) {
			Fornecedor fornecedor = buscarFornecedor.getFornecedorSelecionado();
			controleContasPagar.getContaPagarEdicao().setFornecedor(fornecedor);
			tfFornecedorCod.setText(controleContasPagar.getContaPagarEdicao().getFornecedor().getId().toString());
			tfFornecedorNome.setText(controleContasPagar.getContaPagarEdicao().getFornecedor().getRazaoSocial());
		}
	}
	/**
	 * Same flow as buscarFornecedor, for the employee: a modal search, and on a selection the
	 * entity and both fields are updated.
	 */
	private void buscarFuncionario() {
		BuscaFuncionario buscarFuncionario = new BuscaFuncionario();
		buscarFuncionario.setModal(true);
		buscarFuncionario.setLocationRelativeTo(null);
		buscarFuncionario.setVisible(true);
		if (buscarFuncionario.getFuncionarioSelecionado() != null) {
			Funcionario funcionario = buscarFuncionario.getFuncionarioSelecionado();
			controleContasPagar.getContaPagarEdicao().setFuncionario(funcionario);
			tfFuncionarioCod.setText(controleContasPagar.getContaPagarEdicao().getFuncionario().getId().toString());
			tfFuncionarioNome.setText(controleContasPagar.getContaPagarEdicao().getFuncionario().getNome());
		}
	}
	/**
	 * Saves after a confirmation. Without installments it stores the edited entity as it is. With
	 * installments it stores one new account per entry and then empties the list.
	 */
	private void botaoSalvar() {
		AlertaPergunta atencao = new AlertaPergunta();
		atencao.setTpMensagem("ATENÇÃO!!! Gostaria de salvar esta conta a pagar! Gostaria de continuar?");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);
		if (atencao.isOpcao()) {
			
			if (multiplasContasPagarList.size() > 0) {
				
				// Read once before the loop because the first iteration replaces the entity these
				// were stored on.
				Fornecedor forn = controleContasPagar.getContaPagarEdicao().getFornecedor();
				Funcionario func = controleContasPagar.getContaPagarEdicao().getFuncionario();
				
				for (int i = 0; i < multiplasContasPagarList.size(); i++) {
					// Each installment gets its own new ContaPagar, created today, not overdue and
					// not paid.
					controleContasPagar.setContaPagarEdicao(new ContaPagar());
					controleContasPagar.getContaPagarEdicao().setDataCriacao(new Date());
					// If the date editor reports this change, its listener writes today into the
					// new entity's due date. setDataVencimento below then replaces it with the
					// installment's date.
					dcVencimento.setDate(new Date());
					controleContasPagar.getContaPagarEdicao().setAtrasada(false);
					controleContasPagar.getContaPagarEdicao().setPago(false);
					// Taken from the widgets, not from the replaced entity, so every installment
					// gets the same description and observation.
					controleContasPagar.getContaPagarEdicao().setNome(tfDescricao.getText());
					controleContasPagar.getContaPagarEdicao().setObservacao(tpObservacao.getText());
					
					controleContasPagar.getContaPagarEdicao().setFornecedor(forn);
					controleContasPagar.getContaPagarEdicao().setFuncionario(func);
					
					// Value and document value are both the installment's value. Interest, fine,
					// image, payment form and cash flow are not copied. For example, two entries
					// of 100.0 produce two accounts of 100.0 each, each with its own due date.
					controleContasPagar.getContaPagarEdicao().setValor(multiplasContasPagarList.get(i).getValor());
					controleContasPagar.getContaPagarEdicao().setValorDocumento(multiplasContasPagarList.get(i).getValor());
					controleContasPagar.getContaPagarEdicao().setDataVencimento(multiplasContasPagarList.get(i).getVencimento());
					
					// After the loop the controller holds the last saved installment, and the
					// installment list is cleared below.
					controleContasPagar.salvar();
				}
				// Empties the list and the table. The controller keeps the last saved installment
				// as its entity, and the title is not changed.
				multiplasContasPagarList.clear();
				carregarComposicao();
			}else {
				controleContasPagar.salvar();
				// The title shows the saved account's name.
				lblTituloJanela.setText(controleContasPagar.getContaPagarEdicao().getNome());
			}
		}
	}
	/**
	 * Lets the user pick an image file, redraws it into an opaque RGB image of the same size,
	 * encodes it as JPEG and stores the bytes in the edited entity. It does not refresh the
	 * screen; the image button calls exibirImagem afterwards. The bytes are persisted only by a
	 * later save.
	 */
	public void salvaImagem() throws IOException, InterruptedException{
	     BufferedImage tmp = null;
	     BufferedImage newImage = null;

	     JFileChooser fileChooser = new JFileChooser();
	     // The chooser is created again only to open in the remembered folder.
	     if (ultimodiretorio != null) {
	     	fileChooser = new JFileChooser(ultimodiretorio);
	     }
		 fileChooser.setDialogTitle("Importar imagem...");

		// On cancel or error the method ends with no change to the entity.
		int opcao = fileChooser.showSaveDialog(null);
		if (opcao == JFileChooser.APPROVE_OPTION) {
			File url = fileChooser.getSelectedFile();
			
			if (ultimodiretorio != null) {
				fileChooser = new JFileChooser(ultimodiretorio);
			}

			try {
			    // ImageIO.read returns null when no reader accepts the file. getWidth then throws
			    // a NullPointerException, which this catch does not handle, so it reaches the
			    // caller.
			    tmp = ImageIO.read(url);
				int w = tmp.getWidth();
				int h = tmp.getHeight();

				// The copy keeps the source size in an opaque RGB type, so the JPEG encoding below
				// works from the same pixels.
				newImage = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
				Graphics2D g2d = newImage.createGraphics();
				// With the Src rule each source pixel replaces the destination pixel, and the RGB
				// target keeps no alpha channel.
				g2d.setComposite(AlphaComposite.Src);
				g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION,RenderingHints.VALUE_INTERPOLATION_BILINEAR);
				g2d.setRenderingHint(RenderingHints.KEY_RENDERING,RenderingHints.VALUE_RENDER_QUALITY);
				g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
				g2d.drawImage(tmp,0,0,w,h,null);
				g2d.dispose();

				ByteArrayOutputStream bytesImg = new ByteArrayOutputStream();
				// The JPEG writer encodes newImage into the in-memory stream.
				ImageIO.write(newImage, "jpg", bytesImg);
				bytesImg.flush();
				byte[] byteArray = bytesImg.toByteArray();
				bytesImg.close();
				
				// Replaces any image the entity held before.
				controleContasPagar.getContaPagarEdicao().setImagem(byteArray);

			} catch (IOException e) {
				e.printStackTrace();
			}
	    }
	}
	/**
	 * Total owed = document value + interest + fine, where a null interest or fine counts as 0.0.
	 * For example, 100.0 + 2.5 + null gives 102.5, shown as "102,50" under a comma-decimal locale.
	 * The document value must be non-null because it is unboxed. The result is written into the
	 * entity's valor and shown in tfValorDevido.
	 */
	private void calcularValorTotal() {
		Double juros = controleContasPagar.getContaPagarEdicao().getJuros();
		Double multa = controleContasPagar.getContaPagarEdicao().getMulta();
		controleContasPagar.getContaPagarEdicao().setValor(controleContasPagar.getContaPagarEdicao().getValorDocumento()+(juros != null ? juros : 0.0)+(multa != null ? multa : 0.0));
		tfValorDevido.setText(String.format("%.2f", controleContasPagar.getContaPagarEdicao().getValor()));
	}
	/**
	 * Always removes row 0 until the model is empty, which also works when rows are not contiguous
	 * in the list order.
	 */
	private void limparTabelaMultiplasContas() {
		while (tableMultiplasContas.getModel().getRowCount() > 0) {
			tableModelMultiplasContasPagar.removeMultiplasContasPagar(0);
		}
	}
	/**
	 * Rebuilds the table from multiplasContasPagarList, which stays the source of truth; the table
	 * rows are only a view of it.
	 */
	private void carregarComposicao() {
		limparTabelaMultiplasContas();
		List<MultiplasContasPagar> list = multiplasContasPagarList;
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				tableModelMultiplasContasPagar.addMultiplasContasPagar(list.get(i));
			}
		}
	}
	/**
	 * Decodes the entity's image bytes and shows them at full size in the scrolling label. The
	 * bytes must be non-null.
	 */
	public void exibirImagem() {
		 byte[] foto = null;
		 BufferedImage img = null;

		  try {
		     img = ImageIO.read(new ByteArrayInputStream(controleContasPagar.getContaPagarEdicao().getImagem()));
		     // Bytes that no ImageIO reader recognizes give null. The label then keeps its
		     // previous icon, which at first is the placeholder image.
		     if (img == null) {
		    	 return;
		     }
		     lblImagem.setIcon(new ImageIcon(img));
		    } catch (IOException e) {
		     e.printStackTrace();
		    }
	}
	private void criarJanela() {
		// Bindings in the WHEN_IN_FOCUSED_WINDOW map work whichever component inside the window
		// has focus. F2 starts a new account.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0), "f2");
		getRootPane().getActionMap().put("f2", new AbstractAction("f2") {
            @Override
            public void actionPerformed(ActionEvent evt) {
            	novo();
            }
        });
		
		// F10 runs the same save as the Salvar button, confirmation dialog included.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0), "f10");
        getRootPane().getActionMap().put("f10", new AbstractAction("f10") {
            @Override
            public void actionPerformed(ActionEvent evt) {
            	botaoSalvar();
            }
        });
        
        // F11 and Esc both close the window without saving, like the two buttons with the same
        // labels.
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
        
		// Closing only disposes this window and does not exit the application.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setTitle("Conta a pagar - Velejar Software");
		// Fixed 802x620 window; the GroupLayout sizes below are laid out for this size.
		setBounds(100, 100, 802, 620);
		contentPane = new JPanel();
		setResizable(false);
		// Layout: a dark title bar on top, a narrow dark strip with a vertical caption on the
		// left, and a white panel holding the tabs and the button bar.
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
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblTituloJanela, GroupLayout.DEFAULT_SIZE, 782, Short.MAX_VALUE)
					.addContainerGap())
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addComponent(lblTituloJanela, GroupLayout.DEFAULT_SIZE, 56, Short.MAX_VALUE)
		);
		panel.setLayout(gl_panel);
		
		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		
		JLabel lblContaAPagar = new JLabel("Conta a pagar");
		lblContaAPagar.setHorizontalTextPosition(SwingConstants.CENTER);
		lblContaAPagar.setHorizontalAlignment(SwingConstants.CENTER);
		lblContaAPagar.setForeground(Color.WHITE);
		// VerticalLabelUI paints the caption vertically down the narrow left strip.
		lblContaAPagar.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addGap(0, 34, Short.MAX_VALUE)
				.addComponent(lblContaAPagar, GroupLayout.PREFERRED_SIZE, 34, Short.MAX_VALUE)
		);
		gl_panel_1.setVerticalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addGap(0, 500, Short.MAX_VALUE)
				.addGroup(gl_panel_1.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblContaAPagar, GroupLayout.DEFAULT_SIZE, 476, Short.MAX_VALUE)
					.addContainerGap())
		);
		panel_1.setLayout(gl_panel_1);
		
		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		gl_contentPane.setHorizontalGroup(
			gl_contentPane.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPane.createSequentialGroup()
					.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 766, Short.MAX_VALUE))
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 806, Short.MAX_VALUE)
		);
		gl_contentPane.setVerticalGroup(
			gl_contentPane.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPane.createSequentialGroup()
					.addComponent(panel, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_contentPane.createParallelGroup(Alignment.LEADING)
						.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 515, Short.MAX_VALUE)
						.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 515, Short.MAX_VALUE)))
		);
		
		JPanel panel_3 = new JPanel();
		panel_3.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		panel_3.setBackground(Color.WHITE);
		
		// Bottom button bar: Voltar and Canc. only close the window, Novo calls novo(), and Salvar
		// calls botaoSalvar().
		JButton btnEscVoltar = new JButton("Esc - Voltar");
		btnEscVoltar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		btnEscVoltar.setIcon(new ImageIcon(JanelaCadastroContasPagar.class.getResource("/br/com/galrivik/imagens/icon/esquerda_24.png")));
		btnEscVoltar.setBackground(UIManager.getColor("Button.background"));
		
		JButton btnFCancelar = new JButton("F11 - Canc.");
		btnFCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		btnFCancelar.setIcon(new ImageIcon(JanelaCadastroContasPagar.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		btnFCancelar.setForeground(Color.DARK_GRAY);
		btnFCancelar.setBackground(UIManager.getColor("Button.background"));
		
		btnSalvar = new JButton("F10 - Salvar");
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				botaoSalvar();
			}
		});
		btnSalvar.setIcon(new ImageIcon(JanelaCadastroContasPagar.class.getResource("/br/com/galrivik/imagens/icon/alerta_verde_24.png")));
		
		JButton btnFNovo = new JButton("F2 - Novo");
		btnFNovo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				novo();
			}
		});
		btnFNovo.setIcon(new ImageIcon(JanelaCadastroContasPagar.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));
		GroupLayout gl_panel_3 = new GroupLayout(panel_3);
		gl_panel_3.setHorizontalGroup(
			gl_panel_3.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_3.createSequentialGroup()
					.addContainerGap()
					.addComponent(btnEscVoltar)
					.addPreferredGap(ComponentPlacement.RELATED, 29, Short.MAX_VALUE)
					.addComponent(btnFNovo, GroupLayout.PREFERRED_SIZE, 143, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnSalvar)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnFCancelar)
					.addContainerGap())
		);
		gl_panel_3.setVerticalGroup(
			gl_panel_3.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_3.createSequentialGroup()
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGroup(gl_panel_3.createParallelGroup(Alignment.BASELINE)
						.addComponent(btnFCancelar)
						.addComponent(btnEscVoltar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnSalvar))
					.addContainerGap())
				.addGroup(Alignment.LEADING, gl_panel_3.createSequentialGroup()
					.addContainerGap()
					.addComponent(btnFNovo, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		panel_3.setLayout(gl_panel_3);
		
		// Tab indexes follow the order of addTab: 0 Detalhes, 1 Imagem, 2 Multiplas contas.
		// setBackgroundAt depends on these indexes.
		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(
			gl_panel_2.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_2.createSequentialGroup()
							.addContainerGap()
							.addComponent(panel_3, GroupLayout.DEFAULT_SIZE, 634, Short.MAX_VALUE))
						.addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 669, Short.MAX_VALUE))
					.addContainerGap())
		);
		gl_panel_2.setVerticalGroup(
			gl_panel_2.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 376, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panel_3, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		
		JPanel panel_4 = new JPanel();
		panel_4.setBackground(Color.WHITE);
		tabbedPane.addTab("Detalhes", new ImageIcon(JanelaCadastroContasPagar.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")), panel_4, null);
		tabbedPane.setBackgroundAt(0, Color.WHITE);
		
		JScrollPane scrollPane = new JScrollPane();
		
		tpObservacao = new JTextPane();
		// The observation reaches the entity only when this pane loses focus. Gaining focus
		// selects all the text so typing replaces it.
		tpObservacao.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleContasPagar.getContaPagarEdicao().setObservacao(tpObservacao.getText());
			}
			@Override
			public void focusGained(FocusEvent e) {
				tpObservacao.selectAll();
			}
		});
		scrollPane.setViewportView(tpObservacao);
		
		JLabel lblId = new JLabel("Id:");
		
		JLabel lblDataCriao = new JLabel("Data criação:");
		
		JLabel lblVencimento = new JLabel("Vencimento:");
		
		// Read-only: the id comes only from a loaded account and is never parsed back.
		tfId = new JTextField();
		tfId.setEditable(false);
		tfId.setBackground(Color.WHITE);
		tfId.setSelectionColor(new Color(135, 206, 250));
		tfId.setDisabledTextColor(Color.WHITE);
		tfId.setColumns(10);
		
		// The creation date uses a date-time pattern. Its listener sits on the chooser itself and
		// copies each "date" change into the entity. It dereferences controleContasPagar, which
		// exists only after iniciarVariaveis, so no date is set inside criarJanela.
		dcDataCriacao = new JDateChooser("dd/MM/yyyy HH:mm:ss", "##/##/##### ##:##:##", ' ');
		dcDataCriacao.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent e) {
				if ("date".equals(e.getPropertyName())) {
					controleContasPagar.getContaPagarEdicao().setDataCriacao(dcDataCriacao.getDate());
				}
			}
		});
		dcVencimento = new JDateChooser("dd/MM/yyyy", "##/##/#####", ' ');
	    // The due date's listener sits on the chooser's date editor instead, and also copies each
	    // "date" change into the entity, a null date included.
	    dcVencimento.getDateEditor().addPropertyChangeListener( 

		    new PropertyChangeListener() {
		        public void propertyChange(PropertyChangeEvent e) {
		            if ("date".equals(e.getPropertyName())) {
		            	controleContasPagar.getContaPagarEdicao().setDataVencimento(dcVencimento.getDate());
		            }
		        }
		    });
		
		JLabel lblDescrio = new JLabel("Descrição:");
		
		tfDescricao = new JTextField();
		tfDescricao.setBackground(Color.WHITE);
		tfDescricao.setSelectionColor(new Color(135, 206, 250));
		tfDescricao.setDisabledTextColor(Color.WHITE);
		// The description is written into the entity as the name only when the field loses focus.
		// The installment save reads the field's text directly.
		tfDescricao.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				tfDescricao.selectAll();
			}
			@Override
			public void focusLost(FocusEvent e) {
				controleContasPagar.getContaPagarEdicao().setNome(tfDescricao.getText());
			}
		});
		tfDescricao.setColumns(10);
		
		JLabel lblObservacao = new JLabel("Observacao:");
		
		JLabel lblFornecedor = new JLabel("Fornecedor:");
		
		btnBuscar = new JButton("");
		btnBuscar.setIcon(new ImageIcon(JanelaCadastroContasPagar.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		btnBuscar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buscarFornecedor();
			}
		});
		
		tfFornecedorCod = new JTextField();
		// Typing here changes nothing in the entity. The supplier is attached only through the
		// search button, which also fills this field.
		tfFornecedorCod.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				tfFornecedorCod.selectAll();
			}
		});
		tfFornecedorCod.setBackground(Color.WHITE);
		tfFornecedorCod.setSelectionColor(new Color(135, 206, 250));
		tfFornecedorCod.setDisabledTextColor(Color.WHITE);
		tfFornecedorCod.setColumns(10);
		
		tfFornecedorNome = new JTextField();
		tfFornecedorNome.setEditable(false);
		tfFornecedorNome.setBackground(Color.WHITE);
		tfFornecedorNome.setSelectionColor(new Color(135, 206, 250));
		tfFornecedorNome.setDisabledTextColor(Color.WHITE);
		tfFornecedorNome.setColumns(10);
		
		JLabel lblValorDevido = new JLabel("Valor devido:");
		
		// Shows the computed balance. calcularValorTotal and the constructor write to it, and the
		// user cannot edit it.
		tfValorDevido = new JTextField();
		tfValorDevido.setEditable(false);
		tfValorDevido.setFocusable(false);
		tfValorDevido.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// The field is neither editable nor focusable. If it gets focus, this writes the displayed balance
				// into both value and document value. Empty or non-numeric text makes parseDouble
				// throw, and the entity keeps its old value.
				controleContasPagar.getContaPagarEdicao().setValor(Double.parseDouble(tfValorDevido.getText().replace(",", ".")));
				controleContasPagar.getContaPagarEdicao().setValorDocumento(Double.parseDouble(tfValorDevido.getText().replace(",", ".")));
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
		
		JLabel lblEstadoRotulo = new JLabel("Estado:");
		
		lblEstado = new JLabel("Estado");
		
		// Disabled for new and for paid accounts. Otherwise it starts the settle flow in
		// quitarContaReceber.
		btnQuitar = new JButton("Quitar");
		btnQuitar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				quitarContaReceber();
			}
		});
		btnQuitar.setIcon(new ImageIcon(JanelaCadastroContasPagar.class.getResource("/br/com/galrivik/imagens/icon/check_verde_24.png")));
		btnQuitar.setBackground(UIManager.getColor("Button.background"));
		
		JLabel lblValorDoc = new JLabel("Valor doc.:");
		
		JLabel lblJuros = new JLabel("Juros:");
		
		JLabel lblMulta = new JLabel("Multa:");
		
		tfValorDoc = new JTextField();
		// On focus loss the text is parsed with a comma turned into a point, for example "100,5"
		// becomes 100.5, and the total is recomputed. Empty or non-numeric text makes parseDouble
		// throw, so the entity and the balance stay as they were.
		tfValorDoc.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleContasPagar.getContaPagarEdicao().setValorDocumento(Double.parseDouble(tfValorDoc.getText().replace(",", ".")));
				calcularValorTotal();
			}
		});
		tfValorDoc.setColumns(10);
		
		tfJuros = new JTextField();
		// Same parse-and-recompute rule as tfValorDoc, applied to the interest.
		tfJuros.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleContasPagar.getContaPagarEdicao().setJuros(Double.parseDouble(tfJuros.getText().replace(",", ".")));
				calcularValorTotal();
			}
		});
		tfJuros.setColumns(10);
		
		tfMulta = new JTextField();
		// Same parse-and-recompute rule as tfValorDoc, applied to the fine.
		tfMulta.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleContasPagar.getContaPagarEdicao().setMulta(Double.parseDouble(tfMulta.getText().replace(",", ".")));
				calcularValorTotal();
			}
		});
		tfMulta.setColumns(10);
		
		JLabel lblFuncionrio = new JLabel("Funcionário:");
		
		JButton btnBuscar_1 = new JButton("");
		btnBuscar_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buscarFuncionario();
			}
		});
		btnBuscar_1.setIcon(new ImageIcon(JanelaCadastroContasPagar.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		
		// Like the supplier code, typing here has no effect; only the employee search sets the
		// employee.
		tfFuncionarioCod = new JTextField();
		tfFuncionarioCod.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				tfFuncionarioCod.selectAll();
			}
		});
		tfFuncionarioCod.setSelectionColor(new Color(135, 206, 250));
		tfFuncionarioCod.setDisabledTextColor(Color.WHITE);
		tfFuncionarioCod.setColumns(10);
		tfFuncionarioCod.setBackground(Color.WHITE);
		
		tfFuncionarioNome = new JTextField();
		tfFuncionarioNome.setSelectionColor(new Color(135, 206, 250));
		tfFuncionarioNome.setEditable(false);
		tfFuncionarioNome.setDisabledTextColor(Color.WHITE);
		tfFuncionarioNome.setColumns(10);
		tfFuncionarioNome.setBackground(Color.WHITE);
		
		cbFormaPagamento = new JComboBox();
		cbFormaPagamento.setBackground(Color.WHITE);
		// Index 0, the placeholder, clears the entity's payment form; any other index stores the
		// selected FormaPagamento. Exceptions are swallowed, so the entity then keeps its previous
		// value.
		cbFormaPagamento.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if (cbFormaPagamento.getSelectedIndex() == 0) {
						controleContasPagar.getContaPagarEdicao().setFormaPagamento(null);
					}else {
						controleContasPagar.getContaPagarEdicao().setFormaPagamento((FormaPagamento)cbFormaPagamento.getSelectedItem());
					}
				} catch (Exception e2) {}
			}
		});
		
		JLabel lblFormPag = new JLabel("Form. Pag.:");
		
		cbFluxoCaixa = new JComboBox();
		// Same rule as the payment-form combo: the placeholder clears the cash flow and any other
		// item is stored as the entity's FluxoCaixa.
		cbFluxoCaixa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if (cbFluxoCaixa.getSelectedIndex() == 0) {
						controleContasPagar.getContaPagarEdicao().setFluxoCaixa(null);
					}else {
						controleContasPagar.getContaPagarEdicao().setFluxoCaixa((FluxoCaixa)cbFluxoCaixa.getSelectedItem());
					}
				} catch (Exception e2) {}
			}
		});
		cbFluxoCaixa.setBackground(Color.WHITE);
		
		JLabel lblFluxoDeCaixa = new JLabel("Fluxo de caixa:");
		// Detalhes tab, in rows: id, creation date, due date and cash flow; description and
		// payment form; observation; supplier search; employee search; then document value,
		// interest and fine beside the state, the balance and the Quitar button.
		GroupLayout gl_panel_4 = new GroupLayout(panel_4);
		gl_panel_4.setHorizontalGroup(
			gl_panel_4.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_4.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_4.createSequentialGroup()
							.addGroup(gl_panel_4.createParallelGroup(Alignment.TRAILING)
								.addGroup(gl_panel_4.createSequentialGroup()
									.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
										.addComponent(tfId, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
										.addComponent(lblId))
									.addGap(18)
									.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
										.addComponent(dcDataCriacao, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE)
										.addComponent(lblDataCriao))
									.addGap(18)
									.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
										.addComponent(dcVencimento, GroupLayout.PREFERRED_SIZE, 157, GroupLayout.PREFERRED_SIZE)
										.addComponent(lblVencimento))
									.addGap(18)
									.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
										.addComponent(cbFluxoCaixa, GroupLayout.PREFERRED_SIZE, 239, GroupLayout.PREFERRED_SIZE)
										.addComponent(lblFluxoDeCaixa)))
								.addGroup(gl_panel_4.createSequentialGroup()
									.addComponent(btnBuscar, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(tfFornecedorCod, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(tfFornecedorNome, GroupLayout.DEFAULT_SIZE, 570, Short.MAX_VALUE))
								.addGroup(gl_panel_4.createSequentialGroup()
									.addComponent(btnBuscar_1, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(tfFuncionarioCod, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(tfFuncionarioNome, GroupLayout.DEFAULT_SIZE, 570, Short.MAX_VALUE))
								.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 679, Short.MAX_VALUE)
								.addGroup(gl_panel_4.createSequentialGroup()
									.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
										.addComponent(lblValorDoc, GroupLayout.PREFERRED_SIZE, 230, GroupLayout.PREFERRED_SIZE)
										.addGroup(gl_panel_4.createSequentialGroup()
											.addComponent(tfValorDoc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
											.addGap(18)
											.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
												.addComponent(tfJuros, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE)
												.addComponent(lblJuros))
											.addGap(18)
											.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
												.addComponent(tfMulta, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
												.addComponent(lblMulta))))
									.addPreferredGap(ComponentPlacement.UNRELATED)
									.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
										.addComponent(lblEstado)
										.addComponent(lblEstadoRotulo))
									.addPreferredGap(ComponentPlacement.RELATED, 62, Short.MAX_VALUE)
									.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
										.addComponent(tfValorDevido, GroupLayout.PREFERRED_SIZE, 135, GroupLayout.PREFERRED_SIZE)
										.addComponent(lblValorDevido))
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnQuitar))
								.addGroup(gl_panel_4.createSequentialGroup()
									.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
										.addGroup(gl_panel_4.createSequentialGroup()
											.addComponent(tfDescricao, GroupLayout.DEFAULT_SIZE, 422, Short.MAX_VALUE)
											.addGap(18))
										.addGroup(gl_panel_4.createSequentialGroup()
											.addComponent(lblDescrio)
											.addGap(366)))
									.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
										.addComponent(cbFormaPagamento, GroupLayout.PREFERRED_SIZE, 239, GroupLayout.PREFERRED_SIZE)
										.addComponent(lblFormPag, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE))))
							.addGap(36))
						.addGroup(gl_panel_4.createSequentialGroup()
							.addComponent(lblObservacao)
							.addContainerGap(626, Short.MAX_VALUE))
						.addGroup(gl_panel_4.createSequentialGroup()
							.addComponent(lblFornecedor)
							.addContainerGap(629, Short.MAX_VALUE))
						.addGroup(gl_panel_4.createSequentialGroup()
							.addComponent(lblFuncionrio)
							.addContainerGap(627, Short.MAX_VALUE))))
		);
		gl_panel_4.setVerticalGroup(
			gl_panel_4.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_4.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_4.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel_4.createSequentialGroup()
							.addGroup(gl_panel_4.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblId)
								.addComponent(lblDataCriao)
								.addComponent(lblVencimento))
							.addGap(6)
							.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
								.addComponent(tfId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(dcDataCriacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(dcVencimento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel_4.createSequentialGroup()
							.addComponent(lblFluxoDeCaixa)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbFluxoCaixa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addGap(18)
					.addGroup(gl_panel_4.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblDescrio)
						.addComponent(lblFormPag))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_4.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfDescricao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbFormaPagamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(18)
					.addComponent(lblObservacao)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE)
					.addGap(12)
					.addComponent(lblFornecedor)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING, false)
							.addComponent(tfFornecedorCod, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(btnBuscar, GroupLayout.PREFERRED_SIZE, 19, Short.MAX_VALUE))
						.addComponent(tfFornecedorNome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(12)
					.addComponent(lblFuncionrio)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
						.addComponent(btnBuscar_1, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panel_4.createParallelGroup(Alignment.BASELINE)
							.addComponent(tfFuncionarioCod, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(tfFuncionarioNome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_4.createSequentialGroup()
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel_4.createSequentialGroup()
									.addGroup(gl_panel_4.createParallelGroup(Alignment.BASELINE)
										.addComponent(lblMulta)
										.addComponent(lblJuros))
									.addPreferredGap(ComponentPlacement.RELATED)
									.addGroup(gl_panel_4.createParallelGroup(Alignment.BASELINE)
										.addComponent(tfJuros, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(tfMulta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
								.addGroup(gl_panel_4.createSequentialGroup()
									.addComponent(lblValorDoc)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(tfValorDoc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panel_4.createParallelGroup(Alignment.TRAILING)
									.addComponent(btnQuitar)
									.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
										.addComponent(lblEstadoRotulo)
										.addGroup(gl_panel_4.createSequentialGroup()
											.addComponent(lblValorDevido)
											.addPreferredGap(ComponentPlacement.RELATED)
											.addComponent(tfValorDevido, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))))
							.addContainerGap(37, Short.MAX_VALUE))
						.addGroup(Alignment.TRAILING, gl_panel_4.createSequentialGroup()
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblEstado)
							.addGap(29))))
		);
		panel_4.setLayout(gl_panel_4);
		
		JPanel panel_5 = new JPanel();
		panel_5.setBackground(Color.WHITE);
		tabbedPane.addTab("Imagem", new ImageIcon(JanelaCadastroContasPagar.class.getResource("/br/com/galrivik/imagens/icon/imagem_24.png")), panel_5, null);
		tabbedPane.setBackgroundAt(1, Color.WHITE);
		
		JScrollPane scrollPane_1 = new JScrollPane();
		
		// Imports an image and shows it. exibirImagem runs only when salvaImagem returns normally,
		// and any exception from either call is ignored, leaving the tab unchanged.
		JButton btnNewButton = new JButton("Buscar imagem");
		btnNewButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				try {
					salvaImagem();
					exibirImagem();
				} catch (Exception e) {
				}
			}
		});
		btnNewButton.setIcon(new ImageIcon(JanelaCadastroContasPagar.class.getResource("/br/com/galrivik/imagens/icon/imagem_24.png")));
		GroupLayout gl_panel_5 = new GroupLayout(panel_5);
		gl_panel_5.setHorizontalGroup(
			gl_panel_5.createParallelGroup(Alignment.TRAILING)
				.addComponent(scrollPane_1, GroupLayout.DEFAULT_SIZE, 653, Short.MAX_VALUE)
				.addGroup(gl_panel_5.createSequentialGroup()
					.addGap(245)
					.addComponent(btnNewButton, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
					.addGap(239))
		);
		gl_panel_5.setVerticalGroup(
			gl_panel_5.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_5.createSequentialGroup()
					.addComponent(scrollPane_1, GroupLayout.DEFAULT_SIZE, 289, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnNewButton)
					.addContainerGap())
		);
		
		lblImagem = new JLabel("");
		lblImagem.setHorizontalAlignment(SwingConstants.CENTER);
		// Placeholder shown until exibirImagem replaces the icon.
		lblImagem.setIcon(new ImageIcon(JanelaCadastroContasPagar.class.getResource("/br/com/galrivik/imagens/img/sem_imagem.png")));
		scrollPane_1.setViewportView(lblImagem);
		scrollPane_1.getViewport().setBackground(Color.WHITE);
		panel_5.setLayout(gl_panel_5);
		
		JPanel panel_6 = new JPanel();
		panel_6.setBackground(Color.WHITE);
		tabbedPane.addTab("Multiplas contas", new ImageIcon(JanelaCadastroContasPagar.class.getResource("/br/com/galrivik/imagens/icon/a4_24.png")), panel_6, null);
		tabbedPane.setBackgroundAt(2, Color.WHITE);
		
		JButton btnAdicionar = new JButton("Adicionar");
		// The modal dialog asks for one installment's value and due date. On confirmation a
		// MultiplasContasPagar is appended to the list.
		btnAdicionar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				MultiplasContasPagarAdd multiplasContasPagarAdd = new MultiplasContasPagarAdd(null, null);
				multiplasContasPagarAdd.setModal(true);
				multiplasContasPagarAdd.setLocationRelativeTo(null);
				multiplasContasPagarAdd.setVisible(true);
				if (multiplasContasPagarAdd.getConfirmacao()) {
					MultiplasContasPagar multiplasContasPagar = new MultiplasContasPagar();
					multiplasContasPagar.setValor(multiplasContasPagarAdd.getValor());
					multiplasContasPagar.setVencimento(multiplasContasPagarAdd.getVencimento());
					multiplasContasPagarList.add(multiplasContasPagar);
				}
				// The table is rebuilt from the list even when the dialog was cancelled.
				carregarComposicao();
			}
		});
		btnAdicionar.setIcon(new ImageIcon(JanelaCadastroContasPagar.class.getResource("/br/com/galrivik/imagens/icon/mais_24.png")));
		btnAdicionar.setForeground(Color.DARK_GRAY);
		btnAdicionar.setBackground(UIManager.getColor("Button.background"));
		
		JButton btnRemover = new JButton("Remover");
		btnRemover.setIcon(new ImageIcon(JanelaCadastroContasPagar.class.getResource("/br/com/galrivik/imagens/icon/menos_24.png")));
		btnRemover.setForeground(Color.DARK_GRAY);
		btnRemover.setBackground(UIManager.getColor("Button.background"));
		
		JScrollPane scrollPane_2 = new JScrollPane();
		GroupLayout gl_panel_6 = new GroupLayout(panel_6);
		gl_panel_6.setHorizontalGroup(
			gl_panel_6.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, gl_panel_6.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_6.createParallelGroup(Alignment.TRAILING)
						.addComponent(scrollPane_2, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 703, Short.MAX_VALUE)
						.addGroup(gl_panel_6.createSequentialGroup()
							.addComponent(btnRemover, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(btnAdicionar, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap())
		);
		gl_panel_6.setVerticalGroup(
			gl_panel_6.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, gl_panel_6.createSequentialGroup()
					.addContainerGap()
					.addComponent(scrollPane_2, GroupLayout.DEFAULT_SIZE, 326, Short.MAX_VALUE)
					.addGap(18)
					.addGroup(gl_panel_6.createParallelGroup(Alignment.LEADING)
						.addComponent(btnRemover, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnAdicionar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
					.addContainerGap())
		);
		
		// The table gets its model later, in carregarTableModel, which the constructor calls after
		// this method.
		tableMultiplasContas = new JTable();
		scrollPane_2.setViewportView(tableMultiplasContas);
		panel_6.setLayout(gl_panel_6);
		panel_2.setLayout(gl_panel_2);
		// The layouts are attached last, after every component they place has been created.
		contentPane.setLayout(gl_contentPane);
	}
}
