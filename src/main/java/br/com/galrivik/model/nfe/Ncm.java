/*
 * Maps the ncm table, adding a start date and an end date to the usual generated key, code and
 * name; JPA accesses every property through the annotated getters. The code column holds at most
 * ten characters in generated schema, the name uses a text column, and both dates may be null.
 * toString pairs the code with the name.
 */
package br.com.galrivik.model.nfe;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Entidade que representa a tabela ncm
 * 
 */
@Entity
@Table(name = "ncm")
public class Ncm implements Serializable {

    private static final long serialVersionUID = 1L;
    private int id_ncm;
    private String cod_ncm;
    private String nome_ncm;
    private Date inicioVigencia;
    private Date fimVigencia;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public int getId_ncm() {
	return id_ncm;
    }

    public void setId_ncm(int id_ncm) {
	this.id_ncm = id_ncm;
    }

    @Column(name = "cod_ncm", nullable = false, length = 10)
    public String getCod_ncm() {
	return cod_ncm;
    }

    public void setCod_ncm(String cod_ncm) {
	this.cod_ncm = cod_ncm;
    }

    @Column(name = "nome_ncm", columnDefinition = "text", nullable = false)
    public String getNome_ncm() {
	return nome_ncm;
    }

    public void setNome_ncm(String nome_ncm) {
	this.nome_ncm = nome_ncm;
    }

    /**
     * TemporalType.DATE stores only the calendar day, so any time of day set on this Date, or on
     * the end date below, is lost after a save and reload.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "inicio_vigencia")
    public Date getInicioVigencia() {
	return inicioVigencia;
    }

    public void setInicioVigencia(Date inicioVigencia) {
	this.inicioVigencia = inicioVigencia;
    }

    @Temporal(TemporalType.DATE)
    @Column(name = "fim_vigencia")
    public Date getFimVigencia() {
	return fimVigencia;
    }

    public void setFimVigencia(Date fimVigencia) {
	this.fimVigencia = fimVigencia;
    }

    @Override
    public String toString() {
	return cod_ncm + " - " + nome_ncm;
    }

}
