/*
 * Maps rows of the cfop table to objects through JPA property access, so the provider reads and
 * writes each column via the getters and setters rather than the fields, and toString joins the
 * code and description for display.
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
 * Entidade que representa a tabela cfop
 * 
 */
@Entity
@Table(name = "cfop")
public class Cfop implements Serializable {

    private static final long serialVersionUID = 1L;
    private int id_cfop;
    private String cod_cfop;
    private String desc_cfop;

    /**
     * The database assigns this key on insert, so an unsaved instance holds the int default of
     * zero.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public int getId_cfop() {
        return id_cfop;
    }

    public void setId_cfop(int id_cfop) {
        this.id_cfop = id_cfop;
    }

    @Column(name = "cod_cfop", nullable = false)
    public String getCod_cfop() {
        return cod_cfop;
    }

    public void setCod_cfop(String cod_cfop) {
        this.cod_cfop = cod_cfop;
    }

    @Column(name = "desc_cfop", columnDefinition = "text", nullable = false)
    public String getDesc_cfop() {
        return desc_cfop;
    }

    public void setDesc_cfop(String desc_cfop) {
        this.desc_cfop = desc_cfop;
    }

    @Override
    public String toString() {
        // A null field becomes the text null through string concatenation, so an unset description
        // gives a result like "code - null" rather than an exception.
        return cod_cfop + " - " + desc_cfop;
    }

}
