/*
 * JPA entity for one substance quantity line of a loss record, stored in
 * sngpc_substancia_insumo_perda. Each row points to its InsumoPerda through a foreign key and
 * records an integer amount and the unit that amount is counted in. Mappings sit on the getters,
 * so the provider uses property access.
 */
package br.com.galrivik.anvisa.objeto;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "sngpc_substancia_insumo_perda")
public class SubstanciaInsumoPerda {

	private Long id;
	private InsumoPerda insumoPerda;
	private Integer quantidadeInsumoPerda;
	private TipoUnidadeInsumo tipoUnidadePerda;

	public SubstanciaInsumoPerda() {
		super();
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * This side writes the insumo_perda_id foreign key. With no cascade, the InsumoPerda must
	 * already be persisted when this line is flushed.
	 */
	@ManyToOne
	@JoinColumn(name = "insumo_perda_id")
	public InsumoPerda getInsumoPerda() {
		return insumoPerda;
	}
	public void setInsumoPerda(InsumoPerda insumoPerda) {
		this.insumoPerda = insumoPerda;
	}

	/**
	 * Integer rather than int, so an unset amount stays null and maps to a NULL column instead of
	 * 0.
	 */
	@Column(name="quantidade_medicamento",length=10)
	public Integer getQuantidadeInsumoPerda() {
		return quantidadeInsumoPerda;
	}
	public void setQuantidadeInsumoPerda(Integer quantidadeInsumoPerda) {
		this.quantidadeInsumoPerda = quantidadeInsumoPerda;
	}

	@Column(name="tipo_unidade_insumo",length=20)
	public TipoUnidadeInsumo getTipoUnidadePerda() {
		return tipoUnidadePerda;
	}
	public void setTipoUnidadePerda(TipoUnidadeInsumo tipoUnidadePerda) {
		this.tipoUnidadePerda = tipoUnidadePerda;
	}

}
