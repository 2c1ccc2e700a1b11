/*
 * Holds cash-register header search criteria: a user name, a date range, Cliente and Usuario
 * objects, and two display flags. The flag getters turn an unset value into false, so callers can
 * test them directly. The other getters return their fields unchanged, null included.
 */
package br.com.galrivik.repository.filter;

import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.Usuario;

import java.io.Serializable;
import java.util.Date;

public class CaixaCabecalhoFilter implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String nomeUsuario;
	
	private Date dataCaixaCabecalhoDe;
	
	private Date dataCaixaCabecalhoAte;
	
	private Cliente cliente;
	
	private Usuario usuario;
	
	/**
	 * Kept as a nullable Boolean so a form can leave it unset. The getter below still never
	 * returns null.
	 */
	private Boolean exibirSomenteRetiradas;
	
	private Boolean exibirPendentes;

	public String getNomeUsuario() {
		return nomeUsuario;
	}

	public void setNomeUsuario(String nomeUsuario) {
		this.nomeUsuario = nomeUsuario;
	}
	
	public Date getDataCaixaCabecalhoDe() {
		return dataCaixaCabecalhoDe;
	}

	public void setDataCaixaCabecalhoDe(Date dataCaixaCabecalhoDe) {
		this.dataCaixaCabecalhoDe = dataCaixaCabecalhoDe;
	}

	public Date getDataCaixaCabecalhoAte() {
		return dataCaixaCabecalhoAte;
	}

	public void setDataCaixaCabecalhoAte(Date dataCaixaCabecalhoAte) {
		this.dataCaixaCabecalhoAte = dataCaixaCabecalhoAte;
	}

	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}
	
	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}
	
	/**
	 * Returns false when the flag was never set or was set to null, so unboxing the result cannot
	 * throw. For example, after setExibirSomenteRetiradas(null) this returns false.
	 */
	public Boolean getExibirSomenteRetiradas() {
		if (exibirSomenteRetiradas == null ) 
			return false;
		
		return exibirSomenteRetiradas;
	}

	public void setExibirSomenteRetiradas(Boolean exibirSomenteRetiradas) {
		this.exibirSomenteRetiradas = exibirSomenteRetiradas;
	}
	
	/**
	 * Uses the same null-to-false mapping for the pending flag, so a fresh filter reports false
	 * here.
	 */
	public Boolean getExibirPendentes() {
		if (exibirPendentes == null ) 
			return false;
		return exibirPendentes;
	}

	public void setExibirPendentes(Boolean exibirPendentes) {
		this.exibirPendentes = exibirPendentes;
	}

}
