/*
 * Maps one over-the-counter sale of insumos to the sngpc_saida_insumo_venda_ao_consumidor table.
 * It records the prescription type, the notification number and date, the prescriber, buyer and
 * patient, the use type, the sale date and the substance rows sold. Prescritor, Comprador and
 * Paciente are stored as foreign key columns in this table, while each substance row holds the key
 * back to this record. The annotations are on the getters, so JPA uses property access through
 * these accessors.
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
@Table(name = "sngpc_saida_insumo_venda_ao_consumidor")
public class SaidaInsumoVendaAoConsumidor {

	private Long id;
	private TipoReceituario tipoReceituarioInsumo;
	private String numeroNotificacaoInsumo;
	private Date dataPrescricaoInsumo;
	private Prescritor prescritorInsumo;
	private TipoUso usoInsumo;
	private Comprador compradorInsumo;
	private Paciente pacienteInsumo;
	private List<SubstanciaInsumoVendaAoConsumidor> substanciaInsumoVendaAoConsumidorList = new ArrayList<SubstanciaInsumoVendaAoConsumidor>();
	private Date dataVendaInsumo;

	/**
	 * The database assigns the key on insert (IDENTITY), so id stays null until that insert runs.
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
	public TipoReceituario getTipoReceituarioInsumo() {
		return tipoReceituarioInsumo;
	}

	public void setTipoReceituarioInsumo(TipoReceituario tipoReceituarioInsumo) {
		this.tipoReceituarioInsumo = tipoReceituarioInsumo;
	}

	@Column(name = "numero_notificacao_insumo", length = 25)
	public String getNumeroNotificacaoInsumo() {
		return numeroNotificacaoInsumo;
	}

	public void setNumeroNotificacaoInsumo(String numeroNotificacaoInsumo) {
		this.numeroNotificacaoInsumo = numeroNotificacaoInsumo;
	}

	/**
	 * TemporalType.DATE keeps only the calendar date, so any time of day set here is lost once the
	 * record is stored and reloaded.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "data_prescricao_insumo")
	public Date getDataPrescricaoInsumo() {
		return dataPrescricaoInsumo;
	}

	public void setDataPrescricaoInsumo(Date dataPrescricaoInsumo) {
		this.dataPrescricaoInsumo = dataPrescricaoInsumo;
	}

	/**
	 * Owning side of the link, because prescritor_insumo_id is written from this property. No
	 * cascade is set, so the Prescritor must already be managed or be saved separately.
	 */
	@ManyToOne
	@JoinColumn(name = "prescritor_insumo_id")
	public Prescritor getPrescritorInsumo() {
		return prescritorInsumo;
	}

	public void setPrescritorInsumo(Prescritor prescritorInsumo) {
		this.prescritorInsumo = prescritorInsumo;
	}

	@Column(name = "tipo_uso", length = 20)
	public TipoUso getUsoInsumo() {
		return usoInsumo;
	}

	public void setUsoInsumo(TipoUso usoInsumo) {
		this.usoInsumo = usoInsumo;
	}

	@ManyToOne
	@JoinColumn(name = "comprador_insumo_id")
	public Comprador getCompradorInsumo() {
		return compradorInsumo;
	}

	public void setCompradorInsumo(Comprador compradorInsumo) {
		this.compradorInsumo = compradorInsumo;
	}

	@ManyToOne
	@JoinColumn(name = "paciente_insumo_id")
	public Paciente getPacienteInsumo() {
		return pacienteInsumo;
	}

	public void setPacienteInsumo(Paciente pacienteInsumo) {
		this.pacienteInsumo = pacienteInsumo;
	}

	/**
	 * Not loaded until first accessed. mappedBy makes SubstanciaInsumoVendaAoConsumidor's
	 * saidaInsumoVendaAoConsumidor property the owner, so adding to this list alone writes no link
	 * to the database.
	 */
	@OneToMany(mappedBy = "saidaInsumoVendaAoConsumidor", fetch = FetchType.LAZY)
	public List<SubstanciaInsumoVendaAoConsumidor> getSubstanciaInsumoVendaAoConsumidorList() {
		return substanciaInsumoVendaAoConsumidorList;
	}

	public void setSubstanciaInsumoVendaAoConsumidorList(
			List<SubstanciaInsumoVendaAoConsumidor> substanciaInsumoVendaAoConsumidorList) {
		this.substanciaInsumoVendaAoConsumidorList = substanciaInsumoVendaAoConsumidorList;
	}

	@Temporal(TemporalType.DATE)
	@Column(name = "data_venda_insumo")
	public Date getDataVendaInsumo() {
		return dataVendaInsumo;
	}

	public void setDataVendaInsumo(Date dataVendaInsumo) {
		this.dataVendaInsumo = dataVendaInsumo;
	}

}
