/*
 * JPA entity for one row of the boleto table: a bank slip with its customer, company, bank account
 * and optional receivable, its document and nosso numero identifiers, amount, dates, fine and
 * daily interest, status, type and bank enums, five instruction lines, protest days and several
 * flags. Because @Id sits on a getter, the provider uses property access, so every mapping
 * annotation must stay on a getter and fields are read and written only through the accessors.
 * Identity, equality and hashing rest on the generated id alone.
 */
package br.com.galrivik.model;

import br.com.galrivik.boleto.BoletoDiasProtestoBB;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.jrimum.bopepo.BancosSuportados;
import org.jrimum.domkee.financeiro.banco.febraban.TipoDeTitulo;

@Entity
@Table(name = "boleto")
public class BoletoTitulo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Stays null on a new instance until the insert, when the IDENTITY strategy lets the database
	 * assign it.
	 */
	private Long id;
	private Cliente cliente;
	private ContaBancaria contaBancaria;
	private ContaReceber contaReceber;
	private String tituloNumeroDocumento;
	private String tituloNossoNumero;
	private String tituloNossoNumeroDigito;
	private BigDecimal tituloValor;
	private Date tituloDataDocumento;
	private Date tituloDataVencimento;
	private Date tituloDataMultaJuros;
	private BigDecimal multa;
	private BigDecimal jurosMoraDia;
	private StatusBoleto statusBoleto;
	private TipoDeTitulo tipoDeTitulo;
	private BancosSuportados bancosSuportados;
	private Boolean aceite;
	private Boolean confirmacaoEntradaBoletoBanco;
	private Boolean confirmacaoEnvioServidorVelejar;
	private String instrucao1;
	private String instrucao2;
	private String instrucao3;
	private String instrucao4;
	private String instrucao5;
	/**
	 * remessa, quitado and sinc start as false on a new instance, while the other Boolean flags
	 * start as null until they are set.
	 */
	private Boolean remessa = false;
	private Boolean quitado = false;
	private BoletoDiasProtestoBB boletoDiasProtestoBB;
	private Empresa empresa;
	private Boolean sinc = false;
	private Long idSinc;

	public BoletoTitulo() {
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Loaded lazily, so reading the customer outside an open persistence context can fail; the
	 * join column is non-null, so a boleto needs a customer before it is saved, and the same holds
	 * for empresa.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "cliente_id", nullable = false)
	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	/**
	 * No fetch type is given, so JPA's many-to-one default applies and the bank account is loaded
	 * eagerly with the boleto; it is also required.
	 */
	@ManyToOne
	@JoinColumn(name = "conta_bancaria_id", nullable = false)
	public ContaBancaria getContaBancaria() {
		return contaBancaria;
	}

	public void setContaBancaria(ContaBancaria contaBancaria) {
		this.contaBancaria = contaBancaria;
	}

	/**
	 * @return the contaReceber
	 */

	@ManyToOne
	@JoinColumn(name = "conta_receber_id")
	public ContaReceber getContaReceber() {
		// Unlike customer, company and bank account, this join column allows null, so a boleto can
		// be saved without a linked receivable.
		return contaReceber;
	}

	/**
	 * @param contaReceber the contaReceber to set
	 */
	public void setContaReceber(ContaReceber contaReceber) {
		this.contaReceber = contaReceber;
	}

	/**
	 * Required, and at most 12 characters in the generated column.
	 */
	@Column(name = "titulo_numero_documento", nullable = false, length = 12)
	public String getTituloNumeroDocumento() {
		return tituloNumeroDocumento;
	}

	public void setTituloNumeroDocumento(String tituloNumeroDocumento) {
		this.tituloNumeroDocumento = tituloNumeroDocumento;
	}

	/**
	 * Nosso numero and its check digit are kept as separate strings of at most 10 and 2
	 * characters, which keeps any leading zeros; toString returns only the first.
	 */
	@Column(name = "titulo_nosso_numero", nullable = false, length = 10)
	public String getTituloNossoNumero() {
		return tituloNossoNumero;
	}

	public void setTituloNossoNumero(String tituloNossoNumero) {
		this.tituloNossoNumero = tituloNossoNumero;
	}

	@Column(name = "titulo_nosso_numero_digito", nullable = false, length = 2)
	public String getTituloNossoNumeroDigito() {
		return tituloNossoNumeroDigito;
	}

	public void setTituloNossoNumeroDigito(String tituloNossoNumeroDigito) {
		this.tituloNossoNumeroDigito = tituloNossoNumeroDigito;
	}

	/**
	 * Precision 11 with scale 2 leaves nine digits before the decimal point, so the largest
	 * storable amount is 999999999.99.
	 */
	@Column(name = "titulo_valor", precision = 11, scale = 2, nullable = false)
	public BigDecimal getTituloValor() {
		return tituloValor;
	}

	public void setTituloValor(BigDecimal tituloValor) {
		this.tituloValor = tituloValor;
	}

	/**
	 * TemporalType.DATE keeps only the calendar date, so any time of day on the Date is dropped
	 * when stored; all three dates follow this rule.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "titulo_data_documento", nullable = false)
	public Date getTituloDataDocumento() {
		return tituloDataDocumento;
	}

	public void setTituloDataDocumento(Date tituloDataDocumento) {
		this.tituloDataDocumento = tituloDataDocumento;
	}

	@Temporal(TemporalType.DATE)
	@Column(name = "titulo_data_vencimento", nullable = false)
	public Date getTituloDataVencimento() {
		return tituloDataVencimento;
	}

	public void setTituloDataVencimento(Date tituloDataVencimento) {
		this.tituloDataVencimento = tituloDataVencimento;
	}
	
	/**
	 * Only this date may be null, so a boleto can be saved without a fine and interest start date.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "titulo_data_multa_juros", nullable = true)
	public Date getTituloDataMultaJuros() {
		return tituloDataMultaJuros;
	}

	public void setTituloDataMultaJuros(Date tituloDataMultaJuros) {
		this.tituloDataMultaJuros = tituloDataMultaJuros;
	}

	/**
	 * columnDefinition supplies the whole column type in generated DDL, so the column is created
	 * as a double defaulting to 0.0 and the precision and scale given here do not shape it.
	 */
	@Column(name = "multa", precision = 11, scale = 2, columnDefinition = "double default 0.0")
	public BigDecimal getMulta() {
		return multa;
	}

	public void setMulta(BigDecimal multa) {
		this.multa = multa;
	}

	/**
	 * Same precision and scale as the amount, but nullable and with no default.
	 */
	@Column(name = "juros_mora_dia", precision = 11, scale = 2)
	public BigDecimal getJurosMoraDia() {
		return jurosMoraDia;
	}

	public void setJurosMoraDia(BigDecimal jurosMoraDia) {
		this.jurosMoraDia = jurosMoraDia;
	}

	/**
	 * Stored by constant name in 12 characters, so renaming a StatusBoleto constant breaks
	 * existing rows and a longer name would not fit the column.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "status_boleto", length = 12)
	public StatusBoleto getStatusBoleto() {
		return statusBoleto;
	}

	public void setStatusBoleto(StatusBoleto statusBoleto) {
		this.statusBoleto = statusBoleto;
	}

	/**
	 * Stored by the name of the jrimum library constant, which must fit in 30 characters; the bank
	 * enum below follows the same rule.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "tipo_titulo", length = 30)
	public TipoDeTitulo getTipoDeTitulo() {
		return tipoDeTitulo;
	}

	public void setTipoDeTitulo(TipoDeTitulo tipoDeTitulo) {
		this.tipoDeTitulo = tipoDeTitulo;
	}
	
	@Enumerated(EnumType.STRING)
	@Column(name = "bancos_suportados", length = 30)
	public BancosSuportados getBancosSuportados() {
		return bancosSuportados;
	}

	public void setBancosSuportados(BancosSuportados bancosSuportados) {
		this.bancosSuportados = bancosSuportados;
	}

	/**
	 * @return the aceite
	 */
	@Column(name = "aceite")
	public Boolean getAceite() {
		return aceite;
	}

	/**
	 * @param aceite the aceite to set
	 */
	public void setAceite(Boolean aceite) {
		this.aceite = aceite;
	}

	/**
	 * @return the confirmacaoEntradaBoletoBanco
	 */
	@Column(name = "confirmacao_entrada_boleto_banco", columnDefinition="boolean default false")
	public Boolean getConfirmacaoEntradaBoletoBanco() {
		return confirmacaoEntradaBoletoBanco;
	}

	/**
	 * @param confirmacaoEntradaBoletoBanco the confirmacaoEntradaBoletoBanco to set
	 */
	public void setConfirmacaoEntradaBoletoBanco(Boolean confirmacaoEntradaBoletoBanco) {
		this.confirmacaoEntradaBoletoBanco = confirmacaoEntradaBoletoBanco;
	}

	/**
	 * @return the confirmacaoEnvioServidorVelejar
	 */
	@Column(name = "confirmacao_envio_servidor_velejar", columnDefinition="boolean default false")
	public Boolean getConfirmacaoEnvioServidorVelejar() {
		return confirmacaoEnvioServidorVelejar;
	}

	/**
	 * @param confirmacaoEnvioServidorVelejar the confirmacaoEnvioServidorVelejar to set
	 */
	public void setConfirmacaoEnvioServidorVelejar(Boolean confirmacaoEnvioServidorVelejar) {
		this.confirmacaoEnvioServidorVelejar = confirmacaoEnvioServidorVelejar;
	}

	/**
	 * @return the instrucao1
	 */
	@Column(name = "instrucao1", length = 80)
	public String getInstrucao1() {
		// Each of the five instruction lines holds at most 80 characters and may be null.
		return instrucao1;
	}

	/**
	 * @param instrucao1 the instrucao1 to set
	 */
	public void setInstrucao1(String instrucao1) {
		this.instrucao1 = instrucao1;
	}

	/**
	 * @return the instrucao2
	 */
	@Column(name = "instrucao2", length = 80)
	public String getInstrucao2() {
		return instrucao2;
	}

	/**
	 * @param instrucao2 the instrucao2 to set
	 */
	public void setInstrucao2(String instrucao2) {
		this.instrucao2 = instrucao2;
	}

	/**
	 * @return the instrucao3
	 */
	@Column(name = "instrucao3", length = 80)
	public String getInstrucao3() {
		return instrucao3;
	}

	/**
	 * @param instrucao3 the instrucao3 to set
	 */
	public void setInstrucao3(String instrucao3) {
		this.instrucao3 = instrucao3;
	}

	/**
	 * @return the instrucao4
	 */
	@Column(name = "instrucao4", length = 80)
	public String getInstrucao4() {
		return instrucao4;
	}

	/**
	 * @param instrucao4 the instrucao4 to set
	 */
	public void setInstrucao4(String instrucao4) {
		this.instrucao4 = instrucao4;
	}

	/**
	 * @return the instrucao5
	 */
	@Column(name = "instrucao5", length = 80)
	public String getInstrucao5() {
		return instrucao5;
	}

	/**
	 * @param instrucao5 the instrucao5 to set
	 */
	public void setInstrucao5(String instrucao5) {
		this.instrucao5 = instrucao5;
	}
	
	/**
	 * @return the remessa
	 */
	@Column(name = "remessa", columnDefinition="boolean default false")
	public Boolean getRemessa() {
		return remessa;
	}

	/**
	 * @param remessa the remessa to set
	 */
	public void setRemessa(Boolean remessa) {
		this.remessa = remessa;
	}

	/**
	 * @return the quitado
	 */
	@Column(name = "quitado", columnDefinition="boolean default false")
	public Boolean getQuitado() {
		return quitado;
	}

	/**
	 * @param quitado the quitado to set
	 */
	public void setQuitado(Boolean quitado) {
		this.quitado = quitado;
	}

	/**
	 * @return the boletoDiasProtestoBB
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "boleto_dias_protesto", length = 5)
	public BoletoDiasProtestoBB getBoletoDiasProtestoBB() {
		// Stored by constant name in a column of length 5, so every BoletoDiasProtestoBB constant
		// name must be five characters or fewer.
		return boletoDiasProtestoBB;
	}

	/**
	 * @param boletoDiasProtestoBB the boletoDiasProtestoBB to set
	 */
	public void setBoletoDiasProtestoBB(BoletoDiasProtestoBB boletoDiasProtestoBB) {
		this.boletoDiasProtestoBB = boletoDiasProtestoBB;
	}

	/**
	 * @return the empresa
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "empresa_id", nullable = false)
	public Empresa getEmpresa() {
		return empresa;
	}

	/**
	 * @param empresa the empresa to set
	 */
	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	@Column(name = "sinc", columnDefinition = "boolean default false")
	public Boolean getSinc() {
		return sinc;
	}

	public void setSinc(Boolean sinc) {
		this.sinc = sinc;
	}

	@Column(name = "id_sinc", length = 100)
	public Long getIdSinc() {
		return idSinc;
	}

	public void setIdSinc(Long idSinc) {
		this.idSinc = idSinc;
	}

	/**
	 * Hashes only the id. A null id gives 31 * 1 + 0 = 31, and id 5 gives 31 + 5 = 36. The hash
	 * changes when the insert assigns the id, so an unsaved instance placed in a HashSet, or used
	 * as a HashMap key, is not found under its new hash after saving.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	/**
	 * Two instances are equal only if they have exactly the same runtime class and the same id;
	 * two unsaved instances, both with null ids, therefore compare equal to each other.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		BoletoTitulo other = (BoletoTitulo) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	/**
	 * Shows only the nosso numero, without its check digit, and returns null if it has not been
	 * set.
	 */
	@Override
	public String toString() {
		return tituloNossoNumero;
	}

}
