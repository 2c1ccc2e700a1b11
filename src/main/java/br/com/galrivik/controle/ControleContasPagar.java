/*
 * Records payments of accounts payable and the cash entries that go with them. A screen sets
 * contaPagarEdicao and the filter, then calls localizar to list accounts or one of the settle
 * methods. Settling one account saves through the ContasPagar repository. Batch settling opens its
 * own Hibernate session per account and writes the account and its Caixa in one transaction. Cash
 * movements are stored as negative values for withdrawals and tied to the logged-in user. The
 * settle and delete methods catch failures and show them in modal dialogs instead of throwing.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.ContaPagar;
import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.StatusCheque;
import br.com.galrivik.repository.CaixaCabecalhos;
import br.com.galrivik.repository.Caixas;
import br.com.galrivik.repository.Cheques;
import br.com.galrivik.repository.ContasPagar;
import br.com.galrivik.repository.FluxoCaixas;
import br.com.galrivik.repository.FormaPagamentos;
import br.com.galrivik.repository.Fornecedores;
import br.com.galrivik.repository.filter.ContaPagarFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;
import br.com.galrivik.viewDialog.AlertaErro;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Session;

public class ControleContasPagar{
	
	private ContasPagar contasPagar;
	private Caixas caixas;
	private Cheques cheques;
	private Fornecedores fornecedores;
	/**
	 * The account that quitarContaPagar, quitarContaPagarSemConfirmacao, salvar and
	 * calcularDiasAtrazo act on; salvar replaces it with the instance the repository returns.
	 */
	private ContaPagar contaPagarEdicao;
	private FormaPagamentos formaPagamentos;
	private FluxoCaixas fluxoCaixas;
	private List<ContaPagar> contaPagarList;
	private List<Caixa> caixaList;
	/**
	 * Reassigned to a fresh session for every account in quitarContaPagarSelecionados and closed
	 * in that loop's finally block.
	 */
	private Session session;
	/**
	 * When true, the single-account settle methods also record a cash withdrawal for the paid
	 * amount; it starts false.
	 */
	private boolean abaterCaixa;
	/**
	 * The Caixa that salvarCaixa saves; abaterCaixa replaces it before saving.
	 */
	private Caixa caixa;
	private CaixaCabecalhos caixaCabecalhos;
	private ContaPagarFilter contaPagarFilter;
	private Double valorTotal;
	private Double valorAbater;

	// construtor da classe/
	public ControleContasPagar() {
		inicirVariaveis();
	}

	// inicializa todas as variaveis/
	private void inicirVariaveis() {
		contaPagarList = new ArrayList<>();
		this.contasPagar = new ContasPagar();
		this.caixas = new Caixas();
		this.cheques = new Cheques();
		this.fornecedores = new Fornecedores();
		this.caixaCabecalhos = new CaixaCabecalhos();
		this.contaPagarFilter = new ContaPagarFilter();
		this.caixa = new Caixa();
		this.contaPagarEdicao = new ContaPagar();
		this.formaPagamentos = new FormaPagamentos();
		this.fluxoCaixas = new FluxoCaixas();
		this.abaterCaixa = false;
		// valorAbater starts at 0.0, while valorTotal stays null until it is set.
		valorAbater=0.0;
		
	}

	// localiza a lista filtrada de contasPagar
	public void localizar() {
		contaPagarList = buscarContaPagar(contaPagarFilter);
	}

	// calcula a quantidade de dias em atrazo de uma conta vencida/
	public int calcularDiasAtrazo() {
		Date dv = contaPagarEdicao.getDataVencimento();
		Date dAtual = new Date();
		// Elapsed milliseconds from the due date to now, plus one hour (3600000 ms), before the
		// whole-day division by 86400000 ms. Example: due 2 days and 23.5 hours ago gives 3 days
		// and 0.5 hour, so 3. A future due date gives a negative count, which is clamped to 0
		// below. Requires a non-null due date.
		long dt = (dAtual.getTime() - dv.getTime()) + 3600000;
		Long count = dt / 86400000L;
		// The long count is converted through its text form, so a value beyond int range would
		// throw NumberFormatException.
		int retorno = Integer.parseInt(count.toString());
		if (retorno<0) {
			retorno = 0;
		}
		return retorno;
	}

	// verifica se existe um caixa referente a uma conta a pagar/
	public boolean verificaExistenciaCaixa(ContaPagar cp) {
		// Returns true when the repository finds at least one Caixa linked to cp; a null list
		// counts as none.
		List<Caixa> listCaixa = caixas.buscarCaixaPorContaPagar(cp);
		if (listCaixa != null) {
			if (listCaixa.size() >= 1) {
				return true;
			} else {
				return false;
			}
		}else {
			return false;
		}
	}

	// quita uma conta a pagar de nome: contaPagarEdicao./
	public void quitarContaPagar(){
		try {
			// The amount is read before setValor(0.0) overwrites it, so the withdrawal uses the
			// open value. Example: an account of 250.0 is saved with value 0.0 and pago true, and
			// a Caixa of -250.0 is created.
			double v = contaPagarEdicao.getValor();			
			contaPagarEdicao.setDataPagamento(new Date());
			contaPagarEdicao.setPago(true);
			contaPagarEdicao.setValor(0.0);
			// salvar swaps contaPagarEdicao for the saved instance, so the name and cheque read
			// below come from what the repository returned.
			salvar();
			if (abaterCaixa) {
				// abaterCaixa handles its own errors, so a failed withdrawal still lets the cheque
				// step and the success message run.
				abaterCaixa(v, "Valor retirado no pagamento da conta a pagar de nome: " + contaPagarEdicao.getNome());
			}if (contaPagarEdicao.getCheque() != null) {
				contaPagarEdicao.getCheque().setStatusCheque(StatusCheque.LIQUIDADO);
				cheques.guardarSemConfirmacao(contaPagarEdicao.getCheque());
			}
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Conta a pagar quitada com sucesso!");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} catch (Exception ne) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao quitar conta a pagar: /n" + Stack.getStack(ne, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}
	
	// quitar contaPagar sem emitir msg/
	public void quitarContaPagarSemConfirmacao() {
		try {
			// Same steps as quitarContaPagar without the success dialog; the withdrawal step in
			// abaterCaixa still shows its own dialog.
			double v = contaPagarEdicao.getValor();
			contaPagarEdicao.setDataPagamento(new Date());
			contaPagarEdicao.setPago(true);
			contaPagarEdicao.setValor(0.0);
			salvar();
			if (abaterCaixa) {
				abaterCaixa(v,
						"Valor retirado no pagamento da conta a pagar de nome: " + contaPagarEdicao.getNome());
			}
			if (contaPagarEdicao.getCheque() != null) {
				contaPagarEdicao.getCheque().setStatusCheque(StatusCheque.LIQUIDADO);
				cheques.guardarSemConfirmacao(contaPagarEdicao.getCheque());
			}
		} catch (Exception ne) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao quitar conta a pagar: /n" + Stack.getStack(ne, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}
	

	// cria uma retirada no caixa referente ao abatimento, com a observacao informada/
	private void abaterCaixa(Double valor, String obs) {
		// A new Caixa replaces the field each time because salvarCaixa saves whatever the field
		// holds. The positive paid amount is negated, so 250.0 is stored as -250.0 with retirada
		// true; no account, supplier or flow is linked here.
		caixa = new Caixa();
		caixa.setData(new Date());
		caixa.setUsuario(Logado.getUsuario());
		caixa.setValor(-valor);
		caixa.setRetirada(true);
		caixa.setObservacao(obs);
		try {
			salvarCaixa();
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("caixa criado com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} catch (Exception ne) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao criar caixa: /n" + Stack.getStack(ne, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}
	
	// cria um caixa
	public void criarCaixa(ContaPagar cp, Double v, FluxoCaixa fluxoCaixa, Date data, FormaPagamento formaPagamento){
		
				// Saved at once through guardarSemConfirmacao, unlike criarCaixaSelecao, which
				// only builds the object. The sign of v decides retirada: -80.0 is a withdrawal,
				// 80.0 is not.
				Caixa caixa = new Caixa();
				caixa.setContaPagar(cp);
				caixa.setData(data);	
				caixa.setPendente(false);
				if(v < 0){
					caixa.setRetirada(true);
				}else{
				caixa.setRetirada(false);	
				}
				caixa.setUsuario(Logado.getUsuario());	
				if(cp.getFornecedor() != null){
					// The supplier is reloaded by id rather than taken from cp.
					caixa.setFornecedor(fornecedores.porId(cp.getFornecedor().getId()));	
				}				
				caixa.setObservacao("Pagamento da conta a pagar com nome -> " + cp.getNome());
				caixa.setValor(v);
				caixa.setFluxoCaixa(fluxoCaixa);
				if(formaPagamento != null){
					caixa.setFormaPagamento(formaPagamento);	
				}
				
				// When the company works with caixa opening, the entry is attached to the logged
				// user's open header.
				if (Logado.getEmpresa().getAberturaCaixa()) {
					caixa.setCaixaCabecalho(
							caixaCabecalhos.buscaCaixaCabecalhoAbertoPorUsuario(Logado.getUsuario()));
				}
				
				caixa = caixas.guardarSemConfirmacao(caixa);						
	}

	// quita uma conta a pagar, ou a lista de contas a pagar selecionadas./
		public void quitarContaPagarSelecionados(List<ContaPagar> contasQuitarList, Double valorPago, 
				FluxoCaixa fluxoCaixa, boolean cobrarJurosMulta, Date dataCaixa, FormaPagamento formaPagamento) {
			// Collects the Caixa objects made in this call; in the first branch an entry is added
			// only after its transaction commits.
			List<Caixa> caixaList = new ArrayList<>();
			
			// quitar todas as contas a pagar sendo que o valor pago corresponde exatamente
		    // as contas a pagar selecionadas/
			if(valorPago == null){	
				
				for(int i = 0; i < contasQuitarList.size(); i++){	
					Double vCaixa = 0.0;
					
					// The open value becomes a negative withdrawal. For example, 120.0 turns into
					// a Caixa of -120.0, while the account is set to 0.0 and marked paid.
					vCaixa = contasQuitarList.get(i).getValor();
					vCaixa = vCaixa * -1;
					contasQuitarList.get(i).setDataPagamento(new Date());
					contasQuitarList.get(i).setFormaPagamento(formaPagamento);
					contasQuitarList.get(i).setPago(true);
					contasQuitarList.get(i).setValor(0.0);						
					
					Caixa novoCaixa = criarCaixaSelecao(contasQuitarList.get(i), vCaixa, fluxoCaixa, dataCaixa, formaPagamento);
					
					// salvar a conta a pagar e criar o caixa referente ao pagamento da conta
					// a pagar em sua forma de pagamento/
					session = HibernateUtilLocal.getSessionFactory().openSession();
					// Each account gets its own session and transaction, so a failure rolls back
					// only that account and its Caixa; accounts committed earlier stay paid.
					try {
						session.getTransaction().begin();	
						contasQuitarList.get(i).setSinc(false);
						session.merge(contasQuitarList.get(i));
						novoCaixa.setSinc(false);
						session.persist(novoCaixa);
						session.getTransaction().commit();
						caixaList.add(novoCaixa);
					}catch (Exception e) {
						session.getTransaction().rollback();	
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("Erro ao dar baixa em conta a pagar: /n" + Stack.getStack(e, null));
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					}finally {
						session.close();
					}
					
				}
					

				// quitar com o valor pago informado: se o valor for maior ele paga a conta
				// ate zerar e depois prossegue para a proxima, se o valor for menor ele paga
				// a parte, deixando o restante em aberto/
			}else{		
				
				// dinheiro is the amount still to distribute, spent on the accounts in list order.
				Double dinheiro = valorPago;
				
				for(int i=0; i < contasQuitarList.size();i++){
					Caixa novoCaixa = new Caixa();
					if(dinheiro > 0){
						Double valorSerPago = 0.0;
						Double valorLiquidoMultaJuros = 0.0;
						valorSerPago = contasQuitarList.get(i).getValor();
					
						// Enough money left: the account is paid in full and its whole value
						// leaves the cash. Example with valorPago 150.0 and accounts of 100.0 and
						// 80.0: the first gets a Caixa of -100.0 and dinheiro drops to 50.0.
						if(dinheiro >= valorSerPago){							
							dinheiro = dinheiro - valorSerPago;
												
							Double vCaixa = 0.0;
							vCaixa = valorSerPago * -1;
							
							contasQuitarList.get(i).setDataPagamento(new Date());
							contasQuitarList.get(i).setFormaPagamento(formaPagamento);
							contasQuitarList.get(i).setPago(true);
							contasQuitarList.get(i).setValor(0.0);	
							novoCaixa = criarCaixaSelecao(contasQuitarList.get(i), vCaixa, fluxoCaixa, dataCaixa, formaPagamento);
							caixaList.add(novoCaixa);						
						}else if(dinheiro < valorSerPago){
							
							// Partial payment, continuing the example: the second account gets a
							// Caixa of -50.0, keeps 30.0 open with pago false, and dinheiro
							// becomes 0.0, so later accounts get no Caixa.
							Double vCaixa = 0.0;
							vCaixa = dinheiro * -1;
							
							contasQuitarList.get(i).setDataPagamento(new Date());
							contasQuitarList.get(i).setFormaPagamento(formaPagamento);
							contasQuitarList.get(i).setPago(false);
							contasQuitarList.get(i).setValor(valorSerPago - dinheiro);
							
							novoCaixa = criarCaixaSelecao(contasQuitarList.get(i), vCaixa, fluxoCaixa, dataCaixa, formaPagamento);
							caixaList.add(novoCaixa);						
							dinheiro = 0.0;
						}
					}if (contasQuitarList.get(i).getValor() >= 0.0 && contasQuitarList.get(i).getValor() < 0.01) {
						contasQuitarList.get(i).setPago(true);
					}
					// salvar a conta a pagar e criar o caixa referente ao pagamento da conta
					// a pagar em sua forma de pagamento/
					session = HibernateUtilLocal.getSessionFactory().openSession();	
					// Same per-account transaction as the full-payment branch, but the account is
					// written with update and the Caixa with merge.
					try {
						session.getTransaction().begin();
						contasQuitarList.get(i).setSinc(false);
						session.update(contasQuitarList.get(i));						
						// criarCaixaSelecao always sets a date, so a null date marks the empty
						// Caixa left when no money reached this account. Only real entries are
						// merged, while the account itself is always updated.
						if(novoCaixa.getData() != null){
							novoCaixa.setSinc(false);
							session.merge(novoCaixa);
						}
						session.getTransaction().commit();
					}catch (Exception e) {
						session.getTransaction().rollback();
						// A failure on any account empties the list of collected Caixa entries,
						// including ones already committed in earlier transactions.
						caixaList.clear();
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("Erro ao dar baixa em conta a receber: /n" + Stack.getStack(e, null));
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					}finally {
						session.close();
					}					
				}						
			}		
		}	
		
		/**
		 * Builds an unsaved Caixa for a batch payment; the caller persists it inside its own
		 * transaction. A null dataCaixa falls back to the current time, and the supplier object is
		 * taken from cp as is, with the logged company set on the entry.
		 */
		private Caixa criarCaixaSelecao(ContaPagar cp, Double v, FluxoCaixa fluxoCaixa, Date dataCaixa, 
				FormaPagamento formaPagamento){
			Caixa caixa = new Caixa();
			caixa.setContaPagar(cp);
			if(dataCaixa != null){
			caixa.setData(dataCaixa);	
			}else {
			caixa.setData(new Date());
			}
			caixa.setPendente(false);
			caixa.setRetirada(v < 0);
			
			caixa.setUsuario(Logado.getUsuario());	
			if(cp.getFornecedor() != null){
				caixa.setFornecedor(cp.getFornecedor());	
			}				
			caixa.setValor(v);
			caixa.setFluxoCaixa(fluxoCaixa);
			caixa.setFormaPagamento(formaPagamento);
			
			if (Logado.getEmpresa().getAberturaCaixa()) {
				caixa.setCaixaCabecalho(
						caixaCabecalhos.buscaCaixaCabecalhoAbertoPorUsuario(Logado.getUsuario()));
			}
			
			caixa.setEmpresa(Logado.getEmpresa());
			caixa.setPendente(false);
			caixa.setSinc(false);
			return caixa;		
		}

	// exclui uma conta a pagar/
	public void excluir(ContaPagar cp) {
		try {
			// Any failure from removal is reported as the account having a linked Caixa, whatever
			// its real cause.
			contasPagar.remover(cp);
		} catch (Exception e) {
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem(
					"Não é possivel excluir esta conta a pagar, pois existe um caixa refente a esta conta!!!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	// salva a edição da conta a pagar/
	public void salvar() {
		// The instance returned by the repository replaces the field, so later reads use the saved
		// object.
		contaPagarEdicao = contasPagar.guardar(contaPagarEdicao);
	}

	// salva o caixa/
	public void salvarCaixa() {
		caixas.guardar(caixa);
	}

	/**
	 * Runs the filter query; localizar stores its result in contaPagarList.
	 */
	public List<ContaPagar> buscarContaPagar(ContaPagarFilter filtro) {
		return contasPagar.filtrados(filtro);
	}

	// getters e setter/
	public List<ContaPagar> getContaPagarList() {
		return contaPagarList;
	}

	public void setContaPagarList(List<ContaPagar> contaPagarList) {
		this.contaPagarList = contaPagarList;
	}

	public ContaPagarFilter getContaPagarFilter() {
		return contaPagarFilter;
	}

	public void setContaPagarFilter(ContaPagarFilter contaPagarFilter) {
		this.contaPagarFilter = contaPagarFilter;
	}

	public ContaPagar getContaPagarEdicao() {
		return contaPagarEdicao;
	}

	public void setContaPagarEdicao(ContaPagar contaPagarEdicao) {
		this.contaPagarEdicao = contaPagarEdicao;
	}

	public Double getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(Double valorTotal) {
		this.valorTotal = valorTotal;
	}

	public void buscarHistoricoCaixa() {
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

	public List<FormaPagamento> todasFormasPagamentoAtivas(){
		return this.formaPagamentos.buscarTodasFormasPagamentoAtivas();
	}
	
	public List<FluxoCaixa> todasFluxosCaixaAtivos(){
		return this.fluxoCaixas.buscarTodosFluxoCaixas();
	}
}
