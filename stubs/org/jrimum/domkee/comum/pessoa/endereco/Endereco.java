/*
 * Stand-in for the jrimum domkee library (org.jrimum.domkee), which no registry serves.
 * A postal address; toString gives it as printed on a boleto.
 */
package org.jrimum.domkee.comum.pessoa.endereco;

import java.util.Objects;

public class Endereco {

	private String logradouro;
	private String numero;
	private String complemento;
	private String bairro;
	private String localidade;
	private UnidadeFederativa uf;
	private CEP cep;

	public void setLogradouro(String logradouro) {
		this.logradouro = logradouro;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public void setComplemento(String complemento) {
		this.complemento = complemento;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	public void setLocalidade(String localidade) {
		this.localidade = localidade;
	}

	public void setUF(UnidadeFederativa uf) {
		this.uf = uf;
	}

	public void setCep(CEP cep) {
		this.cep = cep;
	}

	@Override
	public String toString() {
		return Objects.toString(logradouro, "") + ", " + Objects.toString(numero, "") + (complemento == null ? "" : " " + complemento)
				+ " - " + Objects.toString(bairro, "") + " - " + Objects.toString(localidade, "") + "/" + Objects.toString(uf, "")
				+ " - CEP " + Objects.toString(cep, "");
	}
}
