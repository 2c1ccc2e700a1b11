/*
 * Maps one over-the-counter sale of transformed medicamentos to the
 * sngpc_saida_medicamento_transformcao_venda_ao_consumidor table. It records the prescription
 * type, the notification number and date, the use type, the sale date, the prescriber, buyer and
 * patient, and the MedicamentoVenda items sold. The three party references are foreign keys held
 * in this table, whereas each MedicamentoVenda holds the key back here. All mapping is on the
 * getters, so JPA reads and writes through these accessors, and renaming one of them changes the
 * mapped property name.
 */
package br.com.galrivik.anvisa.objeto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "sngpc_saida_medicamento_transformcao_venda_ao_consumidor")
public class SaidaMedicamentoTransformacaoVendaAoConsumidor {

	private Long id;
	private TipoReceituario tipoReceituarioMedicamento;
	private String numeroNotificacaoMedicamento;
	private Date dataPrescricaoMedicamento;
	private Prescritor prescritorMedicamento;
	private TipoUso usoMedicamento;
	private Comprador compradorMedicamento;
	private Paciente pacienteMedicamento;
	private List<MedicamentoVenda> medicamentoVendaList = new ArrayList<>();
	private Date dataVendaMedicamento;

	/**
	 * Null until the database generates the key during insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Column(name = "tipo_receituario", length = 40)
	public TipoReceituario getTipoReceituarioMedicamento() {
		return tipoReceituarioMedicamento;
	}

	public void setTipoReceituarioMedicamento(TipoReceituario tipoReceituarioMedicamento) {
		this.tipoReceituarioMedicamento = tipoReceituarioMedicamento;
	}

	/**
	 * The length of 25 sets the column size used when the schema is generated from these mappings.
	 */
	@Column(name = "numero_notificacao_meidcamento", length = 25)
	public String getNumeroNotificacaoMedicamento() {
		return numeroNotificacaoMedicamento;
	}

	public void setNumeroNotificacaoMedicamento(String numeroNotificacaoMedicamento) {
		this.numeroNotificacaoMedicamento = numeroNotificacaoMedicamento;
	}

	@Temporal(TemporalType.DATE)
	@Column(name = "data_prescricao_medicamento")
	public Date getDataPrescricaoMedicamento() {
		return dataPrescricaoMedicamento;
	}

	public void setDataPrescricaoMedicamento(Date dataPrescricaoMedicamento) {
		this.dataPrescricaoMedicamento = dataPrescricaoMedicamento;
	}

	/**
	 * The Prescritor, Comprador and Paciente links are each written to their own _id column here
	 * and are not cascaded. Those entities must therefore already be persisted when this record is
	 * flushed.
	 */
	@ManyToOne
	@JoinColumn(name = "prescritor_medicamento_id")
	public Prescritor getPrescritorMedicamento() {
		return prescritorMedicamento;
	}

	public void setPrescritorMedicamento(Prescritor prescritorMedicamento) {
		this.prescritorMedicamento = prescritorMedicamento;
	}

	@Column(name = "tipo_uso", length = 20)
	public TipoUso getUsoMedicamento() {
		return usoMedicamento;
	}

	public void setUsoMedicamento(TipoUso usoMedicamento) {
		this.usoMedicamento = usoMedicamento;
	}

	@ManyToOne
	@JoinColumn(name = "comprador_medicamento_id")
	public Comprador getCompradorMedicamento() {
		return compradorMedicamento;
	}

	public void setCompradorMedicamento(Comprador compradorMedicamento) {
		this.compradorMedicamento = compradorMedicamento;
	}

	@ManyToOne
	@JoinColumn(name = "paciente_medicamento_id")
	public Paciente getPacienteMedicamento() {
		return pacienteMedicamento;
	}

	public void setPacienteMedicamento(Paciente pacienteMedicamento) {
		this.pacienteMedicamento = pacienteMedicamento;
	}

	/**
	 * Lazy, inverse side of the link. MedicamentoVenda's
	 * saidaMedicamentoTransformacaoVendaAoConsumidor property holds the foreign key, so keep both
	 * sides in step when adding an item in memory.
	 */
	@OneToMany(mappedBy = "saidaMedicamentoTransformacaoVendaAoConsumidor", fetch = FetchType.LAZY)
	public List<MedicamentoVenda> getMedicamentoVendaList() {
		return medicamentoVendaList;
	}

	public void setMedicamentoVendaList(List<MedicamentoVenda> medicamentoVendaList) {
		this.medicamentoVendaList = medicamentoVendaList;
	}

	/**
	 * Date-only column, so the time part of the Date is discarded.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "data_venda_medicamento")
	public Date getDataVendaMedicamento() {
		return dataVendaMedicamento;
	}

	public void setDataVendaMedicamento(Date dataVendaMedicamento) {
		this.dataVendaMedicamento = dataVendaMedicamento;
	}

}
