package br.com.galrivik.repository.filter;

import java.io.Serializable;

public class ChequeFilter implements Serializable {

	private static final long serialVersionUID = 1L;

	private String numeroCheque;
	private int opcao;
	private int tipo;

	public String getNumeroCheque() {
		return numeroCheque;
	}

	public void setNumeroCheque(String numeroCheque) {
		this.numeroCheque = numeroCheque;
	}

	public int getOpcao() {
		return opcao;
	}

	public void setOpcao(int opcao) {
		this.opcao = opcao;
	}

	public int getTipo() {
		return tipo;
	}

	public void setTipo(int tipo) {
		this.tipo = tipo;
	}

}
