package br.com.galrivik.repository.filter;

import java.io.Serializable;

public class OrdemServicoCabecalhoFilter implements Serializable {

	private static final long serialVersionUID = 1L;

}
