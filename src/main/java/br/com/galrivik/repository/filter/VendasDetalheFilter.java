package br.com.galrivik.repository.filter;

import java.io.Serializable;
import java.util.Date;

/**
 * Criteria of the service commission search over sale items.
 */
public class VendasDetalheFilter implements Serializable {

	private static final long serialVersionUID = 1L;
	private Date dataHoraInicio;
	private Date dataHoraFim;
	private String nomeFuncionario;
	private String nomeCliente;
	private String nomeUsuario;
	private Boolean exibirOrcamentos = false;

	public Date getDataHoraInicio() {
		return dataHoraInicio;
	}

	public void setDataHoraInicio(Date dataHoraInicio) {
		this.dataHoraInicio = dataHoraInicio;
	}

	public Date getDataHoraFim() {
		return dataHoraFim;
	}

	public void setDataHoraFim(Date dataHoraFim) {
		this.dataHoraFim = dataHoraFim;
	}

	public String getNomeFuncionario() {
		return nomeFuncionario;
	}

	public void setNomeFuncionario(String nomeFuncionario) {
		this.nomeFuncionario = nomeFuncionario;
	}

	public String getNomeCliente() {
		return nomeCliente;
	}

	public void setNomeCliente(String nomeCliente) {
		this.nomeCliente = nomeCliente;
	}

	public String getNomeUsuario() {
		return nomeUsuario;
	}

	public void setNomeUsuario(String nomeUsuario) {
		this.nomeUsuario = nomeUsuario;
	}

	public Boolean getExibirOrcamentos() {
		return exibirOrcamentos;
	}

	public void setExibirOrcamentos(Boolean exibirOrcamentos) {
		this.exibirOrcamentos = exibirOrcamentos;
	}

}
