package br.com.galrivik.repository.filter;

import java.io.Serializable;

/**
 * Search of CSOSN by name, description and code.
 */
public class CsosnFilter implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nome;
	private String descricao;
	private String codigo;

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

}
