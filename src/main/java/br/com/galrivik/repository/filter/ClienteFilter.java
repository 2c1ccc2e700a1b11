package br.com.galrivik.repository.filter;

import br.com.galrivik.model.CategoriaCliente;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Rota;

import java.io.Serializable;
import java.util.Date;

/**
 * Client search. The text fields are ORed; complementar picks how they match (0 all words in order, 1 start, 2 end, 3 exact); status 0 all, 1 up to date, 2 overdue.
 */
public class ClienteFilter implements Serializable {

	private static final long serialVersionUID = 1L;
	private Long codigo;
	private String cpf;
	private String cnpj;
	private String razaoSocial;
	private String fantasia;
	private int complementar = 0;
	private CategoriaCliente categoriaCliente;
	private Rota rota;
	private Cidade cidade;
	private String tipoPassoa;
	private String genero;
	private Date dataCadastro;
	private Boolean domingo = false;
	private Boolean segunda = false;
	private Boolean terca = false;
	private Boolean quarta = false;
	private Boolean quinta = false;
	private Boolean sexta = false;
	private Boolean sabado = false;
	private Boolean exibirSomenteBloqueados = false;
	private int status = 0;

	public Long getCodigo() {
		return codigo;
	}

	public void setCodigo(Long codigo) {
		this.codigo = codigo;
	}

	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getRazaoSocial() {
		return razaoSocial;
	}

	public void setRazaoSocial(String razaoSocial) {
		this.razaoSocial = razaoSocial;
	}

	public String getFantasia() {
		return fantasia;
	}

	public void setFantasia(String fantasia) {
		this.fantasia = fantasia;
	}

	public int getComplementar() {
		return complementar;
	}

	public void setComplementar(int complementar) {
		this.complementar = complementar;
	}

	public CategoriaCliente getCategoriaCliente() {
		return categoriaCliente;
	}

	public void setCategoriaCliente(CategoriaCliente categoriaCliente) {
		this.categoriaCliente = categoriaCliente;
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

	public String getTipoPassoa() {
		return tipoPassoa;
	}

	public void setTipoPassoa(String tipoPassoa) {
		this.tipoPassoa = tipoPassoa;
	}

	public String getGenero() {
		return genero;
	}

	public void setGenero(String genero) {
		this.genero = genero;
	}

	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	public Boolean getDomingo() {
		return domingo;
	}

	public void setDomingo(Boolean domingo) {
		this.domingo = domingo;
	}

	public Boolean getSegunda() {
		return segunda;
	}

	public void setSegunda(Boolean segunda) {
		this.segunda = segunda;
	}

	public Boolean getTerca() {
		return terca;
	}

	public void setTerca(Boolean terca) {
		this.terca = terca;
	}

	public Boolean getQuarta() {
		return quarta;
	}

	public void setQuarta(Boolean quarta) {
		this.quarta = quarta;
	}

	public Boolean getQuinta() {
		return quinta;
	}

	public void setQuinta(Boolean quinta) {
		this.quinta = quinta;
	}

	public Boolean getSexta() {
		return sexta;
	}

	public void setSexta(Boolean sexta) {
		this.sexta = sexta;
	}

	public Boolean getSabado() {
		return sabado;
	}

	public void setSabado(Boolean sabado) {
		this.sabado = sabado;
	}

	public Boolean getExibirSomenteBloqueados() {
		return exibirSomenteBloqueados;
	}

	public void setExibirSomenteBloqueados(Boolean exibirSomenteBloqueados) {
		this.exibirSomenteBloqueados = exibirSomenteBloqueados;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
