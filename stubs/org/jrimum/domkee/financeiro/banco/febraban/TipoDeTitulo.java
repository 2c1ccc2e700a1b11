/*
 * Stand-in for the jrimum domkee library (org.jrimum.domkee), which no registry serves.
 * Kinds of title; the letters before the first underscore are the species printed (DM).
 */
package org.jrimum.domkee.financeiro.banco.febraban;

public enum TipoDeTitulo {
	DM_DUPLICATA_MERCANTIL
}
