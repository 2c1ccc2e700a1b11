// Stand-in for the java-mdfe library: common body of the MDF-e event (TEvento) of each event package.
package br.com.swconsultoria.mdfe.schema_300.evento;

import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.w3c.dom.Element;

@XmlTransient
public abstract class EventoMDFe {

	protected InfEvento infEvento;
	@XmlAnyElement
	protected Element signature;
	@XmlAttribute
	protected String versao;

	public void setInfEvento(InfEvento infEvento) { this.infEvento = infEvento; }
	public void setVersao(String versao) { this.versao = versao; }
	public void setSignature(Element signature) { this.signature = signature; }

	@XmlType(name = "")
	public static class InfEvento {

		protected String cOrgao;
		protected String tpAmb;
		protected String CNPJ;
		protected String chMDFe;
		protected String dhEvento;
		protected String tpEvento;
		protected String nSeqEvento;
		protected DetEvento detEvento;
		@XmlAttribute(name = "Id")
		protected String id;

		public void setCOrgao(String cOrgao) { this.cOrgao = cOrgao; }
		public void setTpAmb(String tpAmb) { this.tpAmb = tpAmb; }
		public void setCNPJ(String CNPJ) { this.CNPJ = CNPJ; }
		public void setChMDFe(String chMDFe) { this.chMDFe = chMDFe; }
		public void setDhEvento(String dhEvento) { this.dhEvento = dhEvento; }
		public void setTpEvento(String tpEvento) { this.tpEvento = tpEvento; }
		public void setNSeqEvento(String nSeqEvento) { this.nSeqEvento = nSeqEvento; }
		public void setDetEvento(DetEvento detEvento) { this.detEvento = detEvento; }
		public void setId(String id) { this.id = id; }

		public static class DetEvento {

			@XmlAnyElement
			protected Element any;
			@XmlAttribute
			protected String versaoEvento;

			public void setAny(Element any) { this.any = any; }
			public void setVersaoEvento(String versaoEvento) { this.versaoEvento = versaoEvento; }
		}
	}
}
