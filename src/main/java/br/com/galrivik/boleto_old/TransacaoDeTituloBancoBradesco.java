/*
 * Wraps one parsed record of a bank return file and exposes each of its fields through a typed
 * getter. The constructor accepts only a non-null record, and every getter then looks up its field
 * by a fixed string key and casts the stored value to String, Date or BigDecimal. The keys must
 * match the field names of the layout that produced the Record. If the layout stores a different
 * type for a field, the cast fails with ClassCastException only when that getter is called.
 */
package br.com.galrivik.boleto_old;

import java.math.BigDecimal;
import java.util.Date;

import org.jrimum.texgit.Record;

/**
 * Classe de acesso ao registro de transação do título no arquivo de retorno
 * do boleto bancário. Cada getter lê o campo de mesmo nome do registro.
 */
public class TransacaoDeTituloBancoBradesco {
	
	/**
	 * Set once in the constructor and never reassigned, since there is no setter, so it is never
	 * null while the object exists.
	 */
	private Record registro;
	
	public TransacaoDeTituloBancoBradesco(Record registro) {
		
		// Rejecting null here means no getter has to guard against a missing record, and the
		// failure happens at construction rather than at the first field read.
		if (registro != null){
			this.registro = registro;
		} else {
			throw new IllegalArgumentException("Registro de transação não foi informado.");
		}
		
	}
	
	public String getIdentificacaoRegistro() {
		return (String) registro.getValue("IdentificacaoRegistro"); 
	}
	
	public String getTipoInscricaoEmpresa() {
		return (String) registro.getValue("TipoInscricaoEmpresa"); 
	}
	
	public String getNumeroInscricaoEmpresa() {
		return (String) registro.getValue("NumeroInscricaoEmpresa"); 
	}
	
	public String getIdentificacaoEmpresaBeneficiarioBanco() {
		return (String) registro.getValue("IdentificacaoEmpresaBeneficiarioBanco"); 
	}
	
	public String getNumeroControleParticipante() {
		return (String) registro.getValue("NumeroControleParticipante"); 
	}
	
	public String getIdentificacaoTituloBanco() {
		return (String) registro.getValue("IdentificacaoTituloBanco"); 
	}
	
	public String getIndicadorRateioCredito() {
		return (String) registro.getValue("IndicadorRateioCredito"); 
	}
	
	public String getPagamentoParcial() {
		return (String) registro.getValue("PagamentoParcial"); 
	}
	
	public String getCarteira() {
		return (String) registro.getValue("Carteira"); 
	}
	
	public String getIdentificacaoOcorrencia() {
		return (String) registro.getValue("IdentificacaoOcorrencia"); 
	}
	
	/**
	 * Returned as the raw String value, unlike the due date and credit date, which are cast to
	 * Date, so callers must parse this one themselves.
	 */
	public String getDataOcorrenciaBanco() {
		return (String) registro.getValue("DataOcorrenciaBanco");
	}
	
	public String getNumeroDocumento() {
		return (String) registro.getValue("NumeroDocumento"); 
	}
	
	/**
	 * A separate key from IdentificacaoTituloBanco; each of the two is read independently.
	 */
	public String getIdentificacaoTituloBanco2() {
		return (String) registro.getValue("IdentificacaoTituloBanco2"); 
	}
	
	/**
	 * The Date cast only works if the layout has already converted this field to a date; a textual
	 * value stored here would throw ClassCastException.
	 */
	public Date getDataVencimentoTitulo() {
		return (Date) registro.getValue("DataVencimentoTitulo"); 
	}
	
	/**
	 * Monetary fields are cast to BigDecimal, so the layout must deliver them already converted to
	 * decimal values.
	 */
	public BigDecimal getValorTitulo() {
		return (BigDecimal) registro.getValue("ValorTitulo"); 
	}
	
	public String getBancoCobrador() {
		return (String) registro.getValue("BancoCobrador"); 
	}

	public String getAgenciaCobradora() {
		return (String) registro.getValue("AgenciaCobradora");
	}
	
	public String getEspecieTitulo() {
		return (String) registro.getValue("EspecieTitulo"); 
	}
	
	public String getDespesasCobrancaParaCodigosOcorrencia() {
		return (String) registro.getValue("DespesasCobrancaParaCodigosOcorrencia"); 
	}
	
	public BigDecimal getOutrasDespesas() {
		return (BigDecimal) registro.getValue("OutrasDespesas"); 
	}
	
	public BigDecimal getJurosOperacaoAtraso() {
		return (BigDecimal) registro.getValue("JurosOperacaoAtraso"); 
	}
	
	public String getIOFDevido() {
		return (String) registro.getValue("IOFDevido"); 
	}
	
	public BigDecimal getAbatimentoConcedido() {
		return (BigDecimal) registro.getValue("AbatimentoConcedido"); 
	}
	
	public BigDecimal getDescontoConcedido() {
		return (BigDecimal) registro.getValue("DescontoConcedido"); 
	}
	
	public BigDecimal getValorPago() {
		return (BigDecimal) registro.getValue("ValorPago"); 
	}
	
	public BigDecimal getJurosDeMora() {
		return (BigDecimal) registro.getValue("JurosDeMora"); 
	}
	
	public BigDecimal getOutrosCreditos() {
		return (BigDecimal) registro.getValue("OutrosCreditos"); 
	}
	
	/**
	 * Cast to BigDecimal like the amounts, so the layout must store this field as a decimal value
	 * too.
	 */
	public BigDecimal getMotivoConfirmacaoDeProtesto() {
		return (BigDecimal) registro.getValue("MotivoConfirmacaoDeProtesto"); 
	}
	
	public Date getDataDoCredito() {
		return (Date) registro.getValue("DataDoCredito"); 
	}
	
	public BigDecimal getOrigemDoPagamento() {
		return (BigDecimal) registro.getValue("OrigemDoPagamento"); 
	}
	
	/**
	 * The five motive codes are read by numbered keys, one getter per key, with no collection
	 * form.
	 */
	public String getCodigoDeMotivo1() {
		return (String) registro.getValue("CodigoDeMotivo1"); 
	}
	
	public String getCodigoDeMotivo2() {
		return (String) registro.getValue("CodigoDeMotivo2"); 
	}
	
	public String getCodigoDeMotivo3() {
		return (String) registro.getValue("CodigoDeMotivo3"); 
	}
	
	public String getCodigoDeMotivo4() {
		return (String) registro.getValue("CodigoDeMotivo4"); 
	}
	
	public String getCodigoDeMotivo5() {
		return (String) registro.getValue("CodigoDeMotivo5"); 
	}
	
	public String getNumeroDoCartorio() {
		return (String) registro.getValue("NumeroDoCartorio"); 
	}
	
	public String getNumeroDoProtocolo() {
		return (String) registro.getValue("NumeroDoProtocolo"); 
	}
	
	/**
	 * The sequence number is returned as a String, so callers that compare or sort by it must
	 * convert it first.
	 */
	public String getNumeroSequencialRegistro() {
		return (String) registro.getValue("NumeroSequencialRegistro"); 
	}
}
