/*
 * JPA entity for a receipt of medicines that mirrors the inputs receipt: one NotaFiscalEntrada, a
 * receipt date, and the MedicamentoEntrada rows that reference it. EntradaInsumos also uses the
 * column name nota_fiscal_entrada_id, but each entity keeps it in its own table.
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
@Table(name = "sngpc_entrada_medicamentos")
public class EntradaMedicamentos {

	private Long id;
	
	private NotaFiscalEntrada notaFiscalEntradaMedicamento;
	
	/**
	 * Not null on a fresh instance, though setListaMedicamentos may later replace it with any
	 * list.
	 */
	private List<MedicamentoEntrada> listaMedicamentos = new ArrayList<MedicamentoEntrada>();
	
	private Date dataRecebimentoMedicamento;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@ManyToOne
	@JoinColumn(name = "nota_fiscal_entrada_id")
	public NotaFiscalEntrada getNotaFiscalEntradaMedicamento() {
		return notaFiscalEntradaMedicamento;
	}

	public void setNotaFiscalEntradaMedicamento(NotaFiscalEntrada notaFiscalEntradaMedicamento) {
		this.notaFiscalEntradaMedicamento = notaFiscalEntradaMedicamento;
	}

	/**
	 * Lazy inverse side keyed by MedicamentoEntrada.entradaMedicamentos. Call
	 * setEntradaMedicamentos on each child, because changes made only to this list are not
	 * written.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "entradaMedicamentos")
	public List<MedicamentoEntrada> getListaMedicamentos() {
		return listaMedicamentos;
	}

	public void setListaMedicamentos(List<MedicamentoEntrada> listaMedicamentos) {
		this.listaMedicamentos = listaMedicamentos;
	}

	/**
	 * Only the calendar date is kept, so the time of day is dropped.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "data_recebimento")
	public Date getDataRecebimentoMedicamento() {
		return dataRecebimentoMedicamento;
	}

	public void setDataRecebimentoMedicamento(Date dataRecebimentoMedicamento) {
		this.dataRecebimentoMedicamento = dataRecebimentoMedicamento;
	}
}
