// Stand-in for the java-mdfe library: SEFAZ receipt of an MDF-e batch (retEnviMDFe).
package br.com.swconsultoria.mdfe.schema_300.retEnviMDFe;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "retEnviMDFe")
public class TRetEnviMDFe {

	protected String tpAmb;
	protected String cUF;
	protected String verAplic;
	protected String cStat;
	protected String xMotivo;
	protected InfRec infRec;
	@XmlAttribute
	protected String versao;

	public String getCStat() { return cStat; }
	public String getXMotivo() { return xMotivo; }
	public InfRec getInfRec() { return infRec; }

	public static class InfRec {

		protected String nRec;
		protected String dhRecbto;
		protected String tMed;

		public String getNRec() { return nRec; }
	}
}
