package br.com.galrivik.model;

import org.jrimum.bopepo.BancosSuportados;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Bank, with the boleto layout it supports.
 */
@Entity
@Table(name = "banco")
public class Banco implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String nome;
	private String cod;
	private String cnpj;
	private BancosSuportados bancosSuportados;
	private byte[] imagem;
	private Empresa empresa;
	private Boolean sinc = false;
	private Long idSinc;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Column(name = "nome")
	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	@Column(name = "cod")
	public String getCod() {
		return cod;
	}

	public void setCod(String cod) {
		this.cod = cod;
	}

	@Column(name = "cnpj")
	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "bancos_suportados", length = 30)
	public BancosSuportados getBancosSuportados() {
		return bancosSuportados;
	}

	public void setBancosSuportados(BancosSuportados bancosSuportados) {
		this.bancosSuportados = bancosSuportados;
	}

	@Lob
	@Column(name = "imagem")
	public byte[] getImagem() {
		return imagem;
	}

	public void setImagem(byte[] imagem) {
		this.imagem = imagem;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "empresa_id")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	@Column(name = "sinc")
	public Boolean getSinc() {
		return sinc;
	}

	public void setSinc(Boolean sinc) {
		this.sinc = sinc;
	}

	@Column(name = "id_sinc")
	public Long getIdSinc() {
		return idSinc;
	}

	public void setIdSinc(Long idSinc) {
		this.idSinc = idSinc;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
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
		Banco other = (Banco) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return nome;
	}

}
