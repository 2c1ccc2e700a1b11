/*
 * JPA entity for the estado table. It holds a state name, a two-character UF and a two-character
 * code, and is keyed by a database-generated int id that alone drives equality and hashing; Cidade
 * links to it and prints its UF.
 */
package br.com.galrivik.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "estado")
public class Estado implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A primitive int, so it stays 0 until the insert assigns it, and all unsaved states compare
	 * equal.
	 */
	private int id_estado;
	private String nome_estado;
	private String uf_estado;
	private String codigo_estado;

	public Estado() {
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public int getId_estado() {
		return id_estado;
	}

	public void setId_estado(int id_estado) {
		this.id_estado = id_estado;
	}

	@Column(name = "nome_estado", length = 64)
	public String getNome_estado() {
		return nome_estado;
	}

	public void setNome_estado(String nome_estado) {
		this.nome_estado = nome_estado;
	}

	@Column(name = "uf_estado", length = 2)
	public String getUf_estado() {
		return uf_estado;
	}

	public void setUf_estado(String uf_estado) {
		this.uf_estado = uf_estado;
	}

	/**
	 * Kept as a string of at most 2 characters, so a code such as 05 keeps its leading zero.
	 */
	@Column(name = "codigo_estado", length = 2)
	public String getCodigo_estado() {
		return codigo_estado;
	}

	public void setCodigo_estado(String codigo_estado) {
		this.codigo_estado = codigo_estado;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + id_estado;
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
		Estado other = (Estado) obj;
		if (id_estado != other.id_estado)
			return false;
		return true;
	}

	/**
	 * Returns only the UF, the same value Cidade.toString appends after the city name.
	 */
	@Override
	public String toString() {
		return uf_estado;
	}

}
