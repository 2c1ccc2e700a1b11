/*
 * Stand-in for the jrimum domkee library (org.jrimum.domkee), which no registry serves.
 * The payer (sacado): name and addresses.
 */
package org.jrimum.domkee.financeiro.banco.febraban;

import java.util.ArrayList;
import java.util.Collection;

import org.jrimum.domkee.comum.pessoa.endereco.Endereco;

public class Sacado {

	private final String nome;
	private Collection<Endereco> enderecos = new ArrayList<>();

	public Sacado(String nome) {
		this.nome = nome;
	}

	public String getNome() {
		return nome;
	}

	public Collection<Endereco> getEnderecos() {
		return enderecos;
	}

	public void setEnderecos(Collection<Endereco> enderecos) {
		this.enderecos = enderecos;
	}
}
