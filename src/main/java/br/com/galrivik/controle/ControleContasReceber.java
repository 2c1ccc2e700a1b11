/*
 * Manages accounts receivable. It searches receivables and recurring-routine headers through
 * repository objects, using filter objects kept in the instance, and it works out late interest
 * for the receivable being edited. It also settles receivables, fully or in part, and records a
 * matching cash entry (Caixa) for each payment. The single-receivable operations all act on
 * contaReceberEdicao, so that field must be set before calcularJuros, getValorTotal,
 * quitarContaReceber, abaterValorContaReceber or buscarHistoricoCaixa are called. Batch settlement
 * opens and commits a separate Hibernate session for each receivable and then offers an 80mm
 * receipt. Slow saves and printing run on a worker thread while a second thread shows the Aguarde
 * wait window until the worker ends.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.PadraoImpressao;
import br.com.galrivik.model.RotinaContaReceberCabecalho;
import br.com.galrivik.model.StatusCheque;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.repository.CaixaCabecalhos;
import br.com.galrivik.repository.Caixas;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.repository.ContasReceber;
import br.com.galrivik.repository.FluxoCaixas;
import br.com.galrivik.repository.RotinaContaReceberCabecalhos;
import br.com.galrivik.repository.VendasCabecalho;
import br.com.galrivik.repository.filter.ContaReceberFilter;
import br.com.galrivik.repository.filter.RotinaContaReceberCabecalhoFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaPergunta;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.WindowConstants;

import org.hibernate.Session;

public class ControleContasReceber {

	/**
	 * Repository used both to search receivables and to save contaReceberEdicao;
	 * existeContaReceber and the receipt's remaining-balance total both query it through
	 * desteCliente.
	 */
	private ContasReceber contasReceber;
	private VendasCabecalho vendasCabecalho;
	private RotinaContaReceberCabecalhos rotinaContaReceberCabecalhos;
	private Caixas caixas;
	private Clientes clientes;
	private CaixaCabecalhos caixaCabecalhos;
	/**
	 * Receivable being edited. It is null until setContaReceberEdicao is called, and salvar
	 * replaces it with the instance returned by guardar.
	 */
	private ContaReceber contaReceberEdicao;
	private FluxoCaixas fluxoCaixas;

	private List<ContaReceber> contaReceberList;
	private List<RotinaContaReceberCabecalho> rotinaContaReceberList;
	private List<Caixa> caixaList;

	private ContaReceberFilter contaReceberFilter;
	private RotinaContaReceberCabecalhoFilter rotinaContaReceberCabecalhoFilter;

	/**
	 * Filled only by calcularValorTotal, which runs inside getValorTotal. quitarContaReceber
	 * records whatever value is stored here, so getValorTotal must be called while valorDevido
	 * still holds the amount owed.
	 */
	private Double valorTotal;
	private Double valorAbater;

	/**
	 * Reassigned for every receivable in quitarContaReceberSelecionados; each session is closed in
	 * a finally block before the next one is opened.
	 */
	private Session session;

	public ControleContasReceber() {
		inicirVariaveis();
	}

	/**
	 * Creates the lists, repositories and filters so that the search methods and getters start
	 * with empty data rather than null; caixaList and contaReceberEdicao are left null.
	 */
	private void inicirVariaveis() {
		contaReceberList = new ArrayList<>();
		vendasCabecalho = new VendasCabecalho();
		rotinaContaReceberList = new ArrayList<>();
		contasReceber = new ContasReceber();
		fluxoCaixas = new FluxoCaixas();
		rotinaContaReceberCabecalhos = new RotinaContaReceberCabecalhos();
		caixas = new Caixas();
		clientes = new Clientes();
		caixaCabecalhos = new CaixaCabecalhos();
		contaReceberFilter = new ContaReceberFilter();
		rotinaContaReceberCabecalhoFilter = new RotinaContaReceberCabecalhoFilter();
		valorAbater = 0D;
	}

	/**
	 * Replaces contaReceberList with the results for the current contaReceberFilter, so callers
	 * change the filter through its getter before calling this.
	 */
	public void localizar() {
		contaReceberList = buscarContaReceber(contaReceberFilter);
	}

	public void localizarRotinas() {
		rotinaContaReceberList = buscarRotinaContaReceber(rotinaContaReceberCabecalhoFilter);
	}

	public void localizarRotinasAtivas() {
		rotinaContaReceberList = buscarRotinaAtivaContaReceber(rotinaContaReceberCabecalhoFilter);
	}

	/**
	 * Returns true when desteCliente finds at least one receivable for the client id.
	 */
	public boolean existeContaReceber(Long idCliente) {
		boolean retorno = false;

		if (contasReceber.desteCliente(idCliente).size() > 0) {
			retorno = true;
		}

		return retorno;
	}

	/**
	 * Counts whole days between the due date of contaReceberEdicao and now, rounding down and
	 * never going below 0. One hour is added first, so a gap up to an hour short of N days still
	 * counts as N. Example: due 10 days less 30 minutes ago gives (864,000,000 − 1,800,000) +
	 * 3,600,000 = 865,800,000 ms, and dividing by 86,400,000 gives 10.
	 */
	public int calcularDiasAtrazo() {
		Date dv = contaReceberEdicao.getVencimento();
		Date dAtual = new Date();

		long dt = (dAtual.getTime() - dv.getTime()) + 3600000;
		// 86400000 é um dia;
		Long count = dt / 86400000;

		// Converting through a string throws NumberFormatException only if the day count is
		// outside the int range. A future due date gives a negative count, which the next check
		// turns into 0.
		int retorno = Integer.parseInt(count.toString());
		if (retorno < 0) {
			retorno = 0;
		}

		return retorno;
	}

	/**
	 * The company rate is applied as a percentage of valorDevido per day late. Example: 200.00
	 * owed, a rate of 0.5 and 4 days late gives 4 × (200 / 100 × 0.5) = 4.00. With no rate
	 * configured the interest is set to 0.
	 */
	public void calcularJuros() {
		Double juros = 0D;
		if (Logado.getEmpresa().getJurosAtrazo() != null) {
			juros = Logado.getEmpresa().getJurosAtrazo();
		}

		// O juros é calculado por dia. Assim é necessário multiplicar pelo
		// número de dias em atrazo
		contaReceberEdicao.setValorJuros(calcularDiasAtrazo() * ((contaReceberEdicao.getValorDevido() / 100) * juros));
	}

	/**
	 * Adds amount owed, interest and late fee; a null in any of the three throws when unboxed.
	 */
	private void calcularValorTotal() {
		valorTotal = contaReceberEdicao.getValorDevido() + contaReceberEdicao.getValorJuros() + contaReceberEdicao.getMultaAtrazo();
	}

	/**
	 * Sets valorDevido to 0 before the cash entry is created, so the cash amount comes from
	 * valorTotal stored earlier. Calling getValorTotal after this point would give only interest
	 * plus fee.
	 */
	public void quitarContaReceber(FluxoCaixa fluxoCaixa, FormaPagamento formaPagamento) {
		// executa em segundo plano enquanto a tela de espera é exibida
		final Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				contaReceberEdicao.setDataPagamento(new Date());
				contaReceberEdicao.setQuitada(true);
				contaReceberEdicao.setValorDevido(0D);
				salvar();
				// criarCaixa also asks about printing a receipt, and that prompt is shown from
				// this worker thread.
				criarCaixa(valorTotal, fluxoCaixa, formaPagamento);
			}
		});

		new Thread(new Runnable() {
			@Override
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);

				try {
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}
		}).start();
	}

	/**
	 * Has two modes. With valorPago null, each receivable in the list is settled in full.
	 * Otherwise valorPago is spread across the receivables in list order until it runs out. Either
	 * way, each receivable is saved in its own transaction and the receipt is offered afterward.
	 */
	public void quitarContaReceberSelecionados(final List<ContaReceber> contasQuitarList, Double valorPago, FluxoCaixa fluxoCaixa, boolean cobrarJurosMulta,
	        Date dataCaixa, FormaPagamento formaPagamento) {
		List<Caixa> caixaList = new ArrayList<>();

		if (valorPago == null) {
			for (int i = 0; i < contasQuitarList.size(); i++) {
				Double vCaixa = 0D;

				// In full-settlement mode the company settings decide whether fee and interest are
				// charged, and cobrarJurosMulta is not read. The discount is subtracted only when
				// both rates are configured.
				if (Logado.getEmpresa().getJurosAtrazo() != null && Logado.getEmpresa().getMultaAtrazo() != null) {
					vCaixa = contasQuitarList.get(i).getMultaAtrazo() + contasQuitarList.get(i).getValorJuros()
					        + (contasQuitarList.get(i).getValorDevido() - (contasQuitarList.get(i).getValorDesconto() != null
					                ? contasQuitarList.get(i).getValorDesconto() : 0D));
				} else {
					vCaixa = contasQuitarList.get(i).getValorDevido();
				}

				contasQuitarList.get(i).setDataPagamento(new Date());
				contasQuitarList.get(i).setQuitada(true);
				contasQuitarList.get(i).setValorDevido(0D);
				Caixa novoCaixa = criarCaixaSelecao(contasQuitarList.get(i), vCaixa, fluxoCaixa, dataCaixa, formaPagamento);

				// quando tem cheque, altera o status para liquidado
				if (contasQuitarList.get(i).getCheque() != null) {
					contasQuitarList.get(i).getCheque().setStatusCheque(StatusCheque.LIQUIDADO);
				}

				// Each receivable has its own session and transaction. A failure rolls back that
				// receivable only, shows an alert, and the loop moves on to the next one.
				session = HibernateUtilLocal.getSessionFactory().openSession();
				try {
					session.getTransaction().begin();
					session.clear();

					contasQuitarList.get(i).setSinc(false);
					session.merge(contasQuitarList.get(i));
					novoCaixa.setSinc(false);
					session.persist(novoCaixa);

					if (contasQuitarList.get(i).getCheque() != null) {
						session.merge(contasQuitarList.get(i).getCheque());
					}

					session.getTransaction().commit();

					// Only entries whose transaction committed are added, so the receipt lists
					// successful payments only.
					caixaList.add(novoCaixa);
				} catch (Exception e) {
					session.getTransaction().rollback();
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao dar baixa em conta a receber: \n" + Stack.getStack(e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				} finally {
					session.close();
				}
			}
		} else {
			// dinheiro holds the part of the payment still to be applied and shrinks as each
			// receivable is paid.
			Double dinheiro = valorPago;
			for (int i = 0; i < contasQuitarList.size(); i++) {
				Caixa novoCaixa = new Caixa();

				// Once dinheiro reaches 0, later receivables get no cash entry, but they are still
				// written by the update below.
				if (dinheiro > 0.0D) {
					Double valorSerPago = 0D;
					Double descont = 0D;

					if (contasQuitarList.get(i).getValorDesconto() != null) {
						descont = contasQuitarList.get(i).getValorDesconto();
					}

					if (cobrarJurosMulta) {
						valorSerPago = (contasQuitarList.get(i).getValorDevido() - descont) + contasQuitarList.get(i).getMultaAtrazo() + contasQuitarList
						        .get(i).getValorJuros();
					} else {
						valorSerPago = contasQuitarList.get(i).getValorDevido() - descont;
					}

					// Example: paying 150 against amounts due of 100 and 80. The first is settled
					// and leaves 50; the second takes the 50 as a partial payment, its valorDevido
					// becomes 30, and dinheiro becomes 0.
					if (dinheiro >= valorSerPago) {
						dinheiro = (dinheiro - valorSerPago);
						Double vCaixa = 0D;
						vCaixa = valorSerPago;

						contasQuitarList.get(i).setDataPagamento(new Date());
						contasQuitarList.get(i).setQuitada(true);
						contasQuitarList.get(i).setValorDevido(0D);

						novoCaixa = criarCaixaSelecao(contasQuitarList.get(i), vCaixa, fluxoCaixa, dataCaixa, formaPagamento);
						caixaList.add(novoCaixa);

					} else if (dinheiro < valorSerPago) {
						Double vCaixa = 0D;
						vCaixa = dinheiro;
						// The remaining balance already has the discount taken off, and the
						// interest and late fee added when they are charged, which is why these
						// are reset to 0.
						contasQuitarList.get(i).setValorDevido(valorSerPago - dinheiro);
						contasQuitarList.get(i).setValorDesconto(0D);
						if (cobrarJurosMulta) {
							contasQuitarList.get(i).setValorJuros(0D);
							contasQuitarList.get(i).setMultaAtrazo(0D);
						}

						novoCaixa = criarCaixaSelecao(contasQuitarList.get(i), vCaixa, fluxoCaixa, dataCaixa, formaPagamento);
						caixaList.add(novoCaixa);
						dinheiro = 0D;
					}
				}

				// A balance from 0 up to just under one cent counts as paid, which absorbs
				// floating-point remainders such as 0.004.
				if ((contasQuitarList.get(i).getValorDevido() >= 0D) && (contasQuitarList.get(i).getValorDevido() < 0.01D)) {
					contasQuitarList.get(i).setQuitada(true);
				}

				// update reattaches the receivable. novoCaixa is still the empty new Caixa with no
				// date when no money was applied, so the date check skips persisting it.
				session = HibernateUtilLocal.getSessionFactory().openSession();
				try {
					session.getTransaction().begin();

					contasQuitarList.get(i).setSinc(false);
					session.update(contasQuitarList.get(i));

					if (novoCaixa.getData() != null) {
						novoCaixa.setSinc(false);
						session.persist(novoCaixa);
					}
					session.getTransaction().commit();
				} catch (Exception e) {
					session.getTransaction().rollback();
					// A failure here clears every collected entry, including those already
					// committed for earlier receivables, so the receipt omits all of them.
					caixaList.clear();
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao dar baixa em conta a receber: \n" + Stack.getStack(e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				} finally {
					session.close();
				}
			}
		}

		if (caixaList != null) {
			AlertaPergunta atencao = new AlertaPergunta();
			atencao.setTpMensagem("Gostaria de gerar/imprimir o recibo?");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			if (atencao.isOpcao()) {
				// When the filter names a client, this sums valorDevido over every receivable
				// desteCliente returns. The query runs after the commits above, so it sees the new
				// balances. The company setting decides whether that sum appears on the receipt.
				if (getContaReceberFilter().getCliente() != null) {
					Double restante = 0D;
					List<ContaReceber> contasRestantes = contasReceber.desteCliente(getContaReceberFilter().getCliente().getId());

					if (contasRestantes != null) {
						for (int j = 0; j < contasRestantes.size(); j++) {
							restante = restante + contasRestantes.get(j).getValorDevido();
						}
					}

					if (Logado.getEmpresa().getExibirValorRestanteDevedorRecibo()) {
						imprimirRecibo80mm(caixaList, restante);
					} else {
						imprimirRecibo80mm(caixaList, null);
					}
				} else {
					imprimirRecibo80mm(caixaList, null);
				}
			}
		}
	}

	/**
	 * Passes the list to the detailed 80mm cash-receipt report; any failure is shown in an alert
	 * instead of being thrown.
	 */
	public void imprimirRecibo80mm(List<Caixa> list, Double restante) {
		Imprimir imprimir = new Imprimir();
		try {
			imprimir.imprimirPesquisaCaixa(list, "ReciboCaixaDetalhado80mm.jasper", restante, null, null);
		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	/**
	 * Handles partial payment only. The amount must be strictly less than the amount owed.
	 * Example: 100 owed and v = 40 saves 60 owed and records a cash entry of 40. v = 100 or more
	 * shows an alert and changes nothing.
	 */
	public void abaterValorContaReceber(Double v, FluxoCaixa fluxoCaixa, FormaPagamento formaPagamento) {
		if (v < contaReceberEdicao.getValorDevido()) {
			contaReceberEdicao.setValorDevido(contaReceberEdicao.getValorDevido() - v);
			salvar();

			criarCaixa(v, fluxoCaixa, formaPagamento);
		} else {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("O valor informado não pode ser abatido pois é maior que o valor devido.");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	/**
	 * Builds a cash entry for contaReceberEdicao dated now and saves it at once through
	 * caixas.guardar. It then offers a receipt for the saved instance. Unlike criarCaixaSelecao,
	 * it does not set empresa or sinc.
	 */
	private void criarCaixa(Double v, FluxoCaixa fluxoCaixa, FormaPagamento formaPagamento) {
		Caixa caixa = new Caixa();
		caixa.setContaReceber(contaReceberEdicao);
		caixa.setData(new Date());
		caixa.setPendente(false);
		caixa.setRetirada(false);
		caixa.setUsuario(Logado.getUsuario());
		caixa.setCliente(contaReceberEdicao.getCliente());
		caixa.setValor(v);
		caixa.setFluxoCaixa(fluxoCaixa);
		caixa.setFormaPagamento(formaPagamento);
		caixa.setVendaCabecalho(contaReceberEdicao.getVendaCabecalho());

		// When the company requires opening the cash register, the entry is linked to the header
		// the current user has open.
		if (Logado.getEmpresa().getAberturaCaixa()) {
			// salva no caixa cabeçalho
			caixa.setCaixaCabecalho(caixaCabecalhos.buscaCaixaCabecalhoAbertoPorUsuario(Logado.getUsuario()));
		}

		caixa = caixas.guardar(caixa);

		visualizarRecibo(caixa);
	}

	/**
	 * Builds a cash entry without saving it; the caller persists it inside its own transaction. A
	 * null dataCaixa makes the entry dated now.
	 */
	private Caixa criarCaixaSelecao(ContaReceber cr, Double v, FluxoCaixa fluxoCaixa, Date dataCaixa, FormaPagamento formaPagamento) {
		Caixa caixa = new Caixa();
		caixa.setContaReceber(cr);
		if (dataCaixa != null) {
			caixa.setData(dataCaixa);
		} else {
			caixa.setData(new Date());
		}

		caixa.setPendente(false);
		caixa.setRetirada(false);
		caixa.setUsuario(Logado.getUsuario());
		caixa.setCliente(cr.getCliente());
		caixa.setVendaCabecalho(cr.getVendaCabecalho());
		caixa.setValor(v);
		caixa.setFluxoCaixa(fluxoCaixa);
		caixa.setFormaPagamento(formaPagamento);

		if (Logado.getEmpresa().getAberturaCaixa()) {
			// salva no caixa cabeçalho
			caixa.setCaixaCabecalho(caixaCabecalhos.buscaCaixaCabecalhoAbertoPorUsuario(Logado.getUsuario()));
		}

		caixa.setEmpresa(Logado.getEmpresa());
		caixa.setPendente(false);
		caixa.setSinc(false);
		return caixa;
	}

	/**
	 * Uses the sale header of the first receivable. An empty list throws inside the try block, so
	 * it ends up as an error alert.
	 */
	public void visualizarCarne(List<ContaReceber> list) {
		Imprimir imprimir = new Imprimir();
		try {
			imprimir.visualizaCarneViaContaReceber(list, list.get(0).getVendaCabecalho());
		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao imprimir carnê: \n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	public void visualizarCarne2(List<ContaReceber> list) {
		Imprimir imprimir = new Imprimir();
		try {
			imprimir.visualizaCarne2ViaContaReceber(list, list.get(0).getVendaCabecalho());
		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao imprimir carnê: \n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	/**
	 * Asks first, then prints on a worker thread while the wait window is shown. The two coupon
	 * settings both use the 80mm receipt, and FOLHAA4 or no setting uses the A4 receipt.
	 */
	public void visualizarRecibo(Caixa caixaSelecionado) {
		AlertaPergunta atencao = new AlertaPergunta();
		atencao.setTpMensagem("Gostaria de imprimir o recibo do caixa no valor de R$ " + caixaSelecionado.getValor() + "?");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);

		if (atencao.isOpcao()) {
			// executa em segundo plano enquanto a tela de espera é exibida
			final Thread tr = new Thread(new Runnable() {
				@Override
				public void run() {
					Imprimir imprimir = new Imprimir();
					try {
						if (Logado.getEmpresa().getPadraoImpressao() != null) {
							if (Logado.getEmpresa().getPadraoImpressao() == PadraoImpressao.CUPOM58MM) {
								imprimir.visualizaReciboCaixa80mm(caixaSelecionado);
							}

							if (Logado.getEmpresa().getPadraoImpressao() == PadraoImpressao.CUPOM80MM) {
								imprimir.visualizaReciboCaixa80mm(caixaSelecionado);
							}

							if (Logado.getEmpresa().getPadraoImpressao() == PadraoImpressao.FOLHAA4) {
								imprimir.visualizaReciboCaixaA4(caixaSelecionado);
							}
						} else {
							imprimir.visualizaReciboCaixaA4(caixaSelecionado);
						}
					} catch (Exception e) {
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("Erro ao imprimir promissória A4: \n" + Stack.getStack(e, null));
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
					aguarde.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
					aguarde.setUndecorated(true);
					aguarde.setLocationRelativeTo(null);
					aguarde.setVisible(true);

					try {
						tr.join();
						aguarde.dispose();
					} catch (InterruptedException e) {
					}
				}
			}).start();
		}
	}

	/**
	 * Same prompt, worker and wait-window pattern as visualizarRecibo, but it sends the whole list
	 * to the A4 selection receipt.
	 */
	public void visualizarReciboSelecaoA4(List<Caixa> caixaList) {
		AlertaPergunta atencao = new AlertaPergunta();
		atencao.setTpMensagem("Gostaria de imprimir o recibo do caixa no valor de R$ teste?");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);

		if (atencao.isOpcao()) {
			// executa em segundo plano enquanto a tela de espera é exibida
			final Thread tr = new Thread(new Runnable() {
				@Override
				public void run() {
					Imprimir imprimir = new Imprimir();
					try {
						imprimir.visualizaReciboCaixaSelecaoA4(caixaList);
					} catch (Exception e) {
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("Erro ao imprimir promissória A4: \n" + Stack.getStack(e, null));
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
					aguarde.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
					aguarde.setUndecorated(true);
					aguarde.setLocationRelativeTo(null);
					aguarde.setVisible(true);

					try {
						tr.join();
						aguarde.dispose();
					} catch (InterruptedException e) {
					}
				}
			}).start();
		}
	}

	/**
	 * Keeps the instance returned by guardar so that later saves and cash entries refer to that
	 * instance.
	 */
	public void salvar() {
		contaReceberEdicao = contasReceber.guardar(contaReceberEdicao);
	}

	public List<ContaReceber> buscarContaReceber(ContaReceberFilter filtro) {
		return contasReceber.filtrados(filtro);
	}

	public List<RotinaContaReceberCabecalho> buscarRotinaContaReceber(RotinaContaReceberCabecalhoFilter filtro) {
		return rotinaContaReceberCabecalhos.filtrados(filtro);
	}

	public List<RotinaContaReceberCabecalho> buscarRotinaAtivaContaReceber(RotinaContaReceberCabecalhoFilter filtro) {
		return rotinaContaReceberCabecalhos.filtradosAtivos(filtro);
	}

	public List<ContaReceber> getContaReceberList() {
		return contaReceberList;
	}

	public void setContaReceberList(List<ContaReceber> contaReceberList) {
		this.contaReceberList = contaReceberList;
	}

	public List<RotinaContaReceberCabecalho> getRotinaContaReceberList() {
		return rotinaContaReceberList;
	}

	public void setRotinaContaReceberList(List<RotinaContaReceberCabecalho> rotinaContaReceberList) {
		this.rotinaContaReceberList = rotinaContaReceberList;
	}

	public ContaReceberFilter getContaReceberFilter() {
		return contaReceberFilter;
	}

	public void setContaReceberFilter(ContaReceberFilter contaReceberFilter) {
		this.contaReceberFilter = contaReceberFilter;
	}

	public ContaReceber getContaReceberEdicao() {
		return contaReceberEdicao;
	}

	public void setContaReceberEdicao(ContaReceber contaReceberEdicao) {
		this.contaReceberEdicao = contaReceberEdicao;
	}

	public ContasReceber getContasReceber() {
		return contasReceber;
	}

	public void setContasReceber(ContasReceber contasReceber) {
		this.contasReceber = contasReceber;
	}

	/**
	 * Recomputes the total from contaReceberEdicao on every call before returning it.
	 */
	public Double getValorTotal() {
		calcularValorTotal();
		return valorTotal;
	}

	public void setValorTotal(Double valorTotal) {
		this.valorTotal = valorTotal;
	}

	/**
	 * Loads the cash entries for the id of contaReceberEdicao into caixaList, so
	 * contaReceberEdicao must already be set.
	 */
	public void buscarHistoricoCaixa() {
		caixaList = caixas.porContaReceber(contaReceberEdicao.getId());
	}

	public List<Caixa> getCaixaList() {
		return caixaList;
	}

	public void setCaixaList(List<Caixa> caixaList) {
		this.caixaList = caixaList;
	}

	public Double getValorAbater() {
		return valorAbater;
	}

	public void setValorAbater(Double valorAbater) {
		this.valorAbater = valorAbater;
	}

	public VendasCabecalho getVendasCabecalho() {
		return vendasCabecalho;
	}

	public void setVendasCabecalho(VendasCabecalho vendasCabecalho) {
		this.vendasCabecalho = vendasCabecalho;
	}

	public RotinaContaReceberCabecalhoFilter getRotinaContaReceberCabecalhoFilter() {
		return rotinaContaReceberCabecalhoFilter;
	}

	public void setRotinaContaReceberCabecalhoFilter(RotinaContaReceberCabecalhoFilter rotinaContaReceberCabecalhoFilter) {
		this.rotinaContaReceberCabecalhoFilter = rotinaContaReceberCabecalhoFilter;
	}

	public List<Cliente> buscarTodosClientesAtivos() {
		return clientes.todosClientesAtivos();
	}

	public List<FluxoCaixa> todasFluxosCaixaAtivos() {
		return fluxoCaixas.buscarTodosFluxoCaixas();
	}

}
