package br.com.galrivik.repository.filter;

import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.model.FormaPagamento;

import java.io.Serializable;
import java.util.Date;

public class ContaPagarFilter implements Serializable {

	private static final long serialVersionUID = 1L;

	private String descricao;
	private String nomeFornecedor;
	private Date dataDe;
	private Date dataAte;
	private boolean exibirPendentes;
	private boolean exibirQuitadas;
	private FormaPagamento formaPagamento;
	private FluxoCaixa fluxoCaixa;

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getNomeFornecedor() {
		return nomeFornecedor;
	}

	public void setNomeFornecedor(String nomeFornecedor) {
		this.nomeFornecedor = nomeFornecedor;
	}

	public Date getDataDe() {
		return dataDe;
	}

	public void setDataDe(Date dataDe) {
		this.dataDe = dataDe;
	}

	public Date getDataAte() {
		return dataAte;
	}

	public void setDataAte(Date dataAte) {
		this.dataAte = dataAte;
	}

	public boolean isExibirPendentes() {
		return exibirPendentes;
	}

	public void setExibirPendentes(boolean exibirPendentes) {
		this.exibirPendentes = exibirPendentes;
	}

	public boolean isExibirQuitadas() {
		return exibirQuitadas;
	}

	public void setExibirQuitadas(boolean exibirQuitadas) {
		this.exibirQuitadas = exibirQuitadas;
	}

	public FormaPagamento getFormaPagamento() {
		return formaPagamento;
	}

	public void setFormaPagamento(FormaPagamento formaPagamento) {
		this.formaPagamento = formaPagamento;
	}

	public FluxoCaixa getFluxoCaixa() {
		return fluxoCaixa;
	}

	public void setFluxoCaixa(FluxoCaixa fluxoCaixa) {
		this.fluxoCaixa = fluxoCaixa;
	}

}
