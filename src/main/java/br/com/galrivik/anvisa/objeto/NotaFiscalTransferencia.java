/*
 * Maps one invoice record in sngpc_nota_fiscal_transferencia. It has the same fields and column
 * rules as the entry invoice but sits in its own table, so the two never share ids. The mapping is
 * taken from the getters since @Id is on getId.
 */
package br.com.galrivik.anvisa.objeto;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name="sngpc_nota_fiscal_transferencia")
public class NotaFiscalTransferencia {

	private Long id;
	private String numeroNotaFiscal;
	private TipoOperacaoNotaFiscal tipoOperacaoNotaFiscal;
	private Date dataNotaFiscal;
	private String cnpjOrigem;
	private String cnpjDestino;
	
	/**
	 * Needed by JPA to instantiate the entity.
	 */
	public NotaFiscalTransferencia() {
		super();
	}
	
	/**
	 * Database-generated key: null before persist, set after the insert.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}
	
	public void setId(Long id) {
		this.id = id;
	}
	
	/**
	 * Number held as text of at most 15 characters, so leading zeros are kept.
	 */
	@Column(name="numero_nota_fiscal", length=15)
	public String getNumeroNotaFiscal() {
		return numeroNotaFiscal;
	}
	
	public void setNumeroNotaFiscal(String numeroNotaFiscal) {
		this.numeroNotaFiscal = numeroNotaFiscal;
	}
	
	/**
	 * Enum written by constant name into a 15-character column; renaming a constant breaks
	 * existing rows.
	 */
	@Enumerated(EnumType.STRING)
	@Column(length=15)
	public TipoOperacaoNotaFiscal getTipoOperacaoNotaFiscal() {
		return tipoOperacaoNotaFiscal;
	}
	
	public void setTipoOperacaoNotaFiscal(
			TipoOperacaoNotaFiscal tipoOperacaoNotaFiscal) {
		this.tipoOperacaoNotaFiscal = tipoOperacaoNotaFiscal;
	}
	
	@Temporal(TemporalType.DATE)
	public Date getDataNotaFiscal() {
		return dataNotaFiscal;
	}
	
	public void setDataNotaFiscal(Date dataNotaFiscal) {
		this.dataNotaFiscal = dataNotaFiscal;
	}
	
	/**
	 * Origin and destination CNPJ are free strings of up to 17 characters each.
	 */
	@Column(name="cnpj_origem", length=17)
	public String getCnpjOrigem() {
		return cnpjOrigem;
	}
	
	public void setCnpjOrigem(String cnpjOrigem) {
		this.cnpjOrigem = cnpjOrigem;
	}
	
	@Column(name="cnpj_destino", length=17)
	public String getCnpjDestino() {
		return cnpjDestino;
	}
	
	public void setCnpjDestino(String cnpjDestino) {
		this.cnpjDestino = cnpjDestino;
	}
}
