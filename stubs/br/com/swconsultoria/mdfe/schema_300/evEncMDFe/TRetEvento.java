// Stand-in for the java-mdfe library: SEFAZ answer (retEventoMDFe) to the event of this package.
package br.com.swconsultoria.mdfe.schema_300.evEncMDFe;

import javax.xml.bind.annotation.XmlRootElement;

import br.com.swconsultoria.mdfe.schema_300.evento.RetEventoMDFe;

@XmlRootElement(name = "retEventoMDFe")
public class TRetEvento extends RetEventoMDFe {
}
