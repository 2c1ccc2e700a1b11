/*
 * Maps a row of sngpc_medicamentos that groups references to up to eight movement records. Two of
 * them are entries (EntradaMedicamentos, EntradaMedicamentoTransformacao) and six are the Saida
 * types for sale, transfer and loss, in plain and transformation forms. Every reference is a
 * @ManyToOne with its own foreign key column in this table, so several rows can point to the same
 * movement and any of the eight can be null. The class only stores these links and enforces no
 * combination. The mapping comes from the getters since @Id is on getId.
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
@Table(name="sngpc_medicamentos")
public class Medicamentos {

	/**
	 * Only the id is a plain column; every other field is an association.
	 */
	private Long id;
	private EntradaMedicamentos entradaMedicamentos;
	private SaidaMedicamentoVendaAoConsumidor saidaMedicamentoVendaAoConsumidor;
	private SaidaMedicamentoTransferencia saidaMedicamentoTransferencia;
	private SaidaMedicamentoPerda saidaMedicamentoPerda;
	private EntradaMedicamentoTransformacao entradaMedicamentoTransformacao;
	private SaidaMedicamentoTransformacaoVendaAoConsumidor saidaMedicamentoTransformacaoVendaAoConsumidor;
	private SaidaMedicamentoTransformacaoTransferencia saidaMedicamentoTransformacaoTransferencia;
	private SaidaMedicamentoTransformacaoPerda saidaMedicamentoTransformacaoPerda;

	/**
	 * JPA builds entities through this no-argument constructor.
	 */
	public Medicamentos() {
		super();
	}

	/**
	 * IDENTITY: the database assigns id on insert, so it is null for new, unsaved instances.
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
	 * Foreign key entrada_medicamentos_id; many rows may share one EntradaMedicamentos.
	 */
	@ManyToOne
	@JoinColumn(name="entrada_medicamentos_id")
	public EntradaMedicamentos getEntradaMedicamentos() {
		return entradaMedicamentos;
	}
	
	public void setEntradaMedicamentos(EntradaMedicamentos entradaMedicamentos) {
		this.entradaMedicamentos = entradaMedicamentos;
	}
	
	/**
	 * The column here is saida_medicamento_ao_consumidor_id, while MedicamentoVenda uses
	 * saida_medicamento_venda_ao_consumidor_id for the same target type. A query joining both
	 * tables must use each table's own column name.
	 */
	@ManyToOne
	@JoinColumn(name="saida_medicamento_ao_consumidor_id")
	public SaidaMedicamentoVendaAoConsumidor getSaidaMedicamentoVendaAoConsumidor() {
		return saidaMedicamentoVendaAoConsumidor;
	}
	
	public void setSaidaMedicamentoVendaAoConsumidor(
			SaidaMedicamentoVendaAoConsumidor saidaMedicamentoVendaAoConsumidor) {
		this.saidaMedicamentoVendaAoConsumidor = saidaMedicamentoVendaAoConsumidor;
	}
	
	@ManyToOne
	@JoinColumn(name="saida_medicamento_transferencia_id")
	public SaidaMedicamentoTransferencia getSaidaMedicamentoTransferencia() {
		return saidaMedicamentoTransferencia;
	}
	
	public void setSaidaMedicamentoTransferencia(
			SaidaMedicamentoTransferencia saidaMedicamentoTransferencia) {
		this.saidaMedicamentoTransferencia = saidaMedicamentoTransferencia;
	}
	
	@ManyToOne
	@JoinColumn(name="saida_medicamento_perda_id")
	public SaidaMedicamentoPerda getSaidaMedicamentoPerda() {
		return saidaMedicamentoPerda;
	}
	
	public void setSaidaMedicamentoPerda(
			SaidaMedicamentoPerda saidaMedicamentoPerda) {
		this.saidaMedicamentoPerda = saidaMedicamentoPerda;
	}
	
	/**
	 * Same column name as the link in MedicamentoTransformacaoEntrada, but it lives in this table,
	 * so the two keys are set separately.
	 */
	@ManyToOne
	@JoinColumn(name="entrada_medicamento_transformacao_id")
	public EntradaMedicamentoTransformacao getEntradaMedicamentoTransformacao() {
		return entradaMedicamentoTransformacao;
	}
	
	public void setEntradaMedicamentoTransformacao(
			EntradaMedicamentoTransformacao entradaMedicamentoTransformacao) {
		this.entradaMedicamentoTransformacao = entradaMedicamentoTransformacao;
	}
	
	/**
	 * Column name matches the one in MedicamentoVenda; the two are still distinct keys in
	 * different tables.
	 */
	@ManyToOne
	@JoinColumn(name="saida_medicamento_transformacao_venda_ao_consumidor_id")
	public SaidaMedicamentoTransformacaoVendaAoConsumidor getSaidaMedicamentoTransformacaoVendaAoConsumidor() {
		return saidaMedicamentoTransformacaoVendaAoConsumidor;
	}
	
	public void setSaidaMedicamentoTransformacaoVendaAoConsumidor(
			SaidaMedicamentoTransformacaoVendaAoConsumidor saidaMedicamentoTransformacaoVendaAoConsumidor) {
		this.saidaMedicamentoTransformacaoVendaAoConsumidor = saidaMedicamentoTransformacaoVendaAoConsumidor;
	}
	
	@ManyToOne
	@JoinColumn(name="saida_medicamento_transformacao_transferencia_id")
	public SaidaMedicamentoTransformacaoTransferencia getSaidaMedicamentoTransformacaoTransferencia() {
		return saidaMedicamentoTransformacaoTransferencia;
	}
	
	public void setSaidaMedicamentoTransformacaoTransferencia(
			SaidaMedicamentoTransformacaoTransferencia saidaMedicamentoTransformacaoTransferencia) {
		this.saidaMedicamentoTransformacaoTransferencia = saidaMedicamentoTransformacaoTransferencia;
	}
	
	/**
	 * Each of these links is nullable by default, so a row with only some of them set is accepted
	 * as is.
	 */
	@ManyToOne
	@JoinColumn(name="saida_medicamento_transformacao_perda_id")
	public SaidaMedicamentoTransformacaoPerda getSaidaMedicamentoTransformacaoPerda() {
		return saidaMedicamentoTransformacaoPerda;
	}
	
	public void setSaidaMedicamentoTransformacaoPerda(
			SaidaMedicamentoTransformacaoPerda saidaMedicamentoTransformacaoPerda) {
		this.saidaMedicamentoTransformacaoPerda = saidaMedicamentoTransformacaoPerda;
	}
	
}
