package br.com.galrivik.model;

import br.com.galrivik.anvisa.objeto.ClasseTerapeltica;
import br.com.galrivik.anvisa.objeto.UnidadeMedidaMedicamento;
import br.com.galrivik.model.nfe.Cest;
import br.com.galrivik.model.nfe.Cfop;
import br.com.galrivik.model.nfe.Cofins;
import br.com.galrivik.model.nfe.Icms;
import br.com.galrivik.model.nfe.Ipi;
import br.com.galrivik.model.nfe.Ncm;
import br.com.galrivik.model.nfe.Pis;
import br.com.galrivik.repository.ProdutosLote;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * Product or service sold by a company. Stock lives in its lots (produtoLoteList): quantidade is
 * the physical stock and quantidadeFiscal the exhibitor (fiscal) stock; the total, cost and first-
 * lot helpers read that list, and the stock changes save the lot they touch.
 */
@Entity
@Table(name = "produto")
public class Produto implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String nome;
	private String codigo;
	private String codigoRef;
	private String codigoEan;
	private String detalhes;
	private String tamanho;
	private String localizacao;
	private Boolean ativo;
	private Date dataCadastro;
	private byte[] imagem;
	private Categoria categoria;
	private Marca marca;
	private Unidade unidade;
	private Double estoque;
	private Double estoqueDesejavel;
	private Double estoqueMinimo;
	private Double custoFixo;
	private Double custoComposicao;
	private Double margemLucroDesejavel;
	private Double margemLucroMinimo;
	private Double valorDesejavelVenda;
	private Double valorMinimoVenda;
	private Double valorMaximoVenda;
	private boolean promocao;
	private Double valorPromocao;
	private Date dataInicioPromocao;
	private Date dataFimPromocao;
	private boolean utilizarTabalaPreco;
	private boolean exibirDescontoUtilizarTabalaPreco;
	private Double comissao;
	private boolean bonificar;
	private Produto produtoBonificacao;
	private Double quantidadeItensBonificacao;
	private Double quantidadeItensBonificados;
	private Double peso;
	private Double pesoLiquido;
	private Boolean pesavel;
	private Integer diasVencimentoBalanca;
	private Boolean visivelVendaMovel;
	private String cst;
	private Double baseIcms;
	private Double aliquotaIcms;
	private Double alicotaIcmsSt;
	private Double alicotaCredSn;
	private Double mva;
	private Double pRedBC;
	private Double aliquotaIpi;
	private Double aliquotaPis;
	private Double aliquotaCofins;
	private Cfop cfop;
	private Ncm ncm;
	private String ncmMigracao;
	private Cest cest;
	private Icms icms;
	private Ipi ipi;
	private Pis pis;
	private Cofins cofins;
	private PNN pnn;
	private Boolean participarInventarioSngpc;
	private String registroMSMedicamento;
	private ClasseTerapeltica classeTerapeltica;
	private UnidadeMedidaMedicamento unidadeMedidaMedicamento;
	private String motivoIsencaoAnvisa;
	private Double custoNota;
	private Boolean sinc = false;
	private Long idSinc;
	private Empresa empresa;
	private List<ProdutoLote> produtoLoteList = new ArrayList<>();
	private List<ProdutoPreco> produtoPrecoList = new ArrayList<>();
	private List<ProdutoComposicao> produtoComposicaoList;
	private List<VendaDetalhe> vendaDetalheList;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Column(name = "nome")
	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	@Column(name = "codigo")
	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	@Column(name = "codigo_ref")
	public String getCodigoRef() {
		return codigoRef;
	}

	public void setCodigoRef(String codigoRef) {
		this.codigoRef = codigoRef;
	}

	@Column(name = "codigo_ean")
	public String getCodigoEan() {
		return codigoEan;
	}

	public void setCodigoEan(String codigoEan) {
		this.codigoEan = codigoEan;
	}

	@Column(name = "detalhes")
	public String getDetalhes() {
		return detalhes;
	}

	public void setDetalhes(String detalhes) {
		this.detalhes = detalhes;
	}

	@Column(name = "tamanho")
	public String getTamanho() {
		return tamanho;
	}

	public void setTamanho(String tamanho) {
		this.tamanho = tamanho;
	}

	@Column(name = "localizacao")
	public String getLocalizacao() {
		return localizacao;
	}

	public void setLocalizacao(String localizacao) {
		this.localizacao = localizacao;
	}

	@Column(name = "ativo")
	public Boolean getAtivo() {
		return ativo;
	}

	public void setAtivo(Boolean ativo) {
		this.ativo = ativo;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "data_cadastro")
	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	@Lob
	@Column(name = "imagem")
	public byte[] getImagem() {
		return imagem;
	}

	public void setImagem(byte[] imagem) {
		this.imagem = imagem;
	}

	@ManyToOne
	@JoinColumn(name = "categoria_id")
	public Categoria getCategoria() {
		return categoria;
	}

	public void setCategoria(Categoria categoria) {
		this.categoria = categoria;
	}

	@ManyToOne
	@JoinColumn(name = "marca_id")
	public Marca getMarca() {
		return marca;
	}

	public void setMarca(Marca marca) {
		this.marca = marca;
	}

	@ManyToOne
	@JoinColumn(name = "unidade_id")
	public Unidade getUnidade() {
		return unidade;
	}

	public void setUnidade(Unidade unidade) {
		this.unidade = unidade;
	}

	@Column(name = "estoque")
	public Double getEstoque() {
		return estoque;
	}

	public void setEstoque(Double estoque) {
		this.estoque = estoque;
	}

	@Column(name = "estoque_desejavel")
	public Double getEstoqueDesejavel() {
		return estoqueDesejavel;
	}

	public void setEstoqueDesejavel(Double estoqueDesejavel) {
		this.estoqueDesejavel = estoqueDesejavel;
	}

	@Column(name = "estoque_minimo")
	public Double getEstoqueMinimo() {
		return estoqueMinimo;
	}

	public void setEstoqueMinimo(Double estoqueMinimo) {
		this.estoqueMinimo = estoqueMinimo;
	}

	@Column(name = "custo_fixo")
	public Double getCustoFixo() {
		return custoFixo;
	}

	public void setCustoFixo(Double custoFixo) {
		this.custoFixo = custoFixo;
	}

	@Column(name = "custo_composicao")
	public Double getCustoComposicao() {
		return custoComposicao;
	}

	public void setCustoComposicao(Double custoComposicao) {
		this.custoComposicao = custoComposicao;
	}

	@Column(name = "margem_lucro_desejavel")
	public Double getMargemLucroDesejavel() {
		return margemLucroDesejavel;
	}

	public void setMargemLucroDesejavel(Double margemLucroDesejavel) {
		this.margemLucroDesejavel = margemLucroDesejavel;
	}

	@Column(name = "margem_lucro_minimo")
	public Double getMargemLucroMinimo() {
		return margemLucroMinimo;
	}

	public void setMargemLucroMinimo(Double margemLucroMinimo) {
		this.margemLucroMinimo = margemLucroMinimo;
	}

	@Column(name = "valor_desejavel_venda")
	public Double getValorDesejavelVenda() {
		return valorDesejavelVenda;
	}

	public void setValorDesejavelVenda(Double valorDesejavelVenda) {
		this.valorDesejavelVenda = valorDesejavelVenda;
	}

	@Column(name = "valor_minimo_venda")
	public Double getValorMinimoVenda() {
		return valorMinimoVenda;
	}

	public void setValorMinimoVenda(Double valorMinimoVenda) {
		this.valorMinimoVenda = valorMinimoVenda;
	}

	@Column(name = "valor_maximo_venda")
	public Double getValorMaximoVenda() {
		return valorMaximoVenda;
	}

	public void setValorMaximoVenda(Double valorMaximoVenda) {
		this.valorMaximoVenda = valorMaximoVenda;
	}

	@Column(name = "promocao")
	public boolean isPromocao() {
		return promocao;
	}

	public void setPromocao(boolean promocao) {
		this.promocao = promocao;
	}

	@Column(name = "valor_promocional")
	public Double getValorPromocao() {
		return valorPromocao;
	}

	public void setValorPromocao(Double valorPromocao) {
		this.valorPromocao = valorPromocao;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "data_inicio_promocao")
	public Date getDataInicioPromocao() {
		return dataInicioPromocao;
	}

	public void setDataInicioPromocao(Date dataInicioPromocao) {
		this.dataInicioPromocao = dataInicioPromocao;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "data_fim_promocao")
	public Date getDataFimPromocao() {
		return dataFimPromocao;
	}

	public void setDataFimPromocao(Date dataFimPromocao) {
		this.dataFimPromocao = dataFimPromocao;
	}

	@Column(name = "utilizar_tabala_preco")
	public boolean isUtilizarTabalaPreco() {
		return utilizarTabalaPreco;
	}

	public void setUtilizarTabalaPreco(boolean utilizarTabalaPreco) {
		this.utilizarTabalaPreco = utilizarTabalaPreco;
	}

	@Column(name = "exibir_desconto_utilizar_tabala_preco")
	public boolean isExibirDescontoUtilizarTabalaPreco() {
		return exibirDescontoUtilizarTabalaPreco;
	}

	public void setExibirDescontoUtilizarTabalaPreco(boolean exibirDescontoUtilizarTabalaPreco) {
		this.exibirDescontoUtilizarTabalaPreco = exibirDescontoUtilizarTabalaPreco;
	}

	@Column(name = "comissao")
	public Double getComissao() {
		return comissao;
	}

	public void setComissao(Double comissao) {
		this.comissao = comissao;
	}

	@Column(name = "bonificar")
	public boolean isBonificar() {
		return bonificar;
	}

	public void setBonificar(boolean bonificar) {
		this.bonificar = bonificar;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "produto_bonificacao_id")
	public Produto getProdutoBonificacao() {
		return produtoBonificacao;
	}

	public void setProdutoBonificacao(Produto produtoBonificacao) {
		this.produtoBonificacao = produtoBonificacao;
	}

	@Column(name = "quantidade_itens_bonificacao")
	public Double getQuantidadeItensBonificacao() {
		return quantidadeItensBonificacao;
	}

	public void setQuantidadeItensBonificacao(Double quantidadeItensBonificacao) {
		this.quantidadeItensBonificacao = quantidadeItensBonificacao;
	}

	@Column(name = "quantidade_itens_bonificados")
	public Double getQuantidadeItensBonificados() {
		return quantidadeItensBonificados;
	}

	public void setQuantidadeItensBonificados(Double quantidadeItensBonificados) {
		this.quantidadeItensBonificados = quantidadeItensBonificados;
	}

	@Column(name = "peso")
	public Double getPeso() {
		return peso;
	}

	public void setPeso(Double peso) {
		this.peso = peso;
	}

	@Column(name = "peso_liquido")
	public Double getPesoLiquido() {
		return pesoLiquido;
	}

	public void setPesoLiquido(Double pesoLiquido) {
		this.pesoLiquido = pesoLiquido;
	}

	@Column(name = "pesavel")
	public Boolean getPesavel() {
		return pesavel;
	}

	public void setPesavel(Boolean pesavel) {
		this.pesavel = pesavel;
	}

	@Column(name = "dias_vencimento_balanca")
	public Integer getDiasVencimentoBalanca() {
		return diasVencimentoBalanca;
	}

	public void setDiasVencimentoBalanca(Integer diasVencimentoBalanca) {
		this.diasVencimentoBalanca = diasVencimentoBalanca;
	}

	@Column(name = "visivel_venda_movel")
	public Boolean getVisivelVendaMovel() {
		return visivelVendaMovel;
	}

	public void setVisivelVendaMovel(Boolean visivelVendaMovel) {
		this.visivelVendaMovel = visivelVendaMovel;
	}

	@Column(name = "cst")
	public String getCst() {
		return cst;
	}

	public void setCst(String cst) {
		this.cst = cst;
	}

	@Column(name = "base_icms")
	public Double getBaseIcms() {
		return baseIcms;
	}

	public void setBaseIcms(Double baseIcms) {
		this.baseIcms = baseIcms;
	}

	@Column(name = "aliquota_icms")
	public Double getAliquotaIcms() {
		return aliquotaIcms;
	}

	public void setAliquotaIcms(Double aliquotaIcms) {
		this.aliquotaIcms = aliquotaIcms;
	}

	@Column(name = "alicota_icms_st")
	public Double getAlicotaIcmsSt() {
		return alicotaIcmsSt;
	}

	public void setAlicotaIcmsSt(Double alicotaIcmsSt) {
		this.alicotaIcmsSt = alicotaIcmsSt;
	}

	@Column(name = "alicota_cred_sn")
	public Double getAlicotaCredSn() {
		return alicotaCredSn;
	}

	public void setAlicotaCredSn(Double alicotaCredSn) {
		this.alicotaCredSn = alicotaCredSn;
	}

	@Column(name = "mva")
	public Double getMva() {
		return mva;
	}

	public void setMva(Double mva) {
		this.mva = mva;
	}

	@Column(name = "p_red_bc")
	public Double getpRedBC() {
		return pRedBC;
	}

	public void setpRedBC(Double pRedBC) {
		this.pRedBC = pRedBC;
	}

	@Column(name = "aliquota_ipi")
	public Double getAliquotaIpi() {
		return aliquotaIpi;
	}

	public void setAliquotaIpi(Double aliquotaIpi) {
		this.aliquotaIpi = aliquotaIpi;
	}

	@Column(name = "aliquota_pis")
	public Double getAliquotaPis() {
		return aliquotaPis;
	}

	public void setAliquotaPis(Double aliquotaPis) {
		this.aliquotaPis = aliquotaPis;
	}

	@Column(name = "aliquota_cofins")
	public Double getAliquotaCofins() {
		return aliquotaCofins;
	}

	public void setAliquotaCofins(Double aliquotaCofins) {
		this.aliquotaCofins = aliquotaCofins;
	}

	@ManyToOne
	@JoinColumn(name = "cfop_id")
	public Cfop getCfop() {
		return cfop;
	}

	public void setCfop(Cfop cfop) {
		this.cfop = cfop;
	}

	@ManyToOne
	@JoinColumn(name = "ncm_id")
	public Ncm getNcm() {
		return ncm;
	}

	public void setNcm(Ncm ncm) {
		this.ncm = ncm;
	}

	/**
	 * NCM code kept from the old text column until CorrigirProdutos links the Ncm.
	 */
	@Column(name = "ncm_migracao")
	public String getNcmMigracao() {
		return ncmMigracao;
	}

	public void setNcmMigracao(String ncmMigracao) {
		this.ncmMigracao = ncmMigracao;
	}

	@ManyToOne
	@JoinColumn(name = "cest_id")
	public Cest getCest() {
		return cest;
	}

	public void setCest(Cest cest) {
		this.cest = cest;
	}

	@ManyToOne
	@JoinColumn(name = "icms_id")
	public Icms getIcms() {
		return icms;
	}

	public void setIcms(Icms icms) {
		this.icms = icms;
	}

	@ManyToOne
	@JoinColumn(name = "ipi_id")
	public Ipi getIpi() {
		return ipi;
	}

	public void setIpi(Ipi ipi) {
		this.ipi = ipi;
	}

	@ManyToOne
	@JoinColumn(name = "pis_id")
	public Pis getPis() {
		return pis;
	}

	public void setPis(Pis pis) {
		this.pis = pis;
	}

	@ManyToOne
	@JoinColumn(name = "cofins_id")
	public Cofins getCofins() {
		return cofins;
	}

	public void setCofins(Cofins cofins) {
		this.cofins = cofins;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "pnn", length = 20)
	public PNN getPnn() {
		return pnn;
	}

	public void setPnn(PNN pnn) {
		this.pnn = pnn;
	}

	@Column(name = "participar_inventario_sngpc")
	public Boolean getParticiparInventarioSngpc() {
		return participarInventarioSngpc;
	}

	public void setParticiparInventarioSngpc(Boolean participarInventarioSngpc) {
		this.participarInventarioSngpc = participarInventarioSngpc;
	}

	@Column(name = "registro_ms_medicamento")
	public String getRegistroMSMedicamento() {
		return registroMSMedicamento;
	}

	public void setRegistroMSMedicamento(String registroMSMedicamento) {
		this.registroMSMedicamento = registroMSMedicamento;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "classe_terapeltica", length = 30)
	public ClasseTerapeltica getClasseTerapeltica() {
		return classeTerapeltica;
	}

	public void setClasseTerapeltica(ClasseTerapeltica classeTerapeltica) {
		this.classeTerapeltica = classeTerapeltica;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "unidade_medida_medicamento", length = 30)
	public UnidadeMedidaMedicamento getUnidadeMedidaMedicamento() {
		return unidadeMedidaMedicamento;
	}

	public void setUnidadeMedidaMedicamento(UnidadeMedidaMedicamento unidadeMedidaMedicamento) {
		this.unidadeMedidaMedicamento = unidadeMedidaMedicamento;
	}

	@Column(name = "motivo_isencao_anvisa")
	public String getMotivoIsencaoAnvisa() {
		return motivoIsencaoAnvisa;
	}

	public void setMotivoIsencaoAnvisa(String motivoIsencaoAnvisa) {
		this.motivoIsencaoAnvisa = motivoIsencaoAnvisa;
	}

	/**
	 * Purchase value of the invoice line a new product is created from; not stored.
	 */
	@Transient
	public Double getCustoNota() {
		return custoNota;
	}

	public void setCustoNota(Double custoNota) {
		this.custoNota = custoNota;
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

	@OneToMany(mappedBy = "produto")
	@OrderBy("id ASC")
	public List<ProdutoLote> getProdutoLoteList() {
		return produtoLoteList;
	}

	public void setProdutoLoteList(List<ProdutoLote> produtoLoteList) {
		this.produtoLoteList = produtoLoteList;
	}

	/**
	 * Price tiers by quantity; they are saved and removed with the product.
	 */
	@OneToMany(mappedBy = "produto", cascade = CascadeType.ALL, orphanRemoval = true)
	public List<ProdutoPreco> getProdutoPrecoList() {
		return produtoPrecoList;
	}

	public void setProdutoPrecoList(List<ProdutoPreco> produtoPrecoList) {
		this.produtoPrecoList = produtoPrecoList;
	}

	@OneToMany(mappedBy = "produtoFinal")
	public List<ProdutoComposicao> getProdutoComposicaoList() {
		return produtoComposicaoList;
	}

	public void setProdutoComposicaoList(List<ProdutoComposicao> produtoComposicaoList) {
		this.produtoComposicaoList = produtoComposicaoList;
	}

	@OneToMany(mappedBy = "produto")
	public List<VendaDetalhe> getVendaDetalheList() {
		return vendaDetalheList;
	}

	public void setVendaDetalheList(List<VendaDetalhe> vendaDetalheList) {
		this.vendaDetalheList = vendaDetalheList;
	}

	/**
	 * Physical stock: the quantidade of every received lot.
	 */
	@Transient
	public Double getEstoqueTotal() {
		Double total = 0D;
		for (ProdutoLote lote : getProdutoLoteList()) {
			if (lote.isRecebido() && lote.getQuantidade() != null) {
				total += lote.getQuantidade();
			}
		}
		return total;
	}

	/**
	 * Exhibitor (fiscal) stock: the quantidadeFiscal of every received lot.
	 */
	@Transient
	public Double getEstoqueFiscalTotal() {
		Double total = 0D;
		for (ProdutoLote lote : getProdutoLoteList()) {
			if (lote.isRecebido() && lote.getQuantidadeFiscal() != null) {
				total += lote.getQuantidadeFiscal();
			}
		}
		return total;
	}

	/**
	 * Average cost of the lots in stock, weighted by their quantity, as ControleProduto computes
	 * it; 0 when no lot holds stock.
	 */
	@Transient
	public Double getCustoPorLotes() {
		Double custo = 0D;
		Double estoque = 0D;
		for (ProdutoLote lote : getProdutoLoteList()) {
			if (lote.isRecebido() && lote.getQuantidade() != null && lote.getQuantidade() > 0 && lote.getCustoTotal() != null) {
				estoque += lote.getQuantidade();
				custo += lote.getQuantidade() * lote.getCustoTotal();
			}
		}
		return estoque > 0 ? custo / estoque : 0D;
	}

	public boolean isEstoqueInsuficiente(Double quantidade) {
		return getEstoqueTotal() < quantidade;
	}

	/**
	 * Oldest received lot that still holds stock, else the oldest received lot. Throws when the
	 * product has no received lot.
	 */
	public ProdutoLote primeiroLote() {
		ProdutoLote primeiro = null;
		for (ProdutoLote lote : getProdutoLoteList()) {
			if (lote.isRecebido()) {
				if (lote.getQuantidade() != null && lote.getQuantidade() > 0) {
					return lote;
				}
				if (primeiro == null) {
					primeiro = lote;
				}
			}
		}
		if (primeiro == null) {
			throw new IllegalStateException("Produto sem lote: " + nome);
		}
		return primeiro;
	}

	/**
	 * Oldest received lot that still holds exhibitor stock, else the oldest received lot.
	 */
	public ProdutoLote primeiroLoteFiscal() {
		ProdutoLote primeiro = null;
		for (ProdutoLote lote : getProdutoLoteList()) {
			if (lote.isRecebido()) {
				if (lote.getQuantidadeFiscal() != null && lote.getQuantidadeFiscal() > 0) {
					return lote;
				}
				if (primeiro == null) {
					primeiro = lote;
				}
			}
		}
		return primeiro;
	}

	/**
	 * Takes the quantity from the first lot with stock and saves that lot; the lot may go
	 * negative. A service holds no stock.
	 */
	public void baixarEstoque(Double quantidade) {
		if (categoria != null && categoria.getTipoCategoriaProduto() == TipoCategoriaProduto.SERVICO) return;
		ProdutoLote lote = primeiroLote();
		lote.setQuantidade(lote.getQuantidade() - quantidade);
		new ProdutosLote().guardarSemConfirmacao(lote);
	}

	/**
	 * Gives the quantity of a sale item back to the lot it was taken from, as stored now (the first
	 * lot when the item has none), and saves that lot.
	 */
	public void adicionarEstoque(VendaDetalhe vendaDetalhe) {
		if (categoria != null && categoria.getTipoCategoriaProduto() == TipoCategoriaProduto.SERVICO) return;
		ProdutoLote lote = new ProdutosLote().porId((vendaDetalhe.getProdutoLote() != null ? vendaDetalhe.getProdutoLote() : primeiroLote()).getId());
		lote.setQuantidade(lote.getQuantidade() + vendaDetalhe.getQuantidade());
		new ProdutosLote().guardarSemConfirmacao(lote);
	}

	/**
	 * Takes the quantity from the exhibitor stock of the first fiscal lot and saves that lot.
	 */
	public void baixarExpositorLote(Double quantidade) {
		ProdutoLote lote = primeiroLoteFiscal();
		if (lote == null) return;
		lote.setQuantidadeFiscal((lote.getQuantidadeFiscal() != null ? lote.getQuantidadeFiscal() : 0D) - quantidade);
		new ProdutosLote().guardarSemConfirmacao(lote);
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
		Produto other = (Produto) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

}
