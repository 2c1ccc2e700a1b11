/*
 * Maps one consumer sale row to table sngpc_saida_medicamento_venda_ao_consumidor. It holds the
 * prescription fields (form type, notification number, prescription date), the use type and the
 * sale date. It joins the row to a prescriber, a buyer and a patient through three many-to-one
 * foreign keys, and reaches its sold items through a lazy MedicamentoVenda list. Because @Id sits
 * on getId, the provider uses property access: every mapping annotation must go on a getter, and
 * values are read and written through the getters and setters.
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
@Table(name = "sngpc_saida_medicamento_venda_ao_consumidor")
public class SaidaMedicamentoVendaAoConsumidor {

	/**
	 * Null until the row is inserted, because IDENTITY generation takes the key from the
	 * database's identity column and sets it after the insert.
	 */
	private Long id;
	private TipoReceituario tipoReceituarioMedicamento;
	private String numeroNotificacaoMedicamento;
	private Date dataPrescricaoMedicamento;
	private Prescritor prescritorMedicamento;
	private TipoUso usoMedicamento;
	private Comprador compradorMedicamento;
	private Paciente pacienteMedicamento;
	/**
	 * Starts as an empty list, so a new, unsaved sale returns an empty list here rather than null,
	 * until a setter call replaces it.
	 */
	private List<MedicamentoVenda> medicamentoVendaList = new ArrayList<MedicamentoVenda>();
	private Date dataVendaMedicamento;

	public SaidaMedicamentoVendaAoConsumidor() {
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

	@Column(name="tipo_receituario",length=40)
	public TipoReceituario getTipoReceituarioMedicamento() {
		return tipoReceituarioMedicamento;
	}
	public void setTipoReceituarioMedicamento(
			TipoReceituario tipoReceituarioMedicamento) {
		this.tipoReceituarioMedicamento = tipoReceituarioMedicamento;
	}

	@Column(name="numero_notificacao_meidcamento",length=25)
	public String getNumeroNotificacaoMedicamento() {
		return numeroNotificacaoMedicamento;
	}
	public void setNumeroNotificacaoMedicamento(
			String numeroNotificacaoMedicamento) {
		this.numeroNotificacaoMedicamento = numeroNotificacaoMedicamento;
	}

	/**
	 * TemporalType.DATE keeps only the calendar day, so any time of day in the Date is lost once
	 * the row is stored and reloaded.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "data_prescricao_medicamento")
	public Date getDataPrescricaoMedicamento() {
		return dataPrescricaoMedicamento;
	}
	public void setDataPrescricaoMedicamento(Date dataPrescricaoMedicamento) {
		this.dataPrescricaoMedicamento = dataPrescricaoMedicamento;
	}

	/**
	 * No cascade is declared, so the Prescritor must already be persisted or managed when this
	 * sale is flushed. The link uses JPA's default eager fetch, unlike the lazy item list.
	 */
	@ManyToOne
	@JoinColumn(name="prescritor_medicamento_id")
	public Prescritor getPrescritorMedicamento() {
		return prescritorMedicamento;
	}
	public void setPrescritorMedicamento(Prescritor prescritorMedicamento) {
		this.prescritorMedicamento = prescritorMedicamento;
	}

	/**
	 * Also stored by ordinal, which is one below the label number: HUMANO is saved as 0 and
	 * VETERINARIO as 1.
	 */
	@Column(name="tipo_uso",length=20)
	public TipoUso getUsoMedicamento() {
		return usoMedicamento;
	}
	public void setUsoMedicamento(TipoUso usoMedicamento) {
		this.usoMedicamento = usoMedicamento;
	}

	/**
	 * Same rules as the prescriber link: no cascade and eager by default, so the Comprador must be
	 * persisted before this sale is flushed.
	 */
	@ManyToOne
	@JoinColumn(name="comprador_medicamento_id")
	public Comprador getCompradorMedicamento() {
		return compradorMedicamento;
	}
	public void setCompradorMedicamento(Comprador compradorMedicamento) {
		this.compradorMedicamento = compradorMedicamento;
	}

	@ManyToOne
	@JoinColumn(name="paciente_medicamento_id")
	public Paciente getPacienteMedicamento() {
		return pacienteMedicamento;
	}
	public void setPacienteMedicamento(Paciente pacienteMedicamento) {
		this.pacienteMedicamento = pacienteMedicamento;
	}

	/**
	 * Inverse side of the relation: the link is written from MedicamentoVenda's
	 * saidaMedicamentoVendaAoConsumidor property. Adding to this list alone does not
	 * set the foreign key. The list is loaded lazily, so it must be read inside an open session.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy="saidaMedicamentoVendaAoConsumidor")
	public List<MedicamentoVenda> getMedicamentoVendaList() {
		return medicamentoVendaList;
	}

	public void setMedicamentoVendaList(
			List<MedicamentoVenda> medicamentoVendaList) {
		this.medicamentoVendaList = medicamentoVendaList;
	}

	/**
	 * Day-only like the prescription date; the two dates are stored independently, and nothing
	 * here checks their order.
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
