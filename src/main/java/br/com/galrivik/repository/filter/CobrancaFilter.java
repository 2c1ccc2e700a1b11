package br.com.galrivik.repository.filter;

import br.com.galrivik.model.Usuario;

import java.io.Serializable;
import java.util.Date;

public class CobrancaFilter implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cliente;
	private Usuario usuario;
	private String status;
	private int tipoData;
	private Date dataDe;
	private Date dataAte;

	public String getCliente() {
		return cliente;
	}

	public void setCliente(String cliente) {
		this.cliente = cliente;
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getTipoData() {
		return tipoData;
	}

	public void setTipoData(int tipoData) {
		this.tipoData = tipoData;
	}

	public Date getDataDe() {
		return dataDe;
	}

	public void setDataDe(Date dataDe) {
		this.dataDe = dataDe;
	}

	public Date getDataAte() {
		return dataAte;
	}

	public void setDataAte(Date dataAte) {
		this.dataAte = dataAte;
	}

}
