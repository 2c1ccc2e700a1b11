/*
 * Holds a single nullable Long id as its only criterion. It stays null until setIdNfeDetalhe is
 * called.
 */
package br.com.galrivik.repository.filter;

import java.io.Serializable;

public class NfeDetalheFilter implements Serializable {
	
private static final long serialVersionUID = 1L;
	
	private Long idNfeDetalhe;
	
	public Long getIdNfeDetalhe() {
		return idNfeDetalhe;
	}
	public void setIdNfeDetalhe(Long idNfeDetalhe) {
		this.idNfeDetalhe = idNfeDetalhe;
	}

}
