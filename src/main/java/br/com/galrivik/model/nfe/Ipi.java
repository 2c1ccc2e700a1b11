/*
 * Represents a row of the ipi table, with a key assigned by the database and a required code and
 * description, all persisted through the getters and setters; toString returns only the
 * description.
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
 * Entidade que representa a tabela ipi
 * 
 */
@Entity
@Table(name = "ipi")
public class Ipi implements Serializable {

    private static final long serialVersionUID = 1L;
    private int id_ipi;
    private String codigo_ipi;
    private String desc_ipi;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public int getId_ipi() {
        return id_ipi;
    }

    public void setId_ipi(int id_ipi) {
        this.id_ipi = id_ipi;
    }

    @Column(name = "codigo_ipi", nullable = false)
    public String getCodigo_ipi() {
        return codigo_ipi;
    }

    public void setCodigo_ipi(String codigo_ipi) {
        this.codigo_ipi = codigo_ipi;
    }

    /**
     * The column type is declared as text, so the description is not bound by the default string
     * length; it is also NOT NULL in generated schema.
     */
    @Column(name = "desc_ipi", columnDefinition = "text", nullable = false)
    public String getDesc_ipi() {
        return desc_ipi;
    }

    public void setDesc_ipi(String desc_ipi) {
        this.desc_ipi = desc_ipi;
    }

    @Override
    public String toString() {
        return desc_ipi;

    }

}
