/*
 * Holds one row of the cofins table for JPA, which maps every getter and setter pair as a
 * persistent property because the identifier annotation sits on a getter; toString shows only the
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
 * Entidade que representa a tabela cofins
 * 
 */
@Entity
@Table(name = "cofins")
public class Cofins implements Serializable {

    private static final long serialVersionUID = 1L;
    private int id_cofins;
    private String codigo_cofins;
    private String desc_cofins;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public int getId_cofins() {
        return id_cofins;
    }

    public void setId_cofins(int id_cofins) {
        this.id_cofins = id_cofins;
    }

    /**
     * In generated schema the code column is limited to sixteen characters and cannot be null,
     * while the description column below allows null.
     */
    @Column(name = "codigo_cofins", nullable = false, length = 16)
    public String getCodigo_cofins() {
        return codigo_cofins;
    }

    public void setCodigo_cofins(String codigo_cofins) {
        this.codigo_cofins = codigo_cofins;
    }

    @Column(name = "desc_cofins", columnDefinition = "text")
    public String getDesc_cofins() {
        return desc_cofins;
    }

    public void setDesc_cofins(String desc_cofins) {
        this.desc_cofins = desc_cofins;
    }

    @Override
    public String toString() {
        // Returns null when the description was never set, which the nullable column permits.
        return desc_cofins;
    }

}
