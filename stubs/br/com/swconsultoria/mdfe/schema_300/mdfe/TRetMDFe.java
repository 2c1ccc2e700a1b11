// Stand-in for the java-mdfe library: SEFAZ answer to the synchronous MDF-e authorization (retMDFe).
package br.com.swconsultoria.mdfe.schema_300.mdfe;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "retMDFe")
public class TRetMDFe {

	protected String tpAmb;
	protected String cUF;
	protected String verAplic;
	protected String cStat;
	protected String xMotivo;
	protected TProtMDFe protMDFe;
	@XmlAttribute
	protected String versao;

	public String getCStat() { return cStat; }
	public String getXMotivo() { return xMotivo; }
	public TProtMDFe getProtMDFe() { return protMDFe; }
}
