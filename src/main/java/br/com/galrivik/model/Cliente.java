package br.com.galrivik.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Client of the company. cidade is the old free-text city name, kept for CorrigirClientes; cidadeId is the city record.
 */
@Entity
@Table(name = "cliente")
public class Cliente implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String razaoSocial;
	private String fantasia;
	private String apelido;
	private TipoPassoa tipoPessoa;
	private String cpf;
	private String rg;
	private String cnpj;
	private String inscricaoEstadual;
	private Genero genero;
	private Date dataNascimento;
	private String nomeMae;
	private String nomePai;
	private String email;
	private String telefone1;
	private String telefone2;
	private Boolean whatsapp1;
	private Boolean whatsapp2;
	private String endereco;
	private String enderecoNumero;
	private String complemento;
	private String bairro;
	private String cep;
	private String cidade;
	private Cidade cidadeId;
	private Estado estado;
	private Pais pais;
	private String localizacao;
	private String observacao;
	private byte[] imagem;
	private Double limiteCredito;
	private Double desconto;
	private FormaPagamento formaPagamento;
	private List<ClienteFormaPagamento> clienteFormaPagamentoList;
	private CategoriaCliente categoriaCliente;
	private Rota rota;
	private Boolean domingo;
	private Boolean segunda;
	private Boolean terca;
	private Boolean quarta;
	private Boolean quinta;
	private Boolean sexta;
	private Boolean sabado;
	private Boolean envioBoletoAutomatico;
	private Date dataBloqueioServidorVelejar;
	private Date dataCadastro;
	private Boolean ativo;
	private Boolean geral;
	private Empresa empresa;
	private Boolean sinc;
	private Long idSinc;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Column(name = "razaoSocial")
	public String getRazaoSocial() {
		return razaoSocial;
	}

	public void setRazaoSocial(String razaoSocial) {
		this.razaoSocial = razaoSocial;
	}

	@Column(name = "fantasia")
	public String getFantasia() {
		return fantasia;
	}

	public void setFantasia(String fantasia) {
		this.fantasia = fantasia;
	}

	@Column(name = "apelido")
	public String getApelido() {
		return apelido;
	}

	public void setApelido(String apelido) {
		this.apelido = apelido;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "tipoPessoa")
	public TipoPassoa getTipoPessoa() {
		return tipoPessoa;
	}

	public void setTipoPessoa(TipoPassoa tipoPessoa) {
		this.tipoPessoa = tipoPessoa;
	}

	@Column(name = "cpf")
	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	@Column(name = "rg")
	public String getRg() {
		return rg;
	}

	public void setRg(String rg) {
		this.rg = rg;
	}

	@Column(name = "cnpj")
	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	@Column(name = "inscricaoEstadual")
	public String getInscricaoEstadual() {
		return inscricaoEstadual;
	}

	public void setInscricaoEstadual(String inscricaoEstadual) {
		this.inscricaoEstadual = inscricaoEstadual;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "genero")
	public Genero getGenero() {
		return genero;
	}

	public void setGenero(Genero genero) {
		this.genero = genero;
	}

	@Temporal(TemporalType.DATE)
	@Column(name = "data_nascimento")
	public Date getDataNascimento() {
		return dataNascimento;
	}

	public void setDataNascimento(Date dataNascimento) {
		this.dataNascimento = dataNascimento;
	}

	@Column(name = "nome_mae")
	public String getNomeMae() {
		return nomeMae;
	}

	public void setNomeMae(String nomeMae) {
		this.nomeMae = nomeMae;
	}

	@Column(name = "nome_pai")
	public String getNomePai() {
		return nomePai;
	}

	public void setNomePai(String nomePai) {
		this.nomePai = nomePai;
	}

	@Column(name = "email")
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@Column(name = "telefone_1", length = 15)
	public String getTelefone1() {
		return telefone1;
	}

	public void setTelefone1(String telefone1) {
		this.telefone1 = telefone1;
	}

	@Column(name = "telefone_2")
	public String getTelefone2() {
		return telefone2;
	}

	public void setTelefone2(String telefone2) {
		this.telefone2 = telefone2;
	}

	@Column(name = "whatsapp_1")
	public Boolean getWhatsapp1() {
		return whatsapp1;
	}

	public void setWhatsapp1(Boolean whatsapp1) {
		this.whatsapp1 = whatsapp1;
	}

	@Column(name = "whatsapp_2")
	public Boolean getWhatsapp2() {
		return whatsapp2;
	}

	public void setWhatsapp2(Boolean whatsapp2) {
		this.whatsapp2 = whatsapp2;
	}

	@Column(name = "endereco")
	public String getEndereco() {
		return endereco;
	}

	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}

	@Column(name = "endereco_numero")
	public String getEnderecoNumero() {
		return enderecoNumero;
	}

	public void setEnderecoNumero(String enderecoNumero) {
		this.enderecoNumero = enderecoNumero;
	}

	@Column(name = "complemento")
	public String getComplemento() {
		return complemento;
	}

	public void setComplemento(String complemento) {
		this.complemento = complemento;
	}

	@Column(name = "bairro")
	public String getBairro() {
		return bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	@Column(name = "cep")
	public String getCep() {
		return cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	@Column(name = "cidade")
	public String getCidade() {
		return cidade;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	@ManyToOne
	@JoinColumn(name = "cidade_id")
	public Cidade getCidadeId() {
		return cidadeId;
	}

	public void setCidadeId(Cidade cidadeId) {
		this.cidadeId = cidadeId;
	}

	@ManyToOne
	@JoinColumn(name = "estado_id")
	public Estado getEstado() {
		return estado;
	}

	public void setEstado(Estado estado) {
		this.estado = estado;
	}

	@ManyToOne
	@JoinColumn(name = "pais_id")
	public Pais getPais() {
		return pais;
	}

	public void setPais(Pais pais) {
		this.pais = pais;
	}

	@Column(name = "localizacao")
	public String getLocalizacao() {
		return localizacao;
	}

	public void setLocalizacao(String localizacao) {
		this.localizacao = localizacao;
	}

	@Column(name = "observacao", columnDefinition = "text")
	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	@Lob
	@Column(name = "imagem")
	public byte[] getImagem() {
		return imagem;
	}

	public void setImagem(byte[] imagem) {
		this.imagem = imagem;
	}

	@Column(name = "limite_credio")
	public Double getLimiteCredito() {
		return limiteCredito;
	}

	public void setLimiteCredito(Double limiteCredito) {
		this.limiteCredito = limiteCredito;
	}

	@Column(name = "desconto")
	public Double getDesconto() {
		return desconto;
	}

	public void setDesconto(Double desconto) {
		this.desconto = desconto;
	}

	@ManyToOne
	@JoinColumn(name = "forma_pagamento_id")
	public FormaPagamento getFormaPagamento() {
		return formaPagamento;
	}

	public void setFormaPagamento(FormaPagamento formaPagamento) {
		this.formaPagamento = formaPagamento;
	}

	@OneToMany(mappedBy = "cliente", cascade = CascadeType.ALL)
	public List<ClienteFormaPagamento> getClienteFormaPagamentoList() {
		return clienteFormaPagamentoList;
	}

	public void setClienteFormaPagamentoList(List<ClienteFormaPagamento> clienteFormaPagamentoList) {
		this.clienteFormaPagamentoList = clienteFormaPagamentoList;
	}

	@ManyToOne
	@JoinColumn(name = "categoria_cliente_id")
	public CategoriaCliente getCategoriaCliente() {
		return categoriaCliente;
	}

	public void setCategoriaCliente(CategoriaCliente categoriaCliente) {
		this.categoriaCliente = categoriaCliente;
	}

	@ManyToOne
	@JoinColumn(name = "rota_id")
	public Rota getRota() {
		return rota;
	}

	public void setRota(Rota rota) {
		this.rota = rota;
	}

	@Column(name = "domingo")
	public Boolean getDomingo() {
		return domingo;
	}

	public void setDomingo(Boolean domingo) {
		this.domingo = domingo;
	}

	@Column(name = "segunda")
	public Boolean getSegunda() {
		return segunda;
	}

	public void setSegunda(Boolean segunda) {
		this.segunda = segunda;
	}

	@Column(name = "terca")
	public Boolean getTerca() {
		return terca;
	}

	public void setTerca(Boolean terca) {
		this.terca = terca;
	}

	@Column(name = "quarta")
	public Boolean getQuarta() {
		return quarta;
	}

	public void setQuarta(Boolean quarta) {
		this.quarta = quarta;
	}

	@Column(name = "quinta")
	public Boolean getQuinta() {
		return quinta;
	}

	public void setQuinta(Boolean quinta) {
		this.quinta = quinta;
	}

	@Column(name = "sexta")
	public Boolean getSexta() {
		return sexta;
	}

	public void setSexta(Boolean sexta) {
		this.sexta = sexta;
	}

	@Column(name = "sabado")
	public Boolean getSabado() {
		return sabado;
	}

	public void setSabado(Boolean sabado) {
		this.sabado = sabado;
	}

	@Column(name = "envio_boleto_automatico")
	public Boolean getEnvioBoletoAutomatico() {
		return envioBoletoAutomatico;
	}

	public void setEnvioBoletoAutomatico(Boolean envioBoletoAutomatico) {
		this.envioBoletoAutomatico = envioBoletoAutomatico;
	}

	@Temporal(TemporalType.DATE)
	@Column(name = "data_bloqueio_servidor_velejar")
	public Date getDataBloqueioServidorVelejar() {
		return dataBloqueioServidorVelejar;
	}

	public void setDataBloqueioServidorVelejar(Date dataBloqueioServidorVelejar) {
		this.dataBloqueioServidorVelejar = dataBloqueioServidorVelejar;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "data_cadastro")
	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	@Column(name = "ativo")
	public Boolean getAtivo() {
		return ativo;
	}

	public void setAtivo(Boolean ativo) {
		this.ativo = ativo;
	}

	@Column(name = "geral")
	public Boolean getGeral() {
		return geral;
	}

	public void setGeral(Boolean geral) {
		this.geral = geral;
	}

	@ManyToOne
	@JoinColumn(name = "empresa_id")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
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
		Cliente other = (Cliente) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

}
