package br.com.galrivik.repository.filter;

import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.Usuario;

import java.io.Serializable;
import java.util.Date;

public class CaixaMobileFilter implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nomeCliente;
	private Long idCliente;
	private Cliente cliente;
	private String nomeUsuario;
	private Usuario usuario;
	private Date dataCaixaMobileDe;
	private Date dataCaixaMobileAte;
	private Boolean exibirPendentes = false;

	public String getNomeCliente() {
		return nomeCliente;
	}

	public void setNomeCliente(String nomeCliente) {
		this.nomeCliente = nomeCliente;
	}

	public Long getIdCliente() {
		return idCliente;
	}

	public void setIdCliente(Long idCliente) {
		this.idCliente = idCliente;
	}

	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	public String getNomeUsuario() {
		return nomeUsuario;
	}

	public void setNomeUsuario(String nomeUsuario) {
		this.nomeUsuario = nomeUsuario;
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	public Date getDataCaixaMobileDe() {
		return dataCaixaMobileDe;
	}

	public void setDataCaixaMobileDe(Date dataCaixaMobileDe) {
		this.dataCaixaMobileDe = dataCaixaMobileDe;
	}

	public Date getDataCaixaMobileAte() {
		return dataCaixaMobileAte;
	}

	public void setDataCaixaMobileAte(Date dataCaixaMobileAte) {
		this.dataCaixaMobileAte = dataCaixaMobileAte;
	}

	public Boolean getExibirPendentes() {
		return exibirPendentes;
	}

	public void setExibirPendentes(Boolean exibirPendentes) {
		this.exibirPendentes = exibirPendentes;
	}

}
