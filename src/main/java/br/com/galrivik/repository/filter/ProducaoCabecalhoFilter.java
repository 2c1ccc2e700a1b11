package br.com.galrivik.repository.filter;

import br.com.galrivik.model.StatusProducao;

import java.io.Serializable;
import java.util.Date;

/**
 * Production search criteria; dataInicial and dataFinal bound dataInicio.
 */
public class ProducaoCabecalhoFilter implements Serializable {

	private static final long serialVersionUID = 1L;
	private Date dataInicial;
	private Date dataFinal;
	private StatusProducao statusProducao;
	private String nomeCliente;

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

	public StatusProducao getStatusProducao() {
		return statusProducao;
	}

	public void setStatusProducao(StatusProducao statusProducao) {
		this.statusProducao = statusProducao;
	}

	public String getNomeCliente() {
		return nomeCliente;
	}

	public void setNomeCliente(String nomeCliente) {
		this.nomeCliente = nomeCliente;
	}

}
