package br.com.galrivik.repository.filter;

import java.io.Serializable;

/**
 * Search of the server product catalogue; each field may hold several words, any of them matching.
 */
public class CatalogoProdutoFilter implements Serializable {

	private static final long serialVersionUID = 1L;

	private String ean;
	private String nome;
	private String marca;

	public String getEan() {
		return ean;
	}

	public void setEan(String ean) {
		this.ean = ean;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getMarca() {
		return marca;
	}

	public void setMarca(String marca) {
		this.marca = marca;
	}

}
