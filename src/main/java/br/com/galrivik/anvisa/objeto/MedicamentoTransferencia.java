/*
 * Maps one row of sngpc_medicamento_transferencia through JPA, holding a medicine's registration,
 * lot, quantity and unit of measure. The mapping is read from the getters because @Id sits on
 * getId. The provider therefore reads and writes state through the getter/setter pairs, and
 * renaming a getter changes the persisted property.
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
@Table(name="sngpc_medicamento_transferencia")
public class MedicamentoTransferencia {

	private Long id;
	private String registroMSMedicamento;
	private String numeroLoteMedicamento;
	private Integer quantidadeMedicamento;;
	private UnidadeMedidaMedicamento unidadeMedidaMedicamento;
	
	/**
	 * JPA needs a no-argument constructor to build the entity when it loads rows.
	 */
	public MedicamentoTransferencia() {
		super();
	}
	
	/**
	 * IDENTITY leaves id null until insert, when the database generates the key and the provider
	 * writes it back through setId.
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
	
	/**
	 * Stored as the constant's name in a 13-character column. Renaming a UnidadeMedidaMedicamento
	 * constant breaks reads of existing rows.
	 */
	@Enumerated(EnumType.STRING)
	@Column(length=13)
	public UnidadeMedidaMedicamento getUnidadeMedidaMedicamento() {
		return unidadeMedidaMedicamento;
	}
	
	public void setUnidadeMedidaMedicamento(
			UnidadeMedidaMedicamento unidadeMedidaMedicamento) {
		this.unidadeMedidaMedicamento = unidadeMedidaMedicamento;
	}
}
