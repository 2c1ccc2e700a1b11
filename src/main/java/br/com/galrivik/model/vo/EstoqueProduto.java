package br.com.galrivik.model.vo;

import br.com.galrivik.model.Estoque;
import br.com.galrivik.model.Produto;

/**
 * A product in a stock location, as listed by TableModelEstoqueProduto.
 */
public class EstoqueProduto {

	private Estoque estoque;
	private Produto produto;

	public Estoque getEstoque() {
		return estoque;
	}

	public void setEstoque(Estoque estoque) {
		this.estoque = estoque;
	}

	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		this.produto = produto;
	}

}
