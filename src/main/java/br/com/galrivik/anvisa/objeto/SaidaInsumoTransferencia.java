/*
 * Maps one insumo transfer exit record to the sngpc_saida_insumo_transferencia table, linking a
 * single NotaFiscalTransferencia, a transfer date and the InsumoTransferencia rows that point back
 * to it. The mapping annotations sit on the getters, so the JPA provider reads and writes state
 * through these getter and setter pairs rather than the fields directly.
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
@Table(name = "sngpc_saida_insumo_transferencia")
public class SaidaInsumoTransferencia {

	private Long id;
	private NotaFiscalTransferencia notaFiscalTransferenciaInsumo;
	/**
	 * Starts as an empty list so a new, unsaved record returns no null here; the provider may put
	 * its own collection in place when the entity is loaded.
	 */
	private List<InsumoTransferencia> insumoTransferenciaList = new ArrayList<>();
	private Date dataTransferenciaInsumo;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@ManyToOne
	@JoinColumn(name = "nota_fiscal_transferencia_insumo_id")
	public NotaFiscalTransferencia getNotaFiscalTransferenciaInsumo() {
		return notaFiscalTransferenciaInsumo;
	}

	public void setNotaFiscalTransferenciaInsumo(NotaFiscalTransferencia notaFiscalTransferenciaInsumo) {
		this.notaFiscalTransferenciaInsumo = notaFiscalTransferenciaInsumo;
	}

	/**
	 * Inverse side of the link. The foreign key lives on InsumoTransferencia's
	 * saidaInsumoTransferencia property, so a child is linked only by setting that property. No
	 * cascade is declared, so each child is persisted on its own.
	 */
	@OneToMany(mappedBy = "saidaInsumoTransferencia", fetch = FetchType.LAZY)
	public List<InsumoTransferencia> getInsumoTransferenciaList() {
		return insumoTransferenciaList;
	}

	public void setInsumoTransferenciaList(List<InsumoTransferencia> insumoTransferenciaList) {
		this.insumoTransferenciaList = insumoTransferenciaList;
	}

	@Temporal(TemporalType.DATE)
	@Column(name = "data_transferencia_insumo")
	public Date getDataTransferenciaInsumo() {
		return dataTransferenciaInsumo;
	}

	public void setDataTransferenciaInsumo(Date dataTransferenciaInsumo) {
		this.dataTransferenciaInsumo = dataTransferenciaInsumo;
	}

}
