package br.com.galrivik.model.administracao;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Client company as the administration server sees it: licence state (ativa, pendencia, dataBloqueio, limitado, fiscal), remote commands (comando, comandoSql, log), a pending boleto and the NF-e/NFC-e production counters. Read and written through HibernateUtilVelejarAdminWeb.
 */
@Entity
@Table(name = "administracao_empresa")
public class AdministracaoEmpresa implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String razaoSocial;
	private String fantasia;
	private String cnpj;
	private String inscricaoEstadual;
	private String inscricaoMunicipal;
	private String endereco;
	private String enderecoNumero;
	private String complemento;
	private String bairro;
	private String cidade;
	private String uf;
	private String cep;
	private String telefone1;
	private String telefone2;
	private String email;
	private byte[] imagem;
	private Date dataInicio;
	private Date dataFinal;
	private Date dataBloqueio;
	private Date dataUltimaConexaoWeb;
	private Boolean ativa;
	private Boolean pendencia;
	private Boolean fiscal;
	private boolean limitado;
	private Double versao;
	private Double versaoAtual;
	private String ipWeb;
	private Date vencimentoCertificado;
	private Boolean backupBancoDadosNuvem;
	private Boolean executarComandoSql;
	private String comandoSql;
	private Integer comando;
	private String log;
	private byte[] boleto;
	private Boolean boletoPendente;
	private Date vencimentoBoleto;
	private Integer numeroNotaNfeProducao;
	private Integer numeroNotaNfceProducao;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Column(name = "razao_social")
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

	@Column(name = "cnpj", length = 20)
	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	@Column(name = "inscricao_estadual", length = 20)
	public String getInscricaoEstadual() {
		return inscricaoEstadual;
	}

	public void setInscricaoEstadual(String inscricaoEstadual) {
		this.inscricaoEstadual = inscricaoEstadual;
	}

	@Column(name = "inscricao_municipal", length = 20)
	public String getInscricaoMunicipal() {
		return inscricaoMunicipal;
	}

	public void setInscricaoMunicipal(String inscricaoMunicipal) {
		this.inscricaoMunicipal = inscricaoMunicipal;
	}

	@Column(name = "endereco")
	public String getEndereco() {
		return endereco;
	}

	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}

	@Column(name = "endereco_numero", length = 10)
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

	@Column(name = "cidade")
	public String getCidade() {
		return cidade;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	@Column(name = "uf", length = 2)
	public String getUf() {
		return uf;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

	@Column(name = "cep", length = 12)
	public String getCep() {
		return cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	@Column(name = "telefone_1", length = 18)
	public String getTelefone1() {
		return telefone1;
	}

	public void setTelefone1(String telefone1) {
		this.telefone1 = telefone1;
	}

	@Column(name = "telefone_2", length = 18)
	public String getTelefone2() {
		return telefone2;
	}

	public void setTelefone2(String telefone2) {
		this.telefone2 = telefone2;
	}

	@Column(name = "email")
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@Lob
	@Column(name = "imagem")
	public byte[] getImagem() {
		return imagem;
	}

	public void setImagem(byte[] imagem) {
		this.imagem = imagem;
	}

	@Temporal(TemporalType.DATE)
	@Column(name = "data_inicio")
	public Date getDataInicio() {
		return dataInicio;
	}

	public void setDataInicio(Date dataInicio) {
		this.dataInicio = dataInicio;
	}

	@Temporal(TemporalType.DATE)
	@Column(name = "data_final")
	public Date getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}

	@Temporal(TemporalType.DATE)
	@Column(name = "data_bloqueio")
	public Date getDataBloqueio() {
		return dataBloqueio;
	}

	public void setDataBloqueio(Date dataBloqueio) {
		this.dataBloqueio = dataBloqueio;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "data_ultima_conexao_web")
	public Date getDataUltimaConexaoWeb() {
		return dataUltimaConexaoWeb;
	}

	public void setDataUltimaConexaoWeb(Date dataUltimaConexaoWeb) {
		this.dataUltimaConexaoWeb = dataUltimaConexaoWeb;
	}

	@Column(name = "ativa")
	public Boolean getAtiva() {
		return ativa;
	}

	public void setAtiva(Boolean ativa) {
		this.ativa = ativa;
	}

	@Column(name = "pendencia")
	public Boolean getPendencia() {
		return pendencia;
	}

	public void setPendencia(Boolean pendencia) {
		this.pendencia = pendencia;
	}

	@Column(name = "fiscal")
	public Boolean getFiscal() {
		return fiscal;
	}

	public void setFiscal(Boolean fiscal) {
		this.fiscal = fiscal;
	}

	@Column(name = "limitado")
	public boolean isLimitado() {
		return limitado;
	}

	public void setLimitado(boolean limitado) {
		this.limitado = limitado;
	}

	@Column(name = "versao")
	public Double getVersao() {
		return versao;
	}

	public void setVersao(Double versao) {
		this.versao = versao;
	}

	@Column(name = "versao_atual")
	public Double getVersaoAtual() {
		return versaoAtual;
	}

	public void setVersaoAtual(Double versaoAtual) {
		this.versaoAtual = versaoAtual;
	}

	@Column(name = "ip_web", length = 45)
	public String getIpWeb() {
		return ipWeb;
	}

	public void setIpWeb(String ipWeb) {
		this.ipWeb = ipWeb;
	}

	@Temporal(TemporalType.DATE)
	@Column(name = "vencimento_certificado")
	public Date getVencimentoCertificado() {
		return vencimentoCertificado;
	}

	public void setVencimentoCertificado(Date vencimentoCertificado) {
		this.vencimentoCertificado = vencimentoCertificado;
	}

	@Column(name = "backup_banco_dados_nuvem")
	public Boolean getBackupBancoDadosNuvem() {
		return backupBancoDadosNuvem;
	}

	public void setBackupBancoDadosNuvem(Boolean backupBancoDadosNuvem) {
		this.backupBancoDadosNuvem = backupBancoDadosNuvem;
	}

	@Column(name = "executar_comando_sql")
	public Boolean getExecutarComandoSql() {
		return executarComandoSql;
	}

	public void setExecutarComandoSql(Boolean executarComandoSql) {
		this.executarComandoSql = executarComandoSql;
	}

	@Column(name = "comando_sql", columnDefinition = "text")
	public String getComandoSql() {
		return comandoSql;
	}

	public void setComandoSql(String comandoSql) {
		this.comandoSql = comandoSql;
	}

	@Column(name = "comando")
	public Integer getComando() {
		return comando;
	}

	public void setComando(Integer comando) {
		this.comando = comando;
	}

	@Column(name = "log", columnDefinition = "text")
	public String getLog() {
		return log;
	}

	public void setLog(String log) {
		this.log = log;
	}

	@Lob
	@Column(name = "boleto")
	public byte[] getBoleto() {
		return boleto;
	}

	public void setBoleto(byte[] boleto) {
		this.boleto = boleto;
	}

	@Column(name = "boleto_pendente")
	public Boolean getBoletoPendente() {
		return boletoPendente;
	}

	public void setBoletoPendente(Boolean boletoPendente) {
		this.boletoPendente = boletoPendente;
	}

	@Temporal(TemporalType.DATE)
	@Column(name = "vencimento_boleto")
	public Date getVencimentoBoleto() {
		return vencimentoBoleto;
	}

	public void setVencimentoBoleto(Date vencimentoBoleto) {
		this.vencimentoBoleto = vencimentoBoleto;
	}

	@Column(name = "numero_nota_nfe_producao")
	public Integer getNumeroNotaNfeProducao() {
		return numeroNotaNfeProducao;
	}

	public void setNumeroNotaNfeProducao(Integer numeroNotaNfeProducao) {
		this.numeroNotaNfeProducao = numeroNotaNfeProducao;
	}

	@Column(name = "numero_nota_nfce_producao")
	public Integer getNumeroNotaNfceProducao() {
		return numeroNotaNfceProducao;
	}

	public void setNumeroNotaNfceProducao(Integer numeroNotaNfceProducao) {
		this.numeroNotaNfceProducao = numeroNotaNfceProducao;
	}

	@Override
	public int hashCode() {
		return 31 + ((id == null) ? 0 : id.hashCode());
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		AdministracaoEmpresa other = (AdministracaoEmpresa) obj;
		return id == null ? other.id == null : id.equals(other.id);
	}

}
