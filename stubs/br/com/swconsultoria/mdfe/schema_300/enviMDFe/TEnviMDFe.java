// Stand-in for the java-mdfe library: MDF-e batch sent for asynchronous authorization (enviMDFe).
package br.com.swconsultoria.mdfe.schema_300.enviMDFe;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "enviMDFe")
public class TEnviMDFe {

	protected String idLote;
	@XmlElement(name = "MDFe")
	protected TMDFe mdfe;
	@XmlAttribute
	protected String versao;

	public void setIdLote(String idLote) { this.idLote = idLote; }
	public TMDFe getMDFe() { return mdfe; }
	public void setMDFe(TMDFe mdfe) { this.mdfe = mdfe; }
	public void setVersao(String versao) { this.versao = versao; }
}
