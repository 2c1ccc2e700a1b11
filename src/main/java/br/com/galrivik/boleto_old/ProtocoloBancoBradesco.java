/*
 * Gives typed read access to the header record of a Bradesco return file parsed with texgit. The
 * constructor rejects a null record, and each getter reads one named field and casts it to
 * Integer, String or Date.
 */
package br.com.galrivik.boleto_old;

import java.util.Date;

import org.jrimum.texgit.Record;

public class ProtocoloBancoBradesco {

    /**
     * Field names used by the getters must match the layout; a field stored with another type
     * makes the matching cast throw ClassCastException.
     */
    private Record header;

    public ProtocoloBancoBradesco(Record header) {

        // Failing here keeps every getter from dereferencing a null record.
        if (header == null) {

            throw new IllegalArgumentException("Header nulo!");
        }

        this.header = header;
    }

    public Integer getIdentificacaoRegistro() {
        
        return (Integer) header.getValue("IdentificacaoRegistro");
    }

    public String getIdentificacaoArquivoRetorno() {
        
        return (String) header.getValue("IdentificacaoArquivoRetorno");
    }

    public String getLiteralRetorno() {
        
        return (String) header.getValue("LiteralRetorno");
    }

    public Integer getCodigoServico() {
        
        return (Integer) header.getValue("CodigoServico");
    }

    public String getLiteralServico() {
        
        return (String) header.getValue("LiteralServico");
    }

    public Integer getCodigoEmpresa() {
        
        return (Integer) header.getValue("CodigoEmpresa");
    }

    public String getNomeEmpresaExtenso() {
        
        return (String) header.getValue("NomeEmpresaExtenso");
    }

    public Integer getNumeroBradescoCamaraCompensacao() {
        
        return (Integer) header.getValue("NumeroBradescoCamaraCompensacao");
    }

    public String getNomeBancoExtenso() {
        
        return (String) header.getValue("NomeBancoExtenso");
    }

    /**
     * Cast to Date, so the layout must declare this field as a date.
     */
    public Date getDataGravacaoArquivo() {
        
        return (Date) header.getValue("DataGravacaoArquivo");
    }

    public Integer getDensidadeGravacao() {
        
        return (Integer) header.getValue("DensidadeGravacao");
    }

    public Integer getNumeroAvisoBancario() {
        
        return (Integer) header.getValue("NumeroAvisoBancario");
    }

    public Date getDataCredito() {
        
        return (Date) header.getValue("DataCredito");
    }

    public Integer getNumeroSequencialRegistro() {
        
        return (Integer) header.getValue("NumeroSequencialRegistro");
    }
}
