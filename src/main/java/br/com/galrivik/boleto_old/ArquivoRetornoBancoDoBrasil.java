package br.com.galrivik.boleto_old;

import br.com.galrivik.boleto.retorno.util.AbstractFlatFile;
import br.com.galrivik.util.Stack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jrimum.texgit.Record;
import org.jrimum.utilix.Collections;

/**
 * Reads a Banco do Brasil CNAB 400 return file (7-digit convenio) and exposes its header, trailer
 * and title transaction records as typed objects.
 */
public class ArquivoRetornoBancoDoBrasil extends AbstractFlatFile {

	private ProtocoloBancoBrasil protocolo;
	private List<TransacaoDeTituloBancoDoBrasil> transacoes;
	private Sumario sumario;

	private static final String LAYOUT = "LayoutRetorno_BBCNAB400.txg.xml";

	private ArquivoRetornoBancoDoBrasil() {
		super(LAYOUT);
	}

	public static ArquivoRetornoBancoDoBrasil newInstance(List<String> lines) {
		Collections.checkNotEmpty(lines, "Linhas ausentes!");
		ArquivoRetornoBancoDoBrasil ff = new ArquivoRetornoBancoDoBrasil();
		ff.read(lines);
		ff.loadInfo();
		return ff;
	}

	public ProtocoloBancoBrasil getProtocolo() {
		return protocolo;
	}

	public Sumario getSumario() {
		return sumario;
	}

	public List<TransacaoDeTituloBancoDoBrasil> getTransacoes() {
		return transacoes;
	}

	private void loadInfo() {

		protocolo = new ProtocoloBancoBrasil(getFlatFile().getRecord("Header"));

		sumario = new Sumario(getFlatFile().getRecord("Trailler"));

		Collection<Record> registrosDeTransacoes = getFlatFile().getRecords("TransacaoTitulo");

		if (Collections.hasElement(registrosDeTransacoes)) {

			ArrayList<TransacaoDeTituloBancoDoBrasil> transacoes = new ArrayList<TransacaoDeTituloBancoDoBrasil>(registrosDeTransacoes.size());

			for (Record registro : registrosDeTransacoes) {
				try {
					transacoes.add(new TransacaoDeTituloBancoDoBrasil(registro));
				} catch (Exception e) {
					Stack.getStack(e, "Erro - E970904244");
					e.printStackTrace();
				}
			}

			this.transacoes = transacoes;
		}
	}
}
