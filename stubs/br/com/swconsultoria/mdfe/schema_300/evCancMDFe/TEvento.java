// Stand-in for the java-mdfe library: MDF-e event (eventoMDFe) of this event package.
package br.com.swconsultoria.mdfe.schema_300.evCancMDFe;

import javax.xml.bind.annotation.XmlRootElement;

import br.com.swconsultoria.mdfe.schema_300.evento.EventoMDFe;

@XmlRootElement(name = "eventoMDFe")
public class TEvento extends EventoMDFe {
}
