package br.com.galrivik.model.vo;

import java.util.Date;

/**
 * Sales total of one day, filled by Transformers.aliasToBean from the "data" and "valor" aliases.
 */
public class DataVenda {

	private Date data;
	private Double valor;

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

}
