package br.com.galrivik.model.nfe;

import br.com.galrivik.model.Empresa;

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
 * Rule of a company that swaps cfopInicial for cfopFinal (and optionally the ICMS situation) on
 * the items of an NF-e of the given model. tipoPessoa: 1 individuals, 2 companies, 0 both.
 */
@Entity
@Table(name = "conversao_cfop")
public class ConversaoCfop implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String cfopInicial;
	private String cfopFinal;
	private Icms icmsDestino;
	private TipoDanfNfe tipoDanfNfe;
	private Integer tipoPessoa;
	private Empresa empresa;
	private Boolean sinc = false;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Column(name = "cfop_inicial", length = 10)
	public String getCfopInicial() {
		return cfopInicial;
	}

	public void setCfopInicial(String cfopInicial) {
		this.cfopInicial = cfopInicial;
	}

	@Column(name = "cfop_final", length = 10)
	public String getCfopFinal() {
		return cfopFinal;
	}

	public void setCfopFinal(String cfopFinal) {
		this.cfopFinal = cfopFinal;
	}

	@ManyToOne
	@JoinColumn(name = "icms_destino_id")
	public Icms getIcmsDestino() {
		return icmsDestino;
	}

	public void setIcmsDestino(Icms icmsDestino) {
		this.icmsDestino = icmsDestino;
	}

	@ManyToOne
	@JoinColumn(name = "tipo_danf_nfe_id")
	public TipoDanfNfe getTipoDanfNfe() {
		return tipoDanfNfe;
	}

	public void setTipoDanfNfe(TipoDanfNfe tipoDanfNfe) {
		this.tipoDanfNfe = tipoDanfNfe;
	}

	@Column(name = "tipo_pessoa")
	public Integer getTipoPessoa() {
		return tipoPessoa;
	}

	public void setTipoPessoa(Integer tipoPessoa) {
		this.tipoPessoa = tipoPessoa;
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

	@Override
	public int hashCode() {
		return 31 + ((id == null) ? 0 : id.hashCode());
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		ConversaoCfop other = (ConversaoCfop) obj;
		return id == null ? other.id == null : id.equals(other.id);
	}

}
