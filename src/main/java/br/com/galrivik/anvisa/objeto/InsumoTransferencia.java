/*
 * JPA entity for a transfer of input. It has the same code, lot, supplier CNPJ, quantity and unit
 * columns as InsumoEntrada, but no therapeutic class and no link to a receipt or any other entity.
 */
package br.com.galrivik.anvisa.objeto;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "sngpc_insumo_transferencia")
public class InsumoTransferencia {

	private Long id;
	
	private String codigoInsumo;
    
	private String numeroLoteInsumo;
    
    private String insumoCNPJFornecedor;
	
    /**
     * Integer wrapper, so an unset quantity is stored as null rather than 0.
     */
    private Integer quantidadeInsumo;
    
    private TipoUnidadeInsumo tipoUnidade;
    
    /**
     * Identity generation leaves the id null until the row is inserted.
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

	@Column(name = "insumo_cnpj_fornecedor", length = 20)
	public String getInsumoCNPJFornecedor() {
		return insumoCNPJFornecedor;
	}

	public void setInsumoCNPJFornecedor(String insumoCNPJFornecedor) {
		this.insumoCNPJFornecedor = insumoCNPJFornecedor;
	}

	@Column(name = "quantidade_insumo")
	public Integer getQuantidadeInsumo() {
		return quantidadeInsumo;
	}

	public void setQuantidadeInsumo(Integer quantidadeInsumo) {
		this.quantidadeInsumo = quantidadeInsumo;
	}

	/**
	 * The unit is saved by constant name in a 13-character column. Renaming a TipoUnidadeInsumo
	 * constant orphans stored values, while reordering constants does not.
	 */
	@Enumerated(EnumType.STRING)
	@Column(length = 13)
	public TipoUnidadeInsumo getTipoUnidade() {
		return tipoUnidade;
	}

	public void setTipoUnidade(TipoUnidadeInsumo tipoUnidade) {
		this.tipoUnidade = tipoUnidade;
	}
	
	
    
    
    
}
