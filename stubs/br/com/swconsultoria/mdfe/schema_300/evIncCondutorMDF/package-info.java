// Stand-in for the java-mdfe library: MDF-e XML namespace and field mapping of this schema package.
@XmlSchema(namespace = "http://www.portalfiscal.inf.br/mdfe", elementFormDefault = XmlNsForm.QUALIFIED, xmlns = @XmlNs(prefix = "", namespaceURI = "http://www.portalfiscal.inf.br/mdfe"))
@XmlAccessorType(XmlAccessType.FIELD)
package br.com.swconsultoria.mdfe.schema_300.evIncCondutorMDF;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
