package br.com.galrivik.model;

import java.io.Serializable;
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
import javax.persistence.Transient;

/**
 * Appointment of a client, optionally with an employee and a sale. passouData is not stored; Agendas sets it for colouring.
 */
@Entity
@Table(name = "agenda")
public class Agenda implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String descricao;
	private Date dataCriacao;
	private Date dataAgendaInicio;
	private Date dataAgendaFim;
	private Boolean atendido;
	private Boolean passouData;
	private Cliente cliente;
	private Funcionario funcionario;
	private VendaCabecalho vendaCabecalho;
	private Empresa empresa;
	private Boolean sinc;
	private Long idSinc;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Column(name = "descricao", columnDefinition = "text")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "data_criacao")
	public Date getDataCriacao() {
		return dataCriacao;
	}

	public void setDataCriacao(Date dataCriacao) {
		this.dataCriacao = dataCriacao;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "data_agenda_inicio")
	public Date getDataAgendaInicio() {
		return dataAgendaInicio;
	}

	public void setDataAgendaInicio(Date dataAgendaInicio) {
		this.dataAgendaInicio = dataAgendaInicio;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "data_agenda_fim")
	public Date getDataAgendaFim() {
		return dataAgendaFim;
	}

	public void setDataAgendaFim(Date dataAgendaFim) {
		this.dataAgendaFim = dataAgendaFim;
	}

	@Column(name = "atendido")
	public Boolean getAtendido() {
		return atendido;
	}

	public void setAtendido(Boolean atendido) {
		this.atendido = atendido;
	}

	@Transient
	public Boolean getPassouData() {
		return passouData;
	}

	public void setPassouData(Boolean passouData) {
		this.passouData = passouData;
	}

	@ManyToOne
	@JoinColumn(name = "cliente_id")
	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	@ManyToOne
	@JoinColumn(name = "funcionario_id")
	public Funcionario getFuncionario() {
		return funcionario;
	}

	public void setFuncionario(Funcionario funcionario) {
		this.funcionario = funcionario;
	}

	@ManyToOne
	@JoinColumn(name = "venda_cabecalho_id")
	public VendaCabecalho getVendaCabecalho() {
		return vendaCabecalho;
	}

	public void setVendaCabecalho(VendaCabecalho vendaCabecalho) {
		this.vendaCabecalho = vendaCabecalho;
	}

	@ManyToOne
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
		Agenda other = (Agenda) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

}
