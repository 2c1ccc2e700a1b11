/*
 * Settles receivables automatically: acao asks the receivables repository for the ones due up to
 * the current moment and passes each one to receberAutomaticoContaReceber. That method records a
 * cash entry for the amount owed, then marks the receivable settled and zeroes its balance. Both
 * repositories are created once in the constructor and shared by every call. A failure while
 * saving one receivable shows a modal warning and the loop moves on to the next.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.repository.Caixas;
import br.com.galrivik.repository.ContasReceber;
import br.com.galrivik.repository.filter.ContaReceberFilter;
import br.com.galrivik.viewDialog.AlertaAtencao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BaixaAutomaticaContaReceber {
	
	private ContasReceber contasReceber;
	private Caixas caixas;
	private ContaReceberFilter filtro;
	private List<ContaReceber> contaReceberFiltrados;	

	public BaixaAutomaticaContaReceber() {
		iniciarVariaveis();
	
	}
	
	private void iniciarVariaveis(){
		
		caixas = new Caixas();
		contasReceber = new ContasReceber();
		
	}
	
	public void acao() {
		
		// The filter and the result list are rebuilt on each call, so nothing from an earlier run
		// carries over.
		filtro = new ContaReceberFilter();
		contaReceberFiltrados = new ArrayList<>();
		
		// new Date() includes the current time of day, so the cutoff is this exact moment, not the
		// start or end of the day.
		filtro.setDataVencimentoAte(new Date());
		contaReceberFiltrados = contasReceber.receberAutomatico(filtro);
		

		// A null result is treated as an empty batch.
		if (contaReceberFiltrados != null) {
			for (int i = 0; i < contaReceberFiltrados.size(); i++) {

				receberAutomaticoContaReceber(contaReceberFiltrados.get(i));
			}
		}
	}
	
	
	
	
	public void receberAutomaticoContaReceber(ContaReceber contaReceber) {
		Caixa caixa = new Caixa();
		caixa.setVendaCabecalho(contaReceber.getVendaCabecalho());
		// Lançamento no caixa às 06:00 do dia de vencimento
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(contaReceber.getVencimento());
		calendar.set(Calendar.HOUR_OF_DAY, 6);

		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		caixa.setData(calendar.getTime());
		caixa.setCliente(contaReceber.getCliente());
		// This runs outside the try block, so a receivable without a sale header throws
		// NullPointerException out of the loop instead of showing the warning.
		caixa.setUsuario(contaReceber.getVendaCabecalho().getUsuario());
		// The cash entry takes the amount owed before it is zeroed, so this line must stay ahead
		// of setValorDevido(0.0).
		caixa.setValor(contaReceber.getValorDevido());
		caixa.setContaReceber(contaReceber);

		try {
			// The cash entry is saved before the receivable is changed. If this save throws, the
			// receivable stays open. If the later save throws, the stored cash entry is not undone
			// here.
			caixa = caixas.guardarSemConfirmacao(caixa);
			contaReceber.setQuitada(true);
			contaReceber.setValorDevido(0.0);
			contaReceber = contasReceber.guardarSemConfirmação(contaReceber);
			
		} catch (Exception ne) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ai receber conta a receber com abatimento automático.");

			// Because the dialog is modal, the batch pauses at each failure until the user closes
			// it.
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}

	}

}
