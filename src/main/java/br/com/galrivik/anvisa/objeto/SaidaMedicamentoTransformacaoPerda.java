/*
 * Maps one loss record arising from a medicamento transformation to the
 * sngpc_saida_medicamento_transformacao_perda table. It has the same reason, MedicamentoPerda link
 * and date as SaidaMedicamentoPerda but lives in its own table, so the two kinds of record are
 * stored and queried apart.
 */
package br.com.galrivik.anvisa.objeto;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "sngpc_saida_medicamento_transformacao_perda")
public class SaidaMedicamentoTransformacaoPerda {

	private Long id;
	private TipoMotivoPerda motivoPerdaMedicamento;
	private MedicamentoPerda medicamentoPerda;
	private Date dataPerdaMedicamento;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Column(name = "tipo_motivo_perda", length = 40)
	public TipoMotivoPerda getMotivoPerdaMedicamento() {
		return motivoPerdaMedicamento;
	}

	public void setMotivoPerdaMedicamento(TipoMotivoPerda motivoPerdaMedicamento) {
		this.motivoPerdaMedicamento = motivoPerdaMedicamento;
	}

	/**
	 * Joins through medicamento_perda_id. The MedicamentoPerda must be saved on its own, because
	 * no cascade is declared.
	 */
	@ManyToOne
	@JoinColumn(name = "medicamento_perda_id")
	public MedicamentoPerda getMedicamentoPerda() {
		return medicamentoPerda;
	}

	public void setMedicamentoPerda(MedicamentoPerda medicamentoPerda) {
		this.medicamentoPerda = medicamentoPerda;
	}

	/**
	 * Keeps only the day, so a time of day set on the Date does not survive a round trip.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "data_perda_medicamento")
	public Date getDataPerdaMedicamento() {
		return dataPerdaMedicamento;
	}

	public void setDataPerdaMedicamento(Date dataPerdaMedicamento) {
		this.dataPerdaMedicamento = dataPerdaMedicamento;
	}

}
