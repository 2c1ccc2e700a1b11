/*
 * Maintenance routines that reconcile open receivable accounts with their linked cash entries and
 * sale headers. corrigirZeradas settles each account the repository reports as zeroed. The
 * corrigirRecebidas routines load the open accounts, show their count, sum the Caixa values of
 * each one, compare that total or the sale header's total with the amount due, then settle or
 * rewrite the due amount and save it. They print the changed accounts with the
 * ContasReceberPesquisa.jasper A4 report and finish with a dialog giving the count.
 */
package br.com.galrivik.bd;

import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.repository.Caixas;
import br.com.galrivik.repository.ContasReceber;
import br.com.galrivik.repository.VendasCabecalho;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class CorrigirContasReceber {

	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");

	public void corrigirZeradas() {

		ContasReceber cr = new ContasReceber();

		List<ContaReceber> contasZeradas = cr.zeradas();
		JOptionPane.showMessageDialog(null, "Numero de contas zeradas: " + contasZeradas.size());

		for (int i = 0; i < contasZeradas.size(); i++) {

			// An empty list skips the loop, so only the two dialogs appear.
			cr.quitarSemGerarCaixa(contasZeradas.get(i));
		}
		JOptionPane.showMessageDialog(null, "Todas contas zeradas!");
	}

	
	public void corrigirRecebidas() {
		//Rever quitação de contas a receber

		ContasReceber contasReceberes = new ContasReceber();
		Caixas caixas = new Caixas();
		
		// corrigidas is incremented alongside every add to listCorrigidas, so it matches the
		// number of report rows.
		int corrigidas = 0;

		List<ContaReceber> listCorrigidas = new ArrayList<ContaReceber>();
		List<ContaReceber> contas = contasReceberes.aReceber();
		
		JOptionPane.showMessageDialog(null, "Numero de contas a receber: " + contas.size());

		for (int i = 0; i < contas.size(); i++) {

			List<Caixa> listCaixa = caixas.buscarCaixaPorContaReceber(contas.get(i));			
			
			// A null cash list skips the account; an empty list gives a total of 0 and is skipped
			// by the totalCaixa > 0 test below.
			if (listCaixa != null) {
				Double totalCaixa = 0D;
				for (int j = 0; j < listCaixa.size(); j++) {
					totalCaixa = totalCaixa + listCaixa.get(j).getValor();
				}
				// A null discount becomes 0 only on the in-memory account; it is persisted only if
				// that account is saved later.
				if (contas.get(i).getValorDesconto() == null) {
					contas.get(i).setValorDesconto(0D);
				}
				
				if (totalCaixa > 0) {
					// Cash strictly above the due amount settles the account; otherwise the due
					// amount drops by the cash, e.g. due 100 with cash 40 is saved as 60, and cash
					// exactly 100 takes this else path and leaves 0 due.
					if(totalCaixa > contas.get(i).getValorDevido()) {
						contasReceberes.quitarSemGerarCaixa(contas.get(i));
						listCorrigidas.add(contas.get(i));
						corrigidas++;
					}else {
						//Atualiza o restante a pagar
						contas.get(i).setValorDevido(contas.get(i).getValorDevido() - totalCaixa);
						contasReceberes.guardarSemConfirmação(contas.get(i));
						listCorrigidas.add(contas.get(i));
						corrigidas++;
					}
				}

			}			
		}
		
		// The collected accounts, possibly none, are sent to the A4 report before the final count
		// dialog.
		if (listCorrigidas != null) {
			Imprimir imprimir = new Imprimir();
			imprimir.imprimirPesquisaContasReceberA4(listCorrigidas, "ContasReceberPesquisa.jasper");
		}
		
		JOptionPane.showMessageDialog(null, "Total de contas corrigidas: " + corrigidas);


	}
	
	/**
	 * Same loop as corrigirRecebidas, but it settles only when cash covers the due amount net of
	 * discount and never reduces the due amount.
	 */
	public void corrigirRecebidas2() {
	//Rever quitação de contas a receber
		
		ContasReceber contasReceberes = new ContasReceber();
		Caixas caixas = new Caixas();
		
		int corrigidas = 0;
		
		List<ContaReceber> listCorrigidas = new ArrayList<ContaReceber>();
		List<ContaReceber> contas = contasReceberes.aReceber();
		
		JOptionPane.showMessageDialog(null, "Numero de contas a receber: " + contas.size());
		
		for (int i = 0; i < contas.size(); i++) {
			
			List<Caixa> listCaixa = caixas.buscarCaixaPorContaReceber(contas.get(i));			
			
			if (listCaixa != null) {
				Double totalCaixa = 0D;
				for (int j = 0; j < listCaixa.size(); j++) {
					totalCaixa = totalCaixa + listCaixa.get(j).getValor();
				}
				if (contas.get(i).getValorDesconto() == null) {
					contas.get(i).setValorDesconto(0D);
				}
				
				// Example: due 100, discount 10 and cash 90 gives 90 >= 90, so the account is
				// settled; cash 89 leaves it unchanged.
				if(totalCaixa >= (contas.get(i).getValorDevido() - contas.get(i).getValorDesconto())) {
					contasReceberes.quitarSemGerarCaixa(contas.get(i));
					listCorrigidas.add(contas.get(i));
					corrigidas++;
				}
			}			
		}
		
		if (listCorrigidas != null) {
			Imprimir imprimir = new Imprimir();
			imprimir.imprimirPesquisaContasReceberA4(listCorrigidas, "ContasReceberPesquisa.jasper");
		}
		
		JOptionPane.showMessageDialog(null, "Total de contas corrigidas: " + corrigidas);
		
		
	}
	
	/**
	 * Applies the same rule as corrigirRecebidas2 to the same open accounts.
	 */
	public void corrigirRecebidasMesquita() {
	//Rever quitação de contas a receber
		
		ContasReceber contasReceberes = new ContasReceber();
		Caixas caixas = new Caixas();
		
		int corrigidas = 0;
		
		List<ContaReceber> listCorrigidas = new ArrayList<ContaReceber>();
		List<ContaReceber> contas = contasReceberes.aReceber();
		
		JOptionPane.showMessageDialog(null, "Numero de contas a receber: " + contas.size());
		
		for (int i = 0; i < contas.size(); i++) {
			
			List<Caixa> listCaixa = caixas.buscarCaixaPorContaReceber(contas.get(i));			
			
			if (listCaixa != null) {
				Double totalCaixa = 0D;
				for (int j = 0; j < listCaixa.size(); j++) {
					totalCaixa = totalCaixa + listCaixa.get(j).getValor();
				}
				if (contas.get(i).getValorDesconto() == null) {
					contas.get(i).setValorDesconto(0D);
				}
				
				if(totalCaixa >= (contas.get(i).getValorDevido() - contas.get(i).getValorDesconto())) {
					contasReceberes.quitarSemGerarCaixa(contas.get(i));
					listCorrigidas.add(contas.get(i));
					corrigidas++;
				}
			}			
		}
		
		if (listCorrigidas != null) {
			Imprimir imprimir = new Imprimir();
			imprimir.imprimirPesquisaContasReceberA4(listCorrigidas, "ContasReceberPesquisa.jasper");
		}
		
		JOptionPane.showMessageDialog(null, "Total de contas corrigidas: " + corrigidas);
		
		
	}
	
	/**
	 * Accounts without a sale header are skipped; cash is looked up only to decide whether the
	 * account is considered at all.
	 */
	public void corrigirRecebidas3() {
	//Acertar contas a receber onde o cabecalho de nota fiscal não tem o mesmo valor que a conta a receber
	//o cabecalho sempre tem o valor total
		
		ContasReceber contasReceberes = new ContasReceber();
		Caixas caixas = new Caixas();
		VendasCabecalho vendasCabecalho = new VendasCabecalho();
		
		int corrigidas = 0;

		List<ContaReceber> listCorrigidas = new ArrayList<ContaReceber>();
		List<ContaReceber> contas = contasReceberes.aReceber();
		
		JOptionPane.showMessageDialog(null, "Numero de contas a receber: " + contas.size());

		for (int i = 0; i < contas.size(); i++) {

			if (contas.get(i).getVendaCabecalho() != null) {

				// The header is reloaded by id from VendasCabecalho instead of using the object
				// attached to the account.
				VendaCabecalho vc = vendasCabecalho.porId(contas.get(i).getVendaCabecalho().getId());

				List<Caixa> listCaixa = caixas.buscarCaixaPorContaReceber(contas.get(i));			
				
				// A null cash list skips the account, so only accounts whose lookup returns a list
				// can be rewritten here.
				if (listCaixa != null) {
					
					if(vc.getValorTotal() != contas.get(i).getValorDevido()) {
						// The full header total replaces the due amount, and the account is saved
						// and counted.
						contas.get(i).setValorDevido(vc.getValorTotal());
						contasReceberes.guardarSemConfirmação(contas.get(i));
						listCorrigidas.add(contas.get(i));
						corrigidas++;
					}

				}			
			}
		}
		
		if (listCorrigidas != null) {
			Imprimir imprimir = new Imprimir();
			imprimir.imprimirPesquisaContasReceberA4(listCorrigidas, "ContasReceberPesquisa.jasper");
		}
		
		JOptionPane.showMessageDialog(null, "Total de contas corrigidas: " + corrigidas);


	}
	
	/**
	 * Splits the sale header total evenly across its installments and rebuilds each account's due
	 * amount from that share.
	 */
	public void corrigirRecebidas4() {
	//Acertar contas a receber onde o cabecalho de nota fiscal não tem o mesmo valor que a conta a receber
	//o cabecalho tem o valor igual para cada parcela	
		
		ContasReceber contasReceberes = new ContasReceber();
		Caixas caixas = new Caixas();
		VendasCabecalho vendasCabecalho = new VendasCabecalho();
		
		int corrigidas = 0;
		
		List<ContaReceber> listCorrigidas = new ArrayList<ContaReceber>();
		List<ContaReceber> contas = contasReceberes.aReceber();
		
		JOptionPane.showMessageDialog(null, "Numero de contas a receber: " + contas.size());
		
		for (int i = 0; i < contas.size(); i++) {
			
			if (contas.get(i).getVendaCabecalho() != null) {
				
				VendaCabecalho vc = vendasCabecalho.porId(contas.get(i).getVendaCabecalho().getId());				
				// Example: total 300 over 3 installments gives 100 per installment; a zero
				// installment count makes the division yield infinity or NaN.
				Double valorParcela = vc.getValorTotal() / vc.getFormaPagamento().getNumeroParcelas();				
				
				List<Caixa> listCaixa = caixas.buscarCaixaPorContaReceber(contas.get(i));
				
				if (listCaixa != null) {
					Double totalCaixa = 0D;
					for (int j = 0; j < listCaixa.size(); j++) {
						totalCaixa = totalCaixa + listCaixa.get(j).getValor();
					}		
					
					if(valorParcela != (contas.get(i).getValorDevido() + totalCaixa)) {
						// With cash already received, the remaining due amount is the installment
						// minus the cash, e.g. installment 100 and cash 30 give 70.
						contas.get(i).setValorDevido(valorParcela - totalCaixa); 
						contasReceberes.guardarSemConfirmação(contas.get(i));
						listCorrigidas.add(contas.get(i));
						corrigidas++;
					}	
					
				}else {
					// Without a cash list the full installment becomes the due amount; equals
					// compares the boxed values, so a due amount of 100.0 against an installment
					// of 100.0 is left unchanged.
					if (!valorParcela.equals(contas.get(i).getValorDevido())) {						
						contas.get(i).setValorDevido(valorParcela); 
						contasReceberes.guardarSemConfirmação(contas.get(i));
						listCorrigidas.add(contas.get(i));
						corrigidas++;
					}					
				}				
			}			
		}	
		
		if (listCorrigidas != null) {
			Imprimir imprimir = new Imprimir();
			imprimir.imprimirPesquisaContasReceberA4(listCorrigidas, "ContasReceberPesquisa.jasper");
		}
		
		JOptionPane.showMessageDialog(null, "Total de contas corrigidas: " + corrigidas);
		
		
	}

}
