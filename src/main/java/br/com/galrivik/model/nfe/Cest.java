package br.com.galrivik.model.nfe;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Entidade que representa a tabela cest. Codes are kept without dots; Cests.Sincronizar fills it
 * from the server catalogue.
 */
@Entity
@Table(name = "cest")
public class Cest implements Serializable {

	private static final long serialVersionUID = 1L;
	private int id_cest;
	private String cod_cest;
	private String cod_ncm;
	private String descricao;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public int getId_cest() {
		return id_cest;
	}

	public void setId_cest(int id_cest) {
		this.id_cest = id_cest;
	}

	@Column(name = "cod_cest", nullable = false)
	public String getCod_cest() {
		return cod_cest;
	}

	public void setCod_cest(String cod_cest) {
		this.cod_cest = cod_cest;
	}

	@Column(name = "cod_ncm")
	public String getCod_ncm() {
		return cod_ncm;
	}

	public void setCod_ncm(String cod_ncm) {
		this.cod_ncm = cod_ncm;
	}

	@Column(name = "descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

}
