/*
 * JPA entity for an input sold to a consumer that keeps only the input code, lot and supplier
 * CNPJ. Its columns match InsumoPerda's but live in a separate table.
 */
package br.com.galrivik.anvisa.objeto;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "sngpc_insumo_venda_ao_consumidor")
public class InsumoVendaAoConsumidor {

	private Long id;
	
	private String codigoInsumo;
    
	private String numeroLoteInsumo;
    
    private String insumoCNPJFornecedor;
    
    /**
     * The id comes from the database identity column, so it reads null before the first persist.
     */
    @Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
	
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

	/**
	 * Plain string of at most 20 characters; nothing here checks the CNPJ format.
	 */
	@Column(name = "insumo_cnpj_fornecedor", length = 20)
	public String getInsumoCNPJFornecedor() {
		return insumoCNPJFornecedor;
	}

	public void setInsumoCNPJFornecedor(String insumoCNPJFornecedor) {
		this.insumoCNPJFornecedor = insumoCNPJFornecedor;
	}

		
}
