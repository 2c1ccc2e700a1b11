package br.com.galrivik.repository.filter;

import br.com.galrivik.model.Categoria;
import br.com.galrivik.model.Marca;
import br.com.galrivik.model.Unidade;

import java.io.Serializable;

/**
 * Product search criteria. complementar picks how the text is matched (0 words in order, 1 start, 2
 * end, 3 exact); ordenarPor sorts by name, reference or code.
 */
public class ProdutoFilter implements Serializable {

	private static final long serialVersionUID = 1L;
	private String codigo;
	private String codigoBarras;
	private String codigoRef;
	private String nome;
	private String detalhes;
	private String tamanho;
	private int complementar;
	private int ordenarPor;
	private Categoria categoria;
	private String tipoCategoriaProduto;
	private Marca marca;
	private Unidade unidade;
	private Boolean exibirSomenteAtivos = false;
	private Boolean exibirSomenteComEstoque = false;
	private Boolean exibirSomenteSemEstoque = false;
	private Boolean exibirSomenteFiscais = false;
	private Boolean exibirSomenteServicos = false;
	private Boolean exibirSomenteDispositivosMoveis = false;
	private Boolean exibirSomenteProdutosPesaveis = false;
	private Boolean exibirSomenteParticipantesSNGPC = false;

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getCodigoBarras() {
		return codigoBarras;
	}

	public void setCodigoBarras(String codigoBarras) {
		this.codigoBarras = codigoBarras;
	}

	public String getCodigoRef() {
		return codigoRef;
	}

	public void setCodigoRef(String codigoRef) {
		this.codigoRef = codigoRef;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getDetalhes() {
		return detalhes;
	}

	public void setDetalhes(String detalhes) {
		this.detalhes = detalhes;
	}

	public String getTamanho() {
		return tamanho;
	}

	public void setTamanho(String tamanho) {
		this.tamanho = tamanho;
	}

	public int getComplementar() {
		return complementar;
	}

	public void setComplementar(int complementar) {
		this.complementar = complementar;
	}

	public int getOrdenarPor() {
		return ordenarPor;
	}

	public void setOrdenarPor(int ordenarPor) {
		this.ordenarPor = ordenarPor;
	}

	public Categoria getCategoria() {
		return categoria;
	}

	public void setCategoria(Categoria categoria) {
		this.categoria = categoria;
	}

	public String getTipoCategoriaProduto() {
		return tipoCategoriaProduto;
	}

	public void setTipoCategoriaProduto(String tipoCategoriaProduto) {
		this.tipoCategoriaProduto = tipoCategoriaProduto;
	}

	public Marca getMarca() {
		return marca;
	}

	public void setMarca(Marca marca) {
		this.marca = marca;
	}

	public Unidade getUnidade() {
		return unidade;
	}

	public void setUnidade(Unidade unidade) {
		this.unidade = unidade;
	}

	public Boolean getExibirSomenteAtivos() {
		return exibirSomenteAtivos;
	}

	public void setExibirSomenteAtivos(Boolean exibirSomenteAtivos) {
		this.exibirSomenteAtivos = exibirSomenteAtivos;
	}

	public Boolean getExibirSomenteComEstoque() {
		return exibirSomenteComEstoque;
	}

	public void setExibirSomenteComEstoque(Boolean exibirSomenteComEstoque) {
		this.exibirSomenteComEstoque = exibirSomenteComEstoque;
	}

	public Boolean getExibirSomenteSemEstoque() {
		return exibirSomenteSemEstoque;
	}

	public void setExibirSomenteSemEstoque(Boolean exibirSomenteSemEstoque) {
		this.exibirSomenteSemEstoque = exibirSomenteSemEstoque;
	}

	public Boolean getExibirSomenteFiscais() {
		return exibirSomenteFiscais;
	}

	public void setExibirSomenteFiscais(Boolean exibirSomenteFiscais) {
		this.exibirSomenteFiscais = exibirSomenteFiscais;
	}

	public Boolean getExibirSomenteServicos() {
		return exibirSomenteServicos;
	}

	public void setExibirSomenteServicos(Boolean exibirSomenteServicos) {
		this.exibirSomenteServicos = exibirSomenteServicos;
	}

	public Boolean getExibirSomenteDispositivosMoveis() {
		return exibirSomenteDispositivosMoveis;
	}

	public void setExibirSomenteDispositivosMoveis(Boolean exibirSomenteDispositivosMoveis) {
		this.exibirSomenteDispositivosMoveis = exibirSomenteDispositivosMoveis;
	}

	public Boolean getExibirSomenteProdutosPesaveis() {
		return exibirSomenteProdutosPesaveis;
	}

	public void setExibirSomenteProdutosPesaveis(Boolean exibirSomenteProdutosPesaveis) {
		this.exibirSomenteProdutosPesaveis = exibirSomenteProdutosPesaveis;
	}

	public Boolean getExibirSomenteParticipantesSNGPC() {
		return exibirSomenteParticipantesSNGPC;
	}

	public void setExibirSomenteParticipantesSNGPC(Boolean exibirSomenteParticipantesSNGPC) {
		this.exibirSomenteParticipantesSNGPC = exibirSomenteParticipantesSNGPC;
	}

}
