package br.com.galrivik.model;

/**
 * Day of the week, Sunday first as in Calendar.
 */
public enum DiaSemana {
	
	DOMINGO,
	SEGUNDA,
	TERCA,
	QUARTA,
	QUINTA,
	SEXTA,
	SABADO;

}
