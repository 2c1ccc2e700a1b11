package br.com.galrivik.repository.filter;

import java.io.Serializable;

public class ContadorFilter implements Serializable {

	private static final long serialVersionUID = 1L;
	private String cnpj;
	private String razaoSocial;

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

}
