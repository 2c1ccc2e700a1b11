// Stand-in for the java-mdfe library: turns MDF-e beans into DOM elements (modal, event detail) and builds the QR code text.
package br.com.swconsultoria.mdfe.util;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.namespace.QName;
import javax.xml.transform.dom.DOMResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import br.com.swconsultoria.mdfe.dom.ConfiguracoesMDFe;

public class ObjetoMdfeUtil {

	public static <T> Element objectToElement(Object objeto, Class<T> classe, String qName) throws JAXBException {
		DOMResult resultado = new DOMResult();
		JAXBContext.newInstance(classe).createMarshaller().marshal(
				new JAXBElement<>(new QName("http://www.portalfiscal.inf.br/mdfe", qName), classe, classe.cast(objeto)),
				resultado);
		return ((Document) resultado.getNode()).getDocumentElement();
	}

	public static String criaQRCode(String chave, ConfiguracoesMDFe config) {
		return System.getProperty("sefaz.mdfe.url", "http://127.0.0.1:8090/mdfe") + "/qrCode?chMDFe=" + chave
				+ "&tpAmb=" + config.getAmbiente().getCodigo();
	}
}
