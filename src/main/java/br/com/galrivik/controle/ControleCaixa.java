/*
 * Controls cash register (caixa) entries for a user interface: the class holds repositories,
 * filters, result lists and the entry being edited, and the caller reads and sets them through
 * getters and setters. localizarEventosCaixa loads entries by caixaFilter, may sort them by client
 * name, and totals positive and negative values into saldoCredito and saldoDebito. The estorno
 * methods reverse caixaEdicao by reopening its linked receivable or payable and then deleting the
 * entry; inside them, errors are shown in modal alert dialogs. getSaldoCaixa adds up all entries,
 * and visualizarReciboA4 picks a receipt layout from the logged company's print setting.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.CaixaCabecalho;
import br.com.galrivik.model.ContaPagar;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.PadraoImpressao;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.repository.CaixaCabecalhos;
import br.com.galrivik.repository.Caixas;
import br.com.galrivik.repository.ContasPagar;
import br.com.galrivik.repository.ContasReceber;
import br.com.galrivik.repository.FluxoCaixas;
import br.com.galrivik.repository.FormaPagamentos;
import br.com.galrivik.repository.Usuarios;
import br.com.galrivik.repository.VendasCabecalho;
import br.com.galrivik.repository.filter.CaixaCabecalhoFilter;
import br.com.galrivik.repository.filter.CaixaFilter;
import br.com.galrivik.repository.filter.VendaCabecalhoFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ControleCaixa {

	private Caixas caixas;
	private CaixaCabecalhos caixaCabecalhos;
	/**
	 * Target of salvar and of every estorno method; it must be set through setCaixaEdicao before
	 * any of them is called.
	 */
	private Caixa caixaEdicao;
	private List<Caixa> caixaList;
	private List<CaixaCabecalho> caixaCabecalhoList;
	private ContasReceber contasReceber;
	private ContasPagar contasPagar;
	private FluxoCaixas fluxoCaixas;
	private Usuarios usuarios;
	private VendasCabecalho vendasCabecalho;
	private FormaPagamentos formaPagamentos;
	private CaixaFilter caixaFilter;
	private CaixaCabecalhoFilter caixaCabecalhoFilter;
	/**
	 * Both totals stay null until localizarEventosCaixa runs, and each run recomputes them.
	 */
	private Double saldoCredito;
	private Double saldoDebito;
	/**
	 * Only stored and exposed through its getter and setter in this class.
	 */
	private Boolean criarCredito = false;

	public ControleCaixa() {
		inicirVariaveis();
	}

	private void inicirVariaveis() {
		this.caixaList = new ArrayList<>();
		this.caixaCabecalhoList = new ArrayList<>();
		this.caixas = new Caixas();
		this.caixaCabecalhos = new CaixaCabecalhos();
		this.caixaFilter = new CaixaFilter();
		this.caixaCabecalhoFilter = new CaixaCabecalhoFilter();
		this.contasReceber = new ContasReceber();
		this.contasPagar = new ContasPagar();
		this.fluxoCaixas = new FluxoCaixas();
		this.usuarios = new Usuarios();
		this.vendasCabecalho = new VendasCabecalho();
		this.formaPagamentos = new FormaPagamentos();
	}

	/**
	 * With ordenarPor 0 the repository order is kept; with 1 the entries are sorted by client
	 * razaoSocial, ignoring case.
	 */
	public void localizarEventosCaixa() {
		caixaList = buscarCaixaEventos(caixaFilter);
		if (caixaFilter.getOrdenarPor() != 0) {
			// ORDENA POR CLIENTE
			if (caixaFilter.getOrdenarPor() == 1) {
				Collections.sort(caixaList, new Comparator<Object>() {
					@Override
					public int compare(Object o1, Object o2) {
						Caixa a1 = (Caixa) o1;
						Caixa a2 = (Caixa) o2;
						// Entries with a client sort after entries without one, and two entries
						// without a client compare equal. Example: "beta", no client, "Alfa" sorts
						// to no client, "Alfa", "beta".
						if (a1.getCliente() != null && a2.getCliente() != null) {
							return a1.getCliente().getRazaoSocial()
									.compareToIgnoreCase(a2.getCliente().getRazaoSocial());
						} else if (a1.getCliente() != null) {
							return 1;
						} else if (a2.getCliente() != null) {
							return -1;
						} else {
							return 0;
						}

					}
				});

			}
			if (caixaFilter.getOrdenarPor() == 0) {
			}

		}
		// Totals are reset on each call and then added up by sign; null and zero values count in
		// neither. Example: 100, -30, 0, -20 gives saldoCredito 100.0 and saldoDebito -50.0, and
		// the debit total stays negative.
		saldoCredito = 0.0;
		saldoDebito = 0.0;
		for (int i = 0; i < caixaList.size(); i++) {
			if (caixaList.get(i).getValor() != null) {
				if (caixaList.get(i).getValor() < 0) {
					saldoDebito = saldoDebito + (caixaList.get(i).getValor());
				}
				if (caixaList.get(i).getValor() > 0) {
					saldoCredito = saldoCredito + (caixaList.get(i).getValor());
				}
			}
		}

	}

	/**
	 * Searches with the argument, not the caixaCabecalhoFilter field.
	 */
	public void localizarCaixa(CaixaCabecalhoFilter caixaCabecalhoFilter) {
		caixaCabecalhoList = buscarCaixa(caixaCabecalhoFilter);
	}

	/**
	 * The object returned by guardar replaces caixaEdicao.
	 */
	public void salvar() {
		caixaEdicao = caixas.guardar(caixaEdicao);

	}

	/**
	 * Reloads the receivable by id and adds the entry's value back to what is owed, then saves it
	 * before removing the entry. Example: valorDevido 0.0 and an entry of 150.0 reopen the
	 * receivable with 150.0 owed.
	 */
	public void estornar() {
		if (caixaEdicao.getContaReceber() != null) {
			try {

				ContaReceber cr = contasReceber.porId(caixaEdicao.getContaReceber().getId());
				// Atualiza o valor devido
				cr.setValorDevido(cr.getValorDevido() + caixaEdicao.getValor());
				// Coloca a conta a receber em aberto
				cr.setQuitada(false);
				contasReceber.guardar(cr);
				caixas.remover(caixaEdicao);
				AlertaConfirmacao alerta = new AlertaConfirmacao();
				alerta.setTpMensagem("Caixa no valor de R$" + caixaEdicao.getValor() + " estornado com sucesso!");
				alerta.setModal(true);
				alerta.setLocationRelativeTo(null);
				alerta.setVisible(true);
			} catch (Exception erroR) {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Erro ao estornar caixa.: \n" + Stack.getStack(erroR, null));
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		} else {
			// With no linked receivable the entry is just removed, with no alert, and no catch
			// applies here.
			caixas.remover(caixaEdicao);
		}

	}

	/**
	 * Same reversal as estornar, but it saves through guardarSemConfirmação and shows no success
	 * alert.
	 */
	public void estornarDeContaReceberSemConfirmacao() {
		if (caixaEdicao.getContaReceber() != null) {
			try {

				ContaReceber cr = contasReceber.porId(caixaEdicao.getContaReceber().getId());
				// Atualiza o valor devido
				cr.setValorDevido(cr.getValorDevido() + caixaEdicao.getValor());
				// Coloca a conta a receber em aberto
				cr.setQuitada(false);
				contasReceber.guardarSemConfirmação(cr);
				caixas.remover(caixaEdicao);

			} catch (Exception erroR) {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Erro ao estornar caixa.: \n" + Stack.getStack(erroR, null));
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		} else {
			caixas.remover(caixaEdicao);
		}

	}

	/**
	 * The entry's value is negated before it is added to the payable, and the payment date is
	 * cleared as well. Example: an entry of -80.0 on a payable with valor 0.0 leaves valor 80.0
	 * and pago false.
	 */
	public void estornarDeContaPagarSemConfirmacao() {
		if (caixaEdicao.getContaPagar() != null) {
			try {

				ContaPagar cp = contasPagar.porId(caixaEdicao.getContaPagar().getId());
				// Atualiza o valor devido
				cp.setValor(cp.getValor() + (caixaEdicao.getValor() * -1));
				// Coloca a conta a pagar em aberto
				cp.setPago(false);
				cp.setDataPagamento(null);
				contasPagar.guardarSemConfirmacao(cp);
				caixas.remover(caixaEdicao);
			} catch (Exception erroR) {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Erro ao estornar caixa.: \n" + Stack.getStack(erroR, null));
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		} else {
			caixas.remover(caixaEdicao);
		}

	}

	/**
	 * Both cupom settings use the 80mm receipt, while FOLHAA4 or no setting uses A4; a non-null
	 * setting that matches none of these three shows no receipt.
	 */
	public void visualizarReciboA4(Caixa caixaSelecionado) {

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

		} catch (Exception erroR) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao imprimir promiss\u0155ia A4: /n" + Stack.getStack(erroR, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}

	}

	/**
	 * Adds up every entry from buscarCaixas and skips null values. On an error it shows an alert
	 * and returns the sum reached so far, which is 0.0 if the query itself failed.
	 */
	public Double getSaldoCaixa() {
		Double retorno = 0.0;

		try {
			List<Caixa> caixaSaldo = caixas.buscarCaixas();
			for (int i = 0; i < caixaSaldo.size(); i++) {

				if (caixaSaldo.get(i).getValor() != null) {
					retorno = retorno + caixaSaldo.get(i).getValor();
				}
			}
			return retorno;
		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao calcular saldo do caixa.: \n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return retorno;
		}

	}

	public List<Caixa> buscarTodosCaixas() {
		return this.caixas.buscarCaixas();
	}

	public List<Caixa> buscarCaixaEventos(CaixaFilter filtro) {
		return this.caixas.filtrados(filtro);
	}

	public List<CaixaCabecalho> buscarCaixa(CaixaCabecalhoFilter filtro) {
		return this.caixaCabecalhos.filtrados(filtro);
	}

	public List<FluxoCaixa> buscarTodasFluxoCaixas() {
		return fluxoCaixas.buscarFluxoCaixas(null);
	}

	public List<FormaPagamento> buscarTodasFormasPagamentos() {
		return this.formaPagamentos.buscarTodasFormasPagamento();
	}

	public List<Caixa> getCaixaList() {
		return caixaList;
	}

	public void setCaixaList(List<Caixa> caixaList) {
		this.caixaList = caixaList;
	}

	public CaixaFilter getCaixaFilter() {
		return caixaFilter;
	}

	public void setCaixaFilter(CaixaFilter caixaFilter) {
		this.caixaFilter = caixaFilter;
	}

	public Caixa getCaixaEdicao() {
		return caixaEdicao;
	}

	public void setCaixaEdicao(Caixa caixaEdicao) {
		this.caixaEdicao = caixaEdicao;
	}

	public void removerNull() {
		caixas.removernull();
	}

	public CaixaCabecalhoFilter getCaixaCabecalhoFilter() {
		return caixaCabecalhoFilter;
	}

	public void setCaixaCabecalhoFilter(CaixaCabecalhoFilter caixaCabecalhoFilter) {
		this.caixaCabecalhoFilter = caixaCabecalhoFilter;
	}

	public List<CaixaCabecalho> getCaixaCabecalhoList() {
		return caixaCabecalhoList;
	}

	public void setCaixaCabecalhoList(List<CaixaCabecalho> caixaCabecalhoList) {
		this.caixaCabecalhoList = caixaCabecalhoList;
	}

	public FluxoCaixas getFluxoCaixas() {
		return fluxoCaixas;
	}

	public void setFluxoCaixas(FluxoCaixas fluxoCaixas) {
		this.fluxoCaixas = fluxoCaixas;
	}

	public Usuarios getUsuarios() {
		return usuarios;
	}

	public void setUsuarios(Usuarios usuarios) {
		this.usuarios = usuarios;
	}

	public Double getSaldoCredito() {
		return saldoCredito;
	}

	public void setSaldoCredito(Double saldoCredito) {
		this.saldoCredito = saldoCredito;
	}

	public Double getSaldoDebito() {
		return saldoDebito;
	}

	public void setSaldoDebito(Double saldoDebito) {
		this.saldoDebito = saldoDebito;
	}

	public Boolean getCriarCredito() {
		return criarCredito;
	}

	public void setCriarCredito(Boolean criarCredito) {
		this.criarCredito = criarCredito;
	}

	/**
	 * Delegates to an SQL query, and SQLException reaches the caller.
	 */
	public Double saldoFluxo(FluxoCaixa fluxoCaixa, Date dtInicial) throws SQLException {

		return caixas.caixaPorFluxoSql(fluxoCaixa, dtInicial);
	}

	public Caixas getCaixas() {
		return caixas;
	}

	public void setCaixas(Caixas caixas) {
		this.caixas = caixas;
	}

	public VendasCabecalho getVendasCabecalho() {
		return vendasCabecalho;
	}

	public void setVendasCabecalho(VendasCabecalho vendasCabecalho) {
		this.vendasCabecalho = vendasCabecalho;
	}

	public List<VendaCabecalho> buscarVendasCabecalho(VendaCabecalhoFilter filtro) {
		return this.vendasCabecalho.filtrados(filtro);
	}

	public FormaPagamento formaPagamentoGeral() {
		return formaPagamentos.formaPagamentoGeral();
	}

}
