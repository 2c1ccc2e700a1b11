// Stand-in for the java-mdfe library: MDF-e XML helpers (object to XML, mdfeProc, dates, gzip, key check digit).
package br.com.swconsultoria.mdfe.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.zip.GZIPInputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import br.com.swconsultoria.mdfe.schema_300.enviMDFe.TEnviMDFe;
import br.com.swconsultoria.mdfe.schema_300.mdfe.TMDFe;
import br.com.swconsultoria.mdfe.schema_300.mdfe.TProtMDFe;

public class XmlMdfeUtil {

	private static final String DECLARACAO = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

	public static String objectMdfeToXml(Object objeto) throws JAXBException {
		return DECLARACAO + fragmento(objeto);
	}

	public static String criaMdfeProc(TEnviMDFe enviMdfe, TProtMDFe protMDFe) throws JAXBException {
		return mdfeProc(enviMdfe.getMDFe(), protMDFe);
	}

	public static String criaMdfeProc(TMDFe mdfe, TProtMDFe protMDFe) throws JAXBException {
		return mdfeProc(mdfe, protMDFe);
	}

	private static String mdfeProc(Object mdfe, TProtMDFe protMDFe) throws JAXBException {
		return DECLARACAO + "<mdfeProc xmlns=\"http://www.portalfiscal.inf.br/mdfe\" versao=\"3.00\">" + fragmento(mdfe)
				+ fragmento(protMDFe) + "</mdfeProc>";
	}

	private static String fragmento(Object objeto) throws JAXBException {
		Marshaller marshaller = JAXBContext.newInstance(objeto.getClass()).createMarshaller();
		marshaller.setProperty(Marshaller.JAXB_FRAGMENT, true);
		StringWriter xml = new StringWriter();
		marshaller.marshal(objeto, xml);
		return xml.toString();
	}

	public static String dataMDFe(LocalDateTime data) {
		return data.atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx"));
	}

	public static String gZipToXml(byte[] conteudo) throws IOException {
		try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(conteudo))) {
			return new String(gzip.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	public static int modulo11(String chave) {
		int soma = 0;
		int peso = 2;
		for (int i = chave.length() - 1; i >= 0; i--) {
			soma += (chave.charAt(i) - '0') * peso;
			peso = peso == 9 ? 2 : peso + 1;
		}
		int resto = soma % 11;
		return resto < 2 ? 0 : 11 - resto;
	}
}
