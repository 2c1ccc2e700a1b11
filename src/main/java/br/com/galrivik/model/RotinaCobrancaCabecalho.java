package br.com.galrivik.model;

import br.com.galrivik.model.efi.CredenciaisCobranca;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * Routine that issues Efí charges to its customers.
 */
@Entity
@Table(name = "rotina_cobranca_cabecalho")
public class RotinaCobrancaCabecalho implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String nome;
	private Boolean ativo;
	private CredenciaisCobranca credenciaisCobranca;
	private List<RotinaCobrancaDetalhe> rotinaCobrancaDetalheList = new ArrayList<>();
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

	@Column(name = "ativo")
	public Boolean getAtivo() {
		return ativo;
	}

	public void setAtivo(Boolean ativo) {
		this.ativo = ativo;
	}

	@ManyToOne
	@JoinColumn(name = "credenciais_cobranca_id")
	public CredenciaisCobranca getCredenciaisCobranca() {
		return credenciaisCobranca;
	}

	public void setCredenciaisCobranca(CredenciaisCobranca credenciaisCobranca) {
		this.credenciaisCobranca = credenciaisCobranca;
	}

	@OneToMany(mappedBy = "rotinaCobrancaCabecalho", cascade = CascadeType.ALL)
	public List<RotinaCobrancaDetalhe> getRotinaCobrancaDetalheList() {
		return rotinaCobrancaDetalheList;
	}

	public void setRotinaCobrancaDetalheList(List<RotinaCobrancaDetalhe> rotinaCobrancaDetalheList) {
		this.rotinaCobrancaDetalheList = rotinaCobrancaDetalheList;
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
		RotinaCobrancaCabecalho other = (RotinaCobrancaCabecalho) obj;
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
