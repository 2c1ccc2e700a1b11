// Stand-in for the java-mdfe library: SEFAZ environment (tpAmb) of the MDF-e.
package br.com.swconsultoria.mdfe.dom.enuns;

public enum AmbienteEnum {

	PRODUCAO("1"), HOMOLOGACAO("2");

	private final String codigo;

	AmbienteEnum(String codigo) {
		this.codigo = codigo;
	}

	public String getCodigo() {
		return codigo;
	}
}
