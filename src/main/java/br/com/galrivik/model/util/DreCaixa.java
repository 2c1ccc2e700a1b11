package br.com.galrivik.model.util;

import br.com.galrivik.model.FluxoCaixa;

public class DreCaixa {

	private FluxoCaixa fluxoCaixa;
	private Double valor;

	public FluxoCaixa getFluxoCaixa() {
		return fluxoCaixa;
	}

	public void setFluxoCaixa(FluxoCaixa fluxoCaixa) {
		this.fluxoCaixa = fluxoCaixa;
	}

	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

}
