package br.com.galrivik.boleto_old;

import java.util.Date;

import org.jrimum.texgit.Record;

/**
 * Read-only view over the header record of a Banco do Brasil return file, with one getter per
 * layout field name.
 */
public class ProtocoloBancoBrasil {

	private Record header;

	public ProtocoloBancoBrasil(Record header) {

		if (header == null) {

			throw new IllegalArgumentException("Header nulo!");
		}

		this.header = header;
	}

	public String getIdentificacaoTipoOperacao() {

		return (String) header.getValue("IdentificacaoTipoOperacao");
	}

	public String getNomeCedente() {

		return (String) header.getValue("NomeCedente");
	}

	public Date getDataGravacao() {

		return (Date) header.getValue("DataGravacao");
	}
}
