package br.com.galrivik.model;

/**
 * Marital status of a Funcionario, stored by name. No screen sets it yet, so no constant is named.
 */
public enum EstadoCivil {

}
