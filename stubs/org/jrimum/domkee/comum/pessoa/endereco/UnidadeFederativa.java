/*
 * Stand-in for the jrimum domkee library (org.jrimum.domkee), which no registry serves.
 * Brazilian states (the ones the project names).
 */
package org.jrimum.domkee.comum.pessoa.endereco;

public enum UnidadeFederativa {
	BA
}
