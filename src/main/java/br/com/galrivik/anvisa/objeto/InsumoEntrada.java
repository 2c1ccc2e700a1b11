/*
 * JPA entity for one input line within an EntradaInsumos receipt, identifying the input, its lot
 * and supplier, how much came in and its therapeutic class. It owns the foreign key to its
 * receipt, so setting entradaInsumos here decides which EntradaInsumos.getInsumoEntradaList it
 * appears in.
 */
package br.com.galrivik.anvisa.objeto;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "sngpc_insumo_entrada")
public class InsumoEntrada {


	private Long id;
	
    private ClasseTerapeltica classeTerapeltica;
	
	private String codigoInsumo;
    
	/**
	 * The capitalised field name does not affect mapping, because property access takes the name
	 * numeroLoteInsumo from the getter and the column is named explicitly.
	 */
	private String NumeroLoteInsumo;
    
    /**
     * Held as text of up to 20 characters; nothing here checks its format.
     */
    private String insumoCNPJFornecedor;
	
    /**
     * Wrapper type, so null means no quantity was recorded, and the column accepts null.
     */
    private Integer quantidadeInsumo;
    
    private TipoUnidadeInsumo tipoUnidade;

	private EntradaInsumos entradaInsumos;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}	
	
	@ManyToOne
	@JoinColumn(name = "classe_terapeltica_id")
	public ClasseTerapeltica getClasseTerapeltica() {
		return classeTerapeltica;
	}

	public void setClasseTerapeltica(ClasseTerapeltica classeTerapeltica) {
		this.classeTerapeltica = classeTerapeltica;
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
		return NumeroLoteInsumo;
	}
	
	public void setNumeroLoteInsumo(String numeroLoteInsumo) {
		NumeroLoteInsumo = numeroLoteInsumo;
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
	 * Stored as the constant name rather than its ordinal, so reordering TipoUnidadeInsumo does no
	 * harm, but renaming a constant breaks existing rows. Every name must fit in 13 characters.
	 */
	@Enumerated(EnumType.STRING)
	@Column(length = 13)
	public TipoUnidadeInsumo getTipoUnidade() {
		return tipoUnidade;
	}

	public void setTipoUnidade(TipoUnidadeInsumo tipoUnidade) {
		this.tipoUnidade = tipoUnidade;
	}    

	@ManyToOne
	@JoinColumn(name = "entrada_insumos_id")
	public EntradaInsumos getEntradaInsumos() {
		return entradaInsumos;
	}

	public void setEntradaInsumos(EntradaInsumos entradaInsumos) {
		this.entradaInsumos = entradaInsumos;
	}
	
               
	
}
