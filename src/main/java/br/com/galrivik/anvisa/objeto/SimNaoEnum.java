package br.com.galrivik.anvisa.objeto;

public enum SimNaoEnum {

	SIM, NAO;

}
