package br.com.galrivik.repository.filter;

import br.com.galrivik.model.CategoriaCliente;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.Rota;
import br.com.galrivik.model.Usuario;

import java.io.Serializable;
import java.util.Date;

public class ContaReceberFilter implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nomeCliente;
	private String apelidoCliente;
	private Long idCliente;
	private Cliente cliente;
	private int complementar;
	private Date dataVencimentoDe;
	private Date dataVencimentoAte;
	private CategoriaCliente categoriaCliente;
	private FormaPagamento formaPagamento;
	private FluxoCaixa fluxoCaixa;
	private Rota rota;
	private Usuario usuario;
	private String tipoPassoa;
	private String localizacao;
	private boolean mostrarPagas;
	private boolean mostrarSomentePagas;
	private boolean somenteClientesAtivos;
	private boolean ordemAlfabetica;
	private int ordenarPor;

	public String getNomeCliente() {
		return nomeCliente;
	}

	public void setNomeCliente(String nomeCliente) {
		this.nomeCliente = nomeCliente;
	}

	public String getApelidoCliente() {
		return apelidoCliente;
	}

	public void setApelidoCliente(String apelidoCliente) {
		this.apelidoCliente = apelidoCliente;
	}

	public Long getIdCliente() {
		return idCliente;
	}

	public void setIdCliente(Long idCliente) {
		this.idCliente = idCliente;
	}

	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	public int getComplementar() {
		return complementar;
	}

	public void setComplementar(int complementar) {
		this.complementar = complementar;
	}

	public Date getDataVencimentoDe() {
		return dataVencimentoDe;
	}

	public void setDataVencimentoDe(Date dataVencimentoDe) {
		this.dataVencimentoDe = dataVencimentoDe;
	}

	public Date getDataVencimentoAte() {
		return dataVencimentoAte;
	}

	public void setDataVencimentoAte(Date dataVencimentoAte) {
		this.dataVencimentoAte = dataVencimentoAte;
	}

	public CategoriaCliente getCategoriaCliente() {
		return categoriaCliente;
	}

	public void setCategoriaCliente(CategoriaCliente categoriaCliente) {
		this.categoriaCliente = categoriaCliente;
	}

	public FormaPagamento getFormaPagamento() {
		return formaPagamento;
	}

	public void setFormaPagamento(FormaPagamento formaPagamento) {
		this.formaPagamento = formaPagamento;
	}

	public FluxoCaixa getFluxoCaixa() {
		return fluxoCaixa;
	}

	public void setFluxoCaixa(FluxoCaixa fluxoCaixa) {
		this.fluxoCaixa = fluxoCaixa;
	}

	public Rota getRota() {
		return rota;
	}

	public void setRota(Rota rota) {
		this.rota = rota;
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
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

	public boolean isMostrarPagas() {
		return mostrarPagas;
	}

	public void setMostrarPagas(boolean mostrarPagas) {
		this.mostrarPagas = mostrarPagas;
	}

	public boolean isMostrarSomentePagas() {
		return mostrarSomentePagas;
	}

	public void setMostrarSomentePagas(boolean mostrarSomentePagas) {
		this.mostrarSomentePagas = mostrarSomentePagas;
	}

	public boolean isSomenteClientesAtivos() {
		return somenteClientesAtivos;
	}

	public void setSomenteClientesAtivos(boolean somenteClientesAtivos) {
		this.somenteClientesAtivos = somenteClientesAtivos;
	}

	public boolean isOrdemAlfabetica() {
		return ordemAlfabetica;
	}

	public void setOrdemAlfabetica(boolean ordemAlfabetica) {
		this.ordemAlfabetica = ordemAlfabetica;
	}

	public int getOrdenarPor() {
		return ordenarPor;
	}

	public void setOrdenarPor(int ordenarPor) {
		this.ordenarPor = ordenarPor;
	}

}
