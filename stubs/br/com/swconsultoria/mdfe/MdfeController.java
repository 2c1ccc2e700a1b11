// Stand-in for the java-mdfe library: builds each MDF-e request XML and posts it to the SEFAZ stand-in (system property sefaz.mdfe.url), returning its answer as objects.
package br.com.swconsultoria.mdfe;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.transform.stream.StreamSource;

import br.com.swconsultoria.mdfe.dom.ConfiguracoesMDFe;
import br.com.swconsultoria.mdfe.exception.MdfeException;
import br.com.swconsultoria.mdfe.schema_100.DistDFeInt.DistDFeInt;
import br.com.swconsultoria.mdfe.schema_100.RetDistDFeInt.RetDistDFeInt;
import br.com.swconsultoria.mdfe.schema_300.enviMDFe.TEnviMDFe;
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
		return releitura(xml(enviMdfe), TEnviMDFe.class);
	}

	public static TMDFe montaMDFe(ConfiguracoesMDFe config, TMDFe mdfe, boolean valida) throws MdfeException {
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
		return envia(xml(evento), br.com.swconsultoria.mdfe.schema_300.evCancMDFe.TRetEvento.class);
	}

	public static br.com.swconsultoria.mdfe.schema_300.evEncMDFe.TRetEvento encerrar(ConfiguracoesMDFe config,
			br.com.swconsultoria.mdfe.schema_300.evEncMDFe.TEvento evento, boolean valida) throws MdfeException {
		return envia(xml(evento), br.com.swconsultoria.mdfe.schema_300.evEncMDFe.TRetEvento.class);
	}

	public static br.com.swconsultoria.mdfe.schema_300.evIncCondutorMDF.TRetEvento incluirCondutor(
			ConfiguracoesMDFe config, br.com.swconsultoria.mdfe.schema_300.evIncCondutorMDF.TEvento evento,
			boolean valida) throws MdfeException {
		return envia(xml(evento), br.com.swconsultoria.mdfe.schema_300.evIncCondutorMDF.TRetEvento.class);
	}

	public static br.com.swconsultoria.mdfe.schema_300.evIncDFeMDFe.TRetEvento incluirDFe(ConfiguracoesMDFe config,
			br.com.swconsultoria.mdfe.schema_300.evIncDFeMDFe.TEvento evento, boolean valida) throws MdfeException {
		return envia(xml(evento), br.com.swconsultoria.mdfe.schema_300.evIncDFeMDFe.TRetEvento.class);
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
