/*
 * JPA entity for the sngpc_insumos table, each row optionally tying one input entry to one
 * sale-to-consumer, one transfer and one loss record. Each link is a separate many-to-one foreign
 * key, so several Insumos rows may point to the same record, and any link may be null.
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
@Table(name = "sngpc_insumos")
public class Insumos {

	private Long id;
	
	/**
	 * Uses the same column name, entrada_insumos_id, as InsumoEntrada. Here it is a separate link,
	 * and EntradaInsumos has no inverse list for it.
	 */
	private EntradaInsumos entradaInsumos;
	
	private SaidaInsumoVendaAoConsumidor saidaInsumoVendaAoConsumidor;
	
	private SaidaInsumoTransferencia saidaInsumoTransferencia;
	
	private SaidaInsumoPerda saidaInsumoPerda;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Each many-to-one here keeps the JPA default eager fetch, so loading an Insumos also loads
	 * whichever of its four linked rows are set.
	 */
	@ManyToOne
	@JoinColumn(name = "entrada_insumos_id")
	public EntradaInsumos getEntradaInsumos() {
		return entradaInsumos;
	}

	public void setEntradaInsumos(EntradaInsumos entradaInsumos) {
		this.entradaInsumos = entradaInsumos;
	}

	@ManyToOne
	@JoinColumn(name = "saida_insumo_venda_ao_consumidor_id")
	public SaidaInsumoVendaAoConsumidor getSaidaInsumoVendaAoConsumidor() {
		return saidaInsumoVendaAoConsumidor;
	}

	public void setSaidaInsumoVendaAoConsumidor(SaidaInsumoVendaAoConsumidor saidaInsumoVendaAoConsumidor) {
		this.saidaInsumoVendaAoConsumidor = saidaInsumoVendaAoConsumidor;
	}

	@ManyToOne
	@JoinColumn(name = "saida_insumo_transferencia_id")
	public SaidaInsumoTransferencia getSaidaInsumoTransferencia() {
		return saidaInsumoTransferencia;
	}

	public void setSaidaInsumoTransferencia(SaidaInsumoTransferencia saidaInsumoTransferencia) {
		this.saidaInsumoTransferencia = saidaInsumoTransferencia;
	}

	@ManyToOne
	@JoinColumn(name = "saida_insumo_perda_id")
	public SaidaInsumoPerda getSaidaInsumoPerda() {
		return saidaInsumoPerda;
	}

	public void setSaidaInsumoPerda(SaidaInsumoPerda saidaInsumoPerda) {
		this.saidaInsumoPerda = saidaInsumoPerda;
	}
	
	
}
