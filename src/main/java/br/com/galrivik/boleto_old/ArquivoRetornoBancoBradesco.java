/*
 * Parses the lines of a bank return file using the LAYOUT definition. It exposes the header as a
 * ProtocoloBancoBradesco, the trailer as a Sumario and the title-transaction records as a list.
 * newInstance is the only way to build one: it reads the lines into the inherited flat file first,
 * and only then calls loadInfo, which needs those parsed records.
 */
package br.com.galrivik.boleto_old;

import br.com.galrivik.boleto.retorno.util.AbstractFlatFile;
import br.com.galrivik.util.Stack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jrimum.texgit.Record;
import org.jrimum.utilix.Collections;

public class ArquivoRetornoBancoBradesco extends AbstractFlatFile {
	
	private ProtocoloBancoBradesco protocolo;
	private List<TransacaoDeTituloBancoBradesco> transacoes;
	private Sumario sumario;
	
	private static final String LAYOUT = "BradescoCNAB400Retorno.txg.xml";
	
	private ArquivoRetornoBancoBradesco() {
		super(LAYOUT);
	}
	
	private ArquivoRetornoBancoBradesco(String cfgFile) {
		super(cfgFile);
	}
	
	/**
	 * Rejects empty input before any parsing, and returns a fully loaded object, so the getters
	 * need no further call.
	 */
	public static ArquivoRetornoBancoBradesco newInstance(List<String> lines) {
		Collections.checkNotEmpty(lines, "Linhas ausentes!");
		ArquivoRetornoBancoBradesco ff = new ArquivoRetornoBancoBradesco();
		ff.read(lines);
		ff.loadInfo();
		return ff;
	}
	
	public ProtocoloBancoBradesco getProtocolo() {
		return protocolo;
	}

	public Sumario getSumario() {
		return sumario;
	}

	/**
	 * Returns null, not an empty list, when the file had no TransacaoTitulo records.
	 */
	public List<TransacaoDeTituloBancoBradesco> getTransacoes() {
		return transacoes;
	}

	private void loadInfo() {
		
		protocolo = new ProtocoloBancoBradesco(getFlatFile().getRecord("Header"));
		
		sumario = new Sumario(getFlatFile().getRecord("Trailler"));
		
		Collection<Record> registrosDeTransacoes = getFlatFile().getRecords("TransacaoTitulo");

		if (Collections.hasElement(registrosDeTransacoes)) {

			ArrayList<TransacaoDeTituloBancoBradesco> transacoes = new ArrayList<TransacaoDeTituloBancoBradesco>(registrosDeTransacoes.size());

			for (Record registro : registrosDeTransacoes) {
				try {
					// A record that fails to convert is logged and skipped, so the list can hold
					// fewer entries than there were records.
					transacoes.add(new TransacaoDeTituloBancoBradesco(registro));
				} catch (Exception e) {
					Stack.getStack(e, "Erro - E970904243");
					e.printStackTrace();
				}
			}

			this.transacoes = transacoes;
		} else {
			return;
		}
	}
}
