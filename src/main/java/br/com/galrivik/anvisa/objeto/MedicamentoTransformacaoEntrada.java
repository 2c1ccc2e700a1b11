/*
 * Maps one row of sngpc_medicamento_transformacao_entrada: a medicine's registration, lot,
 * quantity and unit, plus an input quantity with its own TipoUnidadeInsumo unit. Each row is tied
 * to a parent EntradaMedicamentoTransformacao. JPA reads the mapping from the getters, since @Id
 * is on getId, so the getter and setter names fix the persisted properties. The parent link is
 * held in a foreign key column of this table.
 */
package br.com.galrivik.anvisa.objeto;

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

@Entity
@Table(name="sngpc_medicamento_transformacao_entrada")
public class MedicamentoTransformacaoEntrada {
	
	private Long id;
	private String registroMSMedicamento;
	private String numeroLoteMedicamento;
	private Integer quantidadeMedicamento;
	private UnidadeMedidaMedicamento unidadeMedidaMedicamento;
	private Integer quantidadeInsumo;
	private TipoUnidadeInsumo unidadeDeMedidaDoInsumo;
	private EntradaMedicamentoTransformacao entradaMedicamentoTransformacao;
	
	/**
	 * Required by JPA to instantiate the entity when loading.
	 */
	public MedicamentoTransformacaoEntrada() {
		super();
	}
	
	/**
	 * IDENTITY: id stays null until the insert, when the database assigns it.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
    public Long getId() {
		return id;
	}
	
	public void setId(Long id) {
		this.id = id;
	}
	
	@Column(name="registro_ms_medicamento", length=25)
	public String getRegistroMSMedicamento() {
		return registroMSMedicamento;
	}
	
	public void setRegistroMSMedicamento(String registroMSMedicamento) {
		this.registroMSMedicamento = registroMSMedicamento;
	}
	
	@Column(name="numero_lote_medicamento", length=20)
	public String getNumeroLoteMedicamento() {
		return numeroLoteMedicamento;
	}
	
	public void setNumeroLoteMedicamento(String numeroLoteMedicamento) {
		this.numeroLoteMedicamento = numeroLoteMedicamento;
	}
	
	@Column(name="quantidade_medicamento", length=10)
	public Integer getQuantidadeMedicamento() {
		return quantidadeMedicamento;
	}
	
	public void setQuantidadeMedicamento(Integer quantidadeMedicamento) {
		this.quantidadeMedicamento = quantidadeMedicamento;
	}
	
	@Enumerated(EnumType.STRING)
	@Column(length=13)
	public UnidadeMedidaMedicamento getUnidadeMedidaMedicamento() {
		return unidadeMedidaMedicamento;
	}
	
	public void setUnidadeMedidaMedicamento(
			UnidadeMedidaMedicamento unidadeMedidaMedicamento) {
		this.unidadeMedidaMedicamento = unidadeMedidaMedicamento;
	}
	
	/**
	 * Maps to quantidade_insumo with no length or precision given, so the provider picks its
	 * default type for Integer.
	 */
	@Column(name="quantidade_insumo")
	public Integer getQuantidadeInsumo() {
		return quantidadeInsumo;
	}
	
	public void setQuantidadeInsumo(Integer quantidadeInsumo) {
		this.quantidadeInsumo = quantidadeInsumo;
	}
	
	/**
	 * Stored by constant name in a 13-character column, not by ordinal. Reordering
	 * TipoUnidadeInsumo constants is harmless, but renaming one leaves stored values unreadable.
	 */
	@Enumerated(EnumType.STRING)
	@Column(length=13)
	public TipoUnidadeInsumo getUnidadeDeMedidaDoInsumo() {
		return unidadeDeMedidaDoInsumo;
	}
	
	public void setUnidadeDeMedidaDoInsumo(
			TipoUnidadeInsumo unidadeDeMedidaDoInsumo) {
		this.unidadeDeMedidaDoInsumo = unidadeDeMedidaDoInsumo;
	}
	
	/**
	 * Many entries can reference one EntradaMedicamentoTransformacao. The key goes into
	 * entrada_medicamento_transformacao_id, which JoinColumn leaves nullable, so an entry can be
	 * saved with no parent set.
	 */
	@ManyToOne
	@JoinColumn(name="entrada_medicamento_transformacao_id")
	public EntradaMedicamentoTransformacao getEntradaMedicamentoTransformacao() {
		return entradaMedicamentoTransformacao;
	}
	
	public void setEntradaMedicamentoTransformacao(EntradaMedicamentoTransformacao entradaMedicamentoTransformacao) {
		this.entradaMedicamentoTransformacao = entradaMedicamentoTransformacao;
	}
}
