/*
 * Runs a point-of-sale window tied to one reservation. Opening it either resumes the reservation's
 * sale or links a new sale to it and marks it OCUPADO. Finishing or cancelling frees it as LIVRE
 * with a closing time and closes the window. Items come in through the code field (plain codes,
 * quantity*code, scale labels), the search dialog or the scale, and every change goes through a
 * ControleVenda that holds the sale header, the item under edit, quantity and discounts. The items
 * table is refilled from the header's item list, so a selected row index is used directly as a
 * list index.
 */
package br.com.galrivik.view.janela;

import br.com.swconsultoria.nfe.schema_4.enviNFe.TEndereco;
import br.com.swconsultoria.nfe.schema_4.enviNFe.TUf;
import br.com.galrivik.balanca.LeituraBalanca;
import br.com.galrivik.controle.ControleNf;
import br.com.galrivik.controle.ControleVenda;
import br.com.galrivik.model.EnderecoEntrega;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.Reserva;
import br.com.galrivik.model.StatusReserva;
import br.com.galrivik.model.StatusVenda;
import br.com.galrivik.model.TipoCalculoBalanca;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.model.nfe.NfeCabecalho;
import br.com.galrivik.repository.Reservas;
import br.com.galrivik.repository.TiposDanfsNfes;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tableRenderer.TableRenderProdutoVendaPdv;
import br.com.galrivik.tablemodel.TableModelItensPdv;
import br.com.galrivik.util.AtualizadorHorario;
import br.com.galrivik.util.Stack;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaErro;
import br.com.galrivik.viewDialog.AlertaPergunta;
import br.com.galrivik.viewDialog.BuscaProduto;
import br.com.galrivik.viewDialog.ConfirmacaoSenha;
import br.com.galrivik.viewDialog.CriacaoCaixaDetalhe;
import br.com.galrivik.viewDialog.CriacaoNfceDadosDestinatario;
import br.com.galrivik.viewDialog.DetalhesItem;
import br.com.galrivik.viewDialog.Fechar;
import br.com.galrivik.viewDialog.InfoProduto;
import br.com.galrivik.viewDialog.Troco;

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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import org.apache.commons.lang.StringUtils;

/**
 * JFrame that serves one visit of a reservation: construction dereferences the Reserva it
 * receives, and finalizarVenda and cancelarVenda both dispose the window after freeing it. Key
 * bindings, buttons, table listeners and the three edit fields all call the private methods below.
 * Those methods read and write the shared controleVenda field, then redraw the table and the
 * total.
 */
public class JanelaPdvReserva extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private JTextField tfCodigo;
	private JTextField tfQuantidade;
	private JTextField tfDescontoMonetario;
	private JTextField tfDescontoPorcentagem;
	private JTextField tfValorTotal;
	private JTable tableItensVenda;
	private TableModelItensPdv tableModelItensPdv;
	/**
	 * Sale under edit. iniciarVariaveis replaces it with a new instance, and listeners read this
	 * field when they fire, so after a reset they act on the new controller.
	 */
	private ControleVenda controleVenda;
	private JLabel lblNomeDoProduto;
	private JLabel lblValorDoProduto;
	private JLabel lbValorProduto;
	private JLabel lblEstoque;
	private JLabel lbEstoque;
	private JLabel lblHora;
	private JLabel lblFormaDePagamento;
	private JLabel lblNomeDoCliente;
	/**
	 * Repository used with guardarSemConfimacao to store the reservation after each change to its
	 * state or its sale; iniciarVariaveis also recreates it.
	 */
	private Reservas reservas;
	private JButton btnFinalizar;
	/**
	 * Recipient data captured by opcaoGerarNfce. It is kept in fields because in quick-PDV mode
	 * the background NFC-e thread reads these fields when it runs.
	 */
	private String cpfDestinatario;
	private String nomeCliente;
	private JMenuItem menuItemDetalhes;
	private TEndereco tEndereco;
	private JPanel panel_2;
	private JLabel lblNome;
	/**
	 * The reservation passed to the constructor. After novaVenda or the error reset in
	 * acaoFinalizar it is attached again to the new sale header, and its name fills the large
	 * header label.
	 */
	private Reserva reserva;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					JanelaPdvReserva frame = new JanelaPdvReserva(null);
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
	public JanelaPdvReserva(Reserva reserva) {
		this.reserva = reserva;

		carregarJanela();
		iniciarVariaveis();
		carregarTableModel();
		tamanhoColunas();
		verificaPermissoes();
		mostrarHora();
		limparCampos();
		
		// A linked sale is resumed only when it has items; a linked sale with an empty item list
		// goes to the else branch and is replaced on the reservation by the controller's header.
		if (this.reserva.getVendaCabecalho() != null && this.reserva.getVendaCabecalho().getVendaDetalheList().size() > 0) {
			this.controleVenda.setVendaCabecalho(this.reserva.getVendaCabecalho());
			// Runs the same minutes check that acaoFinalizar and the Salvar button run before
			// totals, so the resumed total shown below includes it.
			this.controleVenda.verificarUnidadeMinutos();
			carregarTabela();
			controleVenda.atualizarTotalVenda();
			// Right after the table is rebuilt no row is selected, so getSelectedRow() is -1 and
			// the +1 loads index 0, the first item, into the edit fields.
			controleVenda.carregarVendaDetalheSelecionada(tableModelItensPdv
					.getVendaDetalhe(tableItensVenda.getSelectedRow() + 1));
			carregarCamposProdutoEditavel();
			tfValorTotal.setText(String.format("%.2f", controleVenda.getTotalGeral()));
		}else {
			
			// Links the sale and the reservation both ways, then marks the reservation OCUPADO
			// with the opening time set to now and no closing time.
			this.reserva.setVendaCabecalho(controleVenda.getVendaCabecalho());
			// The back-reference lets later code reach the reservation through
			// controleVenda.getVendaCabecalho().getReserva(), which is how cancel, finish, Salvar
			// and excluirItem free or store it.
			controleVenda.getVendaCabecalho().setReserva(this.reserva);
			controleVenda.getVendaCabecalho().getReserva().setDataAbertura( new Date());
			controleVenda.getVendaCabecalho().getReserva().setDataFechamento(null);
			controleVenda.getVendaCabecalho().getReserva().setStatus(StatusReserva.OCUPADO);
			

			// A reservation with an opening product starts the sale with that product; otherwise
			// the operator picks one or more products in a search dialog.
			if (controleVenda.getVendaCabecalho().getReserva().getProdutoAbertura() != null ) {
			    controleVenda.criarVendaDetalhe(controleVenda.getVendaCabecalho().getReserva().getProdutoAbertura(), false);
			    carregarTabela();
			    controleVenda.atualizarTotalVenda();
			    controleVenda.carregarVendaDetalheSelecionada(tableModelItensPdv.getVendaDetalhe(tableItensVenda.getSelectedRow() + 1));
			    carregarCamposProdutoEditavel();
			    tfValorTotal.setText(String.format("%.2f", controleVenda.getTotalGeral()));
			}else {
				
				// The dialog is modal, so setVisible blocks until it closes. A null selection
				// leaves the sale without items and the edit fields at the values limparCampos
				// set.
				BuscaProduto buscarProduto = new BuscaProduto(null, null, true, true);
				buscarProduto.setModal(true);
				buscarProduto.setLocationRelativeTo(null);
				buscarProduto.setVisible(true);
				
				List<Produto> produtosEditaveisList = new ArrayList<>();
				
				produtosEditaveisList = buscarProduto.getProdutoSelecionado();
				
				// Each chosen product goes in through criarVendaDetalhe, then the table, total and
				// edit fields are refreshed once for the whole batch.
				if (produtosEditaveisList != null) {
					for (int i = 0; i < produtosEditaveisList.size(); i++) {
						controleVenda.criarVendaDetalhe(produtosEditaveisList.get(i), false);
					}
					carregarTabela();
					controleVenda.atualizarTotalVenda();
					controleVenda.carregarVendaDetalheSelecionada(tableModelItensPdv
							.getVendaDetalhe(tableItensVenda.getSelectedRow() + 1));
					carregarCamposProdutoEditavel();
					tfValorTotal.setText(String.format("%.2f", controleVenda.getTotalGeral()));
				}
				
			}
		}
		
		// Runs on every constructor path, so the header always shows the reservation's name
		// instead of the placeholder text.
		lblNome.setText(reserva.getNome());
	}

	/**
	 * Applies the logged-in role's rules to widgets. The F5, F6 and F7 actions and the edit
	 * fields' focus-lost handlers call it again to take back the editability those shortcuts grant
	 * for a moment. Details is hidden only when the role has a products permission whose
	 * description is neither LEITURA nor TOTAL; a role with no products permission sees it.
	 */
	private void verificaPermissoes() {
		if (Logado.getUsuario().getCargo().getProdutos() != null) {
			if (Logado.getUsuario().getCargo().getProdutos().getDescricao().equals("LEITURA")
					|| Logado.getUsuario().getCargo().getProdutos().getDescricao().equals("TOTAL")) {
				menuItemDetalhes.setVisible(true);
			} else {
				menuItemDetalhes.setVisible(false);
			}
		} else {
			menuItemDetalhes.setVisible(true);
		}

		// A role that needs a password for PDV discounts gets read-only discount fields, so
		// discounts can only be typed after the F6/F7 password check.
		if (Logado.getUsuario().getCargo().getSenhaDescontoPdv()) {
			tfDescontoMonetario.setEditable(false);
			tfDescontoPorcentagem.setEditable(false);
		} else {
			tfDescontoMonetario.setEditable(true);
			tfDescontoPorcentagem.setEditable(true);
		}

		if (Logado.getUsuario().getCargo().getSenhaQuantidadeItemPdv()) {
			tfQuantidade.setEditable(false);
		} else {
			tfQuantidade.setEditable(true);
		}

	}// fim metodo verificaPermissoes

	/**
	 * Creates a new controller and repository. Besides the constructor it runs after novaVenda,
	 * finalizarVenda and the acaoFinalizar error path, and that is how those start over. The new
	 * header has no reservation, so callers that keep the window open attach the reservation
	 * again.
	 */
	private void iniciarVariaveis() {
		controleVenda = new ControleVenda();
		reservas = new Reservas();

		tfCodigo.requestFocus();
	}

	/**
	 * Clears the rows and adds the header's items in list order. Because of this order,
	 * excluirItem, abrirDetalhesProduto, abrirInfoProduto and the quantity handler use the
	 * selected row index as a list index. An empty list leaves the table empty.
	 */
	private void carregarTabela() {
		limparTabela();

		if (!(controleVenda.getVendaCabecalho().getVendaDetalheList().size() > 0)) {
			return;
		} else {
			for (int i = 0; i < controleVenda.getVendaCabecalho().getVendaDetalheList().size(); i++) {
				tableModelItensPdv.addVendaDetalhe(controleVenda.getVendaCabecalho().getVendaDetalheList().get(i));
			}
		}
	}

	private void carregarTableModel() {
		tableModelItensPdv = new TableModelItensPdv();
		tableItensVenda.setModel(tableModelItensPdv);
	}

	/**
	 * Sets minimum widths on the first two columns and maximum widths on the next two; the model
	 * must have at least four columns.
	 */
	private void tamanhoColunas() {
		tableItensVenda.getColumnModel().getColumn(0).setWidth(120);
		tableItensVenda.getColumnModel().getColumn(0).setMinWidth(120);

		tableItensVenda.getColumnModel().getColumn(1).setWidth(350);
		tableItensVenda.getColumnModel().getColumn(1).setMinWidth(350);

		tableItensVenda.getColumnModel().getColumn(2).setWidth(40);
		tableItensVenda.getColumnModel().getColumn(2).setMaxWidth(40);

		tableItensVenda.getColumnModel().getColumn(3).setWidth(40);
		tableItensVenda.getColumnModel().getColumn(3).setMaxWidth(50);
	}

	/**
	 * Removes row 0 through the table model until the table reports zero rows.
	 */
	private void limparTabela() {
		while (tableItensVenda.getModel().getRowCount() > 0) {
			tableModelItensPdv.removevendaDetalhe(0);
		}
	}

	/**
	 * Resets the edit area to the controller's current quantity and discount values and to zero
	 * placeholders. It then shows the header's client and payment method, which it dereferences,
	 * so both must be set on the header. The 0,00 total is overwritten later in the constructor
	 * when the sale has items.
	 */
	private void limparCampos() {
		tfCodigo.setText("");
		tfQuantidade.setText(controleVenda.getQuantidade().toString());
		tfDescontoMonetario.setText(controleVenda.getDescontoMonetario().toString());
		tfDescontoPorcentagem.setText(controleVenda.getDescontoPercentual().toString());
		lblNomeDoProduto.setText("");
		lblNomeDoProduto.setToolTipText("");
		lbValorProduto.setText("0,00");
		lbEstoque.setText("0.0");
		tfCodigo.requestFocus();
		tfValorTotal.setText("0,00");

		lblNomeDoCliente
				.setText("Cliente: " + controleVenda.getVendaCabecalho().getCliente().getRazaoSocial());
		lblFormaDePagamento.setText(
				"Form. Pag.: " + controleVenda.getVendaCabecalho().getFormaPagamento().getNome());

		revalidate();
	}

	/**
	 * Shows the item the controller holds as current: quantity, monetary discount, name, price,
	 * stock and the overall total. The percentage field is not touched here. An item must have
	 * been loaded first, by carregarVendaDetalheSelecionada or a product search.
	 */
	private void carregarCamposProdutoEditavel() {
		tfCodigo.setText("");
		tfQuantidade.setText(controleVenda.getVendaDetalhe().getQuantidade().toString());

		tfDescontoMonetario.setText(String.format("%.2f", controleVenda.getVendaDetalhe().getValorDesconto()));

		lblNomeDoProduto.setText(controleVenda.getVendaDetalhe().getProduto().getNome());
		lblNomeDoProduto.setToolTipText(controleVenda.getVendaDetalhe().getProduto().getNome());

		lbValorProduto
				.setText(String.format("%.2f", controleVenda.getVendaDetalhe().getProduto().getValorDesejavelVenda()));

		lbEstoque.setText((controleVenda.getVendaDetalhe().getProduto().getEstoqueTotal()).toString());
		tfValorTotal.setText(String.format("%.2f", controleVenda.getTotalGeral()));
		panel_2.revalidate();
	}// fim metodo carregarCamposProdutoEditavel

	/**
	 * Only after the operator confirms, the sale is cancelled and saved. The reservation is then
	 * freed the same way finalizarVenda does it: LIVRE, no opening time, closing time now, sale
	 * link removed. It is stored before the window closes; declining changes nothing.
	 */
	private void cancelarVenda() {
		AlertaPergunta atencao = new AlertaPergunta();
		atencao.setTpMensagem("ATENÇÃO!!! Esta operação irá cancelar a venda! Gostaria de continuar?");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);

		if (atencao.isOpcao()) {
			// Cancel and save come before the reservation's link is cleared because the
			// reservation is reached through the sale header, which keeps its own reference to it.
			controleVenda.cancelar();
			controleVenda.salvarVendaCabecalho();
			controleVenda.getVendaCabecalho().getReserva().setStatus(StatusReserva.LIVRE);
			controleVenda.getVendaCabecalho().getReserva().setDataAbertura(null);
			controleVenda.getVendaCabecalho().getReserva().setDataFechamento(new Date());
			controleVenda.getVendaCabecalho().getReserva().setVendaCabecalho(null);
			reservas.guardarSemConfimacao(controleVenda.getVendaCabecalho().getReserva());
			
			dispose();
		}
	}// fim metodo cancelarVenda

	/**
	 * F12 and the Opções button. Opens the controller's sale-details dialog, then reapplies what
	 * depends on the client and payment chosen there: labels, cash flow, delivery address,
	 * category discount, table and total. It ends with a silent save so those choices are stored
	 * even if the sale is never finished.
	 */
	private void abrirOutrasOpcoes() {

		controleVenda.detalhesVenda();
		lblNomeDoCliente
				.setText("Cliente: " + controleVenda.getVendaCabecalho().getCliente().getRazaoSocial());
		lblFormaDePagamento.setText(
				"Form. Pag.: " + controleVenda.getVendaCabecalho().getFormaPagamento().getNome() + " - Entrada: R$ "
						+ String.format("%.2f", controleVenda.getVendaCabecalho().getEntrada()) + " - Desconto: R$ "
						+ String.format("%.2f", controleVenda.getVendaCabecalho().getValorDesconto()));

		// Any exception while reading the payment method's cash flow leaves the controller with a
		// null cash flow instead of stopping the rest of this method.
		try {
			controleVenda.setFluxoCaixa(controleVenda.getVendaCabecalho().getFormaPagamento().getFluxoCaixa());

		} catch (Exception e2) {
			controleVenda.setFluxoCaixa(null);
		}
		
		carregarEndereçoEntrega();
		
		// The client may have changed in the dialog, so item discounts are recalculated from the
		// current client's category before the table and total are redrawn.
		verificarDescontoCategoriaCliente();
		carregarTabela();
		controleVenda.atualizarTotalVenda();
		tfValorTotal.setText(String.format("%.2f", controleVenda.getTotalGeral()));

		// salva a venda sem criar dialog de confimacao
		controleVenda.salvarVendaCabecalhoSilencioso();
	}

	/**
	 * Builds a new delivery address from the client's registered fields each time and replaces any
	 * earlier one on the header. City and state names come from nested objects, so they are copied
	 * only when those objects exist.
	 */
	private void carregarEndereçoEntrega() {
		EnderecoEntrega enderecoEntrega = new EnderecoEntrega();
		enderecoEntrega.setBairro(controleVenda.getVendaCabecalho().getCliente().getBairro());
		enderecoEntrega.setCep(controleVenda.getVendaCabecalho().getCliente().getCep());
		if (controleVenda.getVendaCabecalho().getCliente().getCidadeId() != null) {
			enderecoEntrega.setCidade(controleVenda.getVendaCabecalho().getCliente().getCidadeId().getNome_cidade());
		}
		enderecoEntrega.setComplemento(controleVenda.getVendaCabecalho().getCliente().getComplemento());
		enderecoEntrega.setEndereco(controleVenda.getVendaCabecalho().getCliente().getEndereco());
		enderecoEntrega.setNumero(controleVenda.getVendaCabecalho().getCliente().getEnderecoNumero());
		enderecoEntrega.setTelefone(controleVenda.getVendaCabecalho().getCliente().getTelefone1());
		if (controleVenda.getVendaCabecalho().getCliente().getEstado() != null) {
			enderecoEntrega.setUf(controleVenda.getVendaCabecalho().getCliente().getEstado().getUf_estado());
		}

		controleVenda.getVendaCabecalho().setEnderecoEntrega(enderecoEntrega);
	}

	/**
	 * Sets each item's monetary discount to the category percentage of quantity × unit price.
	 * Example: 10% on 2 × 15.00 gives 10 × 30.00 / 100 = 3.00. Any earlier item discount is
	 * overwritten. Nothing changes when the client has no category, the category has no discount
	 * or the sale has no items.
	 */
	private void verificarDescontoCategoriaCliente() {
		if (controleVenda.getVendaCabecalho().getCliente().getCategoriaCliente() != null
				&& controleVenda.getVendaCabecalho().getCliente().getCategoriaCliente().getDesconto() != null) {
			Double descCategoria = controleVenda.getVendaCabecalho().getCliente().getCategoriaCliente().getDesconto();

			if (!(controleVenda.getVendaCabecalho().getVendaDetalheList().size() > 0)) {
				return;
			} else {
				for (int i = 0; i < controleVenda.getVendaCabecalho().getVendaDetalheList().size(); i++) {
					// descontoPercentual
					Double descontoPercentual = descCategoria;
					// The percentage multiplies the line gross divided by 100, so a category value
					// of 10 means ten percent, not a 0.10 factor.
					Double descontoMonetario = descontoPercentual
							* ((controleVenda.getVendaCabecalho().getVendaDetalheList().get(i).getQuantidade()
									* controleVenda.getVendaCabecalho().getVendaDetalheList().get(i)
											.getValorVendaUnitario())
									/ 100);

					controleVenda.getVendaCabecalho().getVendaDetalheList().get(i).setValorDesconto(descontoMonetario);
				}
			}
		}
	}

	/**
	 * F10 and the Finalizar button. Refreshes minutes and totals, then calls botaoFinalizar
	 * directly or only after a confirmed password when the role requires one. Any exception from
	 * the whole flow shows an error with a stack code and resets the window to a new sale still
	 * linked to the same reservation.
	 */
	private void acaoFinalizar() {
		//verifica e salva em minutos o tempo gasto
		controleVenda.verificarUnidadeMinutos();
				
		controleVenda.atualizarTotalVenda();

		// verificar permissão para finalizar
		try {
			// The password check comes after the totals are refreshed, so a refused password still
			// leaves the updated totals in the controller.
			if (Logado.getUsuario().getCargo().getSenhaVenda()) {
				// senha admin
				ConfirmacaoSenha confirmacaoSenha = new ConfirmacaoSenha(Logado.getUsuario(), true, false, null);
				confirmacaoSenha.setModal(true);
				confirmacaoSenha.setLocationRelativeTo(null);
				confirmacaoSenha.setVisible(true);

				if (confirmacaoSenha.getConfirmacao()) {
					botaoFinalizar();

				}
			} else {
				botaoFinalizar();
			}

			tfCodigo.requestFocus();
		} catch (Exception e2) {
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem("Erro: " + Stack.getStack(e2, "E948395"));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			// Reset order: novaVenda, limparCampos and limparTabela act on the old controller,
			// then iniciarVariaveis replaces it, so the reservation must be attached to the new
			// header afterwards.
			controleVenda.novaVenda();
			limparCampos();
			limparTabela();
			iniciarVariaveis();
			controleVenda.getVendaCabecalho().setReserva(reserva);
			tfCodigo.requestFocus();
		}
	}// fim metodo acaoFinalizar

	/**
	 * Checks stock, item count and the payment method's minimum, then settles payment. Cash goes
	 * through the change dialog; other methods go through the customer limit check, entry value,
	 * cash box or receivable, and boletos. Each completed route marks the sale FINALIZADO, lowers
	 * stock, saves silently, may issue an NFC-e and ends in finalizarVenda, which frees the
	 * reservation and closes the window.
	 */
	private void botaoFinalizar() {

		// Stock is checked before anything is changed; when it fails, only a warning is shown and
		// the sale stays as it was.
		if (controleVenda.estoqueDisponivel()) {
			
			// The constructor clears the reservation's closing time, so while the reservation is
			// open the finish date is now; a closing time that has been set is used instead.
			if (controleVenda.getVendaCabecalho().getReserva().getDataFechamento() != null) {
				controleVenda.getVendaCabecalho().setDataFinalizacao(controleVenda.getVendaCabecalho().getReserva().getDataFechamento());
			}  else {
				controleVenda.getVendaCabecalho().setDataFinalizacao(new Date());
			}
			
			// A sale with no items cannot be finished; this path only warns and enables the button
			// again, and nothing is saved.
			if (!(controleVenda.getVendaCabecalho().getVendaDetalheList().size() != 0)) {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem(
						"Para finalizar uma venda é necessário ter pelo menos um item na lista de produtos.");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
				btnFinalizar.setEnabled(true);
			} else {
				// Recalculated before the minimum check so the check and the later cash and limit
				// figures use the current item values.
				controleVenda.getVendaCabecalho().recalcularValorTotal();

				// Below the payment method's minimum the else branch warns with that minimum and
				// enables the button again; nothing is saved.
				if (controleVenda.verificaValorMinimoFormaPagamento()) {
					// forma de pagamento sem parcelas é tratada como dinheiro
					boolean dinheiro = true;

					// Any exception while reading the installment count, for example with no
					// payment method on the header, leaves dinheiro false and sends the sale down
					// the credit path.
					try {
						if (controleVenda.getVendaCabecalho().getFormaPagamento().getNumeroParcelas() == 0) {
							dinheiro = true;
						} else {
							dinheiro = false;
						}
					} catch (Exception e) {
						dinheiro = false;
					}

					if (dinheiro) {
						// The change dialog decides the cash path. If it is not completed, nothing
						// is finalized and the button is enabled again. Here the sale is saved
						// before stock is lowered, and one cash box entry for the whole total goes
						// to the cash flow that calcularTroco copied from the dialog.
						if (calcularTroco()) {
							controleVenda.getVendaCabecalho().setStatus(StatusVenda.FINALIZADO);
							// salva a venda sem criar dialog de confimacao
							controleVenda.salvarVendaCabecalhoSilencioso();
							// baixar estoque
							controleVenda.baixarEstoque(controleVenda.getVendaCabecalho());
							// Cria o caixa
							controleVenda.criarCaixa(controleVenda.getTotalGeral(), controleVenda.getFluxoCaixa(),
									new Date(), controleVenda.getVendaCabecalho().getFormaPagamento(), null);
							// NFC-e is issued only when the company is fiscal, PDV NFC-e is on and
							// verificarExixtenciaItemFical finds a fiscal item. Quick PDV issues
							// it without asking, the optional setting asks, and otherwise it is
							// issued. The same rule is repeated in each credit branch below.
							if (Logado.getEmpresa().getFiscal() && Logado.getEmpresa().getPdvGerarNfce()
									&& verificarExixtenciaItemFical()) {
								if (Logado.getEmpresa().getPdvRapido()) {
									opcaoGerarNfce(controleVenda.getVendaCabecalho());
								} else {
									if (Logado.getEmpresa().getPdvOpcionalGerarNfce()) {
										AlertaPergunta atencao = new AlertaPergunta();
										atencao.setTpMensagem("Gostaria de emitir a Nota Fiscal do consumidor - NFC-e?");
										atencao.setModal(true);
										atencao.setLocationRelativeTo(null);
										atencao.setVisible(true);

										if (atencao.isOpcao()) {
											opcaoGerarNfce(controleVenda.getVendaCabecalho());
										}
									} else {
										opcaoGerarNfce(controleVenda.getVendaCabecalho());
									}
								}

							}

							finalizarVenda();
						} else {
							btnFinalizar.setEnabled(true);
						}
					} else {
						// verificar limite
						Double limiteRestante = controleVenda.verificaLimite();

						// A null limit skips the check and goes to the last else branch. Otherwise
						// saldo is what stays owed after the entry: total 500.00 with entry 100.00
						// gives 400.00.
						if (limiteRestante != null) {
							Double saldo = controleVenda.getVendaCabecalho().getValorTotal()
									- controleVenda.getVendaCabecalho().getEntrada();

							// The limit only counts when it is below the balance and the first
							// installment is not due on the day of sale. Example: limit 300.00
							// against balance 400.00 with 30 days to the first installment is over
							// by 100.00, the amount in the question below. A first installment due
							// today skips the check.
							if (limiteRestante < saldo && controleVenda.getVendaCabecalho().getFormaPagamento()
									.getNumeroDiasPrimeiraParcela() != 0) {
								// vendo se pode ou nao vender ou pede senha
								if (!Logado.getUsuario().getCargo().getNaoVenderClienteSemLimite()) {
									// Only roles not flagged to refuse over-limit sales get this
									// question; flagged roles get the blocking warning in the else
									// branch and the sale stays open.
									AlertaPergunta atencao = new AlertaPergunta();
									atencao.setTpMensagem(
											"ATENÇÃO!!! O cliente " + controleVenda.getVendaCabecalho().getCliente().getRazaoSocial() + " está com o limite ultrapassado em R$ "
													+ String.format("%.2f", (saldo - limiteRestante))
													+ ". Deseja continuar!");
									atencao.setModal(true);
									atencao.setLocationRelativeTo(null);
									atencao.setVisible(true);

									// Continuing needs a confirmed password when the role requires
									// one for over-limit sales; otherwise it goes straight to the
									// same settlement in the else branch.
									if (atencao.isOpcao()) {
										// senha limite
										if (Logado.getUsuario().getCargo().getSenhaVendaClienteSemLimite()) {
											// senha admin
											ConfirmacaoSenha confirmacaoSenha = new ConfirmacaoSenha(Logado.getUsuario(), true, true,
													null);
											confirmacaoSenha.setModal(true);
											confirmacaoSenha.setLocationRelativeTo(null);
											confirmacaoSenha.setVisible(true);

											if (confirmacaoSenha.getConfirmacao()) {
												// On the over-limit paths, status, stock and save
												// happen only after the entry dialog is confirmed;
												// cancelling it returns without finalizing anything.
												// With no entry the sale is finalized directly.
												if (controleVenda.getVendaCabecalho().getEntrada() > 0) {
													// Define fluxo caixa e Forma de Pagamento da entrada
													CriacaoCaixaDetalhe criacaoCaixaDetalhe = new CriacaoCaixaDetalhe(controleVenda.getVendaCabecalho().getEntrada().doubleValue(), false,controleVenda.getVendaCabecalho().getFormaPagamento().getFluxoCaixa(), null);
													criacaoCaixaDetalhe.setModal(true);
													criacaoCaixaDetalhe.setLocationRelativeTo(null);
													criacaoCaixaDetalhe.setVisible(true);

													if (!criacaoCaixaDetalhe.getConfirmacao()) {
														return;
													}
													if (criacaoCaixaDetalhe.getConfirmacao()) {
														controleVenda.getVendaCabecalho().setStatus(StatusVenda.FINALIZADO);
														// baixar estoque
														controleVenda.baixarEstoque(controleVenda.getVendaCabecalho());
														// salva a venda sem criar dialog de confimacao
														controleVenda.salvarVendaCabecalhoSilencioso();
														// Cria o caixa
														controleVenda.criarCaixa(controleVenda.getVendaCabecalho().getEntrada(),criacaoCaixaDetalhe.getFluxoCaixaOrigem(),new Date(), criacaoCaixaDetalhe.getFormaPagamentoSelecionado(), null);
													}
												} else {
													controleVenda.getVendaCabecalho().setStatus(StatusVenda.FINALIZADO);
													// baixar estoque
													controleVenda.baixarEstoque(controleVenda.getVendaCabecalho());
													// salva a venda sem criar dialog de confimacao
													controleVenda.salvarVendaCabecalhoSilencioso();
												}

												// Credit settlement. A first installment due today
												// (zero days) puts the full total into the cash box
												// now, otherwise a receivable is created. A null
												// boleto flag is set to false first so the Boolean
												// test that follows never unboxes null. A boleto
												// failure is only logged, and the sale stays
												// finalized.
												if (!dinheiro) {
													if (controleVenda.getVendaCabecalho().getFormaPagamento().getNumeroDiasPrimeiraParcela() == 0) {
														controleVenda.criarCaixa(controleVenda.getTotalGeral(), controleVenda.getFluxoCaixa(), new Date(), controleVenda.getVendaCabecalho().getFormaPagamento(), null);
													} else {
														controleVenda.criarContaReceberPdv();
													}

													// gerar boleto caso necessario
													if (controleVenda.getVendaCabecalho().getFormaPagamento().getGerarBoleto() == null) {
														controleVenda.getVendaCabecalho().getFormaPagamento().setGerarBoleto(false);
													}

													if (controleVenda.getVendaCabecalho().getFormaPagamento().getGerarBoleto()) {
														try {
															controleVenda.criarBoletosVendaFinalizada();
														} catch (Exception e) {
															// The stack code is built and the trace printed, but
															// no dialog is shown, so the operator is not told
															// that boleto generation failed.
															Stack.getStack(e, "E5756536");
															e.printStackTrace();
														}
													}
												}

												if (Logado.getEmpresa().getFiscal() && Logado.getEmpresa().getPdvGerarNfce() && verificarExixtenciaItemFical()) {
													if (Logado.getEmpresa().getPdvRapido()) {
														opcaoGerarNfce(controleVenda.getVendaCabecalho());
													} else {
														if (Logado.getEmpresa().getPdvOpcionalGerarNfce()) {
															AlertaPergunta atencao2 = new AlertaPergunta();
															atencao2.setTpMensagem("Gostaria de emitir a Nota Fiscal do consumidor - NFC-e?");
															atencao2.setModal(true);
															atencao2.setLocationRelativeTo(null);
															atencao2.setVisible(true);

															if (atencao2.isOpcao()) {
																opcaoGerarNfce(controleVenda.getVendaCabecalho());
															}
														} else {
															opcaoGerarNfce(controleVenda.getVendaCabecalho());
														}
													}
												}

												finalizarVenda();
											} else {
												// caso nao de permissao
												AlertaAtencao atencao2 = new AlertaAtencao();
												// This message takes the excess as total minus
												// remaining limit, without subtracting the entry:
												// total 500.00 with limit 300.00 shows 200.00.
												atencao2.setTpMensagem(
														"A venda não pode ser realizada, pois o limite do cliente foi ultrapassado em R$ "
																+ String.format("%.2f", (controleVenda
																		.getVendaCabecalho().getValorTotal() - limiteRestante)));
												atencao2.setModal(true);
												atencao2.setLocationRelativeTo(null);
												atencao2.setVisible(true);
											}
										} else {
											// Without the password requirement the settlement is
											// the same as above, but the cash box for a same-day
											// first installment uses the payment method's own cash
											// flow.
											if (controleVenda.getVendaCabecalho().getEntrada() > 0) {
												// Define fluxo caixa e Forma de Pagamento da entrada
												CriacaoCaixaDetalhe criacaoCaixaDetalhe = new CriacaoCaixaDetalhe(controleVenda.getVendaCabecalho().getEntrada().doubleValue(), false,controleVenda.getVendaCabecalho().getFormaPagamento().getFluxoCaixa(), null);
												criacaoCaixaDetalhe.setModal(true);
												criacaoCaixaDetalhe.setLocationRelativeTo(null);
												criacaoCaixaDetalhe.setVisible(true);

												if (!criacaoCaixaDetalhe.getConfirmacao()) {
													return;
												}
												if (criacaoCaixaDetalhe.getConfirmacao()) {
													controleVenda.getVendaCabecalho().setStatus(StatusVenda.FINALIZADO);
													// baixar estoque
													controleVenda.baixarEstoque(controleVenda.getVendaCabecalho());
													// salva a venda sem criar dialog de confimacao
													controleVenda.salvarVendaCabecalhoSilencioso();
													// Cria o caixa
													controleVenda.criarCaixa(controleVenda.getVendaCabecalho().getEntrada(),criacaoCaixaDetalhe.getFluxoCaixaOrigem(),new Date(), criacaoCaixaDetalhe.getFormaPagamentoSelecionado(), null);

												}
											} else {
												controleVenda.getVendaCabecalho().setStatus(StatusVenda.FINALIZADO);
												// baixar estoque
												controleVenda.baixarEstoque(controleVenda.getVendaCabecalho());
												// salva a venda sem criar dialog de confimacao
												controleVenda.salvarVendaCabecalhoSilencioso();
											}

											if (!dinheiro) {
												if (controleVenda.getVendaCabecalho().getFormaPagamento().getNumeroDiasPrimeiraParcela() == 0) {
													controleVenda.criarCaixa(controleVenda.getTotalGeral(), controleVenda.getVendaCabecalho().getFormaPagamento().getFluxoCaixa(), new Date(), controleVenda.getVendaCabecalho().getFormaPagamento(), null);
												} else {
													controleVenda.criarContaReceberPdv();
												}

												// gerar boleto caso necessario
												if (controleVenda.getVendaCabecalho().getFormaPagamento().getGerarBoleto() == null) {
													controleVenda.getVendaCabecalho().getFormaPagamento().setGerarBoleto(false);
												}

												if (controleVenda.getVendaCabecalho().getFormaPagamento().getGerarBoleto()) {
													try {
														controleVenda.criarBoletosVendaFinalizada();
													} catch (Exception e) {
														Stack.getStack(e, "E1243356");
														e.printStackTrace();
													}
												}
											}

											if (Logado.getEmpresa().getFiscal() && Logado.getEmpresa().getPdvGerarNfce() && verificarExixtenciaItemFical()) {
												if (Logado.getEmpresa().getPdvRapido()) {
													opcaoGerarNfce(controleVenda.getVendaCabecalho());
												} else {
													if (Logado.getEmpresa().getPdvOpcionalGerarNfce()) {
														AlertaPergunta atencao2 = new AlertaPergunta();
														atencao2.setTpMensagem("Gostaria de emitir a Nota Fiscal do consumidor - NFC-e?");
														atencao2.setModal(true);
														atencao2.setLocationRelativeTo(null);
														atencao2.setVisible(true);

														if (atencao2.isOpcao()) {
															opcaoGerarNfce(controleVenda.getVendaCabecalho());
														}
													} else {
														opcaoGerarNfce(controleVenda.getVendaCabecalho());
													}
												}
											}

											finalizarVenda();
										}
									}
									// Enables the button again whether or not the operator went
									// on; when the sale was completed, finalizarVenda has already
									// disposed the window.
									btnFinalizar.setEnabled(true);
								} else {
									// Blocking warning for roles that may not sell over the limit;
									// the sale stays open and nothing is saved.
									AlertaAtencao atencao3 = new AlertaAtencao();
									atencao3.setTpMensagem(
											"ATENÇÃO!!! O cliente " + controleVenda.getVendaCabecalho().getCliente().getRazaoSocial() + " está com o limite ultrapassado em R$ "
													+ String.format("%.2f", (controleVenda.getVendaCabecalho().getValorTotal()
															- limiteRestante)) + ". A venda não pode ser finalizada!");
									atencao3.setModal(true);
									atencao3.setLocationRelativeTo(null);
									atencao3.setVisible(true);
								}
							} else {
								// Within the limit, or first installment due today: the sale is
								// finalized and saved before the entry dialog. Cancelling that
								// dialog still leaves a finished sale, only without the entry's
								// cash box record.
								controleVenda.getVendaCabecalho().setStatus(StatusVenda.FINALIZADO);
								// baixar estoque
								controleVenda.baixarEstoque(controleVenda.getVendaCabecalho());
								// salva a venda sem criar dialog de confimacao
								controleVenda.salvarVendaCabecalhoSilencioso();

								// The entry dialog lets the operator choose which cash flow and
								// payment method receive the entry; only a confirmed dialog
								// creates that cash box record.
								if (controleVenda.getVendaCabecalho().getEntrada() > 0) {
									// Define fluxo caixa e Forma de Pagamento da entrada
									CriacaoCaixaDetalhe criacaoCaixaDetalhe = new CriacaoCaixaDetalhe(
											controleVenda.getVendaCabecalho().getEntrada().doubleValue(), false,
											controleVenda.getVendaCabecalho().getFormaPagamento().getFluxoCaixa(),
											null);
									criacaoCaixaDetalhe.setModal(true);
									criacaoCaixaDetalhe.setLocationRelativeTo(null);
									criacaoCaixaDetalhe.setVisible(true);

									if (criacaoCaixaDetalhe.getConfirmacao()) {
										// Cria o caixa
										controleVenda.criarCaixa(controleVenda.getVendaCabecalho().getEntrada(),
												criacaoCaixaDetalhe.getFluxoCaixaOrigem(), new Date(),
												criacaoCaixaDetalhe.getFormaPagamentoSelecionado(), null);
									}
								}

								// Same credit settlement as the branches above, using the payment
								// method's cash flow for a first installment due today.
								if (!dinheiro) {
									// quando o numero de dias para a primeira parcela é zero é criado o caixa no
									// finalizar
									if (controleVenda.getVendaCabecalho().getFormaPagamento()
											.getNumeroDiasPrimeiraParcela() == 0) {
										controleVenda.criarCaixa(controleVenda.getTotalGeral(),
												controleVenda.getVendaCabecalho().getFormaPagamento().getFluxoCaixa(),
												new Date(), controleVenda.getVendaCabecalho().getFormaPagamento(),
												null);

									} else {
										controleVenda.criarContaReceberPdv();
									}

									// gerar boleto caso necessario
									if (controleVenda.getVendaCabecalho().getFormaPagamento()
											.getGerarBoleto() == null) {
										controleVenda.getVendaCabecalho().getFormaPagamento().setGerarBoleto(false);
									}

									if (controleVenda.getVendaCabecalho().getFormaPagamento().getGerarBoleto()) {
										try {
											controleVenda.criarBoletosVendaFinalizada();
										} catch (Exception e) {
											Stack.getStack(e, "E78954332");
											e.printStackTrace();
										}
									}
								}

								if (Logado.getEmpresa().getFiscal() && Logado.getEmpresa().getPdvGerarNfce()
										&& verificarExixtenciaItemFical()) {
									if (Logado.getEmpresa().getPdvRapido()) {
										opcaoGerarNfce(controleVenda.getVendaCabecalho());
									} else {
										if (Logado.getEmpresa().getPdvOpcionalGerarNfce()) {
											AlertaPergunta atencao2 = new AlertaPergunta();
											atencao2.setTpMensagem(
													"Gostaria de emitir a Nota Fiscal do consumidor - NFC-e?");
											atencao2.setModal(true);
											atencao2.setLocationRelativeTo(null);
											atencao2.setVisible(true);

											if (atencao2.isOpcao()) {
												opcaoGerarNfce(controleVenda.getVendaCabecalho());
											}
										} else {
											opcaoGerarNfce(controleVenda.getVendaCabecalho());
										}
									}
								}

								finalizarVenda();
							}
						} else {
							// No limit data for the client: finalizes in the same order as the
							// within-limit branch, with the entry dialog after the save.
							controleVenda.getVendaCabecalho().setStatus(StatusVenda.FINALIZADO);
							// baixar estoque
							controleVenda.baixarEstoque(controleVenda.getVendaCabecalho());
							// salva a venda sem criar dialog de confimacao
							controleVenda.salvarVendaCabecalhoSilencioso();

							if (controleVenda.getVendaCabecalho().getEntrada() > 0) {
								// Define fluxo caixa e Forma de Pagamento da entrada
								CriacaoCaixaDetalhe criacaoCaixaDetalhe = new CriacaoCaixaDetalhe(
										controleVenda.getVendaCabecalho().getEntrada().doubleValue(), false,
										controleVenda.getVendaCabecalho().getFormaPagamento().getFluxoCaixa(), null);
								criacaoCaixaDetalhe.setModal(true);
								criacaoCaixaDetalhe.setLocationRelativeTo(null);
								criacaoCaixaDetalhe.setVisible(true);

								if (criacaoCaixaDetalhe.getConfirmacao()) {
									// Cria o caixa
									controleVenda.criarCaixa(controleVenda.getVendaCabecalho().getEntrada(),
											criacaoCaixaDetalhe.getFluxoCaixaOrigem(), new Date(),
											criacaoCaixaDetalhe.getFormaPagamentoSelecionado(), null);

								}
							}

							// Same credit settlement again; only the boleto error code differs
							// from the other branches.
							if (!dinheiro) {
								// quando o numero de dias para a primeira parcela é zero é criado o caixa no finalizar
								if (controleVenda.getVendaCabecalho().getFormaPagamento()
										.getNumeroDiasPrimeiraParcela() == 0) {
									controleVenda.criarCaixa(controleVenda.getTotalGeral(),
											controleVenda.getVendaCabecalho().getFormaPagamento().getFluxoCaixa(),
											new Date(), controleVenda.getVendaCabecalho().getFormaPagamento(), null);
								} else {
									controleVenda.criarContaReceberPdv();
								}

								// gerar boleto caso necessario
								if (controleVenda.getVendaCabecalho().getFormaPagamento().getGerarBoleto() == null) {
									controleVenda.getVendaCabecalho().getFormaPagamento().setGerarBoleto(false);
								}

								if (controleVenda.getVendaCabecalho().getFormaPagamento().getGerarBoleto()) {
									try {
										controleVenda.criarBoletosVendaFinalizada();
									} catch (Exception e) {
										Stack.getStack(e, "E3434543");
										e.printStackTrace();
									}
								}
							}

							if (Logado.getEmpresa().getFiscal() && Logado.getEmpresa().getPdvGerarNfce()
									&& verificarExixtenciaItemFical()) {
								if (Logado.getEmpresa().getPdvRapido()) {
									opcaoGerarNfce(controleVenda.getVendaCabecalho());
								} else {
									if (Logado.getEmpresa().getPdvOpcionalGerarNfce()) {
										AlertaPergunta atencao2 = new AlertaPergunta();
										atencao2.setTpMensagem("Gostaria de emitir a Nota Fiscal do consumidor - NFC-e?");
										atencao2.setModal(true);
										atencao2.setLocationRelativeTo(null);
										atencao2.setVisible(true);

										if (atencao2.isOpcao()) {
											opcaoGerarNfce(controleVenda.getVendaCabecalho());
										}
									} else {
										opcaoGerarNfce(controleVenda.getVendaCabecalho());
									}
								}
							}

							finalizarVenda();
						}
					}
				} else {
					// The message reads the minimum from the same payment method the check used;
					// the operator can change the payment method through F12 and try again.
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("O valor minimo para utilizar a forma de pagamento "
							+ controleVenda.getVendaCabecalho().getFormaPagamento().getNome()
							+ " é necessário que o valor da venda seja de no minimo R$" + String.format("%.2f",
									controleVenda.getVendaCabecalho().getFormaPagamento().getValorMinimo()));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
					btnFinalizar.setEnabled(true);
				}
			}
			tfCodigo.requestFocus();
		} else {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("ATENÇÃO!!! Um ou mais Produto com estoque insuficiente!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}// fim metodo botaoFinalizar

	private void finalizarVenda() {

		// The reservation is freed and stored before the optional receipt, so it is released even
		// when printing is skipped. This must happen before iniciarVariaveis replaces the
		// controller, because the reservation is reached through the controller's header.
		controleVenda.getVendaCabecalho().getReserva().setStatus(StatusReserva.LIVRE);
		controleVenda.getVendaCabecalho().getReserva().setDataAbertura(null);
		controleVenda.getVendaCabecalho().getReserva().setDataFechamento(new Date());
		controleVenda.getVendaCabecalho().getReserva().setVendaCabecalho(null);
		reservas.guardarSemConfimacao(controleVenda.getVendaCabecalho().getReserva());
		
		// opção de gerar recibo
		if (Logado.getEmpresa().getPdvGerarRecibo()) {
			// The receipt question appears only when the company enables PDV receipts; the receipt
			// is printed from the controller that still holds the finished sale.
			AlertaPergunta atencao = new AlertaPergunta();
			atencao.setTpMensagem("Imprimir Promissória / comprovante sem valor fiscal?");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			if (atencao.isOpcao()) {
				controleVenda.imprimirCupom();
			}
		}

		// Reset before dispose so the closed window keeps no reference to the finished sale in its
		// fields or table.
		limparCampos();
		limparTabela();
		iniciarVariaveis();
		btnFinalizar.setEnabled(true);
		
		dispose();
	}// fim metodo finalizarVenda

	/**
	 * Shows the modal change dialog for the current total and cash flow. Paid amount, change and
	 * the dialog's cash flow are copied into the controller and sale header whether or not the
	 * dialog was completed. Only the returned isFinalizado flag tells botaoFinalizar whether to go
	 * on.
	 */
	private boolean calcularTroco() {
		Troco troco = new Troco(controleVenda.getTotalGeral(), controleVenda.getFluxoCaixa());

		troco.setModal(true);
		troco.setLocationRelativeTo(null);
		troco.setVisible(true);

		// salva variaveis
		controleVenda.setDinheiroPago(troco.getDinheiro());
		controleVenda.setDinheiroTroco(troco.getTroco());

		// salva valores na venda
		controleVenda.getVendaCabecalho().setValorDinheiroEntregue(troco.getDinheiro());
		controleVenda.getVendaCabecalho().setValorTroco(troco.getTroco());

		// Define fluxo caixa e Forma de Pagamento
		controleVenda.setFluxoCaixa(troco.getFluxoCaixa());

		return troco.isFinalizado();
	}// fim metodo calcularTroco

	/**
	 * Enter in the code field, and scale reads with a code, come here. The product is added, the
	 * total updated, the items saved and the reservation stored, so each scan is saved
	 * immediately. The code field is cleared for the next scan.
	 */
	private void buscarProduto() {
		acaoBuscarProduto();
		controleVenda.atualizarTotalVenda();
		controleVenda.salvarAlteracoesSemConfirmacao();
		// Stores the reservation reached through the reserva field's sale header, which the
		// constructor linked to the controller's header.
		reservas.guardarSemConfimacao(reserva.getVendaCabecalho().getReserva());
		tfCodigo.setText("");
		tfCodigo.requestFocus();
	}// fim metodo buscarProduto

	/**
	 * F1 and the magnifier button. Quantity 1 and cleared discounts are set and shown before the
	 * controller's search opens, so the chosen product is added with those values. When nothing is
	 * added, the code field is cleared.
	 */
	private void botaoBuscaProduto() {
		controleVenda.setQuantidade(1.0);
		controleVenda.limparDescontos();

		tfQuantidade.setText((controleVenda.getQuantidade()).toString());
		tfDescontoMonetario.setText(String.format("%.2f", controleVenda.getDescontoMonetario()));
		tfDescontoPorcentagem.setText(String.format("%.2f", controleVenda.getDescontoPercentual()));

		// On success the edit fields show the added item and the table and total are redrawn.
		if (!controleVenda.buscarProduto(null, false)) {
			tfCodigo.setText("");
			tfCodigo.requestFocus();
		} else {
			carregarCamposProdutoEditavel();
			carregarTabela();
			tfValorTotal.setText(String.format("%.2f", controleVenda.getTotalGeral()));
			tfCodigo.requestFocus();
		}
	}// fim metodo botaoBuscaProduto

	/**
	 * Loads the selected row into the edit fields and focuses the quantity field; the value is
	 * applied later by that field's focus-lost handler. Controller discounts are cleared before
	 * loading. Any exception while loading the selection, such as index -1 with no row selected,
	 * shows a 'select a product' warning and returns focus to the table.
	 */
	private void alterarQuantidade() {
		try {
			controleVenda.limparDescontos();
			controleVenda.carregarVendaDetalheSelecionada(tableModelItensPdv.getVendaDetalhe(tableItensVenda.getSelectedRow()));
			carregarCamposProdutoEditavel();
			tfQuantidade.requestFocus();
		} catch (Exception e2) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Para alterar a quantidade é necessario selecionar o produto desejado.");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			tableItensVenda.requestFocus();
		}
	}// fim metodo alterarQuantidade

	/**
	 * Same as alterarQuantidade but focuses the monetary discount field; its focus-lost handler
	 * applies the value and derives the percentage.
	 */
	private void alterarDescontoMonetario() {
		try {
			controleVenda.limparDescontos();
			controleVenda.carregarVendaDetalheSelecionada(tableModelItensPdv.getVendaDetalhe(tableItensVenda.getSelectedRow()));
			carregarCamposProdutoEditavel();
			tfDescontoMonetario.requestFocus();
		} catch (Exception e2) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Para alterar o desconto é necessario selecionar o produto desejado.");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			tableItensVenda.requestFocus();
		}
	}// fim metodo alterarDescontoMonetario

	/**
	 * Same as alterarQuantidade but focuses the percentage field; its focus-lost handler applies
	 * the value and derives the monetary discount.
	 */
	private void alterarDescontoPercentual() {
		try {
			controleVenda.limparDescontos();
			controleVenda.carregarVendaDetalheSelecionada(tableModelItensPdv.getVendaDetalhe(tableItensVenda.getSelectedRow()));
			carregarCamposProdutoEditavel();
			tfDescontoPorcentagem.requestFocus();
		} catch (Exception e2) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Para alterar o desconto é necessario selecionar o produto desejado.");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			tableItensVenda.requestFocus();
		}
	}// fim metodo alterarDescontoPercentual

	/**
	 * Removes the item at the selected row, behind a confirmed password when the role requires
	 * one. Any exception, such as index -1 with no row selected, shows a 'select a product'
	 * warning. After removal the table is rebuilt, the total redrawn and the last row selected.
	 */
	private void excluirItem() {

		if (Logado.getUsuario().getCargo().getSenhaExcluirItemPdv()) {
			// senha admin
			ConfirmacaoSenha confirmacaoSenha = new ConfirmacaoSenha(Logado.getUsuario(), true, true, null);
			confirmacaoSenha.setModal(true);
			confirmacaoSenha.setLocationRelativeTo(null);
			confirmacaoSenha.setVisible(true);
			if (confirmacaoSenha.getConfirmacao()) {

				try {
					// For a bonus item, every other item whose bonus link is this exact object
					// (compared by identity) has the link cleared before removal, so no item is
					// left pointing to a removed item.
					if (controleVenda.getVendaCabecalho().getVendaDetalheList().get(tableItensVenda.getSelectedRow())
							.getBonificado()) {

						for (int i = 0; i < controleVenda.getVendaCabecalho().getVendaDetalheList().size(); i++) {
							if (controleVenda.getVendaCabecalho().getVendaDetalheList().get(i)
									.getVendaDetalheBonificacao() != null) {
								// verifica se uma bonificacao do item que estou tentando remover
								if (controleVenda.getVendaCabecalho().getVendaDetalheList().get(i)
										.getVendaDetalheBonificacao() == controleVenda.getVendaCabecalho()
												.getVendaDetalheList().get(tableItensVenda.getSelectedRow())) {
									// se for, desfaz o vinculo com o item removido
									controleVenda.getVendaCabecalho().getVendaDetalheList().get(i)
											.setVendaDetalheBonificacao(null);
								}
							}
						}
					}

					// The selected row index is used as the list index because carregarTabela adds
					// rows in list order.
					controleVenda.getVendaCabecalho().getVendaDetalheList().remove(tableItensVenda.getSelectedRow());

					// In this password branch the items are saved and the reservation stored right
					// after removal; the branch without a password does not call these here.
					controleVenda.salvarAlteracoesSemConfirmacao();
					reservas.guardarSemConfimacao(controleVenda.getVendaCabecalho().getReserva());

					limparTabela();
					carregarTabela();

					controleVenda.atualizarTotalVenda();

					tfValorTotal.setText(String.format("%.2f", controleVenda.getTotalGeral()));

					// The last row becomes the selection, so the next F4, F5, F6 or F7 acts on it.
					selecionarUltimaLinhaTabela();

					tfCodigo.requestFocus();
				} catch (Exception e2) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Para excluir é necessario selecionar o produto desejado.");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);

					tableItensVenda.requestFocus();
				}
			}
		} else {
			// Same removal steps as the password branch above, without the password check and
			// without the save and store calls.
			try {
				if (controleVenda.getVendaCabecalho().getVendaDetalheList().get(tableItensVenda.getSelectedRow())
						.getBonificado()) {

					for (int i = 0; i < controleVenda.getVendaCabecalho().getVendaDetalheList().size(); i++) {
						if (controleVenda.getVendaCabecalho().getVendaDetalheList().get(i)
								.getVendaDetalheBonificacao() != null) {
							// verifica se uma bonificacao do item que estou tentando remover
							if (controleVenda.getVendaCabecalho().getVendaDetalheList().get(i)
									.getVendaDetalheBonificacao() == controleVenda.getVendaCabecalho()
											.getVendaDetalheList().get(tableItensVenda.getSelectedRow())) {
								// se for, desfaz o vinculo com o item removido
								controleVenda.getVendaCabecalho().getVendaDetalheList().get(i)
										.setVendaDetalheBonificacao(null);
							}
						}
					}
				}

				// Same index rule: the selected row equals the list position.
				controleVenda.getVendaCabecalho().getVendaDetalheList().remove(tableItensVenda.getSelectedRow());

				limparTabela();
				carregarTabela();

				controleVenda.atualizarTotalVenda();

				tfValorTotal.setText(String.format("%.2f", controleVenda.getTotalGeral()));

				selecionarUltimaLinhaTabela();

				tfCodigo.requestFocus();
			} catch (Exception e2) {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Para excluir é necessario selecionar o produto desejado.");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);

				tableItensVenda.requestFocus();
			}
		}
	}// fim metodo excluirItem

	/**
	 * Selects and scrolls to the last row. With an empty table the index is -1,
	 * setRowSelectionInterval throws IllegalArgumentException and the empty catch ignores it.
	 */
	private void selecionarUltimaLinhaTabela() {
		try {
			tableItensVenda.setRowSelectionInterval(tableItensVenda.getRowCount() - 1,
					tableItensVenda.getRowCount() - 1);
			tableItensVenda.scrollRectToVisible(
					tableItensVenda.getCellRect(tableItensVenda.getSelectedRow(), 0, true));
		} catch (Exception e) {
		}
	}

	/**
	 * Reads the code field as a product code, possibly with a quantity before it or as a scale
	 * label, and adds the product. When the code is not found directly, the controller's search is
	 * tried with the same text. Quantity is set back to 1 at the end.
	 */
	private void acaoBuscarProduto() {
		// Commas become dots before parsing, so '1,5*789' means quantity 1.5 of code 789.
		String cod = tfCodigo.getText().replace(",", ".");

		// formato quantidade*codigo (com ate tres fatores de quantidade)
		if (cod.contains("*")) {
			String x = cod;

			// String.split drops trailing empty parts, so '5*' gives one part, and neither
			// quantity nor code change here; five or more parts also change nothing. Example:
			// '2*3*789' sets quantity 6 and leaves '789' in the field.
			String[] parts = x.split("\\*");

			if (parts.length == 2) {
				String part1 = parts[0];
				controleVenda.setQuantidade(Double.parseDouble(part1));

				String part2 = parts[1];
				tfCodigo.setText(part2);
			}

			if (parts.length == 3) {
				String part1 = parts[0];
				String part2 = parts[1];
				controleVenda.setQuantidade(Double.parseDouble(part1) * Double.parseDouble(part2));

				String part3 = parts[2];
				tfCodigo.setText(part3);

			}

			if (parts.length == 4) {
				String part1 = parts[0];
				String part2 = parts[1];
				String part3 = parts[2];
				controleVenda.setQuantidade(Double.parseDouble(part1) * Double.parseDouble(part2) * Double.parseDouble(part3));

				String part4 = parts[3];
				tfCodigo.setText(part4);

			}
		} else {
			// Without '*' the quantity is 1 unless the scale-label branch below sets another
			// value.
			controleVenda.setQuantidade(1.0);
		}

		// etiqueta de balança: EAN-13 iniciado em 2
		if (cod.startsWith("2") && cod.length() == 13) {
			// The test above uses the original text cod, not the code left in the field by the '*'
			// parsing. The first seven characters, padded below with six zeros, become the lookup
			// code.
			String codP = cod.substring(0, 7);

			// balança com 5 digitos: zera o setimo digito do codigo
			if (Logado.getEmpresa().getQuantidadeDigitoBalanca() == 5) {
				// Example: '2123456001250' gives codP '2123456', or '2123450' with a 5-digit
				// scale.
				char[] codigoChar = codP.toCharArray();
				codigoChar[6] = '0';
				codP = String.valueOf(codigoChar);
			}

			// With the example above the field becomes '2123450000000', the code looked up by
			// consultaProdutoCodEan and adicionarProduto.
			tfCodigo.setText(codP + "000000");
			// trata o peso ou valor
			Double qtd = 0.0;
			// The last six digits carry either a price or a weight, chosen by the company's
			// calculation type.
			String val = cod.substring(7, 13);

			StringBuilder stringBuilder = new StringBuilder(val);
			
			// Price labels, and labels when no calculation type is set: a point after the third
			// digit gives the price, and quantity = price / product price. Example: '001250'
			// becomes 001.250 = 1.25; at 5.00 per unit the quantity is 0.25.
			if (Logado.getEmpresa().getTipoCalculoBalanca() == TipoCalculoBalanca.PRECO
					|| Logado.getEmpresa().getTipoCalculoBalanca()==null ) {
				stringBuilder.insert(3, '.');

				val = stringBuilder.toString();

				// Needs at least one product registered under the padded code; get(0) on an empty
				// result throws out of this method.
				qtd = 1.0 * Double.parseDouble(val)
						/ controleVenda.consultaProdutoCodEan(tfCodigo.getText()).get(0).getValorDesejavelVenda();

				// %.3f uses the default locale, which may write a decimal comma, so the comma is
				// replaced before parsing back; 0.25 becomes '0,250', then 0.25.
				controleVenda.setQuantidade(Double.parseDouble(String.format("%.3f", qtd).replace(",", ".")));
			} else {
				// Weight labels: a point after the second digit gives the quantity directly.
				// Example: '012345' becomes 01.2345 = 1.2345, kept to four decimals.
				stringBuilder.insert(2, '.');

				val = stringBuilder.toString();

				qtd = Double.parseDouble(val);

				controleVenda.setQuantidade(Double.parseDouble(String.format("%.4f", qtd).replace(",", ".")));
			}
		}

		// Discounts are cleared before adding, so the new item gets none from the previous edit.
		controleVenda.limparDescontos();
		// tenta adicionar pelo codigo; se nao encontrar, abre a busca de produto
		if (controleVenda.adicionarProduto(tfCodigo.getText().replace(" ", ""), false)) {
			carregarTabela();
			tfValorTotal.setText(String.format("%.2f", controleVenda.getTotalGeral()));

		} else if (controleVenda.buscarProduto(tfCodigo.getText(), false)) {
			carregarTabela();
			tfValorTotal.setText(String.format("%.2f", controleVenda.getTotalGeral()));
		} else {
			tfCodigo.setText("");
			tfCodigo.requestFocus();
		}

		// Set back after the add, so a quantity from 'n*' or from a label applies only to this
		// product.
		controleVenda.setQuantidade(1.0);

		// seleciona a ultima linha adicionada
		selecionarUltimaLinhaTabela();

	}// fim metodo acaoBuscarPRoduto

	/**
	 * Starts an AtualizadorHorario thread that receives lblHora, with date display turned on; the
	 * constructor calls this once per window.
	 */
	public void mostrarHora() {
		AtualizadorHorario ah = new AtualizadorHorario(lblHora);
		ah.mostrarData(true);
		Thread thHora = ah;
		thHora.start();

	}// fim metodo mostrarHora

	/**
	 * F2: after confirmation, resets the fields and table, creates a new controller and links the
	 * reservation to the new header. The reservation is not stored here.
	 */
	private void novaVenda() {
		AlertaPergunta atencao = new AlertaPergunta();
		atencao.setTpMensagem("Abrir uma nova venda. Deseja continuar?");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);

		if (atencao.isOpcao()) {
			controleVenda.novaVenda();
			btnFinalizar.setEnabled(true);
			limparCampos();
			limparTabela();
			iniciarVariaveis();
			controleVenda.getVendaCabecalho().setReserva(reserva);
			tfCodigo.requestFocus();
		}
	}// fim metodo novaVenda

	/**
	 * Opens product info for the selected row's product, using the row index as list index.
	 */
	private void abrirInfoProduto() {
		InfoProduto infoProduto = new InfoProduto(controleVenda.getVendaCabecalho().getVendaDetalheList().get(tableItensVenda.getSelectedRow()).getProduto());
		infoProduto.setModal(true);
		infoProduto.setLocationRelativeTo(null);
		infoProduto.setVisible(true);
		tfCodigo.requestFocus();
	}// fim metodo abrirInfoProduto

	/**
	 * Returns true as soon as one item has an NCM and fiscal stock of at least its quantity.
	 * Example: an item without NCM, then one with NCM, fiscal stock 5 and quantity 2 gives true.
	 * An empty sale gives false, and NFC-e is then skipped.
	 */
	private boolean verificarExixtenciaItemFical() {
		boolean retorno = false;

		for (int i = 0; i < controleVenda.getVendaCabecalho().getVendaDetalheList().size(); i++) {
			if (controleVenda.getVendaCabecalho().getVendaDetalheList().get(i).getProduto().getNcm() != null) {

				if (controleVenda.getVendaCabecalho().getVendaDetalheList().get(i).getProduto()
						.getEstoqueFiscalTotal() >= controleVenda.getVendaCabecalho().getVendaDetalheList().get(i)
								.getQuantidade()) {
					retorno = true;
					return retorno;
				}
			}
		}

		return retorno;
	}// fim mettodo verificarExixtenciaItemFical

	/**
	 * Builds an NFC-e header from the sale and imports its items. If at least one item came
	 * through, the recipient dialog collects document, name, optional address and extra
	 * information. The note is then processed either on a background thread behind a wait dialog
	 * (quick PDV) or on the calling thread. Declining the dialog or an empty import issues
	 * nothing; processing errors are only printed.
	 */
	private void opcaoGerarNfce(VendaCabecalho vendaCabecalho) {

		TiposDanfsNfes tiposDanfsNfes = new TiposDanfsNfes();

		ControleNf controleNf = new ControleNf(vendaCabecalho);
		controleNf.setNfeCabecalho(new NfeCabecalho());

		// nfce
		controleNf.getNfeCabecalho().setTipoDanfNfe(tiposDanfsNfes.porId(2));

		// define cliente da nota
		controleNf.getNfeCabecalho().setCliente(vendaCabecalho.getCliente());

		// carrega produtos preços da venda
		controleNf.nfeImportarProdutos();

		// so faz a nota se existir pelo menos um item
		if (controleNf.getNfeCabecalho().getNfeDetalheList().size() > 0) {

			// The dialog starts from the sale's client as the default recipient.
			CriacaoNfceDadosDestinatario criacaoNfceDadosDestinatario = new CriacaoNfceDadosDestinatario(
					controleVenda.getVendaCabecalho().getCliente());
			criacaoNfceDadosDestinatario.setModal(true);
			criacaoNfceDadosDestinatario.setLocationRelativeTo(null);
			criacaoNfceDadosDestinatario.setVisible(true);

			if (criacaoNfceDadosDestinatario.getConfirmacao()) {
				// Cleared on each issue so an address from a previous note is never sent again.
				tEndereco = null;

				cpfDestinatario = criacaoNfceDadosDestinatario.getCpfDestinatario();
				nomeCliente = criacaoNfceDadosDestinatario.getNomeDestinatario();

				// Strips '/', '-', '.' and spaces from the document number. A null value makes
				// replace throw, and the empty catch keeps it null.
				try {
					cpfDestinatario = cpfDestinatario.replace("/", "").replace("-", "").replace("-", "").replace(".", "")
							.replace(" ", "").replace("  ", "").replace("   ", "");
				} catch (Exception e) {
					// Cliente sem este campo
				}

				// An address is sent only when all seven recipient fields are present; otherwise
				// tEndereco stays null. The CEP loses '.' and '-', and the state's UF string must
				// name a TUf constant or valueOf throws.
				if (criacaoNfceDadosDestinatario.getEndDestinatario() != null
						&& criacaoNfceDadosDestinatario.getNumeroDestinatario() != null
						&& criacaoNfceDadosDestinatario.getComplementoDestinatario() != null
						&& criacaoNfceDadosDestinatario.getBairroDestinatario() != null
						&& criacaoNfceDadosDestinatario.getCepDestinatario() != null
						&& criacaoNfceDadosDestinatario.getCidade() != null
						&& criacaoNfceDadosDestinatario.getEstado() != null) {
					tEndereco = new TEndereco();
					tEndereco.setXLgr(criacaoNfceDadosDestinatario.getEndDestinatario()); // endereco
					tEndereco.setNro(criacaoNfceDadosDestinatario.getNumeroDestinatario()); // numero
					tEndereco.setXCpl(criacaoNfceDadosDestinatario.getComplementoDestinatario()); // complemento
					tEndereco.setXBairro(criacaoNfceDadosDestinatario.getBairroDestinatario()); // bairro
					tEndereco.setCEP(criacaoNfceDadosDestinatario.getCepDestinatario().replace(".", "").replace("-", "")); // cep
					tEndereco.setXMun(criacaoNfceDadosDestinatario.getCidade().getNome_cidade()); // nome cidade
					tEndereco.setCMun(criacaoNfceDadosDestinatario.getCidade().getIbge_cidade()); // codigo ibge cidade
					tEndereco.setUF(TUf.valueOf(criacaoNfceDadosDestinatario.getEstado().getUf_estado())); // uf
				}

				// Extra information is set only when given, so a null never replaces what the
				// header already holds.
				if (criacaoNfceDadosDestinatario.getInformacoesComplementares() != null) {
					controleNf.getNfeCabecalho()
							.setInfAdicionais(criacaoNfceDadosDestinatario.getInformacoesComplementares());
				}

				// Quick PDV: one thread processes the note and a second one starts it, shows the
				// undecorated Aguarde dialog that the user cannot close, waits with join and then
				// disposes it. This method returns at once, so botaoFinalizar goes on to
				// finalizarVenda while the note is sent. The last argument is false here and true
				// in the direct mode below.
				if (Logado.getEmpresa().getPdvRapido()) {
					// Cria uma Thread para Tratar do envio do NFe de forma simultanea
					Thread tr = new Thread(new Runnable() {
						@Override
						public void run() {

							// Errors are only printed; the finished sale is not affected by a
							// failed note.
							try {
								controleNf.processarNfceSilencioso(cpfDestinatario, nomeCliente, tEndereco, false);
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					});

					// Inicia e Aguarda o Envia NFe
					new Thread(new Runnable() {
						@Override
						public void run() {
							tr.start();

							// Iniciado e Exibido Dialogo AGUARDE
							Aguarde aguarde = new Aguarde();

							aguarde.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
							aguarde.setUndecorated(true);
							aguarde.setLocationRelativeTo(null);
							aguarde.setVisible(true);

							// If the waiting thread is interrupted, the empty catch skips dispose
							// and the wait dialog stays open.
							try {
								// aguarda o envio
								tr.join();

								// fecha Aguarde
								aguarde.dispose();
							} catch (InterruptedException e) {
							}
						}
					}).start();
				} else {
					// Direct mode blocks the caller until processing ends, so finalizarVenda runs
					// only after the note is done.
					try {
						controleNf.processarNfceSilencioso(cpfDestinatario, nomeCliente, tEndereco, true);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}// fim metodo opcaoGerarNfce

	/**
	 * Disposes the window only when the Fechar dialog reports isLogou; otherwise the window stays
	 * open.
	 */
	private void chamaTelaSair() {
		Fechar fecharView = new Fechar();
		fecharView.setModal(true);
		fecharView.setLocationRelativeTo(null);
		fecharView.setVisible(true);

		if (fecharView.isLogou()) {
			dispose();
		}
	}// fim metodo chamaTelaSair

	/**
	 * Double-click while the sale is ABERTO. The item editor is shown for the selected row, then
	 * unit price, quantity and discount are copied back from it without checking how it closed.
	 * The bonus check, total, table and permissions are then applied again.
	 */
	private void abrirDetalhesProduto() {
		DetalhesItem detalhesItemVenda = new DetalhesItem(
				controleVenda.getVendaCabecalho().getVendaDetalheList().get(tableItensVenda.getSelectedRow()));
		detalhesItemVenda.setModal(true);
		detalhesItemVenda.setLocationRelativeTo(null);
		detalhesItemVenda.setVisible(true);

		controleVenda.getVendaCabecalho().getVendaDetalheList().get(tableItensVenda.getSelectedRow())
				.setValorVendaUnitario(detalhesItemVenda.getValorProduto());

		controleVenda.getVendaCabecalho().getVendaDetalheList().get(tableItensVenda.getSelectedRow())
				.setQuantidade(detalhesItemVenda.getQuantidade());

		// aplica o desconto informado nos detalhes do item
		controleVenda.getVendaCabecalho().getVendaDetalheList().get(tableItensVenda.getSelectedRow())
				.setValorDesconto(detalhesItemVenda.getDescontoMonetario());

		// The bonus check runs only for open sales and only on the edited item.
		if (controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)) {
			// verifica a bonificacao do item alterado
			controleVenda.verificarBonificacaoItemAtual(controleVenda.getVendaCabecalho().getVendaDetalheList().get(tableItensVenda.getSelectedRow()));
		}

		controleVenda.atualizarTotalVenda();
		limparTabela();
		carregarTabela();
		tfValorTotal.setText(String.format("%.2f", controleVenda.getTotalGeral()));
		tfCodigo.requestFocus();
		verificaPermissoes();
	}

	/**
	 * F3 and the Peso button read the scale. After a null read, a new reader tries once more,
	 * followed by a 500 ms pause. With text in the code field the weight becomes 'weight*code' and
	 * is added at once. Example: weight 1,250 and field 789 give '1.250*789', quantity 1.25. With
	 * an empty field the text becomes '1.250*' and waits for the code. No weight, or any
	 * exception, shows an error dialog.
	 */
	private void buscarPesoBalanca() {
		// n starts at 0 on every call, so the retry condition below holds on the first null read.
		int n=0;
		
		try {
			// verifica leitura na balancas
			LeituraBalanca leituraBalanca = new LeituraBalanca();
			String info = tfCodigo.getText();

			String peso = leituraBalanca.executaLeituraTodosSistemas();
			System.out.println("Peso: " + peso + " Kg");

			// nova tentativa de leitura caso a primeira volte nula
			if (peso == null && n <= 20) {
				
				n++;
				
				// inicia a leitura novamente
				leituraBalanca = new LeituraBalanca();
				peso = leituraBalanca.executaLeituraTodosSistemas();
				
				Thread.sleep(500);
			}

			if (peso != null) {

				// concatena os valores se tiver no campo
				if (StringUtils.isNotBlank(info)) {
					// Commas become dots so acaoBuscarProduto parses the weight as the quantity
					// factor.
					tfCodigo.setText(peso.replace(",", ".") + "*" + info);
					buscarProduto();
				} else {
					tfCodigo.setText(peso.replace(",", ".") + "*");
				}

			} else {
				AlertaErro atencao = new AlertaErro();
				atencao.setTpMensagem("ATENÇÃO!!! A balança não esta conectada!");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);

			}

		} catch (Exception e) {
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem("Erro ao buscar peso! " + Stack.getStack(e, "Peso de balanca em pdv"));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}

	}// fim metodo buscarPesoBalanca

	/**
	 * Builds every component and connects each input to the methods above; it must run before the
	 * other setup steps because they use the fields created here. Listeners read controleVenda
	 * when they fire, so they follow its replacement by iniciarVariaveis.
	 */
	private void carregarJanela() {
		// Ajustes de janela
		setTitle("PDV - Sistemas Exemplo");
		setIconImage(Toolkit.getDefaultToolkit()
				.getImage(JanelaPdvReserva.class.getResource("/br/com/galrivik/imagens/icon/vendas_24.png")));

		// The default close operation is set inside the listener because JFrame applies it right
		// after the listeners run for the same event. DISPOSE_ON_CLOSE lets the window go;
		// DO_NOTHING_ON_CLOSE keeps it after a refused password. Closing does not change the
		// reservation or the sale.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				if (e.getID() == WindowEvent.WINDOW_CLOSING) {
					if (Logado.getUsuario().getCargo().getSenhaFecharPdv()) {
						ConfirmacaoSenha confirmacaoSenha = new ConfirmacaoSenha(Logado.getUsuario(), true, true, null);
						confirmacaoSenha.setModal(true);
						confirmacaoSenha.setLocationRelativeTo(null);
						confirmacaoSenha.setVisible(true);

						if (confirmacaoSenha.getConfirmacao()) {
							// sair apenas do pdv sem derrubar o sistema
							setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
							// In PDV mode closing goes through the Fechar dialog, which may keep
							// the window open; otherwise the window is disposed at once.
							if (Logado.isPdv()) {
								chamaTelaSair();
							} else {
								dispose();
							}
						} else {
							// A refused password keeps the window open for this close attempt and
							// later ones, until a confirmed one sets DISPOSE_ON_CLOSE.
							setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
						}
					} else {
						// sair apenas do pdv sem derrubar o sistema
						setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
						if (Logado.isPdv()) {
							chamaTelaSair();
						} else {
							dispose();
						}
					}
				}
			}
		});

		setBounds(100, 100, 1200, 700);
		contentPane = new JPanel();
		contentPane.setBackground(Color.LIGHT_GRAY);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);

		// açoes
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F1"),
				"buscarProduto");
		// All bindings use WHEN_IN_FOCUSED_WINDOW, so the F-keys and ESC work whichever component
		// has focus, including the table and the edit fields.
		getRootPane().getActionMap().put("buscarProduto", new AbstractAction("buscarProduto") {

			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				botaoBuscaProduto();
				tfCodigo.requestFocus();
			}
		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F2"),
				"novaVenda");
		getRootPane().getActionMap().put("novaVenda", new AbstractAction("novaVenda") {

			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				novaVenda();
			}
		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F3"),
				"pesoBalanca");
		getRootPane().getActionMap().put("pesoBalanca", new AbstractAction("pesoBalanca") {

			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				buscarPesoBalanca();
			}
		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F4"),
				"excluirItem");
		getRootPane().getActionMap().put("excluirItem", new AbstractAction("excluirItem") {

			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				// F4 asks for confirmation before excluirItem, like the Delete key, the Excluir
				// button and the popup item.
				AlertaPergunta atencao = new AlertaPergunta();
				atencao.setTpMensagem("ATENÇÃO!!! Gostaria de excluir o produto selecionado da venda?");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);

				if (atencao.isOpcao()) {
					excluirItem();
				}
			}

		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F5"),
				"alterarQuantidade");
		getRootPane().getActionMap().put("alterarQuantidade", new AbstractAction("alterarQuantidade") {

			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				// The quantity field is made editable before the row is loaded, after a confirmed
				// password when the role requires one. verificaPermissoes then applies the role's
				// setting to the field again.
				if (Logado.getUsuario().getCargo().getSenhaQuantidadeItemPdv()) {
					// senha admin
					ConfirmacaoSenha confirmacaoSenha = new ConfirmacaoSenha(Logado.getUsuario(), true, true, null);
					confirmacaoSenha.setModal(true);
					confirmacaoSenha.setLocationRelativeTo(null);
					confirmacaoSenha.setVisible(true);

					if (confirmacaoSenha.getConfirmacao()) {
						tfQuantidade.setEditable(true);
						alterarQuantidade();
						verificaPermissoes();
					}
				} else {
					tfQuantidade.setEditable(true);
					alterarQuantidade();
					verificaPermissoes();
				}

			}
		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F6"),
				"alterarDescontoMonetario");
		getRootPane().getActionMap().put("alterarDescontoMonetario", new AbstractAction("alterarDescontoMonetario") {

			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				// Same pattern as F5 for the monetary discount field.
				if (Logado.getUsuario().getCargo().getSenhaDescontoPdv()) {
					// senha admin
					ConfirmacaoSenha confirmacaoSenha = new ConfirmacaoSenha(Logado.getUsuario(), true, true, null);
					confirmacaoSenha.setModal(true);
					confirmacaoSenha.setLocationRelativeTo(null);
					confirmacaoSenha.setVisible(true);

					if (confirmacaoSenha.getConfirmacao()) {
						tfDescontoMonetario.setEditable(true);
						alterarDescontoMonetario();
						verificaPermissoes();
					}
				} else {
					tfDescontoMonetario.setEditable(true);
					alterarDescontoMonetario();
					verificaPermissoes();
				}
			}

		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F7"),
				"alterarDescontoPercentual");
		getRootPane().getActionMap().put("alterarDescontoPercentual", new AbstractAction("alterarDescontoPercentual") {

			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				// Same pattern for the percentage field; the password branch calls
				// alterarDescontoPercentual without running verificaPermissoes afterwards.
				if (Logado.getUsuario().getCargo().getSenhaDescontoPdv()) {
					// senha admin
					ConfirmacaoSenha confirmacaoSenha = new ConfirmacaoSenha(Logado.getUsuario(), true, true, null);
					confirmacaoSenha.setModal(true);
					confirmacaoSenha.setLocationRelativeTo(null);
					confirmacaoSenha.setVisible(true);

					if (confirmacaoSenha.getConfirmacao()) {
						tfDescontoPorcentagem.setEditable(true);
						alterarDescontoPercentual();
					}
				} else {
					tfDescontoPorcentagem.setEditable(true);
					alterarDescontoPercentual();
					verificaPermissoes();
				}
			}

		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F10"),
				"finalizarVenda");
		getRootPane().getActionMap().put("finalizarVenda", new AbstractAction("finalizarVenda") {

			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				acaoFinalizar();
			}
		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F11"),
				"cancelarVenda");
		getRootPane().getActionMap().put("cancelarVenda", new AbstractAction("cancelarVenda") {

			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				cancelarVenda();
			}
		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("ESCAPE"),
				"voltarMarcadorParaCodigo");
		getRootPane().getActionMap().put("voltarMarcadorParaCodigo", new AbstractAction("voltarMarcadorParaCodigo") {

			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				tfCodigo.requestFocus();
			}
		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F12"),
				"outrasOpcoes");
		getRootPane().getActionMap().put("outrasOpcoes", new AbstractAction("outrasOpcoes") {

			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				abrirOutrasOpcoes();
			}
		});

//		executa ao abrir
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {
				// Focus is requested again once the window is shown, because focus requests made
				// before a component is displayable do not take effect.
				tfCodigo.requestFocus();
			}
		});

		JPanel panel = new JPanel();
		panel.setBackground(Color.DARK_GRAY);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		panel_2 = new JPanel();
		panel_2.setBorder(new LineBorder(new Color(64, 64, 64)));
		panel_2.setBackground(Color.WHITE);

		JPanel panel_3 = new JPanel();
		panel_3.setBorder(null);
		panel_3.setBackground(Color.WHITE);

		tfValorTotal = new JTextField();
		tfValorTotal.setEditable(false);
		tfValorTotal.setForeground(new Color(0, 191, 255));
		tfValorTotal.setBackground(Color.DARK_GRAY);
		tfValorTotal.setHorizontalAlignment(SwingConstants.CENTER);
		tfValorTotal.setFont(new Font("Dialog", Font.BOLD, 99));
		tfValorTotal.setColumns(10);

		JLabel lblValorTotalr = new JLabel("Valor Total (R$)");
		lblValorTotalr.setFont(new Font("Dialog", Font.PLAIN, 10));
		// Layout: header strip on top, items table on the left, edit panel and large total on the
		// right, button bar at the bottom; the table and header grow with the window.
		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		gl_contentPane.setHorizontalGroup(gl_contentPane.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_contentPane.createSequentialGroup().addComponent(panel_3, GroupLayout.DEFAULT_SIZE, 669,
						Short.MAX_VALUE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_contentPane.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_contentPane.createSequentialGroup().addGap(12).addComponent(lblValorTotalr))
								.addGroup(gl_contentPane.createParallelGroup(Alignment.TRAILING)
										.addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 507, GroupLayout.PREFERRED_SIZE)
										.addComponent(tfValorTotal, GroupLayout.PREFERRED_SIZE, 507, GroupLayout.PREFERRED_SIZE))))
				.addComponent(panel, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 1182, Short.MAX_VALUE)
				.addComponent(panel_1, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 1182, Short.MAX_VALUE));
		gl_contentPane.setVerticalGroup(gl_contentPane
				.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPane.createSequentialGroup().addComponent(panel, GroupLayout.PREFERRED_SIZE, 95,
						GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addGroup(gl_contentPane
								.createSequentialGroup()
								.addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 333, GroupLayout.PREFERRED_SIZE)
								.addGap(12).addComponent(lblValorTotalr).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(tfValorTotal, GroupLayout.DEFAULT_SIZE, 129, Short.MAX_VALUE))
								.addComponent(panel_3, GroupLayout.DEFAULT_SIZE, 493, Short.MAX_VALUE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)));

		// The button and F10 share acaoFinalizar; the button is also enabled again by the paths in
		// botaoFinalizar that stop without finishing.
		btnFinalizar = new JButton("Finalizar - F10");
		btnFinalizar.setToolTipText("");
		btnFinalizar.setForeground(Color.WHITE);
		btnFinalizar.setBackground(Color.DARK_GRAY);
		btnFinalizar.setIcon(
				new ImageIcon(JanelaPdvReserva.class.getResource("/br/com/galrivik/imagens/icon/check_verde_24.png")));
		btnFinalizar.setMnemonic(KeyEvent.VK_F10);
		btnFinalizar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				acaoFinalizar();
			}
		});

		JButton btnAlterarQuantidade = new JButton("Alterar Qtd. - F5");
		btnAlterarQuantidade.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				alterarQuantidade();
			}
		});
		btnAlterarQuantidade
				.setIcon(new ImageIcon(JanelaPdvReserva.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnAlterarQuantidade.setForeground(Color.WHITE);
		btnAlterarQuantidade.setBackground(Color.DARK_GRAY);

		JButton btnOutrasOpcoes = new JButton("Opções - F12");
		btnOutrasOpcoes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				abrirOutrasOpcoes();
			}
		});
		btnOutrasOpcoes
				.setIcon(new ImageIcon(JanelaPdvReserva.class.getResource("/br/com/galrivik/imagens/icon/opcoes_24.png")));
		btnOutrasOpcoes.setForeground(Color.WHITE);
		btnOutrasOpcoes.setBackground(Color.DARK_GRAY);

		JButton button = new JButton("Excluir - F4");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AlertaPergunta atencao = new AlertaPergunta();
				atencao.setTpMensagem("ATENÇÃO!!! Gostaria de excluir o produto selecionado da venda?");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);

				if (atencao.isOpcao()) {
					excluirItem();
				}
			}
		});
		button.setIcon(new ImageIcon(JanelaPdvReserva.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));
		button.setForeground(Color.WHITE);
		button.setBackground(Color.DARK_GRAY);

		JButton btnSalvar = new JButton("Salvar");
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
				// Salvar stores without finishing. Minutes, totals and the header's value are
				// refreshed first so the stored sale matches the screen, and the reservation is
				// stored while it stays OCUPADO.
				controleVenda.verificarUnidadeMinutos();
				
				controleVenda.atualizarTotalVenda();
				controleVenda.getVendaCabecalho().recalcularValorTotal();
				
				controleVenda.salvarVendaCabecalho();
				reservas.guardarSemConfimacao(controleVenda.getVendaCabecalho().getReserva());
			}
		});
		btnSalvar.setIcon(new ImageIcon(JanelaPdvReserva.class.getResource("/br/com/galrivik/imagens/icon/salvar_24.png")));
		btnSalvar.setForeground(Color.WHITE);
		btnSalvar.setBackground(Color.DARK_GRAY);

		JButton btnPesoF = new JButton("Peso - F3");
		btnPesoF.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				buscarPesoBalanca();
			}
		});
		btnPesoF.setIcon(new ImageIcon(JanelaPdvReserva.class.getResource("/br/com/galrivik/imagens/icon/balanca_24.png")));
		btnPesoF.setForeground(Color.WHITE);
		btnPesoF.setBackground(Color.DARK_GRAY);

		JButton btnCancelarF = new JButton("Cancelar - F11");
		btnCancelarF.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelarVenda();
			}
		});
		btnCancelarF.setIcon(new ImageIcon(JanelaPdvReserva.class.getResource("/br/com/galrivik/imagens/icon/bloquear_24.png")));
		btnCancelarF.setToolTipText("");
		btnCancelarF.setMnemonic(KeyEvent.VK_F11);
		btnCancelarF.setForeground(Color.WHITE);
		btnCancelarF.setBackground(Color.DARK_GRAY);
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.TRAILING).addGroup(gl_panel_1
				.createSequentialGroup().addContainerGap()
				.addComponent(btnPesoF, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(button).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnAlterarQuantidade).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnSalvar).addPreferredGap(ComponentPlacement.RELATED, 93, Short.MAX_VALUE)
				.addComponent(btnFinalizar).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnCancelarF).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnOutrasOpcoes).addContainerGap()));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_1
				.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_1.createParallelGroup(Alignment.BASELINE)
						.addComponent(btnCancelarF, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE).addComponent(btnFinalizar))
						.addComponent(btnPesoF, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panel_1.createParallelGroup(Alignment.BASELINE)
								.addComponent(button, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
								.addComponent(btnAlterarQuantidade, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
								.addComponent(btnSalvar,GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
						.addComponent(btnOutrasOpcoes, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
				.addContainerGap()));
		panel_1.setLayout(gl_panel_1);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setBackground(Color.WHITE);
		GroupLayout gl_panel_3 = new GroupLayout(panel_3);
		gl_panel_3.setHorizontalGroup(gl_panel_3.createParallelGroup(Alignment.TRAILING).addComponent(scrollPane,
				Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE));
		gl_panel_3.setVerticalGroup(gl_panel_3.createParallelGroup(Alignment.LEADING).addComponent(scrollPane,
				GroupLayout.DEFAULT_SIZE, 494, Short.MAX_VALUE));

		tableItensVenda = new JTable();
		// The table font size comes from the company setting, so row height follows that setting.
		tableItensVenda.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		// keyPressed runs before JTable's own arrow handling moves the selection, so the ±1 loads
		// the row that is about to become selected. At the first or last row that index is outside
		// the list.
		tableItensVenda.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_DELETE) {
					AlertaPergunta atencao = new AlertaPergunta();
					atencao.setTpMensagem("ATENÇÃO!!! Gostaria de excluir o produto selecionado da venda?");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);

					if (atencao.isOpcao()) {
						excluirItem();
					}

				}
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					tfCodigo.requestFocus();
				}
				if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					controleVenda.limparDescontos();
					controleVenda
							.carregarVendaDetalheSelecionada(tableModelItensPdv.getVendaDetalhe(tableItensVenda.getSelectedRow() + 1));
					carregarCamposProdutoEditavel();
				}
				if (e.getKeyCode() == KeyEvent.VK_UP) {
					controleVenda.limparDescontos();
					controleVenda
							.carregarVendaDetalheSelecionada(tableModelItensPdv.getVendaDetalhe(tableItensVenda.getSelectedRow() - 1));
					carregarCamposProdutoEditavel();
				}
			}
		});
		tableItensVenda.setSelectionBackground(new Color(135, 206, 250));
		tableItensVenda.setGridColor(new Color(211, 211, 211));
		tableItensVenda.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tableItensVenda.setDefaultRenderer(Object.class, new TableRenderProdutoVendaPdv());
		// Each click, including the first click of a double-click, loads the selected row into the
		// edit fields. The double-click first opens the item editor, only while the sale is
		// ABERTO.
		tableItensVenda.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					if (controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)) {
						abrirDetalhesProduto();
					}
				}
				controleVenda.limparDescontos();
				controleVenda.carregarVendaDetalheSelecionada(
						tableModelItensPdv.getVendaDetalhe(tableItensVenda.getSelectedRow()));
				carregarCamposProdutoEditavel();
			}
		});
		// add popup menu
		JPopupMenu popupMenu = new JPopupMenu();
		// The popup offers delete, quantity, both discounts and, depending on verificaPermissoes,
		// product details.
		addPopup(tableItensVenda, popupMenu);

		JMenuItem mntmAlterarQuantidade = new JMenuItem("F5 - Alterar quantidade");
		mntmAlterarQuantidade.setIcon(
				new ImageIcon(JanelaPdvReserva.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		mntmAlterarQuantidade.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				alterarQuantidade();
			}
		});

		JMenuItem mntmExcluirItem = new JMenuItem("F4 - Excluir item ");
		mntmExcluirItem.setIcon(new ImageIcon(
				JanelaPdvReserva.class.getResource("/br/com/galrivik/imagens/icon/alerta_vermelho_24.png")));
		mntmExcluirItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AlertaPergunta atencao = new AlertaPergunta();
				atencao.setTpMensagem("ATENÇÃO!!! Gostaria de excluir o produto selecionado da venda?");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);

				if (atencao.isOpcao()) {
					excluirItem();
				}
			}
		});
		popupMenu.add(mntmExcluirItem);

		popupMenu.add(mntmAlterarQuantidade);

		JMenuItem mntmAlterarDescontoMonetrio = new JMenuItem("F6 - Alterar desconto monetário");
		mntmAlterarDescontoMonetrio.setIcon(
				new ImageIcon(JanelaPdvReserva.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		mntmAlterarDescontoMonetrio.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				alterarDescontoMonetario();
			}
		});
		popupMenu.add(mntmAlterarDescontoMonetrio);

		JMenuItem mntmAlterarDescontPercentual = new JMenuItem("F7 - Alterar descont percentual");
		mntmAlterarDescontPercentual.setIcon(
				new ImageIcon(JanelaPdvReserva.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		mntmAlterarDescontPercentual.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				alterarDescontoPercentual();
			}
		});
		popupMenu.add(mntmAlterarDescontPercentual);

		menuItemDetalhes = new JMenuItem("Detalhes");
		menuItemDetalhes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				abrirInfoProduto();
			}
		});
		menuItemDetalhes
				.setIcon(new ImageIcon(JanelaPdvReserva.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));
		popupMenu.add(menuItemDetalhes);

		scrollPane.setViewportView(tableItensVenda);
		panel_3.setLayout(gl_panel_3);

		tfCodigo = new JTextField();
		// Selecting all lets the next scan replace the old text. Selecting the last row makes it
		// the target of F4 to F7.
		tfCodigo.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				tfCodigo.selectAll();
				selecionarUltimaLinhaTabela();
			}
		});
		tfCodigo.setHorizontalAlignment(SwingConstants.CENTER);
		tfCodigo.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Enter adds the typed code and then shows the controller's current item; each key
				// press asks for focus on the field again.
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					buscarProduto();
					carregarCamposProdutoEditavel();
				}
				tfCodigo.requestFocus();
			}
		});
		tfCodigo.setBackground(Color.WHITE);
		tfCodigo.setSelectionColor(new Color(135, 206, 250));
		tfCodigo.setFont(new Font("Dialog", Font.BOLD, 40));
		tfCodigo.setColumns(10);

		JButton btnNewButton = new JButton("");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				botaoBuscaProduto();
			}
		});
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton.setForeground(Color.WHITE);
		btnNewButton.setIcon(new ImageIcon(JanelaPdvReserva.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));

		JLabel lblCdigoDoProoduto = new JLabel("Código do prooduto - F1 para buscar o produto");
		lblCdigoDoProoduto.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel lblQuantidade = new JLabel("Quantidade - F5");
		lblQuantidade.setFont(new Font("Dialog", Font.PLAIN, 10));

		tfQuantidade = new JTextField();
		// Starts read-only; verificaPermissoes, called later in the constructor, sets the state
		// that applies.
		tfQuantidade.setEditable(false);
		tfQuantidade.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {

				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					tfCodigo.requestFocus();
				}
				if (e.getKeyCode() == KeyEvent.VK_TAB) {
					tfCodigo.requestFocus();
				}
			}
		});
		tfQuantidade.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// Commits the quantity. After comma-to-dot and space removal the text must be a
				// number, because no exception is caught in this handler. Focus leaving the field
				// runs this even when the value is unchanged.
				controleVenda.setQuantidade(Double.valueOf(tfQuantidade.getText().replace(",", ".").replaceAll(" ", "")));

				controleVenda.getVendaDetalhe().setQuantidade(controleVenda.getQuantidade());
				// The item at the selected index is removed and the controller's item is added at
				// the end, so the edited item moves to the end: with [a, b, c] and a edited, the
				// list becomes [b, c, a].
				controleVenda.getVendaCabecalho().getVendaDetalheList()
						.remove(tableItensVenda.getSelectedRow());
				controleVenda.getVendaCabecalho().getVendaDetalheList()
						.add(controleVenda.getVendaDetalhe());

				if (controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)) {
					// verifica a bonificacao do item alterado
					controleVenda.verificarBonificacaoItemAtual(controleVenda.getVendaDetalhe());
				}

				controleVenda.atualizarTotalVenda();
				limparTabela();
				carregarTabela();
				tfValorTotal.setText(String.format("%.2f", controleVenda.getTotalGeral()));
				tfCodigo.requestFocus();
				verificaPermissoes();
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfQuantidade.selectAll();
			}
		});
		tfQuantidade.setHorizontalAlignment(SwingConstants.CENTER);
		tfQuantidade.setBackground(Color.WHITE);
		tfQuantidade.setSelectionColor(new Color(135, 206, 250));
		tfQuantidade.setFont(new Font("Dialog", Font.BOLD, 30));
		tfQuantidade.setColumns(10);

		JLabel lblDescontor = new JLabel("Desconto(R$) - F6");
		lblDescontor.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel lblDesconto = new JLabel("Desconto(%) - F7");
		lblDesconto.setFont(new Font("Dialog", Font.PLAIN, 10));

		tfDescontoMonetario = new JTextField();
		tfDescontoMonetario.setEditable(false);
		tfDescontoMonetario.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					tfCodigo.requestFocus();
				}
				if (e.getKeyCode() == KeyEvent.VK_TAB) {
					tfCodigo.requestFocus();
				}
			}
		});
		tfDescontoMonetario.setDisabledTextColor(Color.BLACK);
		tfDescontoMonetario.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// Commits a monetary discount. The controller derives the percentage, the item at
				// the selected row takes the monetary value, and both fields are shown again with
				// two decimals. The text must be a number after comma-to-dot and space removal.
				controleVenda.setDescontoMonetario(
						Double.parseDouble(tfDescontoMonetario.getText().replace(",", ".").replace(" ", "")));
				controleVenda.calcularPorcentagem();
				// The item is taken from the table model at the selected row, not from the
				// controller's current item.
				tableModelItensPdv.getVendaDetalhe(tableItensVenda.getSelectedRow())
						.setValorDesconto(controleVenda.getDescontoMonetario());
				controleVenda.atualizarTotalVenda();
				limparTabela();
				carregarTabela();
				tfDescontoMonetario.setText(String.format("%.2f", controleVenda.getDescontoMonetario()));
				tfDescontoPorcentagem.setText(String.format("%.2f", controleVenda.getDescontoPercentual()));
				tfValorTotal.setText(String.format("%.2f", controleVenda.getTotalGeral()));
				tfCodigo.requestFocus();
				verificaPermissoes();
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfDescontoMonetario.selectAll();
			}
		});
		tfDescontoMonetario.setHorizontalAlignment(SwingConstants.CENTER);
		tfDescontoMonetario.setBackground(Color.WHITE);
		tfDescontoMonetario.setSelectionColor(new Color(135, 206, 250));
		tfDescontoMonetario.setFont(new Font("Dialog", Font.BOLD, 30));
		tfDescontoMonetario.setColumns(10);

		tfDescontoPorcentagem = new JTextField();
		tfDescontoPorcentagem.setEditable(false);
		tfDescontoPorcentagem.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					tfCodigo.requestFocus();
				}
				if (e.getKeyCode() == KeyEvent.VK_TAB) {
					tfCodigo.requestFocus();
				}
			}
		});
		tfDescontoPorcentagem.setDisabledTextColor(Color.BLACK);
		tfDescontoPorcentagem.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// Reverse of the monetary handler: the percentage comes in, calculardesconto
				// derives the monetary value, and the item at the selected row stores that
				// monetary value.
				controleVenda.setDescontoPercentual(
						Double.parseDouble(tfDescontoPorcentagem.getText().replace(",", ".").replace(" ", "")));
				controleVenda.calculardesconto();
				tableModelItensPdv.getVendaDetalhe(tableItensVenda.getSelectedRow())
						.setValorDesconto(controleVenda.getDescontoMonetario());
				controleVenda.atualizarTotalVenda();
				limparTabela();
				carregarTabela();
				tfDescontoMonetario.setText(String.format("%.2f", controleVenda.getDescontoMonetario()));
				tfDescontoPorcentagem.setText(String.format("%.2f", controleVenda.getDescontoPercentual()));
				tfValorTotal.setText(String.format("%.2f", controleVenda.getTotalGeral()));
				tfCodigo.requestFocus();
				verificaPermissoes();
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfDescontoPorcentagem.selectAll();
			}
		});
		tfDescontoPorcentagem.setHorizontalAlignment(SwingConstants.CENTER);
		tfDescontoPorcentagem.setBackground(Color.WHITE);
		tfDescontoPorcentagem.setSelectionColor(new Color(135, 206, 250));
		tfDescontoPorcentagem.setFont(new Font("Dialog", Font.BOLD, 30));
		tfDescontoPorcentagem.setColumns(10);

		JLabel lblDescrioDoProduto = new JLabel("Descrição do produto");
		lblDescrioDoProduto.setFont(new Font("Dialog", Font.PLAIN, 10));

		lblNomeDoProduto = new JLabel("Nome do produto");
		lblNomeDoProduto.setFont(new Font("Dialog", Font.BOLD, 30));

		lblValorDoProduto = new JLabel("Valor do produto");
		lblValorDoProduto.setFont(new Font("Dialog", Font.PLAIN, 10));

		lbValorProduto = new JLabel("R$ 0,00");
		lbValorProduto.setFont(new Font("Dialog", Font.BOLD, 50));

		lblEstoque = new JLabel("Estoque");
		lblEstoque.setFont(new Font("Dialog", Font.PLAIN, 10));

		lbEstoque = new JLabel("0.0");
		lbEstoque.setFont(new Font("Dialog", Font.BOLD, 50));
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2
				.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_2.createSequentialGroup()
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblValorDoProduto)
										.addComponent(lbValorProduto, GroupLayout.PREFERRED_SIZE, 217, GroupLayout.PREFERRED_SIZE))
								.addGap(94)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
										.addComponent(lbEstoque, GroupLayout.PREFERRED_SIZE, 179, GroupLayout.PREFERRED_SIZE)
										.addComponent(lblEstoque)))
						.addComponent(lblCdigoDoProoduto).addComponent(lblNomeDoProduto, GroupLayout.PREFERRED_SIZE, 483, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblDescrioDoProduto).addGroup(gl_panel_2.createSequentialGroup()
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblQuantidade)
										.addComponent(tfQuantidade, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
										.addComponent(tfDescontoMonetario, GroupLayout.PREFERRED_SIZE, 158, GroupLayout.PREFERRED_SIZE)
										.addComponent(lblDescontor, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblDesconto)
										.addComponent(tfDescontoPorcentagem, GroupLayout.PREFERRED_SIZE, 158, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel_2.createSequentialGroup().addComponent(tfCodigo).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(btnNewButton, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE).addGap(1)))
				.addGap(3)));
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING).addGroup(gl_panel_2
				.createSequentialGroup().addGap(13).addComponent(lblCdigoDoProoduto).addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING, false)
						.addComponent(btnNewButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(tfCodigo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(lblQuantidade).addComponent(lblDescontor)
						.addComponent(lblDesconto))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfQuantidade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfDescontoMonetario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfDescontoPorcentagem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED).addComponent(lblDescrioDoProduto).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(lblNomeDoProduto, GroupLayout.DEFAULT_SIZE, 45, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
						.addComponent(lblValorDoProduto).addComponent(lblEstoque))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lbEstoque).addComponent(lbValorProduto))
				.addContainerGap(22, Short.MAX_VALUE)));
		panel_2.setLayout(gl_panel_2);

		JLabel lblNewLabel_2 = new JLabel("");
		lblNewLabel_2.setIcon(new ImageIcon(JanelaPdvReserva.class.getResource("/br/com/galrivik/imagens/img/logo_velejar_pdv.png")));

		JPanel panel_5 = new JPanel();
		panel_5.setBackground(Color.DARK_GRAY);

		// Placeholder text; the constructor replaces it with the reservation's name.
		lblNome = new JLabel("New label");
		lblNome.setFont(new Font("Dialog", Font.BOLD, 60));
		lblNome.setForeground(Color.WHITE);
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblNome, GroupLayout.DEFAULT_SIZE, 385, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panel_5, GroupLayout.DEFAULT_SIZE, 476, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(lblNewLabel_2, GroupLayout.PREFERRED_SIZE, 279, GroupLayout.PREFERRED_SIZE))
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblNome, GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE)
					.addContainerGap())
				.addComponent(panel_5, GroupLayout.DEFAULT_SIZE, 102, Short.MAX_VALUE)
				.addGroup(gl_panel.createSequentialGroup()
					.addComponent(lblNewLabel_2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addContainerGap())
		);

		lblNomeDoCliente = new JLabel("Nome do cliente");
		lblNomeDoCliente.setHorizontalAlignment(SwingConstants.CENTER);
		lblNomeDoCliente.setForeground(Color.WHITE);

		lblFormaDePagamento = new JLabel("Forma de pagamento");
		lblFormaDePagamento.setHorizontalAlignment(SwingConstants.CENTER);
		lblFormaDePagamento.setForeground(Color.WHITE);

		lblHora = new JLabel("Hora");
		lblHora.setHorizontalAlignment(SwingConstants.CENTER);
		lblHora.setForeground(Color.WHITE);
		GroupLayout gl_panel_5 = new GroupLayout(panel_5);
		gl_panel_5.setHorizontalGroup(gl_panel_5.createParallelGroup(Alignment.TRAILING).addGroup(gl_panel_5
				.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_5.createParallelGroup(Alignment.LEADING).addComponent(lblHora, GroupLayout.DEFAULT_SIZE, 491, Short.MAX_VALUE)
						.addComponent(lblFormaDePagamento, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 491, Short.MAX_VALUE)
						.addComponent(lblNomeDoCliente, GroupLayout.DEFAULT_SIZE, 491, Short.MAX_VALUE))
				.addContainerGap()));
		gl_panel_5.setVerticalGroup(gl_panel_5.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_5
				.createSequentialGroup().addContainerGap().addComponent(lblHora).addGap(12).addComponent(lblNomeDoCliente)
				.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(lblFormaDePagamento).addContainerGap(14, Short.MAX_VALUE)));
		panel_5.setLayout(gl_panel_5);
		panel.setLayout(gl_panel);
		contentPane.setLayout(gl_contentPane);
	}// fim metodo carregarJanela

	/**
	 * isPopupTrigger is checked on both press and release because platforms differ in which of the
	 * two events triggers a popup. The menu opens at the click point on the clicked component.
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
	}// fim metodo addPopup

}
