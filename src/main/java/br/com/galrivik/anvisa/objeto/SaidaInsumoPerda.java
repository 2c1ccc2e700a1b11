/*
 * Maps a loss of an input in sngpc_saida_insumo_perda: the loss reason as TipoMotivoPerda, the
 * loss date, a supplier CNPJ string and a link to a SubstanciaInsumoPerda row. The mapping comes
 * from the getters because @Id is on getId.
 */
package br.com.galrivik.anvisa.objeto;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name="sngpc_saida_insumo_perda")
public class SaidaInsumoPerda {

	private Long id;
	private TipoMotivoPerda motivoPerdaMedicamento;
	private SubstanciaInsumoPerda substanciaInsumoPerda;
	private Date dataPerdaInsumo;
	private String insumoCNPJFornecedor;
	
	/**
	 * No-argument constructor required by JPA.
	 */
	public SaidaInsumoPerda() {
		super();
	}
	
	/**
	 * Database-generated key, null until the row is inserted.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
	
	@Enumerated(EnumType.STRING)
	@Column(length=50)
	public TipoMotivoPerda getMotivoPerdaMedicamento() {
		return motivoPerdaMedicamento;
	}

	public void setMotivoPerdaMedicamento(
			TipoMotivoPerda motivoPerdaMedicamento) {
		this.motivoPerdaMedicamento = motivoPerdaMedicamento;
	}

	/**
	 * Foreign key substancia_insumo_perda_id, nullable by default. Many losses may reference one
	 * SubstanciaInsumoPerda.
	 */
	@ManyToOne
	@JoinColumn(name="substancia_insumo_perda_id")
	public SubstanciaInsumoPerda getSubstanciaInsumoPerda() {
		return substanciaInsumoPerda;
	}
	
	public void setSubstanciaInsumoPerda(SubstanciaInsumoPerda substanciaInsumoPerda) {
		this.substanciaInsumoPerda = substanciaInsumoPerda;
	}
	
	/**
	 * Only the calendar date is kept in data_perda_insumo; the time of day is dropped.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name="data_perda_insumo")
	public Date getDataPerdaInsumo() {
		return dataPerdaInsumo;
	}
	
	public void setDataPerdaInsumo(Date dataPerdaInsumo) {
		this.dataPerdaInsumo = dataPerdaInsumo;
	}
	
	/**
	 * Supplier CNPJ as a free string of at most 18 characters, with no format check here.
	 */
	@Column(name="insumo_cnpj_fornecedor", length=18)
	public String getInsumoCNPJFornecedor() {
		return insumoCNPJFornecedor;
	}
	
	public void setInsumoCNPJFornecedor(String insumoCNPJFornecedor) {
		this.insumoCNPJFornecedor = insumoCNPJFornecedor;
	}
}
