package br.com.galrivik.repository.filter;

import br.com.galrivik.model.Categoria;
import br.com.galrivik.model.CategoriaVenda;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.Marca;
import br.com.galrivik.model.Rota;
import br.com.galrivik.model.StatusVenda;
import br.com.galrivik.model.TipoFormaPagamento;
import br.com.galrivik.model.TipoVenda;
import br.com.galrivik.model.Usuario;

import java.io.Serializable;
import java.util.Date;

/**
 * Sale search criteria. status picks one StatusVenda (0 any, 1 open, 2 finished, 3 reversed, 4
 * cancelled, 5 quotes); opcaoData 0 filters dataVenda, otherwise dataFinalizacao; opcaoEmissao 1 or
 * 2 keeps sales with or without NF-e; complementar picks how nomeCliente and nomeUsuario are
 * matched.
 */
public class VendaCabecalhoFilter implements Serializable {

	private static final long serialVersionUID = 1L;
	private int status;
	private StatusVenda[] statuses;
	private Boolean exibirOrcamentos = false;
	private Long codVendaDe;
	private Long codVendaAte;
	private Date dataVendaDe;
	private Date dataVendaAte;
	private int opcaoData;
	private int opcaoEmissao;
	private Cliente cliente;
	private Long idCliente;
	private String nomeCliente;
	private String nomeUsuario;
	private int complementar;
	private Cidade cidade;
	private Estado estado;
	private Rota rota;
	private FormaPagamento formaPagamento;
	private TipoFormaPagamento tipoFormaPagamento;
	private TipoVenda tipoVenda;
	private CategoriaVenda categoriaVenda;
	private Categoria categoria;
	private Marca marca;
	private Usuario usuario;
	/**
	 * When true, only sales not yet synchronized are listed.
	 */
	private Boolean sinc = false;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public StatusVenda[] getStatuses() {
		return statuses;
	}

	public void setStatuses(StatusVenda[] statuses) {
		this.statuses = statuses;
	}

	public Boolean getExibirOrcamentos() {
		return exibirOrcamentos;
	}

	public void setExibirOrcamentos(Boolean exibirOrcamentos) {
		this.exibirOrcamentos = exibirOrcamentos;
	}

	public Long getCodVendaDe() {
		return codVendaDe;
	}

	public void setCodVendaDe(Long codVendaDe) {
		this.codVendaDe = codVendaDe;
	}

	public Long getCodVendaAte() {
		return codVendaAte;
	}

	public void setCodVendaAte(Long codVendaAte) {
		this.codVendaAte = codVendaAte;
	}

	public Date getDataVendaDe() {
		return dataVendaDe;
	}

	public void setDataVendaDe(Date dataVendaDe) {
		this.dataVendaDe = dataVendaDe;
	}

	public Date getDataVendaAte() {
		return dataVendaAte;
	}

	public void setDataVendaAte(Date dataVendaAte) {
		this.dataVendaAte = dataVendaAte;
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

	public Estado getEstado() {
		return estado;
	}

	public void setEstado(Estado estado) {
		this.estado = estado;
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

	public TipoVenda getTipoVenda() {
		return tipoVenda;
	}

	public void setTipoVenda(TipoVenda tipoVenda) {
		this.tipoVenda = tipoVenda;
	}

	public CategoriaVenda getCategoriaVenda() {
		return categoriaVenda;
	}

	public void setCategoriaVenda(CategoriaVenda categoriaVenda) {
		this.categoriaVenda = categoriaVenda;
	}

	public Categoria getCategoria() {
		return categoria;
	}

	public void setCategoria(Categoria categoria) {
		this.categoria = categoria;
	}

	public Marca getMarca() {
		return marca;
	}

	public void setMarca(Marca marca) {
		this.marca = marca;
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	public Boolean getSinc() {
		return sinc;
	}

	public void setSinc(Boolean sinc) {
		this.sinc = sinc;
	}

}
