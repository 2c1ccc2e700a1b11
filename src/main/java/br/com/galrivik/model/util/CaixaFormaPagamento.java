package br.com.galrivik.model.util;

import br.com.galrivik.model.FormaPagamento;

public class CaixaFormaPagamento {

	private FormaPagamento formaPagamento;
	private Double valor;

	public FormaPagamento getFormaPagamento() {
		return formaPagamento;
	}

	public void setFormaPagamento(FormaPagamento formaPagamento) {
		this.formaPagamento = formaPagamento;
	}

	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

}
