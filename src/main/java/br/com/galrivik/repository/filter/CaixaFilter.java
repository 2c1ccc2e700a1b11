/*
 * Holds cash-flow search criteria. A client can be given as name text, as an id or as a Cliente
 * object, and nothing here reconciles the three. The Boolean flags differ in null handling: two
 * getters turn null into false, exibirSomentePositivos is returned as stored, and
 * decorrentesCrediario starts false but can be set to null. Getters and setters otherwise only
 * store and return values.
 */
package br.com.galrivik.repository.filter;

import br.com.galrivik.model.CategoriaCliente;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.Rota;
import br.com.galrivik.model.Usuario;

import java.io.Serializable;
import java.util.Date;

public class CaixaFilter implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String nomeCliente;
	
	/**
	 * A Long rather than a long, so "no id chosen" stays null instead of turning into 0.
	 */
	private Long idCliente;
	
	private String nomeUsuario;
	
	private String nomeFornecedor;
	
	/**
	 * Both bounds start null, and nothing here checks their order.
	 */
	private Date dataCaixaDe;
	
	private Date dataCaixaAte;
	
	private Cliente cliente;
	
	private Usuario usuario;
	
	private FluxoCaixa fluxoCaixa;
	
	/**
	 * Starts null, and its getter returns it unchanged. A caller that unboxes it without a null
	 * check gets a NullPointerException on a fresh filter.
	 */
	private Boolean exibirSomentePositivos;
	
	private Boolean exibirSomenteRetiradas;
	
	private Boolean exibirPendentes;
	
	/**
	 * Starts false rather than null. The setter still accepts null, and the getter then returns
	 * null as stored.
	 */
	private Boolean decorrentesCrediario = false;
	
	private Rota rota;
	
	private FormaPagamento formaPagamento;
	
	private CategoriaCliente categoriaCliente;
	
	/**
	 * Free text with no check on its content.
	 */
	private String tipoPassoa;
	
	private String localizacao;
	
	/**
	 * Starts at 0, and the setter accepts any int.
	 */
	private int ordenarPor = 0;
	
	/**
	 * Has no initializer, so like ordenarPor it starts at 0.
	 */
	private int tipo;
	
	public String getNomeCliente() {
		return nomeCliente;
	}

	public void setNomeCliente(String nomeCliente) {
		this.nomeCliente = nomeCliente;
	}
	
	public Long getIdCliente() {
		return idCliente;
	}

	public void setIdCliente(Long idCliente) {
		this.idCliente = idCliente;
	}

	public String getNomeUsuario() {
		return nomeUsuario;
	}

	public void setNomeUsuario(String nomeUsuario) {
		this.nomeUsuario = nomeUsuario;
	}
	
	public String getNomeFornecedor() {
		return nomeFornecedor;
	}

	public void setNomeFornecedor(String nomeFornecedor) {
		this.nomeFornecedor = nomeFornecedor;
	}

	public Date getDataCaixaDe() {
		return dataCaixaDe;
	}

	public void setDataCaixaDe(Date dataCaixaDe) {
		this.dataCaixaDe = dataCaixaDe;
	}

	public Date getDataCaixaAte() {
		return dataCaixaAte;
	}

	public void setDataCaixaAte(Date dataCaixaAte) {
		this.dataCaixaAte = dataCaixaAte;
	}

	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}
	
	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	public FluxoCaixa getFluxoCaixa() {
		return fluxoCaixa;
	}

	public void setFluxoCaixa(FluxoCaixa fluxoCaixa) {
		this.fluxoCaixa = fluxoCaixa;
	}

	public int getTipo() {
		return tipo;
	}

	public void setTipo(int tipo) {
		this.tipo = tipo;
	}
	
	public Rota getRota() {
		return rota;
	}

	public void setRota(Rota rota) {
		this.rota = rota;
	}

	public FormaPagamento getFormaPagamento() {
		return formaPagamento;
	}

	public void setFormaPagamento(FormaPagamento formaPagamento) {
		this.formaPagamento = formaPagamento;
	}

	public CategoriaCliente getCategoriaCliente() {
		return categoriaCliente;
	}

	public void setCategoriaCliente(CategoriaCliente categoriaCliente) {
		this.categoriaCliente = categoriaCliente;
	}
	
	public String getTipoPassoa() {
		return tipoPassoa;
	}

	public void setTipoPassoa(String tipoPassoa) {
		this.tipoPassoa = tipoPassoa;
	}

	public String getLocalizacao() {
		return localizacao;
	}

	public void setLocalizacao(String localizacao) {
		this.localizacao = localizacao;
	}

	public int getOrdenarPor() {
		return ordenarPor;
	}

	public void setOrdenarPor(int ordenarPor) {
		this.ordenarPor = ordenarPor;
	}
	
	
	public Boolean getExibirSomentePositivos() {
		return exibirSomentePositivos;
	}

	public void setExibirSomentePositivos(Boolean exibirSomentePositivos) {
		this.exibirSomentePositivos = exibirSomentePositivos;
	}
	
	/**
	 * Maps an unset or null flag to false, so a fresh filter reports false.
	 */
	public Boolean getExibirSomenteRetiradas() {
		if (exibirSomenteRetiradas == null ) 
			return false;
		
		return exibirSomenteRetiradas;
	}

	public void setExibirSomenteRetiradas(Boolean exibirSomenteRetiradas) {
		this.exibirSomenteRetiradas = exibirSomenteRetiradas;
	}
	
	/**
	 * Maps null to false in the same way as the withdrawals flag above.
	 */
	public Boolean getExibirPendentes() {
		if (exibirPendentes == null ) 
			return false;
		return exibirPendentes;
	}

	public void setExibirPendentes(Boolean exibirPendentes) {
		this.exibirPendentes = exibirPendentes;
	}
	
	/**
	 * Returns the stored value unchanged. It is false by default, but null if the setter was given
	 * null.
	 */
	public Boolean getDecorrentesCrediario() {
		return decorrentesCrediario;
	}

	public void setDecorrentesCrediario(Boolean decorrentesCrediario) {
		this.decorrentesCrediario = decorrentesCrediario;
	}
}
