package br.com.galrivik.model.mdfe;

import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.nfe.NfeCabecalho;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * NF-e carried by an MDF-e: a note of the company (nfeCabecalho) or, for a note of another issuer, its key and gzipped XML.
 */
@Entity
@Table(name = "mdfe_nfe")
public class MdfeNfe implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private MdfeCabecalho mdfeCabecalho;
	private NfeCabecalho nfeCabecalho;
	private String chaveNfe;
	private byte[] xml;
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

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "nfe_cabecalho_id")
	public NfeCabecalho getNfeCabecalho() {
		return nfeCabecalho;
	}

	public void setNfeCabecalho(NfeCabecalho nfeCabecalho) {
		this.nfeCabecalho = nfeCabecalho;
	}

	@Column(name = "chave_nfe", length = 44)
	public String getChaveNfe() {
		return chaveNfe;
	}

	public void setChaveNfe(String chaveNfe) {
		this.chaveNfe = chaveNfe;
	}

	@Lob
	@Column(name = "xml")
	public byte[] getXml() {
		return xml;
	}

	public void setXml(byte[] xml) {
		this.xml = xml;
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
		MdfeNfe other = (MdfeNfe) obj;
		return id == null ? other.id == null : id.equals(other.id);
	}

}
