/*
 * Maps one medicamento transfer exit to the sngpc_saida_medicamento_transferencia table, tying a
 * NotaFiscalTransferencia and a transfer date to the MedicamentoTransferencia rows it covers. The
 * nota fiscal key is stored here, while each MedicamentoTransferencia stores the key back to this
 * record. Property access applies because the annotations are on the getters.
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
@Table(name = "sngpc_saida_medicamento_transferencia")
public class SaidaMedicamentoTransferencia {

	private Long id;
	private NotaFiscalTransferencia notaFiscalTransferenciaMedicamento;
	/**
	 * Initialised empty so callers can add items before the first save without a null check.
	 */
	private List<MedicamentoTransferencia> medicamentoTransferenciaList = new ArrayList<>();
	private Date dataTransferenciaMedicamento;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@ManyToOne
	@JoinColumn(name = "nota_fiscal_transferencia_medicamento_id")
	public NotaFiscalTransferencia getNotaFiscalTransferenciaMedicamento() {
		return notaFiscalTransferenciaMedicamento;
	}

	public void setNotaFiscalTransferenciaMedicamento(
			NotaFiscalTransferencia notaFiscalTransferenciaMedicamento) {
		this.notaFiscalTransferenciaMedicamento = notaFiscalTransferenciaMedicamento;
	}

	/**
	 * Read lazily. To attach an item, set its saidaMedicamentoTransferencia property, since that
	 * side owns the foreign key and nothing cascades from here.
	 */
	@OneToMany(mappedBy = "saidaMedicamentoTransferencia", fetch = FetchType.LAZY)
	public List<MedicamentoTransferencia> getMedicamentoTransferenciaList() {
		return medicamentoTransferenciaList;
	}

	public void setMedicamentoTransferenciaList(
			List<MedicamentoTransferencia> medicamentoTransferenciaList) {
		this.medicamentoTransferenciaList = medicamentoTransferenciaList;
	}

	/**
	 * Only the date part is kept in the column.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "data_transferencia_medicamento")
	public Date getDataTransferenciaMedicamento() {
		return dataTransferenciaMedicamento;
	}

	public void setDataTransferenciaMedicamento(Date dataTransferenciaMedicamento) {
		this.dataTransferenciaMedicamento = dataTransferenciaMedicamento;
	}

}
