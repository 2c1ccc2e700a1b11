/*
 * Maps a prescriber in sngpc_prescritor: name, professional registration number, the council as a
 * ConselhoProfissional and the council's state as an EstadosEnum. The getters carry the mapping
 * since @Id is on getId.
 */
package br.com.galrivik.anvisa.objeto;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="sngpc_prescritor")
public class Prescritor {

	private Long id;
	private String nomePrescritor;
	private String numeroRegistroProfissional;
	private ConselhoProfissional conselhoProfissional;
	private EstadosEnum ufConselho;
	
	/**
	 * JPA instantiates the entity through this constructor.
	 */
	public Prescritor() {
		super();
	}
	
	/**
	 * IDENTITY: id is null until the insert.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
	
	/**
	 * Name limited to 60 characters by the column.
	 */
	@Column(name="nome_prescritor", length=60)
	public String getNomePrescritor() {
		return nomePrescritor;
	}
	
	public void setNomePrescritor(String nomePrescritor) {
		this.nomePrescritor = nomePrescritor;
	}
	
	@Column(name="numero_registro_profissional", length=20)
	public String getNumeroRegistroProfissional() {
		return numeroRegistroProfissional;
	}
	
	public void setNumeroRegistroProfissional(String numeroRegistroProfissional) {
		this.numeroRegistroProfissional = numeroRegistroProfissional;
	}
	
	/**
	 * Council stored by constant name, up to 50 characters.
	 */
	@Enumerated(EnumType.STRING)
	@Column(length=50)
	public ConselhoProfissional getConselhoProfissional() {
		return conselhoProfissional;
	}
	
	public void setConselhoProfissional(
			ConselhoProfissional conselhoProfissional) {
		this.conselhoProfissional = conselhoProfissional;
	}
	
	/**
	 * The state is stored by constant name in a 30-character column, not by ordinal. Reordering
	 * EstadosEnum constants is harmless, but renaming one is not.
	 */
	@Enumerated(EnumType.STRING)
	@Column(length=30)
	public EstadosEnum getUfConselho() {
		return ufConselho;
	}

	public void setUfConselho(EstadosEnum ufConselho) {
		this.ufConselho = ufConselho;
	}
}
