/*
 * JPA entity for table equivalencia_ncm that pairs a new code string, the primary key, with an old
 * one. Each new code therefore maps to at most one old code.
 */
package br.com.galrivik.model.administracao;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "equivalencia_ncm")
public class EquivalenciaNcm implements Serializable {
	private static final long serialVersionUID = 1L;

	private String novo;
	private String antigo;
	
	/**
	 * Placing annotations on getters makes the provider read and write through these accessors.
	 */
	@Id
	@Column(name = "novo")
	public String getNovo() {
		return novo;
	}

	public void setNovo(String novo) {
		this.novo = novo;
	}

	@Column(name = "antigo")
	public String getAntigo() {
		return antigo;
	}

	public void setAntigo(String antigo) {
		this.antigo = antigo;
	}

}
