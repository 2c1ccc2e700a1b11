package br.com.galrivik.view.janela;
import br.com.galrivik.controle.ControlePixGeracao;
import br.com.galrivik.controle.ControleVenda;
import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.CategoriaVenda;
import br.com.galrivik.model.CreditoCliente;
import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.Funcionario;
import br.com.galrivik.model.StatusVenda;
import br.com.galrivik.model.TipoVenda;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.model.efi.Pix;
import br.com.galrivik.repository.CreditoClientes;
import br.com.galrivik.repository.FluxoCaixas;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelContasReceberVendaDetalhada;
import br.com.galrivik.view.espera.AguardePix;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;
import br.com.galrivik.viewDialog.AlertaPergunta;
import br.com.galrivik.viewDialog.Troco;

import com.toedter.calendar.JDateChooser;
import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class JanelaVenda extends JFrame {

	private JTable tableItensVenda;
	private JTextField tfCodProdutoAdd;
	private JTextField tfQtdTotal;
	private JTextField tfSubTotal;
	private JTextField tfDesconto;
	private JTextField tfTotalGeral;
	private ControleVenda controleVenda;
	private TableModelContasReceberVendaDetalhada tableModelContasReceberVendaDetalhada;
	private JTextField tfJuros;
	private JTextField tfJurosFormaPagamento;
	private JTextField tfTotalFormaPagamento;
	private JTextField tfEntradaFormaPagamento;
	private JTextField tfSaldoFormaPagamento;
	private JComboBox<FormaPagamento> cbFormaPagamentoDetalhes;
	private JComboBox<TipoVenda> cbTipoVenda;
	private JTextField tfTotalParcialFormaPagamento;
	private JTabbedPane tabbedPane;
	private JButton btnFinalizarVenda;
	private JComboBox<FormaPagamento> cbFormaPagamentoPrincipal;
	private JComboBox<Usuario> cbVendedorPrincipal;
	private CreditoClientes creditoClientes;
	private FluxoCaixas fluxoCaixas;
	private JTextField tfCredito;
	private JLabel lblNomeItem;
	private JTextArea taObservacoesItem;
	private JComboBox<Funcionario> cbFuncionario;
	private JDateChooser dcDataHoraFinal;
	private JDateChooser dcDataHoraInicio;
	private JComboBox<Serializable> cbCategoriaVenda;
	private JLabel tfPesoLiquido;
	private JLabel tfPesoBruto;
	private AguardePix aguardePix;
	private Pix pix;
	private List<Caixa> caixaEntradaList = new ArrayList<>();

	/**
	 * The stored receivables are shown if there are any. If the list is null or empty, a fresh set
	 * of installments is generated instead.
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

	private void carregarComboBoxTipoVenda() {
		TipoVenda[] tipoVenda = TipoVenda.values();

		for (int i = 0; i < tipoVenda.length; i++) {
			cbTipoVenda.addItem(tipoVenda[i]);
		}
		cbTipoVenda.setSelectedItem(controleVenda.getVendaCabecalho().getTipoVenda());
	}

	private void carregarComboBoxVendedores() {
		List<Usuario> listaUsuarios = controleVenda.getUsuarios().buscarUsuariosAtivos();
		for (int i = 0; i < listaUsuarios.size(); i++) {
			cbVendedorPrincipal.addItem(listaUsuarios.get(i));
		}
	}

	/**
	 * The customer's own active payment methods are used when the customer has any. Otherwise
	 * every active method is loaded. formaPag is written to the header before both combos select
	 * it, so the header and combos stay in step.
	 */
	private void carregarComboBoxFormasPagamentos(FormaPagamento formaPag) {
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
		cbFormaPagamentoPrincipal.setSelectedItem(controleVenda.getVendaCabecalho().getFormaPagamento());

	}

	private void carregarComboBoxFuncionarios() {
		cbFuncionario.removeAllItems();
		List<Funcionario> listaFuncionarios = controleVenda.todosFuncionarios();
		for (int i = 0; i < listaFuncionarios.size(); i++) {
			cbFuncionario.addItem(listaFuncionarios.get(i));
		}
		// Starting with no selection means an empty employee choice is a real possible state.
		cbFuncionario.setSelectedIndex(-1);
	}

	private void carregarComboBoxCategoriaVenda() {
		cbCategoriaVenda.removeAllItems();
		// This text item fills index 0, so the combo holds both a String and CategoriaVenda items.
		// Code that reads the selection must handle this text entry.
		cbCategoriaVenda.addItem("n\u00e3o informada");
		List<CategoriaVenda> listaCategoriasVendas = controleVenda.todasCategoriaVenda();
		for (int i = 0; i < listaCategoriasVendas.size(); i++) {
			cbCategoriaVenda.addItem(listaCategoriasVendas.get(i));
		}
		cbCategoriaVenda.setSelectedIndex(-1);
	}

	/**
	 * On an empty table the index is -1, so the call throws. The exception is swallowed, so the
	 * method does nothing.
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

	private void novaVenda() {

		// If the company requires these choices, the selection is cleared so the user has to pick
		// them again on the new sale.
		if (Logado.getEmpresa().getExigirTipoVenda()) {
			cbTipoVenda.setSelectedIndex(-1);
		}

		if (Logado.getEmpresa().getExigirCategoriaVenda()) {
			cbCategoriaVenda.setSelectedIndex(-1);
		}

		// A finalized sale is reset without asking. An open sale is discarded only after the user
		// confirms. The clearing order must stay: reset the controller first, then clear the
		// fields and tables, then start the variables again.
		if (controleVenda.getVendaCabecalho().getStatus() == StatusVenda.FINALIZADO) {
			controleVenda.novaVenda();
			verificaStatusVenda();
			limparCampos();
			limparTabela();
			limparTabelaVencimentos();
			iniciarVariaveis();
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
				tabbedPane.setSelectedIndex(0);
				tfCodProdutoAdd.requestFocus();
			}
		}
	}

	/**
	 * The controller totals are recalculated before any field is formatted, so the labels show the
	 * current values. Weights use three decimals and money uses two.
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

		// This is the subtotal after discount and before interest. For example, 100.00 - 10.00
		// shows 90.00.
		tfTotalParcialFormaPagamento.setText(String.format("%.2f",
				controleVenda.getTotalParcial() - controleVenda.getTotalDesconto()));
		tfJurosFormaPagamento.setText(String.format("%.2f", controleVenda.getVendaCabecalho().getJuros()));
		tfTotalFormaPagamento.setText(String.format("%.2f", controleVenda.getTotalGeral()));
		tfSaldoFormaPagamento.setText(String.format("%.2f", controleVenda.getSaldo()));

		tfPesoLiquido.setText(String.format("%.3f", controleVenda.getTotalPesoLiquido()));
		tfPesoBruto.setText(String.format("%.3f", controleVenda.getTotalPesoBruto()));

		carregarTabela();
		carregarTabelaVencimentos();
	}

	private void criarCredito() {
		CreditoCliente creditoCliente = new CreditoCliente();
		creditoCliente.setCliente(controleVenda.getVendaCabecalho().getCliente());
		creditoCliente.setData(new Date());
		creditoCliente.setEmpresa(Logado.getEmpresa());
		creditoCliente.setSinc(false);
		creditoCliente.setUsuario(Logado.getUsuario());
		creditoCliente.setVendaCabecalho(controleVenda.getVendaCabecalho());

		// The credit is stored with its sign flipped. For example, valorCredito 50.00 is saved as
		// -50.00, which records the amount the sale used from the customer's balance.
		creditoCliente.setValor(controleVenda.getVendaCabecalho().getValorCredito() * -1);
		creditoClientes.guardar(creditoCliente);
	}

	/**
	 * This returns true only when the Troco dialog reports it was finished. The paid amount, the
	 * change and the chosen cash flow are copied into the controller and header even when it
	 * returns false.
	 */
	private boolean calcularTroco() {

		Troco troco = null;
		FluxoCaixa fluxoCaixa = null;

		if (controleVenda.getVendaCabecalho().getFormaPagamento().getFluxoCaixa() != null) {
			fluxoCaixa = fluxoCaixas
					.porId(controleVenda.getVendaCabecalho().getFormaPagamento().getFluxoCaixa().getId());
		}

		// The user's role cash flow replaces the payment method's cash flow whenever both are set.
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
	 * Sales with no items or below the payment method's minimum never finalize. If the method has
	 * gerarPix, the PIX thread finalizes the sale later. Otherwise a method with zero installments
	 * goes through the change dialog, and any other count, or an exception reading it, asks for
	 * confirmation first.
	 */
	private void acaoFinalizar() {
		if (controleVenda.getVendaCabecalho().getVendaDetalheList().size() > 0) {

			if (controleVenda.verificaValorMinimoFormaPagamento()) {

				if (controleVenda.getVendaCabecalho().getFormaPagamento().getGerarPix()) {
					criaPix();
				} else {
					boolean dinheiro = true;

					try {

						// Zero installments is taken as a cash sale. Any error reading the count
						// falls back to the confirmation path.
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

						if (calcularTroco()) {
							controleVenda.getVendaCabecalho().setStatus(StatusVenda.FINALIZADO);
							controleVenda.finalizarVendaCabecalho();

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
							// This is always true inside this branch, because dinheiro is false
							// here.
							if (!dinheiro) {

								// If the first installment is due in 0 days, the whole balance
								// goes to the cash flow now. Otherwise receivables are created for
								// later.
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

					// This runs after both the cash and installment paths, even if the user
					// cancelled the dialog. A nonzero credit is recorded whether or not the sale
					// was finalized.
					if (controleVenda.getVendaCabecalho().getValorCredito() != 0) {
						criarCredito();
					}
				}
			} else {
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
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(
					"Para finalizar uma venda \u00e9 necess\u00e1rio ter pelo menos um item na lista de produtos.");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	public void criaPix() {
		pix = new Pix();
		pix.setCredenciaisPix(controleVenda.getVendaCabecalho().getFormaPagamento().getCredenciaisPix());
		pix.setDataCriacao(new Date());
		pix.setEmpresa(Logado.getEmpresa());
		// The expiry is passed as text in seconds, so "3600" is one hour.
		pix.setExpiracao("3600");
		pix.setValor(controleVenda.getVendaCabecalho().getValorTotal());
		pix.setStatus("ATIVA");

		// The worker replaces the pix field with each returned object, so later steps and
		// criarCaixa see the stored charge, not the one built above.
		Thread tr = new Thread(new Runnable() {

			@Override
			public void run() {
				ControlePixGeracao controlePix = new ControlePixGeracao();
				pix = controlePix.criarPix(pix);
				File file = controlePix.buscarQrCode(pix);
				aguardePix.alterarQrCode(file);
				aguardePix.setTaInfo("Chave: " + pix.getChave() + "\nTXid: " + pix.getTxId());
				// Payment is checked once before the charge is stored and once after. If pix is
				// still not quitado after the second check, the sale stays open and no cash entry
				// is made.
				pix = controlePix.verificarPagamento(pix);
				pix = controlePix.getPixs().guardarSemConfirmacao(pix);
				pix = controlePix.verificarPagamento(pix);

				if (pix.isQuitado()) {

					controleVenda.getVendaCabecalho().setStatus(StatusVenda.FINALIZADO);
					controleVenda.finalizarVendaCabecalho();

					controleVenda.criarCaixa(controleVenda.getSaldo(), controleVenda.getFluxoCaixa(),
							new Date(), (FormaPagamento) cbFormaPagamentoPrincipal.getSelectedItem(), pix);

					finalizarVenda();

				}
			}
		});

		// The PIX worker is started from a second background thread that also shows the waiting
		// window and disposes it once the worker ends. Neither thread runs on the Swing event
		// thread, so this window and everything finalizarVenda opens are created off the event
		// thread.
		new Thread(new Runnable() {

			@Override
			public void run() {
				tr.start();

				// aguardePix is assigned only after tr.start(), so the worker can reach
				// aguardePix.alterarQrCode before this field is set. It depends on criarPix and
				// buscarQrCode taking longer than building this window.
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
	 * Status is refreshed before the print prompt, so the window already shows the sale as
	 * finalized.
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

	private void carregarDetalhesItem(VendaDetalhe vDetalhe) {
		limparDetalhesItem();
		lblNomeItem.setText(vDetalhe.getProduto().getNome());
		taObservacoesItem.setText(vDetalhe.getObservacao());
		cbFuncionario.setSelectedItem(vDetalhe.getFuncionario());

		// Null dates are skipped. The choosers keep the null set by limparDetalhesItem, so nothing
		// from the previous item carries over.
		if (vDetalhe.getDataHoraInicio() != null) {
			dcDataHoraInicio.setDate(vDetalhe.getDataHoraInicio());
		}
		if (vDetalhe.getDataHoraFim() != null) {
			dcDataHoraFinal.setDate(vDetalhe.getDataHoraFim());
		}
	}

	private void limparDetalhesItem() {
		lblNomeItem.setText("");
		taObservacoesItem.setText("");
		dcDataHoraInicio.setDate(null);
		dcDataHoraFinal.setDate(null);
	}

}
