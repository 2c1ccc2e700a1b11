package br.com.galrivik.objeto;

import java.util.Date;

/**
 * One installment typed while creating several payables at once.
 */
public class MultiplasContasPagar {

	private Double valor;
	private Date vencimento;

	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	public Date getVencimento() {
		return vencimento;
	}

	public void setVencimento(Date vencimento) {
		this.vencimento = vencimento;
	}

}
