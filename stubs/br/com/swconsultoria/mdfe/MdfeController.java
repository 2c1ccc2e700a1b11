// Stand-in for the java-mdfe library: builds each MDF-e request XML, signs the MDF-e and the events with the configuration's certificate (XML-DSig, enveloped), and posts it to the SEFAZ stand-in (system property sefaz.mdfe.url), returning its answer as objects.
package br.com.swconsultoria.mdfe;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import br.com.swconsultoria.certificado.CertificadoService;
import br.com.swconsultoria.mdfe.dom.ConfiguracoesMDFe;
import br.com.swconsultoria.mdfe.exception.MdfeException;
import br.com.swconsultoria.mdfe.schema_100.DistDFeInt.DistDFeInt;
import br.com.swconsultoria.mdfe.schema_100.RetDistDFeInt.RetDistDFeInt;
import br.com.swconsultoria.mdfe.schema_300.enviMDFe.TEnviMDFe;
import br.com.swconsultoria.mdfe.schema_300.evento.EventoMDFe;
import br.com.swconsultoria.mdfe.schema_300.mdfe.TMDFe;
import br.com.swconsultoria.mdfe.schema_300.mdfe.TRetMDFe;
import br.com.swconsultoria.mdfe.schema_300.retConsMDFeNaoEnc.TRetConsMDFeNaoEnc;
import br.com.swconsultoria.mdfe.schema_300.retConsReciMDFe.TRetConsReciMDFe;
import br.com.swconsultoria.mdfe.schema_300.retConsSitMDFe.TRetConsSitMDFe;
import br.com.swconsultoria.mdfe.schema_300.retConsStatServMDFe.TRetConsStatServ;
import br.com.swconsultoria.mdfe.schema_300.retEnviMDFe.TRetEnviMDFe;
import br.com.swconsultoria.mdfe.util.XmlMdfeUtil;

public class MdfeController {

	private static final String RAIZ = " versao=\"3.00\" xmlns=\"http://www.portalfiscal.inf.br/mdfe\">";

	public static TRetConsStatServ statusServico(ConfiguracoesMDFe config) throws MdfeException {
		return envia("<consStatServMDFe" + RAIZ + tag("tpAmb", config.getAmbiente().getCodigo())
				+ "<xServ>STATUS</xServ></consStatServMDFe>", TRetConsStatServ.class);
	}

	public static TEnviMDFe montaMDFe(ConfiguracoesMDFe config, TEnviMDFe enviMdfe, boolean valida) throws MdfeException {
		enviMdfe.getMDFe().setSignature(assinatura(config, enviMdfe, "infMDFe"));
		return releitura(xml(enviMdfe), TEnviMDFe.class);
	}

	public static TMDFe montaMDFe(ConfiguracoesMDFe config, TMDFe mdfe, boolean valida) throws MdfeException {
		mdfe.setSignature(assinatura(config, mdfe, "infMDFe"));
		return releitura(xml(mdfe), TMDFe.class);
	}

	public static TRetEnviMDFe enviar(ConfiguracoesMDFe config, TEnviMDFe enviMdfe) throws MdfeException {
		return envia(xml(enviMdfe), TRetEnviMDFe.class);
	}

	public static TRetConsReciMDFe consultarRecibo(ConfiguracoesMDFe config, String recibo) throws MdfeException {
		return envia("<consReciMDFe" + RAIZ + tag("tpAmb", config.getAmbiente().getCodigo()) + tag("nRec", recibo)
				+ "</consReciMDFe>", TRetConsReciMDFe.class);
	}

	public static TRetMDFe enviarSincrono(ConfiguracoesMDFe config, TMDFe mdfe) throws MdfeException {
		return envia(xml(mdfe), TRetMDFe.class);
	}

	public static br.com.swconsultoria.mdfe.schema_300.evCancMDFe.TRetEvento cancelar(ConfiguracoesMDFe config,
			br.com.swconsultoria.mdfe.schema_300.evCancMDFe.TEvento evento, boolean valida) throws MdfeException {
		return envia(assinado(config, evento), br.com.swconsultoria.mdfe.schema_300.evCancMDFe.TRetEvento.class);
	}

	public static br.com.swconsultoria.mdfe.schema_300.evEncMDFe.TRetEvento encerrar(ConfiguracoesMDFe config,
			br.com.swconsultoria.mdfe.schema_300.evEncMDFe.TEvento evento, boolean valida) throws MdfeException {
		return envia(assinado(config, evento), br.com.swconsultoria.mdfe.schema_300.evEncMDFe.TRetEvento.class);
	}

	public static br.com.swconsultoria.mdfe.schema_300.evIncCondutorMDF.TRetEvento incluirCondutor(
			ConfiguracoesMDFe config, br.com.swconsultoria.mdfe.schema_300.evIncCondutorMDF.TEvento evento,
			boolean valida) throws MdfeException {
		return envia(assinado(config, evento), br.com.swconsultoria.mdfe.schema_300.evIncCondutorMDF.TRetEvento.class);
	}

	public static br.com.swconsultoria.mdfe.schema_300.evIncDFeMDFe.TRetEvento incluirDFe(ConfiguracoesMDFe config,
			br.com.swconsultoria.mdfe.schema_300.evIncDFeMDFe.TEvento evento, boolean valida) throws MdfeException {
		return envia(assinado(config, evento), br.com.swconsultoria.mdfe.schema_300.evIncDFeMDFe.TRetEvento.class);
	}

	public static TRetConsSitMDFe consultarXml(ConfiguracoesMDFe config, String chave) throws MdfeException {
		return envia("<consSitMDFe" + RAIZ + tag("tpAmb", config.getAmbiente().getCodigo())
				+ "<xServ>CONSULTAR</xServ>" + tag("chMDFe", chave) + "</consSitMDFe>", TRetConsSitMDFe.class);
	}

	public static TRetConsMDFeNaoEnc consultarNaoEncerrado(ConfiguracoesMDFe config, String cnpj) throws MdfeException {
		return envia("<consMDFeNaoEnc" + RAIZ + tag("tpAmb", config.getAmbiente().getCodigo())
				+ "<xServ>CONSULTAR NÃO ENCERRADOS</xServ>" + tag("CNPJ", cnpj) + "</consMDFeNaoEnc>",
				TRetConsMDFeNaoEnc.class);
	}

	public static RetDistDFeInt distribuicaoDFe(ConfiguracoesMDFe config, DistDFeInt distDFeInt) throws MdfeException {
		return envia(xml(distDFeInt), RetDistDFeInt.class);
	}

	private static String tag(String nome, String valor) {
		return valor == null ? "" : "<" + nome + ">" + valor.replace("&", "&amp;").replace("<", "&lt;") + "</" + nome + ">";
	}

	private static String xml(Object objeto) throws MdfeException {
		try {
			return XmlMdfeUtil.objectMdfeToXml(objeto);
		} catch (JAXBException e) {
			throw new MdfeException("Erro ao montar o XML do MDF-e: " + e.getMessage(), e);
		}
	}

	private static String assinado(ConfiguracoesMDFe config, EventoMDFe evento) throws MdfeException {
		evento.setSignature(assinatura(config, evento, "infEvento"));
		return xml(evento);
	}

	/** Signs the element inf of the objeto's XML (enveloped, C14N, RSA-SHA1) and returns the Signature. */
	private static Element assinatura(ConfiguracoesMDFe config, Object objeto, String inf) throws MdfeException {
		try {
			DocumentBuilderFactory fabrica = DocumentBuilderFactory.newInstance();
			fabrica.setNamespaceAware(true);
			Element elemento = (Element) fabrica.newDocumentBuilder().parse(new InputSource(new StringReader(xml(objeto))))
					.getElementsByTagNameNS("*", inf).item(0);
			elemento.setIdAttribute("Id", true);
			KeyStore chaves = CertificadoService.getKeyStore(config.getCertificado());
			XMLSignatureFactory f = XMLSignatureFactory.getInstance("DOM");
			KeyInfoFactory k = f.getKeyInfoFactory();
			Reference referencia = f.newReference("#" + elemento.getAttribute("Id"), f.newDigestMethod(DigestMethod.SHA1, null),
					List.of(f.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null),
							f.newTransform(CanonicalizationMethod.INCLUSIVE, (TransformParameterSpec) null)), null, null);
			f.newXMLSignature(f.newSignedInfo(f.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE,
					(C14NMethodParameterSpec) null), f.newSignatureMethod(SignatureMethod.RSA_SHA1, null), List.of(referencia)),
					k.newKeyInfo(List.of(k.newX509Data(List.of(CertificadoService.getCertificate(config.getCertificado(), chaves))))))
					.sign(new DOMSignContext(chaves.getKey(config.getCertificado().getNome(),
							config.getCertificado().getSenha().toCharArray()), elemento.getParentNode()));
			return (Element) elemento.getParentNode().getLastChild();
		} catch (Exception e) {
			throw new MdfeException("Erro ao assinar o XML do MDF-e: " + e.getMessage(), e);
		}
	}

	private static <T> T releitura(String xml, Class<T> classe) throws MdfeException {
		try {
			return JAXBContext.newInstance(classe).createUnmarshaller().unmarshal(new StreamSource(new StringReader(xml)), classe)
					.getValue();
		} catch (JAXBException e) {
			throw new MdfeException("Erro ao ler o XML do MDF-e: " + e.getMessage(), e);
		}
	}

	private static <T> T envia(String xml, Class<T> retorno) throws MdfeException {
		try {
			HttpURLConnection conexao = (HttpURLConnection) new URL(
					System.getProperty("sefaz.mdfe.url", "http://127.0.0.1:8090/mdfe")).openConnection();
			conexao.setRequestMethod("POST");
			conexao.setDoOutput(true);
			conexao.setRequestProperty("Content-Type", "application/xml; charset=UTF-8");
			try (OutputStream saida = conexao.getOutputStream()) {
				saida.write(xml.getBytes(StandardCharsets.UTF_8));
			}
			try (InputStream entrada = conexao.getInputStream()) {
				return releitura(new String(entrada.readAllBytes(), StandardCharsets.UTF_8), retorno);
			}
		} catch (IOException e) {
			throw new MdfeException("Erro na comunicação com a SEFAZ MDF-e: " + e.getMessage(), e);
		}
	}
}
