package br.com.galrivik.repository.filter;

import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.Rota;
import br.com.galrivik.model.StatusCompra;
import br.com.galrivik.model.TipoFormaPagamento;
import br.com.galrivik.model.TipoVenda;
import br.com.galrivik.model.Usuario;

import java.io.Serializable;
import java.util.Date;

/**
 * Purchase search criteria, read the same way as VendaCabecalhoFilter.
 */
public class CompraCabecalhoFilter implements Serializable {

	private static final long serialVersionUID = 1L;
	private int status;
	private StatusCompra[] statuses;
	private Boolean exibirOrcamentos = false;
	private Long codCompraDe;
	private Long codCompraAte;
	private Date dataCompraDe;
	private Date dataCompraAte;
	private int opcaoData;
	private int opcaoEmissao;
	private Cliente cliente;
	private Long idCliente;
	private String nomeCliente;
	private String nomeUsuario;
	private int complementar;
	private Cidade cidade;
	private Rota rota;
	private FormaPagamento formaPagamento;
	private TipoFormaPagamento tipoFormaPagamento;
	private TipoVenda tipoCompra;
	private Usuario usuario;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public StatusCompra[] getStatuses() {
		return statuses;
	}

	public void setStatuses(StatusCompra[] statuses) {
		this.statuses = statuses;
	}

	public Boolean getExibirOrcamentos() {
		return exibirOrcamentos;
	}

	public void setExibirOrcamentos(Boolean exibirOrcamentos) {
		this.exibirOrcamentos = exibirOrcamentos;
	}

	public Long getCodCompraDe() {
		return codCompraDe;
	}

	public void setCodCompraDe(Long codCompraDe) {
		this.codCompraDe = codCompraDe;
	}

	public Long getCodCompraAte() {
		return codCompraAte;
	}

	public void setCodCompraAte(Long codCompraAte) {
		this.codCompraAte = codCompraAte;
	}

	public Date getDataCompraDe() {
		return dataCompraDe;
	}

	public void setDataCompraDe(Date dataCompraDe) {
		this.dataCompraDe = dataCompraDe;
	}

	public Date getDataCompraAte() {
		return dataCompraAte;
	}

	public void setDataCompraAte(Date dataCompraAte) {
		this.dataCompraAte = dataCompraAte;
	}

	public int getOpcaoData() {
		return opcaoData;
	}

	public void setOpcaoData(int opcaoData) {
		this.opcaoData = opcaoData;
	}

	public int getOpcaoEmissao() {
		return opcaoEmissao;
	}

	public void setOpcaoEmissao(int opcaoEmissao) {
		this.opcaoEmissao = opcaoEmissao;
	}

	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	public Long getIdCliente() {
		return idCliente;
	}

	public void setIdCliente(Long idCliente) {
		this.idCliente = idCliente;
	}

	public String getNomeCliente() {
		return nomeCliente;
	}

	public void setNomeCliente(String nomeCliente) {
		this.nomeCliente = nomeCliente;
	}

	public String getNomeUsuario() {
		return nomeUsuario;
	}

	public void setNomeUsuario(String nomeUsuario) {
		this.nomeUsuario = nomeUsuario;
	}

	public int getComplementar() {
		return complementar;
	}

	public void setComplementar(int complementar) {
		this.complementar = complementar;
	}

	public Cidade getCidade() {
		return cidade;
	}

	public void setCidade(Cidade cidade) {
		this.cidade = cidade;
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

	public TipoFormaPagamento getTipoFormaPagamento() {
		return tipoFormaPagamento;
	}

	public void setTipoFormaPagamento(TipoFormaPagamento tipoFormaPagamento) {
		this.tipoFormaPagamento = tipoFormaPagamento;
	}

	public TipoVenda getTipoCompra() {
		return tipoCompra;
	}

	public void setTipoCompra(TipoVenda tipoCompra) {
		this.tipoCompra = tipoCompra;
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

}
