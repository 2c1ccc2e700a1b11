/*
 * JPA entity for a loss of medicine that records registration, lot, quantity and unit of measure,
 * with no link to a receipt or therapeutic class. Its column names and sizes match those of
 * MedicamentoEntrada.
 */
package br.com.galrivik.anvisa.objeto;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "sngpc_medicamento_perda")
public class MedicamentoPerda {

	/**
	 * Filled in by the database identity column on insert.
	 */
	private Long id;
    
	private String registroMSMedicamento;
    
    private String numeroLoteMedicamento;
  
    /**
     * Nullable wrapper. No lower bound is checked here, so a zero or negative quantity is accepted
     * as given.
     */
    private Integer quantidadeMedicamento;
	
	private UnidadeMedidaMedicamento unidadeMedidaMedicamento;
	
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
	
	@Column(name = "registro_ms_medicamento", length = 25)
	public String getRegistroMSMedicamento() {
		return registroMSMedicamento;
	}

	public void setRegistroMSMedicamento(String registroMSMedicamento) {
		this.registroMSMedicamento = registroMSMedicamento;
	}

	@Column(name = "numero_lote_medicamento", length = 20)
	public String getNumeroLoteMedicamento() {
		return numeroLoteMedicamento;
	}

	public void setNumeroLoteMedicamento(String numeroLoteMedicamento) {
		this.numeroLoteMedicamento = numeroLoteMedicamento;
	}

	@Column(name = "quantidade_medicamento", length = 10)
	public Integer getQuantidadeMedicamento() {
		return quantidadeMedicamento;
	}

	public void setQuantidadeMedicamento(Integer quantidadeMedicamento) {
		this.quantidadeMedicamento = quantidadeMedicamento;
	}
	
	@Column(name = "unidade_medida_medicamento", length = 20)
	public UnidadeMedidaMedicamento getUnidadeMedidaMedicamento() {
		return unidadeMedidaMedicamento;
	}

	public void setUnidadeMedidaMedicamento(UnidadeMedidaMedicamento unidadeMedidaMedicamento) {
		this.unidadeMedidaMedicamento = unidadeMedidaMedicamento;
	}    
	
	
    
}
