/*
 * Holds search criteria for issued NF-e headers: number and emission-date ranges, client,
 * environment, sale id, status flags and several related entity objects. Every field is an object
 * type that starts null, so null marks a criterion as unset. No getter substitutes a default. The
 * accessors only store and return the given reference, so each held entity must be serializable
 * for the filter to serialize.
 */
package br.com.galrivik.repository.filter;

import br.com.galrivik.model.CategoriaVenda;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.Rota;
import br.com.galrivik.model.TipoFormaPagamento;
import br.com.galrivik.model.TipoVenda;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.model.nfe.TipoAmbienteNfe;
import br.com.galrivik.model.nfe.TipoDanfNfe;

import java.io.Serializable;
import java.util.Date;

public class NfeCabecalhoFilter implements Serializable {
	
private static final long serialVersionUID = 1L;
	
	/**
	 * Integer rather than int, so an unset bound stays null and cannot be mistaken for number 0.
	 * No check keeps the lower bound at or below the upper.
	 */
	private Integer numeroNfeDe;
	private Integer numeroNfeAte;
	/**
	 * Both dates start null, and their order is not checked here.
	 */
	private Date dataEmissaoNfeDe;
	private Date dataEmissaoNfeAte;
	/**
	 * The Cliente object and the nomeCliente text are separate criteria, and setting one does not
	 * change the other.
	 */
	private Cliente cliente;
	private String nomeCliente;
	private TipoAmbienteNfe ambiente;
	/**
	 * A Long so that "no sale chosen" stays null rather than 0.
	 */
	private Long idVenda;
	/**
	 * The three status flags start null and are returned as stored, so callers that unbox them
	 * must handle null.
	 */
	private Boolean exibirAutorizadas;
	private Boolean exibirCanceladas;
	private Boolean exibirCorrigidas;
	/**
	 * Each setter from here on stores the object it is given, not a copy. Later changes to that
	 * object show through this filter.
	 */
	private Rota rota;
	private Cidade cidade;
	private Estado estado;
	private Usuario usuario;
	private FormaPagamento formaPagamento;
	private CategoriaVenda categoriaVenda;
	private TipoVenda tipoVenda;
	private TipoFormaPagamento tipoFormaPagamento;
	private TipoDanfNfe tipoDanfNfe;
	
	
	
	public Integer getNumeroNfeDe() {
		return numeroNfeDe;
	}
	public void setNumeroNfeDe(Integer numeroNfeDe) {
		this.numeroNfeDe = numeroNfeDe;
	}
	public Integer getNumeroNfeAte() {
		return numeroNfeAte;
	}
	public void setNumeroNfeAte(Integer numeroNfeAte) {
		this.numeroNfeAte = numeroNfeAte;
	}
	public Date getDataEmissaoNfeDe() {
		return dataEmissaoNfeDe;
	}
	public void setDataEmissaoNfeDe(Date dataEmissaoNfeDe) {
		this.dataEmissaoNfeDe = dataEmissaoNfeDe;
	}
	public Date getDataEmissaoNfeAte() {
		return dataEmissaoNfeAte;
	}
	public void setDataEmissaoNfeAte(Date dataEmissaoNfeAte) {
		this.dataEmissaoNfeAte = dataEmissaoNfeAte;
	}
	public Cliente getCliente() {
		return cliente;
	}
	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}
	public String getNomeCliente() {
		return nomeCliente;
	}
	public void setNomeCliente(String nomeCliente) {
		this.nomeCliente = nomeCliente;
	}
	public TipoAmbienteNfe getAmbiente() {
		return ambiente;
	}
	public void setAmbiente(TipoAmbienteNfe ambiente) {
		this.ambiente = ambiente;
	}
	public Long getIdVenda() {
		return idVenda;
	}
	public void setIdVenda(Long idVenda) {
		this.idVenda = idVenda;
	}	
	public Boolean getExibirAutorizadas() {
		return exibirAutorizadas;
	}
	public void setExibirAutorizadas(Boolean exibirAutorizadas) {
		this.exibirAutorizadas = exibirAutorizadas;
	}
	public Boolean getExibirCanceladas() {
		return exibirCanceladas;
	}
	public void setExibirCanceladas(Boolean exibirCanceladas) {
		this.exibirCanceladas = exibirCanceladas;
	}
	public Boolean getExibirCorrigidas() {
		return exibirCorrigidas;
	}
	public void setExibirCorrigidas(Boolean exibirCorrigidas) {
		this.exibirCorrigidas = exibirCorrigidas;
	}
	public Rota getRota() {
		return rota;
	}
	public void setRota(Rota rota) {
		this.rota = rota;
	}
	public Cidade getCidade() {
		return cidade;
	}
	public void setCidade(Cidade cidade) {
		this.cidade = cidade;
	}
	public Estado getEstado() {
		return estado;
	}
	public void setEstado(Estado estado) {
		this.estado = estado;
	}
	public Usuario getUsuario() {
		return usuario;
	}
	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}
	public FormaPagamento getFormaPagamento() {
		return formaPagamento;
	}
	public void setFormaPagamento(FormaPagamento formaPagamento) {
		this.formaPagamento = formaPagamento;
	}
	public CategoriaVenda getCategoriaVenda() {
		return categoriaVenda;
	}
	public void setCategoriaVenda(CategoriaVenda categoriaVenda) {
		this.categoriaVenda = categoriaVenda;
	}
	public TipoVenda getTipoVenda() {
		return tipoVenda;
	}
	public void setTipoVenda(TipoVenda tipoVenda) {
		this.tipoVenda = tipoVenda;
	}
	public TipoFormaPagamento getTipoFormaPagamento() {
		return tipoFormaPagamento;
	}
	public void setTipoFormaPagamento(TipoFormaPagamento tipoFormaPagamento) {
		this.tipoFormaPagamento = tipoFormaPagamento;
	}
	public TipoDanfNfe getTipoDanfNfe() {
		return tipoDanfNfe;
	}
	public void setTipoDanfNfe(TipoDanfNfe tipoDanfNfe) {
		this.tipoDanfNfe = tipoDanfNfe;
	}
}
