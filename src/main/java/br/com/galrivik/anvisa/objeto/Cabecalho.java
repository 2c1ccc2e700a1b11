package br.com.galrivik.anvisa.objeto;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Header of an SNGPC message: who sends it and when. Fields left null are not written by XStream.
 */
@Entity
@Table(name = "sngpc_cabecalho")
public class Cabecalho {

	private Long id;
	private String cnpjEmitente;
	private String cpfTransmissor;
	private String nomeTransmissor;
	private String dataHoraTransmissao;
	private Date data;

	public Cabecalho() {
		super();
	}

	public Cabecalho(String cnpjEmitente, String cpfTransmissor, String nomeTransmissor,
			String dataHoraTransmissao, Date data) {
		this.cnpjEmitente = cnpjEmitente;
		this.cpfTransmissor = cpfTransmissor;
		this.nomeTransmissor = nomeTransmissor;
		this.dataHoraTransmissao = dataHoraTransmissao;
		this.data = data;
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Column(name = "cnpj_emitente", length = 14)
	public String getCnpjEmitente() {
		return cnpjEmitente;
	}

	public void setCnpjEmitente(String cnpjEmitente) {
		this.cnpjEmitente = cnpjEmitente;
	}

	@Column(name = "cpf_transmissor", length = 11)
	public String getCpfTransmissor() {
		return cpfTransmissor;
	}

	public void setCpfTransmissor(String cpfTransmissor) {
		this.cpfTransmissor = cpfTransmissor;
	}

	@Column(name = "nome_transmissor", length = 60)
	public String getNomeTransmissor() {
		return nomeTransmissor;
	}

	public void setNomeTransmissor(String nomeTransmissor) {
		this.nomeTransmissor = nomeTransmissor;
	}

	@Column(name = "data_hora_transmissao", length = 30)
	public String getDataHoraTransmissao() {
		return dataHoraTransmissao;
	}

	public void setDataHoraTransmissao(String dataHoraTransmissao) {
		this.dataHoraTransmissao = dataHoraTransmissao;
	}

	@Temporal(TemporalType.DATE)
	@Column(name = "data")
	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

}
