package br.com.galrivik.cte;

import br.com.swconsultoria.certificado.Certificado;
import br.com.swconsultoria.certificado.CertificadoService;
import br.com.swconsultoria.nfe.dom.ConfiguracoesNfe;
import br.com.swconsultoria.nfe.dom.enuns.AmbienteEnum;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.nfe.ConfiguracoesNfeEmpresa;
import br.com.galrivik.util.Stack;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Collections;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Sends the CT-e cancellation event (110111) signed with the company's A1 certificate to the
 * CT-e event web service and shows SEFAZ's answer. The service address comes from the system
 * property sefaz.cte.url, else the SVRS address of the company's environment.
 */
public class CancelarCte {

	private static final String NS = "http://www.portalfiscal.inf.br/cte";

	public void cancelar(Empresa empresa, String chave, String protocolo, String motivo) {
		try {
			ConfiguracoesNfe config = ConfiguracoesNfeEmpresa.iniciaConfiguracoes(empresa);
			String cnpj = empresa.getCnpj().replace(".", "").replace("/", "").replace("-", "");
			String dhEvento = ZonedDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);

			String evento = "<eventoCTe xmlns=\"" + NS + "\" versao=\"4.00\"><infEvento Id=\"ID110111" + chave + "001\">"
					+ "<cOrgao>" + config.getEstado().getCodigoUF() + "</cOrgao><tpAmb>" + config.getAmbiente().getCodigo() + "</tpAmb>"
					+ "<CNPJ>" + cnpj + "</CNPJ><chCTe>" + chave + "</chCTe><dhEvento>" + dhEvento + "</dhEvento>"
					+ "<tpEvento>110111</tpEvento><nSeqEvento>1</nSeqEvento><detEvento versaoEvento=\"4.00\">"
					+ "<evCancCTe><descEvento>Cancelamento</descEvento><nProt>" + protocolo + "</nProt><xJust>" + escaparXml(motivo)
					+ "</xJust></evCancCTe></detEvento></infEvento></eventoCTe>";

			Document resposta = enviar(config, assinar(config.getCertificado(), evento));

			NodeList cStat = resposta.getElementsByTagNameNS(NS, "cStat");
			NodeList xMotivo = resposta.getElementsByTagNameNS(NS, "xMotivo");
			String status = cStat.item(cStat.getLength() - 1).getTextContent();
			String mensagem = "Status: " + status + " - " + xMotivo.item(xMotivo.getLength() - 1).getTextContent();

			// 135: evento registrado e vinculado ao CT-e
			AlertaAtencao alerta = status.equals("135") ? new AlertaConfirmacao() : new AlertaAtencao();
			alerta.setTpMensagem(mensagem);
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} catch (Exception e) {
			Stack.getStack(e, "Erro - cancelamento CT-e");
		}
	}

	private static String escaparXml(String texto) {
		return texto.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}

	/**
	 * Enveloped RSA-SHA1 signature over infEvento, as the CT-e layout asks.
	 */
	private Document assinar(Certificado certificado, String xml) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		Document doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		Element infEvento = (Element) doc.getElementsByTagNameNS(NS, "infEvento").item(0);
		infEvento.setIdAttribute("Id", true);

		KeyStore keyStore = CertificadoService.getKeyStore(certificado);
		X509Certificate x509 = CertificadoService.getCertificate(certificado, keyStore);
		PrivateKey chavePrivada = (PrivateKey) keyStore.getKey(certificado.getNome(), certificado.getSenha().toCharArray());

		XMLSignatureFactory fac = XMLSignatureFactory.getInstance("DOM");
		Reference ref = fac.newReference("#" + infEvento.getAttribute("Id"), fac.newDigestMethod(DigestMethod.SHA1, null),
				java.util.Arrays.asList(fac.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null),
						fac.newTransform(CanonicalizationMethod.INCLUSIVE, (TransformParameterSpec) null)), null, null);
		SignedInfo si = fac.newSignedInfo(fac.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, (C14NMethodParameterSpec) null),
				fac.newSignatureMethod(SignatureMethod.RSA_SHA1, null), Collections.singletonList(ref));
		KeyInfoFactory kif = fac.getKeyInfoFactory();
		fac.newXMLSignature(si, kif.newKeyInfo(Collections.singletonList(kif.newX509Data(Collections.singletonList(x509)))))
				.sign(new DOMSignContext(chavePrivada, doc.getDocumentElement()));
		return doc;
	}

	private Document enviar(ConfiguracoesNfe config, Document evento) throws Exception {
		StringWriter xml = new StringWriter();
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(evento.getDocumentElement()), new StreamResult(xml));
		String envelope = "<soap12:Envelope xmlns:soap12=\"http://www.w3.org/2003/05/soap-envelope\"><soap12:Body>"
				+ "<cteDadosMsg xmlns=\"http://www.portalfiscal.inf.br/cte/wsdl/CTeRecepcaoEventoV4\">"
				+ xml.toString().replaceFirst("^<\\?xml[^>]*>", "") + "</cteDadosMsg></soap12:Body></soap12:Envelope>";

		String url = System.getProperty("sefaz.cte.url", config.getAmbiente() == AmbienteEnum.PRODUCAO
				? "https://cte.svrs.rs.gov.br/ws/CTeRecepcaoEventoV4/CTeRecepcaoEventoV4.asmx"
				: "https://cte-homologacao.svrs.rs.gov.br/ws/CTeRecepcaoEventoV4/CTeRecepcaoEventoV4.asmx");

		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(CertificadoService.getKeyStore(config.getCertificado()), config.getCertificado().getSenha().toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLSv1.2");
		ssl.init(kmf.getKeyManagers(), null, null);

		java.net.HttpURLConnection con = (java.net.HttpURLConnection) new URL(url).openConnection();
		if (con instanceof HttpsURLConnection) {
			((HttpsURLConnection) con).setSSLSocketFactory(ssl.getSocketFactory());
		}
		con.setRequestMethod("POST");
		con.setDoOutput(true);
		con.setRequestProperty("Content-Type", "application/soap+xml; charset=utf-8");
		try (OutputStream os = con.getOutputStream()) {
			os.write(envelope.getBytes(StandardCharsets.UTF_8));
		}
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		return dbf.newDocumentBuilder().parse(con.getInputStream());
	}
}
