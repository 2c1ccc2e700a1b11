/*
 * Drives the renegotiation of receivable accounts around one header held in
 * renegociacaoCabecalhoEdicao, which the caller sets before calling anything else.
 * calcularTotalRenegociar sums the selected accounts into the renegotiated value, calcularJuros
 * adds a late increment from the elapsed days and the company's rate, and
 * criarParcelasFormaPagamento splits the resulting total into new installments. salvar persists
 * the header, while salvarContasRenegociadas and criarNovasContasReceber persist the old and new
 * accounts through the ContasReceber repository. Printing and preview of receipts and booklets go
 * through Imprimir, and any error is shown in a modal alert.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.model.PadraoImpressao;
import br.com.galrivik.model.RenegociacaoCabecalho;
import br.com.galrivik.model.RotinaContaReceberCabecalho;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.repository.ContasReceber;
import br.com.galrivik.repository.RenegociacaoCabecalhos;
import br.com.galrivik.repository.RotinaContaReceberCabecalhos;
import br.com.galrivik.repository.VendasCabecalho;
import br.com.galrivik.repository.filter.ContaReceberFilter;
import br.com.galrivik.repository.filter.RotinaContaReceberCabecalhoFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaPergunta;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JFrame;

public class ControleRenegociacaoContasReceber {
	
	private RenegociacaoCabecalhos renegociacaoCabecalhos;
	private ContasReceber contasReceber;
	private VendasCabecalho vendasCabecalho;
	private RotinaContaReceberCabecalhos rotinaContaReceberCabecalhos;
	private Clientes clientes;	
		
	/**
	 * The renegotiation being edited; every calculation and save method reads or writes it, so
	 * setRenegociacaoCabecalhoEdicao must be called first.
	 */
	private RenegociacaoCabecalho renegociacaoCabecalhoEdicao;
	private ContaReceberFilter contaReceberFilter;
	/**
	 * Holds the last result of calcularValorTotal; getValorTotal recomputes it before returning.
	 */
	private Double valorTotal;
	/**
	 * Starts at 0.0 and is only read or replaced through its getter and setter here.
	 */
	private Double valorAbater;
	
	public ControleRenegociacaoContasReceber(){
		inicirVariaveis();
	}
	
	private void inicirVariaveis() {
		this.renegociacaoCabecalhos = new RenegociacaoCabecalhos();
		this.vendasCabecalho = new VendasCabecalho();
		this.contasReceber = new ContasReceber();
		this.rotinaContaReceberCabecalhos = new RotinaContaReceberCabecalhos();
		this.clientes = new Clientes();		
		this.contaReceberFilter = new ContaReceberFilter();
		this.valorAbater = 0.0;
		
	}
	
	/**
	 * True when desteCliente returns at least one account for the given client id.
	 */
	public boolean existeContaReceber(Long idCliente){
		boolean retorno=false;
		if(contasReceber.desteCliente(idCliente).size()>0){
			retorno=true;
		}
		return retorno;
	}
	
	/**
	 * Whole days from the renegotiation date to now, never below zero; a date in the future gives
	 * 0.
	 */
	public int calcularDiasAtrazo() {
		Date dv = this.renegociacaoCabecalhoEdicao.getDataRenegociacao();

		Date dAtual = new Date();

		// diferença em milissegundos com uma hora de margem, convertida em dias
		long dt = (dAtual.getTime() - dv.getTime()) + 3600000; 
		Long count = dt / 86400000L; 
		
		int retorno = Integer.parseInt(count.toString());
		if(retorno < 0){
			retorno = 0;
		}
		return retorno;
	}
	
	/**
	 * Overwrites valorAcrescimo with days × (valorRenegociado / 100 × rate), so the rate is a
	 * percentage per day; e.g. 1000 renegotiated, rate 0.5, 10 days gives 10 × (10 × 0.5) = 50. A
	 * null company rate gives 0.
	 */
	public void calcularJuros(){
		Double juros = 0.0; 
		if(Logado.getEmpresa().getJurosAtrazo() != null) {
			juros = Logado.getEmpresa().getJurosAtrazo();
		}
		this.renegociacaoCabecalhoEdicao.setValorAcrescimo((calcularDiasAtrazo()) * (renegociacaoCabecalhoEdicao.getValorRenegociado()/100 * juros));
	}
	
	/**
	 * Renegotiated value plus increment minus discount, e.g. 1000 + 50 - 20 = 1030; all three must
	 * be non-null for the unboxing to work.
	 */
	public Double calcularValorTotal(){
		this.valorTotal = this.renegociacaoCabecalhoEdicao.getValorRenegociado() + this.renegociacaoCabecalhoEdicao.getValorAcrescimo() - this.renegociacaoCabecalhoEdicao.getValorDesconto(); 
		return this.valorTotal;
	}
	
	/**
	 * Adds each selected account's valorDevido onto the current valorRenegociado rather than
	 * resetting it, so the header should start at 0 and each extra call adds the sum again.
	 */
	public void calcularTotalRenegociar(){
		for(int i = 0; i < this.renegociacaoCabecalhoEdicao.getContasReceberRenegociadasList().size(); i++){
			this.renegociacaoCabecalhoEdicao.setValorRenegociado( this.renegociacaoCabecalhoEdicao.getValorRenegociado() + this.renegociacaoCabecalhoEdicao.getContasReceberRenegociadasList().get(i).getValorDevido());
		}
	}
	
	/**
	 * Replaces the list of new accounts with numeroParcelas installments of equal value. The first
	 * due date is the renegotiation date plus numeroDiasPrimeiraParcela, and each later one adds
	 * numeroDias to the previous date. E.g. total 1030, 3 installments, 30 and 30 days from the
	 * 10th gives three of 343.33… due 30, 60 and 90 days later. With zero installments the loop
	 * does not run and the list stays empty.
	 */
	public void criarParcelasFormaPagamento() {
		GregorianCalendar gcGregorian = new GregorianCalendar();	
		
		// A missing date defaults to now, which also gives calcularDiasAtrazo a date to work from.
		if(this.renegociacaoCabecalhoEdicao.getDataRenegociacao() == null) {
			this.renegociacaoCabecalhoEdicao.setDataRenegociacao(new Date());
		}
		
		gcGregorian.setTime(this.renegociacaoCabecalhoEdicao.getDataRenegociacao());
		this.renegociacaoCabecalhoEdicao.setContasNovasRenegociadasList(new ArrayList<ContaReceber>());
		// Double division with no rounding, so the installments' sum may differ from the total in
		// the last decimals.
		Double valorParcela = this.calcularValorTotal() / this.renegociacaoCabecalhoEdicao.getFormaPagamento().getNumeroParcelas().intValue();
		
		for(int i = 0; i < this.renegociacaoCabecalhoEdicao.getFormaPagamento().getNumeroParcelas().intValue(); i++) {
			ContaReceber crParcela = new ContaReceber();
							
			crParcela.setCliente(this.renegociacaoCabecalhoEdicao.getCliente());
			crParcela.setDataCriacao(new Date());	
			crParcela.setEmpresa(Logado.getEmpresa());
			crParcela.setMultaAtrazo(0.0);
			crParcela.setObservacao("Conta renegociada");
			crParcela.setQuitada(false);
			crParcela.setUsuario(this.renegociacaoCabecalhoEdicao.getUsuario());
			crParcela.setValorDesconto(0.0);
			crParcela.setNovaRenegociadaCabecalho(this.renegociacaoCabecalhoEdicao);
			crParcela.setValorDevido(valorParcela);
			crParcela.setValorDocumento(valorParcela);
			crParcela.setValorJuros(0.0);
			
			// The calendar is lenient by default, so a day number past the month's end rolls into
			// the following month.
			if(i==0) {
				gcGregorian.set(GregorianCalendar.DAY_OF_MONTH, gcGregorian.get(GregorianCalendar.DAY_OF_MONTH) + this.renegociacaoCabecalhoEdicao.getFormaPagamento().getNumeroDiasPrimeiraParcela().intValue());
			}else {
				gcGregorian.set(GregorianCalendar.DAY_OF_MONTH, gcGregorian.get(GregorianCalendar.DAY_OF_MONTH) + this.renegociacaoCabecalhoEdicao.getFormaPagamento().getNumeroDias().intValue());
			}
			
			crParcela.setVencimento(gcGregorian.getTime());
						
			this.renegociacaoCabecalhoEdicao.getContasNovasRenegociadasList().add(crParcela);			
			
			System.out.println("Parcela nº "+i+" - valor: "+crParcela.getValorDevido()+" - data: "+crParcela.getVencimento());
			
		}
		
	}
	
	/**
	 * Prints the cash entries with the detailed 80mm receipt template, passing the remaining
	 * amount; any failure is shown with its stack trace.
	 */
	public void imprimirRecibo80mm(List<Caixa> list, Double restante) {
		Imprimir imprimir = new Imprimir();
		try {			
			imprimir.imprimirPesquisaCaixa(list, "ReciboCaixaDetalhado80mm.jasper", restante, null, null);
		}catch(Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao imprimir relatório: \n"+Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}
	
	/**
	 * Takes the sale header from the first account; an empty list throws inside the try, so the
	 * error dialog is shown.
	 */
	public void visualizarCarne(List<ContaReceber> list) {
		
		Imprimir imprimir = new Imprimir();
		
		try {
			imprimir.visualizaCarneViaContaReceber(list, list.get(0).getVendaCabecalho());
			
		}catch(Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao imprimir carnê: /n"+Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}
	
	/**
	 * Same as visualizarCarne but uses the second booklet layout.
	 */
	public void visualizarCarne2(List<ContaReceber> list) {
		
		Imprimir imprimir = new Imprimir();
		
		try {
			imprimir.visualizaCarne2ViaContaReceber(list, list.get(0).getVendaCabecalho());
			
		}catch(Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao imprimir carnê: /n"+Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}
	
	/**
	 * Asks for confirmation, then renders the receipt on worker thread tr. A second thread starts
	 * tr, shows the undecorated waiting dialog, and closes it once tr finishes, so neither the
	 * rendering nor the wait runs on the calling thread.
	 */
	public void visualizarRecibo(final Caixa caixaSelecionado) {		
		AlertaPergunta atencao = new AlertaPergunta();
		atencao.setTpMensagem("Gostaria de imprimir o recibo do caixa no valor de R$ "+caixaSelecionado.getValor()+"?");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);
		
		if(atencao.isOpcao()) {			
			Thread tr = new Thread(new Runnable() {
				@Override
				public void run() {
					Imprimir imprimir = new Imprimir();
					
					try {
						// Both 58mm and 80mm settings use the 80mm receipt; A4, or no setting at
						// all, uses the A4 receipt.
						if(Logado.getEmpresa().getPadraoImpressao() != null) {
							if(Logado.getEmpresa().getPadraoImpressao() == PadraoImpressao.CUPOM58MM) {
								imprimir.visualizaReciboCaixa80mm(caixaSelecionado);
							}
							
							if(Logado.getEmpresa().getPadraoImpressao() == PadraoImpressao.CUPOM80MM) {
								imprimir.visualizaReciboCaixa80mm(caixaSelecionado);
							}
							
							if(Logado.getEmpresa().getPadraoImpressao() == PadraoImpressao.FOLHAA4) {
								imprimir.visualizaReciboCaixaA4(caixaSelecionado);
							}
						
						}else {
							imprimir.visualizaReciboCaixaA4(caixaSelecionado);
						}
					}catch(Exception e) {
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("Erro ao imprimir promissória A4: /n"+Stack.getStack(e, null));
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
					// The waiting dialog cannot be closed by the user and is disposed only after
					// join returns.
					Aguarde aguarde = new Aguarde();
					aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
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
	 * Same confirm-and-wait flow as visualizarRecibo, but always prints the selected entries on
	 * A4.
	 */
	public void visualizarReciboSelecaoA4(final List<Caixa> caixaList) {
		AlertaPergunta atencao = new AlertaPergunta();
		atencao.setTpMensagem("Gostaria de imprimir o recibo do caixa no valor de R$ teste?");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);
		
		if(atencao.isOpcao()) {
			Thread tr = new Thread(new Runnable() {
				@Override
				public void run() {
					Imprimir imprimir = new Imprimir();
					
					try {						
						imprimir.visualizaReciboCaixaSelecaoA4(caixaList);
					}catch(Exception e) {
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("Erro ao imprimir promissória A4: /n"+Stack.getStack(e, null));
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
					} catch (InterruptedException e) {

					}
				}
			}).start();			
			
		}
		
	}
	
	/**
	 * Saves each installment built by criarParcelasFormaPagamento, so that method must run first.
	 */
	public void criarNovasContasReceber() {		
		for(int i = 0; i < this.renegociacaoCabecalhoEdicao.getContasNovasRenegociadasList().size(); i++) {
			this.contasReceber.guardarSemConfirmação(this.renegociacaoCabecalhoEdicao.getContasNovasRenegociadasList().get(i));
		}				
	}
	
	/**
	 * Saves the original accounts being renegotiated, with whatever changes the caller made to
	 * them.
	 */
	public void salvarContasRenegociadas() {	
		for(int i = 0; i < this.renegociacaoCabecalhoEdicao.getContasReceberRenegociadasList().size(); i++) {
			this.contasReceber.guardarSemConfirmação(this.renegociacaoCabecalhoEdicao.getContasReceberRenegociadasList().get(i));			
		}
				
	}

	public void salvar() {		
		// Keeps the instance returned by guardar as the one being edited.
		this.renegociacaoCabecalhoEdicao = this.renegociacaoCabecalhos.guardar(this.renegociacaoCabecalhoEdicao);
	}

	public List<ContaReceber> buscarContaReceber(ContaReceberFilter filtro) {
		return this.contasReceber.filtrados(filtro);
	}
	
	public List<RotinaContaReceberCabecalho> buscarRotinaContaReceber(RotinaContaReceberCabecalhoFilter filtro){
		return this.rotinaContaReceberCabecalhos.filtrados(filtro);
	}
	
	public List<RotinaContaReceberCabecalho> buscarRotinaAtivaContaReceber(RotinaContaReceberCabecalhoFilter filtro){
		return this.rotinaContaReceberCabecalhos.filtradosAtivos(filtro);
	}

	public RenegociacaoCabecalho getRenegociacaoCabecalhoEdicao() {
		return renegociacaoCabecalhoEdicao;
	}

	public void setRenegociacaoCabecalhoEdicao(RenegociacaoCabecalho renegociacaoCabecalhoEdicao) {
		this.renegociacaoCabecalhoEdicao = renegociacaoCabecalhoEdicao;
	}

	public ContaReceberFilter getContaReceberFilter() {
		return contaReceberFilter;
	}

	public void setContaReceberFilter(ContaReceberFilter contaReceberFilter) {
		this.contaReceberFilter = contaReceberFilter;
	}

	public ContasReceber getContasReceber() {
		return contasReceber;
	}

	public void setContasReceber(ContasReceber contasReceber) {
		this.contasReceber = contasReceber;
	}

	/**
	 * Recomputes first, so a value put in through setValorTotal is replaced on the next read.
	 */
	public Double getValorTotal() {
		calcularValorTotal();
		return valorTotal;
	}

	public void setValorTotal(Double valorTotal) {
		this.valorTotal = valorTotal;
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
	
	public List<Cliente> buscarTodosClientesAtivos(){
		return this.clientes.todosClientesAtivos();
	}
	
}
