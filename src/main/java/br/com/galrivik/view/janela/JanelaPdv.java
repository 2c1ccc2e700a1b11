package br.com.galrivik.view.janela;

import br.com.swconsultoria.nfe.schema_4.enviNFe.TEndereco;
import br.com.swconsultoria.nfe.schema_4.enviNFe.TUf;
import br.com.galrivik.balanca.LeituraBalanca;
import br.com.galrivik.controle.ControleNf;
import br.com.galrivik.controle.ControlePix;
import br.com.galrivik.controle.ControleVenda;
import br.com.galrivik.model.EnderecoEntrega;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.StatusVenda;
import br.com.galrivik.model.TipoCalculoBalanca;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.model.efi.Pix;
import br.com.galrivik.model.nfe.NfeCabecalho;
import br.com.galrivik.repository.TiposDanfsNfes;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tableRenderer.TableRenderProdutoVendaPdv;
import br.com.galrivik.tablemodel.TableModelItensPdv;
import br.com.galrivik.util.AtualizadorHorario;
import br.com.galrivik.util.Stack;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.espera.AguardePix;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaErro;
import br.com.galrivik.viewDialog.AlertaPergunta;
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
import java.io.File;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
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

public class JanelaPdv extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private JTextField tfCodigo;
	private JTextField tfQuantidade;
	private JTextField tfDescontoMonetario;
	private JTextField tfDescontoPorcentagem;
	private JTextField tfValorTotal;
	private JTable tableItensVenda;
	private TableModelItensPdv tableModelItensPdv;
	private ControleVenda controleVenda;
	private JLabel lblNomeDoProduto;
	private JLabel lblValorDoProduto;
	private JLabel lbValorProduto;
	private JLabel lblEstoque;
	private JLabel lbEstoque;
	private JLabel lblHora;
	private JLabel lblFormaDePagamento;
	private JLabel lblNomeDoCliente;
	private JButton btnFinalizar;
	private String cpfDestinatario;
	private String nomeCliente;
	private JMenuItem menuItemDetalhes;
	private TEndereco tEndereco;
	private JPanel panel_2;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// The frame is created and shown on the event dispatch thread, as Swing requires for its
		// components.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					JanelaPdv frame = new JanelaPdv();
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
	public JanelaPdv() {
		// The order matters. carregarJanela creates every component the later steps use. The model
		// must be set before tamanhoColunas, because setModel rebuilds the table's columns and
		// would discard the widths. controleVenda must exist before limparCampos reads from it.
		carregarJanela();
		carregarTableModel(); // Carregando o tableModel
		tamanhoColunas(); // Pegando o tableModel para ajustar a tabela
		iniciarVariaveis();
		verificaPermissoes();
		mostrarHora();
		limparCampos();
	}

	/**
	 * Applies the logged-in role to the screen. The F5, F6 and F7 handlers and the edit listeners
	 * call it again to return the fields to the role's setting.
	 */
	private void verificaPermissoes() {
		if (Logado.getUsuario().getCargo().getProdutos() != null) {// Se exisitir permissão para o recurso altera caso contrario libera por padrão
			if (Logado.getUsuario().getCargo().getProdutos().getDescricao().equals("LEITURA")
					|| Logado.getUsuario().getCargo().getProdutos().getDescricao().equals("TOTAL")) {
				menuItemDetalhes.setVisible(true);
			} else {
				menuItemDetalhes.setVisible(false);
			}
		} else {
			menuItemDetalhes.setVisible(true);
		}

		// When discounts need a password the fields stay read-only, and F6 or F7 unlocks them
		// after the password is given. Quantity follows the same rule through F5.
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

	}

	/* Inicia as variaveis */
	private void iniciarVariaveis() {
		controleVenda = new ControleVenda();
		tfCodigo.requestFocus();
	}

	/**
	 * Carrega os itens na tabela
	 */
	private void carregarTabela() {
		// The table is rebuilt from the sale's item list in list order, so table row i is list
		// item i. Every use of getSelectedRow as a list index relies on the table being reloaded
		// after each list change.
		limparTabela();
		if (controleVenda.getVendaCabecalho().getVendaDetalheList().size() > 0) {
			for (int i = 0; i < controleVenda.getVendaCabecalho().getVendaDetalheList().size(); i++) {
				tableModelItensPdv.addVendaDetalhe(controleVenda.getVendaCabecalho().getVendaDetalheList().get(i));
			}
		}

	}

	private void carregarTableModel() {
		tableModelItensPdv = new TableModelItensPdv();// Criando o tableModel
		tableItensVenda.setModel(tableModelItensPdv);// Carregando o tableModel
	}

	/**
	 * This needs a model with at least four columns, or getColumn throws. Columns 0 and 1 get only
	 * a minimum width and columns 2 and 3 only a maximum.
	 */
	private void tamanhoColunas() {
		tableItensVenda.getColumnModel().getColumn(0).setWidth(120);
		tableItensVenda.getColumnModel().getColumn(0).setMinWidth(120);
		tableItensVenda.getColumnModel().getColumn(1).setWidth(350);
		tableItensVenda.getColumnModel().getColumn(1).setMinWidth(350);
		tableItensVenda.getColumnModel().getColumn(2).setWidth(40);
		tableItensVenda.getColumnModel().getColumn(2).setMaxWidth(40);
		tableItensVenda.getColumnModel().getColumn(3).setWidth(40);
		tableItensVenda.getColumnModel().getColumn(3).setMaxWidth(60);
	}

	/**
	 * Criado para limpa a tabela.
	 */
	private void limparTabela() {
		// Rows are removed from index 0 until the model is empty. The count is read from the
		// table's model, which is tableModelItensPdv from carregarTableModel on.
		while (tableItensVenda.getModel().getRowCount() > 0) {
			tableModelItensPdv.removevendaDetalhe(0);
		}
	}

	/**
	 * Limpa os campos e deixa preparado para uma nova venda
	 */
	private void limparCampos() {
		tfCodigo.setText("");
		// This requires the current sale to have a client and a payment method, or the label lines
		// below throw. The quantity and discount fields show the controller's current defaults.
		tfQuantidade.setText(controleVenda.getQuantidade().toString());
		tfDescontoMonetario.setText(controleVenda.getDescontoMonetario().toString());
		tfDescontoPorcentagem.setText(controleVenda.getDescontoPercentual().toString());
		lblNomeDoProduto.setText("");
		lblNomeDoProduto.setToolTipText("");
		lbValorProduto.setText("0,00");
		lbEstoque.setText("0.0");
		tfCodigo.requestFocus();
		tfValorTotal.setText("0,00");
		lblNomeDoCliente.setText("Cliente: " + controleVenda.getVendaCabecalho().getCliente().getRazaoSocial());
		lblFormaDePagamento
				.setText("Form. Pag.: " + controleVenda.getVendaCabecalho().getFormaPagamento().getNome());

		this.revalidate();
	}

	/**
	 * Carrega os campos de edição de item
	 */
	private void carregarCamposProdutoEditavel() {
		tfCodigo.setText("");
		// This requires a loaded detail with a product. Amounts are printed with String.format and
		// the default locale, so they may use a comma. The focus listeners replace "," with "."
		// before reading them back.
		tfQuantidade.setText(controleVenda.getVendaDetalhe().getQuantidade().toString());
		tfDescontoMonetario
				.setText(String.format("%.2f", controleVenda.getVendaDetalhe().getValorDesconto()).toString());
		lblNomeDoProduto.setText(controleVenda.getVendaDetalhe().getProduto().getNome());
		lblNomeDoProduto.setToolTipText(controleVenda.getVendaDetalhe().getProduto().getNome());
		lbValorProduto.setText(String.format("%.2f", controleVenda.getVendaDetalhe().getProduto().getValorDesejavelVenda()));
		lbEstoque.setText(controleVenda.getVendaDetalhe().getProduto().getEstoqueTotal().toString());
		tfValorTotal.setText(String.format("%.2f", controleVenda.getTotalGeral()));
		panel_2.revalidate();
	}

	/**
	 * Cancela o pedido de venda removendo todos os produtos
	 */
	private void cancelarVenda() {
		AlertaPergunta atencao = new AlertaPergunta();
		atencao.setTpMensagem("ATENÇÃO!!! Esta operação irá cancelar a venda! Gostaria de continuar?");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);
		if (atencao.isOpcao()) {
			// With confirmation the controller starts a new sale and the screen is cleared.
			// Without it nothing changes.
			controleVenda.novaVenda();
			limparTabela();
			limparCampos();
		}
	}

	/**
	 * Reune as infoemações para encerrar o pedido, aqui ira ser informado a forma de
	 * pagamento, numero de parcelas e outros
	 */
	private void abrirOutrasOpcoes() {
		// After detalhesVenda, the labels, cash flow, delivery address, category discount and
		// total are all recomputed from the sale's client and payment method.
		controleVenda.detalhesVenda();
		lblNomeDoCliente.setText("Cliente: " + controleVenda.getVendaCabecalho().getCliente().getRazaoSocial());
		lblFormaDePagamento.setText("Form. Pag.: " + controleVenda.getVendaCabecalho().getFormaPagamento().getNome()
				+ " - Entrada: R$ " + String.format("%.2f", controleVenda.getVendaCabecalho().getEntrada())
				+ " - Desconto: R$ " + String.format("%.2f", controleVenda.getVendaCabecalho().getValorDesconto()));
		try {
			// Any exception while reading the payment method's cash flow leaves fluxoCaixa null.
			controleVenda.setFluxoCaixa(controleVenda.getVendaCabecalho().getFormaPagamento().getFluxoCaixa());
		} catch (Exception e) {
			controleVenda.setFluxoCaixa(null);// No caso de não haver fluxo de orgigem passa como null
		}
		carregarEndereçoEntrega();// Carrega o endereço do cliente para entrega
		// This runs before carregarTabela so that the reloaded rows show the category discounts.
		verificarDescontoCategoriaCliente();// Verifica se o cliente tem um desconto
		carregarTabela();
		controleVenda.atualizarTotalVenda();
		tfValorTotal.setText(String.format("%.2f", controleVenda.getTotalGeral()));
	}

	/**
	 * Carrega o endereço de entrega do cliente
	 */
	private void carregarEndereçoEntrega() {

		// A new address is built from the client on every call and replaces the earlier one. City
		// and UF stay unset when the client has none.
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
	 * Verifica se cliente tem um desconto ghabilitado para categoria ao qual ele pertence e aplica o desconto no produto
	 */
	private void verificarDescontoCategoriaCliente() {
		// Validando desconto de categoria para cliente que esta comprando.
		if (controleVenda.getVendaCabecalho().getCliente().getCategoriaCliente() != null) {
			if (controleVenda.getVendaCabecalho().getCliente().getCategoriaCliente().getDesconto() != null) {
				Double descCategoria = controleVenda.getVendaCabecalho().getCliente().getCategoriaCliente().getDesconto();
				if (controleVenda.getVendaCabecalho().getVendaDetalheList().size() > 0) {
					for (int i = 0; i < controleVenda.getVendaCabecalho().getVendaDetalheList().size(); i++) {
						// Each item's discount is percent × quantity × unit price / 100. For
						// example, 10% on 3 × 12.50 gives 3.75. This overwrites any discount the
						// item already had. A category without a percentage leaves items
						// unchanged.
						Double descontoPercentual = descCategoria;
						Double descontoMonetario = (descontoPercentual
								* ((controleVenda.getVendaCabecalho().getVendaDetalheList().get(i).getQuantidade()
										* controleVenda.getVendaCabecalho().getVendaDetalheList().get(i)
												.getValorVendaUnitario())
										/ 100));
						// The value is rounded to 4 decimals through String.format, and a locale
						// comma is turned into a dot so Double.parseDouble accepts it.
						controleVenda.getVendaCabecalho().getVendaDetalheList().get(i).setValorDesconto(
								Double.parseDouble(String.format("%.4f", descontoMonetario).replace(",", ".")));
					}
				}
			}
		}
	}

	/**
	 * Solicita a senha quando exigida e finaliza a venda
	 */
	private void acaoFinalizar() {
		// Any exception thrown while finishing is shown, and the sale on screen is replaced by a
		// new one. Steps that already ran before the exception, such as save, stock or cash, are
		// not undone here.
		try {
			if (Logado.getUsuario().getCargo().getSenhaVenda()) {// Se caso tiver habilitado a senha pedir pra confirmar a venda
				ConfirmacaoSenha confirmacaoSenha = new ConfirmacaoSenha(Logado.getUsuario(), true, false, null);
				confirmacaoSenha.setModal(true);
				confirmacaoSenha.setLocationRelativeTo(null);
				confirmacaoSenha.setVisible(true);
				if (confirmacaoSenha.getConfirmacao()) {
					// Finaliza a venda
					botaoFinalizar();
				}
			} else {
				// Finaliza a venda
				botaoFinalizar();
			}
			tfCodigo.requestFocus();
		} catch (Exception e) {// Em caso de erro inicia uma nova venda
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem("Erro: " + Stack.getStack(e, "E948395"));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			controleVenda.novaVenda();
			limparCampos();
			limparTabela();
			iniciarVariaveis();
			tfCodigo.requestFocus();
		}
	}

	/**
	 * Método chamado para executar ações diversas durante a finalização de um pedido. Baixa no estoque, realiza baixas no
	 * caixa, valida dados existentes para permitir ou não qualquer recurso essencial para realizar as ações.
	 */
	private void botaoFinalizar() {
		// Verificando estoque disponivel
		if (controleVenda.estoqueDisponivel()) {
			// This is reached only after estoqueDisponivel passed. The finalization date is
			// stamped before the item check, so a refused empty sale still carries it.
			controleVenda.getVendaCabecalho().setDataFinalizacao(new Date());// Colocando data de finalização
			if ((controleVenda.getVendaCabecalho().getVendaDetalheList().size() != 0)) {
				// Totals are recalculated before the payment method's minimum-value check so that
				// the check sees current values.
				controleVenda.getVendaCabecalho().recalcularValorTotal();
				// Verificando valor minimo
				if (controleVenda.verificaValorMinimoFormaPagamento()) {
					// Verificando método para criar PIX
					if (controleVenda.getVendaCabecalho().getFormaPagamento().getGerarPix()) {
						// PIX is asynchronous. criaPix returns at once, and the sale is finished
						// later by the PIX worker thread, and only if payment is confirmed.
						criaPix();
					} else {

						Double limiteRestante;
						boolean dinheiro;
						try {
							// A payment method with 0 installments counts as cash and goes through
							// the change dialog. Any exception while reading the count counts as
							// not cash.
							if (controleVenda.getVendaCabecalho().getFormaPagamento().getNumeroParcelas() == 0) {
								dinheiro = true;
							} else {
								dinheiro = false;
							}
						} catch (Exception e) {
							// Erro gerado caso a forma de pagamento for null
							dinheiro = false;
						}
						if (dinheiro) {
							// On the cash path nothing is saved unless the change dialog reports
							// that it finished. Otherwise the finish button is re-enabled and the
							// sale stays open.
							if (calcularTroco()) {
								// The order here is status, save, stock, then one cash entry for
								// total minus entrada. For example, a total of 80 with an entrada
								// of 20 books 60 to the cash flow chosen in the change dialog.
								controleVenda.getVendaCabecalho().setStatus(StatusVenda.FINALIZADO);
								// Salvando venda cabecalho.
								controleVenda.salvarVendaCabecalhoSilencioso();// Salva sem confirmação.

								// Dando baixa no estoque
								controleVenda.baixarEstoque(controleVenda.getVendaCabecalho());// Dando baixa
								// Criando caixa
								controleVenda.criarCaixa(
										controleVenda.getTotalGeral() - controleVenda.getVendaCabecalho().getEntrada(),
										controleVenda.getFluxoCaixa(), new Date(),
										controleVenda.getVendaCabecalho().getFormaPagamento(), null);
								// Abrindo nota
								if (Logado.getEmpresa().getFiscal()) {
									// An NFC-e is emitted only when the company is fiscal, NFC-e
									// is enabled in the PDV, and at least one item qualifies under
									// verificarExixtenciaItemFical. PdvRapido emits without
									// asking. Otherwise PdvOpcionalGerarNfce chooses between
									// asking and emitting directly. The same gate is repeated on
									// every finish path below.
									if (Logado.getEmpresa().getPdvGerarNfce()) {
										if (verificarExixtenciaItemFical()) {
											if (Logado.getEmpresa().getPdvRapido()) {
												opcaoGerarNfce(controleVenda.getVendaCabecalho());
											} else {
												if (Logado.getEmpresa().getPdvOpcionalGerarNfce()) {
													// Perguntar se deseja emitir nota fiscal antes
													AlertaPergunta atencao = new AlertaPergunta();
													atencao.setTpMensagem(
															"Gostaria de emitir a Nota Fiscal do consumidor - NFC-e?");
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
									}
								}
								// finalizarVenda resets the screen to a new sale whether or not an
								// invoice was emitted.
								finalizarVenda();
							} else {
								btnFinalizar.setEnabled(true);
							}
						} else {
							// verificaLimite returns null for a client without a credit limit.
							// That case skips every limit check and goes to the last else.
							limiteRestante = controleVenda.verificaLimite();
							// Verificando limite do cliente se for nulo o cliente não tem limite
							if (limiteRestante != null) {// Alguns clientes não tem limite então vem nulo
								// Se o limite restante for menor
								Double saldo = controleVenda.getVendaCabecalho().getValorTotal()
										- controleVenda.getVendaCabecalho().getEntrada();
								// Only the part not paid up front counts against the limit. With a
								// total of 500 and an entrada of 100, saldo is 400, and with a
								// limiteRestante of 250 the excess is 150. The block applies only
								// when the first installment is deferred (days other than 0). A
								// same-day plan over the limit falls through to the normal path.
								if ((limiteRestante < saldo)
										&& controleVenda.getVendaCabecalho().getFormaPagamento()
												.getNumeroDiasPrimeiraParcela() != 0) {// Se o limite restante for menor que a compara e a venda for divida
									
									//Verificando se usuario não deve vender para cliente sem limite
									if(!Logado.getUsuario().getCargo().getNaoVenderClienteSemLimite()) {
										// Perguntar se deseja continuar
										AlertaPergunta atencao = new AlertaPergunta();
										// This is reached only when the role may sell over the
										// limit. For other roles the else further down refuses the
										// sale outright.
										atencao.setTpMensagem("ATENÇÃO!!! O cliente "
												+ controleVenda.getVendaCabecalho().getCliente().getRazaoSocial()
												+ " está com o limite ultrapassado em R$ "
												+ String.format("%.2f", (saldo - limiteRestante)) + ". Deseja continuar!");
										atencao.setModal(true);
										atencao.setLocationRelativeTo(null);
										atencao.setVisible(true);
										if (atencao.isOpcao()) {
											// A yes still needs a password when the role requires
											// one for over-limit sales. Without that flag the sale
											// continues in the else branch.
											if (Logado.getUsuario().getCargo().getSenhaVendaClienteSemLimite()) {
												ConfirmacaoSenha confirmacaoSenha = new ConfirmacaoSenha(Logado.getUsuario(),
														true, true, null);
												confirmacaoSenha.setModal(true);
												confirmacaoSenha.setLocationRelativeTo(null);
												confirmacaoSenha.setVisible(true);
												if (confirmacaoSenha.getConfirmacao()) {// SE TIVER AUTORIZADO CONTINUA VENDA
													// Se o valor entrada for maior que 0.0 e cadastro no fluxo de caixa
													if (controleVenda.getVendaCabecalho().getEntrada() > 0.0) {
														// Status, stock and save happen only when this entry
														// dialog is confirmed. The receivable and invoice
														// steps after this block run however the dialog
														// closes. The entry is booked with the cash flow and
														// payment method picked in the dialog, not the
														// sale's own.
														CriacaoCaixaDetalhe criacaoCaixaDetalhe = new CriacaoCaixaDetalhe(
																controleVenda.getVendaCabecalho().getEntrada(), false,
																controleVenda.getVendaCabecalho().getFormaPagamento()
																		.getFluxoCaixa(),
																null);
														criacaoCaixaDetalhe.setModal(true);
														criacaoCaixaDetalhe.setLocationRelativeTo(null);
														criacaoCaixaDetalhe.setVisible(true);
														if (criacaoCaixaDetalhe.getConfirmacao()) {
															// Definindo o status finalizado no orgigem para não existir
															// de carrinhos abandonados
															controleVenda.getVendaCabecalho().setStatus(StatusVenda.FINALIZADO);
															// Tirando do estoque cadastrado o valor vendido
															controleVenda.baixarEstoque(controleVenda.getVendaCabecalho());
															// Salvando venda cabecalho.
															controleVenda.salvarVendaCabecalhoSilencioso();// Salva sem confirmação.
															controleVenda.criarCaixa(
																	controleVenda.getVendaCabecalho().getEntrada(),
																	criacaoCaixaDetalhe.getFluxoCaixaOrigem(), new Date(),
																	criacaoCaixaDetalhe.getFormaPagamentoSelecionado(),
																	null);
														}
													} else {
														// Definindo o status finalizado no orgigem para não existir de
														// carrinhos abandonados
														controleVenda.getVendaCabecalho().setStatus(StatusVenda.FINALIZADO);
														// Tirando do estoque cadastrado o valor vendido
														controleVenda.baixarEstoque(controleVenda.getVendaCabecalho());
														// Salvando venda cabecalho.
														controleVenda.salvarVendaCabecalhoSilencioso();// Salva sem confirmação.
													}
													// Criando contas a receber
													if (!dinheiro) {
														// Se o número dias primeira parcela for igual a 0 é uma compra a vista
														if (controleVenda.getVendaCabecalho().getFormaPagamento()
																.getNumeroDiasPrimeiraParcela() == 0) {
															// Criando caixa
															controleVenda.criarCaixa(
																	controleVenda.getTotalGeral()
																			- controleVenda.getVendaCabecalho().getEntrada(),
																	controleVenda.getFluxoCaixa(), new Date(),
																	controleVenda.getVendaCabecalho().getFormaPagamento(),
																	null);
														} else {
															// When the first installment is deferred,
															// receivables are created instead of a cash entry
															// for the remainder. A plan with 0 days to the first
															// installment is booked to cash as total minus
															// entrada.
															controleVenda.criarContaReceberPdv();// Criando contas a receber
														}

														// A null gerarBoleto is stored as false on the
														// payment method itself, so the unboxing test below
														// cannot throw.
														if (controleVenda.getVendaCabecalho().getFormaPagamento()
																.getGerarBoleto() == null) {
															controleVenda.getVendaCabecalho().getFormaPagamento()
																	.setGerarBoleto(false);
														}
														if (controleVenda.getVendaCabecalho().getFormaPagamento()
																.getGerarBoleto()) {
															// A failure while creating boletos is caught, so the
															// sale still completes. The code string only tags
															// this call site.
															try {
																// Criando boletos
																controleVenda.criarBoletosVendaFinalizada();
															} catch (Exception e) {
																Stack.getStack(e, "E5756536");
																e.printStackTrace();
															}
														}

														// criarCobrancas does its own null guard and catches
														// its own failures, as the boleto block does.
														criarCobrancas("E5752342336");

													}
													if (Logado.getEmpresa().getFiscal()) {
														if (Logado.getEmpresa().getPdvGerarNfce()) {
															if (verificarExixtenciaItemFical()) {
																// Se for enviada sem opção ao gerar nota forçamos a
																// finalização
																if (Logado.getEmpresa().getPdvRapido()) {
																	opcaoGerarNfce(controleVenda.getVendaCabecalho());
																} else {
																	if (Logado.getEmpresa().getPdvOpcionalGerarNfce()) {
																		// Perguntar se deseja emitir nota fiscal antes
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
														}
													}

													finalizarVenda();
												} else {// SE NÃO SENHA ERRADA ATENÇÃO LIMITE DE CLIENTE ESTOURADO
													// This is reached when the password is refused.
													// Nothing is saved and the sale stays on screen.
													AlertaAtencao atencao2 = new AlertaAtencao();
													atencao2.setTpMensagem("A venda não pode ser realizada, pois o limite do cliente foi ultrapassado em R$ "
															+ String.format("%.2f", (controleVenda.getVendaCabecalho().getValorTotal()
																	- limiteRestante.doubleValue())));
													atencao2.setModal(true);
													atencao2.setLocationRelativeTo(null);
													atencao2.setVisible(true);
												}
											} else {
												// SE A VENDA NÃO TIVER SENHA AUTORIZAÇÃO
												// CRIA CAIXA DE ENTRADA
												// ABRE NOTA SE TIVER INTELIGENTE
												// E CRIA CONTAS A RECEBER
												// Se o valor entrada for maior que 0.0 e cadastro no fluxo de caixa
												if (controleVenda.getVendaCabecalho().getEntrada() > 0.0) {
													// This is the same entry-dialog rule as the password
													// branch. Status, stock and save wait for
													// confirmation, and the steps after the block do
													// not.
													CriacaoCaixaDetalhe criacaoCaixaDetalhe = new CriacaoCaixaDetalhe(
															controleVenda.getVendaCabecalho().getEntrada(), false,
															controleVenda.getVendaCabecalho().getFormaPagamento()
																	.getFluxoCaixa(),
															null);
													criacaoCaixaDetalhe.setModal(true);
													criacaoCaixaDetalhe.setLocationRelativeTo(null);
													criacaoCaixaDetalhe.setVisible(true);
													if (criacaoCaixaDetalhe.getConfirmacao()) {
														// Definindo o status finalizado no orgigem para não existir de
														// carrinhos abandonados
														controleVenda.getVendaCabecalho().setStatus(StatusVenda.FINALIZADO);
														// Tirando do estoque cadastrado o valor vendido
														controleVenda.baixarEstoque(controleVenda.getVendaCabecalho());
														// Salvando venda cabecalho.
														controleVenda.salvarVendaCabecalhoSilencioso();// Salva sem confirmação.
														controleVenda.criarCaixa(controleVenda.getVendaCabecalho().getEntrada(),
																criacaoCaixaDetalhe.getFluxoCaixaOrigem(), new Date(),
																criacaoCaixaDetalhe.getFormaPagamentoSelecionado(), null);
													}
												} else {
													// Definindo o status finalizado no orgigem para não existir de
													// carrinhos abandonados
													controleVenda.getVendaCabecalho().setStatus(StatusVenda.FINALIZADO);
													// Tirando do estoque cadastrado o valor vendido
													controleVenda.baixarEstoque(controleVenda.getVendaCabecalho());
													// Salvando venda cabecalho.
													controleVenda.salvarVendaCabecalhoSilencioso();// Salva sem confirmação.
												}
												// Criando contas a receber
												if (!dinheiro) {
													// Se o número dias primeira parcela for igual a 0 é uma compra a vista
													if (controleVenda.getVendaCabecalho().getFormaPagamento()
															.getNumeroDiasPrimeiraParcela() == 0) {
														// Criando caixa
														controleVenda.criarCaixa(
																controleVenda.getTotalGeral()
																		- controleVenda.getVendaCabecalho().getEntrada(),
																controleVenda.getVendaCabecalho().getFormaPagamento()
																		.getFluxoCaixa(),
																new Date(), controleVenda.getVendaCabecalho().getFormaPagamento(),
																null);
													} else {
														controleVenda.criarContaReceberPdv();// Criando contas a receber
													}

													if (controleVenda.getVendaCabecalho().getFormaPagamento()
															.getGerarBoleto() == null) {
														controleVenda.getVendaCabecalho().getFormaPagamento()
																.setGerarBoleto(false);
													}
													if (controleVenda.getVendaCabecalho().getFormaPagamento()
															.getGerarBoleto()) {
														try {
															// Criando boletos
															controleVenda.criarBoletosVendaFinalizada();
														} catch (Exception e) {
															Stack.getStack(e, "E1243356");
															e.printStackTrace();
														}
													}

													criarCobrancas("E1243357");

												}
												if (Logado.getEmpresa().getFiscal()) {
													if (Logado.getEmpresa().getPdvGerarNfce()) {
														if (verificarExixtenciaItemFical()) {
															// Se for enviada sem opção ao gerar nota forçamos a finalização
															if (Logado.getEmpresa().getPdvRapido()) {
																opcaoGerarNfce(controleVenda.getVendaCabecalho());
															} else {
																if (Logado.getEmpresa().getPdvOpcionalGerarNfce()) {
																	// Perguntar se deseja emitir nota fiscal antes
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
													}
												}

												finalizarVenda();
												acaoFinalizar();
											}
										}
										// Reabilitando o botão de finalizar
										btnFinalizar.setEnabled(true);
									}else {
										// Atenção o limite do cliente foi ultrapassado a venda não pode iniciar.
										AlertaAtencao atencao2 = new AlertaAtencao();
										// The role forbids over-limit sales, so the sale is
										// refused without saving and stays open.
										atencao2.setTpMensagem("ATENÇÃO!!! O cliente "
												+ controleVenda.getVendaCabecalho().getCliente().getRazaoSocial()
												+ " está com o limite ultrapassado em R$ "
												+ String.format("%.2f", (controleVenda.getVendaCabecalho().getValorTotal()-limiteRestante)) + ". A venda não pode ser finalizada!");
										atencao2.setModal(true);
										atencao2.setLocationRelativeTo(null);
										atencao2.setVisible(true);
									}
									

								} else {// Se não tiver estourado o limite restante
									// Definindo o status finalizado no orgigem para não existir de carrinhos abandonados
									controleVenda.getVendaCabecalho().setStatus(StatusVenda.FINALIZADO);
									// Tirando do estoque cadastrado o valor vendido
									controleVenda.baixarEstoque(controleVenda.getVendaCabecalho());
									// Salvando venda cabecalho.
									controleVenda.salvarVendaCabecalhoSilencioso();// Salva sem confirmação.

									// Se o valor entrada for maior que 0.0 e cadastro no fluxo de caixa
									if (controleVenda.getVendaCabecalho().getEntrada() > 0.0) {
										// Here status, stock and save have already run before this
										// dialog. Cancelling it leaves the sale finalized with no
										// cash entry for the entrada.
										CriacaoCaixaDetalhe criacaoCaixaDetalhe = new CriacaoCaixaDetalhe(
												controleVenda.getVendaCabecalho().getEntrada(), false,
												controleVenda.getVendaCabecalho().getFormaPagamento().getFluxoCaixa(), null);
										criacaoCaixaDetalhe.setModal(true);
										criacaoCaixaDetalhe.setLocationRelativeTo(null);
										criacaoCaixaDetalhe.setVisible(true);
										if (criacaoCaixaDetalhe.getConfirmacao()) {
											// Criando caixa
											controleVenda.criarCaixa(controleVenda.getVendaCabecalho().getEntrada(),
													criacaoCaixaDetalhe.getFluxoCaixaOrigem(), new Date(),
													criacaoCaixaDetalhe.getFormaPagamentoSelecionado(), null);
										}
									}
									// Criando contas a receber
									if (!dinheiro) {
										// Se o número dias primeira parcela for igual a 0 é uma compra a vista
										if (controleVenda.getVendaCabecalho().getFormaPagamento()
												.getNumeroDiasPrimeiraParcela() == 0) {
											// Criando caixa
											controleVenda.criarCaixa(
													controleVenda.getTotalGeral()
															- controleVenda.getVendaCabecalho().getEntrada(),
													controleVenda.getVendaCabecalho().getFormaPagamento().getFluxoCaixa(),
													new Date(), controleVenda.getVendaCabecalho().getFormaPagamento(), null);
										} else {
											controleVenda.criarContaReceberPdv();// Criando contas a receber
										}

										if (controleVenda.getVendaCabecalho().getFormaPagamento().getGerarBoleto() == null) {
											controleVenda.getVendaCabecalho().getFormaPagamento().setGerarBoleto(false);

										}
										if (controleVenda.getVendaCabecalho().getFormaPagamento().getGerarBoleto()) {
											try {
												// Criando boletos
												controleVenda.criarBoletosVendaFinalizada();
											} catch (Exception e) {
												Stack.getStack(e, "E78954332");
												e.printStackTrace();
											}
										}

										criarCobrancas("E78954333");

									}

									if (Logado.getEmpresa().getFiscal()) {
										if (Logado.getEmpresa().getPdvGerarNfce()) {
											if (verificarExixtenciaItemFical()) {
												// Se for enviada sem opção ao gerar nota forçamos a finalização
												if (Logado.getEmpresa().getPdvRapido()) {
													opcaoGerarNfce(controleVenda.getVendaCabecalho());
												} else {
													if (Logado.getEmpresa().getPdvOpcionalGerarNfce()) {
														// Perguntar se deseja emitir nota fiscal antes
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
										}
									}

									finalizarVenda();
								}
							} else {
								// Se o limite restante for nulo assim o cliente não tem limite de crédito.
								// Definindo o status finalizado no orgigem para não existir de carrinhos
								// abandonados
								controleVenda.getVendaCabecalho().setStatus(StatusVenda.FINALIZADO);
								// Tirando do estoque cadastrado o valor vendido
								controleVenda.baixarEstoque(
										controleVenda.getVendaCabecalho()); /* Função responsável por dar baixa nos estoques
																			 * dos produtos vendidos */
								// Salvando venda cabecalho.
								controleVenda.salvarVendaCabecalhoSilencioso();// Salva sem confirmação.

								// Se o valor entrada for maior que 0.0 e cadastro no fluxo de caixa
								if (controleVenda.getVendaCabecalho().getEntrada() > 0.0) {
									// For a client without a limit the sale is saved first, as in
									// the within-limit branch. Cancelling the entry dialog only
									// skips the entrada's cash entry.
									CriacaoCaixaDetalhe criacaoCaixaDetalhe = new CriacaoCaixaDetalhe(
											controleVenda.getVendaCabecalho().getEntrada(), false,
											controleVenda.getVendaCabecalho().getFormaPagamento().getFluxoCaixa(), null);
									criacaoCaixaDetalhe.setModal(true);
									criacaoCaixaDetalhe.setLocationRelativeTo(null);
									criacaoCaixaDetalhe.setVisible(true);
									if (criacaoCaixaDetalhe.getConfirmacao()) {
										// Criando caixa
										controleVenda.criarCaixa(controleVenda.getVendaCabecalho().getEntrada(),
												criacaoCaixaDetalhe.getFluxoCaixaOrigem(), new Date(),
												criacaoCaixaDetalhe.getFormaPagamentoSelecionado(), null);
									}
								}
								// Criando contas a receber
								if (!dinheiro) {
									// Se o número dias primeira parcela for igual a 0 é uma compra a vista
									if (controleVenda.getVendaCabecalho().getFormaPagamento().getNumeroDiasPrimeiraParcela() == 0) {
										// Criando caixa
										controleVenda.criarCaixa(
												controleVenda.getTotalGeral()
														- controleVenda.getVendaCabecalho().getEntrada(),
												controleVenda.getVendaCabecalho().getFormaPagamento().getFluxoCaixa(), new Date(),
												controleVenda.getVendaCabecalho().getFormaPagamento(), null);
									} else {
										controleVenda.criarContaReceberPdv();// Criando contas a receber
									}

									if (controleVenda.getVendaCabecalho().getFormaPagamento().getGerarBoleto() == null) {
										controleVenda.getVendaCabecalho().getFormaPagamento().setGerarBoleto(false);
									}
									if (controleVenda.getVendaCabecalho().getFormaPagamento().getGerarBoleto()) {
										try {
											// Criando boletos
											controleVenda.criarBoletosVendaFinalizada();
										} catch (Exception e) {
											Stack.getStack(e, "E3434543");
											e.printStackTrace();
										}
									}

									criarCobrancas("E3434544");

								}

								if (Logado.getEmpresa().getFiscal()) {
									if (Logado.getEmpresa().getPdvGerarNfce()) {
										if (verificarExixtenciaItemFical()) {
											// Se for enviada sem opção ao gerar nota forçamos a finalização
											if (Logado.getEmpresa().getPdvRapido()) {
												opcaoGerarNfce(controleVenda.getVendaCabecalho());
											} else {
												if (Logado.getEmpresa().getPdvOpcionalGerarNfce()) {
													// Perguntar se deseja emitir nota fiscal antes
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
									}
								}
								finalizarVenda();
							}
						}
					}

				} else {
					// O valor minimo para o método de pagamento escolhido não foi atigido
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("O valor minimo para utilizar a forma de pagamento "
							+ controleVenda.getVendaCabecalho().getFormaPagamento().getNome()
							+ " é necessário que o valor da venda seja de no minimo R$"
							+ String.format("%.2f", controleVenda.getVendaCabecalho().getFormaPagamento().getValorMinimo()));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
					
					btnFinalizar.setEnabled(true);
				}
			} else {
				// Alerta dizendo que somente é possivel finalizar a venda com itens
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Para finalizar uma venda é necessário ter pelo menos um item na lista de produtos.");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
				
				btnFinalizar.setEnabled(true);
			}
			tfCodigo.requestFocus();

		} else {
			// Estoque inválido
			// Alerta dizendo que somente é possivel finalizar a venda com estoque válido
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("ATENÇÃO!!! Um ou mais Produto com estoque insuficiente!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	/**
	 * Método que limpará todos os dados variaveis e limpará os campos para uma nova venda.
	 */
	/**
	 * Cria as cobranças da venda finalizada quando a forma de pagamento pede; codigoErro marca o ponto de chamada.
	 */
	private void criarCobrancas(String codigoErro) {
		// A null gerarCobranca is stored as false so the unboxing test below cannot throw. A
		// failure while creating charges is caught, so the sale still finishes.
		if (controleVenda.getVendaCabecalho().getFormaPagamento().getGerarCobranca() == null) {
			controleVenda.getVendaCabecalho().getFormaPagamento().setGerarCobranca(false);
		}
		if (controleVenda.getVendaCabecalho().getFormaPagamento().getGerarCobranca()) {
			try {
				// Criando cobranças
				controleVenda.criarCobrancasVendaFinalizada();
			} catch (Exception e) {
				Stack.getStack(e, codigoErro);
				e.printStackTrace();
			}
		}
	}

	private void finalizarVenda() {

		// The receipt prompt appears only when the company enables it. The reset below runs either
		// way and re-enables the finish button.
		if (Logado.getEmpresa().getPdvGerarRecibo()) {
			//Perguntando se deseja Imprimir Promissória / comprovante sem valor fiscal
			AlertaPergunta atencao = new AlertaPergunta();
			atencao.setTpMensagem("Imprimir Promissória / comprovante sem valor fiscal?");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			if (atencao.isOpcao()) {
				controleVenda.imprimirCupom();// Abre o cupom
			}
		}

		controleVenda.novaVenda();
		limparCampos();
		limparTabela();
		iniciarVariaveis();

		btnFinalizar.setEnabled(true);
	}

	private Pix pix;

	public void criaPix() {

		// The charge is built from the payment method's credentials and the sale total. Worker
		// thread tr does the API work and polling, while a second thread shows the AguardePix
		// window and disposes of it once tr ends.
		pix = new Pix();
		pix.setCredenciaisPix(controleVenda.getVendaCabecalho().getFormaPagamento().getCredenciaisPix());
		pix.setDataCriacao(new Date());
		pix.setEmpresa(Logado.getEmpresa());
		pix.setExpiracao("3600");
		pix.setValor(controleVenda.getVendaCabecalho().getValorTotal());
		pix.setStatus("ATIVA");

		Thread tr = new Thread(new Runnable() {
			public void run() {
				// Iniciando processo na API EFI
				ControlePix controlePix = new ControlePix();
				// criarPix returns the charge as created, and that returned object replaces pix.
				// Chave and TXid are read from it.
				pix = controlePix.criarPix(pix);
				File file = controlePix.buscarQrCode(pix);
				aguardePix.alterarQrCode(file);
				// Informando chave e TXid
				aguardePix.setTaInfo("Chave: " + pix.getChave() + "\nTXid: " + pix.getTxId());
				// Payment polling is limited to 1000 × 60 × 3 = 180000 ms, which is three minutes.
				controlePix.setTotalTimeLimit(1000L * 60 * 3);// 3 min
				// guardarSemConfirmacao runs before polling, so it happens whether or not payment
				// arrives.
				pix = controlePix.getPixs().guardarSemConfirmacao(pix);
				// Aguardando pagamento do usuario com limite de 3 min
				pix = controlePix.verificarPagamento(pix);
				// The 3000 ms pause keeps the success image on screen before the sale is finalized
				// and the screen reset. If the charge is not quitado after polling, none of the
				// finalization below runs and the sale stays open. The waiting window still closes
				// once this thread ends.
				long delayMillis = 3000;
				// Se o pagamento foi confirmado mostra a confirmação e finaliza a venda
				if (pix.isQuitado()) {
					// Quitado
					// Coloca imagem de certo
					aguardePix.getLblQrcode()
							.setIcon(new ImageIcon(AguardePix.class.getResource("/br/com/galrivik/imagens/gif/ok01_512.gif")));
					try {
						Thread.sleep(delayMillis);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// Finalizar venda
					controleVenda.getVendaCabecalho().setStatus(StatusVenda.FINALIZADO);
					// This path finalizes through finalizarVendaCabecalho and a cash entry that
					// carries the pix. baixarEstoque is not called in this method, unlike the
					// other payment paths in botaoFinalizar.
					controleVenda.finalizarVendaCabecalho();// Finaliza esta venda

					controleVenda.criarCaixa(controleVenda.getTotalGeral() - controleVenda.getVendaCabecalho().getEntrada(),
							controleVenda.getFluxoCaixa(), new Date(), controleVenda.getVendaCabecalho().getFormaPagamento(), pix);

					finalizarVenda();
				}
			}
		});
		new Thread(new Runnable() {
			public void run() {
				tr.start();
				// Abrindo aguarde
				aguardePix = new AguardePix(pix);
				// With DO_NOTHING_ON_CLOSE and no border, the operator cannot close the waiting
				// window. Only the dispose after join closes it.
				aguardePix.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
				// Tirar borda
				aguardePix.setUndecorated(true);
				aguardePix.setLocationRelativeTo(null);
				aguardePix.setVisible(true);
				try {
					// Only this helper thread blocks on join. criaPix has already returned, so
					// botaoFinalizar does not wait for the payment.
					tr.join();// Espera a thread acima terminar e fecha a janela de aguarde
					aguardePix.dispose();
				} catch (InterruptedException e) {
				}

			}
		}).start();

	}

	private AguardePix aguardePix;

	@SuppressWarnings("deprecation")
	/*
	 * Abre a tela de cálculo de troco caso a venda tenha sida em dinheiro
	 */
	private boolean calcularTroco() {
		// The dialog's amounts and cash flow are copied into the sale even when the operator does
		// not finish. Only the return value tells the caller whether to go on. The dialog's cash
		// flow replaces the one taken from the payment method.
		Troco troco = new Troco(controleVenda.getTotalGeral(),controleVenda.getFluxoCaixa());
		troco.setModal(true);
		troco.setLocationRelativeTo(null);
		troco.setVisible(true);
		controleVenda.setDinheiroPago(troco.getDinheiro());
		controleVenda.setDinheiroTroco(troco.getTroco());
		controleVenda.getVendaCabecalho().setValorDinheiroEntregue(troco.getDinheiro());
		controleVenda.getVendaCabecalho().setValorTroco(troco.getTroco());
		controleVenda.setFluxoCaixa(troco.getFluxoCaixa());
		return troco.isFinalizado();
	}

	/*
	 * Método para busc ar o produto
	 */
	private void buscarProduto() {
		acaoBuscarProduto();
		controleVenda.atualizarTotalVenda();
		// Salvar logo após inserir produto quando configurado na empresa
		if (Logado.getEmpresa().getSalvarVendaAddProduto()) {
			// With salvarVendaAddProduto enabled, the sale is saved after every search, so an open
			// sale is stored item by item.
			controleVenda.salvarAlteracoesSemConfirmacao();
		}
		// ----------------------------------------------

		tfCodigo.setText("");
		tfCodigo.requestFocus();
	}

	/**
	 * Método chamado específicamente para o botão buscar.
	 */
	private void botaoBuscaProduto() {
		// Definindo quantidade e descontos
		controleVenda.setQuantidade(1.0);// Definindo quantidade padrão com 1
		// The search starts from quantity 1 and no discounts, and the fields show those values
		// before the search dialog runs.
		controleVenda.limparDescontos();// Zerando descontos
		tfQuantidade.setText(controleVenda.getQuantidade().toString());
		tfDescontoMonetario.setText(String.format("%.2f", controleVenda.getDescontoMonetario()));
		tfDescontoPorcentagem.setText(String.format("%.2f", controleVenda.getDescontoPercentual()));

		if (controleVenda.buscarProduto(null, false)) {
			carregarCamposProdutoEditavel();
			carregarTabela();
			tfValorTotal.setText(String.format("%.2f", controleVenda.getTotalGeral()));
			tfCodigo.requestFocus();
		} else {
			tfCodigo.setText("");
			tfCodigo.requestFocus();
		}
	}

	/**
	 * 
	 * Método para alterar a quantidade
	 * 
	 */
	private void alterarQuantidade() {
		// Discounts are cleared before loading the row so that the fields show that item's own
		// values. Any exception while loading the selected row is reported as a missing selection.
		try {
			/*
			 * Limpando descontos atuais para não ter conflito de valores
			 */
			controleVenda.limparDescontos();
			/*
			 * Carregando vendadetalhe que sera utilizado e enviado dados de salvar
			 */
			controleVenda.carregarVendaDetalheSelecionada(tableModelItensPdv.getVendaDetalhe(tableItensVenda.getSelectedRow()));
			/*
			 * Carrega os dados em tela para edição
			 */
			carregarCamposProdutoEditavel();
			/*
			 * Coloca o focus apra alterar quantidade
			 */
			tfQuantidade.requestFocus();
		} catch (Exception e2) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Para alterar a quantidade é necessario selecionar o produto desejado.");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			tableItensVenda.requestFocus();
		}
	}

	/**
	 * Método para alterar o desconto monetario
	 */
	private void alterarDescontoMonetario() {
		try {
			/*
			 * Limpando descontos atuais para não ter conflito de valores
			 */
			controleVenda.limparDescontos();
			/*
			 * Carregando vendadetalhe que sera utilizado e enviado dados de salvar
			 */
			controleVenda.carregarVendaDetalheSelecionada(tableModelItensPdv.getVendaDetalhe(tableItensVenda.getSelectedRow()));
			/*
			 * Carrega os dados em tela para edição
			 */
			carregarCamposProdutoEditavel();
			/*
			 * Coloca o focus apra alterar o desconto monetario
			 */
			tfDescontoMonetario.requestFocus();
		} catch (Exception e2) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Para alterar o desconto é necessario selecionar o produto desejado.");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			tableItensVenda.requestFocus();
		}
	}

	/**
	 * Método para alterar o desconto percentual
	 */
	private void alterarDescontoPercentual() {
		try {
			/*
			 * Limpando descontos atuais para não ter conflito de valores
			 */
			controleVenda.limparDescontos();
			/*
			 * Carregando vendadetalhe que sera utilizado e enviado dados de salvar
			 */
			controleVenda.carregarVendaDetalheSelecionada(tableModelItensPdv.getVendaDetalhe(tableItensVenda.getSelectedRow()));
			/*
			 * Carrega os dados em tela para edição
			 */
			carregarCamposProdutoEditavel();
			/*
			 * Coloca o focus apra alterar o desconto percentual
			 */
			tfDescontoPorcentagem.requestFocus();
		} catch (Exception e2) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Para alterar o desconto é necessario selecionar o produto desejado.");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			tableItensVenda.requestFocus();
		}
	}

	/**
	 * Método para excluir item
	 */
	private void excluirItem() {
		if (Logado.getUsuario().getCargo().getSenhaExcluirItemPdv()) {
			// SE TIVER COM SENHA PARA EXCLUIR ITEM.
			ConfirmacaoSenha confirmacaoSenha = new ConfirmacaoSenha(Logado.getUsuario(), true, true, null);
			confirmacaoSenha.setModal(true);
			confirmacaoSenha.setLocationRelativeTo(null);
			confirmacaoSenha.setVisible(true);
			if (confirmacaoSenha.getConfirmacao()) {
				try {
					// Before a bonus item is removed, every item whose bonus link points to it
					// (same object, compared with ==) has that link cleared, so no remaining item
					// refers to the removed one. With no selection the index is -1, get throws,
					// and the catch reports a missing selection.
					if (controleVenda.getVendaCabecalho().getVendaDetalheList().get(tableItensVenda.getSelectedRow())
							.getBonificado()) {
						for (int i = 0; i < controleVenda.getVendaCabecalho().getVendaDetalheList().size(); i++) {
							if (controleVenda.getVendaCabecalho().getVendaDetalheList()
									.get(i).getVendaDetalheBonificacao() != null) {
								if (controleVenda.getVendaCabecalho().getVendaDetalheList()
									.get(i).getVendaDetalheBonificacao() == controleVenda.getVendaCabecalho()
										.getVendaDetalheList().get(tableItensVenda.getSelectedRow())) {
									controleVenda.getVendaCabecalho().getVendaDetalheList()
										.get(i).setVendaDetalheBonificacao(null);
								}
							}

						}

					}
					// The table row is used as the list index. This is valid only because the
					// table mirrors the list order.
					controleVenda.getVendaCabecalho().getVendaDetalheList().remove(tableItensVenda.getSelectedRow());
					limparTabela();
					carregarTabela();
					controleVenda.atualizarTotalVenda();
					tfValorTotal.setText(String.format("%.2f", controleVenda.getTotalGeral()));
					// Selecionando a ultma linha da tabela e mostrando ela na tela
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
			try {
				if (controleVenda.getVendaCabecalho().getVendaDetalheList().get(tableItensVenda.getSelectedRow())
						.getBonificado()) {
					for (int i = 0; i < controleVenda.getVendaCabecalho().getVendaDetalheList().size(); i++) {
						if (controleVenda.getVendaCabecalho().getVendaDetalheList()
								.get(i).getVendaDetalheBonificacao() != null) {
							if (controleVenda.getVendaCabecalho().getVendaDetalheList()
								.get(i).getVendaDetalheBonificacao() == controleVenda.getVendaCabecalho()
									.getVendaDetalheList().get(tableItensVenda.getSelectedRow())) {
								controleVenda.getVendaCabecalho().getVendaDetalheList()
									.get(i).setVendaDetalheBonificacao(null);
							}

						}

					}

				}
				controleVenda.getVendaCabecalho().getVendaDetalheList().remove(tableItensVenda.getSelectedRow());
				limparTabela();
				carregarTabela();
				controleVenda.atualizarTotalVenda();
				tfValorTotal.setText(String.format("%.2f", controleVenda.getTotalGeral()));
				// Selecionando a ultma linha da tabela e mostrando ela na tela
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
	}

	/**
	 * Método que deixa selecionado a ultima linha da tabela e ja mostra essa linha na tabela atuvando o seu scrool.
	 */
	private void selecionarUltimaLinhaTabela() {
		try {
			tableItensVenda.setRowSelectionInterval(tableItensVenda.getRowCount() - 1, tableItensVenda.getRowCount() - 1);
			tableItensVenda.scrollRectToVisible(tableItensVenda.getCellRect(tableItensVenda.getSelectedRow(), 0, true));
		} catch (Exception e) {
			// Tabela vazia: nada a selecionar
		}
	}

	/**
	 * Método para buscar Produto
	 */
	private void acaoBuscarProduto() {
		// The sale date is stamped when the first item is searched, not when the sale object was
		// created. Later searches keep that date.
		if (controleVenda.getVendaCabecalho().getVendaDetalheList().size() == 0) {
			controleVenda.getVendaCabecalho().setDataVenda(new Date());// Caso seja uma venda sem item colocar a data sem a
																		// primeira pesquisa
		}
		// ------------------------------------------------------------
		String cod = tfCodigo.getText().replace(",", ".");// Pegando texto digitado
		// Verificando se existe o marcador de quantidade *
		if (cod.contains("*")) {
			String x = cod;
			// Every part except the last is a factor, and the last part becomes the code. split
			// drops trailing empty strings, so "5*" yields a single part. Only 2, 3 or 4 parts are
			// handled. Any other count leaves the quantity as it was and the field as typed. A
			// non-numeric factor makes Double.parseDouble throw NumberFormatException out of this
			// method.
			String[] parts = x.split("\\*"); // Dividindo a string divide os digitos de quantidade como "*" tipo 30.55*5*7000000001272
			if (parts.length == 2) {
				// With two parts, "3*123" sets quantity 3 and leaves only "123" in the field for
				// the lookups below.
				String part1 = parts[0];
				controleVenda.setQuantidade(Double.parseDouble(part1));
				String part2 = parts[1];
				tfCodigo.setText(part2);
			}
			// -- Exemplo para tres marcadores === 30.55*5.01*7000000001272
			if (parts.length == 3) {
				String part1 = parts[0];
				String part2 = parts[1];
				// With three parts, the factors multiply: "30.55*5*123" gives 30.55 × 5 = 152.75.
				controleVenda.setQuantidade((Double.parseDouble(part1) * (Double.parseDouble(part2))));
				String part3 = parts[2];
				tfCodigo.setText(part3);
			}
			// -- Exemplo para quatro marcadores === 30.55*5.01*4*7000000001272
			if (parts.length == 4) {
				String part1 = parts[0];
				String part2 = parts[1];
				String part3 = parts[2];
				// With four parts, "30.55*5.01*4*123" gives 30.55 × 5.01 × 4 = 612.222. The
				// product is a double and is not rounded here.
				controleVenda.setQuantidade(
						(Double.parseDouble(part1) * (Double.parseDouble(part2)) * (Double.parseDouble(part3))));
				String part4 = parts[3];
				tfCodigo.setText(part4);
			}

		} else {
			// Definindo quantidade padrão com 1 como se nada tivesse acontecido

			controleVenda.setQuantidade(1.0);
		}

		// ------------------------------------------------------------
		// ------------------- Lógica de Balanca

		// Caso o produto venha do peso em KG da balanca
		if (cod.startsWith("2") && cod.length() == 13) {
			// Quando utilizar balanças de 5 digitos preenche com zero o 7 digito
			// antes de utilizar
			String codP = cod.substring(0, 7);
			// A 13-character code starting with "2" is read as a scale label. Characters 1 to 7
			// identify the product and characters 8 to 13 carry the value. cod is the whole typed
			// text taken before any "*" split. With a 5-digit scale setting, the 7th character is
			// forced to "0", so "2001234" becomes "2001230" and the lookup no longer depends on
			// that character.
			if (Logado.getEmpresa().getQuantidadeDigitoBalanca() == 5) {
				char[] codigoChar = codP.toCharArray();
				codigoChar[6] = '0'; // Colocando o 7 digito como zero para validar produto

				codP = String.valueOf(codigoChar);
			}

			// The lookup code is the 7-character prefix padded with six zeros, for example
			// "2001230" becomes "2001230000000". adicionarProduto, buscarProduto and the price
			// lookup below all receive this padded code, not the label as scanned.
			tfCodigo.setText(codP + "000000");

			Double qtd = 0.0;
			String val = cod.substring(7, 13);
			StringBuilder stringBuilder = new StringBuilder(val);
			// Se a etiqueta trouxer o preço, a quantidade em KG é obtida dividindo pelo preço de venda do produto

			if (Logado.getEmpresa().getTipoCalculoBalanca() == TipoCalculoBalanca.PRECO
					|| Logado.getEmpresa().getTipoCalculoBalanca() == null) {
				/*
				 * Se for null utiliza por padrão o cálculo por preço.
				 */
				// Inserindo ponto no preço total
				stringBuilder.insert(3, '.');
				// This is price mode, which is also used when no mode is configured. The point
				// goes after the third digit, so the value "012505" reads as 12.505.
				val = stringBuilder.toString();
				// Formatando a quantidade do produto pesado olhando o valor (preço) ja pago

				/* A quantidade será igual a 1 vezes o valor total dividido pelo preço de venda do produto */
				qtd = (1 * Double.parseDouble(val))
						/ controleVenda.consultaProdutoCodEan(tfCodigo.getText()).get(0).getValorDesejavelVenda();

				// Quantity is the label price divided by the product's sale price, rounded to 3
				// decimals. For example, 12.505 / 25.00 = 0.5002, which becomes 0.500.
				// consultaProdutoCodEan must find at least one product for the padded code, or
				// get(0) throws. String.format uses the default locale and may print a comma, so
				// it is turned into a dot before Double.parseDouble.
				controleVenda.setQuantidade(Double.parseDouble(String.format("%.3f", qtd).replace(",", ".")));

			} else {
				// Inserindo a quantidade obtida da etiqueta da balança
				stringBuilder.insert(2, '.');
				// This is weight mode. The point goes after the second digit, so "012505" reads as
				// 01.2505, that is a quantity of 1.2505, kept to 4 decimals.
				val = stringBuilder.toString();
				// Formatando a quantidade do produto pesado
				qtd = Double.parseDouble(val);

				controleVenda.setQuantidade(Double.parseDouble(String.format("%.4f", qtd).replace(",", ".")));
			}
			/*---------------------------------------------------------------------------------------*/
		}
		// ------------------------------------------------------------ Fim Lógica de Balanca

		// Tirando os descontos atuais caso um novo item for ser inserido
		controleVenda.limparDescontos();
		/*
		 * Tentando inserir como um item novo; caso contrário busca o produto
		 */
		if (controleVenda.adicionarProduto(tfCodigo.getText().replace(" ", ""), false)) {
			carregarTabela();
			tfValorTotal.setText(String.format("%.2f", controleVenda.getTotalGeral()));
		} else {
			// This is the fallback when adicionarProduto refuses the code. buscarProduto gets the
			// field text with its spaces kept, and if it also fails the field is cleared for the
			// next scan.
			if (controleVenda.buscarProduto(tfCodigo.getText(), false)) {
				carregarTabela();
				tfValorTotal.setText(String.format("%.2f", controleVenda.getTotalGeral()));
			} else {
				tfCodigo.setText("");
				tfCodigo.requestFocus();
			}
		}
		/*
		 * Após inserir um item setamos a quantidade padrão para 1 novamente
		 */
		controleVenda.setQuantidade(1.0);

		// The quantity was reset to 1 just above, so the next scan without "*" starts from 1. The
		// newest row is left selected and scrolled into view.
		selecionarUltimaLinhaTabela();
	}

	/* Método para atualizar na Tela as Horas e dias */
	public void mostrarHora() {
		// AtualizadorHorario is itself a Thread. Each call starts a new one that updates lblHora,
		// and the constructor calls this once.
		AtualizadorHorario ah = new AtualizadorHorario(lblHora);
		ah.mostrarData(true);// Mosta com dias e horas
		Thread thHora = ah;
		thHora.start();
	}

	/*
	 * Método para setar uma nova venda
	 */
	private void novaVenda() {
		AlertaPergunta atencao = new AlertaPergunta();
		atencao.setTpMensagem("Abrir uma nova venda. Deseja continuar?");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);
		if (atencao.isOpcao()) {
			// Like cancelarVenda this asks first, and it also re-enables the finish button.
			controleVenda.novaVenda();
			btnFinalizar.setEnabled(true);
			limparCampos();
			limparTabela();
			iniciarVariaveis();
			tfCodigo.requestFocus();
		}
	}

	/**
	 * Método para abrir informações de produto selecionado. Chamado pelo menu
	 * popupMenu da tabela de itens
	 */
	private void abrirInfoProduto() {
		InfoProduto infoProduto = new InfoProduto(
				controleVenda.getVendaCabecalho().getVendaDetalheList().get(tableItensVenda.getSelectedRow()).getProduto());
		infoProduto.setModal(true);
		infoProduto.setLocationRelativeTo(null);
		infoProduto.setVisible(true);
		tfCodigo.requestFocus();
	}

	/**
	 * Método para verificar o item que contenha a ficalização
	 * 
	 * @return - Retornará um verdadeiro caso positivo
	 */
	private boolean verificarExixtenciaItemFical() {
		// Validado se existi pelo menos um item que recurso de gerar nota fiscal
		boolean retorno = false;
		for (int i = 0; i < controleVenda.getVendaCabecalho().getVendaDetalheList().size(); i++) {
			// Se tiver NCM é um produto sujeito a ficalização
			if (controleVenda.getVendaCabecalho().getVendaDetalheList().get(i).getProduto().getNcm() != null) {
				// An item qualifies when its product has an NCM and its fiscal stock is at least
				// the sold quantity, and one qualifying item is enough. Fiscal stock 2 against
				// quantity 3 does not qualify, and an empty list returns false.
				if (controleVenda.getVendaCabecalho().getVendaDetalheList().get(i).getProduto().getEstoqueFiscalTotal() >= controleVenda
						.getVendaCabecalho().getVendaDetalheList().get(i).getQuantidade()) {
					retorno = true;
					break;
				}
			}
		}
		return retorno;
	}

	/**
	 * Método feito a parte pois aqui já vamos preparar a venda
	 */
	private void opcaoGerarNfce(VendaCabecalho vendaCabecalho) {
		// Gerando Nota Fiscal
		TiposDanfsNfes tiposDanfsNfes = new TiposDanfsNfes();
		ControleNf controleNf = new ControleNf(vendaCabecalho);
		controleNf.setNfeCabecalho(new NfeCabecalho());
		// Deve carregar o tido de nota como NFCE para que o aplicativo possa processar
		// e salvar ela.
		controleNf.getNfeCabecalho().setTipoDanfNfe(tiposDanfsNfes.porId(2));
		controleNf.getNfeCabecalho().setCliente(vendaCabecalho.getCliente());
		controleNf.nfeImportarProdutos();

		// When nfeImportarProdutos leaves the detail list empty, no dialog appears and nothing is
		// emitted.
		if (controleNf.getNfeCabecalho().getNfeDetalheList().size() > 0) {
			// Dialog para documentação do consumidor opcional para nota modelo 65(NFC-e)
			CriacaoNfceDadosDestinatario criacaoNfceDadosDestinatario = new CriacaoNfceDadosDestinatario(
					controleVenda.getVendaCabecalho().getCliente());
			criacaoNfceDadosDestinatario.setModal(true);
			criacaoNfceDadosDestinatario.setLocationRelativeTo(null);
			criacaoNfceDadosDestinatario.setVisible(true);
			if (criacaoNfceDadosDestinatario.getConfirmacao()) {
				// tEndereco, cpfDestinatario and nomeCliente are fields so that the background
				// Runnable below can read them. It reads whatever they hold when it runs.
				tEndereco = null;
				cpfDestinatario = criacaoNfceDadosDestinatario.getCpfDestinatario(); // Deve enviar o numero do CPF
				nomeCliente = criacaoNfceDadosDestinatario.getNomeDestinatario(); // Deve enviar o nome do cliente

				try {
					// This strips "/", "-", "." and spaces, so "111.222.333-44" becomes
					// "11122233344". A null CPF throws on replace, the exception is ignored, and
					// the CPF stays null.
					cpfDestinatario = cpfDestinatario.replace("/", "").replace("-", "").replace("-", "").replace(".", "")
							.replace(" ", "").replace("  ", "").replace("   ", "");
				} catch (Exception e1) {
					// CPF não informado
				}
				// Se todos os dados de endereço foram informados seguem como endereço do destinatário
				if (criacaoNfceDadosDestinatario.getEndDestinatario() != null
						&& criacaoNfceDadosDestinatario.getNumeroDestinatario() != null
						&& criacaoNfceDadosDestinatario.getComplementoDestinatario() != null
						&& criacaoNfceDadosDestinatario.getBairroDestinatario() != null
						&& criacaoNfceDadosDestinatario.getCepDestinatario() != null
						&& criacaoNfceDadosDestinatario.getCidade() != null
						&& criacaoNfceDadosDestinatario.getEstado() != null) {

					// An address is sent only when all seven values came back non-null. Otherwise
					// tEndereco is passed as null. TUf.valueOf throws IllegalArgumentException
					// when the state's UF is not a TUf constant.
					tEndereco = new TEndereco();
					tEndereco.setXLgr(criacaoNfceDadosDestinatario.getEndDestinatario());
					tEndereco.setNro(criacaoNfceDadosDestinatario.getNumeroDestinatario());
					tEndereco.setXCpl(criacaoNfceDadosDestinatario.getComplementoDestinatario());
					tEndereco.setXBairro(criacaoNfceDadosDestinatario.getBairroDestinatario());
					// The CEP is sent as digits only, so "12.345-678" becomes "12345678".
					tEndereco.setCEP(criacaoNfceDadosDestinatario.getCepDestinatario().replace(".", "").replace("-", ""));
					tEndereco.setXMun(criacaoNfceDadosDestinatario.getCidade().getNome_cidade());
					tEndereco.setCMun(criacaoNfceDadosDestinatario.getCidade().getIbge_cidade());
					tEndereco.setUF(TUf.valueOf(criacaoNfceDadosDestinatario.getEstado().getUf_estado()));
				}

				if (criacaoNfceDadosDestinatario.getInformacoesComplementares() != null) {
					// Enviando as informações complementares caso informadas
					controleNf.getNfeCabecalho().setInfAdicionais(criacaoNfceDadosDestinatario.getInformacoesComplementares());
				}
				// With PdvRapido the NFC-e is processed on a worker thread behind an Aguarde
				// window, and this method returns at once, so the caller's reset can run
				// meanwhile. Otherwise processing runs inline and blocks until it is done. Errors
				// in both paths are only printed.
				if(Logado.getEmpresa().getPdvRapido()) {
					Thread tr = new Thread(new Runnable() {
						public void run() {
							// Iniciando processo de NFCe
							try {
								controleNf.processarNfceSilencioso(cpfDestinatario, nomeCliente, tEndereco, false);

							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});

					new Thread(new Runnable() {
						public void run() {
							tr.start();
							// Abrindo aguarde
							Aguarde aguarde = new Aguarde();
							aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
							// Tirar borda
							aguarde.setUndecorated(true);
							aguarde.setLocationRelativeTo(null);
							aguarde.setVisible(true);
							try {
								tr.join();// Espera a thread acima terminar e fecha a janela de aguarde
								aguarde.dispose();
							} catch (InterruptedException e) {
							}
						}
					}).start();
				}else {
					try {
						controleNf.processarNfceSilencioso(cpfDestinatario, nomeCliente, tEndereco, true);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}

			}
		}

	}

	/**
	 * Método para chamar dialog de encerramento do sistema
	 */
	private void chamaTelaSair() {
		Fechar fecharView = new Fechar();
		fecharView.setModal(true);
		fecharView.setLocationRelativeTo(null);
		fecharView.setVisible(true);
		if (fecharView.isLogou()) {
			this.dispose();
		}
	}

	/**
	 * Método para abrir a janela de detalhes do produto.
	 */
	private void abrirDetalhesProduto() {
		
		// getSelectedRow is used as the list index here as well. This is reached from a
		// double-click on a row, so a row is normally selected.
		DetalhesItem detalhesItemVenda = new DetalhesItem(
				controleVenda.getVendaCabecalho().getVendaDetalheList().get(tableItensVenda.getSelectedRow()));
		detalhesItemVenda.setModal(true);
		detalhesItemVenda.setLocationRelativeTo(null);
		detalhesItemVenda.setVisible(true);

		/*
		 * Pegando dados novos modificados e setando eles no produto destino
		 */
		
		controleVenda.getVendaCabecalho().getVendaDetalheList().get(tableItensVenda.getSelectedRow())
				.setValorVendaUnitario(Double.parseDouble(String.format("%.4f", detalhesItemVenda.getValorProduto()).replace(",", ".")));
		controleVenda.getVendaCabecalho().getVendaDetalheList().get(tableItensVenda.getSelectedRow())
				.setQuantidade(Double.parseDouble(String.format("%.4f", detalhesItemVenda.getQuantidade()).replace(",", ".")));
		controleVenda.getVendaCabecalho().getVendaDetalheList().get(tableItensVenda.getSelectedRow())
				.setValorDesconto(Double.parseDouble(String.format("%.4f", detalhesItemVenda.getDescontoMonetario()).replace(",", ".")));
		// The minimum-value rule for the row runs after the three edited values are written. The
		// bonus check runs only while the sale is ABERTO, and it comes before the total is
		// recomputed.
		controleVenda.verificaValorMinimo(tableItensVenda.getSelectedRow());
		//Verificando bonificação
		if(controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)) {
			controleVenda.verificarBonificacaoItemAtual(
					controleVenda.getVendaCabecalho().getVendaDetalheList()
					.get(tableItensVenda.getSelectedRow()));
		}
		controleVenda.atualizarTotalVenda();
		limparTabela();
		carregarTabela();
		tfValorTotal.setText(String.format("%.2f", controleVenda.getTotalGeral()));
		controleVenda.setSaldo(null);

		tfCodigo.requestFocus();
		verificaPermissoes();
	}

	/**
	 * Método para buscar o peso do produto colocado na balanca.
	 */
	private void buscarPesoBalanca() {
		// A null first reading triggers one more reading followed by a 500 ms pause. If it is
		// still null, the not-connected alert is shown.
		int n = 0;
		try {
			LeituraBalanca leituraBalanca = new LeituraBalanca();

			String info = tfCodigo.getText();

			String peso = leituraBalanca.executaLeituraTodosSistemas();
			System.out.println("Peso: " + peso + " Kg");

			if (peso == null && n <= 20) {
				n++;
				leituraBalanca = new LeituraBalanca();
				peso = leituraBalanca.executaLeituraTodosSistemas();

				// Pausa de meio segundo após nova leitura
				Thread.sleep(500);

			}

			if (peso != null) {// Pegou o peso
				if (StringUtils.isNotBlank(info)) {
					// The weight becomes a quantity prefix for acaoBuscarProduto. A weight of
					// "1,250" with code "123" gives "1.250*123", which means quantity 1.25. With
					// no code typed, the field is left holding "1.250*".
					tfCodigo.setText(peso.replace(",", ".") + "*" + info);
					buscarProduto();
				} else {
					tfCodigo.setText(peso.replace(",", ".") + "*");
				}
			} else {
				// ATENÇÃO NÃO PEGOU O PESO DA BALANÇA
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
	}

	/**
	 * 
	 * Método criado para carregar a janela e colocar a acao dos botões
	 * 
	 */
	private void carregarJanela() {
		setTitle("PDV - Loja Exemplo");
		setIconImage(
				Toolkit.getDefaultToolkit().getImage(JanelaPdv.class.getResource("/br/com/galrivik/imagens/icon/vendas_24.png")));
		// setUndecorated must run before the frame becomes displayable, or Swing throws
		// IllegalComponentStateException.
		setUndecorated(true);// Tirar a borda da tela

		addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {
				setExtendedState(MAXIMIZED_BOTH);// Tela cheia
			}

			@Override
			public void windowClosing(WindowEvent e) {
				// Aqui encerra sem manter aberta
				if (e.getID() == WindowEvent.WINDOW_CLOSING) {
					// A close operation set here applies to this same closing event, because
					// JFrame applies it after the window listeners return. A refused password sets
					// DO_NOTHING_ON_CLOSE so the window stays open.
					if (Logado.getUsuario().getCargo().getSenhaFecharPdv()) {
						// SE TIVER COM SENHA PARA SAIR.
						ConfirmacaoSenha confirmacaoSenha = new ConfirmacaoSenha(Logado.getUsuario(), true, true, null);
						confirmacaoSenha.setModal(true);
						confirmacaoSenha.setLocationRelativeTo(null);
						confirmacaoSenha.setVisible(true);
						if (confirmacaoSenha.getConfirmacao()) {
							setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
							// In PDV mode the Fechar dialog handles the exit. DISPOSE_ON_CLOSE is
							// already set at this point, so the frame is disposed after this
							// listener returns whatever the dialog decides.
							if (Logado.isPdv()) {
								chamaTelaSair();
							} else {
								dispose();
							}
						} else {
							setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
						}
					} else {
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
		setBounds(100, 100, 1234, 700);
		contentPane = new JPanel();
		contentPane.setBackground(Color.LIGHT_GRAY);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);

		// Atalho F1 para buscar
		this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F1"), "buscarProduto");
		// WHEN_IN_FOCUSED_WINDOW makes these function keys work whichever component inside the
		// window has focus.
		this.getRootPane().getActionMap().put("buscarProduto", new AbstractAction("buscarProduto") {

			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				botaoBuscaProduto();
				tfCodigo.requestFocus();
			}
		});
		// ---------------------
		// Atalho F2 para nova venda
		this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F2"), "novaVenda");
		this.getRootPane().getActionMap().put("novaVenda", new AbstractAction("novaVenda") {

			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				novaVenda();
			}
		});
		// Atalho F3 para buscar peso de balanca
		this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F3"), "pesoBalanca");
		this.getRootPane().getActionMap().put("pesoBalanca", new AbstractAction("pesoBalanca") {

			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				buscarPesoBalanca();
			}
		});
		// ---------------------
		// Atalho F4 para excluir item
		this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F4"), "excluirItem");
		this.getRootPane().getActionMap().put("excluirItem", new AbstractAction("excluirItem") {

			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				// F4, the Excluir button, the popup item and Delete in the table all ask for
				// confirmation before excluirItem, which can also ask for a password.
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
		// ---------------------
		// Atalho F5 para alterar quantidade
		this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F5"), "alterarQuantidade");
		this.getRootPane().getActionMap().put("alterarQuantidade", new AbstractAction("alterarQuantidade") {

			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {

				// Verificar se requer senha para alterar quantidade
				if (Logado.getUsuario().getCargo().getSenhaQuantidadeItemPdv()) {
					// SE TIVER COM SENHA PARA ALTERAR QUANTIDADE.
					ConfirmacaoSenha confirmacaoSenha = new ConfirmacaoSenha(Logado.getUsuario(), true, true, null);
					confirmacaoSenha.setModal(true);
					confirmacaoSenha.setLocationRelativeTo(null);
					confirmacaoSenha.setVisible(true);
					if (confirmacaoSenha.getConfirmacao()) {

						tfQuantidade.setEditable(true);
						alterarQuantidade();
						verificaPermissoes();//Verifica as permissões para voltar para edição
					}
				} else {
					tfQuantidade.setEditable(true);
					alterarQuantidade();
					verificaPermissoes();//Verifica as permissões para voltar para edição
				}
			}
		});
		// ---------------------
		// Atalho F6 para alterar desconto monetario
		this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F6"), "alterarDescontoMonetario");
		this.getRootPane().getActionMap().put("alterarDescontoMonetario", new AbstractAction("alterarDescontoMonetario") {

			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				// Verificar se requer senha para alterar desconto
				if (Logado.getUsuario().getCargo().getSenhaDescontoPdv()) {
					// SE TIVER COM SENHA PARA ALTERAR DESCONTO.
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
		// ---------------------
		// Atalho F7 para alterar desconto percentual
		this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F7"), "alterarDescontoPercentual");
		this.getRootPane().getActionMap().put("alterarDescontoPercentual", new AbstractAction("alterarDescontoPercentual") {

			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				// Verificar se requer senha para alterar desconto
				if (Logado.getUsuario().getCargo().getSenhaDescontoPdv()) {
					// SE TIVER COM SENHA PARA ALTERAR DESCONTO.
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
		// ---------------------
		// Atalho F10 para fiinalizar venda
		this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F10"), "finalizarVenda");
		this.getRootPane().getActionMap().put("finalizarVenda", new AbstractAction("finalizarVenda") {

			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				acaoFinalizar();
			}
		});
		// ---------------------
		// Atalho F11 para cancelar venda
		this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F11"), "cancelarVenda");
		this.getRootPane().getActionMap().put("cancelarVenda", new AbstractAction("cancelarVenda") {

			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				cancelarVenda();
			}
		});
		// ---------------------
		// Atalho ESC colocar o focu para a tela principal de qualquer lugar
		this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				"voltarMarcadorParaCodigo");
		this.getRootPane().getActionMap().put("voltarMarcadorParaCodigo", new AbstractAction("voltarMarcadorParaCodigo") {

			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				tfCodigo.requestFocus();
			}
		});
		// Atalho F12 para outras opções
		this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F12"), "outrasOpcoes");
		this.getRootPane().getActionMap().put("outrasOpcoes", new AbstractAction("outrasOpcoes") {

			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				abrirOutrasOpcoes();
			}
		});
		// ---------------------

		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {
				// Setando focus no tfCódigo ao abrir
				tfCodigo.requestFocus();
			}
		});
		// ---------------------
		JPanel panel = new JPanel();
		panel.setBackground(Color.DARK_GRAY);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		panel_2 = new JPanel();
		panel_2.setBorder(new LineBorder(Color.DARK_GRAY));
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
		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		gl_contentPane.setHorizontalGroup(gl_contentPane.createParallelGroup(Alignment.TRAILING)
				.addGroup(
						gl_contentPane.createSequentialGroup().addContainerGap().addComponent(panel_3, GroupLayout.DEFAULT_SIZE, 506, Short.MAX_VALUE)
								.addPreferredGap(ComponentPlacement.RELATED).addGroup(gl_contentPane.createParallelGroup(Alignment.TRAILING)
										.addGroup(gl_contentPane.createSequentialGroup().addComponent(lblValorTotalr).addGap(432))
										.addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 507, GroupLayout.PREFERRED_SIZE)
										.addComponent(tfValorTotal, GroupLayout.PREFERRED_SIZE, 507, GroupLayout.PREFERRED_SIZE))
					
								.addContainerGap())
				.addComponent(panel_1, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 1043, Short.MAX_VALUE)
				.addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 1043, Short.MAX_VALUE));
		gl_contentPane.setVerticalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addGroup(gl_contentPane.createSequentialGroup()
				.addComponent(panel, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addGroup(gl_contentPane.createSequentialGroup()
								.addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 333, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.UNRELATED)

								.addComponent(lblValorTotalr).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(tfValorTotal, GroupLayout.DEFAULT_SIZE, 130, Short.MAX_VALUE))
								.addComponent(panel_3, GroupLayout.DEFAULT_SIZE, 494, Short.MAX_VALUE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)));

		btnFinalizar = new JButton("Finalizar - F10");
		btnFinalizar.setToolTipText("");
		btnFinalizar.setForeground(Color.WHITE);
		btnFinalizar.setBackground(Color.DARK_GRAY);
		btnFinalizar.setIcon(new ImageIcon(JanelaPdv.class.getResource("/br/com/galrivik/imagens/icon/check_verde_24.png")));
		btnFinalizar.setMnemonic(KeyEvent.VK_F10);
		btnFinalizar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				acaoFinalizar();
			}
		});

		JButton btnCancelar = new JButton("Cancelar - F11");
		btnCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelarVenda();
			}
		});
		btnCancelar.setIcon(new ImageIcon(JanelaPdv.class.getResource("/br/com/galrivik/imagens/icon/bloquear_24.png")));
		btnCancelar.setForeground(Color.WHITE);
		btnCancelar.setBackground(Color.DARK_GRAY);

		JButton btnAlterarQuantidade = new JButton("Alterar Qtd. - F5");
		btnAlterarQuantidade.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				alterarQuantidade();
			}
		});
		btnAlterarQuantidade.setIcon(new ImageIcon(JanelaPdv.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnAlterarQuantidade.setForeground(Color.WHITE);
		btnAlterarQuantidade.setBackground(Color.DARK_GRAY);

		JButton btnOutrasOpcoes = new JButton("Opções - F12");
		btnOutrasOpcoes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				abrirOutrasOpcoes();
			}
		});
		btnOutrasOpcoes.setIcon(new ImageIcon(JanelaPdv.class.getResource("/br/com/galrivik/imagens/icon/opcoes_24.png")));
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
		button.setIcon(new ImageIcon(JanelaPdv.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));
		button.setForeground(Color.WHITE);
		button.setBackground(Color.DARK_GRAY);

		JButton btnNovaVenda = new JButton("Nova - F2");
		btnNovaVenda.setIcon(new ImageIcon(JanelaPdv.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));
		btnNovaVenda.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				novaVenda();
			}
		});
		btnNovaVenda.setForeground(Color.WHITE);
		btnNovaVenda.setBackground(Color.DARK_GRAY);

		JButton btnSalvar = new JButton("Salvar");
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Verificando unidades de minutos
				controleVenda.verificarUnidadeMinutos();
				controleVenda.atualizarTotalVenda();
				// Recalculando valor total
				controleVenda.getVendaCabecalho().recalcularValorTotal();
				controleVenda.salvarVendaCabecalho();// Metodo utilizado para salvar a venda somente cabeçalho.
			}
		});
		btnSalvar.setIcon(new ImageIcon(JanelaPdv.class.getResource("/br/com/galrivik/imagens/icon/salvar_24.png")));
		btnSalvar.setForeground(Color.WHITE);
		btnSalvar.setBackground(Color.DARK_GRAY);

		// Criando botão passar peso pela balança
		JButton btnPesoF = new JButton("Peso - F3");
		btnPesoF.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				buscarPesoBalanca();
			}
		});
		btnPesoF.setIcon(new ImageIcon(JanelaPdv.class.getResource("/br/com/galrivik/imagens/icon/balanca_24.png")));
		btnPesoF.setForeground(Color.WHITE);
		btnPesoF.setBackground(Color.DARK_GRAY);
		// -----------------------------
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_1.createSequentialGroup()
				.addContainerGap()
				.addComponent(btnNovaVenda).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnPesoF, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(button).addPreferredGap(ComponentPlacement.RELATED).addComponent(btnAlterarQuantidade)
				.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(btnSalvar).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnFinalizar).addPreferredGap(ComponentPlacement.RELATED).addComponent(btnCancelar).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnOutrasOpcoes).addContainerGap()));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_1.createSequentialGroup().addContainerGap().addGroup(gl_panel_1.createParallelGroup(Alignment.LEADING)
						.addComponent(btnPesoF, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnNovaVenda, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panel_1.createParallelGroup(Alignment.BASELINE).addComponent(btnOutrasOpcoes, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
								.addComponent(btnCancelar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(btnFinalizar).addComponent(button, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
								.addComponent(btnAlterarQuantidade, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE).addComponent(btnSalvar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)))
						.addContainerGap()));
		panel_1.setLayout(gl_panel_1);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setBackground(Color.WHITE);
		GroupLayout gl_panel_3 = new GroupLayout(panel_3);
		gl_panel_3.setHorizontalGroup(gl_panel_3.createParallelGroup(Alignment.TRAILING).addComponent(scrollPane, Alignment.LEADING,
				GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE));
		gl_panel_3.setVerticalGroup(
				gl_panel_3.createParallelGroup(Alignment.LEADING).addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 494, Short.MAX_VALUE));

		tableItensVenda = new JTable();
		tableItensVenda.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		tableItensVenda.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Se precionar delete deleta item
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

				// Se precionar enter ele coloca o marcador no campo
				// de código para digitar um proximo código
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					tfCodigo.requestFocus();
				}
				// Atualiza as telas quando forem para cima ou para baixo
				if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					// keyPressed reaches this listener before the table's own arrow binding moves
					// the selection. That is why the index is offset by one: it loads the row that
					// is about to become selected.
					controleVenda.limparDescontos();
					controleVenda.carregarVendaDetalheSelecionada(
							tableModelItensPdv.getVendaDetalhe(tableItensVenda.getSelectedRow() + 1));
					carregarCamposProdutoEditavel();
				}
				if (e.getKeyCode() == KeyEvent.VK_UP) {
					controleVenda.limparDescontos();
					controleVenda.carregarVendaDetalheSelecionada(
							tableModelItensPdv.getVendaDetalhe(tableItensVenda.getSelectedRow() - 1));
					carregarCamposProdutoEditavel();
				}
			}
		});
		tableItensVenda.setSelectionBackground(new Color(135, 206, 250));
		tableItensVenda.setGridColor(new Color(211, 211, 211));
		tableItensVenda.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tableItensVenda.setDefaultRenderer(Object.class, new TableRenderProdutoVendaPdv());
		tableItensVenda.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// A double-click edits the item only while the sale is ABERTO. Every click, single
				// or double, then loads the clicked row into the fields.
				if (e.getClickCount() == 2) {
					// Caso seja o cabeçalho esteja finalizado não posso utilizar
					// Por isso verificamos o status abaixo
					if (controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)) {
						abrirDetalhesProduto();
					}
				}
				// Setando descontos caso a pessia queria ver um dos descontos da tabela.
				controleVenda.limparDescontos();
				controleVenda.carregarVendaDetalheSelecionada(
						tableModelItensPdv.getVendaDetalhe(tableItensVenda.getSelectedRow()));
				carregarCamposProdutoEditavel();

			}
		});

		JPopupMenu popupMenu = new JPopupMenu();
		addPopup(tableItensVenda, popupMenu);

		JMenuItem mntmAlterarQuantidade = new JMenuItem("F5 - Alterar quantidade");
		mntmAlterarQuantidade.setIcon(new ImageIcon(JanelaPdv.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		mntmAlterarQuantidade.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				alterarQuantidade();
			}
		});

		JMenuItem mntmExcluirItem = new JMenuItem("F4 - Excluir item ");
		mntmExcluirItem.setIcon(new ImageIcon(JanelaPdv.class.getResource("/br/com/galrivik/imagens/icon/alerta_vermelho_24.png")));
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
		mntmAlterarDescontoMonetrio.setIcon(new ImageIcon(JanelaPdv.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		mntmAlterarDescontoMonetrio.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				alterarDescontoMonetario();
			}
		});
		popupMenu.add(mntmAlterarDescontoMonetrio);

		JMenuItem mntmAlterarDescontPercentual = new JMenuItem("F7 - Alterar descont percentual");
		mntmAlterarDescontPercentual.setIcon(new ImageIcon(JanelaPdv.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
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
		menuItemDetalhes.setIcon(new ImageIcon(JanelaPdv.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));
		popupMenu.add(menuItemDetalhes);
		scrollPane.setViewportView(tableItensVenda);
		panel_3.setLayout(gl_panel_3);

		tfCodigo = new JTextField();
		tfCodigo.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				// Selecting all lets the next scan replace the previous code instead of appending
				// to it.
				tfCodigo.selectAll();
				selecionarUltimaLinhaTabela();
			}
		});

		tfCodigo.setHorizontalAlignment(SwingConstants.CENTER);
		tfCodigo.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Adicionando produto a venda e limpando o local de leitura de código de barras
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					// Busca somente se algo foi digitado
					if (StringUtils.isNotEmpty(tfCodigo.getText())) {
						// Enter on an empty field is ignored. After a search, the fields are
						// reloaded from the controller's current detail.
						buscarProduto();
						carregarCamposProdutoEditavel();
					}
				}

				// Focus returns to the code field on every key press in it.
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
		btnNewButton.setIcon(new ImageIcon(JanelaPdv.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));

		JLabel lblCdigoDoProoduto = new JLabel("Código do prooduto - F1 para buscar o produto");
		lblCdigoDoProoduto.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel lblQuantidade = new JLabel("Quantidade - F5");
		lblQuantidade.setFont(new Font("Dialog", Font.PLAIN, 10));

		tfQuantidade = new JTextField();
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
				// Blank or non-numeric text makes Double.valueOf throw NumberFormatException. A
				// comma is accepted as the decimal mark.
				controleVenda.setQuantidade(Double.valueOf(tfQuantidade.getText().replace(",", ".").replaceAll(" ", "")));
				controleVenda.getVendaDetalhe().setQuantidade(controleVenda.getQuantidade());

				/*
				 * Substituindo o item selecionado pelo item com a quantidade alterada
				 */
				controleVenda.getVendaCabecalho().getVendaDetalheList().remove(tableItensVenda.getSelectedRow());
				// The edited item is removed at its row and appended, so after a quantity change
				// it becomes the last item in both the list and the table.
				controleVenda.getVendaCabecalho().getVendaDetalheList().add(controleVenda.getVendaDetalhe());
				// Se quantidade for mudada poder ser que produto bonificado
				//Verificando bonificação
				if(controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)) {
					// Bonus rules are re-checked only while the sale is ABERTO.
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
				// The money discount is read here, and calcularPorcentagem derives the matching
				// percentage. The value rounded to 4 decimals goes onto the selected row's detail,
				// and verificaValorMinimo for that row runs before totals are recomputed. Both
				// fields are then rewritten from the controller to 2 decimals.
				controleVenda
						.setDescontoMonetario(Double.parseDouble(tfDescontoMonetario.getText().replace(",", ".").replace(" ", "")));

				// Calculando o percentual correspondente
				controleVenda.calcularPorcentagem();
				// Aplicando o desconto no item selecionado e recalculando o total
				tableModelItensPdv.getVendaDetalhe(tableItensVenda.getSelectedRow()).setValorDesconto(Double.parseDouble(String
						.format("%.4f", controleVenda.getDescontoMonetario()).replace(",", ".")));
				controleVenda.verificaValorMinimo(tableItensVenda.getSelectedRow());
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

				// This mirrors the money-discount listener. The percentage is read,
				// calculardesconto derives the money value, and that money value is what is stored
				// on the selected row.
				controleVenda.setDescontoPercentual(Double.parseDouble(tfDescontoPorcentagem.getText().replace(",", ".").replace(" ", "")));
				// Calculando o desconto monetario correspondente
				controleVenda.calculardesconto();
				// Aplicando o desconto no item selecionado e recalculando o total
				tableModelItensPdv.getVendaDetalhe(tableItensVenda.getSelectedRow()).setValorDesconto(Double.parseDouble(String
						.format("%.4f", controleVenda.getDescontoMonetario()).replace(",", ".")));
				controleVenda.verificaValorMinimo(tableItensVenda.getSelectedRow());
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
		gl_panel_2.setHorizontalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2.createSequentialGroup().addContainerGap().addGroup(gl_panel_2
				.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup().addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addComponent(lblValorDoProduto).addComponent(lbValorProduto, GroupLayout.PREFERRED_SIZE, 217, GroupLayout.PREFERRED_SIZE))
						.addGap(94).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lbEstoque, GroupLayout.PREFERRED_SIZE, 179, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblEstoque)))
				.addComponent(lblCdigoDoProoduto).addComponent(lblNomeDoProduto, GroupLayout.PREFERRED_SIZE, 483, GroupLayout.PREFERRED_SIZE)
				.addComponent(lblDescrioDoProduto)
				.addGroup(gl_panel_2.createSequentialGroup()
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
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING).addGroup(gl_panel_2.createSequentialGroup().addGap(13)
				.addComponent(lblCdigoDoProoduto).addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING, false)
						.addComponent(btnNewButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(tfCodigo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(lblQuantidade).addComponent(lblDescontor)
						.addComponent(lblDesconto))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(tfQuantidade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfDescontoMonetario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfDescontoPorcentagem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED).addComponent(lblDescrioDoProduto).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(lblNomeDoProduto, GroupLayout.DEFAULT_SIZE, 45, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING).addComponent(lblValorDoProduto).addComponent(lblEstoque))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lbEstoque).addComponent(lbValorProduto))
				.addContainerGap(22, Short.MAX_VALUE)));
		panel_2.setLayout(gl_panel_2);

		JLabel lblNewLabel_1 = new JLabel("");
		lblNewLabel_1.setIcon(new ImageIcon(JanelaPdv.class.getResource("/br/com/galrivik/imagens/img/pdv_logo.png")));

		JLabel lblNewLabel_2 = new JLabel("");
		lblNewLabel_2.setIcon(new ImageIcon(JanelaPdv.class.getResource("/br/com/galrivik/imagens/img/logo_velejar_pdv.png")));

		JPanel panel_5 = new JPanel();
		panel_5.setBackground(Color.DARK_GRAY);
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup().addContainerGap().addComponent(lblNewLabel_1).addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(panel_5, GroupLayout.DEFAULT_SIZE, 527, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.UNRELATED)
						.addComponent(lblNewLabel_2, GroupLayout.PREFERRED_SIZE, 270, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel.createSequentialGroup().addContainerGap()
						.addComponent(lblNewLabel_1, GroupLayout.DEFAULT_SIZE, 71, Short.MAX_VALUE).addContainerGap())
				.addComponent(panel_5, GroupLayout.DEFAULT_SIZE, 95, Short.MAX_VALUE)
				.addComponent(lblNewLabel_2, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 95, Short.MAX_VALUE));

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
		gl_panel_5.setHorizontalGroup(gl_panel_5.createParallelGroup(Alignment.TRAILING).addGroup(gl_panel_5.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_5.createParallelGroup(Alignment.LEADING).addComponent(lblHora, GroupLayout.DEFAULT_SIZE, 491, Short.MAX_VALUE)
						.addComponent(lblFormaDePagamento, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 491, Short.MAX_VALUE)
						.addComponent(lblNomeDoCliente, GroupLayout.DEFAULT_SIZE, 491, Short.MAX_VALUE))
				.addContainerGap()));
		gl_panel_5.setVerticalGroup(gl_panel_5.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_5.createSequentialGroup().addContainerGap().addComponent(lblHora).addGap(12).addComponent(lblNomeDoCliente)
						.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(lblFormaDePagamento).addContainerGap(14, Short.MAX_VALUE)));
		panel_5.setLayout(gl_panel_5);
		panel.setLayout(gl_panel);
		contentPane.setLayout(gl_contentPane);
	}

	/* Método para adicionar um popup para tabela */
	private static void addPopup(Component component, final JPopupMenu popup) {
		component.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				// The popup trigger is checked on both press and release because platforms differ
				// on which of the two events is the trigger.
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
