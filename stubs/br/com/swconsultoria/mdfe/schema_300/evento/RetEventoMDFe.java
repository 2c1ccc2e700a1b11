// Stand-in for the java-mdfe library: common body of the SEFAZ answer to an MDF-e event (TRetEvento) of each event package.
package br.com.swconsultoria.mdfe.schema_300.evento;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlTransient
public abstract class RetEventoMDFe {

	protected InfEvento infEvento;
	@XmlAttribute
	protected String versao;

	public InfEvento getInfEvento() { return infEvento; }

	@XmlType(name = "")
	public static class InfEvento {

		protected String tpAmb;
		protected String verAplic;
		protected String cOrgao;
		protected String cStat;
		protected String xMotivo;
		protected String chMDFe;
		protected String tpEvento;
		protected String xEvento;
		protected String nSeqEvento;
		protected String dhRegEvento;
		protected String nProt;
		@XmlAttribute(name = "Id")
		protected String id;

		public String getCStat() { return cStat; }
		public String getXMotivo() { return xMotivo; }
		public String getDhRegEvento() { return dhRegEvento; }
	}
}
