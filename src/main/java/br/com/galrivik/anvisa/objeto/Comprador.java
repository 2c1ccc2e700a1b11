package br.com.galrivik.anvisa.objeto;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Buyer of a controlled sale. The sales only link to it; no code fills it yet.
 */
@Entity
@Table(name = "sngpc_comprador")
public class Comprador {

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
