package br.com.galrivik.repository.filter;

import java.io.Serializable;

public class EmpresaFilter implements Serializable {

	private static final long serialVersionUID = 1L;
	private String cnpj;
	private String razaoSocial;
	private String fantasia;

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getRazaoSocial() {
		return razaoSocial;
	}

	public void setRazaoSocial(String razaoSocial) {
		this.razaoSocial = razaoSocial;
	}

	public String getFantasia() {
		return fantasia;
	}

	public void setFantasia(String fantasia) {
		this.fantasia = fantasia;
	}

}
