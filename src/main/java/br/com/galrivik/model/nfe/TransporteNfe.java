package br.com.galrivik.model.nfe;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Transport group of an NF-e. Only registered with the session factories; no code reads or writes
 * it yet, so it maps nothing but its key.
 */
@Entity
@Table(name = "transporte_nfe")
public class TransporteNfe implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

}
