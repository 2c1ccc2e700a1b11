// Stand-in for the java-mdfe library: UF codes of the MDF-e schema (TUf).
package br.com.swconsultoria.mdfe.schema_300.mdfeModalRodoviario;

public enum TUf {

	AC, AL, AM, AP, BA, CE, DF, ES, GO, MA, MG, MS, MT, PA, PB, PE, PI, PR, RJ, RN, RO, RR, RS, SC, SE, SP, TO, EX
}
