package br.com.galrivik.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * Header of a sale (also of a quote and of a reservation's open sale). Its items are saved and
 * removed with it.
 */
@Entity
@Table(name = "venda_cabecalho")
public class VendaCabecalho implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long codVenda;
	private Date dataVenda;
	private Date dataFinalizacao;
	private Date dataEntrega;
	private Date dataPrimeiroVencimento;
	private StatusVenda status;
	private TipoVenda tipoVenda;
	private Boolean orcamento;
	private Cliente cliente;
	private Usuario usuario;
	private FormaPagamento formaPagamento;
	private CategoriaVenda categoriaVenda;
	private Carga carga;
	private Veiculo veiculo;
	private Double hodometro;
	private Reserva reserva;
	private EnderecoEntrega enderecoEntrega;
	private String observacao;
	private Boolean importarObservacaoNfe;
	private Boolean nfeEmitida = false;
	private Boolean calcularIcmsStVenda;
	private Double entrada;
	private Double juros;
	private Double valorParcial;
	private Double valorDesconto;
	private Double valorFrete;
	private Double valorCredito;
	private Double valorIcmsst;
	private Double valorTotal;
	private Double valorDinheiroEntregue;
	private Double valorTroco;
	private Integer tamanhoLista;
	private Boolean sinc = false;
	private Long idSinc;
	private Empresa empresa;
	private List<VendaDetalhe> vendaDetalheList = new ArrayList<>();
	private List<ContaReceber> contaReceberList;
	private List<Caixa> listValorTotalRecebidoEntrada;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Column(name = "codVenda")
	public Long getCodVenda() {
		return codVenda;
	}

	public void setCodVenda(Long codVenda) {
		this.codVenda = codVenda;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "data_venda")
	public Date getDataVenda() {
		return dataVenda;
	}

	public void setDataVenda(Date dataVenda) {
		this.dataVenda = dataVenda;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "data_finalizacao")
	public Date getDataFinalizacao() {
		return dataFinalizacao;
	}

	public void setDataFinalizacao(Date dataFinalizacao) {
		this.dataFinalizacao = dataFinalizacao;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "data_entrega")
	public Date getDataEntrega() {
		return dataEntrega;
	}

	public void setDataEntrega(Date dataEntrega) {
		this.dataEntrega = dataEntrega;
	}

	@Temporal(TemporalType.DATE)
	@Column(name = "data_primeiro_vencimento")
	public Date getDataPrimeiroVencimento() {
		return dataPrimeiroVencimento;
	}

	public void setDataPrimeiroVencimento(Date dataPrimeiroVencimento) {
		this.dataPrimeiroVencimento = dataPrimeiroVencimento;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "status", length = 20)
	public StatusVenda getStatus() {
		return status;
	}

	public void setStatus(StatusVenda status) {
		this.status = status;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "tipo_venda", length = 20)
	public TipoVenda getTipoVenda() {
		return tipoVenda;
	}

	public void setTipoVenda(TipoVenda tipoVenda) {
		this.tipoVenda = tipoVenda;
	}

	@Column(name = "orcameto")
	public Boolean getOrcamento() {
		return orcamento;
	}

	public void setOrcamento(Boolean orcamento) {
		this.orcamento = orcamento;
	}

	@ManyToOne
	@JoinColumn(name = "cliente_id")
	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	@ManyToOne
	@JoinColumn(name = "usuario_id")
	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	@ManyToOne
	@JoinColumn(name = "forma_pagamento_id")
	public FormaPagamento getFormaPagamento() {
		return formaPagamento;
	}

	public void setFormaPagamento(FormaPagamento formaPagamento) {
		this.formaPagamento = formaPagamento;
	}

	@ManyToOne
	@JoinColumn(name = "categoria_venda_id")
	public CategoriaVenda getCategoriaVenda() {
		return categoriaVenda;
	}

	public void setCategoriaVenda(CategoriaVenda categoriaVenda) {
		this.categoriaVenda = categoriaVenda;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "carga_id")
	public Carga getCarga() {
		return carga;
	}

	public void setCarga(Carga carga) {
		this.carga = carga;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "veiculo_id")
	public Veiculo getVeiculo() {
		return veiculo;
	}

	public void setVeiculo(Veiculo veiculo) {
		this.veiculo = veiculo;
	}

	@Column(name = "hodometro")
	public Double getHodometro() {
		return hodometro;
	}

	public void setHodometro(Double hodometro) {
		this.hodometro = hodometro;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "reserva_id")
	public Reserva getReserva() {
		return reserva;
	}

	public void setReserva(Reserva reserva) {
		this.reserva = reserva;
	}

	@Embedded
	public EnderecoEntrega getEnderecoEntrega() {
		return enderecoEntrega;
	}

	public void setEnderecoEntrega(EnderecoEntrega enderecoEntrega) {
		this.enderecoEntrega = enderecoEntrega;
	}

	@Column(name = "observacao", columnDefinition = "text")
	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	@Column(name = "importar_observacao_nfe")
	public Boolean getImportarObservacaoNfe() {
		return importarObservacaoNfe;
	}

	public void setImportarObservacaoNfe(Boolean importarObservacaoNfe) {
		this.importarObservacaoNfe = importarObservacaoNfe;
	}

	@Column(name = "nfe_emitida")
	public Boolean getNfeEmitida() {
		return nfeEmitida;
	}

	public void setNfeEmitida(Boolean nfeEmitida) {
		this.nfeEmitida = nfeEmitida;
	}

	@Column(name = "calcular_icms_st_venda")
	public Boolean getCalcularIcmsStVenda() {
		return calcularIcmsStVenda;
	}

	public void setCalcularIcmsStVenda(Boolean calcularIcmsStVenda) {
		this.calcularIcmsStVenda = calcularIcmsStVenda;
	}

	@Column(name = "entrada")
	public Double getEntrada() {
		return entrada;
	}

	public void setEntrada(Double entrada) {
		this.entrada = entrada;
	}

	@Column(name = "juros")
	public Double getJuros() {
		return juros;
	}

	public void setJuros(Double juros) {
		this.juros = juros;
	}

	@Column(name = "valor_parcial")
	public Double getValorParcial() {
		return valorParcial;
	}

	public void setValorParcial(Double valorParcial) {
		this.valorParcial = valorParcial;
	}

	@Column(name = "valor_desconto")
	public Double getValorDesconto() {
		return valorDesconto;
	}

	public void setValorDesconto(Double valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	@Column(name = "valor_frete")
	public Double getValorFrete() {
		return valorFrete;
	}

	public void setValorFrete(Double valorFrete) {
		this.valorFrete = valorFrete;
	}

	@Column(name = "valor_credito")
	public Double getValorCredito() {
		return valorCredito;
	}

	public void setValorCredito(Double valorCredito) {
		this.valorCredito = valorCredito;
	}

	@Column(name = "valor_icmsst")
	public Double getValorIcmsst() {
		return valorIcmsst;
	}

	public void setValorIcmsst(Double valorIcmsst) {
		this.valorIcmsst = valorIcmsst;
	}

	@Column(name = "valor_total")
	public Double getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(Double valorTotal) {
		this.valorTotal = valorTotal;
	}

	@Column(name = "valor_dinheiro_entregue")
	public Double getValorDinheiroEntregue() {
		return valorDinheiroEntregue;
	}

	public void setValorDinheiroEntregue(Double valorDinheiroEntregue) {
		this.valorDinheiroEntregue = valorDinheiroEntregue;
	}

	@Column(name = "valor_troco")
	public Double getValorTroco() {
		return valorTroco;
	}

	public void setValorTroco(Double valorTroco) {
		this.valorTroco = valorTroco;
	}

	@Column(name = "tamanho_lista")
	public Integer getTamanhoLista() {
		return tamanhoLista;
	}

	public void setTamanhoLista(Integer tamanhoLista) {
		this.tamanhoLista = tamanhoLista;
	}

	@Column(name = "sinc")
	public Boolean getSinc() {
		return sinc;
	}

	public void setSinc(Boolean sinc) {
		this.sinc = sinc;
	}

	@Column(name = "id_sinc")
	public Long getIdSinc() {
		return idSinc;
	}

	public void setIdSinc(Long idSinc) {
		this.idSinc = idSinc;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "empresa_id")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	@OneToMany(mappedBy = "vendaCabecalho", cascade = CascadeType.ALL, orphanRemoval = true)
	public List<VendaDetalhe> getVendaDetalheList() {
		return vendaDetalheList;
	}

	public void setVendaDetalheList(List<VendaDetalhe> vendaDetalheList) {
		this.vendaDetalheList = vendaDetalheList;
	}

	@OneToMany(mappedBy = "vendaCabecalho")
	public List<ContaReceber> getContaReceberList() {
		return contaReceberList;
	}

	public void setContaReceberList(List<ContaReceber> contaReceberList) {
		this.contaReceberList = contaReceberList;
	}

	/**
	 * Cash entries recorded for this sale, such as its down payment.
	 */
	@OneToMany(mappedBy = "vendaCabecalho")
	public List<Caixa> getListValorTotalRecebidoEntrada() {
		return listValorTotalRecebidoEntrada;
	}

	public void setListValorTotalRecebidoEntrada(List<Caixa> listValorTotalRecebidoEntrada) {
		this.listValorTotalRecebidoEntrada = listValorTotalRecebidoEntrada;
	}

	/**
	 * Sum of the commission of the items.
	 */
	@Transient
	public Double getTotalComissao() {
		Double total = 0D;
		for (VendaDetalhe vendaDetalhe : getVendaDetalheList()) {
			if (vendaDetalhe.getComissao() != null) {
				total += vendaDetalhe.getComissao();
			}
		}
		return total;
	}

	@Transient
	public boolean isFinalizado() {
		return status == StatusVenda.FINALIZADO;
	}

	/**
	 * Rebuilds valorParcial, valorDesconto and valorTotal from the items.
	 */
	public void recalcularValorTotal() {
		Double parcial = 0D;
		Double desconto = 0D;
		Double total = 0D;
		for (VendaDetalhe vendaDetalhe : getVendaDetalheList()) {
			parcial += vendaDetalhe.getValorParcial();
			desconto += vendaDetalhe.getValorDesconto();
			total += vendaDetalhe.getValorTotal();
		}
		this.valorParcial = parcial;
		this.valorDesconto = desconto;
		this.valorTotal = total;
	}

	/**
	 * Drops the items that have no product.
	 */
	public void removerItemVazio() {
		getVendaDetalheList().removeIf(vendaDetalhe -> vendaDetalhe.getProduto() == null);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		VendaCabecalho other = (VendaCabecalho) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

}
