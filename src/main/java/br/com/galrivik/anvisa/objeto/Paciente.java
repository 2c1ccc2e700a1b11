package br.com.galrivik.anvisa.objeto;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Patient of a controlled sale; the age is given with its unit (UnidadeIdade).
 */
@Entity
@Table(name = "sngpc_paciente")
public class Paciente {

	private Long id;
	private Integer idade;
	private UnidadeIdade unidadeIdade;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Column(name = "idade")
	public Integer getIdade() {
		return idade;
	}

	public void setIdade(Integer idade) {
		this.idade = idade;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "unidade_idade", length = 10)
	public UnidadeIdade getUnidadeIdade() {
		return unidadeIdade;
	}

	public void setUnidadeIdade(UnidadeIdade unidadeIdade) {
		this.unidadeIdade = unidadeIdade;
	}

}
