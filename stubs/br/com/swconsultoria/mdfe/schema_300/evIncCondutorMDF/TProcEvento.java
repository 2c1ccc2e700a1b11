// Stand-in for the java-mdfe library: event with its SEFAZ answer (procEventoMDFe) of this event package.
package br.com.swconsultoria.mdfe.schema_300.evIncCondutorMDF;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "procEventoMDFe")
public class TProcEvento {

	protected TEvento eventoMDFe;
	protected TRetEvento retEventoMDFe;
	@XmlAttribute
	protected String versao;

	public void setEventoMDFe(TEvento eventoMDFe) { this.eventoMDFe = eventoMDFe; }
	public void setRetEventoMDFe(TRetEvento retEventoMDFe) { this.retEventoMDFe = retEventoMDFe; }
	public void setVersao(String versao) { this.versao = versao; }
}
