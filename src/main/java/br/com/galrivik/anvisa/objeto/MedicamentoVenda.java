/*
 * Maps one sold medicine line into sngpc_medicamento_venda: registration, lot, quantity, unit and
 * a SimNaoEnum flag for prolonged use. A line can point to a SaidaMedicamentoVendaAoConsumidor, a
 * SaidaMedicamentoTransformacaoVendaAoConsumidor, or both. Each link has its own nullable foreign
 * key column, and nothing in the class stops both or neither from being set. The mapping is taken
 * from the getters because @Id is placed on getId.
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
@Table(name="sngpc_medicamento_venda")
public class MedicamentoVenda {
	
	private Long id;
	private SimNaoEnum usoProlongado;
	private String registroMSMedicamento;
	private String numeroLoteMedicamento;
	private Integer quantidadeMedicamento;
	private UnidadeMedidaMedicamento unidadeMedidaMedicamento;
	private SaidaMedicamentoVendaAoConsumidor saidaMedicamentoVendaAoConsumidor;
	private SaidaMedicamentoTransformacaoVendaAoConsumidor saidaMedicamentoTransformacaoVendaAoConsumidor;
	
	/**
	 * No-argument constructor needed by JPA.
	 */
	public MedicamentoVenda() {
		super();
	}
	
	/**
	 * Database-generated key: null before persist, filled in after the insert.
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
	 * usoProlongado is stored by constant name in a 7-character column. Any SimNaoEnum constant
	 * must fit in 7 characters and keep its name once rows exist.
	 */
	@Enumerated(EnumType.STRING)
	@Column(length=7)
	public SimNaoEnum getUsoProlongado() {
		return usoProlongado;
	}
	
	public void setUsoProlongado(SimNaoEnum usoProlongado) {
		this.usoProlongado = usoProlongado;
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
	 * Unit of measure stored by constant name, up to 13 characters.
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
	
	/**
	 * Foreign key saida_medicamento_venda_ao_consumidor_id; it stays null while this link is
	 * unset.
	 */
	@ManyToOne
	@JoinColumn(name="saida_medicamento_venda_ao_consumidor_id")
	public SaidaMedicamentoVendaAoConsumidor getSaidaMedicamentoVendaAoConsumidor() {
		return saidaMedicamentoVendaAoConsumidor;
	}
	
	public void setSaidaMedicamentoVendaAoConsumidor(SaidaMedicamentoVendaAoConsumidor saidaMedicamentoVendaAoConsumidor) {
		this.saidaMedicamentoVendaAoConsumidor = saidaMedicamentoVendaAoConsumidor;
	}
	
	/**
	 * A second, independent foreign key; setting it leaves the link above untouched.
	 */
	@ManyToOne
	@JoinColumn(name="saida_medicamento_transformacao_venda_ao_consumidor_id")
	public SaidaMedicamentoTransformacaoVendaAoConsumidor getSaidaMedicamentoTransformacaoVendaAoConsumidor() {
		return saidaMedicamentoTransformacaoVendaAoConsumidor;
	}
	
	public void setSaidaMedicamentoTransformacaoVendaAoConsumidor(SaidaMedicamentoTransformacaoVendaAoConsumidor saidaMedicamentoTransformacaoVendaAoConsumidor) {
		this.saidaMedicamentoTransformacaoVendaAoConsumidor = saidaMedicamentoTransformacaoVendaAoConsumidor;
	}
}
