// Stand-in for the java-mdfe library: SEFAZ authorization protocol (protMDFe) as a JAXB bean.
package br.com.swconsultoria.mdfe.schema_300.mdfe;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "protMDFe")
public class TProtMDFe {

	protected InfProt infProt;
	@XmlAttribute
	protected String versao;

	public InfProt getInfProt() { return infProt; }

	public static class InfProt {

		protected String tpAmb;
		protected String verAplic;
		protected String chMDFe;
		protected String dhRecbto;
		protected String nProt;
		protected String cStat;
		protected String xMotivo;
		@XmlAttribute(name = "Id")
		protected String id;

		public String getChMDFe() { return chMDFe; }
		public String getDhRecbto() { return dhRecbto; }
		public String getNProt() { return nProt; }
		public String getCStat() { return cStat; }
		public String getXMotivo() { return xMotivo; }
	}
}
