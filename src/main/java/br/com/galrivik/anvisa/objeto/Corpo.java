/*
 * JPA entity for the sngpc_corpo table, whose rows link through foreign keys to one Medicamentos
 * row and one Insumos row. The mapping annotations sit on the getters, so the provider uses
 * property access.
 */
package br.com.galrivik.anvisa.objeto;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "sngpc_corpo")
public class Corpo {

	private Long id;
	
	private Medicamentos medicamentos;
	
	private Insumos insumos;
	
	/**
	 * The database fills the id on insert, so it stays null until the entity is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@ManyToOne
	@JoinColumn(name = "medicamentos_id")
	public Medicamentos getMedicamentos() {
		return medicamentos;
	}

	public void setMedicamentos(Medicamentos medicamentos) {
		this.medicamentos = medicamentos;
	}

	@ManyToOne
	@JoinColumn(name = "insumos_id")
	public Insumos getInsumos() {
		return insumos;
	}

	public void setInsumos(Insumos insumos) {
		this.insumos = insumos;
	}
	
	
	
}
