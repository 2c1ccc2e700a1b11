package br.com.galrivik.anvisa.objeto;

/**
 * Brazilian states by UF, for the council state of a prescriber.
 */
public enum EstadosEnum {

	AC, AL, AP, AM, BA, CE, DF, ES, GO, MA, MT, MS, MG, PA, PB, PR, PE, PI, RJ, RN, RS, RO, RR, SC,
	SP, SE, TO;

}
