/*
 * JPA entity for a receipt of inputs: it points to one NotaFiscalEntrada, carries the receipt
 * date, and exposes the InsumoEntrada rows that reference it. The child list is the inverse side,
 * so the foreign key lives on each InsumoEntrada and is written only from that side.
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
@Table(name = "sngpc_entrada_insumos")
public class EntradaInsumos {

	private Long id;
	
	private NotaFiscalEntrada notaFiscalEntradaInsumo;
	
    /**
     * Starts empty rather than null, so a new, unsaved instance can be appended to at once.
     */
    private List<InsumoEntrada> insumoEntradaList = new ArrayList<InsumoEntrada>();
	
    private Date dataRecebimentoInsumo;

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
	public NotaFiscalEntrada getNotaFiscalEntradaInsumo() {
		return notaFiscalEntradaInsumo;
	}

	public void setNotaFiscalEntradaInsumo(NotaFiscalEntrada notaFiscalEntradaInsumo) {
		this.notaFiscalEntradaInsumo = notaFiscalEntradaInsumo;
	}

	/**
	 * Loaded lazily and mapped by entradaInsumos. Adding to this list alone stores nothing; each
	 * child's setEntradaInsumos must point here for the link to be saved.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "entradaInsumos")
	public List<InsumoEntrada> getInsumoEntradaList() {
		return insumoEntradaList;
	}

	public void setInsumoEntradaList(List<InsumoEntrada> insumoEntradaList) {
		this.insumoEntradaList = insumoEntradaList;
	}

	/**
	 * Stored as a date only, so any time-of-day part of the value is dropped.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "data_recebimento")
	public Date getDataRecebimentoInsumo() {
		return dataRecebimentoInsumo;
	}

	public void setDataRecebimentoInsumo(Date dataRecebimentoInsumo) {
		this.dataRecebimentoInsumo = dataRecebimentoInsumo;
	}

	
	
	
}
