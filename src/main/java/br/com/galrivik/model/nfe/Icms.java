/*
 * Maps the icms table to an entity whose key is database-generated and whose code and description
 * are both required columns, with JPA reading and writing state through the getters and setters;
 * toString returns the description alone.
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
 * Entidade que representa a tabela icms
 * 
 */
@Entity
@Table(name = "icms")
public class Icms implements Serializable {

    private static final long serialVersionUID = 1L;
    private int id_icms;
    private String codigo_icms;
    private String desc_icms;

    /**
     * IDENTITY generation leaves the id at zero until the row is inserted and the database
     * supplies the value.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public int getId_icms() {
        return id_icms;
    }

    public void setId_icms(int id_icms) {
        this.id_icms = id_icms;
    }

    @Column(name = "codigo_icms", nullable = false)
    public String getCodigo_icms() {
        return codigo_icms;
    }

    public void setCodigo_icms(String codigo_icms) {
        this.codigo_icms = codigo_icms;
    }

    /**
     * The column definition sets the type to text, so the description is not bound by the default
     * length of 255 used for other string columns.
     */
    @Column(name = "desc_icms", columnDefinition = "text", nullable = false)
    public String getDesc_icms() {
        return desc_icms;
    }

    public void setDesc_icms(String desc_icms) {
        this.desc_icms = desc_icms;
    }

    @Override
    public String toString() {
        return desc_icms;

    }

}
