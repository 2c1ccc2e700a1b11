// Stand-in for the SEFAZ NF-e and NFC-e web services that java-nfe calls: an HTTPS SOAP 1.2 server (its own key, made at start; a client certificate is asked for and any is taken) that serves the URLs of the WebServicesNfe.ini it writes, checks each signed message (access key, check digit, signature, certificate CNPJ, environment) and keeps the authorized notes, events and voided ranges in memory. start(port) also writes the trust store of its key and sets sefaz.nfe.ini and sefaz.nfe.cacert, which ConfiguracoesNfeEmpresa reads.
package standin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Key;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.xml.crypto.AlgorithmMethod;
import javax.xml.crypto.KeySelector;
import javax.xml.crypto.KeySelectorResult;
import javax.xml.crypto.XMLCryptoContext;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.keyinfo.X509Data;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

public class SefazNfeStandIn {

	private static final String NS = "http://www.portalfiscal.inf.br/nfe";
	private static final String SENHA = "changeit";
	private static final String[] SERVICOS = { "NfeStatusServico_4.00", "NFeAutorizacao_4.00", "NFeRetAutorizacao_4.00",
			"NfeConsultaProtocolo_4.00", "NfeInutilizacao_4.00", "RecepcaoEvento_4.00", "NFeDistribuicaoDFe_1.01" };
	private static final String[] UFS = { "RO", "AC", "AM", "RR", "PA", "AP", "TO", "MA", "PI", "CE", "RN", "PB", "PE",
			"AL", "SE", "BA", "MG", "ES", "RJ", "SP", "PR", "SC", "RS", "MS", "MT", "GO", "DF", "SVRS", "SVAN",
			"SVC-AN", "SVC-RS", "AN" };
	// tpEvento -> descEvento, and whether the author is the issuer (E) or the recipient (D)
	private static final Map<String, String[]> EVENTOS = Map.of("110111", new String[] { "Cancelamento", "E" },
			"110110", new String[] { "Carta de Correcao", "E" },
			"210200", new String[] { "Confirmacao da Operacao", "D" },
			"210210", new String[] { "Ciencia da Operacao", "D" },
			"210220", new String[] { "Desconhecimento da Operacao", "D" },
			"210240", new String[] { "Operacao nao Realizada", "D" });

	private final Map<String, Nota> notas = new LinkedHashMap<>();
	private final Map<String, String[]> lotes = new HashMap<>();
	private final List<String> inutilizados = new ArrayList<>();
	private final List<String[]> documentos = new ArrayList<>();
	private long sequencia;

	private static class Nota {
		String chave, cnpj, dest, tpAmb, nProt, digVal, dhRecbto, xml, xNome, ie, dhEmi, tpNF, vNF;
		String situacao = "100";
		Set<String> eventos = new HashSet<>();
		List<String> autorizados = new ArrayList<>();
	}

	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
		System.out.println("-Dsefaz.nfe.ini=" + System.getProperty("sefaz.nfe.ini") + " -Dsefaz.nfe.cacert="
				+ System.getProperty("sefaz.nfe.cacert"));
	}

	/** Starts the server (port 0 takes a free one), writes its ini and trust store and points this JVM at them. */
	public static HttpsServer start(int port) throws Exception {
		Path pasta = Files.createTempDirectory("sefaz-nfe");
		Path chaves = pasta.resolve("servidor.p12");
		Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
				"-genkeypair", "-alias", "sefaz", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname",
				"CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-storetype", "PKCS12", "-keystore",
				chaves.toString(), "-storepass", SENHA, "-keypass", SENHA).inheritIO().start();
		if (keytool.waitFor() != 0) {
			throw new IOException("keytool falhou ao gerar a chave do servidor");
		}
		KeyStore servidor = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(chaves.toFile())) {
			servidor.load(in, SENHA.toCharArray());
		}
		KeyStore confianca = KeyStore.getInstance("PKCS12");
		confianca.load(null, null);
		confianca.setCertificateEntry("sefaz", servidor.getCertificate("sefaz"));
		Path cacert = pasta.resolve("cacert");
		try (OutputStream out = new FileOutputStream(cacert.toFile())) {
			confianca.store(out, SENHA.toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(servidor, SENHA.toCharArray());
		TrustManager qualquer = new X509TrustManager() {
			public void checkClientTrusted(X509Certificate[] cadeia, String tipo) {
			}

			public void checkServerTrusted(X509Certificate[] cadeia, String tipo) {
			}

			public X509Certificate[] getAcceptedIssuers() {
				return new X509Certificate[0];
			}
		};
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), new TrustManager[] { qualquer }, null);

		SefazNfeStandIn sefaz = new SefazNfeStandIn();
		HttpsServer servidorHttps = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		servidorHttps.setHttpsConfigurator(new HttpsConfigurator(ssl) {
			public void configure(HttpsParameters parametros) {
				SSLParameters ssl = getSSLContext().getDefaultSSLParameters();
				ssl.setWantClientAuth(true);
				parametros.setSSLParameters(ssl);
			}
		});
		servidorHttps.createContext("/", troca -> {
			int status = 200;
			String resposta;
			try (InputStream corpo = troca.getRequestBody()) {
				resposta = sefaz.atender(troca.getRequestURI().getPath(), corpo.readAllBytes());
			} catch (Exception e) {
				status = 500;
				resposta = envelope("<soap12:Fault><soap12:Code><soap12:Value>soap12:Receiver</soap12:Value></soap12:Code>"
						+ "<soap12:Reason><soap12:Text xml:lang=\"pt\">" + escapar("Mensagem nao reconhecida: " + e)
						+ "</soap12:Text></soap12:Reason></soap12:Fault>");
			}
			byte[] bytes = resposta.getBytes(StandardCharsets.UTF_8);
			troca.getResponseHeaders().set("Content-Type", "application/soap+xml; charset=utf-8");
			troca.sendResponseHeaders(status, bytes.length);
			try (OutputStream saida = troca.getResponseBody()) {
				saida.write(bytes);
			}
		});
		servidorHttps.start();

		String url = "https://127.0.0.1:" + servidorHttps.getAddress().getPort();
		StringBuilder ini = new StringBuilder();
		for (String documento : new String[] { "NFe", "NFCe" }) {
			for (String uf : UFS) {
				for (String ambiente : new String[] { "H", "P" }) {
					ini.append("[" + documento + "_" + uf + "_" + ambiente + "]\n");
					for (String servico : SERVICOS) {
						ini.append(servico + "=" + url + "/" + ambiente + "/" + servico + "\n");
					}
					ini.append("URL-QRCode=" + url + "/" + ambiente + "/qrcode\nURL-ConsultaNFCe=" + url + "/" + ambiente
							+ "/consulta\n\n");
				}
			}
		}
		Path arquivoIni = pasta.resolve("WebServicesNfe.ini");
		Files.writeString(arquivoIni, ini.toString());
		System.setProperty("sefaz.nfe.ini", arquivoIni.toString());
		System.setProperty("sefaz.nfe.cacert", cacert.toString());
		return servidorHttps;
	}

	/** Answers one SOAP request; the path starts with the environment (/H/ or /P/) of the ini section. */
	synchronized String atender(String caminho, byte[] corpo) throws Exception {
		DocumentBuilderFactory fabrica = DocumentBuilderFactory.newInstance();
		fabrica.setNamespaceAware(true);
		Element envelope = fabrica.newDocumentBuilder().parse(new ByteArrayInputStream(corpo)).getDocumentElement();
		Element operacao = primeiro(filho(envelope, "Body"));
		Element dados = operacao.getLocalName().equals("nfeDadosMsg") ? operacao : filho(operacao, "nfeDadosMsg");
		String ambiente = caminho.startsWith("/P/") ? "1" : "2";
		String retorno = servico(isolar(primeiro(dados)), ambiente);
		String ns = operacao.getNamespaceURI();
		return envelope(operacao == dados ? "<nfeResultMsg xmlns=\"" + ns + "\">" + retorno + "</nfeResultMsg>"
				: "<" + operacao.getLocalName() + "Response xmlns=\"" + ns + "\"><" + operacao.getLocalName() + "Result>"
						+ retorno + "</" + operacao.getLocalName() + "Result></" + operacao.getLocalName() + "Response>");
	}

	private String servico(Element msg, String ambiente) throws Exception {
		String tpAmb = texto(msg, "tpAmb");
		switch (msg.getLocalName()) {
		case "consStatServ":
			return resposta("retConsStatServ", "4.00", tag("tpAmb", tpAmb) + tag("verAplic", "STANDIN") + tag("cStat", "107")
					+ tag("xMotivo", "Servico em Operacao") + tag("cUF", texto(msg, "cUF")) + tag("dhRecbto", agora())
					+ tag("tMed", "1"));
		case "enviNFe":
			return autorizarLote(msg, ambiente);
		case "consReciNFe": {
			String[] lote = lotes.get(texto(msg, "nRec"));
			return resposta("retConsReciNFe", "4.00", tag("tpAmb", tpAmb) + tag("verAplic", "STANDIN")
					+ tag("nRec", texto(msg, "nRec")) + (lote == null
							? tag("cStat", "106") + tag("xMotivo", "Rejeicao: Lote nao localizado") + tag("dhRecbto", agora())
							: tag("cStat", "104") + tag("xMotivo", "Lote processado") + tag("cUF", lote[0])
									+ tag("dhRecbto", lote[1]) + lote[2]));
		}
		case "consSitNFe": {
			Nota n = notas.get(texto(msg, "chNFe"));
			String situacao = n == null ? tag("cStat", "217") + tag("xMotivo", "Rejeicao: NF-e nao consta na base de dados da SEFAZ")
					: n.situacao.equals("101") ? tag("cStat", "101") + tag("xMotivo", "Cancelamento de NF-e homologado")
					: tag("cStat", "100") + tag("xMotivo", "Autorizado o uso da NF-e");
			String chave = texto(msg, "chNFe");
			return resposta("retConsSitNFe", "4.00", tag("tpAmb", tpAmb) + tag("verAplic", "STANDIN") + situacao
					+ tag("cUF", chave != null && chave.length() > 2 ? chave.substring(0, 2) : null) + tag("dhRecbto", agora())
					+ tag("chNFe", chave) + (n == null ? "" : protocolo(n.chave, n.tpAmb, n.nProt, n.digVal, n.dhRecbto, "100",
							"Autorizado o uso da NF-e")));
		}
		case "envEvento":
			return eventos(msg, ambiente);
		case "inutNFe":
			return inutilizar(msg, ambiente);
		case "distDFeInt":
			return distribuir(msg);
		default:
			throw new IllegalArgumentException(msg.getLocalName());
		}
	}

	private String autorizarLote(Element envi, String ambiente) throws Exception {
		List<String> protocolos = new ArrayList<>();
		String cUF = null;
		for (Element nfe = filho(envi, "NFe"); nfe != null; nfe = proximo(nfe)) {
			cUF = texto(nfe, "infNFe/ide/cUF");
			protocolos.add(autorizar(nfe, ambiente));
		}
		String tpAmb = texto(envi, "NFe/infNFe/ide/tpAmb");
		String cabecalho = tag("tpAmb", tpAmb) + tag("verAplic", "STANDIN");
		if (protocolos.isEmpty()) {
			return resposta("retEnviNFe", "4.00", cabecalho + tag("cStat", "225")
					+ tag("xMotivo", "Rejeicao: Falha no Schema XML do lote de NFe") + tag("dhRecbto", agora()));
		}
		if ("1".equals(texto(envi, "indSinc"))) {
			return resposta("retEnviNFe", "4.00", cabecalho + tag("cStat", "104") + tag("xMotivo", "Lote processado")
					+ tag("cUF", cUF) + tag("dhRecbto", agora()) + protocolos.get(0));
		}
		String nRec = cUF + String.format("%013d", ++sequencia);
		lotes.put(nRec, new String[] { cUF, agora(), String.join("", protocolos) });
		return resposta("retEnviNFe", "4.00", cabecalho + tag("cStat", "103") + tag("xMotivo", "Lote recebido com sucesso")
				+ tag("cUF", cUF) + tag("dhRecbto", agora()) + "<infRec>" + tag("nRec", nRec) + tag("tMed", "1") + "</infRec>");
	}

	/** Applies the authorization rules to one NFe element and returns its protNFe. */
	private String autorizar(Element nfe, String ambiente) throws Exception {
		Element inf = filho(nfe, "infNFe");
		String chave = inf == null ? "" : inf.getAttribute("Id").replaceFirst("^NFe", "");
		String tpAmb = texto(nfe, "infNFe/ide/tpAmb");
		String cnpj = texto(nfe, "infNFe/emit/CNPJ|infNFe/emit/CPF");
		String dhEmi = texto(nfe, "infNFe/ide/dhEmi");
		String mod = texto(nfe, "infNFe/ide/mod");
		String serie = texto(nfe, "infNFe/ide/serie");
		String nNF = texto(nfe, "infNFe/ide/nNF");
		String falta = falta(nfe, "infNFe/ide/cUF", "infNFe/ide/cNF", "infNFe/ide/mod", "infNFe/ide/serie",
				"infNFe/ide/nNF", "infNFe/ide/dhEmi", "infNFe/ide/tpEmis", "infNFe/ide/cDV", "infNFe/ide/tpAmb",
				"infNFe/emit/CNPJ|infNFe/emit/CPF", "infNFe/emit/xNome", "infNFe/det/prod/vProd", "infNFe/total/ICMSTot/vNF");
		if (falta == null && "65".equals(mod)) {
			falta = falta(nfe, "infNFeSupl/qrCode");
		}
		String[] regra;
		if (falta != null) {
			regra = new String[] { "225", "Rejeicao: Falha no Schema XML da NFe - elemento obrigatorio ausente: " + falta };
		} else if (!chave.equals(texto(nfe, "infNFe/ide/cUF") + dhEmi.substring(2, 4) + dhEmi.substring(5, 7)
				+ String.format("%14s", cnpj).replace(' ', '0') + mod + String.format("%03d", Integer.parseInt(serie))
				+ String.format("%09d", Long.parseLong(nNF)) + texto(nfe, "infNFe/ide/tpEmis") + texto(nfe, "infNFe/ide/cNF")
				+ texto(nfe, "infNFe/ide/cDV"))) {
			regra = new String[] { "502", "Rejeicao: Erro na Chave de Acesso - Campo Id nao corresponde a concatenacao dos campos correspondentes" };
		} else if (digito(chave.substring(0, 43)) != chave.charAt(43) - '0') {
			regra = new String[] { "236", "Rejeicao: Chave de Acesso com digito verificador invalido" };
		} else {
			regra = conferirAssinatura(nfe, inf, cnpj, tpAmb, ambiente);
		}
		if (regra == null) {
			String numero = cnpj + "|" + mod + "|" + Integer.parseInt(serie) + "|";
			for (Nota n : notas.values()) {
				if (n.chave.equals(chave)) {
					regra = new String[] { "204", "Rejeicao: Duplicidade de NF-e [nProt:" + n.nProt + "]" };
				} else if (n.chave.substring(6, 34).equals(chave.substring(6, 34))) {
					regra = new String[] { "539", "Rejeicao: Duplicidade de NF-e, com diferenca na Chave de Acesso [chNFe:"
							+ n.chave + "][nProt:" + n.nProt + "]" };
				}
			}
			if (regra == null && inutilizado(numero, Long.parseLong(nNF))) {
				regra = new String[] { "206", "Rejeicao: NF-e ja esta inutilizada na Base de dados da SEFAZ" };
			}
		}
		String digVal = texto(nfe, "Signature/SignedInfo/Reference/DigestValue");
		if (regra != null) {
			return protocolo(chave, tpAmb, null, digVal, agora(), regra[0], regra[1]);
		}
		Nota n = new Nota();
		n.chave = chave;
		n.cnpj = cnpj;
		n.dest = texto(nfe, "infNFe/dest/CNPJ|infNFe/dest/CPF");
		n.tpAmb = tpAmb;
		n.nProt = "1" + chave.substring(0, 2) + agora().substring(2, 4) + String.format("%010d", ++sequencia);
		n.digVal = digVal;
		n.dhRecbto = agora();
		n.xml = xml(nfe);
		n.xNome = texto(nfe, "infNFe/emit/xNome");
		n.ie = texto(nfe, "infNFe/emit/IE");
		n.dhEmi = dhEmi;
		n.tpNF = texto(nfe, "infNFe/ide/tpNF");
		n.vNF = texto(nfe, "infNFe/total/ICMSTot/vNF");
		for (Element e = primeiro(inf); e != null; e = proximo(e)) {
			if (e.getLocalName().equals("autXML")) {
				n.autorizados.add(texto(e, "CNPJ|CPF"));
			}
		}
		notas.put(chave, n);
		String prot = protocolo(chave, tpAmb, n.nProt, digVal, n.dhRecbto, "100", "Autorizado o uso da NF-e");
		String proc = "<nfeProc xmlns=\"" + NS + "\" versao=\"4.00\">" + n.xml + prot + "</nfeProc>";
		for (String autorizado : n.autorizados) {
			documentos.add(new String[] { autorizado, "procNFe_v4.00.xsd", proc, chave });
		}
		if (n.dest != null) {
			documentos.add(new String[] { n.dest, "resNFe_v1.01.xsd", "<resNFe xmlns=\"" + NS + "\" versao=\"1.01\">"
					+ tag("chNFe", chave) + tag(cnpj.length() == 14 ? "CNPJ" : "CPF", cnpj) + tag("xNome", n.xNome)
					+ tag("IE", n.ie) + tag("dhEmi", dhEmi) + tag("tpNF", n.tpNF) + tag("vNF", n.vNF) + tag("digVal", digVal)
					+ tag("dhRecbto", n.dhRecbto) + tag("nProt", n.nProt) + tag("cSitNFe", "1") + "</resNFe>", chave });
		}
		return prot;
	}

	/** Signature, certificate CNPJ and environment of a signed message; null when all agree. */
	public static String[] conferirAssinatura(Element assinado, Element inf, String cnpj, String tpAmb, String ambiente) {
		X509Certificate[] certificado = new X509Certificate[1];
		try {
			Element assinatura = filho(assinado, "Signature");
			if (assinatura == null) {
				return new String[] { "225", "Rejeicao: Falha no Schema XML - assinatura ausente" };
			}
			inf.setIdAttribute("Id", true);
			DOMValidateContext contexto = new DOMValidateContext(new KeySelector() {
				public KeySelectorResult select(KeyInfo info, Purpose proposito, AlgorithmMethod metodo, XMLCryptoContext c) {
					for (Object dado : info.getContent()) {
						for (Object x : dado instanceof X509Data ? ((X509Data) dado).getContent() : List.of()) {
							if (x instanceof X509Certificate) {
								certificado[0] = (X509Certificate) x;
								Key chave = certificado[0].getPublicKey();
								return () -> chave;
							}
						}
					}
					return () -> null;
				}
			}, assinatura);
			contexto.setProperty("org.jcp.xml.dsig.secureValidation", Boolean.FALSE);
			XMLSignature xmlAssinatura = XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(contexto);
			Reference referencia = xmlAssinatura.getSignedInfo().getReferences().get(0);
			if (!referencia.getURI().equals("#" + inf.getAttribute("Id")) || !xmlAssinatura.validate(contexto)) {
				return new String[] { "297", "Rejeicao: Assinatura difere do calculado" };
			}
		} catch (Exception e) {
			return new String[] { "298", "Rejeicao: Assinatura difere do padrao do Sistema" };
		}
		Matcher documento = Pattern.compile("(?<!\\d)(\\d{14}|\\d{11})(?!\\d)")
				.matcher(certificado[0].getSubjectX500Principal().getName());
		if (cnpj == null || !documento.find() || !documento.group().substring(0, 8).equals(cnpj.substring(0, 8))) {
			return new String[] { "213", "Rejeicao: CNPJ-Base do Emitente difere do CNPJ-Base do Certificado Digital" };
		}
		if (!ambiente.equals(tpAmb)) {
			return new String[] { "252", "Rejeicao: Ambiente informado diverge do Ambiente de recebimento" };
		}
		return null;
	}

	private String eventos(Element env, String ambiente) throws Exception {
		StringBuilder retornos = new StringBuilder();
		String cOrgao = null;
		for (Element evento = filho(env, "evento"); evento != null; evento = proximo(evento)) {
			Element inf = filho(evento, "infEvento");
			cOrgao = texto(inf, "cOrgao");
			retornos.append(evento(evento, inf, ambiente));
		}
		return resposta("retEnvEvento", "1.00", tag("idLote", texto(env, "idLote")) + tag("tpAmb", ambiente)
				+ tag("verAplic", "STANDIN") + tag("cOrgao", cOrgao) + tag("cStat", "128")
				+ tag("xMotivo", "Lote de Evento Processado") + retornos);
	}

	/** Applies the event rules (cancellation, CC-e, recipient's answers) to one evento. */
	private String evento(Element evento, Element inf, String ambiente) throws Exception {
		String chave = texto(inf, "chNFe");
		String tpEvento = texto(inf, "tpEvento");
		String nSeq = texto(inf, "nSeqEvento");
		String autor = texto(inf, "CNPJ|CPF");
		String[] tipo = tpEvento == null ? null : EVENTOS.get(tpEvento);
		Nota n = chave == null ? null : notas.get(chave);
		String falta = falta(inf, "cOrgao", "tpAmb", "CNPJ|CPF", "chNFe", "dhEvento", "tpEvento", "nSeqEvento",
				"detEvento/descEvento");
		if (falta == null && "110111".equals(tpEvento)) {
			falta = falta(inf, "detEvento/nProt", "detEvento/xJust");
		} else if (falta == null && "110110".equals(tpEvento)) {
			falta = falta(inf, "detEvento/xCorrecao", "detEvento/xCondUso");
		}
		String[] regra = falta != null ? new String[] { "225", "Rejeicao: Falha no Schema XML do evento - elemento obrigatorio ausente: " + falta }
				: tipo == null ? new String[] { "490", "Rejeicao: Tipo do evento invalido" }
				: !inf.getAttribute("Id").equals("ID" + tpEvento + chave + String.format("%02d", Integer.parseInt(nSeq)))
						? new String[] { "490", "Rejeicao: Id do evento difere da concatenacao dos campos correspondentes" }
				: "110111".equals(tpEvento) && texto(inf, "detEvento/xJust").length() < 15
						? new String[] { "225", "Rejeicao: Falha no Schema XML do evento - xJust com menos de 15 caracteres" }
				: conferirAssinatura(evento, inf, autor, texto(inf, "tpAmb"), ambiente);
		if (regra == null) {
			regra = n == null ? new String[] { "494", "Rejeicao: Chave de Acesso inexistente" }
					: tipo[1].equals("E") && !autor.equals(n.cnpj) ? new String[] { "574", "Rejeicao: O autor do evento diverge do emissor da NF-e" }
					: tipo[1].equals("D") && !autor.equals(n.dest) ? new String[] { "575", "Rejeicao: O autor do evento diverge do destinatario da NF-e" }
					: n.eventos.contains(tpEvento + "-" + nSeq) ? new String[] { "573", "Rejeicao: Duplicidade de Evento" }
					: n.situacao.equals("101") ? new String[] { "218", "Rejeicao: NF-e ja esta cancelada na base de dados da SEFAZ" }
					: "110111".equals(tpEvento) && !texto(inf, "detEvento/nProt").equals(n.nProt)
							? new String[] { "222", "Rejeicao: Protocolo de Autorizacao de Uso difere do cadastrado" }
					: null;
		}
		String nProt = null;
		if (regra == null) {
			n.eventos.add(tpEvento + "-" + nSeq);
			nProt = "1" + chave.substring(0, 2) + agora().substring(2, 4) + String.format("%010d", ++sequencia);
			if ("110111".equals(tpEvento)) {
				n.situacao = "101";
			}
			if (tpEvento.equals("210200") || tpEvento.equals("210210")) {
				documentos.add(new String[] { autor, "procNFe_v4.00.xsd", "<nfeProc xmlns=\"" + NS + "\" versao=\"4.00\">"
						+ n.xml + protocolo(n.chave, n.tpAmb, n.nProt, n.digVal, n.dhRecbto, "100", "Autorizado o uso da NF-e")
						+ "</nfeProc>", chave });
			}
			regra = new String[] { "135", "Evento registrado e vinculado a NF-e" };
		}
		return "<retEvento versao=\"1.00\"><infEvento" + (nProt == null ? "" : " Id=\"ID" + nProt + "\"") + ">"
				+ tag("tpAmb", texto(inf, "tpAmb")) + tag("verAplic", "STANDIN") + tag("cOrgao", texto(inf, "cOrgao"))
				+ tag("cStat", regra[0]) + tag("xMotivo", regra[1]) + tag("chNFe", chave) + tag("tpEvento", tpEvento)
				+ tag("xEvento", tipo == null ? null : tipo[0]) + tag("nSeqEvento", nSeq) + tag("dhRegEvento", agora())
				+ tag("nProt", nProt) + "</infEvento></retEvento>";
	}

	private String inutilizar(Element inut, String ambiente) {
		Element inf = filho(inut, "infInut");
		String cnpj = texto(inf, "CNPJ");
		String mod = texto(inf, "mod");
		String serie = texto(inf, "serie");
		String ini = texto(inf, "nNFIni");
		String fim = texto(inf, "nNFFin");
		String falta = falta(inf, "tpAmb", "cUF", "ano", "CNPJ", "mod", "serie", "nNFIni", "nNFFin", "xJust");
		String[] regra = falta != null ? new String[] { "225", "Rejeicao: Falha no Schema XML - elemento obrigatorio ausente: " + falta }
				: !inf.getAttribute("Id").equals("ID" + texto(inf, "cUF") + texto(inf, "ano") + cnpj + mod
						+ String.format("%03d", Integer.parseInt(serie)) + String.format("%09d", Long.parseLong(ini))
						+ String.format("%09d", Long.parseLong(fim)))
								? new String[] { "225", "Rejeicao: Falha no Schema XML - Id da inutilizacao invalido" }
				: Long.parseLong(ini) > Long.parseLong(fim) ? new String[] { "242", "Rejeicao: Numero inicial maior que o numero final" }
				: conferirAssinatura(inut, inf, cnpj, texto(inf, "tpAmb"), ambiente);
		String numero = cnpj + "|" + mod + "|" + (serie == null ? "" : Integer.parseInt(serie)) + "|";
		for (int i = 0; regra == null && i < inutilizados.size(); i++) {
			String[] faixa = inutilizados.get(i).split(";");
			if (faixa[0].equals(numero) && Long.parseLong(faixa[1]) <= Long.parseLong(fim)
					&& Long.parseLong(ini) <= Long.parseLong(faixa[2])) {
				regra = new String[] { "256", "Rejeicao: Uma NF-e da faixa ja esta inutilizada na Base de dados da SEFAZ" };
			}
		}
		for (Nota n : notas.values()) {
			long nNF = Long.parseLong(n.chave.substring(25, 34));
			if (regra == null && n.chave.substring(6, 25).equals(String.format("%14s", cnpj).replace(' ', '0') + mod
					+ String.format("%03d", Integer.parseInt(serie))) && nNF >= Long.parseLong(ini) && nNF <= Long.parseLong(fim)) {
				regra = new String[] { "241", "Rejeicao: Um numero da faixa ja foi utilizado" };
			}
		}
		String nProt = null;
		if (regra == null) {
			inutilizados.add(numero + ";" + Long.parseLong(ini) + ";" + Long.parseLong(fim));
			nProt = "1" + texto(inf, "cUF") + agora().substring(2, 4) + String.format("%010d", ++sequencia);
			regra = new String[] { "102", "Inutilizacao de numero homologado" };
		}
		return resposta("retInutNFe", "4.00", "<infInut" + (nProt == null ? "" : " Id=\"ID" + nProt + "\"") + ">"
				+ tag("tpAmb", texto(inf, "tpAmb")) + tag("verAplic", "STANDIN") + tag("cStat", regra[0])
				+ tag("xMotivo", regra[1]) + tag("cUF", texto(inf, "cUF")) + tag("ano", texto(inf, "ano")) + tag("CNPJ", cnpj)
				+ tag("mod", mod) + tag("serie", serie) + tag("nNFIni", ini) + tag("nNFFin", fim) + tag("dhRecbto", agora())
				+ tag("nProt", nProt) + "</infInut>");
	}

	private boolean inutilizado(String numero, long nNF) {
		for (String faixa : inutilizados) {
			String[] f = faixa.split(";");
			if (f[0].equals(numero) && Long.parseLong(f[1]) <= nNF && nNF <= Long.parseLong(f[2])) {
				return true;
			}
		}
		return false;
	}

	/** A recipient gets the summary of each note sent to it, and the full note after its confirmation or awareness; an autXML party gets the full note. */
	private String distribuir(Element dist) throws IOException {
		String cnpj = texto(dist, "CNPJ|CPF");
		String chave = texto(dist, "consChNFe/chNFe");
		long ultNSU = chave != null ? 0 : Long.parseLong(texto(dist, "distNSU/ultNSU"));
		StringBuilder lote = new StringBuilder();
		long ultimo = ultNSU;
		long maximo = 0;
		int quantidade = 0;
		for (int i = 0; i < documentos.size(); i++) {
			String[] doc = documentos.get(i);
			if (!doc[0].equals(cnpj)) {
				continue;
			}
			maximo = i + 1;
			if (i >= ultNSU && (chave == null || chave.equals(doc[3])) && quantidade++ < 50) {
				ultimo = i + 1;
				ByteArrayOutputStream zip = new ByteArrayOutputStream();
				try (GZIPOutputStream gzip = new GZIPOutputStream(zip)) {
					gzip.write(doc[2].getBytes(StandardCharsets.UTF_8));
				}
				lote.append("<docZip NSU=\"" + String.format("%015d", i + 1) + "\" schema=\"" + doc[1] + "\">"
						+ Base64.getEncoder().encodeToString(zip.toByteArray()) + "</docZip>");
			}
		}
		return resposta("retDistDFeInt", "1.01", tag("tpAmb", texto(dist, "tpAmb")) + tag("verAplic", "STANDIN")
				+ (lote.length() > 0 ? tag("cStat", "138") + tag("xMotivo", "Documento localizado")
						: tag("cStat", "137") + tag("xMotivo", "Nenhum documento localizado"))
				+ tag("dhResp", agora()) + tag("ultNSU", String.format("%015d", ultimo))
				+ tag("maxNSU", String.format("%015d", Math.max(maximo, ultimo)))
				+ (lote.length() > 0 ? "<loteDistDFeInt>" + lote + "</loteDistDFeInt>" : ""));
	}

	private static String protocolo(String chave, String tpAmb, String nProt, String digVal, String dhRecbto, String cStat,
			String xMotivo) {
		return "<protNFe versao=\"4.00\"><infProt" + (nProt == null ? "" : " Id=\"ID" + nProt + "\"") + ">"
				+ tag("tpAmb", tpAmb) + tag("verAplic", "STANDIN") + tag("chNFe", chave) + tag("dhRecbto", dhRecbto)
				+ tag("nProt", nProt) + tag("digVal", digVal) + tag("cStat", cStat) + tag("xMotivo", xMotivo)
				+ "</infProt></protNFe>";
	}

	private static int digito(String chave) {
		int soma = 0;
		for (int i = chave.length() - 1, peso = 2; i >= 0; i--, peso = peso == 9 ? 2 : peso + 1) {
			soma += (chave.charAt(i) - '0') * peso;
		}
		return soma % 11 < 2 ? 0 : 11 - soma % 11;
	}

	/** Copies the message out of the SOAP body into a document of its own, as the signer saw it. */
	private static Element isolar(Element mensagem) throws Exception {
		DocumentBuilderFactory fabrica = DocumentBuilderFactory.newInstance();
		fabrica.setNamespaceAware(true);
		return fabrica.newDocumentBuilder().parse(new ByteArrayInputStream(xml(mensagem).getBytes(StandardCharsets.UTF_8)))
				.getDocumentElement();
	}

	private static String envelope(String corpo) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap12:Envelope xmlns:soap12=\"http://www.w3.org/2003/05/soap-envelope\">"
				+ "<soap12:Body>" + corpo + "</soap12:Body></soap12:Envelope>";
	}

	private static String resposta(String raiz, String versao, String corpo) {
		return "<" + raiz + " xmlns=\"" + NS + "\" versao=\"" + versao + "\">" + corpo + "</" + raiz + ">";
	}

	private static String tag(String nome, String valor) {
		return valor == null ? "" : "<" + nome + ">" + escapar(valor) + "</" + nome + ">";
	}

	private static String escapar(String valor) {
		return valor.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static String agora() {
		return OffsetDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx"));
	}

	private static String xml(Node no) throws Exception {
		Transformer transformador = TransformerFactory.newInstance().newTransformer();
		transformador.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		StringWriter saida = new StringWriter();
		transformador.transform(new DOMSource(no), new StreamResult(saida));
		return saida.toString();
	}

	/** First path among the alternatives (a|b) that has no text under base, or null when all are present. */
	private static String falta(Element base, String... caminhos) {
		for (String caminho : caminhos) {
			if (texto(base, caminho) == null) {
				return caminho;
			}
		}
		return null;
	}

	private static String texto(Element base, String caminhos) {
		for (String caminho : caminhos.split("\\|")) {
			Element e = elemento(base, caminho);
			if (e != null && !e.getTextContent().trim().isEmpty()) {
				return e.getTextContent().trim();
			}
		}
		return null;
	}

	private static Element elemento(Element base, String caminho) {
		Element atual = base;
		for (String nome : caminho.split("/")) {
			atual = atual == null ? null : filho(atual, nome);
		}
		return atual;
	}

	private static Element filho(Element pai, String nome) {
		Element e = primeiro(pai);
		while (e != null && !nome.equals(e.getLocalName())) {
			e = proximo(e);
		}
		return e;
	}

	private static Element primeiro(Element pai) {
		NodeList filhos = pai.getChildNodes();
		for (int i = 0; i < filhos.getLength(); i++) {
			if (filhos.item(i) instanceof Element) {
				return (Element) filhos.item(i);
			}
		}
		return null;
	}

	private static Element proximo(Element e) {
		Node n = e.getNextSibling();
		while (n != null && !(n instanceof Element)) {
			n = n.getNextSibling();
		}
		return (Element) n;
	}
}
