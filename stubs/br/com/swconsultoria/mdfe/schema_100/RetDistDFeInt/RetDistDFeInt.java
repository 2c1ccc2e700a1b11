// Stand-in for the java-mdfe library: SEFAZ answer to the DF-e distribution request (retDistDFeInt).
package br.com.swconsultoria.mdfe.schema_100.RetDistDFeInt;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlValue;

@XmlRootElement(name = "retDistDFeInt")
public class RetDistDFeInt {

	protected String tpAmb;
	protected String verAplic;
	protected String cStat;
	protected String xMotivo;
	protected String dhResp;
	protected String ultNSU;
	protected String maxNSU;
	protected LoteDistDFeInt loteDistDFeInt;
	@XmlAttribute
	protected String versao;

	public String getCStat() { return cStat; }
	public String getXMotivo() { return xMotivo; }
	public String getUltNSU() { return ultNSU; }
	public String getMaxNSU() { return maxNSU; }
	public LoteDistDFeInt getLoteDistDFeInt() { return loteDistDFeInt; }

	public static class LoteDistDFeInt {

		protected List<DocZip> docZip = new ArrayList<>();

		public List<DocZip> getDocZip() { return docZip; }

		public static class DocZip {

			@XmlValue
			protected byte[] value;
			@XmlAttribute(name = "NSU")
			protected String nsu;
			@XmlAttribute
			protected String schema;

			public byte[] getValue() { return value; }
			public String getSchema() { return schema; }
		}
	}
}
