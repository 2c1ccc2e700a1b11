/*
 * Persists rows of icms_modalidade_bc as entities with a generated key plus a required code and
 * description, mapped by property access because the identifier annotation is on the getter. The
 * provider calls the setters when loading a row, so any logic added to them also runs on every
 * load; toString returns the description alone.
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
 * Entidade que representa a tabela icms_modalidade_bc
 * 
 */
@Entity
@Table(name = "icms_modalidade_bc")
public class IcmsModalidadeBc implements Serializable {

    private static final long serialVersionUID = 1L;
    private int id_icms_modalidade_bc;
    private String codigo_icms_modalidade_bc;
    private String desc_icms_modalidade_bc;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public int getId_icms_modalidade_bc() {
        return id_icms_modalidade_bc;
    }

    public void setId_icms_modalidade_bc(int id_icms_modalidade_bc) {
        this.id_icms_modalidade_bc = id_icms_modalidade_bc;
    }

    /**
     * Both columns are declared non-null, so generated schema marks them NOT NULL and a row cannot
     * be stored with either value missing.
     */
    @Column(name = "codigo_icms_modalidade_bc", nullable = false)
    public String getCodigo_icms_modalidade_bc() {
        return codigo_icms_modalidade_bc;
    }

    public void setCodigo_icms_modalidade_bc(String codigo_icms_modalidade_bc) {
        this.codigo_icms_modalidade_bc = codigo_icms_modalidade_bc;
    }

    @Column(name = "desc_icms_modalidade_bc", columnDefinition = "text", nullable = false)
    public String getDesc_icms_modalidade_bc() {
        return desc_icms_modalidade_bc;
    }

    public void setDesc_icms_modalidade_bc(String desc_icms_modalidade_bc) {
        this.desc_icms_modalidade_bc = desc_icms_modalidade_bc;
    }

    @Override
    public String toString() {
        return desc_icms_modalidade_bc;

    }

}
