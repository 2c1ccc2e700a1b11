// Stand-in for the java-mdfe library: SEFAZ answer listing the issuer's MDF-e not yet closed (retConsMDFeNaoEnc).
package br.com.swconsultoria.mdfe.schema_300.retConsMDFeNaoEnc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "retConsMDFeNaoEnc")
public class TRetConsMDFeNaoEnc {

	protected String tpAmb;
	protected String verAplic;
	protected String cStat;
	protected String xMotivo;
	protected String cUF;
	protected List<InfMDFe> infMDFe = new ArrayList<>();
	@XmlAttribute
	protected String versao;

	public String getCStat() { return cStat; }
	public String getXMotivo() { return xMotivo; }
	public List<InfMDFe> getInfMDFe() { return infMDFe; }

	public static class InfMDFe {

		protected String chMDFe;
		protected String nProt;

		public String getChMDFe() { return chMDFe; }
		public String getNProt() { return nProt; }
	}
}
