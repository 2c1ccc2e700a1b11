package br.com.galrivik.repository.filter;

import java.io.Serializable;
import java.util.Date;

public class ProdutoPrecoFilter implements Serializable {

	private static final long serialVersionUID = 1L;
	private Date dataInicial;
	private Date dataFinal;
	private boolean somenteComExpositor = false;
	private boolean somenteComEstoque = false;

	public Date getDataInicial() {
		return dataInicial;
	}

	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}

	public Date getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}

	public boolean isSomenteComExpositor() {
		return somenteComExpositor;
	}

	public void setSomenteComExpositor(boolean somenteComExpositor) {
		this.somenteComExpositor = somenteComExpositor;
	}

	public boolean isSomenteComEstoque() {
		return somenteComEstoque;
	}

	public void setSomenteComEstoque(boolean somenteComEstoque) {
		this.somenteComEstoque = somenteComEstoque;
	}

}
