package br.com.galrivik.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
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

/**
 * Routine that issues a boleto to each of its customers, weekly, monthly or yearly.
 */
@Entity
@Table(name = "rotina_boleto_cabecalho")
public class RotinaBoletoCabecalho implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String nome;
	private Boolean ativo;
	private Boolean semanal;
	private Boolean mensal;
	private Boolean anual;
	private Integer diasVencimentoSemana;
	private Integer diaMes;
	private Integer diaVencimentoMes;
	private Date diaVencimentoAno;
	private ContaBancaria contaBancaria;
	private List<RotinaBoletoDetalhe> rotinaBoletoDetalheList = new ArrayList<>();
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

	@Column(name = "dias_vencimento_semana")
	public Integer getDiasVencimentoSemana() {
		return diasVencimentoSemana;
	}

	public void setDiasVencimentoSemana(Integer diasVencimentoSemana) {
		this.diasVencimentoSemana = diasVencimentoSemana;
	}

	@Column(name = "dia_mes")
	public Integer getDiaMes() {
		return diaMes;
	}

	public void setDiaMes(Integer diaMes) {
		this.diaMes = diaMes;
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

	@ManyToOne
	@JoinColumn(name = "conta_bancaria_id")
	public ContaBancaria getContaBancaria() {
		return contaBancaria;
	}

	public void setContaBancaria(ContaBancaria contaBancaria) {
		this.contaBancaria = contaBancaria;
	}

	@OneToMany(mappedBy = "rotinaBoletoCabecalho", cascade = CascadeType.ALL)
	public List<RotinaBoletoDetalhe> getRotinaBoletoDetalheList() {
		return rotinaBoletoDetalheList;
	}

	public void setRotinaBoletoDetalheList(List<RotinaBoletoDetalhe> rotinaBoletoDetalheList) {
		this.rotinaBoletoDetalheList = rotinaBoletoDetalheList;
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
		RotinaBoletoCabecalho other = (RotinaBoletoCabecalho) obj;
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
