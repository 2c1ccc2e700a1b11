package br.com.galrivik.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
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

/**
 * Routine that creates receivables for its customers, weekly (on diaSemana), monthly, yearly or
 * over a period.
 */
@Entity
@Table(name = "rotina_conta_receber_cabecalho")
public class RotinaContaReceberCabecalho implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String nome;
	private Date dataCriacao;
	private Boolean ativo;
	private Boolean semanal;
	private Boolean mensal;
	private Boolean anual;
	private Boolean periodo;
	private Integer diasVencimentoSemana;
	private Integer diaVencimentoMes;
	private Date diaVencimentoAno;
	private Date diaInicioPeriodo;
	private Date diaFimPeriodo;
	private DiaSemana diaSemana;
	private Date dataUltimaExecucao;
	private List<RotinaContaReceberDetalhe> rotinaContaReceberDetalheList = new ArrayList<>();
	private Empresa empresa;
	private Boolean sinc = false;
	private Long idSinc;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Column(name = "nome")
	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "data_criacao")
	public Date getDataCriacao() {
		return dataCriacao;
	}

	public void setDataCriacao(Date dataCriacao) {
		this.dataCriacao = dataCriacao;
	}

	@Column(name = "ativo")
	public Boolean getAtivo() {
		return ativo;
	}

	public void setAtivo(Boolean ativo) {
		this.ativo = ativo;
	}

	@Column(name = "semanal")
	public Boolean getSemanal() {
		return semanal;
	}

	public void setSemanal(Boolean semanal) {
		this.semanal = semanal;
	}

	@Column(name = "mensal")
	public Boolean getMensal() {
		return mensal;
	}

	public void setMensal(Boolean mensal) {
		this.mensal = mensal;
	}

	@Column(name = "anual")
	public Boolean getAnual() {
		return anual;
	}

	public void setAnual(Boolean anual) {
		this.anual = anual;
	}

	@Column(name = "periodo")
	public Boolean getPeriodo() {
		return periodo;
	}

	public void setPeriodo(Boolean periodo) {
		this.periodo = periodo;
	}

	@Column(name = "dias_vencimento_semana")
	public Integer getDiasVencimentoSemana() {
		return diasVencimentoSemana;
	}

	public void setDiasVencimentoSemana(Integer diasVencimentoSemana) {
		this.diasVencimentoSemana = diasVencimentoSemana;
	}

	@Column(name = "dia_vencimento_mes")
	public Integer getDiaVencimentoMes() {
		return diaVencimentoMes;
	}

	public void setDiaVencimentoMes(Integer diaVencimentoMes) {
		this.diaVencimentoMes = diaVencimentoMes;
	}

	@Temporal(TemporalType.DATE)
	@Column(name = "dia_vencimento_ano")
	public Date getDiaVencimentoAno() {
		return diaVencimentoAno;
	}

	public void setDiaVencimentoAno(Date diaVencimentoAno) {
		this.diaVencimentoAno = diaVencimentoAno;
	}

	@Temporal(TemporalType.DATE)
	@Column(name = "dia_inicio_periodo")
	public Date getDiaInicioPeriodo() {
		return diaInicioPeriodo;
	}

	public void setDiaInicioPeriodo(Date diaInicioPeriodo) {
		this.diaInicioPeriodo = diaInicioPeriodo;
	}

	@Temporal(TemporalType.DATE)
	@Column(name = "dia_fim_periodo")
	public Date getDiaFimPeriodo() {
		return diaFimPeriodo;
	}

	public void setDiaFimPeriodo(Date diaFimPeriodo) {
		this.diaFimPeriodo = diaFimPeriodo;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "dia_semana", length = 10)
	public DiaSemana getDiaSemana() {
		return diaSemana;
	}

	public void setDiaSemana(DiaSemana diaSemana) {
		this.diaSemana = diaSemana;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "data_ultima_execucao")
	public Date getDataUltimaExecucao() {
		return dataUltimaExecucao;
	}

	public void setDataUltimaExecucao(Date dataUltimaExecucao) {
		this.dataUltimaExecucao = dataUltimaExecucao;
	}

	@OneToMany(mappedBy = "rotinaContaReceberCabecalho", cascade = CascadeType.ALL)
	public List<RotinaContaReceberDetalhe> getRotinaContaReceberDetalheList() {
		return rotinaContaReceberDetalheList;
	}

	public void setRotinaContaReceberDetalheList(List<RotinaContaReceberDetalhe> rotinaContaReceberDetalheList) {
		this.rotinaContaReceberDetalheList = rotinaContaReceberDetalheList;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "empresa_id")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	@Column(name = "sinc")
	public Boolean getSinc() {
		return sinc;
	}

	public void setSinc(Boolean sinc) {
		this.sinc = sinc;
	}

	@Column(name = "id_sinc")
	public Long getIdSinc() {
		return idSinc;
	}

	public void setIdSinc(Long idSinc) {
		this.idSinc = idSinc;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		RotinaContaReceberCabecalho other = (RotinaContaReceberCabecalho) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return nome;
	}

}
