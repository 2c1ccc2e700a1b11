package br.com.galrivik.repository.filter;

import java.io.Serializable;

public class PerguntaIaFilter implements Serializable {

	private static final long serialVersionUID = 1L;


}
