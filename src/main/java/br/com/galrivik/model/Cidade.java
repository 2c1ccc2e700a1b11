/*
 * JPA entity for the cidade table. It holds a city name, an ibge_cidade code string of up to 8
 * characters and a many-to-one link to its Estado, and is keyed by a database-generated int id
 * that alone drives equality and hashing.
 */
package br.com.galrivik.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "cidade")
public class Cidade implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A primitive int, so a new instance holds 0, not null, until the insert assigns the id; all
	 * unsaved cities therefore compare equal.
	 */
	private int id_cidade;
	private String nome_cidade;
	private String ibge_cidade;
	private Estado id_estado;

	public Cidade() {
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public int getId_cidade() {
		return id_cidade;
	}

	public void setId_cidade(int id_cidade) {
		this.id_cidade = id_cidade;
	}

	@Column(name = "nome_cidade", length = 64)
	public String getNome_cidade() {
		return nome_cidade;
	}

	public void setNome_cidade(String nome_cidade) {
		this.nome_cidade = nome_cidade;
	}

	@Column(name = "ibge_cidade", length = 8)
	public String getIbge_cidade() {
		return ibge_cidade;
	}

	public void setIbge_cidade(String ibge_cidade) {
		this.ibge_cidade = ibge_cidade;
	}

	@ManyToOne
	@JoinColumn(name = "id_estado")
	public Estado getId_estado() {
		return id_estado;
	}

	public void setId_estado(Estado id_estado) {
		this.id_estado = id_estado;
	}

	/**
	 * Computes 31 * 1 + id, so id 7 hashes to 38 and every unsaved city hashes to 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + id_cidade;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Cidade other = (Cidade) obj;
		if (id_cidade != other.id_cidade)
			return false;
		return true;
	}

	/**
	 * Joins the city name and the state's UF with " - ", giving for example "Santos - SP"; if no
	 * state is set, the call to getUf_estado throws NullPointerException.
	 */
	@Override
	public String toString() {
		return nome_cidade + " - " + id_estado.getUf_estado();
	}

}
