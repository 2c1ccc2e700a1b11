package br.com.galrivik.repository.filter;

import br.com.galrivik.model.Cliente;

import java.io.Serializable;

public class CreditoClienteFilter implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nomeCliente;
	private Cliente cliente;

	public String getNomeCliente() {
		return nomeCliente;
	}

	public void setNomeCliente(String nomeCliente) {
		this.nomeCliente = nomeCliente;
	}

	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

}
