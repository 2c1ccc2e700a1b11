package br.com.galrivik.model.nfe;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Entidade que representa a tabela pis
 * 
 */
@Entity
@Table(name = "pis")
public class Pis implements Serializable {

	private static final long serialVersionUID = 1L;
	private int id_pis;
	private String codigo_pis;
	private String desc_pis;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public int getId_pis() {
		return id_pis;
	}

	public void setId_pis(int id_pis) {
		this.id_pis = id_pis;
	}

	@Column(name = "codigo_pis", nullable = false, length = 16)
	public String getCodigo_pis() {
		return codigo_pis;
	}

	public void setCodigo_pis(String codigo_pis) {
		this.codigo_pis = codigo_pis;
	}

	@Column(name = "desc_pis", columnDefinition = "text")
	public String getDesc_pis() {
		return desc_pis;
	}

	public void setDesc_pis(String desc_pis) {
		this.desc_pis = desc_pis;
	}

	@Override
	public String toString() {
		return desc_pis;
	}

}
