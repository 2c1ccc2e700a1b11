// Stand-in for the java-mdfe library: DF-e distribution request (distDFeInt) as a JAXB bean.
package br.com.swconsultoria.mdfe.schema_100.DistDFeInt;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "distDFeInt")
public class DistDFeInt {

	protected String tpAmb;
	protected String CNPJ;
	protected DistNSU distNSU;
	@XmlAttribute
	protected String versao;

	public void setTpAmb(String tpAmb) { this.tpAmb = tpAmb; }
	public void setCNPJ(String CNPJ) { this.CNPJ = CNPJ; }
	public void setDistNSU(DistNSU distNSU) { this.distNSU = distNSU; }
	public void setVersao(String versao) { this.versao = versao; }

	public static class DistNSU {

		protected String ultNSU;

		public void setUltNSU(String ultNSU) { this.ultNSU = ultNSU; }
	}
}
