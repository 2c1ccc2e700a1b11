package br.com.galrivik.model.administracao;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Machine of a client company that runs the program, recorded on the administration server by MAC address.
 */
@Entity
@Table(name = "dispositivo")
public class Dispositivo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private AdministracaoEmpresa administracaoEmpresa;
	private String nome;
	private String mac;
	private String hd;
	private String ipLocal;
	private String ipWeb;
	private String idAnyDesk;
	private Boolean ativa;
	private Double versaoAtual;
	private Date dataUltimaConexaoWeb;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@ManyToOne
	@JoinColumn(name = "administracao_empresa_id")
	public AdministracaoEmpresa getAdministracaoEmpresa() {
		return administracaoEmpresa;
	}

	public void setAdministracaoEmpresa(AdministracaoEmpresa administracaoEmpresa) {
		this.administracaoEmpresa = administracaoEmpresa;
	}

	@Column(name = "nome")
	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	@Column(name = "mac", length = 20)
	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	@Column(name = "hd")
	public String getHd() {
		return hd;
	}

	public void setHd(String hd) {
		this.hd = hd;
	}

	@Column(name = "ip_local", length = 45)
	public String getIpLocal() {
		return ipLocal;
	}

	public void setIpLocal(String ipLocal) {
		this.ipLocal = ipLocal;
	}

	@Column(name = "ip_web", length = 45)
	public String getIpWeb() {
		return ipWeb;
	}

	public void setIpWeb(String ipWeb) {
		this.ipWeb = ipWeb;
	}

	@Column(name = "id_any_desk", length = 20)
	public String getIdAnyDesk() {
		return idAnyDesk;
	}

	public void setIdAnyDesk(String idAnyDesk) {
		this.idAnyDesk = idAnyDesk;
	}

	@Column(name = "ativa")
	public Boolean getAtiva() {
		return ativa;
	}

	public void setAtiva(Boolean ativa) {
		this.ativa = ativa;
	}

	@Column(name = "versao_atual")
	public Double getVersaoAtual() {
		return versaoAtual;
	}

	public void setVersaoAtual(Double versaoAtual) {
		this.versaoAtual = versaoAtual;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "data_ultima_conexao_web")
	public Date getDataUltimaConexaoWeb() {
		return dataUltimaConexaoWeb;
	}

	public void setDataUltimaConexaoWeb(Date dataUltimaConexaoWeb) {
		this.dataUltimaConexaoWeb = dataUltimaConexaoWeb;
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
		Dispositivo other = (Dispositivo) obj;
		return id == null ? other.id == null : id.equals(other.id);
	}

}
