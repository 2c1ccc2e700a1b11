/*
 * Decides whether more than 30 NF-e headers were issued in the current calendar month. The
 * constructor builds the filter and repository, then runs the check right away, so creating an
 * instance queries the repository. verificarNotasEmitidas takes the month's first and last day
 * from the two date helpers and passes them to buscarNfeCabecalhosLimitado. It stores the outcome
 * in retorno and also returns it.
 */
package br.com.galrivik.atualizacao;

import br.com.galrivik.model.nfe.NfeCabecalho;
import br.com.galrivik.repository.NfesCabecalhos;
import br.com.galrivik.repository.filter.NfeCabecalhoFilter;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class Limitado {
	
	private boolean retorno = true;
	private NfeCabecalhoFilter nfeCabecalhoFilter;
	private NfesCabecalhos nfesCabecalhos;
	
	public Limitado() {
		// Must come before the check, which uses both fields that this call assigns.
		iniciarVariaveis();
		verificarNotasEmitidas();
	}

	private void iniciarVariaveis() {
		nfeCabecalhoFilter = new NfeCabecalhoFilter(); 
		nfesCabecalhos = new NfesCabecalhos();
	}
	
	public boolean verificarNotasEmitidas() {
		
		GregorianCalendar gcInicial = new GregorianCalendar();
		gcInicial.setTime(getPrimeiroDiaDoMesAtual(new Date()));
		gcInicial.set(Calendar.HOUR_OF_DAY, 0);
		gcInicial.set(Calendar.MINUTE, 0);
		gcInicial.set(Calendar.SECOND, 0);
		nfeCabecalhoFilter.setDataEmissaoNfeDe(gcInicial.getTime());
		
		GregorianCalendar gcFinal = new GregorianCalendar();
		gcFinal.setTime(getUltimoDiaDoMesAtual(new Date()));
		gcFinal.set(Calendar.HOUR_OF_DAY, 23);
		gcFinal.set(Calendar.MINUTE, 59);
		gcFinal.set(Calendar.SECOND, 59);
		nfeCabecalhoFilter.setDataEmissaoNfeAte(gcFinal.getTime());

		List<NfeCabecalho> list = nfesCabecalhos.buscarNfeCabecalhosLimitado(gcInicial.getTime(), gcFinal.getTime());
		
		// The comparison is strict, so exactly 30 notes in the month gives false.
		if(list.size() > 30) {
			retorno = true;
		}else {
			retorno = false;
		}
		return retorno;
	}
	
	/*
	 * Retorna o primeiro dia do mês da data informada, às 00:00:00
	 */
	public Date getPrimeiroDiaDoMesAtual(Date date) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		gc.set(Calendar.DAY_OF_MONTH, 1); 
		gc.set(Calendar.HOUR_OF_DAY, 0);
		gc.set(Calendar.MINUTE, 0);
		gc.set(Calendar.SECOND, 0);
		return gc.getTime();
	}
	
	/*
	 * Retorna o último dia do mês da data informada, às 23:59:59
	 */
	public Date getUltimoDiaDoMesAtual(Date date) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		// getActualMaximum follows the month and year of the given date, for example 28 or 29 in
		// February and 31 in January.
		gc.set(Calendar.DAY_OF_MONTH, gc.getActualMaximum(Calendar.DAY_OF_MONTH)); 
		gc.set(Calendar.HOUR_OF_DAY, 23);
		gc.set(Calendar.MINUTE, 59);
		gc.set(Calendar.SECOND, 59);
		return gc.getTime();
	}
}
