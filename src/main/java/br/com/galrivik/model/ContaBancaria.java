package br.com.galrivik.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Bank account; when geradoraBoleto is set it issues boletos, and ultimaRemessa counts the
 * remittance files sent.
 */
@Entity
@Table(name = "conta_bancaria")
public class ContaBancaria implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String nome;
	private String numero;
	private String digito;
	private Integer contaBancariaCarteira;
	private String convenio;
	private Boolean geradoraBoleto;
	private Integer ultimaRemessa;
	private Agencia agencia;
	private Banco banco;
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

	@Column(name = "numero")
	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	@Column(name = "digito")
	public String getDigito() {
		return digito;
	}

	public void setDigito(String digito) {
		this.digito = digito;
	}

	@Column(name = "conta_bancaria_carteira")
	public Integer getContaBancariaCarteira() {
		return contaBancariaCarteira;
	}

	public void setContaBancariaCarteira(Integer contaBancariaCarteira) {
		this.contaBancariaCarteira = contaBancariaCarteira;
	}

	@Column(name = "convenio")
	public String getConvenio() {
		return convenio;
	}

	public void setConvenio(String convenio) {
		this.convenio = convenio;
	}

	@Column(name = "geradora_boleto")
	public Boolean getGeradoraBoleto() {
		return geradoraBoleto;
	}

	public void setGeradoraBoleto(Boolean geradoraBoleto) {
		this.geradoraBoleto = geradoraBoleto;
	}

	@Column(name = "ultima_remessa")
	public Integer getUltimaRemessa() {
		return ultimaRemessa;
	}

	public void setUltimaRemessa(Integer ultimaRemessa) {
		this.ultimaRemessa = ultimaRemessa;
	}

	@ManyToOne
	@JoinColumn(name = "agencia_id")
	public Agencia getAgencia() {
		return agencia;
	}

	public void setAgencia(Agencia agencia) {
		this.agencia = agencia;
	}

	@ManyToOne
	@JoinColumn(name = "banco_id")
	public Banco getBanco() {
		return banco;
	}

	public void setBanco(Banco banco) {
		this.banco = banco;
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
		ContaBancaria other = (ContaBancaria) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return numero;
	}

}
