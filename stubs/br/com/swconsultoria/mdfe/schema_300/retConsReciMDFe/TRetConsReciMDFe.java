// Stand-in for the java-mdfe library: SEFAZ answer to the batch receipt query (retConsReciMDFe).
package br.com.swconsultoria.mdfe.schema_300.retConsReciMDFe;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

import br.com.swconsultoria.mdfe.schema_300.mdfe.TProtMDFe;

@XmlRootElement(name = "retConsReciMDFe")
public class TRetConsReciMDFe {

	protected String tpAmb;
	protected String verAplic;
	protected String nRec;
	protected String cStat;
	protected String xMotivo;
	protected String cUF;
	protected TProtMDFe protMDFe;
	@XmlAttribute
	protected String versao;

	public String getCStat() { return cStat; }
	public String getXMotivo() { return xMotivo; }
	public TProtMDFe getProtMDFe() { return protMDFe; }
}
