/*
 * JPA entity for one substance line of a consumer-sale input record, stored in
 * sngpc_substancia_insumo_venda_ao_consumidor. It links by foreign key to its
 * InsumoVendaAoConsumidor row and records four values: a prolonged-use flag, the amount of input
 * per pharmaceutical unit, that amount's unit, and how many pharmaceutical units of which kind.
 * Annotations on the getters give property access, so the provider reads and writes through them.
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
@Table(name = "sngpc_substancia_insumo_venda_ao_consumidor")
public class SubstanciaInsumoVendaAoConsumidor {

	private Long id;
	private SimNaoEnum usoProlongado;
	private InsumoVendaAoConsumidor insumoVendaAoConsumidor;
	/**
	 * The per-unit amount and the unit count are kept apart and never combined in this class. For
	 * example, 5 per unit and 30 units are stored as 5 and 30, not as 150.
	 */
	private Integer quantidadeDeInsumoPorUnidadeFarmacotecnica;
	private TipoUnidadeInsumo unidadeMedidaDoInsumo;
	private TipoUnidadeFarmacotecnica unidadeFarmacotecnica;
	private Integer quantidadeDeUnidadesFarmacotecnica;

	public SubstanciaInsumoVendaAoConsumidor() {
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

	@Column(name="uso_prolongado",length=8)
	public SimNaoEnum getUsoProlongado() {
		return usoProlongado;
	}
	public void setUsoProlongado(SimNaoEnum usoProlongado) {
		this.usoProlongado = usoProlongado;
	}

	/**
	 * Owns the insumo_venda_ao_consumidor_id foreign key. With no cascade, the parent row must
	 * already be persisted before this line is flushed.
	 */
	@ManyToOne
	@JoinColumn(name = "insumo_venda_ao_consumidor_id")
	public InsumoVendaAoConsumidor getInsumoVendaAoConsumidor() {
		return insumoVendaAoConsumidor;
	}
	public void setInsumoVendaAoConsumidor(
			InsumoVendaAoConsumidor insumoVendaAoConsumidor) {
		this.insumoVendaAoConsumidor = insumoVendaAoConsumidor;
	}

	@Column(name="quantidade_de_insumo_por_unidade_farmacotecnica")
	public Integer getQuantidadeDeInsumoPorUnidadeFarmacotecnica() {
		return quantidadeDeInsumoPorUnidadeFarmacotecnica;
	}
	public void setQuantidadeDeInsumoPorUnidadeFarmacotecnica(
			Integer quantidadeDeInsumoPorUnidadeFarmacotecnica) {
		this.quantidadeDeInsumoPorUnidadeFarmacotecnica = quantidadeDeInsumoPorUnidadeFarmacotecnica;
	}

	/**
	 * Same column name and ordinal storage as the loss entity's unit, so both tables read the same
	 * TipoUnidadeInsumo numbers.
	 */
	@Column(name="tipo_unidade_insumo",length=20)
	public TipoUnidadeInsumo getUnidadeMedidaDoInsumo() {
		return unidadeMedidaDoInsumo;
	}
	public void setUnidadeMedidaDoInsumo(TipoUnidadeInsumo unidadeMedidaDoInsumo) {
		this.unidadeMedidaDoInsumo = unidadeMedidaDoInsumo;
	}

	/**
	 * Ordinal storage: GRAMA is saved as 0, CAPSULA as 1, COMPRIMIDO as 2 and MILILITRO as 3.
	 */
	@Column(name="tipo_unidade_farmacotecnica",length=20)
	public TipoUnidadeFarmacotecnica getUnidadeFarmacotecnica() {
		return unidadeFarmacotecnica;
	}
	public void setUnidadeFarmacotecnica(
			TipoUnidadeFarmacotecnica unidadeFarmacotecnica) {
		this.unidadeFarmacotecnica = unidadeFarmacotecnica;
	}

	/**
	 * Nullable Integer, so an unset count is stored as NULL rather than 0.
	 */
	@Column(name="quantidade_de_unidades_farmacotecnica")
	public Integer getQuantidadeDeUnidadesFarmacotecnica() {
		return quantidadeDeUnidadesFarmacotecnica;
	}
	public void setQuantidadeDeUnidadesFarmacotecnica(
			Integer quantidadeDeUnidadesFarmacotecnica) {
		this.quantidadeDeUnidadesFarmacotecnica = quantidadeDeUnidadesFarmacotecnica;
	}


}
