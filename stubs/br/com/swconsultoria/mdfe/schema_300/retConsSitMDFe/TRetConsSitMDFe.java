// Stand-in for the java-mdfe library: SEFAZ answer to the MDF-e situation query by key (retConsSitMDFe).
package br.com.swconsultoria.mdfe.schema_300.retConsSitMDFe;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "retConsSitMDFe")
public class TRetConsSitMDFe {

	protected String tpAmb;
	protected String verAplic;
	protected String cStat;
	protected String xMotivo;
	protected String cUF;
	@XmlAttribute
	protected String versao;

	public String getCStat() { return cStat; }
	public String getXMotivo() { return xMotivo; }
}
