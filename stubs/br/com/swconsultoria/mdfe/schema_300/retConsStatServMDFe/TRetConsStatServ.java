// Stand-in for the java-mdfe library: SEFAZ answer to the service status query (retConsStatServMDFe).
package br.com.swconsultoria.mdfe.schema_300.retConsStatServMDFe;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "retConsStatServMDFe")
public class TRetConsStatServ {

	protected String tpAmb;
	protected String verAplic;
	protected String cStat;
	protected String xMotivo;
	protected String dhRecbto;
	protected String tMed;
	@XmlAttribute
	protected String versao;

	public String getCStat() { return cStat; }
	public String getXMotivo() { return xMotivo; }
	public String getDhRecbto() { return dhRecbto; }
}
