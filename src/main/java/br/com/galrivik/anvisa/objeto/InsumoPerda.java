/*
 * JPA entity for a loss of input, identified by input code, lot and supplier CNPJ. It has no
 * quantity, no unit and no link to another entity.
 */
package br.com.galrivik.anvisa.objeto;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "sngpc_insumo_perda")
public class InsumoPerda {


	/**
	 * Assigned by the database on insert, so it is null beforehand.
	 */
	private Long id;
	
	private String codigoInsumo;
    
	private String numeroLoteInsumo;
    
    private String insumoCNPJFornecedor;
	
    @Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
	
	/**
	 * The three text columns share the 20-character limit used for the same columns in
	 * InsumoEntrada.
	 */
	@Column(name = "codigo_insumo", length = 20)
	public String getCodigoInsumo() {
		return codigoInsumo;
	}

	public void setCodigoInsumo(String codigoInsumo) {
		this.codigoInsumo = codigoInsumo;
	}

	@Column(name = "numero_lote_insumo", length = 20)
	public String getNumeroLoteInsumo() {
		return numeroLoteInsumo;
	}

	public void setNumeroLoteInsumo(String numeroLoteInsumo) {
		this.numeroLoteInsumo = numeroLoteInsumo;
	}

	@Column(name = "insumo_cnpj_fornecedor", length = 20)
	public String getInsumoCNPJFornecedor() {
		return insumoCNPJFornecedor;
	}

	public void setInsumoCNPJFornecedor(String insumoCNPJFornecedor) {
		this.insumoCNPJFornecedor = insumoCNPJFornecedor;
	}
	
	
}
