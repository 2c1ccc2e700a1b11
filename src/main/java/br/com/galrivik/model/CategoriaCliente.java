package br.com.galrivik.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Customer category: the discount it grants and the fine and interest charged on its overdue
 * receivables.
 */
@Entity
@Table(name = "categoria_cliente")
public class CategoriaCliente implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String nome;
	private Double desconto;
	private Boolean cobrarJuros;
	private Boolean cobrarMulta;
	private Double juros;
	private Double multa;
	private Integer diasCarenciaMultaJuros;
	private Integer corRGBCategoria;
	private Boolean sinc = false;
	private Long idSinc;
	private Empresa empresa;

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

	@Column(name = "desconto")
	public Double getDesconto() {
		return desconto;
	}

	public void setDesconto(Double desconto) {
		this.desconto = desconto;
	}

	@Column(name = "cobrar_juros")
	public Boolean getCobrarJuros() {
		return cobrarJuros;
	}

	public void setCobrarJuros(Boolean cobrarJuros) {
		this.cobrarJuros = cobrarJuros;
	}

	@Column(name = "cobrar_multa")
	public Boolean getCobrarMulta() {
		return cobrarMulta;
	}

	public void setCobrarMulta(Boolean cobrarMulta) {
		this.cobrarMulta = cobrarMulta;
	}

	@Column(name = "juros")
	public Double getJuros() {
		return juros;
	}

	public void setJuros(Double juros) {
		this.juros = juros;
	}

	@Column(name = "multa")
	public Double getMulta() {
		return multa;
	}

	public void setMulta(Double multa) {
		this.multa = multa;
	}

	@Column(name = "dias_carencia_multa_juros")
	public Integer getDiasCarenciaMultaJuros() {
		return diasCarenciaMultaJuros;
	}

	public void setDiasCarenciaMultaJuros(Integer diasCarenciaMultaJuros) {
		this.diasCarenciaMultaJuros = diasCarenciaMultaJuros;
	}

	/**
	 * RGB value that colours the customer's row in the customer table.
	 */
	@Column(name = "cor_rgb_categoria")
	public Integer getCorRGBCategoria() {
		return corRGBCategoria;
	}

	public void setCorRGBCategoria(Integer corRGBCategoria) {
		this.corRGBCategoria = corRGBCategoria;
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
		CategoriaCliente other = (CategoriaCliente) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return nome;
	}

}
