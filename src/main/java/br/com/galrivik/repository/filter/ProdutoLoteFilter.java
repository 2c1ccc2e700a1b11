package br.com.galrivik.repository.filter;

import br.com.galrivik.model.Categoria;

import java.io.Serializable;
import java.util.Date;

/**
 * Lot search criteria; dataInicial and dataFinal bound cadastroLote.
 */
public class ProdutoLoteFilter implements Serializable {

	private static final long serialVersionUID = 1L;
	private String codigo;
	private String nome;
	private Categoria categoria;
	private Date dataInicial;
	private Date dataFinal;
	private boolean somenteComExpositor = false;
	private boolean somenteComEstoque = false;
	private Boolean exibirSomenteVencidos = false;
	private Boolean exibirSomenteParticipantesSNGPC = false;

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public Categoria getCategoria() {
		return categoria;
	}

	public void setCategoria(Categoria categoria) {
		this.categoria = categoria;
	}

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

	public Boolean getExibirSomenteVencidos() {
		return exibirSomenteVencidos;
	}

	public void setExibirSomenteVencidos(Boolean exibirSomenteVencidos) {
		this.exibirSomenteVencidos = exibirSomenteVencidos;
	}

	public Boolean getExibirSomenteParticipantesSNGPC() {
		return exibirSomenteParticipantesSNGPC;
	}

	public void setExibirSomenteParticipantesSNGPC(Boolean exibirSomenteParticipantesSNGPC) {
		this.exibirSomenteParticipantesSNGPC = exibirSomenteParticipantesSNGPC;
	}

}
