/*
 * JPA entity for one medicine line within an EntradaMedicamentos receipt, holding its
 * registration, lot, quantity, unit of measure and therapeutic class. It owns the link to its
 * receipt, so setEntradaMedicamentos decides which receipt's list it appears in.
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
@Table(name = "sngpc_medicamento_entrada")
public class MedicamentoEntrada {

	private Long id;
	
	private ClasseTerapeltica classeTerapeltica;
	
	private String registroMSMedicamento;
    
    /**
     * The capital-letter field is reached only through getNumeroLoteMedicamento and its setter,
     * because mapping uses property access.
     */
    private String NumeroLoteMedicamento;
    
    private Integer quantidadeMedicamento;
	
	private UnidadeMedidaMedicamento unidadeMedidaMedicamento;

	private EntradaMedicamentos entradaMedicamentos;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}	
	
	@ManyToOne
	@JoinColumn(name = "classe_terapeltica_id")
	public ClasseTerapeltica getClasseTerapeltica() {
		return classeTerapeltica;
	}

	public void setClasseTerapeltica(ClasseTerapeltica classeTerapeltica) {
		this.classeTerapeltica = classeTerapeltica;
	}
	
	/**
	 * The registration is stored as text of up to 25 characters, wider than the 20 allowed for the
	 * lot.
	 */
	@Column(name = "registro_ms_medicamento", length = 25)
	public String getRegistroMSMedicamento() {
		return registroMSMedicamento;
	}

	public void setRegistroMSMedicamento(String registroMSMedicamento) {
		this.registroMSMedicamento = registroMSMedicamento;
	}

	@Column(name = "numero_lote_medicamento", length = 20)
	public String getNumeroLoteMedicamento() {
		return NumeroLoteMedicamento;
	}

	public void setNumeroLoteMedicamento(String numeroLoteMedicamento) {
		NumeroLoteMedicamento = numeroLoteMedicamento;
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

	/**
	 * Foreign key entrada_medicamentos_id. It must be set for the row to show in its receipt's
	 * lazy list.
	 */
	@ManyToOne
	@JoinColumn(name = "entrada_medicamentos_id")
	public EntradaMedicamentos getEntradaMedicamentos() {
		return entradaMedicamentos;
	}

	public void setEntradaMedicamentos(EntradaMedicamentos entradaMedicamentos) {
		this.entradaMedicamentos = entradaMedicamentos;
	}
	
}
