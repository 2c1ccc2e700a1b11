package br.com.galrivik.model.mdfe;

import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.cte.CteCabecalho;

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
 * CT-e carried by an MDF-e.
 */
@Entity
@Table(name = "mdfe_cte")
public class MdfeCte implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private MdfeCabecalho mdfeCabecalho;
	private CteCabecalho cteCabecalho;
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

	@ManyToOne
	@JoinColumn(name = "mdfe_cabecalho_id")
	public MdfeCabecalho getMdfeCabecalho() {
		return mdfeCabecalho;
	}

	public void setMdfeCabecalho(MdfeCabecalho mdfeCabecalho) {
		this.mdfeCabecalho = mdfeCabecalho;
	}

	@ManyToOne
	@JoinColumn(name = "cte_cabecalho_id")
	public CteCabecalho getCteCabecalho() {
		return cteCabecalho;
	}

	public void setCteCabecalho(CteCabecalho cteCabecalho) {
		this.cteCabecalho = cteCabecalho;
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
		MdfeCte other = (MdfeCte) obj;
		return id == null ? other.id == null : id.equals(other.id);
	}

}
