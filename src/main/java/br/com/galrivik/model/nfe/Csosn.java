/*
 * Represents a row of the csosn table with a generated key, a code, a name and a description, all
 * mapped through the annotated getters so JPA uses property access; toString combines the code and
 * description but leaves the name out.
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
 * Entidade que representa a tabela csosn
 * 
 */
@Entity
@Table(name = "csosn")
public class Csosn implements Serializable {

    private static final long serialVersionUID = 1L;
    private int id_csosn;
    private String codigo_csosn;
    private String nome_csosn;
    private String desc_csosn;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public int getId_csosn() {
        return id_csosn;
    }

    public void setId_csosn(int id_csosn) {
        this.id_csosn = id_csosn;
    }

    /**
     * Code and name are declared non-null, so schema generation makes those columns NOT NULL; the
     * description column stays optional.
     */
    @Column(name = "codigo_csosn", nullable = false)
    public String getCodigo_csosn() {
        return codigo_csosn;
    }

    public void setCodigo_csosn(String codigo_csosn) {
        this.codigo_csosn = codigo_csosn;
    }

    @Column(name = "nome_csosn", nullable = false)
    public String getNome_csosn() {
        return nome_csosn;
    }

    public void setNome_csosn(String nome_csosn) {
        this.nome_csosn = nome_csosn;
    }

    @Column(name = "desc_csosn", columnDefinition = "text")
    public String getDesc_csosn() {
        return desc_csosn;
    }

    public void setDesc_csosn(String desc_csosn) {
        this.desc_csosn = desc_csosn;
    }

    @Override
    public String toString() {
        // A missing description yields text such as "code - null" rather than an exception.
        return codigo_csosn + " - " + desc_csosn;
    }

}
