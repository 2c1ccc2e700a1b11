/*
 * Holds schedule search criteria as mutable fields with plain getters and setters. No method
 * validates or combines the fields, so callers must keep related values consistent, such as the
 * Cliente object and the client text. The class implements Serializable, so any Cliente or
 * Funcionario it holds must itself be serializable, or serializing the filter fails.
 */
package br.com.galrivik.repository.filter;

import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.Funcionario;

import java.io.Serializable;
import java.util.Date;

public class AgendaFilter implements Serializable {
	
	/**
	 * Fixed serialization version. Changing it makes instances serialized earlier fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String descricao;
	private Cliente cliente;
	private String clienteString;
	private String funcionarioString;
	private String bairroClienteString;
	/**
	 * Both date bounds start null, and nothing here checks that dataDe falls before dataAte.
	 */
	private Date dataDe;
	private Date dataAte;
	private Funcionario funcioanrio;
	/**
	 * Primitive flag that starts false. Unlike the object fields, it can never be null.
	 */
	private boolean somenteAtendidos = false;
	/**
	 * Both int codes start at 0, and their setters accept any int. The meaning of each value is
	 * decided wherever they are read.
	 */
	private int status = 0;
	private int complementar = 0;
	
	public String getDescricao() {
		return descricao;
	}
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	public Cliente getCliente() {
		return cliente;
	}
	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}
	public String getClienteString() {
		return clienteString;
	}
	public void setClienteString(String clienteString) {
		this.clienteString = clienteString;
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
	public Funcionario getFuncioanrio() {
		return funcioanrio;
	}
	public void setFuncioanrio(Funcionario funcioanrio) {
		this.funcioanrio = funcioanrio;
	}
	
	public String getFuncionarioString() {
		return funcionarioString;
	}
	public void setFuncionarioString(String funcionarioString) {
		this.funcionarioString = funcionarioString;
	}
	public String getBairroClienteString() {
		return bairroClienteString;
	}
	public void setBairroClienteString(String bairroClienteString) {
		this.bairroClienteString = bairroClienteString;
	}
	public int getComplementar() {
		return complementar;
	}
	public void setComplementar(int complementar) {
		this.complementar = complementar;
	}
	public boolean isSomenteAtendidos() {
		return somenteAtendidos;
	}
	public void setSomenteAtendidos(boolean somenteAtendidos) {
		this.somenteAtendidos = somenteAtendidos;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}

	
}
