/*
 * JPA entity for a transformation entry that holds its date and the
 * MedicamentoTransformacaoEntrada rows that reference it. Unlike EntradaInsumos and
 * EntradaMedicamentos, it has no NotaFiscalEntrada link.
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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "sngpc_entrada_medicamento_transformacao")
public class EntradaMedicamentoTransformacao {

	private Long id;

	/**
	 * Initialised to an empty list so callers can add children before the entity is saved.
	 */
	private List<MedicamentoTransformacaoEntrada> medicamentoTransformacaoEntradaList = new ArrayList<MedicamentoTransformacaoEntrada>();
	
	private Date dataTransformacaoEntrada;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
		
	/**
	 * Inverse side: each child's entradaMedicamentoTransformacao property owns the foreign key and
	 * must be set for the link to persist. The list loads lazily on first access.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "entradaMedicamentoTransformacao")
	public List<MedicamentoTransformacaoEntrada> getMedicamentoTransformacaoEntradaList() {
		return medicamentoTransformacaoEntradaList;
	}

	public void setMedicamentoTransformacaoEntradaList(
			List<MedicamentoTransformacaoEntrada> medicamentoTransformacaoEntradaList) {
		this.medicamentoTransformacaoEntradaList = medicamentoTransformacaoEntradaList;
	}

	/**
	 * Date-only column, so the time of day is discarded.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "data_transformacao")
	public Date getDataTransformacaoEntrada() {
		return dataTransformacaoEntrada;
	}

	public void setDataTransformacaoEntrada(Date dataTransformacaoEntrada) {
		this.dataTransformacaoEntrada = dataTransformacaoEntrada;
	}
	
	
}
