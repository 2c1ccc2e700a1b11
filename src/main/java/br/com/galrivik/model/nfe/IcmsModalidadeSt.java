/*
 * Maps the icms_modalidade_st table: each instance carries a database-generated key, a required
 * code and a required text description, and toString returns only the description. The mapping
 * annotations sit on getters, so JPA uses property access and treats any further getter as a
 * persistent column unless it is marked transient.
 */
package br.com.galrivik.model.nfe;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Entidade que representa a tabela icms_modalidade_st
 * 
 */
@Entity
@Table(name = "icms_modalidade_st")
public class IcmsModalidadeSt implements Serializable {

    private static final long serialVersionUID = 1L;
    private int id_icms_modalidade_st;
    private String codigo_icms_modalidade_st;
    private String desc_icms_modalidade_st;

    /**
     * With IDENTITY generation the provider must insert the row to learn the key, so the id stays
     * zero on a new instance until it is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public int getId_icms_modalidade_st() {
        return id_icms_modalidade_st;
    }

    public void setId_icms_modalidade_st(int id_icms_modalidade_st) {
        this.id_icms_modalidade_st = id_icms_modalidade_st;
    }

    @Column(name = "codigo_icms_modalidade_st", nullable = false)
    public String getCodigo_icms_modalidade_st() {
        return codigo_icms_modalidade_st;
    }

    public void setCodigo_icms_modalidade_st(String codigo_icms_modalidade_st) {
        this.codigo_icms_modalidade_st = codigo_icms_modalidade_st;
    }

    @Column(name = "desc_icms_modalidade_st", columnDefinition = "text", nullable = false)
    public String getDesc_icms_modalidade_st() {
        return desc_icms_modalidade_st;
    }

    public void setDesc_icms_modalidade_st(String desc_icms_modalidade_st) {
        this.desc_icms_modalidade_st = desc_icms_modalidade_st;
    }

    @Override
    public String toString() {
        return desc_icms_modalidade_st;

    }

}
