package br.com.galrivik.boleto_old;

import java.math.BigDecimal;

import org.jrimum.texgit.Record;

/**
 * Read-only view over the trailer record of a CNAB 400 return file (Bradesco or Banco do
 * Brasil); both layouts name the total of simple collection the same way.
 */
public class Sumario {

	private Record trailler;

	public Sumario(Record trailler) {

		if (trailler == null) {

			throw new IllegalArgumentException("Trailler nulo!");
		}

		this.trailler = trailler;
	}

	public BigDecimal getCobrancaSimplesValorTotal() {

		return (BigDecimal) trailler.getValue("CobrancaSimplesValorTotal");
	}
}
