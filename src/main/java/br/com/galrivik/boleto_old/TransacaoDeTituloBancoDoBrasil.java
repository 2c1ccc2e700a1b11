package br.com.galrivik.boleto_old;

import java.math.BigDecimal;
import java.util.Date;

import org.jrimum.texgit.Record;

/**
 * Classe de acesso ao registro de transação do título (detalhe tipo 7) no arquivo de retorno do
 * Banco do Brasil. Cada getter lê o campo de mesmo nome do registro.
 */
public class TransacaoDeTituloBancoDoBrasil {

	private Record registro;

	public TransacaoDeTituloBancoDoBrasil(Record registro) {

		if (registro != null) {
			this.registro = registro;
		} else {
			throw new IllegalArgumentException("Registro de transação não foi informado.");
		}

	}

	public String getPrefixoAgencia() {
		return (String) registro.getValue("PrefixoAgencia");
	}

	public String getDigitoVerificadorAgencia() {
		return (String) registro.getValue("DigitoVerificadorAgencia");
	}

	public String getNumeroContaCorrenteCedente() {
		return (String) registro.getValue("NumeroContaCorrenteCedente");
	}

	public String getDigitoVerificadorContaCorrente() {
		return (String) registro.getValue("DigitoVerificadorContaCorrente");
	}

	public String getNumeroConvenioCobrancaCedente() {
		return (String) registro.getValue("NumeroConvenioCobrancaCedente");
	}

	public String getNumeroControleParticipante() {
		return (String) registro.getValue("NumeroControleParticipante");
	}

	public String getNossoNumero() {
		return (String) registro.getValue("NossoNumero");
	}

	public String getDiasParaCalculo() {
		return (String) registro.getValue("DiasParaCalculo");
	}

	public String getNaturezaRecebimento() {
		return (String) registro.getValue("NaturezaRecebimento");
	}

	public String getPrefixoTitulo() {
		return (String) registro.getValue("PrefixoTitulo");
	}

	public String getVariacaoCarteira() {
		return (String) registro.getValue("VariacaoCarteira");
	}

	public String getCarteiraCobranca() {
		return (String) registro.getValue("CarteiraCobranca");
	}

	public Integer getComando() {
		return (Integer) registro.getValue("Comando");
	}

	public Date getDataLiquidacao() {
		return (Date) registro.getValue("DataLiquidacao");
	}

	public Date getDataVencimento() {
		return (Date) registro.getValue("DataVencimento");
	}

	public BigDecimal getValorTitulo() {
		return (BigDecimal) registro.getValue("ValorTitulo");
	}

	public Date getDataCredito() {
		return (Date) registro.getValue("DataCredito");
	}

	public BigDecimal getValorRecebido() {
		return (BigDecimal) registro.getValue("ValorRecebido");
	}

	public BigDecimal getJurosDeMora() {
		return (BigDecimal) registro.getValue("JurosDeMora");
	}

	public BigDecimal getValorLancamento() {
		return (BigDecimal) registro.getValue("ValorLancamento");
	}

	public Integer getSequencialRegistro() {
		return (Integer) registro.getValue("SequencialRegistro");
	}
}
